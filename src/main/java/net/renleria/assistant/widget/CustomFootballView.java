/*
 * Shows a background image with a four-corner frame the user can drag, and keeps one set of corner
 * lists for each of three tabs (middle, left goal, right goal). The set*Info methods parse JSON
 * strings, scale device coordinates into view coordinates, store them in the current tab's lists
 * and rebuild cornerPoints for drawing. Touch input moves one PointF in cornerPoints, clamped to
 * bounds; on release its final view position is copied into whichever list pair currentTab
 * selects. setCurrentTab should therefore match the data last loaded, or a drag is saved into
 * another tab's lists.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.device.DeviceCourtInfoResponse;
import net.renleria.assistant.event.device.DeviceGoalRegionResponse;
import net.renleria.framework.utils.KLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

/**
 * 自定义足球 取景框
 */
public class CustomFootballView extends View {
    /**
     * Divisor in every set*Info scaling step: a device value v becomes v * width / 8191 (or
     * height), so 8191 maps to the full width passed in.
     */
    public static final int MAX_COORD = 8191; // 设备坐标的最大值
    public static final int REF_WIDTH = 2560;
    public static final int REF_HEIGHT = 1440;
    /**
     * Solid orange paint, 5 px stroke, used for the frame edges, the corner dots and the icon
     * bitmaps.
     */
    private Paint paint;
    private Paint dashPaint; // 虚线画笔
    /**
     * Indexed like cornerPoints: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom; onDraw
     * pairs icon i with point i.
     */
    private Bitmap[] cornerIcons = new Bitmap[4]; // 四角指示图标
    private Bitmap backgroundBitmap; // 自定义背景图片
    /**
     * Always rebuilt in the order left-top, right-top, right-bottom, left-bottom; getCornerName
     * and updateCornerPoint depend on this index order, and onDraw joins consecutive entries into
     * the outline.
     */
    private List<PointF> cornerPoints; // 四角坐标点
    /**
     * Dot radius in raw pixels, not dp; it also shifts the icon upward in onDraw.
     */
    private int pointRadius = 5; // 原点半径
    /**
     * Field initializers run after the View super constructor, so getResources() is usable here;
     * at density 3 this is 60 px.
     */
    private int touchRadius = dpToPx(20); // 触摸范围半径
    /**
     * Refers to an entry of cornerPoints itself, not a copy, so moving it changes what onDraw
     * draws; null when no drag is active.
     */
    private PointF dragPoint = null; // 当前拖动的点
    /**
     * Null until onSizeChanged or updateBackgroundImage sets it; onDraw and the move clamping both
     * read it.
     */
    private Rect bounds; // 背景矩形区域
    public float iconOffset = dpToPx(1); // 图标与点的上下间距
    private Callback callback;
    /**
     * Width and height passed to the last set*Info call, as given by the caller; the view's own
     * size is not used here.
     */
    private int bgWidth;
    private int bgHeight;


    /**
     * Middle-tab corners as [x, y] in view coordinates once scaled; setCourtInfo replaces these
     * references and updateCornerPoint rewrites them after a drag.
     */
    public List<Float> pointLeftTop = new ArrayList<>();
    public List<Float> pointRightTop = new ArrayList<>();
    public List<Float> pointLeftBottom = new ArrayList<>();
    public List<Float> pointRightBottom = new ArrayList<>();

    private int currentTab;


    /**
     * 中间
     */
    public List<Float> getPointRightTop() {
        return pointRightTop;
    }

    public List<Float> getPointLeftTop() {
        return pointLeftTop;
    }

    public List<Float> getPointLeftBottom() {
        return pointLeftBottom;
    }

    public List<Float> getPointRightBottom() {
        return pointRightBottom;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }


    // 左侧
    public List<Float> pointLBLeftTop = new ArrayList<>();
    public List<Float> pointLBRightBottom = new ArrayList<>();
    public List<Float> pointLBRightTop = new ArrayList<>();
    public List<Float> pointLBLeftBottom = new ArrayList<>();

    public List<Float> getPointLBLeftBottom() {
        return pointLBLeftBottom;
    }

