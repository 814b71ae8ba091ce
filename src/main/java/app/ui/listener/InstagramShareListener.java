/*
 * Click handler that passes the package name "com.instagram.android" to
 * FacebookShareListener.shareTo. That method checks the package is installed, then sends the saved
 * image to it or shows a toast.
 */
package app.ui.listener;

import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Sends the saved PNG to Instagram (see FacebookShareListener.shareTo).
 */
public class InstagramShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public InstagramShareListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        FacebookShareListener.shareTo(activity, "com.instagram.android", "Instagram");
    }
}
