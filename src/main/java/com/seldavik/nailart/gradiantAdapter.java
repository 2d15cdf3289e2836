/*
 * Shows a fixed set of 15 gradient images from the app's assets. getView inflates
 * R.layout.viewitem, decodes the asset gradiant/gradient<position>.png with
 * UtilForBitmap.getBitmapFromAsset and sets the view's id to the position. Views are never reused.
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

class gradiantAdapter extends BaseAdapter {
    public gradiantAdapter(Context c){
        mContext = c;

    }

    Context mContext;
    int colorSize;

    ArrayList<ImageView> image=new ArrayList<ImageView>();
    GradientDrawable drawable;
    int index;
    RelativeLayout frame;
    ImageView icon, innerIcon;

    @Override
    public int getCount() {
        // The count is fixed, so assets gradient0.png through gradient14.png are expected to
        // exist.
        return 15;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer.
        return position;
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
        final ImageView imageindex=view.findViewById(R.id.imageFrame);

        // Position 7 loads "gradiant/gradient7.png"; the image is decoded on every call.
        imageindex.setImageBitmap(UtilForBitmap.getBitmapFromAsset(mContext,"gradiant/gradient"+position+".png"));
        // The image view's id becomes its position, for example 7 for the eighth item.
        imageindex.setId(position);

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
