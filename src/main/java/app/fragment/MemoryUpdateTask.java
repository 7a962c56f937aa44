/*
 * Runs on the Timer's thread and posts the real work to the UI thread. There it shows used memory
 * as a percent of total in textView and the free amount in the fragment's freeRamText. Any
 * exception while posting, such as requireActivity failing after the fragment left its activity,
 * is caught, and that tick is skipped.
 */
package app.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import app.settings.MemoryHelper;

import java.util.TimerTask;

public class MemoryUpdateTask extends TimerTask {
    public final HomeFragment fragment;
    public final MemoryHelper memoryHelper;
    public final TextView textView;


    public MemoryUpdateTask(HomeFragment fragment, MemoryHelper memoryHelper, TextView textView) {
        this.fragment = fragment;
        this.memoryHelper = memoryHelper;
        this.textView = textView;
    }


    public void run() {
        try {
            this.fragment.requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have left its activity since this was posted.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // Total and available memory are divided by 1048576 so the percent is worked
                    // out in MiB.
                    long totalMemory = memoryHelper.getTotalMemory(fragment.getActivity()) / 1048576L;
                    long currentMemory = 0;
                    Context context = fragment.getActivity();
                    if (context != null) {
                        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(outInfo);
                        currentMemory = outInfo.availMem / 1048576L;
                    }
                    int usedMemory = (int) (totalMemory - currentMemory);
                    // The percent is an integer. With 4096 MiB total, onePercent is 40; with 1024
                    // MiB available, used is 3072 and the shown value is 3072 / 40 = 76. Below 100
                    // MiB total, onePercent is 0, so the divisor becomes 1 and the raw used MiB is
                    // shown.
                    int onePercent = (int) (memoryHelper.getTotalMemory(fragment.getActivity()) / 1048576L / 100L);
                    int totalMemory2 = usedMemory / (onePercent == 0 ? 1 : onePercent);
                    textView.setText("" + totalMemory2);
                    TextView freeRamText = fragment.freeRamText;
                    Context freeContext = fragment.getContext();
                    ActivityManager.MemoryInfo freeInfo = new ActivityManager.MemoryInfo();
                    ((ActivityManager) freeContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(freeInfo);
                    freeRamText.setText("Free: " + memoryHelper.formatMemory(freeInfo.availMem));
                }
            });
        } catch (Exception e) {
        }
    }
}
