// Stand-in for the mobile-ads SDK (no ad service here): the reward item that f.d names.
package com.google.android.gms.ads.f;

public interface b_2 {
}
