package app.editor.ui;

import app.ads.AppPrefs;

import com.sydano.nature.photo.editor.EraseActivity;

/**
 * Shows the bitmap held in AppPrefs.currentBitmap in the erase screen.
 */
public class EraseLoader implements Runnable {
    public final EraseActivity activity;

    public EraseLoader(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EraseActivity.showBitmap(activity, AppPrefs.currentBitmap);
    }
}
