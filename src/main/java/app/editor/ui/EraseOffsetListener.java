/*
 * Seek bar listener that sets the erase view's offset from the bar position and redraws the view
 * after each change.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.sydano.nature.photo.editor.EraseActivity;

public class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseOffsetListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is shifted down by 300, so 0 gives -300, 300 gives zero and 450 gives 150.
        EraseActivity.getEditView(activity).setOffset(i - 300);
        EraseActivity.getEditView(activity).invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
