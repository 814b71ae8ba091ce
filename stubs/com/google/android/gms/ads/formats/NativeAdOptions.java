package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for the ads SDK native ad options; Builder is its builder.
 */
public class NativeAdOptions {
    public static class Builder {
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
