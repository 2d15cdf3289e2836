/*
 * Shows a grid of sticker images from app assets, with native ad rows mixed in, for a
 * RecyclerView. Each row's type comes from its item's name: "admob" and "facebook" get ad types,
 * and any other name is a sticker. For a sticker row, onBindViewHolder builds an asset URI from a
 * folder chosen by positionCounter and that name, loads it through the global Universal Image
 * Loader, and sends taps to the listener. The constructor configures that loader before any row is
 * bound. Admob rows pass their UnifiedNativeAd and the holder's ad view to
 * BackgroundRecyclerAdapter.populateNativeAdView.
 */
package com.seldavik.nailart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.newcalligraphy.nailartphoto.R;
import com.seldavik.recyclerAdapter.BackgroundRecyclerAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class StckerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE_Facebook = 2;
    /**
     * Picks the asset folder for every sticker row: 0 to 8 each name a folder, and any other value
     * falls to birthdatesticker.
     */
    int positionCounter;
    LayoutInflater inflater;
    Context context;
    /**
     * This adapter's own list, the same one as stickerAds: type and bind lookups read it while
     * getItemCount reads stickerAds.
     */
    ArrayList<StickerAds> sharedStickerAds = new ArrayList<>();
    ArrayList<StickerAds> stickerAds = new ArrayList<>();
    File[] listFile;
    /**
     * Tap callback, given the tapped view and the adapter position captured when the row was
     * bound.
     */
    public interface CustomItemClickListener {
        public void onItemClick(View v, int position);
    }
    CustomItemClickListener listener;
    /**
     * Runs initImageLoader so that the displayImage calls in onBindViewHolder find a configured
     * loader.
     */
    @SuppressLint("NewApi")
    public StckerViewAdapter(Context context, ArrayList<StickerAds> stickerAds, CustomItemClickListener listener,int positionCounter) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.stickerAds = stickerAds;
        // The same list object as stickerAds, so both share later changes to that list.
        this.sharedStickerAds = stickerAds;
        this.listener = listener;
        this.positionCounter =positionCounter;
        initImageLoader(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's name must be non-null, because equals is called on it. For example, an item
        // named "admob" yields 1 and one named "star.png" yields 0.
        StickerAds recyclerViewItem = sharedStickerAds.get(position);
      String name= recyclerViewItem.getName();
           if (name.equals("admob")){
               return UNIFIED_NATIVE_AD_VIEW_TYPE;
           }
           else if(name.equals("facebook")){
               return UNIFIED_NATIVE_AD_VIEW_TYPE_Facebook;
           }
           else {
               return MENU_ITEM_VIEW_TYPE;
           }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The facebook type returns no holder and the admob type inflates the ad layout. Every
        // other type leaves the switch and gets the sticker layout below it.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE_Facebook:
                return null;

                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    View admobLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_background_sticker, parent, false);
                    return new UnifiedNativeAdViewHolder(admobLayoutView);


        }
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stcker_item, parent, false);
            return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every type except admob takes the sticker branch and casts the holder to ViewHolder.
        int viewType = getItemViewType(position);
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if(this.positionCounter==0) {
                ImageLoader.getInstance().displayImage("assets://best/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }else if(this.positionCounter==1){
                ImageLoader.getInstance().displayImage("assets://stickerone/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==2){
                ImageLoader.getInstance().displayImage("assets://couple/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==3){
                ImageLoader.getInstance().displayImage("assets://dragan/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==4){
                ImageLoader.getInstance().displayImage("assets://feathers/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==5){
                ImageLoader.getInstance().displayImage("assets://heart/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==6){
                ImageLoader.getInstance().displayImage("assets://strock/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==7){
                ImageLoader.getInstance().displayImage("assets://heros/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else if(this.positionCounter==8){
                ImageLoader.getInstance().displayImage("assets://heart/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }
            else {
                ImageLoader.getInstance().displayImage("assets://birthdatesticker/" + sharedStickerAds.get(position).getName(), viewHolder.imageView);
            }

            // The listener is set again on every bind, replacing the one from the row this view
            // showed before. position is the index at bind time, not a live lookup.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        } else {
            // The item at this position must carry the UnifiedNativeAd. The holder's registered
            // asset views receive its content.
            UnifiedNativeAd unifiedAd = sharedStickerAds.get(position).getUnifiedNativeAd();
            UnifiedNativeAdView adView = ((UnifiedNativeAdViewHolder) holder).getAdView();
            BackgroundRecyclerAdapter.populateNativeAdView(unifiedAd, adView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that binding reads through sharedStickerAds.
        return stickerAds.size();
    }
    /**
     * Holds the grid_item image view that sticker rows load into and attach taps to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_item);
        }
    }
    /**
     * The options cache each image in memory and on disk. They show system icons while loading,
     * for an empty URI and on failure, and honour EXIF orientation. RGB_565 takes 2 bytes per
     * pixel instead of ARGB_8888's 4, and EXACTLY_STRETCHED scales the image to the target size.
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
        // Loader threads run at NORM_PRIORITY minus 2, which is 3. Memory keeps one size per URI,
        // and disk files are named by the MD5 of the URI. LIFO loads the newest requests first,
        // such as rows just scrolled into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * Links each ad subview to its role in the UnifiedNativeAdView once, when the holder is built,
     * so a bind only has to supply the ad.
     */
    class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        TextView ad_call_to_action;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            // The same view that was registered as the call-to-action is also kept in a field for
            // direct access.
            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);

            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }
}
