/*
 * Fills a RecyclerView with code-built square thumbnails and resolves each drawable name to a
 * resource id when a row is bound.
 */
package com.seldavik.quotessticker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Thumbnails of the text background drawables, one per name. */
public class TexttBgAdapter extends RecyclerView.Adapter<TexttBgAdapter.Holder> {
    private final Context context;
    private final String[] drawableNames;

    public TexttBgAdapter(Context context, String[] drawableNames) {
        this.context = context;
        this.drawableNames = drawableNames;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 48 dp converted for the current density, truncated to whole pixels.
        int size = (int) ImageUtils.dpToPx(context, 48);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    /**
     * getIdentifier looks up the name among this package's drawables on every bind and returns 0
     * for an unknown name.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(context.getResources()
                .getIdentifier(drawableNames[position], "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return drawableNames.length;
    }
}
