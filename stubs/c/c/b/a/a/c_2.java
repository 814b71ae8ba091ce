package c.c.b.a.a;

/**
 * Stand-in for the ads SDK ad request; a_2 is its builder.
 */
public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
