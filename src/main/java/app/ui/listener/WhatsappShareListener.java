/*
 * Click handler that passes the package name "com.whatsapp" to FacebookShareListener.shareTo. That
 * method sends the saved image only if the package is installed and otherwise shows a toast.
 */
package app.ui.listener;

import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Sends the saved PNG to WhatsApp (see FacebookShareListener.shareTo).
 */
public class WhatsappShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public WhatsappShareListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        FacebookShareListener.shareTo(activity, "com.whatsapp", "WhatsApp");
    }
}
