package app.effect;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The 23 colour effects, each a 4x5 colour matrix set as the image view's colour filter; effect 0
 * is the original picture.
 */
public class AdsHelper {

    /** Sets the 20 values of a colour matrix (rows red, green, blue, alpha) as the filter. */
    private static void filter(ImageView view, float... m) {
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }

    public static void applyEffect0(ImageView v) { v.clearColorFilter(); }
    // Grey
    public static void applyEffect1(ImageView v) { filter(v, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0); }
    // Sepia
    public static void applyEffect2(ImageView v) { filter(v, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0); }
    // Invert
    public static void applyEffect3(ImageView v) { filter(v, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0); }
    // Warm
    public static void applyEffect4(ImageView v) { filter(v, 1.2f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0); }
    // Cool
    public static void applyEffect5(ImageView v) { filter(v, .8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0); }
    // Saturate (twice)
    public static void applyEffect6(ImageView v) { filter(v, 1.787f, -.715f, -.072f, 0, 0, -.213f, 1.285f, -.072f, 0, 0, -.213f, -.715f, 1.928f, 0, 0, 0, 0, 0, 1, 0); }
    // Desaturate (half)
    public static void applyEffect7(ImageView v) { filter(v, .607f, .357f, .036f, 0, 0, .107f, .857f, .036f, 0, 0, .107f, .357f, .536f, 0, 0, 0, 0, 0, 1, 0); }
    // Brighter
    public static void applyEffect8(ImageView v) { filter(v, 1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0); }
    // Darker
    public static void applyEffect9(ImageView v) { filter(v, .6f, 0, 0, 0, 0, 0, .6f, 0, 0, 0, 0, 0, .6f, 0, 0, 0, 0, 0, 1, 0); }
    // Contrast
    public static void applyEffect10(ImageView v) { filter(v, 1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0); }
    // Red and blue swapped
    public static void applyEffect11(ImageView v) { filter(v, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Channels rotated: green, blue, red
    public static void applyEffect12(ImageView v) { filter(v, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Channels rotated: blue, red, green
    public static void applyEffect13(ImageView v) { filter(v, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Red tint
    public static void applyEffect14(ImageView v) { filter(v, 1.3f, 0, 0, 0, 30, 0, .6f, 0, 0, 0, 0, 0, .6f, 0, 0, 0, 0, 0, 1, 0); }
    // Green tint
    public static void applyEffect15(ImageView v) { filter(v, .6f, 0, 0, 0, 0, 0, 1.3f, 0, 0, 30, 0, 0, .6f, 0, 0, 0, 0, 0, 1, 0); }
    // Blue tint
    public static void applyEffect16(ImageView v) { filter(v, .6f, 0, 0, 0, 0, 0, .6f, 0, 0, 0, 0, 0, 1.3f, 0, 30, 0, 0, 0, 1, 0); }
    // Purple tint
    public static void applyEffect17(ImageView v) { filter(v, 1.2f, 0, 0, 0, 20, 0, .5f, 0, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0); }
    // Yellow tint
    public static void applyEffect18(ImageView v) { filter(v, 1.2f, 0, 0, 0, 20, 0, 1.2f, 0, 0, 20, 0, 0, .5f, 0, 0, 0, 0, 0, 1, 0); }
    // Cyan tint
    public static void applyEffect19(ImageView v) { filter(v, .5f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 20, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0); }
    // Night vision: grey in the green channel only
    public static void applyEffect20(ImageView v) { filter(v, 0, 0, 0, 0, 0, .4f, .77f, .14f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0); }
    // Faded
    public static void applyEffect21(ImageView v) { filter(v, .7f, 0, 0, 0, 60, 0, .7f, 0, 0, 60, 0, 0, .7f, 0, 50, 0, 0, 0, 1, 0); }
    // Noir: high-contrast grey
    public static void applyEffect22(ImageView v) { filter(v, .6f, 1.18f, .22f, 0, -80, .6f, 1.18f, .22f, 0, -80, .6f, 1.18f, .22f, 0, -80, 0, 0, 0, 1, 0); }
}
