/*
 * Builds the picker's list straight from the package manager. Each activity that answers the
 * launcher intent yields one AppInfo with its label, package and icon, and the list is
 * deduplicated by package. A four-column grid adapter then gets the list, together with an
 * AddApplicationListener bound to this activity.
 */
package com.velrirel.gamesgo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.AppListAdapter;
import app.databinding.ListActivityBinding;
import app.model.AppInfo;
import app.storage.AppListStore;
import app.ui.handlers.AddApplicationListener;

import com.velrirel.gamesgo.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launchable installed apps; a tap adds one to the games grid (AddApplicationListener).
 */
public class AddApplicationActivity extends AppCompatActivity {
    public AppListStore storage;
    public ListActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand because the root has no id and the binding keeps it.
        View root = getLayoutInflater().inflate(R.layout.activity_add_application, null, false);
        setContentView(root);
        binding = new ListActivityBinding((ConstraintLayout) root,
                root.findViewById(R.id.addAppRecyclerView),
                root.findViewById(R.id.toolbar));
        setSupportActionBar(binding.toolbar);
        storage = new AppListStore(this);

        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 returns every activity that matches MAIN plus LAUNCHER, in whatever order the
        // package manager gives.
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        ArrayList<AppInfo> apps = new ArrayList<>();
        // An app with several launcher activities is listed once.
        Set<String> seen = new HashSet<>();
        // Seeding the set with this app's own package makes the check below skip it, so the app
        // never lists itself.
        seen.add(getPackageName());
        for (ResolveInfo info : activities) {
            String pkg = info.activityInfo.packageName;
            // Set.add returns false for a package already seen, so a second launcher activity of
            // the same app is skipped, and the first one met supplies the label and icon.
            if (!seen.add(pkg)) continue;
            apps.add(new AppInfo(info.loadLabel(pm).toString(), pkg, info.loadIcon(pm)));
        }

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setAdapter(new AppListAdapter(apps, this, new AddApplicationListener(this)));
    }
}
