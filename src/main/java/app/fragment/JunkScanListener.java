package app.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.receiver.AlarmReceiver;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.activity.Sacnning_Junk;

/**
 * Alternates per click: odd clicks arm the alarm and open the scan screen, even clicks reset
 * junkScanCounter and show the zatenoptimize toast.
 */
public final class JunkScanListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment home = this.fragment;
        int index = home.junkScanCounter;
        if (index == 0) {
            index = index + 1;
            home.junkScanCounter = index;
            // The alarm fires 100 000 ms (100 s) later. Same request code and intent as
            // PowerSavingListener, so arming either replaces the other's alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(home.getActivity(), 0, new Intent(home.getActivity(), AlarmReceiver.class), PendingIntent.FLAG_ONE_SHOT);
            ((AlarmManager) home.requireActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000, pendingIntent);
            home.startActivity(new Intent(home.getContext(), Sacnning_Junk.class));
        } else {
            home.junkScanCounter = 0;
            Toast.makeText(home.getContext(), home.getString(R.string.zatenoptimize), Toast.LENGTH_SHORT).show();
        }
    }

    public JunkScanListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
