package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK video options; Builder is its builder.
 */
public class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
