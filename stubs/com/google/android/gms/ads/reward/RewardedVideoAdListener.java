/*
 * Stand-in for the Google Mobile Ads SDK (19.x API), which is not served here and, as an ad
 * service, is not rebuilt. Only the members this app calls. Nothing is ever loaded or shown:
 * every load answers "no fill" through the listener the caller passed.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
