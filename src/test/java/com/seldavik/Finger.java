package com.seldavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Touches given to a whole screen at screen points, as a finger gives them: each goes to the
 * window and through the views that lie there, and the screen lays itself out after each one.
 */
public final class Finger {
    private Finger() {
    }

    /** The centre of a view, in screen pixels: a view turns and scales about its centre. */
    public static float[] centre(View v) {
        int[] at = new int[2];
        ((View) v.getParent()).getLocationOnScreen(at);
        return new float[]{at[0] + v.getX() + v.getWidth() / 2f, at[1] + v.getY() + v.getHeight() / 2f};
    }

    public static void touch(Activity a, int action, float x, float y, long down) {
        // All events of one gesture share down as their down time; each is stamped 20 ms later.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 20, action, x, y, 0));
        // Runs 50 ms of main-looper work so posted layout and callbacks settle before the next
        // touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void tap(Activity a, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(a, MotionEvent.ACTION_DOWN, x, y, t);
        touch(a, MotionEvent.ACTION_UP, x, y, t);
    }

    public static void tap(Activity a, View v) {
        float[] c = centre(v);
        tap(a, c[0], c[1]);
    }

    /**
     * Pulls a handle from where it is to a point whose distance from the centre of the view it
     * serves is {@code factor} times its own, turned by {@code degrees}.
     */
    public static void pull(Activity a, View handle, View about, double factor, double degrees) {
        float[] h = centre(handle), o = centre(about);
        // The handle's offset from the centre, scaled by factor, then turned: factor 2 and 90
        // degrees take a handle 40 px right of the centre to 80 px below it.
        double turn = Math.toRadians(degrees), dx = (h[0] - o[0]) * factor, dy = (h[1] - o[1]) * factor;
        long t = SystemClock.uptimeMillis();
        touch(a, MotionEvent.ACTION_DOWN, h[0], h[1], t);
        float x = (float) (o[0] + dx * Math.cos(turn) - dy * Math.sin(turn));
        float y = (float) (o[1] + dx * Math.sin(turn) + dy * Math.cos(turn));
        // One MOVE jumps straight to the target, so views see a single step.
        touch(a, MotionEvent.ACTION_MOVE, x, y, t);
        touch(a, MotionEvent.ACTION_UP, x, y, t);
    }
}
