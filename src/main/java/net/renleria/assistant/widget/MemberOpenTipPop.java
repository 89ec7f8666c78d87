/*
 * Centered confirm popup that shows an optional message and hands the user's choice to the
 * subclass: either button dismisses the popup first, and sureClick or cancelClick runs only after
 * the dismissal completes.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class MemberOpenTipPop extends CenterPopupView {

    private String message;

    public MemberOpenTipPop(@NonNull Context context,  String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_member_open_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tvTitle = findViewById(R.id.pop_tv_title);
        TextView tvMessage = findViewById(R.id.pop_tv_message);
        TextView tvSure = findViewById(R.id.pop_tv_sure);
        TextView tvCancel = findViewById(R.id.pop_tv_cancel);
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        tvCancel.setOnClickListener(this::onCancelClicked);
        tvSure.setOnClickListener(this::onSureClicked);
    }

    private void onCancelClicked(View view) {
        dismissWith(this::cancelClick);
    }

    private void onSureClicked(View view) {
        // Only the confirm path is debounced; cancel dismisses on every tap.
        if (AppUtils.isFastDoubleClick()) return;
        dismissWith(this::sureClick);
    }

    public abstract void sureClick();

    public abstract void cancelClick();
}
