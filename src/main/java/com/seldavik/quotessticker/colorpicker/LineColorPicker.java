/*
 * A custom view that draws its palette as equal-width cells across its width. The selected cell is
 * drawn at full height and the others are inset at top and bottom. A touch maps its x to a cell,
 * and the listener hears a colour only when the cell changes or a new press begins. setColors and
 * setSelectedColor change the selection without notifying.
 */
package com.seldavik.quotessticker.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of colour cells; touching a cell selects it and reports its colour. */
public class LineColorPicker extends View {
    private int[] colors = {Color.WHITE};
    private int selected;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Selection goes back to the first cell so the index stays inside the new array.
        selected = 0;
        invalidate();
    }

    /** Selects the cell holding this colour; a colour not in the palette leaves the choice as is. */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        int h = getHeight();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Unselected cells keep the middle three fifths of the height: with h = 50 the inset
            // is 10, so the cell spans y 10 to 40.
            float inset = i == selected ? 0 : h / 5f;
            canvas.drawRect(i * cell, inset, (i + 1) * cell, h - inset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        // Maps x to a cell: x = 250 on a 500 px view with 5 colours gives 250*5/500 = 2; the clamp
        // keeps drags past either edge on the first or last cell.
        int index = (int) (event.getX() * colors.length / getWidth());
        index = Math.max(0, Math.min(colors.length - 1, index));
        if (index != selected || event.getAction() == MotionEvent.ACTION_DOWN) {
            selected = index;
            invalidate();
            if (listener != null) listener.onColorChanged(colors[index]);
        }
        return true;
    }
}
