package app.ads;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's own cache directories; the directories themselves stay in place.
 */
public class StorageCleaner {

    public void clean(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private void deleteContents(File dir) {
        // The external cache is null when shared storage is not available, and listFiles returns
        // null for a missing or unreadable directory.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
