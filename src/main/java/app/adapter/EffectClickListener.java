/*
 * Click handler holding the position an EffectAdapter row was bound with; a tap passes that index
 * to the adapter's EffectListener.onEffectSelected.
 */
package app.adapter;

import android.view.View;

public class EffectClickListener implements View.OnClickListener {
    public final EffectAdapter adapter;
    public final int position;

    public EffectClickListener(EffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onEffectSelected(this.position);
    }
}
