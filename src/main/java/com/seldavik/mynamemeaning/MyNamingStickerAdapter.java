/*
 * Shows a RecyclerView of sticker thumbnails taken from one asset folder, chosen by a type string,
 * and adds a tapped sticker to the activity's layout. The constructor lists all sixteen category
 * folders. A switch then keeps the chosen folder name in path and its file names in items.
 * onBindViewHolder shows each file through Glide, and on a tap it decodes the same asset into a
 * Bitmap that addStickerView wraps in a StickerImageView. That method shares state with the rest
 * of the app through StickerUtil's static counters and lists and the activity's static
 * main_save_layout.
 */
package com.seldavik.mynamemeaning;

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

public class MyNamingStickerAdapter extends RecyclerView.Adapter<MyNamingStickerAdapter.ViewHolder> {
    /**
     * File names inside the folder held in path, as the constructor listed them from assets. An
     * adapter position is an index into this list, and getItemCount reports its size.
     */
    public List<String> items;
    Context context;

    /**
     * Each array holds the names that AssetManager.list returns for the folder named by the
     * matching string resource, and only the array matching sticker_type is copied into items. All
     * sixteen listings share one try, so an IOException on one folder also skips every listing
     * after it and leaves those arrays null.
     */
    String[] stickers_king;
    String[] stickers_hipster;
    String[] stickers_love;
    String[] stickers_god;
    String[] stickers_feather;
    String[] stickers_angle;
    String[] stickers_devil;
    String[] stickers_smily;
    String[] stickers_lion;
    String[] stickers_flower;
    String[] stickers_butterfly;
    String[] stickers_star;
    String[] stickers_panda;
    String[] stickers_micky_mouse;
    String[] stickers_ear;
    String[] stickers_city;

