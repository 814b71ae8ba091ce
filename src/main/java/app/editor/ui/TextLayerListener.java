/*
 * Operation listener bound to one text layer. Delete removes the layer from the editor's shared
 * sticker list and layout. Edit only moves the edit focus. Move-to-top shifts a layer to the end
 * of that list.
 */
package app.editor.ui;

import app.editor.ui.sticker.StickerView;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class TextLayerListener implements StickerView.OperationListener {
    public final StickerView layer;
    public final NaturePhotoEditor editor;

    public TextLayerListener(NaturePhotoEditor editor, StickerView stickerView) {
        this.editor = editor;
        this.layer = stickerView;
    }

    @Override
    public void onDelete() {
        NaturePhotoEditor.getStickers(editor).remove(layer);
        // Both the list and the layout must drop the view, or it would remain in one of them.
        editor.innerImagesLayout.removeView(layer);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // Unlike the sticker listener, no layer changes its draw order here.
        editor.currentSticker.setInEdit(false);
        // The previously focused layer is cleared first, so at most one layer is in edit mode
        // afterwards.
        editor.currentSticker = stickerView;
        editor.currentSticker.setInEdit(true);
    }

    @Override
    public void onMoveToTop(StickerView stickerView) {
        int indexOf = NaturePhotoEditor.getStickers(editor).indexOf(stickerView);
        // A layer already last is left as is; otherwise it is removed and appended, so index 0 of
        // 3 becomes index 2.
        if (indexOf == NaturePhotoEditor.getStickers(editor).size() - 1) {
            return;
        }
        StickerView remove = (StickerView) NaturePhotoEditor.getStickers(editor).remove(indexOf);
        NaturePhotoEditor.getStickers(editor).add(NaturePhotoEditor.getStickers(editor).size(), remove);
    }
}
