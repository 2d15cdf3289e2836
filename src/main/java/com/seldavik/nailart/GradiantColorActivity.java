/*
 * Edits a two-colour gradient and returns it to the calling activity. The fields colors, ortnIs,
 * typeGradient, prog_radious and ratioIs hold the editing state. Every control changes one of them
 * and then calls applyGradientBackground, which rebuilds the 160-pixel preview in img_result from
 * all of them, cropped to ratioIs. onCreate must assign ortnIs and find img_result before the
 * first preview, and must fill imgArr before setOrientation runs. The save button and done_Go put
 * the same keys into a Bundle, call setResult(RESULT_OK) and finish.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.quotessticker.Constants;
import com.seldavik.view.StatusBarUtil;

import yuku.ambilwarna.AmbilWarnaDialog;

public class GradiantColorActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    SharedPreferences preferences;
    SharedPreferences.Editor editor ;
    private LinearLayout lay_orintation, lay_radius;
    private RadioButton radio_linear, radio_radial;
    private ImageView img_start, img_end,img_result;
    private SeekBar seekBarRadial;
    private String typeGradient="";
    /**
     * Index 0 is the start colour and index 1 the end colour. The array is changed in place by
     * updateColor and by the flip button.
     */
    private int[] colors = new int[]{Color.parseColor("#ffb400"), Color.parseColor("#f50c0c")};
    /**
     * Also written to the result for a radial gradient.
     */
    private GradientDrawable.Orientation ortnIs ;
    /**
     * Always "w:h" with two integers; applyGradientBackground splits it on ':' and parses each
     * side.
     */
    private String ratioIs="";
    private boolean isBackground;
    /**
     * This is the value returned under "ratio". It is set once in onCreate from initialRatio, and
     * updateRatio does not change it.
     */
    private String prevRatio = "";
    /**
     * Holds the four orientation buttons img_1, img_3, img_5 and img_6. setSelected walks this
     * array, so each entry must be non-null.
     */
    private ImageView imgArr[]=new ImageView[4];
    private String imagePath="";
    /**
     * Radial radius as a percentage of the preview's shorter side. onProgressChanged keeps it at 2
     * or more.
     */
    private int prog_radious = 50;
    SharedPreferences prefs;
    String initialRatio = "1:1";
    private ImageView img_lock;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.topstatus), 0);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        setContentView(R.layout.activity_gradiant_color);

        AdsIds.LoadBannerAll(this,getString(R.string.banner_home_footer2), AdsIds.FacebookBanner1);

        // Defaults: ratio 1:1, a linear gradient, and isBackground set to true. With isBackground
        // true, save and done_Go always return a result.
        ratioIs = initialRatio;
        typeGradient = "LINEAR";
        isBackground = true;
        prevRatio = ratioIs;
        imagePath = "";
        //Initialized Shared Preference File
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

        /**
         * Get IDs of all view from layout
         */
        img_result = findViewById(R.id.img_result);
        img_start = findViewById(R.id.img_start);
        img_end = findViewById(R.id.img_end);
        ortnIs = GradientDrawable.Orientation.TOP_BOTTOM;
        img_start.setOnClickListener(this);
        img_end.setOnClickListener(this);
        lay_orintation = findViewById(R.id.lay_orintation);
        lay_radius = findViewById(R.id.lay_radius);
        seekBarRadial = findViewById(R.id.seek_radial);
        seekBarRadial.setOnSeekBarChangeListener(this);
        findViewById(R.id.img_1).setOnClickListener(this);
        findViewById(R.id.img_3).setOnClickListener(this);
        findViewById(R.id.img_5).setOnClickListener(this);
        findViewById(R.id.img_6).setOnClickListener(this);
        findViewById(R.id.img_flip).setOnClickListener(this);
        findViewById(R.id.done_Go).setOnClickListener(this);

        // Finishes without calling setResult, so the caller receives the Activity default,
        // RESULT_CANCELED.
        findViewById(R.id.backpress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds the same Bundle as the done_Go case in onClick, so any change to the keys or
        // values must be made in both places. Keys such as "orintation" and "prog_radious" are
        // spelled as they stand here, and the colours go out as a new two-element array.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBackground) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ratio", prevRatio);
                    bundle.putString("resourceName","0");
                    bundle.putString("profile","Gradient");
                    bundle.putString("color", "");
                    bundle.putString("typeGradient", typeGradient);
                    bundle.putIntArray("colorArr", new int[]{colors[0], colors[1]});
                    bundle.putSerializable("orintation", ortnIs);
                    bundle.putInt("prog_radious", prog_radious);
                    bundle.putString("imagePath", imagePath);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        /**
         * Set radio click listener for choose style
         */
        radio_linear = findViewById(R.id.radio_linear);
        radio_radial = findViewById(R.id.radio_radial);
        radio_linear.setOnClickListener(this);
        radio_radial.setOnClickListener(this);


        imgArr[0]=findViewById(R.id.img_1);
        imgArr[1]=findViewById(R.id.img_3);
        imgArr[2]=findViewById(R.id.img_5);
        imgArr[3]=findViewById(R.id.img_6);

        // Paints the two swatches with the default colours and renders the first preview.
        if (colors!=null){
            img_start.setBackgroundColor(colors[0]);
            img_end.setBackgroundColor(colors[1]);
            applyGradientBackground();
        }

        seekBarRadial.setProgress(prog_radious);
        seekBarRadial.setMax(100);

        if (typeGradient.equals("LINEAR")) {
            radio_linear.setChecked(true);
            radio_radial.setChecked(false);
            lay_orintation.setVisibility(View.VISIBLE);
            lay_radius.setVisibility(View.GONE);
        } else {
            radio_linear.setChecked(false);
            radio_radial.setChecked(true);
            lay_orintation.setVisibility(View.GONE);
            lay_radius.setVisibility(View.VISIBLE);
        }
        img_lock = findViewById(R.id.img_lock);
        setOrientation(ortnIs);

    }

    /**
     * Show selected style of gradient
     */
    private void setOrientation(GradientDrawable.Orientation mode) {

        if (mode == GradientDrawable.Orientation.TOP_BOTTOM) {
            setSelected(R.id.img_1);
        } else if (mode == GradientDrawable.Orientation.LEFT_RIGHT) {
            setSelected(R.id.img_3);
        } else if (mode == GradientDrawable.Orientation.TL_BR) {
            setSelected(R.id.img_5);
        } else {
            setSelected(R.id.img_6);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.done_Go:
                if (isBackground) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ratio", prevRatio);
                    bundle.putString("resourceName","0");
                    bundle.putString("profile","Gradient");
                    bundle.putString("color", "");
                    bundle.putString("typeGradient", typeGradient);
                    bundle.putIntArray("colorArr", new int[]{colors[0], colors[1]});
                    bundle.putSerializable("orintation", ortnIs);
                    bundle.putInt("prog_radious", prog_radious);
                    bundle.putString("imagePath", imagePath);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return;

            case R.id.img_start:
                showColorPicker("start");
                return;
        }

        ratioIs = "1:1";
        applyGradientBackground();

        switch (v.getId()) {
            case R.id.img_1:
                ortnIs = GradientDrawable.Orientation.TOP_BOTTOM;
                setSelected(R.id.img_1);
                applyGradientBackground();
                return;

            case R.id.img_3:
                ortnIs = GradientDrawable.Orientation.LEFT_RIGHT;
                setSelected(R.id.img_3);
                applyGradientBackground();
                return;

            case R.id.img_5:
                ortnIs = GradientDrawable.Orientation.TL_BR;
                setSelected(R.id.img_5);
                applyGradientBackground();
                return;

            case R.id.img_6:
                ortnIs = GradientDrawable.Orientation.TR_BL;
                setSelected(R.id.img_6);
                applyGradientBackground();
                return;

            default:
                switch (v.getId()) {
                    case R.id.img_end:
                        showColorPicker("end");
                        return;

                    case R.id.img_flip:
                        // Swaps the colours in place and repaints both swatches, so the start
                        // colour becomes the end colour and the end colour becomes the start.
                        int temp = colors[0];
                        colors[0] = colors[1];
                        colors[1] = temp;
                        img_start.setBackgroundColor(colors[0]);
                        img_end.setBackgroundColor(colors[1]);
                        applyGradientBackground();
                        return;
                    default:
                        switch (v.getId()) {
                            case R.id.radio_linear:
                                radio_linear.setChecked(true);
                                radio_radial.setChecked(false);
                                typeGradient = "LINEAR";
                                lay_orintation.setVisibility(View.VISIBLE);
                                lay_radius.setVisibility(View.GONE);
                                applyGradientBackground();
                                return;

                            case R.id.radio_radial:
                                radio_linear.setChecked(false);
                                radio_radial.setChecked(true);
                                typeGradient = "RADIAL";
                                lay_orintation.setVisibility(View.GONE);
                                lay_radius.setVisibility(View.VISIBLE);
                                applyGradientBackground();
                                return;

                            default:
                                return;
                        }
                }
        }
    }

    /**
     * "start" selects colors[0]; any other value selects colors[1]. The dialog opens on the
     * current colour. Cancel leaves the state unchanged, and OK passes the picked colour to
     * updateColor with the same which.
     */
    private void showColorPicker(final String which) {
        int selectedColor = which.equals("start") ? colors[0] : colors[1];
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
                updateColor(color, which);
            }
        });
        ambilWarnaDialog.show();
    }


    /**
     * The colour goes through a hex string and back. For opaque red, 0xFFFF0000, toHexString gives
     * "ffff0000", and parseColor("#ffff0000") yields the same colour. parseColor accepts only 6 or
     * 8 hex digits after '#'.
     */
    public void updateColor(int color, String which) {
        if (which.equals("start")) {
            colors[0] = color;
            String hexColor = Integer.toHexString(color);
            img_start.setBackgroundColor(Color.parseColor("#" + hexColor));
        } else {
            colors[1] = color;
            String hexColor = Integer.toHexString(color);
            img_end.setBackgroundColor(Color.parseColor("#" + hexColor));
        }
        applyGradientBackground();
    }


    @SuppressLint("WrongConstant")
    private void applyGradientBackground() {
        // An empty ratio falls back to 1:1 before it is split.
        if ("".equals(ratioIs)) {
            ratioIs = "1:1";
        }

        GradientDrawable gradient = new GradientDrawable(ortnIs,
                new int[]{colors[0], colors[1]});
        gradient.mutate();
        if (typeGradient.equals("LINEAR")) {
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Renders at 160x160 and then crops to the ratio. At 1:1 both computed sides are 160,
            // so cropInRatio returns the bitmap unchanged.
            Bitmap gradientBitmap = Constants.drawableToBitmap(gradient, 160, 160);
            String[] split = ratioIs.split(":");
            img_result.setImageBitmap(cropInRatio(gradientBitmap, Integer.parseInt(split[0]), Integer.parseInt(split[1])));
        } else {
            Bitmap ratioBitmap;
            String[] split;
            // The blank bitmap only serves to find the preview size for the ratio. For example, at
            // 16:9 cropInRatio gives 160x90; width is greater than height, so the radius is
            // (90*50)/100 = 45 when prog_radious is 50. Integer division truncates the radius.
            Bitmap blank = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            split = ratioIs.split(":");
            ratioBitmap =  cropInRatio(blank, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            if(ratioBitmap.getWidth()>ratioBitmap.getHeight()){
                gradient.setGradientRadius((ratioBitmap.getHeight()*prog_radious)/100);
            }else {
                gradient.setGradientRadius((ratioBitmap.getWidth() * prog_radious) / 100);
            }
            img_result.setImageBitmap(Constants.drawableToBitmap(gradient,ratioBitmap.getWidth(),ratioBitmap.getHeight()));
        }

    }

    /**
     * Changes only the preview ratio. A later click other than done_Go or img_start resets it to
     * 1:1, and the returned "ratio" stays prevRatio.
     */
    public void updateRatio(String value) {
        this.ratioIs = value;
        applyGradientBackground();

    }

    /**
     * Centre-crops to the ratio ratioWidth:ratioHeight; returns the input unchanged when it
     * already fits, and null when neither side can be cut.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int ratioWidth, int ratioHeight) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float newHeight = getnewHeight(ratioWidth, ratioHeight, width, height);
        float newWidth = getnewWidth(ratioWidth, ratioHeight, width, height);

        // Already in the requested ratio: keep the bitmap as it is
        if (newWidth == width && newHeight == height) {
            return bitmap;
        }
        Bitmap cropped;
        // If the ratio's height is not smaller than the current height, the width is cut instead.
        // For example, 9:16 on 160x160 gives a new height of about 284.4, which is not smaller
        // than 160, and a new width of 90. The crop starts at x = (160-90)/2 = 35 and gives
        // 90x160.
        if (newHeight > height || newHeight >= height) {
            if (newWidth > width || newWidth >= width) {
                return null;
            }
            cropped = Bitmap.createBitmap(bitmap, (int) ((width - newWidth) / 2.0f), 0, (int) newWidth, (int) height);
        } else {
            // The height is cut and centred. For example, 16:9 on 160x160 starts at y = 35 and
            // gives 160x90.
            cropped = Bitmap.createBitmap(bitmap, 0, (int) ((height - newHeight) / 2.0f), (int) width, (int) newHeight);
        }
        return cropped;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Progress of 0 or 1 becomes 2, so the radius is never computed from less than 2%. On a
        // 160-pixel side, 2% gives (160*2)/100 = 3 pixels.
        prog_radious = progress;

        if(progress<=1){
            prog_radious = 2;
        }
        applyGradientBackground();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Every button gets either the selected or the plain background. Exactly one is highlighted
     * when id matches one of the four; none is highlighted when it matches none.
     */
    public void setSelected(int id)
    {
        for(int i=0;i<imgArr.length;i++)
        {
            if(imgArr[i].getId()==id)
            {
                imgArr[i].setBackgroundResource(R.drawable.ic_orientation_selected);
            }
            else
                imgArr[i].setBackgroundResource(R.drawable.ic_orientation);
        }
    }

    /**
     * Height that matches the ratio at the current width: width*ratioHeight/ratioWidth, e.g. 160
     * at 16:9 gives 90. ratioWidth must be nonzero.
     */
    private float getnewHeight(int ratioWidth, int ratioHeight, float width, float height) {
        return (((float) ratioHeight) * width) / ((float) ratioWidth);
    }

    /**
     * Width that matches the ratio at the current height: height*ratioWidth/ratioHeight, e.g. 90
     * at 16:9 gives 160. ratioHeight must be nonzero.
     */
    private float getnewWidth(int ratioWidth, int ratioHeight, float width, float height) {
        return (((float) ratioWidth) * height) / ((float) ratioHeight);
    }

}
