/*
 * Robolectric tests for the NaturePhotoEditor activity, covering sticker layers, touch editing
 * (delete, drag, corner scale and rotate) and the text dialog's font, size, style, gradient and
 * done controls. setUp puts a bitmap in AppPrefs.currentBitmap, starts the visible activity and
 * records the image layout's centre (cx, cy) and h, half the width of the sticker3 bitmap. The
 * touch tests treat a newly placed sticker as a square of side 2h centred at (cx, cy), so its
 * delete control sits just past the top-left corner and its scale corner at (cx+h, cy+h). Clicks
 * post work to the paused main looper, so idle() must run before results are read.
 */
package com.sydano.nature.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AppPrefs;
import app.fonts.GradientFactory;
import com.sydano.nature.photo.editor.NaturePhotoEditor.TextDialog;
import app.editor.ui.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap decoding and text measuring, which the offsets built from
 * h and the font width comparison depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    private NaturePhotoEditor editor;
    private float cx, cy, h;

    @Before
    public void setUp() {
        // Set before buildActivity, so the 60x60 bitmap is already in place when setup() runs
        // onCreate.
        AppPrefs.currentBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(NaturePhotoEditor.class).setup().visible().get();
        // Views have no size until layout runs, so without this getWidth() could return 0 and
        // every offset would be wrong.
        idle();
        cx = editor.innerImagesLayout.getWidth() / 2f;
        cy = editor.innerImagesLayout.getHeight() / 2f;
        h = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker3).getWidth() / 2f;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The sticker list's view holders exist only after the idle that follows opening the panel;
     * before that, findViewHolderForAdapterPosition can return null.
     */
    private StickerView tapSticker(int position) {
        editor.findViewById(R.id.tv_sticker).performClick();
        idle();
        editor.list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return editor.currentSticker;
    }

    /**
     * Sends one pointer's DOWN, MOVE and UP to the image layout. The result is whether DOWN was
     * consumed, which the tests read as "something was hit".
     */
    private boolean drag(float x0, float y0, float x1, float y1) {
        View v = editor.innerImagesLayout;
        boolean hit = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
        return hit;
    }

    /**
     * A tap is a zero-length drag, so a hit on a control still triggers that control's action.
     */
    private boolean hits(float x, float y) {
        return drag(x, y, x, y);
    }

    private TextView preview() {
        return NaturePhotoEditor.getTextPreview(editor);
    }

    private TextDialog openText(String text) {
        editor.findViewById(R.id.tv_text).performClick();
        TextDialog d = (TextDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_text)).setText(text);
        idle();
        return d;
    }

    @Test
    public void stickerTapAddsLayerInEditThatDeleteControlRemoves() {
        StickerView sv = tapSticker(2);
        assertEquals(6, editor.list.getAdapter().getItemCount());
        assertSame(sv, editor.innerImagesLayout.getChildAt(0));
        assertEquals(1, NaturePhotoEditor.getStickers(editor).size());
        // (cx-h-3, cy-h-3) is 3 px beyond the top-left corner, where the delete control is.
        assertTrue(hits(cx - h - 3, cy - h - 3));
        assertEquals(0, editor.innerImagesLayout.getChildCount());
        assertTrue(NaturePhotoEditor.getStickers(editor).isEmpty());
    }

    @Test
    public void dragMovesSticker() {
        tapSticker(2);
        // The sticker spans cx-h to cx+h. After the 2h drag it spans cx+h to cx+3h, so cx-h/2
        // misses and cx+2.5h hits.
        assertTrue(hits(cx - h / 2, cy));
        assertTrue(drag(cx, cy, cx + 2 * h, cy));
        assertFalse(hits(cx - h / 2, cy));
        assertTrue(hits(cx + 2.5f * h, cy));
    }

    @Test
    public void cornerControlScalesAndRotates() {
        tapSticker(2);
        // The corner starts √2·h from the centre and ends 1.5·√2·h away, giving scale 1.5. Rotated
        // 45°, a vertex lies on the x axis at about cx+2.12h, so cx+1.9h hits. The point (cx+1.3h,
        // cy+1.3h) is 1.84h along an edge normal, beyond the 1.5h half side, so it still misses.
        assertFalse(hits(cx + 1.3f * h, cy + 1.3f * h));
        // corner to 1.5 times its distance, turned 45 degrees clockwise
        assertTrue(drag(cx + h, cy + h, cx, cy + 1.5f * (float) Math.sqrt(2) * h));
        assertTrue(hits(cx + 1.9f * h, cy));
        assertFalse(hits(cx + 1.3f * h, cy + 1.3f * h));
    }

    @Test
    public void touchOnOtherStickerTakesEditAndTop() {
        StickerView a = tapSticker(2);
        tapSticker(0);
        // Sticker 0 is on top, so this drag moves it off the centre and leaves the first sticker
        // there.
        drag(cx, cy, cx + 2 * h, cy);
        assertTrue(hits(cx, cy));
        assertSame(a, editor.currentSticker);
        assertSame(a, NaturePhotoEditor.getStickers(editor).get(1));
        // This is 3 px past the moved sticker's top-left corner, where its delete control sat
        // while it was in edit.
        assertFalse(hits(cx + h + 3, cy - h - 3));
    }

    @Test
    public void fontSpinnerChangesTypeface() {
        Spinner spinner = (Spinner) openText("Abc").findViewById(R.id.sp_font);
        float sans = preview().getPaint().measureText("Abc");
        spinner.setSelection(2);
        idle();
        // The 0.5 px tolerance requires a clear width change, not rounding noise.
        assertNotEquals(sans, preview().getPaint().measureText("Abc"), 0.5f);
        assertEquals(11, spinner.getAdapter().getCount());
    }

    @Test
    public void sizeBarSetsSizeOnlyAbove20() {
        SeekBar bar = (SeekBar) openText("Hi").findViewById(R.id.sb_size);
        bar.setProgress(50);
        assertEquals(50f, preview().getTextSize(), 0.01f);
        // 15 is below the threshold, so the size stays at 50.
        bar.setProgress(15);
        assertEquals(50f, preview().getTextSize(), 0.01f);
    }

    @Test
    public void styleRadiosSetMaskFilter() {
        TextDialog d = openText("Hi");
        d.findViewById(R.id.rb_emboss).performClick();
        // The cast fails if emboss set no EmbossMaskFilter. Deboss must then set a different
        // instance.
        EmbossMaskFilter emboss = (EmbossMaskFilter) preview().getPaint().getMaskFilter();
        d.findViewById(R.id.rb_deboss).performClick();
        assertTrue(preview().getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        assertNotSame(emboss, preview().getPaint().getMaskFilter());
        d.findViewById(R.id.rb_normal).performClick();
        assertNull(preview().getPaint().getMaskFilter());
    }

    @Test
    public void randomButtonGivesGradient() {
        TextDialog d = openText("Hi");
        d.findViewById(R.id.btn_random).performClick();
        String kind = preview().getPaint().getShader().getClass().getSimpleName();
        assertTrue(kind.matches("(Linear|Radial|Sweep)Gradient"));
        // The radial radius is never 0, even on a 1-pixel preview.
        assertNotNull(new GradientFactory(editor, new Point(1, 1)).radialGradient());
    }

    @Test
    public void typedTextDoneAddsLayerThatSwitchesEditAndDeletes() {
        TextDialog d = openText("Hi");
        assertEquals("Hi", editor.textValue);
        assertEquals("Hi", preview().getText().toString());
        // Half the preview's size stands in for the text layer's half extents when locating its
        // delete control.
        float w = preview().getWidth() / 2f, t = preview().getHeight() / 2f;
        d.findViewById(R.id.btn_done).performClick();
        idle();
        assertFalse(d.isShowing());
        assertSame(editor.currentSticker, editor.innerImagesLayout.getChildAt(0));
        // Clicking the background takes the layer out of edit, so its delete control misses until
        // the centre tap selects it again.
        editor.background.performClick();
        assertFalse(hits(cx - w - 3, cy - t - 3));
        assertTrue(hits(cx, cy));
        assertTrue(hits(cx - w - 3, cy - t - 3));
        assertEquals(0, editor.innerImagesLayout.getChildCount());
    }

    @Test
    public void emptyTextIsRefused() {
        // Whitespace-only text counts as empty and keeps the dialog open.
        TextDialog d = openText("  ");
        d.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, editor.innerImagesLayout.getChildCount());
    }
}
