/*
 * Implements g with an a(int) method that ignores the color passed in.
 */
package app.editor.ui;

import c.b.a.g;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class EditorCallback implements g {
    public EditorCallback(NaturePhotoEditor editor) {
    }

    public void a(int color) {
    }
}
