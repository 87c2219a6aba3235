/*
 * Reply whose "data" array becomes Movie entries for MovieAdapter; null when absent.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieListResponse {

    @SerializedName("data")
    @Expose
    private List<Movie> data = null;

    /**
     * @return The data
     */
    public List<Movie> getData() {
        return data;
    }


}
