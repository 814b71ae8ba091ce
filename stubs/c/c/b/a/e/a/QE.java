package c.c.b.a.e.a;

/**
 * Stand-in for the ads SDK ad loader builder; qa() builds.
 */
public class QE {
    public Eb eb;
    public oa options;
    public lE le;

    public void a(Eb eb) {
        this.eb = eb;
    }

    public void a(oa options) {
        this.options = options;
    }

    public void b(lE le) {
        this.le = le;
    }

    public QE qa() {
        return this;
    }
}
