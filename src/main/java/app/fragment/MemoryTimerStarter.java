/*
 * Starts the periodic memory display. It puts a new Timer in the fragment's refreshTimer and
 * schedules a MemoryUpdateTask for the given view, first after 1 ms and then every 1400 ms at a
 * fixed rate, so late runs are caught up in bursts.
 */
package app.fragment;

import android.widget.TextView;

import app.settings.MemoryHelper;

import java.util.Timer;

public final class MemoryTimerStarter implements Runnable {
    public final HomeFragment fragment;
    public final MemoryHelper memoryHelper;
    public final TextView memoryView;

    @Override // java.lang.Runnable
    public final void run() {
        HomeFragment home = this.fragment;
        MemoryHelper helper = memoryHelper;
        TextView view = memoryView;
        home.refreshTimer = new Timer();
        home.refreshTimer.scheduleAtFixedRate(new MemoryUpdateTask(home, helper, view), 1L, 1400L);
    }

    public MemoryTimerStarter(HomeFragment fragment, MemoryHelper memoryHelper, TextView memoryView) {
        this.fragment = fragment;
        this.memoryHelper = memoryHelper;
        this.memoryView = memoryView;
    }
}
