// Stand-in for the mobile ads SDK's settings-manager initialisation listener; ads are not rebuilt here.
package c.d.b.b.h.a;

public class zs {
    public final at state;

    public zs(at state) {
        this.state = state;
    }
}
