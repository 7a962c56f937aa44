package app.settings;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Locale;

/**
 * Reads the device's memory size and writes byte counts as text.
 */
public class MemoryHelper {
    public final Context context;

    public MemoryHelper(Context context) {
        this.context = context;
    }

    public String getTotalRam() {
        return formatMemory(getTotalMemory(context));
    }

    public long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * 1024-based: "1.5 GB" from 1 GiB up, otherwise whole megabytes such as "512 MB".
     */
    public String formatMemory(long bytes) {
        double gb = bytes / (1024.0 * 1024.0 * 1024.0);
        if (gb >= 1) {
            return String.format(Locale.US, "%.1f GB", gb);
        }
        return (bytes / (1024L * 1024L)) + " MB";
    }
}
