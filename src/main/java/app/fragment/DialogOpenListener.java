/*
 * On each click, builds a new GraphicsToolDialog and shows it through the hosting fragment's
 * parent FragmentManager with the tag "Tag".
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class DialogOpenListener implements View.OnClickListener {
    public final PerformanceFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerformanceFragment host = this.fragment;
        GraphicsToolDialog dialog = new GraphicsToolDialog();

        FragmentManager fragmentManager = host.getParentFragmentManager();
        dialog.show(fragmentManager, "Tag");
    }

    public DialogOpenListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
