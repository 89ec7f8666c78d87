/*
 * Draws a header above the first item of each section in a vertically scrolling
 * LinearLayoutManager list. getItemOffsets reserves the header's measured height above each
 * section-start item, and onDrawOver binds the header and draws it into that gap. Header holders
 * are cached per section id. Each lookup re-measures the header to the parent's inner width and
 * lays it out at the origin, so draw() can paint it after a canvas translate. HeaderCacheDaemon
 * watches the RecyclerView's adapter and empties the cache when the data set changes or the
 * adapter is replaced.
 */
package net.renleria.view.recyclerview.decor.section;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderItemDecor extends RecyclerView.ItemDecoration {

    /**
     * Header holders keyed by section id, created on first use and reused until HeaderCacheDaemon
     * clears them.
     */
    public final SparseArray<HeaderViewHolder> headerCache;
    public final HeaderAdapter adapter;

    private final HeaderCacheDaemon cacheDaemon;

    public SectionHeaderItemDecor(@NonNull HeaderAdapter callback) {
        this.adapter = callback;
        this.headerCache = new SparseArray<>();
        this.cacheDaemon = new HeaderCacheDaemon(headerCache);
    }

    /**
     * Each header is placed with its top at the section-start child's top minus the header's
     * measured height, and shifted right by the parent's left padding.
     */
    private void drawHeaders(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View itemView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(itemView);

            // Children without an adapter position get no header.
            if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
                int sectionId = adapter.getSectionId(position);
                HeaderViewHolder holder = getHeaderViewHolder(parent, sectionId);
                // Rebound on every draw, so the cached holder shows the item at the current
                // position.
                adapter.onBindSectionHeader(holder, sectionId, position);
                View header = holder.itemView;
                int left = parent.getPaddingLeft();
                int top = itemView.getTop() - header.getMeasuredHeight();
                //绘制悬浮栏
                canvas.save();
                canvas.translate(left, top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Runs on every onDrawOver; any manager other than a vertical LinearLayoutManager, or a
     * subclass of one, throws.
     */
    private void checkLayoutManager(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) return;
        }
        throw new IllegalStateException("RecyclerView using non-vertical-LinearLayoutManager");
    }

    /**
     * A position starts a section if it is the first one, or if its section id differs from the
     * previous position's, e.g. ids 4, 4, 7 make positions 0 and 2 section starts.
     */
    private boolean isSectionStart(int position) {
        return position == 0 || adapter.getSectionId(position) != adapter.getSectionId(position - 1);
    }

    /**
     * Returns the cached holder for the id, creating it through the adapter if it is missing. It
     * re-measures and lays out the holder at (0, 0) on every call, since the parent's width may
     * have changed.
     */
    public HeaderViewHolder getHeaderViewHolder(RecyclerView parent, int sectionId) {
        HeaderViewHolder holder = (HeaderViewHolder) headerCache.get(sectionId, null);
        if (holder == null) {
            holder = adapter.onCreateSectionHeaderViewHolder(parent, sectionId);
            headerCache.put(sectionId, holder);
        }
        MeasureUtil.measureHeader(parent, holder.itemView);
        holder.itemView.layout(
                0,
                0,
                holder.itemView.getMeasuredWidth(),
                holder.itemView.getMeasuredHeight()
        );
        return holder;
    }

    public HeaderViewHolder getHeaderViewHolderForPosition(RecyclerView parent, int position) {
        return getHeaderViewHolder(parent, adapter.getSectionId(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Keeps the cache observer attached to whichever adapter the RecyclerView currently has.
        cacheDaemon.register(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
            HeaderViewHolder holder = getHeaderViewHolderForPosition(parent, position);
            // Reserves exactly the header height above a section-start item; drawHeaders draws
            // into this gap.
            outRect.top = holder.itemView.getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        checkLayoutManager(parent);
        drawHeaders(canvas, parent);
    }

    /**
     * 缓存管理类（数据变化时清空Header缓存）
     */
    public static class HeaderCacheDaemon extends RecyclerView.AdapterDataObserver {

        private boolean registered = false;
        private RecyclerView.Adapter observed;
        private final SparseArray cache;

        private HeaderCacheDaemon(SparseArray cache) {
            this.cache = cache;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // A full data-set change can remap section ids, so every cached header is dropped and
            // recreated on its next lookup.
            cache.clear();
        }

        public void register(RecyclerView parent) {
            // Registers on first use, and again whenever the RecyclerView's adapter is replaced.
            RecyclerView.Adapter current = parent.getAdapter();
            if (!registered || current != observed) {
                if (observed != null) {
                    observed.unregisterAdapterDataObserver(this);
                    // Headers made for the old adapter's sections are discarded along with the old
                    // registration.
                    cache.clear();
                }
                current.registerAdapterDataObserver(this);
                observed = current;
                this.registered = true;
            }
        }
    }

    /**
     * 测量Header
     */
    public static class MeasureUtil {
        private MeasureUtil() {
        }

        private static int getHeightMeasureSpec(RecyclerView parent) {
            // UNSPECIFIED lets the header take its natural height.
            return View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        }

        private static int getWidthMeasureSpec(RecyclerView parent) {
            // Width is fixed to the parent's inner width, e.g. 1080 px with 16 px padding on each
            // side gives 1048 px.
            return View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                    View.MeasureSpec.EXACTLY);
        }

        public static void measureHeader(RecyclerView parent, View view) {
            view.measure(getWidthMeasureSpec(parent), getHeightMeasureSpec(parent));
        }
    }

}
