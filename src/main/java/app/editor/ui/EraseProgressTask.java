package app.editor.ui;

import android.app.ProgressDialog;

import com.sydano.nature.photo.editor.EraseActivity;

/**
 * Background step that posts undo to the UI thread and closes the progress dialog
 * afterwards.
 */
public class EraseProgressTask implements Runnable {
    public final EraseActivity activity;
    public final ProgressDialog dialog;

    public EraseProgressTask(EraseActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            activity.runOnUiThread(new EraseProgressCompleteRunnable(this));
            // Keeps the dialog up for at least half a second; the dialog is dismissed even if the
            // sleep is interrupted.
            Thread.sleep(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
