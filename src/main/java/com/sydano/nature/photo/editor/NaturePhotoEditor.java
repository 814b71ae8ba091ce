/*
 * Builds the edited picture inside one FrameLayout: a background frame image, the cut-out image
 * with a touch transform and a colour effect, and a layout of sticker and text views above them. A
 * single horizontal RecyclerView switches between the frame, effect and sticker adapters according
 * to the tab tapped, while text is added through TextDialog. The chosen background and effect are
 * static fields, so the next editor's onCreate applies them again. Erase hands the current cut-out
 * to EraseActivity through AppPrefs.currentBitmap and takes it back the same way on RESULT_OK.
 * Save draws the layout to a PNG, stores its path in AppPrefs.savedImagePath and posts a
 * ShareDialogUpdater, whose counter and runnable are exposed through static accessors.
 */
package com.sydano.nature.photo.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;
import app.adapter.FrameAdapter;
import app.adapter.StickerAdapter;
import app.ads.AppPrefs;
import app.editor.ui.EditorClickListener;
import app.editor.ui.EmbossToggleListener;
import app.editor.ui.EmptyDialogListener;
import app.editor.ui.FontSpinnerListener;
import app.editor.ui.ShaderRandomClickListener;
import app.editor.ui.ShareDialogUpdater;
import app.editor.ui.StickerLayerListener;
import app.editor.ui.TextLayerListener;
import app.editor.ui.TextSizeListener;
import app.editor.ui.TransformTouchListener;
import app.editor.ui.sticker.StickerView;
import app.effect.AdsHelper;
import app.fonts.FontAdapter;
import app.fonts.GradientFactory;
import app.listener.FrameSelectionListener;
import app.listener.StickerSelectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * The editor: the cut-out (AppPrefs.currentBitmap) over a chosen background, with colour effects,
 * stickers and text layers, erase, and save to a PNG that is then shared.
 */
