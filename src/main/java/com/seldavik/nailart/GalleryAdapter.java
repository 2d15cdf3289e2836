/*
 * Feeds a grid with thumbnails of image files named by path strings. The two-argument constructor
 * stores one list in both items and sharedItems. getCount sizes the grid from sharedItems, while
 * getItem and getView index items, so the two stay in step. getView reuses recycled views through
 * ViewHolder and decodes each file again every time a cell is shown.
 */
package com.seldavik.nailart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.newcalligraphy.nailartphoto.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    String applicationname;
    Context context;
    LayoutInflater inflater;

    File[] listFile;
    /**
     * Side length in pixels of the square thumbnail. ThumbnailUtils.extractThumbnail scales the
     * image and crops it at the centre to this size.
     */
    final int THUMBSIZE = 110;
    ArrayList<String> items = new ArrayList<String>();
    /**
     * This adapter's own list, the same one as items, so getCount matches getView and getItem.
     */
    ArrayList<String> sharedItems = new ArrayList<String>();

    /**
     * Sets only the context. The lists remain the empty ones created at their declarations, so
     * getCount returns 0.
     */
    public GalleryAdapter(Context c) {
        this.context = c;
    }

    /**
     * items and sharedItems both refer to the caller's list, so adding to that list changes what
     * the adapter reports.
     */
    public GalleryAdapter(Context c, ArrayList<String> listItems) {
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
        items = listItems;
        sharedItems = listItems;
    }

    public int getCount() {
        // sharedItems is the same list that getView and getItem read through items.
        return sharedItems.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gallery_item, null);
            holder.imageview = convertView.findViewById(R.id.grid_item123951);

            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        // Decodes the whole file at full size before shrinking it. A large photo therefore costs
        // its full pixel memory for each cell that is drawn.
        Bitmap fullImage = BitmapFactory.decodeFile(items.get(position));

        Bitmap thumb = ThumbnailUtils.extractThumbnail(fullImage, THUMBSIZE, THUMBSIZE);

        holder.imageview.setImageBitmap(thumb);

        return convertView;
    }

    class ViewHolder {
        ImageView imageview;
    }

}
