/*
 * Keeps a crosshair image in a floating overlay window centred on the screen, and a draggable
 * settings panel in a second overlay, while the service runs in the foreground. The crosshair's
 * look comes from a CursorModel read from AppListStore. applyCrosshairSettings copies that model
 * onto the view and overlayParams. applySettings does the same, then saves the model and updates
 * the window. Three broadcast receivers, registered in onCreate and wired to the notification's
 * buttons, stop the service, open the panel, or show and hide the crosshair. onCreate must run
 * first because it builds overlayParams, notificationViews and settingsStore, which every later
 * method uses.
 */
package com.velrirel.gamesgo.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.CursorModel;
import app.storage.AppListStore;
import app.ui2.SwitchService;
import app.listeners.ColorSelect1ClickListener;
import app.listeners.ColorSelect2ClickListener;
import app.listeners.ColorSelect3ClickListener;
import app.listeners.ColorSelect4ClickListener;
import app.listeners.CrosshairSelect1ClickListener;
import app.listeners.CrosshairSelect2ClickListener;
import app.listeners.CrosshairSelect3ClickListener;
import app.listeners.CrosshairSelect4ClickListener;
import app.listeners.PositionDownClickListener;
import app.listeners.PositionLeftClickListener;
import app.listeners.PositionResetClickListener;
import app.listeners.PositionRightClickListener;
import app.listeners.PositionUpClickListener;
import app.listeners.RemoveMenuClickListener;

import androidx.core.app.NotificationCompat;

import com.velrirel.gamesgo.R;

import java.util.Objects;

public class CroshairShowService extends SwitchService {

    public static final int unusedFlag = 0;

    public WindowManager windowManager;
    public NotificationManager notificationManager;
    /**
     * Built once in onCreate with the three button intents, and reused as the content of each
     * notification posted in onStartCommand.
     */
    public RemoteViews notificationViews;
    /**
     * settingsParams belongs to the settings panel and is rebuilt each time the panel opens;
     * overlayParams belongs to the crosshair and is built once in onCreate.
     */
    public WindowManager.LayoutParams settingsParams, overlayParams;
    /**
     * Null means the crosshair has been hidden. A non-null view may not yet be in a window, so
     * onStartCommand checks getParent() before adding it.
     */
    public ImageView crosshairView;
    /**
     * Chosen once in onCreate from the SDK level and used as the window type for both overlays.
     */
    public int overlayType;
    public AppListStore settingsStore;
    /**
     * The last model read from the store. The panel's listeners reload it before changing a field,
     * so they never work from a stale copy.
     */
    public CursorModel crosshairSettings;
    public Context context;

    /**
     * Non-null while the settings panel is in a window. showLocator uses it to refuse a second
     * panel, and removeLocator clears it.
     */
    public View locatorView = null;

    public String channelId = "com.gametools.crosshairheadshot.crossHairSystem";
    public String channelName = "com.gametools.crosshairheadshot.crosstheHair";

