/*
 * Robolectric tests for the gallery screen and the picture viewer it opens. The picture helper
 * writes small PNG files into the NewCalligraphy folder under external storage, each with a chosen
 * modification time, so each test decides which files the gallery lists and in what order. The
 * tests check three things. The grid shows the newest file first, and a tap stores the chosen path
 * in StickerUtil.ViewImage before the viewer starts. The viewer shares through a content URI and
 * deletes its file. A gallery that is already built keeps its own list until it resumes.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.nailart.stickerview.StickerUtil;

import java.io.File;
import java.io.FileOutputStream;

import com.seldavik.FileProviderRoots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {
    /**
     * Runs before every test, ahead of any activity being built in it.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    /**
     * Writes a 20x20 PNG under the given name and sets its modification time. The gallery orders
     * by that time, so the values used below, 1000000 and 2000000 ms, make IMG_2 the newer file.
     */
    private static File picture(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "NewCalligraphy");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set only after the stream has closed, because writing the file would move the time
        // again.
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void gridListsTheFolderNewestFirstAndATapOpensTheViewer() throws Exception {
        File old = picture("IMG_1.png", 1000000L);
        File recent = picture("IMG_2.png", 2000000L);
        MyGallery gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is the newer file, so the adapter orders by modification time with the newest
        // first and yields absolute paths as items.
        assertEquals(recent.getAbsolutePath(), grid.getAdapter().getItem(0));

        // Position 1 is the older file. The view argument is null, so only the grid's item-click
        // listener takes part.
        grid.performItemClick(null, 1, 1);
        // The viewer gets the chosen path through this static field.
        assertEquals(old.getAbsolutePath(), StickerUtil.ViewImage);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImages.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deleteRemovesTheFileAndTheGalleryShowsTheRest() throws Exception {
        picture("IMG_1.png", 1000000L);
        File doomed = picture("IMG_2.png", 2000000L);
        // Keeps the controller and not just the activity, so the gallery can be paused and resumed
        // later to reload its list.
        ActivityController<MyGallery> gallery = Robolectric.buildActivity(MyGallery.class).setup();
        // The viewer reads the picture to show from this static field.
        StickerUtil.ViewImage = doomed.getAbsolutePath();

        ViewImages viewer = Robolectric.buildActivity(ViewImages.class).setup().get();
        viewer.findViewById(R.id.share).performClick();
        // The started intent wraps the real send intent under EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI from the app's file provider, not a plain file path.
        assertEquals("com.newcalligraphy.nailartphoto.fileprovider", uri.getAuthority());

        viewer.findViewById(R.id.delete).performClick();
        assertFalse(doomed.exists());
        // After deleting, the viewer starts the gallery and finishes itself.
        assertEquals(MyGallery.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
        // The existing gallery sees the change only after a pause and resume, and then one file is
        // left.
        gallery.pause().resume();
        assertEquals(1, ((GridView) gallery.get().findViewById(R.id.gallery_grid)).getAdapter().getCount());

        // This viewer still points at the deleted path, so its delete fails.
        ViewImages again = Robolectric.buildActivity(ViewImages.class).setup().get();
        again.findViewById(R.id.delete).performClick();
        // Runs what the click posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        // On a failed delete the viewer stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void olderGridKeepsItsOwnCountWhenAnotherOpens() throws Exception {
        picture("IMG_1.png", 1000000L);
        // Built while IMG_1 is the only file.
        MyGallery older = Robolectric.buildActivity(MyGallery.class).setup().get();
        picture("IMG_2.png", 2000000L);
        // A second gallery built after IMG_2 exists must leave the first gallery's adapter alone,
        // so the list belongs to each activity instance.
        Robolectric.buildActivity(MyGallery.class).setup();
        assertEquals(1, ((GridView) older.findViewById(R.id.gallery_grid)).getAdapter().getCount());
    }
}
