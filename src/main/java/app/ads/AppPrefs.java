package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

/**
 * Values shared between screens: the image handed from screen to screen, the saved file's path,
 * the rate-prompt state and the stored flags.
 */
public class AppPrefs {
    public static Bitmap currentBitmap;
    public static boolean rateShown;
    public static String savedImagePath;
    public static String PRIVACY_POLICY_URL = "https://apps.example/privacy-policy.html";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