    /**
     * Stopping the service leads to onDestroy, which removes the windows and unregisters the
     * receivers.
     */
    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                CroshairShowService.this.stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final BroadcastReceiver locatorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLocator();
        }
    };

    /**
     * Hiding removes the view from its window and drops it. Showing builds a fresh ImageView,
     * fills it from the stored model, and adds it with the shared overlayParams.
     */
    public final BroadcastReceiver crosshairToggleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (crosshairView != null) {
                windowManager.removeView(crosshairView);
                crosshairView = null;
            } else {
                crosshairView = new ImageView(CroshairShowService.this.context);
                applyCrosshairSettings();
                windowManager.addView(crosshairView, overlayParams);
            }
        }
    };

    /**
     * Inflates the panel, fills its controls from crosshairSettings, adds it as a focus-less
     * overlay, and wires each control. crosshairSettings must already be loaded; if it is null,
     * the call throws and showLocator catches it.
     */
    public final void showLocatorSettings() {
        locatorView = LayoutInflater.from(this).inflate(R.layout.crosshair_bubble_settings, null);

        Button reset = locatorView.findViewById(R.id.positionReset);
        View close = locatorView.findViewById(R.id.removeMenu);
        Button up = locatorView.findViewById(R.id.positionUp);
        Button left = locatorView.findViewById(R.id.positionLeft);
        Button right = locatorView.findViewById(R.id.positionRight);
        Button down = locatorView.findViewById(R.id.positionDown);
        TextView locationText = locatorView.findViewById(R.id.positionText);
        SeekBar opacitySeekBar = locatorView.findViewById(R.id.opacitySeekbar);
        SeekBar sizeSeekBar = locatorView.findViewById(R.id.sizeSeekbar);
        View locatorMenuView = locatorView.findViewById(R.id.largeLayout);

        ImageView color1 = locatorView.findViewById(R.id.imageColorSelect1);
        ImageView color2 = locatorView.findViewById(R.id.imageColorSelect2);
        ImageView color3 = locatorView.findViewById(R.id.imageColorSelect3);
        ImageView color4 = locatorView.findViewById(R.id.imageColorSelect4);

        ImageView crosshair1 = locatorView.findViewById(R.id.imgCrosshair1);
        ImageView crosshair2 = locatorView.findViewById(R.id.imgCrosshair2);
        ImageView crosshair3 = locatorView.findViewById(R.id.imgCrosshair3);
        ImageView crosshair4 = locatorView.findViewById(R.id.imgCrosshair4);

        opacitySeekBar.setProgress(crosshairSettings.alpha);
        sizeSeekBar.setProgress(crosshairSettings.size);
        // The label pairs delay with Y and marginY with X, the same mapping applyCrosshairSettings
        // uses for overlayParams. For example, delay 20 and marginY -15 show "Y:20" above "X:-15".
        locationText.setText("Y:" + crosshairSettings.delay + "\nX:" + crosshairSettings.marginY);

        // Gravity bottom|end anchors x and y to the right and bottom edges.
        settingsParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        settingsParams.gravity = Gravity.BOTTOM | Gravity.END;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(locatorView, settingsParams);
        up.setOnClickListener(new PositionUpClickListener(this, locationText));
        down.setOnClickListener(new PositionDownClickListener(this, locationText));
        left.setOnClickListener(new PositionLeftClickListener(this, locationText));
        right.setOnClickListener(new PositionRightClickListener(this, locationText));
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reloading before setting alpha keeps colour, shape and position changes made
                // elsewhere, because applySettings saves the whole model. A progress of 128 gives
                // half opacity on setImageAlpha's 0–255 scale.
                crosshairSettings = settingsStore.getCursorModel();
                crosshairSettings.alpha = progress;
                applySettings(crosshairSettings);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size becomes both the width and the height of the crosshair window in
                // pixels, so a progress of 120 gives a 120×120 window.
                crosshairSettings = settingsStore.getCursorModel();
                crosshairSettings.size = progress;
                applySettings(crosshairSettings);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        reset.setOnClickListener(new PositionResetClickListener(this, opacitySeekBar, sizeSeekBar, locationText));
        close.setOnClickListener(new RemoveMenuClickListener(this));
        // Dragging the menu moves the settings window
        locatorMenuView.setOnTouchListener(new View.OnTouchListener() {
            public int startX;
            public int startY;
            public float touchX;
            public float touchY;


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // DOWN records the window origin and the finger origin.
                    case MotionEvent.ACTION_DOWN:
                        this.startX = settingsParams.x;
                        this.startY = settingsParams.y;
                        this.touchX = motionEvent.getRawX();
                        this.touchY = motionEvent.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // With BOTTOM|END gravity, x and y grow leftward and upward, so the
                        // finger's movement is subtracted. Dragging 30 px right from x 100 gives
                        // 100 + (touchX - (touchX + 30)) = 70, which moves the window right.
                        settingsParams.x = this.startX + ((int) (this.touchX - motionEvent.getRawX()));
                        settingsParams.y = this.startY + ((int) (this.touchY - motionEvent.getRawY()));
                        windowManager.updateViewLayout(locatorView, settingsParams);
                        return true;
                    default:
                        // Other actions are not consumed, so the event passes on.
                        return false;
                }
            }
        });
        color1.setOnClickListener(new ColorSelect1ClickListener(this));
        color2.setOnClickListener(new ColorSelect2ClickListener(this));
        color3.setOnClickListener(new ColorSelect3ClickListener(this));
        color4.setOnClickListener(new ColorSelect4ClickListener(this));
        crosshair1.setOnClickListener(new CrosshairSelect1ClickListener(this));
        crosshair2.setOnClickListener(new CrosshairSelect2ClickListener(this));
        crosshair3.setOnClickListener(new CrosshairSelect3ClickListener(this));
        crosshair4.setOnClickListener(new CrosshairSelect4ClickListener(this));
    }

    /**
     * Copies the stored model onto the view and overlayParams, using marginX as the rotation in
     * degrees. It neither saves nor updates the window, so the caller must add or relayout the
     * view afterwards.
     */
    public final void applyCrosshairSettings() {
        crosshairSettings = settingsStore.getCursorModel();
        crosshairView.setImageDrawable(getDrawable(crosshairSettings.drawableId));
        crosshairView.setColorFilter(crosshairSettings.color);
        crosshairView.setRotation(crosshairSettings.marginX);
        // Centred, so x and y are offsets from the screen centre. Size sets both width and height.
        overlayParams.gravity = Gravity.CENTER;
        overlayParams.height = crosshairSettings.size;
        overlayParams.width = crosshairSettings.size;
        crosshairView.setImageAlpha(crosshairSettings.alpha);
        overlayParams.x = crosshairSettings.marginY;
        overlayParams.y = crosshairSettings.delay;

    }

    /**
     * Uses the same mapping as applyCrosshairSettings on the model passed in, then saves it and
     * relayouts the window. While the crosshair is hidden, a change is neither saved nor shown.
     */
    public final void applySettings(CursorModel crosshairSettings) {
        if (crosshairView != null) {


            crosshairView.setImageDrawable(getDrawable(crosshairSettings.drawableId));
            crosshairView.setColorFilter(crosshairSettings.color);
            crosshairView.setRotation(crosshairSettings.marginX);
            overlayParams.gravity = Gravity.CENTER;
            overlayParams.height = crosshairSettings.size;
            overlayParams.width = crosshairSettings.size;
            crosshairView.setImageAlpha(crosshairSettings.alpha);
            overlayParams.x = crosshairSettings.marginY;
            overlayParams.y = crosshairSettings.delay;
            settingsStore.saveCursorModel(crosshairSettings);
            windowManager.updateViewLayout(crosshairView, overlayParams);
        }
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCreate() {
        super.onCreate();
        // Kept for the toasts and for the ImageView that the toggle receiver creates.
        context = getBaseContext();
        crosshairView = new ImageView(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        settingsStore = new AppListStore(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gametools.crosshairheadshot.ACTION.SERVICE_STOP");
        PendingIntent serviceStopIntent = PendingIntent.getBroadcast(this, 4, new Intent("com.gametools.crosshairheadshot.ACTION.SERVICE_STOP"), PendingIntent.FLAG_UPDATE_CURRENT);
        registerReceiver(stopReceiver, intentFilter);
        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction("com.gametools.crosshairheadshot.ACTION.LOCATION_VIEW_OPEN");
        PendingIntent locatorPendingIntent = PendingIntent.getBroadcast(this, 5, new Intent("com.gametools.crosshairheadshot.ACTION.LOCATION_VIEW_OPEN"), PendingIntent.FLAG_UPDATE_CURRENT);
        registerReceiver(this.locatorReceiver, locationFilter);
        IntentFilter crosshairFilter = new IntentFilter();
        crosshairFilter.addAction("com.gametools.crosshairheadshot.ACTION.HOME");
        // This intent shares request code 5 with the locator intent, but the actions differ, so
        // the two PendingIntents stay distinct.
        PendingIntent localCrosshairPendingIntent = PendingIntent.getBroadcast(this, 5, new Intent("com.gametools.crosshairheadshot.ACTION.HOME"), PendingIntent.FLAG_UPDATE_CURRENT);
        registerReceiver(crosshairToggleReceiver, crosshairFilter);
        notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_bar);
        notificationViews.setOnClickPendingIntent(R.id.serviceFinish, serviceStopIntent);
        notificationViews.setOnClickPendingIntent(R.id.bubbleViewOpen, locatorPendingIntent);
        notificationViews.setOnClickPendingIntent(R.id.crosshairOpen, localCrosshairPendingIntent);
        // From API 26, third-party overlays must use TYPE_APPLICATION_OVERLAY. Older releases
        // accept TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The crosshair window takes no focus and no touches, so input reaches the app beneath.
        // Its size and position are filled in later by applyCrosshairSettings.
        overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (crosshairView != null) {
            windowManager.removeView(crosshairView);
        }

        // All steps share one catch, so if any unregister call throws, the remaining steps and the
        // crosshair_status write are skipped. removeLocator still runs because it sits outside the
        // block.
        try {
            unregisterReceiver(stopReceiver);
            unregisterReceiver(locatorReceiver);
            unregisterReceiver(crosshairToggleReceiver);
            switchPrefs.editor.putBoolean("crosshair_status", false);
            switchPrefs.editor.apply();


        } catch (Exception e) {
            e.printStackTrace();
        }
        removeLocator();


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // IS_UPDATE only refreshes a crosshair already on screen. Any other start, and a restart
        // with no intent, shows the crosshair (again, if the notification turned it off) unless
        // it is already on screen, and opens the settings panel.
        if (intent != null && Objects.equals(intent.getAction(), "IS_UPDATE")) {
            if (crosshairView != null) {
                applyCrosshairSettings();
                windowManager.updateViewLayout(crosshairView, overlayParams);
            }
        } else {
            if (crosshairView == null) {
                crosshairView = new ImageView(this);
            }
            // A view with no parent, such as the one made in onCreate, is filled and added; a view
            // already in a window is left as it is.
            if (crosshairView.getParent() == null) {
                applyCrosshairSettings();
                windowManager.addView(crosshairView, overlayParams);
            }
            // If the panel is already open, this only shows a toast.
            showLocator();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance, and the channel sound is cleared, so the persistent
                // notification stays silent.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            // Below API 26, NotificationCompat ignores the channel id, so the same builder works
            // on every level.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getBaseContext(), channelId);
            builder.setContentTitle(this.getResources().getString(R.string.app_name));
            builder.setSound(null);
            builder.setSmallIcon(R.drawable.b2);
            builder.setContent(notificationViews);
            // Each start posts under the same id, so the notification is replaced rather than
            // added. Failures are only printed, and the overlays set up above remain.
            startForeground(4444, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Any exception while opening the panel is printed and not passed on, so a broadcast or start
     * cannot crash the service here.
     */
    public final void showLocator() {
        try {
            if (locatorView == null) {
                showLocatorSettings();
            } else {
                Toast.makeText(context, "The locator is on the screen.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
    }

    /**
     * locatorView is cleared only after a successful removal. If removeView throws, the field
     * stays set and showLocator keeps refusing to open a new panel.
     */
    public final void removeLocator() {
        try {
            if (windowManager != null && locatorView != null) {
                windowManager.removeView(locatorView);
                locatorView = null;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
