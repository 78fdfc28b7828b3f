package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

/**
 * Takes no action. The dialog closes when its button is clicked.
 */
class CancelClickListener2 implements DialogInterface.OnClickListener {
    final BrowserWebViewClient2 owner;

    CancelClickListener2(BrowserWebViewClient2 browserWebViewClient) {
        this.owner = browserWebViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
