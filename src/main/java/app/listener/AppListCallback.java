package app.listener;

/**
 * Marks the adapter that owns the app grid; AppSelectDialog keeps a reference to it.
 */
public interface AppListCallback {
}
