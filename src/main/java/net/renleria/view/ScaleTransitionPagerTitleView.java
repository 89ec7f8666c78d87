/*
 * Pager tab title for the indicator library. It blends its text colour between the normal and
 * selected colours and grows up to 15% larger as its page is entered, reversing both as the page
 * is left.
 */
package net.renleria.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.renleria.assistant.R;

/**
 * 字体颜色渐变并随滑动缩放的指示器标题
 */

public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    public int selectedColor;
    public int normalColor;
    /**
     * Extra scale at full selection: 1.0 plus 0.15 gives 1.15.
     */
    private float scaleRatio = 0.15f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        setPadding(padding, 0, padding, 0);
    }

    public ScaleTransitionPagerTitleView(Context context, int from) {
        super(context);
        // This variant centres the text in both directions and sets no padding, unlike the other
        // constructor's horizontal dp_12 padding.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        // Scale grows linearly with entry; for example, enterPercent 0.5 gives 1.075.
        setScaleX(1.0f + scaleRatio * enterPercent);
        setScaleY(1.0f + scaleRatio * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        // Leaving mirrors entering: leavePercent 0.2 keeps 0.8 of the extra, giving scale 1.12.
        float accumulator = 1.0f - leavePercent;
        setScaleX(1.0f + scaleRatio * accumulator);
        setScaleY(1.0f + scaleRatio * accumulator);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selection sets only the colour; scale is left to the enter and leave callbacks.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
