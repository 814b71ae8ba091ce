/*
 * Start screen of the editor: it loads a banner, a native ad and an interstitial, asks for storage
 * and phone permissions on API 23 and above, and on four device makers shows an autostart dialog
 * while the "isPermission" flag is false. Picking an image, from the start button or at once when
 * the launching intent carries "new" as true, returns through onActivityResult, which scales the
 * bitmap to the display, stores it in AppPrefs.currentBitmap and opens FreeCropActivity. Back
 * opens ExitActivity for a result, and a RESULT_OK answer finishes this screen. Clicks on the four
 * main views all go through onClick.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LogHelper;

import app.ads.AppPrefs;
import app.ui.listener.AutoStartClickListener;
import app.ui.listener.NativeAdListener;
import app.ui.listener.NativeAdViewBinder;
import app.ui.listener.SplashAnimationListener;
import app.ui.listener.ZoomOutAnimationListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.internal.AdClient;
import com.google.android.gms.ads.internal.AdListenerWrapper;
import com.google.android.gms.ads.internal.AdLoaderBuilder;
import com.google.android.gms.ads.internal.AdUtil;
import com.google.android.gms.ads.internal.AdapterCreator;
import com.google.android.gms.ads.internal.NativeAdLoadedListenerWrapper;
import com.google.android.gms.ads.internal.NativeAdOptionsParcel;
import com.sydano.nature.photo.editor.FreeCropActivity;
import com.sydano.nature.photo.editor.MyCreationActivity;
import com.sydano.nature.photo.editor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView startView;
    /**
     * Package and activity of the maker's autostart settings screen; set in onCreate just before
     * the permission dialog opens, and left null on other devices.
     */
    public String manufacturerPackage;
    public String manufacturerActivity;
    public ImageView creationView;
    /**
     * Request code shared by both image-picker launches, so onActivityResult handles either the
     * same way.
     */
    public int pickImageRequestCode = 1;
    public ImageView rateView;
    public TextView privacyPolicyView;
    /**
     * Loaded in showPermissionDialog and kept on the activity so the static getters below can
     * return them to code outside this class.
     */
    public Animation zoomInAnimation;
    public Animation zoomOutAnimation;
    public TextView dialogTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ((AdView) findViewById(R.id.adViewbannsplce)).loadAd(new AdRequest.Builder().build());
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));

        AdUtil.loadInterstitial(this);
        privacyPolicyView = (TextView) findViewById(R.id.tvPrivacyPolicy);
        privacyPolicyView.setOnClickListener(this);
        startView = (ImageView) findViewById(R.id.ivStart);
        startView.setOnClickListener(this);
        rateView = (ImageView) findViewById(R.id.ivRate);
        rateView.setOnClickListener(this);
        creationView = (ImageView) findViewById(R.id.ivCreation);
        creationView.setOnClickListener(this);

        // Runtime permissions exist only from API 23, so older devices skip this block; there the
        // manifest grants them at install.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsNeeded = new ArrayList();
            // permissionsList gathers each permission not yet granted, and request code 124 routes
            // the answer to onRequestPermissionsResult.
            List<String> permissionsList = new ArrayList();
            if (!checkPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }
            if (!checkPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }
            if (!checkPermission(permissionsList, "android.permission.CALL_PHONE")) {
                permissionsNeeded.add("Telephony");
            }
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
            }
        }
        // When "isPermission" is true the maker check is skipped entirely. The maker name is
        // compared ignoring case, and makers not listed get no dialog.
        if (!AppPrefs.getBoolean(this, "isPermission")) {
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                manufacturerPackage = "com.miui.securitycenter";
                manufacturerActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                showPermissionDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                manufacturerPackage = "com.coloros.safecenter";
                manufacturerActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                showPermissionDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                manufacturerPackage = "com.vivo.permissionmanager";
                manufacturerActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                showPermissionDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                manufacturerPackage = "com.huawei.systemmanager";
                manufacturerActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                showPermissionDialog(this);
            }
        }
        if (!AppPrefs.rateShown) {
            AppPrefs.getBoolean(this, "isRate");
        }
        try {
            // A true "new" extra opens the picker at once, without a tap on the start button; a
            // failure to start it is only printed.
            if (getIntent().getBooleanExtra("new", false)) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.PICK");
                intent1.setType("image/*");
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), pickImageRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the permission to the list when it is not yet granted on API 23 and above. Returns
     * false only in that case and when no rationale is due; a granted permission, an older API, or
     * an ungranted one with a rationale due all return true. Example: storage never asked before
     * is not granted and has no rationale, so it is added and false comes back.
     */
    public final boolean checkPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 124) {
            // Other request codes belong to fragments; the superclass hands them on
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Both storage entries start as granted, so one that was not in this request counts as
        // granted; the loop then overwrites them with real results. Example: asking for READ and
        // CALL_PHONE and having READ denied sets READ to denied, and the screen finishes; a denied
        // CALL_PHONE alone never finishes it. An empty, cancelled result leaves both granted.
        Map<String, Integer> perms = new HashMap();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        if ((perms.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || perms.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= 23) {
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public final void showPermissionDialog(SplashActivity context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        // Back and outside taps leave it open; the OK listener receives both this activity and the
        // dialog.
        dialog.setCancelable(false);
        this.zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        this.zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        this.dialogTextView = (TextView) dialog.findViewById(R.id.textView);
        this.dialogTextView.startAnimation(this.zoomInAnimation);
        this.zoomInAnimation.setAnimationListener(new SplashAnimationListener(this));
        this.zoomOutAnimation.setAnimationListener(new ZoomOutAnimationListener(this));
        ((TextView) dialog.findViewById(R.id.txtDescription2)).setText(String.format(getString(R.string.description2), new Object[]{getString(R.string.app_name)}));
        ((TextView) dialog.findViewById(R.id.txtOk)).setOnClickListener(new AutoStartClickListener(this, dialog));
        dialog.show();
    }

    public static Animation getZoomOutAnimation(SplashActivity splashActivity) {
        return splashActivity.zoomOutAnimation;
    }

    public static TextView getDialogTextView(SplashActivity splashActivity) {
        return splashActivity.dialogTextView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the code onBackPressed uses for ExitActivity; RESULT_OK from it finishes this
        // screen. The check below still runs, but 1010 never equals the picker code.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }
        if (requestCode == this.pickImageRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // getBitmap decodes the full-size image from the content URI; an IOException while
                // reading it skips FreeCropActivity but still reaches the interstitial below.
                AppPrefs.currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Bitmap bitmap = AppPrefs.currentBitmap;
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // Fits the display along the image's longer side, keeping the aspect ratio with
                // integer division. Example on a 1080x1920 display: a 3000x4000 portrait gives
                // width 3000*1920/4000 = 1440 and height 1920; a 4000x3000 landscape gives height
                // 3000*1080/4000 = 810 and width 1080. A square image takes the else branch and
                // becomes 1080x1080.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    width = (bitmap.getWidth() * height) / bitmap.getHeight();
                } else {
                    height = (bitmap.getHeight() * width) / bitmap.getWidth();
                }
                // The scaled copy replaces the original in AppPrefs.currentBitmap, and
                // FreeCropActivity is started after that.
                AppPrefs.currentBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                startActivity(new Intent(this, FreeCropActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs for every successful pick, whether FreeCropActivity was started or decoding
            // failed.
            AdUtil.showInterstitial(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivCreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                AdUtil.showInterstitial(this);
                return;
            case R.id.ivRate:
                Uri uri = Uri.parse(LogHelper.builder("market://details?id=").append(getPackageName()).toString());
                intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivStart:
                intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
                return;
            case R.id.tvPrivacyPolicy:
                startActivity(new Intent(this, WebActivity.class));
                return;

            // Any other view id that reaches this listener is ignored.
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Started for a result with code 1010 so onActivityResult can close this screen when
        // ExitActivity answers RESULT_OK.
        startActivityForResult(new Intent(this, ExitActivity.class), 1010);
    }

    /**
     * Builds the native ad loader in steps. Each step has its own catch, so a failure is logged
     * and the later steps still run. A loader that fails to build loads nothing.
     */
    public void loadNativeAd(LinearLayout nativeAdContainer) {
        String adUnitId = getString(R.string.admon_native);
        AdUtil.checkNotNull(this, "context cannot be null");
        // The builder comes from the ad client's factory with the ad unit id from resources; each
        // setter below can throw RemoteException.
        AdLoaderBuilder builder = AdClient.instance.loaderBuilders.create(this, adUnitId, new AdapterCreator());
        // The binder gets this activity and the container view, and is registered below as the
        // loaded-ad listener.
        NativeAdViewBinder viewBinder = new NativeAdViewBinder(this, nativeAdContainer);
        try {
            builder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(viewBinder));
        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Default video options from an unchanged builder are wrapped into the native ad options.
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            builder.setNativeAdOptions(new NativeAdOptionsParcel(adOptions));
        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to specify native ad options", e);
        }
        NativeAdListener adListener = new NativeAdListener(this);
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdUtil.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            AdUtil.logError("Failed to build AdLoader.", e);
            return;
        }

        // A fresh AdRequest with no extras is sent each time onCreate calls this.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
