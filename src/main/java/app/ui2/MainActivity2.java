/*
 * When created, builds an AppListStore for this activity and fetches the shared AdManager
 * instance.
 */
package app.ui2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.storage.AppListStore;

public class MainActivity2 extends AppCompatActivity {
    /**
     * Static, so each new instance's onCreate overwrites it, and it outlives any one activity.
     */
    public static AdManager adManager;
    public AppListStore appStore;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appStore = new AppListStore(this);
        adManager = AdManager.getInstance();
    }
}
