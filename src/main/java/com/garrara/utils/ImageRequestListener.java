/*
 * A Picasso callback for cover images: success needs no action, and failure writes one warning to
 * the log.
 */
package com.garrara.utils;

import android.util.Log;

import com.squareup.picasso.Callback;

/**
 * Told by Picasso how a cover load ended. A failed load keeps the placeholder and is only logged.
 */
public class ImageRequestListener implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        Log.w("ImageRequestListener", "Cover image could not be loaded");
    }
}
