package app.editor.ui.gesture;

import android.graphics.PointF;

/**
 * A 2D vector; the span between two fingers for ScaleDetector.
 */
public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    public void set(Vector2D other) {
        set(other.x, other.y);
    }

    /**
     * The signed angle in degrees that turns a onto b, from -180 to 180.
     */
    public static float getAngle(Vector2D a, Vector2D b) {
        return (float) Math.toDegrees(Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y));
    }
}
