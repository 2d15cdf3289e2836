/*
 * Lists images from the app's assets, one per path string in the given list. Each call to getView
 * inflates R.layout.viewitem and decodes the bitmap at that asset path through
 * UtilForBitmap.getBitmapFromAsset. Views are never reused. The item is the path string and the id
 * is the position.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.newcalligraphy.nailartphoto.R;

import java.util.ArrayList;

class color_adapter extends BaseAdapter {
    /**
     * The caller's list replaces the empty list the field starts with; its size is the item count.
     */
    public color_adapter(Context c, ArrayList<String> colors){
        mContext = c;
        image = colors;
    }

    Context mContext;
    int colorSize;
    ArrayList<String> image=new ArrayList<String>();

    GradientDrawable drawable;
    static int index;
    RelativeLayout frame;
    ImageView icon, innerIcon;

    @Override
    public int getCount() {
        return image.size();
    }

    @Override
    public String getItem(int position) {
        return image.get(position);
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
        final ImageView imageframes=view.findViewById(R.id.imageFrame);

        // The bitmap is decoded again on every getView call, including when a row scrolls back
        // into view.
        imageframes.setImageBitmap(UtilForBitmap.getBitmapFromAsset(mContext,image.get(position)));
        // The image view's id becomes its position, for example 3 for the fourth item.
        imageframes.setId(position);

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
