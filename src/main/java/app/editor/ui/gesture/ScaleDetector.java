/*
 * Tracks a two-finger gesture from raw touch events and passes it to a listener. The second finger
 * going down starts the gesture. Each move refreshes the midpoint, the vector from pointer 0 to
 * pointer 1 and that vector's length. Lifting any finger, or a cancel, ends it. The listener reads
 * focusX, focusY, currentSpanVector and getScaleFactor from the detector it is given, and the
 * stored previous span advances only when onScale returns true.
 */
package app.editor.ui.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detector: a second finger begins a gesture, moves report the focus
 * (midpoint) and the span vector from pointer 0 to pointer 1, a finger going up ends it.
 */
public class ScaleDetector {
    private final SimpleOnScaleListener listener;
    public float focusX;
    public float focusY;
    public Vector2D currentSpanVector = new Vector2D(0f, 0f);
    public boolean inProgress;
    private float currentSpan;
    private float previousSpan;

    /**
     * Default callbacks: begin accepts the gesture, onScale returns false so the factor keeps
     * counting from the span at begin, and end does nothing.
     */
    public static class SimpleOnScaleListener {
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, ScaleDetector detector) {
        }
    }

    public ScaleDetector(SimpleOnScaleListener listener) {
        this.listener = listener;
    }

    /**
     * Current span over the previous one; the previous span moves on only when onScale returns
     * true.
     */
    public float getScaleFactor() {
        // Example: a span of 100 at begin and 150 now gives 1.5; if onScale then returns true, a
        // span of 180 on the next move gives 180 / 150 = 1.2. Two fingers on one point make the
        // previous span 0, which yields 1 instead of a division by zero.
        return previousSpan > 0f ? currentSpan / previousSpan : 1f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the step to exactly two pointers starts a gesture; a third finger going
                // down does not restart it.
                if (event.getPointerCount() == 2) {
                    update(event);
                    // Makes the first scale factor of each gesture exactly 1.
                    previousSpan = currentSpan;
                    // If this returns false, inProgress stays off and moves are ignored until the
                    // next two-finger start.
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    update(event);
                    if (listener.onScale(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            // Lifting any one finger ends the gesture, even if two or more stay down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onScaleEnd(view, this);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so this view keeps receiving the rest of the stream.
        return true;
    }

    private void update(MotionEvent event) {
        // Reads pointer indices 0 and 1; both callers run this only when the pointer count is at
        // least two.
        float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();
    }
}
