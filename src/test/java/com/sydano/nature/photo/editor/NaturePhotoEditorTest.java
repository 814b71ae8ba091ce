/*
 * Tests the main editor screen. setUp resets the static backgroundIndex and currentFilter, puts a
 * 60x60 bitmap of solid ICON in AppPrefs.currentBitmap, builds the activity and idles. The helpers
 * render views to bitmaps (snap, mid), build touch events with several pointers, and read rows and
 * their highlight colour from editor.list. That one list shows the frames and, after the effect
 * tab is tapped, the effects. The tests drag and pinch the cutout, pick a background and a filter,
 * round-trip through the erase screen, save a PNG and go on to sharing, tap empty space to take a
 * sticker out of edit mode, and confirm before leaving.
 */
package com.sydano.nature.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ads.AppPrefs;
import com.sydano.nature.photo.editor.SplashExit.activity.ShareActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NaturePhotoEditorTest {
    /**
     * This is the cutout's colour, so a centre pixel equal to ICON means the cutout is shown
     * unfiltered.
     */
    private static final int ICON = 0xFF3366CC;
    private NaturePhotoEditor editor;

    @Before
    public void setUp() {
        // These statics outlive any single activity, so they are reset before each build to keep
        // tests independent.
        NaturePhotoEditor.backgroundIndex = 0;
        NaturePhotoEditor.currentFilter = 0;
        AppPrefs.currentBitmap = solid(ICON);
        editor = Robolectric.buildActivity(NaturePhotoEditor.class).setup().get();
        idle();
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static Bitmap snap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int mid(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Builds one pointer per x,y pair, with pointer ids 0..n-1. For example, touch(ACTION_MOVE,
     * 10, 30, 50, 30) has two pointers at (10,30) and (50,30). The trailing arguments give
     * metaState 0, precision 1 on each axis and zero device, edge flags, source and flags.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        int[] ids = new int[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, ids, pc, 0, 1, 1, 0, 0, 0, 0);
    }

    private Intent started() {
        return shadowOf(editor).getNextStartedActivity();
    }

    private View item(int position) {
        // The caller must have idled after the list changed, or the view holder may not exist yet.
        return editor.list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int highlight(int position) {
        // A selected row has a background color of 0xFFF5F5F5, and unselected rows read 0.
        return ((ColorDrawable) item(position).getBackground()).getColor();
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void cutoutOverBackgroundDragsAndPinches() {
        Bitmap pic = snap(editor.picture);
        // The centre shows the cutout, and corner (1,1) shows the default background around it.
        assertEquals(ICON, mid(pic));
        assertEquals(0xFF81D4FA, pic.getPixel(1, 1));
        View cut = editor.cutout;
        cut.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        cut.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        // DOWN at (10,10) and MOVE to (40,30) shift the cutout by (30,20), so its translation
        // equals the finger's travel.
        assertEquals(30f, cut.getTranslationX(), 0.01f);
        assertEquals(20f, cut.getTranslationY(), 0.01f);
        cut.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 30));
        // Pointer index 1 goes in bits 8 and up of the action, which adds a second finger at
        // (40,30), 20 px from the first.
        cut.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 20, 30, 40, 30));
        cut.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 30, 50, 30));
        // The fingers spread from 20 px apart to 40 px apart (10 to 50), so the scale doubles to
        // 2.
        assertEquals(2f, cut.getScaleX(), 0.01f);
    }

    @Test
    public void frameTapSetsAndHighlightsBackground() {
        assertEquals(6, editor.list.getAdapter().getItemCount());
        item(2).performClick();
        idle();
        assertEquals(2, NaturePhotoEditor.backgroundIndex);
        assertEquals(0xFFFFCC80, snap(editor.background).getPixel(1, 1));
        assertEquals(0xFFF5F5F5, highlight(2));
        // Selecting row 2 removes the highlight from row 0, which was the selection before.
        assertEquals(0, highlight(0));
    }

    @Test
    public void effectTapFiltersCutout() {
        editor.findViewById(R.id.tv_effect).performClick();
        idle();
        // Tapping the effect tab swaps the same list over to 23 effect rows.
        assertEquals(23, editor.list.getAdapter().getItemCount());
        item(3).findViewById(R.id.iv_effectitem).performClick();
        idle();
        assertEquals(3, NaturePhotoEditor.currentFilter);
        assertEquals(0xFFCC9933, mid(snap(editor.cutout)));
        assertEquals(0xFFF5F5F5, highlight(3));
        item(0).findViewById(R.id.iv_effectitem).performClick();
        // Row 0 brings back the unfiltered ICON colour.
        assertEquals(ICON, mid(snap(editor.cutout)));
    }

    @Test
    public void eraseTakesOnlyAnOkResult() {
        Bitmap cut = AppPrefs.currentBitmap;
        // The CANCELED result comes first, then OK. On the second pass, assertSame checks that the
        // red bitmap set before the canceled result was not taken up, since the erase screen still
        // receives the original cut. Only the OK result puts red into the cutout.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            editor.findViewById(R.id.tv_erase).performClick();
            Intent started = started();
            assertEquals(EraseActivity.class.getName(), started.getComponent().getClassName());
            assertSame(cut, AppPrefs.currentBitmap);
            AppPrefs.currentBitmap = solid(0xFFFF0000);
            shadowOf(editor).receiveResult(started, result, null);
        }
        assertEquals(0xFFFF0000, mid(snap(editor.cutout)));
    }

    @Test
    public void saveWritesPngThenProgressOpensShare() {
        editor.findViewById(R.id.tv_save).performClick();
        // savedImagePath is filled synchronously during the click.
        File file = new File(AppPrefs.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Nature Photo Editor"), file.getParentFile());
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The saved PNG holds the composed picture: the cutout at the centre over the background
        // at the corner.
        assertEquals(ICON, mid(png));
        assertEquals(0xFF81D4FA, png.getPixel(1, 1));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Five seconds of main-looper time let the progress reach 100%, close the dialog and start
        // the share screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("100%", ((TextView) d.findViewById(R.id.tv_percent)).getText().toString());
        assertFalse(d.isShowing());
        assertEquals(ShareActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void emptyAreaTapTakesStickerOutOfEdit() {
        // This adds a sticker through the selection callback; idling lets it lay out before the
        // snapshot.
        editor.onStickerSelected(null, 0, false);
        idle();
        Bitmap inEdit = snap(editor.innerImagesLayout);
        // The tap at (2,2) is near the picture's corner, away from the sticker.
        editor.picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
        editor.picture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
        idle();
        assertFalse(inEdit.sameAs(snap(editor.innerImagesLayout)));
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        editor.onBackPressed();
        // -2 is the negative button and -1 the positive one; only the positive answer finishes the
        // editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick();
        idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
