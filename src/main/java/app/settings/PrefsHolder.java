/*
 * Opens a named private preferences file and keeps one editor for it. Changes made through that
 * editor take effect only after commit or apply.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsHolder(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
