/*
 * Subclasses k so that both overridden callbacks, a and b, run the fragment's updateCrosshair with
 * its current switch state.
 */
package app.fragment;

public class AdCallback extends c.d.b.b.a.k {
    public final PerformanceFragment fragment;


    @Override
    public void a() {
        fragment.updateCrosshair();
    }

    @Override
    public void b(c.d.b.b.a.a_2 adError) {
        fragment.updateCrosshair();
    }

    public AdCallback(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
