package com.google.android.gms.ads.internal;

/**
 * Stand-in for the ads SDK mediation adapter argument.
 */
public class AdapterCreator {
}
