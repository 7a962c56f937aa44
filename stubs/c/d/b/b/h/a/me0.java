// Stand-in for the mobile ads SDK's main-thread handler holder; ads are not rebuilt here.
package c.d.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

public class me0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
