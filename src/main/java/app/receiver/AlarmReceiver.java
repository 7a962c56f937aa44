package app.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velrirel.gamesgo.MainActivity;
import com.velrirel.gamesgo.R;

/**
 * Fired 100 s after a turbo scan or power saving (JunkScanListener, PowerSavingListener): tells
 * the user the device can be optimised again; a tap opens MainActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "gamesgo-optimize";
    public static final int NOTIFICATION_ID = 4445;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since API 26 a notification is only shown on an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.task_complete)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.optimize_again))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
