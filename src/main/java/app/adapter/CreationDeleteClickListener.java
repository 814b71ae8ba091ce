/*
 * Click handler that CreationAdapter attaches to a row's image; a tap forwards the position
 * captured at bind time to the listener's onOpen callback.
 */
package app.adapter;

import android.view.View;

public class CreationDeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public CreationDeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onOpen(this.position);
    }
}
