/*
 * Builds an editable text preview: one TextView inside a frame whose height is three quarters of
 * the display width, with each character colored in turn from a fixed palette. Typing, picking a
 * font from the horizontal list, picking a shadow color from the swatches or the color dialog, and
 * moving the two seek bars all restyle that one TextView. The shadow settings live in shared
 * fields, so each change reapplies all four of them together. Saving renders the frame to a
 * bitmap, writes it as a PNG on an AsyncTask, has the media scanner index it, and finishes with
 * RESULT_OK only when a path came back.
 */
package com.seldavik.nailart;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bq.markerseekbar.MarkerSeekBar;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import yuku.ambilwarna.AmbilWarnaDialog;

public class FocusAndFilterActivity extends Activity {
    private TextView myText;
    private FrameLayout layoutCustom;
    private int width, height;
    private MarkerSeekBar seekbarx, seekbary;
    private ImageView colorshadow;

    private ImageView save;
    HorizontalListView focusFilterList;
    private String linkSave = "";
    /**
     * Shadow blur radius. Nothing in this screen reassigns it, so every shadow after the first
     * change uses 3.
     */
    private int txtRadius = 3;

    /**
     * Shadow offsets in pixels. Each starts at 5, and one seek bar rewrites each as its progress
     * minus 15.
     */
    private int txtDx = 5;
    private int txtDy = 5;
    /**
     * Current shadow color, applied together with the radius and offsets on every shadow update.
     */
    private int txtColorShadow = Color.BLACK;

