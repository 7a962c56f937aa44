/*
 * Applies a crosshair switch change through updateCrosshair, which reads the switch itself rather
 * than isChecked. When AdManager.interstitialAd is null, the change applies at once. Otherwise the
 * listener calls d with the activity and registers an AdCallback through b; either of the
 * callback's a or b methods then runs updateCrosshair.
 */
package app.fragment;

import android.widget.CompoundButton;

import app.ads.AdManager;

public final class CrosshairSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PerformanceFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PerformanceFragment performance = this.fragment;

        c.d.b.b.a.y.a_2 interstitialAd = AdManager.interstitialAd;
        if (interstitialAd == null) {
            performance.updateCrosshair();
            return;
        }
        // the crosshair state is applied once the ad is done
        interstitialAd.d(performance.getActivity());
        AdManager.interstitialAd.b(new AdCallback(performance));
    }

    public CrosshairSwitchListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
