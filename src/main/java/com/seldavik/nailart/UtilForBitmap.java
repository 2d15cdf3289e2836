package com.seldavik.nailart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Bitmap helpers shared by the editors. */
public class UtilForBitmap {

    /** Draws the view at its size into a transparent ARGB bitmap, so empty margins stay transparent. */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getBitmapFromAsset(Context context, String name) {
        return MainphoeditorActivity.getBitmapFromAsset(context, name);
    }
}
