/*
 * Handles the error dialog's Reload button by reaching through the owning web client to its
 * activity and reloading the WebView's current page.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class ResultsReloadClickListener implements DialogInterface.OnClickListener {
    final ResultsBrowserWebViewClient owner;

    ResultsReloadClickListener(ResultsBrowserWebViewClient browserWebViewClient) {
        this.owner = browserWebViewClient;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.webView.reload();
    }

}
