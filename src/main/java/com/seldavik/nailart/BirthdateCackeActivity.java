/*
 * Runs a birthday-cake picture editor: a square frame, fl_editor, holds a background image, a
 * DrawingView that stamps pattern images, and movable text boxes and stickers built from the
 * results of other screens. onCreate calls init to find views and wire listeners, then setBg to
 * size the frame, then drawingView to load patterns and animations, and later code depends on that
 * order. Text controls act on whichever AutofitTextRel in fl_editor shows its border, while shared
 * style fields carry the last touched box's settings into new boxes. The next button hides all
 * borders and hands a bitmap of the frame to SaveThread, which crops it, writes it and opens the
 * share screen.
 */
package com.seldavik.nailart;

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
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.AutofitTextRel;
import com.seldavik.quotessticker.BirthdayQuataListAcitivity;
import com.seldavik.quotessticker.Constants;
import com.seldavik.quotessticker.FontAdapterQuotes;
import com.seldavik.quotessticker.GuidelineImageView;
import com.seldavik.quotessticker.ImageUtils;
import com.seldavik.quotessticker.PSRecyclerItemClickListener;
import com.seldavik.quotessticker.RepeatListener;
import com.seldavik.quotessticker.TextInfo;
import com.seldavik.quotessticker.TexttBgAdapter;
import com.seldavik.quotessticker.colorpicker.LineColorPicker;
import com.seldavik.quotessticker.colorpicker.OnColorChangedListener;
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

public class BirthdateCackeActivity extends Activity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AutofitTextRel.TouchEventListener {
    /**
     * This field and the other static views (opacityView, fl_editor, guideline, lay_textEdit,
     * drawView, decorateLayout) are assigned in init, so the static helpers such as
     * removeImageViewControll and hideShowDecorateView can reach them. They hold the views of
     * whichever instance ran init last.
     */
    static RelativeLayout lay_TextMain;
    /**
     * Set true only by the decorate button and cleared by most other tool buttons and by
     * touchDown; hideShowDecorateView does nothing while it is false.
     */
    public static boolean checkDecorateView;
    /**
     * Passed unchanged to every getTextInfo and setTextInfo call on the text boxes in this class.
     */
    public static boolean withMarin = true;
    /**
     * Last value of the erase slider, written by onProgressChanged each time that slider moves.
     */
    public static int erase_progress;
    static LinearLayout opacityView;
    /**
     * Asset paths handed to FontAdapterQuotes; a tap in the font grid passes the adapter's item at
     * that position to setTextFonts.
     */
    static String[] fonts = {"focus/1.ttf", "focus/10.ttf", "focus/11.ttf", "focus/12.ttf", "focus/13.ttf", "focus/14.ttf", "focus/15.otf", "focus/16.ttf", "focus/17.ttf", "focus/18.ttf", "focus/19.ttf", "focus/2.ttf", "focus/20.ttf", "focus/21.ttf", "focus/22.ttf", "focus/23.ttf", "focus/24.ttf", "focus/25.ttf", "focus/26.ttf", "focus/27.ttf", "focus/28.ttf", "focus/29.ttf", "focus/3.ttf", "focus/30.ttf", "focus/31.otf", "focus/32.ttf", "focus/33.ttf", "focus/34.ttf", "focus/35.ttf", "focus/4.ttf", "focus/5.ttf", "focus/6.ttf", "focus/7.ttf", "focus/8.ttf", "focus/9.ttf", "Holiday/MetalMacabre.ttf", "Holiday/PWHappyNewYear.ttf", "Holiday/bonnet.ttf", "Holiday/christmaslightsindoor.ttf", "Holiday/fontrstc.ttf", "Holiday/hallmt.ttf", "Holiday/halloween_bats.ttf", "Holiday/halls.ttf", "Holiday/xlights.ttf", "3D/0629____.TTF", "3D/11S0BLTO.TTF", "3D/3dlet.ttf", "3D/Disco3.ttf", "3D/Embossed Germanica.ttf", "3D/GMEXShad.TTF", "3D/LMS Lance's Letter Blocks.ttf", "3D/MobileFont.ttf", "3D/akka.ttf", "3D/crackman.ttf", "Antiques/AMBRM___.TTF", "Antiques/COD_____.TTF", "Antiques/Chipperb.ttf", "Antiques/adks____.ttf", "Antiques/badacid.ttf", "Antiques/bdrenais.ttf", "Antiques/cather.ttf", "Antiques/china.ttf", "Antiques/dorcla.ttf", "Antiques/edda.ttf", "Art Deco/10.12-4_.TTF", "Art Deco/CABEC___.TTF", "Art Deco/GRENADIE.TTF", "Art Deco/IronButterfly HM.ttf", "Art Deco/Krome normal.ttf", "Art Deco/LITTLELO.TTF", "Art Deco/dbbrnms.ttf", "Art Deco/digitall.ttf", "Art Deco/ketamine.ttf", "Art Deco/maharlik.ttf", "Broken/1stGrade.ttf", "Broken/AFTED___.TTF", "Broken/BAILANDO.TTF", "Broken/BLASPHEM.TTF", "Broken/BREAB___.TTF", "Broken/Civilian.ttf", "Broken/astonish.ttf", "Broken/bluehigl.ttf", "Broken/cenobyte.ttf", "Broken/chics.ttf", "Brush/ARTBRUSH.TTF", "Brush/FISHBOWL.TTF", "Brush/Friday13 Bonus NFI.otf", "Brush/a Theme for murder.ttf", "Brush/bair.ttf", "Brush/baloney.ttf", "Brush/bazooka.ttf", "Brush/billbrg.ttf", "Brush/feltmark.ttf", "Brush/gooddogcool.ttf", "Calligraphy/BLACCM__.TTF", "Calligraphy/CHOPS___.TTF", "Calligraphy/CIGNOMF_.TTF", "Calligraphy/DAD_____.TTF", "Calligraphy/argos.ttf", "Calligraphy/brigadom.ttf", "Calligraphy/brigadow.ttf", "Calligraphy/calligr0.ttf", "Calligraphy/chancur.ttf", "Calligraphy/chric.ttf", "Cool/Against Myself.ttf", "Cool/DeiGrat.ttf", "Cool/cherl.ttf", "Cool/chp-fire.ttf", "Cool/crazy Writerz.ttf", "Cool/diner.ttf", "Cool/flower1.TTF", "Cool/og.ttf", "fonts/font_ori_1.ttf", "fonts/font_ori_10.otf", "fonts/font_ori_11.ttf", "fonts/font_ori_13.otf", "fonts/font_ori_14.otf", "fonts/font_ori_16.otf", "fonts/font_ori_17.otf", "fonts/font_ori_2.otf", "fonts/font_ori_20.otf", "fonts/font_ori_21.otf", "fonts/font_ori_23.otf", "fonts/font_ori_24.otf", "fonts/font_ori_25.otf", "fonts/font_ori_26.otf", "fonts/font_ori_27.otf", "fonts/font_ori_28.otf", "fonts/font_ori_29.otf", "fonts/font_ori_3.ttf", "fonts/font_ori_30.otf", "fonts/font_ori_31.ttf", "fonts/font_ori_32.otf", "fonts/font_ori_35.otf", "fonts/font_ori_36.otf", "fonts/font_ori_37.otf", "fonts/font_ori_6.otf", "fonts/font_ori_7.ttf",};
    static RelativeLayout fl_editor;
    /**
     * Text colour for boxes made through the add-text dialog. It changes only when updateColor
     * finds a bordered box to colour.
     */
    int tColor;
    /**
     * shadowColor through bgDrawable, together with bgAlpha and rotation, mirror the style of the
     * last touched text box: touchDown copies them from it, the style controls update them, and
     * new boxes from the dialog or a quote start with these values.
     */
    int shadowColor = Color.BLACK;
    private int PICK_IMAGE = 10000;
    private String linkSave = "";
    String fontName = "AvenirLTStd-Black.otf";
    int tAlpha = 100;
    int bgColor = Color.BLACK;
    int shadowProg = 0;
    /**
     * "0" means the box has no background texture: updateBgColor writes "0" when a plain colour is
     * chosen, and touchDown treats any other value as a texture name.
     */
    String bgDrawable = "0";
    /**
     * True from a double tap until the edit dialog closes. While it is true, the touched text is
     * edited instead of a new text being added.
     */
    boolean editMode = false;
    /**
     * Bold and italic state is one pair of flags for the whole activity, not per box, so after
     * styling one box, the next press on another box starts from the first box's state.
     */
    private boolean isBoldSelected;
    private boolean isItalicSelected;
    private boolean isAllCaps;
    int bgAlpha = 0;
    float rotation = 0.0f;
    /**
     * The StickerImageView most recently created by addStickerView2; StickerBitmap is the image
     * that method wraps next.
     */
    private StickerImageView sticker;
    private Bitmap StickerBitmap;
    private int REQUEST_CODE_PICKER = 200;
    /**
     * The gallery selection, sent to the picker as selectedImages and replaced by the list the
     * picker returns; only the last entry becomes the background.
     */
    private ArrayList<Image> images = new ArrayList<>();
    LinearLayout text_click, decorateClick, gallery_click, backgroundcolor_click, sticker_click, focus_click, background_click, quotes;
    ImageView back, addsticker, addwallpaper, addtexteditor, addgallarybg, next, quates, focusFilter;
    private ImageView ColorBackground;
    private static GuidelineImageView guideline;
    private FontAdapterQuotes adapter;
    TexttBgAdapter adaptor_txtBg;
    public SeekBar seekBar_shadow, seekBar3;
    private SeekBar verticalSeekBar;
    private SeekBar resize_EraseSeek;
    SeekBar pen_seek;
    private LineColorPicker horizontalPicker, shadowPickerColor, pickerBg;
    private SeekBar seekBarLineSpacing, seekBarCharSpacing;
    ImageView backgroundimg;
    private Dialog exitDialog;
    /**
     * Holds the newest alpha slider value, whether it was moved by hand or set by touchDown, so
     * touchUp can restore it.
     */
    private int lastTextAlpha;
    private SeekBar seek_penOpacity;
    private static LinearLayout lay_textEdit;
    RelativeLayout lay_StkrMain;
    private View focusedCopy;
    static Bitmap backgrond;
    static DrawingView drawView;

