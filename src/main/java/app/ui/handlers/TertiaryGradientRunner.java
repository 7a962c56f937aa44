/*
 * Puts a diagonal two-colour LinearGradient shader on the activity's tertiaryText paint and
 * invalidates the view so it redraws with it. Run it only after tertiaryText has been measured.
 */
package app.ui.handlers;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.velrirel.gamesgo.activity.InternetandPingActivity;

public class TertiaryGradientRunner implements Runnable {
    public final InternetandPingActivity activity;

    public TertiaryGradientRunner(InternetandPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Before measurement the width is 0, so both endpoints collapse to (0,0). For a width of
        // 300, each end computes as (int)(300 × 0.7071) = 212, giving a line from (0,0) to
        // (212,212); CLAMP fills the rest with the edge colours.
        int width = activity.tertiaryText.getMeasuredWidth();
        // diagonal (45 degree) two-colour gradient across the measured text width
        Shader gradient = new LinearGradient(0, 0,
                (int) (width * Math.sin(45.0f * Math.PI / 180.0)),
                (int) (width * Math.cos(45.0f * Math.PI / 180.0)),
                new int[]{-13573174, -5906715},
                null, Shader.TileMode.CLAMP);
        activity.tertiaryText.getPaint().setShader(gradient);
        // Replacing the paint's shader does not by itself trigger a redraw; the invalidate call
        // forces one.
        activity.tertiaryText.invalidate();
    }
}
