/*
 * Robolectric tests of the main editor MainphoeditorActivity and the screens it starts: the
 * background strip and grid, the photo picker, the colour dialog, the sticker picker, the decorate
 * drawing layer and saving to the share screen. Robolectric records a started activity instead of
 * running it, so each child screen is built from the recorded intent. Its result is then handed
 * back to the editor with receiveResult. StickerUtil keeps sticker lists and counters in statics,
 * so openEditor clears them before every test; otherwise stickers from an earlier test would shift
 * the indexes the sticker test reads.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.FileProviderRoots;
import com.seldavik.ImagePick.ImagePickerActivity.GalleryActivity;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.DemoSticker;
import com.seldavik.view.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainphoeditorActivityTest {
    MainphoeditorActivity editor;

    @Before
    public void openEditor() {
        StickerUtil.Stricker_list.clear();
        StickerUtil.seekbar_progress.clear();
        StickerUtil.positions = 0;
        StickerUtil.view_id = 0;
        editor = Robolectric.buildActivity(MainphoeditorActivity.class).setup().get();
        // Idling runs tasks posted during startup, so views and default images are in place before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One pixel at (1,1) serves as a fingerprint of the shown bitmap. assetPixel decodes the named
     * asset to compare the same pixel.
     */
    static int shownPixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    int assetPixel(String path) {
        return UtilForBitmap.getBitmapFromAsset(editor, path).getPixel(1, 1);
    }

    /** Taps the named control, checks the screen it starts and hands it the result. */
    static ShadowActivity.IntentForResult open(Activity from, int id, Class<?> screen, int request) {
        // getNextStartedActivityForResult consumes the recorded start, so each call must follow
        // its own click. The returned intent is what receiveResult later matches.
        from.findViewById(id).performClick();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return started;
    }

    /**
     * The click goes to the grid_item view inside the holder rather than to itemView. The grid is
     * measured and laid out first so the holder exists.
     */
    static void tapGridItem(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.grid_item).performClick();
    }

    /**
     * Builds a single-pointer event stamped now, sends it through the view's touch dispatch and
     * recycles it.
     */
    void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void backgroundComesFromTheStripAndFromTheGridScreen() throws Exception {
        ImageView background = editor.findViewById(R.id.backgroundimg);
        assertEquals(assetPixel("Background/back_calligraphy (24).jpg"), shownPixel(background));
        String[] names = editor.getAssets().list("Background");
        HorizontalListView strip = editor.findViewById(R.id.listview);
        assertEquals(names.length, strip.getAdapter().getCount());
        ViewGroup row = (ViewGroup) strip.getChildAt(0);
        row.getChildAt(3).performClick();
        assertEquals(assetPixel("Background/" + names[3]), shownPixel(background));

        ShadowActivity.IntentForResult started = open(editor, R.id.background_click, BackgroundSelect.class, 5355);
        BackgroundSelect grid = Robolectric.buildActivity(BackgroundSelect.class, started.intent).setup().get();
        tapGridItem(grid, 7);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // The result is delivered with null data, yet the editor must show names[7]. The pick
        // therefore reaches it other than through the result intent;
        // pickersTakeAQuickSecondTapAtTheSharedCounter reads it from
        // StickerUtil.SelectedStickerName.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(assetPixel("Background/" + names[7]), shownPixel(background));
    }

    @Test
    public void photoFromThePickerBecomesTheBackground() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            photo.eraseColor(i == 0 ? Color.RED : Color.GREEN);
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(1000000L * (i + 1));
        }
        ShadowActivity.IntentForResult started = open(editor, R.id.gallery_click, GalleryActivity.class, 200);
        assertEquals(10, started.intent.getIntExtra("limit", 0));
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, started.intent).setup().get();
        GalleryActivityTest.tap(picker, 0); // the DCIM folder
        GalleryActivityTest.tap(picker, 1); // p0.png, the older picture
        GalleryActivityTest.tap(picker, 0); // p1.png
        picker.findViewById(R.id.picker_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's real result intent is passed back, and the background ends green, the
        // colour of p1, which was tapped second.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(Color.GREEN, shownPixel(editor.findViewById(R.id.backgroundimg)));
    }

    @Test
    public void colourDialogPaintsASolidBackground() {
        editor.findViewById(R.id.backgroundcolor_click).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView background = editor.findViewById(R.id.backgroundimg);
        assertNull(background.getDrawable());
        assertEquals(0xffAC3342, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void stickerIsAddedFromTheFolderOfItsTabAndTakesTheOpacityBar() {
        int[] tabs = {R.id.stickerOne, R.id.stickerFour, 0};
        String[] folders = {"best", "dragan", "heart"};
        for (int t = 0; t < tabs.length; t++) {
            ShadowActivity.IntentForResult started = open(editor, R.id.sticker_click, StickerViewActivity.class, 5656);
            ActivityController<StickerViewActivity> screen = Robolectric.buildActivity(StickerViewActivity.class, started.intent).setup();
            StickerViewActivity picker = screen.get();
            assertEquals(View.GONE, picker.findViewById(R.id.birthdateSticker).getVisibility());
            if (tabs[t] != 0) {
                picker.findViewById(tabs[t]).performClick();
            }
            tapGridItem(picker, 1);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // Each finished picker is destroyed before the next one opens, as on a device.
            screen.pause().stop().destroy(); // as the finished picker is, before the next opens
            String name = StickerUtil.SelectedStickerName;
            assertTrue(name, name.startsWith(folders[t] + "_"));
            shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);

            StickerImageView sticker = StickerUtil.Stricker_list.get(t);
            assertEquals(editor.findViewById(R.id.fl_editor), sticker.getParent());
            ImageView image = (ImageView) sticker.getChildAt(0);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertTrue(UtilForBitmap.getBitmapFromAsset(editor, folders[t] + "/" + name).sameAs(shown));
        }

        StickerImageView second = StickerUtil.Stricker_list.get(1);
        // A touch down on the second sticker's image selects it. The opacity bar then changes only
        // that image's alpha to 90, the first stays at 255, and index 1 of seekbar_progress
        // records 90.
        touch(second.getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
        ((SeekBar) editor.findViewById(R.id.seekbary)).setProgress(90);
        assertEquals(90, ((ImageView) second.getChildAt(0)).getImageAlpha());
        assertEquals(255, ((ImageView) StickerUtil.Stricker_list.get(0).getChildAt(0)).getImageAlpha());
        assertEquals(Integer.valueOf(90), StickerUtil.seekbar_progress.get(1));
    }

    @Test
    public void decoratePaintsThePickedPatternAndErasesWithThisScreensWidth() {
        editor.findViewById(R.id.decorateClick).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.decorateLayout).getVisibility());
        editor.findViewById(R.id.img3).performClick(); // pattern "c"
        int theme = editor.getResources().getColor(R.color.colorTheme);
        assertEquals(theme, ((ColorDrawable) editor.findViewById(R.id.imgLay3).getBackground()).getColor());
        assertNotEquals(theme, ((ColorDrawable) editor.findViewById(R.id.imgLay1).getBackground()).getColor());

        DrawingView draw = editor.findViewById(R.id.draw);
        int cx = draw.getWidth() / 2, cy = draw.getHeight() / 2;
        for (int i = 0; i < 5; i++) {
            touch(draw, MotionEvent.ACTION_DOWN, cx, cy); // works without the quotes editor ever opened
        }
        Bitmap painted = UtilForBitmap.getBitmapFromView(draw);
        int c1 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c1).getPixel(0, 0);
        int c4 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.c4).getPixel(0, 0);
        int found = 0;
        for (int x = 0; x < painted.getWidth(); x++) {
            for (int y = 0; y < painted.getHeight(); y++) {
                int p = painted.getPixel(x, y);
                if (p == c1 || p == c4) found++;
            }
        }
        assertTrue(found > 0);

        // the eraser ring shows the width set on this screen, not the quotes or cake editor's
        DemoSticker.erase_progress = 4;
        ((SeekBar) editor.findViewById(R.id.erase_seek)).setProgress(40);
        touch(draw, MotionEvent.ACTION_DOWN, cx, cy);
        Bitmap erasing = UtilForBitmap.getBitmapFromView(draw);
        int ring = 0;
        for (int x = cx + 2; x < cx + 30; x++) {
            int p = erasing.getPixel(x, cy); // the purple outline, partly covered
            if (Color.alpha(p) > 64 && Math.abs(Color.red(p) - 0x62) < 8 && Color.green(p) < 24 && Math.abs(Color.blue(p) - 0x80) < 8) ring = x - cx;
        }
        assertTrue("ring at " + ring, ring >= 19 && ring <= 21);
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreen() throws Exception {
        editor.findViewById(R.id.next).performClick();
        Intent share = null;
        for (int i = 0; i < 250 && share == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(SaveShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("link_photo_es"));
        assertEquals("NewCalligraphy", saved.getParentFile().getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile reads only the header, which is enough to check the
        // JPEG type and a width equal to fl_editor's width.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View editorArea = editor.findViewById(R.id.fl_editor);
        assertEquals(editorArea.getWidth(), options.outWidth);
        assertTrue(editor.isFinishing());

        FileProviderRoots.forget();
        SaveShareActivity shown = Robolectric.buildActivity(SaveShareActivity.class, share).setup().get();
        // Share starts a chooser, whose wrapped EXTRA_INTENT must carry the type image/jpeg.
        shown.findViewById(R.id.ss_share).performClick();
        Intent send = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
    }

    @Test
    public void saveCropsTheTransparentEdges() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        assertNull(editor.CropBitmapTransparency(bitmap));
        bitmap.setPixel(3, 4, Color.BLACK);
        bitmap.setPixel(12, 6, Color.BLACK);
        Bitmap cropped = editor.CropBitmapTransparency(bitmap);
        assertEquals(10, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.BLACK, cropped.getPixel(0, 0));
    }

    @Test
    public void pickersTakeAQuickSecondTapAtTheSharedCounter() throws Exception {
        DemoSticker.Counterds = 1; // the next tap is not due an ad
        ShadowActivity.IntentForResult started = open(editor, R.id.background_click, BackgroundSelect.class, 5355);
        BackgroundSelect grid = Robolectric.buildActivity(BackgroundSelect.class, started.intent).setup().get();
        tapGridItem(grid, 7);
        tapGridItem(grid, 8); // before the picker has closed
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(editor.getAssets().list("Background")[7], StickerUtil.SelectedStickerName);

        started = open(editor, R.id.sticker_click, StickerViewActivity.class, 5656);
        StickerViewActivity stickers = Robolectric.buildActivity(StickerViewActivity.class, started.intent).setup().get();
        tapGridItem(stickers, 1);
        tapGridItem(stickers, 0);
        DemoSticker.Counterds = 0;
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
    }

    @Test
    public void tapOnAPatternCellsRimPicksThatPattern() {
        editor.findViewById(R.id.decorateClick).performClick();
        editor.findViewById(R.id.imgLay5).performClick(); // pattern "e"
        int theme = editor.getResources().getColor(R.color.colorTheme);
        assertEquals(theme, ((ColorDrawable) editor.findViewById(R.id.imgLay5).getBackground()).getColor());
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), R.drawable.e1).sameAs(editor.arr_btm.get(0)));
    }

    @Test
    public void stickerGridKeepsItsOwnListWhenAnotherIsBuilt() {
        ArrayList<StickerAds> shown = new ArrayList<>(), other = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "admob"}) {
            StickerAds item = new StickerAds();
            item.setName(name);
            (name.equals("b.png") ? other : shown).add(item);
        }
        StckerViewAdapter first = new StckerViewAdapter(editor, shown, null, 5);
        new StckerViewAdapter(editor, other, null, 0);
        assertEquals(1, first.getItemViewType(1)); // its own "admob" row
    }

    @Test
    public void failedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        ((ImageView) editor.findViewById(R.id.backgroundimg)).setImageDrawable(null); // nothing to save
        editor.findViewById(R.id.next).performClick();
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
