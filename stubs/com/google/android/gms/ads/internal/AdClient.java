package com.google.android.gms.ads.internal;

import android.content.Context;

/**
 * Stand-in for the ads SDK's client: instance.loaderBuilders.create(...) gives an ad loader builder.
 */
public class AdClient {
    public static final AdClient instance = new AdClient();
    public final LoaderBuilders loaderBuilders = new LoaderBuilders();

    public static class LoaderBuilders {
        public AdLoaderBuilder create(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new AdLoaderBuilder();
        }
    }
}
