/*
 * Alternates on each click using HomeFragment's powerSavingCounter, which is separate from
 * junkScanCounter. With the counter at 0, it becomes 1, a one-shot AlarmReceiver broadcast is
 * armed with a wall-clock wake-up alarm, and PowerSaving_popup opens. With any other value, the
 * counter is reset to 0 and the zatenoptimize toast shows. Three clicks therefore give popup,
 * toast, popup.
 */
package app.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.receiver.AlarmReceiver;

import com.velrirel.gamesgo.R;
import com.velrirel.gamesgo.activity.PowerSaving_popup;

public final class PowerSavingListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment home = this.fragment;


        int powerSavingCounter = home.powerSavingCounter;
        if (powerSavingCounter == 0) {
            powerSavingCounter = powerSavingCounter + 1;
            home.powerSavingCounter = powerSavingCounter;


           // The alarm fires 100 s ahead. Same PendingIntent as JunkScanListener, so arming either
           // replaces the other's alarm.
           PendingIntent pendingIntent = PendingIntent.getBroadcast(home.getActivity(), 0, new Intent(home.getActivity(), AlarmReceiver.class), PendingIntent.FLAG_ONE_SHOT);

            ((AlarmManager) home.requireActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000, pendingIntent);
            home.startActivity(new Intent(home.getContext(), PowerSaving_popup.class));

        } else {

            // Resetting here, not on return from the popup, is what makes the next click open the
            // popup again.
            home.powerSavingCounter = 0;
            Toast.makeText(home.getContext(), home.getString(R.string.zatenoptimize), Toast.LENGTH_SHORT).show();

        }
    }

    public PowerSavingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
