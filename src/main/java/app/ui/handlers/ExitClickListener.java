/*
 * Finishes InternetandPingActivity when clicked. When the shared AdManager.interstitialAd is set,
 * it goes through that object first.
 */
package app.ui.handlers;

import android.view.View;

import app.ads.AdManager;

import c.d.b.b.a.k;

import com.velrirel.gamesgo.activity.InternetandPingActivity;

public class ExitClickListener implements View.OnClickListener {
    public final InternetandPingActivity activity;

    public ExitClickListener(InternetandPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static field is read once into ad; if it is null, the activity finishes at once.
        c.d.b.b.a.y.a_2 ad = AdManager.interstitialAd;
        if (ad != null) {
            ad.d(activity);
            // Both callback methods, a() and b(error), call finish, so the activity closes
            // whichever one is invoked. The callback is passed after ad.d(activity) has been
            // called.
            AdManager.interstitialAd.b(new k() {
                @Override
                public void a() {
                    activity.finish();
                }

                @Override
                public void b(c.d.b.b.a.a_2 error) {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }
}