    public List<Float> getPointLBLeftTop() {
        return pointLBLeftTop;
    }

    public List<Float> getPointLBRightBottom() {
        return pointLBRightBottom;
    }

    public List<Float> getPointLBRightTop() {
        return pointLBRightTop;
    }

    /**
     * Set true when a drag ends on tab 1; nothing in this class sets it back to false.
     */
    private boolean moveLeft;

    /**
     * 左侧 结束
     */


    // 右侧
    public List<Float> pointRBLeftTop = new ArrayList<>();
    public List<Float> pointRBRightBottom = new ArrayList<>();
    public List<Float> pointRBRightTop = new ArrayList<>();
    public List<Float> pointRBLeftBottom = new ArrayList<>();

    public List<Float> getPointRBLeftBottom() {
        return pointRBLeftBottom;
    }

    public List<Float> getPointRBLeftTop() {
        return pointRBLeftTop;
    }

    public List<Float> getPointRBRightBottom() {
        return pointRBRightBottom;
    }

    public List<Float> getPointRBRightTop() {
        return pointRBRightTop;
    }

    /**
     * Set true when a drag ends on tab 2; like moveLeft it is never cleared here.
     */
    private boolean moveRight;

    /**
     * 右侧 结束
     */


    private DeviceGoalRegionResponse.DeviceLeftGoalResponse leftGoal = new DeviceGoalRegionResponse.DeviceLeftGoalResponse();
    private DeviceGoalRegionResponse.DeviceRightGoalResponse rightGoal = new DeviceGoalRegionResponse.DeviceRightGoalResponse();


    public DeviceGoalRegionResponse.DeviceLeftGoalResponse getLeftGoal() {
        return leftGoal;
    }

    public DeviceGoalRegionResponse.DeviceRightGoalResponse getRightGoal() {
        return rightGoal;
    }

    public boolean isMoveLeft() {
        return moveLeft;
    }

    public boolean isMoveRight() {
        return moveRight;
    }


