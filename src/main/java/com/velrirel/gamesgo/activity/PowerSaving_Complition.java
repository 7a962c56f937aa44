/*
 * Drives a ring view toward 100 and turns four status rows white as the position reported to a
 * listener passes set thresholds. When the move event's callback b fires, the activity shows an
 * interstitial if AdManager holds one, or skips to the next step if not. It then lowers screen
 * brightness and turns off auto-rotate when settings may be written, turns off global sync, stops
 * background processes of non-system apps and runs StorageCleaner. It then sets done and, given a
 * package_name extra, launches that package if it can and closes its own task.
 */
package com.velrirel.gamesgo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui2.MainActivity2;
import app.ads.AdManager;
import app.ads.StorageCleaner;
import c.e.a.b.k;

import com.velrirel.gamesgo.R;
import com.hookedonplay.decoviewlib.DecoView;

import java.util.ArrayList;
import java.util.List;

public class PowerSaving_Complition extends MainActivity2 {
    /**
     * Four label and icon rows, turned white one at a time by the progress listener as positions
     * enter the 10, 50, 75 and 90 bands; nothing ever turns them back.
     */
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    public DecoView arcView;
    public TextView completionText;
    /**
     * Set to 1 once the completion steps have run, so a later onResume finishes the activity
     * instead of showing the finished screen again.
     */
    public int done = 0;
    /**
     * Read from the package_name extra; when it stays null the completion steps launch nothing and
     * do not call finishAffinity.
     */
    public String targetPackage = null;

