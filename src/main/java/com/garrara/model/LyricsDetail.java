/*
 * Full lyrics record read by Gson: album and song names, lyric text, singer, lyricist and composer
 * credits, and a cast list. There are no setters, and @Expose only matters when Gson is built to
 * skip fields lacking it. Any field whose key is absent stays null.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LyricsDetail {


    @SerializedName("album_name")
    @Expose
    private String albumName;
    @SerializedName("song_name")
    @Expose
    private String songName;
    @SerializedName("lyrics_description")
    @Expose
    private String lyricsDescription;
    /**
     * Here the actore_name key holds an array of objects, each parsed as a CastMember, while
     * ActorSummary reads the same key as a plain string.
     */
    @SerializedName("actore_name")
    @Expose
    private List<CastMember> actors = null;
    @SerializedName("singer_name")
    @Expose
    private String singerName;
    @SerializedName("lyrics_by")
    @Expose
    private String lyricsBy;
    @SerializedName("composed_by")
    @Expose
    private String composedBy;

    /**
     * @return The actors
     */
    public List<CastMember> getActors() {
        return actors;
    }

    /**
     * @return The albumName
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * @return The songName
     */
    public String getSongName() {
        return songName;
    }

    /**
     * @return The lyricsDescription
     */
    public String getLyricsDescription() {
        return lyricsDescription;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getLyricsBy() {
        return lyricsBy;
    }

    public String getComposedBy() {
        return composedBy;
    }
}
