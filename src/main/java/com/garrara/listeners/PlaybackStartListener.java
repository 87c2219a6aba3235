package com.garrara.listeners;

/**
 * Told when a list binds its last row, so that the next page can load.
 */
public interface PlaybackStartListener {
    public void onStart();
}
