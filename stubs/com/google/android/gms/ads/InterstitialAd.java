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
    public void a(b_2 listener) {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Whether an ad is loading. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad, if any. */
    public void d() {
    }
}
