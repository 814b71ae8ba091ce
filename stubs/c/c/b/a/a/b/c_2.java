package c.c.b.a.a.b;

import c.c.b.a.a.j;

/**
 * Stand-in for the ads SDK native ad options; a_2 is its builder (d: video options).
 */
public class c_2 {
    public static class a_2 {
        public j d;

        public c_2 a() {
            return new c_2();
        }
    }
}
