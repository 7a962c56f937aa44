package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;

public class AppFragment extends Fragment {
    public AdManager adManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adManager stays null until onCreate has run, since it is assigned only here, after the
        // superclass call.
        this.adManager = AdManager.getInstance();
    }
}
