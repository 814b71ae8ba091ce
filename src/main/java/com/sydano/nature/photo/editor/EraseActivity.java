/*
 * Runs a picture-erasing screen where a MaskImageView holds the image and a toolbar switches it
 * between manual, auto, restore and zoom tools, handing the final picture back through
 * AppPrefs.currentBitmap. onCreate binds views and listeners, then posts an EraseLoader on the
 * container so it runs after onCreate returns. fitBitmap reads the container's laid-out size, so
 * it can only work once layout has happened; it rebuilds the two mask views and stacks them in the
 * container. onClick keeps at most one tool highlighted and one slider panel open, while undo and
 * redo run on new threads behind a modal progress dialog.
 */
package com.sydano.nature.photo.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.EraseLoader;
import app.editor.ui.EraseOffsetListener;
import app.editor.ui.EraseProgressTask;
import app.editor.ui.EraseProgressTaskAlt;
import app.editor.ui.EraseRadiusListener;
import app.editor.ui.EraseThresholdListener;
import app.editor.ui.TransformTouchListener;
import app.ads.AppPrefs;
import app.view.MaskImageView;

public class EraseActivity
        extends AppCompatActivity implements View.OnClickListener {

    /**
     * Auto, manual, restore and zoom icons are tinted to mark the active tool; back, save, redo
     * and undo are only click targets.
     */
    public ImageView image_auto;
    public ImageView image_back;
    public ImageView image_manual;
    public ImageView image_redo;
    public ImageView image_restore;
    public ImageView image_undo;
    public ImageView image_zoom;
    public ImageView image_save;

    /**
     * Tool buttons and the two slider panels; every tool case in onClick hides both panels before
     * opening its own, so at most one shows.
     */
    public LinearLayout iv_Manual, iv_Auto, iv_Zoom, iv_Restore, lay_threshold_seek, lay_offset_seek;

    public TextView tt_manual, ttauto, ttzoom, ttrestore;

    /**
     * iv is the mask view the tools act on; iv_map gets the same scaled bitmap, sits beneath iv
     * and is made visible only by the restore tool. Both are null until fitBitmap runs.
     */
    public MaskImageView iv, iv_map;

    /**
     * offsetSeekBar and offsetSeekBar1 share one EraseOffsetListener; auto mode updates
     * offsetSeekBar1, while manual and restore update offsetSeekBar.
     */
    public SeekBar offsetSeekBar, radiusSeekBar, thresholdSeekBar, offsetSeekBar1;

    /**
     * Holds the two mask views; its size drives fitBitmap, and the zoom tool attaches a touch
     * listener to it.
     */
    public RelativeLayout relmain;

    /**
     * Returns null until fitBitmap has created the view.
     */
    public static MaskImageView getEditView(EraseActivity erase) {
        return erase.iv;
    }

    /**
     * Makes the longer side equal desireHeight, keeping the aspect ratio. With 400, an 800x400
     * image has ratio 2 and becomes 400x200, a 400x800 image becomes 200x400, and a square counts
     * as tall and becomes 400x400.
     */
    public Bitmap scaleBitmap(Bitmap bm, int desireHeight) {
        int rwidth = bm.getWidth();
        int rheight = bm.getHeight();
        float ratio = (float) rwidth / rheight;

        int nheight = desireHeight;				//initially, consider image is tall
        int nwidth = (int) (nheight * ratio);
        if(ratio>1){	//if image is wide then nwidth>nheight
            nwidth = desireHeight;			//so, instead consider image is wide
            nheight = (int) (nwidth / ratio);
        }

        // true turns on bilinear filtering, unlike the unfiltered scale in fitBitmap.
        return  Bitmap.createScaledBitmap(bm, nwidth, nheight, true);
    }

    /**
     * Rebuilds views, so callers must be on the UI thread.
     */
    public static void showBitmap(EraseActivity activity, Bitmap bitmap) {
        activity.fitBitmap(bitmap);
    }

    // Fits the bitmap into half of the container size, keeping its aspect ratio
    public final void fitBitmap(Bitmap bitmap) {
        // New mask views replace any from an earlier call, so state held by the old views is
        // dropped with them.
        this.iv = new MaskImageView(this);
        this.iv_map = new MaskImageView(this);

        MaskImageView imageView = this.iv;
        // The int is halved before the float cast, so an odd width of 1081 gives 540. Before
        // layout both sizes are 0, and a zero target makes createScaledBitmap throw.
        float targetWidth = (float)(this.relmain.getWidth() / 2);
        float targetHeight = (float)(this.relmain.getHeight() / 2);
        float bitmapWidth = (float)bitmap.getWidth();
        float bitmapHeight = (float)bitmap.getHeight();
        Log.i("testings",targetWidth+"  "+targetHeight+"  and  "+bitmapWidth+"  "+bitmapHeight);

        // widthRatio is width over height and heightRatio is its inverse, so targetWidth *
        // heightRatio is the height that keeps the shape at that width.
        float widthRatio = bitmapWidth / bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;
        // Scales down a bitmap larger than the target while keeping its shape. For example, a
        // 500x400 target and a 1000x500 bitmap give scaledHeight 250, which fits, so the result is
        // 500x250. A smaller bitmap is scaled up by width or by height, whichever keeps the other
        // side within its target too.
        if (bitmapWidth > targetWidth) {
            float scaledHeight = targetWidth * heightRatio;
            Log.i("testings","if (wd > wr) "+targetWidth+"  "+scaledHeight);
            // When the width-fitted height is too tall, fit by height instead: a 1000x1000 bitmap
            // in a 500x400 target gives 500 > 400, so the size becomes 400x400.
            if (scaledHeight > targetHeight) {
                targetWidth = widthRatio * targetHeight;
                Log.i("testings","  if (he > hr) "+targetWidth+"  "+targetHeight);
            } else {
                Log.i("testings"," in else "+targetWidth+"  "+scaledHeight);
                targetHeight = scaledHeight;
            }
        } else if (bitmapHeight > targetHeight) {
            float scaledWidth = targetHeight * widthRatio;
            Log.i("testings","  if (he > hr) "+scaledWidth+"  "+targetHeight);
            if (scaledWidth > targetWidth) {
                targetHeight = targetWidth * heightRatio;
            } else {
                Log.i("testings"," in else "+scaledWidth+"  "+targetHeight);
                targetWidth = scaledWidth;
            }
        } else if (widthRatio > 0.75F && heightRatio * targetWidth <= targetHeight) {
            targetHeight = heightRatio * targetWidth;
            Log.i("testings"," if (rat1 > .75f) ");
        } else if (heightRatio > 1.5F && widthRatio * targetHeight <= targetWidth || heightRatio * targetWidth > targetHeight) {
            targetWidth = widthRatio * targetHeight;
            Log.i("testings"," if (rat2 > 1.5f) ");
        } else {
            // Fits by width; the test just above showed that this height fits.
            targetHeight = targetWidth * heightRatio;
            Log.i("testings"," in else ");
        }

        // The int casts round the sizes down. Both views then get this same unfiltered bitmap
        // object.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int)targetWidth, (int)targetHeight, false);
        imageView.setImageBitmap(scaled);
        this.iv_map.setImageBitmap(scaled);
        this.iv.setTouchEnabled(false);
        // Starts with touch off in mode 0, the state the zoom tool also sets on iv, so nothing is
        // erased until a tool is picked.
        this.iv.setMode(0);
        this.iv.invalidate();
        // onClick sets the offset sliders to getOffset() + 300, so on that scale a progress of 500
        // stands for an offset of 200.
        this.offsetSeekBar.setProgress(500);
        this.radiusSeekBar.setProgress(18);
        this.thresholdSeekBar.setProgress(20);
        RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.main_rel_parent);
        // Fixes the parent at its current pixel size using FrameLayout params, so the parent's own
        // container must be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentLayout.getWidth(), parentLayout.getHeight());
        // Clears the old views and any zoom scale. iv_map is added first so that iv is drawn on
        // top and gets touches first.
        this.relmain.removeAllViews();
        this.relmain.setScaleX(1.0F);
        this.relmain.setScaleY(1.0F);
        this.relmain.addView(this.iv_map);
        this.relmain.addView(this.iv);
        parentLayout.setLayoutParams(params);
        this.iv_map.setMode(5);
        this.iv_map.setTouchEnabled(false);
        this.iv.invalidate();
        this.iv_map.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each tool case clears all highlights and panels, tints its own icon and label, sets iv's
        // mode and touch state, and removes any zoom listener from the container so touches reach
        // iv.
        switch (view.getId()) {
            case R.id.iv_Auto:
                resetIconColors();
                hideSeekLayouts();
                this.image_auto.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.ttauto.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.iv_map.setVisibility(View.GONE);
                // Auto uses the second offset slider and opens the threshold panel instead of the
                // offset panel.
                this.offsetSeekBar1.setProgress(iv.getOffset() + 300);
                this.lay_threshold_seek.setVisibility(View.VISIBLE);
                iv.setTouchEnabled(true);
                this.relmain.setOnTouchListener(null);
                iv.setMode(2);
                iv.invalidate();
                break;
            case R.id.iv_Back:
                resetIconColors();
                hideSeekLayouts();
                // Does the same as the back key, but first hides iv_map and resets the toolbar.
                iv_map.setVisibility(View.GONE);
                finish();
                break;
            case R.id.iv_Manual:
                resetIconColors();
                hideSeekLayouts();
                this.image_manual.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.tt_manual.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.iv_map.setVisibility(View.GONE);
                this.offsetSeekBar.setProgress(this.iv.getOffset() + 300);
                iv.setTouchEnabled(true);
                this.relmain.setOnTouchListener(null);
                iv.setMode(1);
                iv.invalidate();
                this.lay_offset_seek.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_Redo:
                // Redo and undo leave the active tool, highlights and panels as they are. A
                // non-cancelable, indeterminate dialog blocks input while the task runs on a new
                // thread, and the dialog is passed to that task.
                final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.redoing)+"...",true);
                dialog.setCancelable(false);
                new Thread(new EraseProgressTaskAlt(this, dialog)).start();
                break;
            case R.id.iv_Restore:
                resetIconColors();
                hideSeekLayouts();
                this.image_restore.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.ttrestore.setTextColor(this.getResources().getColor(R.color.custom_main));
                // Restore is the only tool that shows iv_map under iv.
                this.iv_map.setVisibility(View.VISIBLE);
                this.offsetSeekBar.setProgress(iv.getOffset() + 300);
                this.lay_offset_seek.setVisibility(View.VISIBLE);
                iv.setTouchEnabled(true);
                this.relmain.setOnTouchListener(null);
                iv.setMode(4);
                iv.invalidate();
                break;
            case R.id.iv_Undo:
                final ProgressDialog dialogAllt = ProgressDialog.show(this, "", getString(R.string.undoing)+"...",true);
                dialogAllt.setCancelable(false);

                new Thread(new EraseProgressTask(this, dialogAllt)).start();
                break;
            case R.id.iv_Zoom:
                resetIconColors();
                hideSeekLayouts();
                this.image_zoom.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.ttzoom.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.iv_map.setVisibility(View.GONE);
                iv.setTouchEnabled(false);
                // Zoom turns off touch on iv and sends container touches to a new
                // TransformTouchListener; each of the other tools removes it.
                this.relmain.setOnTouchListener(new TransformTouchListener());
                iv.setMode(0);
                iv.invalidate();
                break;
            case R.id.iv_save:
                resetIconColors();
                hideSeekLayouts();
                // Stores the mask view's final bitmap and then a copy whose longer side is 400
                // pixels. RESULT_OK is set before finish so the caller receives it.
                AppPrefs.currentBitmap = iv.getFinalBitmap();
                AppPrefs.currentBitmap = scaleBitmap(AppPrefs.currentBitmap, 400);
                iv_map.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_erase23);
        this.image_back = (ImageView)this.findViewById(R.id.iv_Back);
        this.image_back.setOnClickListener(this);
        this.image_save = (ImageView)this.findViewById(R.id.iv_save);
        this.image_save.setOnClickListener(this);
        this.iv_Zoom = (LinearLayout)this.findViewById(R.id.iv_Zoom);
        this.iv_Zoom.setOnClickListener(this);
        this.iv_Restore = (LinearLayout)this.findViewById(R.id.iv_Restore);
        this.iv_Restore.setOnClickListener(this);
        this.iv_Auto = (LinearLayout)this.findViewById(R.id.iv_Auto);
        this.iv_Auto.setOnClickListener(this);
        this.iv_Manual = (LinearLayout)this.findViewById(R.id.iv_Manual);
        this.iv_Manual.setOnClickListener(this);
        this.image_redo = (ImageView)this.findViewById(R.id.iv_Redo);
        this.image_redo.setOnClickListener(this);
        this.image_undo = (ImageView)this.findViewById(R.id.iv_Undo);
        this.image_undo.setOnClickListener(this);
        this.lay_offset_seek = (LinearLayout)this.findViewById(R.id.lay_offset_seek);
        this.radiusSeekBar = (SeekBar)this.findViewById(R.id.radius_seekbar);
        this.offsetSeekBar = (SeekBar)this.findViewById(R.id.offset_seekbar);
        this.lay_threshold_seek = (LinearLayout)this.findViewById(R.id.lay_threshold_seek);
        this.thresholdSeekBar = (SeekBar)this.findViewById(R.id.threshold_seekbar);
        this.offsetSeekBar1 = (SeekBar)this.findViewById(R.id.offset_seekbar1);
        // One offset listener instance serves both offset sliders.
        EraseOffsetListener offSetListener = new EraseOffsetListener(this);
        this.offsetSeekBar1.setOnSeekBarChangeListener(offSetListener);
        this.offsetSeekBar.setOnSeekBarChangeListener(offSetListener);
        this.relmain = (RelativeLayout)this.findViewById(R.id.main_rel);
        // Posting moves the EraseLoader out of onCreate, so it runs later on the UI thread.
        this.relmain.post(new EraseLoader(this));
        this.radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
        this.thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
        this.image_restore = (ImageView)this.findViewById(R.id.image_restore);
        this.ttrestore = (TextView)this.findViewById(R.id.ttrestore);
        this.image_zoom = (ImageView)this.findViewById(R.id.image_zoom);
        this.ttzoom = (TextView)this.findViewById(R.id.ttzoom);
        this.image_auto = (ImageView)this.findViewById(R.id.image_auto);
        this.ttauto = (TextView)this.findViewById(R.id.ttauto);
        this.image_manual = (ImageView)this.findViewById(R.id.image_manual);
        this.tt_manual = (TextView)this.findViewById(R.id.tt_manual);
        // All four tool icons start white, so no tool appears selected.
        this.resetIconColors();

    }

    /**
     * Whitens all four tool icons and labels; onClick calls it before tinting the chosen tool, so
     * only that tool stays highlighted.
     */
    public final void resetIconColors() {
        this.image_manual.setColorFilter(this.getResources().getColor(R.color.white));
        this.tt_manual.setTextColor(this.getResources().getColor(R.color.white));
        this.image_auto.setColorFilter(this.getResources().getColor(R.color.white));
        this.ttauto.setTextColor(this.getResources().getColor(R.color.white));
        this.image_restore.setColorFilter(this.getResources().getColor(R.color.white));
        this.ttrestore.setTextColor(this.getResources().getColor(R.color.white));
        this.image_zoom.setColorFilter(this.getResources().getColor(R.color.white));
        this.ttzoom.setTextColor(this.getResources().getColor(R.color.white));
    }

    /**
     * Hides both slider panels; the auto, manual and restore cases reopen one after calling this.
     */
    public final void hideSeekLayouts() {
        this.lay_offset_seek.setVisibility(View.GONE);
        this.lay_threshold_seek.setVisibility(View.GONE);
    }


}
