/*
 * Tests for the quotes editor, DemoSticker, which places movable text boxes (AutofitTextRel) and
 * stickers in its editor frame, fl_editor. start() opens the editor through its first-text dialog,
 * texts() picks the text boxes out of the frame's children, and touch() and tap() send synthetic
 * touch events with chosen times. addQuote runs the round trip to the quote picker by setting
 * AdsIds.Quotes before the result is delivered. Many paths go through static fields shared between
 * activities, such as StickerUtil's sticker lists, DemoSticker's text, style, drawing view and
 * erase progress, and AdsIds.Quotes. Tests therefore set those fields just before the action that
 * reads them, and clear them where earlier tests could leave something behind.
 */
package com.seldavik.quotessticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;
import com.seldavik.Finger;
import com.seldavik.adhandler.AdsIds;
import com.seldavik.nailart.GradiantColorActivity;
import com.seldavik.nailart.HorizontalListView;
import com.seldavik.nailart.SaveShareActivity;
import com.seldavik.nailart.StickerViewActivity;
import com.seldavik.nailart.TextStickerViewActivity;
import com.seldavik.nailart.UtilForBitmap;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;
import com.seldavik.view.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoStickerTest {

    /**
     * Builds the editor, types the first text into the dialog shown at start and confirms it. It
     * then idles the looper so the text box is in the frame before the caller looks.
     */
    static DemoSticker start(String firstText) {
        DemoSticker a = Robolectric.buildActivity(DemoSticker.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etText)).setText(firstText);
        d.findViewById(R.id.btnAddText).performClick();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only AutofitTextRel children, in child order, skipping stickers and any other view.
     */
    static List<AutofitTextRel> texts(DemoSticker a) {
        List<AutofitTextRel> list = new ArrayList<>();
        for (int i = 0; i < a.fl_editor.getChildCount(); i++)
            if (a.fl_editor.getChildAt(i) instanceof AutofitTextRel) list.add((AutofitTextRel) a.fl_editor.getChildAt(i));
        return list;
    }

    static void touch(View v, int action, float x, float y, long down, long at) {
        // The final argument is the meta state. The down time and the event time let callers shape
        // gestures, such as two taps close enough to count as a double tap.
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /**
     * A tap is a DOWN and an UP at the view's centre, 50 ms apart. Below, two taps that start 150
     * ms apart act as a double tap.
     */
    static void tap(View v, long t) {
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, t, t);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, t, t + 50);
    }

    /** Adds a quote the way the screen does: the Quotes button, then the picker's result. */
    static AutofitTextRel addQuote(DemoSticker a, String quote) {
        a.findViewById(R.id.quotes).performClick();
        // The Quotes button starts the picker for a result, and this intent is fed back below.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(BirthdayQuataListAcitivity.class.getName(), sent.getComponent().getClassName());
        // The picker's choice comes back through this static field, so it is set before the result
        // arrives.
        AdsIds.Quotes = quote;
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, null);
        idle();
        List<AutofitTextRel> t = texts(a);
        // The new quote is the last text box in the frame.
        return t.get(t.size() - 1);
    }

    @Test
    public void firstTextDialogNeedsTextThenPlacesASelectedText() {
        DemoSticker a = Robolectric.buildActivity(DemoSticker.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnAddText).performClick();
        // Confirming with no text shows a toast and leaves the dialog open.
        assertEquals("Please enter your name first", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.etText)).setText("Anna");
        d.findViewById(R.id.btnAddText).performClick();
        assertFalse(d.isShowing());
        AutofitTextRel t = texts(a).get(0);
        assertEquals("Anna", t.getText());
        // The new text is selected, with its border shown, at full opacity, and the text panel is
        // visible.
        assertTrue(t.getBorderVisibility());
        assertEquals(100, t.getTextAlpha());
        assertEquals(View.VISIBLE, a.lay_TextMain.getVisibility());
    }

    @Test
    public void touchSelectsAndDragsAndDoubleTapEditsTheTouchedText() {
        DemoSticker a = start("first");
        AutofitTextRel first = texts(a).get(0);
        AutofitTextRel quote = addQuote(a, "Love is the answer.");
        // Makes sure the code does not take the frame's last child to be a text box.
        a.fl_editor.addView(new View(a)); // something that is not a text is the last child
        long t = SystemClock.uptimeMillis();
        float x = first.getX();
        touch(first, MotionEvent.ACTION_DOWN, 50, 50, t, t);
        touch(first, MotionEvent.ACTION_MOVE, 80, 60, t, t + 20);
        touch(first, MotionEvent.ACTION_UP, 80, 60, t, t + 40);
        // The finger moved from x 50 to x 80, so the box moves 30 px to the right.
        assertEquals(x + 30, first.getX(), 0.01);
        assertTrue(first.getBorderVisibility());
        // Touching one text selects it and clears the other text's border.
        assertFalse(quote.getBorderVisibility());

        // Two taps 150 ms apart open the edit dialog with the box's current text filled in.
        tap(first, t + 100);
        tap(first, t + 250);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText et = edit.findViewById(R.id.etText);
        assertEquals("first", et.getText().toString());
        et.setText("edited");
        edit.findViewById(R.id.btnAddText).performClick();
        assertEquals("edited", first.getText());
        // Only the box that was double-tapped changes.
        assertEquals("Love is the answer.", quote.getText());

        // Cancelling the edit leaves no edit mode behind: the next quote is a new text.
        tap(quote, t + 1000);
        tap(quote, t + 1150);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        addQuote(a, "Dream big.");
        // Three boxes means the new quote was added as a new box rather than written into the box
        // whose edit was cancelled.
        assertEquals(3, texts(a).size());
        assertEquals("Love is the answer.", quote.getText());
    }

    /**
     * In either editor, as a finger gives them: the scale handle pulled to 1.4 times its distance
     * makes the text 1.4 times as wide, and the rotate handle turned by 30 degrees turns it by 30;
     * after the text is touched, a touch on the background brings the tool bar back and its Quotes
     * tool opens the quote list. The top bar shows no Quote button.
     */
    public static void checkHandlesAndToolBar(Activity a, AutofitTextRel t, View editor, View toolBar, View textPanel) {
        int w = t.getLayoutParams().width;
        // Going by the checks that follow, child 5 is the scale handle and child 4 the rotate
        // handle.
        Finger.pull(a, t.getChildAt(5), t, 1.4, 0);
        // Allows 3 percent slack. For example, a box 300 px wide must end between 411 and 429 px.
        assertEquals(1.4 * w, t.getLayoutParams().width, 0.03 * w);
        assertWordsWholeAndFilling(t);
        Finger.pull(a, t.getChildAt(4), t, 1, 30);
        assertEquals(30, t.getRotation(), 2);

        // Touching the text hides the tool bar.
        Finger.tap(a, t);
        assertFalse(toolBar.isShown());
        float[] centre = Finger.centre(editor);
        // Taps 45 percent of the editor's size up and left of its centre, near the top-left corner
        // and clear of the text, so the touch lands on the background.
        Finger.tap(a, centre[0] - editor.getWidth() * 0.45f, centre[1] - editor.getHeight() * 0.45f);
        assertTrue(toolBar.isShown());
        assertFalse(textPanel.isShown() || t.getBorderVisibility());
        Finger.tap(a, a.findViewById(R.id.quotes));
        assertEquals(BirthdayQuataListAcitivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.findViewById(R.id.opacity).isShown());
    }

    /** The handles, the tool bar's return and the sticker's opacity, on a phone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void handlesScaleAndTurnAndTheBackgroundBringsTheToolBarBack() {
        DemoSticker a = start("Stay");
        checkHandlesAndToolBar(a, texts(a).get(0), a.fl_editor, a.opacityView, a.lay_TextMain);

        // Clears the static sticker state so that stickers from earlier tests are not placed
        // again.
        StickerUtil.Stricker_list.clear();
        StickerUtil.seekbar_progress.clear();
        StickerUtil.positions = 0;
        a.findViewById(R.id.sticker_click).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(StickerViewActivity.class.getName(), sent.getComponent().getClassName());
        // The sticker screen reports its choice through these static fields, so they are set
        // before the result is delivered.
        StickerUtil.stickerPOsition = 0;
        StickerUtil.SelectedStickerName = "best_1.png";
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, null);
        idle();
        // The new sticker is the frame's last child.
        StickerImageView sticker = (StickerImageView) a.fl_editor.getChildAt(a.fl_editor.getChildCount() - 1);
        Finger.tap(a, sticker);
        SeekBar opacity = a.findViewById(R.id.seekbary);
        assertTrue(opacity.isShown() && opacity.getWidth() > 0);
        opacity.setProgress(90);
        // The seek bar value becomes the alpha of the sticker's image: 90 gives 90.
        assertEquals(90, ((ImageView) sticker.getChildAt(0)).getImageAlpha());
    }

    /**
     * Lines of a text break only between words, and the text fills its box: its longest word
     * fills the width, or its lines fill most of the height (a line more would not fit).
     */
    public static void assertWordsWholeAndFilling(AutofitTextRel t) {
        // Child 1 of the box is its TextView. Its layout holds the text as it is displayed, for
        // example upper-cased.
        android.widget.TextView view = (android.widget.TextView) t.getChildAt(1);
        android.text.Layout layout = view.getLayout();
        CharSequence shown = layout.getText();
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            // A line may start only at the very beginning or just after whitespace, so a break
            // inside a word fails.
            assertTrue(shown + " breaks at " + start, start == 0 || Character.isWhitespace(shown.charAt(start - 1)));
        }
        float longestWord = 0;
        // Words are split on runs of whitespace and measured with the layout's own paint, so the
        // font and size match what is drawn.
        for (String word : shown.toString().split("\\s+")) {
            longestWord = Math.max(longestWord, layout.getPaint().measureText(word));
        }
        // The view's own padding, not the offset that its gravity gives the last layout.
        int w = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        int h = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        // Either condition is enough. With w = 600 px, a longest word of at least 570 px passes,
        // and so do lines taller than half the inner height.
        assertTrue(shown + " fills its box: its longest word " + longestWord + " of " + w + " px wide, its lines "
                + layout.getHeight() + " of " + h + " px high", longestWord >= 0.95 * w || layout.getHeight() > 0.5 * h);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void movableTextsBreakOnlyBetweenWords() {
        DemoSticker a = start("Stay curious");
        AutofitTextRel two = texts(a).get(0);
        // The capitals button. The check below reads the displayed text, which shows the change.
        a.findViewById(R.id.lay_txtcapital).performClick();
        idle();
        assertEquals("STAY CURIOUS", ((android.widget.TextView) two.getChildAt(1)).getLayout().getText().toString());
        assertWordsWholeAndFilling(two);
        AutofitTextRel many = addQuote(a, "The best is yet to come.");
        assertWordsWholeAndFilling(many);
        // The six-word quote must wrap to exactly three lines at this size.
        assertEquals(3, ((android.widget.TextView) many.getChildAt(1)).getLineCount());
        AutofitTextRel one = addQuote(a, "Wonderful");
        assertWordsWholeAndFilling(one);
        assertEquals(1, ((android.widget.TextView) one.getChildAt(1)).getLineCount());
        // Shrinks the box to 0.7 of its width. Its text must still fit without breaking words, and
        // the other box must stay as it was.
        Finger.pull(a, one.getChildAt(5), one, 0.7, 0);
        assertWordsWholeAndFilling(one);
        assertWordsWholeAndFilling(two);
    }

    @Test
    public void styleControlsActOnTheTextWhoseBorderShows() {
        DemoSticker a = start("one");
        AutofitTextRel one = texts(a).get(0);
        AutofitTextRel two = addQuote(a, "two");
        // Selects the first box, so the style controls below act on it alone.
        tap(one, SystemClock.uptimeMillis());
        ((SeekBar) a.findViewById(R.id.seekBar2)).setProgress(40);
        a.findViewById(R.id.lay_txtbold).performClick();
        a.findViewById(R.id.lay_txtright).performClick();
        assertEquals(40, one.getTextAlpha());
        assertEquals(100, two.getTextAlpha());
        // FIELD_FOUR holds the alignment letter: R after the right button, and C for the box left
        // untouched.
        assertEquals("R", one.getTextInfo(true).getFIELD_FOUR());
        assertEquals("C", two.getTextInfo(true).getFIELD_FOUR());
        assertTrue(((android.widget.TextView) one.getChildAt(1)).getTypeface().isBold());
        assertFalse(((android.widget.TextView) two.getChildAt(1)).getTypeface().isBold());
    }

    @Test
    public void duplicateCopiesEveryStyleOfTheSelectedText() {
        DemoSticker a = start("copy me");
        AutofitTextRel src = texts(a).get(0);
        ((GridView) a.findViewById(R.id.font_gridview)).performItemClick(null, 3, 3);
        a.updateColor(Color.RED);
        a.updateShadow(Color.BLUE);
        ((SeekBar) a.findViewById(R.id.seekBar_shadow)).setProgress(7);
        a.setTextBgTexture("bgtxt5");
        ((SeekBar) a.findViewById(R.id.seekBar2)).setProgress(60);
        src.setRotation(30);
        a.findViewById(R.id.lay_txtleft).performClick();
        // Duplicating after every style change means the copy must carry all of them.
        a.findViewById(R.id.lay_dupliText).performClick();

        // The copy is added after the source and becomes the selected box.
        AutofitTextRel copy = texts(a).get(1);
        assertTrue(copy.getBorderVisibility());
        assertFalse(src.getBorderVisibility());
        TextInfo s = src.getTextInfo(true), c = copy.getTextInfo(true);
        assertEquals(DemoSticker.fonts[3], c.getFONT_NAME());
        // Expected values for the copy, paired with its getters. They include a background alpha
        // of 120, which this test never sets.
        Object[][] pairs = {{s.getTEXT(), c.getTEXT()}, {s.getFONT_NAME(), c.getFONT_NAME()},
                {Color.RED, c.getTEXT_COLOR()}, {60, c.getTEXT_ALPHA()}, {Color.BLUE, c.getSHADOW_COLOR()},
                {7, c.getSHADOW_PROG()}, {"bgtxt5", c.getBG_DRAWABLE()}, {120, c.getBG_ALPHA()},
                {30f, c.getROTATION()}, {"L", c.getFIELD_FOUR()}, {s.getPOS_X(), c.getPOS_X()},
                {s.getWIDTH(), c.getWIDTH()}, {s.getHEIGHT(), c.getHEIGHT()}};
        // Values are compared as boxed objects, so each expected literal has the type its getter
        // returns, for example 30f for the float rotation.
        for (Object[] p : pairs) assertEquals(p[0], p[1]);
    }

    @Test
    public void handlesArrowsAndColourToolsChangeTheSelectedText() {
        DemoSticker a = start("move");
        AutofitTextRel t = texts(a).get(0);
        float x = t.getX();
        long now = SystemClock.uptimeMillis();
        View right = a.findViewById(R.id.btnRight);
        // Holds the right arrow. The idle of 200 + 25 × 4 = 300 ms matches the UP event's time of
        // now + 300. After the release and a further idle, the box must end 6 px to the right.
        touch(right, MotionEvent.ACTION_DOWN, 5, 5, now, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200 + 25 * 4));
        touch(right, MotionEvent.ACTION_UP, 5, 5, now, now + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(x + 6, t.getX(), 0.01);

        a.findViewById(R.id.lay_txtunderline).performClick();
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG.
        assertTrue((t.getPaintFlags() & 8) != 0);
        RecyclerView bgs = a.findViewById(R.id.txtBg_recylr);
        a.findViewById(R.id.lay_style).performClick();
        // The list is measured and laid out by hand at 320 by 60 px so that its cells exist and
        // have positions to touch.
        bgs.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bgs.layout(0, 0, 320, 60);
        View cell = bgs.getChildAt(2);
        // The touch goes to the RecyclerView itself, 5 px inside the third cell, so the list's own
        // touch handling picks the cell. The third cell sets bgtxt3.
        touch(bgs, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, 10, now, now);
        touch(bgs, MotionEvent.ACTION_UP, cell.getLeft() + 5, 10, now, now + 50);
        assertEquals("bgtxt3", t.getBgDrawable());

        ((HorizontalListView) a.findViewById(R.id.focusFilterList)).performItemClick(null, 2, 2);
        assertTrue(t.isSetFocusAnmdfilterorNot());
        assertTrue(((android.widget.TextView) t.getChildAt(1)).getText() instanceof Spanned);
        a.updateColor(Color.GREEN); // a plain colour drops the per-letter colours
        assertFalse(t.isSetFocusAnmdfilterorNot());
        assertEquals(Color.GREEN, t.getTextColor());

        float rotation = t.getRotation();
        // Children 4 and 5 are the rotate and scale handles. Raw moves of (-40, 60) and (-40, -40)
        // must change the rotation and widen the box.
        View rotate = t.getChildAt(4), scale = t.getChildAt(5);
        touch(rotate, MotionEvent.ACTION_DOWN, 0, 0, now, now);
        touch(rotate, MotionEvent.ACTION_MOVE, -40, 60, now, now + 20);
        assertNotEquals(rotation, t.getRotation(), 1);
        int w = t.getLayoutParams().width;
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0, now, now);
        touch(scale, MotionEvent.ACTION_MOVE, -40, -40, now, now + 20);
        assertTrue(t.getLayoutParams().width > w);
        // Child 3 is the delete control. Removing the only box hides the text panel.
        t.getChildAt(3).performClick(); // delete
        assertEquals(0, texts(a).size());
        assertEquals(View.GONE, a.lay_TextMain.getVisibility());
    }

    @Test
    public void styledTextFromTheTextScreenUsesItsFontAndColour() {
        DemoSticker a = start("x");
        // The text screen is started for a result. The static fields set below carry what the
        // editor reads when that result arrives.
        a.findViewById(R.id.text_click).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(TextStickerViewActivity.class.getName(), sent.getComponent().getClassName());
        DemoSticker.TextName = "Styled";
        DemoSticker.textStyleFromTextActivity = "Brush/bair.ttf";
        DemoSticker.textColorFromTextActivity = Color.YELLOW;
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, null);
        // Index 1, because the box made by start() is at index 0.
        AutofitTextRel t = texts(a).get(1);
        assertEquals("Styled", t.getText());
        assertEquals("Brush/bair.ttf", t.getTextInfo(true).getFONT_NAME());
        assertEquals(Color.YELLOW, t.getTextColor());
    }

    @Test
    public void quotePickerReturnsTheTappedQuote() {
        BirthdayQuataListAcitivity picker = Robolectric.buildActivity(BirthdayQuataListAcitivity.class).setup().get();
        ListView list = picker.findViewById(R.id.quotesList);
        // Tapping row 1 stores that row's quote in AdsIds.Quotes, sets RESULT_OK and finishes the
        // picker.
        list.performItemClick(null, 1, 1);
        assertEquals(list.getItemAtPosition(1), AdsIds.Quotes);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        DemoSticker a = start("x");
        AutofitTextRel t = addQuote(a, AdsIds.Quotes);
        assertEquals(list.getItemAtPosition(1), t.getText());
        assertTrue(t.getBorderVisibility());
        // A quote added this way reports "0" as its background drawable, not a texture name such
        // as bgtxt3.
        assertEquals("0", t.getBgDrawable());
    }

    @Test
    public void backgroundsAndDecorating() {
        DemoSticker a = start("x");
        a.findViewById(R.id.focus_click).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(GradiantColorActivity.class.getName(), sent.getComponent().getClassName());
        // The result describes a linear gradient from red to blue, left to right. The editor must
        // turn it into a bitmap in the background image.
        Intent res = new Intent().putExtra("prog_radious", 50).putExtra("profile", "Gradient")
                .putExtra("colorArr", new int[]{Color.RED, Color.BLUE}).putExtra("typeGradient", "LINEAR")
                .putExtra("orintation", GradientDrawable.Orientation.LEFT_RIGHT);
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, res);
        ImageView bg = a.findViewById(R.id.backgroundimg);
        assertNotNull(((BitmapDrawable) bg.getDrawable()).getBitmap());

        a.findViewById(R.id.decorateClick).performClick();
        assertEquals(View.VISIBLE, DemoSticker.decorateLayout.getVisibility());
        // Opening the decorate panel puts the static drawing view in paint mode.
        assertEquals(DrawingView.Mode.PAINT, DemoSticker.drawView.selectedMode);
        a.findViewById(R.id.img5).performClick();
        // The chosen pattern's frame gets the theme colour as its background, marking it as
        // selected.
        assertEquals(a.getResources().getColor(R.color.colorTheme),
                ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.imgLay5).getBackground()).getColor());
        ((SeekBar) a.findViewById(R.id.erase_seek)).setProgress(20);
        assertEquals(20, DemoSticker.erase_progress);
        assertEquals(DrawingView.Mode.ERASE, DemoSticker.drawView.selectedMode);
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreenAndBackAsksFirst() throws Exception {
        DemoSticker a = start("save me");
        // The save finishes in the background. The loop polls up to 100 times at 50 ms, idling the
        // main looper so the start of the share screen gets recorded.
        a.findViewById(R.id.next).performClick();
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            idle();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SaveShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path as an extra. The file must be in the
        // NewCalligraphy folder and not be empty.
        File saved = new File(share.getStringExtra("link_photo_es"));
        assertTrue(saved.getParentFile().getName().equals("NewCalligraphy") && saved.length() > 0);
        assertTrue(a.isFinishing());

        DemoSticker b = start("back");
        // Back opens an exit dialog, whose cancel, rate and exit choices are checked in turn.
        b.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing() || b.isFinishing());
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateUs).performClick();
        // Rate starts an intent whose data is a market details link.
        assertTrue(shadowOf(b).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void aTapOnAPatternTilesEdgeSelectsItsPattern() {
        DemoSticker a = start("x");
        a.findViewById(R.id.decorateClick).performClick();
        // Taps the frame around the pattern rather than the pattern's image, and it must select
        // the pattern all the same.
        a.findViewById(R.id.imgLay7).performClick();
        assertEquals(a.getResources().getColor(R.color.colorTheme),
                ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.imgLay7).getBackground()).getColor());
        assertEquals(DrawingView.Mode.PAINT, DemoSticker.drawView.selectedMode);
    }

    /** Painted pixels within 20 px of the point. */
    static int paintedNear(View v, int cx, int cy) {
        // Renders the view and counts pixels that are not fully transparent within a 20 px radius.
        // The point must lie at least 20 px inside the view, or getPixel throws.
        Bitmap b = UtilForBitmap.getBitmapFromView(v);
        int n = 0;
        for (int x = cx - 20; x <= cx + 20; x++)
            for (int y = cy - 20; y <= cy + 20; y++)
                if (Math.hypot(x - cx, y - cy) <= 20 && Color.alpha(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    @Test
    public void theEraserClearsASunflowerPatternDrawnFirst() {
        DemoSticker a = start("x");
        DrawingView draw = DemoSticker.drawView;
        int cx = draw.getWidth() / 2, cy = draw.getHeight() / 2;
        // Draws the pattern ten times at the centre so the area is surely painted before the
        // eraser runs.
        for (int i = 0; i < 10; i++) draw.addSunflowerPattern(cx, cy);
        assertTrue(paintedNear(draw, cx, cy) > 0);
        ((SeekBar) a.findViewById(R.id.erase_seek)).setProgress(50);
        long t = SystemClock.uptimeMillis();
        // A single touch at the centre, with no move, must clear every pixel within 20 px.
        touch(draw, MotionEvent.ACTION_DOWN, cx, cy, t, t);
        touch(draw, MotionEvent.ACTION_UP, cx, cy, t, t + 10);
        assertEquals(0, paintedNear(draw, cx, cy));
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        DemoSticker a = start("save me");
        // A file where the picture folder should be: the storage cannot take the picture.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "NewCalligraphy").createNewFile());
        a.findViewById(R.id.next).performClick();
        // Polls for any toast for up to about 5 seconds, idling the main looper so it gets shown.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        // A failed save starts nothing and leaves the editor open.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
