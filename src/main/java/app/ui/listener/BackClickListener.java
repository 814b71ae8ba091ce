package app.ui.listener;

import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Home does what back does on the share screen: it goes to SplashActivity.
 */
public class BackClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public BackClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
