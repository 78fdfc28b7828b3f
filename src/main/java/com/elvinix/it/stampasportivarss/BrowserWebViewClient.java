/*
 * Handles load errors and link navigation for the Navegador WebView. A failed load opens a dialog
 * offering reload or cancel, except when section 5 is selected. Links are loaded in the same view,
 * and URLs containing data:text are refused.
 */
package com.elvinix.it.stampasportivarss;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final Navegador browser;

    BrowserWebViewClient(Navegador browser) {
        this.browser= browser;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,String description,String failingUrl) {
        if (Principal.selectedSection!=5) {
            AlertDialog.Builder ad = new AlertDialog.Builder(browser);
            ad.setTitle("Uups! ");
            ad.setMessage("Il sito web non pu\u00f2 essere completata, la connessione a Internet potrebbe non funzionare correttamente o ha scarsa copertura. ").
                    setNegativeButton("Ricaricare il web", new ReloadClickListener(this)).
                    setPositiveButton("Cancellare", new CancelClickListener(this));
            ad.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every followed link inside this WebView.
        view.loadUrl(url);
            return true;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        // Returning true cancels any URL containing data:text. Every other URL goes to the base
        // implementation.
        if (url.toString().contains("data:text")) {
            Log.e("!!!ERROR", url.toString());
            return true;
        }
        return super.shouldOverrideUrlLoading(view,request);
    }
}
