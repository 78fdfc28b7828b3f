// Stand-in for the mobile-ads SDK (no ad service here): no ad is ever served, so none is loaded,
// loading or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Sets the ad listener, which no ad ever calls. */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /** Shows the loaded ad, if any. */
    public void show() {
    }
}