    public CustomFootballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    /**
     * 将 dp 转换为 px
     */
    private int dpToPx(int dp) {
        // The cast truncates: 1 dp at density 2.75 gives 2 px.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景图片
        canvas.drawBitmap(backgroundBitmap, null, bounds, paint);

        // The dashed centre cross is only shown on the middle tab; setCurrentTab does not call
        // invalidate, so it appears or goes away on the next redraw.
        if (currentTab == 0) {
            // 绘制虚线
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            canvas.drawLine(bounds.left, centerY, bounds.right, centerY, dashPaint);
            canvas.drawLine(centerX, bounds.top, centerX, bounds.bottom, dashPaint);
        }


        // 绘制连接线
        for (int i = 0; i < cornerPoints.size(); i++) {
            PointF start = cornerPoints.get(i);
            // Modulo closes the outline: with four points, i = 3 connects left-bottom back to
            // left-top.
            PointF end = cornerPoints.get((i + 1) % cornerPoints.size());
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        }

        // 绘制四角点和图标
        for (int i = 0; i < cornerPoints.size(); i++) {
            PointF point = cornerPoints.get(i);
            Bitmap icon = cornerIcons[i];
            // 绘制点
            canvas.drawCircle(point.x, point.y, pointRadius, paint);
            // 绘制图标
            if (icon != null) {
                // 计算图标位置
                float iconX = point.x - icon.getWidth() / 2f; // 图标中心对准点的水平中线
                // The icon sits centred above its dot: for a point (100, 200), a 40x40 icon,
                // radius 5 and offset 3, it is drawn at (80, 152).
                float iconY = point.y - pointRadius - icon.getHeight() - iconOffset; // 图标底部对准点的上方，增加间距
                canvas.drawBitmap(icon, iconX, iconY, paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    /**
     * 更新背景矩形区域
     */
    private void updateBounds(int w, int h) {
        // Covers the whole view from its origin, so drags can reach every edge of the view.
        bounds = new Rect(0, 0, w, h);
    }

    /**
     * 更新新生成的点
     */
    private void updateCornerPoint(String cornerPointName) {
        // Saves the dragged point's view coordinates into the list pair for the current corner and
        // tab; "未知" matches no case and changes nothing. Each list is cleared and refilled, so its
        // reference stays the same and the stored values are view coordinates, not device ones.
        switch (cornerPointName) {
            case "左上角":
                if (currentTab == 0) {
                    pointLeftTop.clear();
                    pointLeftTop.add(dragPoint.x);
                    pointLeftTop.add(dragPoint.y);
                } else if (currentTab == 1) {
                    pointLBLeftTop.clear();
                    pointLBLeftTop.add(dragPoint.x);
                    pointLBLeftTop.add(dragPoint.y);
                } else {
                    pointRBLeftTop.clear();
                    pointRBLeftTop.add(dragPoint.x);
                    pointRBLeftTop.add(dragPoint.y);
                }
                break;
            case "右上角":
                if (currentTab == 0) {
                    // 中
                    pointRightTop.clear();
                    pointRightTop.add(dragPoint.x);
                    pointRightTop.add(dragPoint.y);
                } else if (currentTab == 1) {
                    // 左
                    pointLBRightTop.clear();
                    pointLBRightTop.add(dragPoint.x);
                    pointLBRightTop.add(dragPoint.y);
                } else {
                    // 右
                    pointRBRightTop.clear();
                    pointRBRightTop.add(dragPoint.x);
                    pointRBRightTop.add(dragPoint.y);
                }
                break;
            case "右下角":
                if (currentTab == 0) {
                    // 中
                    pointRightBottom.clear();
                    pointRightBottom.add(dragPoint.x);
                    pointRightBottom.add(dragPoint.y);
                } else if (currentTab == 1) {
                    // 左
                    pointLBRightBottom.clear();
                    pointLBRightBottom.add(dragPoint.x);
                    pointLBRightBottom.add(dragPoint.y);
                } else {
                    // 右
                    pointRBRightBottom.clear();
                    pointRBRightBottom.add(dragPoint.x);
                    pointRBRightBottom.add(dragPoint.y);
                }
                break;
            case "左下角":
                if (currentTab == 0) {
                    // 中
                    pointLeftBottom.clear();
                    pointLeftBottom.add(dragPoint.x);
                    pointLeftBottom.add(dragPoint.y);
                } else if (currentTab == 1) {
                    // 左
                    pointLBLeftBottom.clear();
                    pointLBLeftBottom.add(dragPoint.x);
                    pointLBLeftBottom.add(dragPoint.y);
                } else {
                    // 右
                    pointRBLeftBottom.clear();
                    pointRBLeftBottom.add(dragPoint.x);
                    pointRBLeftBottom.add(dragPoint.y);
                }
                break;

        }

    }

    /**
     * Loads the default background and four corner icons, sets up both paints and places a 450 px
     * square frame from (50, 50) to (500, 500) until data is loaded.
     */
    private void initDefaults() {
        // 初始化背景图片
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_advert_large_default);

        // 初始化图标
        cornerIcons[0] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_orange_left_top);
        cornerIcons[1] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_orange_right_top);
        cornerIcons[2] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_orange_right_bottom);
        cornerIcons[3] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_orange_left_bottom);

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF6221")); // 设置颜色
        paint.setStrokeWidth(5);

        // 初始化虚线画笔
        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#80FFFFFF")); // 50% 透明
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        // Dash pattern of 15 px drawn, 10 px gap, starting with no phase offset.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0)); // 虚线样式

