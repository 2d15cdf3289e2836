/*
 * Tints the status bar on API 21 and above and does nothing on older versions.
 */
package com.seldavik.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Colours the status bar. alpha 0..255 darkens the colour by that much; it is called before
     * setContentView.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // keep scales each channel: alpha 128 gives keep ≈ 0.498, so red 200 becomes 99; alpha 0
        // keeps the colour and 255 gives black.
        float keep = 1 - alpha / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        // The window must draw system bar backgrounds and not be translucent, or the colour does
        // not show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
