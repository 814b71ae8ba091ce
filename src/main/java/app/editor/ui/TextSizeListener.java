/*
 * Seek bar listener that sets the text preview's size from the bar position.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final NaturePhotoEditor.TextDialog owner;

    public TextSizeListener(NaturePhotoEditor.TextDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Positions of 20 or below are ignored, so the preview keeps its last size; 21 sets size
        // 21 in TextView's default scaled-pixel unit.
        if (i > 20) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTextSize(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
