/*
 * Shows the image files of one sticker category as thumbnails in a RecyclerView list, and turns a
 * tapped thumbnail into a new sticker on the MirrorTextActivity canvas. The constructor lists the
 * asset folders of all sixteen categories. It then uses sticker_type to pick one folder and stores
 * that folder in path and its file names in items, which binding and counting read later. A tap
 * decodes the chosen asset into a Bitmap and passes it to addStickerView. That method builds a
 * StickerImageView and records it in the shared static fields of StickerUtil and the activity's
 * container.
 */
package com.seldavik.mirrorname;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.nailart.stickerview.StickerImageView;
import com.seldavik.nailart.stickerview.StickerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    Context context;
    public List<String> items;
    /**
     * Each array holds the file names that AssetManager.list returns for one category folder, and
     * each folder name comes from a string resource.
     */
    String[] stickers_king,stickers_hipster,stickers_love,stickers_god,stickers_feather,stickers_angle,stickers_devil,stickers_smily,
            stickers_lion,stickers_flower,stickers_butterfly,stickers_star,stickers_panda,stickers_micky_mouse,stickers_ear,stickers_city;;
    /**
     * path is the asset folder of the chosen category, joined with each item name as path + "/" +
     * name; sticker_type is the key the switch below matches.
     */
    String path,sticker_type;

    public StickerAdapter(Context context,String sticker_type) throws IOException {
        this.context = context;
        this.sticker_type=sticker_type;

        // Every category folder is listed whatever the chosen type. If one list call throws, the
        // arrays after it keep their default null, and the exception is only printed.
        try {
            stickers_king=context.getAssets().list(this.context.getString(R.string.king));
            stickers_hipster=context.getAssets().list(this.context.getString(R.string.hipster));
            stickers_love=context.getAssets().list(this.context.getString(R.string.love));
            stickers_god=context.getAssets().list(this.context.getString(R.string.god));
            stickers_feather=context.getAssets().list(this.context.getString(R.string.feather));
            stickers_angle=context.getAssets().list(this.context.getString(R.string.angle));
            stickers_devil=context.getAssets().list(this.context.getString(R.string.devil));
            stickers_smily=context.getAssets().list(this.context.getString(R.string.smily));
            stickers_lion=context.getAssets().list(this.context.getString(R.string.lion));
            stickers_flower=context.getAssets().list(this.context.getString(R.string.flower));
            stickers_butterfly=context.getAssets().list(this.context.getString(R.string.butterfly));
            stickers_star=context.getAssets().list(this.context.getString(R.string.star));
            stickers_panda=context.getAssets().list(this.context.getString(R.string.panda));
            stickers_micky_mouse=context.getAssets().list(this.context.getString(R.string.micky_mouse));
            stickers_ear=context.getAssets().list(this.context.getString(R.string.ear));
            stickers_city=context.getAssets().list(this.context.getString(R.string.city));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Keys are matched as exact, case-sensitive literals. Each case reads path from the same
        // string resource used to list its array, so every name in items resolves under path.
        switch (sticker_type)
        {
            case "king":
            {
                path=this.context.getString(R.string.king);

                // In the constructor items still holds its default null, so this test always takes
                // the else branch and builds a new list.
                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                // The names are copied into a mutable ArrayList rather than wrapping the array, so
                // the list can later be cleared or refilled.
                items.addAll(Arrays.asList(stickers_king));
                // No RecyclerView observes the adapter yet during construction. The list reads
                // getItemCount once the adapter is set on it.
                notifyDataSetChanged();
            }break;
            case "hipster":
            {
                path=this.context.getString(R.string.hipster);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_hipster));
                notifyDataSetChanged();
            }break;
            case "love":
            {
                path=this.context.getString(R.string.love);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_love));
                notifyDataSetChanged();
            }break;
            case "god":
            {
                path=this.context.getString(R.string.god);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_god));
                notifyDataSetChanged();
            }break;
            case "feather":
            {
                path=this.context.getString(R.string.feather);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_feather));
                notifyDataSetChanged();
            }break;
            case "angle":
            {
                path=this.context.getString(R.string.angle);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_angle));
                notifyDataSetChanged();
            }break;
            case "devil":
            {
                path=this.context.getString(R.string.devil);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_devil));
                notifyDataSetChanged();
            }break;
            case "smily":
            {
                path=this.context.getString(R.string.smily);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_smily));
                notifyDataSetChanged();
            }break;
            case "lion":
            {
                path=this.context.getString(R.string.lion);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_lion));
                notifyDataSetChanged();
            }break;
            case "flower":
            {
                path=this.context.getString(R.string.flower);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_flower));
                notifyDataSetChanged();
            }break;
            case "butterfly":
            {
                path=this.context.getString(R.string.butterfly);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_butterfly));
                notifyDataSetChanged();
            }break;
            case "star":
            {
                path=this.context.getString(R.string.star);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_star));
                notifyDataSetChanged();
            }break;
            case "panda":
            {
                path=this.context.getString(R.string.panda);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_panda));
                notifyDataSetChanged();
            }break;
            case "micky_mouse":
            {
                path=this.context.getString(R.string.micky_mouse);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_micky_mouse));
                notifyDataSetChanged();
            }break;
            case "ear":
            {
                path=this.context.getString(R.string.ear);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_ear));
                notifyDataSetChanged();
            }break;
            case "city":
            {
                path=this.context.getString(R.string.city);

                if (items != null && items.size() > 0)
                    items.clear();
                else
                    items = new ArrayList<>();
                items.addAll(Arrays.asList(stickers_city));
                notifyDataSetChanged();
            }break;
        }
    }

    /**
     * Caches the row's ImageView so binding does not repeat findViewById for each reused row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View parentLayout;
        public ImageView sticker_img;
        public ViewHolder(View v) {
            super(v);
            sticker_img = v.findViewById(R.id.sticker_img);

        }
        public ImageView getImage() {
            return sticker_img;
        }
    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent lets the layout params of the row XML take effect. attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sticker_adapter, parent, false);
        return new StickerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.ViewHolder holder, final int position) {
        try {
            // Opens and at once closes the asset, which checks that it exists. A missing file only
            // prints the IOException, and the Glide load below still runs.
            context.getAssets().open(path+"/"+items.get(position)).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Glide.with(context).load("file:///android_asset/"+path+"/"+items.get(position)).into(holder.sticker_img);

        // The listener captures the position passed at bind time, and each rebind of a recycled
        // row replaces the previous listener.
        holder.sticker_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = null;
                // Try-with-resources closes the stream. If opening fails, bitmap stays null and
                // addStickerView still runs with null. decodeStream also returns null for data it
                // cannot decode.
                try (InputStream inputstream = context.getAssets().open(path+"/"+items.get(position))) {
                    bitmap = BitmapFactory.decodeStream(inputstream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                addStickerView(bitmap);
            }
        });
    }

    /**
     * Adds a sticker to the canvas and records it in StickerUtil. It reads SelectedStickerName
     * before clearing it, so whatever that field held at tap time becomes the owner id.
     */
    public void addStickerView(Bitmap bitmap) {
        StickerImageView stickerView = new StickerImageView(context);

        BitmapDrawable d = null;
        try {
            // Giving the Resources lets the drawable scale for the display density. A null bitmap
            // still yields a drawable, just one with no image.
            d = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception E) {
            E.printStackTrace();
        }
        stickerView.setImageDrawable(d);
        // This must come before the reset at the end of the method, which empties
        // SelectedStickerName.
        stickerView.setOwnerId(StickerUtil.SelectedStickerName);

        // Incrementing before setId gives each new sticker the next id. For example, if positions
        // was 3, this sticker gets id 4 and positions stays 4 for the next one.
        StickerUtil.positions++;
        stickerView.setId(StickerUtil.positions);

        // Stricker_list and seekbar_progress grow together, so a sticker's entries share one
        // index. Each new sticker starts with the value 255.
        StickerUtil.Stricker_list.add(stickerView);
        StickerUtil.seekbar_progress.add(255);
        // contain_sticker is a static field of the activity and must already refer to its
        // container. Click callbacks run on the main thread, so adding the view here happens on
        // the UI thread.
        MirrorTextActivity.contain_sticker.addView(stickerView);

        // Clears the selection fields, so the next sticker starts with view_id 0 and an empty
        // owner name unless something sets them again.
        StickerUtil.view_id = 0;
        StickerUtil.SelectedStickerName = "";
    }

    @Override
    public int getItemCount() {
        // Returns the number of file names listed in the chosen category folder, and this number
        // bounds the positions passed to onBindViewHolder.
        return items.size();
    }

}
