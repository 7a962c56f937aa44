/*
 * Shows the saved packages as a three-column grid of installed apps. onCreate reads the package
 * names from AppListStore and keeps each one the PackageManager still knows as an AppInfo with its
 * label, name and icon; it removes the rest from the store. The collected list and the
 * constructor's listener go to a new AppListAdapter. The adapter is only created here, so adapter
 * stays null until the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppListAdapter;
import app.databinding.ListLayoutBinding;
import app.listener.OnAppClickListener;
import app.model.AppInfo;
import app.storage.AppListStore;

import com.velrirel.gamesgo.R;

import java.util.ArrayList;

public class GameSelectDialog extends Dialog {
    /**
     * Created in the constructor with the constructor's context, so the store exists before
     * onCreate reads it.
     */
    public final AppListStore packageHelper;
    public ListLayoutBinding binding;
    public AppListAdapter adapter;
    public OnAppClickListener listener;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().windowAnimations = R.style.Dialog;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_game_select, null, false);
        RecyclerView recyclerView = root.findViewById(R.id.gameSelectDialogRecyclerView);
        // The layout must contain this RecyclerView; without it the exception names the missing
        // id.
        if (recyclerView == null) {
            String resourceName = root.getResources().getResourceName(R.id.gameSelectDialogRecyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            LinearLayout rootLayout = (LinearLayout) root;
            ListLayoutBinding binding = new ListLayoutBinding(rootLayout, recyclerView);
            this.binding = binding;
            setContentView(rootLayout);
            this.binding.itemList.setHasFixedSize(true);
            this.binding.itemList.setLayoutManager(new GridLayoutManager(getContext(), 3));

            AppListStore store = packageHelper;
            Context context = getContext();
            ArrayList<AppInfo> list = new ArrayList<>();
            try {
                PackageManager packageManager = context.getPackageManager();
                ArrayList<String> packageNames = store.getAppList();
                // A null list from the store leaves the grid empty rather than failing.
                if (packageNames != null) {
                    for (String packageName : packageNames) {
                        boolean installed = false;
                        try {
                            // Used only as an installed check with no flags; a
                            // NameNotFoundException here marks the package as gone instead of
                            // ending the loop.
                            packageManager.getPackageInfo(packageName, 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // not installed
                        }
                        if (installed) {
                            // If this throws, the outer catch ends the whole loop, and the adapter
                            // still receives the apps gathered up to that point.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                            list.add(new AppInfo((String) packageManager.getApplicationLabel(applicationInfo), packageName,
                                    applicationInfo.loadIcon(packageManager)));
                            continue;
                        }
                        // saved packages that are no longer installed are dropped from the store
                        Log.d("Authorize", "uygulama yok " + packageName);
                        // Uninstalled entries are removed from the store by name and are never
                        // added to list.
                        store.removeApp(packageName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            adapter = new AppListAdapter(list, getContext(), listener);
            this.binding.itemList.setAdapter(adapter);
        }
    }

    /**
     * themeResId goes to the Dialog constructor. listener is kept as given for the adapter built
     * in onCreate.
     */
    public GameSelectDialog(Context context, OnAppClickListener listener, int themeResId) {
        super(context, themeResId);
        packageHelper = new AppListStore(context);
        this.listener = listener;
    }

}