    /**
     * Declares IOException, but every listing failure is caught inside and only printed. A failed
     * listing leaves that type's stickers_ array null, and picking that type then throws
     * NullPointerException from Arrays.asList.
     */
    public MyNamingStickerAdapter(Context context, String sticker_type) throws IOException {
        this.context = context;
        this.sticker_type = sticker_type;
        try {
            stickers_king = context.getAssets().list(context.getString(R.string.king));
            stickers_hipster = context.getAssets().list(context.getString(R.string.hipster));
            stickers_love = context.getAssets().list(context.getString(R.string.love));
            stickers_god = context.getAssets().list(context.getString(R.string.god));
            stickers_feather = context.getAssets().list(context.getString(R.string.feather));
            stickers_angle = context.getAssets().list(context.getString(R.string.angle));
            stickers_devil = context.getAssets().list(context.getString(R.string.devil));
            stickers_smily = context.getAssets().list(context.getString(R.string.smily));
            stickers_lion = context.getAssets().list(context.getString(R.string.lion));
            stickers_flower = context.getAssets().list(context.getString(R.string.flower));
            stickers_butterfly = context.getAssets().list(context.getString(R.string.butterfly));
            stickers_star = context.getAssets().list(context.getString(R.string.star));
            stickers_panda = context.getAssets().list(context.getString(R.string.panda));
            stickers_micky_mouse = context.getAssets().list(context.getString(R.string.micky_mouse));
            stickers_ear = context.getAssets().list(context.getString(R.string.ear));
            stickers_city = context.getAssets().list(context.getString(R.string.city));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each case runs the same steps for its type: set path to the folder name, fill items with
        // that folder's file names, then notify. For example, "panda" sets path to the
        // R.string.panda folder and fills items from stickers_panda. A sticker_type that matches
        // none of the sixteen labels leaves both items and path null.
        switch (sticker_type) {
            case "king":
                path = context.getString(R.string.king);
                // items is always null while the constructor runs, so here the else branch creates
                // the list.
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_king));
                notifyDataSetChanged();
                break;
            case "hipster":
                path = context.getString(R.string.hipster);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_hipster));
                notifyDataSetChanged();
                break;

            case "love":
                path = context.getString(R.string.love);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_love));
                notifyDataSetChanged();
                break;

            case "god":
                path = context.getString(R.string.god);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_god));
                notifyDataSetChanged();
                break;

            case "feather":
                path = context.getString(R.string.feather);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_feather));
                notifyDataSetChanged();
                break;

            case "angle":
                path = context.getString(R.string.angle);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_angle));
                notifyDataSetChanged();
                break;

            case "devil":
                path = context.getString(R.string.devil);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_devil));
                notifyDataSetChanged();
                break;

            case "smily":
                path = context.getString(R.string.smily);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_smily));
                notifyDataSetChanged();
                break;

            case "lion":
                path = context.getString(R.string.lion);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_lion));
                notifyDataSetChanged();
                break;

            case "flower":
                path = context.getString(R.string.flower);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_flower));
                notifyDataSetChanged();
                break;


            case "butterfly":
                path = context.getString(R.string.butterfly);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_butterfly));
                notifyDataSetChanged();
                break;


            case "star":
                path = context.getString(R.string.star);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_star));
                notifyDataSetChanged();
                break;


            case "panda":
                path = context.getString(R.string.panda);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_panda));
                notifyDataSetChanged();
                break;


            case "micky_mouse":
                path = context.getString(R.string.micky_mouse);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_micky_mouse));
                notifyDataSetChanged();
                break;

            case "ear":
                path = context.getString(R.string.ear);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_ear));
                notifyDataSetChanged();
                break;

            case "city":
                path = context.getString(R.string.city);
                if (items != null && items.size() > 0) {
                    items.clear();
                } else {
                    items = new ArrayList<>();
                }
                items.addAll(Arrays.asList(stickers_city));
                notifyDataSetChanged();
                break;
        }

    }

    /**
     * Folder name of the chosen category, resolved from a string resource. Every asset lookup
     * joins it to a file name as path + "/" + name.
     */
    String sticker_type, path;

    @Override
    public MyNamingStickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sticker_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyNamingStickerAdapter.ViewHolder holder, int position) {
        try {
            // The stream opened here is closed again unread. Its only effect is to print a stack
            // trace when the file is missing.
            context.getAssets().open(path + "/" + items.get(position)).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Glide.with(context).load("file:///android_asset/" + path + "/" + items.get(position)).into(holder.getImage());

        // Every bind sets a new listener and replaces the one left from the row's previous
        // position, so a tap acts on the item most recently bound to this holder.
        holder.sticker_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On a tap the whole asset is decoded again, apart from the Glide thumbnail.
                // Because decodeStream gets no options, the sticker bitmap keeps the file's own
                // pixel size.
                InputStream stream = null;
                try {
                    stream = context.getAssets().open(path + "/" + items.get(position));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If open failed, stream is null and decodeStream returns null, so an empty
                // sticker view is still added. The stream is closed once decoded.
                addStickerView(BitmapFactory.decodeStream(stream));
                try {
                    if (stream != null) stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns the bitmap into a sticker view and registers it in StickerUtil's static state and the
     * activity's layout. The row click calls it with whatever decodeStream returned.
     */
    public void addStickerView(Bitmap bitmap) {
        StickerImageView imageView = new StickerImageView(context);

        BitmapDrawable d = null;
        try {
            d = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception err) {
            err.printStackTrace();

        }
        imageView.setImageDrawable(d);

        // The owner id comes from the name selected before this call. The name is reset to "" at
        // the end, so one selection tags one sticker.
        imageView.setOwnerId(StickerUtil.SelectedStickerName);
        // positions is incremented before it is used as the view id. If positions is 3 on entry,
        // this sticker gets id 4 and positions is left at 4.
        StickerUtil.positions = StickerUtil.positions + 1;
        imageView.setId(StickerUtil.positions);
        // Each call appends once to Stricker_list and once to seekbar_progress, with the progress
        // entry starting at 255. Stickers added here therefore keep the same index in both lists.
        StickerUtil.Stricker_list.add(imageView);
        StickerUtil.seekbar_progress.add(255);
        // main_save_layout is a static field of the activity, and the sticker appears in that
        // layout as soon as it is added.
        MyNameMeaningActivity.main_save_layout.addView(imageView);
        // Selection state is cleared after every add. The next add starts from view_id 0 and an
        // empty owner name unless other code sets them first.
        StickerUtil.view_id = 0;
        StickerUtil.SelectedStickerName = "";
    }

    @Override
    public int getItemCount() {
        // The row count follows items, which the constructor filled for the chosen type.
        return items.size();
    }

    /**
     * Holds the row's ImageView, looked up once per inflated row so that later binds reuse it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView sticker_img;
        public View parentLayout;

        public ViewHolder(View v) {
            super(v);
            sticker_img = v.findViewById(R.id.sticker_img);
        }

        /**
         * onBindViewHolder passes this view to Glide as the load target.
         */
        public ImageView getImage() {
            return sticker_img;
        }
    }

}
