/*
 * Tests the free-crop screen under Robolectric. setUp puts a 100x100 solid blue picture in
 * AppPrefs.currentBitmap, builds the activity and maps a diamond outline from picture coordinates
 * into view coordinates with the crop view's image matrix. drag() feeds those mapped points to the
 * view as one closed touch stroke. pixelOnOutline() renders the view and reads one pixel on the
 * diamond's first edge, so blue means no line is drawn there and red means the outline is drawn.
 * The tests cover drawing the outline, cutting it out with Done and opening the editor, and Reset
 * clearing the outline so that Done needs a new one.
 */
package com.sydano.nature.photo.editor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import app.ads.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {
    private FreeCropActivity activity;
    private FreeCropActivity.CropView view;
    /**
     * Diamond corners as x,y pairs in picture pixels: top (50,10), right (90,50), bottom (50,90),
     * left (10,50). Its bounding box is 80x80, which is the cut size the Done test expects. setUp
     * overwrites the array in place with view coordinates.
     */
    private final float[] outline = {50, 10, 90, 50, 50, 90, 10, 50};

    @Before
    public void setUp() {
        // The bitmap has to be set before buildActivity, because the crop view shows this same
        // bitmap, as showsPictureAndDrawsOutline asserts with assertSame.
        AppPrefs.currentBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AppPrefs.currentBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // Idling runs posted layout work, so the view has its size and image matrix before the
        // points are mapped.
        shadowOf(getMainLooper()).idle();
        view = activity.findViewById(R.id.cropView);
        // mapPoints rewrites outline in place. JUnit makes a new test instance per test, so each
        // test maps the picture coordinates exactly once.
        view.getImageMatrix().mapPoints(outline);
    }

    private void drag() {
        for (int i = 0; i < 5; i++) {
            // At i=0 the action is DOWN at the top corner, and i=1..3 are MOVEs through the right,
            // bottom and left corners. At i=4 the action is UP back at the top corner, because 4 %
            // 4 is 0, and that closes the loop.
            int action = i == 0 ? ACTION_DOWN : i == 4 ? ACTION_UP : ACTION_MOVE;
            view.dispatchTouchEvent(obtain(0, 0, action, outline[i % 4 * 2], outline[i % 4 * 2 + 1], 0));
        }
    }

    private int pixelOnOutline() {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // This is the midpoint of the top and right corners, (70,30) in picture pixels before
        // mapping, which lies on the first drawn edge and over the blue image.
        return screen.getPixel((int) (outline[0] + outline[2]) / 2, (int) (outline[1] + outline[3]) / 2);
    }

    @Test
    public void showsPictureAndDrawsOutline() {
        assertSame(AppPrefs.currentBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals(Color.BLUE, pixelOnOutline());
        drag();
        assertEquals(Color.RED, pixelOnOutline());
    }

    @Test
    public void doneCutsOutlineAndOpensEditor() {
        drag();
        activity.findViewById(R.id.txtDone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog is already showing right after the click, and idling the main looper
        // lets the cut finish and dismiss it.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Bitmap cut = AppPrefs.currentBitmap;
        // A tolerance of 1 allows for rounding when the corners are mapped to view coordinates and
        // back.
        assertEquals(80, cut.getWidth(), 1);
        assertEquals(80, cut.getHeight(), 1);
        assertEquals(Color.BLUE, cut.getPixel(40, 40));
        // Point (40,40) is the centre of the 80x80 cut. Corner (1,1) lies outside the diamond, so
        // the cut must leave it transparent.
        assertEquals(Color.TRANSPARENT, cut.getPixel(1, 1));
        assertEquals(NaturePhotoEditor.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetClearsOutlineAndDoneNeedsOne() {
        drag();
        activity.findViewById(R.id.txtReset).performClick();
        assertEquals(Color.BLUE, pixelOnOutline());
        activity.findViewById(R.id.txtDone).performClick();
        // With no outline, Done only shows the toast: no progress dialog appears and no activity
        // starts.
        assertEquals("Draw round the subject first", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        drag();
        assertEquals(Color.RED, pixelOnOutline());
    }
}
