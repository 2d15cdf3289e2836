/*
 * Mixes image rows and native ad rows in one RecyclerView. getItemViewType picks the type from
 * each row's name, and onCreateViewHolder inflates either the ad layout or the sticker cell
 * layout. onBindViewHolder then fills the ad views from the row's UnifiedNativeAd, or loads the
 * image from app assets through ImageLoader and forwards taps with the row's position.
 * BirthdateCakeAdapter reuses the types, holders and ad binding.
 */
package com.seldavik.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.newcalligraphy.nailartphoto.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldavik.nailart.BackfroundAdd;
import com.seldavik.nailart.StckerViewAdapter;

import java.util.ArrayList;

/** Grid of the assets in Background/; rows named "admob" show their native ad instead. */
public class BackgroundRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Package-visible so BirthdateCakeAdapter binds from the same list and listener.
     */
    ArrayList<BackfroundAdd> backgrounds;
    CustomItemClickListener listener;

    public interface CustomItemClickListener {
        public void onItemClick(View v, int position);
    }

    public BackgroundRecyclerAdapter(Context context, ArrayList<BackfroundAdd> backgrounds, CustomItemClickListener listener) {
        this.backgrounds = backgrounds;
        this.listener = listener;
        // Runs in the constructor, ahead of any bind that calls
        // ImageLoader.getInstance().displayImage.
        StckerViewAdapter.initImageLoader(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact, case-sensitive "admob" name makes an ad row; getName must not return
        // null.
        return backgrounds.get(position).getName().equals("admob") ? UNIFIED_NATIVE_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            return new AdViewHolder(inflater.inflate(R.layout.ad_unified_background_sticker, parent, false));
        }
        // Image rows reuse StckerViewAdapter's holder class and item layout; the bind casts to
        // that holder to reach imageView.
        return new StckerViewAdapter.ViewHolder(inflater.inflate(R.layout.stcker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch tests the holder's class rather than the view type; the two agree because
        // onCreateViewHolder built the holder from that type.
        if (holder instanceof AdViewHolder) {
            populateNativeAdView(backgrounds.get(position).getUnifiedNativeAd(), ((AdViewHolder) holder).adView);
            return;
        }
        ImageView imageView = ((StckerViewAdapter.ViewHolder) holder).imageView;
        ImageLoader.getInstance().displayImage("assets://Background/" + backgrounds.get(position).getName(), imageView);
        // The listener is replaced on every bind, so a recycled view reports the position it now
        // shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    /** Puts the ad's texts into the views registered on adView, hiding those the ad leaves empty. */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // INVISIBLE rather than GONE keeps a hidden view's space, so the ad layout does not shift
        // from one ad to the next.
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        setText(adView.getPriceView(), nativeAd.getPrice());
        setText(adView.getStoreView(), nativeAd.getStore());
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        // A null rating hides the stars; otherwise the Double is narrowed to float for the
        // RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The icon stays hidden whatever the ad supplies.
        adView.getIconView().setVisibility(View.GONE);
        // setNativeAd runs last, after every asset view is filled, and registers the ad with this
        // view.
        adView.setNativeAd(nativeAd);
    }

    private static void setText(View view, String text) {
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) view).setText(text);
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView adView;

        /**
         * populateNativeAdView reads these views back through the matching getters, so each one it
         * uses must be registered here.
         */
        AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }
}
