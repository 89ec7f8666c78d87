/*
 * A swipeable row: the first child fills the row and the second is laid out just past its right
 * edge, revealed by scrolling the row left. onInterceptTouchEvent takes mostly horizontal drags
 * from children, onTouchEvent makes the scroll follow the finger between 0 and the menu width, and
 * on release the row snaps fully open or closed through Scroller and computeScroll. The static
 * current tracks the last row opened so that a touch can close it, and listener hears each open
 * and close.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import net.renleria.application.RenleriaApplication;
import net.renleria.mvp.customInteface.OpenOrCloseListener;

public class SwipeMenu extends ViewGroup {
    /**
     * Drives the 100 ms snap animations; computeScroll reads its position each frame.
     */
    private Scroller scroller = new Scroller(getContext());

    public OpenOrCloseListener listener;

    /**
     * 保存当前正在被打开的对象
     */
    public  static SwipeMenu current;

    /**
     * 记录菜单是否已经打开
     */
    private boolean opened = false;

    public SwipeMenu(Context context) {
        super(context);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the X target is used. Example: scrollX 80 and destX 0 give startScroll(80, 0, -80, 0,
     * 100); invalidate leads to computeScroll, which steps the animation.
     */
    private void smoothScrollTo(int destX, int destY) {
        int bScrollX = getScrollX();
        int delta = destX - bScrollX;
        scroller.startScroll(bScrollX, 0, delta, 0, 100);
        invalidate();
    }

    /**
     * 复写拦截事件
     * 遇到左右滑动就拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // downX is also the base for deltaX in onTouchEvent, since once a move is
                // intercepted the remaining events of the gesture go there.
                downX = (int) ev.getRawX();
                downY = (int) ev.getY();
                // A touch during a snap stops the animation where it is and claims the gesture for
                // this row.
                if (!scroller.isFinished()) {
                    //动画没停
                    scroller.abortAnimation();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getY();
                deltaX = moveX - downX;
                deltaY = moveY - downY;
                int touchSlop = ViewConfiguration.get(RenleriaApplication.context()).getScaledTouchSlop();
                System.out.println("SwipeMenu移动距离==" + deltaX + "===最小滑动值==" + touchSlop);
                // Example: with a slop of 16, a move counts as a swipe once it is more than 8 px
                // horizontally and greater than the vertical distance.
                if (Math.abs(deltaX) > touchSlop / 2 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    //如果手指移动距离大于系统最小滑动值的一半 且大于移动距离y轴则拦截
                    return true;
                }
                break;
        }
        return false;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (i == 0) {
                // The first child fills the row; the second sits from the right edge outward at
                // its measured width, off-screen until scrolled in. Children after index 1 are not
                // laid out.
                v.layout(0, 0, r - l, b - t);
            } else if (i == 1) {
                v.layout(r - l, 0, r - l + v.getMeasuredWidth(), b - t);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {

        // MarginLayoutParams are required because onMeasure casts the first child's params to
        // them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the row held in current closes itself and clears the static reference.
        if (current != null && current == this) {
            current.closeMenus();
            current = null;
        }
    }

    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    private int deltaX;
    private int deltaY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a snap is running, touch events are refused.
        if (!scroller.isFinished()) {
            return false;
        }
        int rawX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = (int) event.getRawX();
                downX = rawX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the row that is currently open closes it instead of moving it with the
                // finger.
                if (current != null && current == this && opened) {
                    closeMenu();
                    return true;
                }

                moveX = (int) event.getRawX();
                deltaX = moveX - downX;
                if (opened) {
                    // Offsetting by the menu width starts the drag from the open position.
                    // Example: menu 200 px, open row, no finger movement yet gives deltaX -200 and
                    // scrollX 200.
                    deltaX = deltaX - getChildAt(1).getMeasuredWidth();
                }
                int before = getScrollX();
                // Scroll is the negated finger distance: a 60 px swipe left gives deltaX -60 and
                // scrollX 60.
                scrollTo(-deltaX, 0);
                if (getScrollX() <= 0) {
                    scrollTo(0, 0);
                } else if (getScrollX() >= getChildAt(1).getMeasuredWidth()) {
                    scrollTo(getChildAt(1).getMeasuredWidth(), 0);
                    // open() fires only on the move that first reaches full width, since before
                    // was still less than it.
                    if(listener!=null && before < getChildAt(1).getMeasuredWidth()){
                        listener.open();
                        return true;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any open row, this one included, starts closing first; if this row qualifies
                // below, its new snap replaces that animation.
                if (current != null) {
                    closeMenu();
                }

                // Half the menu width decides the snap. Example: a 200 px menu opens when released
                // at scrollX 100 or more.
                if (getScrollX() >= getChildAt(1).getMeasuredWidth() / 2) {
                    opened = true;
                    current = this;
                    smoothScrollTo(getChildAt(1).getMeasuredWidth(), 0);
                    if(listener!=null){
                        listener.open();
                    }
                } else {
                    opened = false;
                    smoothScrollTo(0, 0);
                    if(listener!=null){
                        listener.close();
                    }

                }
                break;
        }
        return true;
    }

    /**
     * 对view进行测量
     * 高度为第一个子控件的高度加上它的上下margin
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        View child = getChildAt(0);
        // The height ignores heightMeasureSpec: the first child's measured height plus its top and
        // bottom margins; the menu child is laid out to this same height.
        int height = ((MarginLayoutParams) (child.getLayoutParams())).topMargin + ((MarginLayoutParams) (child.getLayoutParams())).bottomMargin
                + getChildAt(0).getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    public void closeMenus() {
        smoothScrollTo(0, 0);
        opened = false;
        if(listener!=null){
            listener.close();
        }

    }

    /**
     * Closes whichever row current refers to and leaves current set; it calls through current
     * without a check, so current must not be null.
     */
    public static void closeMenu() {
        current.closeMenus();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and schedules another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void setOpenOrCloseListener(OpenOrCloseListener listener) {
        this.listener =  listener;
    }
}
