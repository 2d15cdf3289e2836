/*
 * Pixel helpers that convert dp by screen density and scale bitmaps while keeping their
 * proportions.
 */
package com.seldavik.quotessticker;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio wins: a 400x200 bitmap fitted into 100x100 gives min(0.25, 0.5) =
        // 0.25, so 100x50; each side is clamped to at least 1 px.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
