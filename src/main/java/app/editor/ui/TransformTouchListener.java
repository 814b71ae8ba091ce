/*
 * Touch listener that lets the user drag, pinch-scale and rotate the view it is attached to. Every
 * event goes first to a ScaleDetector. The detector's callbacks, in TransformGesture, build a
 * TransformState of scale, rotation, translation and pivot and pass it to applyTransform.
 * Single-pointer moves outside a scale gesture are translated directly in onTouch. The three
 * enabled flags switch each kind of change off separately, and minScale and maxScale clamp the
 * resulting scale.
 */
package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

import app.editor.ui.gesture.ScaleDetector;
import app.editor.ui.gesture.Vector2D;

public class TransformTouchListener implements View.OnTouchListener {
    /**
     * Pointer whose movement drives dragging; INVALID_POINTER_ID while none is tracked.
     */
    public int activePointerId;
    /**
     * Kept fixed during a drag: getX is relative to the moved view, so each move event's x -
     * lastTouchX is that event's offset and the view follows the finger.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Scale bounds copied into each TransformState; the constructor sets 10 and 0.5.
     */
    public float maxScale;
    public float minScale;
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    /**
     * Created at field initialisation with the inner listener, which reads the enabled flags live
     * on every callback.
     */
    public ScaleDetector scaleDetector = new ScaleDetector(new TransformGesture(null));

    /**
     * Turns detector callbacks into TransformState values, measured against the focus and span
     * captured when the gesture began.
     */
    private class TransformGesture extends ScaleDetector.SimpleOnScaleListener {
        public float focusX;
        public float focusY;
        /**
         * Built while focusX and focusY are still zero; onScaleBegin overwrites it with the
         * starting span vector before onScale uses it.
         */
        public Vector2D rotationHelper = new Vector2D(this.focusX, this.focusY);

        public TransformGesture(DummyArg dummyArg) {
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            TransformState transformState = new TransformState(null);
            // Each disabled kind of change gets a neutral value: scale 1, rotation 0, translation
            // 0.
            transformState.scale = TransformTouchListener.this.scalingEnabled ? detector.getScaleFactor() : 1.0f;
            // Rotation is the angle between the span vector at gesture start and the current one.
            transformState.rotation = TransformTouchListener.this.rotationEnabled ? Vector2D.getAngle(this.rotationHelper, detector.currentSpanVector) : 0.0f;
            // Translation is measured from the focus at gesture start, not from the previous
            // event.
            transformState.translateX = TransformTouchListener.this.translationEnabled ? detector.focusX - this.focusX : 0.0f;
            transformState.translateY = TransformTouchListener.this.translationEnabled ? detector.focusY - this.focusY : 0.0f;
            transformState.pivotX = this.focusX;
            transformState.pivotY = this.focusY;
            transformState.minScale = TransformTouchListener.this.minScale;
            transformState.maxScale = TransformTouchListener.this.maxScale;
            TransformTouchListener.this.applyTransform(view, transformState);
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            this.focusX = detector.focusX;
            this.focusY = detector.focusY;
            this.rotationHelper.set(detector.currentSpanVector);
            return true;
        }
    }

    /**
     * Value holder for the inputs of one applyTransform call.
     */
    private class TransformState {
        public float maxScale;
        public float minScale;
        public float pivotX;
        public float pivotY;
        public float rotation;
        public float scale;
        public float translateX;
        public float translateY;

        public TransformState(DummyArg dummyArg) {
        }
    }

    public TransformTouchListener() {
        this.minScale = 0.5f;
        this.maxScale = 10.0f;
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Applies one step in a fixed order: it moves the pivot without a visible jump, then
     * translates, then multiplies and clamps the scale, and finally adds the rotation wrapped into
     * -180 to 180.
     */
    public final void applyTransform(View view, TransformState transformState) {
        float pivotX = transformState.pivotX;
        float pivotY = transformState.pivotY;
        // Moving the pivot alone would shift the view on screen. The local origin is mapped
        // through the matrix before and after the change, and the difference is subtracted from
        // the translation. For example, origin (10, 5) before and (14, 2) after changes
        // translation by (-4, +3).
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] originBefore = {0.0f, 0.0f};
            view.getMatrix().mapPoints(originBefore);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] originAfter = {0.0f, 0.0f};
            view.getMatrix().mapPoints(originAfter);
            view.setTranslationX(view.getTranslationX() - (originAfter[0] - originBefore[0]));
            view.setTranslationY(view.getTranslationY() - (originAfter[1] - originBefore[1]));
        }
        translateView(view, transformState.translateX, transformState.translateY);
        // Scale multiplies the current scaleX and is clamped: 8 × 1.5 = 12 becomes 10, and 0.6 ×
        // 0.5 = 0.3 becomes 0.5. Y copies X, so the aspect ratio stays fixed.
        float max = Math.max(transformState.minScale, Math.min(transformState.maxScale, view.getScaleX() * transformState.scale));
        view.setScaleX(max);
        view.setScaleY(max);
        float rotation = view.getRotation() + transformState.rotation;
        // One wrap is applied, so 170 + 30 = 200 becomes -160.
        if (rotation > 180.0f) {
            rotation -= 360.0f;
        } else if (rotation < -180.0f) {
            rotation += 360.0f;
        }
        view.setRotation(rotation);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch raises the view above its siblings before the event is handled.
        view.bringToFront();
        // The detector sees every event even with translation off, so scaling and rotation keep
        // working.
        this.scaleDetector.onTouchEvent(view, motionEvent);
        if (this.translationEnabled) {
            int action = motionEvent.getAction();
            // ANDing with action leaves the masked action unchanged, since the masked bits are a
            // subset of action.
            switch (motionEvent.getActionMasked() & action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    // On a second finger's down, pointer index 0 becomes active and its position
                    // is recorded again.
                    this.activePointerId = motionEvent.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                    this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    // A lost pointer or a scale in progress skips dragging, leaving two-finger
                    // gestures to the detector.
                    if (pointerIndex != -1) {
                        float x = motionEvent.getX(pointerIndex);
                        float y = motionEvent.getY(pointerIndex);
                        if (!this.scaleDetector.inProgress) {
                            translateView(view, x - this.lastTouchX, y - this.lastTouchY);
                            break;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                // ACTION_OUTSIDE and unlisted actions return early but still consume the event.
                default:
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // Reads from the action's index bits which pointer went up.
                    int upPointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // Only the active pointer's lift matters; index 1 then takes over if index 0
                    // lifted, otherwise index 0.
                    if (motionEvent.getPointerId(upPointerIndex) != this.activePointerId) {
                        return true;
                    }
                    // The active pointer went up: continue with the other one.
                    int newPointerIndex = upPointerIndex == 0 ? 1 : 0;
                    this.lastTouchX = motionEvent.getX(newPointerIndex);
                    this.lastTouchY = motionEvent.getY(newPointerIndex);
                    this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    break;
            }
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Maps the delta through the view's matrix, so a move in the view's scaled, rotated frame
     * becomes the matching parent shift; at scale 2, a 5-pixel local move adds 10 to translation.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] delta = {deltaX, deltaY};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }
}
