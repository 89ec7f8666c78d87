/*
 * Gives every RecyclerView item a bottom gap of space pixels, and the item at adapter position 0
 * an equal top gap as well.
 */
package net.renleria.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom=space;
        if(parent.getChildAdapterPosition(view)==0)
            outRect.top=space;
    }
}
