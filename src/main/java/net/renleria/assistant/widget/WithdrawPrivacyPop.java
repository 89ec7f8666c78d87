/*
 * Centered popup that shows a caller-supplied text with cancel and confirm buttons. Confirm
 * dismisses the popup and calls withdrawClick once the dismissal finishes, while cancel only
 * dismisses it with no callback.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class WithdrawPrivacyPop extends CenterPopupView {
    private String content;
    public WithdrawPrivacyPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_withdraw_privacy;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        TextView contentTxv = findViewById(R.id.tv_content);
        TextView cancelTxv = findViewById(R.id.tv_cancel);
        TextView confirmTxv = findViewById(R.id.tv_confirm);

        // Set unconditionally, so a null content leaves the view with empty text instead of the
        // layout's own text.
        contentTxv.setText(content);

        cancelTxv.setOnClickListener(this::onCancelClick);
        confirmTxv.setOnClickListener(this::onWithdrawClick);
    }

    private void onWithdrawClick(View v) {
        dismissWith(this::withdrawClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public abstract void withdrawClick();
}
