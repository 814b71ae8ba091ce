package c.c.b.a.e.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ads SDK wrapper of the ad listener.
 */
public class lE {
    public final AdListener listener;

    public lE(AdListener listener) {
        this.listener = listener;
    }
}
