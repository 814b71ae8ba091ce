package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK native ad: a headline and a body text.
 */
public class NativeAd {
    public final String headline;
    public final String body;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
