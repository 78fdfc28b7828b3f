/*
 * Handles the connection-error dialog's Cancel button; onClick does nothing, so the dialog just
 * closes.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class ResultsCancelClickListener implements DialogInterface.OnClickListener {
    final ResultsBrowserWebViewClient owner;

    ResultsCancelClickListener(ResultsBrowserWebViewClient browserWebViewClient) {
        this.owner = browserWebViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
