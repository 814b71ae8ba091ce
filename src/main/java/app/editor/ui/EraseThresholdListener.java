/*
 * Seek bar listener that passes the bar position plus 10 to the erase view as its threshold.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.sydano.nature.photo.editor.EraseActivity;

public class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseThresholdListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Position 0 gives 10 and 90 gives 100; unlike the offset and radius listeners, no
        // invalidate call follows.
        EraseActivity.getEditView(activity).setThreshold(seekBar.getProgress() + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
