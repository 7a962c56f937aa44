/*
 * Pairs a root LinearLayout with the RecyclerView inside it, both fixed once the binding is built.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
    public final RecyclerView itemList;
    public final LinearLayout rootLayout;

    public ListLayoutBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.itemList = recyclerView;
    }
}
