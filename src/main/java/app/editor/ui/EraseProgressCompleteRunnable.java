/*
 * Holds the EraseProgressTask that created it and, when run, calls undo on the edit view of that
 * task's activity.
 */
package app.editor.ui;

import com.sydano.nature.photo.editor.EraseActivity;

/**
 * Runs undo on the UI thread for an EraseProgressTask.
 */
public class EraseProgressCompleteRunnable implements Runnable {
    /**
     * Source of the activity whose edit view is undone.
     */
    public final EraseProgressTask progressTask;

    public EraseProgressCompleteRunnable(EraseProgressTask eraseProgressTask) {
        this.progressTask = eraseProgressTask;
    }

    @Override
    public void run() {
        EraseActivity.getEditView(progressTask.activity).undo();
    }
}
