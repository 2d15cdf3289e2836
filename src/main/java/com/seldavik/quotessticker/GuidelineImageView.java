/*
 * An image view that draws its image first and then overlays cyan lines through its centre, on
 * whichever axes the last setCenterValues call turned on.
 */
package com.seldavik.quotessticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Draws the vertical and/or horizontal centre line while a text is centred on that axis. */
public class GuidelineImageView extends AppCompatImageView {
    private boolean centerX, centerY;
    private final Paint paint = new Paint();

    public GuidelineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(3);
    }

    public void setCenterValues(boolean centerX, boolean centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        // invalidate makes onDraw run again, so the lines appear or vanish at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Halving with 2f keeps the half-pixel centre when the width is odd.
        if (centerX) canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        if (centerY) canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
    }
}
