/*
 * Static front for ad start-up and muting: each call fetches the shared MobileAdsClient instance
 * and hands the request straight to it, keeping no state here.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.MobileAdsClient;

public class MobileAds {
	public static void initialize(Context context, OnInitializationCompleteListener initializationListener) {
		// Passes null for the app id and settings; the client calls the listener at once if it is
		// non-null.
		MobileAdsClient.getInstance().initialize(context, null, null, initializationListener);
	}

	public static void setAppMuted(boolean muted) {
		MobileAdsClient.getInstance().setAppMuted(muted);
	}
}
