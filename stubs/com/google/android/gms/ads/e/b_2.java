// Stand-in for the mobile-ads SDK (no ad service here): the start-up status handed to e.c.
package com.google.android.gms.ads.e;

public class b_2 {
}
