package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ads SDK wrapper of the ad listener.
 */
public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
