/*
 * Centered popup that asks for the login password. The field masks its input and filters emoji.
 * Confirming with an empty field shows a toast and keeps the popup open, while a non-empty value
 * is handed to onInputFinish after the popup has been dismissed. Cancel closes it without any
 * callback.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.view.ClearEditText;

public abstract class VerifyPwdPop extends CenterPopupView {

    public VerifyPwdPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_verify_pwd;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        ClearEditText etPwd = findViewById(R.id.pop_et_pwd);
        etPwd.setTransformationMethod(new PasswordTransformationMethod());//隐藏密码
        etPwd.setIsPassword();
        etPwd.setFilters(AppUtils.emojiFilters);
        findViewById(R.id.pop_tv_sure).setOnClickListener(v -> onSureClick(etPwd, v));

        findViewById(R.id.pop_tv_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onSureClick(ClearEditText etPwd, View v) {
        if(TextUtils.isEmpty(etPwd.getText().toString())) {
            Toaster.show("请输入登录密码");
        } else {
            // The text is read inside the dismissal callback, so onInputFinish receives the
            // field's content as it stands when closing completes.
            dismissWith(() -> onVerifyInput(etPwd));
        }
    }

    private void onVerifyInput(ClearEditText etPwd) {
        onInputFinish(etPwd.getText().toString());
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public abstract void onInputFinish(String input);
}
