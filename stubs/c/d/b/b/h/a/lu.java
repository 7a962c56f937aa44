// Stand-in for the mobile ads SDK's feature flags; ads are not rebuilt here.
package c.d.b.b.h.a;

import android.content.Context;

/** A feature flag with a fixed default. */
public class lu {
    public static final lu i3 = new lu(Boolean.FALSE);

    public final Boolean value;

    public lu(Boolean value) {
        this.value = value;
    }

    /** Loads flags for this process. The stand-in has none to load. */
    public static void a(Context context) {
    }
}
