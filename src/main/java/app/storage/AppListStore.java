/*
 * Persists the user's chosen apps and a cursor setting as Gson JSON in the private applist
 * preferences file, with the package list under the applist key and the cursor under cursormodel.
 * loadInstalledApps reads the list, turns each installed package into an AppInfo with label and
 * icon, and calls removeApp for each missing one, so the saved list is pruned as it is read.
 * Writes use apply, which updates the in-memory values at once, so a later read in the same
 * process already sees them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.model.AppInfo;
import app.model.CursorModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.velrirel.gamesgo.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppListStore {
    public final SharedPreferences prefs;
    public final Gson gson;

    public AppListStore(Context context) {
        prefs = context.getSharedPreferences("applist", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    /**
     * Appends to the given list and returns that same list: first the Add App tile, then one entry
     * per saved package in stored order. If no list is saved, only the tile is returned.
     */
    public ArrayList<AppInfo> loadInstalledApps(Context context, ArrayList<AppInfo> appList) {
        try {
            // First entry is the "Add App" tile
            appList.add(new AppInfo("Add App", "d", null));

            PackageManager pm = context.getPackageManager();
            ArrayList<String> packages = getAppList();

            if (packages != null) {
                for (String pkg : packages) {
                    boolean found = false;
                    try {
                        // The call is used only as a probe. Its NameNotFoundException marks the
                        // package as uninstalled.
                        pm.getPackageInfo(pkg, 0);
                        found = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }

                    if (found) {
                        // If getApplicationInfo throws here, the outer catch ends the loop, and
                        // the entries added so far are returned.
                        ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                        String label = (String) pm.getApplicationLabel(info);
                        Drawable icon = info.loadIcon(pm);
                        appList.add(new AppInfo(label, pkg, icon));
                    } else {
                        // Drop packages that are no longer installed
                        Log.d("Authorize", "uygulama yok " + pkg);
                        // removeApp reads its own copy from preferences, so the list this loop
                        // iterates over is not modified.
                        removeApp(pkg);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appList;
    }

    public ArrayList<String> getAppList() {
        String json = prefs.getString("applist", null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        // A missing value, or a string of one character or less, gives null. A stored "[]" is long
        // enough, so it parses to an empty list instead.
        if (json == null || json.length() <= 1) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    public void saveAppList(Object list) {
        String json = gson.toJson(list);
        prefs.edit().putString("applist", json).apply();
    }

    public CursorModel getCursorModel() {
        String json = prefs.getString("cursormodel", null);
        Type type = new TypeToken<CursorModel>() {}.getType();
        if (json != null && json.length() > 1) {
            return gson.fromJson(json, type);
        }
        // Default used when nothing is stored: drawable b1, black, full alpha 255, size 100, zero
        // margins and zero delay. This default is not saved back.
        return new CursorModel(R.drawable.b1, Color.BLACK, 255, 100, 0, 0, 0);
    }

    public void saveCursorModel(Object cursor) {
        String json = gson.toJson(cursor);
        prefs.edit().putString("cursormodel", json).apply();
    }

    public void removeApp(String target) {
        ArrayList<String> packages = getAppList();
        // The removal inside the for-each is followed at once by return, so the iterator is never
        // advanced after the change and no ConcurrentModificationException occurs. Only the first
        // match is removed, and if target is absent nothing is saved.
        for (String pkg : packages) {
            if (target.equals(pkg)) {
                packages.remove(target);
                saveAppList(packages);
                return;
            }
        }
    }
}
