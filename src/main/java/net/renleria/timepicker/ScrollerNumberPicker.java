/*
 * Draws a list of strings as a vertical wheel five rows high whose middle row is the selected
 * item, and lets the user drag it. onTouchEvent turns finger movement into a pixel offset and,
 * once the offset passes half a row, moves selected by whole rows and subtracts the same distance,
 * so onDraw, which places every row from selected and offset, shows a smooth drag. Release resets
 * offset, snapping to selected, and reports it through endSelect.
 */
package net.renleria.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：纵向显示 5 行，中间一行为选中项；拖动滚动，松手后停在最近的一项并回调 endSelect。
 */
public class ScrollerNumberPicker extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int SHOW_COUNT = 5;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private float itemHeight;
    /**
     * 拖动中的偏移（像素，向下为正）
     */
    private float offset;
    private float lastY;
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text sizes and line width scale with scaledDensity, which includes the user's font
        // scale; itemHeight uses plain density.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Clamps the old selection into the new list; for an empty list min gives -1 and max lifts
        // it to 0, so selected stays 0 and getSelectedText guards the empty case.
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    /**
     * 直接选中第 index 项
     */
    public void setDefault(int index) {
        if (data.isEmpty()) return;
        selected = Math.max(0, Math.min(index, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public int getListSize() {
        return data.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of itemHeight, then sets itemHeight to an exact fifth of the height
        // granted: a 250 px height gives 50 px rows, so the five rows always fill the view.
        int height = resolveSize((int) (itemHeight * SHOW_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
        itemHeight = height / (float) SHOW_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i - selected) rows from the centre plus the drag offset; rows more than
            // one row outside the view are skipped.
            float y = centerY + (i - selected) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? selectedPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent moves the baseline so the text's vertical
            // middle lands on y.
            canvas.drawText(data.get(i), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true claims the gesture, and the parent is told not to intercept, so
                // later moves reach this view even inside a scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With 40 px rows, dragging down 25 px rounds to one step, target becomes selected
                // - 1 and offset becomes 25 - 40 = -15, so the text stays under the finger. At
                // either end the clamp keeps target equal to selected, so offset keeps growing
                // until release.
                int steps = Math.round(offset / itemHeight);
                int target = Math.max(0, Math.min(selected - steps, data.size() - 1));
                if (target != selected) {
                    offset -= (selected - target) * itemHeight;
                    selected = target;
                    if (onSelectListener != null) onSelectListener.selecting(selected, data.get(selected));
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps the wheel to the selected row; endSelect
                // fires on each release or cancel, even when the selection did not change.
                offset = 0;
                invalidate();
                if (onSelectListener != null) onSelectListener.endSelect(selected, data.get(selected));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
