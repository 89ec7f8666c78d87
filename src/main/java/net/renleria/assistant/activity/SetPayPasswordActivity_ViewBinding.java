/*
 * Connects SetPayPasswordActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and wires the SMS-code view and commit button to the
 * activity's click methods. It also resolves the colors and strings the activity formats at
 * runtime. unbind reverses the view part by clearing the fields and listeners, and it can succeed
 * only once.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    private SetPayPasswordActivity target;

    /**
     * Kept only so that unbind can detach the click listeners after the activity's own fields are
     * nulled.
     */
    private View smsCodeStatusView;
    private View commitBtnView;

    @UiThread
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        // Without an explicit root, the window's decor view is searched, so it must already hold
        // the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or has a different type; the quoted text
        // names the field in that error.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.set_pay_password_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
        target.mReceivePhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.set_pay_password_receive_phone_number, "field 'mReceivePhoneNumberTextView'", TextView.class);
        target.mInputSmsCodeEditText = Utils.findRequiredViewAsType(source, R.id.set_pay_password_input_sms_code_text, "field 'mInputSmsCodeEditText'", EditText.class);

        View sView = Utils.findRequiredView(source, R.id.set_pay_password_sms_code_status, "field 'mSmsCodeStatusTextView' and method 'fetchPayPwdVerifyCode'");
        target.mSmsCodeStatusTextView = Utils.castView(sView, R.id.set_pay_password_sms_code_status, "field 'mSmsCodeStatusTextView'", TextView.class);
        smsCodeStatusView = sView;
        // The debouncing listener collapses rapid repeat taps into one call, so a quick double tap
        // sends one SMS request.
        sView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fetchPayPwdVerifyCode();
            }
        });

        target.mSetPwdEditText = Utils.findRequiredViewAsType(source, R.id.set_pay_password_set_pwd_edit_text, "field 'mSetPwdEditText'", EditText.class);
        target.mConfirmEditText = Utils.findRequiredViewAsType(source, R.id.set_pay_password_confirm_pwd_edit_text, "field 'mConfirmEditText'", EditText.class);

        View cView = Utils.findRequiredView(source, R.id.set_pay_password_commit_btn, "field 'mSetPayPwdBtn' and method 'onSetPayPasswordCommitBtnClick'");
        target.mSetPayPwdBtn = Utils.castView(cView, R.id.set_pay_password_commit_btn, "field 'mSetPayPwdBtn'", TextView.class);
        commitBtnView = cView;
        // Same debounced wiring, so a quick double tap on commit submits once.
        cView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetPayPasswordCommitBtnClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();

        // Colors and strings are read through the source view's context, and unbind does not clear
        // them.
        target.mCommonGrayColor = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
        target.mCommonOrangeColor = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
        target.mSetPayPasswordLabelStr = res.getString(R.string.renleria_common_set_pay_password_label);
        target.mFindPayPasswordLabelStr = res.getString(R.string.renleria_common_find_pay_password_label);
        target.mReceivePhoneFormatText = res.getString(R.string.renleria_common_receive_phone_format_label);

        target.mResendStr = res.getString(R.string.renleria_common_resend_label);
        target.mResendFormatStr = res.getString(R.string.renleria_common_resend_pwd_format_label);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mCommonTitleView = null;
        target.mReceivePhoneNumberTextView = null;
        target.mInputSmsCodeEditText = null;
        target.mSmsCodeStatusTextView = null;
        target.mSetPwdEditText = null;
        target.mConfirmEditText = null;
        target.mSetPayPwdBtn = null;

        // Removing the listeners drops the anonymous classes' hold on target, which the views
        // would otherwise keep reachable.
        smsCodeStatusView.setOnClickListener(null);
        smsCodeStatusView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
