// Stand-in for the mobile-ads SDK (no ad service here): start-up ends at once, with no ad service.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.e.b_2;
import com.google.android.gms.ads.e.c;

public class Sea {
    private static final Sea instance = new Sea();

    public static Sea b() {
        return instance;
    }

    public void a(Context context, String appId, Object settings, c listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    /** Sets whether ads play muted; no ad plays here. */
    public void a(boolean muted) {
    }
}
