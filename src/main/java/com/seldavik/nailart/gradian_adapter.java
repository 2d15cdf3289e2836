/*
 * Shows a list of image names as thumbnails loaded by Glide from the app's gradiant asset folder.
 * Only the file-name part of each path is used. Each position has its own view type, and
 * convertView is never used, so no row view is recycled.
 */
package com.seldavik.nailart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.newcalligraphy.nailartphoto.R;

import java.io.File;
import java.util.ArrayList;

public class gradian_adapter extends BaseAdapter {

    ArrayList<String> data = null;
    Context context = null;

    public gradian_adapter(ArrayList<String> data, Context contaxts) {

        this.data = data;
        this.context = contaxts;
    }

    @Override
    public int getCount() {


        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the full path string as given, not the trimmed file name that getView loads.
        return data.get(i);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per item disables view recycling; an empty list still reports one view
        // type, as the list widget requires.
        return Math.max(1, getCount());
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int positon) {
        // The view type equals the position, which stays within 0 to getCount()-1 as
        // getViewTypeCount allows.
        return positon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = new View(context);
        v = inflater.inflate(R.layout.gradiant_item, null);
        ImageView imageView=v.findViewById(R.id.imageView);

        // For "/some/dir/gradient3.png" the name is "gradient3.png"; the directory part is
        // dropped.
        String namee=new File(data.get(position)).getName().toString();
        System.out.println("nmae:"+namee);
        // Glide loads the image asynchronously and shows R.drawable.none until it arrives, or
        // keeps showing it if no such asset exists.
        Glide.with(context).load("file:///android_asset/gradiant/"+namee).
                placeholder(R.drawable.none)
                .error(R.drawable.none).into(imageView);


        return v;
    }

}
