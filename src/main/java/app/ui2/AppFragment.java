package app.ui2;

import android.os.Bundle;

import b.n.c.m;

import app.common.AdManager;

public class AppFragment extends m {
    public AdManager repository;

    @Override
    public void W(Bundle bundle) {
        super.W(bundle);
        // The repository stays null until W has run, since it is assigned only here, after the
        // superclass call.
        this.repository = AdManager.getInstance();
    }
}
