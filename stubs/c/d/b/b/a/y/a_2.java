// Stand-in for the mobile ads SDK's interstitial ad; ads are not rebuilt here.
package c.d.b.b.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial with nothing to show. Showing it only reports "shown" and then "dismissed" to
 * its callback, so callers carry on as after a real ad.
 */
public class a_2 {
    public c.d.b.b.a.k callback;

    public a_2() {
    }

    /** Sets the full-screen content callback. */
    public void b(c.d.b.b.a.k callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad. Callers set the callback after this call, so the callback is read later, on
     * the main looper.
     */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c.d.b.b.a.k current = callback;
                if (current != null) {
                    current.c();
                    current.a();
                }
            }
        });
    }

    /**
     * Requests an interstitial. There is no ad to give, so the request always fails, answered on
     * the main looper like a real network reply.
     */
    public static void a(Context context, String adUnitId, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new c.d.b.b.a.a_2(3, "No ad config."));
            }
        });
    }
}
