/*
 * Drives the graphics tool dialog on the Performance tab of MainActivity under Robolectric and
 * checks its option menus, its preset lock, what Apply saves and the game picker that Apply opens.
 * Each test starts in openPerformance, which clears the kill list shared through the KillRecorder
 * shadow, builds the activity and selects tab index 1. openGfx then clicks the open button and
 * finds the dialog fragment under the tag "Tag". The click and pickLast helpers idle the main
 * looper after every action, so queued work has run before anything is asserted. Packages come
 * from HomeTest.install, and the saved game list comes from AppListStore.
 */
package com.velrirel.gamesgo;

import static android.os.Looper.getMainLooper;
import static com.velrirel.gamesgo.HomeTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.dialog.GameSelectDialog;
import app.fragment.GraphicsToolDialog;
import app.storage.AppListStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class GfxToolTest {
    /**
     * These are the options expected to become unclickable while radioButton4 is checked. txt_fps
     * is not among them, and assertLinkedClickable checks that it stays clickable in both states.
     */
    private static final int[] LINKED = {R.id.txt_graphic, R.id.txt_resolution, R.id.txt_antialiasing,
            R.id.txt_render, R.id.txt_shadows, R.id.txt_ramgpu};
    /**
     * These are all the option labels that the first test drives through their popup menus, in
     * order. The locked ones are included so their labels change before the preset locks them.
     */
    private static final int[] OPTIONS = {R.id.txt_graphic, R.id.txt_resolution, R.id.txt_antialiasing,
            R.id.txt_fps, R.id.txt_styles, R.id.txt_render, R.id.txt_shadows, R.id.txt_texture, R.id.txt_effect,
            R.id.txt_ramgpu, R.id.txt_color, R.id.txt_graphicapi, R.id.txt_lighteffect, R.id.txt_3dsound};

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void openPerformance() {
        KillRecorder.killed.clear();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Work queued by the tab switch runs only when the paused main looper is idled, and only
        // then can the Performance views be found.
        shadowOf(getMainLooper()).idle();
    }

    private GraphicsToolDialog openGfx() {
        activity.findViewById(R.id.gfxOpenDialog).performClick();
        shadowOf(getMainLooper()).idle();
        // This returns null if nothing was shown under the tag "Tag", so a failed open surfaces
        // later as a NullPointerException.
        return (GraphicsToolDialog) activity.getSupportFragmentManager().findFragmentByTag("Tag");
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Opens the option's popup, selects its last item and checks that the option label now shows
     * that item's title. Taking the last item gives every option a fixed, known value.
     */
    private void pickLast(View root, int option) {
        click(root, option);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().getItem(popup.getMenu().size() - 1);
        // The popup is never really on screen, so the item is chosen by calling the listener that
        // Robolectric captured instead of by a touch.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        assertEquals(item.getTitle().toString(), ((TextView) root.findViewById(option)).getText().toString());
    }

    private void assertLinkedClickable(View root, boolean clickable) {
        for (int id : LINKED) {
            assertEquals(clickable, root.findViewById(id).isClickable());
        }
        assertTrue(root.findViewById(R.id.txt_fps).isClickable());
    }

    @Test
    public void menusSetLabelsPresetsLockLinkedOptionsAndCloseDismisses() {
        GraphicsToolDialog dialog = openGfx();
        assertTrue(dialog.getDialog().isShowing());
        View root = dialog.requireView();
        for (int option : OPTIONS) {
            pickLast(root, option);
        }
        // Checking radioButton4 locks the linked options. Checking radioButton unlocks them again
        // and leaves radioButton4 unchecked.
        click(root, R.id.radioButton4);
        assertLinkedClickable(root, false);
        click(root, R.id.radioButton);
        assertLinkedClickable(root, true);
        assertFalse(((RadioButton) root.findViewById(R.id.radioButton4)).isChecked());

        // Close must remove the fragment, not merely hide it, because the lookup by tag that
        // follows expects null.
        click(root, R.id.dialogClose);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Tag"));
    }

    @Test
    public void applySavesFieldsOpensGamePickerAndReopeningRestores() {
        View root = openGfx().requireView();
        pickLast(root, R.id.txt_graphic);
        pickLast(root, R.id.txt_3dsound);
        click(root, R.id.radioButton4);
        click(root, R.id.txt_apply);
        // Apply stores one dash-joined string under key "menu" in the "menu" preferences. Its
        // first fourteen fields follow the OPTIONS order, with Extreme and Surround picked and the
        // rest at their shown values. A last field, here Saver, is written while radioButton4 is
        // checked.
        String saved = app.getSharedPreferences("menu", Context.MODE_PRIVATE).getString("menu", null);
        assertEquals("Extreme-1280x720-2x-60 FPS-Classic-Medium-Enable-Medium-Medium-Normal-Normal-OpenGL 3.1-Medium-Surround-Saver",
                saved);
        // After saving, Apply shows a GameSelectDialog, which is a plain dialog rather than a
        // fragment, so it is found through ShadowDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameSelectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The picker's own full width stands once its content is set.
        assertEquals(-1, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);

        // The picker is dismissed and the tool is closed, so the next open builds a fresh dialog
        // from what was stored.
        ShadowDialog.getLatestDialog().dismiss();
        click(root, R.id.dialogClose);
        // Reopening reads the saved string back, which restores both labels, the checked preset
        // and the locked state.
        root = openGfx().requireView();
        assertEquals("Extreme", ((TextView) root.findViewById(R.id.txt_graphic)).getText().toString());
        assertEquals("Surround", ((TextView) root.findViewById(R.id.txt_3dsound)).getText().toString());
        assertTrue(((RadioButton) root.findViewById(R.id.radioButton4)).isChecked());
        assertLinkedClickable(root, false);
    }

    /**
     * Installs a launchable game, a launchable non-game and a system app. It then saves a list
     * holding the game and a package that is not installed, and opens the picker through Apply.
     */
    private GameSelectDialog pickerWithGames() {
        install("com.game.one", "com.game.one", 0);
        install("com.other.app", "com.other.app", 0);
        install("com.system.app", "com.system.app", ApplicationInfo.FLAG_SYSTEM);
        new AppListStore(app).saveAppList(Arrays.asList("com.game.one", "com.gone.app"));
        click(openGfx().requireView(), R.id.txt_apply);
        return (GameSelectDialog) ShadowDialog.getLatestDialog();
    }

    private void pickFirstGame(GameSelectDialog picker) {
        RecyclerView list = picker.findViewById(R.id.gameSelectDialogRecyclerView);
        // Only one row is expected: the saved game that is still installed.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pickerListsInstalledGamesAndPickAppliesSettingsKillsAppsAndStartsGame() throws Exception {
        // Auto-rotate is switched on first so the test can see the pick turn it off.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // A file in the cache directory lets the test check that picking a game empties the cache.
        File cached = new File(app.getCacheDir(), "junk");
        assertTrue(cached.createNewFile());
        GameSelectDialog picker = pickerWithGames();
        // Opening the picker already rewrote the store without com.gone.app.
        assertEquals(Arrays.asList("com.game.one"), new AppListStore(app).getAppList());

        pickFirstGame(picker);
        // When the app holds the write-settings right, a pick sets brightness to 90 and turns
        // auto-rotate off.
        assertEquals(90, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        // Both installed non-system packages are killed, the chosen game included. The system app
        // and this app's own package are spared.
        assertTrue(KillRecorder.killed.containsAll(Arrays.asList("com.game.one", "com.other.app")));
        assertFalse(KillRecorder.killed.contains("com.system.app"));
        assertFalse(KillRecorder.killed.contains(app.getPackageName()));
        assertFalse(cached.exists());
        assertFalse(picker.isShowing());
        // The game starts through its launcher activity, which exists only because install
        // registered a MAIN/LAUNCHER filter for it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.game.one", started.getComponent().getPackageName());
    }

    @Test
    public void pickWithoutWriteSettingsRightOnlyAsksForItAndTheNextPickStartsGame() {
        // MODE_ERRORED for OPSTR_WRITE_SETTINGS makes the app lack the right to change system
        // settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Brightness starts at 40 so the test can show that the refused pick left it alone.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 40);
        GameSelectDialog picker = pickerWithGames();
        pickFirstGame(picker);
        assertEquals(40, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // Without the right, nothing is killed and the picker stays open for another try.
        assertTrue(KillRecorder.killed.isEmpty());
        assertTrue(picker.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertEquals("package:com.velrirel.gamesgo", asked.intent.getDataString());
        // The settings screen is requested for this app's package with request code 1. The same
        // intent is fed back below as the answer.
        assertEquals(1, asked.requestCode);

        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once the right is granted, the returned result on its own sets brightness to 30 and
        // starts no further request. The next pick then launches the game.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(30, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        pickFirstGame(picker);
        assertEquals("com.game.one", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void pickedGameWithNoLauncherEntryIsNotStarted() {
        // installWithoutLauncher registers the package with no MAIN/LAUNCHER activity, so there is
        // no launch intent for it.
        HomeTest.installWithoutLauncher("com.game.service", "Service", 0);
        new AppListStore(app).saveAppList(Arrays.asList("com.game.service"));
        click(openGfx().requireView(), R.id.txt_apply);
        GameSelectDialog picker = (GameSelectDialog) ShadowDialog.getLatestDialog();
        // The pick still closes the picker but starts no activity.
        pickFirstGame(picker);
        assertFalse(picker.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
