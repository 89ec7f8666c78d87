/*
 * Draws the image cropped to a circle with a stroked ring on top. Any drawable set on the view is
 * turned into a bitmap and wrapped in a clamped BitmapShader, and a matrix scales and centers it
 * like center-crop inside the area within the border. Radii and the matrix are rebuilt when the
 * size, border width or image changes. The initialized and pendingSetup flags defer that work if
 * an image is set while the superclass constructor is still running.
 */
package net.renleria.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.DisplayUtil;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private static final float DEFAULT_ALPHA = 1.0f;
    private static final int DEFAULT_INT_VALUE = 1;
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Equals 1dp in pixels, computed once from the application context when the class loads.
     */
    private static final int DEFAULT_BORDER_WIDTH = DisplayUtil.dip2px(RenleriaApplication.context(), 1.0f);
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#cccccc");

    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private float borderAlpha;
    private int borderColor;
    private int borderWidth;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float imageRadius;
    private float borderRadius;

    private boolean initialized;
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        super(context);

        borderColor = DEFAULT_BORDER_COLOR;
        borderWidth = DEFAULT_BORDER_WIDTH;
        borderAlpha = DEFAULT_ALPHA;
        initialized = true;
    }


    /**
     * A BitmapDrawable's own bitmap is returned as is. A ColorDrawable becomes a 1x1 bitmap that
     * the shader scales to fill the circle. Any other drawable is drawn at its intrinsic size. If
     * memory runs out, null is returned and no shader is built.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable == null) return null;

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(DEFAULT_INT_VALUE, DEFAULT_INT_VALUE, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            return null;
        }

        return bitmap;
    }

    private void updateShader() {
        // Fields are still unset while the ImageView constructor runs, so the work is flagged and
        // repeated at the end of the attribute constructor.
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) return;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setAlpha((int) (255.0f * borderAlpha));
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on its radius, so half the border width is subtracted on each
        // side. Example: 100x100 with border 3 gives 48.5, and the outer edge lands at 50.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f, (viewBounds.width() - borderWidth) / 2.0f);

        imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        // The image circle fits inside the border. Example: bounds 3..97 give 94 wide and radius
        // 47.
        imageRadius = Math.min(imageBounds.height() / 2.0f, imageBounds.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        shaderMatrix.set(null);

        float dx = 0;
        float dy = 0;
        float scale;

        // Compares aspect ratios by cross-multiplying. The side that is relatively shorter fills
        // its bound and the other side is centered. Example: bitmap 200x100 into 94x94 gives scale
        // 0.94, width 188 and dx -47.
        if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / (float) bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageBounds.width() / (float) bitmapWidth;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The +0.5 rounds the centering offset, and borderWidth shifts the image into the area
        // inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The border is drawn after the image so that it overlays the image's edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Radii and bounds depend on the view size, so they are recomputed here.
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        // setColor also replaces the paint's alpha, so the configured border alpha is applied
        // again.
        borderPaint.setAlpha((int) (255.0f * borderAlpha));

        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Border width changes both radii and the image bounds, so the full setup runs, not just a
        // redraw.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP is accepted. The constructor calls super.setScaleType directly to set
        // it without this check.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderColor = DEFAULT_BORDER_COLOR;
        borderWidth = DEFAULT_BORDER_WIDTH;
        borderAlpha = DEFAULT_ALPHA;

        super.setScaleType(SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_circleImageView_2_borderWidth, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.CircleImageView_circleImageView_1_borderColor, DEFAULT_BORDER_COLOR);
        borderAlpha = a.getFloat(R.styleable.CircleImageView_circleImageView_0_borderAlpha, DEFAULT_ALPHA);
        a.recycle();

        initialized = true;

        // Completes setup for an image that arrived during the superclass constructor.
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }
}
