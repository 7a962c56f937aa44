// Stand-in for the FPS meter library's activity watcher; counting pauses while no activity is started.
package g.a.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class b_2 implements Application.ActivityLifecycleCallbacks {
    public final e_2.a_2 program;
    /** Activities started and not yet stopped, as seen since this watcher was registered. */
    public int started;

    public b_2(e_2.a_2 program) {
        this.program = program;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1 && program.shown && program.a != null) {
            program.a.start();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activities started before registration were never counted, so the count stays at 0.
        started = Math.max(0, started - 1);
        if (started == 0 && program.a != null) {
            program.a.stop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
