// Stand-in for the mobile-ads SDK (no ad service here): the ad listener base class, whose
// callbacks do nothing until overridden.
package com.google.android.gms.ads;

public class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }
}
