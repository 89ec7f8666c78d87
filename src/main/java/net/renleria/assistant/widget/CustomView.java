/*
 * Shows a background image with a dashed centre crosshair and a draggable four-corner outline, and
 * reports where the corners end up. init seeds cornerPoints in clockwise order (top-left,
 * top-right, bottom-right, bottom-left). onDraw joins the corners into a closed shape.
 * onTouchEvent lets the user grab a corner near the finger, drag it within the view and, on
 * release, copy its position into the matching public list. setCourtInfo replaces the corners with
 * device values scaled from the 0..8191 range to the background size; bounds comes from
 * onSizeChanged, so drawing and dragging need the view to have been laid out first.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.device.DeviceCourtInfoResponse;
import net.renleria.framework.utils.KLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

public class CustomView extends View {
    /**
     * Pin icon drawn above every corner dot, with its bottom edge just over the dot.
     */
    private Bitmap locationIconBitmap;
    private Paint linePaint;
    private Bitmap backgroundBitmap; // 背景图片
    /**
     * Whole view area, rebuilt in onSizeChanged; the background is stretched into it and dragged
     * corners are clamped to it.
     */
    private Rect bounds;
    /**
     * Kept in the order top-left, top-right, bottom-right, bottom-left. cornerName maps indexes in
     * that order, and the edge loop in onDraw relies on it to draw a closed outline rather than
     * crossed lines.
     */
    private List<PointF> cornerPoints; // 存储四个角点
    /**
     * Full-scale raw device coordinate: in setCourtInfo a raw value of 8191 maps to the full
     * background width or height.
     */
    public static final int maxCoordValue = 8191;
    private int pointRadius = 5; // 点的半径
    /**
     * Grab radius for a corner, converted from 20 dp, so at density 3.0 it is 60 px. The field
     * initializer runs after the View constructor, so resources are already available here.
     */
    private int touchRadius = dpToPx(20); // 触摸反馈半径
    /**
     * Refers to an element of cornerPoints itself, so moving it edits the list in place; it is
     * null while nothing is being dragged.
     */
    private PointF selectedPoint = null; // 当前选中的点
    // 回调接口
    private Callback callback;
    // 记录左上角、右上角、左下角、右下角的标记
    public List<Float> leftTop = new ArrayList<>();
    /**
     * Once filled, each list holds [x, y]. recordCorner writes a dragged corner's view coordinates
     * into it, while setCourtInfo swaps in scaled device coordinates or an empty list.
     */
    public List<Float> rightTop = new ArrayList<>();
    public List<Float> leftBottom = new ArrayList<>();
    public List<Float> rightBottom = new ArrayList<>();
    //虚线画笔
    private Paint dashedPaint;

    /**
     * Only the inflation constructor exists, so the view is built from a layout; init then loads
     * bitmaps, paints and default corners.
     */
    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Scales by display density and truncates: 20 dp at density 2.75 gives 55 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Lets setCourtInfo treat a list missing from the parsed response as empty instead of null.
     */
    private static List<Float> orEmpty(List<Float> list) {
        return list != null ? list : new ArrayList<>();
    }

    private void init() {
        // 初始化背景图片
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_advert_large_default);
        locationIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_orange);
        // 初始化画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#FF6221")); // 线条颜色
        linePaint.setStrokeWidth(5);
        //设置半透明白色虚线画笔
        dashedPaint = new Paint();
        dashedPaint.setColor(Color.parseColor("#80FFFFFF")); // 设置线条颜色
        dashedPaint.setStyle(Paint.Style.STROKE); // 设置绘制样式为描边
        dashedPaint.setStrokeWidth(5); // 设置线条宽度
        // 设置虚线样式（15像素长的线段，10像素长的间隔）
        PathEffect effect = new DashPathEffect(new float[]{15, 10}, 0);
        dashedPaint.setPathEffect(effect);
        // 初始化四个角点（左上、右上、右下、左下）
        cornerPoints = new ArrayList<>();
        // Default corners form a 450 px square until setCourtInfo supplies real positions.
        cornerPoints.add(new PointF(50, 50));   // 左上
        cornerPoints.add(new PointF(500, 50));  // 右上
        cornerPoints.add(new PointF(500, 500)); // 右下
        cornerPoints.add(new PointF(50, 500));  // 左下
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change, so clamping and background stretching follow the current
        // size.
        bounds = new Rect(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true at the end keeps the MOVE and UP events of a gesture that started here
        // coming to this view. Action values other than the three handled, such as
        // secondary-pointer actions, are consumed with no effect.
        switch (event.getAction()) {
            // 触摸开始
            case MotionEvent.ACTION_DOWN:
                // Cleared first so that a touch missing every corner drags nothing.
                selectedPoint = null;
                // 判断触摸点是否在某个角点的范围内
                for (PointF point : cornerPoints) {
                    if (isTouchingPoint(event, point)) {
                        selectedPoint = point; // 选中被触摸的角点
                        String corner = cornerName(cornerPoints.indexOf(selectedPoint));
                        Log.d("zzz", "开始拖动点: " + corner);
                        if (callback != null) {
                            // The listener hears only touches that actually grab a corner.
                            callback.onDownTouch();
                        }
                        break;
                    }
                }
                break;

            // 拖动过程
            case MotionEvent.ACTION_MOVE:
                if (selectedPoint != null) {
                    // 更新当前选中的角点位置
                    float newX = event.getX();
                    float newY = event.getY();

                    // 限制拖动在view内
                    newX = Math.max(bounds.left, Math.min(newX, bounds.right));
                    newY = Math.max(bounds.top, Math.min(newY, bounds.bottom));

                    // Mutates the PointF inside cornerPoints, so the drawn outline and the later
                    // indexOf lookup use the new position.
                    selectedPoint.set(newX, newY);
                    //打印拖动点坐标
                    Log.d("zzz", "拖动点的坐标: x=" + newX + ", y=" + newY);
                    invalidate(); // 重新绘制视图
                }

                break;

            // 触摸结束
            case MotionEvent.ACTION_UP:
                if (selectedPoint != null) {
                    String corner = cornerName(cornerPoints.indexOf(selectedPoint));
                    // Only the position at release is recorded; intermediate moves just redraw.
                    recordCorner(corner);
                    Log.d("zzz", "停止拖动点: " + corner);
                }
                selectedPoint = null;  // 释放选中点
                break;
        }
        return true;
    }

    /**
     * 记录左上角、右上角、左下角、右下角的坐标
     */
    private void recordCorner(String corner) {
        // Each list is cleared before adding, so it holds exactly the latest x and y. The unknown
        // label matches no case and records nothing.
        switch (corner) {
            case "左上角":
                leftTop.clear();
                leftTop.add(selectedPoint.x);
                leftTop.add(selectedPoint.y);
                break;
            case "右上角":
                rightTop.clear();
                rightTop.add(selectedPoint.x);
                rightTop.add(selectedPoint.y);
                break;
            case "左下角":
                leftBottom.clear();
                leftBottom.add(selectedPoint.x);
                leftBottom.add(selectedPoint.y);
                break;
            case "右下角":
                rightBottom.clear();
                rightBottom.add(selectedPoint.x);
                rightBottom.add(selectedPoint.y);
                break;
        }
    }

    private String cornerName(int cornerNameIndex) {
        // Index order matches cornerPoints, so 2 is bottom-right and 3 is bottom-left; any other
        // index yields the unknown label.
        switch (cornerNameIndex) {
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
     * 判断触摸点是否在点的范围内
     */
    private boolean isTouchingPoint(MotionEvent event, PointF point) {
        // Plain Euclidean distance: a touch at (530, 90) is 50 px from a corner at (500, 50),
        // which counts as a hit with a 60 px radius (the test is strictly less).
        double distance = Math.sqrt(Math.pow(event.getX() - point.x, 2) + Math.pow(event.getY() - point.y, 2));
        return distance < touchRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers go background, crosshair, outline, then dots and icons, so later ones sit on top.
        // The background uses a null source rect, so the whole bitmap is stretched over bounds.
        super.onDraw(canvas);
        // 绘制背景图片
        canvas.drawBitmap(backgroundBitmap, null, bounds, linePaint);

        // 获取边界的中心点
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();

        // 绘制横线（水平线）
        canvas.drawLine(bounds.left, centerY, bounds.right, centerY, dashedPaint);

        // 绘制竖线（垂直线）
        canvas.drawLine(centerX, bounds.top, centerX, bounds.bottom, dashedPaint);

        // 绘制点
        // 绘制点与点之间的连线
        for (int i = 0; i < cornerPoints.size(); i++) {
            PointF startPoint = cornerPoints.get(i);
            // The modulo wraps the last corner back to the first, so four points give the edges
            // 0-1, 1-2, 2-3 and 3-0.
            PointF endPoint = cornerPoints.get((i + 1) % cornerPoints.size());
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint); // 绘制连线
        }

        // Each icon is centred horizontally on its corner, with its bottom edge pointRadius above
        // it. For example, a 40x48 icon at corner (100, 200) is drawn from (80, 147).
        for (PointF point : cornerPoints) {
            // 绘制圆点
            canvas.drawCircle(point.x, point.y, pointRadius, linePaint);

            // 绘制定位图标
            canvas.drawBitmap(locationIconBitmap, point.x - locationIconBitmap.getWidth() / 2, point.y - pointRadius - locationIconBitmap.getHeight(), linePaint);
        }

    }

    public void setOnCallback(Callback callback) {
        // Only one listener is held; a later call replaces the earlier one.
        this.callback = callback;
    }

    // 更新背景图片
    public void updateBackgroundImage(Bitmap newBitmap) {
        // Whatever its own size, the new bitmap is stretched to the view bounds on the next draw.
        this.backgroundBitmap = newBitmap;
        invalidate(); // 重新绘制
    }

    /**
     * Fired on the down event that grabs a corner, before any movement.
     */
    public interface Callback {
        void onDownTouch();
    }


    /**
     * Each getter returns the field itself. A drag updates that same list in place, whereas
     * setCourtInfo swaps in a different list, so callers must read again after calling it.
     */
    public List<Float> getPointLeftTop() {
        return leftTop;
    }

    public List<Float> getPointRightTop() {
        return rightTop;
    }

    public List<Float> getPointLeftBottom() {
        return leftBottom;
    }

    public List<Float> getPointRightBottom() {
        return rightBottom;
    }

    private String courtInfoJson;
    /**
     * Background size in pixels as last passed to setCourtInfo; the device coordinates are scaled
     * against it.
     */
    private int bgWidth, bgHeight;

    public int getBgHeight() {
        return bgHeight;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    /**
     * 设置场馆信息进来
     *
     * @param bgWidth       背景图宽度(px)
     * @param bgHeight      背景图高度(px)
     * @param courtInfoJson 四个点的坐标
     */
    public void setCourtInfo(int bgWidth, int bgHeight, String courtInfoJson) {
        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;
        this.courtInfoJson = courtInfoJson;
        KLog.e("zzz", "图片宽=" + bgWidth);
        KLog.e("zzz", "图片高=" + bgHeight);
        KLog.e("zzz", "四个点的定位=" + courtInfoJson);
        // When the JSON is empty, only the sizes and raw string are stored and the corners stay
        // where they were.
        if (StringUtil.isNotEmpty(courtInfoJson)) {
            DeviceCourtInfoResponse deviceCourtInfoResponse = GsonUtil.toDomain(courtInfoJson, DeviceCourtInfoResponse.class);
            // A null parse result changes nothing further.
            if (deviceCourtInfoResponse != null) {
                //接口返回的是0-8191 这三个值 应该分别为坐标点数值/8191*图片长度
                //左上角坐标点为x/8191*图片长度
                leftTop = orEmpty(deviceCourtInfoResponse.getLeftTop());
                Stream.of(leftTop).forEach(item -> KLog.e("zzz", "leftTop=" + item));
                //图片坐标系从左上角为0,0
                rightTop = orEmpty(deviceCourtInfoResponse.getRightTop());
                Stream.of(rightTop).forEach(item -> KLog.e("zzz", "rightTop=" + item));
                leftBottom = orEmpty(deviceCourtInfoResponse.getLeftBottom());
                Stream.of(leftBottom).forEach(item -> KLog.e("zzz", "leftBottom=" + item));
                rightBottom = orEmpty(deviceCourtInfoResponse.getRightBottom());
                Stream.of(rightBottom).forEach(item -> KLog.e("zzz", "rightBottom=" + item));
                // The public lists are already replaced by this point. If any of them is empty,
                // those fields change but cornerPoints keeps its previous positions and nothing is
                // redrawn.
                if (!CollectionUtil.isEmpty(leftTop)
                        && !CollectionUtil.isEmpty(rightTop)
                        && !CollectionUtil.isEmpty(leftBottom)
                        && !CollectionUtil.isEmpty(rightBottom)) {
                    //计算x、y轴位置
                    leftTop.set(0, leftTop.get(0) * bgWidth / maxCoordValue);
                    leftTop.set(1, leftTop.get(1) * bgHeight / maxCoordValue);
                    rightTop.set(0, rightTop.get(0) * bgWidth / maxCoordValue);
                    rightTop.set(1, rightTop.get(1) * bgHeight / maxCoordValue);
                    leftBottom.set(0, leftBottom.get(0) * bgWidth / maxCoordValue);
                    leftBottom.set(1, leftBottom.get(1) * bgHeight / maxCoordValue);
                    rightBottom.set(0, rightBottom.get(0) * bgWidth / maxCoordValue);
                    rightBottom.set(1, rightBottom.get(1) * bgHeight / maxCoordValue);
                    //重新计算四个点的位置 对应的是 左上角 右上角 右下角 左下角
                    cornerPoints.clear();
                    cornerPoints.add(new PointF(leftTop.get(0), leftTop.get(1)));   // 左上
                    cornerPoints.add(new PointF(rightTop.get(0), rightTop.get(1)));  // 右上
                    cornerPoints.add(new PointF(rightBottom.get(0), rightBottom.get(1))); // 右下
                    cornerPoints.add(new PointF(leftBottom.get(0), leftBottom.get(1)));  // 左下
                    invalidate(); // 重绘制
                }
            }
        }
    }
}
