/*
 * Stand-in for the AppLovin MAX ad service (not served anywhere): every load reports no fill,
 * nothing is ever ready or shown.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /** No fill: the banner stays empty. */
    public void loadAd() {
    }
}
