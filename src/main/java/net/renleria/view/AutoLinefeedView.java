/*
 * Lays out children left to right and wraps to a new row when the next child would pass the view's
 * width. onMeasure gives every child a spec based on this view's size minus its own margins.
 * onLayout then makes two passes: the first splits children into rows and records each row's
 * height, and the second places them row by row. The view's own layout params and its children's
 * must be MarginLayoutParams, because both methods cast them.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class AutoLinefeedView extends ViewGroup{

    /**
     * Both lists are rebuilt on every onLayout, and entry i of rowHeights belongs to row i of
     * rows.
     */
    private List<List<View>> rows;
    private List<Integer> rowHeights;
    private Scroller scroller;


    public AutoLinefeedView(Context context) {
        super(context);
        this.initFields(context);
    }

    public AutoLinefeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFields(context);
    }


    private void initFields(Context context) {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        if (rowHeights == null) {
            rowHeights = new ArrayList<>();
        }
        if (scroller == null) {
            scroller = new Scroller(context);
        }
    }


    /**
     * While the Scroller is animating, each frame scrolls to its current point and asks for
     * another frame; once it finishes, the chain stops.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> views = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Widths include margins. With a width of 300 and children 120, 120 and 100 wide, the
            // third gives 340 > 300 and starts row 2. A child wider than the view while the row is
            // empty closes an empty row of height 0 first.
            if (childWidth + lineWidth > width) {
                rowHeights.add(lineHeight);
                rows.add(views);
                views = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            // the row height is the largest child height in the current row
            lineHeight = Math.max(childHeight, lineHeight);
            views.add(child);
        }
        // Closes the last open row, which holds at least the final child.
        rowHeights.add(lineHeight);
        rows.add(views);
        if (rows == null || rows.size() <= 0) {
            return;
        }
        int top = 0;
        for (int i = 0; i < rows.size(); i++) {
            List<View> viewList = rows.get(i);
            int lineHeight2 = rowHeights.get(i);
            lineWidth = 0;
            for (int j = 0; j < viewList.size(); j++) {
                View child = viewList.get(j);
                // GONE children are skipped when placed here, but the first pass still counted
                // their measured size and margins in the row split.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                int left = lineWidth + lp.leftMargin;
                int childTop = lp.topMargin + top;
                int right = cWidth + left;
                int bottom = childTop + cHeight;
                child.layout(left, childTop, right, bottom);
                lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack directly, each row's top being the sum of the heights of the rows above,
            // and each child is offset by its own top margin.
            top += lineHeight2;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        int width = widthSize - (lp.leftMargin + lp.rightMargin);
        int height = heightSize - (lp.topMargin + lp.bottomMargin);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(widthSpec, heightSpec);
        setMeasuredDimension(widthSize, heightSize);
    }
}
