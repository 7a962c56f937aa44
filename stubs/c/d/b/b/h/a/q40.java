// Stand-in for the mobile ads SDK's mediation adapter loader; ads are not rebuilt here.
package c.d.b.b.h.a;

import android.content.Context;

public class q40 {
    public static q40 a;

    /** Prepares adapters for the app. There are none in the stand-in. */
    public void a(Context context, String appId) {
    }
}
