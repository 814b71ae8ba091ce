/*
 * Draws one bitmap through a matrix and changes that matrix from touches. The first layout or draw
 * centres the bitmap and shrinks it to fit. After that, a drag inside the bitmap moves it. In edit
 * mode, a drag on the bottom-right handle scales and rotates it about its centre, and a tap on the
 * top-left handle calls onDelete. Handle positions come from mapping the bitmap's corners through
 * the current matrix, so drawing and hit tests follow every transform.
 */
package app.editor.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap (a sticker or rendered text) through a matrix; the user moves it, and in edit
 * mode deletes it (top-left control) or scales and rotates it (bottom-right control).
 */
public class StickerView extends View {

    /**
     * Callbacks to the owner; each call is skipped while no listener is set.
     */
    public interface OperationListener {
        void onDelete();

        void onEdit(StickerView stickerView);

        void onMoveToTop(StickerView stickerView);
    }

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener listener;
    private boolean inEdit;
    /**
     * False until the matrix has been fitted to the view; setBitmap clears it so a new bitmap is
     * fitted again.
     */
    private boolean placed;
    // 0 no drag, 1 move, 2 scale and rotate
    private int mode;
    private float lastX, lastY;
    /**
     * Handle radius of 12 dp in pixels, for example 36 px at density 3; the hit area is 1.5 times
     * this.
     */
    private final float radius = 12 * getResources().getDisplayMetrics().density;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the bitmap once the view has a size, shrunk to fit if it is larger. */
    private void place() {
        // Waits until the view has a width, which is why both onSizeChanged and onDraw call this.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // Only shrinks, never enlarges. Example: a 2160 x 1000 bitmap in a 1080 x 1920 view gives
        // min(1, min(0.5, 1.92)) = 0.5, so it becomes 1080 x 500 and is shifted by (0, 710).
        float s = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        placed = true;
    }

    /** The four corners (clockwise from top-left) and the centre of the bitmap on screen. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // x,y pairs at indices 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left and
        // 8-9 centre; mapPoints rewrites them in place as view pixels.
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        float r = radius;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(r / 5);
        // Joins each corner to the next; the modulo wraps the bottom-left back to the top-left,
        // which closes the outline.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], r, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], r, paint);
        paint.setColor(Color.WHITE);
        float d = r / 2;
        // Two crossing lines draw an X in the red delete handle; the blue scale handle gets a ring
        // instead.
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, paint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(p[4], p[5], d, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The delete handle is tested before the scale handle and the body, so a touch
                // there deletes and starts no drag.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) <= radius * 1.5) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - p[4], y - p[5]) <= radius * 1.5) {
                    mode = 2;
                } else if (inside(x, y)) {
                    if (listener != null) {
                        // onEdit fires only when the view is not already in edit mode; onMoveToTop
                        // fires on every touch of the body.
                        if (!inEdit) {
                            listener.onEdit(this);
                        }
                        listener.onMoveToTop(this);
                    }
                    mode = 1;
                } else {
                    // Returning false lets a touch outside the sticker reach the views beneath it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    float[] c = corners();
                    float cx = c[8], cy = c[9];
                    // The scale is the finger's distance from the centre now over its distance
                    // before. It is skipped when the previous distance is 1 px or less, so the
                    // ratio cannot blow up. Example: centre (0, 0), last point (100, 0), new point
                    // (0, 150) gives a scale of 1.5 and a turn of 90 degrees.
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    if (before > 1) {
                        float s = (float) (Math.hypot(x - cx, y - cy) / before);
                        matrix.postScale(s, s, cx, cy);
                    }
                    // A move across the left side of the centre makes the difference jump by about
                    // 360 degrees, which still rotates to the same place.
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
            default:
                break;
        }
        // Stored on every event, including the down, so the first move measures from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Whether the screen point lies on the transformed bitmap. */
    private boolean inside(float x, float y) {
        // Maps the screen point back into bitmap pixels; points on the edges count as inside.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] q = {x, y};
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight();
    }
}
