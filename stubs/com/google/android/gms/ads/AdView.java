// Stand-in for Play Services' AdView (ads are not served here): an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Play Services fetches an ad in the background and shows it in this view; here the request is
     * ignored.
     */
    public void loadAd(AdRequest request) {
    }
}
