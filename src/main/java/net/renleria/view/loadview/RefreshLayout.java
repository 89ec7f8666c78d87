/*
 * Adds load-more on top of swipe-to-refresh for a ListView child, which is found after layout and
 * then listened to for scrolling. A load starts when loading is enabled and none is running. The
 * last adapter row must also be visible, and the finger must have moved up at least the touch slop
 * since it went down. Both finger-up and every scroll callback check this. setLoading shows or
 * removes a shared footer with loading or no-data content, and callers must call setLoading(false)
 * before another load can start. Horizontal drags are left to the children.
 */
package net.renleria.view.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.renleria.assistant.R;

public class RefreshLayout  extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private View footerView;

    /**
     * Smallest movement in pixels that counts as a drag, used both for the horizontal-drag test
     * and for the pull-up distance.
     */
    private int touchSlop;
    private boolean loading = false;
    private boolean noData = false;
    private boolean enableLoading = true;
    private ListView listView;
    private OnLoadListener loadListener;

    /**
     * Raw screen Y of the last down event and of the latest move, and their difference is the
     * upward pull; down at 900 and last at 860 gives 40.
     */
    private int touchDownY;
    private int lastTouchY;

    private float interceptDownY;
    /**
     * Set once a gesture is judged horizontal, and cleared again on the next down, up or cancel.
     */
    private boolean intercepted;
    private float interceptDownX;

    public interface OnLoadListener {
        void onLoad();
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Inflated once with no parent, so the same footer instance is added to and removed from
        // the list as the state changes.
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    private void getListView() {
        if (getChildCount() > 0) {
            // SwipeRefreshLayout adds its progress circle as child 0, so the list is the last child.
            View childView = getChildAt(getChildCount() - 1);
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                // This replaces any scroll listener already set on the list.
                listView.setOnScrollListener(this);
                Log.d("View", "### 找到listview");
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownY = ev.getY();
                interceptDownX = ev.getX();
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is marked horizontal, the rest of its moves skip the parent's
                // interception entirely.
                if (intercepted) {
                    return false;
                }
                float currentY = ev.getY();
                float currentX = ev.getX();
                float distanceX = Math.abs(currentX - interceptDownX);
                float distanceY = Math.abs(currentY - interceptDownY);
                // horizontal drag: leave the event to the children
                if (distanceX > touchSlop && distanceX > distanceY) {
                    intercepted = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
        }
        // Vertical or short moves fall through to the parent's own pull-to-refresh interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are recorded here before any child sees the event.
                touchDownY = (int) ev.getRawY();
                lastTouchY = touchDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger after a pull-up at the list end starts a load even if no
                // further scroll callback arrives.
                if (canLoadMore()) {
                    triggerLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout until a ListView is found, and later layouts skip it.
        if (listView == null) {
            getListView();
        }
    }

    private boolean canLoadMore() {
        // The loading check stops a second load from starting while one is still running.
        return isEnableLoading() && isListAtBottom() && !loading && isPulledEnough();
    }

    private boolean isListAtBottom() {
        if (listView != null && listView.getAdapter() != null) {
            // Compares against the list's own adapter count, so with 20 rows the last visible
            // position must be 19.
            return listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        }
        return false;
    }

    private boolean isPulledEnough() {
        // Positive only when the finger moved up; with a slop of 8, down at 500 and last at 490
        // gives 10, which passes.
        return touchDownY - lastTouchY >= touchSlop;
    }

    private void triggerLoad() {
        // Without a listener nothing happens and the loading flag stays unchanged.
        if (loadListener != null) {
            setLoading(true);
            loadListener.onLoad();
        }
    }

    public void removeFoot() {
        // Removes the footer only when the list has exactly one footer.
        if (listView.getFooterViewsCount() == 1) {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback, so a fling that reaches the end after a pull-up also
        // starts a load.
        if (canLoadMore()) {
            triggerLoad();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        try {
            if (loading && !noData) {
                // The footer is added as not selectable, with a blank string as its data object.
                listView.addFooterView(footerView, " ", false);
                footerView.findViewById(R.id.noData).setVisibility(View.GONE);
                footerView.findViewById(R.id.more).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else if (!loading && !noData) {
                if (listView == null) {
                    return;
                }
                listView.removeFooterView(footerView);
                // Zeroing both positions makes the pull check fail until a new down event, so
                // later scroll callbacks do not start another load.
                touchDownY = 0;
                lastTouchY = 0;
            } else if (noData && listView.getFooterViewsCount() == 0) {
                if (listView == null) {
                    return;
                }
                listView.addFooterView(footerView, " ", false);
                footerView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.more).setVisibility(View.GONE);
                footerView.findViewById(R.id.loading).setVisibility(View.GONE);
            } else if (noData && listView.getFooterViewsCount() > 0) {
                footerView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.more).setVisibility(View.GONE);
                footerView.findViewById(R.id.loading).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEnableLoading() {
        return enableLoading;
    }

    public void setEnableLoading(boolean enableLoading) {
        // Turning this off stops both the scroll and the finger-up triggers, and leaves the footer
        // as it is.
        this.enableLoading = enableLoading;
    }

    public void setNoData(boolean noData) {
        // Only stores the flag, and the footer switches to no-data content on the next setLoading
        // call.
        this.noData = noData;

    }
}
