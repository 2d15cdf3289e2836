/*
 * Runs once in onCreate. It reads the file names in the "Background" asset folder through getImage
 * and, for each one, appends a quoted path to joinedPaths and logs the index and the string so
 * far. backgroundPaths is used only for its length, which is logged first. The rewarded-ad
 * listener reports each ad event with a short toast through context. In its load callback it
 * starts the ad straight away.
 */
package com.seldavik.nailart;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.newcalligraphy.nailartphoto.R;

import java.io.IOException;

/**
 * Activity that lists the files under the "Background" asset folder and builds a quoted,
 * comma-joined list of their paths in joinedPaths, logging it as it grows. The rewarded-ad
 * listener below is declared but nothing in this class attaches it or loads an ad.
 */
public class Addemo extends AppCompatActivity {

    /**
     * Context handed to every Toast in rewardedVideoAdListener.
     */
    Context context;
    /**
     * Bare file names from AssetManager.list, relative to the folder passed to getImage, so
     * onCreate adds the "Background/" prefix itself when building joinedPaths.
     */
    String[] stickername;

    /**
     * The rewarded ad that onRewardedVideoAdLoaded shows and showRewardedAd checks for null.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Starts empty and only grows by concatenation in onCreate; if the asset folder has no files
     * it stays "".
     */
    String joinedPaths = "";
    /**
     * Fixed list of asset paths; this class reads nothing from it but its length.
     */
    String backgroundPaths[] = new String[]{"Background/back_calligraphy (1)-min.jpg", "Background/back_calligraphy (1)-min.png", "Background/back_calligraphy (10)-min.png", "Background/back_calligraphy (10).jpg", "Background/back_calligraphy (100).jpg", "Background/back_calligraphy (101).jpg", "Background/back_calligraphy (102).jpg", "Background/back_calligraphy (103).jpg", "Background/back_calligraphy (104).jpg", "Background/back_calligraphy (105).jpg", "Background/back_calligraphy (106)-min.jpg", "Background/back_calligraphy (107).jpg", "Background/back_calligraphy (11)-min.png", "Background/back_calligraphy (11).jpg", "Background/back_calligraphy (12)-min.png", "Background/back_calligraphy (12).jpg", "Background/back_calligraphy (13)-min.png", "Background/back_calligraphy (13).jpg", "Background/back_calligraphy (14)-min.png", "Background/back_calligraphy (14).jpg", "Background/back_calligraphy (15)-min.png", "Background/back_calligraphy (15).jpg", "Background/back_calligraphy (16)-min.png", "Background/back_calligraphy (16).jpg", "Background/back_calligraphy (17)-min.png", "Background/back_calligraphy (17).jpg", "Background/back_calligraphy (18)-min.png", "Background/back_calligraphy (18).jpg", "Background/back_calligraphy (19)-min.png", "Background/back_calligraphy (19).jpg", "Background/back_calligraphy (2)-min.jpg", "Background/back_calligraphy (2)-min.png", "Background/back_calligraphy (20)-min.png", "Background/back_calligraphy (20).jpg", "Background/back_calligraphy (21)-min.png", "Background/back_calligraphy (21).jpg", "Background/back_calligraphy (22)-min.png", "Background/back_calligraphy (22).jpg", "Background/back_calligraphy (23)-min.png", "Background/back_calligraphy (23).jpg", "Background/back_calligraphy (24)-min.png", "Background/back_calligraphy (24).jpg", "Background/back_calligraphy (25)-min.png", "Background/back_calligraphy (25).jpg", "Background/back_calligraphy (26)-min.png", "Background/back_calligraphy (26).jpg", "Background/back_calligraphy (27)-min.png", "Background/back_calligraphy (27).jpg", "Background/back_calligraphy (28)-min.png", "Background/back_calligraphy (28).jpg", "Background/back_calligraphy (29)-min.png", "Background/back_calligraphy (29).jpg", "Background/back_calligraphy (3)-min.jpg", "Background/back_calligraphy (3)-min.png", "Background/back_calligraphy (30)-min.png", "Background/back_calligraphy (30).jpg", "Background/back_calligraphy (31)-min.png", "Background/back_calligraphy (31).jpg", "Background/back_calligraphy (32)-min.png", "Background/back_calligraphy (32).jpg", "Background/back_calligraphy (33)-min.png", "Background/back_calligraphy (33).jpg", "Background/back_calligraphy (34)-min.png", "Background/back_calligraphy (34).jpg", "Background/back_calligraphy (35)-min.png", "Background/back_calligraphy (35).jpg", "Background/back_calligraphy (36)-min.png", "Background/back_calligraphy (36).jpg", "Background/back_calligraphy (37)-min.png", "Background/back_calligraphy (37).jpg", "Background/back_calligraphy (38)-min.png", "Background/back_calligraphy (38).jpg", "Background/back_calligraphy (39)-min.png", "Background/back_calligraphy (39).jpg", "Background/back_calligraphy (4)-min.jpg", "Background/back_calligraphy (4)-min.png", "Background/back_calligraphy (40)-min.png", "Background/back_calligraphy (40).jpg", "Background/back_calligraphy (41)-min.png", "Background/back_calligraphy (41).jpg", "Background/back_calligraphy (42)-min.png", "Background/back_calligraphy (42).jpg", "Background/back_calligraphy (43).jpg", "Background/back_calligraphy (44).jpg", "Background/back_calligraphy (45).jpg", "Background/back_calligraphy (46).jpg", "Background/back_calligraphy (47).jpg", "Background/back_calligraphy (48).jpg", "Background/back_calligraphy (49).jpg", "Background/back_calligraphy (5)-min.jpg", "Background/back_calligraphy (5)-min.png", "Background/back_calligraphy (50).jpg", "Background/back_calligraphy (51).jpg", "Background/back_calligraphy (52).jpg", "Background/back_calligraphy (53).jpg", "Background/back_calligraphy (54).jpg", "Background/back_calligraphy (55).jpg", "Background/back_calligraphy (56).jpg", "Background/back_calligraphy (57).jpg"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addemo);

