/*
 * Erases parts of a bitmap by touch and can paint them back. setImageBitmap keeps an immutable
 * copy as the original and edits a mutable copy, which getFinalBitmap returns. Each touch-down
 * saves a copy of the working bitmap for undo and empties redo. Manual mode then clears along the
 * path, restore copies the original's pixels along it, and auto clears colours close to the tapped
 * one. Touches are scaled from view to bitmap pixels and shifted up by offset, and a red ring
 * marks the brush.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The eraser view of EraseActivity. It shows a working copy of a bitmap and keeps the original.
 * Modes: 0 none, 1 manual (a stroke erases), 2 auto (a tap erases every pixel near the touched
 * colour), 4 restore (a stroke paints the original back), 5 map layer (the original, half
 * transparent). Touches act offset pixels above the finger. Each stroke can be undone and redone.
 */
public class MaskImageView extends View {
    private Bitmap original;
    private Bitmap bitmap;
    private int mode;
    private boolean touchEnabled = true;
    /**
     * Distance in view pixels between the finger and the point that is edited.
     */
    private int offset;
    /**
     * Brush radius in view pixels; it is converted to bitmap pixels when the stroke is drawn.
     */
    private int radius = 10;
    /**
     * Largest difference in any one channel, on the 0-255 scale, that auto mode still erases.
     */
    private int threshold = 10;
    /**
     * Each entry is a full bitmap from before one stroke; undo and redo move the current bitmap
     * between the two lists.
     */
    private ArrayList<Bitmap> undoList = new ArrayList<>();
    private ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private boolean touching;
    private float touchX, touchY;

    public MaskImageView(Context context) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3f);
        markerPaint.setColor(Color.RED);
        mapPaint.setAlpha(110);
    }

    /** Keeps bm as the original and edits a mutable copy of it. */
    public void setImageBitmap(Bitmap bm) {
        // Both are ARGB_8888 copies, so bm itself is never changed, and each new image starts with
        // an empty history.
        original = bm.copy(Bitmap.Config.ARGB_8888, false);
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        undoList.clear();
        redoList.clear();
        // The measured size depends on the bitmap, so a new bitmap needs a new layout.
        requestLayout();
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Undo: brings back the bitmap from before the last stroke. */
    public void undo() {
        if (!undoList.isEmpty()) {
            redoList.add(bitmap);
            bitmap = undoList.remove(undoList.size() - 1);
            invalidate();
        }
    }

    /** Redo: takes the last undone stroke again. */
    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.add(bitmap);
            bitmap = redoList.remove(redoList.size() - 1);
            invalidate();
        }
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Asks for the bitmap's own pixel size, cut down to whatever the parent's spec allows.
            setMeasuredDimension(resolveSize(bitmap.getWidth(), widthMeasureSpec),
                    resolveSize(bitmap.getHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        dst.set(0, 0, getWidth(), getHeight());
        // Map layer mode shows the original at alpha 110 of 255 instead of the working bitmap,
        // stretched over the view the same way.
        canvas.drawBitmap(mode == 5 ? original : bitmap, null, dst, mode == 5 ? mapPaint : null);
        if (touching) {
            // The ring sits offset pixels above the finger and has the brush radius; the small
            // circle marks the finger itself.
            canvas.drawCircle(touchX, touchY - offset, radius, markerPaint);
            canvas.drawCircle(touchX, touchY, 6f, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only modes 1, 2 and 4 take touches; in any other mode, or while touch is disabled, the
        // event is left to other views.
        if (!touchEnabled || bitmap == null || getWidth() == 0 || (mode != 1 && mode != 2 && mode != 4)) {
            return false;
        }
        // View to bitmap pixels; the touch point sits offset pixels above the finger.
        float scale = bitmap.getWidth() / (float) getWidth();
        float x = event.getX() * scale;
        float y = (event.getY() - offset) * scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The copy is taken before any change, including an auto tap that ends up erasing
            // nothing.
            undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            redoList.clear();
            if (mode == 2) {
                autoErase((int) x, (int) y);
                invalidate();
                return true;
            }
            // CLEAR makes the stroked pixels transparent. SRC with a shader of the original writes
            // the original's pixels there, which lines up because both bitmaps are the same size.
            strokePaint.setXfermode(new PorterDuffXfermode(mode == 1 ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
            strokePaint.setShader(mode == 1 ? null
                    : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            path.reset();
            path.moveTo(x, y);
            touching = true;
        } else if (mode == 2) {
            // Auto mode acts once per tap, so moves and lifts are consumed without drawing.
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        // The whole path since touch-down is drawn again on every event. Repainting old segments
        // gives the same pixels, so only the new segment changes anything. A lift still adds its
        // last segment.
        path.lineTo(x, y);
        // Example: a radius of 10 at scale 2 gives a 40 px stroke, which covers 20 view pixels on
        // screen, the same size as the ring.
        strokePaint.setStrokeWidth(2f * radius * scale);
        new Canvas(bitmap).drawPath(path, strokePaint);
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    /** Clears every pixel whose red, green and blue each lie within threshold of the pixel at x, y. */
    private void autoErase(int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A tap outside the bitmap, or on a pixel that is already transparent, erases nothing.
        if (x < 0 || y < 0 || x >= w || y >= h || Color.alpha(bitmap.getPixel(x, y)) == 0) {
            return;
        }
        int c = bitmap.getPixel(x, y);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Takes the largest of the three channel differences; alpha is not compared. Example:
            // with tapped colour (200, 100, 50) and a threshold of 10, pixel (205, 92, 50) gives 8
            // and is cleared, while (215, 100, 50) gives 15 and stays.
            int d = Math.max(Math.abs(Color.red(p) - Color.red(c)),
                    Math.max(Math.abs(Color.green(p) - Color.green(c)), Math.abs(Color.blue(p) - Color.blue(c))));
            if (d <= threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
