/*
 * Robolectric tests for the BirthdateCackeActivity cake editor, whose buttons start picker
 * activities for a result with fixed request codes. A test taps a button through click, which
 * checks the started class and request code; when the picker's own behaviour matters it builds
 * that picker, taps it, and hands back its result through answer, and otherwise it calls
 * receiveResult directly. Results are checked as new children of fl_editor or as pixels of
 * backgroundimg. setUp empties StickerUtil's static sticker and seek-bar lists before building the
 * editor. Other helpers send taps and strokes, render a view to a bitmap, and count painted pixels
 * around a point.
 */
package com.seldavik.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.ImagePick.ImagePickerActivity.GalleryActivity;
import com.seldavik.ImagePick.modelForImagePicker.Image;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.quotessticker.AutofitTextRel;
import com.seldavik.quotessticker.BirthdayQuataListAcitivity;
import com.seldavik.quotessticker.DemoStickerTest;
import com.seldavik.view.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BirthdateCackeActivityTest {
    BirthdateCackeActivity a;

    @Before
    public void setUp() {
        StickerUtil.Stricker_list.clear();
        StickerUtil.seekbar_progress.clear();
        // The editor is built and the main looper idled before each test, so views and posted
        // start-up work are ready.
        a = Robolectric.buildActivity(BirthdateCackeActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the editor and returns the request it started. */
    ShadowActivity.IntentForResult click(int id, Class<?> expected, int request) {
        a.findViewById(id).performClick();
        // Takes the request that the click just started, so each check refers to this click only.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return started;
    }

    void answer(ShadowActivity.IntentForResult started, Activity picker, Intent data) {
        // The picker must have set RESULT_OK and finished itself before its result is passed to
        // the editor's onActivityResult.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    static int centre(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Compares by the centre pixel of the shown bitmap, so the check holds whatever size the
        // image is shown at.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    int cake(String name) {
        // One pixel of the asset serves as a fingerprint for which cake image is shown.
        return BirthdateCackeActivity.getBitmapFromAsset(a, "birthdatecake/" + name).getPixel(1, 1);
    }

    static Bitmap stickerBitmap(View sticker) {
        // A sticker view holds its picture in an ImageView as its first child.
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) sticker).getChildAt(0)).getDrawable()).getBitmap();
    }

    View last() {
        // New items are appended to fl_editor, so the last child is the most recently added.
        return a.fl_editor.getChildAt(a.fl_editor.getChildCount() - 1);
    }

    @Test
    public void cakeBackgroundFromPickerPhotoOrColour() throws Exception {
        // The editor opens with 1-min.png as its cake.
        assertEquals(cake("1-min.png"), centre(a.backgroundimg));

        ShadowActivity.IntentForResult started = click(R.id.background_click, BirthdateCakeActivity.class, 5355);
        BirthdateCakeActivity picker = Robolectric.buildActivity(BirthdateCakeActivity.class, started.intent).setup().get();
        idle();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The second grid cell selects 2-min.png.
        grid.getChildAt(1).findViewById(R.id.grid_item).performClick();
        answer(started, picker, null);
        assertEquals(cake("2-min.png"), centre(a.backgroundimg));

        File photo = new File(Environment.getExternalStorageDirectory(), "cake_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 1x1 green PNG, so after loading, the centre pixel must be pure green.
            Bitmap.createBitmap(new int[]{Color.GREEN}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        started = click(R.id.gallery_click, GalleryActivity.class, 200);
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image("cake_photo.png", photo.getPath()));
        // The gallery result carries the chosen images as a Parcelable list under
        // "selectedImages"; only the path is read here.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));
        assertEquals(Color.GREEN, centre(a.backgroundimg));

        a.findViewById(R.id.backgroundcolor_click).performClick();
        // Accepting the colour dialog clears the cake image and sets the chosen colour as the
        // view's background.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(a.backgroundimg.getDrawable());
        assertEquals(0xFFAC3342, ((ColorDrawable) a.backgroundimg.getBackground()).getColor());
    }

    @Test
    public void birthdayStickerFromTheStickerScreen() {
        ShadowActivity.IntentForResult started = click(R.id.sticker_click, StickerViewActivity.class, 5656);
        StickerViewActivity picker = Robolectric.buildActivity(StickerViewActivity.class, started.intent).setup().get();
        idle();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        grid.getChildAt(0).findViewById(R.id.grid_item).performClick();
        // Tapping the first cell on this screen sets stickerPOsition to 9, the index of
        // "birthdatesticker" in the next test's folder list.
        assertEquals(9, StickerUtil.stickerPOsition);
        answer(started, picker, null);
        assertTrue(last() instanceof StickerImageView);
        assertEquals(BirthdateCackeActivity.getBitmapFromAsset(a, "birthdatesticker/birthdatesticker_1.png").getPixel(24, 24),
                stickerBitmap(last()).getPixel(24, 24));
    }

    @Test
    public void stickerFolderForEachTabPosition() {
        // Index p is the stickerPOsition that selects each folder; "heart" appears at both 5 and
        // 8.
        String[] folders = {"best", "stickerone", "couple", "dragan", "feathers", "heart", "strock", "heros", "heart", "birthdatesticker"};
        for (int p = 0; p < folders.length; p++) {
            ShadowActivity.IntentForResult started = click(R.id.sticker_click, StickerViewActivity.class, 5656);
            // Static state is set directly rather than through the picker, so every position can
            // be covered in one loop.
            StickerUtil.stickerPOsition = p;
            StickerUtil.SelectedStickerName = folders[p] + "_1.png";
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
            // Each folder must give a bitmap for its first sticker.
            assertNotNull(folders[p], stickerBitmap(last()));
        }
    }

    @Test
    public void textsQuotesAndDoubleTapEditTheTouchedText() throws Exception {
        File temp = new File(Environment.getExternalStorageDirectory(), "temporary_holder_vintool_name_art.png");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            // The text screen's result is read back from this file; its 30 px width reappears in
            // the sticker added below.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult text = click(R.id.text_click, TextStickerViewActivity.class, 1000);
        shadowOf(a).receiveResult(text.intent, Activity.RESULT_OK, null);
        assertEquals(30, stickerBitmap(last()).getWidth());

        AutofitTextRel first = addQuote(0);
        AutofitTextRel second = addQuote(1);
        // The focus screen shares request code 1000 with the text screen.
        text = click(R.id.focus_click, FocusAndFilterActivity.class, 1000);
        shadowOf(a).receiveResult(text.intent, Activity.RESULT_OK, null);

        // the text panel opens on touch; its tabs are wired from the layout
        doubleTap(first);
        assertEquals(View.VISIBLE, a.lay_TextMain.getVisibility());
        // A double tap opens an edit dialog pre-filled with the touched quote's text.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals(first.getText(), ((EditText) edit.findViewById(R.id.etText)).getText().toString());
        ((EditText) edit.findViewById(R.id.etText)).setText("Edited");
        edit.findViewById(R.id.btnAddText).performClick();
        idle();
        assertEquals("Edited", first.getText());
        // Only the touched quote takes the edited text.
        assertTrue(!second.getText().equals("Edited"));

        // a cancelled edit leaves the next quote a new text
        doubleTap(second);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        idle();
        // After a cancelled edit, the next quote must be added as a new child rather than
        // replacing one.
        int before = a.fl_editor.getChildCount();
        addQuote(2);
        assertEquals(before + 1, a.fl_editor.getChildCount());

        a.findViewById(R.id.lay_fonts).performClick();
        // The fonts tab shows the font list and hides the controls.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fontsShow).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.controlsShow).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void handlesScaleAndTurnAndTheBackgroundBringsTheToolBarBack() {
        DemoStickerTest.checkHandlesAndToolBar(a, addQuote(0), a.fl_editor, a.opacityView, a.lay_TextMain);
        // After the helper's checks the add-wallpaper view must not be on screen.
        assertFalse(a.findViewById(R.id.addwallpaper).isShown());
    }

    AutofitTextRel addQuote(int row) {
        ShadowActivity.IntentForResult started = click(R.id.quotes, BirthdayQuataListAcitivity.class, 6000);
        BirthdayQuataListAcitivity list = Robolectric.buildActivity(BirthdayQuataListAcitivity.class, started.intent).setup().get();
        idle();
        ListView quotes = list.findViewById(R.id.quotesList);
        // Position and id are both the row index.
        quotes.performItemClick(quotes.getChildAt(row), row, row);
        answer(started, list, null);
        AutofitTextRel quote = (AutofitTextRel) last();
        // Whichever row is tapped, the added text must equal AdsIds.Quotes.
        assertEquals(AdsIds.Quotes, quote.getText());
        return quote;
    }

    static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, each 50 ms long, fall within Android's default double-tap timeout
        // of 300 ms.
        for (long at : new long[]{t, t + 150}) {
            v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
    }

    @Test
    public void decorateWithPatternThenEraseWithThisScreensWidth() {
        a.findViewById(R.id.decorateClick).performClick();
        assertEquals(View.VISIBLE, a.decorateLayout.getVisibility());
        // img3 picks the pattern used for painting.
        a.findViewById(R.id.img3).performClick();
        DrawingView draw = a.drawView;
        int cx = draw.getWidth() / 2, cy = draw.getHeight() / 2;
        // Twenty taps on one spot build up the painted dab.
        for (int i = 0; i < 20; i++) stroke(draw, cx, cy);
        Bitmap painted = shot(draw);
        int patternPixels = 0;
        for (int x = 0; x < painted.getWidth(); x++)
            for (int y = 0; y < painted.getHeight(); y++)
                if (painted.getPixel(x, y) == Color.rgb(174, 89, 14) || painted.getPixel(x, y) == Color.rgb(240, 189, 71)) patternPixels++;
        assertTrue(patternPixels > 0);
        assertTrue(ring(painted, cx, cy) > 0);

        ((SeekBar) a.findViewById(R.id.erase_seek)).setProgress(40);
        assertEquals(DrawingView.Mode.ERASE, draw.selectedMode);
        stroke(draw, cx, cy);
        assertEquals(0, ring(shot(draw), cx, cy));
    }

    static void stroke(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Bitmap shot(View v) {
        // The view is drawn onto an off-screen bitmap of its own size, so painted pixels can be
        // read back.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Painted pixels 4 to 12 px from the centre: a wide eraser clears them all. */
    static int ring(Bitmap b, int cx, int cy) {
        int n = 0;
        // Scans a 25x25 square around the centre and keeps pixels 4 to 12 px away: (3,4) is 5 px
        // off and counts, while (12,12) is about 17 px off and is skipped; the view must be at
        // least 24 px wide and tall.
        for (int dx = -12; dx <= 12; dx++)
            for (int dy = -12; dy <= 12; dy++) {
                double d = Math.hypot(dx, dy);
                if (d >= 4 && d <= 12 && Color.alpha(b.getPixel(cx + dx, cy + dy)) > 0) n++;
            }
        return n;
    }

    @Test
    public void saveOpensShareScreenAndBackAsksFirst() throws Exception {
        a.findViewById(R.id.next).performClick();
        Intent share = null;
        // Polls for up to 200 × 20 ms = 4 s, sleeping between idles to give saving done off the
        // main looper time to finish.
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(20);
            idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SaveShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("link_photo_es"));
        // The picture is saved as a non-empty JPEG.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        assertTrue(a.isFinishing());

        // A fresh editor is used for the back check: back alone must not finish it, and only the
        // exit button in the dialog does.
        BirthdateCackeActivity b = Robolectric.buildActivity(BirthdateCackeActivity.class).setup().get();
        b.onBackPressed();
        assertTrue(!b.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void tappingAPatternCellSelectsItsPattern() {
        a.findViewById(R.id.decorateClick).performClick();
        View cell = a.findViewById(R.id.imgLay5);
        cell.performClick();
        // The tapped cell is marked with a ColorDrawable in the theme colour.
        assertTrue(cell.getBackground() instanceof ColorDrawable);
        assertEquals(a.getResources().getColor(R.color.colorTheme), ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheDesign() throws Exception {
        // a file where the pictures folder belongs, so the picture cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "NewCalligraphy").createNewFile());
        a.findViewById(R.id.next).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // On a failed save the editor shows "Save failed", starts nothing and stays open.
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aLargePhotoIsDecodedNoBiggerThanTheEditorNeeds() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "big_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A square PNG four screen widths across; after loading, its bitmap must be exactly
            // one screen width wide.
            Bitmap.createBitmap(a.screenWidth * 4, a.screenWidth * 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult started = click(R.id.gallery_click, GalleryActivity.class, 200);
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image("big_photo.png", photo.getPath()));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));
        assertEquals(a.screenWidth, ((BitmapDrawable) a.backgroundimg.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eachCakePickerShowsItsOwnAdAndDestroysIt() {
        for (int n = 0; n < 2; n++) {
            // Two separate picker instances check that each one handles its own ad.
            ActivityController<BirthdateCakeActivity> picker = Robolectric.buildActivity(BirthdateCakeActivity.class).setup();
            TestAd ad = new TestAd();
            picker.get().mNativeAds.add(ad); // what its loader does with a loaded ad
            // The inserted ad must appear at index 0 of backgroundName.
            picker.get().insertAdsInMenuItems();
            assertSame(ad, picker.get().backgroundName.get(0).getUnifiedNativeAd());
            // Destroying the picker must call destroy on its ad.
            picker.destroy();
            assertTrue(ad.destroyed);
        }
    }

    /**
     * A minimal UnifiedNativeAd whose getters return fixed values and whose destroy only records
     * that it was called.
     */
    static class TestAd extends UnifiedNativeAd {
        boolean destroyed;
        public String getHeadline() { return "Ad"; }
        public String getBody() { return ""; }
        public String getCallToAction() { return ""; }
        public String getPrice() { return ""; }
        public String getStore() { return ""; }
        public String getAdvertiser() { return ""; }
        public Double getStarRating() { return null; }
        public void destroy() { destroyed = true; }
    }
}
