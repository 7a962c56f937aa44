/*
 * Tests the Home tab of MainActivity under Robolectric: the battery and memory readouts, how long
 * the battery receiver and refresh timer live, and the game grid backed by AppListStore. start can
 * save a package list first, then builds the activity and finds the HomeFragment through home,
 * which idles the looper before searching. The fragment's refresh timer keeps running after a
 * test, so @After cancels it. The static helpers for installing packages, idling, reading text and
 * laying out grid tiles are shared with GfxToolTest.
 */
package com.velrirel.gamesgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.HomeFragment;
import app.fragment.MemoryUpdateTask;
import app.settings.MemoryHelper;
import app.storage.AppListStore;

import com.velrirel.gamesgo.activity.AddApplicationActivity;
import com.velrirel.gamesgo.activity.PowerSaving_Complition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * Registers a package with the given label and flags in the shadow PackageManager but adds no
     * activities, so the package counts as installed yet has no launch entry. The label goes into
     * nonLocalizedLabel, so it is shown without a resource lookup.
     */
    static PackageInfo installWithoutLauncher(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Builds on installWithoutLauncher by adding an activity named pkg + ".Main" with a
     * MAIN/LAUNCHER intent filter, which makes the package launchable. The activity shares the
     * package's ApplicationInfo, so its flags and label match.
     */
    static void install(String pkg, String label, int flags) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = installWithoutLauncher(pkg, label, flags);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = info.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName component = new ComponentName(pkg, activity.name);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private HomeFragment start(String... saved) {
        // The list is saved before the activity is built so the Home grid finds it on its first
        // load.
        if (saved.length > 0) {
            new AppListStore(app).saveAppList(new ArrayList<>(Arrays.asList(saved)));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return home(main);
    }

    static HomeFragment home(MainActivity main) {
        idle();
        // Returns the first HomeFragment among the activity's fragments. A layout with no Home tab
        // fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home tab");
    }

    @After
    public void stopTimer() {
        if (main != null) {
            stopTimer(main);
        }
    }

    static void stopTimer(MainActivity main) {
        // A null timer is skipped, so teardown still works when no timer was set.
        if (home(main).refreshTimer != null) {
            home(main).refreshTimer.cancel();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * RecyclerView creates view holders only during layout, so the grid is measured and laid out
     * at 1000 by 2000 pixels before the holder is requested. A position that does not fit in that
     * area gives null and throws.
     */
    static View tile(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the text of view id from every adapter position in order, laying the grid out again
     * for each row.
     */
    static List<String> labels(RecyclerView grid, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            out.add(text(tile(grid, i), id));
        }
        return out;
    }

    private static List<String> labels(RecyclerView grid) {
        return labels(grid, R.id.appName);
    }

    /**
     * Walks the whole add flow. Tapping tile 0, the add tile, must start AddApplicationActivity
     * for a result with code 44. The test builds that activity from the same intent, taps the row
     * whose label matches, and hands its result code and data back to main.
     */
    private void addThroughPicker(HomeFragment home, String label) {
        tile(home.appRecycler, 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddApplicationActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(44, request.requestCode);
        AddApplicationActivity picker = Robolectric.buildActivity(AddApplicationActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.addAppRecyclerView);
        // indexOf gives -1 for a label that is not listed, and tile then throws instead of tapping
        // the wrong row.
        tile(list, labels(list).indexOf(label)).performClick();
        idle();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void j3_batteryBroadcastShowsLevelVoltageAndTemperature() {
        HomeFragment home = start();
        // Temperature is sent in tenths of a degree and voltage in millivolts, so 325 shows as
        // 32.5° C and 4200 as 4.2 V. Level 57 is shown unchanged.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 57).putExtra("temperature", 325).putExtra("voltage", 4200));
        idle();
        assertEquals("57", text(home.rootView, R.id.TxtLevel));
        assertEquals("32.5\u00b0 C", text(home.rootView, R.id.TxtTemperature));
        assertEquals("4.2 V", text(home.rootView, R.id.TxtVoltage));
    }

    @Test
    public void j4_memoryShowsTotalFreeAndUsedPercentFromTheTimer() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Total is 8 GB and free is 2 GB, so used is (8 - 2) / 8 = 75 percent.
        info.totalMem = 8L << 30;
        info.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        HomeFragment home = start();
        // A timer fills the readout off the main thread, so the loop waits up to 50 rounds of 100
        // ms, idling the looper each time, until the free figure shows 2.0.
        for (int i = 0; i < 50 && !text(home.rootView, R.id.freeRam).contains("2.0"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("Total: 8.0 GB", text(home.rootView, R.id.totalRam));
        assertEquals("Free: 2.0 GB", text(home.rootView, R.id.freeRam));
        assertEquals("75", text(home.rootView, R.id.ramPercent));
    }

    /**
     * Counts the registered receivers that are this fragment's batteryReceiver. One means it is
     * registered exactly once, and zero means it was unregistered.
     */
    private long batteryReceivers(HomeFragment home) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == home.batteryReceiver).count();
    }

    @Test
    public void batteryReceiverAndMemoryTimerEndWithTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(controller.get());
        // A full pause, stop, restart, start and resume cycle must not register the receiver a
        // second time.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, batteryReceivers(home));

        // Joining monitorThread first lets the read of refreshTimer below see whatever that thread
        // stored.
        home.monitorThread.join();
        Timer timer = home.refreshTimer;
        // An update posted just before the screen closes runs after the fragment has left.
        Thread post = new Thread(new MemoryUpdateTask(home, new MemoryHelper(app), new TextView(app)));
        post.start();
        post.join();
        // The idle after destroy runs the late update posted by the task, which must not fail now
        // that the fragment has left.
        controller.pause().stop().destroy();
        idle();
        assertEquals(0, batteryReceivers(home));
        // A cancelled java.util.Timer throws IllegalStateException from schedule, so this proves
        // destroy cancelled the refresh timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void j5_addTileAddsAPickedAppOnceAndTheGridReloads() {
        install("com.test.racer", "Racer", 0);
        install("com.test.chess", "Chess", 0);
        HomeFragment home = start();
        // Two apps are installed but none is saved, so the grid starts with only the add tile.
        assertEquals(Arrays.asList(app.getString(R.string.add_game)), labels(home.appRecycler));

        addThroughPicker(home, "Racer");
        assertEquals(app.getString(R.string.app_added), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("com.test.racer"), new AppListStore(app).getAppList());
        assertEquals(Arrays.asList(app.getString(R.string.add_game), "Racer"), labels(home.appRecycler));

        // Picking Racer a second time is refused with a toast that names it, and both the store
        // and the grid stay the same.
        addThroughPicker(home, "Racer");
        assertEquals("Racer has already been added.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("com.test.racer"), new AppListStore(app).getAppList());
        assertEquals(Arrays.asList(app.getString(R.string.add_game), "Racer"), labels(home.appRecycler));
    }

    @Test
    public void j5_appWhoseNameIsPartOfASavedOneIsStillAdded() {
        // com.test.racer is contained in the saved com.test.racer.pro. Adding it must still
        // succeed and append it after the saved entry.
        install("com.test.racer", "Racer", 0);
        install("com.test.racer.pro", "Racer Pro", 0);
        HomeFragment home = start("com.test.racer.pro");
        addThroughPicker(home, "Racer");
        assertEquals(app.getString(R.string.app_added), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("com.test.racer.pro", "com.test.racer"), new AppListStore(app).getAppList());
    }

    @Test
    public void j5_savedAppNoLongerInstalledIsDroppedFromTheStore() {
        install("com.test.racer", "Racer", 0);
        // com.test.gone is not installed, so loading the grid shows only Racer and rewrites the
        // store without the missing package.
        HomeFragment home = start("com.test.gone", "com.test.racer");
        assertEquals(Arrays.asList(app.getString(R.string.add_game), "Racer"), labels(home.appRecycler));
        assertEquals(Arrays.asList("com.test.racer"), new AppListStore(app).getAppList());
    }

    /**
     * Taps the tile at position, presses button in the dialog that opens, and checks that the
     * dialog closed.
     */
    private void choose(HomeFragment home, int position, int button) {
        tile(home.appRecycler, position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j6_gameTileDialogCancelsOpensAndDeletes() {
        install("com.test.racer", "Racer", 0);
        install("com.test.chess", "Chess", 0);
        // In the grid, position 0 is the add tile, 1 is Racer and 2 is Chess.
        HomeFragment home = start("com.test.racer", "com.test.chess");
        List<String> both = Arrays.asList(app.getString(R.string.add_game), "Racer", "Chess");

        // dialog_exit only closes the dialog: nothing starts, and neither the grid nor the store
        // changes.
        choose(home, 2, R.id.dialog_exit);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(both, labels(home.appRecycler));
        assertEquals(Arrays.asList("com.test.racer", "com.test.chess"), new AppListStore(app).getAppList());

        // app_open does not start Chess itself. It starts PowerSaving_Complition and passes the
        // package in the extra package_name.
        choose(home, 2, R.id.app_open);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerSaving_Complition.class.getName(), open.getComponent().getClassName());
        assertEquals("com.test.chess", open.getStringExtra("package_name"));
        assertEquals(both, labels(home.appRecycler));

        // Deleting Racer at position 1 removes it from both the grid and the store.
        choose(home, 1, R.id.app_delete);
        assertEquals(Arrays.asList(app.getString(R.string.add_game), "Chess"), labels(home.appRecycler));
        assertEquals(Arrays.asList("com.test.chess"), new AppListStore(app).getAppList());
    }
}
