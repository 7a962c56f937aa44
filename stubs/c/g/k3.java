// Stand-in for the push notification SDK's entry point; nothing is sent anywhere.
package c.g;

import android.content.Context;

public class k3 {
    public static int g;
    public static int f;
    public static Context context;
    public static String appId;

    /** Keeps the context the SDK was started with. */
    public static void z(Context context) {
        k3.context = context;
    }

    /** Keeps the app id; no service is contacted. */
    public static void O(String appId) {
        k3.appId = appId;
    }
}
