/*
 * Tests the gradient screen GradiantColorActivity. Choosing a direction and flipping redraws a
 * 160-pixel-wide preview bitmap, and the done button returns every choice as result extras for the
 * quotes editor. assertNear compares colours channel by channel with a small tolerance for
 * rounding in the drawn gradient.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.newcalligraphy.nailartphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradiantColorActivityTest {

    /**
     * Checks the four 8-bit channels, blue, green, red then alpha, to within 4 each. For example,
     * 0xFFF50C0C against 0xFFF30E0C differs by 0, 2, 2 and 0 and passes.
     */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Math.abs(((expected >> shift) & 255) - ((actual >> shift) & 255)) <= 4);
        }
    }

    @Test
    public void previewFollowsTheChoicesAndDoneHandsThemToTheQuotesEditor() {
        GradiantColorActivity activity = Robolectric.buildActivity(GradiantColorActivity.class).setup().get();
        // After choosing left to right and flipping, the middle row y=80 must start at #f50c0c at
        // x=0 and end at #ffb400 at x=159.
        activity.findViewById(R.id.img_3).performClick(); // left to right
        activity.findViewById(R.id.img_flip).performClick();

        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_result)).getDrawable()).getBitmap();
        assertEquals(160, preview.getWidth());
        assertNear(Color.parseColor("#f50c0c"), preview.getPixel(0, 80));
        assertNear(Color.parseColor("#ffb400"), preview.getPixel(159, 80));

        // In radial mode with radius 30, done returns the type as "RADIAL" and the colours in
        // their flipped order. The orientation is still LEFT_RIGHT, and the radius comes under
        // "prog_radious"; key names are spelled as the activity writes them.
        activity.findViewById(R.id.radio_radial).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_radial)).setProgress(30);
        activity.findViewById(R.id.done_Go).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle extras = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("RADIAL", extras.getString("typeGradient"));
        assertEquals("Gradient", extras.getString("profile"));
        assertArrayEquals(new int[]{Color.parseColor("#f50c0c"), Color.parseColor("#ffb400")}, extras.getIntArray("colorArr"));
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, extras.getSerializable("orintation"));
        assertEquals(30, extras.getInt("prog_radious"));
    }
}
