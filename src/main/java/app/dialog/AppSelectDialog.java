/*
 * Shows a small centered panel for one saved package, with open, delete and exit rows. The
 * constructor only stores the context, package name and callback, and onCreate builds the views.
 * Each row's listener keeps a reference to this dialog and reads those fields from it when
 * clicked. The delete listener treats the callback as an AppsAdapter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.databinding.PanelsBinding;
import app.listener.AppListCallback;

import com.velrirel.gamesgo.R;

public class AppSelectDialog extends Dialog {
    public final AppListCallback callback;
    public final Context context;
    public final String packageName;
    public PanelsBinding binding;

    public AppSelectDialog(Context context, String packageName, AppListCallback callback) {
        super(context);
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().windowAnimations = R.style.Dialog;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the root must be a LinearLayout for the cast below to
        // succeed.
        View root = inflater.inflate(R.layout.dialog_app_select, null, false);
        // i holds the id of the view being looked up, so when a lookup fails the exception names
        // the first missing view. For example, a missing app_open row yields a message ending in
        // app_open's resource name.
        int i = R.id.app_delete;
        LinearLayout appDeleteView =  root.findViewById(R.id.app_delete);
        if (appDeleteView != null) {
            i = R.id.app_open;
            LinearLayout appOpenView =  root.findViewById(R.id.app_open);
            if (appOpenView != null) {
                i = R.id.dialog_exit;
                LinearLayout dialogExitView=  root.findViewById(R.id.dialog_exit);
                if (dialogExitView != null) {
                    LinearLayout rootLayout = (LinearLayout) root;
                    PanelsBinding binding = new PanelsBinding(rootLayout, appDeleteView, appOpenView, dialogExitView);
                    this.binding = binding;
                    setContentView(rootLayout);
                    // Each listener gets this dialog, so it acts on the packageName and callback
                    // given to the constructor.
                    binding.exitButton.setOnClickListener(new CancelListener(this));
                    this.binding.openButton.setOnClickListener(new AppOpenListener(this));
                    this.binding.deleteButton.setOnClickListener(new AppDeleteListener(this));
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
