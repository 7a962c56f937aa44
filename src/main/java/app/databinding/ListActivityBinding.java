/*
 * Holds the root ConstraintLayout, the RecyclerView and the Toolbar of a list screen, all set once
 * in the constructor and read-only afterwards.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListActivityBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListActivityBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, Toolbar toolbar2) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }
}
