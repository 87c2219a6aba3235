package com.garrara.listeners;

/**
 * Callback notified when playback starts.
 */
public interface PlaybackStartListener {
    public void onStart();
}
