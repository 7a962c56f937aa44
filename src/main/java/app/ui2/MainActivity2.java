package app.ui2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.storage.AppListStore;

public class MainActivity2 extends AppCompatActivity {
    public static AdManager sharedData;
    public AppListStore helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.helper = new AppListStore(this);
        // The field is static, so every onCreate reassigns it and it outlives this activity
        // instance.
        sharedData = AdManager.getInstance();
    }
}
