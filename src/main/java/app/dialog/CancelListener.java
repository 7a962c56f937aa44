/*
 * Closes the dialog it was built with on any click; AppSelectDialog attaches it to its exit row.
 */
package app.dialog;

import android.view.View;

public final class CancelListener implements View.OnClickListener {
    public final AppSelectDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CancelListener(AppSelectDialog dialog) {
        this.dialog = dialog;
    }
}
