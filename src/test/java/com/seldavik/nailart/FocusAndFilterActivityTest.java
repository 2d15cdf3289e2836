/*
 * Robolectric tests drive the name-art screen FocusAndFilterActivity from a typed name to a saved
 * picture. typed() builds a resumed activity and fills its text field, and each test then taps one
 * control: the font strip and shadow colours, reset, more styles, or save. The tests check the
 * saved bitmap, the preview view, the started intent or the toast. countColour finds letter
 * colours in the saved picture while ignoring blended edge pixels. The save tests wait by sleeping
 * and idling the main looper until the activity finishes or a toast appears.
 */
package com.seldavik.nailart;

import static com.seldavik.nailart.TextStickerViewActivityTest.count;
import static com.seldavik.nailart.TextStickerViewActivityTest.item;
import static com.seldavik.nailart.TextStickerViewActivityTest.saveAndReadPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.quotessticker.DemoSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FocusAndFilterActivityTest {

    /**
     * Counts fully opaque pixels whose red, green and blue each differ from colour by less than 6;
     * the alpha of colour is not compared. For example, 0xFFF14033 against 0xFFF44336 differs by
     * 3, 3 and 3 and counts, while a channel 6 away does not, and neither does a half-transparent
     * pixel.
     */
    static int countColour(Bitmap bitmap, int colour) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(colour)) < 6
                        && Math.abs(Color.green(p) - Color.green(colour)) < 6
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 6) n++;
            }
        }
        return n;
    }

    /**
     * DemoSticker.am is cleared before the build so the screen runs with that static null. setup()
     * runs create, start and resume, so the views exist before the name is set.
     */
    static FocusAndFilterActivity typed(String name) {
        DemoSticker.am = null; // as when the quotes editor has not run in this process
        FocusAndFilterActivity activity = Robolectric.buildActivity(FocusAndFilterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text)).setText(name);
        return activity;
    }

    @Test
    public void savedNameArtHasOneColourPerLetterTheFontAndTheShadow() throws Exception {
        FocusAndFilterActivity activity = typed("AcA");
        HorizontalListView strip = activity.findViewById(R.id.focusFilterList);
        ListAdapter fonts = strip.getAdapter();
        assertEquals(138, fonts.getCount());
        assertNotNull(((TextView) item(strip, 0).findViewById(R.id.style)).getTypeface());
        item(strip, 40).performClick();
        HorizontalListView shadows = activity.findViewById(R.id.color_list_shadows);
        item(shadows, 0).performClick(); // 0xFF226CE0, a blue

        Bitmap picture = saveAndReadPicture(activity, R.id.save);

        // "AcA" has the same letter first and third, yet two different colours are expected, so
        // colours follow letter position and not the character. The threshold of 30 pixels allows
        // for anti-aliased edges.
        assertTrue(countColour(picture, 0xFFF44336) > 30); // first letter
        assertTrue(countColour(picture, 0xFFCDDC39) > 30); // third letter
        assertTrue(count(picture, 2) > 30); // the blue shadow
    }

    @Test
    public void resetRestoresThePlainName() {
        FocusAndFilterActivity activity = typed("Zed");
        TextView name = (TextView) ((FrameLayout) activity.findViewById(R.id.layout_view)).getChildAt(0);
        assertEquals("Zed", name.getText().toString());
        activity.findViewById(R.id.asdask).performClick();
        assertEquals("Your name", name.getText().toString());
        assertEquals(Color.BLACK, name.getCurrentTextColor());
    }

    @Test
    public void moreStylesShowsTheNameInEveryFont() {
        FocusAndFilterActivity activity = typed("Mia");
        activity.findViewById(R.id.moreStyle).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontstyleActivity.class.getName(), started.getComponent().getClassName());

        FontstyleActivity styles = Robolectric.buildActivity(FontstyleActivity.class, started).setup().get();
        GridView grid = styles.findViewById(R.id.focusFilterGrid);
        assertEquals(150, grid.getAdapter().getCount());
        TextView cell = (TextView) grid.getAdapter().getView(149, null, grid).findViewById(R.id.style);
        assertEquals("Mia", cell.getText().toString());
        assertNotNull(cell.getTypeface());
    }

    @Test
    public void aFailedSaveIsToldAndNotReturnedAsSaved() throws Exception {
        // a folder where the picture goes, so the file cannot be written
        File picture = new File(Environment.getExternalStorageDirectory(), "temporary_holder_vintool_name_art.png");
        picture.delete();
        assertTrue(picture.mkdirs());
        try {
            FocusAndFilterActivity activity = typed("Ann");
            activity.findViewById(R.id.save).performClick();
            // Polls for at most 250 rounds of 20 ms, about five seconds, and stops early once the
            // activity finishes or any toast is shown.
            for (int i = 0; i < 250 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A failed save must leave the result unset to OK, keep the screen open and show "Save
            // failed".
            assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertFalse(activity.isFinishing());
            assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        } finally {
            picture.delete();
        }
    }
}
