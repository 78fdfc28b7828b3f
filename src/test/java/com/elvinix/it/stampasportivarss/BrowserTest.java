/*
 * Drives the article browser and the results browser through their web and chrome clients under
 * Robolectric, checking loaded URLs, progress widgets, error dialogs, the menu and back handling.
 * Each test builds the activity and then calls the clients taken from the shadow WebView by hand,
 * so no real page loads. ShadowWebView records the last loaded URL and the reload count that the
 * assertions read. The first test reaches the article browser from a tapped news row, so it needs
 * the test feed handler and an inline task executor installed before the list opens.
 */
package com.elvinix.it.stampasportivarss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * A back-key press reused by both browsers' onKeyDown checks.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Reads a button's background colour. It throws unless the background is a ColorDrawable, so
     * unselected result buttons must carry a ColorDrawable of colour 0 rather than no background
     * at all.
     */
    static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Builds a main-frame GET request with a gesture for the request overload of
     * shouldOverrideUrlLoading; the results client shown reads only getUrl from it.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void tappedArticleOpensWithProgressReloadMenuAndBack() {
        // Serving feeds and running tasks inline let section 1 fill its list during setup, so row
        // 0 exists to be tapped.
        Feeds.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_Noticias news = NewsListTest.open(1);
        ListView list = news.findViewById(R.id.noticias_listado);
        list.performItemClick(null, 0, 0);
        Intent tapped = shadowOf(news).getNextStartedActivity();
        // The captured intent carries the tapped item, so the browser is built from it and loads
        // that item's link at once.
        Navegador browser = Robolectric.buildActivity(Navegador.class, tapped).setup().get();
        WebView web = browser.findViewById(R.id.wvNavegador);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.tuttosport.com/news/juve", shadow.getLastLoadedUrl());

        WebChromeClient chrome = shadow.getWebChromeClient();
        // At 40% the percentage text has a leading space and the bar holds 40 as given, with the
        // bar, the text and the layout all visible. By 91% all three are gone.
        chrome.onProgressChanged(web, 40);
        assertEquals(" 40%", ((TextView) browser.findViewById(R.id.porcentaje)).getText().toString());
        assertEquals(40, browser.progressBar.getProgress());
        for (int id : new int[] {R.id.progressbar, R.id.porcentaje, R.id.layout})
            assertEquals(View.VISIBLE, browser.findViewById(id).getVisibility());
        chrome.onProgressChanged(web, 91);
        for (int id : new int[] {R.id.progressbar, R.id.porcentaje, R.id.layout})
            assertEquals(View.GONE, browser.findViewById(id).getVisibility());

        WebViewClient client = shadow.getWebViewClient();
        // The article browser's error dialog title differs from the results browser's, and its
        // negative button reloads. idle lets the click's work run before the reload count is read.
        client.onReceivedError(web, -2, "offline", "http://www.tuttosport.com/news/inter");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uups! ", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        NewsListTest.idle();
        assertEquals(1, shadow.getReloadInvocations());

        // Menu item 2 starts an intent with a custom action that the manifest must resolve to
        // Info. The check goes through the package manager, so a missing intent filter fails here.
        assertTrue(browser.onOptionsItemSelected(new RoboMenuItem(2)));
        Intent info = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.dobo.stampasportiva.INFO", info.getAction());
        assertEquals(Info.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(info, 0).activityInfo.name);
        // Back returns true, meaning handled, and finishes the browser.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void webClientsBlockDataTextAndSectionFiveShowsNoErrorDialog() {
        // An empty NewsItem is enough, since this test only drives the web client.
        Intent intent = new Intent().putExtra("parametro", new NewsItem());
        Navegador browser = Robolectric.buildActivity(Navegador.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.wvNavegador);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A data:text URL is swallowed with true and nothing is loaded. An ordinary URL also
        // returns true, but the client loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(web, request("data:text/html,x")));
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://www.gazzetta.it/")));
        assertEquals("http://www.gazzetta.it/", shadowOf(web).getLastLoadedUrl());
        // Section 5 is a static shared with other tests; while it is set, a load error shows no
        // dialog.
        Principal.selectedSection = 5;
        client.onReceivedError(web, -2, "offline", "http://www.corrieredellosport.it/");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The results browser's request overload blocks data:text too. Its string overload records
        // the URL in pendingUrl before loading it.
        Navegador_resultados results = Robolectric.buildActivity(Navegador_resultados.class).setup().get();
        WebView resultsWeb = results.findViewById(R.id.WebViewLayout);
        WebViewClient resultsClient = shadowOf(resultsWeb).getWebViewClient();
        assertTrue(resultsClient.shouldOverrideUrlLoading(resultsWeb, request("data:text/html,x")));
        assertTrue(resultsClient.shouldOverrideUrlLoading(resultsWeb, "https://www.legaseriea.it/it/"));
        assertEquals("https://www.legaseriea.it/it/", results.pendingUrl);
    }

    @Test
    public void resultsBrowserSwitchesPagesAndFollowsTheLoad() {
        Navegador_resultados results = Robolectric.buildActivity(Navegador_resultados.class).setup().get();
        WebView web = results.findViewById(R.id.WebViewLayout);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.legaseriea.it/it/serie-a/calendario-e-risultati", shadow.getLastLoadedUrl());
        // On start the league page is loaded with the default cache mode, its button is white and
        // the bar row is hidden.
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        assertEquals(0xFFFFFFFF, color(results.findViewById(R.id.liga)));
        assertEquals(View.GONE, results.findViewById(R.id.bar_layout).getVisibility());

        // Each pair is a button and the page it loads. The league button comes last, so the
        // highlight ends where it started.
        Object[][] buttons = {
                {R.id.champion, "https://it.uefa.com/uefachampionsleague/fixtures-results/"},
                {R.id.uefa, "https://it.uefa.com/uefaeuropaleague/fixtures-results/"},
                {R.id.deportes, "https://www.eurosport.it/score-center.shtml"},
                {R.id.liga, "https://www.legaseriea.it/it/serie-a/calendario-e-risultati"}};
        for (Object[] button : buttons) {
            results.findViewById((Integer) button[0]).performClick();
            assertEquals(button[1], shadow.getLastLoadedUrl());
            // Only the clicked button is white (0xFFFFFFFF); the other three read colour 0.
            for (int id : new int[] {R.id.liga, R.id.champion, R.id.uefa, R.id.deportes})
                assertEquals(id == (Integer) button[0] ? 0xFFFFFFFF : 0, color(results.findViewById(id)));
        }

        WebChromeClient chrome = shadow.getWebChromeClient();
        // 85 is the last value that keeps the spinner. At 90 the bar replaces it while the loading
        // layout stays, and above 95 the loading layout hides.
        chrome.onProgressChanged(web, 85);
        assertEquals(" 85%", ((TextView) results.findViewById(R.id.percentage)).getText().toString());
        assertEquals(View.VISIBLE, results.findViewById(R.id.loading_spinner_layout).getVisibility());
        chrome.onProgressChanged(web, 90);
        assertEquals(View.GONE, results.findViewById(R.id.loading_spinner_layout).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.bar_layout).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.loading_layout).getVisibility());
        chrome.onProgressChanged(web, 96);
        assertEquals(View.GONE, results.findViewById(R.id.loading_layout).getVisibility());

        // The hit test supplies the tapped link, because onCreateWindow reads the link from there
        // and never reads the message, so null can be passed.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://play.google.com/store/apps"));
        // A store link starts one ACTION_VIEW intent with the same address, yet the call still
        // returns false. The null check that follows confirms nothing else was started.
        assertFalse(chrome.onCreateWindow(web, false, true, null));
        Intent store = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps", store.getDataString());
        assertNull(shadowOf(results).getNextStartedActivity());

        // Results errors use the Oops title. Reload sits on the negative button and triggers
        // exactly one reload.
        shadow.getWebViewClient().onReceivedError(web, -2, "offline", "https://it.uefa.com/");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops! ", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        NewsListTest.idle();
        assertEquals(1, shadow.getReloadInvocations());

        // The return arrow finishes the activity. A fresh one is built for the back key because
        // the first is already finishing.
        results.findViewById(R.id.return_arrow).performClick();
        assertTrue(results.isFinishing());
        Navegador_resultados again = Robolectric.buildActivity(Navegador_resultados.class).setup().get();
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertTrue(again.isFinishing());
    }
}
