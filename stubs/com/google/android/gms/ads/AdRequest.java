/*
 * Stand-in for the Google Mobile Ads SDK (19.x API), which is not served here and, as an ad
 * service, is not rebuilt. Only the members this app calls. Nothing is ever loaded or shown:
 * every load answers "no fill" through the listener the caller passed.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
