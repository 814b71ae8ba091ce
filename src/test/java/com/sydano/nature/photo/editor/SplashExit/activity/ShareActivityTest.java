/*
 * Tests the share screen. setUp writes a 1x1 red PNG to a temp file, points
 * AppPrefs.savedImagePath at it, sets rateShown so that no rate prompt appears, and builds the
 * activity. openShare taps the screen to open the share dialog. next pops the next started intent,
 * and assertSplash and assertSends check where navigation goes and that send intents carry the
 * file's Uri. ratePrompt clears rateShown, rebuilds the activity and advances the main looper one
 * second to reach the delayed rate dialog.
 */
package com.sydano.nature.photo.editor.SplashExit.activity;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import app.ads.AppPrefs;
import com.sydano.nature.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    ShareActivity activity;
    Uri png;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A single red pixel lets pixel() confirm that the saved file is the image being
            // displayed.
            Bitmap.createBitmap(new int[] {Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPrefs.savedImagePath = file.getPath();
        AppPrefs.rateShown = true;
        png = Uri.fromFile(file);
        // The activity is built only after the prefs are set, because the test expects it to pick
        // them up when it is created.
        start();
    }

    void start() {
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    Dialog openShare() {
        activity.findViewById(R.id.rlScreen).performClick();
        return ShadowDialog.getLatestDialog();
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertSplash(boolean isNew) {
        Intent intent = next();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(isNew, intent.getBooleanExtra("new", false));
    }

    static int pixel(ImageView view) {
        // Reads pixel (0,0), which is the only pixel in the 1x1 image.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    void assertSends(Intent sent, String pkg) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Pass a null package for the "more" share, since that send intent names no app.
        assertEquals(pkg, sent.getPackage());
        assertEquals(png, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showsPictureAndShareDialog() {
        assertEquals(Color.RED, pixel(activity.findViewById(R.id.ivSaveImage)));
        assertEquals(Color.RED, pixel(openShare().findViewById(R.id.ivSaveImage)));
    }

    @Test
    public void appsGetTheFile() {
        int[] ids = {R.id.ivFacebook, R.id.ivInsta, R.id.ivWhatsapp};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        Dialog dialog = openShare();
        for (int i = 0; i < 3; i++) {
            // Each app button first shows a "not installed" toast and starts nothing. After the
            // package is installed in the shadow package manager, the same button sends the file
            // to exactly that package.
            dialog.findViewById(ids[i]).performClick();
            assertNull(next());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("not installed"));
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            shadowOf(activity.getPackageManager()).installPackage(info);
            dialog.findViewById(ids[i]).performClick();
            assertSends(next(), packages[i]);
        }
        dialog.findViewById(R.id.ivMore).performClick();
        Intent chooser = next();
        // The "more" button wraps the send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void newEditCancelHomeBack() {
        Dialog dialog = openShare();
        dialog.findViewById(R.id.txtNewEdit).performClick();
        assertFalse(dialog.isShowing());
        // New edit reopens the splash screen with "new" set to true, while home and back pass
        // false.
        assertSplash(true);
        dialog = openShare();
        dialog.findViewById(R.id.ivCancle).performClick();
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.txtHome).performClick();
        assertSplash(false);
        activity.onBackPressed();
        assertSplash(false);
    }

    Dialog ratePrompt() {
        AppPrefs.rateShown = false;
        start();
        // No dialog shows at creation; the prompt appears only within one second of looper time.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, SECONDS);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateOpensStore() {
        Dialog dialog = ratePrompt();
        dialog.findViewById(R.id.txtRate).performClick();
        assertFalse(dialog.isShowing());
        // Rating stores "isRate" through AppPrefs, and the store intent targets this app's
        // package.
        assertTrue(AppPrefs.getBoolean(activity, "isRate"));
        assertEquals("market://details?id=" + activity.getPackageName(), next().getDataString());
    }

    @Test
    public void closeOnlyClosesOnce() {
        Dialog dialog = ratePrompt();
        dialog.findViewById(R.id.ivCloseRate).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());
        start();
        ShadowLooper.idleMainLooper(1, SECONDS);
        // After one close, a fresh start shows no new dialog, so the latest dialog is still the
        // closed one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedScreenPromptsOnce() {
        AppPrefs.rateShown = false;
        // recreate() destroys the first instance and builds a second, and the delayed prompts of
        // the two must add up to one dialog.
        Robolectric.buildActivity(ShareActivity.class).setup().recreate();
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
