/*
 * One page of albums plus the page count; totalPage stays 0 when the reply lacks "total_page", and
 * data stays null without "data".
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumPageResponse {

    @SerializedName("data")
    @Expose
    private List<Album> data = null;

    @SerializedName("total_page")
    @Expose
    private long totalPage;

    /**
     * @return The data
     */
    public List<Album> getData() {
        return data;
    }

    public long getTotalPage() {
        return totalPage;
    }

}
