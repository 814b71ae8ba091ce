/*
 * Handler-driven progress loop for the save dialog. Each pass shows the editor's save progress as
 * a percentage, sets the bar to the incremented value and posts the editor's save runnable again
 * after 20 ms. When progress reads exactly 100, it removes that runnable's pending callbacks
 * instead of reposting. It then closes the dialog and opens the share screen.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.LogHelper;

import com.sydano.nature.photo.editor.NaturePhotoEditor;
import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

public class ShareDialogUpdater implements Runnable {
    public final Dialog dialog;
    public final NaturePhotoEditor editor;
    public final Handler handler;
    public final TextView percentText;
    public final ProgressBar progressBar;

    public ShareDialogUpdater(NaturePhotoEditor editor, Handler handler, TextView textView, ProgressBar progressBar, Dialog dialog) {
        this.editor = editor;
        this.handler = handler;
        this.percentText = textView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Progress is compared before it is incremented, so the final pass still shows 100%, while
        // the bar receives whatever incrementSaveProgress returns.
        if (NaturePhotoEditor.getSaveProgress(editor) == 100) {
            handler.removeCallbacks(NaturePhotoEditor.getSaveRunnable(editor));
            percentText.setText(LogHelper.builder("").append(NaturePhotoEditor.getSaveProgress(editor)).append("%").toString());
            progressBar.setProgress(NaturePhotoEditor.incrementSaveProgress(editor));
            dialog.dismiss();
            editor.startActivity(new Intent(editor, ShareActivity.class));
            return;
        }
        // For example, at 37 the text reads 37%, the bar takes the incremented value and another
        // pass is queued.
        percentText.setText(LogHelper.builder("").append(NaturePhotoEditor.getSaveProgress(editor)).append("%").toString());
        progressBar.setProgress(NaturePhotoEditor.incrementSaveProgress(editor));
        handler.postDelayed(NaturePhotoEditor.getSaveRunnable(editor), 20L);
    }
}