public class NaturePhotoEditor extends AppCompatActivity implements FrameSelectionListener,
        StickerSelectionListener, EffectAdapter.EffectListener, View.OnClickListener {
    /**
     * Request code that onActivityResult checks before it reloads the cut-out.
     */
    public static final int REQUEST_ERASE = 7;
    /**
     * Asset file names loaded by TextDialog. Typeface.createFromAsset throws if a name is not
     * found in assets, so each entry must match a real file, including the case of its extension.
     */
    public static final String[] FONTS = {"f3.TTF", "f4.TTF", "f5.ttf", "f6.ttf", "f16.ttf", "f18.TTF",
            "f19.TTF", "f20.otf", "f24.TTF", "f26.TTF", "f28.TTF"};
    /**
     * FrameAdapter positions index this array, and so does backgroundIndex.
     */
    public static int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6};
    public static int[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
    /**
     * Static, so the choice outlives this activity within the process; it must stay below
     * frameIds.length or onFrameSelected throws.
     */
    public static int backgroundIndex;
    /**
     * Values 0 to 21 select their own effect; any other value falls through to applyEffect22.
     */
    public static int currentFilter;

    public FrameLayout picture;
    public ImageView background;
    public ImageView cutout;
    /** Sticker and text layers. */
    public FrameLayout innerImagesLayout;
    public RecyclerView list;
    public FrameAdapter frameAdapter;
    public EffectAdapter effectAdapter;
    public StickerAdapter stickerAdapter;
    public StickerView currentSticker;
    public String textValue;
    /**
     * Holds every layer added through addLayer, in order; clearStickerEdit walks this list and
     * getStickers exposes it.
     */
    private final ArrayList<View> stickers = new ArrayList<>();
    private TextView textPreview;
    /**
     * Counts up from 0 for each save; incrementSaveProgress pre-increments and returns the new
     * value, for example 0 becomes 1.
     */
    private int saveProgress;
    private Runnable saveRunnable;

    public static ArrayList<View> getStickers(NaturePhotoEditor editor) {
        return editor.stickers;
    }

    public static TextView getTextPreview(NaturePhotoEditor editor) {
        return editor.textPreview;
    }

    public static int getSaveProgress(NaturePhotoEditor editor) {
        return editor.saveProgress;
    }

    public static int incrementSaveProgress(NaturePhotoEditor editor) {
        return ++editor.saveProgress;
    }

    public static Runnable getSaveRunnable(NaturePhotoEditor editor) {
        return editor.saveRunnable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        picture = (FrameLayout) findViewById(R.id.fl_picture);
        background = (ImageView) findViewById(R.id.iv_background);
        cutout = (ImageView) findViewById(R.id.iv_cutout);
        innerImagesLayout = (FrameLayout) findViewById(R.id.innerImagesLayout);
        list = (RecyclerView) findViewById(R.id.rv_items);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cutout.setImageBitmap(AppPrefs.currentBitmap);
        cutout.setOnTouchListener(new TransformTouchListener());
        // A tap beside the cut-out and the layers lands on the background.
        background.setOnClickListener(new EditorClickListener(this));
        frameAdapter = new FrameAdapter(frameIds, this);
        effectAdapter = new EffectAdapter(this, this, getResources().getStringArray(R.array.effect_names));
        stickerAdapter = new StickerAdapter(stickerIds, this);
        // The frame list is shown first; the two calls below must come after the adapters are
        // built, because both notify an adapter.
        list.setAdapter(frameAdapter);
        // A null view is passed because this only reapplies the static choice, not a tap.
        onFrameSelected(null, backgroundIndex, false);
        onEffectSelected(currentFilter);
        int[] tabs = {R.id.tv_background, R.id.tv_effect, R.id.tv_sticker, R.id.tv_text, R.id.tv_erase, R.id.tv_save};
        for (int id : tabs) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_background: list.setAdapter(frameAdapter); break;
            case R.id.tv_effect: list.setAdapter(effectAdapter); break;
            case R.id.tv_sticker: list.setAdapter(stickerAdapter); break;
            case R.id.tv_text: new TextDialog(this).show(); break;
            case R.id.tv_erase:
                // The cast holds because the cut-out was set with setImageBitmap; the bitmap is
                // shared by reference, not copied.
                AppPrefs.currentBitmap = ((BitmapDrawable) cutout.getDrawable()).getBitmap();
                startActivityForResult(new Intent(this, EraseActivity.class), REQUEST_ERASE);
                break;
            case R.id.tv_save: save(); break;
            default: break;
        }
    }

    @Override
    public void onFrameSelected(View view, int position, boolean flag) {
        backgroundIndex = position;
        // Selection and background index are kept together, and notifyDataSetChanged lets the
        // adapter redraw its rows.
        background.setImageResource(frameIds[position]);
        frameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEffectSelected(int i) {
        currentFilter = i;
        switch (i) {
            case 0: AdsHelper.applyEffect0(cutout); break;
            case 1: AdsHelper.applyEffect1(cutout); break;
            case 2: AdsHelper.applyEffect2(cutout); break;
            case 3: AdsHelper.applyEffect3(cutout); break;
            case 4: AdsHelper.applyEffect4(cutout); break;
            case 5: AdsHelper.applyEffect5(cutout); break;
            case 6: AdsHelper.applyEffect6(cutout); break;
            case 7: AdsHelper.applyEffect7(cutout); break;
            case 8: AdsHelper.applyEffect8(cutout); break;
            case 9: AdsHelper.applyEffect9(cutout); break;
            case 10: AdsHelper.applyEffect10(cutout); break;
            case 11: AdsHelper.applyEffect11(cutout); break;
            case 12: AdsHelper.applyEffect12(cutout); break;
            case 13: AdsHelper.applyEffect13(cutout); break;
            case 14: AdsHelper.applyEffect14(cutout); break;
            case 15: AdsHelper.applyEffect15(cutout); break;
            case 16: AdsHelper.applyEffect16(cutout); break;
            case 17: AdsHelper.applyEffect17(cutout); break;
            case 18: AdsHelper.applyEffect18(cutout); break;
            case 19: AdsHelper.applyEffect19(cutout); break;
            case 20: AdsHelper.applyEffect20(cutout); break;
            case 21: AdsHelper.applyEffect21(cutout); break;
            default: AdsHelper.applyEffect22(cutout); break;
        }
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStickerSelected(View view, int position, boolean flag) {
        // Decodes a new full-size bitmap for each tap, so the same sticker can be added many times
        // as separate layers.
        addLayer(BitmapFactory.decodeResource(getResources(), stickerIds[position]), false);
    }

    /** Adds a sticker or text layer over the picture and puts it in edit mode. */
    public void addLayer(Bitmap bitmap, boolean text) {
        StickerView sv = new StickerView(this);
        sv.setBitmap(bitmap);
        // Text layers and picture stickers get different operation listeners; both are given this
        // editor and the new view.
        sv.setOperationListener(text ? new TextLayerListener(this, sv) : new StickerLayerListener(this, sv));
        // Both -1 values mean MATCH_PARENT: each layer view covers the whole layer layout.
        innerImagesLayout.addView(sv, new FrameLayout.LayoutParams(-1, -1));
        stickers.add(sv);
        // Only one layer is in edit mode at a time: the previous one is switched off before the
        // new one is switched on.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sv;
        sv.setInEdit(true);
    }

    public void clearStickerEdit() {
        for (View v : stickers) {
            ((StickerView) v).setInEdit(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ERASE && resultCode == RESULT_OK) {
            // A cancelled erase leaves the cut-out as it was; on success the edited bitmap comes
            // back through AppPrefs.
            cutout.setImageBitmap(AppPrefs.currentBitmap);
        }
    }

    /** Writes the picture as a PNG, then runs the progress dialog that opens the share screen. */
    public void save() {
        // Every layer leaves edit mode before the snapshot, so the PNG shows layers as they look
        // outside edit mode.
        clearStickerEdit();
        // The snapshot is the size of the picture layout on screen; with zero width or height,
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory() + "/Nature Photo Editor");
        // The mkdirs result is ignored; if the folder can't be made, opening the stream throws an
        // IOException, which is handled below.
        dir.mkdirs();
        // Timestamp names sort in time order, which MyCreationActivity uses when it reverse-sorts
        // them.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        AppPrefs.savedImagePath = file.getAbsolutePath();
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_save);
        // The dialog can't be cancelled, so the back key does not close it while
        // ShareDialogUpdater runs.
        dialog.setCancelable(false);
        Handler handler = new Handler(Looper.getMainLooper());
        // Reset before the updater is built and posted, so each save counts from 0.
        saveProgress = 0;
        saveRunnable = new ShareDialogUpdater(this, handler, (TextView) dialog.findViewById(R.id.tv_percent),
                (ProgressBar) dialog.findViewById(R.id.pb_save), dialog);
        dialog.show();
        // Posting runs the first update on the main looper after show().
        handler.post(saveRunnable);
    }

    @Override
    public void onBackPressed() {
        // Yes finishes the activity; No goes to EmptyDialogListener.
        new AlertDialog.Builder(this).setMessage("Leave the editor? Unsaved work is lost.")
                .setPositiveButton("Yes", (d, which) -> finish())
                .setNegativeButton("No", new EmptyDialogListener(this)).show();
    }

    /**
     * Text layer dialog: typed text in a preview with font, size, emboss and random gradient;
     * done adds the preview as a layer.
     */
    public static class TextDialog extends Dialog implements TextWatcher, View.OnClickListener {
        public NaturePhotoEditor editor;
        public Activity ownerActivity;
        private int previewWidth;
        private int previewHeight;
        private GradientFactory gradientFactory;
        private Shader shader;
        private final Random random = new Random();

        public TextDialog(NaturePhotoEditor editor) {
            super(editor);
            this.editor = editor;
            this.ownerActivity = editor;
            setContentView(R.layout.dialog_text);
            // Reset for each dialog so that text from an earlier layer is not reused; onClick also
            // relies on this value never being null.
            editor.textValue = "";
            // The editor's preview reference is pointed at this dialog's view, where
            // getTextPreview and afterTextChanged find it.
            editor.textPreview = (TextView) findViewById(R.id.tv_preview);
            ((EditText) findViewById(R.id.et_text)).addTextChangedListener(this);
            ArrayList<Typeface> fonts = new ArrayList<>();
            // All eleven fonts in FONTS are loaded from assets each time the dialog is built.
            for (String name : FONTS) {
                fonts.add(Typeface.createFromAsset(editor.getAssets(), name));
            }
            Spinner spinner = (Spinner) findViewById(R.id.sp_font);
            spinner.setAdapter(new FontAdapter(editor, fonts, "Abc"));
            spinner.setOnItemSelectedListener(new FontSpinnerListener(this));
            ((SeekBar) findViewById(R.id.sb_size)).setOnSeekBarChangeListener(new TextSizeListener(this));
            ((RadioGroup) findViewById(R.id.rg_style)).setOnCheckedChangeListener(new EmbossToggleListener(this, editor));
            findViewById(R.id.btn_random).setOnClickListener(new ShaderRandomClickListener(this));
            findViewById(R.id.btn_done).setOnClickListener(this);
        }

        public static int getPreviewWidth(TextDialog d) { return d.previewWidth; }
        public static void setPreviewWidth(TextDialog d, int value) { d.previewWidth = value; }
        public static int getPreviewHeight(TextDialog d) { return d.previewHeight; }
        public static void setPreviewHeight(TextDialog d, int value) { d.previewHeight = value; }
        public static GradientFactory getGradientFactory(TextDialog d) { return d.gradientFactory; }
        public static void setGradientFactory(TextDialog d, GradientFactory value) { d.gradientFactory = value; }
        public static Shader getShader(TextDialog d) { return d.shader; }
        public static void setShader(TextDialog d, Shader value) { d.shader = value; }
        public static Random getRandom(TextDialog d) { return d.random; }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit copies the full text and mirrors it in the preview.
            editor.textValue = s.toString();
            editor.textPreview.setText(editor.textValue);
        }

        /** Done: an empty text is refused, else the preview is drawn into a bitmap layer. */
        @Override
        public void onClick(View view) {
            // Text that is only spaces is refused; accepted text keeps its spaces.
            if (editor.textValue.trim().isEmpty()) {
                Toast.makeText(editor, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            TextView preview = editor.textPreview;
            // The bitmap matches the preview's current size, so the font, size and shader are
            // captured as pixels, and later changes to the preview do not alter the layer.
            Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            editor.addLayer(bitmap, true);
            dismiss();
        }
    }
}
