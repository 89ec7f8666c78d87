/*
 * Draws a radar chart: a polygon grid with one labelled axis per data entry, a legend, and two
 * translucent polygons, blue then orange, whose vertices sit at each entry's value times the
 * radius. onDraw recomputes the center and radius from the view size on every pass. All point
 * helpers read those two fields, so they only give meaningful coordinates after a draw. setData
 * and setBlueData set sideCount to their list's size and schedule a redraw. Both lists are indexed
 * up to sideCount, so they must be equally long.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.DataPair;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.StringUtil;

/**
 * function:
 * 能力图的定义
 */
public class EnergyView extends View {

    /**
     * Reused on every draw; onDraw sets it to the middle of the view.
     */
    private Point center;
    public List<DataPair> data;// 橙色 上方
    public List<DataPair> blueData;// 蓝色 下方

    public int orangeColor = getResources().getColor(R.color.cl_renleria_orange);
    public int blueColor = getResources().getColor(R.color.un_bind_phone);

    /**
     * Recomputed in onDraw as 65% of half the height; e.g. a 500 px tall view gives 250 * 0.65 =
     * 162.5, truncated to 162.
     */
    private int radius;//半径

    public int lineColor = getResources().getColor(R.color.line_cfcfcf);

    public int grayTextColor = getResources().getColor(R.color.text_gray);
    /**
     * Number of axes, overwritten by whichever data setter ran last; every point helper loops this
     * many times.
     */
    public int sideCount = 8;
    /**
     * Inner rings are drawn at i/ringCount of the radius for i from 1 to ringCount-1, so the
     * default of 1 draws none besides the outer polygon.
     */
    public int ringCount = 1;
    public int backgroundColor = getResources().getColor(R.color.cl_main_bg);

    /**
     * Chooses which label offsets drawAxisLabels applies; set through set3V3.
     */
    private boolean threeOnThree;

    private Context context;

    public EnergyView(Context context) {
        super(context);

        this.context = context;

        center = new Point();
    }

