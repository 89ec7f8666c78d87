/*
 * Turns a RecyclerView's scrolling into simpler callbacks: a direction signal once enough scroll
 * has built up, a bottom signal when scrolling stops with the last item visible, and running
 * scroll totals. onScrolled records the last visible position that onScrollStateChanged later
 * reads, so the bottom check depends on an earlier scroll event. The hook methods at the end do
 * nothing here, so a subclass supplies the behaviour.
 */
package net.renleria.allleague;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnScrollListener {
    /**
     * Pixels of accumulated scroll needed in one direction before onScrollUp or onScrollDown
     * fires.
     */
    private static final int SCROLL_THRESHOLD = 20;
    private int scrollState = 0;
    private int[] staggeredPositions;
    /**
     * Updated only in onScrolled; stays 0 until the first scroll event.
     */
    private int lastVisiblePosition;
    public LayoutManagerType layoutManagerType;

    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    private int scrollDistance = 0;
    /**
     * True until onScrollUp fires and again after onScrollDown; decides which scroll direction
     * gets counted.
     */
    private boolean controlsVisible = true;
    private int totalScrollY = 0;
    private int totalScrollX = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScrollStateChanged(newState);
        this.scrollState = newState;

        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

        int visibleItemCount = mLayoutManager.getChildCount();
        // Index of the last item rather than the count: with 10 items this is 9, so onBottom fires
        // when idle and lastVisiblePosition is at least 9.
        int totalItemCount = mLayoutManager.getItemCount() - 1;

        if (visibleItemCount > 0
                && this.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount) {
            onBottom();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItem = 0;
        // Detected once and cached; since the field is public, a caller can set it beforehand to
        // skip detection.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType) {
            case LinearLayout:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                break;
            case GridLayout:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized to the span count once and reused; the last visible position is read
                // before the same array is overwritten with the first completely visible
                // positions. Two spans ending at 7 and 8 give 8.
                if (staggeredPositions == null) {
                    staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                lastVisiblePosition = findMaxPosition(staggeredPositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(staggeredPositions);
                firstVisibleItem = findMaxPosition(staggeredPositions);
                break;
        }
        dispatchScrollDirection(firstVisibleItem, dy);
        totalScrollX += dx;
        totalScrollY += dy;

        // A total of 5 followed by dy of -12 gives -7, stored as 0.
        if (totalScrollX < 0) {
            totalScrollX = 0;
        }
        if (totalScrollY < 0) {
            totalScrollY = 0;
        }
        this.onScrolled(totalScrollX, totalScrollY);
    }

    // Accumulates scroll distance and fires onScrollUp/onScrollDown once it passes the threshold.
    private void dispatchScrollDirection(int firstVisibleItem, int dy) {
        // At the top of the list the state is forced back to visible, calling onScrollDown only if
        // it was hidden.
        if (firstVisibleItem == 0) {
            if (!controlsVisible) {
                onScrollDown();
                controlsVisible = true;
            }
        } else {
            if (scrollDistance > SCROLL_THRESHOLD && controlsVisible) {
                onScrollUp();
                controlsVisible = false;
                scrollDistance = 0;
            } else if (scrollDistance < -SCROLL_THRESHOLD && !controlsVisible) {
                onScrollDown();
                controlsVisible = true;
                scrollDistance = 0;
            }
        }

        // Only scroll toward flipping the state is added, and the check above runs before the add:
        // with dy of 8 per event the distance reaches 24 on the third event and onScrollUp fires
        // on the fourth.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    private int findMaxPosition(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onBottom() {
    }

    @Override
    public void onScrolled(int totalX, int totalY) {
    }

    @Override
    public void onScrollStateChanged(int newState) {
    }
}
