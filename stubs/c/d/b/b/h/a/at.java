// Stand-in for the mobile ads SDK's process-wide initialisation state; ads are not rebuilt here.
package c.d.b.b.h.a;

import android.content.Context;
import android.os.RemoteException;

import c.d.b.b.a.w.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared state for the whole process. Callers read and write its fields while holding c_4.
 */
public class at {
    private static final at INSTANCE = new at();

    /** Lock guarding every field below. */
    public final Object c_4 = new Object();
    /** Listeners waiting to hear that initialisation has finished. */
    public final List<c_2> b = new ArrayList<>();
    /** Initialisation has started. */
    public boolean e;
    /** Initialisation has finished. */
    public boolean f;
    /** Settings manager, created by d(Context). */
    public Settings d;
    /** Request configuration; callers only require it to be present. */
    public final Object g = new Object();
    /** Status handed to listeners when initialisation is skipped. */
    public ys h;

    public static at a() {
        return INSTANCE;
    }

    /** Tells every queued listener and empties the queue, since each needs telling once. */
    public void c() {
        ys status = h != null ? h : new ys(this);
        List<c_2> queued = new ArrayList<>(b);
        b.clear();
        for (c_2 listener : queued) {
            listener.a(status);
        }
    }

    public void d(Context context) {
        if (d == null) {
            d = new Settings();
        }
    }

    /** The stand-in's own version string, not that of any real SDK release. */
    public String b() {
        return "0.0.1";
    }

    /**
     * Settings manager. The real one talks to another process, hence the RemoteException on
     * every call; here the calls only keep what they are given.
     */
    public static class Settings {
        public zs initListener;
        public v40 adapterCreator;
        public boolean initialized;

        public void u0(zs listener) throws RemoteException {
            initListener = listener;
        }

        public void T0(v40 creator) throws RemoteException {
            adapterCreator = creator;
        }

        public void b() throws RemoteException {
            initialized = true;
        }

        public void a2(String adUnitId, c.d.b.b.f.a_2 context) throws RemoteException {
        }
    }
}
