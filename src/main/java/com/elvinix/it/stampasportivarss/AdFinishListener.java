package com.elvinix.it.stampasportivarss;

import com.google.android.gms.ads.b_2;

/**
 * Every callback finishes the activity, except d(), which finishes it only when
 * activity.interstitial.b() is true.
 */
class AdFinishListener extends b_2{
    final Navegador_resultados activity;

    AdFinishListener(Navegador_resultados activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void a(int i) {
        activity.finish();
    }

    @Override
    public void c() {
        activity.finish();
    }

    @Override
    public void d() {

        boolean interstitialLoaded = activity.interstitial.b();
        if (interstitialLoaded) {
            activity.finish();
        }
    }

}
