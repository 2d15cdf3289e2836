/*
 * Runs a photo editor built around a square frame (fl_editor) that stacks a background image, a
 * pattern drawing view and movable stickers. Toolbar taps open picker activities for backgrounds,
 * stickers, text, filters and gallery photos, and onActivityResult turns each result, keyed by
 * request code, into a new background or a new StickerImageView. Stickers and the current
 * selection live in static StickerUtil fields shared with those activities, and the static
 * Counterds1 counts taps between interstitial ads. Saving captures fl_editor, crops away
 * transparent margins on a background thread, writes a JPEG, asks the media scanner to index it
 * and opens SaveShareActivity. drawingView must run after setContentView because it looks up the
 * layout's views.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bq.markerseekbar.MarkerSeekBar;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.ImagePick.ImagePickerActivity.GalleryActivity;
import com.seldavik.ImagePick.modelForImagePicker.Image;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.DrawingView;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Serves as the click listener for the 25 pattern containers and as the change listener for the
 * pen size, eraser and pen opacity seek bars, all registered in drawingView.
 */
public class MainphoeditorActivity extends Activity implements OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set from an asset whenever a background is picked from the list or from BackgroundSelect; a
     * gallery photo or a plain color changes only backgroundimg, not this field.
     */
    static Bitmap backgrond;
    /**
     * Static, so the count carries over between instances in one process. Each toolbar tap either
     * increments it or, once it equals AdsIds.adsCounter, shows an interstitial and resets it;
     * with adsCounter 3, taps one to three raise it from 0 to 3 and the fourth shows the ad.
     */
    public static int Counterds1 = 0;
    /**
     * Holds the last eraser seek value; onProgressChanged writes it and switches the drawing view
     * to ERASE at the same time.
     */
    public static int erase_progress = 0;
    ImageView addgallarybg;
    ImageView addsticker;
    ImageView addtexteditor;
    ImageView addwallpaper;
    ImageView back;
    LinearLayout background_click;
    ImageView backgroundimg;
    LinearLayout backgroundcolor_click;
    DrawingView drawView;
    RelativeLayout fl_editor;
    LinearLayout focus_click;
    LinearLayout gallery_click;
    HorizontalListView listview;
    MediaScannerConnection msConn;
    ImageView next;
    LinearLayout opacityView;
    ImageView quates;
    LinearLayout sticker_click;
    LinearLayout text_click;
    ProgressDialog savingProcessing;
    MarkerSeekBar seekbary ;
    SharedPreferences sharedpreferences ;
    SeekBar pen_seek;
    private int PICK_IMAGE = 10000;
    private SeekBar resize_EraseSeek;
    private Bitmap StickerBitmap;
    private StickerImageView sticker;
    private ImageView ColorBackground;
    private String[] backgroundFiles;
    private String linkSave = "";
    ArrayList<String> backgroundName = new ArrayList<>();
    /**
     * Drives seekbary, which sets the opacity of the sticker chosen through StickerUtil.view_id.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new TransparencyChangeListener();
    /**
     * Pen size range: pen_seek gets max (10 - 4) / 1 = 6, and the size is 14 minus the progress,
     * so the sizes run from 14 at progress 0 down to 8 at progress 6.
     */
    int step = 1, minn = 4, maxx = 10;
    /**
     * One list reused for every pattern: drawingView fills it with o1..o4, setBitmapDraw clears
     * and refills it, and the same list object goes to drawView.setBitmap each time.
     */
    ArrayList<Bitmap> arr_btm = new ArrayList<>();
    String logTag = "Selected id:";
    /**
     * Passed as extraBmp to setBitmapDraw from every pattern tap; any non-empty value adds the two
     * fix drawables to the pattern.
     */
    String extraLayers = "";
    /**
     * Holds 0, 1 or 2, drawn from nextInt(3) in onCreate.
     */
    int randomNative;
    public String[] facebookInterStial = {"asdasd", "sad", "asd"};
    public String[] facebookBanner = {"asdasd", "asd", "asdasdsa"};
    /**
     * Starting color of the color dialog; onOk stores the chosen color here, so the dialog reopens
     * on the last choice.
     */
    int color = 0xffAC3342;
    /**
     * Request code for GalleryActivity, matched in onActivityResult.
     */
    private int REQUEST_CODE_PICKER = 200;
    /**
     * Sent to the picker as selectedImages and replaced by the list the picker returns.
     */
    private ArrayList<Image> images = new ArrayList<Image>();
    LinearLayout decorateClick;
    LinearLayout decorateLayout;
    private SeekBar seek_penOpacity;
    int screenHeight, screenWidth;

    /**
     * Adapter for 92 thumbnail rows; row n shows the asset ThumbFrameSmall/background_thumb_n.jpg,
     * so the assets must run from 0 to 91.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return 92;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // convertView is ignored and a new row is inflated on every call, so each row decodes
            // its thumbnail asset again as it scrolls in.
            convertView = inflater.inflate(R.layout.viewitem, null);
            ImageView imageView = convertView.findViewById(R.id.imageFrame);
            imageView.setImageBitmap(getBitmapFromAsset(MainphoeditorActivity.this, "ThumbFrameSmall/background_thumb_" + position + ".jpg"));
            // The image's view id becomes its position, so a click handler can read the row index
            // from the view.
            imageView.setId(position);
            return convertView;
        }

    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Routes by seek bar id; all three bars use this activity as listener, set in drawingView.
        switch (seekBar.getId()) {
            case R.id.erase_seek:
                erase_progress = progress;
                drawView.selectedMode = DrawingView.Mode.ERASE;
                break;
            case R.id.pen_seek:
                if (progress != maxx) {
                    // Progress 2 gives a pen size of 14 - 2 = 12; a higher progress gives a
                    // thinner pen.
                    drawView.setPenBrushSize((minn + maxx) - (progress * step));
                }
                break;
            case R.id.seek_pen:
                // Maps progress to a view alpha by dividing by 255, so 255 gives full opacity and
                // 128 gives about 0.5.
                drawView.setAlpha((float) progress / 255f);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // A tap on a pattern image (wired by activity_editor's android:onClick) and a tap on the
        // rim of its imgLay container (registered in drawingView) pick the same pattern.
        switch (v.getId()) {
            // Each container id and its image id share a case. Pattern N uses the Nth letter as
            // the drawable prefix, imgLay1 with "a" up to imgLay25 with "y". Every case turns on
            // PAINT, highlights the container and loads the pattern bitmaps.
            case R.id.imgLay1:
            case R.id.img1:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay1);
                // With prefix "a" and count 4, setBitmapDraw loads drawables a1, a2, a3 and a4.
                setBitmapDraw("a", 4, extraLayers);
                Log.e(logTag, "imgLay1");
                break;
            case R.id.imgLay2:
            case R.id.img2:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay2);
                setBitmapDraw("b", 4, extraLayers);
                Log.e(logTag, "imgLay2");
                break;
            case R.id.imgLay3:
            case R.id.img3:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay3);
                setBitmapDraw("c", 4, extraLayers);
                Log.e(logTag, "imgLay3");
                break;
            case R.id.imgLay4:
            case R.id.img4:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay4);
                setBitmapDraw("d", 4, extraLayers);
                Log.e(logTag, "imgLay4");
                break;
            case R.id.imgLay5:
            case R.id.img5:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay5);
                setBitmapDraw("e", 4, extraLayers);
                break;
            case R.id.imgLay6:
            case R.id.img6:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay6);
                setBitmapDraw("f", 4, extraLayers);
                break;
            case R.id.imgLay7:
            case R.id.img7:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay7);
                setBitmapDraw("g", 4, extraLayers);
                break;
            case R.id.imgLay8:
            case R.id.img8:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, extraLayers);
                break;
            case R.id.imgLay9:
            case R.id.img9:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay9);
                setBitmapDraw("i", 4, extraLayers);
                break;
            case R.id.imgLay10:
            case R.id.img10:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay10);
                setBitmapDraw("j", 4, extraLayers);
                break;
            case R.id.imgLay11:
            case R.id.img11:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay11);
                setBitmapDraw("k", 4, extraLayers);
                break;
            case R.id.imgLay12:
            case R.id.img12:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay12);
                setBitmapDraw("l", 4, extraLayers);
                break;
            case R.id.imgLay13:
            case R.id.img13:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay13);
                setBitmapDraw("m", 4, extraLayers);
                break;
            case R.id.imgLay14:
            case R.id.img14:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay14);
                setBitmapDraw("n", 4, extraLayers);
                break;
            case R.id.imgLay15:
            case R.id.img15:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay15);
                setBitmapDraw("o", 4, extraLayers);
                break;
            case R.id.imgLay16:
            case R.id.img16:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay16);
                setBitmapDraw("p", 4, extraLayers);
                break;
            case R.id.imgLay17:
            case R.id.img17:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay17);
                setBitmapDraw("q", 4, extraLayers);
                break;
            case R.id.imgLay18:
            case R.id.img18:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay18);
                setBitmapDraw("r", 4, extraLayers);
                break;
            case R.id.imgLay19:
            case R.id.img19:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay19);
                setBitmapDraw("s", 4, extraLayers);
                break;
            case R.id.imgLay20:
            case R.id.img20:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay20);
                setBitmapDraw("t", 4, extraLayers);
                break;
            case R.id.imgLay21:
            case R.id.img21:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay21);
                setBitmapDraw("u", 4, extraLayers);
                break;
            case R.id.imgLay22:
            case R.id.img22:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay22);
                setBitmapDraw("v", 4, extraLayers);
                break;
            case R.id.imgLay23:
            case R.id.img23:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay23);
                setBitmapDraw("w", 4, extraLayers);
                break;
            case R.id.imgLay24:
            case R.id.img24:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay24);
                setBitmapDraw("x", 4, extraLayers);
                break;
            case R.id.imgLay25:
            case R.id.img25:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay25);
                setBitmapDraw("y", 4, extraLayers);
                break;
        }
    }

    /**
     * Gives the container whose id matches the colorTheme background and every other container the
     * trans color, so only one pattern looks selected. layArrPattern must already be filled by
     * drawingView, or the loop hits null entries.
     */
    public void setSelectPattern(int id) {
        for (int i = 0; i < layArrPattern.length; i++) {
            if (layArrPattern[i].getId() == id) {
                layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * The 25 pattern containers, index i holding imgLay(i+1); filled and given click listeners in
     * drawingView.
     */
    private View[] layArrPattern =
            new View[25];

    /**
     * Loads drawables named prefix plus 1..count, for example "a1".."a4", and, when extraBmp is
     * non-empty, also "fix1" and "fix2". getIdentifier returns 0 for a missing name, so
     * decodeResource yields null for that entry.
     */
    private void setBitmapDraw(String prefix, int count, String extraBmp) {
        // Cleared first so the previous pattern's bitmaps are dropped; afterwards the list holds
        // count entries, or count + 2 when extraBmp is non-empty.
        arr_btm.clear();
        for (int i = 0; i < count; i++) {
            // i + 1 makes the names start at 1: the loop runs i = 0..3 for prefix1..prefix4.
            arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(prefix + String.valueOf(i + 1), "drawable", getPackageName())));

        }
        if (!extraBmp.equals("")) {
            for (int i = 0; i < 2; i++) {
                arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + String.valueOf(i + 1), "drawable", getPackageName())));

            }
        }
        // The refilled list goes to the drawing view, which paints with these bitmaps in PAINT
        // mode.
        drawView.setBitmap(arr_btm);

    }

    /**
     * Sets up the drawing panel: finds the drawing view, starts it in FALSE mode so touches do not
     * paint, loads o1..o4 as the default pattern, collects the 25 pattern containers and hooks up
     * the three seek bars.
     */
    public void drawingView() {
        drawView = findViewById(R.id.draw);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        // The defaults are appended to arr_btm, which is still empty when onCreate calls this
        // once.
        arr_btm.add(BitmapFactory.decodeResource(getResources(), R.drawable.o1));
        arr_btm.add(BitmapFactory.decodeResource(getResources(), R.drawable.o2));
        arr_btm.add(BitmapFactory.decodeResource(getResources(), R.drawable.o3));
        arr_btm.add(BitmapFactory.decodeResource(getResources(), R.drawable.o4));

        drawView.setBitmap(arr_btm);
        layArrPattern[0] = findViewById(R.id.imgLay1);
        layArrPattern[1] = findViewById(R.id.imgLay2);
        layArrPattern[2] = findViewById(R.id.imgLay3);
        layArrPattern[3] = findViewById(R.id.imgLay4);
        layArrPattern[4] = findViewById(R.id.imgLay5);
        layArrPattern[5] = findViewById(R.id.imgLay6);
        layArrPattern[6] = findViewById(R.id.imgLay7);
        layArrPattern[7] = findViewById(R.id.imgLay8);
        layArrPattern[8] = findViewById(R.id.imgLay9);
        layArrPattern[9] = findViewById(R.id.imgLay10);
        layArrPattern[10] = findViewById(R.id.imgLay11);
        layArrPattern[11] = findViewById(R.id.imgLay12);
        layArrPattern[12] = findViewById(R.id.imgLay13);
        layArrPattern[13] = findViewById(R.id.imgLay14);
        layArrPattern[14] = findViewById(R.id.imgLay15);
        layArrPattern[15] = findViewById(R.id.imgLay16);
        layArrPattern[16] = findViewById(R.id.imgLay17);
        layArrPattern[17] = findViewById(R.id.imgLay18);
        layArrPattern[18] = findViewById(R.id.imgLay19);
        layArrPattern[19] = findViewById(R.id.imgLay20);
        layArrPattern[20] = findViewById(R.id.imgLay21);
        layArrPattern[21] = findViewById(R.id.imgLay22);
        layArrPattern[22] = findViewById(R.id.imgLay23);
        layArrPattern[23] = findViewById(R.id.imgLay24);
        layArrPattern[24] = findViewById(R.id.imgLay25);

        // Registering the containers makes a tap on a container's rim reach onClick, in addition
        // to taps on its image.
        layArrPattern[0].setOnClickListener(this);
        layArrPattern[1].setOnClickListener(this);
        layArrPattern[2].setOnClickListener(this);
        layArrPattern[3].setOnClickListener(this);
        layArrPattern[4].setOnClickListener(this);
        layArrPattern[5].setOnClickListener(this);
        layArrPattern[6].setOnClickListener(this);
        layArrPattern[7].setOnClickListener(this);
        layArrPattern[8].setOnClickListener(this);
        layArrPattern[9].setOnClickListener(this);
        layArrPattern[10].setOnClickListener(this);
        layArrPattern[11].setOnClickListener(this);
        layArrPattern[12].setOnClickListener(this);
        layArrPattern[13].setOnClickListener(this);
        layArrPattern[14].setOnClickListener(this);
        layArrPattern[15].setOnClickListener(this);
        layArrPattern[16].setOnClickListener(this);
        layArrPattern[17].setOnClickListener(this);
        layArrPattern[18].setOnClickListener(this);
        layArrPattern[19].setOnClickListener(this);
        layArrPattern[20].setOnClickListener(this);
        layArrPattern[21].setOnClickListener(this);
        layArrPattern[22].setOnClickListener(this);
        layArrPattern[23].setOnClickListener(this);
        layArrPattern[24].setOnClickListener(this);

        pen_seek = findViewById(R.id.pen_seek);
        pen_seek.setOnSeekBarChangeListener(this);
        // With minn 4, maxx 10 and step 1 the bar gets 6 steps, matching the sizes 14 down to 8 in
        // onProgressChanged.
        pen_seek.setMax((maxx - minn) / step);

        resize_EraseSeek = findViewById(R.id.erase_seek);
        resize_EraseSeek.setOnSeekBarChangeListener(this);
        seek_penOpacity = findViewById(R.id.seek_pen);
        seek_penOpacity.setOnSeekBarChangeListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the zoom animations to the transition into this activity.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_editor);
        drawView = findViewById(R.id.draw);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        drawingView();
        Random rand = new Random();
        randomNative = rand.nextInt(3);
        // Opens the filter screen with request code 1000; an OK result is read in onActivityResult
        // as a PNG from external storage and added as a sticker.
        findViewById(R.id.focusFilter).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), FocusAndFilterActivity.class), 1000);
            }
        });


        ColorBackground = findViewById(R.id.ColorBackground);
        backgroundimg = findViewById(R.id.backgroundimg);
        // The default asset is decoded twice, once for the static field and once for the view, so
        // the two hold separate bitmaps.
        backgrond = getBitmapFromAsset(this, "Background/back_calligraphy (24).jpg");
        backgroundimg.setImageBitmap(getBitmapFromAsset(this, "Background/back_calligraphy (24).jpg"));
        fl_editor = findViewById(R.id.fl_editor);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Makes the frame a square, screen width on each side; Save captures this frame, so a
        // saved image starts at that size before cropping.
        fl_editor.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));


        listview = findViewById(R.id.listview);
        try {
            // Asset names are listed without their folder, so "Background/" is put in front to let
            // getBitmapFromAsset open each entry. An IOException is only printed, leaving the list
            // empty.
            backgroundFiles = getImage("Background");
            int i;
            for (i = 0; i < backgroundFiles.length; i++)
                backgroundName.add("Background/" + backgroundFiles[i]);
            Log.e("Data", backgroundName + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        seekbary = findViewById(R.id.seekbary);
        seekbary.setOnSeekBarChangeListener(Seekbar_changeListner);
        // The horizontal list shows the background assets in the order of backgroundName.
        color_adapter color_adapter = new color_adapter(getApplicationContext(), backgroundName);
        listview.setAdapter(color_adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes backgroundName, the same list the adapter received,
                // so row and asset stay aligned.
                backgrond = getBitmapFromAsset(MainphoeditorActivity.this, backgroundName.get(position));
                backgroundimg.setImageBitmap(getBitmapFromAsset(MainphoeditorActivity.this, backgroundName.get(position)));
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Closes the editor without saving.
                MainphoeditorActivity.this.finish();
            }
        });



        quates = findViewById(R.id.opacity);
        quates.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        addwallpaper = findViewById(R.id.addwallpaper);
        gallery_click = findViewById(R.id.gallery_click);
        text_click = findViewById(R.id.text_click);
        sticker_click = findViewById(R.id.sticker_click);
        focus_click = findViewById(R.id.focus_click);
        backgroundcolor_click = findViewById(R.id.backgroundcolor_click);
        background_click = findViewById(R.id.background_click);
        decorateClick = findViewById(R.id.decorateClick);
        decorateLayout = findViewById(R.id.decorateLayout);
        opacityView = findViewById(R.id.opacityView);
        // Switches to the decorate panel and turns on PAINT so touches draw the current pattern.
        decorateClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckVisibility(false);

            }
        });
        gallery_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithIntent();
            }
        });

        // The same ad-counter step runs before each toolbar action here. BackgroundSelect returns
        // its choice through StickerUtil.SelectedStickerName, read under request code 5355.
        background_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckVisibility(true);
                // When the counter has reached AdsIds.adsCounter, the first interstitial pair is
                // shown and the count starts over; otherwise the tap is only counted.
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook1, AdsIds.InterStialAdmob1);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }


                    startActivityForResult(new Intent(getApplicationContext(), BackgroundSelect.class ), 5355);



            }
        });

        text_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook1, AdsIds.InterStialAdmob1);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }
                // Request code 1000 is shared with the filter screen; both results are read back
                // from the same PNG file.
                startActivityForResult(new Intent(getApplicationContext(), TextStickerViewActivity.class), 1000);

            }
        });

        sticker_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }

                // The flag is cleared before StickerViewActivity starts, and its OK result comes
                // back as request code 5656.
                AdsIds.flagBirhdateSticker = false;
                startActivityForResult(new Intent(getApplicationContext(), StickerViewActivity.class), 5656);

            }
        });

        focus_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }
                startActivityForResult(new Intent(getApplicationContext(), FocusAndFilterActivity.class), 1000);

            }
        });


        backgroundcolor_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }
                // Opens the color picker without an alpha slider.
                openDialog(false);

            }
        });


        next = findViewById(R.id.next);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the sticker borders and buttons before the capture so they do not appear
                // in the saved image.
                HideAllBorder();
                new SaveThread(UtilForBitmap.getBitmapFromView(fl_editor), false).execute();
            }
        });
        // Touching the background hides every sticker's border; returning false leaves the touch
        // unconsumed so other handlers still get it.
        backgroundimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideAllBorder();
                return false;
            }
        });
        addsticker = findViewById(R.id.addsticker);
        addtexteditor = findViewById(R.id.addtexteditor);

        // Same flow as text_click: counts toward the interstitial, then opens the text screen with
        // request code 1000.
        addtexteditor.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook1, AdsIds.InterStialAdmob1);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }

                startActivityForResult(new Intent(getApplicationContext(), TextStickerViewActivity.class), 1000);

            }
        });
        // Same flow as sticker_click, with request code 5656.
        addsticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility(true);
                if (Counterds1 == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                    Counterds1 = 0;

                } else {
                    Counterds1++;
                }
                AdsIds.flagBirhdateSticker = false;
                startActivityForResult(new Intent(getApplicationContext(), StickerViewActivity.class), 5656);
            }
        });

    }

    /**
     * Returns bare file names in the asset folder, not paths; callers add the folder themselves.
     */
    private String[] getImage(String folder) throws IOException {
        return getAssets().list(folder);
    }

    void openDialog(boolean supportsAlpha) {
        // Opens on the last chosen color. onOk formats the color as eight hex digits of ARGB
        // (0xffAC3342 becomes "#ffac3342") and parses it back for setBackgroundColor.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                MainphoeditorActivity.this.color = color;
                String hexColor = String.format("#%08x", color);
                // The image drawable is removed because it would otherwise cover the new
                // background color.
                backgroundimg.setImageDrawable(null);
                backgroundimg.setBackgroundColor(Color.parseColor(hexColor));


            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

        });
        dialog.show();
    }

    /**
     * true leaves drawing mode (FALSE), shows the opacity panel and hides the decorate panel;
     * false does the reverse and turns on PAINT.
     */
    public void CheckVisibility(boolean check) {
        if (check) {
            drawView.selectedMode = DrawingView.Mode.FALSE;
            opacityView.setVisibility(View.VISIBLE);
            decorateLayout.setVisibility(View.GONE);
        }
        else {
            drawView.selectedMode = DrawingView.Mode.PAINT;
            opacityView.setVisibility(View.GONE);
            decorateLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the gallery picker in folder mode with the camera shown, a limit of 10 and the current
     * images list as selectedImages; the result arrives under REQUEST_CODE_PICKER (200).
     */
    public void startWithIntent() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("folderMode", true);
        intent.putExtra("mode", 2);
        intent.putExtra("limit", 10);
        intent.putExtra("showCamera", true);

        intent.putExtra("selectedImages", images);
        intent.putExtra("folderTitle", "Album");
        intent.putExtra("imageTitle", "Tap to select images");
        intent.putExtra("imageDirectory", "Camera");

        startActivityForResult(intent, REQUEST_CODE_PICKER);

    }

    // use this function to crop the vacant places
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // min starts at the size and max at -1, so the first pixel with any alpha sets all four
        // bounds. Every pixel is read through getPixel. In a 4x4 bitmap whose only visible pixels
        // are (1,1) and (2,3), the bounds are x 1..2 and y 1..3, giving a 2x3 crop at (1,1).
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y <  sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth();x++) {
                // The alpha channel is the top byte of the ARGB int; any value above zero counts
                // as content.
                int alpha = ( sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel the max values stay at -1, below the mins, so null is returned.
        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    public String fromInt(int number) {
        return (number < 10 ? "0" : "") + String.valueOf(number);
    }

    /**
     * Writes the bitmap as a JPEG into the NewCalligraphy folder at the external storage root and
     * returns the file path. mkdir creates only that one folder level.
     */
    public String savePhoto(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy");
        if (!folder.exists()) {
            folder.mkdir();
        }
        Calendar calendar = Calendar.getInstance();
        // The Calendar fields are month (zero-based), day, year, hour, minute and second, each
        // padded to two digits by fromInt. For example, March 5 2021 at 9:07:03 gives
        // "02052021090703.jpg", so each second has its own name.
        File photoFile = new File(folder, (((((fromInt(calendar.get(Calendar.MONTH)) + fromInt(calendar.get(Calendar.DAY_OF_MONTH)) + fromInt(calendar.get(Calendar.YEAR))) + fromInt(calendar.get(Calendar.HOUR_OF_DAY))) + fromInt(calendar.get(Calendar.MINUTE))) + fromInt(calendar.get(Calendar.SECOND))).toString() + ".jpg"));

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan starts only after the stream is flushed and closed, so the media
                // scanner reads a complete file.
                scanPhoto(photoFile.toString());
                return photoFile.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure an empty string is returned, and SaveThread then reports that
                // the save failed instead of opening SaveShareActivity.
                return "";
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e2) {
            // The outer catch covers the stream constructor, which throws if the file cannot be
            // created, for example when the folder is missing.
            e2.printStackTrace();
            return "";
        }

    }

    /**
     * Keeps the connection in msConn so the callbacks can reach it: connect() leads to
     * onMediaScannerConnected, which asks for the scan, and onScanCompleted disconnects. Each call
     * replaces the previous connection.
     */
    public void scanPhoto(final String imageFileName) {
        this.msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                MainphoeditorActivity.this.msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            public void onScanCompleted(String path, Uri uri) {
                MainphoeditorActivity.this.msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        this.msConn.connect();
    }

    /**
     * Runs the save off the UI thread. doInBackground crops and writes the file and leaves the
     * path in the activity's linkSave field, which onPostExecute then reads on the UI thread.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // The progress dialog is shown in the constructor, which runs on the caller's UI
            // thread before execute. onPostExecute dismisses it and, once the photo is saved,
            // finishes this activity.
            savingProcessing = new ProgressDialog(MainphoeditorActivity.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        protected Void doInBackground(Void... params) {
            // Cropping may return null for an all-transparent view; savePhoto then fails and
            // returns an empty path.
            bitmap = CropBitmapTransparency(bitmap);
            // The path, or an empty string, goes into the outer field rather than this task's
            // result.
            linkSave = MainphoeditorActivity.this.savePhoto(bitmap);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // The third interstitial pair is shown after every save, successful or not, without
            // going through Counterds1.
            AdsIds.facebookAndAdmobAds(MainphoeditorActivity.this, AdsIds.InterStialFacebook3, AdsIds.InterStialAdmob3);
            if (linkSave.equals("")) {
                // savePhoto failed: the editor stays open with the work, so the save can be retried.
                Toast.makeText(MainphoeditorActivity.this, "Save failed", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(MainphoeditorActivity.this, "Save complete to New Calligraphy folder", Toast.LENGTH_LONG).show();
            Intent shareIntent = new Intent(MainphoeditorActivity.this, SaveShareActivity.class);
            // The share screen gets the saved path under "link_photo_es".
            shareIntent.putExtra("link_photo_es", linkSave);
            startActivity(shareIntent);
            MainphoeditorActivity.this.finish();
        }
    }

    /**
     * Opens an asset by its path relative to the assets root and decodes it at full size, with no
     * sampling.
     */
    public static Bitmap getBitmapFromAsset(Context context, String name) {
        InputStream inputStream;
        Bitmap bitmap = null;
        try {
            // Any IOException, such as a missing asset, yields null, and callers pass that null
            // straight to setImageBitmap.
            inputStream = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Each block is a separate if, matched by request code: 200 is the gallery picker, 5656 the
     * sticker picker, 5355 the background picker, and 1000 the text and filter screens.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        { //   Receive Image
            if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null) {
                // Only the last image in the returned list becomes the background; any earlier
                // selections are kept only in images.
                images = data.getParcelableArrayListExtra("selectedImages");
                String s = "";
                s += (images.get(images.size() - 1).getPath()) + "\n";
                Log.e("My Uri", "" + images.get(images.size() - 1).getPath());
                try {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // The path is decoded at full resolution into backgroundimg; the static
                    // backgrond field is not changed.
                    Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(Uri.parse(images.get(images.size() - 1).getPath())), bmOptions);
                    backgroundimg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        if (resultCode == RESULT_OK && requestCode == 5656) {
            // A sticker is added only when the picker left a non-empty name in
            // StickerUtil.SelectedStickerName.
            if (!(StickerUtil.SelectedStickerName == null || StickerUtil.SelectedStickerName.length() <= 0)) {
                // stickerPOsition picks the asset folder: 0 best, 1 stickerone, 2 couple, 3
                // dragan, 4 feathers, 5 heart, 6 strock, 7 heros; any other value falls back to
                // heart.
                if (StickerUtil.stickerPOsition == 0) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "best/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 1) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "stickerone/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 2) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "couple/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 3) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "dragan/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 4) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "feathers/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 5) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "heart/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 6) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "strock/" + StickerUtil.SelectedStickerName);
                } else if (StickerUtil.stickerPOsition == 7) {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "heros/" + StickerUtil.SelectedStickerName);
                } else {
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), "heart/" + StickerUtil.SelectedStickerName);
                }
                addStickerView2();
            }
        }

        if (resultCode == RESULT_OK && requestCode == 5355) {
            Log.e("Data",""+StickerUtil.SelectedStickerName);
                // The background picker also reports its choice in SelectedStickerName, as a file
                // name inside the Background asset folder.
                backgrond = getBitmapFromAsset(this, "Background/"+StickerUtil.SelectedStickerName);
                backgroundimg.setImageBitmap(getBitmapFromAsset(this, "Background/"+StickerUtil.SelectedStickerName));

        }
        if (requestCode == PICK_IMAGE) {
            Log.e("Data","Data"+ data.getData().toString());
        }
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // Both screens using request 1000 hand back their image through this fixed PNG path at
            // the external storage root, which becomes a new sticker.
            StickerBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_holder_vintool_name_art.png");
            addStickerView2();
        }
    }

    /**
     * Wraps StickerBitmap in a new StickerImageView tagged with the selected name, gives it the
     * next global position as its view id and adds it to the shared sticker list and to the frame.
     * Afterwards it clears the selection, so the next picker result must set a new name.
     */
    public void addStickerView2() {
        sticker = new StickerImageView(getApplicationContext());
        BitmapDrawable drawable = null;
        try {
            drawable = new BitmapDrawable(getResources(), StickerBitmap);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        sticker.setImageDrawable(drawable);
        sticker.setOwnerId(StickerUtil.SelectedStickerName);

        // Each new sticker gets the next counter value as its id, so ids keep rising across
        // additions.
        StickerUtil.positions = StickerUtil.positions + 1;
        sticker.setId(StickerUtil.positions);


        StickerUtil.Stricker_list.add(sticker);
        // seekbar_progress runs parallel to Stricker_list: index i holds the opacity of sticker i,
        // starting at 255, fully opaque.
        StickerUtil.seekbar_progress.add(255);
        fl_editor.addView(sticker);
        // view_id 0 means no sticker is selected; the opacity listener then indexes -1, which
        // throws and ends in its "Please Select Sticker!" toast.
        StickerUtil.view_id = 0;
        HideAllBorder();
        StickerUtil.SelectedStickerName = "";
    }

    /**
     * Static, so it works on the shared StickerUtil list and needs no activity instance; it hides
     * the buttons and border of every sticker added so far.
     */
    public static void HideAllBorder() {
        for (StickerImageView view : StickerUtil.Stricker_list) {
            view.hideButtonAndBorder();
        }
    }

    /**
     * Changes the opacity of the selected sticker. StickerUtil.view_id is 1-based, so view_id 2
     * means list index 1, the second sticker, and the progress is also saved into seekbar_progress
     * at that index.
     */
    class TransparencyChangeListener implements SeekBar.OnSeekBarChangeListener {

        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @SuppressLint({"NewApi"})
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // With no stickers it only shows a toast; any failure while indexing, such as
                // view_id 0, shows the same toast from the catch.
                if (StickerUtil.Stricker_list.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                } else {
                    StickerUtil.Stricker_list.get(StickerUtil.view_id-1).setTransparency(progress);
                    StickerUtil.seekbar_progress.set(StickerUtil.view_id-1, Integer.valueOf(progress));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
            }

        }

        public void onStopTrackingTouch(SeekBar arg0) {

        }

    }

}
