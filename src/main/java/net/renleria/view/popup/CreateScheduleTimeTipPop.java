/*
 * Shows a centered tip popup with two choices, ignore or go to info. Each choice dismisses the
 * popup first, then runs its abstract callback after the dismissal ends. Taps that AppUtils
 * reports as fast repeats are dropped.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class CreateScheduleTimeTipPop extends CenterPopupView {

    public CreateScheduleTimeTipPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_create_schedule_time_tip;
    }

    private void onIgnoreClick(View v) {
        if(AppUtils.isFastDoubleClick(500))
            return;
        dismissWith(() -> onClickIgnore());
    }

    private void onInfoClick(View v) {
        if(AppUtils.isFastDoubleClick(500))
            return;
        dismissWith(() -> onClickToInfo());
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_tv_ignore).setOnClickListener(v -> onIgnoreClick(v));
        // The view with id pop_tv_change leads to onClickToInfo, not to a change action.
        findViewById(R.id.pop_tv_change).setOnClickListener(v -> onInfoClick(v));
    }

    public abstract void onClickIgnore();

    public abstract void onClickToInfo();
}
