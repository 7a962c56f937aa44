/*
 * Tests the crosshair and FPS overlays. The Performance tab switches start and stop
 * CroshairShowService and FpsService and store their state in the "switchkontrol" preferences. The
 * services' overlay views are read back from the shadow WindowManager. openPerformance builds
 * MainActivity, selects tab 1 and returns the requested switch. running fakes a running service so
 * that turning a switch off issues a stop. startCrosshair starts the crosshair service with action
 * IS_SHOW, after which both the crosshair and its locator panel are expected on screen.
 */
package com.velrirel.gamesgo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velrirel.gamesgo.services.CroshairShowService;
import com.velrirel.gamesgo.services.FpsService;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.model.CursorModel;
import app.storage.AppListStore;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private Switch openPerformance(int switchId) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        return controller.get().findViewById(switchId);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private SharedPreferences switches() {
        return app.getSharedPreferences("switchkontrol", Context.MODE_PRIVATE);
    }

    /**
     * Makes ActivityManager list this one service as running. The tests do this before turning a
     * switch off so that a stop is issued.
     */
    private void running(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    /**
     * Returns the views currently added through WindowManager; each overlay window counts once.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private ServiceController<CroshairShowService> startCrosshair() {
        return Robolectric.buildService(CroshairShowService.class,
                new Intent(app, CroshairShowService.class).setAction("IS_SHOW")).create().startCommand(0, 1);
    }

    @Test
    public void crosshairSwitchStartsAndStopsServiceAndStoresState() {
        // With overlay permission granted, the switch starts the service directly instead of
        // asking for the right.
        ShadowSettings.setCanDrawOverlays(true);
        Switch crosshair = openPerformance(R.id.crosshairSwitch);
        click(crosshair);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CroshairShowService.class.getName(), started.getComponent().getClassName());
        assertEquals("IS_SHOW", started.getAction());
        assertTrue(switches().getBoolean("crosshair_status", false));

        running(CroshairShowService.class);
        click(crosshair);
        assertEquals(CroshairShowService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(switches().getBoolean("crosshair_status", true));
    }

    @Test
    public void crosshairWithoutOverlayRightAsksForItTurnsBackOffAndStaysOffOnReturn() {
        // Without overlay permission, the switch opens the system overlay settings for this
        // package, flips back off and starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        Switch crosshair = openPerformance(R.id.crosshairSwitch);
        click(crosshair);
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertEquals("package:com.velrirel.gamesgo", asked.intent.getDataString());
        // Masking with 0xffff compares only the low 16 bits, where code 23 is expected, and
        // ignores anything placed in the upper bits.
        assertEquals(23, asked.requestCode & 0xffff);
        assertFalse(crosshair.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        // Returning to the screen must neither turn the switch on nor ask for the right again.
        controller.pause().stop().restart().start().resume();
        idle();
        assertFalse(crosshair.isChecked());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void crosshairPanelControlsChangeStoredModelAndOverlay() {
        CroshairShowService service = startCrosshair().get();
        View crosshair = service.crosshairView;
        View panel = service.locatorView;
        // One window holds the crosshair and the other holds the locator panel.
        assertEquals(2, windows().size());
        assertTrue(windows().contains(crosshair) && windows().contains(panel));

        click(panel.findViewById(R.id.positionUp));
        click(panel.findViewById(R.id.positionRight));
        click(panel.findViewById(R.id.imageColorSelect2));
        click(panel.findViewById(R.id.imgCrosshair3));
        SeekBar opacity = panel.findViewById(R.id.opacitySeekbar);
        SeekBar size = panel.findViewById(R.id.sizeSeekbar);
        // Seek bar values are used directly: 120 becomes the alpha in the model and on the image,
        // and 150 becomes the size and the window width.
        opacity.setProgress(120);
        size.setProgress(150);
        CursorModel model = new AppListStore(app).getCursorModel();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) crosshair.getLayoutParams();
        // One step up and one step right give delay -1 and marginY 1. These map to params.y -1 and
        // params.x 1, and the panel shows them as Y:-1 and X:1.
        assertEquals(-1, model.delay);
        assertEquals(1, model.marginY);
        assertEquals(0xFF00FF00, model.color);
        assertEquals(R.drawable.crosshair3, model.drawableId);
        assertEquals(120, model.alpha);
        assertEquals(150, model.size);
        assertEquals(-1, params.y);
        assertEquals(1, params.x);
        assertEquals(150, params.width);
        assertEquals(120, service.crosshairView.getImageAlpha());
        assertEquals("Y:-1\nX:1", ((TextView) panel.findViewById(R.id.positionText)).getText().toString());

        // Reset zeroes both offsets, restores alpha 255 and size 100, and moves both seek bars
        // back, but keeps the chosen green.
        click(panel.findViewById(R.id.positionReset));
        model = new AppListStore(app).getCursorModel();
        params = (WindowManager.LayoutParams) crosshair.getLayoutParams();
        assertEquals(0, model.delay + model.marginY + params.x + params.y);
        assertEquals(255, model.alpha);
        assertEquals(100, model.size);
        assertEquals(100, params.height);
        assertEquals(0xFF00FF00, model.color);
        assertEquals(255, opacity.getProgress());
        assertEquals(100, size.getProgress());

        View handle = panel.findViewById(R.id.largeLayout);
        // The finger moves 50 pixels left and 20 up, and the panel window's x and y are expected
        // to be 50 and 20: the drag distances with their signs reversed.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 450, 480, 0));
        params = (WindowManager.LayoutParams) panel.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(20, params.y);
    }

    @Test
    public void crosshairNotificationButtonsOpenPanelToggleCrosshairAndStop() {
        ServiceController<CroshairShowService> service = startCrosshair();
        // The foreground notification's RemoteViews are inflated into a real view so its buttons
        // can be clicked like ordinary views.
        View bar = shadowOf(service.get()).getLastForegroundNotification().contentView
                .apply(app, new FrameLayout(app));
        // bubbleViewOpen shows a toast and the locator. removeMenu takes the locator away and
        // leaves the crosshair, and a second bubbleViewOpen brings the locator back.
        click(bar.findViewById(R.id.bubbleViewOpen));
        assertEquals("The locator is on the screen.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, windows().size());
        click(service.get().locatorView.findViewById(R.id.removeMenu));
        assertEquals(1, windows().size());
        click(bar.findViewById(R.id.bubbleViewOpen));
        assertEquals(2, windows().size());

        View crosshair = service.get().crosshairView;
        // crosshairOpen toggles. The first press removes the crosshair window, and the second adds
        // a crosshair again, read through service.get() since it can be a different view.
        click(bar.findViewById(R.id.crosshairOpen));
        assertFalse(windows().contains(crosshair));
        assertEquals(1, windows().size());
        click(bar.findViewById(R.id.crosshairOpen));
        assertTrue(windows().contains(service.get().crosshairView));

        // The stored status is set to true first so the test can see serviceFinish clear it.
        switches().edit().putBoolean("crosshair_status", true).commit();
        click(bar.findViewById(R.id.serviceFinish));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the stopped service must remove every overlay window.
        service.destroy();
        assertTrue(windows().isEmpty());
        assertFalse(switches().getBoolean("crosshair_status", true));
    }

    @Test
    public void crosshairStartedAgainOrRestartedWithoutIntentShowsOneCrosshair() {
        // A second start command while the overlays are already up must not add a second
        // crosshair.
        ServiceController<CroshairShowService> service = startCrosshair().startCommand(0, 2);
        assertEquals(2, windows().size());
        // Even after the HOME broadcast and a third start, exactly two windows remain, and the
        // current crosshair is one of them.
        app.sendBroadcast(new Intent("com.gametools.crosshairheadshot.ACTION.HOME"));
        idle();
        service.startCommand(0, 3);
        assertEquals(2, windows().size());
        assertTrue(windows().contains(service.get().crosshairView));

        service.destroy();
        // After destroy, a new service given a null intent, as on a restart without an intent,
        // puts the crosshair and the panel up again.
        Robolectric.buildService(CroshairShowService.class).create().get().onStartCommand(null, 1, 4);
        assertEquals(2, windows().size());
    }

    @Test
    public void fpsSwitchStartsAndStopsServiceAndStoresState() {
        Switch fps = openPerformance(R.id.fpsSwitchOnOff);
        click(fps);
        assertEquals(FpsService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(switches().getBoolean("fps_status", false));

        running(FpsService.class);
        click(fps);
        assertEquals(FpsService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(switches().getBoolean("fps_status", true));

        // On again while the meter still runs: it keeps running and is stored as on.
        click(fps);
        // Nothing is stopped or started, because the service is still listed as running from the
        // earlier call.
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(switches().getBoolean("fps_status", false));
    }

    @Test
    public void fpsOverlayShowsMeasuredRateAndNotificationTapEndsIt() throws Exception {
        // The FPS service puts up a single overlay window that holds the takt_fps text.
        ServiceController<FpsService> service = Robolectric.buildService(FpsService.class).create().startCommand(0, 1);
        assertEquals(1, windows().size());
        TextView rate = windows().get(0).findViewById(R.id.takt_fps);
        // Advancing the paused main looper by 1200 ms lets frame callbacks run long enough for a
        // rate above zero to show. The assertion message is the displayed text.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(rate.getText().toString(), Integer.parseInt(rate.getText().toString()) > 0);

        // Sending the notification's content intent makes the service stop itself, and destroy
        // then removes its overlay.
        shadowOf(service.get()).getLastForegroundNotification().contentIntent.send();
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(windows().isEmpty());
    }
}
