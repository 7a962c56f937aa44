// Stand-in for the FPS meter library's seat-to-gravity helper.
package b.g.a;

import android.view.Gravity;

public class g_2 {
    /** Gravity for a seat on screen; seat 1 is top start, seats 4 to 6 are the bottom row. */
    public static int i(int seat) {
        switch (seat) {
            case 2:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 3:
                return Gravity.TOP | Gravity.END;
            case 4:
                return Gravity.BOTTOM | Gravity.START;
            case 5:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 6:
                return Gravity.BOTTOM | Gravity.END;
            default:
                return Gravity.TOP | Gravity.START;
        }
    }
}
