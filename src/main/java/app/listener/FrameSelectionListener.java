package app.listener;

import android.view.View;

/**
 * Told which background frame was tapped in the frame list.
 */
public interface FrameSelectionListener {
    void onFrameSelected(View view, int position, boolean flag);
}
