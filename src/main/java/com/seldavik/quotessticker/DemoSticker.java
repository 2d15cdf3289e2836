/*
 * Runs one editing screen where the user builds an image from a background, movable text boxes,
 * image stickers and a pattern-brush drawing layer, then saves the result as a JPEG. Text boxes
 * (AutofitTextRel) and stickers are children of fl_editor, and the text styling controls act on
 * the selected text: the first AutofitTextRel child whose border is visible, after which each loop
 * stops. Pickers for backgrounds, stickers, quotes, text and gradients are other activities
 * started with request codes, and onActivityResult applies what they return, partly through static
 * fields of StickerUtil, AdsIds and this class. The views and animations that the static helpers
 * use are static fields too, so onCreate must run init, setBg and drawingView before any helper or
 * touch callback reaches them. Saving hides borders and panels, captures fl_editor as a bitmap,
 * crops its transparent margins and writes the file in SaveThread.
 */
package com.seldavik.quotessticker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bq.markerseekbar.MarkerSeekBar;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.ImagePick.ImagePickerActivity.GalleryActivity;
import com.seldavik.ImagePick.modelForImagePicker.Image;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.BackgroundSelect;
import com.seldavik.nailart.FocusandFilterFontAdapter;
import com.seldavik.nailart.GradiantColorActivity;
import com.seldavik.nailart.HorizontalListView;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.StarterAcctivity;
import com.seldavik.nailart.StickerViewActivity;
import com.seldavik.nailart.TextStickerViewActivity;
import com.seldavik.nailart.UtilForBitmap;
import com.seldavik.nailart.colorData;
import com.seldavik.nailart.gradian_adapter;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.nailart.texture_adapter;
import com.seldavik.quotessticker.colorpicker.LineColorPicker;
import com.seldavik.quotessticker.colorpicker.OnColorChangedListener;
import com.seldavik.view.DrawingView;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The three listener roles split the input: onClick dispatches on view id, onProgressChanged on
 * seek bar id, and the AutofitTextRel touch, rotate and scale callbacks all funnel into touchDown,
 * touchMove and touchUp.
 */
public class DemoSticker extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AutofitTextRel.TouchEventListener {
    /**
     * Asset paths relative to the assets root. The same array backs both the font grid and the
     * focus-and-filter list, so a list position is an index into this array and reordering it
     * changes what every position loads.
     */
    static String[] fonts = {"focus/1.ttf",
            "focus/10.ttf",
            "focus/11.ttf",
            "focus/12.ttf",
            "focus/13.ttf",
            "focus/14.ttf",
            "focus/15.otf",
            "focus/16.ttf",
            "focus/17.ttf",
            "focus/18.ttf",
            "focus/19.ttf",
            "focus/2.ttf",
            "focus/20.ttf",
            "focus/21.ttf",
            "focus/22.ttf",
            "focus/23.ttf",
            "focus/24.ttf",
            "focus/25.ttf",
            "focus/26.ttf",
            "focus/27.ttf",
            "focus/28.ttf",
            "focus/29.ttf",
            "focus/3.ttf",
            "focus/30.ttf",
            "focus/31.otf",
            "focus/32.ttf",
            "focus/33.ttf",
            "focus/34.ttf",
            "focus/35.ttf",
            "focus/4.ttf",
            "focus/5.ttf",
            "focus/6.ttf",
            "focus/7.ttf",
            "focus/8.ttf",
            "focus/9.ttf",

            "Holiday/MetalMacabre.ttf",
            "Holiday/PWHappyNewYear.ttf",
            "Holiday/bonnet.ttf",
            "Holiday/christmaslightsindoor.ttf",
            "Holiday/fontrstc.ttf",
            "Holiday/hallmt.ttf",
            "Holiday/halloween_bats.ttf",
            "Holiday/halls.ttf",
            "Holiday/xlights.ttf",

            "3D/0629____.TTF",
            "3D/11S0BLTO.TTF",
            "3D/3dlet.ttf",
            "3D/Disco3.ttf",
            "3D/Embossed Germanica.ttf",
            "3D/GMEXShad.TTF",
            "3D/LMS Lance's Letter Blocks.ttf",
            "3D/MobileFont.ttf",
            "3D/akka.ttf",
            "3D/crackman.ttf",
            "Antiques/AMBRM___.TTF",
            "Antiques/COD_____.TTF",
            "Antiques/Chipperb.ttf",
            "Antiques/adks____.ttf",
            "Antiques/badacid.ttf",
            "Antiques/bdrenais.ttf",
            "Antiques/cather.ttf",
            "Antiques/china.ttf",
            "Antiques/dorcla.ttf",
            "Antiques/edda.ttf",
            "Art Deco/10.12-4_.TTF",
            "Art Deco/CABEC___.TTF",
            "Art Deco/GRENADIE.TTF",
            "Art Deco/IronButterfly HM.ttf",
            "Art Deco/Krome normal.ttf",
            "Art Deco/LITTLELO.TTF",
            "Art Deco/dbbrnms.ttf",
            "Art Deco/digitall.ttf",
            "Art Deco/ketamine.ttf",
            "Art Deco/maharlik.ttf",
            "Broken/1stGrade.ttf",
            "Broken/AFTED___.TTF",
            "Broken/BAILANDO.TTF",
            "Broken/BLASPHEM.TTF",
            "Broken/BREAB___.TTF",
            "Broken/Civilian.ttf",
            "Broken/astonish.ttf",
            "Broken/bluehigl.ttf",
            "Broken/cenobyte.ttf",
            "Broken/chics.ttf",
            "Brush/ARTBRUSH.TTF",
            "Brush/FISHBOWL.TTF",
            "Brush/Friday13 Bonus NFI.otf",
            "Brush/a Theme for murder.ttf",
            "Brush/bair.ttf",
            "Brush/baloney.ttf",
            "Brush/bazooka.ttf",
            "Brush/billbrg.ttf",
            "Brush/feltmark.ttf",
            "Brush/gooddogcool.ttf",
            "Calligraphy/BLACCM__.TTF",
            "Calligraphy/CHOPS___.TTF",
            "Calligraphy/CIGNOMF_.TTF",
            "Calligraphy/DAD_____.TTF",
            "Calligraphy/argos.ttf",
            "Calligraphy/brigadom.ttf",
            "Calligraphy/brigadow.ttf",
            "Calligraphy/calligr0.ttf",
            "Calligraphy/chancur.ttf",
            "Calligraphy/chric.ttf",
            "Cool/Against Myself.ttf",
            "Cool/DeiGrat.ttf",
            "Cool/cherl.ttf",
            "Cool/chp-fire.ttf",
            "Cool/crazy Writerz.ttf",
            "Cool/diner.ttf",
            "Cool/flower1.TTF",
            "Cool/og.ttf",
            "fonts/font_ori_1.ttf",
            "fonts/font_ori_10.otf",
            "fonts/font_ori_11.ttf",
            "fonts/font_ori_13.otf",
            "fonts/font_ori_14.otf",
            "fonts/font_ori_16.otf",
            "fonts/font_ori_17.otf",
            "fonts/font_ori_2.otf",
            "fonts/font_ori_20.otf",
            "fonts/font_ori_21.otf",
            "fonts/font_ori_23.otf",
            "fonts/font_ori_24.otf",
            "fonts/font_ori_25.otf",
            "fonts/font_ori_26.otf",
            "fonts/font_ori_27.otf",
            "fonts/font_ori_28.otf",
            "fonts/font_ori_29.otf",
            "fonts/font_ori_3.ttf",
            "fonts/font_ori_30.otf",
            "fonts/font_ori_31.ttf",
            "fonts/font_ori_32.otf",
            "fonts/font_ori_35.otf",
            "fonts/font_ori_36.otf",
            "fonts/font_ori_37.otf",
            "fonts/font_ori_6.otf",
            "fonts/font_ori_7.ttf"};

    /**
     * Kept as a field because the scanner callbacks in scanPhoto need the same connection object
     * to call scanFile and then disconnect.
     */
    MediaScannerConnection msConn;
    /**
     * Created and shown in the SaveThread constructor and dismissed in its onPostExecute.
     */
    ProgressDialog savingProcessing;
    SharedPreferences sharedpreferences;
    /**
     * Font grid adapter; its setSelected position marks which font cell is highlighted.
     */
    private FontAdapterQuotes adapter;
    /**
     * Static so removeImageViewControll can hide it. touchDown shows it, touchUp and onDelete hide
     * it, and setCenterValues tells it which centre lines to mark.
     */
    private static GuidelineImageView guideline;
    /**
     * These flags belong to the screen rather than to any one text. setTextBold and setTextItalic
     * read both to pick the combined Typeface, and they flip only when a selected text exists.
     */
    private boolean isBoldSelected, isAllCaps;
    private boolean isItalicSelected;
    boolean isDesignChanged;
    /**
     * Its range is set in drawingView from maxx, minn and step.
     */
    SeekBar pen_seek;
    private SeekBar resize_EraseSeek;
    private SeekBar seek_penOpacity;
    public SeekBar seekBar3;
    public SeekBar seekBar_shadow;
    public SeekBar seekBarStroke;
    private SeekBar seekBarLineSpacing;
    private SeekBar seekBarCharSpacing;

    /**
     * widthPixels and heightPixels are filled only by setBg when no background was preselected,
     * where the width sizes a square editor.
     */
    int widthPixels;
    int heightPixels;
    LinearLayout.LayoutParams editorParams;

    /**
     * Static copy of the current asset background, decoded separately from the bitmap given to
     * backgroundimg.
     */
    static Bitmap backgrond;
    @SuppressLint("StaticFieldLeak")
    static RelativeLayout fl_editor;
    MarkerSeekBar seekbary;
    ArrayList<String> textureUris = new ArrayList<>();
    /**
     * Property panels of the text editor. Each tab case in onClick makes one of them visible and
     * hides all the others.
     */
    LinearLayout bgShow, bgStyle, fontsShow, gradiantshow, Textureshow, colorShow, sadowShow, StrokeShow, FocusAndFilterShow, controlsShow;
    TexttBgAdapter adaptor_txtBg;
    /**
     * Last progress of the erase seek bar, stored statically.
     */
    public static int erase_progress;

    @SuppressLint("StaticFieldLeak")
    private static LinearLayout lay_textEdit;
    @SuppressLint("StaticFieldLeak")
    static RelativeLayout lay_TextMain;
    RelativeLayout lay_StkrMain;
    private SeekBar verticalSeekBar;
    String[] gradientName;
    String[] textureName;
    /**
     * Both animations are created in drawingView and used by the static show and hide helpers, so
     * those helpers must not run before drawingView.
     */
    private static Animation animSlideDown;
    private static Animation animSlideUp;
    /**
     * True only after the decorate button is tapped; hideShowDecorateView does nothing while it is
     * false, and most other actions reset it to false.
     */
    public static boolean checkDecorateView;
    /**
     * Passed to every setTextInfo and getTextInfo call on text boxes, except setTextInfoDemo in
     * the edit dialog, which gets true directly.
     */
    public static boolean withMarin = true;

