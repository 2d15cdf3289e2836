/*
 * A picker screen that fills a three-column grid with the file names in the "birthdatecake" asset
 * folder. It shows the plain list first and requests one native ad. When that ad arrives, the
 * screen inserts ad rows at every fifth position and rebuilds the adapter. Tapping a non-ad row
 * increments a counter shared through DemoSticker and shows an interstitial when that counter
 * reaches AdsIds.adsCounter. The tap then stores the chosen name in
 * StickerUtil.SelectedStickerName and closes with RESULT_OK. Native ads held by the screen are
 * destroyed in onDestroy.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.recyclerAdapter.BirthdateCakeAdapter;
import com.seldavik.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BirthdateCakeActivity extends Activity {
   ImageView back;
    public int counter;
    RecyclerView recyclerView;
    /**
     * Bare names from the "birthdatecake" asset folder; null if that read failed.
     */
    String[] stickername;
    /**
     * Backing list for the adapter. It holds one row per file plus any "admob" rows, and each
     * listLayout call hands this same list to a new adapter.
     */
    ArrayList<BackfroundAdd> backgroundName = new ArrayList<>();

    /**
     * The Admob ads.
     */
//List of Native Ads that this screen has loaded. They are destroyed with it in onDestroy.
    public List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * The Adloader
     */
    private AdLoader adLoader;
    /**
     * Set to false once an ad has loaded; nothing else in this class reads it.
     */
    boolean breakAd = true;

    /**
     * Loads a native ad and inserts it into the list.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, AdsIds.AdmobNative6);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    //Called When native ad Loaded
                    //In this we get UnifiedNativeAd(ad). And we insert that ad to list
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        Log.e("asdasdasd", "The pasdasdanother.");
                        // Every loaded ad is kept so onDestroy can destroy it, but only the first
                        // element is ever placed in rows.
                        mNativeAds.add(ad);
                        Log.e("asdasdasd1212", "The pasdasdanother.");

                        // Rebuilds the adapter with the ad rows added. The listLayout call in
                        // onCreate has already shown the plain list first.
                        insertAdsInMenuItems();
                        breakAd = false;
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");

                        // If some errors occur in loading Ads then still show the list
                        listLayout();
                    }
                }).build();

        // Loading runs in the background; one of the two callbacks above runs later, after
        // onCreate has already shown the plain list.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Insert ads in menu items.
     */
    public void insertAdsInMenuItems() {
        //this method : is used to add ads to indexes 0,5,10,15,20
        for (int i = 0; i < backgroundName.size(); i++) {
            // The list grows during the loop. With files a to f, i=0 inserts an ad, giving
            // [ad,a,b,c,d,e,f], and i=5 inserts another before e. The loop stops at i=8, once i
            // reaches the size of 8. Each ad row is followed by four file rows.
            if (i % 5 == 0) {

                BackfroundAdd item = new BackfroundAdd();
                item.setName("admob");
                // Safe to index 0 here because this method runs only after the load callback has
                // added an ad.
                item.setUnifiedNativeAd(mNativeAds.get(0));

                backgroundName.add(i, item);
            }
        }

        listLayout();

    }

    public void listLayout(){
        // A new adapter over the same list replaces the old one, so rows added by
        // insertAdsInMenuItems appear only after this runs.
        BirthdateCakeAdapter adapter = new BirthdateCakeAdapter(this, backgroundName, new BirthdateCakeAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {


                // Taps on ad rows do nothing: they are not counted and do not close the screen.
                if (!backgroundName.get(position).getName().equals("admob")) {

                    // DemoSticker.Counterds is static, so taps on other screens that use it share
                    // the count. It climbs by one per selection until it equals AdsIds.adsCounter.
                    // The next selection then shows an interstitial and resets it to 0.
                    if (DemoSticker.Counterds== AdsIds.adsCounter) {

                        AdsIds.facebookAndAdmobAds(BirthdateCakeActivity.this, AdsIds.InterStialFacebook3, AdsIds.InterStialAdmob3);
                        DemoSticker.Counterds= 0;

                    } else {

                        DemoSticker.Counterds++;
                    }
                    // The chosen name goes back through a static field. setResult passes no
                    // Intent, so the caller gets only RESULT_OK.
                    StickerUtil.SelectedStickerName = backgroundName.get(position).getName();
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.background_activity);

        FindViews();
        try {
            // If the asset read fails, stickername stays null and the loop below throws.
            stickername = getImage("birthdatecake");
        } catch (IOException e) {
            e.printStackTrace();
        }
        AdsIds.LoadBannerAll(this,getString(R.string.banner_home_footer1),AdsIds.FacebookBanner1);
        recyclerView=findViewById(R.id.recyclerView);

        // Three columns; the cast on the next line is valid because this object is a
        // GridLayoutManager.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getApplicationContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        // The list is empty at this point, so inserting at index i is the same as appending in
        // folder order.
        for (int i = 0; i < stickername.length; i++) {
            BackfroundAdd backfroundAdd = new BackfroundAdd();
            backfroundAdd.setName(stickername[i]);
            backgroundName.add(i, backfroundAdd);
        }

        // The ad request goes out first, but listLayout runs right after, so the file grid is
        // shown without waiting for the ad.
        loadNativeAds();
        listLayout();
    }

    private void FindViews() {
        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases each native ad this screen loaded before the activity is torn down.
        for (UnifiedNativeAd ad : mNativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Wrapper over AssetManager.list, with the folder taken relative to the assets root. The
     * IOException is caught in onCreate.
     */
    private String[] getImage(String folder) throws IOException {
        return getAssets().list(folder);
    }
}
