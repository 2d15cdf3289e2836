package com.seldavik.mynamemeaning;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/** Slider helpers for GPUImage filters. */
public class GPUImageFilterTools {

    /** Maps a 0..100 slider value onto the filter's own range; only the Gaussian blur has one here. */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /** For the Gaussian blur, 0..100 becomes a blur size of 0..1. */
        public void adjust(int percentage) {
            // Other filters are left unchanged. The division is in float, so 50 gives 0.5 rather
            // than 0.
            if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(percentage / 100f);
            }
        }
    }
}
