package com.elvinix.it.stampasportivarss;

class NoticiasAdCallback implements com.google.android.gms.ads.e.c {
    final Activity_Noticias activity;

    NoticiasAdCallback(Activity_Noticias activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.e.b_2 status) {}
}
