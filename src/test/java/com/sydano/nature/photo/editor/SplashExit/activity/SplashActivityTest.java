/*
 * Tests the launcher splash screen. start builds it with an optional intent. started checks the
 * class of the next launched activity. failStarts makes later starts with no matching activity
 * throw, so the fallback toasts can be reached. click taps a view by id. The tests cover the ad
 * slots and the storage permission request, the auto-start dialog shown for one manufacturer value
 * with its zoom animation cycle, picking and scaling an image, the store and link buttons, and
 * exit confirmation.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.animation.*;
import android.widget.TextView;
import app.ads.AppPrefs;
import com.sydano.nature.photo.editor.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private static SplashActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void started(Activity a, Object name) {
        assertEquals(name, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static void failStarts() {
        // With checkActivities on, startActivity throws when no activity resolves the intent,
        // which drives the activity into its error toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void opening() {
        var a = start(null);
        assertEquals("Ad", a.<TextView>findViewById(R.id.adViewbannsplce).getText().toString());
        assertTrue(a.<ViewGroup>findViewById(R.id.native_ad_container).getChildAt(0) instanceof TextView);
        // 124 is the request code the activity uses for the permission request.
        assertEquals(124, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionResult() {
        String[] p = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        var a = start(null);
        a.onRequestPermissionsResult(124, p, new int[]{0});
        // A denial (-1) under another request code is ignored, and a grant (0) under 124 does not
        // finish.
        a.onRequestPermissionsResult(7, p, new int[]{-1});
        assertFalse(a.isFinishing());
        // A denial under 124 shows the toast and finishes the activity.
        a.onRequestPermissionsResult(124, p, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void autoStartDialog() {
        ShadowBuild.setManufacturer("xiaomi");
        // With the choreographer paused, the animations don't run by themselves, so the loop below
        // drives each one by hand.
        ShadowChoreographer.setPaused(true);
        var a = start(null);
        var dialog = ShadowDialog.getLatestDialog();
        var text = SplashActivity.getDialogTextView(a);
        // The text animation must cycle in, out, in. Starting each at time 0 and taking its
        // transformation at 5000 ends it, and its end must install the next animation on the view.
        for (Animation next : new Animation[]{a.zoomInAnimation, a.zoomOutAnimation, a.zoomInAnimation}) {
            assertSame(next, text.getAnimation());
            next.setStartTime(0);
            next.getTransformation(5000, new Transformation());
        }
        dialog.findViewById(R.id.txtOk).performClick();
        assertTrue(AppPrefs.getBoolean(a, "isPermission"));
        assertFalse(dialog.isShowing());
        // Ok stores "isPermission", closes the dialog and opens the activity named by
        // manufacturerActivity.
        started(a, a.manufacturerActivity);
        start(null);
        // With "isPermission" set, a fresh start adds no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        AppPrefs.setBoolean(a, "isPermission", false);
        start(null);
        failStarts();
        // With the flag cleared and starts failing, Ok falls back to a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals("Auto-start settings not found", ShadowToast.getTextOfLatestToast());
    }

    // Robolectric's getBitmap ignores the file
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // Decodes whatever stream the content resolver opens for the Uri, so the picked PNG's
            // real size reaches the activity.
            return BitmapFactory.decodeStream(cr.openInputStream(uri));
        }
    }

    @Test
    @Config(shadows = DecodingMedia.class)
    public void startPicksImage() throws Exception {
        var a = start(null);
        click(a, R.id.ivStart);
        var pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(a.pickImageRequestCode, pick.requestCode);
        // display 320x470
        for (int[] s : new int[][]{{200, 400, 235, 470}, {400, 100, 320, 80}}) {
            // Each row is {picked width, picked height, expected width, expected height}. Scaling
            // by the smaller of 320/w and 470/h keeps the aspect ratio: 200x400 uses 470/400 and
            // becomes 235x470, and 400x100 uses 0.8 and becomes 320x80.
            var file = File.createTempFile("pick", ".png", a.getCacheDir());
            Bitmap.createBitmap(s[0], s[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            // -1 is RESULT_OK.
            shadowOf(a).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(file)));
            assertEquals(s[2], AppPrefs.currentBitmap.getWidth());
            assertEquals(s[3], AppPrefs.currentBitmap.getHeight());
            started(a, FreeCropActivity.class.getName());
        }
        // With "new" set to true, the picker opens straight away at creation.
        var b = start(new Intent().putExtra("new", true));
        assertEquals(b.pickImageRequestCode, shadowOf(b).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rateAndLinks() {
        var a = start(null);
        click(a, R.id.ivRate);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.tvPrivacyPolicy);
        started(a, WebActivity.class.getName());
        click(a, R.id.ivCreation);
        started(a, MyCreationActivity.class.getName());
        failStarts();
        click(a, R.id.ivRate);
        // With starts failing, the rate button shows a toast instead of opening the store.
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksExit() {
        var a = start(null);
        a.onBackPressed();
        var exit = shadowOf(a).getNextStartedActivityForResult();
        // Back opens the exit screen for a result with request code 1010.
        assertEquals(1010, exit.requestCode);
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        // No comes first, then Yes. The exit screen finishes either way and its result code is
        // passed back, so the splash finishes only after Yes.
        for (int id : new int[]{R.id.txtNo, R.id.txtYes}) {
            var e = Robolectric.buildActivity(ExitActivity.class).setup().get();
            click(e, id);
            assertTrue(e.isFinishing());
            shadowOf(a).receiveResult(exit.intent, shadowOf(e).getResultCode(), null);
            assertEquals(id == R.id.txtYes, a.isFinishing());
        }
    }
}
