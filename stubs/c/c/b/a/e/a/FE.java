package c.c.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ads SDK entry: FE.a.c_3.a(...) gives an ad loader builder.
 */
public class FE {
    public static class a {
        public static class c_3 {
            public static QE a(Context context, String unitId, we adapter) {
                return new QE();
            }
        }
    }
}
