package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e.c;
import com.google.android.gms.internal.ads.Sea;

public class i {
	public static void a(Context context, c initializationListener) {
		// Both middle arguments are always null; only the context and the listener are forwarded.
		Sea.b().a(context, null, null, initializationListener);
	}

	public static void a(boolean muted) {
		Sea.b().a(muted);
	}
}
