package com.seldavik.quotessticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.newcalligraphy.nailartphoto.R;

/** Helpers shared by the editors: panel slide animations and drawing a drawable to a bitmap. */
public class Constants {

    /** Slides a panel up into view. */
    public static Animation getAnimUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.constants_slide_up);
    }

    /** Slides a panel down out of view. */
    public static Animation getAnimDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.constants_slide_down);
    }

    /** Draws the drawable over a new w x h ARGB_8888 bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        // w and h must both be positive, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new drawable's bounds are empty, so without this nothing would draw; these bounds
        // stretch it over the whole bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
