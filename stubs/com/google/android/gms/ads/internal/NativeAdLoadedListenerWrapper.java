package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.NativeAd;

/**
 * Stand-in for the ads SDK wrapper of the native-ad-loaded listener.
 */
public class NativeAdLoadedListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
