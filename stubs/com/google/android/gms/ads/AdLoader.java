package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.AdLoaderBuilder;

/**
 * Stand-in for the ads SDK ad loader: loadAd(request) hands one stand-in native ad to the native-ad
 * listener, then tells the ad listener it loaded.
 */
public class AdLoader {
    public final AdLoaderBuilder builder;

    public AdLoader(Context context, AdLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (builder.nativeAdLoadedListener != null) {
            builder.nativeAdLoadedListener.listener.onNativeAdLoaded(new NativeAd("Stand-in ad", "Native ad placeholder"));
        }
        if (builder.adListener != null) {
            builder.adListener.listener.onAdLoaded();
        }
    }
}
