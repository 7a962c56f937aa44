/*
 * Robolectric tests for the ping screen. Each test writes a target "host:port" into the "ping"
 * preferences, then reaches InternetandPingActivity the way a user does: it selects the second tab
 * of MainActivity, clicks testStart and builds the screen from the intent that click started. The
 * active network is set on the shadow ConnectivityManager. A live local ServerSocket supplies a
 * reachable port, and a socket bound and then closed supplies a port with no listener. A
 * measurement counts as finished once the third text line starts with "Loss", and the helpers poll
 * the main looper until that happens.
 */
package com.velrirel.gamesgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.velrirel.gamesgo.activity.InternetandPingActivity;

import app.dialog.ProgressDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PingTest {

    /**
     * Idling the main looper runs the work queued by the tab switch before the click. The result
     * is the next intent the click started, or null if it started none.
     */
    private static Intent clickPingLabel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.testStart).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * commit() writes synchronously, so the address is stored before the activity reads it. The
     * lifecycle stops at resume without visible(), which lets a caller check the progress dialog
     * first or click exit mid-measurement.
     */
    private static ActivityController<InternetandPingActivity> openPing(String address) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ping", Context.MODE_PRIVATE).edit()
                .putString("address", address).commit();
        return Robolectric.buildActivity(InternetandPingActivity.class, clickPingLabel())
                .create().start().postCreate(null).resume();
    }

    private static String text(InternetandPingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls every 20 ms for up to 10 s, about 500 rounds. Each sleep gives the measuring thread
     * time to run, and each idle runs whatever it posted to the main looper. If the deadline
     * passes first, the assertion fails with "no result in time".
     */
    private static void awaitLoss(InternetandPingActivity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!text(activity, R.id.tertiaryText).startsWith("Loss")) {
            assertTrue("no result in time", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Passing null leaves no active network. Tests that never call this see Robolectric's default
     * network, which the closed-port test expects to read as "Mobile".
     */
    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Port 0 lets the OS choose a free port. Closing the socket leaves that port with no listener,
     * so connecting to it is refused unless something else binds it in the meantime.
     */
    private static int closedPort() throws Exception {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        int port = server.getLocalPort();
        server.close();
        return port;
    }

    @Test
    public void j13_pingLabelOpensPingScreen() {
        Intent intent = clickPingLabel();
        assertEquals(InternetandPingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void j13_j14_localServerShowsWifiPingInMsAndNoLossWhileDialogShowsMessage() throws Exception {
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            ActivityController<InternetandPingActivity> controller =
                    openPing("127.0.0.1:" + server.getLocalPort());
            InternetandPingActivity activity = controller.get();
            // The dialog is read before visible(), so it must already be showing after resume, and
            // it must not be cancelable.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Measuring ping…",
                    ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            controller.visible();
            awaitLoss(activity);
            assertEquals("Wi-Fi", text(activity, R.id.primaryText));
            // The first argument puts the actual text into the failure message; the pattern
            // accepts any whole number of milliseconds.
            assertTrue(text(activity, R.id.secondaryText), text(activity, R.id.secondaryText).matches("Ping: \\d+ ms"));
            assertEquals("Loss: 0 %", text(activity, R.id.tertiaryText));
            // Once the result is shown, the dialog must have been dismissed.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void j13_closedPortShowsMobileNoPingAndFullLoss() throws Exception {
        // With no setNetwork call, the default network gives the "Mobile" label. The refused port
        // must give an en-dash for ping and 100 % loss.
        InternetandPingActivity activity = openPing("127.0.0.1:" + closedPort()).visible().get();
        awaitLoss(activity);
        assertEquals("Mobile", text(activity, R.id.primaryText));
        assertEquals("Ping: \u2013", text(activity, R.id.secondaryText));
        assertEquals("Loss: 100 %", text(activity, R.id.tertiaryText));
    }

    @Test
    public void j13_noConnectionSaysSoAndMeasuresNothing() {
        setNetwork(null);
        // Port 1 is never contacted. With no network, the screen must not show a progress dialog
        // or write any loss text.
        InternetandPingActivity activity = openPing("127.0.0.1:1").visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No connection", text(activity, R.id.primaryText));
        assertEquals("", text(activity, R.id.tertiaryText));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j13_exitWhileMeasuringClosesScreenAndLateResultIsIgnored() throws Exception {
        // Exit is clicked right after resume, while the measurement against the refused port is
        // still running.
        ActivityController<InternetandPingActivity> controller = openPing("127.0.0.1:" + closedPort());
        InternetandPingActivity activity = controller.get();
        activity.findViewById(R.id.pingExit).performClick();
        assertTrue(activity.isFinishing());
        // Tearing the controller down to destroy must leave the dialog dismissed.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Roughly one second of sleeping and idling gives the background attempt time to finish
        // and post its result. The empty loss text then shows that a result arriving after exit is
        // ignored.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", text(activity, R.id.tertiaryText));
    }
}
