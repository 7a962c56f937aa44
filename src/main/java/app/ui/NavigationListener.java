package app.ui;

import com.velrirel.gamesgo.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Only stores the main activity. This class body defines no callback of its own.
 */
public class NavigationListener implements NavigationView.a_2 {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
