/*
 * Records the tapped row as the adapter's selected position, then opens an AppSelectDialog for
 * that row's package with the adapter passed in as its callback.
 */
package app.adapter;

import android.view.View;

import app.dialog.AppSelectDialog;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Written before the dialog is built and shown, so selectedPosition already holds this row
        // while the dialog is open.
        adapter.selectedPosition = position;
        new AppSelectDialog(adapter.context, adapter.apps.get(position).packageName, adapter).show();
    }

    public AppDetailsClickListener(AppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
