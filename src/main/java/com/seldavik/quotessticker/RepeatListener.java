/*
 * Gives a button auto-repeat. A press clicks at once and schedules a main-thread Runnable that
 * first fires after initialInterval ms and then re-posts itself every normalInterval ms. Release
 * or cancel removes the pending post, which stops the chain. Every repeated click goes to the view
 * that was pressed last, held in touched.
 */
package com.seldavik.quotessticker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when pressed, again after initialInterval ms and then every normalInterval ms
 * until released. The guide view shows while the button is held.
 */
public class RepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval, normalInterval;
    private final View guide;
    private final View.OnClickListener clickListener;
    private View touched;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Re-posting before the click means a slow click does not lengthen the period; this
            // pending post is what release removes.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touched);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View guide, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.guide = guide;
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = view;
                // Clearing any pending repeat first keeps a second press from starting a parallel
                // chain.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                guide.setVisibility(View.VISIBLE);
                view.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                guide.setVisibility(View.GONE);
                view.setPressed(false);
                return true;
        }
        return false;
    }
}
