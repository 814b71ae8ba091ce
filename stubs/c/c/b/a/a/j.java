package c.c.b.a.a;

/**
 * Stand-in for the ads SDK video options; a_2 is its builder.
 */
public class j {
    public j(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
