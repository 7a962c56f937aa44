/*
 * Each of four drawer items resolves to a fixed page key, and the drawer is reached through the
 * activity's binding. That binding must therefore be set before any item is selected.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.velrirel.gamesgo.MainActivity;
import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.activity.PlayGo;
import com.google.android.material.navigation.NavigationView;

/**
 * Opens the drawer's pages in PlayGo, which picks the page from its "data" extra.
 */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        String page;
        switch (item.getItemId()) {
            case R.id.nav_licenses:
                page = "lisans";
                break;
            case R.id.nav_privacy:
                page = "gizlilik";
                break;
            case R.id.nav_game2048:
                page = "p1";
                break;
            case R.id.nav_tower:
                page = "p2";
                break;
            // Any other item id returns before startActivity, so nothing launches and the drawer
            // stays open. Returning false also tells NavigationView not to show the item as
            // selected.
            default:
                return false;
        }
        // The key travels as a String extra named "data"; for example, the tower item sends "p2".
        activity.startActivity(new Intent(activity, PlayGo.class).putExtra("data", page));
        // The drawer closes on the START edge only after the launch has been requested.
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
