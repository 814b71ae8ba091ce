/*
 * Operation listener bound to one sticker. Delete removes that sticker from the editor's list and
 * layout. Edit moves edit focus to the sticker and brings it forward on screen. Move-to-top shifts
 * a sticker to the end of the list.
 */
package app.editor.ui;

import app.editor.ui.sticker.StickerView;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class StickerLayerListener implements StickerView.OperationListener {
    public final StickerView layer;
    public final NaturePhotoEditor editor;

    public StickerLayerListener(NaturePhotoEditor editor, StickerView stickerView) {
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
        // The newly selected sticker is brought to the front, so no other sticker covers it.
        stickerView.bringToFront();
        // currentSticker must already be non-null, since setInEdit is called on it before the
        // switch.
        editor.currentSticker.setInEdit(false);
        editor.currentSticker = stickerView;
        editor.currentSticker.setInEdit(true);
    }

    @Override
    public void onMoveToTop(StickerView stickerView) {
        int indexOf = NaturePhotoEditor.getStickers(editor).indexOf(stickerView);
        // A sticker already last is left as is; otherwise it is removed and appended, so index 1
        // of 4 becomes index 3.
        if (indexOf == NaturePhotoEditor.getStickers(editor).size() - 1) {
            return;
        }
        StickerView remove = (StickerView) NaturePhotoEditor.getStickers(editor).remove(indexOf);
        NaturePhotoEditor.getStickers(editor).add(NaturePhotoEditor.getStickers(editor).size(), remove);
    }
}
