/*
 * Dialog button handler whose click does nothing; the editor passed to the constructor is not
 * kept.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.sydano.nature.photo.editor.NaturePhotoEditor;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(NaturePhotoEditor editor) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
