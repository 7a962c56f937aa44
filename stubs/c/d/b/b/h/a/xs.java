// Stand-in for the mobile ads SDK's task that reports initialisation to a listener; ads are not rebuilt here.
package c.d.b.b.h.a;

import c.d.b.b.a.w.c_2;

public class xs implements Runnable {
    public final at state;
    public final c_2 listener;

    public xs(at state, c_2 listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(state.h != null ? state.h : new ys(state));
    }
}
