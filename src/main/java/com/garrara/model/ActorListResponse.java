/*
 * Top-level reply whose "data" array becomes ActorSummary items; getData returns null when that
 * key is missing.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActorListResponse {
    @SerializedName("data")
    @Expose
    private List<ActorSummary> data = null;

    /**
     * @return The data
     */
    public List<ActorSummary> getData() {
        return data;
    }

}
