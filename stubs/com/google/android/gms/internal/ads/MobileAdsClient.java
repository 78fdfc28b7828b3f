// Stand-in for the mobile-ads SDK (no ad service here): start-up ends at once, with no ad service.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsClient {
    private static final MobileAdsClient instance = new MobileAdsClient();

    public static MobileAdsClient getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, Object settings, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** Sets whether ads play muted; no ad plays here. */
    public void setAppMuted(boolean muted) {
    }
}
