/*
 * Runs a text-styling screen: the user types text, picks a font from one of several asset folders,
 * a colour, size and shadow, or fills the glyphs with a gradient or texture image, then saves a
 * snapshot of the styled text as a PNG. onCreate wires every control. Edits are applied to myText,
 * the view inside layoutCustom that gets captured, and mirrored to the textShow preview. Chosen
 * font path, colour and text are also copied into static fields on DemoSticker for other screens
 * to read. The four shadow fields are always passed together to setShadowLayer, so changing one
 * re-applies the others. Saving captures layoutCustom, writes it on a background task, sets
 * RESULT_OK and closes the activity.
 */
package com.seldavik.nailart;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bq.markerseekbar.MarkerSeekBar;
import com.google.android.gms.ads.InterstitialAd;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextStickerViewActivity extends Activity {
    /**
     * Static, so once any instance has run onCreate it holds the application's AssetManager for
     * the rest of the process.
     */
    public static AssetManager am;
    /**
     * Prefix put in front of every entry of gradientUris and textureUris; the item click handlers
     * strip it again before opening the asset.
     */
    String assetPrefix = "assets://";
    private FrameLayout layoutCustom;
    private TextView myText;
    /**
     * Display size in pixels, read once in onCreate; width sets myText's width and, scaled by 3/4,
     * its height.
     */
    private int width, height;
    /**
     * Path returned by savePhoto on the last save, or "" when writing the file failed.
     */
    private String linkSave = "";
    LinearLayout save;
    HorizontalListView mainStyleList;
    /**
     * Last colour picked in either colour dialog or the shadow palette; both dialogs open on it,
     * so a choice in one sets the starting colour of the other.
     */
    int color = 0xffac3342;
    /**
     * Shared by the text-colour list and the shadow-colour list; a tapped list position indexes
     * straight into this array. Some values occur twice, so two positions can give the same
     * colour.
     */
    int[] colorPalette = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528,
            -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922,
            -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699,
            -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
    /**
     * Blur radius passed with every shadow update after the first; the initial setShadowLayer call
     * in onCreate uses radius 0 instead.
     */
    private int txtRadius = 3;
    /**
     * Horizontal and vertical shadow offsets in pixels, each set by one seek bar as progress minus
     * 15.
     */
    private int txtDx = 5;
    private int txtDy = 5;
    /**
     * Shadow colour, set from the shadow palette or the shadow dialog and re-sent with every
     * offset change.
     */
    private int txtColorShadow = 0xff000000;
    private Paint.Join strokeJoin = Paint.Join.MITER;
    /**
     * Asset paths of the fonts now listed, each with its folder prefix such as "fonts/"; positions
     * match the rows of mainStyleList, which the item click handler relies on.
     */
    ArrayList<String> fontnameAll = new ArrayList<>();
    public String[] facebookInterStial = {"YOUR_FB_INTERSTITIAL_ID_1", "YOUR_FB_INTERSTITIAL_ID_2",
            "YOUR_FB_INTERSTITIAL_ID_3", "YOUR_FB_INTERSTITIAL_ID_4",
            "YOUR_FB_INTERSTITIAL_ID_5", "YOUR_FB_INTERSTITIAL_ID_3",
            "YOUR_FB_INTERSTITIAL_ID_6", "YOUR_FB_INTERSTITIAL_ID_7",
            "YOUR_FB_INTERSTITIAL_ID_8"};
    public String[] facebookBanner = {"YOUR_FB_BANNER_ID_1", "YOUR_FB_BANNER_ID_2",
            "YOUR_FB_BANNER_ID_3", "YOUR_FB_BANNER_ID_4",
            "YOUR_FB_BANNER_ID_5", "YOUR_FB_BANNER_ID_6",
            "YOUR_FB_BANNER_ID_7", "YOUR_FB_BANNER_ID_8",
            "YOUR_FB_BANNER_ID_9"};

    ImageView fontone, fonttwo, fontThree, fontFour, fontFive, Fontsix, fontSevan, fonteight;
    ImageView colors, size, shadow, style, gradiant, texture;
    LinearLayout imageLny, backpress;
    LinearLayout sizeLayout, shadowLayout, textStyle, gradiantLayout, textureLayout;
    MarkerSeekBar seekbarx;
    MarkerSeekBar seekbary;
    TextView textShow;
    String[] FontName;
    EditText text;
    ImageView color_ok, colorshadow;

    ImageView back;
    /**
     * Adapter for the gradient strip; it holds gradientUris and is refreshed when an item is
     * tapped.
     */
    private gradian_adapter gradiantAdapter;
    texture_adapter texture_adapter;
    String[] gradientName, textureName;
    private ArrayList<String> texturePaths;
    ArrayList<String> gradientUris, textureUris;
    HorizontalListView textureList;
    private ArrayList<String> gradientPaths;
    ProgressDialog savingProcessing;

    AdRequestHandler adhandler;
    private InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(TextStickerViewActivity.this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_text_sticker_view);

        //admob intrestial
        adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, this, this);
        adhandler.loadrequestIntrestial(getApplicationContext());
        adhandler.requestIntrestial_handler(this);

        //admob native
        LinearLayout layoutadview = findViewById(R.id.fl_adplaceholder);
        AdRequestHandler.NativeAdmobtxt(this, AdsIds.AdmobNative5, layoutadview);

        layoutCustom = findViewById(R.id.layout_view);
        textShow = findViewById(R.id.textShow);
        imageLny = findViewById(R.id.imageLny);
        sizeLayout = findViewById(R.id.sizeLayout);
        textStyle = findViewById(R.id.textStyle);
        shadowLayout = findViewById(R.id.shadowLayout);
        gradiantLayout = findViewById(R.id.gradiantLayout);
        textureLayout = findViewById(R.id.textureLayout);

        colors = findViewById(R.id.color);
        size = findViewById(R.id.size);
        shadow = findViewById(R.id.shadow);
        style = findViewById(R.id.style);
        gradiant = findViewById(R.id.gradiant);
        texture = findViewById(R.id.texture);

        fontone = findViewById(R.id.fontone);
        fonttwo = findViewById(R.id.fonttwo);
        fontThree = findViewById(R.id.fontThree);
        fontFour = findViewById(R.id.fontFour);
        fontFive = findViewById(R.id.fontFive);
        Fontsix = findViewById(R.id.Fontsix);
        fontSevan = findViewById(R.id.fontSevan);
        fonteight = findViewById(R.id.fonteight);
        mainStyleList = findViewById(R.id.listview);
        // Each of the eight category buttons does the same three steps: show its own pressed
        // drawable and reset the other seven, refill fontnameAll from one asset folder, then set a
        // fresh adapter. The list is cleared before the folder is listed, so if listing throws the
        // adapter is built over an empty list.
        fontone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one_press);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    // Cleared and refilled in place rather than replaced, because the item click
                    // listener reads this same list object by position.
                    fontnameAll.clear();
                    FontName = getImage("3D");

                    for (int i = 0; i < FontName.length; i++) {
                        // AssetManager.list returns bare file names, so the folder is prefixed to
                        // make a path Typeface.createFromAsset can open, e.g. "3D/" + "a.ttf"
                        // gives "3D/a.ttf".
                        fontnameAll.add("3D/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        fonttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two_press);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    fontnameAll.clear();
                    FontName = getImage("Art Deco");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Art Deco/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        fontThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three_press);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    fontnameAll.clear();
                    FontName = getImage("Antiques");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Antiques/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        fontFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four_press);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);
                try {
                    fontnameAll.clear();
                    FontName = getImage("Broken");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Broken/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        fontFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five_press);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    fontnameAll.clear();
                    FontName = getImage("Brush");
                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Brush/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        Fontsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six_press);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    fontnameAll.clear();
                    FontName = getImage("Cool");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Cool/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        fontSevan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven_press);
                fonteight.setBackgroundResource(R.drawable.font_eight);

                try {
                    fontnameAll.clear();
                    FontName = getImage("Holiday");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("Holiday/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });

        // Set after the category listeners are created but before any of them can run, since
        // clicks only arrive after onCreate returns.
        am = getApplicationContext().getAssets();

        fonteight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontone.setBackgroundResource(R.drawable.font_one);
                fonttwo.setBackgroundResource(R.drawable.font_two);
                fontThree.setBackgroundResource(R.drawable.font_three);
                fontFour.setBackgroundResource(R.drawable.font_four);
                fontFive.setBackgroundResource(R.drawable.font_five);
                Fontsix.setBackgroundResource(R.drawable.font_six);
                fontSevan.setBackgroundResource(R.drawable.font_seven);
                fonteight.setBackgroundResource(R.drawable.font_eight_press);

                try {
                    fontnameAll.clear();
                    FontName = getImage("fonts");

                    for (int i = 0; i < FontName.length; i++) {
                        fontnameAll.add("fonts/" + FontName[i]);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
                mainStyleList.setAdapter(fontLoadAdapter);
            }
        });


        // Fills the initial list from "fonts", the same folder the eighth button uses, but without
        // changing any button backgrounds.
        try {
            FontName = getImage("fonts");

            for (int i = 0; i < FontName.length; i++) {
                fontnameAll.add("fonts/" + FontName[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        mainStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                // Position indexes fontnameAll, which holds the folder-prefixed asset path, so the
                // typeface is loaded directly from it.
                Typeface tf = Typeface.createFromAsset(getAssets(), fontnameAll.get(position));

                // The chosen font path is published for other screens; it is the path string, not
                // the Typeface.
                DemoSticker.textStyleFromTextActivity = fontnameAll.get(position);
                myText.setTypeface(tf);
                textShow.setTypeface(tf);
            }
        });

        FocusandFilterFontAdapter fontLoadAdapter = new FocusandFilterFontAdapter(getApplicationContext(), fontnameAll);
        mainStyleList.setAdapter(fontLoadAdapter);

        backpress = findViewById(R.id.backpress);
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each of the six tab buttons shows exactly one panel, hides the other five and swaps its
        // own icon to the pressed drawable while resetting the rest. The same pattern repeats
        // below for size, shadow, style, gradient and texture.
        colors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageLny.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                gradiantLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);

                colors.setBackgroundResource(R.drawable.color_press);
                size.setBackgroundResource(R.drawable.textsize);
                shadow.setBackgroundResource(R.drawable.shadow);
                style.setBackgroundResource(R.drawable.textstyle);
                gradiant.setBackgroundResource(R.drawable.gradient);
                texture.setBackgroundResource(R.drawable.texture);

            }
        });

        // Shows only the size panel, which holds the text size seek bar.
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLny.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.VISIBLE);
                textStyle.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                gradiantLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);


                colors.setBackgroundResource(R.drawable.color);
                size.setBackgroundResource(R.drawable.textsize_press);
                shadow.setBackgroundResource(R.drawable.shadow);
                style.setBackgroundResource(R.drawable.textstyle);
                gradiant.setBackgroundResource(R.drawable.gradient);
                texture.setBackgroundResource(R.drawable.texture);

            }
        });

        // Shows only the shadow panel with its colour list and two offset seek bars.
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLny.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.VISIBLE);
                gradiantLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);

                colors.setBackgroundResource(R.drawable.color);
                size.setBackgroundResource(R.drawable.textsize);
                shadow.setBackgroundResource(R.drawable.shadow_press);
                style.setBackgroundResource(R.drawable.textstyle);
                gradiant.setBackgroundResource(R.drawable.gradient);
                texture.setBackgroundResource(R.drawable.texture);
            }
        });

        style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLny.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                gradiantLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.GONE);

                colors.setBackgroundResource(R.drawable.color);
                size.setBackgroundResource(R.drawable.textsize);
                shadow.setBackgroundResource(R.drawable.shadow);
                style.setBackgroundResource(R.drawable.textstyle_press);
                gradiant.setBackgroundResource(R.drawable.gradient);
                texture.setBackgroundResource(R.drawable.texture);
            }
        });

        // Shows only the gradient panel; picking an item there fills the glyphs with that image.
        gradiant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLny.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                gradiantLayout.setVisibility(View.VISIBLE);
                textureLayout.setVisibility(View.GONE);

                colors.setBackgroundResource(R.drawable.color);
                size.setBackgroundResource(R.drawable.textsize);
                shadow.setBackgroundResource(R.drawable.shadow);
                style.setBackgroundResource(R.drawable.textstyle);
                gradiant.setBackgroundResource(R.drawable.gradient_press);
                texture.setBackgroundResource(R.drawable.texture);
            }
        });

        // Shows only the texture panel, which works like the gradient panel but reads the
        // "textture" folder.
        texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLny.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                textStyle.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                gradiantLayout.setVisibility(View.GONE);
                textureLayout.setVisibility(View.VISIBLE);

                colors.setBackgroundResource(R.drawable.color);
                size.setBackgroundResource(R.drawable.textsize);
                shadow.setBackgroundResource(R.drawable.shadow);
                style.setBackgroundResource(R.drawable.textstyle);
                gradiant.setBackgroundResource(R.drawable.gradient);
                texture.setBackgroundResource(R.drawable.texture_press);
            }
        });

        // The bar with id seekbarx drives the vertical offset txtDy through ShadowYListener, and
        // the bar with id seekbary drives txtDx through ShadowXListener.
        seekbarx = findViewById(R.id.seekbarx);
        seekbarx.setOnSeekBarChangeListener(new ShadowYListener());

        seekbary = findViewById(R.id.seekbary);
        seekbary.setOnSeekBarChangeListener(new ShadowXListener());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        // myText is the view that gets saved; textShow only mirrors its text, font and colour. Its
        // box is width by width*3/4, so on a 1080-pixel-wide display it is 1080 by 810.
        myText = new TextView(this);
        myText.setText("Your Name");
        myText.setTextSize(40);
        myText.setTextColor(Color.BLACK);
        myText.setGravity(Gravity.CENTER);
        // Default font, shown until a row in the font list is tapped.
        myText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_ori_30.otf"));
        // A radius of 0 makes Android remove the shadow layer, so no shadow shows until a shadow
        // control calls setShadowLayer again with txtRadius 3.
        myText.setShadowLayer(0, 5, 5, Color.BLACK);
        myText.setLayoutParams(new ActionBar.LayoutParams(width, width * 3 / 4));
        myText.setGravity(Gravity.CENTER);
        layoutCustom.addView(myText);

        new StringBuilder();
        gradientPaths = new ArrayList<>();

        try {
            gradientName = getImage("gradiant");
        } catch (IOException e) {
            e.printStackTrace();
        }

        gradientPaths = new ArrayList<String>();
        // If listing the folder threw, gradientName is still null when this loop runs.
        for (String fName : gradientName) {
            // Joins the folder and bare file name, e.g. "gradiant" + "/" + "g1.png".
            String fullName = "gradiant" + File.separator + fName;

            gradientPaths.add(fullName);

            System.out.println("data:" + fullName);

        }


        // data and its single assetPrefix entry are built but never handed to any adapter here.
        ArrayList<String> data = new ArrayList<String>();

        data.add(assetPrefix);

        gradientUris = new ArrayList<String>();

        for (int j = 0; j < gradientPaths.size(); j++) {

            gradientUris.add(assetPrefix + gradientPaths.get(j));
        }


        HorizontalListView gradiantlist = findViewById(R.id.gradiantList);
        gradiantAdapter = new gradian_adapter(gradientUris, this);
        gradiantlist.setAdapter(gradiantAdapter);

        gradiantlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                if (myText != null) {
                    String img = gradientUris.get(position);

                    gradiantAdapter.notifyDataSetChanged();
                    Drawable drawable = null;
                    try {
                        InputStream inputStream = getAssets().open("gradiant/" + img.replace("assets://gradiant/", ""));
                        drawable = Drawable.createFromStream(inputStream, null);
                        inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // BitmapDrawable is unwrapped directly; any other drawable type is rendered
                    // into a new ARGB_8888 bitmap at its intrinsic size.
                    Bitmap bitmap = convertDrawableToBitmap(drawable);

                    // REPEAT on both axes tiles the image across the whole text, so glyphs larger
                    // than the image still get filled.
                    Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    myText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The shader stays on myText's paint until another gradient or texture
                    // replaces it; nothing in this class clears it, and with a shader set the
                    // paint fills glyphs from the image rather than the flat text colour.
                    myText.getPaint().setShader(shader);

                } else {


                    Toast.makeText(getApplicationContext(), "First select Text !", Toast.LENGTH_LONG).show();

                }

            }
        });

        try {
            // Folder name is used as spelled; the texture click handler opens files under the same
            // name.
            textureName = getImage("textture");
        } catch (IOException e) {
            e.printStackTrace();
        }

        texturePaths = new ArrayList<String>();
        for (String fName : textureName) {
            String fullName = "textture" + File.separator + fName;

            texturePaths.add(fullName);

            System.out.println("data:" + fullName);

        }


        textureUris = new ArrayList<String>();

        for (int j = 0; j < texturePaths.size(); j++) {

            textureUris.add(assetPrefix + texturePaths.get(j));
        }


        textureList = findViewById(R.id.textureList);
        texture_adapter = new texture_adapter(textureUris, this);
        textureList.setAdapter(texture_adapter);

        textureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                if (myText != null) {


                    String img = textureUris.get(position);

                    texture_adapter.notifyDataSetChanged();
                    Drawable drawable = null;
                    try {
                        InputStream inputStream = getAssets().open("textture/" + img.replace("assets://textture/", ""));
                        drawable = Drawable.createFromStream(inputStream, null);
                        inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = convertDrawableToBitmap(drawable);

                    Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    myText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    myText.getPaint().setShader(shader);

                } else {


                    Toast.makeText(getApplicationContext(), "First select Text !", Toast.LENGTH_LONG).show();

                }

            }
        });

        back = findViewById(R.id.back);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int h = displaymetrics.heightPixels;
        int w = displaymetrics.widthPixels;
        // Makes back a square as wide as the screen, e.g. 1080 by 1080 on a 1080-pixel-wide
        // display; h is read but only w is used.
        back.setLayoutParams(new FrameLayout.LayoutParams(w, w));

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //admob intrestial
                if (DemoSticker.Counterds == AdsIds.adsCounter) {
                    adhandler.showInterstitial();
                    DemoSticker.Counterds = 0;
                } else {
                    DemoSticker.Counterds++;
                }


                // The bitmap is captured here on the UI thread, before the task starts, so it
                // reflects the layout at the moment of the press.
                new SaveThread(UtilForBitmap.getBitmapFromView(layoutCustom), true).execute();
            }
        });

        text = findViewById(R.id.text);
        text.setHint("Enter your text here");
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the whole current text to both views on every change, so deleting
                // everything leaves both blank; the hint only shows on the EditText.
                myText.setText(text.getText().toString());
                textShow.setText(text.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        color_ok = findViewById(R.id.color_ok);
        color_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means the picker offers no alpha control.
                openDialog(false);
            }
        });

        colorshadow = findViewById(R.id.colorshadow);
        colorshadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogShadow(false);
            }
        });

        HorizontalListView textColorList = findViewById(R.id.color_list_shadow);
        // Both palette strips use the same colorData adapter over colorPalette, so positions line
        // up with array indexes.
        textColorList.setAdapter(new colorData(getApplicationContext(), colorPalette));
        textColorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public String hex;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                // Every value in colorPalette is negative, so the alpha byte is set and toHexString
                // always yields exactly 8 digits. For example -1 becomes "ffffffff", which parses
                // as opaque white. A value with a zero top byte would give fewer digits and a
                // different colour.
                hex = Integer.toHexString(colorPalette[position]);

                myText.setTextColor(Color.parseColor("#" + hex));
                // The raw int is published unchanged for other screens to read.
                DemoSticker.textColorFromTextActivity = colorPalette[position];
                textShow.setTextColor(Color.parseColor("#" + hex));

            }
        });

        HorizontalListView shadowColorList = findViewById(R.id.color_list_shadows);
        shadowColorList.setAdapter(new colorData(getApplicationContext(), colorPalette));
        shadowColorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public String hex;

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // Stored in color as well, so the next dialog opens on this palette colour.
                color = colorPalette[position];
                // Formatting as eight hex digits and parsing again gives back the same int, e.g.
                // -1 gives "#ffffffff" and parses to -1.
                txtColorShadow = Color.parseColor(String.format("#%08x", color));
                myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
            }
        });

        // Progress is passed straight to setTextSize, whose int overload uses scaled pixels, so 0
        // shrinks the text to nothing.
        SeekBar textSizeSeekBar = findViewById(R.id.seekksize);
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns a Bitmap usable by BitmapShader. A BitmapDrawable hands back its own bitmap; any
     * other drawable is drawn into a new ARGB_8888 bitmap the size of its intrinsic width and
     * height, with bounds set to the full canvas so it fills it.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
        Bitmap bmp = null;

        if (drawable instanceof BitmapDrawable){
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            return bmpDrawable.getBitmap();
        }else{
            bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas  canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

        }

        return bmp;
    }

    /**
     * Lists the entries of one asset folder by bare name; callers prefix the folder themselves. An
     * IOException from the AssetManager is passed on to the caller.
     */
    private String[] getImage(String folder) throws IOException {
        AssetManager assetManager = getAssets();

        return assetManager.list(folder);
    }

    /**
     * Opens a colour picker on the shared color. On OK it stores the pick in color and
     * txtColorShadow and re-applies the shadow with the current radius and offsets; cancel changes
     * nothing.
     */
    void openDialogShadow(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                TextStickerViewActivity.this.color = color;
                txtColorShadow = Color.parseColor(String.format("#%08x", color));
                myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Opens a colour picker for the text itself, starting from the shared color. On OK it updates
     * color, both views and the published colour; cancel changes nothing.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                TextStickerViewActivity.this.color = color;
                // The "%08x" round trip keeps the full int, alpha byte included, since a negative
                // int prints as its eight-digit two's-complement hex.
                myText.setTextColor(Color.parseColor(String.format("#%08x", color)));
                DemoSticker.textColorFromTextActivity = color;

                textShow.setTextColor(Color.parseColor(String.format("#%08x", color)));
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }


    /**
     * Fixed 38-row adapter whose row n shows the asset "ThumbFrame/font_n.png", so thumbnails must
     * exist for indexes 0 to 37. Each image view's id is set to its row position; getItem returns
     * null and getItemId returns 0 for every row.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is never reused.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_xml, null);

            ImageView im = itemView.findViewById(R.id.imageFrame);
            im.setImageBitmap(UtilForBitmap.getBitmapFromAsset(TextStickerViewActivity.this,
                    "ThumbFrame/font_" + position + ".png"));
            im.setId(position);
            return itemView;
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
        public int getCount() {
            return 38;
        }
    };

    /**
     * Writes the bitmap as a PNG to one fixed file name at the root of external storage, so each
     * save overwrites the previous one. Returns the file path after asking the media scanner to
     * index it, or "" if opening, compressing or closing the stream throws. For PNG the quality
     * argument 100 has no effect, since the format is lossless.
     */
    public String savePhoto(Bitmap bitmap) {
        File pictureFile = new File(Environment.getExternalStorageDirectory(), "/temporary_holder_vintool_name_art.png");
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                scanPhoto(pictureFile.toString());
                return pictureFile.toString();
            } catch (Exception error) {
                error.printStackTrace();
                // Closes the stream when compress or flush fails; an exception from this close is
                // caught by the outer handler, and "" is returned either way.
                fos.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return "";
    }

    MediaScannerConnection msConn;

    /**
     * Connects to the media scanner; once connected it scans the one file, and when the scan
     * completes it disconnects. The callbacks read the msConn field, so they act on the connection
     * stored there when they run.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        msConn.connect();
    }

    /**
     * doInBackground writes the captured picture (read by the request-1000 callers) and copies the
     * shown text into DemoSticker.TextName (read by the quotes editor). onPostExecute returns
     * RESULT_OK and closes the screen.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;

        /**
         * Shows the "Saving.." dialog as soon as the task is built, on the thread that builds it,
         * which is the UI thread in the save click handler.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(TextStickerViewActivity.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // savePhoto runs here, off the UI thread, because compressing and writing the PNG can
            // take time.
            linkSave = savePhoto(bitmap);
            DemoSticker.TextName = textShow.getText().toString();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the dialog and finishes even when savePhoto returned "", so the caller
            // gets RESULT_OK whether or not the file was written.
            savingProcessing.dismiss();
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Maps the size bar's progress directly to myText's text size in scaled pixels; textShow keeps
     * its own size.
     */
    class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            myText.setTextSize(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ShadowYListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Each change rebuilds the whole shadow from the four fields. For example progress 20
         * gives txtDy 5 and progress 10 gives -5, so the shadow moves above the text.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // shift so the middle of the bar means no offset
            txtDy = progress - 15;
            myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ShadowXListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Sets the horizontal offset the same way, e.g. progress 18 gives txtDx 3, then re-applies
         * the shadow with the current radius, vertical offset and colour.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // shift so the middle of the bar means no offset
            txtDx = progress - 15;
            myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


}
