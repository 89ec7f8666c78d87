/*
 * EditText that draws a × as its right compound drawable. The focus listener and the text watcher
 * both call updateClearIcon. onTouchEvent catches a finger lift over the ×, and the resulting
 * empty text hides the icon again. ClearDrawable paints the icon itself, so no image resource is
 * needed. Subclasses can set clearHidden and call updateClearIcon to suppress the icon.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示 ×，点 × 清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * One shared instance. onTouchEvent compares it by identity to tell whether the × is showing.
     */
    private final Drawable clearDrawable;
    /**
     * 为 true 时始终不显示清除按钮
     */
    protected boolean clearHidden;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18dp in pixels; at density 3 that is 54px square.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        // Takes the text color once, at construction; later text-color changes do not recolor the
        // icon.
        clearDrawable = new ClearDrawable(getCurrentTextColor());
        clearDrawable.setBounds(0, 0, size, size);
        // A focus listener set elsewhere replaces this one, and the icon then stops following
        // focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state: a view created without focus shows no ×.
        updateClearIcon();
    }

    /**
     * 作为密码框：输入内容以圆点显示
     */
    public void setIsPassword() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor to the end of any existing text after the input type changes.
        setSelection(length());
    }

    protected void updateClearIcon() {
        // The × shows only when it is not suppressed, the field has focus and it holds text.
        boolean visible = !clearHidden && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables uses the drawable's own 18dp bounds and keeps the left, top and
        // bottom drawables as they were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the × is actually showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            int left = getWidth() - getTotalPaddingRight();
            // Only the horizontal position is checked. For example, with width 600, total right
            // padding 80 and right padding 20, a lift at x 520-580 clears the text.
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // The text change fires onTextChanged, which hides the ×. Returning true stops the
                // base class from moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 圆圈里的 ×
     */
    private static class ClearDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int color) {
            paint.setColor(color);
            // Alpha 0x66 is 102/255, about 40% opacity, for the filled circle.
            paint.setAlpha(0x66);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // For 54px bounds, r = 27, the stroke is 5.4 and the arms reach d = 11.25 from the
            // center.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5f);
            int alpha = paint.getAlpha();
            // The cross is drawn in opaque white. Color and alpha are then restored, so the next
            // draw's circle keeps the translucent text color.
            paint.setAlpha(0xFF);
            int color = paint.getColor();
            paint.setColor(0xFFFFFFFF);
            float d = r / 2.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
            paint.setColor(color);
            paint.setAlpha(alpha);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reports TRANSLUCENT because the circle is partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
