/*
 * Shows a centered message from dialog_progress. The text and whether the dialog can be cancelled
 * are fixed in the constructor and applied only in onCreate, so messageView stays null until the
 * dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrirel.gamesgo.R;

public class ProgressDialog extends Dialog {
    public final boolean cancelable;
    public final String message;
    public TextView messageView;


    public ProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        this.message = message;
        this.cancelable = cancelable;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().windowAnimations = R.style.Dialog;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        setContentView(R.layout.dialog_progress);
        // With cancelable false, the back key no longer cancels the dialog, so the calling code
        // must dismiss it itself.
        setCancelable(cancelable);

        ProgressBar progressBar = findViewById(R.id.id_pbar);
        messageView = findViewById(R.id.tvMessage);
        messageView.setText(message);

        messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
}
