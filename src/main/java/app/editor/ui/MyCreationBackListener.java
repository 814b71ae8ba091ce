/*
 * Click handler that finishes the MyCreationActivity it was given whenever the view it is attached
 * to is clicked.
 */
package app.editor.ui;

import android.view.View;

import com.sydano.nature.photo.editor.MyCreationActivity;

public class MyCreationBackListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationBackListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
