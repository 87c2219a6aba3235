/*
 * Top-level reply whose "data" array becomes LyricsDetail entries; getData returns null when that
 * key is missing.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LyricsListResponse {
    @SerializedName("data")
    @Expose
    private List<LyricsDetail> data = null;

    /**
     * @return The data
     */
    public List<LyricsDetail> getData() {
        return data;
    }

}
