// Stand-in for the mobile ads SDK's mediation adapter creator; ads are not rebuilt here.
package c.d.b.b.h.a;

public class v40 {
}
