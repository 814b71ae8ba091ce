package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ads.AppPrefs;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Sends the saved PNG to Facebook. The other share listeners use the helpers here.
 */
public class FacebookShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public FacebookShareListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        shareTo(activity, "com.facebook.katana", "Facebook");
    }

    /** An ACTION_SEND intent for the PNG at AppPrefs.savedImagePath. */
    static Intent sendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppPrefs.savedImagePath)));
        return intent;
    }

    /** Sends the PNG to that app, or tells that it is not installed. */
    static void shareTo(ShareActivity activity, String packageName, String appName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = sendIntent();
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
