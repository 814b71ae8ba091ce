package app.editor.ui;

import android.app.ProgressDialog;

import com.sydano.nature.photo.editor.EraseActivity;

/**
 * Background step that posts redo to the UI thread and closes the progress dialog
 * afterwards.
 */
public class EraseProgressTaskAlt implements Runnable {
    public final EraseActivity activity;
    public final ProgressDialog dialog;

    public EraseProgressTaskAlt(EraseActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new EraseProgressFinishRunnable(this));
            // Keeps the dialog up for at least half a second; the dialog is dismissed even if the
            // sleep is interrupted.
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
