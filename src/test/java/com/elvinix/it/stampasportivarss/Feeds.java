package com.elvinix.it.stampasportivarss;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Serves the feeds of the tests from src/test/resources/feeds/HOST/PATH (index for a path ending
 * in "/"), whatever the scheme, since the parser rebuilds each address from host and path. Any
 * other http or https address fails as if there were no network.
 */
final class Feeds extends URLStreamHandler {
    private static boolean installed;

    static synchronized void install() {
        if (installed) return;
        installed = true;
        try {
            URL.setURLStreamHandlerFactory(p -> p.startsWith("http") ? new Feeds() : null);
        } catch (Error alreadySetByAnotherSandbox) {
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String path = url.getPath().endsWith("/") ? url.getPath() + "index" : url.getPath();
        URL feed = Feeds.class.getResource("/feeds/" + url.getHost() + path);
        if (feed == null) throw new IOException("no network in tests: " + url);
        return feed.openConnection();
    }
}
