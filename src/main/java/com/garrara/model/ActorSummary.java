/*
 * Actor id and name as read by Gson from "id" and "actore_name"; Serializable for Java
 * serialization, and ActorAdapter shows the name as row text.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActorSummary implements Serializable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("actore_name")
    @Expose
    private String actorName;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The actorName
     */
    public String getActorName() {
        return actorName;
    }


}
