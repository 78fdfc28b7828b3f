/*
 * Listens to ad events and closes the Navegador_resultados screen it was built with; onAdLoaded
 * reads activity.interstitial, so that field must be set before an ad can load.
 */
package com.elvinix.it.stampasportivarss;

import com.google.android.gms.ads.AdListener;

/**
 * Every callback finishes the activity, except onAdLoaded, which finishes it only when
 * activity.interstitial.isLoaded() is true.
 */
class AdFinishListener extends AdListener{
    final Navegador_resultados activity;

    AdFinishListener(Navegador_resultados activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.finish();
    }

    @Override
    public void onAdOpened() {
        activity.finish();
    }

    @Override
    public void onAdLoaded() {

        // A null interstitial field makes this call throw.
        boolean interstitialLoaded = activity.interstitial.isLoaded();
        if (interstitialLoaded) {
            activity.finish();
        }
    }

}
