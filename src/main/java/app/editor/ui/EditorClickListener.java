/*
 * Click handler that tells the editor given at construction to clear its sticker edit state,
 * whichever view was clicked.
 */
package app.editor.ui;

import android.view.View;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class EditorClickListener implements View.OnClickListener {
    public final NaturePhotoEditor editor;

    public EditorClickListener(NaturePhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.clearStickerEdit();
    }
}
