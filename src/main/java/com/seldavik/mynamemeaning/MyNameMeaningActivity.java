/*
 * Shows a name card. Each character of the name passed in the intent gets a random word from a
 * per-letter string array, and a second tab shows personality lines picked from gender-specific
 * sentence lists. The lists and words are built in an AsyncTask, and the tab handlers treat the
 * progress bar's visibility as the flag that this work is done. The card sits on a background
 * whose blurred copy is made off the UI thread with GPUImage and faded in by a seek bar. Toolbar
 * buttons swap adapters and visibility on horizontal RecyclerViews, and the download button
 * renders the card to a PNG and opens SaveShareActivity.
 */
package com.seldavik.mynamemeaning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.mirrorname.MultiTouchListener;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * The activity is its own seek bar listener, so the blur bar's changes arrive in
 * onProgressChanged. Several views and helpers are public static, which lets static code such as
 * setBlure and BlurOperationTwoAsync work with the screen without holding an instance.
 */
public class MyNameMeaningActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * These statics are overwritten by each onCreate, so they point at the views of the instance
     * whose onCreate ran last. setBlure reads activity and main_save_layout from here, and
     * LongOperation's onPostExecute reassigns atvn_result.
     */
    public static Activity activity;
    public static TextView atvn_result;
    public static FrameLayout shadowlayout1;
    public static FrameLayout shadowlayout2;
    public static RelativeLayout main_save_layout;
    public static ImageView imageBack;

    /**
     * Opens a file by its path relative to the app's assets folder and decodes it. An IOException
     * from open is printed, the stream variable is set to null, and that null is still passed to
     * decodeStream.
     */
    private Bitmap getBitmapFromAsset(String path) {
        AssetManager assetManager = getAssets();
        InputStream istr;
        try {
            istr = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
            istr = null;
        }
        return BitmapFactory.decodeStream(istr);
    }

    /**
     * Scales to the target width when the aspect-correct height fits. For example, 1000x500 into
     * 1080x1920 gives aspect 2, height 540, and a result of 1080x540. A taller image is scaled to
     * the target height instead: 500x1000 gives 960x1920. Returns null for null input.
     * On any Error or Exception it returns the input bitmap unchanged.
     */
    public static Bitmap resizeBitmap1(Bitmap myBitmap,int newWidth,int newHigth){
        if(myBitmap==null){
            return null;
        }
        try {
            float bitmapw = myBitmap.getWidth();
            float bitmaph = myBitmap.getHeight();
            float aspect = (float)myBitmap.getWidth()/myBitmap.getHeight();
            float scaledHeight = (float) newWidth/aspect;
            // This is the width the image would have at the full target height; only the too-tall
            // branch uses it.
            float scaledWidth = aspect * (float)newHigth;
            if(scaledHeight <= newHigth){
                // The cast truncates, so a fractional height loses less than a pixel. For example,
                // 1000x587 into 1080x1920 has an aspect of about 1.7036, which gives 633.96 and a
                // 1080x633 result. Filtering is off, so the scaling takes nearest pixels.
                return Bitmap.createScaledBitmap(myBitmap, newWidth, (int) scaledHeight, false);
            }else {
                // too tall: fits the target height, and the width keeps the aspect
                bitmapw = scaledWidth <= newWidth ? (int) scaledWidth : bitmapw;
                return Bitmap.createScaledBitmap(myBitmap, (int) bitmapw, newHigth, false);
            }
        } catch(Error | Exception e) {
            e.printStackTrace();
            return myBitmap;
        }
    }
    /**
     * A BitmapDrawable hands back its own backing bitmap, so the caller shares that bitmap. Any
     * other drawable is painted into a new ARGB_8888 bitmap at its intrinsic size. That size must
     * be positive in both directions, because createBitmap rejects a width or height of zero or
     * below.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Display size in pixels, read once in onCreate. setBlure uses it as the box the blurred image
     * is scaled into.
     */
    private static float screenWidth, screenHeight;
    /**
     * Last nonzero blur opacity from the seek bar, in the range 0 to 255. onCreate resets it to 0,
     * and onProgressChanged stores only nonzero values, so moving the bar back to 0 hides the
     * overlay but leaves this value in place.
     */
    private static int min;

    /**
     * Puts the sharp drawable on the card layout and starts a blur of a screen-sized copy into
     * background_blur. It reads the statics activity, background_blur, screenWidth and
     * screenHeight, so onCreate must have filled them first. It returns before the blur is done,
     * and the previous blurred image stays on the overlay until the task finishes.
     */
    public static void setBlure(Drawable drawable) {
        try {
            main_save_layout.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because min holds the last nonzero bar value, a background chosen after the user has set
        // some blur shows the overlay at once with that alpha.
        if (min ==0) {
            background_blur.setVisibility(View.GONE);
        } else
            background_blur.setVisibility(View.VISIBLE);
        // Resizing limits the pixels the blur filter has to process. A 4000x3000 image on a
        // 1080x1920 screen has an aspect of 1.333, so its height becomes 810 and the blur runs on
        // 1080x810.
        Bitmap bmap = resizeBitmap1(convertDrawableToBitmap(drawable), (int) screenWidth, (int) screenHeight);
        // The task captures the ImageView now and sets its bitmap on the UI thread when done. If
        // several calls overlap, the task that finishes last decides the image.
        new BlurOperationTwoAsync(activity, bmap, background_blur).execute();
    }

    /**
     * Static, so that the static setBlure and onProgressChanged reach the same overlay. It holds
     * the blurred copy, and the seek bar controls its image alpha.
     */
    private static ImageView background_blur;
    private SeekBar seek_blur;
    private Bitmap resultBitmap;
    /**
     * Taken from the starting intent's extras. It feeds both the per-letter words and the fact
     * lines.
     */
    String Name;
    ArrayList<String> Boys_All_List = new ArrayList<String>();
    ArrayList<String> Boys_He_List = new ArrayList<String>();
    ArrayList<String> Girl_All_List = new ArrayList<String>();
    ArrayList<String> Girl_She_List = new ArrayList<String>();
    TextView meaningtxt, facttxt;
    LinearLayout meaning, facts;
    LinearLayout sticker_category_ll;
    View view1, view2;
    private String gendenr;
    /**
     * Built fresh by each Name_Fact call and read right after by the facts tab to fill the result
     * text.
     */
    private StringBuilder result;
    /**
     * True only when the gender extra equals Male, ignoring case. Name_Fact reads this field to
     * choose between the boys' and girls' lists.
     */
    private boolean boys;
    /**
     * The words picked by Name_Meaning, one per character of the name and in the same order. It is
     * written on the worker thread and read on the UI thread only after the task's onPostExecute.
     */
    private ArrayList<String> finalarray;
    /**
     * Visible while LongOperation runs. The tab click handlers read its visibility as the sign
     * that the lists and words are ready.
     */
    ProgressBar progress;
    private AdRequestHandler adhandler;
    /**
     * Setup order matters. activity and min are set before setBlure starts the first blur, boys is
     * set before LongOperation is started, and findViews runs before set_layout_listners attaches
     * handlers to the rows it found.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the enter and exit animations for the transition into this screen, before any
        // content is set.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(MyNameMeaningActivity.this, MyNameMeaningActivity.this.getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_my_name_meaning);

        // setBlure passes this static to the blur task as its context, so it must be assigned
        // before the first setBlure call below.
        activity = this;

        // Starting at 0 makes the first setBlure keep the blur overlay hidden until the user moves
        // the bar, even if an earlier instance left a nonzero value in this static.
        min = 0;
        seek_blur = findViewById(R.id.seek_blur);
        background_blur = findViewById(R.id.background_blur);
        // The range 0 to 255 matches setImageAlpha, so the bar's progress maps straight to the
        // overlay's alpha. At 128, for example, the blurred copy shows at about half strength over
        // the sharp background.
        seek_blur.setMax(255);
        seek_blur.setProgress(min);
        seek_blur.setOnSeekBarChangeListener(this);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        progress = findViewById(R.id.progress);
        meaningtxt = findViewById(R.id.meaningtxt);
        facttxt = findViewById(R.id.facttxt);

        meaning = findViewById(R.id.meaning);
        facts = findViewById(R.id.facts);

        // Both extras are required. Name_Meaning walks every character of the name, and the gender
        // is compared below with equalsIgnoreCase. getStringExtra returns null for an absent
        // extra, and calling a method on that null throws a NullPointerException.
        Name = getIntent().getStringExtra("name");
        gendenr = getIntent().getStringExtra("gender");

        atvn_result = findViewById(R.id.atvn_result);
        // The display metrics give the width and height in pixels, and these are stored as floats
        // for the scaling math in setBlure.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = (float) displaymetrics.widthPixels;
        screenHeight = (float) displaymetrics.heightPixels;
        main_save_layout = findViewById(R.id.main_save_layout);
        opacity = findViewById(R.id.opacity);
        // try-with-resources closes the asset stream after decoding. If the asset cannot be
        // opened, the layout keeps its original background and no blur task starts.
        try (InputStream ims = getAssets().open("Background/bg_1.png")) {
            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image as the layout background
            main_save_layout.setBackground(d);
            // This sets the same drawable again and starts the blur. Because min was just reset to
            // 0, the overlay stays hidden.
            setBlure(d);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Any value other than Male, in any letter case, selects the girls' lists.
        if (gendenr.equalsIgnoreCase("Male")) {
            boys = true;
        } else {
            boys = false;
        }
        // Starts building the lists and the per-letter words. The result text gets its words only
        // when this task's onPostExecute runs.
        new LongOperation().execute();
        facts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fact text is rebuilt from a fresh selection on every tap, so repeated taps
                // can show a different set of lines. The fact lists are filled by LongOperation, so
                // a tap before it has finished and hidden the progress bar does nothing.
                if (progress.getVisibility() == View.VISIBLE) return;
                Name_Fact_Get nf = new Name_Fact_Get();
                Name_Fact(nf.Fact_Get_result(Name), boys);
                atvn_result.setText(result.toString() + "");

                // The active tab's label turns white and the other turns grey. The markers view1
                // and view2 are shown one at a time: view2 goes with the facts tab and view1 with
                // the meaning tab.
                facttxt.setTextColor(Color.parseColor("#FFFFFF"));
                meaningtxt.setTextColor(Color.parseColor("#b8b8b8"));

                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        });
        meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the same text as LongOperation from finalarray. Until that task has
                // finished and hidden the progress bar, finalarray is unset and the tap does nothing.
                if (progress.getVisibility() == View.VISIBLE) return;
                // Clearing the text first keeps repeated taps from adding the words twice.
                atvn_result.setText("");
                for (int i = 0; i < finalarray.size(); i++) {
                    // Each entry is printed as the first character of its own word, a dash and the
                    // word, followed by a blank line. A word Brave, for example, shows as B -
                    // Brave.
                    atvn_result.append(finalarray.get(i).charAt(0) + " - " + finalarray.get(i) + "\n\n");
                }
                facttxt.setTextColor(Color.parseColor("#b8b8b8"));
                meaningtxt.setTextColor(Color.parseColor("#FFFFFF"));

                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });

        // Creates the interstitial ad handler with this activity, loads its first ad and registers
        // the request handler. The download button shows that ad before saving. A banner ad is
        // also loaded, using the banner_home_footer string.
        adhandler = new AdRequestHandler(
                AdsIds.InterStialAdmob1, this, this);
        adhandler.loadrequestIntrestial(getApplicationContext());
        adhandler.requestIntrestial_handler(this);
        AdsIds.LoadBannerAll(this, getString(R.string.banner_home_footer), AdsIds.FacebookBanner1);
        // mViews is static and is replaced with an empty list on every onCreate, so anything an
        // earlier instance stored in it is dropped.
        mViews = new ArrayList<View>();

        recycle_gradient = findViewById(R.id.recycle_gradient);
        recycle_font = findViewById(R.id.recycle_font);
        recycle_sticker = findViewById(R.id.recycle_sticker);
        recycle_color = findViewById(R.id.recycle_color);
        shadow_img = findViewById(R.id.shadow_img);
        imgMask = findViewById(R.id.img_mask);
        shadow_img2 = findViewById(R.id.shadow_img2);
        close_sticker_btn = findViewById(R.id.close_sticker_btn);
        shadowlayout1 = findViewById(R.id.shadowlayout1);
        shadowlayout2 = findViewById(R.id.shadowlayout2);
        // findViews must come before set_layout_listners, which calls setOnClickListener on each
        // row that findViews looked up.
        findViews();
        set_layout_listners();
        gradient = findViewById(R.id.gradient);
        font = findViewById(R.id.font);
        sticker = findViewById(R.id.sticker);
        text_color = findViewById(R.id.text_color);
        download = findViewById(R.id.download);
        text_background = findViewById(R.id.text_background);
        // Touches on the result text are handled by a MultiTouchListener.
        atvn_result.setOnTouchListener(new MultiTouchListener());


        // Any touch on the card hides every sticker's buttons and border. Returning false leaves
        // the event unconsumed, so the layout's normal touch handling still runs.
        main_save_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideAllBorder();
                return false;
            }
        });

        // getStringExtra returns null when an extra is absent, so in that case these fields end up
        // null instead of keeping their initializers. The catch only prints the trace.
        try {
            real_text = getIntent().getStringExtra("real_txt");
            real_text2 = getIntent().getStringExtra("real_txt2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The four option lists scroll sideways. The toolbar buttons below switch between them and
        // the blur seek bar by setting visibility.
        recycle_gradient.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_font.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Closes the sticker picker by hiding both the sticker list and its category row. The
        // other lists are left as they are.
        close_sticker_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.GONE);
                sticker_category_ll.setVisibility(View.GONE);
            }
        });

        gradient.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The shader runs from y 0 to y 20 in the text's own coordinates. CLAMP extends
                // the edge colors past both ends, so glyph pixels from y 20 downward are drawn
                // pure blue. The shader stays on the TextView's paint after this tap.
                int[] gradientColors = {Color.GREEN, Color.BLUE};
                LinearGradient textShader = new LinearGradient(0, 0, 0, 20, gradientColors, new float[]{0, 1}, Shader.TileMode.CLAMP);
                atvn_result.getPaint().setShader(textShader);
                if (!atvn_result.getText().toString().isEmpty()) {
                    // The adapter is built with the text shown at the time of the tap, which has
                    // no words until LongOperation has finished.
                    recycle_gradient.setAdapter(new MyNamwMeaningGradientAdapter(MyNameMeaningActivity.this, atvn_result.getText().toString()));
                } else {
                    recycle_gradient.setAdapter(new MyNamwMeaningGradientAdapter(MyNameMeaningActivity.this, atvn_result.getText().toString()));
                }
                // Tapping again while the gradient list is open closes it. Otherwise the list
                // opens, and every other list and the seek bar are hidden.
                if (recycle_gradient.getVisibility() == View.VISIBLE) {
                    recycle_gradient.setVisibility(View.GONE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                } else {
                    recycle_gradient.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);

                }
            }
        });
        text_background.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // A new background adapter replaces whatever recycle_color held, including the
                // text color adapter, because both buttons use that list.
                recycle_color.setAdapter(new MyNamemingBackgroundAdapter(MyNameMeaningActivity.this, "bg"));
                // Unlike the gradient and font buttons, a second tap does not close the list. When
                // it is already visible, only the other lists and the seek bar are hidden.
                if (recycle_color.getVisibility() == View.VISIBLE) {
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                } else {
                    recycle_color.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                }
            }
        });
        // Shows the blur seek bar and hides the sticker, font and gradient lists. When the bar was
        // hidden, the color list is hidden too. The bar stays visible on repeated taps.
        opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seek_blur.getVisibility() == View.VISIBLE) {
                    seek_blur.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                } else {
                    recycle_color.setVisibility(View.GONE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.VISIBLE);
                }
            }
        });


        font.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The font adapter gets the result text as it stands at the time of the tap. The
                // list then toggles open and closed like the gradient list.
                if (!atvn_result.getText().toString().isEmpty()) {
                    recycle_font.setAdapter(new MynameingFontAdapter(MyNameMeaningActivity.this, atvn_result.getText().toString()));
                } else {
                    recycle_font.setAdapter(new MynameingFontAdapter(MyNameMeaningActivity.this, atvn_result.getText().toString()));

                }
                if (recycle_font.getVisibility() == View.VISIBLE) {
                    recycle_font.setVisibility(View.GONE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                } else {
                    recycle_font.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                }
            }
        });
        // Opens only the category row. The sticker list itself appears once a category row is
        // tapped, through the handlers in set_layout_listners.
        sticker.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                sticker_category_ll.setVisibility(View.VISIBLE);
                seek_blur.setVisibility(View.GONE);
                recycle_font.setVisibility(View.GONE);
                recycle_color.setVisibility(View.GONE);
                recycle_gradient.setVisibility(View.GONE);
            }
        });
        text_color.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Loads the text color adapter into recycle_color, replacing a background adapter
                // if one was there. As with the background button, a repeated tap keeps the list
                // open.
                recycle_color.setAdapter(new MyNamingColorAdapter(MyNameMeaningActivity.this, "t_color"));
                if (recycle_color.getVisibility() == View.VISIBLE) {
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                } else {
                    recycle_color.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);
                    seek_blur.setVisibility(View.GONE);
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ad is shown first. Sticker borders are then hidden so that they are not
                    // drawn into the capture.
                    adhandler.showInterstitial();
                    HideAllBorder();
                    // The card is rendered at its current laid-out size. Before layout that size
                    // is 0, so createBitmap throws and the catch only prints a stack trace. A null
                    // from saveBitmapToGallery means the write failed, and a toast says so.
                    if (saveBitmapToGallery(getBitmapFromView(main_save_layout, main_save_layout.getHeight(), main_save_layout.getWidth())) == null) {
                        Toast.makeText(MyNameMeaningActivity.this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs a Gaussian blur filter over the bitmap with GPUImage and returns the filtered copy. The
     * filter's strength is set by passing 100 to GPUImageFilterTools.FilterAdjuster. It is called
     * from BlurOperationTwoAsync's worker thread. On any Error or Exception it returns the input,
     * so the overlay then shows an unblurred copy.
     */
    public static Bitmap gaussinBlur(Activity context, Bitmap bmpOriginal) {
        try {
            GPUImage mGPUImage = new GPUImage(context);
            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(filter);
            GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(filter);
            adjuster.adjust(100);
            mGPUImage.requestRender();
            return mGPUImage.getBitmapWithFilterApplied(bmpOriginal);
        } catch (Error | Exception e) {
            e.printStackTrace();
            return bmpOriginal;
        }
    }

    /**
     * The progress parameter shadows the ProgressBar field of the same name, so here it is the
     * bar's value from 0 to 255. Any nonzero value shows the overlay at that alpha and records it
     * in min, while 0 hides the overlay without changing min. fromUser is not checked, so changes
     * made from code are handled in the same way.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != 0) {
            background_blur.setVisibility(View.VISIBLE);
            MyNameMeaningActivity.min = progress;
            background_blur.setImageAlpha(progress);
        } else {
            background_blur.setVisibility(View.GONE);
        }
    }

    /**
     * Required by the listener interface. All blur changes happen in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds the word lists and the per-letter meanings off the UI thread, then appends them to
     * the result text. finalarray stays unset until doInBackground finishes, so the meaning and
     * facts tabs ignore taps until onPostExecute has hidden the progress bar.
     */
    private final class LongOperation extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and touches no views. It fills the four sentence lists and then
         * picks the words for the name.
         */
        @Override
        protected Void doInBackground(Void... params) {
            LoadAllList();
            Name_Meaning(Name);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progress.setVisibility(View.GONE);
            // Looks the result view up again and stores it in the static field, so the static
            // refers to this instance's view before the words are added.
            atvn_result = findViewById(R.id.atvn_result);
            // append adds to the text already in the view rather than replacing it.
            for (int i = 0; i < finalarray.size(); i++) {
                atvn_result.append(finalarray.get(i).charAt(0) + " - " + finalarray.get(i) + "\n\n");
            }
        }
    }

    /**
     * Each of these four methods appends to its own list, so their order does not matter. They
     * must run once per instance: a second call would add every sentence again, doubling each list
     * while earlier indexes keep their sentences.
     */
    public void LoadAllList() {
        Boys_He_List();
        Girls_She_List();
        Boys_All_List();
        Girls_All_List();
    }

    /**
     * Sentence endings that Name_Fact appends after the name and a space. The entry at index 6,
     * for example, reads as the name followed by is the best!. The position of each entry is the
     * index the first line uses, so reordering or removing entries changes which sentence a given
     * First_line value selects.
     */
    public void Boys_He_List() {
        Boys_He_List.add("is handsome, he knows it, but he is always flattered when someone notices.");
        Boys_He_List.add("has a kind heart, and is family oriented.");
        Boys_He_List.add("has big dreams, and he can make them come true.");
        Boys_He_List.add("is dutiful and will never put his own thoughts and feelings before his loved ones.");
        Boys_He_List.add("is a great listener and you can always trust him with anything.");
        Boys_He_List.add("is completely down to earth and sweet and kind. He is the best friend anybody could ever wish for!");
        Boys_He_List.add("is the best!");
        Boys_He_List.add("is a great person who will be the best friend you ever had once you crack his hard outer shell.");
        Boys_He_List.add("is fun and playful, but has a serious side.");
        Boys_He_List.add("likes to keep his circle tight and small, he is picky about who he trusts, and isnt fond of large circles.");
        Boys_He_List.add("is very passionate and romantic and emotional too!");
        Boys_He_List.add("is good looking, polite, and just all round plain awesome.");
        Boys_He_List.add("is smart, talented and humorous guy, who likes to take charge.");
        Boys_He_List.add("is a guy who is not really insecure and is quite protective sometimes.");
        Boys_He_List.add("is holds his emotions and true feelings back.");
        Boys_He_List.add("is very protective of what he cares for.");
        Boys_He_List.add("is a nice guy,who respect the feelings of girls.");
        Boys_He_List.add("is good looking personality,charming,smart.");
        Boys_He_List.add("is makes you smile with all your heart and you love him and never want to loose him.");
        Boys_He_List.add("doesn't know how valuable he really is so make him realise his worth.");
        Boys_He_List.add("is a very unique and interesting person.");
        Boys_He_List.add("is liked by everyone and also has a great taste in fashion.");
        Boys_He_List.add("will do anything for friends.");
        Boys_He_List.add("is an achiever and the best person you turn to when you need a shoulder to cry on.");
        Boys_He_List.add("just hold on tight and never let go cause he is a gem.");
        Boys_He_List.add("thinks about only the lucky girl he loves and no one else.");
    }

    /**
     * Standalone lines added after the first line, picked by the indexes passed to Name_Fact. Some
     * sentences appear twice, at indexes 24 and 31 and at 25 and 42, so two different indexes can
     * print the same line.
     */
    public void Boys_All_List() {
        Boys_All_List.add("A fun energetic guy, this guy just oozes charisma.");
        Boys_All_List.add("Cuddly like a teddy bear but strong like a man, he is loveable, caring, but also tough and protective.");
        Boys_All_List.add("Strong opinions but has an open mind.");
        Boys_All_List.add("Will insist that he is a piece of hard candy, but if you dig deep enough he's got a soft chewy center.");
        Boys_All_List.add("Not a fan of romantic commitments but deeply committed to his fail out and friends.");
        Boys_All_List.add("He's just too good to be true. A true legend.");
        Boys_All_List.add("A guy with a big heart.");
        Boys_All_List.add("Usually loves hugs and respects people and girls a lot.");
        Boys_All_List.add("Girls really dig a guy like him cuz he's got most of the skills...");
        Boys_All_List.add("Girls really wish to have a man who is protective enough and secure enough.");
        Boys_All_List.add("One of the sweetest Guys you will come across although.");
        Boys_All_List.add("Wise enough to overcome every situation.");
        Boys_All_List.add("Very rare though, he is usually a very sweet person and is protective when it comes to his friends.");
        Boys_All_List.add("One of the most wonderful person you will ever meet in your life.");
        Boys_All_List.add("Extremely smart, loving and knowledgeable person.");
        Boys_All_List.add("He's adorable he's hot he's everything a girl craves for.");
        Boys_All_List.add("If u r his girl he'll take care of u like a little princess of his.");
        Boys_All_List.add("The epitome of cool. Often used to denote someone whose very understanding.");
        Boys_All_List.add("This Person is always well dressed and very loved.");
        Boys_All_List.add("The person who radiates happiness.");
        Boys_All_List.add("Keep him in your life when he comes across you. You might regret leaving him.");
        Boys_All_List.add("Will make you a laugh a lot.");
        Boys_All_List.add("A handsome man with perfect smile.");
        Boys_All_List.add("A handsome, charming man,full of joy.");
        Boys_All_List.add("Is a healer of hearts.");
        Boys_All_List.add("Rude and arrogant but he is the best and thus has many enemies.");
        Boys_All_List.add("A perfect blend of brains and strength.");
        Boys_All_List.add("Everyone likes him.");
        Boys_All_List.add("He falls in love very quick and sticks with one girl if he likes her.");
        Boys_All_List.add("He is a perfectionist.");
        Boys_All_List.add("He is a strong hearted charming person.");
        Boys_All_List.add("Is a healer of hearts.");
        Boys_All_List.add("The kind of person who is one in million.");
        Boys_All_List.add("A very awesome personwho is well rounded and good at everythng.");
        Boys_All_List.add("Someone who has many dreams and desires.");
        Boys_All_List.add("He holds his emotions and true feelings back hes very protective of what he cares for.");
        Boys_All_List.add("He is a great person who will be the best friend you ever had once you crack his hard outer shell.");
        Boys_All_List.add("He is fun and playful, but has a serious side.");
        Boys_All_List.add("He is good looking, polite, and just all round plain awesome.");
        Boys_All_List.add("A smart, talented and humorous guy, who likes to take charge.");
        Boys_All_List.add("Destined to become a person who does not have an average job.");
        Boys_All_List.add("He thinks about only the lucky girl he loves and no one else.");
        Boys_All_List.add("Rude and arrogant but he is the best and thus has many enemies.");
        Boys_All_List.add("Will do anything for friends");
        Boys_All_List.add("He is liked by everyone and also has a great taste in fashion.");
        Boys_All_List.add("He doesn't know how valuable he really is so make him realise his worth.");
        Boys_All_List.add("He makes you smile with all your heart and you love him and never want to loose him.");
        Boys_All_List.add("A nice guy,who respect the feelings of girls, good looking personality,charming,smart.");
        Boys_All_List.add("You want to be like this guy, he's just too good to be true. A true legend.");
        Boys_All_List.add("Very passionate and romantic and emotional too!");
        Boys_All_List.add("He has big dreams, and he can make them come true.");
        Boys_All_List.add("He is beautiful and will never put his own thoughts and feelings before his loved ones.");
    }

    /**
     * The girls' counterpart of Boys_He_List. Both lists are indexed by the same First_line value,
     * so positions here line up with positions there.
     */
    public void Girls_She_List() {
        Girl_She_List.add("'s Run the world, and always get what they desire.");
        Girl_She_List.add("is smart, funny and beautiful.");
        Girl_She_List.add("is an amazing friend and she will always be there for you.");
        Girl_She_List.add("is a great listener and you can always trust her with anything.");
        Girl_She_List.add("is completely down to earth and sweet and kind.");
        Girl_She_List.add("is the best friend anybody could ever wish for!");
        Girl_She_List.add("is the definition of compassion.");
        Girl_She_List.add("is a very sexy GIRL.");
        Girl_She_List.add("is really nice, loud, and very sociable.");
        Girl_She_List.add("will be there for you no matter what.");
        Girl_She_List.add("is unique in every way starting from her name to her looks and personality.");
        Girl_She_List.add("has a rocket model body that makes other girls jealous, but she is very modest.");
        Girl_She_List.add("is funny as hell.");
        Girl_She_List.add("is the best person ever.");
        Girl_She_List.add("is smart beautiful kind and caring. ");
        Girl_She_List.add("is a kind and caring person.");
        Girl_She_List.add("is a very smart, sweet, good looking and extremely intelligent girl.");
        Girl_She_List.add("loves music.");
        Girl_She_List.add("is the girl that will change the world.");
        Girl_She_List.add("is funny smart beautiful and the coolest and most amazing girl you'll ever meet.");
        Girl_She_List.add("is a smart and sweet person.");
        Girl_She_List.add("is a girl you will want to hold close forever.");
        Girl_She_List.add("has beautiful hairs.");
        Girl_She_List.add("is into trends, but also stand out of the crowd. No matter where she is, she is noticed, and likes it that way.");
        Girl_She_List.add("is the best kind of person that you will ever meet.");
        Girl_She_List.add("is beautiful, lovely body and lovely personality.");
    }

    /**
     * The girls' counterpart of Boys_All_List. The indexes come from Fact_Get_result given only
     * the name, so the same indexes can reach either list, and both lists must cover the whole
     * index range.
     */
    public void Girls_All_List() {
        Girl_All_List.add("She is really funny and sarcastic but really sweet and kindhearted at the same time.");
        Girl_All_List.add("The person who radiates happiness");
        Girl_All_List.add("She makes you smile with all your heart and you love her and never want to loose her.");
        Girl_All_List.add("The queen of real goon nation and one of a kind. Never less than awesome.");
        Girl_All_List.add("She can do whatever she puts her mind to and she is not a quitter, she does not give up easily on anything or anyone.");
        Girl_All_List.add("She's the kind of girl who's so loveable that everyone likes her.");
        Girl_All_List.add("She's beautiful, talented and intelligent af You can not ignore a.");
        Girl_All_List.add("She's such a good friend that when she says that she's going to be there for you, she will, till the very end she'll be there for you, if you ever have a.");
        Girl_All_List.add("In your life, be grateful.");
        Girl_All_List.add("Can't be wholly defined in few words because she's so close to perfection that any words for her just won't be good enough.");
        Girl_All_List.add("Might come off as indifferent and impatient occasionally but it's only because they are working for greater good which takes a lot of effort.");
        Girl_All_List.add("Have a lot of talent in the arts and performance arts and have quite a lot of sports potential that they may/may not put to use.");
        Girl_All_List.add("Has a graceful and sophisticated yet simple charm and is naturally beautiful.");
        Girl_All_List.add("One of the most unique girl you'll ever meet.");
        Girl_All_List.add("She Helps everyone great friend crazy about many things.");
        Girl_All_List.add("Always will have your back no matter who you are unless you get on her bad; once you on her bad side there's no coming back.");
        Girl_All_List.add("She'll leave you coming back for more; wanted by many.");
        Girl_All_List.add("Someone who loves and cares for everyone.");
        Girl_All_List.add("Out of anyone any guy would be lucky to be with her or even have her as a friend.");
        Girl_All_List.add("The most beautiful eyes in the whole wide world. They look like stars and if you look to deep you'll get lost in them.");
        Girl_All_List.add("If you know her you wouldn't want to lose her in your life.");
        Girl_All_List.add("The best friend you'll ever meet.");
        Girl_All_List.add("Hard exterior but if you tunnel through you'll find a sweet, sensitive, wondeful soul.");
        Girl_All_List.add("Black hair, brown eyes, falls in love hard and fast but won't admit it.");
        Girl_All_List.add("Smart and out to prove the world wrong.");
        Girl_All_List.add("She have elegance, charm and good taste, are naturally kind, very gentle, and lovers of beauty.");
        Girl_All_List.add("Diplomaitic and urbane.");
        Girl_All_List.add("Easygoing and sociable.");
        Girl_All_List.add("Idealistic and peaceable.");
        Girl_All_List.add("Quiet with the ones she is unfamiliar with, and ecstatic with those she prizes.");
        Girl_All_List.add("'s are absolutely stunning, gorgeous, and alluring.");
        Girl_All_List.add("Their eyes, eyebrows, and overall facial structure are striking.");
        Girl_All_List.add("'s are extremely caring, affable, and they are very sensitive but tend to hide it.");
        Girl_All_List.add("They are logical, understanding, and see through any trick or gig you try to pull on them.");
        Girl_All_List.add("They usually have trouble expressing their emotions in real life, but it takes the right person to see through this barrier and into their true hearts.");
        Girl_All_List.add("She can talk to basically anything or anyone for hours.");
        Girl_All_List.add("Modest, but also speak her mind in a way that others can't.");
        Girl_All_List.add("Too perfect to describe.");
        Girl_All_List.add("Cute and caring. One of the nicest people you'll meet.");
        Girl_All_List.add("Always genuine and will try and help out if you're in need.");
        Girl_All_List.add("You'll fall in love as soon as you meet.");
        Girl_All_List.add("Be careful because if you break her heart, she'll find it hard to forgive you.");
        Girl_All_List.add("Has an amazing personality. Also funny and fun to be around.");
        Girl_All_List.add("Is worthy of being a friend for quite a long time.");
        Girl_All_List.add("Is overall funny, kind, a savage, intelligent and just overall an amazing person.");
        Girl_All_List.add("Is extremely smart, loving and knowledgeable person.");
        Girl_All_List.add("Very rare though, she is usually a very sweet person and is protective when it comes to her friends.");
        Girl_All_List.add("Keep her in your life when she comes across you. You might regret leaving her.");
        Girl_All_List.add("Is a very smart and caring person.");
        Girl_All_List.add("She cares about her family and her friends and is a person who is trustworthy.");
        Girl_All_List.add("Is funny and she will make you laugh in the hardest times because she loves to see people smile.");
        Girl_All_List.add("Is a very good listener and will give the best advices.");
    }

    /**
     * The branch follows the boys field, not the boys parameter. The first line comes from the He
     * or She list at the index First_line gives for the name, and each further line comes from the
     * All list at the index given in allListIndexes. Every index must fall inside the chosen list:
     * 26 entries in each He/She list, 52 in Boys_All_List and 52 in Girl_All_List.
     */
    public void Name_Fact(ArrayList<Integer> allListIndexes, boolean boys) {
        // A new builder on each call means a repeated tap does not pile new lines onto the
        // previous result.
        result = new StringBuilder();
        if (this.boys) {
            Name_Fact_Get ng = new Name_Fact_Get();
            int pos = ng.First_line(Name);
            // For a name Sam and index 6, this line is Sam is the best! followed by a newline.
            result.append(Name + " " + Boys_He_List.get(pos) + "\n");
            // Each index adds one line, in the order given. An empty index list leaves just the
            // first line.
            for (int i = 0; i < allListIndexes.size(); i++) {
                result.append(this.Boys_All_List.get(allListIndexes.get(i)) + "\n");
            }
            // Only the boys' branch logs the built text, under the tag data.
            Log.d("data", result.toString());
        } else {
            Name_Fact_Get ng = new Name_Fact_Get();
            int pos = ng.First_line(Name);
            result.append(Name + " " + Girl_She_List.get(pos) + "\n");
            for (int i = 0; i < allListIndexes.size(); i++) {
                result.append(this.Girl_All_List.get(allListIndexes.get(i)) + "\n");
            }
        }
    }

    /**
     * Expects a non-null name. An empty name produces an empty word list, and nothing is appended
     * later. Every letter array must be non-empty, because nextInt needs a positive bound. Every
     * word must have at least one character, because the display code reads its first character.
     */
    public void Name_Meaning(String name) {
        String[] alphas;
        ArrayList<String> word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.a)));
        ArrayList<String> final_list = new ArrayList<>();
        // alphas holds each character as a one-character string, so it can be lower-cased and
        // matched in the switch. For Ann it holds A, n and n, which select the a array once and
        // the n array twice.
        alphas = new String[name.length()];
        for (int i = 0; i < name.length(); i++) {
            alphas[i] = String.valueOf(name.charAt(i));
            // A character that is not a-z matches no case, so word_list still holds the array of
            // the previous letter seen, or the a array before the first letter (as a non-letter
            // counts as a in Name_Fact_Get.First_line), and a word is drawn from that array.
            switch (alphas[i].toLowerCase()) {
                case "a":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.a)));
                    break;
                case "b":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.b)));
                    break;
                case "c":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.c)));
                    break;
                case "d":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.d)));
                    break;
                case "e":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.e)));
                    break;
                case "f":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.f)));
                    break;
                case "g":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.g)));
                    break;
                case "h":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.h)));
                    break;
                case "i":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.i)));
                    break;
                case "j":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.j)));
                    break;
                case "k":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.k)));
                    break;
                case "l":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.l)));
                    break;
                case "m":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.m)));
                    break;
                case "n":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.n)));
                    break;
                case "o":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.o)));
                    break;
                case "p":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.p)));
                    break;
                case "q":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.q)));
                    break;
                case "r":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.r)));
                    break;
                case "s":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.s)));
                    break;
                case "t":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.t)));
                    break;
                case "u":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.u)));
                    break;
                case "v":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.v)));
                    break;
                case "w":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.w)));
                    break;
                case "x":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.x)));
                    break;
                case "y":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.y)));
                    break;
                case "z":
                    word_list.clear();
                    word_list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.z)));
                    break;
            }
            // A new Random is created for each character, and each word is drawn on its own. The
            // same letter can therefore give the same word twice, as the two n's of Ann may.
            Random r = new Random();
            final_list.add(word_list.get(r.nextInt(word_list.size())));
        }
        Log.e("data", "" + final_list);
        // finalarray is assigned only after the whole list is built, so it never refers to a
        // half-filled list.
        finalarray = final_list;
    }

    /**
     * Walks the shared sticker list in StickerUtil and hides each sticker's buttons and border. It
     * is static, so it can be called without an instance. It runs both on card touches and before
     * the download capture.
     */
    public static void HideAllBorder() {
        for (StickerImageView stickerView : StickerUtil.Stricker_list
        ) {
            stickerView.hideButtonAndBorder();
        }
    }

    /**
     * Static like the fields at the top of the class, so each onCreate repoints them at its own
     * views.
     */
    public static ArrayList<View> mViews;
    String real_text = "";
    String real_text2 = "";
    public static RecyclerView recycle_gradient, recycle_sticker, recycle_font, recycle_color;
    ImageView close_sticker_btn;
    public static ImageView shadow_img2;
    public static ImageView shadow_img;
    public ImageView imgMask;
    public Bitmap cachedBitmap;
    private LinearLayout ll_view1;

    LinearLayout setParam1, setParam2;
    Bitmap resizeBitmap;
    LinearLayout gradient, font, sticker, text_color, download,text_background;
    LinearLayout opacity;
    /**
     * Renders the view into a new bitmap of the given size. Height comes before width in the
     * parameters, and the download handler passes them in that order. A size of 0 in either
     * direction makes createBitmap throw.
     */
    public Bitmap getBitmapFromView(View v, int height, int width) {

        // Define a bitmap with the same size as the view.
        // CreateBitmap : Returns a mutable bitmap with the specified width and height
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Get the view's background
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            // has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }
        // draw the view on the canvas
        v.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Offers to open this app's settings page. Both buttons close the dialog, and only the
     * positive button then calls openSettings.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    public void openSettings() {
        // The package Uri built from getPackageName opens the settings screen on this app's own
        // details page. The result returns to this activity with request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Saves to a NewCalligraphy folder under external storage, with a millisecond timestamp in the
     * name so saves do not overwrite each other. The media scan makes the image appear in the
     * gallery. On success this screen opens SaveShareActivity and finishes. Any exception returns
     * null with the screen left open, and the download tap then says that the save failed.
     */
    public File saveBitmapToGallery(Bitmap bitmap) {
        File file;
        FileOutputStream outStream = null;
        // The folder sits at the root of shared external storage. When it is absent, mkdirs
        // creates it together with any missing parent folders.
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, "NewCalligraphy");
        if (!dir.exists())
            dir.mkdirs();
        Calendar now = Calendar.getInstance();
        file = new File(dir, "IMG_" + now.getTimeInMillis()
                + ".png");
        // An existing file of the same name is deleted first, so the new image replaces it.
        if (file.exists())
            file.delete();
        try {
            outStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            // The scan is started without a callback and completes after this call returns.
            MediaScannerConnection.scanFile(this,
                    new String[]{file.getAbsolutePath()}, null, null);
            Intent mIntent = new Intent(MyNameMeaningActivity.this, SaveShareActivity.class);
            mIntent.putExtra("link_photo_es", file.getAbsolutePath());
            startActivity(mIntent);
            // finish closes this screen once the share screen has started, so it is no longer on
            // the back stack under that screen.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed here too when the failure came after it was opened. A close
            // error is only printed.
            try {
                if (outStream != null) outStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return null;
        }
        return file;
    }

    /**
     * Takes a View so it can serve as a click handler, and it acts like the system Back action.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Opens a constant web profile address with ACTION_VIEW, in whatever app handles it. If no app
     * can, startActivity throws ActivityNotFoundException, and this method does not catch it.
     */
    public void open_instagram(View v) {
        Uri uri = Uri.parse("https://www.instagram.com/example_profile/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));


    }

    /**
     * A static nested class, so it holds no hidden reference to an activity instance; the activity
     * that GPUImage needs is passed in. It blurs on a worker thread and sets the result on the UI
     * thread.
     */
    public static class BlurOperationTwoAsync extends AsyncTask<String, Void, String> {


        Activity context;
        Bitmap btmp;
        /**
         * This field shadows the activity's static background_blur and decides which ImageView
         * gets the result.
         */
        ImageView background_blur;

        public BlurOperationTwoAsync(Activity context, Bitmap btmp, ImageView background_blur) {
            this.context = context;
            this.btmp = btmp;
            this.background_blur = background_blur;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... urls) {

            // btmp is replaced by the blurred copy, or stays the same bitmap when gaussinBlur
            // falls back. onPostExecute does not use the returned string.
            btmp = gaussinBlur(context, btmp);
            return "yes";


        }

        @Override
        public void onPostExecute(String result) {
            background_blur.setImageBitmap(btmp);
        }
    }

    /**
     * Sixteen sticker category rows. Each one opens the sticker list with its own category key.
     */
    private LinearLayout llCatKing, llCatHipster, llCatlove, llCatgod, llCatfeather, llCatAngle, llCatDevil, llCatSmily,
            llCatLion, llCatFlower, llCatButterfly, llCatStar, llCatPanda, llCatMickyMouse, llCatEar, llCatCity;

    /**
     * Only looks the views up; set_layout_listners attaches the handlers later.
     * sticker_category_ll is the row container that the sticker and close buttons show and hide.
     */
    private void findViews() {
        llCatKing = findViewById(R.id.ll_cat_king);
        llCatHipster = findViewById(R.id.ll_cat_hipster);
        llCatlove = findViewById(R.id.ll_cat_love);
        llCatgod = findViewById(R.id.ll_cat_god);
        llCatfeather = findViewById(R.id.ll_cat_feather);
        llCatAngle = findViewById(R.id.ll_cat_angle);
        llCatDevil = findViewById(R.id.ll_cat_devil);

        llCatSmily = findViewById(R.id.ll_cat_smily);
        llCatLion = findViewById(R.id.ll_cat_lion);
        llCatFlower = findViewById(R.id.ll_cat_flower);
        llCatButterfly = findViewById(R.id.ll_cat_butterfly);
        llCatStar = findViewById(R.id.ll_cat_star);
        llCatPanda = findViewById(R.id.ll_cat_panda);
        llCatMickyMouse = findViewById(R.id.ll_cat_micky_mouse);
        llCatEar = findViewById(R.id.ll_cat_ear);
        llCatCity = findViewById(R.id.ll_cat_city);
        sticker_category_ll = findViewById(R.id.sticker_category_ll);

    }

    /**
     * All sixteen listeners follow the same pattern with a different category key: show the
     * sticker list, then load a MyNamingStickerAdapter for that key. The list is made visible
     * before the adapter is built, so if the constructor throws IOException, the list stays
     * visible with whatever adapter it had before.
     */
    private void set_layout_listners() {
        llCatKing.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("king")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatHipster.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("hipster")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatlove.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("love")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatgod.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("god")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatfeather.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("feather")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatAngle.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("angle")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatDevil.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("devil")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatSmily.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("smily")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatLion.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("lion")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatFlower.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("flower")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatButterfly.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("butterfly")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatStar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("star")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatPanda.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("panda")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatMickyMouse.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("micky_mouse")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatEar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("ear")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        llCatCity.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);
                try {
                    recycle_sticker.setAdapter(new MyNamingStickerAdapter(MyNameMeaningActivity.this, ("city")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Toggles the sticker list and hides the font, color and gradient lists in both cases. Unlike
     * the toolbar buttons, it leaves the blur seek bar alone.
     */
    @SuppressLint("WrongConstant")
    public void open_sticker_recyclerview() {

        if (recycle_sticker.getVisibility() == View.VISIBLE) {
            recycle_sticker.setVisibility(View.GONE);
            recycle_font.setVisibility(View.GONE);
            recycle_color.setVisibility(View.GONE);
            recycle_gradient.setVisibility(View.GONE);
        } else {
            recycle_sticker.setVisibility(View.VISIBLE);
            recycle_font.setVisibility(View.GONE);
            recycle_color.setVisibility(View.GONE);
            recycle_gradient.setVisibility(View.GONE);
        }
    }

}
