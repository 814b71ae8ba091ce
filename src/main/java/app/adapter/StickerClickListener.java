package app.adapter;

import android.view.View;

/**
 * Forwards a tap on a sticker to the adapter's listener.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    private final StickerAdapter adapter;

    public StickerClickListener(StickerAdapter.StickerViewHolder holder, StickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Passes the adapter's lastView, the most recently created item, not the tapped one; the
        // position comes from holder.getAdapterPosition().
        adapter.listener.onStickerSelected(adapter.lastView, holder.getAdapterPosition(), false);
    }
}
