/*
 * Callback that receives the AppInfo of the app that was clicked.
 */
package app.listener;

import app.model.AppInfo;

public interface OnAppClickListener {
    void onAppClick(AppInfo appInfo);
}
