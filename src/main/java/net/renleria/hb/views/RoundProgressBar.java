/*
 * A custom View that draws a ring, text centred in it, and an arc or filled wedge for progress out
 * of max. The constructor reads colours, ring width, max, showText and style from XML attributes.
 * Of the setters, only setProgress calls postInvalidate; the others take effect at the next
 * redraw. The centre comes from getWidth alone, so the layout assumes a square view. The text has
 * two parts: the value (a percent or a count) in textColor, and the label textPercent in the
 * text_black colour. max and progress are read and written under the view's lock.
 */
package net.renleria.hb.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;

public class RoundProgressBar extends View {

    /**
     * Values for style. STROKE draws an open arc plus the text, while FILL draws a filled wedge
     * with no text.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
    /**
     * Label drawn under the percent, or beside the count when withPercent is false.
     */
    private String textPercent = "技能";
    private Paint paint = new Paint();
    private int cricleColor;
    private int cricleProgressColor;
    private int textColor;
    private float textSize;
    /**
     * The ring's stroke width is roundWidth / 5, and its radius is inset from the centre by
     * roundWidth / 4.
     */
    private float roundWidth;
    private int max;
    private int progress;
    private boolean showText;
    private int style;

    /**
     * Text sizes in sp, converted with DisplayUtil.sp2px in onDraw. When null, fixed sizes of 50
     * and 35 px are used instead.
     */
    private Integer upTextSize;
    private Integer downTextSize;
    /**
     * When true, progress is shown as a percent of max. When false, the raw count is shown,
     * formatted by AppUtils.changeCountToK.
     */
    private Boolean withPercent = true;

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    /**
     * These getters share the view's lock with setMax and setProgress.
     */
    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTextPercent() {
        return textPercent;
    }

    public float getTextSize() {
        return textSize;
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // textSize 15 and roundWidth 5 default to pixels.
        cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressBar_1_cricleColor, 0xFFFF0000);
        cricleProgressColor = mTypedArray.getColor(
                R.styleable.RoundProgressBar_roundProgressBar_2_cricleProgressColor,
                0xFF00FF00);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressBar_3_textColor,
                0xFF00FF00);
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundProgressBar_7_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundProgressBar_4_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_roundProgressBar_0_max, 100);
        showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_roundProgressBar_6_showText, true);
        // Unknown style values fall through both switch cases in onDraw, so no arc is drawn.
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_roundProgressBar_5_style, STYLE_STROKE);
        // The TypedArray must be recycled once every attribute has been read.
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2;
        // Example: width 200 and roundWidth 20 give centre 100, radius 95 and stroke 4. The outer
        // edge then lies at 97, inside the view.
        int upCentre = (int) (centre - roundWidth / 4);
        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth / 5);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, upCentre, paint);

        Log.e("log", centre + "");
        /**
         * 画字体-技能
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        if (upTextSize != null) {
            paint.setTextSize(DisplayUtil.sp2px(RenleriaApplication.context(), upTextSize));
        } else {
            paint.setTextSize(50);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

        int percent = 0;
        if (withPercent) {
            // Example: progress 30 of 120 gives 25. With max 0, progress is clamped to 0, so 0/0
            // yields NaN, which casts to 0.
            percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        } else {
            percent = progress;
        }
        // The width is measured so the value can be centred horizontally. In count mode it also
        // places the label just right of the value.
        float textWidth = withPercent ? paint.measureText("" + percent + "%") : paint.measureText("" + AppUtils.changeCountToK(progress));   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        float fontWidth = paint.measureText(textPercent);

        if (showText && style == STYLE_STROKE) {

            if (withPercent) {
                // The percent baseline sits 10 px above the centre, and the label goes below it.
                canvas.drawText(percent + "%", centre - textWidth / 2, centre - 10, paint); // 画出进度百分比
            } else {
                // In count mode, the count and label share a baseline 20 px below the centre.
                canvas.drawText("" + AppUtils.changeCountToK(progress), centre - textWidth / 2 - 8, centre + 20, paint);
            }
        }

        /**
         * 画字体
         */
        paint.setStrokeWidth(0);
        paint.setColor(getResources().getColor(R.color.text_black));
        if (downTextSize != null) {
            paint.setTextSize(DisplayUtil.sp2px(RenleriaApplication.context(), downTextSize));
        } else {
            paint.setTextSize(35);
        }
        paint.setTypeface(Typeface.DEFAULT); // 设置字体
        // fontTop is the full line height, so the label's baseline is one line below the centre.
        float fontTop = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        if (showText && style == STYLE_STROKE) {
            if (withPercent) {
                canvas.drawText(textPercent, centre - fontWidth / 2 + 13, centre + fontTop, paint);
            } else {
                // This works out to centre + textWidth / 2 + 2, which starts the label 2 px after
                // the count's centred right edge.
                canvas.drawText(textPercent, centre - textWidth / 2 + textWidth +2, centre + 20, paint);
            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        paint.setStrokeWidth(roundWidth / 5); // 设置圆环的宽度
        paint.setColor(cricleProgressColor);  //设置进度的颜色

        // The oval bounds the ring circle itself, so the arc is drawn exactly over the ring.
        RectF oval = new RectF(centre - upCentre, centre - upCentre, centre
                + upCentre, centre + upCentre);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Angle 0 is the 3 o'clock position and the sweep is integer math, e.g. 30 of 120
                // gives 90 degrees; no arc is drawn while max is zero.
                if (max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                // useCenter is true, so the arc becomes a pie wedge. It is skipped when progress
                // is zero.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }

    }


    /**
     * Zero passes this check; onDraw then draws no progress arc.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Values above max are stored as max, e.g. max 100 and setProgress(150) stores 100.
        // Clamping uses max at call time, so a later lower setMax does not reduce progress.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Like the other plain setters below, this does not invalidate the view; the change shows at
     * the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextPercent(String textPercent) {
        // Null is rejected because onDraw measures and draws this text.
        if (textPercent == null) {
            throw new IllegalArgumentException("progress not less than null");
        }
        this.textPercent = textPercent;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setUpTextSize(Integer upTextSize) {
        this.upTextSize = upTextSize;
    }


    public void setDownTextSize(Integer downTextSize) {
        this.downTextSize = downTextSize;
    }

    /**
     * onDraw unboxes this value, so passing null makes drawing throw NullPointerException.
     */
    public void setWithPercent(Boolean withPercent) {
        this.withPercent = withPercent;
    }
}
