/*
 * Lists frame drawables by resource id and reports taps to a FrameSelectionListener through
 * FrameClickListener. Each holder installs that listener once on its layout when the holder is
 * created. Because the click reads getAdapterPosition at tap time, rows need no rebind to report
 * the right index. Binding clears the background to transparent and highlights the row matching
 * the static NaturePhotoEditor.backgroundIndex.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.FrameSelectionListener;

import com.sydano.nature.photo.editor.NaturePhotoEditor;
import com.sydano.nature.photo.editor.R;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten on every onCreateViewHolder, so it holds only the most recently inflated row;
     * FrameClickListener passes it to onFrameSelected as the view argument.
     */
    public View lastView;
    public FrameViewHolder lastHolder;
    public FrameSelectionListener listener;
    public int[] frames;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.frames.length;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout layout;

        public FrameViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.ivItemFrame);
            this.layout = (LinearLayout) itemView.findViewById(R.id.ll_ItemFrame);
            this.layout.setOnClickListener(new FrameClickListener(this, FrameAdapter.this));
        }
    }

    public FrameAdapter(int[] frames, FrameSelectionListener listener) {
        this.frames = frames;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.lastView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        this.lastHolder = new FrameViewHolder(this.lastView);
        return this.lastHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder vh = (FrameViewHolder) holder;
        // Clearing to fully transparent on each bind stops a recycled row from keeping the
        // highlight of the position it showed before.
        vh.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        vh.image.setImageResource(this.frames[position]);
        // Highlight the frame that is currently applied
        if (NaturePhotoEditor.backgroundIndex == position) {
            vh.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }
}
