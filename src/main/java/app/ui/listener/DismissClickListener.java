/*
 * Click handler that only dismisses the dialog it was built with.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Closes the rate prompt (its close icon).
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is not kept; only the dialog is used.
     */
    public DismissClickListener(ShareActivity shareActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
