/*
 * Checks the top bar of each editor screen on a 360 by 640 dp display at xxhdpi. checkBar takes
 * the bar as the first child of the first child of the content view and walks its visible
 * children. Each one must lie within the screen width. A child with no click listener must not be
 * an ImageView. A child with a listener must be at least 24 dp wide and must get a tap made with
 * Finger. Some screens need setup before the check: the quotes editor's opening dialog is
 * dismissed, the mirror and name-meaning screens get their intent extras, and async tasks run
 * inline before the name-meaning screen is built.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.seldavik.Finger;
import com.seldavik.mirrorname.MirrorTextActivity;
import com.seldavik.mynamemeaning.MyNameMeaningActivity;
import com.seldavik.quotessticker.DemoSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Every editor's top bar, on a 360x640dp phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TopBarsTest {

    /**
     * Each control and word of the bar lies inside the screen; each control is at least 24dp wide,
     * a tap on it reaches its own click code, and no icon stands there without one.
     */
    static void checkBar(Activity a) {
        // Relies on each screen's layout root holding the bar as its first child.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        int screen = a.getResources().getDisplayMetrics().widthPixels;
        float dp = a.getResources().getDisplayMetrics().density;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View c = bar.getChildAt(i);
            // Hidden children are skipped, so a control left hidden is not checked.
            if (!c.isShown()) continue;
            int[] at = new int[2];
            // Screen coordinates, so the offsets of every parent container are included.
            c.getLocationOnScreen(at);
            String name = a.getLocalClassName() + " bar item " + i;
            assertTrue(name + " inside the screen", c.getWidth() > 0 && at[0] >= 0 && at[0] + c.getWidth() <= screen);
            if (!c.hasOnClickListeners()) {
                assertTrue(name + " is an icon that does nothing", !(c instanceof android.widget.ImageView));
                continue;
            }
            // Here 24 dp is 72 px, since xxhdpi gives a density of 3.
            assertTrue(name + " wide enough to tap", c.getWidth() >= 24 * dp);
            // Keeps the real listener so it can be put back after the probe.
            View.OnClickListener own = shadowOf(c).getOnClickListener();
            boolean[] reached = {false};
            // The probe listener records whether the tap arrives, without running the screen's own
            // action.
            c.setOnClickListener(v -> reached[0] = true);
            Finger.tap(a, c);
            assertTrue(name + " reached by a tap", reached[0]);
            // Puts the original listener back, so the screen keeps working as before.
            c.setOnClickListener(own);
        }
    }

    @Test
    public void everyTopBarControlShowsAndTakesATap() {
        checkBar(Robolectric.buildActivity(MainphoeditorActivity.class).setup().get());
        checkBar(Robolectric.buildActivity(BirthdateCackeActivity.class).setup().get());
        Activity quotes = Robolectric.buildActivity(DemoSticker.class).setup().get();
        // The quotes editor opens a dialog when it starts, and it is dismissed before its bar is
        // checked.
        ShadowDialog.getLatestDialog().dismiss();
        checkBar(quotes);
        checkBar(Robolectric.buildActivity(MirrorTextActivity.class,
                new Intent().putExtra("real_txt", "Anna").putExtra("real_txt2", "Bob")).setup().get());
        // Async tasks then run at once on the calling thread, for the rest of this test, so the
        // name-meaning screen finishes its work during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        checkBar(Robolectric.buildActivity(MyNameMeaningActivity.class,
                new Intent().putExtra("name", "Anna").putExtra("gender", "Female")).setup().get());
    }
}
