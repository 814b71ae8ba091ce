package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.formats.NativeAdOptions;

/**
 * Stand-in for the ads SDK wrapper of the native ad options.
 */
public class NativeAdOptionsParcel {
    public NativeAdOptionsParcel(NativeAdOptions options) {
    }
}
