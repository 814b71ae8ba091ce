package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK ad request; Builder builds it.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
