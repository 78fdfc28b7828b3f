/*
 * Receives the ads SDK's initialization-complete callback for Activity_Noticias; the body is
 * empty, so completion triggers nothing.
 */
package com.elvinix.it.stampasportivarss;

class NoticiasAdCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final Activity_Noticias activity;

    NoticiasAdCallback(Activity_Noticias activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {}
}
