/*
 * Pairs an id with a song_name value; MovieAdapter shows getSongName as each row's text, and both
 * fields stay null if their keys are absent.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Movie {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("song_name")
    @Expose
    private String songName;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The songName
     */
    public String getSongName() {
        return songName;
    }


}