        try {
            // Logs backgroundPaths.length before the folder is read.
            Log.e("asdas", "" + backgroundPaths.length);

            // getImage returns the names in the "Background" asset folder. An empty folder gives a
            // zero-length array, so the loop body never runs.
            stickername = getImage("Background");
            for (int i = 0; i < stickername.length; i++) {
                // Each BackfroundAdd is created and named but lives only in this pass; nothing
                // stores it, so it is dropped when the pass ends.
                BackfroundAdd backfroundAdd = new BackfroundAdd();
                backfroundAdd.setName(stickername[i]);

                // Every entry starts with a comma, so for files a.jpg and b.jpg joinedPaths becomes
                // ,"Background/a.jpg","Background/b.jpg" with a leading comma. Plain string
                // concatenation copies the whole string on every pass, so the cost grows
                // quadratically with the file count.
                joinedPaths = joinedPaths + ",\"Background/" + stickername[i] + "\"";
                // Logs the pass index; the next line logs the whole running string, so each log
                // line is longer than the one before.
                Log.e("Demo", "" + i);
                Log.e("Demo", "" + joinedPaths);
            }

        } catch (IOException e) {
            // On an asset read failure the activity stays open with an empty joinedPaths and
            // stickername left null.
            e.printStackTrace();
        }


    }

    /**
     * Thin wrapper over AssetManager.list, with the folder taken relative to the assets root. An
     * IOException from the read propagates to the catch in onCreate.
     */
    private String[] getImage(String folder) throws IOException {
        return getAssets().list(folder);

    }


    /**
     * Each callback shows a short toast naming its event. The load callback additionally starts
     * playback, so a loaded ad is shown without a separate call.
     */
    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Toast.makeText(context, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
            // Playback starts as soon as loading finishes, from inside the callback.
            mRewardedVideoAd.show();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Toast.makeText(context, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoStarted() {
            Toast.makeText(context, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Toast.makeText(context, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Builds the toast text from the reward's type and amount; a reward of type coins and
            // amount 10 gives "onRewarded! currency: coins  amount: 10", with two spaces before
            // "amount".
            String rewardMessage = "onRewarded! currency: " + rewardItem.getType() + "  amount: " +
                    rewardItem.getAmount();
            Toast.makeText(context, rewardMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Toast.makeText(context, "onRewardedVideoAdLeftApplication", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            // The error code i is not included in the toast, so every load failure shows the same
            // text.
            Toast.makeText(context, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRewardedVideoCompleted() {
            Toast.makeText(context, "Complete", Toast.LENGTH_SHORT).show();
        }
    };

    public void showRewardedAd() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.isLoaded();
        }
    }

}
