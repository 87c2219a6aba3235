/*
 * Callbacks a player sends on prepare, each progress tick and completion.
 */
package com.garrara.listeners;

public interface PlaybackListener {
    public void onPrepared();

    public void onProgress(long current, long total);

    public void onCompletion();
}
