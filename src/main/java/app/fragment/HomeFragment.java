/*
 * Shows the home screen: battery readings pushed by a system broadcast, a four-column grid of
 * saved apps loaded through AppListStore, a RAM total from MemoryHelper, and two tiles with click
 * listeners. onCreateView must run first, because it creates the views, the store and the adapter
 * that the battery receiver, onActivityResult and onResume all use. The battery receiver is
 * registered in onStart and removed in onStop. The spin animation restarts on each resume. Each
 * created view also starts a background thread running MemoryTimerStarter, and refreshTimer is
 * cancelled when the view is destroyed.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppsAdapter;
import app.decoration.GridSpacingDecoration;
import app.model.AppInfo;
import app.settings.MemoryHelper;
import app.storage.AppListStore;
import app.ui2.AppFragment;

import com.velrirel.gamesgo.R;

import java.util.ArrayList;
import java.util.Timer;

public class HomeFragment extends AppFragment {

    public AppsAdapter appAdapter;
    public Thread monitorThread;
    public TextView levelText;
    public TextView voltageText;
    public TextView temperatureText;
    public RecyclerView appRecycler;
    @SuppressLint("StaticFieldLeak")
    public View rootView;
    public int powerSavingCounter = 0;
    public int junkScanCounter;
    public TextView totalRamText;
    public Timer refreshTimer;
    public TextView freeRamText;
    public ImageView circuitImage;
    public AppListStore appStore;
    public LinearLayout turboLayout;
    public LinearLayout maxSpeedLayout;
    /**
     * Writes into the three battery TextViews, so it must only receive broadcasts after
     * onCreateView has assigned them. A missing extra defaults to 0.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onReceive(Context context, Intent intent) {
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // Temperature arrives in tenths of a degree Celsius and voltage in millivolts, so 325
            // and 4200 display as 32.5° C and 4.2 V. The level is shown as sent and is not divided
            // by EXTRA_SCALE.
            HomeFragment.this.temperatureText
                    .setText(temp / 10.0f + Character.toString('\u00b0') + " C");
            HomeFragment.this.voltageText
                    .setText(voltage / 1000.0f + " V");
            HomeFragment.this.levelText.setText(Integer.toString(level));
        }
    };

    public HomeFragment() {
        super();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 44 triggers a reload, and other results are ignored. The reload relies
        // on appStore and appAdapter, which are created in onCreateView.
        if (requestCode == 44) {
            // Reload the stored app list into the adapter
            AppListStore appListStore = this.appStore;
            Context context = this.requireContext();
            // A fresh list is filled so that the saved packages are read again, with uninstalled
            // ones dropped. Like the first load, it starts with the Add App tile.
            ArrayList<AppInfo> newAppList = new ArrayList<>();
            appListStore.loadInstalledApps(context, newAppList);

            AppsAdapter adapter = this.appAdapter;
            // The adapter's own list is refilled in place rather than swapped for a new one. The
            // whole grid is then redrawn, because positions may have shifted.
            adapter.apps.clear();
            adapter.apps.addAll(newAppList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);

        this.levelText = rootView.findViewById(R.id.TxtLevel);
        this.voltageText = rootView.findViewById(R.id.TxtVoltage);
        this.temperatureText = rootView.findViewById(R.id.TxtTemperature);
        this.appRecycler = rootView.findViewById(R.id.appRecyclerView);

        this.circuitImage = rootView.findViewById(R.id.imgcircut);
        this.turboLayout = rootView.findViewById(R.id.lyt_turbospeed);
        this.maxSpeedLayout = rootView.findViewById(R.id.lyt_maxspeed);
        this.totalRamText = rootView.findViewById(R.id.totalRam);
        this.freeRamText = rootView.findViewById(R.id.freeRam);

        // Each listener gets a reference to this fragment, so it can reach the fragment's public
        // fields.
        JunkScanListener turboListener = new JunkScanListener(this);
        this.maxSpeedLayout.setOnClickListener(turboListener);

        PowerSavingListener maxSpeedListener = new PowerSavingListener(this);
        this.turboLayout.setOnClickListener(maxSpeedListener);

        // The store is kept in appStore for later reloads. The first load runs here on the main
        // thread and includes loading an icon for every saved package that is still installed.
        AppListStore appListStore = this.appStore = new AppListStore(this.getContext());
        Context context = this.getContext();
        ArrayList<AppInfo> newAppList = new ArrayList<>();
        ArrayList<AppInfo> appList = appListStore.loadInstalledApps(context, newAppList);

        this.appAdapter = new AppsAdapter(appList, this.getContext());
        this.appRecycler.setAdapter(this.appAdapter);
        // Fixed size tells RecyclerView that adapter changes never resize the RecyclerView itself,
        // so it can skip re-measuring it on each update.
        this.appRecycler.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        this.appRecycler.setLayoutManager(layoutManager);

        Resources resources = this.getResources();
        int spacing = resources.getDimensionPixelSize(R.dimen._65sdp);
        // The same column count, 4, is passed to the layout manager above and to the spacing
        // decoration.
        this.appRecycler.addItemDecoration(new GridSpacingDecoration(4, spacing));

        MemoryHelper memoryHelper = new MemoryHelper(this.requireContext());
        TextView percentText = rootView.findViewById(R.id.ramPercent);

        // The total is written once, when the view is created. The percentage view is handed to
        // the monitor thread instead.
        this.totalRamText.setText(new StringBuilder()
                .append("Total: ")
                .append(memoryHelper.getTotalRam())
                .toString());

        // A new monitor thread starts every time the view is created; its timer is cancelled
        // when the view is destroyed.
        this.monitorThread = new Thread(new MemoryTimerStarter(this, memoryHelper, percentText));
        this.monitorThread.start();

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before any timer was assigned. A cancelled Timer
        // cannot be scheduled again, so a new one is needed after the view is recreated.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // values as soon as it is registered, instead of waiting for the next change.
        Context context = this.requireActivity();
        BroadcastReceiver receiver = this.batteryReceiver;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on each start and unregistered on each stop.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This must use the same activity context as onStart. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, which is why onStart and onStop stay paired.
        this.requireActivity().unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = this.getContext();
        int animId = R.anim.spin2;
        // The animation is loaded and started again on each resume, so it restarts from the
        // beginning.
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        this.circuitImage.startAnimation(animation);
    }
}
