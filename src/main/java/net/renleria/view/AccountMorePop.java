/*
 * Shows a popup attached to an anchor with one text item whose caption is passed in. A tap on that
 * item is ignored if it comes too soon after the last one. Otherwise the popup is dismissed and
 * the subclass's cancelAccountClick runs once the dismiss completes.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

/**
 * <b>功能描述</b>：用户账户注销提示
 */
public abstract class AccountMorePop extends AttachPopupView {
    private String content;

    public AccountMorePop(@NonNull Context context,String text) {
        super(context);
        this.content = text;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_account_more;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tvCancelAccount = findViewById(R.id.pop_more_tv_cancelAccount);
        tvCancelAccount.setText(content);
        tvCancelAccount.setOnClickListener(this::onCancelAccountClick);
    }
    // 注销账户
    private void onCancelAccountClick(View view) {
        // Drops rapid repeat taps so the callback cannot fire twice for one gesture.
        if(AppUtils.isFastDoubleClick()) {
            return;
        }
        dismissWith(this::cancelAccountClick);
    }

    public abstract void cancelAccountClick();

}
