/*
 * Holds the EraseProgressTaskAlt that created it and, when run, calls redo on the edit view of
 * that task's activity.
 */
package app.editor.ui;

import com.sydano.nature.photo.editor.EraseActivity;

/**
 * Runs redo on the UI thread for an EraseProgressTaskAlt.
 */
public class EraseProgressFinishRunnable implements Runnable {
    /**
     * Source of the activity whose edit view is redone.
     */
    public final EraseProgressTaskAlt progressTask;

    public EraseProgressFinishRunnable(EraseProgressTaskAlt eraseProgressTaskAlt) {
        this.progressTask = eraseProgressTaskAlt;
    }

    @Override
    public void run() {
        EraseActivity.getEditView(progressTask.activity).redo();
    }
}
