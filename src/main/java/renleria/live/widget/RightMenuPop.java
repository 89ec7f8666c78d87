/*
 * Abstract anchored menu with a share entry and a feedback entry. Each tap first dismisses the
 * popup and then calls the subclass's shareClick or feedbackClick. Subclasses supply only those
 * two actions.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

public abstract class RightMenuPop extends AttachPopupView {
    public RightMenuPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_right_menu;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        LinearLayout shareLl = findViewById(R.id.pop_ll_share);
        LinearLayout feedbackLl = findViewById(R.id.pop_ll_feedback);
        // Handlers are bound here rather than in the constructor because the views are looked up
        // only after super.initPopupContent().
        shareLl.setOnClickListener(this::onShareMenuClick);
        feedbackLl.setOnClickListener(this::onFeedbackMenuClick);
    }

    /**
     * dismissWith runs the callback after the dismissal, so the subclass action starts once the
     * menu is gone.
     */
    private void onShareMenuClick(View v) {
        dismissWith(this::shareClick);
    }

    public abstract void shareClick();


    private void onFeedbackMenuClick(View view) {
        dismissWith(this::feedbackClick);
    }

    public abstract void feedbackClick();
}
