/*
 * Loaded-ad callback that builds a TextView from the native ad's headline and makes it the
 * container's only child. The TextView uses the activity as its context.
 */
package app.ui.listener;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeAd;
import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * Shows the loaded native ad's headline in the container.
 */
public class NativeAdViewBinder implements NativeAd.OnNativeAdLoadedListener {
    public final SplashActivity activity;
    public final LinearLayout container;

    public NativeAdViewBinder(SplashActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        TextView headline = new TextView(activity);
        headline.setText(ad.headline);
        // Removing the old views first means each newly loaded ad replaces the previous headline
        // instead of stacking under it.
        container.removeAllViews();
        container.addView(headline);
    }
}
