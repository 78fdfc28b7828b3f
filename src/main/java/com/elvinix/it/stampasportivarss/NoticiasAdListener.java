package com.elvinix.it.stampasportivarss;

class NoticiasAdListener extends com.google.android.gms.ads.b_2 {
    final Activity_Noticias activity;

    NoticiasAdListener(Activity_Noticias activity) {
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
        // Three callbacks close the activity outright. This one closes it only when
        // interstitial.b() is true, after calling interstitial.d().
        if (activity.interstitial.b()) {
            activity.interstitial.d();
            activity.finish();
        }
    }
}
