/*
 * Replacement for com.bq.markerseekbar.MarkerSeekBar, which is not served here: a plain SeekBar
 * with the constructors that layout inflation needs. The marker bubble is not drawn.
 */
package com.bq.markerseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MarkerSeekBar extends SeekBar {
    public MarkerSeekBar(Context context) {
        super(context);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
