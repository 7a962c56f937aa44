/*
 * Lists the packages power saving will act on, then hands over to the completion screen. Each
 * installed application that is neither flagged as system nor this app becomes a PackageName row
 * in a vertical list. The start button launches PowerSaving_Complition and finishes this screen.
 */
package com.velrirel.gamesgo.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PowerItemsAdapter;
import app.model.PackageName;

import com.velrirel.gamesgo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the apps power saving will close, then goes on to PowerSaving_Complition.
 */
public class PowerSaving_popup extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_saving_popup);

        // Same selection as PowerSaving_Complition.killBackgroundApps, so the list matches what
        // is closed.
        List<PackageName> items = new ArrayList<>();
        String myPackage = getApplicationContext().getPackageName();
        // Flags 0 returns every installed application, launchable or not, so packages without a
        // launcher entry are listed too.
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            // FLAG_SYSTEM is the lowest bit, so the masked value is 1 exactly for system apps.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            if (info.packageName.equals(myPackage)) continue;
            PackageName item = new PackageName();
            item.packageName = info.packageName;
            items.add(item);
        }
        RecyclerView list = findViewById(R.id.powerAppsRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PowerItemsAdapter(items));

        Button start = findViewById(R.id.powerSaveStart);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PowerSaving_popup.this, PowerSaving_Complition.class));
                // Finishing here keeps back navigation from the completion screen from landing on
                // this list again.
                finish();
            }
        });
    }
}
