/*
 * Robolectric tests that open MyNameMeaningActivity with a name and gender in its Intent, tap its
 * tools, and read the result text, panels, background and saved file. Each test calls open, which
 * builds the activity through its whole start-up and then idles the main looper. Because the
 * @Before hook runs AsyncTask work inline, the letter words are already in place when open
 * returns; one test swaps in a queue to hold that work back. The click helper taps a view and
 * idles, and row opens a tool's RecyclerView and returns a child of one bound row so a test can
 * tap it.
 */
package com.seldavik.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.stickerview.StickerImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyNameMeaningActivityTest {
    /**
     * Holds the activity under test; each call to open replaces it, so a test that opens twice
     * checks only the second instance.
     */
    MyNameMeaningActivity a;

    @Before
    public void runTasksInPlace() {
        // Running AsyncTask work on the calling thread means background results exist before the
        // first assertion, with no polling needed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void open(String name, String gender) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyNameMeaningActivity.class)
                .putExtra("name", name).putExtra("gender", gender);
        // setup() takes the activity through create, start and resume, so its views exist before
        // any tap.
        a = Robolectric.buildActivity(MyNameMeaningActivity.class, i).setup().get();
        // Flushes anything the start-up posted to the main looper, such as results handed back
        // from background work.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        // atvn_result is a static field, so it is read through the class rather than through the
        // instance a.
        return MyNameMeaningActivity.atvn_result.getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs any handler the click posted, so the caller's assertions see
        // its effect.
        idle();
    }

    /** Shows the list's panel by tapping its tool, then taps the given child of one row. */
    private View row(int tool, int list, int position, int child) {
        click(tool);
        RecyclerView rv = a.findViewById(list);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // findViewHolderForAdapterPosition gives null for rows not laid out, so callers only use
        // low positions that are on screen.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    @Test
    public void meaningTabShowsAWordPerCharacterFromThatLettersArray() {
        // Five characters including the space, so five paragraphs are expected.
        open("Jo an", "Female");
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        String meaning = text();
        // Paragraphs are separated by a blank line, so splitting on two newlines gives one entry
        // per character.
        String[] lines = meaning.split("\n\n");
        // A space reuses the previous letter's array; case does not matter.
        int[] arrays = {R.array.j, R.array.o, R.array.o, R.array.a, R.array.n};
        assertEquals(arrays.length, lines.length);
        for (int i = 0; i < lines.length; i++) {
            // Each line reads letter, " - ", word, so the word starts at index 4; for a line "J -
            // Joy" this gives "Joy", and rebuilding from its first letter must give the same line
            // back.
            String word = lines[i].substring(4);
            assertEquals(word.charAt(0) + " - " + word, lines[i]);
            assertTrue(lines[i], Arrays.asList(a.getResources().getStringArray(arrays[i])).contains(word));
        }
        // A round trip through the facts tab must bring back exactly the same meaning text.
        click(R.id.facts);
        click(R.id.meaning);
        assertEquals(meaning, text());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view2).getVisibility());
    }

    @Test
    public void factsTabGivesTheHeOrSheLineAndAFactPerLetter() {
        // Both genders use the same name; open builds a fresh activity on each pass.
        for (String gender : new String[]{"Male", "Female"}) {
            open("Bob", gender);
            click(R.id.facts);
            boolean boy = gender.equals("Male");
            ArrayList<String> first = boy ? a.Boys_He_List : a.Girl_She_List;
            List<String> all = boy ? a.Boys_All_List : a.Girl_All_List;
            String[] lines = text().split("\n");
            // "Bob" has two different letters once case is ignored (b and o), so there is the
            // he/she line plus two facts.
            assertEquals(3, lines.length);
            // The first line is the name followed by element 1 of the gender's he/she list.
            assertEquals("Bob " + first.get(1), lines[0]);
            // Facts come in pairs by alphabet index: b is letter 1, so indices 2–3, and o is
            // letter 14, so indices 28–29.
            assertTrue(all.subList(2, 4).contains(lines[1]));
            assertTrue(all.subList(28, 30).contains(lines[2]));
            assertEquals(View.VISIBLE, a.findViewById(R.id.view2).getVisibility());
            assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.facttxt)).getCurrentTextColor());
        }
    }

    @Test
    public void gradientFontAndColourStyleTheText() {
        open("Amy", "Female");
        TextView t = MyNameMeaningActivity.atvn_result;
        click(R.id.gradient);
        // The shader set by the tool tap itself is kept so the row's gradient can be told apart
        // from it.
        Shader toolShader = t.getPaint().getShader();
        // This second tap makes row's tap the third one, after which row requires the gradient
        // list to be visible.
        click(R.id.gradient);
        // A gradient row takes the tap on the whole row.
        ((View) row(R.id.gradient, R.id.recycle_gradient, 2, R.id.gradient_row_txt).getParent()).performClick();
        assertNotNull(t.getPaint().getShader());
        assertNotSame(toolShader, t.getPaint().getShader());

        TextView font = (TextView) row(R.id.font, R.id.recycle_font, 1, R.id.font_row_txt);
        // Opening the font list must hide the gradient list.
        assertEquals(View.GONE, a.findViewById(R.id.recycle_gradient).getVisibility());
        font.performClick();
        // assertSame requires the result text to take the very Typeface object the row displays.
        assertSame(font.getTypeface(), t.getTypeface());

        ImageView swatch = (ImageView) row(R.id.text_color, R.id.recycle_color, 3, R.id.color_img_row);
        swatch.performClick();
        // The swatch's background colour becomes the text colour.
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), t.getCurrentTextColor());
    }

    @Test
    public void backgroundImageAndBlurOpacity() {
        open("Amy", "Female");
        ImageView blur = a.findViewById(R.id.background_blur);
        // No OpenGL here: the blur falls back to the unblurred bg_1.
        assertNotNull(blur.getDrawable());
        Drawable bg1 = MyNameMeaningActivity.main_save_layout.getBackground();
        assertNotNull(bg1);
        row(R.id.text_background, R.id.recycle_color, 3, R.id.color_img_row).performClick();
        // Tapping a text-background swatch must replace the saved layout's background with a
        // different Drawable.
        assertNotSame(bg1, MyNameMeaningActivity.main_save_layout.getBackground());

        click(R.id.opacity);
        SeekBar seek = a.findViewById(R.id.seek_blur);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // The opacity tool shows the seek bar and hides the colour list.
        assertEquals(View.GONE, a.findViewById(R.id.recycle_color).getVisibility());
        seek.setProgress(120);
        assertEquals(View.VISIBLE, blur.getVisibility());
        // Progress maps directly onto the blur image's alpha: 120 gives 120.
        assertEquals(120, blur.getImageAlpha());
        seek.setProgress(0);
        // At zero the blur view is hidden rather than drawn fully transparent.
        assertEquals(View.GONE, blur.getVisibility());
    }

    @Test
    public void stickerMovedTextAndSaveOpenSaveShare() {
        open("Amy", "Female");
        click(R.id.sticker);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sticker_category_ll).getVisibility());
        // The sticker is expected at the old child count, that is, appended as the new last child.
        int children = MyNameMeaningActivity.main_save_layout.getChildCount();
        row(R.id.ll_cat_king, R.id.recycle_sticker, 0, R.id.sticker_img).performClick();
        assertTrue(MyNameMeaningActivity.main_save_layout.getChildAt(children) instanceof StickerImageView);
        click(R.id.close_sticker_btn);
        assertEquals(View.GONE, a.findViewById(R.id.sticker_category_ll).getVisibility());

        TextView t = MyNameMeaningActivity.atvn_result;
        long now = SystemClock.uptimeMillis();
        // Dragging from (5,5) to (45,25) must translate the text by the pointer delta, (40,20).
        t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 45, 25, 0));
        assertEquals(40f, t.getTranslationX(), 0.01f);
        assertEquals(20f, t.getTranslationY(), 0.01f);

        click(R.id.download);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("link_photo_es"));
        // The picture is written to the NewCalligraphy folder under external storage and passed on
        // by its path.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "NewCalligraphy"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // Starting the share screen also finishes this activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLeadingNonLetterDrawsFromTheAArrayAndLongNamesGetAWordPerCharacter() {
        // The leading '7' is not a letter, so its word comes from the a array; three characters
        // give three paragraphs.
        open("7Bo", "Male");
        String[] lines = text().split("\n\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0], Arrays.asList(a.getResources().getStringArray(R.array.a)).contains(lines[0].substring(4)));
        // 130 characters still give 130 paragraphs, one per character.
        open("a".repeat(130), "Female");
        assertEquals(130, text().split("\n\n").length);
    }

    @Test
    public void tabsTappedBeforeTheWordsAreReadyWaitForThem() {
        List<Runnable> pending = new ArrayList<>();
        // Queuing the background work lets the tabs be tapped while the words are still missing.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        open("Bob", "Male");
        click(R.id.meaning);
        click(R.id.facts);
        // Taps made before the words exist leave the text empty.
        assertEquals("", text());
        // Run the held work, then idle so results posted back to the main looper are applied.
        pending.forEach(Runnable::run);
        idle();
        // Once the work is done the meaning text appears, even though facts was the last tab
        // tapped; a fresh facts tap then shows the he line.
        assertEquals(3, text().split("\n\n").length);
        click(R.id.facts);
        assertTrue(text().startsWith("Bob " + a.Boys_He_List.get(1) + "\n"));
    }

    @Test
    public void bindingAStickerRowLeavesNoAssetOpen() throws Exception {
        open("Amy", "Female");
        // Pausing Glide keeps image loading from running, so only assets opened by the binding
        // itself are counted.
        Glide.with(a).pauseRequests();
        MyNamingStickerAdapter adapter = new MyNamingStickerAdapter(a, "king");
        MyNamingStickerAdapter.ViewHolder holder = adapter.onCreateViewHolder(a.findViewById(R.id.recycle_sticker), 0);
        // mNumRefs is a private counter on the AssetManager, read by reflection; it must be back
        // at this value after binding.
        int open = ReflectionHelpers.getField(a.getAssets(), "mNumRefs");
        adapter.onBindViewHolder(holder, 0);
        // Binding the same holder twice also covers rebinding a recycled row.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(open, (int) ReflectionHelpers.getField(a.getAssets(), "mNumRefs"));
    }
}
