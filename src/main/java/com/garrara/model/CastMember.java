/*
 * Wraps the Actor found under the "Actore" key of each cast entry in a lyrics record.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CastMember {

    @SerializedName("Actore")
    @Expose
    private Actor actor;

    /**
     * @return The actor
     */
    public Actor getActor() {
        return actor;
    }


}
