/*
 * Shows the saved image from AppPrefs.savedImagePath under a banner ad, opens a full-screen share
 * dialog when the image area is tapped, and opens a rate dialog after a delay. Clicks are handled
 * by listener objects that receive this activity, plus the dialog for dialog buttons, so they can
 * call back into it or close that dialog. The only state kept here is the handler holding the
 * pending rate prompt, which onDestroy empties. Back and the Home text lead to SplashActivity.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPrefs;
import app.ui.listener.BackClickListener;
import app.ui.listener.CancelClickListener;
import app.ui.listener.DismissClickListener;
import app.ui.listener.FacebookShareListener;
import app.ui.listener.InstagramShareListener;
import app.ui.listener.MoreShareListener;
import app.ui.listener.RateClickListener;
import app.ui.listener.RestartSplashClickListener;
import app.ui.listener.ShareActivityRunnable;
import app.ui.listener.ShareClickListener;
import app.ui.listener.WhatsappShareListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydano.nature.photo.editor.R;

/**
 * Result screen shown after an image is saved. It offers sharing and, until AppPrefs.rateShown is
 * set, a rate prompt.
 */
public class ShareActivity extends AppCompatActivity {
    public ImageView saveImageView;
    /**
     * Created on the thread that builds the activity, so it posts to that thread's looper and the
     * delayed prompt runs on the main thread.
     */
    public Handler rateHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((AdView) findViewById(R.id.adViewbannshare)).loadAd(new AdRequest.Builder().build());

        // The rate prompt is delayed 1 s and runs only while AppPrefs.rateShown is false and
        // "isRate" is not set. showRateDialog sets rateShown, so later visits skip it. A screen
        // destroyed before then drops its prompt in onDestroy.
        if (!AppPrefs.rateShown && !AppPrefs.getBoolean(this, "isRate")) {
            rateHandler.postDelayed(new ShareActivityRunnable(this), 1000);
        }

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        findViewById(R.id.rlScreen).setOnClickListener(new ShareClickListener(this));
        saveImageView = (ImageView) findViewById(R.id.ivSaveImage);
        findViewById(R.id.txtHome).setOnClickListener(new BackClickListener(this));

        // With a null path the view keeps whatever the layout gives it.
        if (AppPrefs.savedImagePath != null) {
            saveImageView.setImageURI(Uri.parse(AppPrefs.savedImagePath));
        }
    }

    /**
     * Static forwarder for code that holds only the activity instance and a context; it adds no
     * logic of its own.
     */
    public static void showRateDialogFrom(ShareActivity shareActivity, Context context) {
        shareActivity.showRateDialog(context);
    }

    public static void showShareDialogFrom(ShareActivity shareActivity, Context context) {
        shareActivity.showShareDialog(context);
    }

    /**
     * Setting rateShown first stops the delayed prompt in onCreate from opening a second one.
     */
    public final void showRateDialog(Context context) {
        AppPrefs.rateShown = true;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // Back and outside taps do not close it; the rate and close listeners receive the dialog
        // so they can dismiss it.
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.txtRate);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivCloseRate);
        textView.setOnClickListener(new RateClickListener(this, dialog));
        imageView.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    public final void showShareDialog(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_dailog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the window's other settings, so only width
        // and height change to MATCH_PARENT and the translucent dialog fills the screen.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivCancle);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ivSaveImage);
        if (AppPrefs.savedImagePath != null) {
            imageView2.setImageURI(Uri.parse(AppPrefs.savedImagePath));
        }
        imageView.setOnClickListener(new CancelClickListener(this, dialog));
        dialog.findViewById(R.id.ivFacebook).setOnClickListener(new FacebookShareListener(this));
        dialog.findViewById(R.id.ivInsta).setOnClickListener(new InstagramShareListener(this));
        dialog.findViewById(R.id.ivMore).setOnClickListener(new MoreShareListener(this));
        // Only the new-edit and cancel listeners get the dialog; the share targets get just the
        // activity.
        dialog.findViewById(R.id.txtNewEdit).setOnClickListener(new RestartSplashClickListener(this, dialog));
        dialog.findViewById(R.id.ivWhatsapp).setOnClickListener(new WhatsappShareListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK clears the task SplashActivity starts in before starting it, so
        // this screen and those under it are removed when they share that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A null token matches every entry, so all pending runnables and messages on this handler
        // are removed, not only the rate prompt.
        rateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
