/*
 * Click handler that CreationAdapter attaches to a row's delete icon; a tap forwards the bind-time
 * position to the listener's onDelete callback.
 */
package app.adapter;

import android.view.View;

public class CreationOpenClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public CreationOpenClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onDelete(this.position);
    }
}
