// Stand-in for the mobile-ads SDK (no ad service here): the reward item that
// RewardedVideoAdListener names.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
