/*
 * Holds one editor reference and implements a_2 without declaring methods.
 */
package app.editor.ui;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class EditorHolder implements c.b.a.a.a_2 {
    public final NaturePhotoEditor editor;

    public EditorHolder(NaturePhotoEditor editor) {
        this.editor = editor;
    }
}
