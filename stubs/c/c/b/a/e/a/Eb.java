package c.c.b.a.e.a;

import com.google.android.gms.ads.NativeAd;

/**
 * Stand-in for the ads SDK wrapper of the native-ad-loaded listener.
 */
public class Eb {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public Eb(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