        // 初始化四角坐标点
        cornerPoints = new ArrayList<>();
        cornerPoints.add(new PointF(50, 50)); // 左上角
        cornerPoints.add(new PointF(500, 50)); // 右上角
        cornerPoints.add(new PointF(500, 500)); // 右下角
        cornerPoints.add(new PointF(50, 500)); // 左下角
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Returning true for every event keeps this view the receiver of the MOVE and UP that
        // follow a DOWN.
        return true;
    }

    /**
     * 处理触摸事件
     */
    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            // Points are tested in list order and the loop stops at the first hit, so if two
            // corners overlap the one with the lower index is grabbed. A DOWN that hits no corner
            // leaves dragPoint unchanged, and the callback fires only when a corner is grabbed.
            case MotionEvent.ACTION_DOWN:
                // 检查是否触摸到某个点
                for (PointF point : cornerPoints) {
                    if (isTouchingPoint(event, point)) {
                        dragPoint = point;
                        Log.d("zzz", "开始拖动点: " + getCornerName(cornerPoints.indexOf(point)));
                        if (callback != null) {
                            callback.onDownTouch();
                        }
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragPoint != null) {
                    // 获取新坐标
                    float newX = event.getX();
                    float newY = event.getY();

                    // 限制新坐标在背景矩形范围内
                    newX = Math.max(bounds.left, Math.min(newX, bounds.right));
                    newY = Math.max(bounds.top, Math.min(newY, bounds.bottom));

                    // 更新点的坐标
                    dragPoint.set(newX, newY);
                    Log.d("zzz", "拖动点的坐标: x=" + newX + ", y=" + newY);
                    invalidate(); // 重绘
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so an interrupted gesture still saves the last
                // clamped position.
                if (dragPoint != null) {
                    int index = cornerPoints.indexOf(dragPoint);
                    String pointNamePointRightBottom = getCornerName(index);
                    updateCornerPoint(pointNamePointRightBottom);
                    Log.d("zzz", "停止拖动点: " + pointNamePointRightBottom);
                    if (currentTab == 1) {
                        moveLeft = true;
                    } else if (currentTab == 2) {
                        moveRight = true;
                    }
                }
                // Cleared on every UP or CANCEL, even when no corner was grabbed.
                dragPoint = null;
                break;
        }
    }


    /**
     * 判断是否触摸到某个点
     */
    private boolean isTouchingPoint(MotionEvent event, PointF point) {
        // Euclidean distance, and the comparison is strict: a touch exactly touchRadius away does
        // not count.
        double distance = Math.sqrt(Math.pow(event.getX() - point.x, 2) + Math.pow(event.getY() - point.y, 2));
        return distance < touchRadius;
    }

    /**
     * 获取角的名称
     */
    private String getCornerName(int index) {
        switch (index) {
            case 0:
                return "左上角";
            case 1:
                return "右上角";
            case 2:
                return "右下角";
            case 3:
                return "左下角";
            default:
                return "未知";
        }
    }


    /**
     * 动态加载背景图片
     */
    public void updateBackgroundImage(Bitmap newBackground) {
        // Resets bounds to the current view size as well, so a bitmap set before layout (size 0)
        // gives an empty rect until onSizeChanged runs.
        backgroundBitmap = newBackground;
        updateBounds(getWidth(), getHeight());
        invalidate(); // 刷新视图
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * 设置球场信息
     */
    public void setCourtInfo(int width, int height, String rectPoints) {
        // Stored before any parsing, so the getters report these sizes even when the method
        // returns early.
        bgWidth = width;
        bgHeight = height;

        KLog.e("zzz", "图片宽=" + width);
        KLog.e("zzz", "图片高=" + height);
        KLog.e("zzz", "四个点的定位=" + rectPoints);
        // Any early return leaves cornerPoints unchanged, so the frame on screen keeps its
        // previous shape.
        if (StringUtil.isNotEmpty(rectPoints)) {
            DeviceCourtInfoResponse courtInfoResponse = GsonUtil.toDomain(rectPoints, DeviceCourtInfoResponse.class);
            if (courtInfoResponse == null) {
                return;
            }

            // The fields are replaced before the emptiness check; if that check fails they keep
            // the response's unscaled lists.
            pointLeftTop = courtInfoResponse.getLeftTop();
            pointRightTop = courtInfoResponse.getRightTop();
            pointLeftBottom = courtInfoResponse.getLeftBottom();
            pointRightBottom = courtInfoResponse.getRightBottom();

            if (CollectionUtil.isEmpty(pointLeftTop)
                    || CollectionUtil.isEmpty(pointRightTop)
                    || CollectionUtil.isEmpty(pointLeftBottom)
                    || CollectionUtil.isEmpty(pointRightBottom)) {
                return;
            }

            // 设备坐标范围 0~8191，按图片宽高换算为视图坐标
            pointLeftTop.set(0, pointLeftTop.get(0) * width / (float) MAX_COORD);
            pointLeftTop.set(1, pointLeftTop.get(1) * height / (float) MAX_COORD);

            pointRightTop.set(0, pointRightTop.get(0) * width / (float) MAX_COORD);
            pointRightTop.set(1, pointRightTop.get(1) * height / (float) MAX_COORD);

            pointLeftBottom.set(0, pointLeftBottom.get(0) * width / (float) MAX_COORD);
            pointLeftBottom.set(1, pointLeftBottom.get(1) * height / (float) MAX_COORD);

            pointRightBottom.set(0, pointRightBottom.get(0) * width / (float) MAX_COORD);
            pointRightBottom.set(1, pointRightBottom.get(1) * height / (float) MAX_COORD);

            // The new frame is built from fresh PointF objects, so later drags do not change these
            // lists until updateCornerPoint copies values back on release.
            cornerPoints.clear();
            cornerPoints.add(new PointF(pointLeftTop.get(0), pointLeftTop.get(1))); // 左上角
            cornerPoints.add(new PointF(pointRightTop.get(0), pointRightTop.get(1))); // 右上角
            cornerPoints.add(new PointF(pointRightBottom.get(0), pointRightBottom.get(1))); // 右下角
            cornerPoints.add(new PointF(pointLeftBottom.get(0), pointLeftBottom.get(1))); // 左下角
            invalidate();
        }
    }

    /**
     * 设置左侧球门信息
     */
    public void setLeftGoalInfo(int width, int height, String goalRegions) {
        // Same flow as setCourtInfo, but it reads the left region and also replaces both goal
        // objects from one parsed response.
        bgWidth = width;
        bgHeight = height;
        KLog.d("zzz", "左 球门 图片宽=" + width);
        KLog.d("zzz", "左 球门 图片高=" + height);
        KLog.d("zzz", "左 球门 四个点的定位=" + goalRegions);
        if (StringUtil.isNotEmpty(goalRegions)) {
            DeviceGoalRegionResponse deviceGoalRegionResponse = GsonUtil.toDomain(goalRegions, DeviceGoalRegionResponse.class);
            if (null == deviceGoalRegionResponse) {
                return;
            }

            DeviceGoalRegionResponse.DeviceLeftGoalResponse leftGoalRegion = deviceGoalRegionResponse.getLeftGoalRegion();
            if (leftGoalRegion == null) {
                return;
            }

            leftGoal = leftGoalRegion;
            // The right goal is taken from the same response without a null check, so rightGoal
            // may become null here.
            rightGoal = deviceGoalRegionResponse.getRightGoalRegion();

            pointLBLeftTop = leftGoalRegion.getLeftTop();
            pointLBRightTop = leftGoalRegion.getRightTop();
            pointLBLeftBottom = leftGoalRegion.getLeftBottom();
            pointLBRightBottom = leftGoalRegion.getRightBottom();

            if (CollectionUtil.isEmpty(pointLBLeftTop)
                    || CollectionUtil.isEmpty(pointLBRightTop)
                    || CollectionUtil.isEmpty(pointLBLeftBottom)
                    || CollectionUtil.isEmpty(pointLBRightBottom)) {
                return;
            }

            // 设备坐标范围 0~8191，按图片宽高换算为视图坐标
            pointLBLeftTop.set(0, pointLBLeftTop.get(0) * width / (float) MAX_COORD);
            pointLBLeftTop.set(1, pointLBLeftTop.get(1) * height / (float) MAX_COORD);

            pointLBRightTop.set(0, pointLBRightTop.get(0) * width / (float) MAX_COORD);
            pointLBRightTop.set(1, pointLBRightTop.get(1) * height / (float) MAX_COORD);

            pointLBLeftBottom.set(0, pointLBLeftBottom.get(0) * width / (float) MAX_COORD);
            pointLBLeftBottom.set(1, pointLBLeftBottom.get(1) * height / (float) MAX_COORD);

            pointLBRightBottom.set(0, pointLBRightBottom.get(0) * width / (float) MAX_COORD);
            pointLBRightBottom.set(1, pointLBRightBottom.get(1) * height / (float) MAX_COORD);

            cornerPoints.clear();
            cornerPoints.add(new PointF(pointLBLeftTop.get(0), pointLBLeftTop.get(1))); // 左上角
            cornerPoints.add(new PointF(pointLBRightTop.get(0), pointLBRightTop.get(1))); // 右上角
            cornerPoints.add(new PointF(pointLBRightBottom.get(0), pointLBRightBottom.get(1))); // 右下角
            cornerPoints.add(new PointF(pointLBLeftBottom.get(0), pointLBLeftBottom.get(1))); // 左下角
            invalidate();
        }
    }

    /**
     * 设置右侧球门信息
     */
    public void setRightGoalInfo(int width, int height, String goalRegions) {
        // Mirror of setLeftGoalInfo for the right region; leftGoal is replaced from the response
        // and may become null.
        bgWidth = width;
        bgHeight = height;
        KLog.d("zzz", "右 球门 图片宽=" + width);
        KLog.d("zzz", "右 球门 图片高=" + height);
        KLog.d("zzz", "右 球门 四个点的定位=" + goalRegions);
        if (StringUtil.isNotEmpty(goalRegions)) {
            DeviceGoalRegionResponse deviceGoalRegionResponse = GsonUtil.toDomain(goalRegions, DeviceGoalRegionResponse.class);
            if (deviceGoalRegionResponse == null) {
                return;
            }

            DeviceGoalRegionResponse.DeviceRightGoalResponse rightGoalRegion = deviceGoalRegionResponse.getRightGoalRegion();
            if (rightGoalRegion == null) {
                return;
            }

            leftGoal = deviceGoalRegionResponse.getLeftGoalRegion();
            rightGoal = rightGoalRegion;

            pointRBLeftTop = rightGoalRegion.getLeftTop();
            pointRBRightTop = rightGoalRegion.getRightTop();
            pointRBLeftBottom = rightGoalRegion.getLeftBottom();
            pointRBRightBottom = rightGoalRegion.getRightBottom();

            if (CollectionUtil.isEmpty(pointRBLeftTop)
                    || CollectionUtil.isEmpty(pointRBRightTop)
                    || CollectionUtil.isEmpty(pointRBLeftBottom)
                    || CollectionUtil.isEmpty(pointRBRightBottom)) {
                return;
            }

            // 设备坐标范围 0~8191，按图片宽高换算为视图坐标
            pointRBLeftTop.set(0, pointRBLeftTop.get(0) * width / (float) MAX_COORD);
            pointRBLeftTop.set(1, pointRBLeftTop.get(1) * height / (float) MAX_COORD);

            pointRBRightTop.set(0, pointRBRightTop.get(0) * width / (float) MAX_COORD);
            pointRBRightTop.set(1, pointRBRightTop.get(1) * height / (float) MAX_COORD);

            pointRBLeftBottom.set(0, pointRBLeftBottom.get(0) * width / (float) MAX_COORD);
            pointRBLeftBottom.set(1, pointRBLeftBottom.get(1) * height / (float) MAX_COORD);

            pointRBRightBottom.set(0, pointRBRightBottom.get(0) * width / (float) MAX_COORD);
            pointRBRightBottom.set(1, pointRBRightBottom.get(1) * height / (float) MAX_COORD);

            cornerPoints.clear();
            cornerPoints.add(new PointF(pointRBLeftTop.get(0), pointRBLeftTop.get(1))); // 左上角
            cornerPoints.add(new PointF(pointRBRightTop.get(0), pointRBRightTop.get(1))); // 右上角
            cornerPoints.add(new PointF(pointRBRightBottom.get(0), pointRBRightBottom.get(1))); // 右下角
            cornerPoints.add(new PointF(pointRBLeftBottom.get(0), pointRBLeftBottom.get(1))); // 左下角
            invalidate();
        }
    }

    public void setOnCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Called on ACTION_DOWN only when a corner is within touch range, before any move.
     */
    public interface Callback {
        void onDownTouch();
    }
}
