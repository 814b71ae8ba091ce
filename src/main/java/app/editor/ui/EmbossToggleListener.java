/*
 * Switches the mask filter on the editor's text preview paint according to the checked radio
 * button. Normal removes the filter, while emboss and deboss each install an EmbossMaskFilter with
 * different light settings.
 */
package app.editor.ui;

import android.graphics.EmbossMaskFilter;
import android.text.TextPaint;
import android.widget.RadioGroup;

import com.sydano.nature.photo.editor.NaturePhotoEditor;
import com.sydano.nature.photo.editor.R;

public class EmbossToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final NaturePhotoEditor.TextDialog editor;
    // Enclosing editor of the dialog, whose text preview gets the mask filter
    private final NaturePhotoEditor photoEditor;

    public EmbossToggleListener(NaturePhotoEditor.TextDialog editor, NaturePhotoEditor photoEditor) {
        this.editor = editor;
        this.photoEditor = photoEditor;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        TextPaint textPaint;
        EmbossMaskFilter embossMaskFilter;
        if (checkedId == R.id.rb_normal) {
            textPaint = NaturePhotoEditor.getTextPreview(this.photoEditor).getPaint();
            embossMaskFilter = null;
        } else if (checkedId == R.id.rb_emboss) {
            textPaint = NaturePhotoEditor.getTextPreview(this.photoEditor).getPaint();
            // The arguments are light direction, ambient level, specular exponent and blur radius;
            // the deboss branch keeps ambient 0.8 and blur 7 but uses direction {0, -1, 0.5} and
            // specular 13.
            embossMaskFilter = new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f);
        } else if (checkedId != R.id.rb_deboss) {
            return;
        } else {
            textPaint = NaturePhotoEditor.getTextPreview(this.photoEditor).getPaint();
            embossMaskFilter = new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f);
        }
        textPaint.setMaskFilter(embossMaskFilter);
    }
}
