package app.ui.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ads.AppPrefs;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Sets "isRate" (no more prompts), closes the prompt and opens the store page.
 */
public class RateClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final Dialog dialog;

    public RateClickListener(ShareActivity shareActivity, Dialog dialog) {
        this.activity = shareActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before anything is opened, so the flag stays true even when the store page cannot be
        // shown.
        AppPrefs.setBoolean(activity, "isRate", true);
        dialog.dismiss();
        // Built from the running app's own package name, so the link always points to this app's
        // listing.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
