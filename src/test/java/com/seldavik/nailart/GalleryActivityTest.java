/*
 * Tests the image picker GalleryActivity against files created under Robolectric's external
 * storage. Intent extras set the folder mode, pick mode, pick limit, earlier picks and folder
 * title. tap() lays out the picker's grid and clicks one position, so the tests can walk from
 * folders to images and back. They check which folders and files are listed, the limit toast, back
 * navigation, the order of returned picks, cancelling with no picks, and single mode finishing on
 * the first tap.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.ImagePick.ImagePickerActivity.GalleryActivity;
import com.seldavik.ImagePick.modelForImagePicker.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. Without the 480 by
     * 800 pass, findViewHolderForAdapterPosition would return null.
     */
    static void tap(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.picker_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Makes an empty file in a folder under external storage; only names and folders matter to the
     * picker. The results of mkdirs and createNewFile are ignored, so repeated calls are harmless.
     */
    static File picture(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    @Test
    public void picksStopAtTheLimitAndEarlierPicksComeBackFirst() throws Exception {
        File old = picture("Old", "a.jpg");
        picture("Pictures", "b.png");
        picture("Pictures", "c.jpeg");
        picture("Pictures", "notes.txt");
        picture(".hidden", "d.jpg");
        ArrayList<Image> earlier = new ArrayList<>();
        earlier.add(new Image(old.getName(), old.getPath()));
        Intent intent = new Intent().putExtra("folderMode", true).putExtra("mode", 2).putExtra("limit", 2)
                .putExtra("selectedImages", earlier).putExtra("folderTitle", "Album");

        // the editors send their picks as a Serializable list: it must survive a parcel
        Parcel parcel = Parcel.obtain();
        // Writing the extras to a parcel throws if the picks cannot be flattened; the parcel is
        // recycled without being read back.
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.recycle();

        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.picker_recycler);
        assertEquals(2, grid.getAdapter().getItemCount()); // Old and Pictures, no hidden folder
        tap(picker, 1);
        assertEquals(2, grid.getAdapter().getItemCount()); // b.png and c.jpeg
        // a.jpg already counts as one pick with limit 2, so the first tap reaches the limit and
        // the second tap is refused with a toast naming 2.
        tap(picker, 0);
        tap(picker, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2"));
        picker.onBackPressed(); // back to the folders, not out of the picker
        assertEquals(2, grid.getAdapter().getItemCount());
        picker.findViewById(R.id.picker_done).performClick();

        // Done returns OK with two picks. The earlier pick a.jpg comes first and the image picked
        // in Pictures comes second, its path ending in that folder and its own name.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Image> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedImages");
        assertEquals(2, picked.size());
        assertEquals(old.getPath(), picked.get(0).getPath());
        assertTrue(picked.get(1).getPath().endsWith("Pictures/" + picked.get(1).getName()));
    }

    @Test
    public void doneWithNothingPickedCancelsAndSingleModeReturnsTheFirstTap() throws Exception {
        picture("DCIM", "x.jpg");
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        picker.findViewById(R.id.picker_done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        picker = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("mode", 1)).setup().get();
        tap(picker, 0);
        assertTrue(picker.isFinishing());
        ArrayList<Image> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedImages");
        assertEquals("x.jpg", picked.get(0).getName());
    }
}
