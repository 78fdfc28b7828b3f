/*
 * Navigation callbacks for the results WebView: a load error opens a dialog whose buttons are
 * handled by separate listener classes holding this client, URLs containing "data:text" are logged
 * and not loaded, and string-based navigations load in the same WebView after being stored in
 * activity.pendingUrl.
 */
package com.elvinix.it.stampasportivarss;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ResultsBrowserWebViewClient extends WebViewClient {

    final Navegador_resultados activity;

    ResultsBrowserWebViewClient(Navegador_resultados activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Reload sits on the negative button and Cancel on the positive one; each listener keeps
        // this client to reach the activity.
        AlertDialog.Builder aDialog = new AlertDialog.Builder(activity);
        aDialog.setTitle("Oops! ")
                .setMessage("Internet connection failed.")
                .setNegativeButton("Reload", new ResultsReloadClickListener(this))
                .setPositiveButton("Cancel", new ResultsCancelClickListener(this));

        aDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(request.getUrl().toString().contains("data:text")){
            String err = request.getUrl().toString();
            Log.e("!!!ERROR",err);
            // Returning true tells the WebView the request was handled, so the data URL is never
            // loaded.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The URL is loaded here directly, and returning true stops the WebView from loading it a
        // second time.
        activity.pendingUrl = url;
        view.loadUrl(url);
        return true;
    }
}
