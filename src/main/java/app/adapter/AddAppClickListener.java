/*
 * Launches AddApplicationActivity for a result when the adapter's add tile is tapped, using the
 * adapter's context as the starting Activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velrirel.gamesgo.activity.AddApplicationActivity;

public final class AddAppClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, AddApplicationActivity.class);
        ((Activity) this.adapter.context).startActivityForResult(intent, 44);
    }

    public AddAppClickListener(AppsAdapter adapter) {
        this.adapter = adapter;
    }
}
