package com.velrirel.gamesgo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.adapter.TabPagerAdapter;
import app.databinding.DrawerBinding;
import app.fragment.HomeFragment;
import app.fragment.PerformanceFragment;
import app.ui.NavigationListener;
import app.ui.TabListener;

/**
 * Launcher screen: toolbar with title, navigation drawer and the Home and Performance tabs.
 */
public class MainActivity extends AppCompatActivity {
    public DrawerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.title_text);
        ViewPager pager = findViewById(R.id.view_pager);
        // The drawer is the root, so it fills both drawer slots of the binding.
        binding = new DrawerBinding(drawer, drawer, navView, tabLayout, toolbar, titleText, pager);
        titleText.setText(getString(R.string.fragmenttext0));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.fragments.add(new HomeFragment());
        adapter.titles.add(getString(R.string.fragmenttext0));
        adapter.fragments.add(new PerformanceFragment());
        adapter.titles.add(getString(R.string.fragmenttext2));
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabListener(this, pager));
        navView.setNavigationItemSelectedListener(new NavigationListener(this));

        // The toggle puts the drawer icon on the toolbar and opens the drawer when it is tapped.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * The games grid (code 44) and the GFX tool (code 1, the write-settings screen) start their
     * screens on this activity, so the results land here and are handed on to the fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
