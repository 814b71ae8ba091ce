package app.listener;

import android.view.View;

/**
 * Told which sticker of the sticker list was tapped.
 */
public interface StickerSelectionListener {
    void onStickerSelected(View view, int position, boolean flag);
}
