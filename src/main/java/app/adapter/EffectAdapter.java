/*
 * Shows one thumbnail per entry in names, each previewing a filter on the same base drawable, and
 * reports taps to EffectListener as an index. onBindViewHolder resets the thumbnail and applies
 * the AdsHelper effect whose number matches the position. It then attaches an EffectClickListener
 * carrying that position and highlights the row whose index equals the shared static
 * NaturePhotoEditor.currentFilter. The highlight is computed only during binding, so after
 * currentFilter changes the rows must be rebound to repaint it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.AdsHelper;

import app.util.LogHelper;

import com.sydano.nature.photo.editor.NaturePhotoEditor;
import com.sydano.nature.photo.editor.R;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    public EffectListener listener;
    /**
     * Its length sets the item count, while entries are only read for logging; a names array
     * longer than 23 gives extra rows that keep the plain base thumbnail.
     */
    public String[] names;

    /**
     * Receives the tapped row's index, which for indexes 0 to 22 is also the number of the
     * AdsHelper effect shown on that row.
     */
    public interface EffectListener {
        void onEffectSelected(int i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.names.length;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public EffectViewHolder(View itemView) {
            super(itemView);
            this.thumb = (ImageView) itemView.findViewById(R.id.iv_effectitem);
        }
    }

    public EffectAdapter(Context context, EffectListener listener, String[] names) {
        this.listener = listener;
        this.names = names;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_items, parent, false);
        return new EffectViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The thumbnail is reset to the base drawable on every bind because holders are recycled,
        // so each effect starts from the same image rather than whatever the row last showed.
        holder.thumb.setImageResource(R.drawable.effectthumb);
        // Each position previews its own effect on the thumbnail
        if (position == 0) {
            // Position 0 logs through Log.e with the tag event, while positions 1 to 22 log the
            // effect's name through LogHelper instead.
            Log.e("event", position + "");
            AdsHelper.applyEffect0(holder.thumb);
        } else if (position == 1) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect1(holder.thumb);
        } else if (position == 2) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect2(holder.thumb);
        } else if (position == 3) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect3(holder.thumb);
        } else if (position == 4) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect4(holder.thumb);
        } else if (position == 5) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect5(holder.thumb);
        } else if (position == 6) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect6(holder.thumb);
        } else if (position == 7) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect7(holder.thumb);
        } else if (position == 8) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect8(holder.thumb);
        } else if (position == 9) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect9(holder.thumb);
        } else if (position == 10) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect10(holder.thumb);
        } else if (position == 11) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect11(holder.thumb);
        } else if (position == 12) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect12(holder.thumb);
        } else if (position == 13) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect13(holder.thumb);
        } else if (position == 14) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect14(holder.thumb);
        } else if (position == 15) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect15(holder.thumb);
        } else if (position == 16) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect16(holder.thumb);
        } else if (position == 17) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect17(holder.thumb);
        } else if (position == 18) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect18(holder.thumb);
        } else if (position == 19) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect19(holder.thumb);
        } else if (position == 20) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect20(holder.thumb);
        } else if (position == 21) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect21(holder.thumb);
        } else if (position == 22) {
            LogHelper.append(LogHelper.builder(""), this.names[position], "log");
            AdsHelper.applyEffect22(holder.thumb);
        }
        // Passes the bind-time position, which EffectClickListener forwards unchanged to
        // onEffectSelected.
        holder.thumb.setOnClickListener(new EffectClickListener(this, position));
        // The background is set to black on every bind before the check below, so a recycled row
        // that was highlighted does not keep the #f5f5f5 colour once currentFilter moves
        // elsewhere.
        holder.itemView.setBackgroundColor(Color.parseColor("#000000"));
        // For example, with currentFilter at 4 only the row bound at position 4 turns light grey;
        // a value outside 0 to names.length minus 1 leaves every row black.
        if (NaturePhotoEditor.currentFilter == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }
}
