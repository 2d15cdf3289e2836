/*
 * Tests for the text screen, which draws typed text into a picture and passes the words and the
 * chosen style to the quotes editor through static fields of DemoSticker. Helpers build the screen
 * with a given text, tap save, and poll until the background save has finished the activity, then
 * decode the written PNG. Pixels are counted by colour class, so each fill choice is checked by
 * what lands in the picture. The font, gradient, texture and colour strips are
 * HorizontalListViews, and their item views are reached through the strip's first child.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.quotessticker.DemoSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TextStickerViewActivityTest {

    /** Taps save and waits until the save task has closed the screen; returns the written picture. */
    static Bitmap saveAndReadPicture(Activity activity, int saveId) throws InterruptedException {
        // Deleting first means any picture found afterwards was written by this save and not by an
        // earlier one.
        File picture = new File(Environment.getExternalStorageDirectory(), "temporary_holder_vintool_name_art.png");
        picture.delete();
        activity.findViewById(saveId).performClick();
        // Polls up to 250 times at 20 ms, about 5 seconds. The sleep gives the background save
        // time to run, and idling the main looper runs what it posts back, such as finishing the
        // screen.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // decodeFile returns null when nothing readable was written, which the first test rules
        // out.
        return BitmapFactory.decodeFile(picture.getPath());
    }

    /** Counts the pixels that pass the test: 0 = any opaque pixel, 1 = reddish, 2 = bluish. */
    static int count(Bitmap bitmap, int kind) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Only an alpha above 200 counts as opaque, so the faint antialiased edges of
                // letters are mostly left out.
                boolean opaque = Color.alpha(p) > 200;
                // For example, a pure red pixel (255, 0, 0) at full alpha counts for kinds 0 and 1
                // but not for 2, and a half-transparent one counts for none.
                if (kind == 0 ? opaque : kind == 1 ? opaque && Color.red(p) > 150 && Color.blue(p) < 100
                        : opaque && Color.blue(p) > 150 && Color.red(p) < 100) n++;
            }
        }
        return n;
    }

    /** The view the strip shows for an adapter position. */
    static View item(HorizontalListView list, int position) {
        // The strip's first child is the row holding the item views, so the child index equals the
        // adapter position only while the strip starts at its first item.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /**
     * The non-empty value goes in first so that the final value, even an empty one, arrives as a
     * change from some other text.
     */
    static TextStickerViewActivity typed(String text) {
        TextStickerViewActivity activity = Robolectric.buildActivity(TextStickerViewActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text)).setText("x");
        ((EditText) activity.findViewById(R.id.text)).setText(text);
        return activity;
    }

    @Test
    public void savedPictureShowsTheTypedTextAndHandsItsWordsToTheQuotesEditor() throws Exception {
        TextStickerViewActivity activity = typed("Hello");
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.textShow)).getText().toString());

        Bitmap picture = saveAndReadPicture(activity, R.id.save);

        assertNotNull(picture);
        assertTrue(count(picture, 0) > 50);
        // Saving also copies the typed words into DemoSticker.TextName, where the quotes editor
        // reads them.
        assertEquals("Hello", DemoSticker.TextName);
        // an empty text leaves the picture blank: the pixels above came from the typed text
        assertEquals(0, count(saveAndReadPicture(typed(""), R.id.save), 0));
    }

    @Test
    public void gradientAndTextureFillsColourTheSavedText() throws Exception {
        TextStickerViewActivity activity = typed("WWW");
        activity.findViewById(R.id.gradiant).performClick();
        HorizontalListView gradients = activity.findViewById(R.id.gradiantList);
        // Three gradient images are offered.
        assertEquals(3, gradients.getAdapter().getCount());
        item(gradients, 0).performClick(); // gradiant/gradient1.png: red to blue

        Bitmap picture = saveAndReadPicture(activity, R.id.save);
        // Both colour classes must appear, so the fill runs across the gradient rather than
        // showing a single colour.
        assertTrue(count(picture, 1) > 20);
        assertTrue(count(picture, 2) > 20);

        // A fresh screen, so the gradient picked above plays no part in this picture.
        activity = typed("WWW");
        HorizontalListView textures = activity.findViewById(R.id.textureList);
        item(textures, 2).performClick(); // textture/texture3.png: blue hatching
        assertTrue(count(saveAndReadPicture(activity, R.id.save), 2) > 20);
    }

    @Test
    public void fontStripWorksWithoutTheQuotesEditorAndAppliesThePickedFont() {
        DemoSticker.am = null; // as when the quotes editor has not run in this process
        TextStickerViewActivity activity = typed("Hi");
        activity.findViewById(R.id.style).performClick();
        activity.findViewById(R.id.fontone).performClick(); // the "3D" category
        HorizontalListView strip = activity.findViewById(R.id.listview);
        ListAdapter adapter = strip.getAdapter();
        // The 3D category holds ten font paths, each starting with its folder name.
        assertEquals(10, adapter.getCount());
        assertTrue(((String) adapter.getItem(0)).startsWith("3D/"));
        // Each strip item previews its own font on its TextView.
        assertNotNull(((TextView) item(strip, 0).findViewById(R.id.style)).getTypeface());

        TextView preview = activity.findViewById(R.id.textShow);
        Typeface before = preview.getTypeface();
        item(strip, 3).performClick();
        // Picking an item puts its font path in the static field that the quotes editor reads.
        assertEquals(adapter.getItem(3), DemoSticker.textStyleFromTextActivity);
        assertNotEquals(before, preview.getTypeface());
    }

    @Test
    public void everyColourCircleKeepsItsOwnColour() {
        HorizontalListView colours = typed("A").findViewById(R.id.color_list_shadow);
        // Checks the first circle and the 36th, so if the circles shared one drawable, at least
        // one of the two would fail.
        for (int position : new int[]{0, 35}) {
            // Each item is a group whose first child is the circle. Its GradientDrawable colour
            // must equal the adapter's colour for that position.
            View circle = ((ViewGroup) item(colours, position)).getChildAt(0);
            assertEquals(colours.getAdapter().getItem(position),
                    ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void emptyPictureAndFontStripsCanBeShownInAList() {
        TextStickerViewActivity activity = typed("A");
        ListView list = new ListView(activity);
        // Each adapter is set with an empty list in turn, so the test passes only if none of them
        // throws when the list takes it up.
        list.setAdapter(new texture_adapter(new ArrayList<String>(), activity));
        list.setAdapter(new gradian_adapter(new ArrayList<String>(), activity));
        list.setAdapter(new FocusandFilterFontAdapter(activity, new ArrayList<String>()));
        assertEquals(0, list.getCount());
    }
}
