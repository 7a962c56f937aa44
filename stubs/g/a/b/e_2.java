// Stand-in for the FPS meter library's overlay program.
package g.a.b;

import android.app.Application;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class e_2 {
    /** The one overlay of the process. */
    public static final e_2.a_2 a = new e_2.a_2();

    /** The overlay: a view in the window manager, with a metronome updating its text. */
    public static class a_2 {
        public c_2 a;
        public WindowManager.LayoutParams g;
        public Application c_4;
        public WindowManager d;
        public View e;
        public TextView f;
        /** True while the view is in the window manager. */
        public boolean shown;

        // What a() actually added and started, so b() undoes exactly that even after the
        // caller has replaced a or e for a new run.
        private View addedView;
        private WindowManager addedTo;
        private c_2 started;

        /** Shows the view and starts counting frames. A previous run is undone first. */
        public void a() {
            b();
            d.addView(e, g);
            addedView = e;
            addedTo = d;
            shown = true;
            started = a;
            started.start();
        }

        /** Stops counting and removes the view, if a() added it. */
        public void b() {
            if (started != null) {
                started.stop();
                started = null;
            }
            if (addedView != null) {
                try {
                    addedTo.removeView(addedView);
                } catch (IllegalArgumentException alreadyGone) {
                    // The window went away on its own (e.g. the process' windows were reset).
                }
                addedView = null;
                addedTo = null;
            }
            shown = false;
        }
    }
}
