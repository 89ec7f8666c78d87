/*
 * Lets the user long-press a row and drag a translucent snapshot of it over the list, then reports
 * the source and drop positions to a listener if the tree rules allow it. A long-press task marks
 * the drag as started, hides the row and adds two overlay windows to the WindowManager: one
 * follows the finger, the other shows the row being passed over. The touch handler, the target
 * updater and a repeating auto-scroll task all share the touch, offset and position fields. On
 * release the overlays are removed, and the nodes in allNodes at the start and end positions
 * decide whether onChange is called or an error toast is shown.
 */
package net.renleria.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hjq.toast.Toaster;
import com.zhy.tree.bean.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.renleria.admin.model.FileBean;
import net.renleria.assistant.R;
import net.renleria.util.CLog;

public class CanDragListView extends ListView {



    /**
     * Tree nodes indexed by list position; on release the parent and children of the nodes at the
     * start and drop positions decide whether the move is accepted.
     */
    public List<Node> allNodes;
    public List<FileBean> userCanDragDatas;

    public void setAllNodes(List<Node> allNodes) {

        this.allNodes = allNodes;
    }

    /**
     * Receives the adapter position where the drag started and the position where it ended, only
     * when the move passed the parent checks on release.
     */
    public interface OnChanageListener {
        public void onChange(int from, int to);
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    public List<FileBean> getUserCanDragDatas() {
        return userCanDragDatas;
    }

    /**
     * 正在拖拽的position
     */
    private int dragPosition;
    /**
     * 手指按下时的x
     */
    private int touchX;
    /**
     * 手指按下时的y
     */
    private int touchY;
    /**
     * 手指按下与所拖动的item最上方的偏移量
     */
    private int offsetY;
    /**
     * 手指按下与所拖动的item最左方的偏移量
     */
    private int offsetX;
    /**
     * WindowManager管理器
     */
    private WindowManager windowManager;
    private ImageView dragImage;
    private ImageView targetImage;
    private WindowManager.LayoutParams dragParams;
    private WindowManager.LayoutParams targetParams;
    private int statusBarHeight;
    private int rawOffsetY;
    private Bitmap dragBitmap;

    /**
     * 拖动的view
     */
    private View dragView;
    private int rawOffsetX;
    private long downTime = 0;
    private long lastUpdateTime = 0;
    /**
     * 长按响应的延迟时间
     */
    private long longPressDelay = 0;
    /**
     * 是否在拖动中
     */
    private boolean dragging = false;
    private static final int SCROLL_STEP = 20;
    /**
     * 上下滚动的边界值
     */
    private int scrollUpBound;
    private int scrollDownBound;
    /**
     * 是否可以拖曳，默认不可以
     */
    private boolean canDrag = false;
    private Handler handler = new Handler();

