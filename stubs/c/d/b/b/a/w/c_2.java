// Stand-in for the mobile ads SDK's initialisation listener; ads are not rebuilt here.
package c.d.b.b.a.w;

public interface c_2 {
    void a(b_2 status);
}
