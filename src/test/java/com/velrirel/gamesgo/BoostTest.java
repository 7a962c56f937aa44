/*
 * Robolectric tests of the Home tab's boost flow. Turbo opens the junk scan and Power saving opens
 * the app list and then the completion screen, while the first tap on either arms an alarm whose
 * broadcast posts the optimise-again notification. KillRecorder is installed as a shadow and
 * collects the packages asked to be killed. setUp clears it, installs two user apps and one system
 * app through HomeTest, starts MainActivity and takes its HomeFragment. Tests click views, advance
 * the main looper for timed steps, and read started activities, alarms, toasts and system settings
 * from shadows.
 */
package com.velrirel.gamesgo;

import static com.velrirel.gamesgo.HomeTest.home;
import static com.velrirel.gamesgo.HomeTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.HomeFragment;
import app.receiver.AlarmReceiver;

import com.velrirel.gamesgo.activity.PowerSaving_Complition;
import com.velrirel.gamesgo.activity.PowerSaving_popup;
import com.velrirel.gamesgo.activity.Sacnning_Junk;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class BoostTest {
    /**
     * The same Application the activities run in, so the settings, alarms and notifications read
     * through it are theirs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        // killed is static, so clearing it before each test keeps kills from an earlier test out
        // of the assertions.
        KillRecorder.killed.clear();
        install("com.test.racer", "Racer", 0);
        install("com.test.chess", "Chess", 0);
        // The system-flagged package is the negative case: it must appear in neither the kill set
        // nor the popup list.
        install("com.sys.core", "Core", ApplicationInfo.FLAG_SYSTEM);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = home(main);
    }

    @After
    public void tearDown() {
        HomeTest.stopTimer(main);
    }

    /**
     * Clicks a view in the fragment, runs pending main-thread work, and returns the next activity
     * started, or null when the tap started none.
     */
    private Intent tap(int id) {
        home.rootView.findViewById(id).performClick();
        HomeTest.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reads the tile's first child as a TextView, so a tile's label must stay its first child.
     */
    private String word(int id) {
        return ((TextView) ((ViewGroup) home.rootView.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /**
     * Returns the next alarm scheduled on the app's AlarmManager, or null when none is armed.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /**
     * Compared as sets, so kill order and repeats do not matter, but exactly the two user apps
     * must be present.
     */
    private void assertOtherUserAppsKilled() {
        assertEquals(new HashSet<>(Arrays.asList("com.test.racer", "com.test.chess")), new HashSet<>(KillRecorder.killed));
    }

    /**
     * Checks that the armed alarm targets AlarmReceiver and that a second tap starts nothing and
     * only shows the already-optimised toast.
     */
    private void assertArmedAndNextTapOnlyToasts(int id) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The 1000 ms delta absorbs the time between arming and this line; for example, a trigger
        // at now + 99500 passes.
        assertEquals(100000, alarm.triggerAtTime - System.currentTimeMillis(), 1000);
        assertNull(tap(id));
        assertEquals(app.getString(R.string.zatenoptimize), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j7_turboOpensTheScanOnceArmsTheAlarmAndTheScanKillsOtherUserApps() {
        assertEquals("Turbo", word(R.id.lyt_maxspeed));
        Intent scan = tap(R.id.lyt_maxspeed);
        assertEquals(Sacnning_Junk.class.getName(), scan.getComponent().getClassName());
        assertArmedAndNextTapOnlyToasts(R.id.lyt_maxspeed);

        Sacnning_Junk screen = Robolectric.buildActivity(Sacnning_Junk.class, scan).setup().get();
        // Advancing the looper clock 12 s lets the scan's delayed steps run, ending with the kills
        // and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertOtherUserAppsKilled();
        assertTrue(screen.isFinishing());
    }

    /**
     * 6 s of looper time lets the completion screen's delayed work run before the caller asserts.
     */
    private PowerSaving_Complition runPowerSaving(Intent intent) {
        PowerSaving_Complition screen = Robolectric.buildActivity(PowerSaving_Complition.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return screen;
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this uid, which decides whether the completion screen may
     * change system settings.
     */
    private void writeSettings(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void j8_powerSavingListsAppsThenSavesPowerKillsAppsAndCleansCache() throws Exception {
        assertEquals("Power saving", word(R.id.lyt_turbospeed));
        Intent popupIntent = tap(R.id.lyt_turbospeed);
        assertEquals(PowerSaving_popup.class.getName(), popupIntent.getComponent().getClassName());
        assertArmedAndNextTapOnlyToasts(R.id.lyt_turbospeed);

        PowerSaving_popup popup = Robolectric.buildActivity(PowerSaving_popup.class, popupIntent).setup().get();
        RecyclerView list = popup.findViewById(R.id.powerAppsRecyclerView);
        assertEquals(new HashSet<>(Arrays.asList("com.test.racer", "com.test.chess")),
                new HashSet<>(HomeTest.labels(list, R.id.items)));
        popup.findViewById(R.id.powerSaveStart).performClick();
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(PowerSaving_Complition.class.getName(), next.getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // Granted after the popup closes but before the completion screen is built and run.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        ContentResolver resolver = app.getContentResolver();
        // Starting values of brightness 200, rotation on and sync on make the expected 80, 0 and
        // false after the run show that each one changed.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        ContentResolver.setMasterSyncAutomatically(true);
        // A file in the cache directory shows whether the cache is emptied.
        File junk = new File(app.getCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());

        runPowerSaving(next);
        assertEquals(80, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertOtherUserAppsKilled();
        assertFalse(junk.exists());
    }

    @Test
    public void j8_withoutWriteRightAsksForItAndAGivenGameIsLaunched() throws Exception {
        // MODE_ERRORED denies the right, so the screen must ask for it instead of changing
        // settings.
        writeSettings(AppOpsManager.MODE_ERRORED);
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        PowerSaving_Complition screen = runPowerSaving(
                new Intent(app, PowerSaving_Complition.class).putExtra("package_name", "com.test.racer"));
        ShadowActivity.IntentForResult ask = null;
        Intent game = null;
        // Drains every start-for-result: the write-settings action is the permission request, and
        // anything else is the game launch.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(next.intent.getAction())) {
                ask = next;
            } else {
                game = next.intent;
            }
        }
        // Request code 1 is the write-settings code that MainActivity's onActivityResult hands on
        // to its fragments.
        assertEquals(1, ask.requestCode);
        // Still 200: nothing was changed without the right.
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("com.test.racer", game.getComponent().getPackageName());
        assertTrue(screen.isFinishing());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Granting the right and then delivering RESULT_OK for the request makes the screen apply
        // its settings, so brightness becomes 80.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(80, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void j8_aGivenGameWithNoLauncherEntryIsNotStartedAndTheScreenStillCloses() {
        // The package has no launcher activity, so there is no intent for the screen to start.
        HomeTest.installWithoutLauncher("com.test.service", "Service", 0);
        PowerSaving_Complition screen = runPowerSaving(
                new Intent(app, PowerSaving_Complition.class).putExtra("package_name", "com.test.service"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j9_armedAlarmPostsTheOptimiseAgainNotification() throws Exception {
        // Arms the alarm through the Turbo tile.
        tap(R.id.lyt_maxspeed);
        // Sending the PendingIntent fires it without waiting the 100 s, and idling lets the
        // broadcast reach AlarmReceiver.
        alarm().operation.send();
        HomeTest.idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted, and its text is the optimise-again string.
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.optimize_again), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
