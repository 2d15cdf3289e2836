package com.seldavik.nailart.stickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.newcalligraphy.nailartphoto.R;

/**
 * A sticker placed on an editor canvas: an image with a border, a delete button (top left) and a
 * scale/rotate button (bottom right). Dragging the image moves the sticker; touching it shows the
 * controls and makes it the selected sticker (StickerUtil.view_id).
 */
public class StickerImageView extends FrameLayout {
    private final ImageView iv_main;
    private final ImageView iv_delete;
    private final ImageView iv_scale;
    private final GradientDrawable border = new GradientDrawable();
    private String ownerId = "";
    private float downX, downY, centerX, centerY, startDist, startAngle, startScale, startRotation;

    @SuppressLint("ClickableViewAccessibility")
    public StickerImageView(Context context) {
        super(context);
        int size = dp(160), btn = dp(24), pad = btn / 2;
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        iv_main = new ImageView(context);
        iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        border.setStroke(dp(1), Color.WHITE);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(pad, pad, pad, pad);
        addView(iv_main, mainParams);
        iv_delete = new ImageView(context);
        iv_delete.setImageResource(R.drawable.sticker_delete);
        addView(iv_delete, new LayoutParams(btn, btn, Gravity.TOP | Gravity.START));
        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.sticker_scale);
        addView(iv_scale, new LayoutParams(btn, btn, Gravity.BOTTOM | Gravity.END));

        iv_delete.setOnClickListener(v -> {
            // Only leaves the canvas: the shared lists keep their slot so ids stay index-aligned.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(StickerImageView.this);
            }
        });
        iv_main.setOnTouchListener((v, e) -> {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    select();
                    downX = e.getRawX() - getX();
                    downY = e.getRawY() - getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    setX(e.getRawX() - downX);
                    setY(e.getRawY() - downY);
                    break;
            }
            return true;
        });
        iv_scale.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                select();
                // The pivot is the view centre, which scaling and rotating leave in place.
                int[] loc = new int[2];
                ((View) getParent()).getLocationOnScreen(loc);
                centerX = loc[0] + getX() + getWidth() / 2f;
                centerY = loc[1] + getY() + getHeight() / 2f;
                startDist = dist(e.getRawX() - centerX, e.getRawY() - centerY);
                startAngle = angle(e);
                startScale = getScaleX();
                startRotation = getRotation();
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && startDist > 0) {
                float scale = startScale * dist(e.getRawX() - centerX, e.getRawY() - centerY) / startDist;
                setScaleX(scale);
                setScaleY(scale);
                setRotation(startRotation + angle(e) - startAngle);
            }
            return true;
        });
    }

    private float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getRawY() - centerY, e.getRawX() - centerX));
    }

    private static float dist(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private void select() {
        for (StickerImageView other : StickerUtil.Stricker_list) {
            if (other != this) other.hideButtonAndBorder();
        }
        setControlsVisible(true);
        StickerUtil.view_id = getId();
    }

    private void setControlsVisible(boolean visible) {
        iv_main.setBackground(visible ? border : null);
        iv_delete.setVisibility(visible ? View.VISIBLE : View.GONE);
        iv_scale.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageDrawable(Drawable drawable) {
        iv_main.setImageDrawable(drawable);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void hideButtonAndBorder() {
        setControlsVisible(false);
    }

    /** Opacity of the image, 0..255. */
    public void setTransparency(int alpha) {
        iv_main.setImageAlpha(alpha);
    }
}