    private static Animation animSlideUp;
    private static Animation animSlideDown;
    int screenHeight, screenWidth;
    LinearLayout.LayoutParams editorParams;
    /**
     * The view last passed to touchDown. Double tap and edit mode cast it to AutofitTextRel, so it
     * must be a text box when those paths run.
     */
    public View focusedView;
    MarkerSeekBar seekbary;
    /**
     * Becomes true one posted message after a touch-down and is reset on touch-up, so it stays
     * false for the first event of a gesture.
     */
    boolean checkTouchContinue = false;

    /**
     * maxx, minn and step define the pen size range: drawingView sets the pen slider's maximum to
     * (10 - 4) / 1 = 6, and onProgressChanged maps the position onto sizes 14 down to 8.
     */
    int maxx = 10;
    int minn = 4;
    /**
     * Images handed to drawView for stamping. drawingView appends the o1 to o4 set at start-up,
     * and setBitmapDraw clears and refills the list on each pattern click.
     */
    ArrayList<Bitmap> arr_btm = new ArrayList<Bitmap>();
    /**
     * The 25 pattern cells and the six style tabs. drawingView fills the first array and init the
     * second, and setSelectPattern and setSelected dereference every entry, so both must be filled
     * before any click reaches those methods.
     */
    private View layArrPattern[] = new View[25];
    private View[] layArr = new View[6];
    int step = 1;
    String logTag = "Selected id:";
    int randomNative;
    boolean isDesignChanged;
    SharedPreferences sharedpreferences;
    /**
     * Progress dialog shown by SaveThread's constructor and dismissed in its onPostExecute.
     */
    ProgressDialog savingProcessing;
    public String[] facebookInterStial = {"asdasd", "sad", "asd"};
    public String[] facebookBanner = {"asdasd", "asd", "asdasdsa"};
    String whiteColor = "#ffffff";
    /**
     * Starting colour for the text colour dialog and picker; it is white until updateColor records
     * another colour.
     */
    int textColorSet = Color.parseColor(whiteColor);
    /**
     * Both intervals are given to each RepeatListener on the four arrow buttons in init.
     */
    int initialInterval = 200;
    int normalInterval = 25;
    /**
     * Hex strings parsed in init into the one palette that the text, shadow and background pickers
     * share; index 5 is "#000000", the initial shadow and background selection.
     */
    String[] pallete = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};


    /**
     * Gives the cell whose id matches the theme colour and every other cell a transparent
     * background, so one cell at a time looks selected when the id belongs to the array.
     */
    public void setSelectPattern(int selectedid) {
        for (int i = 0; i < layArrPattern.length; i++) {
            if (layArrPattern[i].getId() == selectedid) {
                layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    /**
     * Resolves drawables by name at run time: name "c" with count 4 loads c1, c2, c3 and c4 in
     * that order. A non-empty fix appends fix1 and fix2 after them. The list is cleared first, so
     * the previous pattern's images are dropped before drawView receives the new set.
     */
    private void setBitmapDraw(String name, int count, String fix) {
        arr_btm.clear();
        for (int i = 0; i < count; i++) {
            arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name + String.valueOf(i + 1), "drawable", getPackageName())));
        }
        if (!fix.equals("")) {
            for (int i = 0; i < 2; i++) {
                arr_btm.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + String.valueOf(i + 1), "drawable", getPackageName())));
            }
        }
        drawView.setBitmap(arr_btm);
    }

    /**
     * Passed as the fix argument by every pattern-cell click in onClick.
     */
    String fixFlag = "";

    @Override
    public void onClick(View v) {
        // The first six cases each show one of the six style panels and hide the other five, then
        // mark the matching tab through setSelected.
        switch (v.getId()) {
            case R.id.lay_backgnd:

                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.VISIBLE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_backgnd);
                break;
            case R.id.lay_fonts:
                fontsShow.setVisibility(View.VISIBLE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_fonts);
                break;
            case R.id.lay_colors:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.VISIBLE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_colors);
                break;
            case R.id.lay_shadow:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.VISIBLE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_shadow);
                break;
            case R.id.lay_style:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.VISIBLE);
                controlsShow.setVisibility(View.GONE);
                setSelected(R.id.lay_style);
                break;
            case R.id.lay_controls:
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                bgStyle.setVisibility(View.GONE);
                controlsShow.setVisibility(View.VISIBLE);
                setSelected(R.id.lay_controls);
                break;
            // Duplicates the first text box that shows its border. The copy is added to fl_editor
            // before removeImageViewControll runs, so both borders are cleared and only the copy's
            // is turned back on, which makes the copy the selection. The break stops the loop, so
            // the newly appended child is never visited by it.
            case R.id.lay_dupliText:
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            AutofitTextRel child = new AutofitTextRel(this);
                            fl_editor.addView(child);
                            removeImageViewControll();
                            child.setTextInfo(rotateTextView.getTextInfo(withMarin), withMarin);
                            child.setId(View.generateViewId());
                            child.setOnTouchCallbackListener(this);
                            child.setBorderVisibility(true);
                            child.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                            isDesignChanged = true;
                            break;
                        }
                    }
                }
                break;
            // Each colour dialog opens on the current value of its field. Cancel changes nothing,
            // and OK sends the colour to the same update method that the matching palette picker
            // uses.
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
                break;
            case R.id.btn_txtColor2:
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
                break;
            case R.id.btn_txtColor3:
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
                break;
            case R.id.imgLay1:
            case R.id.img1:
                // Each pattern cell (the click listener is on imgLayN) and its image switch the
                // drawing view to paint mode and load four images. Letters a to y map to cells 1
                // to 25.
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay1);
                setBitmapDraw("a", 4, fixFlag);
                Log.e(logTag, "imgLay1");
                break;
            case R.id.imgLay2:
            case R.id.img2:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay2);
                setBitmapDraw("b", 4, fixFlag);
                Log.e(logTag, "imgLay2");
                break;
            case R.id.imgLay3:
            case R.id.img3:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay3);
                setBitmapDraw("c", 4, fixFlag);
                Log.e(logTag, "imgLay3");
                break;
            case R.id.imgLay4:
            case R.id.img4:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay4);
                setBitmapDraw("d", 4, fixFlag);
                Log.e(logTag, "imgLay4");
                break;
            case R.id.imgLay5:
            case R.id.img5:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay5);
                setBitmapDraw("e", 4, fixFlag);
                break;
            case R.id.imgLay6:
            case R.id.img6:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay6);
                setBitmapDraw("f", 4, fixFlag);
                break;
            case R.id.imgLay7:
            case R.id.img7:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay7);
                setBitmapDraw("g", 4, fixFlag);
                break;
            case R.id.imgLay8:
            case R.id.img8:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, fixFlag);
                break;
            case R.id.imgLay9:
            case R.id.img9:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay9);
                setBitmapDraw("i", 4, fixFlag);
                break;
            case R.id.imgLay10:
            case R.id.img10:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay10);
                setBitmapDraw("j", 4, fixFlag);
                break;
            case R.id.imgLay11:
            case R.id.img11:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay11);
                setBitmapDraw("k", 4, fixFlag);
                break;
            case R.id.imgLay12:
            case R.id.img12:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay12);
                setBitmapDraw("l", 4, fixFlag);
                break;
            case R.id.imgLay13:
            case R.id.img13:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay13);
                setBitmapDraw("m", 4, fixFlag);
                break;
            case R.id.imgLay14:
            case R.id.img14:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay14);
                setBitmapDraw("n", 4, fixFlag);
                break;
            case R.id.imgLay15:
            case R.id.img15:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay15);
                setBitmapDraw("o", 4, fixFlag);
                break;
            case R.id.imgLay16:
            case R.id.img16:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay16);
                setBitmapDraw("p", 4, fixFlag);
                break;
            case R.id.imgLay17:
            case R.id.img17:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay17);
                setBitmapDraw("q", 4, fixFlag);
                break;
            case R.id.imgLay18:
            case R.id.img18:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay18);
                setBitmapDraw("r", 4, fixFlag);
                break;
            case R.id.imgLay19:
            case R.id.img19:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay19);
                setBitmapDraw("s", 4, fixFlag);
                break;
            case R.id.imgLay20:
            case R.id.img20:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay20);
                setBitmapDraw("t", 4, fixFlag);
                break;
            case R.id.imgLay21:
            case R.id.img21:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay21);
                setBitmapDraw("u", 4, fixFlag);
                break;
            case R.id.imgLay22:
            case R.id.img22:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay22);
                setBitmapDraw("v", 4, fixFlag);
                break;
            case R.id.imgLay23:
            case R.id.img23:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay23);
                setBitmapDraw("w", 4, fixFlag);
                break;
            case R.id.imgLay24:
            case R.id.img24:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay24);
                setBitmapDraw("x", 4, fixFlag);
                break;
            case R.id.imgLay25:
            case R.id.img25:
                drawView.selectedMode = DrawingView.Mode.PAINT;
                setSelectPattern(R.id.imgLay25);
                setBitmapDraw("y", 4, fixFlag);
                break;
            // Gravity codes "C", "L" and "R" go straight to the first bordered text box; with no
            // bordered box nothing changes except isDesignChanged.
            case R.id.lay_txtcenter:
                setGravityText("C");
                isDesignChanged = true;
                break;
            case R.id.lay_txtleft:
                setGravityText("L");
                isDesignChanged = true;
                break;
            case R.id.lay_txtright:
                setGravityText("R");
                isDesignChanged = true;
                break;
            case R.id.lay_txtbold:
                setTextBold();
                break;
            case R.id.lay_txtitalic:
                setTextItalic();
                break;
            case R.id.lay_txtunderline:
                setTextUnderline();
                break;
            // The flag flips before it is applied, so presses alternate between all caps on and
            // off; like bold and italic, it is one flag for the whole activity.
            case R.id.lay_txtcapital:
                isAllCaps = !isAllCaps;
                setTextAllCaps(isAllCaps);
                break;
        }
    }

    /**
     * Moves the bordered text box one step for the codes "incrX", "decX", "incrY" and "decY"; any
     * other value moves nothing but still updates the guidelines. The arrow buttons call it again
     * and again through their RepeatListener while held.
     */
    public void updatePositionSticker(String value) {
        isDesignChanged = true;
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (value.equals("incrX")) {
                        rotateTextView.incrX();
                    }
                    if (value.equals("decX")) {
                        rotateTextView.decX();
                    }
                    if (value.equals("incrY")) {
                        rotateTextView.incrY();
                    }
                    if (value.equals("decY")) {
                        rotateTextView.decY();
                    }
                }
            }
            // show the centre guidelines when the child sits on the editor's middle
            float parentHeight = fl_editor.getHeight();
            // The centre uses integer halves of the child's size. With a 1080-pixel frame the half
            // width is 540.0, and only a centerX of exactly 540 lies strictly between 539 and 541.
            int centerX = (int) (view.getX() + view.getWidth() / 2);
            int centerY = (int) (view.getY() + view.getHeight() / 2);
            float halfWidth = fl_editor.getWidth() / 2.0f;
            boolean isCenterX = centerX > halfWidth - 1.0f && centerX < halfWidth + 1.0f;
            float halfHeight = parentHeight / 2.0f;
            boolean isCenterY = centerY > halfHeight - 1.0f && centerY < halfHeight + 1.0f;
            // This check runs for every child, not only the moved box, so the guideline state left
            // showing is the one computed for the last child in fl_editor.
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
     * Toggles bold on the first bordered text box and combines it with the italic flag: turning
     * bold off while italic is on gives ITALIC, turning it on gives BOLD_ITALIC. With no bordered
     * box the flag keeps its value.
     */
    private void setTextBold() {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (isBoldSelected) {
                        isBoldSelected = false;
                        if (isItalicSelected) {
                            rotateTextView.setTypeFace(Typeface.ITALIC);
                        } else {
                            rotateTextView.setTypeFace(Typeface.NORMAL);
                        }
                    } else {
                        isBoldSelected = true;
                        if (isItalicSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD_ITALIC);
                        } else {
                            rotateTextView.setTypeFace(Typeface.BOLD);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Mirror of setTextBold: turning italic on while bold is on gives BOLD_ITALIC, turning it off
     * leaves BOLD. With no bordered box the flag keeps its value.
     */
    private void setTextItalic() {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    if (isItalicSelected) {
                        isItalicSelected = false;
                        if (isBoldSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD);
                        } else {
                            rotateTextView.setTypeFace(Typeface.NORMAL);
                        }
                    } else {
                        isItalicSelected = true;
                        if (isBoldSelected) {
                            rotateTextView.setTypeFace(Typeface.BOLD_ITALIC);
                        } else {
                            rotateTextView.setTypeFace(Typeface.ITALIC);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Acts only on the first bordered text box; with none bordered, nothing changes.
     */
    private void setTextUnderline() {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    // Flags other than exactly 1281 are replaced by 1281. When they already equal
                    // 1281, UNDERLINE_TEXT_FLAG (bit value 8) is added, giving 1289, so the next
                    // press sets them back to 1281.
                    if (rotateTextView.getPaintFlags() != 1281) {
                        rotateTextView.setPaintFlag(1281);
                    } else {
                        rotateTextView.setPaintFlag(rotateTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Applies the caps flag to the first bordered text box only; the flag itself has already
     * flipped in onClick even when no box is bordered.
     */
    private void setTextAllCaps(boolean isAllCap) {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setAllCaps(isAllCap);
                    break;
                }
            }
        }
    }

    private void setGravityText(String gravity) {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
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
     * fontName is stored before the search, so even with no bordered box the next box from the
     * add-text dialog gets the chosen font. invalidate makes the box redraw with the new face.
     */
    public void setTextFonts(String textFont) {
        fontName = textFont;
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextFont(textFont);
                    rotateTextView.invalidate();
                    break;
                }
            }
        }
    }

    /**
     * tColor, textColorSet and the picker follow only when a bordered box takes the colour.
     * Setting the picker keeps its highlight in step when the colour came from the dialog instead
     * of the palette.
     */
    public void updateColor(int txtColor) {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextColor(txtColor);
                    tColor = txtColor;
                    textColorSet = txtColor;
                    horizontalPicker.setSelectedColor(txtColor);
                    break;
                }
            }
        }
    }

    /**
     * Only the bordered box and shadowColor change; the shadow picker's highlight is left as it
     * was.
     */
    public void updateShadow(int shadColor) {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    rotateTextView.setTextShadowColor(shadColor);
                    shadowColor = shadColor;
                    break;
                }
            }
        }
    }

    /**
     * A plain colour replaces any texture: bgDrawable goes back to "0", and the box's background
     * alpha is taken from seekBar3 so the colour shows at the slider's current strength.
     */
    public void updateBgColor(int color) {
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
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
     * Moving seekBar3 to 120 fires its listener when the value changes, which already writes alpha
     * 120 to the bordered box and bgAlpha; the explicit setBgAlpha covers the case where the
     * slider was already at 120. The texture name is then stored on the box and in its TextInfo,
     * and bgColor is reset to 0.
     */
    public void setTextBgTexture(String textTexture) {
        int textTextureId = getResources().getIdentifier(textTexture, "drawable", getPackageName());
        int childCount = fl_editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = fl_editor.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel rotateTextView = (AutofitTextRel) view;
                if (rotateTextView.getBorderVisibility()) {
                    seekBar3.setProgress(120);
                    rotateTextView.setBgDrawable(textTexture);
                    rotateTextView.setBgAlpha(seekBar3.getProgress());
                    bgColor = 0;
                    rotateTextView.getTextInfo(withMarin).setBG_DRAWABLE(textTexture);
                    bgDrawable = rotateTextView.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                    break;
                }
            }
        }
    }

    /**
     * Marks the tab with the matching id in blue and the other five in the header colour.
     */
    public void setSelected(int selectedid) {
        for (int i = 0; i < layArr.length; i++) {
            if (layArr[i].getId() == selectedid) {
                layArr[i].setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            } else {
                layArr[i].setBackgroundColor(ContextCompat.getColor(this, R.color.bg_header));
            }
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onProgressChanged(SeekBar seekBar, int pro, boolean fromUser) {
        // One listener serves all the sliders this class registers, told apart by id. The text
        // sliders act on the first bordered text box; seekbary uses StickerTransparencyListener
        // instead. Programmatic setProgress calls on these sliders land here too.
        switch (seekBar.getId()) {
            // Moving the erase slider also switches the drawing view to erase mode.
            case R.id.erase_seek:
                erase_progress = pro;
                drawView.selectedMode = DrawingView.Mode.ERASE;
                break;

            // Size is 14 minus the position: position 0 gives 14 and the maximum, 6, gives 8, so
            // moving right makes the brush smaller.
            case R.id.pen_seek:
                if (pro != maxx) {
                    drawView.setPenBrushSize((minn + maxx - step * pro));
                }
                break;
            case R.id.seek_pen:
                // Position over 255 becomes the drawing view's alpha: 255 gives 1.0 and 51 gives
                // 0.2.
                drawView.setAlpha((float) pro / 255.0f);
                break;

            case R.id.seekBar2:
                // lastTextAlpha is kept so that touchUp can move this slider back to it.
                lastTextAlpha = pro;
                tAlpha = pro;
                int childCount = fl_editor.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setTextAlpha(pro);
                            break;
                        }
                    }
                }
                break;
            // shadowProg is recorded only when a bordered box takes the value, so later boxes
            // inherit the last applied shadow.
            case R.id.seekBar_shadow:
                int childCount2 = fl_editor.getChildCount();
                for (int i = 0; i < childCount2; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setTextShadowProg(pro);
                            shadowProg = pro;
                            break;
                        }
                    }
                }
                break;
            // Also reached from setTextBgTexture and touchDown when they set this slider, which
            // writes bgAlpha back to the bordered box.
            case R.id.seekBar3:
                int childCount4 = fl_editor.getChildCount();
                for (int i = 0; i < childCount4; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setBgAlpha(pro);
                            bgAlpha = pro;
                            break;
                        }
                    }
                }
                break;
            // Both spacing values are passed on as the raw slider position, with no scaling.
            case R.id.seekBarLineSpacing:
                int childCount5 = fl_editor.getChildCount();
                for (int i = 0; i < childCount5; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setLineSpacing(pro);
                            break;
                        }
                    }
                }
                break;
            case R.id.seekBarCharSpacing:
                int childCount6 = fl_editor.getChildCount();
                for (int i = 0; i < childCount6; i++) {
                    View view = fl_editor.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel rotateTextView = (AutofitTextRel) view;
                        if (rotateTextView.getBorderVisibility()) {
                            rotateTextView.setLetterSpacing(pro);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Must run after init, which finds drawView. It creates both slide animations, so touchUp,
     * hideTextResContainer and the other panel animations rely on it having run. Drawing starts
     * switched off, the o1 to o4 images are loaded as the first pattern, and the 25 cells and the
     * pen, erase and pen-opacity sliders are wired to this activity.
     */
    public void drawingView() {
        animSlideDown = Constants.getAnimDown(this);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        animSlideUp = Constants.getAnimUp(this);
        drawView.selectedMode = DrawingView.Mode.FALSE;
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
        // With maxx 10, minn 4 and step 1 the slider runs from 0 to 6.
        pen_seek.setMax((maxx - minn) / step);

        resize_EraseSeek = findViewById(R.id.erase_seek);
        resize_EraseSeek.setOnSeekBarChangeListener(this);

        seek_penOpacity = findViewById(R.id.seek_pen);
        seek_penOpacity.setOnSeekBarChangeListener(this);
    }

    LinearLayout fontsShow, colorShow, sadowShow, bgShow, bgStyle, controlsShow;

    /**
     * Finds every view, stores the static ones, and wires sliders, pickers, lists and buttons. It
     * must run before setBg and drawingView, which use fl_editor, backgroundimg and drawView found
     * here.
     */
    public void init() {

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
        drawView = findViewById(R.id.draw);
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
        // The sticker opacity slider goes to StickerTransparencyListener, not to this activity's
        // onProgressChanged.
        seekbary.setOnSeekBarChangeListener(Seekbar_changeListner);

        fontsShow = findViewById(R.id.fontsShow);
        colorShow = findViewById(R.id.colorShow);
        sadowShow = findViewById(R.id.sadowShow);
        bgShow = findViewById(R.id.bgShow);
        bgStyle = findViewById(R.id.bgStyle);
        controlsShow = findViewById(R.id.controlsShow);
        layArr[0] = findViewById(R.id.lay_controls);
        layArr[1] = findViewById(R.id.lay_fonts);
        layArr[2] = findViewById(R.id.lay_colors);
        layArr[3] = findViewById(R.id.lay_shadow);
        layArr[4] = findViewById(R.id.lay_backgnd);
        layArr[5] = findViewById(R.id.lay_style);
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

        // Both start values are set before the listeners are attached below, so they don't reach
        // onProgressChanged.
        seekBar_shadow.setProgress(10);

        seekBar3.setProgress(255);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar_shadow.setOnSeekBarChangeListener(this);
        verticalSeekBar.setOnSeekBarChangeListener(this);
        seekBarLineSpacing.setOnSeekBarChangeListener(this);
        seekBarCharSpacing.setOnSeekBarChangeListener(this);

        GridView gridView = findViewById(R.id.font_gridview);
        // The adapter starts with the first font marked as chosen; taps later move the mark and
        // apply the font.
        adapter = new FontAdapterQuotes(this, fonts);
        adapter.setSelected(0);
        gridView.setAdapter(adapter);

        int[] paletteColors = new int[pallete.length];
        for (int i = 0; i < paletteColors.length; i++) {
            paletteColors[i] = Color.parseColor(pallete[i]);
        }

        horizontalPicker.setColors(paletteColors);
        horizontalPicker.setSelectedColor(textColorSet);
        // Each update call only acts on a bordered text box, so at start-up, with the frame still
        // empty, it changes nothing beyond the picker's own selection.
        updateColor(horizontalPicker.getColor());
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateColor(c);
                isDesignChanged = true;
            }
        });

        shadowPickerColor.setColors(paletteColors);
        // Shadow and background pickers start on palette index 5, "#000000".
        shadowPickerColor.setSelectedColor(paletteColors[5]);
        updateShadow(shadowPickerColor.getColor());
        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateShadow(c);
                isDesignChanged = true;
            }
        });

        pickerBg.setColors(paletteColors);
        pickerBg.setSelectedColor(paletteColors[5]);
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
                setTextFonts((String) adapter.getItem(position));
                adapter.setSelected(position);
                isDesignChanged = true;
            }
        });

        RecyclerView recyclerView = findViewById(R.id.txtBg_recylr);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the imageId names; a tap passes the name at that position to
        // setTextBgTexture, which resolves it as a drawable.
        adaptor_txtBg = new TexttBgAdapter(this, imageId);
        recyclerView.setAdapter(adaptor_txtBg);
        recyclerView.addOnItemTouchListener(
                new PSRecyclerItemClickListener(this, new PSRecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        setTextBgTexture(imageId[position]);
                        isDesignChanged = true;
                    }

                })
        );

        ImageView btnLeft = findViewById(R.id.btnLeft);

        // Each arrow button repeats its step while held. Up uses decY and down uses incrY because
        // screen y grows downward.
        btnLeft.setOnTouchListener(new RepeatListener(initialInterval, normalInterval, guideline, new View.OnClickListener() {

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
        // This button and focus_click both start FocusAndFilterActivity with code 1000, the code
        // the text-sticker screen also uses, so each result is read back the same way in
        // onActivityResult.
        focusFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FocusAndFilterActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        quates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The quote screen returns code 6000, and its text, read from AdsIds.Quotes, becomes a
        // text box.
        quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                Intent intent = new Intent(getApplicationContext(), BirthdayQuataListAcitivity.class);
                startActivityForResult(intent, 6000);
            }
        });
        // Switches to paint mode and shows the decorate panel through CheckVisibility(false).
        decorateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = true;
                CheckVisibility(false);
            }
        });
        gallery_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                startWithIntent();
            }
        });
        // Opens BirthdateCakeActivity with code 5355; the name it leaves in
        // StickerUtil.SelectedStickerName becomes the background image.
        background_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                Intent intent = new Intent(getApplicationContext(), BirthdateCakeActivity.class);
                startActivityForResult(intent, 5355);
            }
        });
        text_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                Intent intent = new Intent(getApplicationContext(), TextStickerViewActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        sticker_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                AdsIds.flagBirhdateSticker = true;
                // The flag is set before the sticker screen starts; its result returns with code
                // 5656.
                Intent intent = new Intent(getApplicationContext(), StickerViewActivity.class);
                startActivityForResult(intent, 5656);
            }
        });
        focus_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                Intent intent = new Intent(getApplicationContext(), FocusAndFilterActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        backgroundcolor_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                // false opens the colour dialog without an alpha control.
                openDialog(false);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the bitmap is taken from fl_editor, sticker borders, text borders and the
                // text panel are all hidden. Cropping and writing the file happen later in
                // SaveThread's background step.
                AdsIds.facebookAndAdmobAds(BirthdateCackeActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                checkDecorateView = false;
                HideAllBorder();
                removeImageViewControll();
                hideTextResContainer();
                new SaveThread(UtilForBitmap.getBitmapFromView(fl_editor), false).execute();
            }
        });
        backgroundimg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the background clears sticker borders, and onTouchApply clears text
                // borders; returning false leaves the event unconsumed.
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
                Intent intent = new Intent(getApplicationContext(), TextStickerViewActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        addsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDecorateView = false;
                CheckVisibility(true);
                AdsIds.flagBirhdateSticker = true;
                Intent intent = new Intent(getApplicationContext(), StickerViewActivity.class);
                startActivityForResult(intent, 5656);
            }
        });
    }

    /**
     * Lists the entries of an asset folder; a path that cannot be listed throws IOException to the
     * caller.
     */
    private String[] getImage(String path) throws IOException {
        return getAssets().list(path);
    }

    /**
     * Last background colour chosen, and the starting colour of openDialog.
     */
    int color = 0xFFAC3342;
    /**
     * Drawable names shown as text background textures; TexttBgAdapter lists them and taps pass
     * them to setTextBgTexture.
     */
    String[] imageId = new String[]{"bgtxt1", "bgtxt2", "bgtxt3", "bgtxt4", "bgtxt5", "bgtxt6", "bgtxt7", "bgtxt8", "bgtxt9", "bgtxt10", "bgtxt11", "bgtxt12", "bgtxt13", "bgtxt14", "bgtxt15", "bgtxt16", "bgtxt17", "bgtxt18", "bgtxt19", "bgtxt20", "bgtxt21", "bgtxt22", "bgtxt23", "bgtxt24"};

    /**
     * On OK the colour is kept in the color field and formatted as eight hex digits, AARRGGBB,
     * which Color.parseColor reads back: 0xFFAC3342 becomes "#ffac3342". The image is cleared so
     * the background colour shows.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                BirthdateCackeActivity.this.color = color;
                String hexColor = String.format("#%08x", (0xffffffff & color));
                backgroundimg.setImageDrawable(null);
                backgroundimg.setBackgroundColor(Color.parseColor(hexColor));
            }


        });
        dialog.show();
    }

    /**
     * true leaves drawing for the tool panel: drawing is off, opacityView shows and the decorate
     * panel hides. false does the opposite and turns on paint mode. Either way, sticker and text
     * borders and the text panel are hidden.
     */
    public void CheckVisibility(boolean actoin) {
        if (actoin) {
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

    public void startWithIntent() {
        // The current selection goes out as selectedImages, and the list returned under code
        // REQUEST_CODE_PICKER replaces it.
        Intent intent = new Intent(this, GalleryActivity.class);
        boolean isFolderMode = true;
        intent.putExtra("folderMode", isFolderMode);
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
     * Finds the bounding box of every pixel with alpha above 0 and cuts the bitmap to it. For a
     * 100x100 bitmap whose only opaque pixels sit in columns 10 to 19 and rows 5 to 9, the result
     * is 10x5 taken from (10, 5). It calls getPixel on each pixel and runs from SaveThread's
     * background step. An all-transparent bitmap gives null.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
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

        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Pads to at least two digits: 5 becomes "05", 30 stays "30", and a four-digit year is
     * unchanged.
     */
    public String fromInt(int val) {
        return (val < 10 ? "0" : "") + String.valueOf(val);
    }

    /**
     * Runs on SaveThread's background thread. The folder "NewCalligraphy" in the external storage
     * root is created if missing, and the bitmap is written as a JPEG at quality 100. On success
     * the file's path is returned and scanPhoto asks the media scanner to index it. A null bitmap
     * from CropBitmapTransparency throws inside the inner try, so the method ends with "".
     */
    public String savePhoto(Bitmap bmp) {

        File path = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy");
        if (!path.exists()) {
            path.mkdir();
        }
        File imageFile;
        FileOutputStream fOut;
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, and the fields are joined without separators, each padded
        // to at least two digits so that different times give different names. Two saves within
        // the same second still get the same name, and the second FileOutputStream replaces the
        // first file.
        String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH)) + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));

        imageFile = new File(path, date.toString() + ".jpg");

        try {
            fOut = new FileOutputStream(imageFile);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                scanPhoto(imageFile.toString());
                return imageFile.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while opening or writing ends here with an empty string instead of a path.
        // SaveThread then reports the failure and does not open SaveShareActivity.
        return "";
    }

    /**
     * The scan must wait for the connection: scanFile is called in onMediaScannerConnected, and
     * the connection is dropped in onScanCompleted. The callbacks reach the connection through the
     * msConn field.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(BirthdateCackeActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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

    MediaScannerConnection msConn;

    /**
     * Returns null when the asset cannot be opened; an asset that is not a decodable image also
     * gives null from decodeStream.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are independent ifs keyed by request code, not an else chain, and each
        // branch does its own result check.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {

            // The picker's list replaces images, and only its last entry is loaded as the
            // background.
            images = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder sb = new StringBuilder();
            sb.append(images.get(images.size() - 1).getPath());
            sb.append("\n");
            Log.e("My Uri", "" + images.get(images.size() - 1).getPath());
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The size is read first, and the photo is sampled down as far as its shorter side
                // stays at least the editor's width (screenWidth, see setBg).
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(images.get(images.size() - 1).getPath(), options);
                // Example: a 4000x3000 photo on a 1080-pixel-wide screen gives 3000 / 1080 = 2, so
                // it decodes at 2000x1500. Photos narrower than the screen keep inSampleSize 1.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / screenWidth);
                options.inJustDecodeBounds = false;
                // Parsing the path as a Uri and turning it back into a string gives the same path.
                Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(Uri.parse(images.get(images.size() - 1).getPath())), options);
                backgroundimg.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 5656) {
            // Only a non-empty name from the sticker screen adds a sticker. The asset folder is
            // picked by stickerPOsition 0 to 7, 8 falls back to "heart/", and the birthday tab (9,
            // like every higher position in the sticker grid) reads "birthdatesticker/".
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
                    StickerBitmap = getBitmapFromAsset(getApplicationContext(), (StickerUtil.stickerPOsition > 8 ? "birthdatesticker/" : "heart/") + StickerUtil.SelectedStickerName);
                }
                // A missing asset leaves StickerBitmap null, and the sticker is still added,
                // without an image.
                addStickerView2();
            }
        }

        if (resultCode == RESULT_OK && requestCode == 5355) {
            Log.e("Data", "" + StickerUtil.SelectedStickerName);
            // The chosen cake is decoded twice, once into the static backgrond field and once for
            // the view.
            backgrond = getBitmapFromAsset(BirthdateCackeActivity.this, "birthdatecake/" + StickerUtil.SelectedStickerName);
            backgroundimg.setImageBitmap(getBitmapFromAsset(BirthdateCackeActivity.this, "birthdatecake/" + StickerUtil.SelectedStickerName));
        }

        if (requestCode == PICK_IMAGE) {
            Log.e("Data", "Data" + data.getData().toString());
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Every code-1000 screen is read back from the same fixed PNG file in external
            // storage, and the decoded image is added as a sticker.
            StickerBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "" + "/temporary_holder_vintool_name_art.png");
            addStickerView2();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 6000) {
            // Boxes are 140 dp square, capped at the frame height, and centred. At 3 pixels per dp
            // the box is 420 pixels, and on a 1080-pixel frame it starts at 540 - 210 = 330 on
            // each axis.
            int boxSize = (int) ImageUtils.dpToPx(this, 140f);
            if (boxSize > fl_editor.getHeight()) {
                boxSize = fl_editor.getHeight();
            }
            int halfBoxSize = boxSize / 2;
            Toast.makeText(getApplicationContext(), "" + AdsIds.Quotes, Toast.LENGTH_LONG).show();
            TextInfo txtInfo = new TextInfo();
            txtInfo.setPOS_X(fl_editor.getWidth() / 2 - halfBoxSize);
            txtInfo.setPOS_Y(fl_editor.getHeight() / 2 - halfBoxSize);
            txtInfo.setWIDTH(boxSize);
            txtInfo.setHEIGHT(boxSize);
            txtInfo.setTEXT(AdsIds.Quotes);
            txtInfo.setFONT_NAME("AvenirLTStd-Black.otf");
            // Quote boxes always start white in the fixed font, while alpha, shadow, background
            // and rotation come from the shared style fields.
            txtInfo.setTEXT_COLOR(Color.parseColor("#FFFFFF"));
            txtInfo.setTEXT_ALPHA(tAlpha);
            txtInfo.setSHADOW_COLOR(shadowColor);
            txtInfo.setSHADOW_PROG(shadowProg);
            txtInfo.setBG_COLOR(bgColor);
            txtInfo.setBG_DRAWABLE(bgDrawable);
            txtInfo.setBG_ALPHA(bgAlpha);
            txtInfo.setROTATION(rotation);
            txtInfo.setFIELD_TWO("");
            txtInfo.setFIELD_FOUR("C");
            // Only a double tap sets editMode, and that path edits the touched text (focusedView).
            if (editMode) {
                ((AutofitTextRel) focusedView).setText(AdsIds.Quotes);
                ((AutofitTextRel) focusedView).setBorderVisibility(true);
                editMode = false;
            } else {
                AutofitTextRel textRLayout = new AutofitTextRel(this);
                fl_editor.addView(textRLayout);
                textRLayout.setTextInfo(txtInfo, withMarin);
                textRLayout.setId(View.generateViewId());
                textRLayout.setOnTouchCallbackListener(this);
                textRLayout.setBorderVisibility(true);
            }
        }
    }

    /**
     * Wraps StickerBitmap in a new sticker and adds it to fl_editor. StickerUtil.positions is
     * incremented and used as the view id, and Stricker_list and seekbar_progress grow together,
     * the new sticker starting at opacity 255, so both lists share the same index. view_id is
     * reset to 0 and the name cleared, so the next result must supply a new name.
     */
    public void addStickerView2() {

        sticker = new StickerImageView(getApplicationContext());
        Drawable mDrawable;
        try {
            mDrawable = new BitmapDrawable(getResources(), StickerBitmap);
        } catch (Exception e) {
            mDrawable = null;
            e.printStackTrace();
        }
        sticker.setImageDrawable(mDrawable);
        sticker.setOwnerId(StickerUtil.SelectedStickerName);
        StickerUtil.positions++;
        sticker.setId(StickerUtil.positions);
        StickerUtil.Stricker_list.add(sticker);
        StickerUtil.seekbar_progress.add(255);
        fl_editor.addView(sticker);
        StickerUtil.view_id = 0;
        StickerUtil.SelectedStickerName = "";


    }

    static LinearLayout decorateLayout;

    /**
     * Treats StickerUtil.view_id as a 1-based index into both sticker lists and keeps them in
     * step. With view_id 0, as addStickerView2 leaves it, index -1 throws and the catch shows the
     * same toast as an empty list.
     */
    class StickerTransparencyListener implements SeekBar.OnSeekBarChangeListener {

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            try {
                if (StickerUtil.Stricker_list.size() > 0) {
                    StickerUtil.Stricker_list.get(StickerUtil.view_id - 1).setTransparency(
                            progress);
                    StickerUtil.seekbar_progress.set(StickerUtil.view_id - 1, progress);

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please Select Sticker!",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Please Select Sticker!",
                        Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Hides the buttons and border of every sticker in the shared list; text boxes are handled
     * separately by removeImageViewControll.
     */
    public static void HideAllBorder() {
        for (StickerImageView sticker : StickerUtil.Stricker_list) {
            sticker.hideButtonAndBorder();
        }
    }

    /**
     * Records the touched view, stops drawing and hides the tool panels. Only "hideboder", from
     * onTouchDown, clears the text borders; rotate and scale pass "viewboder" and new boxes pass
     * "visible", which keep them. For a text box its style is copied into the shared fields and
     * sliders, and each setProgress fires onProgressChanged, which writes the value back to the
     * bordered box and sets lastTextAlpha.
     */
    @SuppressLint("WrongConstant")
    private void touchDown(View v, String forBoderVisiblility) {
        focusedView = v;
        drawView.selectedMode = DrawingView.Mode.FALSE;
        opacityView.setVisibility(View.GONE);
        decorateLayout.setVisibility(View.GONE);
        checkDecorateView = false;
        HideAllBorder();
        if (forBoderVisiblility.equals("hideboder")) {
            removeImageViewControll();
        }
        if (v instanceof AutofitTextRel) {
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            AutofitTextRel text = (AutofitTextRel) v;
            shadowColor = text.getTextShadowColor();
            shadowProg = text.getTextShadowProg();
            tAlpha = text.getTextAlpha();
            bgDrawable = text.getBgDrawable();
            bgAlpha = text.getBgAlpha();
            rotation = v.getRotation();
            bgColor = text.getBgColor();
            if (!bgDrawable.equals("0")) {
                bgAlpha = text.getBgAlpha();
            }
            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        if (guideline.getVisibility() == View.GONE) {
            guideline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the sticker and text panels hidden while a view is dragged.
     */
    @SuppressLint("WrongConstant")
    private void touchMove(View v) {
        lay_StkrMain.setVisibility(View.GONE);
        if (v instanceof AutofitTextRel) {
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
        }
    }

    /**
     * Ends a gesture: for a text box it stores the rotation, slides the text panel up if it was
     * hidden and puts the alpha slider back to lastTextAlpha. The guideline and the opacity panel
     * are hidden in every case.
     */
    @SuppressLint("WrongConstant")
    private void touchUp(View v) {

        if (focusedCopy != focusedView) {
            lay_textEdit.setVisibility(View.VISIBLE);
        }

        if (v instanceof AutofitTextRel) {
            rotation = v.getRotation();
            if (lay_TextMain.getVisibility() == View.GONE) {
                lay_TextMain.setVisibility(View.VISIBLE);
                lay_TextMain.startAnimation(animSlideUp);
                lay_TextMain.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            // A lastTextAlpha of zero leaves the slider where touchDown put it.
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
     * Hides the guideline and the border of every text box in fl_editor. Static so that other
     * static helpers and click paths can call it; exceptions are only printed.
     */
    @SuppressLint("WrongConstant")
    public static void removeImageViewControll() {
        try {
            guideline.setVisibility(View.GONE);
            int childCount = fl_editor.getChildCount();
            for (int i = 0; i < childCount; i++) {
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

    SeekBar.OnSeekBarChangeListener Seekbar_changeListner = new StickerTransparencyListener();

    /**
     * When a view is deleted, the sticker and text panels slide away and the guideline hides.
     */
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

    @Override
    public void onEdit(View v, Uri oldURI) {
    }

    /**
     * Rotate and scale callbacks go to touchDown with "viewboder", so other text borders are left
     * as they are, and then to touchMove and touchUp like a drag.
     */
    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    /**
     * Plays the slide-down animation on lay_TextMain but hides only lay_textEdit; lay_TextMain's
     * visibility is left as it is.
     */
    public static void hideTextResContainer() {
        lay_TextMain.startAnimation(animSlideDown);
        lay_textEdit.setVisibility(View.GONE);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
    }

    @SuppressLint("WrongConstant")
    private void showTextResContainer() {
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

    /**
     * The four centre callbacks set the guideline to match the view's reported alignment: x only,
     * y only, both or neither.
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
     * editMode must be true before the dialog opens so that confirming edits focusedView instead
     * of adding a box.
     */
    private void doubleTabPrass() {
        editMode = true;
        // touchDown has just stored the tapped text in focusedView.
        showAddTextDialog(((AutofitTextRel) focusedView).getTextInfo(withMarin));
    }

    /**
     * Prefills the dialog with the box's text and puts the cursor at its end; a null textInfo
     * leaves the field empty for a new box.
     */
    private void showAddTextDialog(TextInfo textInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_addtext, null);
        builder.setView(dialogView);
        Button btnAddText = dialogView.findViewById(R.id.btnAddText);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        final EditText etText = dialogView.findViewById(R.id.etText);
        if (textInfo != null) {
            etText.setText(textInfo.getTEXT());
            etText.setSelection(etText.getText().length());
        }
        final AlertDialog dialog = builder.create();
        // Any dismissal clears editMode. The listener is delivered through a posted message, so
        // during addTextFromDialog editMode still holds its earlier value.
        dialog.setOnDismissListener(d -> editMode = false);
        btnAddText.setOnClickListener(new View.OnClickListener() {
            @TargetApi(17)
            @RequiresApi(api = 17)
            @Override
            public void onClick(View v) {
                addTextFromDialog(etText, dialog, v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Empty input does nothing and leaves the dialog open. In edit mode only the text of
     * focusedView changes and its style stays; otherwise a centred box is built from the shared
     * style fields, fontName and tColor. Any exception is printed, and the dialog has already been
     * dismissed by then.
     */
    @SuppressLint("WrongConstant")
    public void addTextFromDialog(EditText etText, AlertDialog dialog, View v) {
        if (!TextUtils.isEmpty(etText.getText())) {
            dialog.dismiss();
            // Same sizing as quote boxes: 140 dp, capped at the frame height, centred in
            // fl_editor.
            int boxSize = (int) ImageUtils.dpToPx(this, 140f);
            if (boxSize > fl_editor.getHeight()) {
                boxSize = fl_editor.getHeight();
            }
            int halfBoxSize = boxSize / 2;
            try {
                TextInfo txtInfo = new TextInfo();
                txtInfo.setPOS_X(fl_editor.getWidth() / 2 - halfBoxSize);
                txtInfo.setPOS_Y(fl_editor.getHeight() / 2 - halfBoxSize);
                txtInfo.setWIDTH(boxSize);
                txtInfo.setHEIGHT(boxSize);
                txtInfo.setTEXT(etText.getText().toString());
                txtInfo.setFONT_NAME(fontName);
                txtInfo.setTEXT_COLOR(tColor);
                txtInfo.setTEXT_ALPHA(tAlpha);
                txtInfo.setSHADOW_COLOR(shadowColor);
                txtInfo.setSHADOW_PROG(shadowProg);
                txtInfo.setBG_COLOR(bgColor);
                txtInfo.setBG_DRAWABLE(bgDrawable);
                txtInfo.setBG_ALPHA(bgAlpha);
                txtInfo.setROTATION(rotation);
                txtInfo.setFIELD_TWO("");
                txtInfo.setFIELD_FOUR("C");
                if (editMode) {
                    ((AutofitTextRel) focusedView).setText(etText.getText().toString());
                    ((AutofitTextRel) focusedView).setBorderVisibility(true);
                    editMode = false;
                } else {
                    AutofitTextRel textRLayout = new AutofitTextRel(this);
                    fl_editor.addView(textRLayout);
                    textRLayout.setTextInfo(txtInfo, withMarin);
                    textRLayout.setId(View.generateViewId());
                    textRLayout.setOnTouchCallbackListener(this);
                    textRLayout.setBorderVisibility(true);
                    textRLayout.setMainLayoutWH(fl_editor.getWidth(), fl_editor.getHeight());
                    // touchDown with "visible" keeps the new border, copies the box's style into
                    // the controls, and touchUp then shows the text panel.
                    touchDown(textRLayout, "visible");
                    touchUp(textRLayout);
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
     * "hideboder" clears all text borders on touch-down; the touched box's own handling decides
     * what shows next.
     */
    @Override
    public void onTouchDown(View v) {
        touchDown(v, "hideboder");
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
    public void onTouchUp(View v) {
        checkTouchContinue = false;
        touchUp(v);
    }

    @Override
    public void onTouchMove(View v) {
        touchMove(v);
    }

    /**
     * Back never closes the screen directly; it opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        initExitDialog();
    }

    /**
     * The dialog can't be cancelled by back or an outside tap, so only its three buttons close it.
     * Exit dismisses and finishes, rate dismisses and opens the store page, and cancel only
     * dismisses. The ad placeholder is filled through AdsIds.NativeAds.
     */
    public void initExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        exitDialog.setContentView(R.layout.dialog_creating_video);
        FrameLayout adPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
        AdsIds.NativeAds(this, AdsIds.NativeFacebook5, exitDialog, adPlaceholder, AdsIds.AdmobNative5);
        ImageView exit = exitDialog.findViewById(R.id.exit);
        ImageView rateapp = exitDialog.findViewById(R.id.rateUs);
        ImageView cancel = exitDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                RateMyApp(getPackageName());

            }
        });

        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException sends the
     * same package id to an https page instead.
     */
    protected void RateMyApp(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Runs on a background tap: the text panel slides down, the opacity panel slides up if hidden,
     * and all text borders clear.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transition override, the status bar colour and setContentView come first, because
        // init finds views in this layout.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_birthdate_cacke);
        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2.
        randomNative = rand.nextInt(3);
        init();
        setBg();
        drawingView();
    }

    /**
     * Loads the default cake asset and measures the screen. screenWidth set here is later used to
     * sample gallery photos in onActivityResult.
     */
    public void setBg() {
        backgrond = getBitmapFromAsset(BirthdateCackeActivity.this, "birthdatecake/1-min.png");
        backgroundimg.setImageBitmap(getBitmapFromAsset(BirthdateCackeActivity.this, "birthdatecake/1-min.png"));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        // The editor is made square, screenWidth by screenWidth, so on a 1080-pixel-wide screen it
        // is 1080x1080.
        editorParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        fl_editor.setLayoutParams(editorParams);
    }

    /**
     * Slides the decorate panel in or out, but only while checkDecorateView is true.
     */
    public static void hideShowDecorateView(boolean visible) {
        if (checkDecorateView) {
            if (visible) {

                decorateLayout.setVisibility(View.VISIBLE);
                decorateLayout.startAnimation(animSlideUp);
            } else {
                decorateLayout.setVisibility(View.GONE);
                decorateLayout.startAnimation(animSlideDown);
            }
        }
    }

    /**
     * Always leaves decoration for the opacity panel: the decorate panel hides, drawing stops and
     * opacityView slides up; the argument isn't read.
     */
    public static void hideShowDecorateViewErasemode(boolean visible) {
        decorateLayout.setVisibility(View.GONE);
        drawView.selectedMode = DrawingView.Mode.FALSE;
        opacityView.setVisibility(View.VISIBLE);
        opacityView.startAnimation(animSlideUp);
    }

    LinearLayout lay_dupliText;

    /**
     * Saves the frame's bitmap off the UI thread, shares its result through linkSave, and moves to
     * the share screen when done.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;

        /**
         * Runs on the calling thread, so the progress dialog shows before the background step
         * starts.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(BirthdateCackeActivity.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cropping runs here, off the UI thread, because it reads every pixel; a null result
            // makes savePhoto return "".
            bitmap = CropBitmapTransparency(bitmap);

            linkSave = savePhoto(bitmap);

            return null;
        }

        /**
         * Leaves this editor after opening SaveShareActivity with the saved path. When saving
         * failed (an empty path) it says so and stays in the editor.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            AdsIds.facebookAndAdmobAds(BirthdateCackeActivity.this, AdsIds.InterStialFacebook3, AdsIds.InterStialAdmob3);
            if (linkSave.equals("")) {
                Toast.makeText(BirthdateCackeActivity.this, "Save failed", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(BirthdateCackeActivity.this, "Save complete to New Calligraphy folder", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(BirthdateCackeActivity.this, SaveShareActivity.class);
            intent.putExtra("link_photo_es", linkSave);
            startActivity(intent);
            finish();
        }
    }
}
