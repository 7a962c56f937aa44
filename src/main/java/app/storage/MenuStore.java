/*
 * Reads the string stored under the menu key of the private menu preferences file, returning null
 * when nothing is stored.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class MenuStore {
    public final SharedPreferences prefs;

    public MenuStore(Context context) {
        prefs = context.getSharedPreferences("menu", Context.MODE_PRIVATE);
    }

    public String getMenu() {
        return prefs.getString("menu", null);
    }
}
