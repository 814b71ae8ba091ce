package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Offers the saved PNG to any app through the system chooser.
 */
public class MoreShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public MoreShareListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(Intent.createChooser(FacebookShareListener.sendIntent(), "Share via"));
    }
}
