package com.velrirel.gamesgo;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Robolectric keeps only the last package given to killBackgroundProcesses; this keeps them all.
 */
@Implements(ActivityManager.class)
public class KillRecorder extends ShadowActivityManager {
    static final List<String> killed = new ArrayList<>();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
    }
}
