/*
 * Small string helpers: a builder seeded with a start text, two-string concatenation, and an
 * append that logs the result.
 */
package app.util;

import android.util.Log;

/**
 * String building helpers used for messages and log lines.
 */
public class LogHelper {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void append(StringBuilder builder, String text, String tag) {
        builder.append(text);
        // Logs the builder's whole contents after the append, not just the new text.
        Log.d(tag, builder.toString());
    }
}
