package com.google.android.gms.ads.internal;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK ad loader builder; build() hands its settings on to the loader. Its
 * setters may throw RemoteException, as the SDK's calls into its service do.
 */
public class AdLoaderBuilder {
    public NativeAdLoadedListenerWrapper nativeAdLoadedListener;
    public NativeAdOptionsParcel options;
    public AdListenerWrapper adListener;

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.nativeAdLoadedListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
