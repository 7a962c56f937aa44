// Stand-in for the mobile ads SDK's interstitial load callback; ads are not rebuilt here.
package c.d.b.b.a.y;

public abstract class b_2 {
    /** An interstitial was loaded. The stand-in never loads one. */
    public void a(a_2 ad) {
    }

    /** The request failed. */
    public void b(c.d.b.b.a.a_2 error) {
    }
}
