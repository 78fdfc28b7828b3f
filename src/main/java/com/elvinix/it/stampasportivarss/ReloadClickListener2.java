package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class ReloadClickListener2 implements DialogInterface.OnClickListener {
    final BrowserWebViewClient2 owner;

    /**
     * Keeps the web client so the click can reach the activity's WebView.
     */
    ReloadClickListener2(BrowserWebViewClient2 browserWebViewClient) {
        this.owner = browserWebViewClient;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Retries the current page after a connection error.
        owner.activity.webView.reload();
    }

}
