/*
 * Shows a centered confirmation popup with go and cancel actions. Go dismisses the popup and then
 * runs onGoClick; cancel only dismisses it.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveNavPop extends CenterPopupView {

    public LiveNavPop(@NonNull Context context) {
        super(context);
    }

    public abstract void onGoClick();

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_nav;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_live_nav_tv_go).setOnClickListener(view -> {
            dismissWith(this::onGoClick);
        });
        findViewById(R.id.pop_live_nav_tv_cancel).setOnClickListener(view -> {
            // No callback is invoked on cancel, so the subclass hears nothing when the user backs
            // out.
            dismiss();
        });
    }
}
