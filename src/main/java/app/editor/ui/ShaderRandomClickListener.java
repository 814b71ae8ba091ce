/*
 * Click handler that gives the text preview a randomly chosen gradient shader sized to the
 * preview's current dimensions. It stores the width, height, gradient factory and shader on the
 * owning text dialog. It then sets the editor's text on the preview again and puts the shader on
 * the preview's paint.
 */
package app.editor.ui;

import android.graphics.Point;
import android.view.View;

import app.fonts.GradientFactory;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class ShaderRandomClickListener implements View.OnClickListener {
    public final NaturePhotoEditor.TextDialog owner;

    public ShaderRandomClickListener(NaturePhotoEditor.TextDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // Size is read at click time, so the preview needs to be laid out already; before layout
        // both width and height are zero.
        NaturePhotoEditor.TextDialog.setPreviewWidth(owner, NaturePhotoEditor.getTextPreview(owner.editor).getWidth());
        NaturePhotoEditor.TextDialog.setPreviewHeight(owner, NaturePhotoEditor.getTextPreview(owner.editor).getHeight());
        NaturePhotoEditor.TextDialog.setGradientFactory(owner, new GradientFactory(owner.ownerActivity, new Point(NaturePhotoEditor.TextDialog.getPreviewWidth(owner), NaturePhotoEditor.TextDialog.getPreviewHeight(owner))));
        // nextInt(3) yields 0, 1 or 2, choosing linear, radial or sweep with equal odds; a new
        // factory is built on every click.
        int nextInt = NaturePhotoEditor.TextDialog.getRandom(owner).nextInt(3);
        if (nextInt == 0) {
            NaturePhotoEditor.TextDialog.setShader(owner, NaturePhotoEditor.TextDialog.getGradientFactory(owner).linearGradient());
        } else if (nextInt == 1) {
            NaturePhotoEditor.TextDialog.setShader(owner, NaturePhotoEditor.TextDialog.getGradientFactory(owner).radialGradient());
        } else {
            NaturePhotoEditor.TextDialog.setShader(owner, NaturePhotoEditor.TextDialog.getGradientFactory(owner).sweepGradient());
        }
        NaturePhotoEditor.getTextPreview(owner.editor).setText(owner.editor.textValue);
        // Software drawing, set before the shader is applied to the paint.
        NaturePhotoEditor.getTextPreview(owner.editor).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        NaturePhotoEditor.getTextPreview(owner.editor).getPaint().setShader(NaturePhotoEditor.TextDialog.getShader(owner));
    }
}
