/*
 * Runs once when the application process starts: it sets two static values on k3, passes the
 * application to k3.z and an ID string to k3.O, and then registers an empty listener with the
 * instance from at.a(). The listener's callback ignores its argument, so it only fills the slot
 * the registration calls need.
 */
package com.velrirel.gamesgo.basehelper;

import android.app.Application;
import android.os.RemoteException;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;
import c.d.b.b.a.x.b.g1;
import c.d.b.b.h.a.at;
import c.d.b.b.h.a.jq;
import c.d.b.b.h.a.lu;
import c.d.b.b.h.a.me0;
import c.d.b.b.h.a.q40;
import c.d.b.b.h.a.v40;
import c.d.b.b.h.a.xs;
import c.d.b.b.h.a.ys;
import c.d.b.b.h.a.zs;
import c.g.k3;

import java.util.Objects;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        k3.g = 7;
        k3.f = 1;
        k3.z(this);
        k3.O("YOUR_ONESIGNAL_APP_ID");
        c_2 initListener = new c_2() {
            @Override
            public void a(b_2 initializationStatus) {

            }
        };
        at instance  = at.a();
        // Holding c_4 makes the e/f check and the setting of e one step for threads sharing this
        // instance, so only one caller reaches the setup branch.
        synchronized(instance.c_4) {
            if(instance.e){
                at.a().b.add(initListener);
                return;
            } else if(instance.f) {
                instance.c();
                return;
            } else {
                // e is set before any setup step runs, so if a step throws, later calls take the
                // first branch and do not retry.
                instance.e = true;
                at.a().b.add(initListener);

                try {
                    if(q40.a == null){
                        q40.a = new q40();
                    }

                    q40.a.a(this, null);
                    instance.d(this);
                    instance.d.u0(new zs(instance));
                    instance.d.T0(new v40());
                    instance.d.b();
                    instance.d.a2(null, new c.d.b.b.f.b_2<>(null));

                    Objects.requireNonNull(instance.g);
                    Objects.requireNonNull(instance.g);
                    lu.a(this);

                    // The notice, the new ys and the posted xs happen only when the flag read
                    // through jq is false and instance.b() does not end in "0".
                    if(!((Boolean)jq.a.d.a(lu.i3)).booleanValue() && !instance.b().endsWith("0")){
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.h = new ys(instance);
                        me0.a.post(new xs(instance, initListener));
                    }
                } catch (RemoteException remoteException) {
                    g1.j("MobileAdsSettingManager initialization failed", remoteException);
                }

                return;
            }
        }
    }
}
