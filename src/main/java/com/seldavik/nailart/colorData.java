/*
 * Shows each int colour of the given array as a circle in an adapter-backed grid or list. getView
 * builds a fresh padded RelativeLayout on every call. The layout holds a circle drawable tinted
 * with the item's colour and an empty ImageView stacked over it, both 70×70 and centred. The item
 * is the colour value and the id is the position. The frame, icon and drawable fields are
 * overwritten by each call, so they only ever hold the last cell built.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.newcalligraphy.nailartphoto.R;

import java.util.ArrayList;

public class colorData extends BaseAdapter {
    /**
     * The array is stored as given; its length is the item count.
     */
    public colorData(Context c, int[] colors){
        mContext = c;
        dialogColors = colors;
    }

    Context mContext;
    int colorSize;
    int[] dialogColors;
    static ArrayList<ImageView> image=new ArrayList<ImageView>();
    GradientDrawable drawable;
    static int index;
    RelativeLayout frame;
    ImageView icon, innerIcon;

    @Override
    public int getCount() {
        return dialogColors.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the colour boxed as an Integer, which getView unboxes for setColor.
        return dialogColors[position];
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call builds and returns a new view.
        frame = new RelativeLayout(mContext);
        AbsListView.LayoutParams frameParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(frameParams);
        frame.setPadding(10, 10, 10, 10);

        icon = new ImageView(mContext);
        innerIcon = new ImageView(mContext);
        // mutate() gives each circle its own drawable state, so setting the colour here does not
        // change circles already shown.
        drawable = (GradientDrawable) mContext.getResources().getDrawable(
                R.drawable.circle_shape).mutate();
        // For colours {0xFFFF0000, 0xFF00FF00}, position 1 gives a green circle.
        drawable.setColor((Integer) getItem(position));


        if (Build.VERSION.SDK_INT >= 16)
            icon.setBackgroundDrawable(drawable);
        else
            icon.setBackgroundDrawable(drawable);



        // The sizes are raw pixels, not dp. Both image views share these params, so both are
        // centred.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                70, 70);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerIcon.setLayoutParams(iconParams);
        icon.setLayoutParams(iconParams);

        frame.addView(icon);
        // innerIcon is added last, so it is drawn over the coloured circle; no image is set on it
        // here.
        frame.addView(innerIcon);


        return frame;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
