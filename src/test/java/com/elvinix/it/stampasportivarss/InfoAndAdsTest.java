/*
 * Checks the Info screen's links and the ad listeners of Info, the news list and the results
 * browser. Each listener is fired by hand, with and without a loaded interstitial. Robolectric's
 * finishing flag is reset between calls, so each callback is judged on its own.
 */
package com.elvinix.it.stampasportivarss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InfoAndAdsTest {

    /** An interstitial with an ad loaded, which the ads stand-in never serves. */
    static InterstitialAd loaded(Activity activity) {
        return new InterstitialAd(activity) {
            // Only isLoaded is changed, and that is what switches the listeners' onAdLoaded from
            // leaving the screen open to acting.
            @Override
            public boolean isLoaded() {
                return true;
            }
        };
    }

    @Test
    public void infoOpensTheDeveloperAndTermsPages() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        assertTrue(info.findViewById(R.id.adView) instanceof AdView);
        // The store button opens a view intent on the developer page, and the terms link opens one
        // whose path is /terms/.
        info.findViewById(R.id.googleplya).performClick();
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", store.getDataString());
        info.findViewById(R.id.textViewTerminos).performClick();
        Intent terms = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("/terms/", terms.getData().getPath());
    }

    @Test
    public void adListenersCloseTheirScreensOrMarkInfoAsClosing() {
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        // Without a loaded interstitial, onAdLoaded leaves closing false. With one, it sets
        // closing, and the static ad delay reads 1400 ms.
        new InfoAdListener(info).onAdLoaded();
        assertFalse(info.closing);
        info.interstitial = loaded(info);
        new InfoAdListener(info).onAdLoaded();
        assertTrue(info.closing);
        assertEquals(1400, Principal.adDelayMs);

        // The news list needs the feed handler and inline tasks in order to open.
        Feeds.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity_Noticias news = NewsListTest.open(1);
        Navegador_resultados results = Robolectric.buildActivity(Navegador_resultados.class).setup().get();
        for (Activity activity : new Activity[] {news, results}) {
            // On both screens, onAdLoaded alone keeps the activity open, while onAdClosed,
            // onAdFailedToLoad and onAdOpened each finish it.
            AdListener listener = activity == news ? new NoticiasAdListener(news) : new AdFinishListener(results);
            listener.onAdLoaded();
            assertFalse(activity.isFinishing());
            listener.onAdClosed();
            assertTrue(activity.isFinishing());
            shadowOf(activity).resetIsFinishing();
            listener.onAdFailedToLoad(3);
            assertTrue(activity.isFinishing());
            shadowOf(activity).resetIsFinishing();
            listener.onAdOpened();
            assertTrue(activity.isFinishing());
            shadowOf(activity).resetIsFinishing();
        }
        // With a loaded interstitial, onAdLoaded finishes each screen as well.
        news.interstitial = loaded(news);
        new NoticiasAdListener(news).onAdLoaded();
        assertTrue(news.isFinishing());
        results.interstitial = loaded(results);
        new AdFinishListener(results).onAdLoaded();
        assertTrue(results.isFinishing());
    }
}
