package b.q;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ads SDK helper: null check, logging and ad hooks (log only).
 */
public class Q {
    public static <T> T a(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
        return obj;
    }

    public static void b(String msg, Throwable e) {
        Log.w("Ads", msg, e);
    }

    public static void c(String msg, Throwable e) {
        Log.w("Ads", msg, e);
    }

    public static void n(Activity activity) {
        Log.d("Ads", "n");
    }

    public static void o(Activity activity) {
        Log.d("Ads", "o");
    }
}
