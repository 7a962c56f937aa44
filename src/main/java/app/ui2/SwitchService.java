/*
 * A service that cannot be bound and opens the switchkontrol preferences each time it is started.
 */
package app.ui2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.settings.PrefsHolder;

public class SwitchService extends Service {
    public PrefsHolder switchPrefs;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilt on every start command, so switchPrefs stays null until the first start.
        this.switchPrefs = new PrefsHolder(this, "switchkontrol");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses all binding, so the service can only be started.
        return null;
    }
}
