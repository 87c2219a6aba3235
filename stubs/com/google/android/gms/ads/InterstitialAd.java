// Stand-in for Play Services' InterstitialAd (ads are not served here): no ad ever loads, so
// none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        // In Play Services this turns true after a successful loadAd; here it never does.
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
