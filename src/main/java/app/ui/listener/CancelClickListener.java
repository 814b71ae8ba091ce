package app.ui.listener;

import android.app.Dialog;

import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

/**
 * Closes the share dialog (its close icon), as DismissClickListener closes the rate prompt.
 */
public class CancelClickListener extends DismissClickListener {
    public CancelClickListener(ShareActivity shareActivity, Dialog dialog) {
        super(shareActivity, dialog);
    }
}
