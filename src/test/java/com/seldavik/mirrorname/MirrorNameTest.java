/*
 * Robolectric tests that drive the name-mirroring flow end to end. They cover entering names,
 * gestures on the texts and stickers, the style tool rows, and saving and sharing the picture.
 * Most checks read MirrorTextActivity's static view fields and StickerUtil's static lists, which
 * outlive an activity, so resetStickers clears that state before each test. The helpers build
 * editors from intent extras, bind single adapter rows by hand and build multi-pointer touch
 * events.
 */
package com.seldavik.mirrorname;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;

import com.seldavik.FileProviderRoots;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MirrorNameTest {

    @Before
    public void resetStickers() throws Exception {
        // The download test builds a FileProvider Uri for a file in this test's own storage
        // folder, so cached roots are dropped first.
        FileProviderRoots.forget();
        // Sticker state is static; without these resets, stickers and ids from an earlier test
        // would shift the sizes and the view_id - 1 index checked below.
        StickerUtil.Stricker_list.clear();
        StickerUtil.seekbar_progress.clear();
        StickerUtil.positions = 0;
        StickerUtil.view_id = 0;
    }

    private static MirrorTextActivity editor(String one, String two) {
        Intent i = new Intent().putExtra("real_txt", one).putExtra("real_txt2", two);
        // setup() takes the activity through create, start and resume, and the idle then runs
        // anything those steps posted.
        MirrorTextActivity a = Robolectric.buildActivity(MirrorTextActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Binds row {@code pos} of the list the tool opened and returns its view. */
    private static View row(RecyclerView list, int pos) {
        // The row is built and bound but never attached, so a test can click any position without
        // scrolling to it.
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(pos));
        a.onBindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * xy holds one x,y pair per pointer, with ids 0, 1 and so on: ev(ACTION_MOVE, 10, 10, 10, 50)
     * is two fingers at (10,10) and (10,50), in the coordinates of the view that receives it.
     */
    private static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int k = 0; k < n; k++) {
            p[k] = new MotionEvent.PointerProperties();
            p[k].id = k;
            c[k] = new MotionEvent.PointerCoords();
            c[k].x = xy[2 * k];
            c[k].y = xy[2 * k + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void nextOpensMirrorScreenWithBothNamesMirroredByLayout() {
        AddTextActivity add = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.inputtext)).setText(" Anna ");
        ((EditText) add.findViewById(R.id.inputtext2)).setText("Bob");
        // The first name has spaces around it, and the next screen expects "Anna", so it must
        // arrive trimmed.
        add.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(MirrorTextActivity.class.getName(), next.getComponent().getClassName());

        MirrorTextActivity m = Robolectric.buildActivity(MirrorTextActivity.class, next).setup().get();
        assertEquals("Anna", MirrorTextActivity.realtext.getText().toString());
        assertEquals("Anna", MirrorTextActivity.flipedtext.getText().toString());
        assertEquals("Bob", MirrorTextActivity.flipedtext2.getText().toString());
        // A vertical scale of -1 is what mirrors each name, so the flipped views still hold the
        // plain string.
        assertEquals(-1f, MirrorTextActivity.flipedtext.getScaleY(), 0f);
        assertEquals(-1f, MirrorTextActivity.flipedtext2.getScaleY(), 0f);
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_view2).getVisibility());
    }

    @Test
    public void bothNamesEmptyOnlyShowsToast() {
        AddTextActivity add = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Both inputs are left blank, so the button must stay on this screen.
        add.findViewById(R.id.next_btn).performClick();
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals("Please enter at least one name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesDragPinchAndRotate() {
        MirrorTextActivity m = editor("Anna", "Bob");
        View v = m.findViewById(R.id.ll_view1);
        // One finger moves from (10,10) to (40,30), a move of (30,20).
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, v.getTranslationX(), 0.5f);
        assertEquals(20f, v.getTranslationY(), 0.5f);
        // The second finger lands at (30,10), and its pointer index is packed above
        // ACTION_POINTER_INDEX_SHIFT; the fingers start 20 px apart along x.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        // Fingers twice as far apart and turned a quarter turn: scale 2, rotation 90.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 10, 10, 10, 50));
        assertEquals(2f, v.getScaleX(), 0.05f);
        assertEquals(2f, v.getScaleY(), 0.05f);
        assertEquals(90f, v.getRotation(), 1f);
    }

    @Test
    public void styleRowsChangeThePicture() {
        MirrorTextActivity m = editor("Anna", "");
        TextView real = MirrorTextActivity.realtext;

        m.findViewById(R.id.gradient).performClick();
        assertEquals(View.VISIBLE, MirrorTextActivity.recycle_gradient.getVisibility());
        row(MirrorTextActivity.recycle_gradient, 3).performClick();
        assertNotNull(MirrorTextActivity.flipedtext2.getPaint().getShader());

        m.findViewById(R.id.text_color).performClick();
        // Choosing a plain colour must also drop the gradient shader set just before.
        row(MirrorTextActivity.recycle_color, 0).findViewById(R.id.color_img_row).performClick();
        assertNull(real.getPaint().getShader());
        assertEquals(Color.parseColor("#0048ba"), MirrorTextActivity.flipedtext.getCurrentTextColor());

        m.findViewById(R.id.text_background).performClick();
        // The background tool refills recycle_color; its row count is pinned at 373, against 264
        // in the colour-only mode tested later.
        RecyclerView bg = MirrorTextActivity.recycle_color;
        assertEquals(373, bg.getAdapter().getItemCount());
        row(bg, 200).findViewById(R.id.color_img_row).performClick();
        assertTrue(MirrorTextActivity.main_save_layout.getBackground() instanceof ColorDrawable);
        // The last image row (bg_10.png, now under Background/) becomes the background.
        row(bg, 108).findViewById(R.id.color_img_row).performClick();
        assertTrue(MirrorTextActivity.main_save_layout.getBackground() instanceof BitmapDrawable);
        assertEquals(View.GONE, MirrorTextActivity.shadowlayout1.getVisibility());

        m.findViewById(R.id.font).performClick();
        Typeface before = real.getTypeface();
        row(MirrorTextActivity.recycle_font, 137).findViewById(R.id.font_row_txt).performClick();
        assertNotSame(before, real.getTypeface());
        // The chosen font must reach the flipped second name as the very same Typeface object.
        assertSame(real.getTypeface(), MirrorTextActivity.flipedtext2.getTypeface());
    }

    @Test
    public void stickerIsAddedSelectedMovedScaledHiddenAndRemoved() {
        MirrorTextActivity m = editor("Anna", "Bob");
        // The sticker tool opens the category bar, and choosing a category fills recycle_sticker.
        m.findViewById(R.id.sticker).performClick();
        assertEquals(View.VISIBLE, m.findViewById(R.id.sticker_category_ll).getVisibility());
        m.findViewById(R.id.ll_cat_city).performClick();
        RecyclerView list = MirrorTextActivity.recycle_sticker;
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Clicking the first row twice adds two stickers; idle runs anything posted before the
        // children are counted.
        row(list, 0).findViewById(R.id.sticker_img).performClick();
        row(list, 0).findViewById(R.id.sticker_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MirrorTextActivity.contain_sticker.getChildCount());
        StickerImageView first = (StickerImageView) MirrorTextActivity.contain_sticker.getChildAt(0);
        // Each StickerImageView holds the picture, the delete button and the scale button as
        // children 0, 1 and 2.
        View image = first.getChildAt(0), delete = first.getChildAt(1), scale = first.getChildAt(2);

        // Touching a sticker selects it: the opacity bars read Stricker_list at view_id - 1.
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 20, 20));
        assertSame(first, StickerUtil.Stricker_list.get(StickerUtil.view_id - 1));
        assertEquals(View.VISIBLE, delete.getVisibility());
        // A 50 px drag in x; expecting x = 50 means the sticker starts at x 0.
        image.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 70, 20));
        assertEquals(50f, first.getX(), 0.5f);

        // Dragging the scale button from w/2 right of the centre to w below it: scale 2, turn 90.
        int[] loc = new int[2];
        MirrorTextActivity.contain_sticker.getLocationOnScreen(loc);
        // cx, cy is the sticker's centre on screen; w is used for the height as well, which
        // assumes a square sticker.
        float w = first.getWidth(), cx = loc[0] + first.getX() + w / 2, cy = loc[1] + first.getY() + w / 2;
        scale.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, cx + w / 2, cy));
        scale.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, cx, cy + w));
        assertEquals(2f, first.getScaleX(), 0.05f);
        assertEquals(90f, first.getRotation(), 1f);

        View canvas = MirrorTextActivity.main_save_layout;
        // A touch near the far corner of the canvas, away from the sticker, deselects it.
        canvas.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, canvas.getWidth() - 2, canvas.getHeight() - 2));
        assertEquals(View.GONE, delete.getVisibility());

        image.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 20, 20));
        delete.performClick();
        assertEquals(1, MirrorTextActivity.contain_sticker.getChildCount());
        // Deleting removes the view but leaves Stricker_list at both entries added since
        // resetStickers.
        assertEquals(2, StickerUtil.Stricker_list.size());
    }

    @Test
    public void downloadSavesPngAndSaveShareShowsAndSharesIt() {
        MirrorTextActivity m = editor("Anna", "Bob");
        // Download saves the picture, passes its path as the "link_photo_es" extra to
        // SaveShareActivity and finishes the editor.
        m.findViewById(R.id.download).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("link_photo_es"));
        assertEquals("NewCalligraphy", saved.getParentFile().getName());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        assertTrue(m.isFinishing());

        SaveShareActivity s = Robolectric.buildActivity(SaveShareActivity.class, next).setup().get();
        assertNotNull(((ImageView) s.findViewById(R.id.ss_image)).getDrawable());
        s.findViewById(R.id.ss_share).performClick();
        // The share button starts a chooser, and the send Intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.newcalligraphy.nailartphoto.fileprovider", uri.getAuthority());
    }

    @Test
    public void failedSaveShowsNoPictureAndNoShare() {
        SaveShareActivity s = Robolectric.buildActivity(SaveShareActivity.class,
                new Intent().putExtra("link_photo_es", "")).setup().get();
        assertNull(((ImageView) s.findViewById(R.id.ss_image)).getDrawable());
        // With no picture to show, share stays disabled while back still closes the screen.
        assertFalse(s.findViewById(R.id.ss_share).isEnabled());
        s.findViewById(R.id.ss_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void colourModeOfBackgroundAdapterShowsAndAppliesColours() {
        MirrorTextActivity m = editor("Anna", "Bob");
        RecyclerView list = MirrorTextActivity.recycle_color;
        // The adapter is set by hand in its "t_color" mode, whose rows colour the second real
        // text.
        list.setAdapter(new MirrorBackgroundAdapter(m, "t_color"));
        row(list, 0).findViewById(R.id.color_img_row).performClick();
        // Row 0 gives the same colour as row 0 of the text colour tool.
        assertEquals(Color.parseColor("#0048ba"), MirrorTextActivity.realtext2.getCurrentTextColor());
        assertEquals(264, list.getAdapter().getItemCount());
    }

    /** Streams the asset manager counts as open (each open adds one, each close takes it off). */
    private static int openAssets(MirrorTextActivity m) throws Exception {
        // mNumRefs is private to AssetManager, so it is read through reflection with
        // setAccessible.
        Field refs = AssetManager.class.getDeclaredField("mNumRefs");
        refs.setAccessible(true);
        return (int) refs.get(m.getAssets());
    }

    @Test
    public void stickerRowsLeaveNoAssetStreamOpen() throws Exception {
        MirrorTextActivity m = editor("Anna", "Bob");
        // Picking the category directly, without opening the sticker tool, is enough to fill
        // recycle_sticker.
        m.findViewById(R.id.ll_cat_city).performClick();
        RecyclerView list = MirrorTextActivity.recycle_sticker;
        int before = openAssets(m);
        for (int k = 0; k < 40; k++) row(list, 0);
        // After forty binds of one row, fewer than five new references shows that binds do not
        // each leave a stream open.
        assertTrue(openAssets(m) - before < 5);
    }
}
