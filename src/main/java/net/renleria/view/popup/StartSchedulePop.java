/*
 * Shows a centered popup with one start action. Tapping it dismisses the popup, then calls
 * onClickStart after the dismissal ends.
 */
package net.renleria.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class StartSchedulePop extends CenterPopupView {

    public StartSchedulePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_start_schedule;
    }

    private void onStartClick(View v) {
        if(AppUtils.isFastDoubleClick(500))
            return;
        // Taps that AppUtils reports as fast repeats return early, so the dismissal and
        // onClickStart are not started again.
        dismissWith(() -> onClickStart());
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_tv_start).setOnClickListener(v -> onStartClick(v));
    }

    public abstract void onClickStart();
}
