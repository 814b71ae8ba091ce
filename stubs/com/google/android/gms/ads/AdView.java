package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK banner view: a grey placeholder with the word "Ad".
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFBDBDBD);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
