/*
 * Stand-in for the Google Mobile Ads SDK (19.x API), which is not served here and, as an ad
 * service, is not rebuilt. Only the members this app calls. Nothing is ever loaded or shown:
 * every load answers "no fill" through the listener the caller passed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String appId) {
    }

    /**
     * Fresh object per call, not the SDK's singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
