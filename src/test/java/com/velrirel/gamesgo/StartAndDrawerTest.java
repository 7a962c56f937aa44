/*
 * Robolectric tests for MainActivity's two tabs and its navigation drawer. Drawer items are fired
 * through the NavigationView menu. The intent MainActivity then starts is checked for its target
 * class and its "data" extra, and a PlayGo is built from that same intent, so the extra flows
 * through unchanged. PlayGo is checked by its title text, the URL last loaded into its WebView and
 * that WebView's settings. The error tests call onReceivedError on the WebViewClient that PlayGo
 * installed, as a failed load would.
 */
package com.velrirel.gamesgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.velrirel.gamesgo.activity.PlayGo;

import app.fragment.HomeFragment;
import app.fragment.PerformanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndDrawerTest {

    /**
     * setup() runs the whole lifecycle up to a visible, resumed activity, so tabs, pager and
     * fragments exist when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * The assert makes sure the menu actually handled the item id. Idling runs anything the
     * handler posted before the started intent is read. The item's page code, such as "p2", must
     * arrive as the "data" extra.
     */
    private static PlayGo openFromDrawer(int itemId, String page) {
        MainActivity main = start();
        NavigationView navView = main.findViewById(R.id.nav_view);
        assertTrue(navView.getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayGo.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("data"));
        return Robolectric.buildActivity(PlayGo.class, started).setup().get();
    }

    @Test
    public void j1_startShowsBothTabsAndHomeTitle() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Performance", tabs.getTabAt(1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", title(activity));
        // This relies on the first fragment in the manager's list being the page at index 0.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void j1_secondTabShowsPerformancePageAndTitleAndFirstTabReturns() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Selecting tab 1 has to move the pager and update the title, and the move only shows up
        // after the looper has been idled.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Performance", title(activity));
        PerformanceFragment page = null;
        // The pager can hold fragments for both pages, so the Performance page is found by type
        // rather than by position.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PerformanceFragment) page = (PerformanceFragment) f;
        }
        assertTrue(page.isResumed());
        // isShown() is true only when the button and every one of its ancestors are visible, so
        // this proves the page is really on screen.
        assertTrue(page.getView().findViewById(R.id.testStart).isShown());

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", title(activity));
    }

    @Test
    public void j2_eachDrawerItemOpensPlayGoWithTitleAndPage() {
        int[] ids = {R.id.nav_licenses, R.id.nav_privacy, R.id.nav_game2048, R.id.nav_tower};
        String[] pages = {"lisans", "gizlilik", "p1", "p2"};
        String[] titles = {"Licenses", "Privacy", "2048", "Tower"};
        String[] urls = {"file:///android_asset/licenses.html", "file:///android_asset/giz.html",
                "file:///android_asset/2048/index.html", "file:///android_asset/3/index.html"};
        for (int i = 0; i < ids.length; i++) {
            // Each round starts a fresh MainActivity and PlayGo, so no state carries over between
            // items.
            PlayGo play = openFromDrawer(ids[i], pages[i]);
            assertEquals(titles[i], ((TextView) play.findViewById(R.id.txt_play_name)).getText().toString());
            WebView webView = play.findViewById(R.id.webview);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertEquals(WebSettings.LOAD_DEFAULT, webView.getSettings().getCacheMode());
        }
    }

    @Test
    public void j2_backIconClosesPlayGo() {
        PlayGo play = openFromDrawer(R.id.nav_tower, "p2");
        play.findViewById(R.id.img_back).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void j2_gameLoadErrorShowsMessageOnceAndItsButtonClosesPlayGo() {
        PlayGo play = openFromDrawer(R.id.nav_game2048, "p1");
        WebView webView = play.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The same failure is reported twice with error code -2. PlayGo must still show only one
        // dialog, and getShownDialogs() counts every dialog shown during the test.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", url);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The game could not be loaded.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must both dismiss the dialog and finish PlayGo.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(play.isFinishing());
    }

    @Test
    public void j2_errorOnClosingPlayGoShowsNoDialog() {
        PlayGo play = openFromDrawer(R.id.nav_game2048, "p1");
        WebView webView = play.findViewById(R.id.webview);
        // The screen is marked finishing before the error arrives, so the error must not open any
        // dialog.
        play.finish();
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", "x");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
