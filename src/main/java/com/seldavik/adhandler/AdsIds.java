package com.seldavik.adhandler;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Ad unit ids, shared ad state and the calls that show ads. No Facebook SDK: its ids are only passed along. */
public class AdsIds {
    public static final String InterStialAdmob1 = "ca-app-pub-3940256099942544/1033173712";
    public static final String InterStialAdmob2 = "ca-app-pub-3940256099942544/1033173712";
    public static final String InterStialAdmob3 = "ca-app-pub-3940256099942544/1033173712";
    public static final String AdmobNative5 = "ca-app-pub-3940256099942544/2247696110";
    public static final String AdmobNative6 = "ca-app-pub-3940256099942544/2247696110";
    public static final String InterStialFacebook1 = "facebook_interstitial_1";
    public static final String InterStialFacebook2 = "facebook_interstitial_2";
    public static final String InterStialFacebook3 = "facebook_interstitial_3";
    public static final String NativeFacebook5 = "facebook_native_5";
    public static final String FacebookBanner1 = "facebook_banner_1";

    /** An interstitial is shown every adsCounter-th counted action. */
    public static int adsCounter = 3;
    /** Set by the birthday cake editor: the sticker picker opens on its birthday tab. */
    public static boolean flagBirhdateSticker = false;
    public static boolean nameAndCake = false;
    /** The quote picked in BirthdayQuataListAcitivity. */
    public static String Quotes = "";

    private static final String TAG = "AdsIds";

    /** Requests the AdMob banner for this screen and puts it at the bottom once it loads. */
    public static void LoadBannerAll(final Activity activity, String admobBannerId, String facebookBannerId) {
        // Each call makes a new AdView, so two calls on one screen add two banners.
        final AdView banner = new AdView(activity);
        banner.setAdUnitId(admobBannerId);
        banner.setAdListener(new AdListener() {
            // The banner is added only after it loads, laid over the bottom of the content frame.
            // The cast relies on android.R.id.content being a FrameLayout.
            @Override
            public void onAdLoaded() {
                ((FrameLayout) activity.findViewById(android.R.id.content)).addView(banner,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "banner " + admobBannerId + " failed: " + errorCode);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Loads an AdMob interstitial and shows it once it has loaded. */
    public static void facebookAndAdmobAds(Activity activity, String facebookId, String admobId) {
        // The ad is shown as soon as it loads, not on a later user action, and it is not kept for
        // reuse.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(admobId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "interstitial " + admobId + " failed: " + errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Fills the dialog's container with an AdMob native ad. */
    public static void NativeAds(Activity activity, String facebookNativeId, Dialog dialog,
                                 FrameLayout container, String admobNativeId) {
        // The dialog is not touched; only container is filled, and nothing changes until the ad
        // loads.
        AdRequestHandler.loadNative(activity, admobNativeId, container);
    }

    /**
     * The listener only logs, so a failed native load leaves the container unchanged.
     */
    static AdListener logFailure(final String what) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, what + " failed: " + errorCode);
            }
        };
    }

    static void clear(ViewGroup container) {
        // A null container is ignored.
        if (container != null) {
            container.removeAllViews();
        }
    }
}
