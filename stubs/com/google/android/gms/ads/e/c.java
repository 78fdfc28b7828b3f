// Stand-in for the mobile-ads SDK (no ad service here): told when start-up is done.
package com.google.android.gms.ads.e;

public interface c {
    void a(b_2 status);
}
