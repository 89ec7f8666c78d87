/*
 * Spaces grid items so neighbouring columns are separated by columnSpacing while the outer left
 * and right edges get none, and puts rowSpacing between rows. getItemOffsets splits each column
 * gap into a left and a right share from the item's column index. Items in the first row get no
 * vertical offset; later rows get it on top, or on the bottom when isRTL is set.
 */
package net.renleria.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * spanCount must be non-zero, since getItemOffsets divides by it and takes the position modulo it.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;
    private boolean isRTL = false;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing, boolean isRTL) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.isRTL = isRTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // The left share grows and the right share shrinks with the column, so each pair of
        // neighbours sums to columnSpacing. With spanCount 3 and spacing 30: column 0 gives left 0
        // and right 20, column 1 gives 10 and 10, column 2 gives 20 and 0.
        outRect.left = column * columnSpacing / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

        // Positions below spanCount form the first row, so nothing sits above it.
        if (position >= spanCount) {
            if (isRTL) {
                outRect.bottom = rowSpacing; // item bottom
            }else {
                outRect.top = rowSpacing; // item top
            }
        }
    }
}
