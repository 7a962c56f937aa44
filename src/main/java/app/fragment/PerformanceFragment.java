/*
 * Hosts the crosshair and FPS switches plus the ping and graphics tool entries. onCreateView
 * builds the binding, opens PrefsHolder with the name "switchkontrol" and sets each switch from
 * whether its service is running. onResume then overrides the switches with the stored
 * "fps_status" and "crosshair_status" values, and only after that attaches the listeners. Those
 * listeners start or stop FpsService and CroshairShowService and write the stored values. The
 * running checks scan ActivityManager's running services by class name.
 */
package app.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.databinding.SettingsBinding;
import app.settings.PrefsHolder;
import app.ui2.AppFragment;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.services.CroshairShowService;
import com.velrirel.gamesgo.services.FpsService;

public class PerformanceFragment extends AppFragment {
    public PrefsHolder prefs;
    public SettingsBinding binding;


    /**
     * Brings the crosshair service and stored "crosshair_status" in line with crosshairSwitch.
     */
    public final void updateCrosshair() {
        PrefsHolder holder;
        boolean askedForOverlay;

        // When the switch is checked there are three cases. On Android M and later without overlay
        // permission, the overlay settings screen opens with request code 23 and the switch is
        // cleared. With the permission and the service not running, the service starts with action
        // IS_SHOW. With the permission and the service already running, the switch is cleared.
        if (binding.crosshairSwitch.isChecked()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    Toast.makeText(getContext(), "Click on " + getActivity().getPackageName() + " app", Toast.LENGTH_LONG).show();
                    startActivityForResult(intent, 23);
                    askedForOverlay = true;
                }
                else {
                    askedForOverlay = false;
                }

                if (!askedForOverlay && !isCrosshairServiceRunning()) {
                    Intent intent2 = new Intent(getContext(), CroshairShowService.class);
                    intent2.setAction("IS_SHOW");
                    getActivity().startService(intent2);
                }
                else {
                    // Once onResume has attached CrosshairSwitchListener, this change calls it
                    // again, and the next updateCrosshair takes the unchecked branch.
                    binding.crosshairSwitch.setChecked(false);
                }


            // Stores what the switch shows, so a switch turned back off is not restored as on
            // (onResume would then ask for the overlay right again each time the user returns).
            holder = this.prefs;
            holder.editor.putBoolean("crosshair_status", binding.crosshairSwitch.isChecked());


        }
        else {
            // Stops the service only if it is found running, and always stores false.
            if (isCrosshairServiceRunning()) {
                getActivity().stopService(new Intent(getContext(), CroshairShowService.class));

            }
            holder = this.prefs;

            holder.editor.putBoolean("crosshair_status", false);


        }
        // One apply covers both branches; apply writes in the background, so the value is not yet
        // on disk when this returns.
        holder.editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_fps, container, false);
        // id holds the view being looked up, so the exception names the first one missing. For
        // example, a layout without testStart reports testStart's resource name.
        int id = R.id.crd_wrapper;
        CardView crd_wrapper = inflate.findViewById(R.id.crd_wrapper);
        if (crd_wrapper != null) {
            id = R.id.crd_wrapper1;
            CardView crd_wrapper1 = inflate.findViewById(R.id.crd_wrapper1);
            if (crd_wrapper1 != null) {
                id = R.id.crosshairSwitch;
                Switch crosshairSwitch = inflate.findViewById(R.id.crosshairSwitch);
                if (crosshairSwitch != null) {
                    id = R.id.fpsSwitchOnOff;
                    Switch fpsSwitchOnOff = inflate.findViewById(R.id.fpsSwitchOnOff);
                    if (fpsSwitchOnOff != null) {
                        id = R.id.gfxOpenDialog;
                        TextView gfxOpenDialog = inflate.findViewById(R.id.gfxOpenDialog);
                        if (gfxOpenDialog != null) {
                            id = R.id.testStart;
                            TextView testStart = inflate.findViewById(R.id.testStart);
                            if (testStart != null) {
                                this.binding = new SettingsBinding((FrameLayout) inflate, crd_wrapper, crd_wrapper1, crosshairSwitch, fpsSwitchOnOff, gfxOpenDialog, testStart);
                                // fps_status and crosshair_status are read and written through
                                // this holder.
                                this.prefs = new PrefsHolder(getContext(), "switchkontrol");
                                // No listener is attached yet (onResume attaches them), so these calls
                                // start or stop nothing.
                                this.binding.fpsSwitch.setChecked(isFpsServiceRunning());
                                this.binding.crosshairSwitch.setChecked(isCrosshairServiceRunning());
                                return this.binding.rootFrame;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored values win over the running checks from onCreateView. When the view is kept
        // between resumes, the listeners from the previous call are still attached, so these
        // setChecked calls fire them whenever the stored state differs from what the switch shows.
        this.binding.fpsSwitch.setChecked(this.prefs.prefs.getBoolean("fps_status", false));
        this.binding.crosshairSwitch.setChecked(this.prefs.prefs.getBoolean("crosshair_status", false));
        this.adManager.load(getActivity());
        // New listener objects replace the earlier ones on each resume.
        this.binding.fpsSwitch.setOnCheckedChangeListener(new FpsSwitchListener(this));
        this.binding.crosshairSwitch.setOnCheckedChangeListener(new CrosshairSwitchListener(this));
        this.binding.pingTestLabel.setOnClickListener(new PingButtonListener(this));
        this.binding.gfxToolLabel.setOnClickListener(new DialogOpenListener(this));
    }

    public boolean isCrosshairServiceRunning() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; a match on the
        // fully qualified class name counts as running.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (CroshairShowService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isCrosshairServiceRunning, matched against FpsService.
     */
    public boolean isFpsServiceRunning() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (FpsService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