    /**
     * TextName, textStyleFromTextActivity and textColorFromTextActivity are a static handoff from
     * the text activity. The text buttons clear style and colour before launching it, and result
     * code 2000 reads TextName into AddTextSticker.
     */
    public static String TextName = "";
    public static String textStyleFromTextActivity = "";
    public static int textColorFromTextActivity;

    /**
     * Counts decorate taps between interstitials. With adsCounter equal to 3, taps one to three
     * raise it to 3 and the fourth tap shows the ad and resets it to 0, so an ad appears every
     * adsCounter + 1 taps.
     */
    public static int Counterds;

    private ImageView ColorBackground;
    ImageView backgroundimg;
    LinearLayout back, gallery_click, text_click, background_click, decorateClick, sticker_click, backgroundcolor_click, focus_click, quotes;
    @SuppressLint("StaticFieldLeak")
    static LinearLayout decorateLayout;
    @SuppressLint("StaticFieldLeak")
    static LinearLayout opacityView;

    ImageView quates;
    ImageView addsticker, addgallarybg, addwallpaper, addtexteditor, focusFilter;
    LinearLayout next;
    private StickerImageView sticker;
    private LineColorPicker pickerBg, shadowPickerColor;
    private LineColorPicker horizontalPicker;
    @SuppressLint("StaticFieldLeak")
    static DrawingView drawView;
    AdRequestHandler adhandler;
    /**
     * Holds the text alpha seek bar value; touchUp treats 0 as not set.
     */
    private int lastTextAlpha;
    private int PICK_IMAGE = 10000;
    /**
     * Written by SaveThread.doInBackground and read in onPostExecute; an empty string means the
     * save failed.
     */
    private String linkSave = "";
    /**
     * Font for texts created by AddTextSticker and the edit dialog when no other style is passed;
     * setTextFonts keeps it at the last font picked in the grid.
     */
    String fontName = "AvenirLTStd-Black.otf";
    LinearLayout lay_dupliText;
    /**
     * Drives sticker transparency from the seekbary bar rather than going through
     * onProgressChanged.
     */
    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new StickerAlphaListener();
    /**
     * maxx, minn and step define the pen bar: its max is (10 - 4) / 1 = 6, and onProgressChanged
     * turns progress into a brush size.
     */
    int maxx = 10;
    int minn = 4;

    /**
     * Brush bitmaps for the current pattern; setBitmapDraw clears and refills this same list
     * before handing it to the drawing layer.
     */
    ArrayList<Bitmap> arr_btm = new ArrayList<>();
    /**
     * The 25 pattern tiles, filled and given click listeners in drawingView.
     */
    private View[] layArrPattern = new View[25];
    int step = 1;
    String logTag = "Selected id:";
    /**
     * While empty, setBitmapDraw adds no fix drawables to a pattern set.
     */
    String fixFlag = "";
    /**
     * tAlpha through rotation mirror the last touched text. touchDown copies them from that text,
     * the seek bars and pickers update them, and the edit dialog uses them to style a newly
     * created text. A bgDrawable of "0" means the text background is a colour rather than a
     * drawable.
     */
    int tAlpha = 100;
    int shadowProg = 0;
    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    int bgAlpha = 0;
    float rotation = 0;
    /**
     * Drawable names for text backgrounds, in the order TexttBgAdapter shows them; a clicked
     * position indexes this array.
     */
    String[] imageId = {"bgtxt1",
            "bgtxt2",
            "bgtxt3",
            "bgtxt4",
            "bgtxt5",
            "bgtxt6",
            "bgtxt7",
            "bgtxt8",
            "bgtxt9",
            "bgtxt10",
            "bgtxt11",
            "bgtxt12",
            "bgtxt13",
            "bgtxt14",
            "bgtxt15",
            "bgtxt16",
            "bgtxt17",
            "bgtxt18",
            "bgtxt19",
            "bgtxt20",
            "bgtxt21",
            "bgtxt22",
            "bgtxt23",
            "bgtxt24"};
    /**
     * Set by a double tap while its edit dialog is open; closing the dialog clears it.
     */
    boolean editMode = false;
    int shadowColor = Color.BLACK;
    /**
     * Seeds both openDialog and openDialogShadow, and openDialog stores the last background colour
     * chosen here.
     */
    int color = 0xffac3342;

    /**
     * Set by onActivityResult just before addStickerView2 reads it.
     */
    private Bitmap StickerBitmap;
    /**
     * Static asset manager, assigned in onCreate before init runs.
     */
    public static AssetManager am;
    private int REQUEST_CODE_PICKER = 200;
    /**
     * Passed to the gallery as the current selection and replaced by the list it returns.
     */
    private ArrayList<Image> images = new ArrayList<>();

    public String[] facebookInterStial = {"asdasd", "sad", "asd"};
    public String[] facebookBanner = {
            "asdasd",
            "asd",
            "asdasdsa"};
    /**
     * The ten property tabs; setSelected highlights the one matching an id and resets the rest.
     */
    private View[] layArr = new View[10];
    String defaultColorHex = "#ffffff";
    /**
     * Text colour for texts created by the edit dialog; updateColor sets it only when a text is
     * selected.
     */
    int tColor;
    /**
     * Start colour of the text colour dialog and of the horizontal picker; updateColor keeps it at
     * the last colour applied.
     */
    int textColorSet = Color.parseColor(defaultColorHex);
    /**
     * initialInterval and normalInterval are handed to every arrow button's RepeatListener as its
     * first and its following delays.
     */
    int initialInterval = 200;
    /**
     * 29 colours shared by the text, shadow and background pickers; index 5 is "#000000", the
     * default for the shadow and background pickers.
     */
    String[] pallete = {
            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f",
            "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc",
            "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"
    };
    int normalInterval = 25;
    /**
     * Prefix added to asset paths for the gradient and texture adapters; the click handlers remove
     * it again before opening the asset.
     */
    String assetPrefix = "assets://";
    ArrayList<String> gradientUris;
    /**
     * 36 packed ARGB ints written as signed decimals; a position in the stroke colour list indexes
     * this array directly.
     */
    int[] strokeColors = {
            -14521120, -1092784, -1294214, -5552196,
            -12627531, -14575885, -10011977, -14273992,
            -8825528, -16611119, -16742021, -16757440,
            -13154481, -10453621, -16728876, -12434878,
            -10354454, -11922292, -6381922, -8825528,
            -2937041, -12756226, -12232092, -14983648,
            -37120, -10011977, -8708190, -16725933,
            -16540699, -720809, -769226, -16742021,
            -2818048, -16752540, -14606047, -16728155};
    /**
     * Starts at 2, matching the progress init gives the stroke bar, and is updated whenever the
     * stroke bar changes a selected text.
     */
    int strokewodth = 2;
    int strokeColor = Color.parseColor("#000000");
    /**
     * Cleared on every touch up and set by a runnable posted after a touch down, so it stays false
     * until the queued message runs.
     */
    boolean checkTouchContinue = false;

    /**
     * Requires drawingView to have filled all 25 tiles; a null entry would throw on getId. The
     * tile with the matching id gets the theme colour and every other tile turns transparent.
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

    private void setBitmapDraw(String prefix, int count, String fix) {

        // Cleared first so the previous pattern's bitmaps do not stay in the brush set.
        arr_btm.clear();
        for (int i = 0; i < count; i++) {

            // Resource names are the prefix plus a 1-based index, so prefix "a" with count 4 loads
            // a1 to a4.
            arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(prefix + "" + (i + 1), "drawable", getPackageName())));
        }

        // A non-empty fix adds two more drawables after the pattern set.
        if (!fix.equals("")) {
            for (int i = 0; i < 2; i++) {
                arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + "" + (i + 1), "drawable", getPackageName())));
            }
        }
        // The whole refilled list is handed over only after every decode, so the drawing layer
        // never receives a partly built set.
        drawView.setBitmap(arr_btm);

    }

    /**
     * Wires the drawing layer: it creates the slide animations, loads the o1 to o4 set as the
     * starting brush, collects the 25 pattern tiles and hooks the three drawing seek bars to
     * onProgressChanged. onCreate calls it after init, and everything that uses the animations
     * depends on it.
     */
    public void drawingView() {
        drawView = findViewById(R.id.draw);
        animSlideDown = Constants.getAnimDown(this);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        animSlideUp = Constants.getAnimUp(this);
        drawView.selectedMode = DrawingView.Mode.FALSE;

        // This starting set is what the layer paints with until a pattern tile is tapped.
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
        // (10 - 4) / 1 gives a max of 6, so the pen bar runs from 0 to 6.
        pen_seek.setMax((maxx - minn) / step);

        resize_EraseSeek = findViewById(R.id.erase_seek);
        resize_EraseSeek.setOnSeekBarChangeListener(this);

        seek_penOpacity = findViewById(R.id.seek_pen);
        seek_penOpacity.setOnSeekBarChangeListener(this);

    }

