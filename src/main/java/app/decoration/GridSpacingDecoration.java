package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts equal space between the columns and between the rows of a grid, none on its outer edges.
 * The spacing is shared out over the columns of a row, so each gap is spacing / spanCount.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION while the item is being removed; it gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        int gap = spacing / spanCount;
        // Each column gives up the same total width, so all cells stay the same size.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.top = position >= spanCount ? gap : 0;
        outRect.bottom = 0;
    }
}