    private int originPosition;
    private Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            dragging = true;
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
            createDragViews(dragBitmap, touchX, touchY);

        }
    };
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            int speed = 0;
            if (touchY > scrollDownBound) {
                speed = SCROLL_STEP;
                handler.postDelayed(autoScrollTask, 25);
            } else if (touchY < scrollUpBound) {
                speed = -SCROLL_STEP;
                handler.postDelayed(autoScrollTask, 25);
            } else {
                speed = 0;
                handler.removeCallbacks(autoScrollTask);
            }
            updateTargetPosition(touchX, touchY);
            smoothScrollBy(speed, 10);
        }
    };
    /**
     * 改变的listener
     */
    private OnChanageListener changeListener;

    public CanDragListView(Context context) {
        this(context, null);

    }

    /**
     * 设置是否可以拖曳
     */
    public void setCanDrag(boolean can) {

        this.canDrag = can;
        invalidate();
    }

    public void setOnChangeListener(OnChanageListener onChangelistener) {

        this.changeListener = onChangelistener;
    }

    public CanDragListView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CanDragListView(Context context, AttributeSet attrs,
                           int defStyle) {

        super(context, attrs, defStyle);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
    }

    /**
     * Keeps its own ArrayList holding the given elements, so later changes to the caller's list do
     * not reach this one.
     */
    public void setUserCanDragDatas(List<FileBean> userCanDragDatas) {

        this.userCanDragDatas = new ArrayList<>();
        this.userCanDragDatas.addAll(userCanDragDatas);
    }

    /**
     * Drag handling runs only when canDrag is set, and every event still goes to super at the end,
     * so normal scrolling and clicks keep working.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        CLog.d("StageGroupTreeAdapter", "onTouchEvent====:" + canDrag);

        if (canDrag) {

            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    downTime = ev.getDownTime();
                    touchX = (int) ev.getX();
                    touchY = (int) ev.getY();
                    // originPosition stays fixed for the whole gesture, while dragPosition later
                    // follows the row under the finger.
                    dragPosition = originPosition = pointToPosition(touchX, touchY);
                    if (dragPosition == AdapterView.INVALID_POSITION) {

                        return super.onTouchEvent(ev);
                    }

                    // getChildAt takes an index among visible children, so the first visible
                    // adapter position is subtracted. Example: position 12 with first visible 9
                    // gives child 3.
                    dragView = getChildAt(dragPosition - getFirstVisiblePosition());
                    // The task is posted before the offsets and bitmap below are set, and it reads
                    // them only when it runs from the handler queue.
                    handler.postDelayed(longPressTask, longPressDelay);
                    if (dragView != null) {

                        offsetY = touchY - dragView.getTop();
                        offsetX = touchX - dragView.getLeft();
                        // rawOffset converts list-local coordinates to screen coordinates.
                        // Example: local y 300 at raw y 500 gives 200.
                        rawOffsetY = (int) (ev.getRawY() - touchY);
                        rawOffsetX = (int) (ev.getRawX() - touchX);
                        // Auto-scroll starts when the finger is in the top or bottom quarter.
                        // Example: height 800 gives bounds 200 and 600.
                        scrollUpBound = getHeight() / 4;
                        scrollDownBound = getHeight() * 3 / 4;
                        dragView.setDrawingCacheEnabled(true);
                        // The drawing cache is copied before it is destroyed, so the snapshot
                        // outlives the cache.
                        dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());
                        dragView.destroyDrawingCache();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {

                        int moveX = (int) ev.getX();
                        int moveY = (int) ev.getY();
                        if (!isInsideView(dragView, moveX, moveY)) {

                            handler.removeCallbacks(longPressTask);
                        }
                        // These fields are shared with autoScrollTask, which reads the latest
                        // finger position on each run.
                        touchX = moveX;
                        touchY = moveY;
                        onDragMove(moveX, moveY);
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // The overlays are removed and the row is shown again before the move is
                    // checked, so a rejected drop still restores the list.
                    restoreDraggedItem();
                    handler.removeCallbacks(longPressTask);
                    handler.removeCallbacks(autoScrollTask);
                    if (changeListener != null) {

                        try {

                            // If either node is a root: root onto child is accepted only when the
                            // target has no children, child onto root is rejected, and root onto
                            // root is accepted. Otherwise, nodes with different parent ids are
                            // accepted only when the target has no children, and siblings are
                            // always accepted.
                            if (allNodes.get(originPosition).getParent() == null || allNodes.get(dragPosition).getParent() == null) {

                                if ((allNodes.get(originPosition).getParent() == null && allNodes.get(dragPosition).getParent() != null)) {

                                    if (allNodes.get(dragPosition).getChildren().size() == 0) {

                                        changeListener.onChange(originPosition, dragPosition);
                                    } else {

                                        Toaster.show(R.string.drag_wrong);
                                    }
                                } else if (allNodes.get(originPosition).getParent() != null && allNodes.get(dragPosition).getParent() == null) {

                                    Toaster.show(R.string.drag_wrong);
                                } else {

                                    changeListener.onChange(originPosition, dragPosition);
                                }
                            } else {

                                if (allNodes.get(originPosition).getParent().getId() != allNodes.get(dragPosition).getParent().getId()) {

                                    if (allNodes.get(dragPosition).getChildren().size() == 0) {

                                        changeListener.onChange(originPosition, dragPosition);
                                    } else {

                                        Toaster.show(R.string.drag_wrong);
                                    }
                                } else {

                                    changeListener.onChange(originPosition, dragPosition);
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {

                            // An ArrayIndexOutOfBoundsException is only printed, and no change is
                            // reported.
                            e.printStackTrace();
                        }
                    }
                    dragging = false;
                    break;
                // Cancel cleans up like release but never reports a change.
                case MotionEvent.ACTION_CANCEL:
                    restoreDraggedItem();
                    handler.removeCallbacks(longPressTask);
                    handler.removeCallbacks(autoScrollTask);
                    dragging = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 是否点击在ListView的item上面
     */
    private boolean isInsideView(View v, int touchX, int touchY) {

        if (v == null) {

            return false;
        }
        int l = v.getLeft();
        int t = v.getTop();
        return touchX >= l && touchX <= l + v.getWidth() && touchY >= t
                && touchY <= t + v.getHeight();

    }

    /**
     * 创建移动的镜像
     */
    private void createDragViews(Bitmap bitmap, int moveX, int moveY) {

        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = moveX - offsetX + rawOffsetX;
        dragParams.y = moveY - offsetY + rawOffsetY - statusBarHeight;
        dragParams.alpha = 0.55f;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        targetParams = new WindowManager.LayoutParams();
        targetParams.format = PixelFormat.TRANSLUCENT;
        targetParams.gravity = Gravity.TOP | Gravity.LEFT;
        targetParams.x = moveX - offsetX + rawOffsetX;
        targetParams.y = moveY - offsetY + rawOffsetY - statusBarHeight;
        targetParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        targetParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        targetParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImage = new ImageView(getContext());
        targetImage = new ImageView(getContext());
        dragImage.setImageBitmap(bitmap);
        windowManager.addView(dragImage, dragParams);
        windowManager.addView(targetImage, targetParams);
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {

        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {

            try {

                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources()
                        .getDimensionPixelSize(x);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * item跟随鼠标移动
     */
    private void onDragMove(int moveX, int moveY) {

        if (dragParams != null && dragImage != null) {

            dragParams.x = moveX - offsetX + rawOffsetX;
            dragParams.y = moveY - offsetY + rawOffsetY - statusBarHeight;
            windowManager.updateViewLayout(dragImage, dragParams);
        }
        updateTargetPosition(moveX, moveY);
        handler.removeCallbacks(autoScrollTask);
        handler.post(autoScrollTask);
    }

    /**
     * The row at dragPosition is the one currently hidden, because updateTargetPosition re-shows
     * the old row each time it moves dragPosition.
     */
    private void restoreDraggedItem() {

        View restoreView = getChildAt(dragPosition - getFirstVisiblePosition());
        if (restoreView != null) {

            restoreView.setVisibility(View.VISIBLE);
        }
        removeDragViews();
    }

    /**
     * 更新移动图外的单位是否起始位置
     */
    private void updateTargetPosition(int x, int y) {

        int tempPosition = pointToPosition(x, y);
        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {

            View moveView = getChildAt(tempPosition - getFirstVisiblePosition());
            View dragView = getChildAt(dragPosition - getFirstVisiblePosition());
            targetParams.x = x - (x - dragView.getLeft()) + rawOffsetX;
            targetParams.y = y - (y - dragView.getTop()) + rawOffsetY - statusBarHeight;
            moveView.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(moveView.getDrawingCache());
            moveView.destroyDrawingCache();
            targetImage.setImageBitmap(bmp);
            moveView.setVisibility(View.INVISIBLE);
            dragView.setVisibility(View.VISIBLE);
            windowManager.updateViewLayout(targetImage, targetParams);
            dragPosition = tempPosition;
        }
    }

    /**
     * Fields are nulled after removal, so repeat calls from release and cancel do nothing.
     */
    private void removeDragViews() {

        if (dragImage != null) {

            windowManager.removeView(dragImage);
            dragImage = null;
        }
        if (targetImage != null) {

            windowManager.removeView(targetImage);
            targetImage = null;
        }

    }

}
