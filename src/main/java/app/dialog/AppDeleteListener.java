/*
 * Deletes the dialog's package in two places: from AppListStore by name and from the adapter's
 * apps list by selectedPosition, so that index must point at the same app. The callback must be an
 * AppsAdapter, or the cast throws.
 */
package app.dialog;

import android.view.View;

import app.adapter.AppsAdapter;
import app.storage.AppListStore;

public final class AppDeleteListener implements View.OnClickListener {
    public final AppSelectDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new AppListStore(dialog.context).removeApp(dialog.packageName);

        AppsAdapter adapter = (AppsAdapter) dialog.callback;

        adapter.apps.remove(adapter.selectedPosition);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    public AppDeleteListener(AppSelectDialog dialog) {
        this.dialog = dialog;
    }
}
