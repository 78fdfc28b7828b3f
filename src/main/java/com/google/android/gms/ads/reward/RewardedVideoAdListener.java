/*
 * Declares eight listener callbacks; one receives a load error code and one a reward item.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void Q();

    void V();

    void W();

    void onRewardedVideoAdFailedToLoad(int errCode);

    void onRewarded(RewardItem rewardItem);

    void aa();

    void i();

    void j();
}
