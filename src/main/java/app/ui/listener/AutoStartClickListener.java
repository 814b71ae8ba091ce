package app.ui.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.AppPrefs;

import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

/**
 * OK of the auto-start dialog: sets "isPermission", closes the dialog and opens the maker's
 * auto-start screen (a message where the maker's screen is missing).
 */
public class AutoStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public AutoStartClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.setBoolean(activity, "isPermission", true);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.manufacturerPackage, activity.manufacturerActivity));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Auto-start settings not found", Toast.LENGTH_LONG).show();
        }
    }
}
