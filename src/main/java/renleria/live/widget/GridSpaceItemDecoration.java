/*
 * Splits a fixed column gap across the items of a grid so every column ends up the same width. It
 * adds a row gap above each item after the first row, or below it when isRtl is set. It assumes
 * every item occupies exactly one column.
 */
package renleria.live.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;
    private boolean isRtl = false;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing, boolean isRtl) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.isRtl = isRtl;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 3 and columnSpacing 30: columns 0, 1 and 2 get left 0, 10, 20 and
        // right 20, 10, 0. Each item loses 20 px and each gap between neighbours is 30.
        int column = position % spanCount;                // 列
        // 左侧间隔
        outRect.left = column * columnSpacing / spanCount;
        // 右侧间隔
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            // 行间隔
            if (isRtl) outRect.bottom = rowSpacing;
            else outRect.top = rowSpacing;
        }
    }

}
