/*
 * Cancel handler for the load-error dialog; it is empty because pressing an AlertDialog button
 * already dismisses it.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final BrowserWebViewClient owner;
    CancelClickListener(BrowserWebViewClient owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){}
}
