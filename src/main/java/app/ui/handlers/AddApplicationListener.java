/*
 * Handles a tap in the app picker by merging the tapped app's package name into the list kept in
 * the activity's storage. It toasts the outcome, saves the list and closes the screen. The save
 * and the back navigation run on every path, including when the package was already present.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.model.AppInfo;
import app.listener.OnAppClickListener;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.activity.AddApplicationActivity;

import java.util.ArrayList;

public final class AddApplicationListener implements OnAppClickListener {
    public final AddApplicationActivity activity;

    public AddApplicationListener(AddApplicationActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the package unless a stored entry is that package, saves the list, then
     * leaves the screen.
     */
    @Override
    public final void onAppClick(AppInfo app) {
        String msg;
        ArrayList<String> added;
        // A null stored list means nothing has been saved yet, so a new one-item list is built
        // instead.
        if (activity.storage.getAppList() != null) {
            added = activity.storage.getAppList();
            boolean alreadyExists = false;
            // Linear scan by exact string equality; the first match shows the "already been added"
            // toast and stops the loop, and the package is not appended.
            for (int i = 0; i < added.size(); i++) {
                if (added.get(i).equals(app.packageName)) {
                    msg = app.label + " has already been added.";
                    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    alreadyExists = true;
                    break;
                }
            }
            if (!alreadyExists) {
                msg = activity.getString(R.string.app_added);
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                added.add(app.packageName);
            }
        } else {
            added = new ArrayList<>();
            added.add(app.packageName);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.app_added), Toast.LENGTH_SHORT).show();
        }
        // Saves even when nothing changed, so a duplicate tap writes back the same list unchanged.
        activity.storage.saveAppList(added);
        activity.onBackPressed();
    }
}
