/*
 * Confirmation screen: Yes sets RESULT_OK before finishing, while No finishes with the default
 * result, RESULT_CANCELED, so the caller can tell the two apart from the result code alone.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sydano.nature.photo.editor.R;

/**
 * Asks whether to leave: yes returns RESULT_OK (the splash screen then finishes), no goes back.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.txtYes).setOnClickListener(this);
        findViewById(R.id.txtNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtYes) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
