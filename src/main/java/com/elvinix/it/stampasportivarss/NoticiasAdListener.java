package com.elvinix.it.stampasportivarss;

class NoticiasAdListener extends com.google.android.gms.ads.AdListener {
    final Activity_Noticias activity;

    NoticiasAdListener(Activity_Noticias activity) {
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
        // Three callbacks close the activity outright. This one closes it only when
        // interstitial.isLoaded() is true, after calling interstitial.show().
        if (activity.interstitial.isLoaded()) {
            activity.interstitial.show();
            activity.finish();
        }
    }
}