    /**
     * Asset paths for the font list. The adapter is built from this same array in the same order,
     * so a clicked row position indexes straight back into it.
     */
    static String[] fonts = new String[]{"focus/1.ttf", "focus/10.ttf", "focus/11.ttf", "focus/12.ttf", "focus/13.ttf", "focus/14.ttf", "focus/15.otf", "focus/16.ttf", "focus/17.ttf", "focus/18.ttf",
            "focus/19.ttf", "focus/2.ttf", "focus/20.ttf", "focus/21.ttf", "focus/22.ttf", "focus/23.ttf", "focus/24.ttf", "focus/25.ttf", "focus/26.ttf", "focus/27.ttf", "focus/28.ttf", "focus/29.ttf",
            "focus/3.ttf", "focus/30.ttf", "focus/31.otf", "focus/32.ttf", "focus/33.ttf", "focus/34.ttf", "focus/35.ttf", "focus/4.ttf", "focus/5.ttf", "focus/6.ttf",
            "focus/7.ttf", "focus/8.ttf", "focus/9.ttf", "Holiday/MetalMacabre.ttf", "Holiday/PWHappyNewYear.ttf", "Holiday/bonnet.ttf", "Holiday/christmaslightsindoor.ttf", "Holiday/fontrstc.ttf", "Holiday/hallmt.ttf", "Holiday/halloween_bats.ttf",
            "Holiday/halls.ttf", "Holiday/xlights.ttf", "3D/0629____.TTF", "3D/11S0BLTO.TTF", "3D/3dlet.ttf", "3D/Disco3.ttf", "3D/Embossed Germanica.ttf", "3D/GMEXShad.TTF", "3D/LMS Lance's Letter Blocks.ttf", "3D/MobileFont.ttf",
            "3D/akka.ttf", "3D/crackman.ttf", "Antiques/AMBRM___.TTF", "Antiques/COD_____.TTF", "Antiques/Chipperb.ttf", "Antiques/adks____.ttf", "Antiques/badacid.ttf", "Antiques/bdrenais.ttf", "Antiques/cather.ttf", "Antiques/china.ttf",
            "Antiques/dorcla.ttf", "Antiques/edda.ttf", "Art Deco/10.12-4_.TTF", "Art Deco/CABEC___.TTF", "Art Deco/GRENADIE.TTF", "Art Deco/IronButterfly HM.ttf", "Art Deco/Krome normal.ttf", "Art Deco/LITTLELO.TTF", "Art Deco/dbbrnms.ttf", "Art Deco/digitall.ttf",
            "Art Deco/ketamine.ttf", "Art Deco/maharlik.ttf", "Broken/1stGrade.ttf", "Broken/AFTED___.TTF", "Broken/BAILANDO.TTF", "Broken/BLASPHEM.TTF", "Broken/BREAB___.TTF", "Broken/Civilian.ttf", "Broken/astonish.ttf", "Broken/bluehigl.ttf",
            "Broken/cenobyte.ttf", "Broken/chics.ttf", "Brush/ARTBRUSH.TTF", "Brush/FISHBOWL.TTF", "Brush/Friday13 Bonus NFI.otf", "Brush/a Theme for murder.ttf", "Brush/bair.ttf", "Brush/baloney.ttf", "Brush/bazooka.ttf", "Brush/billbrg.ttf",
            "Brush/feltmark.ttf", "Brush/gooddogcool.ttf", "Calligraphy/BLACCM__.TTF", "Calligraphy/CHOPS___.TTF", "Calligraphy/CIGNOMF_.TTF", "Calligraphy/DAD_____.TTF", "Calligraphy/argos.ttf", "Calligraphy/brigadom.ttf", "Calligraphy/brigadow.ttf", "Calligraphy/calligr0.ttf",
            "Calligraphy/chancur.ttf", "Calligraphy/chric.ttf", "Cool/Against Myself.ttf", "Cool/DeiGrat.ttf", "Cool/cherl.ttf", "Cool/chp-fire.ttf", "Cool/crazy Writerz.ttf", "Cool/diner.ttf", "Cool/flower1.TTF", "Cool/og.ttf",
            "fonts/font_ori_1.ttf", "fonts/font_ori_10.otf", "fonts/font_ori_11.ttf", "fonts/font_ori_13.otf", "fonts/font_ori_14.otf", "fonts/font_ori_16.otf", "fonts/font_ori_17.otf", "fonts/font_ori_2.otf", "fonts/font_ori_20.otf", "fonts/font_ori_21.otf",
            "fonts/font_ori_23.otf", "fonts/font_ori_24.otf", "fonts/font_ori_25.otf", "fonts/font_ori_26.otf", "fonts/font_ori_27.otf", "fonts/font_ori_28.otf", "fonts/font_ori_29.otf", "fonts/font_ori_3.ttf", "fonts/font_ori_30.otf", "fonts/font_ori_31.ttf",
            "fonts/font_ori_32.otf", "fonts/font_ori_35.otf", "fonts/font_ori_36.otf", "fonts/font_ori_37.otf", "fonts/font_ori_6.otf", "fonts/font_ori_7.ttf"};
    /**
     * ARGB color ints, one per swatch in the shadow color list. The click handler reads the entry
     * at the clicked position.
     */
    int[] shadowColors = new int[]{-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528,
            -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922,
            -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699,
            -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};

    /**
     * Last chosen shadow color, shared by the swatch list and the dialog. The dialog opens with it
     * preselected.
     */
    int color = -5491902;
    ImageView moreStyle;

    MediaScannerConnection msConn;
    EditText text;
    /**
     * Static, so it outlives this activity instance. It is assigned in onCreate before the title
     * typeface is loaded from it.
     */
    public static AssetManager am;

