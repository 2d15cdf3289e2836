/*
 * The same mixed ad-and-image grid as its parent, reading image rows from a different asset
 * folder. The parent's constructor, view types, holders and ad binding are reused unchanged.
 */
package com.seldavik.recyclerAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldavik.nailart.BackfroundAdd;
import com.seldavik.nailart.StckerViewAdapter;

import java.util.ArrayList;

/**
 * The background grid over the cake pictures in birthdatecake/; rows named "admob" show their
 * native ad as in BackgroundRecyclerAdapter. CustomItemClickListener is the inherited one.
 */
public class BirthdateCakeAdapter extends BackgroundRecyclerAdapter {

    public BirthdateCakeAdapter(Context context, ArrayList<BackfroundAdd> cakes, CustomItemClickListener listener) {
        super(context, cakes, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows go to the parent, which binds their native ad; only image rows take this
        // override's path.
        if (holder instanceof AdViewHolder) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ImageView imageView = ((StckerViewAdapter.ViewHolder) holder).imageView;
        // The same assets URI form as the parent, with birthdatecake/ in place of Background/.
        ImageLoader.getInstance().displayImage("assets://birthdatecake/" + backgrounds.get(position).getName(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
