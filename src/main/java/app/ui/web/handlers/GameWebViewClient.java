package app.ui.web.handlers;

import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.velrirel.gamesgo.activity.PlayGo;

/**
 * Keeps the game's links in the WebView; when the page cannot be loaded it shows the message and
 * its OK closes PlayGo.
 */
public class GameWebViewClient extends WebViewClient {
    public final PlayGo activity;
    public final String message;
    public AlertDialog dialog;

    public GameWebViewClient(PlayGo activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * The framework's newer onReceivedError calls this one for main-frame errors only, so failed
     * sub-resources do not close the game.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // One dialog is enough, and a closing activity has no window to show it in.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) return;
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
