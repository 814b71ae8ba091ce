package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ads SDK helper: null check, logging and the interstitial hooks (log only).
 */
public class AdUtil {
    public static <T> T checkNotNull(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
        return obj;
    }

    public static void logError(String msg, Throwable e) {
        Log.e("Ads", msg, e);
    }

    public static void logWarning(String msg, Throwable e) {
        Log.w("Ads", msg, e);
    }

    public static void loadInterstitial(Activity activity) {
        Log.d("Ads", "loadInterstitial");
    }

    public static void showInterstitial(Activity activity) {
        Log.d("Ads", "showInterstitial");
    }
}
