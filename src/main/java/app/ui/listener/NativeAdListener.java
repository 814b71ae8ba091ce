/*
 * Ad callback that writes the native ad's load success, or its failure code, to the debug log and
 * changes no state.
 */
package app.ui.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * Logs the native ad's load result.
 */
public class NativeAdListener extends AdListener {
    /**
     * The activity argument is not stored.
     */
    public NativeAdListener(SplashActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        Log.d("NativeAd", "loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("NativeAd", "failed to load: " + errorCode);
    }
}
