// Stand-in for Play Services' AdRequest (ads are not served here): a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            // Play Services' Builder also takes keywords and other targeting before building; this
            // one has no setters.
            return new AdRequest();
        }
    }
}
