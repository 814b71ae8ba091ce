/*
 * Dialog button handler that only cancels its dialog; the activity passed to the constructor is
 * neither stored nor used.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.sydano.nature.photo.editor.MyCreationActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MyCreationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
