// Stand-in for the mobile ads SDK's object wrapper interface; ads are not rebuilt here.
package c.d.b.b.f;

import android.os.IBinder;

/** Wraps an object so it can be handed across the SDK's interfaces. */
public interface a_2 {
    class a_3 {
        /** Wraps a binder read from a parcel; null stays null. */
        public static a_2 Y(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new b_2<IBinder>(binder);
        }
    }
}
