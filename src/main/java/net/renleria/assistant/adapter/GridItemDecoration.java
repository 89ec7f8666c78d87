/*
 * Draws solid one-colour divider bands around RecyclerView items, with a subclass deciding for
 * each layout position which of the four sides get a band. getItemOffsets reserves space for the
 * chosen sides, and onDraw paints bands for the same sides beneath the items. Both call
 * getItemSidesIsHaveOffsets, so it must give the same answer for a position each time. The width
 * is given in dp and turned into whole pixels once, in the constructor, along with the shared fill
 * Paint.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, already converted from dp; also how far each band reaches past
     * the item's corners.
     */
    private int lineWidth;

    private Paint paint;


    public GridItemDecoration(Context context, int lineWidth, @ColorInt int colorRGB){
        // The int width is treated as dp, just like the float overload.
        this(context,(float)lineWidth,colorRGB);
    }

    public GridItemDecoration(Context context, float lineWidth, @ColorInt int colorRGB) {
        // The float pixel result is truncated by the cast, so 1dp at a density of 2.75 gives 2
        // pixels.
        this.lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorRGB);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @return an array of four booleans indicating whether the item should have
     * edges drawn in that position: array[0] is whether the left edge should be drawn,
     * array[1] is whether the top edge should be drawn, array[2] is whether the right edge
     * should be drawn, array[3] is whether the bottom edge should be drawn.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sideIsHaveOffsets = getItemSidesIsHaveOffsets(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        // Left and right get half the width and top and bottom the full width; with 6 pixels, a
        // cell flagged on all sides is inset 3, 6, 3, 6.
        outRect.set(sideIsHaveOffsets[0] ? lineWidth / 2 : 0,
                sideIsHaveOffsets[1] ? lineWidth : 0,
                sideIsHaveOffsets[2] ? lineWidth / 2 : 0,
                sideIsHaveOffsets[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View view = parent.getChildAt(i);
            // Each child on screen is looked up again by layout position, so its bands follow the
            // same flags used for its offsets.
            boolean[] sideIsHaveOffsets = getItemSidesIsHaveOffsets(((RecyclerView.LayoutParams) view.getLayoutParams())
                    .getViewLayoutPosition());

            if (sideIsHaveOffsets[0]) drawLeftDivider(view, canvas, parent);
            if (sideIsHaveOffsets[1]) drawTopDivider(view, canvas, parent);
            if (sideIsHaveOffsets[2]) drawRightDivider(view, canvas, parent);
            if (sideIsHaveOffsets[3]) drawBottomDivider(view, canvas, parent);
        }
    }

    private void drawTopDivider(View view, Canvas c, RecyclerView parent){
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The band runs lineWidth past both sides of the item so corners where horizontal and
        // vertical bands meet are filled.
        int left = view.getLeft() - lp.leftMargin - lineWidth;
        int right = view.getRight() + lp.rightMargin + lineWidth;
        int top = view.getTop() - lp.topMargin;
        c.drawRect(left, top - lineWidth, right, top, paint);
    }

    private void drawBottomDivider(View view, Canvas c, RecyclerView parent){
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = view.getLeft() - lp.leftMargin - lineWidth;
        int right = view.getRight() + lp.rightMargin + lineWidth;
        int top = view.getBottom() + lp.bottomMargin;
        int bottom = top + lineWidth;
        c.drawRect(left, top, right, bottom, paint);

    }

    private void drawLeftDivider(View view, Canvas c, RecyclerView parent){
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = view.getTop() - lp.topMargin - lineWidth;
        int bottom = view.getBottom() + lp.bottomMargin + lineWidth;
        int left = view.getLeft() - lp.leftMargin;
        int right = left + lineWidth;
        // left and right bound the first lineWidth pixels inward from the margin edge; shifting
        // both by lineWidth moves the band to the lineWidth pixels just outside that edge.
        c.drawRect(left - lineWidth, top, right - lineWidth, bottom, paint);
    }

    private void drawRightDivider(View view, Canvas c, RecyclerView parent){
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = view.getTop() - lp.topMargin - lineWidth;
        int bottom = view.getBottom() + lp.bottomMargin + lineWidth;
        // The right band starts at the margin's outer edge and extends lineWidth outward.
        int left = view.getRight() + lp.rightMargin;
        int right = left + lineWidth;
        c.drawRect(left, top, right, bottom, paint);
    }
}
