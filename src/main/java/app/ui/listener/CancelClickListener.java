package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Closes the share dialog (its close icon).
 */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(ShareActivity shareActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
