/*
 * Feeds a RecyclerView of background thumbnails built from a fixed list of asset paths, and lets a
 * tap apply the chosen image as the background of the shared save layout in MyNameMeaningActivity.
 * onBindViewHolder chooses how a row is drawn from the status string given to the constructor and
 * from the row position. It then attaches a click listener that reads the same list entry from the
 * app's assets. The list length sets the item count, so adding or removing a path changes both the
 * rows and what each position loads.
 */
package com.seldavik.mynamemeaning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.newcalligraphy.nailartphoto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MyNamemingBackgroundAdapter extends RecyclerView.Adapter<MyNamemingBackgroundAdapter.ViewHolder> {

    /**
     * Each entry is a path relative to the assets root. The same string is used for the thumbnail
     * load and for the full background on tap, so a path must match an asset file name exactly,
     * spaces and parentheses included.
     */
    public final String[] colorarray = {"Background/bg_1.png", "Background/back_calligraphy (1)-min.jpg", "Background/back_calligraphy (1)-min.png", "Background/back_calligraphy (10)-min.png", "Background/back_calligraphy (10).jpg",
            "Background/bg_7.png", "Background/bg_8.png", "Background/bg_9.png", "Background/back_calligraphy (100).jpg",
            "Background/back_calligraphy (101).jpg", "Background/back_calligraphy (102).jpg", "Background/back_calligraphy (103).jpg", "Background/back_calligraphy (104).jpg",
            "Background/back_calligraphy (105).jpg", "Background/back_calligraphy (106)-min.jpg", "Background/back_calligraphy (107).jpg", "Background/back_calligraphy (11)-min.png",
            "Background/back_calligraphy (11).jpg", "Background/back_calligraphy (12)-min.png", "Background/back_calligraphy (12).jpg", "Background/back_calligraphy (13)-min.png", "Background/back_calligraphy (13).jpg",
            "Background/back_calligraphy (14)-min.png", "Background/back_calligraphy (14).jpg", "Background/back_calligraphy (15)-min.png", "Background/back_calligraphy (15).jpg",
            "Background/back_calligraphy (16)-min.png", "Background/back_calligraphy (16).jpg", "Background/back_calligraphy (17)-min.png", "Background/back_calligraphy (17).jpg",
            "Background/back_calligraphy (18)-min.png", "Background/bg_5.png", "Background/bg_6.png", "Background/back_calligraphy (18).jpg", "Background/back_calligraphy (19)-min.png",
            "Background/back_calligraphy (19).jpg", "Background/back_calligraphy (2)-min.jpg", "Background/back_calligraphy (2)-min.png", "Background/back_calligraphy (20)-min.png", "Background/back_calligraphy (20).jpg",
            "Background/back_calligraphy (21)-min.png", "Background/back_calligraphy (21).jpg", "Background/back_calligraphy (22)-min.png", "Background/back_calligraphy (22).jpg", "Background/back_calligraphy (23)-min.png",
            "Background/back_calligraphy (23).jpg", "Background/back_calligraphy (24)-min.png", "Background/back_calligraphy (24).jpg", "Background/back_calligraphy (25)-min.png", "Background/back_calligraphy (25).jpg",
            "Background/back_calligraphy (26)-min.png", "Background/back_calligraphy (26).jpg", "Background/bg_2.png", "Background/bg_3.png", "Background/bg_4.png", "Background/back_calligraphy (27)-min.png",
            "Background/back_calligraphy (27).jpg", "Background/back_calligraphy (28)-min.png", "Background/back_calligraphy (28).jpg", "Background/back_calligraphy (29)-min.png", "Background/back_calligraphy (29).jpg",
            "Background/back_calligraphy (3)-min.jpg", "Background/back_calligraphy (3)-min.png", "Background/back_calligraphy (30)-min.png",
            "Background/back_calligraphy (30).jpg", "Background/back_calligraphy (31)-min.png", "Background/back_calligraphy (31).jpg", "Background/back_calligraphy (32)-min.png",
            "Background/back_calligraphy (32).jpg", "Background/back_calligraphy (33)-min.png", "Background/back_calligraphy (33).jpg", "Background/back_calligraphy (34)-min.png",
            "Background/back_calligraphy (34).jpg", "Background/back_calligraphy (35)-min.png", "Background/back_calligraphy (35).jpg", "Background/back_calligraphy (36)-min.png",
            "Background/back_calligraphy (36).jpg", "Background/back_calligraphy (37)-min.png", "Background/back_calligraphy (37).jpg", "Background/back_calligraphy (38)-min.png",
            "Background/back_calligraphy (38).jpg", "Background/back_calligraphy (39)-min.png", "Background/back_calligraphy (39).jpg", "Background/back_calligraphy (4)-min.jpg",
            "Background/back_calligraphy (4)-min.png", "Background/back_calligraphy (40)-min.png", "Background/back_calligraphy (40).jpg", "Background/back_calligraphy (41)-min.png",
            "Background/back_calligraphy (41).jpg", "Background/back_calligraphy (42)-min.png", "Background/back_calligraphy (42).jpg", "Background/back_calligraphy (43).jpg", "Background/back_calligraphy (44).jpg",
            "Background/back_calligraphy (45).jpg", "Background/back_calligraphy (46).jpg", "Background/back_calligraphy (47).jpg", "Background/back_calligraphy (48).jpg", "Background/back_calligraphy (49).jpg",
            "Background/back_calligraphy (5)-min.jpg", "Background/back_calligraphy (5)-min.png", "Background/back_calligraphy (50).jpg", "Background/back_calligraphy (51).jpg", "Background/back_calligraphy (52).jpg",
            "Background/back_calligraphy (53).jpg", "Background/back_calligraphy (54).jpg", "Background/back_calligraphy (55).jpg", "Background/back_calligraphy (56).jpg", "Background/back_calligraphy (57).jpg",
            "Background/bg_10.png",};

    public ArrayList<Integer> coloe_array;
    Context context;
    /**
     * Mode chosen by the caller: only the exact value "bg" lets rows load images, and any other
     * value sends every row down the colour-parsing branch.
     */
    String status;

    public MyNamemingBackgroundAdapter(Context ctx, String status) {
        this.context = ctx;
        this.status = status;
    }

    @NonNull
    @Override
    public MyNamemingBackgroundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, which must contain an ImageView with id color_img_row
        // for the holder lookup.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNamemingBackgroundAdapter.ViewHolder holder, final int position) {
        // Outside "bg" mode the entry is handed to Color.parseColor, and the image is cleared so
        // only the background colour shows.
        if (!status.equals("bg")) {
            holder.color_img_row.setImageDrawable(null);
            holder.color_img_row.setBackgroundColor(Color.parseColor(colorarray[position]));
        } else {
            // In "bg" mode, positions below 109 load the asset image, and higher positions fall
            // back to the same colour branch used for other modes.
            if (position < 109) {
                try {
                    Glide.with(context).load("file:///android_asset/" + colorarray[position]).into(holder.color_img_row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.color_img_row.setImageDrawable(null);
                holder.color_img_row.setBackgroundColor(Color.parseColor(colorarray[position]));
            }
        }
        // The listener captures the bind-time position, so a tap applies the entry this row was
        // last bound to. It is set on every bind, replacing the previous listener of a recycled
        // view.
        holder.color_img_row.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // try-with-resources closes the asset stream once the drawable is decoded, on
                // success or failure. A missing or unreadable asset only prints a trace and leaves
                // the current background unchanged.
                try (InputStream stream = context.getAssets().open(colorarray[position])) {
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    // Writes to a static view held by MyNameMeaningActivity, so that view must be
                    // assigned before any row is tapped.
                    MyNameMeaningActivity.main_save_layout.setBackground(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorarray.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View parentLayout;
        public ImageView color_img_row;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per holder, so later binds reuse it instead of
            // searching the row again.
            color_img_row = itemView.findViewById(R.id.color_img_row);
        }

        /**
         * Returns the same view as the public field.
         */
        public ImageView getImage() {
            return color_img_row;
        }
    }
}
