/*
 * Lists sticker drawables by resource id and reports taps to a StickerSelectionListener. Each
 * holder installs a StickerClickListener once on its layout, and that listener reads the holder's
 * adapter position at tap time. Binding only swaps the image and shows no selection highlight.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.StickerSelectionListener;

import com.sydano.nature.photo.editor.R;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every onCreateViewHolder, so it refers only to the newest inflated row;
     * StickerClickListener hands it to onStickerSelected whichever row was tapped.
     */
    public View lastView;
    public StickerViewHolder lastHolder;
    public StickerSelectionListener listener;
    public int[] stickers;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.stickers.length;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout layout;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.ivSticker);
            this.layout = (LinearLayout) itemView.findViewById(R.id.stickerLayout);
            this.layout.setOnClickListener(new StickerClickListener(this, StickerAdapter.this));
        }
    }

    public StickerAdapter(int[] stickers, StickerSelectionListener listener) {
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.lastView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_images, parent, false);
        this.lastHolder = new StickerViewHolder(this.lastView);
        return this.lastHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder vh = (StickerViewHolder) holder;
        // The array index is the adapter position, so stickers must hold a valid drawable id for
        // every row; getItemCount uses the same array length.
        vh.image.setImageResource(this.stickers[position]);
    }
}
