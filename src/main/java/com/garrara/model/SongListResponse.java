/*
 * Reply whose "data" array becomes SongItem entries; Serializable, and the list stays null when
 * the key is missing.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SongListResponse implements Serializable{

    @SerializedName("data")
    @Expose
    private List<SongItem> data = null;

    /**
     * @return The data
     */
    public List<SongItem> getData() {
        return data;
    }

}
