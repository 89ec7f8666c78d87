/*
 * Draws a radar chart: a background polygon with one axis per data entry and an optional set of
 * inner rings, a text label beyond each corner, and a translucent filled polygon whose corners sit
 * along the axes at distances set by each entry's value. onDraw first derives the center and the
 * largest radius from the view size, then calls drawGrid and drawData. Those two methods share the
 * fields center and maxRadius. Every point list comes from the same angle formula, so corner i of
 * the grid, the label i and the data vertex i all lie on the same axis.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.DataPair;

public class AbilityView extends View {
    public int primaryColor = this.getResources().getColor(R.color.cl_renleria_orange);
    public int textColor = this.getResources().getColor(R.color.text_black);
    /**
     * Number of axes and of corners per polygon; setData resets it to the size of the list.
     */
    public int longitudeNum = 8;
    public boolean displayLatitude = true;
    /**
     * Count of concentric rings including the outer polygon; drawGrid draws latitudeNum - 1 inner
     * rings, so the default of 1 draws none.
     */
    public int latitudeNum = 1;
    public int latitudeColor = this.getResources().getColor(R.color.cl_bility);
    public int backgroundColor = this.getResources().getColor(R.color.cl_main_bg);
    public List<DataPair> data;

    private Point center = new Point();

    private String tag = "AbilityView";
    /**
     * Written only in onDraw, so it is 0 until the first draw and every point list computed before
     * then collapses onto the center.
     */
    private int maxRadius;
    /**
     * Chooses which table of per-label x nudges drawGrid applies.
     */
    private boolean is3V3;

    public AbilityView(Context context) {
        super(context);
    }

    public AbilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbilityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Links the data vertices into one closed path and puts a dot of radius 12 on each vertex. It
     * then fills the path at alpha 50 out of 255 and strokes it at width 6, so the outline is
     * drawn over the fill. Nothing is drawn while data is null.
     */
    public void drawData(Canvas canvas) {
        if (data != null) {
            Paint fill = new Paint();
            fill.setColor(primaryColor);
            fill.setStyle(Paint.Style.FILL);
            fill.setAntiAlias(true);
            fill.setAlpha(50);
            Paint stroke = new Paint();
            stroke.setColor(primaryColor);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(6);
            stroke.setAntiAlias(true);
            Paint background = new Paint();
            background.setColor(Color.WHITE);
            Paint paintPoint = new Paint();
            paintPoint.setColor(primaryColor);
            float r = 12;
            Path path = new Path();
            List<PointF> list = getDataPoints();
            for (int i = 0; i < list.size(); i++) {
                PointF pointF = list.get(i);
                if (i == 0) {
                    path.moveTo(pointF.x, pointF.y);
                } else {
                    path.lineTo(pointF.x, pointF.y);
                }
                canvas.drawCircle(pointF.x, pointF.y, r, paintPoint);
            }
            path.close();
            canvas.drawPath(path, fill);
            canvas.drawPath(path, stroke);
        }
    }

    /**
     * Builds the outer polygon from corners at scale 1 and places labels on a ring 1.25 times
     * wider. It then fills and strokes the polygon, adds the inner rings and finally draws the
     * spokes. The spokes go on last so they stay visible over the background fill.
     */
    public void drawGrid(Canvas canvas) {
        Paint bg = new Paint();
        bg.setColor(backgroundColor);
        bg.setAntiAlias(true);
        Paint stroke = new Paint();
        stroke.setColor(latitudeColor);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(3);
        stroke.setAntiAlias(true);
        Paint latitude = new Paint();
        latitude.setColor(latitudeColor);
        latitude.setStyle(Paint.Style.STROKE);
        latitude.setAntiAlias(true);
        Paint longitude = new Paint();
        longitude.setColor(latitudeColor);
        longitude.setStrokeWidth(3);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setStrokeWidth(2);
        paint.setTextSize(33);
        Path path = new Path();
        List<PointF> list = getScaledPoints(1);
        List<PointF> textList = getLabelPoints(1.25f);
        if (data != null) {
            for (int i = 0; i < list.size(); i++) {
                PointF p = list.get(i);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
                p = textList.get(i);
                // Labels are drawn starting at their point, so these constants shift chosen labels
                // left. In 3V3 mode the shifts are 14, 70 and 50 px for labels 0, 3 and 4;
                // otherwise labels 0, 2 and 4 shift 14 px.
                if (is3V3) {
                    if (i == 0) {
                        canvas.drawText(data.get(i).name, p.x - 14, p.y, paint);
                    } else if (i == 3) {
                        canvas.drawText(data.get(i).name, p.x - 70, p.y, paint);
                    } else if (i == 4) {
                        canvas.drawText(data.get(i).name, p.x - 50, p.y, paint);
                    } else {
                        canvas.drawText(data.get(i).name, p.x, p.y, paint);
                    }
                } else {
                    if (i == 0 || i == 4) {
                        canvas.drawText(data.get(i).name, p.x - 14, p.y, paint);
                    } else if (i == 2) {
                        canvas.drawText(data.get(i).name, p.x - 14, p.y, paint);
                    } else {
                        canvas.drawText(data.get(i).name, p.x, p.y, paint);
                    }
                }
            }
        }
        // With null data the path is empty, so neither the background nor the outline appears, but
        // the rings and spokes still follow longitudeNum.
        path.close();
        canvas.drawPath(path, bg);
        canvas.drawPath(path, stroke);
        // Rings are spaced evenly by fraction: latitudeNum 4 draws rings at 0.25, 0.5 and 0.75 of
        // maxRadius.
        for (int i = 1; i < latitudeNum; i++) {
            Path path2 = new Path();
            List<PointF> l = getScaledPoints(i * 1f / latitudeNum);
            for (int n = 0; n < l.size(); n++) {
                PointF pointF = l.get(n);
                if (n == 0) {
                    path2.moveTo(pointF.x, pointF.y);
                } else {
                    path2.lineTo(pointF.x, pointF.y);
                }
            }
            path2.close();
            canvas.drawPath(path2, latitude);
        }
        for (int i = 0; i < list.size(); i++) {
            PointF p = list.get(i);
            canvas.drawLine(center.x, center.y, p.x, p.y, longitude);
        }
    }

    /**
     * Same angles as getScaledPoints, but around a point 20 px left of and 10 px below the center,
     * at radius maxRadius * num truncated to int. With maxRadius 140 and num 1.25 the radius is
     * 175.
     */
    public List<PointF> getLabelPoints(float num) {
        List<PointF> list = new ArrayList<>();
        Point bottom = new Point(center.x - 20, center.y + 10);
        int r = (int) (maxRadius * num);
        for (int i = 0; i < longitudeNum; i++) {
            PointF p = new PointF();
            p.set((float) (bottom.x - r * Math.sin(2 * i * Math.PI / longitudeNum)),
                    (float) (bottom.y - r * Math.cos(2 * i * Math.PI / longitudeNum)));
            list.add(p);
        }
        return list;
    }

    /**
     * Corner i lies at angle 2πi/longitudeNum, measured from straight up and moving
     * counter-clockwise, because both sine and cosine are subtracted. With 4 axes, radius 140 and
     * center (300, 200), the corners are (300, 60), (160, 200), (300, 340) and (440, 200).
     */
    public List<PointF> getScaledPoints(float scale) {
        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < longitudeNum; i++) {
            PointF f = new PointF();
            f.set((float) (center.x - maxRadius * scale * Math.sin(2 * i * Math.PI / longitudeNum)),
                    (float) (center.y - maxRadius * scale * Math.cos(2 * i * Math.PI / longitudeNum)));
            list.add(f);
        }
        return list;
    }

    public List<DataPair> getData() {
        return data;
    }

    /**
     * Each entry's value serves as the fraction of maxRadius along its axis, so 1 lands on the
     * outer polygon and 0.5 halfway. data must hold at least longitudeNum entries or get throws.
     */
    public List<PointF> getDataPoints() {
        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < longitudeNum; i++) {
            PointF f = new PointF();
            float scale = data.get(i).value;
            f.set((float) (center.x - scale * maxRadius * Math.sin(2 * i * Math.PI / longitudeNum)),
                    (float) (center.y - scale * maxRadius * Math.cos(2 * i * Math.PI / longitudeNum)));
            list.add(f);
        }
        return list;
    }

    public int getLatitudeColor() {
        return latitudeColor;
    }

    public int getLatitudeNum() {
        return latitudeNum;
    }

    public int getLongitudeNum() {
        return longitudeNum;
    }

    public boolean isDisplayLatitude() {
        return displayLatitude;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 400 the radius basis is 200, maxRadius becomes 140 and the center is
        // (width / 2, 200), leaving 30% of the half-height for the labels.
        float mRadius = (float) getHeight() / 2;
        maxRadius = (int) (mRadius * 0.7);
        center.set((int) (getWidth() / 2.0F), (int) mRadius);
        drawGrid(canvas);
        drawData(canvas);
    }

    public void set3V3(boolean is) {
        this.is3V3 = is;
    }

    /**
     * Calling data.size() here means a null list throws a NullPointerException. postInvalidate
     * lets this be called from a non-UI thread.
     */
    public void setData(List<DataPair> data) {
        this.data = data;
        this.longitudeNum = data.size();
        postInvalidate();
    }

    public void setDisplayLatitude(boolean displayLatitude) {
        this.displayLatitude = displayLatitude;
    }

    public void setLatitudeColor(int latitudeColor) {
        this.latitudeColor = latitudeColor;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    /**
     * Does not redraw. A value above the data size makes getDataPoints and the label lookup in
     * drawGrid throw.
     */
    public void setLongitudeNum(int longitudeNum) {
        this.longitudeNum = longitudeNum;
    }
}
