package app.fragment;

import android.view.View;

import b.n.c.c0;

public final class DialogOpenListener implements View.OnClickListener {
    public final PerformanceFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerformanceFragment host = this.fragment;
        // A new dialog is built on every click; r0 and s0 are set before it is handed to the
        // transaction.
        GraphicsToolDialog dialog = new GraphicsToolDialog();

        c0 fragmentManager = host.C();
        dialog.r0 = false;
        dialog.s0 = true;

        b.n.c.a_2 transaction = new b.n.c.a_2(fragmentManager);
        transaction.c(0, dialog, "Tag", 1);
        transaction.f(false);
    }

    public DialogOpenListener(PerformanceFragment fragment) {
        this.fragment = fragment;
    }
}
