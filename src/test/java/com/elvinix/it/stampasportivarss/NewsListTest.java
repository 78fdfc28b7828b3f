/*
 * Opens the news list activity for chosen sections and checks what it shows: feed rows, live
 * scores, league results, the offline dialog and the error toast, plus its navigation buttons. The
 * section is a static on Principal that the activity reads when built, so each test sets it
 * through open before building. Feeds come from test resources through the URL handler, and tasks
 * run inline so loading finishes inside setup. idle then drains the main looper so that posted UI
 * work and dialog clicks take effect before the assertions.
 */
package com.elvinix.it.stampasportivarss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * Runs before each test. install returns early after its first call, so repeated calls cost
     * nothing.
     */
    @Before
    public void serveFeeds() {
        Feeds.install();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every task queued on the main looper, such as posted UI updates and dialog click
     * handling.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The section must be set before the build; otherwise a static left over from an earlier test
     * would decide which screen appears.
     */
    static Activity_Noticias open(int section) {
        Principal.selectedSection = section;
        Activity_Noticias activity = Robolectric.buildActivity(Activity_Noticias.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the row through the adapter with no recycled view, so the check does not depend on
     * the ListView's own layout.
     */
    static View row(Activity_Noticias activity, int position) {
        ListView list = activity.findViewById(R.id.noticias_listado);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListShowsTheSectionsFeed() {
        Activity_Noticias activity = open(1);
        // After a successful load, the spinner is hidden, the info button is shown, section 1's
        // header image is set, the league button is hidden and two rows are listed.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info).getVisibility());
        assertEquals(R.drawable.tutto_m, shadowOf(((ImageView) activity.findViewById(R.id.imagenCabezero))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.liga).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(R.id.noticias_listado)).getAdapter().getCount());

        View first = row(activity, 0);
        assertEquals("Juve, tre punti a Torino", text(first, R.id.noticias_textview_title));
        // The first item is hours old, so its time reads as a count of hours, and its image view
        // keeps the portada drawable.
        assertTrue(text(first, R.id.noticias_textview_time).matches("\\d+ ore fa"));
        assertEquals("La Juventus batte il Torino.", text(first, R.id.noticias_textview_content));
        assertEquals(R.drawable.portada, shadowOf(((ImageView) first.findViewById(R.id.noticias_imageView))
                .getDrawable()).getCreatedFromResId());
        View second = row(activity, 1);
        // The second item is dated today and reads Oggi.
        assertEquals("Oggi", text(second, R.id.noticias_textview_time));
        assertEquals("L'Inter vola.", text(second, R.id.noticias_textview_content));

        // A tap opens the article browser on the item's link.
        ListView list = activity.findViewById(R.id.noticias_listado);
        // Row 1 opens the article browser, and the NewsItem extra carries that row's link.
        list.performItemClick(second, 1, 1);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Navegador.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.tuttosport.com/news/inter",
                ((NewsItem) article.getSerializableExtra("parametro")).getLink());

        // actualizar reloads the same section; atras and the back key go through handleBack.
        activity.findViewById(R.id.actualizar).performClick();
        // Refresh finishes this activity and starts it again with the identical intent.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
        Activity_Noticias other = open(1);
        // Each screen is opened fresh because the previous one is already finishing. atras
        // finishes without starting anything.
        other.findViewById(R.id.atras).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
        Activity_Noticias third = open(1);
        assertTrue(third.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(third.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorToast() {
        // Section 21's load fails here, so the toast shows and the adapter stays empty.
        Activity_Noticias activity = open(21);
        assertEquals("Errore sul sito Web del mezzo digitale.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.noticias_listado)).getAdapter().getCount());
    }

    @Test
    public void offlineAsksToReloadAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing all networks and the active network info makes the activity see no connection.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity_Noticias activity = open(1);
        // When offline, the Uups dialog appears, the spinner stays visible, the info button is
        // hidden and nothing is listed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uups! ", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.info).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.noticias_listado)).getAdapter().getCount());

        // The positive button only dismisses the dialog; the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        Activity_Noticias again = open(1);
        // The negative button, on a fresh screen, finishes it and restarts the same intent to
        // retry the load.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(again.isFinishing());
        assertEquals(again.getIntent(), shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void liveScoresShowItalianMatchesInSevenAndAllInEight() {
        Activity_Noticias seven = open(7);
        // Section 7 shows the global toggle and rows that cannot be tapped. Row 0 is an Italian
        // match with its league tag, both teams, the score and the state.
        assertEquals(View.VISIBLE, seven.findViewById(R.id.global).getVisibility());
        assertNull(((ListView) seven.findViewById(R.id.noticias_listado)).getOnItemClickListener());
        View italian = row(seven, 0);
        assertEquals(" (ITA-1)", text(italian, R.id.noticias_textview_title));
        assertEquals(" ROMA", text(italian, R.id.noticias_textview_content));
        assertEquals(" LAZIO", text(italian, R.id.noticias_textview_content2));
        assertEquals("2-1", text(italian, R.id.noticias_textview_resultado));
        assertEquals("FT", text(italian, R.id.noticias_textview_estado));
        // Row 1 has no title view, so it is built from a different layout than a match row.
        assertNull(row(seven, 1).findViewById(R.id.noticias_textview_title));

        // The global toggle flips the static section between 7 and 8. Section 8 shows the map
        // image and lists a non-Italian club in row 1.
        seven.findViewById(R.id.global).performClick();
        assertEquals(8, Principal.selectedSection);
        Activity_Noticias eight = open(8);
        assertEquals(R.drawable.map, shadowOf(((ImageView) eight.findViewById(R.id.global))
                .getDrawable()).getCreatedFromResId());
        assertEquals(" REAL", text(row(eight, 1), R.id.noticias_textview_content));
        eight.findViewById(R.id.global).performClick();
        assertEquals(7, Principal.selectedSection);
    }

    @Test
    public void leagueResultsMapClubNamesAndHighlightTheLeague() {
        Activity_Noticias league = open(10);
        // Section 10 highlights the league button in white and leaves the champion button with no
        // background.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) league.findViewById(R.id.liga).getBackground()).getColor());
        assertNull(league.findViewById(R.id.champion).getBackground());
        // The rows cover three states: a finished match with its score, one in play showing -:-,
        // and a called-off match also showing -:-.
        View finished = row(league, 0);
        assertEquals("Finalizzato", text(finished, R.id.noticias_textview_title));
        assertEquals("ATALANTA", text(finished, R.id.noticias_textview_content));
        assertEquals("2:1", text(finished, R.id.noticias_textview_resultado));
        assertEquals("ROMA", text(finished, R.id.noticias_textview_content2));
        View live = row(league, 1);
        assertEquals("IN GIOCO... ", text(live, R.id.noticias_textview_title));
        assertEquals("NAPOLI", text(live, R.id.noticias_textview_content));
        assertEquals("-:-", text(live, R.id.noticias_textview_resultado));
        View called = row(league, 2);
        assertEquals(" ABGESAGT R", text(called, R.id.noticias_textview_title));
        assertEquals("UDINESE", text(called, R.id.noticias_textview_content));
        assertEquals("JUVENTUS", text(called, R.id.noticias_textview_content2));
        assertEquals("-:-", text(called, R.id.noticias_textview_resultado));

        // The champion and europal buttons set sections 11 and 12, and a new list activity is
        // started for the chosen section.
        league.findViewById(R.id.champion).performClick();
        assertEquals(11, Principal.selectedSection);
        league.findViewById(R.id.europal).performClick();
        assertEquals(12, Principal.selectedSection);
        assertEquals(Activity_Noticias.class.getName(),
                shadowOf(league).getNextStartedActivity().getComponent().getClassName());
    }
}
