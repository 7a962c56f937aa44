package app.databinding;

import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class SettingsBinding {
    public final Switch firstSwitch;
    public final TextView firstLabel;
    public final Switch secondSwitch;
    public final TextView secondLabel;
    public final FrameLayout rootFrame;
    /**
     * The two cards are accepted but not stored. Switches and labels pair up by position, first
     * then second.
     */
    public SettingsBinding(FrameLayout frameLayout, CardView cardView, CardView cardView2, Switch switchR, Switch switchR2, TextView textView, TextView textView2) {
        this.rootFrame = frameLayout;
        this.firstSwitch = switchR;
        this.secondSwitch = switchR2;
        this.firstLabel = textView;
        this.secondLabel = textView2;
    }
}
