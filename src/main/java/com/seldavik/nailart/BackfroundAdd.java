package com.seldavik.nailart;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** One row of a picker grid: an asset file name, or "admob" for a row that shows a native ad. */
public class BackfroundAdd {
    private String name;
    private UnifiedNativeAd unifiedNativeAd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until an ad is set.
     */
    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
