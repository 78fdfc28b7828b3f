/*
 * A WebViewClient with no overrides, so every callback keeps WebViewClient's default behaviour.
 */
package com.elvinix.it.stampasportivarss;

import android.webkit.WebViewClient;

public class EmptyWebViewClient extends WebViewClient {
}
