// Stand-in for the mobile ads SDK's initialisation status of a session; ads are not rebuilt here.
package c.d.b.b.h.a;

import c.d.b.b.a.w.b_2;

public class ys implements b_2 {
    public final at state;

    public ys(at state) {
        this.state = state;
    }
}
