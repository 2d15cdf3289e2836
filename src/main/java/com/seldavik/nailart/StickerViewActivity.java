/*
 * Lets the user pick one sticker from a grid and hands the choice back to the calling activity.
 * Each category button reads the file names in one assets folder, wraps each name in a StickerAds
 * entry in stickerwithads, highlights its own button and calls listLayout with a category index,
 * which builds a fresh adapter over that list. Picking an item writes the name to
 * StickerUtil.SelectedStickerName, returns RESULT_OK and finishes, after updating the shared
 * DemoSticker.Counterds pick counter that decides when an interstitial is shown. Native-ad entries
 * named "admob" can be spliced into the list, and a rewarded-video path is taken when flag is
 * false.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerViewActivity extends Activity {
    /**
     * Name of the private preferences file; a completed rewarded video stores the "VideoReward"
     * flag in it.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Static, so native ads loaded by one instance stay in the list for later instances;
     * insertAdsInMenuItems reads only the entry at index 0.
     */
    public static List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    AdRequestHandler adhandler;
    /**
     * Set to false once a native ad has loaded and been spliced into the list.
     */
    boolean breakAd = true;
    /**
     * Backing list for the grid: one entry per asset file name of the current category, plus
     * "admob" entries when ads are spliced in. It is cleared and refilled on every category
     * change, and each adapter built in listLayout receives this same list object.
     */
    ArrayList<StickerAds> stickerwithads = new ArrayList<>();
    private AdLoader adLoader;
    ImageView birthdateSticker;
    RecyclerView recyclerView;
    Context context;
    LinearLayout back;
    /**
     * Asset file names of the current category; when getImage throws, it keeps the previous
     * category's names.
     */
    String[] stickername;
    ImageView stickerOne, stickerTwom, stickerThree, stickerFour, stickerFive, stickerSix, stickerSeven, stickerEight;
    SharedPreferences sharedpreferences;
    /**
     * Chooses the pick path in listLayout: true returns the tapped sticker at once, false shows a
     * wait dialog and sets up a rewarded video first. onCreate and a completed video both set it
     * to true.
     */
    boolean flag;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Shown while a rewarded video loads and dismissed when the load succeeds or fails; errors
     * from dismissing are swallowed so the ad can still be shown.
     */
    private ProgressDialog progress;
    /**
     * Drives the rewarded-video path: loading or failing ends the wait dialog, and only a
     * completed video saves the reward, returns RESULT_OK and finishes. Closing the video early
     * leaves the activity open with a hint toast.
     */
    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            try {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            } catch (Exception ignored) {
            }

            // The ad is shown as soon as it loads, right after the wait dialog goes away.
            mRewardedVideoAd.show();
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {

            Toast.makeText(context, "Please Show video after add sticker", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

            // A load failure only informs the user; flag keeps its value, so the next tap goes
            // down the same path again.
            Toast.makeText(context, "Please check Internet connection", Toast.LENGTH_SHORT).show();
            try {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onRewardedVideoCompleted() {

            flag = true;
            // commit writes synchronously, so the reward is stored before finish() below ends the
            // activity.
            sharedpreferences.edit().putBoolean("VideoReward", true).commit();
            Toast.makeText(context, "Complete", Toast.LENGTH_SHORT).show();

            // The picked name was already written to StickerUtil.SelectedStickerName when the item
            // was tapped, so the caller can read it once this result arrives.
            setResult(RESULT_OK);
            finish();

        }
    };

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the zoom enter and exit animations for this activity's transition.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(StickerViewActivity.this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_sticker_view);


        // The counter is 3 only right before the pick that shows an interstitial, so the ad is
        // requested now to be ready when the click handler in listLayout calls showInterstitial;
        // otherwise adhandler stays null.
        if (DemoSticker.Counterds == 3) {
            adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, StickerViewActivity.this, this);
            adhandler.loadrequestIntrestial(getApplicationContext());
            adhandler.requestIntrestial_handler(this);
        }
        // Must be set before any rewarded video can complete, since onRewardedVideoCompleted
        // writes to it; context is what the listener's toasts use.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        context = this;

        // Loads the footer banner for this screen, passing both an AdMob unit id string and a
        // Facebook banner id.
        AdsIds.LoadBannerAll(this, getString(R.string.banner_home_footer), AdsIds.FacebookBanner1);


        // Start on the direct-pick path: a tap returns the sticker without a rewarded video.
        flag = true;


        stickerOne = findViewById(R.id.stickerOne);
        stickerTwom = findViewById(R.id.stickerTwo);
        stickerThree = findViewById(R.id.stickerThree);
        stickerFour = findViewById(R.id.stickerFour);
        stickerFive = findViewById(R.id.stickerFive);
        stickerSix = findViewById(R.id.stickerSix);
        stickerSeven = findViewById(R.id.stickerSeven);
        stickerEight = findViewById(R.id.stickerEight);
        birthdateSticker = findViewById(R.id.birthdateSticker);
        // The birthday category is offered only when this shared flag is on; the same flag picks
        // the starting category further down.
        if (AdsIds.flagBirhdateSticker)
            birthdateSticker.setVisibility(View.VISIBLE);
        else
            birthdateSticker.setVisibility(View.GONE);

        // Each category button follows one pattern: load its folder's names, reset every button to
        // its normal drawable and give only itself the pressed one, rebuild stickerwithads, then
        // call listLayout with its own index. The indices are 0 to 7 for the eight buttons in
        // order and 9 for birthday.
        birthdateSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // On IOException stickername keeps the previous category's names, so the grid
                    // would show those under the newly highlighted button.
                    stickername = getImage("birthdatesticker");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker_press);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);

                // Inserting at index i while i climbs from 0 just appends, so the list order
                // matches the asset listing.
                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(9);
            }

        });


        stickerOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("best");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly_press);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);

                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(0);
            }

        });


        stickerTwom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("stickerone");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji_press);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(1);
            }

        });


        stickerThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("couple");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple_press);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(2);
            }

        });


        stickerFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("dragan");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen_press);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(3);
            }

        });


        stickerFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("feathers");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu_press);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(4);
            }

        });


        stickerSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("heart");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart_press);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(5);
            }

        });


        stickerSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("strock");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke_press);
                stickerEight.setBackgroundResource(R.drawable.superhero);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(6);
            }

        });


        stickerEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stickername = getImage("heros");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                birthdateSticker.setBackgroundResource(R.drawable.cake_sticker);
                stickerOne.setBackgroundResource(R.drawable.butterfly);
                stickerTwom.setBackgroundResource(R.drawable.stk_emoji);
                stickerThree.setBackgroundResource(R.drawable.couple);
                stickerFour.setBackgroundResource(R.drawable.dragen);
                stickerFive.setBackgroundResource(R.drawable.pichu);
                stickerSix.setBackgroundResource(R.drawable.hart);
                stickerSeven.setBackgroundResource(R.drawable.stroke);
                stickerEight.setBackgroundResource(R.drawable.superhero_press);


                stickerwithads.clear();
                for (int i = 0; i < stickername.length; i++) {
                    StickerAds as = new StickerAds();
                    as.setName(stickername[i]);
                    stickerwithads.add(i, as);
                }
                listLayout(7);
            }

        });


        // Wires the back button, which finishes without setting a result.
        FindViews();

        // Starting category: birthday when it is offered, otherwise the heart folder that the
        // sixth button also loads.
        try {
            if (AdsIds.flagBirhdateSticker)
                stickername = getImage("birthdatesticker");
            else
                stickername = getImage("heart");
        } catch (IOException e) {
            e.printStackTrace();
        }


        recyclerView = findViewById(R.id.recyclerView);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        stickerwithads.clear();
        for (int i = 0; i < stickername.length; i++) {
            StickerAds as = new StickerAds();
            as.setName(stickername[i]);
            stickerwithads.add(i, as);
        }

        // The start uses index 9 for birthday or 8 for the heart folder; 8 is passed even though
        // the sixth button uses 5 for the same folder, and that index reaches both the adapter and
        // StickerUtil.stickerPOsition.
        if (AdsIds.flagBirhdateSticker)
            listLayout(9);
        else
            listLayout(8);


    }

    /**
     * Requests one native ad for the given unit id. On success the ad joins the static mNativeAds,
     * "admob" entries are spliced in and the grid is rebuilt with the same category index; on
     * failure the grid is rebuilt without ads, so the category shows either way.
     */
    private void loadNativeAds(final int stickerpoosition, String id) {


        AdLoader.Builder builder = new AdLoader.Builder(this, id);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                        Log.e("asdasdasd", "The pasdasdanother.");
                        // A native ad loaded successfully, insert the ads into the list.

                        mNativeAds.add(unifiedNativeAd);

                        Log.e("asdasdasd1212", "The pasdasdanother.");

                        insertAdsInMenuItems(stickerpoosition);
                        breakAd = false;
                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A native ad failed to load, show the list without ads.
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                listLayout(stickerpoosition);
            }
        }).build();
        // Starts the request; the callbacks above run later, after this method has returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inserts an "admob" entry at every index divisible by 5 over the growing list, so four
     * stickers sit between ads. With 10 names: i=0 inserts (size 11), i=5 inserts (size 12), i=10
     * inserts (size 13), then i=11 and 12 end the loop, giving ads at 0, 5 and 10. The loop ends
     * because the list grows by one per five steps. mNativeAds must hold at least one ad.
     */
    public void insertAdsInMenuItems(int stickerpoosition) {
        for (int i = 0; i < stickerwithads.size(); i++) {
            if (i % 5 == 0) {
                StickerAds as = new StickerAds();
                as.setName("admob");
                as.setUnifiedNativeAd(mNativeAds.get(0));
                stickerwithads.add(i, as);
            }
        }

        listLayout(stickerpoosition);
    }

    /**
     * Same splicing as insertAdsInMenuItems, but every inserted entry carries
     * StarterAcctivity.nativeAd1 instead of the first loaded ad.
     */
    public void insertAdsInWithoutMenuItems(int stickerpoosition) {
        for (int i = 0; i < stickerwithads.size(); i++) {
            if (i % 5 == 0) {
                StickerAds as = new StickerAds();
                as.setName("admob");
                as.setUnifiedNativeAd(StarterAcctivity.nativeAd1);
                stickerwithads.add(i, as);
            }
        }
        listLayout(stickerpoosition);
    }


    /**
     * Builds a new adapter over stickerwithads on each call and records the category index in
     * StickerUtil.stickerPOsition; the adapter receives the index as well.
     */
    public void listLayout(final int stickerPOsition) {

        StckerViewAdapter stckerViewAdapter = new StckerViewAdapter(getApplicationContext(), stickerwithads, new StckerViewAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A quick second tap lands while the picker is already closing with the first
                // choice; it is ignored, so it neither counts nor reaches the ad below.
                if (isFinishing()) return;
                // Rewarded path: show a non-cancelable wait dialog and attach
                // rewardedVideoAdListener to the rewarded-video instance. The tapped name is
                // stored now, so when onRewardedVideoCompleted finishes the activity the caller
                // reads this name.
                if (!flag) {
                    try {
                        progress = new ProgressDialog(StickerViewActivity.this);
                        progress.setMessage("Please Waite");
                        progress.setIndeterminate(true);
                        progress.setProgress(0);
                        progress.show();
                        progress.setCancelable(false);
                    } catch (Exception ignored) {
                    }
                    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(StickerViewActivity.this);
                    mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);

                    StickerUtil.SelectedStickerName = stickerwithads.get(position).getName();

                } else {
                    // Every fourth direct pick shows an interstitial and resets the shared
                    // counter. adhandler is created in onCreate only when the counter was 3 at
                    // that time, which holds because only the first tap is counted here.
                    if (DemoSticker.Counterds == 3) {
                        adhandler.showInterstitial();
                        DemoSticker.Counterds = 0;

                    } else
                        DemoSticker.Counterds++;

                    // The choice travels in a static field, not in the result Intent; setResult
                    // passes only RESULT_OK.
                    StickerUtil.SelectedStickerName = stickerwithads.get(position).getName();

                    setResult(RESULT_OK);
                    finish();

                }
            }
        }, stickerPOsition);
        recyclerView.setAdapter(stckerViewAdapter);
        StickerUtil.stickerPOsition = stickerPOsition;

    }

    /**
     * Finds the back button and makes it finish the activity, so the caller gets RESULT_CANCELED.
     */
    private void FindViews() {
        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Default handling finishes the activity; with no pick made, the caller gets RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Lists the entry names directly inside one assets folder, and those names become the
     * StickerAds names. Failures surface as IOException, which each caller catches and prints.
     */
    private String[] getImage(String folder) throws IOException {
        return getAssets().list(folder);
    }


}