    /**
     * Returns the entry names under an asset folder. An IOException from AssetManager.list passes
     * to the caller.
     */
    private String[] getImage(String inputPath) throws IOException {
        return this.getAssets().list(inputPath);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        setContentView(R.layout.activity_focus_and_filter);
        ImageView resetButton = findViewById(R.id.asdask);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes plain text, so the preview turns single-colored black instead of
                // the per-character palette it starts with.
                myText.setText("Your name");
                myText.setTextColor(Color.parseColor("#000000"));
            }
        });


        AdsIds.LoadBannerAll(this, getString(R.string.banner_home_footer),
                AdsIds.FacebookBanner1);


        ImageView ImageBackPress = findViewById(R.id.backpress);
        ImageBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be set before the title font below is created from it.
        am = this.getAssets();


        TextView txttitle = findViewById(R.id.namearttext);
        // The title goes through the same per-character coloring as the preview text.
        txttitle.setText(Html.fromHtml(colorfulltext("FocusAndFilter")));
        txttitle.setTypeface(Typeface.createFromAsset(am, "focus/19.ttf"));

        Typeface typex = Typeface.createFromAsset(am, "AvenirLTStd-Black.otf");

        TextView txt_Style = findViewById(R.id.txtStyless);
        TextView TextShadow = findViewById(R.id.txtShadows);

        txt_Style.setTypeface(typex);
        TextShadow.setTypeface(typex);

        moreStyle = findViewById(R.id.moreStyle);
        moreStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the trimmed preview text through a static field. It is set before
                // startActivity is called.
                FontstyleActivity.focusName = myText.getText().toString().trim();
                Intent intent = new Intent(getApplicationContext(), FontstyleActivity.class);
                startActivity(intent);

            }
        });


        final HorizontalListView colorList = findViewById(R.id.color_list_shadows);
        colorList.setAdapter(new colorData(getApplicationContext(), shadowColors));
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public String hex;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                color = shadowColors[position];
                // Formats the int as eight hex digits of ARGB and parses it back, giving the same
                // value; for example -16777216 becomes "#ff000000" and parses to -16777216 again.
                txtColorShadow = Color.parseColor(String.format("#%08x", color));
                myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
            }

        });


        seekbarx = findViewById(R.id.seekbarx);
        colorshadow = findViewById(R.id.colorshadow);
        colorshadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogShadow(false);
            }
        });
        // seekbarx drives the vertical offset and seekbary the horizontal one, by the listener
        // each is given.
        seekbarx.setOnSeekBarChangeListener(new ShadowDySeekBarListener());
        seekbary = findViewById(R.id.seekbary);
        seekbary.setOnSeekBarChangeListener(new ShadowDxSeekBarListener());
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();


        layoutCustom = findViewById(R.id.layout_view);
        layoutCustom.setY(0);
        layoutCustom.setX(0);
        layoutCustom.getLayoutParams().width = width;
        // Gives a 4:3 area; a 1080-pixel-wide display yields a height of 810.
        layoutCustom.getLayoutParams().height = width * 3 / 4;
        layoutCustom.setBackgroundColor(Color.TRANSPARENT);

        // Reassigns the static field from the application context.
        am = getApplicationContext().getAssets();

        focusFilterList = findViewById(R.id.focusFilterList);


        myText = new TextView(this);
        myText.setText("Your name");
        myText.setTextSize(70);
        myText.setText(Html.fromHtml(colorfulltext("Your name")));
        myText.setGravity(Gravity.CENTER);
        myText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_ori_30.otf"));
        // The first shadow has radius 0; later updates use txtRadius, which is 3.
        myText.setShadowLayer(0, 5, 5, Color.BLACK);

        // Sized to the same width × 3/4 as the frame, so centered gravity places the text in the
        // middle of the saved image.
        myText.setLayoutParams(new ActionBar.LayoutParams(width, width * 3 / 4));
        myText.setGravity(Gravity.CENTER);


        layoutCustom.addView(myText);


        // Lists the fonts asset folder and logs the names joined into one string. An IOException
        // from the listing is only printed, and setup carries on.
        try {
            String[] list;
            list = getImage("fonts");
            String mainlist = "";
            for (int i = 0; i < list.length; i++) {
                mainlist = mainlist + "," + "ghgjgjgh" + "j" + "fonts/" + list[i] + "ghgjgjghj";
            }

            Log.e("demo12", "" + mainlist);


        } catch (IOException e) {
            e.printStackTrace();
        }


        text = findViewById(R.id.text);
        text.setHint("Enter your text here");
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The plain text is replaced at once by the colored HTML version. Only the preview
                // changes; the EditText keeps what was typed.
                myText.setText(text.getText().toString());
                myText.setText(Html.fromHtml(colorfulltext(text.getText().toString())));
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        // Copies the array into a list for the adapter, keeping the order that the click handler
        // relies on.
        ArrayList<String> focusfontpath = new ArrayList<>(Arrays.asList(fonts));

        FocusandFilterFontAdapter focusandFilterFontAdapter = new FocusandFilterFontAdapter(getApplicationContext(), focusfontpath);
        focusFilterList.setAdapter(focusandFilterFontAdapter);
        focusFilterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Typeface is created from assets on each click.
                myText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
            }
        });
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows an interstitial when the shared counter reaches AdsIds.adsCounter, then
                // resets it to 0. If adsCounter were 2, the counter goes 0→1→2 over two saves, and
                // the third save shows the ad.
                if (DemoSticker.Counterds == AdsIds.adsCounter) {
                    AdsIds.facebookAndAdmobAds(FocusAndFilterActivity.this, AdsIds.InterStialFacebook2, AdsIds.InterStialAdmob2);
                    DemoSticker.Counterds = 0;
                } else {
                    DemoSticker.Counterds++;
                }

                // The bitmap is captured on the UI thread before the background task starts, so it
                // holds the frame as it looked at click time.
                Bitmap bitmap = UtilForBitmap.getBitmapFromView(layoutCustom);
                new SaveThread(bitmap, true).execute();
            }
        });


    }


    class ShadowDxSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Centers the range on zero: progress 15 gives no offset, 0 gives -15, and 30 gives
            // 15.
            txtDx = progress - 15;
            myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ShadowDySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Same mapping as the horizontal offset: progress minus 15.
            txtDy = progress - 15;
            myText.setShadowLayer(txtRadius, txtDx, txtDy, txtColorShadow);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    /**
     * Opens a color picker seeded with the last chosen color. Only OK applies a new color; cancel
     * leaves the shadow unchanged.
     */
    void openDialogShadow(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int pickedColor) {
                        color = pickedColor;
                        // Round-trips the picked int through an eight-digit hex string, as the
                        // swatch handler does.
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
     * Writes the PNG to one fixed file in external storage, so each save overwrites the previous
     * one. Returns the path on success or "" on any failure. If compress throws, the stream is
     * still closed.
     */
    public String savePhoto(Bitmap bmp) {
        String imageLocation = "";
        // A fixed file name, so each save replaces the previous file.
        File imageFile = new File(Environment.getExternalStorageDirectory(), "/temporary_holder_vintool_name_art.png");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan is requested only after the stream is flushed and closed, so the
                // scanner sees the complete file.
                scanPhoto(imageFile.toString());
                // The path is recorded last, so any exception above leaves the result as "".
                imageLocation = imageFile.toString();
            } catch (Exception e) {
                e.printStackTrace();
                fileOutputStream.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return imageLocation;
    }

    public void scanPhoto(final String imageFileName) {
        // Stored in a field because the callbacks reach the connection through msConn. Connecting
        // is asynchronous: scanning starts in onMediaScannerConnected, and the connection is
        // closed when the scan completes.
        msConn = new MediaScannerConnection(FocusAndFilterActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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

    ///////Create thread to save a bitmap////////////////////////
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        /**
         * Set from the constructor argument; the save button passes true.
         */
        private boolean share;
        private final ProgressDialog savingProcessing;
        Bitmap bitmap;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // The constructor runs on the UI thread, from the button click, so the dialog can be
            // shown here before execute is called.
            savingProcessing = new ProgressDialog(FocusAndFilterActivity.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Runs off the UI thread. The path is handed to onPostExecute through the activity's
            // linkSave field, which AsyncTask makes visible there once this method returns.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // A failed save is told and the screen stays open, so no stale file is handed back.
            if (linkSave.equals("")) {
                Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_LONG).show();
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Wraps each character in a font tag, cycling through 12 colors: the 13th character takes
     * colors[0] again. An empty string yields "".
     */
    private String colorfulltext(String txt) {
        String[] colors = new String[]{"#F44336", "#000000", "#CDDC39", "#004D40", "#E91E63", "#3E2723", "#BF360C", "#4527A0", "#F50057", "#FFA000", "#000000", "#004D40"};
        StringBuilder readableText = new StringBuilder();
        int colorIndex = 0;
        int n = colors.length;
        for (int i = 0; i < txt.length(); i++) {
            if (colorIndex >= n) {
                colorIndex = 0;
            }
            readableText.append("<font color='" + colors[colorIndex] + "'>" + txt.charAt(i) + "</font>");
            colorIndex++;
        }
        return readableText.toString();
    }


}
