// Stand-in for the mobile ads SDK's initialisation status; ads are not rebuilt here.
package c.d.b.b.a.w;

/** What an initialisation listener is told. The stand-in carries no per-adapter details. */
public interface b_2 {
}
