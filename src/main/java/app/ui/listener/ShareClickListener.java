/*
 * Click handler that asks ShareActivity's static showShareDialogFrom to open the share dialog,
 * passing the same activity in both arguments.
 */
package app.ui.listener;

import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Opens the share dialog when the screen is tapped.
 */
public class ShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity.showShareDialogFrom(activity, activity);
    }
}
