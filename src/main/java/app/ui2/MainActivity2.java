package app.ui2;

import android.os.Bundle;

import b.b.c.k;

import app.common.AdManager;
import app.storage.AppListStore;

public class MainActivity2 extends k {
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
