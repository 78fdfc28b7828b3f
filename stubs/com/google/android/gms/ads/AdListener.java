// Stand-in for the mobile-ads SDK (no ad service here): the ad listener base class, whose
// callbacks do nothing until overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