    /**
     * Writes the two settings at once when write access is already held, otherwise starts the
     * grant flow; the values are then written by onActivityResult or onRequestPermissionsResult,
     * both keyed on request code 1.
     */
    public void applyPowerSaveSettings(Activity activity) {
        boolean permission = false;
        // From API 23 the write-settings grant is read with Settings.System.canWrite, since it is
        // given on a system settings screen rather than through a runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = Settings.System.canWrite(activity);
        } else {
            permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
        }
        if (permission) {
            // SCREEN_BRIGHTNESS uses a 0 to 255 scale, so 80 is about 31 percent of full
            // brightness.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
            // A value of 0 turns off automatic rotation.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the system write-settings screen for this package, and its result returns to
            // onActivityResult with request code 1.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1);
        } else {
            // Below API 23 the permission is requested directly, and the answer arrives in
            // onRequestPermissionsResult with the same code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
        }
    }

    /**
     * resultCode is not checked; canWrite is read again instead, so the settings are written only
     * if the user actually granted access on that screen.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (Settings.System.canWrite(this)) {
                Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        }
    }


    /**
     * Binds the rows, reads the target package and sets up the ring, its listener and two events;
     * the move event's callback runs the completion steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powersaving_completion);
        firstLabel = findViewById(R.id.ist);
        secondLabel = findViewById(R.id.sec);
        thirdLabel = findViewById(R.id.thi);
        fourthLabel = findViewById(R.id.fou);
        firstIcon = findViewById(R.id.istpic);
        secondIcon = findViewById(R.id.secpic);
        thirdIcon = findViewById(R.id.thipic);
        fourthIcon = findViewById(R.id.foupic);
        completionText = findViewById(R.id.completion);
        // getStringExtra returns null when the extra is absent, which turns off the launch at the
        // end.
        targetPackage = getIntent().getStringExtra("package_name");
        adManager.load(this);

        arcView = findViewById(R.id.dynamicArcView2);

        k.b_2 trackBuilder = new k.b_2(Color.argb(255, 218, 218, 218));
        trackBuilder.b(0, 100, 0);
        trackBuilder.l = new AccelerateInterpolator();
        arcView.b(trackBuilder.a());


        k.b_2 ringBuilder = new k.b_2(Color.parseColor("#27282D"));
        ringBuilder.b(0, 100, 100);
        ringBuilder.h = false;
        ringBuilder.c = 12.0F;
        arcView.b(ringBuilder.a());

        k.b_2 unusedBuilder = new k.b_2(Color.parseColor("#27282D"));
        unusedBuilder.b(0, 100, 0);
        unusedBuilder.c = 10.0F;
        unusedBuilder.a();


        k.b_2 progressBuilder = new k.b_2(Color.WHITE);
        progressBuilder.b(0, 100, 0);
        progressBuilder.c = 10.0F;
        k progressSeries = progressBuilder.a();


        //add listener to update dynamic text as data arrives
        int progressIndex = arcView.b(progressSeries);

        // p may start out null, so a list is created first to keep the add below from failing.
        if (progressSeries.p == null) {
            progressSeries.p = new ArrayList<>();
        }
        // Only b does work here; a is left empty.
        progressSeries.p.add(new c.e.a.b.k.c_2() {
            @Override
            public void a(float v) {

            }

            @Override
            public void b(float percentComplete, float currentPosition) {
                // The float position is cut down to an integer for display, so 62.7 shows as 62%.
                completionText.setText((int) currentPosition + "%");
                // Each band lights one row. For example, positions 12 then 55 light the first and
                // then the second row. A row stays grey if no reported position falls inside its
                // band, such as the third row when positions jump from 70 to 91.
                if (currentPosition >= 10 && currentPosition < 50) {
                    firstLabel.setTextColor(Color.WHITE);
                    firstIcon.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 50 && currentPosition < 75) {
                    secondLabel.setTextColor(Color.WHITE);
                    secondIcon.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 75 && currentPosition < 90) {
                    thirdLabel.setTextColor(Color.WHITE);
                    thirdIcon.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 90 && currentPosition <= 100) {
                    fourthLabel.setTextColor(Color.WHITE);
                    fourthIcon.setImageResource(R.drawable.circle_white);
                }
            }
        });

        c.e.a.c.a_2.b_2 showEvent = new c.e.a.c.a_2.b_2(2, true);
        showEvent.b = 0L;
        showEvent.c = 0L;
        showEvent.g = new c.e.a.c.a_2.c_2() {
            @Override
            public void a(c.e.a.c.a_2 arcAnimation) {

            }

            @Override
            public void b(c.e.a.c.a_2 arcAnimation) {

            }
        };

        arcView.a(new c.e.a.c.a_2(showEvent, null));

        // moveEvent.d is set to the index arcView.b returned when progressSeries was added, which
        // ties this event to that entry.
        c.e.a.c.a_2.b_2 moveEvent = new c.e.a.c.a_2.b_2(100.0F);
        moveEvent.d = progressIndex;
        moveEvent.b = 1000L;
        moveEvent.g = new c.e.a.c.a_2.c_2() {
                    @Override
                    public void b(c.e.a.c.a_2 arcAnimation) {
                        // Two paths follow. If an interstitial is held, the completion steps wait
                        // for one of the two callback methods. If none is held, they run at once
                        // in the else branch.
                        c.d.b.b.a.y.a_2 mInterstitialAd = AdManager.interstitialAd;
                        if (mInterstitialAd != null) {
                            // d is called with this activity before the callback is registered
                            // with b.
                            mInterstitialAd.d(PowerSaving_Complition.this);
                            AdManager.interstitialAd.b(new c.d.b.b.a.k() {
                                @Override
                                public void a() {
                                    // Both callback methods run the same sequence as the else
                                    // branch below, so a change to one copy needs the same change
                                    // in the other two.
                                    applyPowerSaveSettings(PowerSaving_Complition.this);
                                    // Turns off automatic sync for all accounts on the device, not
                                    // just this app's.
                                    ContentResolver.setMasterSyncAutomatically(false);
                                    killBackgroundApps(PowerSaving_Complition.this, 1);

                                    // done is set before the launch so that when this activity is
                                    // resumed later, onResume finishes it.
                                    done = 1;
                                    if (targetPackage != null) {
                                        Context context = getApplicationContext();
                                        String packageNameArg = targetPackage;
                                        PackageManager pm = context.getPackageManager();
                                        boolean installedAndEnabled = false;
                                        try {
                                            // getPackageInfo throws NameNotFoundException when the
                                            // package is not installed, which leaves the flag
                                            // false.
                                            pm.getPackageInfo(packageNameArg, PackageManager.GET_ACTIVITIES);
                                            installedAndEnabled = true;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            installedAndEnabled = false;
                                        }

                                        if (installedAndEnabled) {
                                            try {
                                                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageNameArg, 0);
                                                // A package that is installed but disabled has
                                                // enabled set to false and is not launched.
                                                installedAndEnabled = ai != null ? ai.enabled : false;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                installedAndEnabled = false;
                                                e.printStackTrace();
                                            }

                                            // getLaunchIntentForPackage returns null for packages
                                            // without a launcher activity, and this check keeps
                                            // startActivity from receiving null.
                                            if (installedAndEnabled && pm.getLaunchIntentForPackage(packageNameArg) != null) {
                                                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageNameArg));
                                            }
                                        }

                                        // finishAffinity runs whether or not the launch happened,
                                        // closing every activity of this task.
                                        finishAffinity();
                                    }
                                }

                                @Override
                                public void b(c.d.b.b.a.a_2 error) {
                                    // Same completion steps as a(), so the flow continues even
                                    // when this path is taken instead.
                                    applyPowerSaveSettings(PowerSaving_Complition.this);
                                    ContentResolver.setMasterSyncAutomatically(false);
                                    killBackgroundApps(PowerSaving_Complition.this, 1);

                                    done = 1;
                                    if (targetPackage != null) {
                                        Context context = getApplicationContext();
                                        String packageNameArg = targetPackage;
                                        PackageManager pm = context.getPackageManager();
                                        boolean installedAndEnabled = false;
                                        try {
                                            pm.getPackageInfo(packageNameArg, PackageManager.GET_ACTIVITIES);
                                            installedAndEnabled = true;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            installedAndEnabled = false;
                                        }

                                        if (installedAndEnabled) {
                                            try {
                                                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageNameArg, 0);
                                                installedAndEnabled = ai != null ? ai.enabled : false;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                installedAndEnabled = false;
                                                e.printStackTrace();
                                            }

                                            if (installedAndEnabled && pm.getLaunchIntentForPackage(packageNameArg) != null) {
                                                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageNameArg));
                                            }
                                        }

                                        finishAffinity();
                                    }
                                }
                            });
                        } else {
                            // No interstitial is held, so the completion steps run as soon as the
                            // callback fires.
                            applyPowerSaveSettings(PowerSaving_Complition.this);
                            ContentResolver.setMasterSyncAutomatically(false);
                            killBackgroundApps(PowerSaving_Complition.this, 1);

                            done = 1;
                            if (targetPackage != null) {
                                Context context = getApplicationContext();
                                String packageNameArg = targetPackage;
                                PackageManager pm = context.getPackageManager();
                                boolean installedAndEnabled = false;
                                try {
                                    pm.getPackageInfo(packageNameArg, PackageManager.GET_ACTIVITIES);
                                    installedAndEnabled = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                    installedAndEnabled = false;
                                }

                                if (installedAndEnabled) {
                                    try {
                                        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageNameArg, 0);
                                        installedAndEnabled = ai != null ? ai.enabled : false;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        installedAndEnabled = false;
                                        e.printStackTrace();
                                    }

                                    if (installedAndEnabled && pm.getLaunchIntentForPackage(packageNameArg) != null) {
                                        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageNameArg));
                                    }
                                }

                                finishAffinity();
                            }
                        }
                    }

                    @Override
                    public void a(c.e.a.c.a_2 arcAnimation) {

                    }
                };

        // The move event is passed to arcView after the show event.
        arcView.a(new c.e.a.c.a_2(moveEvent, null));

    }

    /**
     * Lists installed applications and asks ActivityManager to stop background processes for each
     * one that is neither a system app nor this app. When mode is 1 it also runs StorageCleaner.
     */
    public static void killBackgroundApps(PowerSaving_Complition cxt, int mode) {
        List<ApplicationInfo> packages = cxt.getPackageManager().getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        String myPackage = cxt.getApplicationContext().getPackageName();

        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM has the bit value 1, so the masked result equals 1 exactly when the app
            // is a system app.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            // This app's own package is skipped so its own processes are left running.
            if (packageInfo.packageName.equals(myPackage)) continue;
            // killBackgroundProcesses acts only on background processes and needs the
            // KILL_BACKGROUND_PROCESSES permission.
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }

        // Every call in this activity passes 1, so the cleaning always runs after the kill loop.
        if (mode == 1) {
            // Any exception from the cleaner is swallowed, so a failure there does not interrupt
            // the launch steps that follow.
            try { new StorageCleaner().clean(cxt);} catch (Exception e) {}
        }
    }

    /**
     * Handles the pre-API-23 grant path started with code 1; on a grant it writes the same
     * brightness and rotation values as applyPowerSaveSettings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The toast shows the literal text onRequestPermissionsResult whenever the grant
                // succeeds.
                Toast.makeText(getApplicationContext(), "onRequestPermissionsResult", Toast.LENGTH_LONG).show();
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        }
    }

    /**
     * The body is empty and super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishes the activity when it is resumed after done was set to 1, for example on returning
     * here after the completion steps ran without a target package.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (done == 1)
            finish();
    }

}
