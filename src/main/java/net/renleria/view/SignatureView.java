/*
 * Captures a handwritten signature: finger strokes are smoothed into quadratic curves in a live
 * Path, which is drawn over an offscreen ARGB bitmap and burned into that bitmap when the finger
 * lifts. The bitmap and its Canvas are rebuilt, filled with backColor, on every size change, so
 * strokes do not survive a resize. Saving writes the bitmap through BitmapUtil, either on the
 * calling thread or via RxJava on an io thread with the result delivered on the main thread.
 * cropBlank trims rows and columns that match backColor, keeping a margin.
 */
package net.renleria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import net.renleria.assistant.R;
import net.renleria.mvp.customInteface.SignatureInterface;
import net.renleria.util.BitmapUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SignatureView extends View {

    /**
     * These defaults apply when the layout gives no value for the matching styleable attribute.
     */
    public static final int DEFAULT_PEN_WIDTH = 10;
    public static final int DEFAULT_PEN_COLOR = Color.BLACK;
    public static final int DEFAULT_BACK_COLOR = Color.WHITE;

    private Bitmap bitmap; //存放字迹
    private Canvas canvas; //用于绘制 bitmap
    /**
     * One Paint serves three draws: the bitmap and live path in onDraw, and committing the path
     * into the bitmap on finger up.
     */
    private Paint paint = new Paint();
    private Path path = new Path(); //通过他，记录画笔移动轨迹

    /**
     * Last point accepted into the path; it becomes the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    private int penWidth = DEFAULT_PEN_WIDTH;
    private int penColor = DEFAULT_PEN_COLOR;
    private int backColor = DEFAULT_BACK_COLOR;

    /**
     * Set by any drag, and cleared by a size change or clear(), so getTouched reports whether the
     * current bitmap has been drawn on since it was last blanked.
     */
    private boolean touched = false;


    /**
     * Holds the last path given to save or saveRx, recorded before the write, so it is kept even
     * when the write fails.
     */
    private String savePath = null;

    /**
     * Called with false on every move event in onTouchEvent.
     */
    private SignatureInterface textVisibleListener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

            // When attrs is null (one-argument constructor) and no value is set, each lookup below
            // returns its DEFAULT_ constant.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);

            penColor = array.getColor(R.styleable.SignatureView_signatureView_1_penColor, DEFAULT_PEN_COLOR);
            backColor = array.getColor(R.styleable.SignatureView_signatureView_0_backColor, DEFAULT_BACK_COLOR);
            // Read as a plain integer and used directly as the stroke width in pixels.
            penWidth = array.getInt(R.styleable.SignatureView_signatureView_2_penWidth, DEFAULT_PEN_WIDTH);

            array.recycle();

        // The paint copies penWidth and penColor here, and the setters update it later.
        initPaint();

    }

    /**
     * Each call discards earlier strokes: a fresh bitmap of the new size is filled with the
     * backColor current at that moment, so setBackColor shows only after the next resize or
     * clear().
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(backColor);
            touched = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Committed strokes go first and the stroke in progress is drawn on top of them.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction is not masked, so secondary-pointer events carry index bits, match no case,
        // and fall to default.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();

                path.moveTo(lastX, lastY);

                // Returning true on down is what makes the view receive the move and up events of
                // this gesture.
                return true;

            case MotionEvent.ACTION_MOVE:
                textVisibleListener.setTextVisible(false);
                touched = true;
                float x = event.getX();
                float y = event.getY();

                float previousX = lastX;
                float previousY = lastY;

                //根据(x,y)坐标点移动的距离，判断是否画线。
                float dx = Math.abs(x - previousX);
                float dy = Math.abs(y - previousY);

                // Moves under 3 px on both axes are skipped without updating lastX/lastY, so small
                // steps add up. Example: last (10,10), event (12,11) gives dx 2, dy 1 and is
                // skipped; the next event (14,12) gives dx 4 and adds a curve with control (10,10)
                // ending at (12,11).
                if (dx >= 3 || dy >= 3) {
                    // 二阶贝塞尔曲线
                    float cx = (x + previousX) / 2;
                    float cy = (y + previousY) / 2;

                    // Using the previous point as control and the midpoint as end makes
                    // consecutive segments meet at midpoints with matching tangents.
                    path.quadTo(previousX, previousY, cx, cy);

                    lastX = x;
                    lastY = y;
                }

                invalidate();

                break;

            case MotionEvent.ACTION_UP:

                // The path is copied into the bitmap and then reset; otherwise onDraw would draw
                // it twice and the next stroke would be appended to it.
                canvas.drawPath(path, paint);
                path.reset();

                break;

            default:
                break;

        }

        return super.onTouchEvent(event);
    }

    /**
     * A null or empty path returns false and leaves savePath unchanged; any exception from
     * BitmapUtil also yields false.
     */
    public boolean save(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            this.savePath = path;

            return BitmapUtil.savePic(bitmap, path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The bitmap is copied here, on the caller's thread, so strokes drawn while the io thread
     * writes do not affect the file. Before the first size change bitmap is null and null is
     * passed on. A null callback drops the result.
     */
    public void saveRx(final String path, final ISaveCallback callback) {

        this.savePath = path;
        final Bitmap snapshot = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Runs on an io thread; saveSnapshot converts every exception to false, so only
                // onNext and onCompleted are ever emitted.
                subscriber.onNext(saveSnapshot(path, snapshot));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (callback == null) return;

                        if (aBoolean) {
                            //成功
                            callback.onSaveSuccess(path);
                        } else {
                            callback.onSaveFail();
                        }
                    }
                });
    }

    /**
     * Writes the copy taken on the main thread. Exceptions are caught here, as in save.
     */
    private boolean saveSnapshot(String path, Bitmap snapshot) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            return BitmapUtil.savePic(snapshot, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing before the first size change, when canvas is still null. CLEAR mode wipes every
     * pixel to transparent before the background fill; the live path is not reset.
     */
    public void clear() {
        if (canvas != null) {
            touched = false;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawColor(backColor);
            invalidate();
        }
    }

    public void setBackColor(@ColorInt int backColor) {
        this.backColor = backColor;
    }

    /**
     * Strokes already committed to the bitmap keep their old colour; the stroke in progress and
     * later ones use the new colour.
     */
    public void setPenColor(@ColorInt int penColor) {
        this.penColor = penColor;
        paint.setColor(penColor);
        invalidate();
    }

    /**
     * As with colour, only the stroke in progress and later ones get the new width.
     */
    public void setPentWidth(int pentWidth) {
        this.penWidth = pentWidth;
        paint.setStrokeWidth(pentWidth);
        invalidate();
    }


    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE); //设置画笔空心
        paint.setStrokeWidth(penWidth);
        paint.setColor(penColor);
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * onTouchEvent calls this listener on every move without a null check, so it must be set
     * before the user drags.
     */
    public void setTextVisibleTouchListener(SignatureInterface signatureInterface) {
        this.textVisibleListener = signatureInterface;
    }


    /**
     * Renders the whole view, bitmap plus any stroke in progress, through the drawing cache;
     * returns null if no cache could be built.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap bmp = getDrawingCache();
        if (bmp != null) {
            // The copy is taken so that the returned bitmap does not depend on the cache that is
            // switched off next.
            bmp = Bitmap.createBitmap(bmp);
        }
        setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Receives the outcome of saveRx on the main thread.
     */
    public interface ISaveCallback {
        void onSaveSuccess(String savePath);

        void onSaveFail();
    }

    /**
     * Finds the bounding box of pixels differing from backColor by scanning rows down from the top
     * and up from the bottom, then columns inward from each side, and pads it by mid pixels
     * clamped to the bitmap. Example: 100x50 bitmap, ink across x 20..40 and y 10..30, mid 5 gives
     * left 15, top 5, right 45, bottom 35 and a 30x30 crop.
     */
    private Bitmap cropBlank(Bitmap bm, int mid) {
        int HEIGHT = bm.getHeight();//获取到位图高度
        int WIDTH = bm.getWidth();//获取到位图宽度
        int top = 0, left = 0, right = 0, bottom = 0;//顶部 左部 右部 底部
        int[] pixel = new int[WIDTH];
        int[] pixelVer = new int[HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            boolean breakFlag = false;
            bm.getPixels(pixel, 0, WIDTH, 0, y, WIDTH, 1);
            for (int i = 0; i < pixel.length; i++) {
                // Comparison is on the exact ARGB value, so anti-aliased edge pixels count as ink.
                if (pixel[i] != backColor) {
                    top = y;
                    breakFlag = true;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }
        for (int y = HEIGHT - 1; y >= 0; y--) {
            boolean breakFlag = false;
            bm.getPixels(pixel, 0, WIDTH, 0, y, WIDTH, 1);
            for (int i = 0; i < pixel.length; i++) {
                if (pixel[i] != backColor) {
                    bottom = y;
                    breakFlag = true;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }

        for (int x = 0; x < WIDTH; x++) {
            boolean breakFlag = false;
            bm.getPixels(pixelVer, 0, 1, x, 0, 1, HEIGHT);
            for (int i = 0; i < pixelVer.length; i++) {
                if (pixelVer[i] != backColor) {
                    left = x;
                    breakFlag = true;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }
        for (int x = WIDTH - 1; x > 0; x--) {
            boolean breakFlag = false;
            bm.getPixels(pixelVer, 0, 1, x, 0, 1, HEIGHT);
            for (int i = 0; i < pixelVer.length; i++) {
                if (pixelVer[i] != backColor) {
                    right = x;
                    breakFlag = true;
                    break;
                }
            }
            if (breakFlag) {
                break;
            }
        }
        // A negative margin is treated as zero.
        if (mid < 0) {
            mid = 0;
        }
        if ((left - mid) > 0) {
            left = left - mid;
        } else {
            left = 0;
        }
        if ((top - mid) > 0) {
            top = top - mid;
        } else {
            top = 0;
        }
        if ((right + mid) <= WIDTH - 1) {
            right = right + mid;
        } else {
            right = WIDTH - 1;
        }
        if ((bottom + mid) <= HEIGHT - 1) {
            bottom = bottom + mid;
        } else {
            bottom = HEIGHT - 1;
        }

        // Width and height are right-left and bottom-top, so the right column and bottom row
        // themselves fall outside the crop.
        Bitmap bitmap = Bitmap.createBitmap(bm, left, top, right - left, bottom - top);

        return bitmap;
    }

}
