package c.b.a;

/**
 * Stand-in for the colour-picker library's colour callback.
 */
public interface g {
    void a(int color);
}
