package app.databinding;

import android.widget.LinearLayout;

public final class PanelsBinding {
    public final LinearLayout exitButton;
    public final LinearLayout rootLayout;
    public final LinearLayout openButton;
    public final LinearLayout deleteButton;

    /**
     * Arguments come as root, delete, open and exit, which is not the order the fields are
     * declared in.
     */
    public PanelsBinding(LinearLayout rootLayout, LinearLayout deleteButton, LinearLayout openButton, LinearLayout exitButton) {
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.openButton = openButton;
        this.exitButton = exitButton;
    }
}
