/*
 * Holds one actor's name, read by Gson from the "name" key of a CastMember entry.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Actor {

    @SerializedName("name")
    @Expose
    private String name;


    /**
     * @return The name
     */
    public String getName() {
        return name;
    }


}
