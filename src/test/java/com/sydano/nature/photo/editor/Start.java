/*
 * Builds and shows the splash screen, idles the main looper so posted work runs, and walks the
 * decor view tree to print visible texts. It then renders the decor view into a bitmap of the same
 * size and writes it as a PNG.
 */
package com.sydano.nature.photo.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydano.nature.photo.editor.SplashExit.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the launcher activity under Robolectric, prints the texts on its screen
 * and saves a picture of the screen to target/splash.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // visible() attaches the window, so the decor view is laid out with a size greater than
        // zero before the bitmap is made from it.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the stream fails to open if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/splash.png");
    }

    private static void printTexts(View view) {
        // Only TextViews that are shown are printed, buttons among them. A hidden TextView is not
        // a ViewGroup, so it falls through both branches.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // The tree is walked depth-first in child order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
