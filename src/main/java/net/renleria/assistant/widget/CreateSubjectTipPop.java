/*
 * Abstract center popup about creating a subject, with a contact-service button, cancel and
 * confirm. Every button dismisses the popup. The contact-service button then runs the two
 * ThirdLoginManager calls, and confirm calls the subclass's toCreateClick, both only after the
 * dismissal completes.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.mvp.login.ThirdLoginManager;

public abstract class CreateSubjectTipPop extends CenterPopupView {

    private Context context;

    public CreateSubjectTipPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvServer = findViewById(R.id.tv_concat_server);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        // registerWx runs before toJumpWeChatServer and uses the context kept from the
        // constructor; both run after the popup has closed.
        tvServer.setOnClickListener(v -> dismissWith(() -> {
            //注册微信
            ThirdLoginManager.getInstance().registerWx(context);
            //客服
            ThirdLoginManager.getInstance().toJumpWeChatServer();
        }));

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            dismissWith(this::toCreateClick);
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_create_subject_tip;
    }

    public abstract void toCreateClick();
}
