package c.b.a.a;

/**
 * Stand-in for a colour-picker library interface with no method.
 */
public interface a_2 {
}
