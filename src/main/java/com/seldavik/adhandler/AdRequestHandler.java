/*
 * Wraps the Google Mobile Ads SDK for two jobs: an instance keeps one interstitial whose unit id
 * is fixed at construction, and static calls load a native ad into a given container. For the
 * interstitial, loadrequestIntrestial or requestIntrestial_handler must run before
 * showInterstitial, which shows only an ad that has finished loading. The native path builds a
 * headline-only ad view, swaps it in after AdsIds.clear and logs failures through
 * AdsIds.logFailure.
 */
package com.seldavik.adhandler;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** One AdMob interstitial for a screen, and the native ads put into a screen's container. */
public class AdRequestHandler {
    private final String adUnitId;
    private InterstitialAd interstitialAd;

    public AdRequestHandler(String adUnitId, Context context, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** Starts loading the interstitial. */
    public void loadrequestIntrestial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Loads the next interstitial once the shown one is closed. */
    public void requestIntrestial_handler(Activity activity) {
        // With no ad yet this starts the first load, so the listener below has an object to attach
        // to.
        if (interstitialAd == null) {
            loadrequestIntrestial(activity);
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading after close keeps a new ad loading for the next showInterstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /** Shows the interstitial if one has loaded; otherwise nothing happens. */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Both public entry points hand straight to loadNative; they differ only in name.
     */
    public static void NativeAdmob(Activity activity, String adUnitId, LinearLayout container) {
        loadNative(activity, adUnitId, container);
    }

    public static void NativeAdmobtxt(Activity activity, String adUnitId, LinearLayout container) {
        loadNative(activity, adUnitId, container);
    }

    /** Loads a native ad; once loaded it replaces the container's content with its headline. */
    static void loadNative(final Activity activity, String adUnitId, final ViewGroup container) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // With a null container the loaded ad is dropped.
                        if (container == null) {
                            return;
                        }
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(ad.getHeadline());
                        adView.addView(headline);
                        // Registering the headline view marks it as the ad's headline asset;
                        // setNativeAd comes after it so the view is bound to this ad with that
                        // asset in place.
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(ad);
                        // Old content, an earlier ad included, is removed first so the container
                        // holds only this ad.
                        AdsIds.clear(container);
                        container.addView(adView);
                    }
                })
                .withAdListener(AdsIds.logFailure("native " + adUnitId))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
