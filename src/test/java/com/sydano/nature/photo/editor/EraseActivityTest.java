/*
 * Robolectric tests with native graphics for EraseActivity. They drive its MaskImageView with
 * synthetic touch events and read the outcome from getFinalBitmap. setUp places a 400x200
 * four-colour image in AppPrefs.currentBitmap before the activity is built, then idles the main
 * looper so that layout runs. The tests cover the starting sliders and view size, manual erase
 * with finger offset and radius, auto erase by colour threshold, restore over the map, drag and
 * pinch zoom, undo and redo run behind a progress dialog, and the result codes for save and back.
 */
package com.sydano.nature.photo.editor;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppPrefs;
import app.view.MaskImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    /**
     * The bottom-left quarter; it differs from RED by less than a full channel, so the threshold
     * tests can tell the two apart.
     */
    private static final int DARK_RED = Color.rgb(185, 0, 0);
    private EraseActivity act;
    private MaskImageView iv;

    @Before
    public void setUp() {
        // Red, blue over dark red, dark blue; fitted to 160x80.
        int[] q = {Color.RED, Color.BLUE, DARK_RED, Color.rgb(0, 0, 185)};
        int[] c = new int[400 * 200];
        for (int i = 0; i < c.length; i++) {
            // Pixel i is at x = i % 400 and y = i / 400, and i < 40000 means y < 100. Example: i =
            // 40250 gives (250, 100), which is q[1 + 2], dark blue.
            c[i] = q[(i % 400 < 200 ? 0 : 1) + (i < 40000 ? 0 : 2)];
        }
        AppPrefs.currentBitmap = Bitmap.createBitmap(c, 400, 200, ARGB_8888);
        act = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        iv = act.iv;
    }

    private static boolean touch(View v, int a, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // The zeros fill the time, meta, button, device, edge, source and flag fields, and the two
        // ones are the x and y precision; the dispatch result is returned so a test can check
        // whether the view took the event.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * One move with no steps between, so the stroke is a straight line from the start point to the
     * end point.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        touch(iv, ACTION_DOWN, x0, y0);
        touch(iv, ACTION_MOVE, x1, y1);
        touch(iv, ACTION_UP, x1, y1);
    }

    private int px(int x, int y) {
        return iv.getFinalBitmap().getPixel(x, y);
    }

    private void runTask(View button) throws InterruptedException {
        button.performClick();
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits up to 200 × 20 ms = 4 s for the background work, idling the main looper each time
        // so that the posted results and the dialog dismissal run.
        for (int i = 0; i < 200 && d.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(d.isShowing());
    }

    @Test
    public void fitsImageWithStartingSliders() {
        assertTrue(act.relmain.getWidth() > 0);
        // The image view is half as wide as relmain and keeps the source's 2:1 ratio.
        assertEquals(act.relmain.getWidth() / 2, iv.getWidth());
        assertEquals(iv.getWidth() / 2, iv.getHeight());
        assertEquals(500, act.offsetSeekBar.getProgress());
        assertEquals(200, iv.getOffset());
        assertEquals(18, act.radiusSeekBar.getProgress());
        assertEquals(20, act.thresholdSeekBar.getProgress());
    }

    @Test
    public void manualStrokeClearsPathAboveFinger() {
        act.iv_Manual.performClick();
        act.offsetSeekBar.setProgress(320);
        act.radiusSeekBar.setProgress(0);
        // With radius 0, the asserts expect the cleared line to sit above the finger: the stroke
        // along y=60 clears y=40 but leaves y=55 dark red.
        stroke(20, 60, 60, 60);
        assertEquals(0, px(40, 40));
        assertEquals(DARK_RED, px(40, 55));
        act.offsetSeekBar.setProgress(300);
        act.radiusSeekBar.setProgress(15);
        stroke(100, 40, 140, 40);
        assertEquals(0, px(120, 60));
        // With radius 15, the cleared band reaches at least 20 px from the stroke but stops short
        // of 30 px.
        assertNotEquals(0, px(120, 70));
    }

    @Test
    public void autoTapClearsColoursWithinThreshold() {
        act.iv_Auto.performClick();
        act.offsetSeekBar1.setProgress(340);
        // The asserts expect the colour above the tap to be cleared: tapping the dark red quarter
        // clears red at (10,10) but leaves dark red, even at the tapped point.
        touch(iv, ACTION_DOWN, 20, 60);
        assertEquals(0, px(10, 10));
        assertEquals(DARK_RED, px(20, 60));
        assertNotEquals(0, px(120, 60));
        // Raising the threshold to 70 makes blue and dark blue match, so one tap clears both
        // quarters.
        act.thresholdSeekBar.setProgress(70);
        touch(iv, ACTION_DOWN, 120, 60);
        assertEquals(0, px(120, 20));
        assertEquals(0, px(120, 60));
    }

    @Test
    public void restoreStrokeBringsPixelsBackOverMap() {
        act.iv_Manual.performClick();
        act.offsetSeekBar.setProgress(300);
        stroke(20, 20, 140, 20);
        act.iv_Restore.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.iv_map.getVisibility());
        // The map is drawn at 160x80, the fitted view size.
        Bitmap map = Bitmap.createBitmap(160, 80, ARGB_8888);
        act.iv_map.draw(new Canvas(map));
        // Over the erased stroke the map is partly transparent; a tolerance of 2 allows for
        // rounding.
        assertEquals(110, Color.alpha(map.getPixel(40, 20)), 2);
        stroke(20, 20, 60, 20);
        // Restoring puts back the original red, not a blend.
        assertEquals(Color.RED, px(40, 20));
        act.iv_Auto.performClick();
        assertEquals(View.GONE, act.iv_map.getVisibility());
    }

    @Test
    public void zoomDragsScalesAndRotates() {
        act.iv_Manual.performClick();
        act.iv_Zoom.performClick();
        View rel = act.relmain;
        // In zoom mode the image view declines touches, so they go to relmain.
        assertFalse(touch(iv, ACTION_DOWN, 80, 40));
        float cx = rel.getWidth() / 2f, cy = rel.getHeight() / 2f;
        touch(rel, ACTION_DOWN, cx, cy);
        touch(rel, ACTION_MOVE, cx + 30, cy + 10);
        touch(rel, ACTION_UP, cx + 30, cy + 10);
        // Dragging by (30, 10) moves relmain by 30 in x.
        assertEquals(30f, rel.getTranslationX(), 0.01f);
        touch(rel, ACTION_DOWN, 100, 100);
        // The shifted 1 puts pointer index 1 in the action's index bits. The fingers start 100 px
        // apart horizontally; moving the second to (100, 300) makes them 200 px apart vertically,
        // which means scale 2 and a 90 degree turn.
        touch(rel, ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100);
        touch(rel, ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2f, rel.getScaleX(), 0.01f);
        assertEquals(90f, rel.getRotation(), 0.01f);
    }

    @Test
    public void undoAndRedoLastStroke() throws InterruptedException {
        act.iv_Manual.performClick();
        act.offsetSeekBar.setProgress(300);
        act.radiusSeekBar.setProgress(0);
        stroke(20, 20, 60, 20);
        stroke(20, 60, 60, 60);
        // Undo reverts only the second stroke; the first stays erased.
        runTask(act.image_undo);
        assertEquals(DARK_RED, px(40, 60));
        assertEquals(0, px(40, 20));
        runTask(act.image_redo);
        assertEquals(0, px(40, 60));
    }

    @Test
    public void saveReturnsScaledResultAndBackNone() {
        act.iv_Auto.performClick();
        act.offsetSeekBar1.setProgress(300);
        touch(iv, ACTION_DOWN, 20, 20);
        act.image_save.performClick();
        Bitmap saved = AppPrefs.currentBitmap;
        // The saved bitmap is at source size, not at the 160x80 view size: view (20, 20) maps to
        // source (50, 50) at a factor of 2.5.
        assertEquals(400, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(0, saved.getPixel(50, 50));
        assertEquals(Color.BLUE, saved.getPixel(300, 50));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
        // A second activity is built on AppPrefs.currentBitmap, which now holds the erased result.
        EraseActivity other = Robolectric.buildActivity(EraseActivity.class).setup().get();
        other.image_back.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