    public EnergyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        center = new Point();
    }

    /**
     * Fills the value polygon for one series, then strokes the same path as an opaque 1 px
     * outline. It picks the orange points when the color equals orangeColor and the blue points
     * otherwise.
     */
    private void drawPolygon(Canvas canvas, int color) {

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Applied after setColor, this replaces the color's alpha, so the fill is translucent and
        // the blue shape stays visible under the orange one.
        paint.setAlpha(150);

        Paint linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);

        Path path = new Path();

        List<PointF> pointList;

        if (color == orangeColor) {
            pointList = getOrangePoints();
        } else {
            pointList = getBluePoints();
        }
        // With no points there is no shape, so nothing is drawn for this series.
        if (CollectionUtil.isEmpty(pointList)) {
            return;
        }
        for (int i = 0; i < pointList.size(); i++) {
            PointF point = pointList.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();

        canvas.drawPath(path, paint);
        canvas.drawPath(path, linePaint);

    }

    /**
     * Legend positions are fractions of the view size on a 360 by 250 grid; e.g. a 720 px wide
     * view starts the orange bar at 720*250/360 = 500 px and ends it 28 px later.
     */
    private void drawLegend(Canvas canvas, int height, int width) {

        Paint paint = new Paint();
        paint.reset();
        paint.setColor(orangeColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 5));
        // width * 250 / 360 is integer division before widening to float, so x coordinates are
        // whole pixels, while the y values divide by 250f and keep their fraction.
        float startX = width * 250 / 360;
        float startY = height * 230 / 250f;

        float stopX = startX + width * 14 / 360;
        float stopY = height * 230 / 250f;

        canvas.drawLine(startX, startY, stopX, stopY, paint);

        Paint legendNameRestPaint = new Paint();
        setGrayText(legendNameRestPaint);


        // Both legend labels share this baseline, three grid units below the bars, so the text
        // lines up beside them.
        float leagueEnergyLabelPointY = height * 233 / 250f;
        float orangeLabelPointX = width * 269 / 360;

        String leagueEnergyLabel = StringUtil.getStringId(R.string.league);

        canvas.drawText(leagueEnergyLabel
                , orangeLabelPointX
                , leagueEnergyLabelPointY
                , legendNameRestPaint);

        paint.reset();
        paint.setColor(blueColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 5));
        startX = width * 307 / 360;
        startY = height * 230 / 250f;

        stopX = width * 321 / 360;
        stopY = height * 230 / 250f;

        canvas.drawLine(startX, startY, stopX, stopY, paint);

        float personEnergyLabelPointX = 326 * width / 360;
        setGrayText(legendNameRestPaint);
        canvas.drawText(StringUtil.getStringId(R.string.person)
                , personEnergyLabelPointX
                , leagueEnergyLabelPointY
                , legendNameRestPaint);
    }

    /**
     * Traces the outer polygon into the caller's path while drawing each axis name at its title
     * point. Returns before touching the path when data is null, so the outer polygon then stays
     * empty. Reads data by ring index, so data needs at least as many entries as ringPointList.
     */
    private void drawAxisLabels(Canvas canvas, Paint paint, Path path, List<PointF> ringPointList, List<PointF> titlePoints, List<DataPair> data) {
        if (data == null) return;

        for (int i = 0; i < ringPointList.size(); i++) {

            PointF point = ringPointList.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }

            PointF titlePoint = titlePoints.get(i);
            // Depending on the format and axis index, some labels are shifted left by fixed pixel
            // amounts; the rest start exactly at their title point.
            if (threeOnThree) {
                if (i == 0) {
                    canvas.drawText(data.get(i).name, titlePoint.x - 14, titlePoint.y, paint);
                } else if (i == 3) {
                    canvas.drawText(data.get(i).name, titlePoint.x - 70, titlePoint.y, paint);
                } else if (i == 4) {
                    canvas.drawText(data.get(i).name, titlePoint.x - 50, titlePoint.y, paint);
                } else {
                    canvas.drawText(data.get(i).name, titlePoint.x, titlePoint.y, paint);
                }
            } else {

                if (i == 0 || i == 4) {
                    canvas.drawText(data.get(i).name, titlePoint.x - 14, titlePoint.y, paint);
                } else if (i == 2) {
                    canvas.drawText(data.get(i).name, titlePoint.x - 14, titlePoint.y, paint);
                } else {
                    canvas.drawText(data.get(i).name, titlePoint.x, titlePoint.y, paint);
                }
            }
        }
    }

    // 获取蓝色的点的坐标
    private List<PointF> getBluePoints() {
        // Vertex i lies at angle 2πi/sideCount from straight up, turning toward the left, at
        // distance value*radius; e.g. sideCount 8, i 2, value 0.5 and radius 100 give (center.x -
        // 50, center.y). Returns an empty list when there is no blue data.
        List<PointF> list = new ArrayList<>();
        if(CollectionUtil.isEmpty(blueData))return list;
        for (int i = 0; i < sideCount; i++) {
            PointF point = new PointF();
            float x = (float) (center.x - blueData.get(i).value * radius * Math.sin(2 * Math.PI * i / sideCount));
            float y = (float) (center.y - blueData.get(i).value * radius * Math.cos(2 * Math.PI * i / sideCount));
            point.set(x, y);
            list.add(point);
        }
        return list;
    }

    /**
     * Resets the paint fully before applying gray 25 px fill text, so no earlier stroke width or
     * color carries into the labels.
     */
    private void setGrayText(Paint paint) {
        paint.reset();
        paint.setColor(grayTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(25f);
    }

    /**
     * Draws the grid in layers: labels and the outer outline via drawAxisLabels, then that outline
     * filled with the background color and stroked, then inner rings, then spokes from the center
     * to each outer vertex.
     */
    public void drawChart(Canvas canvas, List<DataPair> data) {

        Paint backgroundPaint = new Paint();

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        Paint axisLinePaint = new Paint();
        axisLinePaint.setColor(lineColor);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStrokeWidth(2);
        axisLinePaint.setAntiAlias(true);

        Paint ringLinePaint = new Paint();
        ringLinePaint.setColor(lineColor);
        ringLinePaint.setStyle(Paint.Style.STROKE);
        ringLinePaint.setAntiAlias(true);

        Paint linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(grayTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(25f);

        Path path = new Path();

        List<PointF> ringPointList = getRingPoints(1);
        // Labels sit at 1.25 times the radius from their shifted origin, outside the outer
        // polygon.
        List<PointF> titlePoints = getTitlePoints(1.25f);

        drawAxisLabels(canvas, textPaint, path, ringPointList, titlePoints, data);

        // Closing joins the last vertex back to the first; the same path is then filled and
        // stroked.
        path.close();

        canvas.drawPath(path, backgroundPaint);
        canvas.drawPath(path, axisLinePaint);

        // draw ring
        for (int i = 1; i < ringCount; i++) {
            Path mPath = new Path();
            // E.g. ringCount 4 draws rings at 0.25, 0.5 and 0.75 of the radius; the full-size ring
            // is the outer polygon already drawn.
            List<PointF> pointList = getRingPoints(1f * i / ringCount);
            for (int j = 0; j < pointList.size(); j++) {
                PointF point = pointList.get(j);
                if (j == 0) {
                    mPath.moveTo(point.x, point.y);
                } else {
                    mPath.lineTo(point.x, point.y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, ringLinePaint);
        }

        // draw line
        for (int i = 0; i < ringPointList.size(); i++) {
            PointF point = ringPointList.get(i);
            canvas.drawLine(center.x, center.y, point.x, point.y, linePaint);
        }

    }

    // 值越小，标签距离圆心越近
    public List<PointF> getTitlePoints(float percent) {
        List<PointF> list = new ArrayList<>();
        Point titleZero = new Point(center.x - 20, center.y + 10);
        int mRadius = (int) (radius * percent);
        for (int i = 0; i < sideCount; i++) {
            PointF point = new PointF();
            float x = (float) (titleZero.x - mRadius * Math.sin(2 * Math.PI * i / sideCount));
            float y = (float) (titleZero.y - mRadius * Math.cos(2 * Math.PI * i / sideCount));
            point.set(x, y);
            list.add(point);
        }
        return list;
    }

    /**
     * Returns sideCount vertices of a regular polygon at ratio times the radius; ratio 1 is the
     * outer edge.
     */
    public List<PointF> getRingPoints(float ratio) {
        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < sideCount; i++) {
            PointF point = new PointF();
            float x = (float) (center.x - radius * ratio * Math.sin(2 * Math.PI * i / sideCount));
            float y = (float) (center.y - radius * ratio * Math.cos(2 * Math.PI * i / sideCount));
            point.set(x, y);
            list.add(point);
        }
        return list;
    }

    public List<DataPair> getData() {
        return data;
    }

    /**
     * Same layout as getBluePoints but for the orange series. Returns an empty list when data is
     * null or empty, and otherwise reads data.get(i) for every i below sideCount.
     */
    public List<PointF> getOrangePoints() {
        List<PointF> list = new ArrayList<>();
        if (CollectionUtil.isEmpty(data)) {
            return list;
        }
        for (int i = 0; i < sideCount; i++) {
            PointF point = new PointF();
            float x = (float) (center.x - data.get(i).value * radius * Math.sin(2 * Math.PI * i / sideCount));
            float y = (float) (center.y - data.get(i).value * radius * Math.cos(2 * Math.PI * i / sideCount));
            point.set(x, y);
            list.add(point);
        }
        return list;
    }

    /**
     * Layer order matters: legend and grid go first, then blue, then orange, so orange is on top
     * where the polygons overlap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasHeight = getHeight();
        int canvasWidth = getWidth();

        radius = (int) (canvasHeight / 2.0f * 0.65);
        center.set((int) (canvasWidth / 2.0f), (int) (canvasHeight / 2.0f));

        drawLegend(canvas, canvasHeight, canvasWidth);
        drawChart(canvas, data);
        drawPolygon(canvas, blueColor);//person energy
        drawPolygon(canvas, orangeColor);//league energy
    }

    public void set3V3(boolean is3V3) {
        this.threeOnThree = is3V3;
    }

    /**
     * Takes the list's size as the axis count, so a null list throws. It then calls
     * postInvalidate, which may be called from a non-UI thread.
     */
    public void setBlueData(List<DataPair> blueData) {
        this.blueData = blueData;
        sideCount = blueData.size();
        postInvalidate();
    }

    /**
     * Same as setBlueData for the orange series. The two setters share sideCount, so the last call
     * decides how many entries each list must have.
     */
    public void setData(List<DataPair> data) {
        this.data = data;
        sideCount = data.size();
        postInvalidate();
    }
}
