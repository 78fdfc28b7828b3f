/*
 * Checks the feed parser's extraction rules for each source, its behaviour when an address fails,
 * and the adapter's elapsed-time wording. Feeds are read from test resources through the URL
 * handler installed before each test.
 */
package com.elvinix.it.stampasportivarss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Before
    public void serveFeeds() {
        Feeds.install();
    }

    /**
     * Parses one source into a fresh list. The date pattern reads RFC 822 style dates with English
     * day and month names.
     */
    static ArrayList<NewsItem> parse(int source, String url) throws Exception {
        ArrayList<NewsItem> items = new ArrayList<>();
        RssFeedParser.parseFeed(source, DocumentBuilderFactory.newInstance(), new URL(url), items,
                new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss Z", Locale.ENGLISH));
        return items;
    }

    @Test
    public void eachSourceHasItsOwnRulesForTitleImageContentAndLink() throws Exception {
        // Source ids 28, 2, 21 and 4 each take title, image, content and link by different rules.
        // The second sky and corriere items show each source's fallbacks: empty content and two
        // different image placeholders.
        NewsItem eurosport = parse(28, "http://feeds.test/eurosport").get(0);
        assertEquals("Sinner. vince ancora", eurosport.getTitle());
        assertEquals("https://i.eurosport.com/a/b.jpg", eurosport.getImageUrl());
        assertEquals("Sinner campione", eurosport.getContent().trim());
        assertEquals("https://it.eurosport.com/tennis/sinner_", eurosport.getLink());

        NewsItem gazzetta = parse(2, "http://feeds.test/gazzetta").get(0);
        assertEquals("https://www.gazzetta.it/Calcio/Serie-A/milan.shtml", gazzetta.getLink());
        assertEquals("https://images.gazzetta.it/milan.jpg", gazzetta.getImageUrl());
        assertEquals("Il Milan vince.", gazzetta.getContent());

        ArrayList<NewsItem> sky = parse(21, "http://feeds.test/sky");
        assertEquals("Il Napoli vince e bello.", sky.get(0).getContent().trim());
        // A space in the image address comes back percent-encoded as %20.
        assertEquals("https://static.sky.it/napoli%20foto.jpg", sky.get(0).getImageUrl());
        assertEquals("", sky.get(1).getContent());
        assertEquals("1No_Url.jpg", sky.get(1).getImageUrl());

        ArrayList<NewsItem> corriere = parse(4, "http://feeds.test/corriere");
        assertEquals("https://images.corriere.it/inter.jpg", corriere.get(0).getImageUrl());
        assertEquals("no_image_url", corriere.get(1).getImageUrl());
    }

    @Test
    public void aFailedFeedFallsBackToTheSourcesOtherAddressOrFails() throws Exception {
        // Source 3 must still produce its item from this address. Source 6 must end in a
        // RuntimeException rather than an empty list.
        assertEquals("Mercato aperto",
                parse(3, "http://www.calciomercato.com/feed/prima-pagina").get(0).getTitle());
        assertThrows(RuntimeException.class, () -> parse(6, "https://tuttomercatoweb.com/rss/"));
    }

    @Test
    public void elapsedTimeReadsAsTodayMinutesOrHours() {
        Calendar start = Calendar.getInstance();
        Calendar end = (Calendar) start.clone();
        // Equal times read Oggi. 30 minutes reads Pochi minuti fa in either argument order. 90
        // minutes reads 1 ore fa, so only whole hours are counted.
        assertEquals("Oggi", NewsAdapter.formatElapsed(start, end));
        end.add(Calendar.MINUTE, 30);
        assertEquals("Pochi minuti fa", NewsAdapter.formatElapsed(start, end));
        assertEquals("Pochi minuti fa", NewsAdapter.formatElapsed(end, start));
        end.add(Calendar.MINUTE, 60);
        assertEquals("1 ore fa", NewsAdapter.formatElapsed(start, end));
    }
}
