package app.fragment;

import android.content.Intent;
import android.widget.CompoundButton;

import com.velrirel.gamesgo.services.FpsService;

public final class FpsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PerformanceFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PerformanceFragment performance = this.fragment;
        // Reads the switch rather than isChecked. Stops when unchecked; "on" starts the service
        // only when it does not already run, so no second instance is started.
        if (!performance.binding.fpsSwitch.isChecked()) {
            performance.getActivity().stopService(new Intent(performance.getContext(), FpsService.class));
            // fps_status is what onResume restores the switch from.
            performance.prefs.editor.putBoolean("fps_status", false).apply();
            return;
        }
        if (!performance.isFpsServiceRunning()) {
            performance.getActivity().startService(new Intent(performance.getActivity(), FpsService.class));
        }
        performance.prefs.editor.putBoolean("fps_status", true).apply();
    }

    public FpsSwitchListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
