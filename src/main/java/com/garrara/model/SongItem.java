/*
 * One song as read by Gson, carrying its id, name, album name and image name; Serializable for
 * Java serialization. SongAdapter reads only the name and takes the cover from an Album instead.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongItem implements Serializable {

    @SerializedName("song_id")
    @Expose
    private String songId;
    @SerializedName("song_name")
    @Expose
    private String songName;
    @SerializedName("album_name")
    @Expose
    private String albumName;
    /**
     * Per-song image name from the "image" key.
     */
    @SerializedName("image")
    @Expose
    private String image;


    /**
     * @return The albumName
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @return The songId
     */
    public String getSongId() {
        return songId;
    }

    /**
     * @return The songName
     */
    public String getSongName() {
        return songName;
    }


}
