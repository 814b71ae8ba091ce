/*
 * Click handler that dismisses the dialog and starts SplashActivity as a fresh task with the
 * boolean extra "new" set to true.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;
import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * New edit: closes the dialog and opens SplashActivity with "new" = true (the picker).
 */
public class RestartSplashClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public RestartSplashClickListener(ShareActivity shareActivity, Dialog dialog) {
        this.activity = shareActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the current task, the share
        // screen included, so SplashActivity becomes the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("new", true);
        activity.startActivity(intent);
    }
}
