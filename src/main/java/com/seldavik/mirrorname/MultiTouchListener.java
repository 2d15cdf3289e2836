package com.seldavik.mirrorname;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; with two fingers it also scales and rotates it around
 * its centre. The touch points are taken in the parent's coordinates, so they do not shift when
 * the view itself moves, turns or grows.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDist, startAngle, startScale, startRotation;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A transformed copy keeps the original event in the view's own coordinates; the copy is
        // recycled below.
        MotionEvent ev = MotionEvent.obtain(event);
        ev.transform(view.getMatrix());
        int count = ev.getPointerCount();
        float x = ev.getX(0), y = ev.getY(0);
        if (count > 1) {
            // With two fingers the drag point is their midpoint, so a pure pinch does not move the
            // view.
            x = (x + ev.getX(1)) / 2;
            y = (y + ev.getY(1)) / 2;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDist = spacing(ev);
                startAngle = angle(ev);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                // fall through: the midpoint becomes the drag point
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                // startDist 0, with both fingers on one spot, would divide by zero. The scale is
                // taken from the start of the pinch, so errors do not add up: 100 px to 150 px
                // apart at start scale 2 gives 3.
                if (count > 1 && startDist > 0) {
                    float scale = startScale * spacing(ev) / startDist;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // When atan2 wraps from 180 to -180 the rotation jumps by 360, which looks the
                    // same.
                    view.setRotation(startRotation + angle(ev) - startAngle);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on dragging with the finger that stays down.
                int keep = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(keep);
                lastY = ev.getY(keep);
                break;
        }
        ev.recycle();
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
