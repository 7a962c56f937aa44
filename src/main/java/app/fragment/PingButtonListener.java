/*
 * Opens InternetandPingActivity on each click, started from the fragment with
 * FLAG_ACTIVITY_CLEAR_TASK as its only flag. requireContext throws if the fragment is no longer
 * attached, so the click must come while it is.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.velrirel.gamesgo.activity.InternetandPingActivity;

public final class PingButtonListener implements View.OnClickListener {
    public final PerformanceFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerformanceFragment host = this.fragment;
        // setFlags replaces any flags already on the intent.
        Intent intent = new Intent(host.requireContext(), InternetandPingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.startActivity(intent);
    }

    public PingButtonListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
