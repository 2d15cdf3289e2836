/*
 * A rendering run rather than a check, with no assertions. It builds the launcher and prints the
 * text of every non-empty TextView, found by a depth-first walk of the decor view. It then
 * measures and lays out the same tree at 1080 by 1920 pixels, draws it into a bitmap of that size
 * and saves it as target/start.png.
 */
package com.seldavik.nailart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The start: opens the launcher, prints the text of each view and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StarterAcctivity activity = Robolectric.buildActivity(StarterAcctivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Exact measure specs make the decor view take the full 1080 by 1920 size whatever display
        // Robolectric emulates, so it matches the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/start.png");
        // Creates the target folder if needed. The path is relative to the working directory of
        // the test run.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }

    /**
     * Depth-first: a view's own text prints before its children's, which follow in child order.
     * Empty texts are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
