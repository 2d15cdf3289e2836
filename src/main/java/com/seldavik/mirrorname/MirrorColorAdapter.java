/*
 * Builds plain colour swatches from the tail of MirrorBackgroundAdapter's colour list and, on a
 * tap, writes the colour straight into MirrorTextActivity's static views. Those static fields must
 * already be set, so taps only work while that activity has filled them.
 */
package com.seldavik.mirrorname;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;

import java.util.Arrays;

/**
 * One swatch per colour; tapping a swatch gives MirrorTextActivity's four texts that colour,
 * dropping any gradient shader, and shows the reflection shadows again.
 */
public class MirrorColorAdapter extends RecyclerView.Adapter<MirrorColorAdapter.ViewHolder> {

    Context context;
    String status;
    /** The colour part of the background list, which follows its 109 images. */
    final String[] colorarray;

    public MirrorColorAdapter(Context ctx, String status) {
        this.context = ctx;
        this.status = status;
        String[] all = new MirrorBackgroundAdapter(ctx, "bg").colorarray;
        // copyOfRange throws if the list has fewer than 109 entries; with 130 entries the swatches
        // are entries 109 to 129, 21 in all.
        colorarray = Arrays.copyOfRange(all, 109, all.length);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // parseColor throws on a string it cannot read, so each entry must be a colour such as
        // #RRGGBB.
        final int color = Color.parseColor(colorarray[position]);
        // Clearing the drawable lets the background colour show, as a reused row may still hold an
        // image.
        holder.color_img_row.setImageDrawable(null);
        holder.color_img_row.setBackgroundColor(color);
        holder.color_img_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView t : new TextView[]{MirrorTextActivity.realtext,
                        MirrorTextActivity.realtext2, MirrorTextActivity.flipedtext, MirrorTextActivity.flipedtext2}) {
                    // A shader on the paint takes the place of the text colour, so the gradient
                    // has to be removed before the colour can show.
                    t.getPaint().setShader(null);
                    t.setTextColor(color);
                }
                MirrorTextActivity.shadowlayout1.setVisibility(View.VISIBLE);
                MirrorTextActivity.shadowlayout2.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorarray.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView color_img_row;

        public ViewHolder(View itemView) {
            super(itemView);
            color_img_row = itemView.findViewById(R.id.color_img_row);
        }
    }
}
