/*
 * Wraps one RSS feed URL and hands it, with a new XML parser factory, an empty list and an English
 * RSS date format, to RssFeedParser, returning the list it fills.
 */
package com.elvinix.it.stampasportivarss;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public class NewsFeedLoader {
    private URL feedUrl;
    public int count = 0;
    Context context;

    public NewsFeedLoader ( int section, String url_rss, Context con) {
        context = con;
        try {
            // A malformed URL only prints a stack trace and leaves feedUrl null, which loadNews
            // then passes on.
            feedUrl = new URL( url_rss );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<NewsItem> loadNews() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();

        // Date format used on RSS feeds
        SimpleDateFormat dateFormat = new SimpleDateFormat( "EEE, dd MMM yyyy kk:mm:ss Z", Locale.ENGLISH );
        // newsItems is filled in place; the section passed is Principal.selectedSection as read at
        // call time.
        RssFeedParser.parseFeed(Principal.selectedSection, dbf, feedUrl, newsItems, dateFormat);
        System.out.println("url-->"+ feedUrl);
        return newsItems;
    }
}
