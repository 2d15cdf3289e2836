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
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.recyclerAdapter.BackgroundRecyclerAdapter;
import com.seldavik.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid picker for background assets. Tapping a tile stores the chosen name in
 * StickerUtil.SelectedStickerName and finishes with RESULT_OK.
 */
public class BackgroundSelect extends Activity {
    ImageView back;
    public int counter;
    RecyclerView recyclerView;
    String[] stickername;
    ArrayList<BackfroundAdd> backgroundName = new ArrayList<>();

    /**
     * The Admob ads.
     */
//List of Native Ads that have been successfully loaded.
    public static List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * The Adloader
     */
    private AdLoader adLoader;
    boolean breakAd = true;
    AdRequestHandler adhandler;

    /**
     * Loads a native ad and inserts it into the list.
     */
    private void loadNativeAds() {

        // loadNativeAds is not called in this class, because onCreate goes straight to the list
        // without ads.
        AdLoader.Builder builder = new AdLoader.Builder(this, AdsIds.AdmobNative6);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    //Called When native ad Loaded
                    //In this we get UnifiedNativeAd(ad). And we insert that ad to list
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        Log.e("asdasdasd", "The pasdasdanother.");
                        mNativeAds.add(ad);
                        Log.e("asdasdasd1212", "The pasdasdanother.");

                        // Runs once per loaded ad. A second load would insert another round of ad
                        // rows into a list that already holds some.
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

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the list without ads.
     */
    public void insertAdsInWithoutMenuItems() {
        listLayout();

    }

    /**
     * Inserting inside the loop shifts the later items and raises size(), so rows land at 0, 5,
     * 10, ... of the growing list and the loop ends only once it passes the new size. Requires at
     * least one entry in mNativeAds.
     */
    public void insertAdsInMenuItems() {
        //this method : is used to add ads to indexes 0,5,10,15,20
        for (int i = 0; i < backgroundName.size(); i++) {
            if (i % 5 == 0) {

                BackfroundAdd item = new BackfroundAdd();
                item.setName("admob");
                item.setUnifiedNativeAd(mNativeAds.get(0));

                backgroundName.add(i, item);
            }
        }

        listLayout();

    }
    public void listLayout(){
        BackgroundRecyclerAdapter adapter = new BackgroundRecyclerAdapter(this, backgroundName, new BackgroundRecyclerAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A quick second tap lands while the picker is already closing with the first
                // choice; it is ignored, so it neither counts nor reaches the ad below.
                if (isFinishing()) return;

                    // Every third tap (counter 0, 1, 2) shows an interstitial and resets the
                    // shared counter. adhandler exists only if the counter was already 2 in
                    // onCreate, which holds because only the first tap is counted here.
                    if (DemoSticker.Counterds == 2) {
                        adhandler.showInterstitial();
                        DemoSticker.Counterds = 0;

                    }
                    else {
                        DemoSticker.Counterds++;
                    }
                // Ad rows named "admob" are not filtered out here, unlike in
                // BirthdateCakeActivity, so tapping one returns "admob" as the selected name.
                StickerUtil.SelectedStickerName = backgroundName.get(position).getName();
                setResult(RESULT_OK);
                finish();

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        setContentView(R.layout.background_activity);

        // The interstitial is requested only when the next tap is due to show one, which avoids
        // loading ads that would not be used.
        if (DemoSticker.Counterds == 2) {
            adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, this, this);
            adhandler.loadrequestIntrestial(getApplicationContext());
            adhandler.requestIntrestial_handler(this);
        }

        FindViews();
        try {
            // If the asset read fails, stickername stays null and the loop below throws.
            stickername = getImage("Background");
        } catch (IOException e) {
            e.printStackTrace();
        }
        AdsIds.LoadBannerAll(this,getString(R.string.banner_home_footer1),AdsIds.FacebookBanner1);
        recyclerView=findViewById(R.id.recyclerView);

        // Three columns, scrolling vertically.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getApplicationContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        for (int i = 0; i < stickername.length; i++) {
            BackfroundAdd backfroundAdd = new BackfroundAdd();
            backfroundAdd.setName(stickername[i]);
            backgroundName.add(i, backfroundAdd);
        }

            // Lists the items without native ads.
            insertAdsInWithoutMenuItems();
    }

    private void FindViews() {
        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new BackClickListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private String[] getImage(String folder) throws IOException {
        return getAssets().list(folder);
    }
}
