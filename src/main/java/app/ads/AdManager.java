package app.ads;

import android.app.Activity;

/**
 * Loads the interstitial shown after the app's actions. The ad is kept in a static field so every
 * screen can show the one loaded last; null means there is none to show.
 */
public class AdManager {
    // Placeholder; a real ad unit id goes here.
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    public static c.d.b.b.a.y.a_2 interstitialAd;

    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void load(Activity activity) {
        c.d.b.b.a.y.a_2.a(activity, AD_UNIT_ID, new c.d.b.b.a.y.b_2() {
            @Override
            public void a(c.d.b.b.a.y.a_2 ad) {
                interstitialAd = ad;
            }

            @Override
            public void b(c.d.b.b.a.a_2 error) {
                // Callers check for null before showing, so a failed load shows nothing.
                interstitialAd = null;
            }
        });
    }
}
