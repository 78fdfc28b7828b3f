/*
 * Shows page-loading progress for the Navegador screen. On each progress report from the WebView
 * it shows the bar, the percentage text and the loading layout and updates them, then hides all
 * three once progress passes 90.
 */
package com.elvinix.it.stampasportivarss;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    final Navegador browser;

    BrowserChromeClient(Navegador browser) {
        this.browser=browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Resetting to zero and then incrementing by newProgress leaves the bar at exactly
        // newProgress, for example 40 after a report of 40.
        browser.progressBar.setProgress(0);
        browser.progressBar.setVisibility(View.VISIBLE);
        browser.percentageText.setVisibility(View.VISIBLE);
        browser.loadingLayout.setVisibility(View.VISIBLE);
        browser.setProgress(newProgress * 1000);
        browser.progressBar.incrementProgressBy(newProgress);//this update ProgressBar for every step of page loading.
        String total=Integer.toString(newProgress);
        browser.percentageText.setText(" "+total+"%");
        if(newProgress>90){
            browser.progressBar.setVisibility(View.GONE);
            browser.percentageText.setVisibility(View.GONE);
            browser.loadingLayout.setVisibility(View.GONE);
        }
    }
}
