/*
 * Shows one or two lines of text from the launching intent above an upside-down copy, lets the
 * user restyle it from gradient, font, color and background lists, and lets them place stickers.
 * onCreate binds views into fields, several of them static and so shared across instances, then
 * wires each toolbar button to show one horizontal RecyclerView while hiding the others.
 * drawMirroredText renders text to a bitmap, crops it to its painted pixels, and shows it both
 * upright and flipped. Download hides sticker borders, draws main_save_layout into a bitmap,
 * writes it as a PNG to external storage, adds it to the media store and opens SaveShareActivity
 * with the file path.
 */
package com.seldavik.mirrorname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdRequestHandler;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class MirrorTextActivity extends Activity {


    /**
     * The area the download button renders into the saved image. Touching it hides every sticker's
     * border.
     */
    public static RelativeLayout main_save_layout;
    public static ImageView shadow_img, shadow_img2;
    public static RecyclerView recycle_gradient, recycle_font, recycle_sticker, recycle_color;
    public static TextView flipedtext, flipedtext2;
    public static TextView realtext, realtext2;
    public static RelativeLayout contain_sticker;
    /**
     * Created anew in each onCreate and set to null in onDestroy.
     */
    public static ArrayList<View> mViews;
    ImageView close_sticker_btn;
    LinearLayout gradient, font, sticker, text_color;
    LinearLayout download, text_background;
    LinearLayout setParam1, setParam2;
    /**
     * Text from the "real_txt" and "real_txt2" intent extras. If the second extra is absent,
     * real_text2 stays null and the second text row is hidden.
     */
    String real_text = "";
    String real_text2 = "";
    /**
     * The upright text bitmap after drawMirroredText has cropped it to its painted pixels.
     */
    public Bitmap textBitmap;

    private AdRequestHandler adhandler;
    /**
     * Copy of textBitmap flipped top to bottom, shown by bit2Image.
     */
    private Bitmap flippedBitmap;
    public ImageView bit1Image;
    public ImageView bit2Image;

    /**
     * Sized by drawMirroredText to match flippedBitmap exactly.
     */
    public ImageView imgMask;

    public static FrameLayout shadowlayout1, shadowlayout2;

    LinearLayout ll_view1, ll_view2;

    /**
     * Walks every sticker held in StickerUtil.Stricker_list and hides its buttons and border. It
     * runs before each capture so the controls are not drawn into the saved picture, and on every
     * touch of main_save_layout.
     */
    public static void HideAllBorder() {
        for (StickerImageView stickerImageView : StickerUtil.Stricker_list) {
            stickerImageView.hideButtonAndBorder();

        }
    }

    /**
     * Draws text onto a bitmap just large enough for it, crops away the transparent margins, then
     * shows the upright result in bit1Image and a vertically flipped copy in bit2Image. The text
     * must be non-empty: an empty string measures 0 wide, and Bitmap.createBitmap rejects a zero
     * width.
     */
    public void drawMirroredText(String text, int textColor, Typeface typeface, float textSize) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent is negative (above the baseline), so its negation is the distance from the top to
        // the baseline. With ascent -30 and descent 8, the baseline is at y 30 and the bitmap is
        // 38 pixels tall.
        float baseline = -paint.ascent();
        // Adding 0.5 before the int cast rounds to the nearest pixel. A measured width of 120.6
        // gives 121.
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text) + 0.5f),
                (int) (baseline + paint.descent() + 0.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, paint);
        textBitmap = image;


        // These stay 0 if no pixel is painted, for example text made only of spaces. The crop then
        // becomes a 1 by 1 bitmap at the top-left corner.
        int firstX = 0, firstY = 0, lastX = 0, lastY = 0;
        Bitmap bitmap = textBitmap;
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();

        /** Get Image Start Position X **/
        outerloop:

        for (int i = 0; i < imgWidth; i++) {

            // Scans each column top to bottom, moving left to right. The first column holding any
            // non-transparent pixel becomes the left edge.
            for (int j = 0; j < imgHeight; j++) {

                // Color.TRANSPARENT is 0, so any pixel with a nonzero ARGB value counts as
                // painted, including the faint anti-aliased edges of glyphs.
                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) // Check pixel transparency
                {

                    firstX = i;

                    break outerloop;
                }

            }

        }
        /** Get Image End Position X **/
        outerloop:

        for (int i = imgWidth - 1; i >= 0; i--) {

            // Same scan run from the right edge inward, which gives the last painted column.
            for (int j = 0; j < imgHeight; j++) {

                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {

                    lastX = i;

                    break outerloop;
                }

            }

        }

        /** Get Image Start Position Y **/
        outerloop:

        for (int i = 0; i < imgHeight; i++) {

            // Rows are scanned here, so getPixel takes (column j, row i). The first row with paint
            // becomes the top edge.
            for (int j = 0; j < imgWidth; j++) {

                if (bitmap.getPixel(j, i) != Color.TRANSPARENT) {

                    firstY = i;

                    break outerloop;
                }

            }

        }

        /** Get Image End Position Y **/
        outerloop:

        for (int i = imgHeight - 1; i >= 0; i--) {

            // Scans rows from the bottom upward to find the last painted row.
            for (int j = 0; j < imgWidth; j++) {

                if (bitmap.getPixel(j, i) != Color.TRANSPARENT) {

                    lastY = i;

                    break outerloop;
                }

            }

        }

        // The crop starts at (firstX, firstY) and is lastX - firstX + 1 wide and lastY - firstY + 1
        // tall, so the last painted column and row are kept. Example: painted columns 3 to 40 give
        // a width of 38 starting at x 3.
        textBitmap = Bitmap.createBitmap(image, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);

        // bit1Image must already be bound by onCreate, as must bit2Image and imgMask below. Called
        // earlier, these views would be null.
        bit1Image.setImageBitmap(textBitmap);
        Matrix matrix = new Matrix();
        // A scale of -1 on the y axis flips the image top to bottom while keeping left and right,
        // which produces the reflected copy. Passing true for filter smooths the result.
        matrix.preScale(1.0f, -1.0f);
        flippedBitmap = Bitmap.createBitmap(textBitmap, 0, 0, textBitmap.getWidth(), textBitmap.getHeight(), matrix, true);
        bit2Image.setImageBitmap(flippedBitmap);

        // The new params are RelativeLayout params, so imgMask is expected to sit inside a
        // RelativeLayout.
        imgMask.setLayoutParams(new RelativeLayout.LayoutParams(flippedBitmap.getWidth(), flippedBitmap.getHeight()));

    }

    /**
     * Moves each RGB channel of color toward 255 by the fraction factor and keeps the alpha
     * unchanged. Example: 0xFF336699 with factor 0.5 gives red 51 + round(204 * 0.5) = 153, green
     * 102 + round(76.5) = 179, blue 153 + 51 = 204, so 0xFF99B3CC. A factor from 0 to 1 keeps
     * every channel within 0 to 255.
     */
    public final int shiftColor(int color, double factor) {
        // Formatting the low 24 bits as six hex digits and parsing them back gives color &
        // 0xFFFFFF. The alpha byte is removed so the shifts below read only RGB.
        long rgb = Long.parseLong(String.format("#%06X", Integer.valueOf(16777215 & color)).substring(1), 16);
        // the sign is never negative, so every channel is shifted relative to white
        int sign = (factor > 0.0d ? 1 : (factor == 0.0d ? 0 : 65535));
        double target = 0.0d;
        if (((double) sign) >= 0.0d) {
            target = 255.0d;
        }
        if (((double) sign) < 0.0d) {
            factor *= -1.0d;
        }
        // Red is rgb shifted right 16. No mask is needed because the alpha bits were already
        // cleared.
        double red = (double) (rgb >> 16);
        double green = (double) ((rgb >> 8) & 255);
        double blue = (double) (rgb & 255);
        int alpha = Color.alpha(color);
        // Math.round returns a long, which is added to the double channel value before the cast to
        // int.
        return Color.argb(alpha, (int) (red + Math.round((target - red) * factor)), (int) (green + Math.round((target - green) * factor)), (int) (blue + Math.round((target - blue) * factor)));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the zoom animations to the transition into this screen.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        StatusBarUtil.setColor(MirrorTextActivity.this, getResources().getColor(R.color.topstatus), 0);
        setContentView(R.layout.activity_display_demo);

        // The handler is built and both of its request methods run here, before any view setup.
        // The download button later calls showInterstitial on the same object.
        adhandler = new AdRequestHandler(AdsIds.InterStialAdmob1, this,  this);
        adhandler.loadrequestIntrestial(getApplicationContext());
        adhandler.requestIntrestial_handler(this);
        AdsIds.LoadBannerAll(MirrorTextActivity.this, getString(R.string.banner_home_footer), AdsIds.FacebookBanner1);

        mViews = new ArrayList<View>();


        bit2Image = findViewById(R.id.bit2);
        bit1Image = findViewById(R.id.bit1);

        flipedtext = findViewById(R.id.flipedtext);
        flipedtext2 = findViewById(R.id.flipedtext2);
        realtext = findViewById(R.id.realtext);
        realtext2 = findViewById(R.id.realtext2);

        recycle_gradient = findViewById(R.id.recycle_gradient);
        recycle_font = findViewById(R.id.recycle_font);
        recycle_sticker = findViewById(R.id.recycle_sticker);
        recycle_color = findViewById(R.id.recycle_color);

        shadow_img = findViewById(R.id.shadow_img);
        imgMask = findViewById(R.id.img_mask);
        shadow_img2 = findViewById(R.id.shadow_img2);


        ll_view1 = findViewById(R.id.ll_view1);
        ll_view2 = findViewById(R.id.ll_view2);
        close_sticker_btn = findViewById(R.id.close_sticker_btn);

        shadowlayout1 = findViewById(R.id.shadowlayout1);
        shadowlayout2 = findViewById(R.id.shadowlayout2);




        // Each text row gets its own MultiTouchListener instance, so touches on one row do not
        // affect the other.
        ll_view1.setOnTouchListener(new MultiTouchListener());
        ll_view2.setOnTouchListener(new MultiTouchListener());

        // findViews has to run before set_layout_listners, because the listeners are attached to
        // the category fields that findViews fills. sticker_category_ll, used by the sticker and
        // close buttons, is also bound there.
        findViews();
        set_layout_listners();

        gradient = findViewById(R.id.gradient);
        font = findViewById(R.id.font);
        sticker = findViewById(R.id.sticker);
        text_color = findViewById(R.id.text_color);
        download = findViewById(R.id.download);
        text_background = findViewById(R.id.text_background);

        contain_sticker = findViewById(R.id.contain_sticker);
        main_save_layout = findViewById(R.id.main_save_layout);
        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // runs after the borders are hidden.
        main_save_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                HideAllBorder();
                return false;
            }
        });

        try {
            // If "real_txt" is missing, the trim below throws a NullPointerException, which the
            // catch absorbs. The second row has already been set by then, so only the first row
            // keeps its layout text.
            real_text = getIntent().getStringExtra("real_txt");

            real_text2 = getIntent().getStringExtra("real_txt2");


            // With no second extra, only the first row is shown.
            if (real_text2 == null) {
                ll_view2.setVisibility(View.GONE);
            } else {
                realtext2.setText(real_text2.trim());
                flipedtext2.setText(real_text2.trim());

            }
            realtext.setText(real_text.trim());
            flipedtext.setText(real_text.trim());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each of the four option lists scrolls horizontally. Only one of them is meant to be
        // visible at a time.
        recycle_gradient.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_font.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // Closes both the sticker list and the category strip above it.
        close_sticker_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                recycle_sticker.setVisibility(View.GONE);
                sticker_category_ll.setVisibility(View.GONE);
            }
        });


        // A new adapter is built on every click, closing clicks included, from the first text row.
        // If that row is empty, the second row's text is used instead.
        gradient.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (!realtext.getText().toString().isEmpty()) {
                    recycle_gradient.setAdapter(new MirrorGradientAdapter(MirrorTextActivity.this, realtext.getText().toString()));
                } else {
                    recycle_gradient.setAdapter(new MirrorGradientAdapter(MirrorTextActivity.this, realtext2.getText().toString()));
                }

                // Works as a toggle: a visible gradient list is hidden, and otherwise it is shown.
                // All other lists are hidden either way.
                if (recycle_gradient.getVisibility() == View.VISIBLE) {
                    recycle_gradient.setVisibility(View.GONE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);

                } else {
                    recycle_gradient.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);

                }
            }
        });

        // The background and text-color buttons share recycle_color and differ only in the adapter
        // and key passed to it. If the list is already visible, a click swaps in the background
        // adapter and keeps it open, hiding only the other lists.
        text_background.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                recycle_color.setAdapter(new MirrorBackgroundAdapter(MirrorTextActivity.this, "bg"));

                if (recycle_color.getVisibility() == View.VISIBLE) {
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                } else {
                    recycle_color.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                }

            }
        });


        // Chooses its text the same way as the gradient button, then toggles the font list.
        font.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                if (!realtext.getText().toString().isEmpty()) {
                    recycle_font.setAdapter(new MirrorFontAdapter(MirrorTextActivity.this, realtext.getText().toString()));
                } else {
                    recycle_font.setAdapter(new MirrorFontAdapter(MirrorTextActivity.this, realtext2.getText().toString()));
                }

                if (recycle_font.getVisibility() == View.VISIBLE) {
                    recycle_font.setVisibility(View.GONE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                } else {
                    recycle_font.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_color.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                }
            }
        });

        // Shows the category strip and hides the three other lists. recycle_sticker itself appears
        // only once a category is picked.
        sticker.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                sticker_category_ll.setVisibility(View.VISIBLE);
                recycle_font.setVisibility(View.GONE);
                recycle_color.setVisibility(View.GONE);
                recycle_gradient.setVisibility(View.GONE);

            }
        });


        // Loads the text-color adapter into the shared recycle_color list. If the list is already
        // open, it stays open with the new adapter.
        text_color.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_color.setAdapter(new MirrorColorAdapter(MirrorTextActivity.this, "t_color"));

                if (recycle_color.getVisibility() == View.VISIBLE) {
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                } else {
                    recycle_color.setVisibility(View.VISIBLE);
                    recycle_sticker.setVisibility(View.GONE);
                    recycle_font.setVisibility(View.GONE);
                    recycle_gradient.setVisibility(View.GONE);

                }

            }
        });

        // The order matters: borders are hidden before main_save_layout is drawn, so sticker
        // controls are not captured. The layout is drawn at its current measured size.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    adhandler.showInterstitial();
                    HideAllBorder();
                    // A null return from saveBitmapToGallery means the write failed, and the toast
                    // reports it. An exception raised earlier, for example by createBitmap when
                    // the layout has no size yet, goes to the catch and shows no toast.
                    if (saveBitmapToGallery(getBitmapFromView(main_save_layout, main_save_layout.getHeight(), main_save_layout.getWidth())) == null) {
                        Toast.makeText(getApplicationContext(), "The picture could not be saved", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapters reach this screen's views through these statics. They are dropped when it
        // goes, unless a newer instance has already set them, so the old screen is not kept alive.
        if (main_save_layout != null && main_save_layout.getContext() == this) {
            main_save_layout = contain_sticker = null;
            shadow_img = shadow_img2 = null;
            recycle_gradient = recycle_font = recycle_sticker = recycle_color = null;
            flipedtext = flipedtext2 = realtext = realtext2 = null;
            shadowlayout1 = shadowlayout2 = null;
            mViews = null;
        }
    }

    /**
     * Draws view onto a new ARGB_8888 bitmap of the given size, painting its background drawable
     * first. Height comes before width in the parameters, the reverse of createBitmap's order.
     * Anything beyond that size is clipped.
     */
    public Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Asks the user to grant permissions in system settings. The positive button closes the
     * dialog, then opens this app's settings page.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MirrorTextActivity.this);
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

    /**
     * A "package" URI carrying this app's own package name points
     * ACTION_APPLICATION_DETAILS_SETTINGS at this app's details page. Request code 101 marks the
     * result when the user comes back.
     */
    public void openSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Writes bitmap as a PNG into a folder under the external storage root and returns the file,
     * or null on any failure. After a successful write it adds the file to the media store and
     * opens SaveShareActivity with its path.
     */
    public File saveBitmapToGallery(Bitmap bitmap) {
        File pictureFileDir = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy");
        // The mkdirs result is not checked. If the folder cannot be made, opening the stream below
        // throws, and the method returns null.
        if (!pictureFileDir.exists()) {
            pictureFileDir.mkdirs();
        }

        // The name is built from the current time in milliseconds, so two saves in the same
        // millisecond would share a name. Any existing file with that name is deleted first.
        String filename = "IMG_" + Calendar.getInstance().getTimeInMillis() + ".png";
        File pictureFile = new File(pictureFileDir, filename);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        try {
            // The stream is closed when this block ends, before the media scan, so the scanner
            // reads a complete file.
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output. A
                // failed write makes compress return false rather than throw.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("PNG not written");
                }
                fos.flush();
            }
            // Scanning the path makes the new image show up in gallery apps. The null MIME types
            // and callback leave the type to the scanner and ignore the result.
            MediaScannerConnection.scanFile(this, new String[]{pictureFile.getAbsolutePath()},
                    null, null);
            Intent i = new Intent(MirrorTextActivity.this, SaveShareActivity.class);
            // SaveShareActivity receives the absolute path of the saved file in the
            // "link_photo_es" extra.
            i.putExtra("link_photo_es", pictureFile.getAbsolutePath());
            startActivity(i);
            // finish runs only after a successful write. On failure the user stays on this screen
            // and the download handler says the image was not saved.
            finish();
            return pictureFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes a View so it can be named as an onClick handler in the layout XML. It behaves exactly
     * like the system back button.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Opens a fixed web profile page in whatever app handles ACTION_VIEW for that URL.
     */
    public void open_instagram(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample_profile/")));

    }

    /**
     * One row per sticker category. set_layout_listners gives each row a listener that loads that
     * category's stickers.
     */
    LinearLayout llCatKing, llCatHipster, llCatlove, llCatgod, llCatfeather, llCatAngle, llCatDevil, llCatSmily, llCatLion, llCatFlower,
            llCatButterfly, llCatStar, llCatPanda, llCatMickyMouse, llCatEar, llCatCity;
    LinearLayout sticker_category_ll;

    /**
     * Binds the category rows and their container strip. It must run after setContentView, because
     * findViewById looks up ids in the inflated layout.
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
     * Each category listener shows recycle_sticker and then sets a new StickerAdapter built with
     * that category's key. The constructor can throw IOException; if it does, the list stays
     * visible with whatever adapter it had before.
     */
    private void set_layout_listners() {

        // The listeners below differ only in which row they are attached to and which key they
        // pass.
        llCatKing.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                recycle_sticker.setVisibility(View.VISIBLE);

                try {
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "king"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "hipster"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "love"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "god"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "feather"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "angle"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "devil"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "smily"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "lion"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "flower"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "butterfly"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "star"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "panda"));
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
                    // The key here contains an underscore, unlike the single-word keys of the
                    // other categories.
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "micky_mouse"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "ear"));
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
                    recycle_sticker.setAdapter(new StickerAdapter(MirrorTextActivity.this, "city"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Toggles the sticker list: hides it if it is visible and shows it otherwise. The font, color
     * and gradient lists are hidden in both cases.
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
