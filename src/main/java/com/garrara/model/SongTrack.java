/*
 * Carries one track's audio address, which Gson fills from JSON and which is read back through its
 * only getter.
 */
package com.garrara.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can travel as the "input" extra to Playbackservice.
 */
public class SongTrack implements Serializable {

    /**
     * Gson leaves this null when the JSON has no audio_url key.
     */
    @SerializedName("audio_url")
    @Expose
    private String audioUrl;

    /**
     * @return The audioUrl
     */
    public String getAudioUrl() {
        return audioUrl;
    }

}
