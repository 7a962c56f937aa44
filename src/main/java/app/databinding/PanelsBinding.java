package app.databinding;

import android.widget.LinearLayout;

public final class PanelsBinding {
    public final LinearLayout panelFour;
    public final LinearLayout panelOne;
    public final LinearLayout panelThree;
    public final LinearLayout panelTwo;

    /**
     * Arguments map in order to panels one through four, which is not the order the fields are
     * declared in.
     */
    public PanelsBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.panelOne = linearLayout;
        this.panelTwo = linearLayout2;
        this.panelThree = linearLayout3;
        this.panelFour = linearLayout4;
    }
}
