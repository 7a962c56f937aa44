/*
 * Forwards a tap on one list row to the adapter's OnAppClickListener, passing the AppInfo at the
 * position captured when the row was bound.
 */
package app.adapter;

import android.view.View;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.listener.onAppClick(adapter.apps.get(position));
    }

    public AppItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
