/*
 * Dialog button handler that deletes the saved image at one index, removes that path from the
 * activity's shared static list and refreshes the adapter.
 */
package app.editor.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sydano.nature.photo.editor.MyCreationActivity;

import java.io.File;

public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final MyCreationActivity activity;
    public final int index;

    public DeleteImageListener(MyCreationActivity myCreationActivity, int i) {
        this.activity = myCreationActivity;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(MyCreationActivity.imagePaths.get(index));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed by index whether or not the file existed on disk, so the list
        // shrinks even for a file already gone.
        MyCreationActivity.imagePaths.remove(index);
        activity.adapter.notifyDataSetChanged();
        // Once the last entry goes, a short notice tells the user the list is empty.
        if (MyCreationActivity.imagePaths.size() == 0) {
            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
