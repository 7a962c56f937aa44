// Stand-in for the mobile ads SDK's full-screen content callback; ads are not rebuilt here.
package c.d.b.b.a;

/**
 * Told what happened to a full-screen ad. Every step is a no-op, so callers override only the
 * ones they need.
 */
public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad could not be shown. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
