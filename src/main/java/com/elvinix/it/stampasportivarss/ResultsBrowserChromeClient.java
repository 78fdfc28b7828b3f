/*
 * Chrome callbacks for the Navegador_resultados WebView: page-load progress drives the activity's
 * percentage text and its spinner, bar and loading layouts, videos get a blank poster, and
 * new-window requests whose link contains "play.google" go to an ACTION_VIEW intent. These
 * callbacks write straight into the activity's views, so those fields must be set before the page
 * starts loading.
 */
package com.elvinix.it.stampasportivarss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ResultsBrowserChromeClient extends WebChromeClient{

        final Navegador_resultados activity;

        ResultsBrowserChromeClient(Navegador_resultados activity) {
        this.activity = activity;
    }

        @Override
        public Bitmap getDefaultVideoPoster() {

        // A fresh ARGB_8888 bitmap has all pixels zero, so the poster is a fully transparent 50x50
        // square.
        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        WebView.HitTestResult result = view.getHitTestResult();
        String data = result.getExtra();
        Context context = view.getContext();
        boolean storeLink = false;
        // A null hit-test extra throws here. The exception is logged and storeLink stays false.
        try{
            storeLink = data.indexOf("play.google") != -1;
        }catch (Exception e){
            Log.e("Error checking link: ",e.getMessage());
        }
        if(storeLink){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            context.startActivity(browserIntent);
        }
        // Returning false means the WebView opens no new window; the request is only passed on as
        // an intent or dropped.
        return false;
    }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

        activity.setProgress(newProgress * 1000);

        String progress = Integer.toString(newProgress);

        activity.percentageText.setText(" "+progress+"%");

        // With progress 50 the spinner shows; at 90 the spinner hides and the bar shows; above 95
        // the loading layout is hidden too.
        if (newProgress <= 85) {
            activity.spinnerLayout.setVisibility(View.VISIBLE);
        }

        if (newProgress > 85) {
            activity.spinnerLayout.setVisibility(View.GONE);
            activity.barLayout.setVisibility(View.VISIBLE);
        }

        if (newProgress > 95) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

        @Override
        public void onReceivedTitle(WebView web, String title) {

        super.onReceivedTitle(web, title);
    }
}
