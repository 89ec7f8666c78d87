/*
 * Screen that lets the signed-in user set or recover a withdrawal payment password using an SMS
 * code sent to the account phone. initData reads the page type from the launch intent. That type
 * picks the title, the boolean passed to both WithdrawService calls and the toast wording. Tapping
 * the SMS-code view calls fetchPayPwdVerifyCode, and a 200 reply starts a 60-step countdown that
 * feeds showResendCountdown. The commit button checks both password fields before submitting.
 * Every request shows a loading dialog that its success or error handler dismisses.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.RxCountDown;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.MD5Util;
import net.renleria.util.OpenKeyBoard;

/**
 * 设置支付密码
 * 1. 设置
 * 2. 找回
 */
public class SetPayPasswordActivity extends BaseActivity {

    /**
     * 设置页面
     */
    public static final int PAGE_TYPE_SET = 1;

    /**
     * 找回页面
     */
    public static final int PAGE_TYPE_FIND = 2;

    /**
     * Intent key shared by startSetPayPasswordActivity and initData; when the extra is absent,
     * initData falls back to PAGE_TYPE_SET.
     */
    private static final String EXTRA_KEY_PAGE_TYPE = "extra_key_page_type";

    @BindView(R.id.set_pay_password_title_view)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.set_pay_password_receive_phone_number)
    public TextView mReceivePhoneNumberTextView;

    @BindView(R.id.set_pay_password_input_sms_code_text)
    public EditText mInputSmsCodeEditText;

    @BindView(R.id.set_pay_password_sms_code_status)
    public TextView mSmsCodeStatusTextView;

    @BindView(R.id.set_pay_password_set_pwd_edit_text)
    public EditText mSetPwdEditText;

    @BindView(R.id.set_pay_password_confirm_pwd_edit_text)
    public EditText mConfirmEditText;

    @BindView(R.id.set_pay_password_commit_btn)
    public TextView mSetPayPwdBtn;

    @BindColor(R.color.renleria_common_color_gray)
    public int mCommonGrayColor;

    @BindColor(R.color.renleria_common_color_orange)
    public int mCommonOrangeColor;

    @BindString(R.string.renleria_common_set_pay_password_label)
    public String mSetPayPasswordLabelStr;

    @BindString(R.string.renleria_common_find_pay_password_label)
    public String mFindPayPasswordLabelStr;

    @BindString(R.string.renleria_common_receive_phone_format_label)
    public String mReceivePhoneFormatText;

    @BindString(R.string.renleria_common_resend_label)
    public String mResendStr;

    @BindString(R.string.renleria_common_resend_pwd_format_label)
    public String mResendFormatStr;

    /**
     * 页面类型 设置/找回
     */
    private int pageType;

    /**
     * 接收短信的手机号码
     */
    private String phoneNumber;

    /**
     * 显示重新发送倒计时
     *
     * @param secondToResend 剩余秒数
     */
    private void showResendCountdown(Integer secondToResend) {
        // While seconds remain, e.g. 42, the view shows the format string filled with 42 in gray
        // and is disabled so taps can't request another code; at 0 or below it turns orange, shows
        // the resend label and is clickable again.
        if (secondToResend > 0) {
            mSmsCodeStatusTextView.setTextColor(mCommonGrayColor);
            mSmsCodeStatusTextView.setText(String.format(mResendFormatStr, secondToResend));
            mSmsCodeStatusTextView.setEnabled(false);
        } else {
            mSmsCodeStatusTextView.setTextColor(mCommonOrangeColor);
            mSmsCodeStatusTextView.setText(mResendStr);
            mSmsCodeStatusTextView.setEnabled(true);
        }
    }

    /**
     * 重置重发按钮状态
     *
     * @param throwable 异常
     */
    private void resetResendStatus(Throwable throwable) {
        // Runs if the countdown stream fails and restores the same clickable orange resend state
        // as the zero case, so the view is not left disabled.
        mSmsCodeStatusTextView.setTextColor(mCommonOrangeColor);
        mSmsCodeStatusTextView.setText(mResendStr);
        mSmsCodeStatusTextView.setEnabled(true);
    }

    private void handleSendSmsCodeResponse(RestCodeResponse response) {
        dismissDialog();
        // Only code 200 counts as sent; any other code shows the server message, or the generic
        // failure string when that message is empty.
        if (response.getCode() == 200) {
            RxCountDown.countDown(60)
                    .subscribe(integer -> showResendCountdown(integer),
                            throwable -> resetResendStatus(throwable));
        } else {
            Toaster.show(TextUtils.isEmpty(response.getMessage())
                    ? getResources().getString(R.string.get_sms_fail)
                    : response.getMessage());
        }
    }

    private void handleSendSmsCodeError(Throwable throwable) {
        dismissDialog();
        Toaster.show(getResources().getString(R.string.get_sms_fail));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void handleSetPasswordResponse(RestCodeResponse response) {
        dismissDialog();
        if (response.getCode() == 200) {
            // Both page types share this handler, so the toast wording follows pageType; on a
            // non-200 code the server message is shown as is.
            Toaster.show(pageType == PAGE_TYPE_SET ? "设置交易密码成功" : "找回交易密码成功");
            finish();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    private void handleSetPasswordError(Throwable throwable) {
        dismissDialog();
        Toaster.show(pageType == PAGE_TYPE_SET ? "设置交易密码失败，请重试" : "找回交易密码失败，请重试");
    }

    public static void startSetPayPasswordActivity(Context context, int pageType) {
        Intent intent = new Intent(context, SetPayPasswordActivity.class);
        intent.putExtra(EXTRA_KEY_PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Values other than 1 or 2 are kept, leave the title unset and reach the service as false,
        // the same as PAGE_TYPE_FIND.
        pageType = getIntent().getIntExtra(EXTRA_KEY_PAGE_TYPE, PAGE_TYPE_SET);
        phoneNumber = AccountBiz.queryCurrentPhone();
        mCommonTitleView.setLeftImageViewClickListener(view -> onBackClick(view));

        if (pageType == PAGE_TYPE_SET) {
            mCommonTitleView.setCenterTitle(mSetPayPasswordLabelStr);
        } else if (pageType == PAGE_TYPE_FIND) {
            mCommonTitleView.setCenterTitle(mFindPayPasswordLabelStr);
        }

        // This number is read once here and reused for both the SMS request and the submit.
        mReceivePhoneNumberTextView.setText(String.format(mReceivePhoneFormatText, phoneNumber));
    }

    /**
     * 获取短信验证码
     */
    @OnClick(R.id.set_pay_password_sms_code_status)
    public void fetchPayPwdVerifyCode() {
        // The boolean tells the service whether this is the set flow rather than recovery.
        showDialog();
        WithdrawService.getInstance()
                .sendWithdrawSmsCode(phoneNumber, pageType == PAGE_TYPE_SET)
                .subscribe(response -> handleSendSmsCodeResponse(response), throwable -> handleSendSmsCodeError(throwable));
    }

    /**
     * 设置支付密码
     */
    @OnClick(R.id.set_pay_password_commit_btn)
    public void onSetPayPasswordCommitBtnClick() {
        OpenKeyBoard.hideKeyboard(this, mConfirmEditText);

        String setPwdStr = mSetPwdEditText.getText().toString();
        String confirmPwdStr = mConfirmEditText.getText().toString();

        // Checks run in order: new password at least 6 characters, then confirmation at least 6,
        // then equality; e.g. "12345" stops at the first toast, while "123456" with "123457"
        // reaches the mismatch toast.
        if (!TextUtils.isEmpty(setPwdStr) && setPwdStr.length() >= 6) {
            if (!TextUtils.isEmpty(confirmPwdStr) && confirmPwdStr.length() >= 6) {
                if (TextUtils.equals(setPwdStr, confirmPwdStr)) {
                    showDialog();
                    String smsCode = mInputSmsCodeEditText.getText().toString();
                    MD5Util md5Util = new MD5Util();
                    // Only the getMD5ofStr result of the new password is sent, never the raw text;
                    // the confirmation is used only for the equality check above.
                    WithdrawService.getInstance()
                            .setWithdrawPassword(
                                    phoneNumber,
                                    md5Util.getMD5ofStr(setPwdStr),
                                    smsCode,
                                    pageType == PAGE_TYPE_SET)
                            .subscribe(response -> handleSetPasswordResponse(response), throwable -> handleSetPasswordError(throwable));
                } else {
                    Toaster.show("交易密码与确认交易密码不一致，请重试");
                }
            } else {
                Toaster.show("确认交易密码长度不能小于6位");
            }
        } else {
            Toaster.show("交易密码长度不能小于6位");
        }
    }

    /**
     * The layout must contain every id looked up in SetPayPasswordActivity_ViewBinding, because
     * those lookups are required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_set_pay_password;
    }
}
