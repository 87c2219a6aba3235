// Stand-in for Play Services' AdListener (ads are not served here): never told of a loaded ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
