/*
 * Opens a named private preferences file and keeps the context, the preferences and one editor
 * together. Edits through the editor persist only after commit or apply.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsEditor {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsEditor(Context context, String name) {
        this.context = context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
