/*
 * Seek bar listener that sets the erase view's radius from the bar position and redraws the view
 * after each change.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.sydano.nature.photo.editor.EraseActivity;

public class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseRadiusListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Adding 10 keeps the radius at 10 or more for a non-negative bar: position 0 gives 10,
        // and 40 gives 50.
        EraseActivity.getEditView(activity).setRadius(i + 10);
        EraseActivity.getEditView(activity).invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
