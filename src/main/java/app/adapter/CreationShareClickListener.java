/*
 * Click handler that CreationAdapter attaches to a row's share icon; a tap passes the bind-time
 * position to the listener's onShare callback.
 */
package app.adapter;

import android.view.View;

public class CreationShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public CreationShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.onShare(this.position);
    }
}
