/*
 * Keeps the settings screen's root frame, its crosshair and FPS switches, and its GFX tool and
 * ping test labels, all assigned once in the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class SettingsBinding {
    public final Switch crosshairSwitch;
    public final TextView gfxToolLabel;
    public final Switch fpsSwitch;
    public final TextView pingTestLabel;
    public final FrameLayout rootFrame;
    /**
     * The two cards are accepted but not stored.
     */
    public SettingsBinding(FrameLayout rootFrame, CardView firstCard, CardView secondCard, Switch crosshairSwitch, Switch fpsSwitch, TextView gfxToolLabel, TextView pingTestLabel) {
        this.rootFrame = rootFrame;
        this.crosshairSwitch = crosshairSwitch;
        this.fpsSwitch = fpsSwitch;
        this.gfxToolLabel = gfxToolLabel;
        this.pingTestLabel = pingTestLabel;
    }
}
