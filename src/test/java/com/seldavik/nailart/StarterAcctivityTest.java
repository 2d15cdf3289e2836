/*
 * Checks each entry of the launcher: the label on its button and the screen its click starts, read
 * from Robolectric's record of started activities. The name-meaning entry opens a dialog instead.
 * An empty name must be refused with a toast and nothing started. A typed name and a checked
 * gender must travel to the next screen as the "name" and "gender" extras.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.mirrorname.AddTextActivity;
import com.seldavik.mynamemeaning.MyNameMeaningActivity;
import com.seldavik.quotessticker.DemoSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarterAcctivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own launcher.
     */
    private final StarterAcctivity activity = Robolectric.buildActivity(StarterAcctivity.class).setup().get();

    @Test
    public void eachEntryOpensItsScreen() {
        // Each assertOpens call takes the started intent off the queue, so every check sees only
        // the start caused by its own click.
        assertOpens(R.id.btn_nailart, "Nail art", MainphoeditorActivity.class);
        assertOpens(R.id.btn_cake, "Birthday cake", BirthdateCackeActivity.class);
        assertOpens(R.id.btn_quotes, "Quotes", DemoSticker.class);
        assertOpens(R.id.btn_mirror, "Mirror name", AddTextActivity.class);
        assertOpens(R.id.btn_gallery, "My creations", MyGallery.class);
    }

    @Test
    public void nameMeaningAsksForANameAndAGender() {
        Button entry = activity.findViewById(R.id.btn_meaning);
        assertEquals("Name meaning", entry.getText().toString());

        entry.performClick();
        // The dialog is taken as the latest one shown after the click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the toast is recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        // A null result means nothing was started: confirming an empty name goes no further than
        // the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());

        entry.performClick();
        // The second click shows a new dialog, so the reference is fetched again.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_input)).setText("Anna");
        ((RadioButton) dialog.findViewById(R.id.gender_female)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyNameMeaningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Anna", started.getStringExtra("name"));
        // The checked radio button decides the gender extra, here the female one.
        assertEquals("Female", started.getStringExtra("gender"));
    }

    /**
     * Checks the label, clicks, and compares the class of the next started intent.
     * getNextStartedActivity removes that intent, so calls in a row do not see each other's
     * starts.
     */
    private void assertOpens(int entryId, String label, Class<?> screen) {
        Button entry = activity.findViewById(entryId);
        assertEquals(label, entry.getText().toString());
        entry.performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
