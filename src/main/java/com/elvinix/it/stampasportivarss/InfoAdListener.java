package com.elvinix.it.stampasportivarss;

import android.util.Log;

class InfoAdListener extends com.google.android.gms.ads.AdListener {
    final Info info;

    InfoAdListener(Info info) {
        this.info = info;
    }

    @Override
    public void onAdLoaded() {
        Log.i("Ads", "onAdLoaded");
        // Only when interstitial.isLoaded() is true: marks Info as closing and sets Principal's
        // shared 1400 ms delay.
        if (info.interstitial.isLoaded()) {
            info.closing = true;
            Principal.adDelayMs = 1400;
        }
    }
}
