package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.QE;
import com.google.android.gms.ads.NativeAd;

/**
 * Stand-in for the ads SDK ad loader: a(request) hands one stand-in native ad to the native-ad
 * listener, then tells the ad listener it loaded.
 */
public class b_2 {
    public final QE builder;

    public b_2(Context context, QE builder) {
        this.builder = builder;
    }

    public void a(c_2 request) {
        if (builder.eb != null) {
            builder.eb.listener.onNativeAdLoaded(new NativeAd("Stand-in ad", "Native ad placeholder"));
        }
        if (builder.le != null) {
            builder.le.listener.onAdLoaded();
        }
    }
}
