package app.ui.listener;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Shows the delayed rate prompt, unless the screen is already closing.
 */
public class ShareActivityRunnable implements Runnable {
    public final ShareActivity activity;

    public ShareActivityRunnable(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ShareActivity.showRateDialogFrom(activity, activity);
        }
    }
}