    /**
     * Dispatches on the seek bar id. The text cases apply to the selected text only and stop at
     * the first one. Programmatic setProgress calls, such as those in touchDown and
     * setTextBgTexture, land here too with fromTouch false, so they update the mirror fields and
     * any bordered text just as a drag would.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        switch (seekBar.getId()) {
            case R.id.erase_seek:
                erase_progress = progress;
                // Moving the erase bar also switches the drawing layer into erase mode.
                drawView.selectedMode = DrawingView.Mode.ERASE;
                break;
            case R.id.pen_seek:
                if (progress != maxx) {
                    // Size is minn + maxx - step * progress = 14 - progress, so progress 0 gives
                    // 14 and the far end, 6, gives 8; dragging right thins the brush.
                    drawView.setPenBrushSize(minn + maxx - (step * progress));
                }
                break;
            case R.id.seek_pen:
                // Maps 0 to 255 onto the view alpha range 0 to 1, so 128 gives about 0.5; it fades
                // the whole drawing layer view.
                drawView.setAlpha(progress / 255.0f);
                break;
            case R.id.seekBar2:
                // lastTextAlpha is written back onto the alpha bar in touchUp when it is non-zero,
                // so the last chosen alpha carries over to the next text touched.
                lastTextAlpha = progress;
                // tAlpha is kept even when no text is selected, and the edit dialog uses it for
                // the next new text.
                tAlpha = progress;
                int count = fl_editor.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setTextAlpha(progress);
                            break;
                        }
                    }
                }
                break;
            case R.id.seekBar_shadow: {
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            // shadowProg is updated only when a selected text took the value.
                            rotateTextView.setTextShadowProg(progress);
                            shadowProg = progress;
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.seekBarStroke: {
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            // applyStroke looks up the selected text itself, so this loop only
                            // checks that one exists before the new width is applied and stored.
                            applyStroke(progress, strokeColor);
                            strokewodth = progress;
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.seekBar3: {
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            // bgAlpha is stored only when a selected text took the value;
                            // setTextBgTexture relies on this case to apply its 120.
                            rotateTextView.setBgAlpha(progress);
                            bgAlpha = progress;
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.seekBarLineSpacing:
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            // Line and letter spacing are applied to the text but not mirrored in
                            // any field, so the edit dialog does not carry them to new texts.
                            rotateTextView.setLineSpacing(progress);
                            break;
                        }
                    }
                }
                break;
            case R.id.seekBarCharSpacing:
                int editorChildCount = fl_editor.getChildCount();
                for (int i = 0; i < editorChildCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setLetterSpacing(progress);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requires init to have filled all ten tab entries; the matching tab turns blue and the rest
     * get the header colour.
     */
    public void setSelected(int id) {
        for (int i = 0; i < layArr.length; i++) {
            if (layArr[i].getId() == id) {
                layArr[i].setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            } else {
                layArr[i].setBackgroundColor(ContextCompat.getColor(this, R.color.bg_header));
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
        // Each case returns, so one click performs exactly one action.
        switch (view.getId()) {
            case R.id.lay_txtbold:
                setTextBold();
                return;
            case R.id.btn_txtColor3: {
                // The dialog starts from bgColor, the selected text's background colour as copied
                // by touchDown; OK applies the choice through updateBgColor.
                new AmbilWarnaDialog(this, bgColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        updateBgColor(color);
                        isDesignChanged = true;
                    }
                }).show();
                return;
            }
            case R.id.btn_txtColor2: {
                // Starts from shadowColor, the shadow colour of the last touched text.
                new AmbilWarnaDialog(this, shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        updateShadow(color);
                        isDesignChanged = true;
                    }
                }).show();
                return;
            }
            // Duplicates the selected text: the copy takes its TextInfo, and because
            // removeImageViewControll clears every border before the copy gets its own back, the
            // copy becomes the selected text for later edits.
            case R.id.lay_dupliText: {
                int count = fl_editor.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            AutofitTextRel textView = new AutofitTextRel(this);
                            fl_editor.addView(textView);
                            removeImageViewControll();
                            textView.setTextInfo(rotateTextView.getTextInfo(withMarin), withMarin);
                            textView.setId(View.generateViewId());
                            textView.setOnTouchCallbackListener(this);
                            textView.setBorderVisibility(true);
                            // The copy needs the editor size just like a fresh text.
                            textView.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                            isDesignChanged = true;
                            return;
                        }
                    }
                }
                return;
            }
            case R.id.lay_txtleft:
                setGravityText("L");
                isDesignChanged = true;
                return;
            case R.id.lay_txtcenter:
                setGravityText("C");
                isDesignChanged = true;
                return;
            case R.id.lay_txtright:
                setGravityText("R");
                isDesignChanged = true;
                return;
            case R.id.lay_txtitalic:
                setTextItalic();
                return;
            case R.id.lay_txtunderline:
                setTextUnderline();
                return;
            case R.id.lay_txtcapital:
                // The flag is flipped before it is applied, so the first tap turns caps on.
                isAllCaps = !isAllCaps;
                setTextAllCaps(isAllCaps);
                return;
            case R.id.deletegradiant:
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            Toast.makeText(getApplicationContext(), "asdas", Toast.LENGTH_LONG).show();
                            rotateTextView.RemoverGradiantColor();
                            break;
                        }
                    }
                }
                return;
            // Textures are applied through the same shader path as gradients (setSetGradiantorNot
            // and setGradiantColor), so the same removal call clears either.
            case R.id.deleteTexture:
                int count = fl_editor.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.RemoverGradiantColor();
                            break;
                        }
                    }
                }
                return;
            // The ten tab cases share one pattern: hide every property panel, show one, then
            // highlight its tab with setSelected.
            case R.id.lay_colors:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.VISIBLE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_colors);
                return;
            case R.id.lay_fonts:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.VISIBLE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_fonts);
                return;
            case R.id.lay_style:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.VISIBLE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_style);
                return;
            case R.id.lay_shadow:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.VISIBLE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_shadow);
                return;
            case R.id.lay_controls:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.VISIBLE);
                setSelected(R.id.lay_controls);
                return;
            case R.id.lay_backgnd:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.VISIBLE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_backgnd);
                return;
            case R.id.FocusAndFilter:
                FocusAndFilterShow.setVisibility(View.VISIBLE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.FocusAndFilter);
                return;
            case R.id.Strok:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.VISIBLE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);

                setSelected(R.id.Strok);
                return;
            case R.id.Texture:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.VISIBLE);
                gradiantshow.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.Texture);
                return;
            case R.id.Gradiant:
                FocusAndFilterShow.setVisibility(View.GONE);
                StrokeShow.setVisibility(View.GONE);
                Textureshow.setVisibility(View.GONE);
                gradiantshow.setVisibility(View.VISIBLE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.Gradiant);
                return;
            // Opens the stroke colour dialog with an alpha slider.
            case R.id.color_ok_stroke:
                openDialogShadow(true);
                return;
            // Each tile's layout id and image id share a case so tapping either selects the same
            // pattern. Tile n picks the nth letter as a resource prefix, so imgLay3 loads c1 to
            // c4, and every case puts the layer in PAINT mode first.
            case R.id.imgLay1:
            case R.id.img1:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay1);
                setBitmapDraw("a", 4, fixFlag);
                Log.e(logTag, "imgLay1");
                return;
            case R.id.imgLay2:
            case R.id.img2:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay2);
                setBitmapDraw("b", 4, fixFlag);
                Log.e(logTag, "imgLay2");
                return;
            case R.id.imgLay3:
            case R.id.img3:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay3);
                setBitmapDraw("c", 4, fixFlag);
                Log.e(logTag, "imgLay3");
                return;
            case R.id.imgLay4:
            case R.id.img4:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay4);
                setBitmapDraw("d", 4, fixFlag);
                Log.e(logTag, "imgLay4");
                return;
            case R.id.imgLay5:
            case R.id.img5:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay5);
                setBitmapDraw("e", 4, fixFlag);
                return;
            case R.id.imgLay6:
            case R.id.img6:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay6);
                setBitmapDraw("f", 4, fixFlag);
                return;
            case R.id.imgLay7:
            case R.id.img7:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay7);
                setBitmapDraw("g", 4, fixFlag);
                return;
            case R.id.imgLay8:
            case R.id.img8:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, fixFlag);
                return;
            case R.id.imgLay9:
            case R.id.img9:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay9);
                setBitmapDraw("i", 4, fixFlag);
                return;
            case R.id.imgLay10:
            case R.id.img10:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay10);
                setBitmapDraw("j", 4, fixFlag);
                return;
            case R.id.imgLay11:
            case R.id.img11:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay11);
                setBitmapDraw("k", 4, fixFlag);
                return;
            case R.id.imgLay12:
            case R.id.img12:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay12);
                setBitmapDraw("l", 4, fixFlag);
                return;
            case R.id.imgLay13:
            case R.id.img13:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay13);
                setBitmapDraw("m", 4, fixFlag);
                return;
            case R.id.imgLay14:
            case R.id.img14:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay14);
                setBitmapDraw("n", 4, fixFlag);
                return;
            case R.id.imgLay15:
            case R.id.img15:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay15);
                setBitmapDraw("o", 4, fixFlag);
                return;
            case R.id.imgLay16:
            case R.id.img16:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay16);
                setBitmapDraw("p", 4, fixFlag);
                return;
            case R.id.imgLay17:
            case R.id.img17:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay17);
                setBitmapDraw("q", 4, fixFlag);
                return;
            case R.id.imgLay18:
            case R.id.img18:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay18);
                setBitmapDraw("r", 4, fixFlag);
                return;
            case R.id.imgLay19:
            case R.id.img19:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay19);
                setBitmapDraw("s", 4, fixFlag);
                return;
            case R.id.imgLay20:
            case R.id.img20:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay20);
                setBitmapDraw("t", 4, fixFlag);
                return;
            case R.id.imgLay21:
            case R.id.img21:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay21);
                setBitmapDraw("u", 4, fixFlag);
                return;
            case R.id.imgLay22:
            case R.id.img22:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay22);
                setBitmapDraw("v", 4, fixFlag);
                return;
            case R.id.imgLay23:
            case R.id.img23:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay23);
                setBitmapDraw("w", 4, fixFlag);
                return;
            case R.id.imgLay24:
            case R.id.img24:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay24);
                setBitmapDraw("x", 4, fixFlag);
                return;
            case R.id.imgLay25:
            case R.id.img25:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay25);
                setBitmapDraw("y", 4, fixFlag);
                return;
            // Starts from textColorSet, the last colour applied to a text, and applies the choice
            // with updateColor.
            case R.id.btn_txtColor:
                new AmbilWarnaDialog(this, textColorSet, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        updateColor(color);
                        isDesignChanged = true;
                    }
                }).show();
                return;
        }

    }

    /**
     * Despite its name it sets the stroke: the dialog starts from color, the last background
     * colour chosen in openDialog, and OK stores the new stroke colour and reapplies the stroke at
     * the current width strokewodth.
     */
    void openDialogShadow(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            public void onOk(AmbilWarnaDialog dialog, int color) {
                DemoSticker.this.strokeColor = color;
                applyStroke(strokewodth, color);
            }
        });
        dialog.show();
    }

    /**
     * Applies width and colour to the selected text only, passing the text's own colour so the
     * fill stays as it is.
     */
    @SuppressLint("ResourceAsColor")
    public void applyStroke(int strokewodth, int strokeColor) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.isSetGradiantorNot();
                    rotateTextView.setStrok(strokewodth, strokeColor, rotateTextView.getTextColor());
                    break;
                }
            }
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, so a drawable with no intrinsic size (-1) makes createBitmap
     * throw, and a null drawable throws on getIntrinsicWidth.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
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
     * Set by the edit dialog from the selected text's focus-and-filter state; when true the edited
     * text is recoloured per character instead of set as plain text.
     */
    public static boolean flagData = false;

    /**
     * Wraps every character in a font tag, cycling through the 12 colours, so "ab" becomes a
     * #F44336 'a' followed by a #000000 'b', and the 13th character starts again at #F44336.
     * Characters go in unescaped, so a '<' or '&' in the text is read as markup by Html.fromHtml.
     * Empty text gives "".
     */
    public static String colorfulltext(String textt) {
        String color[] = {
                "#F44336",
                "#000000",
                "#CDDC39",
                "#004D40",
                "#E91E63",
                "#3E2723",
                "#BF360C",
                "#4527A0",
                "#F50057",
                "#FFA000",
                "#000000",
                "#004D40"
        };

        int counterColor = 0;
        StringBuilder out = new StringBuilder();
        int total = color.length;
        for (int i = 0; i < textt.length(); i++) {
            if (counterColor >= total) {
                counterColor = 0;
                out.append("<font color='" + color[counterColor] + "'>" + textt.charAt(i) + "</font>");
                counterColor++;
            } else {
                out.append("<font color='" + color[counterColor] + "'>" + textt.charAt(i) + "</font>");
                counterColor++;
            }
        }
        return out.toString();
    }

    /**
     * Binds every editor control. It measures the screen, builds the focus-filter, gradient,
     * texture and stroke lists from assets and arrays, finds the panels and seek bars, seeds the
     * three colour pickers and wires all click and touch listeners. It must run after
     * setContentView and before setBg, which uses backgroundimg and fl_editor found here.
     */
    @SuppressLint("WrongConstant")
    public void init() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        // screenWidth and screenHeight, the display size minus 105 dp in height, are the target
        // sizes later used when resizing gradient backgrounds.
        screenHeight = displaymetrics.heightPixels - ImageUtils.dpToPx(this, 105);
        HorizontalListView listview = findViewById(R.id.focusFilterList);
        // The focus list gets its own copy of the font paths, and the click handler reads fonts by
        // position from it.
        final List<String> data = new ArrayList<>(Arrays.asList(fonts));
        listview.setAdapter(new FocusandFilterFontAdapter(getApplicationContext(), (ArrayList<String>) data));

        // Focus-and-filter styling: the selected text loses any gradient so the per-character
        // colours can show, is flagged so updateColor and the edit dialog know about it, and is
        // rebuilt from its plain characters with colorfulltext before the font is applied.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = fl_editor.getChildCount();

                for (int i = 0; i < count; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            if (rotateTextView.isSetGradiantorNot()) {
                                rotateTextView.RemoverGradiantColor();
                            }
                            rotateTextView.setSetFocusAnmdfilterorNot(true);
                            // toString drops any earlier colouring, so a text picked twice is
                            // recoloured from scratch.
                            rotateTextView.setTextDe(Html.fromHtml(colorfulltext(rotateTextView.getText().toString())));
                            rotateTextView.setTextFont(data.get(position));
                            rotateTextView.invalidate();
                            break;
                        }
                    }
                }
            }
        });

        try {
            // If listing fails, gradientName stays null and the loop below throws.
            gradientName = getImage("gradiant");

        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> gradientPaths = new ArrayList<>();
        for (String name : gradientName) {
            String gradientPath = "gradiant" + File.separator + name;
            gradientPaths.add(gradientPath);
            System.out.println("data:" + gradientPath);
        }
        gradientUris = new ArrayList<>();

        for (int i = 0; i < gradientPaths.size(); i++) {
            gradientUris.add(assetPrefix + gradientPaths.get(i));
        }

        HorizontalListView gradientList = findViewById(R.id.gradiantList);
        final gradian_adapter gradientAdapter = new gradian_adapter(gradientUris, DemoSticker.this);
        gradientList.setAdapter(gradientAdapter);

        gradientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String imagePath = gradientUris.get(position);
                gradientAdapter.notifyDataSetChanged();


                Drawable drawable = null;

                try (InputStream in = getAssets().open("gradiant" + "/" + imagePath.replace("assets://gradiant/", ""))) {
                    drawable = Drawable.createFromStream(in, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Bitmap tileBitmap = convertDrawableToBitmap(drawable);
                // REPEAT on both axes tiles the image across text larger than the bitmap.
                BitmapShader shader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                int count = fl_editor.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            // The flag is set before the shader so later colour and focus changes
                            // know to remove it first.
                            rotateTextView.setSetGradiantorNot(true);
                            rotateTextView.setGradiantColor(shader);
                            break;
                        }
                    }
                }
            }
        });

        try {
            // Same steps as for gradients, under the "textture" folder; textureUris is appended
            // to, not replaced.
            textureName = getImage("textture");

        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> texturePaths = new ArrayList<>();
        for (String name : textureName) {
            String texturePath = "textture" + File.separator + name;
            texturePaths.add(texturePath);
            System.out.println("data:" + texturePath);
        }

        for (int i = 0; i < texturePaths.size(); i++) {
            textureUris.add(assetPrefix + texturePaths.get(i));
        }


        HorizontalListView textureList = findViewById(R.id.textureList);
        final texture_adapter textureAdapter = new texture_adapter(textureUris, DemoSticker.this);
        textureList.setAdapter(textureAdapter);

        textureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String imagePath = textureUris.get(position);
                textureAdapter.notifyDataSetChanged();

                Drawable drawable = null;

                try (InputStream in = getAssets().open("textture" + "/" + imagePath.replace("assets://textture/", ""))) {
                    drawable = Drawable.createFromStream(in, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap tileBitmap = convertDrawableToBitmap(drawable);
                BitmapShader shader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                int count = fl_editor.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = fl_editor.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) child;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setSetGradiantorNot(true);
                            rotateTextView.setGradiantColor(shader);
                            break;
                        }
                    }
                }
            }
        });

        HorizontalListView strokeColorList = findViewById(R.id.color_list_Stroke);
        strokeColorList.setAdapter(new colorData(getApplicationContext(), strokeColors));
        strokeColorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            String hex;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a swatch both remembers the colour for later width changes and applies
                // it now at the current width.
                strokeColor = strokeColors[position];
                applyStroke(strokewodth, strokeColor);

            }
        });

        lay_TextMain = findViewById(R.id.lay_TextMain);
        lay_StkrMain = findViewById(R.id.lay_StkrMain);
        lay_textEdit = findViewById(R.id.lay_textEdit);

        verticalSeekBar = findViewById(R.id.seekBar2);
        seekBar3 = findViewById(R.id.seekBar3);
        pickerBg = findViewById(R.id.pickerBg);

        horizontalPicker = findViewById(R.id.picker);
        shadowPickerColor = findViewById(R.id.pickerShadow);
        seekBarLineSpacing = findViewById(R.id.seekBarLineSpacing);
        seekBar_shadow = findViewById(R.id.seekBar_shadow);
        seekBarStroke = findViewById(R.id.seekBarStroke);
        ColorBackground = findViewById(R.id.ColorBackground);
        backgroundimg = findViewById(R.id.backgroundimg);
        seekbary = findViewById(R.id.seekbary);
        guideline = findViewById(R.id.guidelines);
        back = findViewById(R.id.back);
        gallery_click = findViewById(R.id.gallery_click);
        text_click = findViewById(R.id.text_click);
        sticker_click = findViewById(R.id.sticker_click);
        focus_click = findViewById(R.id.focus_click);
        backgroundcolor_click = findViewById(R.id.backgroundcolor_click);
        background_click = findViewById(R.id.background_click);
        decorateClick = findViewById(R.id.decorateClick);
        decorateLayout = findViewById(R.id.decorateLayout);
        opacityView = findViewById(R.id.opacityView);

        addwallpaper = findViewById(R.id.addwallpaper);
        quates = findViewById(R.id.opacity);
        quotes = findViewById(R.id.quotes);
        addsticker = findViewById(R.id.addsticker);


        addtexteditor = findViewById(R.id.addtexteditor);
        next = findViewById(R.id.next);
        fl_editor = findViewById(R.id.fl_editor);
        focusFilter = findViewById(R.id.focusFilter);

        seekbary.setOnSeekBarChangeListener(Seekbar_changeListner);


        fontsShow = findViewById(R.id.fontsShow);
        gradiantshow = findViewById(R.id.gradiantShow);
        Textureshow = findViewById(R.id.Textureshow);
        colorShow = findViewById(R.id.colorShow);
        sadowShow = findViewById(R.id.sadowShow);
        StrokeShow = findViewById(R.id.StrokeShow);
        FocusAndFilterShow = findViewById(R.id.FocuseShow);
        bgShow = findViewById(R.id.bgShow);
        bgStyle = findViewById(R.id.bgStyle);
        controlsShow = findViewById(R.id.controlsShow);

        // The ten tabs in this order fill layArr completely, which setSelected needs; the controls
        // tab starts highlighted.
        layArr[0] = findViewById(R.id.lay_controls);
        layArr[1] = findViewById(R.id.lay_fonts);
        layArr[2] = findViewById(R.id.lay_colors);
        layArr[3] = findViewById(R.id.lay_shadow);
        layArr[4] = findViewById(R.id.lay_backgnd);
        layArr[5] = findViewById(R.id.lay_style);
        layArr[6] = findViewById(R.id.Gradiant);
        layArr[7] = findViewById(R.id.Texture);
        layArr[8] = findViewById(R.id.Strok);
        layArr[9] = findViewById(R.id.FocusAndFilter);
        setSelected(R.id.lay_controls);
        lay_dupliText = findViewById(R.id.lay_dupliText);
        seekBarCharSpacing = findViewById(R.id.seekBarCharSpacing);

        ImageView btnRight = findViewById(R.id.btnRight);
        ImageView btnUp = findViewById(R.id.btnUp);
        ImageView btnDown = findViewById(R.id.btnDown);

        lay_dupliText.setOnClickListener(this);
        findViewById(R.id.lay_txtbold).setOnClickListener(this);
        findViewById(R.id.lay_txtitalic).setOnClickListener(this);
        findViewById(R.id.lay_txtunderline).setOnClickListener(this);
        findViewById(R.id.lay_txtcapital).setOnClickListener(this);
        findViewById(R.id.lay_txtleft).setOnClickListener(this);
        findViewById(R.id.lay_txtcenter).setOnClickListener(this);
        findViewById(R.id.lay_txtright).setOnClickListener(this);

        // These initial values are set before the listeners are attached, so they do not reach
        // onProgressChanged and change no text.
        seekBar_shadow.setProgress(10);
        seekBarStroke.setProgress(2);

        // Full 255 so a fresh text background colour starts opaque.
        seekBar3.setProgress(255);
        seekBar3.setOnSeekBarChangeListener(this);

        seekBar_shadow.setOnSeekBarChangeListener(this);
        seekBarStroke.setOnSeekBarChangeListener(this);
        verticalSeekBar.setOnSeekBarChangeListener(this);
        seekBarLineSpacing.setOnSeekBarChangeListener(this);
        seekBarCharSpacing.setOnSeekBarChangeListener(this);

        GridView gridView = findViewById(R.id.font_gridview);
        // The grid starts with its first font marked.
        adapter = new FontAdapterQuotes(this, fonts);
        adapter.setSelected(0);
        gridView.setAdapter(adapter);

        // Parses the palette once and shares the result with all three pickers.
        int[] productColors = new int[pallete.length];
        for (int i = 0; i < productColors.length; i++)
            productColors[i] = Color.parseColor(pallete[i]);
        horizontalPicker.setColors(productColors);
        horizontalPicker.setSelectedColor(textColorSet);
        // Before any text exists updateColor finds no selected text and changes nothing.
        updateColor(horizontalPicker.getColor());
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                updateColor(c);
                isDesignChanged = true;
            }
        });

        shadowPickerColor.setColors(productColors);
        // Index 5 is black, the starting shadow colour; the background picker below starts on the
        // same entry.
        shadowPickerColor.setSelectedColor(productColors[5]);
        updateShadow(shadowPickerColor.getColor());
        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                updateShadow(c);
                isDesignChanged = true;
            }
        });

        pickerBg.setColors(productColors);
        pickerBg.setSelectedColor(productColors[5]);
        updateBgColor(pickerBg.getColor());
        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {

            @Override
            public void onColorChanged(int c) {
                updateBgColor(c);
                isDesignChanged = true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setTextFonts stores the font as the default for new texts even when no text is
                // selected.
                setTextFonts((String) adapter.getItem(position));
                adapter.setSelected(position);
                isDesignChanged = true;
            }
        });

        RecyclerView txtBg_recylr = findViewById(R.id.txtBg_recylr);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(DemoSticker.this, LinearLayoutManager.HORIZONTAL, false);
        txtBg_recylr.setLayoutManager(horizontalLayoutManagaer);
        txtBg_recylr.setHasFixedSize(true);

        adaptor_txtBg = new TexttBgAdapter(DemoSticker.this, imageId);

        txtBg_recylr.setAdapter(adaptor_txtBg);
        // A tapped background name is applied through setTextBgTexture, which also sets its fixed
        // alpha.
        txtBg_recylr.addOnItemTouchListener(new PSRecyclerItemClickListener(DemoSticker.this, new PSRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String bgName = imageId[position];
                setTextBgTexture(bgName);
                isDesignChanged = true;
            }
        }));

        ImageView btnLeftImg = findViewById(R.id.btnLeft);
        // Each arrow button repeats its move while held, through RepeatListener, and nudges the
        // selected text one step; decY moves up because screen y grows downward.
        btnLeftImg.setOnTouchListener(new RepeatListener(initialInterval, normalInterval, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));

        btnRight.setOnTouchListener(new RepeatListener(initialInterval, normalInterval, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));

        btnUp.setOnTouchListener(new RepeatListener(initialInterval, normalInterval, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));

        btnDown.setOnTouchListener(new RepeatListener(initialInterval, normalInterval, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePositionSticker("incrY");
            }
        }));


        // Request 3000 comes back to onActivityResult as a gradient background.
        focusFilter.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), GradiantColorActivity.class), 3000);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        quates.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        // Request 6000 adds the quote left in AdsIds.Quotes as a centred text.
        quotes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checkDecorateView = false;
                CheckVisibility(true);
                startActivityForResult(new Intent(getApplicationContext(), BirthdayQuataListAcitivity.class), 6000);
            }
        });
        decorateClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // See Counterds: the interstitial shows once the counter has reached adsCounter,
                // then counting restarts.
                if (Counterds == AdsIds.adsCounter) {
                    adhandler.showInterstitial();
                    Counterds = 0;
                } else {
                    Counterds++;
                }
                checkDecorateView = true;
                // false switches to decorate mode: PAINT on the drawing layer and the decorate
                // panel shown.
                CheckVisibility(false);
            }
        });

        gallery_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                // Opens the gallery picker; its result arrives under REQUEST_CODE_PICKER.
                startWithIntent();
            }
        });

        // Both this button and background_click open the same picker under request 5355.
        addwallpaper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checkDecorateView = false;
                CheckVisibility(true);
                startActivityForResult(new Intent(getApplicationContext(), BackgroundSelect.class),
                        5355);
            }
        });

        background_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checkDecorateView = false;
                CheckVisibility(true);
                startActivityForResult(new Intent(getApplicationContext(), BackgroundSelect.class),
                        5355);
            }
        });
        text_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                // Clears the style and colour handoff so AddTextSticker falls back to fontName and
                // white unless the text activity sets new ones.
                textStyleFromTextActivity = "";
                textColorFromTextActivity = 0;
                startActivityForResult(new Intent(
                                getApplicationContext(), TextStickerViewActivity.class), 2000
                );

            }
        });
        sticker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkDecorateView = false;
                CheckVisibility(true);
                // Cleared before the sticker picker opens; its result arrives under request 5656.
                AdsIds.flagBirhdateSticker = false;
                startActivityForResult(new Intent(
                        getApplicationContext(), StickerViewActivity.class), 5656);
            }
        });
        focus_click.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                startActivityForResult(new Intent(getApplicationContext(), GradiantColorActivity.class), 3000);
            }
        });
        backgroundcolor_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                // false hides the alpha slider, so a background colour is always chosen opaque.
                openDialog(false);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                checkDecorateView = false;
                // Borders, guideline and text panels are hidden before capture so they do not
                // appear in the saved image.
                HideAllBorder();
                removeImageViewControll();
                hideTextResContainer();
                // The capture happens on the UI thread here; only the crop and file write run in
                // the background.
                new SaveThread(UtilForBitmap.getBitmapFromView(fl_editor), false).execute();


            }
        });

        // Returning false leaves the touch unconsumed while still deselecting everything and
        // returning to the normal toolbar.
        backgroundimg.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                HideAllBorder();
                onTouchApply();
                return false;
            }
        });

        addtexteditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                textStyleFromTextActivity = "";
                textColorFromTextActivity = 0;
                startActivityForResult(new Intent(
                        getApplicationContext(), TextStickerViewActivity.class), 2000
                );
            }
        });
        addsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                AdsIds.flagBirhdateSticker = false;
                startActivityForResult(new Intent(
                        getApplicationContext(), StickerViewActivity.class), 5656);
            }
        });

    }

    /**
     * With a preselected background it loads that asset by StickerUtil.SelectedStickerName.
     * Otherwise it loads a default asset and sizes fl_editor as a square of screen width, e.g. a
     * 1080 px wide screen gives a 1080 x 1080 editor. Each branch decodes the asset twice, once
     * for the static field and once for the view. Needs init to have found backgroundimg and
     * fl_editor.
     */
    public void setBg() {
        getIntent();
        if (StarterAcctivity.flagSelectBg) {
            backgrond = getBitmapFromAsset(this, "Background/" + StickerUtil.SelectedStickerName);
            backgroundimg.setImageBitmap(getBitmapFromAsset(this, "Background/" + StickerUtil.SelectedStickerName));
        } else {
            backgrond = getBitmapFromAsset(this, "Background/back_calligraphy (24).jpg");
            backgroundimg.setImageBitmap(getBitmapFromAsset(this, "Background/back_calligraphy (24).jpg"));

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            heightPixels = metrics.heightPixels;
            widthPixels = metrics.widthPixels;
            editorParams = new LinearLayout.LayoutParams(widthPixels, widthPixels);
            fl_editor.setLayoutParams(editorParams);
        }

    }

    /**
     * Returns to the normal toolbar: the text panel slides down if shown, the opacity view slides
     * up if hidden, and every text border is cleared.
     */
    @SuppressLint("WrongConstant")
    public void onTouchApply() {
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        if (opacityView.getVisibility() == View.GONE) {
            lay_StkrMain.clearAnimation();
            lay_TextMain.clearAnimation();
            opacityView.setVisibility(View.VISIBLE);
            opacityView.startAnimation(animSlideUp);
        }
        removeImageViewControll();
    }

    /**
     * Order matters: the layout is inflated before init looks up views, init runs before setBg,
     * drawingView sets the animations that later touch handling uses, and the name dialog comes
     * last so its text is added onto a ready editor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.demo);
        // The ad handler is built and its interstitial requested here, so later showInterstitial
        // calls have something to show.
        AdsIds.nameAndCake = true;
        adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, this, this);
        adhandler.loadrequestIntrestial(this.getApplicationContext());
        adhandler.requestIntrestial_handler(this);
        am = getAssets();
        init();
        setBg();
        drawingView();
        firsaTextDialog();
    }

    /**
     * A non-cancelable dialog that forces a first text: an empty entry shows a toast and keeps the
     * dialog open, while any other entry is added through AddTextSticker before the dialog closes.
     */
    public void firsaTextDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layoutView = LayoutInflater.from(this).inflate(R.layout.dialog_addtext, null);
        builder.setView(layoutView);
        builder.setCancelable(false);
        final Button button = layoutView.findViewById(R.id.btnAddText);
        final EditText editTextt = layoutView.findViewById(R.id.etText);
        final AlertDialog dialog = builder.create();

        button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (editTextt.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your name first", Toast.LENGTH_LONG).show();
                } else {
                    AddTextSticker(editTextt.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns bare file names inside the asset folder, not paths; callers prepend the folder
     * themselves.
     */
    private String[] getImage(String path) throws IOException {
        return this.getAssets().list(path);
    }

    float screenWidth;
    float screenHeight;

    /**
     * Sets a plain background colour: the image is cleared first so it cannot cover the colour.
     * "#%08x" gives AARRGGBB, e.g. 0xff112233 becomes "#ff112233", which parseColor reads back to
     * the same int.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            public void onOk(AmbilWarnaDialog dialog, int color) {
                DemoSticker.this.color = color;
                String hexColor = String.format("#%08x", color);
                backgroundimg.setImageDrawable(null);
                backgroundimg.setBackgroundColor(Color.parseColor(hexColor));
            }
        });
        dialog.show();
    }

    /**
     * true returns to the normal toolbar with drawing off, false enters decorate mode with PAINT
     * on; either way every border is hidden and the text panel closes.
     */
    @SuppressLint("WrongConstant")
    public void CheckVisibility(boolean flag) {
        if (flag) {
            drawView.selectedMode = DrawingView.Mode.FALSE;
            opacityView.setVisibility(View.VISIBLE);
            decorateLayout.setVisibility(View.GONE);
        } else {
            drawView.selectedMode = DrawingView.Mode.PAINT;
            opacityView.setVisibility(View.GONE);
            decorateLayout.setVisibility(View.VISIBLE);
        }
        HideAllBorder();
        removeImageViewControll();
        hideTextResContainer();
    }

    /**
     * Passes the current selection and limits to the gallery activity and waits for
     * REQUEST_CODE_PICKER.
     */
    public void startWithIntent() {
        Intent intent = new Intent(DemoSticker.this, GalleryActivity.class);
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

    /**
     * Finds the bounding box of all pixels with alpha above 0 and crops to it. For a 10 x 10
     * bitmap whose only visible pixels are at (2,3) and (5,7), the crop starts at (2,3) and is 4 x
     * 5. A bitmap with no visible pixel returns null.
     */
    @SuppressLint("NewApi")
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1, maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting right 24 bits and masking with 255 leaves the alpha byte, so 0x80FF0000
                // gives 128.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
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
        // With no visible pixel maxX stays -1 while minX stays the width, so this test catches the
        // empty case.
        if ((maxX < minX) || (maxY < minY))
            return null;
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Pads to at least two digits: 7 becomes "07", while a four-digit value stays four digits.
     */
    public String fromInt(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Writes a full-quality JPEG into a NewCalligraphy folder at the external storage root and
     * returns its path, or "" on any failure. A null bitmap, as CropBitmapTransparency returns for
     * a fully transparent capture, throws inside the try and also yields "". Two saves within the
     * same second get the same name, and the second replaces the first.
     */
    public String savePhoto(Bitmap sourceBitmap) {
        File filepath = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy");


        if (!filepath.exists()) {
            filepath.mkdir();
        }
        Calendar c = Calendar.getInstance();
        // The file name joins month, day, year, hour, minute and second with no separators, each
        // padded to two digits at least by fromInt. Calendar.MONTH is zero-based.
        String img_name = fromInt(c.get(Calendar.MONTH)).toString() + fromInt(c.get(Calendar.DATE)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
        File myfile = new File(filepath, img_name.toString() + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(myfile)) {
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Scanned so media apps see the new file.
            scanPhoto(myfile.toString());
            return myfile.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The connection must be stored before connect because the callbacks reach it through msConn
     * to scan and then disconnect.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        msConn.connect();
    }

    /**
     * Returns null when the asset is missing or cannot be decoded; IOExceptions are swallowed.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try (InputStream stream = assetManager.open(filePath)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
        }
        return bitmap;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are separate ifs, each testing its own request code, so at most one of
        // them matches for a given code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && null != data) {
            // Only the last image in the returned list becomes the background.
            images = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder sb = new StringBuilder();
            sb.append(images.get(images.size() - 1).getPath() + "\n");
            Log.e("My Uri", "" + images.get(images.size() - 1).getPath());
            BitmapFactory.Options options;
            Bitmap bitmap;
            try {
                options = new BitmapFactory.Options();
                // Parsing the path and turning it back into a string yields the path again, which
                // decodeFile reads directly.
                bitmap = BitmapFactory.decodeFile(String.valueOf(Uri.parse(images.get(images.size() - 1).getPath())), options);
                backgroundimg.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // stickerPOsition picks the asset folder for the chosen sticker, e.g. 3 loads from
        // "dragan/" and any value outside 0 to 7 falls back to "heart/". An empty name means
        // nothing was chosen and no sticker is added.
        if (resultCode == Activity.RESULT_OK && requestCode == 5656) {
            if (StickerUtil.SelectedStickerName != null && StickerUtil.SelectedStickerName.length() > 0) {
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

        // Builds a gradient background from the extras of the gradient activity. LINEAR is drawn
        // into a screenWidth square; any other type becomes radial.
        if (resultCode == Activity.RESULT_OK && requestCode == 3000) {
            Bundle mBundle = data.getExtras();
            int prog_radius = mBundle.getInt("prog_radious");
            String profile = mBundle.getString("profile");
            String resourceName = mBundle.getString("resourceName");
            int[] colorArr = mBundle.getIntArray("colorArr");
            String typeGradient = mBundle.getString("typeGradient");
            GradientDrawable.Orientation orintation = (GradientDrawable.Orientation) mBundle.get("orintation");
            GradientDrawable gradient = new GradientDrawable(orintation, colorArr);
            // mutate gives this drawable its own state, so the type and radius set below affect
            // only it.
            gradient.mutate();

            if (typeGradient.equals("LINEAR")) {
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                bitmapRatio("1:1", profile, Constants.drawableToBitmap(gradient, (int) screenWidth, (int) screenWidth), resourceName);
            } else {
                // The blank bitmap only supplies dimensions: after the 1:1 crop and resize, its
                // shorter side sets the radius.
                Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                String[] ratio = "1:1".split(":");
                image = cropInRatio(image, Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
                image = ImageUtils.resizeBitmap(image, (int) screenWidth, (int) screenHeight);
                gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                if (image.getWidth() > image.getHeight()) {
                    // Integer maths truncates: a 1080 px side at 33 percent gives 1080 * 33 / 100
                    // = 356.
                    gradient.setGradientRadius(image.getHeight() * prog_radius / 100);
                } else {
                    gradient.setGradientRadius(image.getWidth() * prog_radius / 100);
                }
                bitmapRatio("1:1", profile, Constants.drawableToBitmap(gradient, image.getWidth(), image.getHeight()), resourceName);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 5355) {
            Log.e("Data", "" + StickerUtil.SelectedStickerName);
            // The picker leaves the chosen file name in StickerUtil.SelectedStickerName.
            backgrond = getBitmapFromAsset(this, "Background/" + StickerUtil.SelectedStickerName);
            backgroundimg.setImageBitmap(getBitmapFromAsset(this, "Background/" + StickerUtil.SelectedStickerName));

        }
        if (requestCode == PICK_IMAGE) {
            Log.e("Data", "Data" + data.getData().toString());
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Reads a fixed temporary PNG at the external storage root as the sticker image.
            StickerBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "temporary_holder_vintool_name_art" + ".png");
            addStickerView2();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            // TextName is filled by the text activity before it returns.
            AddTextSticker(TextName);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 6000) {
            // A 140 dp box, capped at the editor height, centred: in a 1080 x 1080 editor at
            // density 3 the box is 420, half is 210, so it sits at (330, 330).
            int textSize = (int) ImageUtils.dpToPx(DemoSticker.this, 140);
            if (textSize > fl_editor.getHeight()) {
                textSize = fl_editor.getHeight();
            }
            int halfSize = textSize / 2;
            TextInfo infoo = new TextInfo();
            infoo.setPOS_X((fl_editor.getWidth() / 2 - halfSize));
            infoo.setPOS_Y((fl_editor.getHeight() / 2 - halfSize));
            infoo.setWIDTH(textSize);
            infoo.setHEIGHT(textSize);
            infoo.setTEXT(AdsIds.Quotes);
            infoo.setTEXT_COLOR(Color.parseColor("#FFFFFF"));
            infoo.setFIELD_TWO("");
            infoo.setFIELD_FOUR("C");
            // In edit mode the quote replaces the text of the last child instead of adding a new
            // one.
            if (editMode) {
                ((AutofitTextRel) fl_editor.getChildAt(fl_editor.getChildCount() - 1)).setText(AdsIds.Quotes);
                ((AutofitTextRel) fl_editor.getChildAt(fl_editor.getChildCount() - 1)).setBorderVisibility(true);
                editMode = false;
            } else {
                AutofitTextRel textView = new AutofitTextRel(DemoSticker.this);
                textView.invalidate();
                fl_editor.addView(textView);
                textView.setTextInfo(infoo, withMarin);
                textView.setId(View.generateViewId());
                textView.setOnTouchCallbackListener(this);
                textView.setBorderVisibility(true);
                textView.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                touchDown(textView, "visible");
                touchUp(textView);
            }
            if (lay_TextMain.getVisibility() == View.GONE) {
                lay_TextMain.setVisibility(View.VISIBLE);
                lay_TextMain.startAnimation(animSlideUp);
            }
        }
    }

    /**
     * Centre-crops to a w:h ratio. A 400 x 300 image at 1:1 needs width 300, so it is cut from x =
     * 50 to a 300 x 300 result. A 300 x 400 image keeps its width and is cut from y = 50. A square
     * image is returned as it is. Any Error, including running out of memory, returns null.
     */
    public Bitmap cropInRatio(Bitmap scaleImg, int w, int h) {
        try {
            Bitmap widthCrop = null;
            float actualScaledImageWidth = scaleImg.getWidth();
            float actualScaledImageHeight = scaleImg.getHeight();
            float y = actualScaledImageHeight;
            final float x = (actualScaledImageWidth);
            final float finalHeight = getnewHeight(w, h, x, y);
            final float finalWidth = getnewWidth(w, h, x, y);
            if (finalWidth > x || finalWidth >= x) {
                widthCrop = null;
            } else {
                widthCrop = Bitmap.createBitmap(scaleImg, (int) ((x - finalWidth) / 2), 0, (int) finalWidth, (int) y);
            }
            // When the image was too wide, widthCrop already holds the width crop here. A height
            // crop is made only when the height the ratio asks for is below the image height.
            if (finalHeight > y || finalHeight >= y) {
                return widthCrop != null ? widthCrop : scaleImg;
            } else if (finalWidth == x && finalHeight == y) {
                return scaleImg;
            } else {
                return Bitmap.createBitmap(scaleImg, 0, (int) ((y - finalHeight) / 2), (int) x, (int) finalHeight);
            }

        } catch (Error | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "Temp_Path" skips the crop; anything else is cropped to the "w:h" ratio string, e.g. "1:1"
     * gives 1 and 1. The result is then resized to screenWidth by screenHeight and shown, and any
     * failure leaves the background unchanged.
     */
    public void bitmapRatio(String maskedRatioId, String from, Bitmap bitmap, String resourceName) {
        Bitmap resultBitmap;
        try {
            if (from.equals("Temp_Path")) {
                resultBitmap = bitmap;
            } else {
                String[] ratio = maskedRatioId.split(":");
                resultBitmap = cropInRatio(bitmap, Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
            }
            resultBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) screenWidth, (int) (screenHeight));
            backgroundimg.setImageBitmap(resultBitmap);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds StickerBitmap as a new sticker and registers it in StickerUtil: the view goes into
     * Stricker_list and full opacity 255 into seekbar_progress at the same index, and its id is
     * the incremented positions count.
     */
    public void addStickerView2() {
        sticker = new StickerImageView(getApplicationContext());
        Drawable drawable = null;
        try {
            drawable = new BitmapDrawable(getResources(), StickerBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sticker.setImageDrawable(drawable);
        sticker.setOwnerId(StickerUtil.SelectedStickerName);
        StickerUtil.positions++;
        sticker.setId(StickerUtil.positions);
        StickerUtil.Stricker_list.add(sticker);
        StickerUtil.seekbar_progress.add(255);
        fl_editor.addView(sticker);
        // view_id 0 means no sticker is selected; StickerAlphaListener then uses index -1, fails
        // and shows its toast.
        StickerUtil.view_id = 0;
        // Clearing the name makes a later sticker result without a new pick fail the length check
        // in onActivityResult.
        StickerUtil.SelectedStickerName = "";
    }

    /**
     * Hides the handles and border of every registered sticker.
     */
    public static void HideAllBorder() {
        for (StickerImageView stk : StickerUtil.Stricker_list) {
            stk.hideButtonAndBorder();
        }
    }

    /**
     * The view last passed to touchDown; the double-tap edit casts it to a text box.
     */
    public View focusedView;
    private View focusedCopy;

    /**
     * Posting the flag change defers it until after the current message, so checkTouchContinue
     * stays false for the rest of this touch-down handling.
     */
    @Override
    public void onTouchDown(View view) {
        touchDown(view, "hideboder");
        if (!checkTouchContinue) {
            lay_StkrMain.post(new Runnable() {
                @Override
                public void run() {
                    checkTouchContinue = true;
                }
            });
        }
    }

    @Override
    public void onTouchUp(View view) {
        checkTouchContinue = false;
        touchUp(view);
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    /**
     * Deselects every text box and hides the guideline. It needs guideline and fl_editor set;
     * before that the exception is caught and printed.
     */
    @SuppressLint("WrongConstant")
    public static void removeImageViewControll() {
        try {
            guideline.setVisibility(View.GONE);
            int count = fl_editor.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = fl_editor.getChildAt(i);
                if (view instanceof AutofitTextRel) {
                    AutofitTextRel rotateTextView = (AutofitTextRel) view;
                    rotateTextView.setBorderVisibility(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "hideboder" clears every text border first, as for a plain touch. Other types such as
     * "visible" and "viewboder", used for new texts and rotate or scale, keep the current border.
     * For a text it then copies its properties into the mirror fields and seek bars.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    private void touchDown(View view, String type) {
        focusedView = view;
        drawView.selectedMode = DrawingView.Mode.FALSE;
        opacityView.setVisibility(View.GONE);
        decorateLayout.setVisibility(View.GONE);
        checkDecorateView = false;
        HideAllBorder();
        if (type.equals("hideboder")) {
            removeImageViewControll();
        }
        if (view instanceof AutofitTextRel) {
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            AutofitTextRel rotateTextView = (AutofitTextRel) view;
            shadowColor = rotateTextView.getTextShadowColor();
            shadowProg = rotateTextView.getTextShadowProg();
            tAlpha = rotateTextView.getTextAlpha();
            bgDrawable = rotateTextView.getBgDrawable();
            bgAlpha = rotateTextView.getBgAlpha();
            rotation = view.getRotation();
            bgColor = rotateTextView.getBgColor();
            if (!bgDrawable.equals("0"))
                bgAlpha = bgAlpha;
            // These setProgress calls reach onProgressChanged, which writes the values back to any
            // bordered text; after "hideboder" none is bordered, so only the mirror fields change.
            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        if (guideline.getVisibility() == View.GONE)
            guideline.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps both bottom panels hidden while a view is dragged.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    private void touchMove(View view) {
        lay_StkrMain.setVisibility(View.GONE);
        if (view instanceof AutofitTextRel) {
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the panels after a gesture: the text edit row is shown, a released text brings up
     * the text panel with its slide-up animation, and the guideline and opacity view are hidden.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    private void touchUp(View view) {
        if (focusedCopy != focusedView) {
            lay_textEdit.setVisibility(View.VISIBLE);
        }
        if (view instanceof AutofitTextRel) {
            rotation = view.getRotation();
            if (lay_TextMain.getVisibility() == View.GONE) {
                lay_TextMain.setVisibility(View.VISIBLE);
                lay_TextMain.startAnimation(animSlideUp);
                lay_TextMain.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            // Zero counts as not yet set, so a bar last moved to 0 is not restored here.
            if (lastTextAlpha != 0) {
                verticalSeekBar.setProgress(lastTextAlpha);
            }
        }
        if (guideline.getVisibility() == View.VISIBLE) {
            guideline.setVisibility(View.GONE);
        }
        if (opacityView.getVisibility() == View.VISIBLE) {
            opacityView.startAnimation(animSlideDown);
            opacityView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a text is deleted: both property panels slide away and the guideline hides.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    @Override
    public void onDelete() {
        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
            lay_StkrMain.startAnimation(animSlideDown);
            lay_StkrMain.setVisibility(View.GONE);
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        guideline.setVisibility(View.GONE);
    }

    /**
     * Rotate and scale pass "viewboder", so the text keeps its border and stays selected during
     * the gesture.
     */
    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onEdit(View view, Uri imageUri) {

    }

    /**
     * The two flags of setCenterValues mark whether the vertical and the horizontal centre line
     * are hit; the four callbacks cover each combination.
     */
    @Override
    public void onCenterX(View view) {
        guideline.setCenterValues(true, false);
    }

    @Override
    public void onCenterY(View view) {
        guideline.setCenterValues(false, true);
    }

    @Override
    public void onCenterXY(View view) {
        guideline.setCenterValues(true, true);
    }

    @Override
    public void onOtherXY(View view) {
        guideline.setCenterValues(false, false);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPrass();
    }

    /**
     * Opens the text dialog prefilled from the text stored by touchDown, after setting editMode so
     * the add button edits instead of creating a new text.
     */
    private void doubleTabPrass() {
        editMode = true;
        // A double tap edits the text just touched, which touchDown stored in focusedView.
        TextInfo info = ((AutofitTextRel) focusedView).getTextInfo(withMarin);
        showAddTextDialog(info);
    }

    /**
     * Shared by add and edit. Empty input does nothing and leaves the dialog open. In edit mode
     * the touched text gets the new string, recoloured per character if its focus-and-filter flag
     * is set; otherwise a new centred text is built from the mirror fields. Both the cancel button
     * and cancelling the dialog clear editMode.
     */
    private void showAddTextDialog(final TextInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DemoSticker.this);
        View layoutView = LayoutInflater.from(DemoSticker.this).inflate(R.layout.dialog_addtext, null);
        builder.setView(layoutView);
        final Button addButton = layoutView.findViewById(R.id.btnAddText);
        Button cancel = layoutView.findViewById(R.id.btnCancel);
        final EditText editText = layoutView.findViewById(R.id.etText);
        if (info != null) {
            editText.setText(info.getTEXT());
            editText.setSelection(editText.getText().length());
        }
        final AlertDialog dialog = builder.create();
        addButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public final void onClick(View view) {
                // Only a zero-length entry is rejected; spaces alone pass.
                if (!TextUtils.isEmpty(editText.getText())) {
                    dialog.dismiss();
                    // Same 140 dp box, capped and centred, as for quotes; the position only
                    // matters for a new text.
                    int textSize = (int) ImageUtils.dpToPx(DemoSticker.this, 140);
                    if (textSize > fl_editor.getHeight()) {
                        textSize = fl_editor.getHeight();
                    }
                    int halfSize = textSize / 2;
                    try {
                        TextInfo infoo = new TextInfo();
                        infoo.setPOS_X((fl_editor.getWidth() / 2 - halfSize));
                        infoo.setPOS_Y((fl_editor.getHeight() / 2 - halfSize));
                        infoo.setWIDTH(textSize);
                        infoo.setHEIGHT(textSize);
                        infoo.setTEXT(editText.getText().toString());
                        infoo.setFONT_NAME(fontName);
                        infoo.setTEXT_COLOR(DemoSticker.this.tColor);
                        infoo.setTEXT_ALPHA(tAlpha);
                        infoo.setSHADOW_COLOR(shadowColor);
                        infoo.setSHADOW_PROG(shadowProg);
                        infoo.setBG_COLOR(bgColor);
                        infoo.setBG_DRAWABLE(bgDrawable);
                        infoo.setBG_ALPHA(bgAlpha);
                        infoo.setROTATION(rotation);
                        infoo.setFIELD_TWO("");
                        infoo.setFIELD_FOUR("C");
                        if (editMode) {
                            // Every bordered text is checked and the last one decides flagData;
                            // with no bordered text flagData keeps its previous value.
                            int count = fl_editor.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View child = fl_editor.getChildAt(i);
                                if (child instanceof AutofitTextRel) {
                                    AutofitTextRel rotateTextView = (AutofitTextRel) child;
                                    if (rotateTextView.getBorderVisibility()) {
                                        if (rotateTextView.isSetFocusAnmdfilterorNot()) {
                                            flagData = true;
                                        } else {
                                            flagData = false;
                                        }
                                    }
                                }
                            }
                            if (flagData) {
                                ((AutofitTextRel) focusedView).setTextDe(Html.fromHtml(colorfulltext(editText.getText().toString())));
                            } else {
                                ((AutofitTextRel) focusedView).setText(editText.getText().toString());
                            }
                            ((AutofitTextRel) focusedView).setBorderVisibility(true);
                            editMode = false;
                        } else {
                            AutofitTextRel textView = new AutofitTextRel(DemoSticker.this);
                            textView.invalidate();
                            fl_editor.addView(textView);
                            // Unlike the other creation paths, this one uses setTextInfoDemo and
                            // passes true.
                            textView.setTextInfoDemo(infoo, true);
                            textView.setId(View.generateViewId());
                            textView.setOnTouchCallbackListener(DemoSticker.this);
                            textView.setBorderVisibility(true);
                            textView.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                            touchDown(textView, "visible");
                            touchUp(textView);
                        }
                        if (lay_TextMain.getVisibility() == View.GONE) {
                            lay_TextMain.setVisibility(View.VISIBLE);
                            lay_TextMain.startAnimation(animSlideUp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                editMode = false;
                dialog.dismiss();
            }
        });
        // Back press or a touch outside also clears editMode, so a later dialog does not edit by
        // mistake.
        dialog.setOnCancelListener(d -> editMode = false);
        dialog.show();
    }

    /**
     * Adds a centred text, or in edit mode replaces the last child's text. Null or empty text does
     * nothing. The font falls back to fontName and the colour to white unless the text activity
     * left a style or colour in the static handoff fields.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    public void AddTextSticker(String text) {
        if (!TextUtils.isEmpty(text)) {
            int textSize = (int) ImageUtils.dpToPx(DemoSticker.this, 140);
            if (textSize > fl_editor.getHeight()) {
                textSize = fl_editor.getHeight();
            }
            int halfSize = textSize / 2;
            try {
                TextInfo infoo = new TextInfo();
                infoo.setPOS_X((fl_editor.getWidth() / 2 - halfSize));
                infoo.setPOS_Y((fl_editor.getHeight() / 2 - halfSize));
                infoo.setWIDTH(textSize);
                infoo.setHEIGHT(textSize);
                infoo.setTEXT(text);
                // == compares references; it matches the "" literal that the text buttons store.
                if (textStyleFromTextActivity == "") {
                    infoo.setFONT_NAME(fontName);
                } else {
                    infoo.setFONT_NAME(textStyleFromTextActivity);
                }
                // 0 stands for "no colour passed", so fully transparent black cannot be handed
                // over this way.
                if (textColorFromTextActivity == 0) {
                    infoo.setTEXT_COLOR(Color.parseColor("#FFFFFF"));
                } else {
                    infoo.setTEXT_COLOR(textColorFromTextActivity);
                }
                infoo.setFIELD_TWO("");
                infoo.setFIELD_FOUR("C");
                if (editMode) {
                    ((AutofitTextRel) fl_editor.getChildAt(fl_editor.getChildCount() - 1)).setText(text);
                    ((AutofitTextRel) fl_editor.getChildAt(fl_editor.getChildCount() - 1)).setBorderVisibility(true);
                    editMode = false;
                } else {
                    AutofitTextRel textView = new AutofitTextRel(DemoSticker.this);
                    textView.invalidate();
                    fl_editor.addView(textView);
                    textView.setTextInfo(infoo, withMarin);
                    textView.setId(View.generateViewId());
                    textView.setOnTouchCallbackListener(this);
                    textView.setBorderVisibility(true);
                    textView.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                    touchDown(textView, "visible");
                    touchUp(textView);
                }
                if (lay_TextMain.getVisibility() == View.GONE) {
                    lay_TextMain.setVisibility(View.VISIBLE);
                    lay_TextMain.startAnimation(animSlideUp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the selected text one step with incrX, decX, incrY or decY, then updates the
     * guideline. The centre check runs for every child, text or not, so the guideline ends up
     * showing the result for the last child.
     */
    public void updatePositionSticker(String direction) {
        isDesignChanged = true;
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (direction.equals("incrX")) {
                        rotateTextView.incrX();
                    }
                    if (direction.equals("decX")) {
                        rotateTextView.decX();
                    }
                    if (direction.equals("incrY")) {
                        rotateTextView.incrY();
                    }
                    if (direction.equals("decY")) {
                        rotateTextView.decY();
                    }
                }
            }
            float h = fl_editor.getHeight();
            int grandChildVert = (int) ((view.getX()) + ((view.getWidth()) / 2));
            int grandChildHorz = (int) ((view.getY()) + ((view.getHeight()) / 2));
            // The window is strictly within one pixel: for a 1080 px wide editor the centre is
            // 540, and the integer centre must be above 539 and below 541, i.e. exactly 540.
            boolean isCenterX = grandChildVert > ((((float) fl_editor.getWidth()) / 2) - 1) && grandChildVert < ((((float) fl_editor.getWidth()) / 2)) + 1;
            boolean isCenterY = grandChildHorz > ((h / 2) - 1) && grandChildHorz < ((h / 2)) + 1;
            if (isCenterX && isCenterY) {
                guideline.setCenterValues(true, true);
            } else if (isCenterX) {
                guideline.setCenterValues(true, false);
            } else if (isCenterY) {
                guideline.setCenterValues(false, true);
            } else {
                guideline.setCenterValues(false, false);
            }
        }
    }

    /**
     * Toggles bold and combines it with the italic flag: with italic on and bold off, a tap gives
     * BOLD_ITALIC; tapping again gives ITALIC. Nothing changes, flags included, when no text is
     * selected.
     */
    private void setTextBold() {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (isBoldSelected) {
                        isBoldSelected = false;
                        if (isItalicSelected) {
                            rotateTextView.setTypeFace(Typeface.ITALIC);
                        } else
                            rotateTextView.setTypeFace(Typeface.NORMAL);
                    } else {
                        isBoldSelected = true;
                        if (isItalicSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD_ITALIC);
                        } else
                            rotateTextView.setTypeFace(Typeface.BOLD);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Mirror of setTextBold: italic toggles and bold decides between ITALIC, BOLD_ITALIC, BOLD and
     * NORMAL.
     */
    private void setTextItalic() {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (isItalicSelected) {
                        isItalicSelected = false;
                        if (isBoldSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD);
                        } else
                            rotateTextView.setTypeFace(Typeface.NORMAL);
                    } else {
                        isItalicSelected = true;
                        if (isBoldSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD_ITALIC);
                        } else
                            rotateTextView.setTypeFace(Typeface.ITALIC);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Toggles between two flag sets: text at 1281 goes to 1281 plus the underline bit, and any
     * other value, including that underlined one, is set back to 1281. So the first tap on text
     * with other flags only sets 1281.
     */
    private void setTextUnderline() {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (rotateTextView.getPaintFlags() != 1281) {
                        rotateTextView.setPaintFlag(1281);
                    } else {
                        int flags = rotateTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
                        rotateTextView.setPaintFlag(flags);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Applies the screen-wide caps flag to the selected text only.
     */
    private void setTextAllCaps(boolean isAllCaps) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setAllCaps(isAllCaps);
                    break;
                }
            }
        }
    }

    /**
     * Passes "L", "C" or "R" through to the selected text.
     */
    private void setGravityText(String gravity) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextGravity(gravity);
                    break;
                }
            }
        }
    }

    /**
     * The font is stored as the default for new texts even when no text is selected.
     */
    public void setTextFonts(String font) {
        this.fontName = font;
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextFont(font);
                    rotateTextView.invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Clears any gradient or texture shader and any focus-and-filter colouring before setting a
     * plain colour, so the colour is visible. tColor, textColorSet and the picker follow only when
     * a text was selected.
     */
    public void updateColor(int color) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (rotateTextView.isSetGradiantorNot()) {
                        rotateTextView.RemoverGradiantColor();
                        rotateTextView.setSetGradiantorNot(false);
                    }
                    if (rotateTextView.isSetFocusAnmdfilterorNot()) {
                        rotateTextView.setText(rotateTextView.getText());
                        rotateTextView.setSetFocusAnmdfilterorNot(false);
                    }
                    rotateTextView.setTextColor(color);
                    tColor = color;
                    textColorSet = color;
                    horizontalPicker.setSelectedColor(color);
                    break;
                }
            }
        }
    }

    /**
     * The shadow colour is stored only when a selected text took it.
     */
    public void updateShadow(int color) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextShadowColor(color);
                    shadowColor = color;
                    break;
                }
            }
        }
    }

    /**
     * Applies the current background bar alpha with the colour and resets bgDrawable to "0", so a
     * colour replaces any texture.
     */
    public void updateBgColor(int color) {
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setBgAlpha(seekBar3.getProgress());
                    rotateTextView.setBgColor(color);
                    bgColor = color;
                    bgDrawable = "0";
                    break;
                }
            }
        }
    }

    /**
     * Setting the bar to 120 first runs the seekBar3 case of onProgressChanged, which already
     * applies that alpha to the selected text; the drawable is set next, and bgColor is cleared so
     * the texture is the active background.
     */
    public void setTextBgTexture(String drawableName) {
        getResources().getIdentifier(drawableName, "drawable", getPackageName());
        int count = fl_editor.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    seekBar3.setProgress(120);
                    rotateTextView.setBgDrawable(drawableName);
                    rotateTextView.setBgAlpha(seekBar3.getProgress());
                    bgColor = 0;
                    rotateTextView.getTextInfo(withMarin).setBG_DRAWABLE(drawableName);
                    bgDrawable = rotateTextView.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                    break;
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void showTextResContainer() {
    }

    /**
     * Static so other classes can close the text panel; it needs lay_TextMain, lay_textEdit and
     * animSlideDown set by init and drawingView.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    public static void hideTextResContainer() {
        lay_TextMain.startAnimation(animSlideDown);
        lay_textEdit.setVisibility(View.GONE);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
    }

    /**
     * Acts only in decorate mode: true slides the decorate panel up, false slides it down.
     */
    @SuppressLint("WrongConstant")
    public static void hideShowDecorateView(boolean isPropertyACtive) {
        if (checkDecorateView) {
            if (isPropertyACtive) {
                decorateLayout.setVisibility(View.VISIBLE);
                decorateLayout.startAnimation(animSlideUp);
            } else {
                decorateLayout.setVisibility(View.GONE);
                decorateLayout.startAnimation(animSlideDown);
            }
        }
    }

    /**
     * Leaves decorate mode for the normal toolbar with drawing turned off.
     */
    @SuppressLint("WrongConstant")
    public static void hideShowDecorateViewErasemode(boolean isDrawing) {
        decorateLayout.setVisibility(View.GONE);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        opacityView.setVisibility(View.VISIBLE);
        opacityView.startAnimation(animSlideUp);
    }


    /**
     * Back shows the exit dialog instead of closing the screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        initExitDialog();
    }

    /**
     * Builds a fresh exit dialog on each back press with a native ad slot. It cannot be cancelled,
     * so only cancel, exit or rate closes it, and exit also finishes the screen.
     */
    public void initExitDialog() {
        exitDialog = new Dialog(DemoSticker.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        exitDialog.setContentView(R.layout.dialog_creating_video);
        FrameLayout fl_adPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
        AdsIds.NativeAds(DemoSticker.this, AdsIds.NativeFacebook5, exitDialog, fl_adPlaceholder, AdsIds.AdmobNative5);
        ImageView exit = exitDialog.findViewById(R.id.exit);
        ImageView rate_us = exitDialog.findViewById(R.id.rateUs);
        ImageView cancel = exitDialog.findViewById(R.id.cancel);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                    finish();
                } else {
                    finish();
                }
            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                RateMyApp(getPackageName());
            }
        });
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Opens the store app's page for this package; when no app handles that link, the store's web
     * page opens instead.
     */
    protected void RateMyApp(String packagename) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packagename)));
        }

    }

    /**
     * Height the w:h ratio needs for a given width, e.g. 1:1 at width 400 gives 400 and 4:3 gives
     * 300.
     */
    private float getnewHeight(int w, int h, float width, float height) {
        return h * width / w;
    }

    /**
     * Width the w:h ratio needs for a given height, e.g. 4:3 at height 300 gives 400.
     */
    private float getnewWidth(int w, int h, float width, float height) {
        return w * height / h;
    }

    private Dialog exitDialog;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The constructor shows the progress dialog on the calling thread. doInBackground crops and
     * writes the file. onPostExecute then, on the UI thread, shows the interstitial, opens
     * SaveShareActivity with the saved path and finishes this screen. savePhoto returns "" on
     * failure; then the toast says the save failed and the screen stays open.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        private boolean share;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // The dialog is created and shown here, so SaveThread must be constructed on the UI
            // thread, as the save button does.
            savingProcessing = new ProgressDialog(DemoSticker.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread; linkSave is read in onPostExecute, which AsyncTask runs
            // after this method has finished.
            bitmap = CropBitmapTransparency(bitmap);
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            adhandler.showInterstitial();
            if (linkSave.equals("")) {
                Toast.makeText(DemoSticker.this, "Save failed", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(DemoSticker.this, "Save complete to New Calligraphy folder", Toast.LENGTH_LONG).show();
            Intent it = new Intent(DemoSticker.this, SaveShareActivity.class);
            it.putExtra("link_photo_es", linkSave);
            startActivity(it);

            DemoSticker.this.finish();
        }
    }

    /**
     * Applies the sticker alpha bar to the sticker at view_id - 1 in Stricker_list and records the
     * same value in seekbar_progress, so view_id is a 1-based index. With no stickers, or with
     * view_id 0, which gives index -1 and throws, it shows the select-sticker toast instead.
     */
    class StickerAlphaListener implements SeekBar.OnSeekBarChangeListener {

        @SuppressLint("NewApi")
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
            try {

                if (StickerUtil.Stricker_list.size() > 0) {
                    StickerUtil.Stricker_list.get(StickerUtil.view_id - 1).setTransparency(progress);
                    StickerUtil.seekbar_progress.set(StickerUtil.view_id - 1, progress);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Please Select Sticker!", Toast.LENGTH_LONG).show();
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
