// Stand-in for the mobile-ads SDK (no ad service here): the start-up status handed to
// OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
