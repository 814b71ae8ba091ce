/*
 * Tests the list of saved creations. setUp writes two PNGs of seeded random pixels (4x4 and 40x40)
 * and a text file into the "Nature Photo Editor" folder on external storage. start() then builds
 * the activity, which must list only the two PNGs, with big ahead of small. row() idles the main
 * looper before it looks up a view holder. delete() taps the first row's delete button and answers
 * the confirmation dialog with the given button. The tests cover the sizes shown, the empty-folder
 * toast, the view and share intents, confirming before deleting, and the back button.
 */
package com.sydano.nature.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CreationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {
    private File dir, small, big;
    private MyCreationActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), "Nature Photo Editor");
        dir.mkdirs();
        // Random pixels barely compress, so the 40x40 file is several kilobytes, which keeps its
        // size text above "0 KB" in listsEveryPngWithItsSize.
        small = png("20240101_100000.png", 4);
        big = png("20240102_100000.png", 40);
        // This file is not a PNG and must be left out, so imagePaths holds exactly two paths.
        new File(dir, "note.txt").createNewFile();
    }

    private File png(String name, int side) throws Exception {
        // Seeding Random with side gives each file the same pixels on every run.
        int[] noise = new Random(side).ints(side * side).toArray();
        // The absolute form makes getPath() comparable with the paths the activity stores in
        // imagePaths.
        File file = new File(dir, name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(noise, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void start() {
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        list = activity.findViewById(R.id.rvCreation);
    }

    private CreationAdapter.CreationViewHolder row(int i) {
        // Idling first lets pending layout bind the rows; without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idle();
        return (CreationAdapter.CreationViewHolder) list.findViewHolderForAdapterPosition(i);
    }

    private void delete(int button) {
        row(0).deleteButton.performClick();
        // Each call acts on row 0, so repeated deletes remove whichever file is currently first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsEveryPngWithItsSize() {
        start();
        assertEquals(Arrays.asList(big.getPath(), small.getPath()), MyCreationActivity.imagePaths);
        for (int i = 0; i < 2; i++) {
            assertNotNull(row(i).image.getDrawable());
            // The size text is the file length divided by 1024 with integer division, so a
            // 6500-byte file shows "6 KB".
            assertEquals(new File(MyCreationActivity.imagePaths.get(i)).length() / 1024 + " KB", row(i).sizeText.getText().toString());
        }
        assertNotEquals("0 KB", row(0).sizeText.getText().toString());
    }

    @Test
    public void noPngShowsNoImageFound() {
        small.delete();
        big.delete();
        start();
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
        // The adapter still exists when the folder holds no PNG, but it has zero items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void openViewsAndShareSendsTheFile() {
        start();
        row(0).image.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Row 0 is big, so tapping its image starts ACTION_VIEW on big's file Uri; the share from
        // row 1 must carry small's Uri.
        assertEquals(Uri.fromFile(big), view.getData());
        assertEquals("image/*", view.getType());
        row(1).shareButton.performClick();
        // Share starts a chooser, and the SEND intent is read out of the chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(small), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksFirst() {
        start();
        // The negative answer keeps both the file and the row.
        delete(BUTTON_NEGATIVE);
        assertTrue(big.exists());
        assertEquals(2, list.getChildCount());
        delete(BUTTON_POSITIVE);
        assertFalse(big.exists());
        assertEquals(1, list.getChildCount());
        // After big is removed, small is row 0. Deleting it empties the list and brings back the
        // "No Image Found.." toast.
        delete(BUTTON_POSITIVE);
        assertFalse(small.exists());
        assertEquals(0, list.getChildCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCloses() {
        start();
        activity.findViewById(R.id.ivCreationBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
