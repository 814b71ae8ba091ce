/*
 * Lets the user trace one closed outline over the shared bitmap with a finger, then cuts out what
 * lies inside it. CropView records the stroke as a Path in view coordinates and sets closed on
 * finger-up. The done button refuses until then; after that it shows a progress dialog and posts
 * FreeCropFinishRunnable to the main looper. The static helpers expose the source, view and
 * dialog, map the outline back to bitmap pixels to mask the bitmap (cropImage), and trim the
 * transparent margin (finalizeCrop). Reset clears the path and lets drawing start again.
 */
package com.sydano.nature.photo.editor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPrefs;
import app.editor.ui.FreeCropFinishRunnable;

/**
 * Shows AppPrefs.currentBitmap; the user draws a closed outline round the subject, and done cuts it out.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {
    public CropView imageView;
    public Bitmap source;
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freecrop);
        source = AppPrefs.currentBitmap;
        imageView = (CropView) findViewById(R.id.cropView);
        imageView.setImageBitmap(source);
        findViewById(R.id.txtDone).setOnClickListener(this);
        findViewById(R.id.txtReset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtReset) {
            resetCrop(this);
        } else if (!imageView.closed) {
            Toast.makeText(this, "Draw round the subject first", Toast.LENGTH_SHORT).show();
        } else {
            // Posted, so the progress dialog shows before the crop runs.
            dialog = ProgressDialog.show(this, "", "Cropping...", true);
            new Handler(Looper.getMainLooper()).post(new FreeCropFinishRunnable(this));
        }
    }

    public static Bitmap getSourceImage(FreeCropActivity activity) {
        return activity.source;
    }

    public static ImageView getImageView(FreeCropActivity activity) {
        return activity.imageView;
    }

    public static Dialog getDialog(FreeCropActivity activity) {
        return activity.dialog;
    }

    /**
     * Clearing closed lets CropView.onTouchEvent take strokes again, and invalidate removes the
     * red outline from the screen.
     */
    public static void resetCrop(FreeCropActivity activity) {
        activity.imageView.path.reset();
        activity.imageView.closed = false;
        activity.imageView.invalidate();
    }

    /**
     * Keeps what lies inside the outline, the rest transparent; same size as bitmap. The outline is
     * drawn in view coordinates, so it is mapped back through the inverse of the image matrix.
     */
    public static Bitmap cropImage(FreeCropActivity activity, Bitmap bitmap) {
        Matrix inverse = new Matrix();
        activity.imageView.getImageMatrix().invert(inverse);
        Path outline = new Path();
        // Example: if the image matrix scales by 0.4 with no offset, the inverse scales by 2.5, so
        // the view point (80, 40) becomes the bitmap point (200, 100).
        activity.imageView.path.transform(inverse, outline);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The default paint fills with opaque black, so the filled outline becomes an alpha mask
        // in the blank result.
        canvas.drawPath(outline, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows through the filled outline and everything outside stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Trims bitmap to the bounds of its non-transparent pixels (the outline); returns it as is when
     * all of it is transparent.
     */
    public static Bitmap finalizeCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // One int per pixel: a 400x200 bitmap needs 80000 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The bounds start inverted so that the first visible pixel sets all four; right stays -1
        // only when no pixel has alpha.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Bounds are inclusive, hence the +1. Example: visible pixels in columns 10 to 19 and rows
        // 5 to 7 give a 10x3 crop starting at (10, 5).
        return right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Shows the picture and records the outline the finger draws over it (down, moves, up closes it).
     */
    public static class CropView extends ImageView {
        /**
         * The outline is kept in view coordinates; resetCrop in the activity clears it.
         */
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public boolean closed;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(Color.RED);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A closed outline stays until reset.
            if (closed) {
                // Returning false leaves the event unconsumed while a finished outline is shown.
                return false;
            }
            float x = event.getX(), y = event.getY();
            // Only the first pointer's x and y are read.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch throws away any earlier partial stroke, so the outline is
                    // always a single stroke.
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    // close() adds a straight edge back to the starting point, so the region is
                    // closed even if the finger lifts far from where it began.
                    path.close();
                    closed = true;
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The outline is drawn after the image so that it appears on top.
            canvas.drawPath(path, paint);
        }
    }
}
