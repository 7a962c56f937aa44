/*
 * Holds the views of the navigation drawer screen: the drawer, its navigation menu, the toolbar
 * and the title text.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class DrawerBinding {
    public final DrawerLayout contentDrawer;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * The TabLayout and ViewPager arguments are accepted but not stored. The first argument goes
     * to drawerLayout and the second to contentDrawer, the reverse of the order in which the
     * fields are declared.
     */
    public DrawerBinding(DrawerLayout drawerLayout2, DrawerLayout drawerLayout3, NavigationView navigationView2, TabLayout tabLayout, Toolbar toolbar2, TextView textView, ViewPager viewPager) {
        this.drawerLayout = drawerLayout2;
        this.contentDrawer = drawerLayout3;
        this.navigationView = navigationView2;
        this.toolbar = toolbar2;
        this.titleText = textView;
    }
}
