package app.adapter;

import android.view.View;

/**
 * Forwards a tap on a frame item to the adapter's listener.
 */
public class FrameClickListener implements View.OnClickListener {
    private final FrameAdapter adapter;
    public final FrameAdapter.FrameViewHolder holder;

    public FrameClickListener(FrameAdapter.FrameViewHolder holder, FrameAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Passes lastView, the view from the most recent onCreateViewHolder, not the tapped item;
        // the position comes from holder.getAdapterPosition().
        adapter.listener.onFrameSelected(adapter.lastView, holder.getAdapterPosition(), false);
    }
}
