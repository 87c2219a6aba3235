/*
 * Album record filled by Gson from id, album_name and album_image. AlbumAdapter and SongAdapter
 * append the image value to a base address to load covers.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Album implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("album_name")
    @Expose
    private String albumName;
    @SerializedName("album_image")
    @Expose
    private String albumImage;


    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * Name and image have setters, so an Album can also be built by hand; id has none and stays
     * null then.
     */
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * @return The albumName
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * @param albumImage The albumImage
     */
    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    /**
     * @return The albumImage
     */
    public String getAlbumImage() {
        return albumImage;
    }


}
