/*
 * Holds a single string from the "link" key; Serializable for Java serialization.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable{

    @SerializedName("link")
    @Expose
    private String link;


    /**
     * @return The link
     */
    public String getLink() {
        return link;
    }


}
