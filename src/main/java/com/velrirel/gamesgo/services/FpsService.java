/*
 * Shows a small translucent text overlay in the bottom-end corner of the screen while the service
 * runs in the foreground. The overlay is driven by the shared object e_2.a. onStartCommand fills
 * that object with a new g.a.b.c_2, window parameters, the inflated stage layout and its takt_fps
 * text view. It also registers activity lifecycle callbacks built from that object, then calls its
 * a() method. Tapping the notification broadcasts a stop action that ends the service, and
 * onDestroy then calls e_2.a.b() and unregisters the receiver and the callbacks.
 */
package com.velrirel.gamesgo.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import b.g.a.g_2;
import androidx.core.app.NotificationCompat;

import app.ui2.SwitchService;

import com.velrirel.gamesgo.R;

import g.a.b.b_2;
import g.a.b.d_2;
import g.a.b.e_2;

public class FpsService extends SwitchService {
    /**
     * gravity is not a Gravity constant itself; it goes through g_2.i before it is set on the
     * window. textColor is applied to the text view.
     */
    public int gravity = 1, textColor = Color.WHITE;
    public NotificationManager notificationManager;
    public PendingIntent stopPendingIntent;
    /**
     * Kept so the same callbacks object can be unregistered on the next start and in onDestroy.
     */
    public b_2 lifecycleCallbacks;

    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                FpsService.this.stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        // All clean-up shares one catch, so the first failure skips the remaining steps and is
        // only logged.
        try {
            e_2.a.b();
            unregisterReceiver(stopReceiver);
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            Log.d("authorize", "servis kapandı");
        } catch (Exception e) {
            Log.d("Authorize", e.toString());
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Application application = getApplication();
        e_2.a_2 program = e_2.a;
        // program is shared static state, and each start replaces its a and g, so a repeated start
        // rebuilds the overlay's setup rather than adding to the old one.
        program.a = new g.a.b.c_2();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        program.g = params;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The previous callbacks are unregistered first, so a repeated start leaves only one set
        // registered.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks = new b_2(program));
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY. TYPE_TOAST is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            program.g.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            program.g.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        WindowManager.LayoutParams overlayParams = program.g;
        // Input passes through to the app beneath.
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        overlayParams.format = PixelFormat.TRANSLUCENT;
        overlayParams.gravity = Gravity.BOTTOM | Gravity.END;
        // With END gravity, x 10 places the overlay 10 px in from the right edge.
        overlayParams.x = 10;
        program.c_4 = application;
        program.d = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        // With a non-null root, inflate attaches the layout to the new RelativeLayout and returns
        // that RelativeLayout, so program.e is the wrapper and the text view is found inside it.
        program.e = LayoutInflater.from(program.c_4).inflate(R.layout.stage, new RelativeLayout(program.c_4));
        program.f = program.e.findViewById(R.id.takt_fps);
        program.a.n.add(new d_2(program));
        program.g.gravity = g_2.i(gravity);
        program.a.o = 250;
        program.f.setTextColor(textColor);
        program.f.setTextSize(19.0F);
        // Half opacity keeps the text readable without hiding what lies beneath.
        program.f.setAlpha(0.5F);
        program.a();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gametools.crosshairheadshot.ACTION.STOP_FPS_NOTIFICATION");
        // This shares request code 5 with the crosshair service's intents, but its action differs,
        // so it is a separate PendingIntent.
        stopPendingIntent = PendingIntent.getBroadcast(this, 5, new Intent("com.gametools.crosshairheadshot.ACTION.STOP_FPS_NOTIFICATION"), PendingIntent.FLAG_UPDATE_CURRENT);
        registerReceiver(stopReceiver, intentFilter);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("gamesgo-system", "gamesgo-system", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gamesgo-system");
            builder.setContentTitle(getResources().getString(R.string.fps_service_notification_title));
            // The intent is set as the notification's content intent, so a tap on the notification
            // sends the stop broadcast.
            builder.setContentIntent(stopPendingIntent);
            builder.setSmallIcon(R.drawable.fps_icon);
            builder.setSound(null);
            builder.setContentText(getResources().getString(R.string.clicktoStop));
            Notification notification = builder.build();
            startForeground(470147056, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding is refused, so the service can only be started.
        return null;
    }

}
