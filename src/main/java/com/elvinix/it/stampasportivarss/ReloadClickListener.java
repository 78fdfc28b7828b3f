/*
 * Reload handler for the load-error dialog: it reaches the Navegador WebView through the owning
 * client and reloads the current page.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener{
    final BrowserWebViewClient owner;
    ReloadClickListener(BrowserWebViewClient owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int id){
        owner.browser.webView.reload();
    }
}
