package c.c.b.a.e.a;

import c.c.b.a.a.b.c_2;

/**
 * Stand-in for the ads SDK wrapper of the native ad options.
 */
public class oa {
    public oa(c_2 options) {
    }
}
