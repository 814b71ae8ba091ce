/*
 * Spinner listener that loads a typeface from the app's assets for the chosen item and sets it on
 * the editor's text preview. Positions 0 through 10 each map to one font file. Any other position
 * leaves the current typeface unchanged, and clearing the selection does nothing. The text dialog
 * held in owner supplies both the editor and the activity whose assets are read.
 */
package app.editor.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Text dialog this listener serves; its editor and ownerActivity fields are read on every
     * selection.
     */
    public final NaturePhotoEditor.TextDialog owner;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public FontSpinnerListener(NaturePhotoEditor.TextDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Each selection loads its font file again through createFromAsset rather than reusing an
        // earlier typeface. The file names mix upper- and lower-case extensions and must match the
        // asset names exactly as written.
        if (i == 0) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f3.TTF"));
        } else if (i == 1) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f4.TTF"));
        } else if (i == 2) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f5.ttf"));
        } else if (i == 3) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f6.ttf"));
        } else if (i == 4) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f16.ttf"));
        } else if (i == 5) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f18.TTF"));
        } else if (i == 6) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f19.TTF"));
        } else if (i == 7) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f20.otf"));
        } else if (i == 8) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f24.TTF"));
        } else if (i == 9) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f26.TTF"));
        } else if (i == 10) {
            NaturePhotoEditor.getTextPreview(owner.editor).setTypeface(Typeface.createFromAsset(owner.ownerActivity.getAssets(), "f28.TTF"));
        }
    }
}
