/*
 * Supplies rows for a horizontal font picker: each row inflates one layout whose label shows the
 * same multicolored word, drawn in the typeface loaded from the asset path at that row's position.
 * Every position is its own view type, so a list that honors view types hands a recycled row back
 * only to the position it was built for. That keeps the label text, which is set once at
 * inflation, correct. Building the adapter with a list also configures the global ImageLoader
 * singleton.
 */
package com.seldavik.nailart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newcalligraphy.nailartphoto.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class FocusandFilterFontAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the caller's list in the first two constructors. The context-only constructor
     * keeps this empty list, so getCount returns 0.
     */
    ArrayList<String> fontPaths = new ArrayList<String>();
    File listFile[];
    LayoutInflater inflater;
    final int THUMBSIZE = 110;

    /**
     * Label drawn in every row; the three-argument constructor can replace it.
     */
    String name = "Style";
    String applicationname;


    public FocusandFilterFontAdapter(Context context, ArrayList<String> fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
        initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public FocusandFilterFontAdapter(Context context, ArrayList<String> fontPaths, String name) {
        this.context = context;
        this.fontPaths = fontPaths;
        initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.name = name;
    }


    /**
     * Sets only the context. No image loader setup, inflater or font list is provided.
     */
    public FocusandFilterFontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return fontPaths.size();
    }

    @Override
    public String getItem(int position) {
        return fontPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Returns at least 1 even when the list is empty, because a list view needs one or more
        // view types.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // One type per position: row 5 can only reuse a view that was built for row 5.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The label is written only when a row is inflated. A reused row already holds the same
        // text, because name does not change after construction.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.font_load_xml, null);
            // well set up the ViewHolder
            ViewHolder viewHolder = new ViewHolder();


            viewHolder.style = convertView.findViewById(R.id.style);
            viewHolder.style.setText(Html.fromHtml(colorfulltext(name)));
            convertView.setTag(viewHolder);
        }

        // The typeface is applied on every call, since it depends on the position.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A new Typeface is created on every bind.
        holder.style.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(position)));

        return convertView;
    }


    class ViewHolder {
        TextView style;
    }

    /**
     * Initializes the process-wide ImageLoader. Thread priority NORM_PRIORITY - 2 works out to 3.
     * LIFO order runs the newest queued task first, and disk cache files are named by MD5.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(null)
                .build();
        ImageLoader.getInstance().init(config);

    }


    /**
     * Same 12-color cycle as the activity's version: each character gets the next color, wrapping
     * back to the first after 12.
     */
    private String colorfulltext(String txt) {
        String[] colors = new String[]{"#F44336", "#000000", "#CDDC39", "#004D40", "#E91E63", "#3E2723", "#BF360C", "#4527A0", "#F50057", "#FFA000", "#000000", "#004D40"};
        StringBuilder readableText = new StringBuilder();
        int colorIndex = 0;
        int n = colors.length;
        for (int i = 0; i < txt.length(); i++) {
            if (colorIndex >= n) {
                colorIndex = 0;
            }
            readableText.append("<font color='" + colors[colorIndex] + "'>" + txt.charAt(i) + "</font>");
            colorIndex++;
        }
        return readableText.toString();
    }
}
