package c.c.b.a.e.a;

/**
 * Stand-in for the ads SDK mediation adapter argument.
 */
public class we {
}
