/*
 * Adds a header pinned to the top for the section of the first attached child. It is drawn after
 * the base class's in-list headers, and the next section's header pushes it upward as it
 * approaches.
 */
package net.renleria.view.recyclerview.decor.section;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecor extends SectionHeaderItemDecor {

    public StickyHeaderItemDecor(@NonNull HeaderAdapter callback) {
        super(callback);
    }

    private void drawStickyHeader(Canvas canvas, RecyclerView parent) {
        // The pinned header belongs to the first attached child's section and is bound with that
        // child's position.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) return;
        int sectionId = adapter.getSectionId(position);
        HeaderViewHolder holder = getHeaderViewHolder(parent, sectionId);
        adapter.onBindSectionHeader(holder, sectionId, position);
        View header = holder.itemView;
        View nextHeaderView = findNextSectionView(parent, 0);

        int top = 0;
        if (nextHeaderView != null) {
            View nextHeader = getHeaderViewHolderForPosition(parent, parent.getChildAdapterPosition(nextHeaderView)).itemView;
            // The pinned header moves up only once the next section's in-list header would touch
            // its bottom. E.g. next child top 120, next header 40 and this header 50 give min(0,
            // 30) = 0, so it stays put; a child top of 60 gives -30, so it shifts up 30 px.
            top = Math.min(0, nextHeaderView.getTop() - nextHeader.getMeasuredHeight() - header.getMeasuredHeight());
        }
        //绘制悬浮栏
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }


    private View findNextSectionView(RecyclerView parent, int firstVisibleItemPosition) {
        // Returns the first child, at or after the given index, whose section id differs from that
        // index's child; returns null if all remaining children share that id.
        int firstSectionId = adapter.getSectionId(parent.getChildAdapterPosition(parent.getChildAt(firstVisibleItemPosition)));

        for (int i = firstVisibleItemPosition; i < parent.getChildCount(); i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && adapter.getSectionId(position) != firstSectionId) {
                return parent.getChildAt(i);
            }
        }

        return null;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        drawStickyHeader(canvas, parent);
    }
}
