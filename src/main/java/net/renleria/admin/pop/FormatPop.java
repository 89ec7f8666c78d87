/*
 * Shows a centred popup with two choices and reports the tapped one to a subclass as a number:
 * pop_format_tv_five gives 0 and pop_format_ll_three gives 1. Each handler dismisses the popup
 * before calling click.
 */
package net.renleria.admin.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class FormatPop extends CenterPopupView {
    public FormatPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_format;
    }

    @Override
    public void initPopupContent() {
        // The views are looked up only after super.initPopupContent() has run.
        super.initPopupContent();
        TextView mFive = findViewById(R.id.pop_format_tv_five);
        LinearLayout mVLThree = findViewById(R.id.pop_format_ll_three);
        mFive.setOnClickListener(this::onFiveClick);
        mVLThree.setOnClickListener(this::onThreeClick);
    }

    private void onFiveClick(View v) {
        dismiss();
        click(0);
    }

    private void onThreeClick(View v) {
        dismiss();
        click(1);
    }

    /**
     * Implemented by subclasses; this class only ever passes 0 or 1.
     */
    public abstract void click(int type);
}
