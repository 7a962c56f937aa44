/*
 * On click, opens PowerSaving_Complition through the dialog's context, passing the dialog's
 * package under the extra key "package_name", then closes the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.velrirel.gamesgo.activity.PowerSaving_Complition;

public final class AppOpenListener implements View.OnClickListener {
    public final AppSelectDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.context.startActivity(new Intent(dialog.context, PowerSaving_Complition.class).putExtra("package_name", dialog.packageName));
        dialog.dismiss();
    }

    public AppOpenListener(AppSelectDialog dialog) {
        this.dialog = dialog;
    }
}
