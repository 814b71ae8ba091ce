/*
 * Ends the free-crop screen and hands the result to the editor through a static field rather than
 * through the intent.
 */
package app.editor.ui;

import android.content.Intent;

import app.ads.AppPrefs;

import com.sydano.nature.photo.editor.FreeCropActivity;
import com.sydano.nature.photo.editor.NaturePhotoEditor;

/**
 * Crops the source image, stores the result in AppPrefs.currentBitmap and opens the editor.
 */
public class FreeCropFinishRunnable implements Runnable {
    public final FreeCropActivity activity;

    public FreeCropFinishRunnable(FreeCropActivity freeCropActivity) {
        this.activity = freeCropActivity;
    }

    @Override
    public void run() {
        AppPrefs.currentBitmap = FreeCropActivity.cropImage(activity, FreeCropActivity.getSourceImage(activity));
        // The raw crop result is passed through finalizeCrop before anything else reads
        // currentBitmap.
        AppPrefs.currentBitmap = FreeCropActivity.finalizeCrop(AppPrefs.currentBitmap);
        // The image view releases its bitmap and the crop state is reset before the dialog is
        // dismissed.
        FreeCropActivity.getImageView(this.activity).setImageBitmap(null);
        FreeCropActivity.resetCrop(this.activity);
        FreeCropActivity.getDialog(this.activity).dismiss();
        // The intent carries no extras; only the static field holds the bitmap.
        activity.startActivity(new Intent(activity, NaturePhotoEditor.class));
    }
}
