/*
 * Lists the PNG files in the app's folder on external storage as a two-column grid, newest name
 * first. It handles the adapter's open, share and delete callbacks by position. imagePaths is a
 * static list that each onCreate rebuilds and hands to CreationAdapter, so every callback position
 * indexes into that same list. Delete only asks for confirmation; the chosen position goes to
 * DeleteImageListener.
 */
package com.sydano.nature.photo.editor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CreationAdapter;
import app.editor.ui.CancelDialogListener;
import app.editor.ui.DeleteImageListener;
import app.editor.ui.MyCreationBackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the saved PNGs, newest first, to open, share or delete.
 */
public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.CreationListener {
    /**
     * Static and replaced by a new list in onCreate; callback positions refer to the list the
     * adapter was given.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public CreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Lets file URIs go to other apps, as ShareActivity does.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        findViewById(R.id.ivCreationBack).setOnClickListener(new MyCreationBackListener(this));
        imagePaths = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, which is why there
        // is a null check before the loop.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Nature Photo Editor").listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive, so a file ending in ".PNG" is not listed.
                if (file.getName().endsWith(".png")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // Names are yyyyMMdd_HHmmss timestamps.
        Collections.sort(imagePaths, Collections.reverseOrder());
        if (imagePaths.isEmpty()) {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCreation);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CreationAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOpen(int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(imagePaths.get(i))), "image/*");
        startActivity(intent);
    }

    @Override
    public void onShare(int i) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(i))));
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    public void onDelete(int i) {
        // Nothing is deleted until Yes is pressed.
        new AlertDialog.Builder(this)
                .setMessage("Delete this image?")
                .setPositiveButton("Yes", new DeleteImageListener(this, i))
                .setNegativeButton("Cancel", new CancelDialogListener(this))
                .show();
    }
}
