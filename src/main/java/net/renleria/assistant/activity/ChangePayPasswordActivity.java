/*
 * Runs a three-step flow for changing a six-digit pay password: verify the current one, enter a
 * new one, then confirm it. Typed digits go into a hidden EditText, and every text change repaints
 * six dot slots. Filling the sixth slot calls submitCurrentStep, which acts on currentStep. Step 1
 * sends the MD5 of the current password to WithdrawService for checking. Step 2 only stores the
 * new value. Step 3 compares both new entries and, if they match, sends the hashed old and new
 * passwords. Each move between steps clears the field and the dots and refreshes the label, so the
 * visible state always follows currentStep.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.MD5Util;
import net.renleria.util.OpenKeyBoard;

public class ChangePayPasswordActivity extends BaseActivity {

    //region Fields

    private static final int STEP_VERIFY_ORIGIN = 1;
    private static final int STEP_ENTER_NEW = 2;
    private static final int STEP_CONFIRM_NEW = 3;
    /**
     * Holds one of the three STEP constants; submitCurrentStep, handleBack and updateLabel all
     * branch on it, and any other value falls through their branches.
     */
    private int currentStep;
    @BindView(R.id.change_pay_password_title_view)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.change_pay_password_label_view)
    public TextView mPasswordLabelView;
    @BindView(R.id.change_password_input_first_char)
    public View mFirstCharBackgroundView;
    @BindView(R.id.change_password_input_first_char_icon)
    public View mFirstCharIconView;
    @BindView(R.id.change_password_input_second_char)
    public View mSecondCharBackgroundView;
    @BindView(R.id.change_password_input_second_char_icon)
    public View mSecondCharIconView;
    @BindView(R.id.change_password_input_third_char)
    public View mThirdCharBackgroundView;
    @BindView(R.id.change_password_input_third_char_icon)
    public View mThirdCharIconView;
    @BindView(R.id.change_password_input_forth_char)
    public View mForthCharBackgroundView;
    @BindView(R.id.change_password_input_forth_char_icon)
    public View mForthCharIconView;
    @BindView(R.id.change_password_input_fifth_char)
    public View mFifthCharBackgroundView;
    @BindView(R.id.change_password_input_fifth_char_icon)
    public View mFifthCharIconView;
    @BindView(R.id.change_password_input_sixth_char)
    public View mSixthCharBackgroundView;
    @BindView(R.id.change_password_input_sixth_char_icon)
    public View mSixthCharIconView;
    @BindView(R.id.change_pay_password_invisible_editext)
    public EditText mPasswordInvisibleEditText;
    @BindString(R.string.renleria_common_origin_pay_password_label)
    public String mOriginPasswordLabelStr;
    @BindString(R.string.renleria_common_new_pay_password_label)
    public String mNewPasswordLabelStr;
    @BindString(R.string.renleria_common_confirm_new_pay_password_label)
    public String mConfirmNewPasswordLabelStr;
    /**
     * Kept after step 1 because the step 3 change request sends its hash next to the new one; it
     * is cleared only on a verify failure or error.
     */
    private String originPassword;
    private String newPassword;
    private String confirmPassword;
    private Handler handler;

    //endregion

    //region Static Methods

    public static void startChangePayPasswordActivity(Context context) {
        Intent starter = new Intent(context, ChangePayPasswordActivity.class);
        context.startActivity(starter);
    }

    //endregion

    //region Override Methods

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_change_pay_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 关闭按钮
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

        // The no-argument Handler uses the looper of the thread running initData, which is the UI
        // thread, so the posted lambda may touch views.
        handler = new Handler();
        currentStep = STEP_VERIFY_ORIGIN;
        updateLabel();

        // Focuses the field and opens the keyboard 500 ms later rather than during initData.
        handler.postDelayed(() -> showKeyboard(), 500);
    }

    //endregion

    //region Buttons Click

    @OnClick(R.id.change_pay_password_container)
    public void onPayPasswordContainerClick() {
        // The digits are typed into the hidden field, so tapping the dot row gives that field
        // focus again and reopens the keyboard.
        mPasswordInvisibleEditText.requestFocus();
        OpenKeyBoard.setKeyboard(this);
    }

    @OnTextChanged(R.id.change_pay_password_invisible_editext)
    public void onPasswordEditTextChanged() {
        // Fires on every edit, including the setText("") calls in the step handlers, so clearing
        // the field also re-enters updatePasswordDots with an empty string.
        String passwordStr = mPasswordInvisibleEditText.getText().toString();
        updatePasswordDots(passwordStr);
    }

    private void onBackClick(View view) {
        handleBack();
    }

    //endregion

    //region Private Methods

    /**
     * 提交当前步骤密码
     */
    private void submitCurrentStep() {

        if (currentStep == STEP_VERIFY_ORIGIN) {

            // The raw value stays in memory; only its MD5 from getMD5ofStr goes into the request.
            originPassword = mPasswordInvisibleEditText.getText().toString();
            // Opens the progress dialog before the async call; the success and error handlers both
            // dismiss it.
            showDialog();
            WithdrawService
                    .getInstance()
                    .verifyWithdrawPasswordStatus(new MD5Util().getMD5ofStr(originPassword))
                    .subscribe(
                            this::onVerifyResponse,
                            this::onVerifyError);

        } else if (currentStep == STEP_ENTER_NEW) {

            newPassword = mPasswordInvisibleEditText.getText().toString();

            // Step 2 makes no request; the new password is held locally until step 3 confirms it.
            currentStep = STEP_CONFIRM_NEW;
            mPasswordInvisibleEditText.setText("");
            updatePasswordDots("");
            updateLabel();

        } else if (currentStep == STEP_CONFIRM_NEW) {

            confirmPassword = mPasswordInvisibleEditText.getText().toString();

            // TextUtils.equals also handles nulls. On a mismatch the six digits stay in the field
            // and the step stays 3, so after deleting a digit, typing the sixth again resubmits.
            if (!TextUtils.equals(newPassword, confirmPassword)) {
                OpenKeyBoard.hideKeyboard(ChangePayPasswordActivity.this, mPasswordInvisibleEditText);
                Toaster.show("确认交易密码与新交易密码不一致，请重试");
                return;
            }

            showDialog();
            WithdrawService
                    .getInstance()
                    .changeWithdrawPassword(
                            new MD5Util().getMD5ofStr(originPassword),
                            new MD5Util().getMD5ofStr(confirmPassword))
                    .subscribe(
                            this::onChangeResponse,
                            this::onChangeError);

        }

    }

    private void handleBack() {
        // Back in step 1 or 2 closes the screen. Back in step 3 returns to step 2 and drops both
        // new entries, but keeps the verified original.
        if (currentStep == STEP_VERIFY_ORIGIN) {

            finish();

        } else if (currentStep == STEP_ENTER_NEW) {

            finish();

        } else if (currentStep == STEP_CONFIRM_NEW) {

            confirmPassword = "";
            newPassword = "";
            currentStep = STEP_ENTER_NEW;

            mPasswordInvisibleEditText.setText("");

            updatePasswordDots("");
            updateLabel();

        } else {

            finish();

        }
    }

    private void onChangeError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
        // A failed change request returns to step 1. The user must enter the current password
        // again before a new change request can be sent.
        currentStep = STEP_VERIFY_ORIGIN;
        mPasswordInvisibleEditText.setText("");
        updatePasswordDots("");
        updateLabel();
    }

    private void onChangeResponse(RestCodeResponse restCodeResponse) {
        dismissDialog();
        // Only code 200 counts as success; any other code shows the server's message and restarts
        // at step 1, as the error path does.
        if (restCodeResponse.getCode() == 200) {
            Toaster.show("修改交易密码成功");
            finish();
        } else {
            Toaster.show(restCodeResponse.getMessage());
            currentStep = STEP_VERIFY_ORIGIN;
            mPasswordInvisibleEditText.setText("");

            updatePasswordDots("");
            updateLabel();
        }
    }

    private void onVerifyError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
        // currentStep is left at step 1, so the user simply retypes the current password.
        originPassword = "";
        mPasswordInvisibleEditText.setText("");
        updatePasswordDots("");
        updateLabel();
    }

    /**
     * 验证原密码请求结果
     */
    private void onVerifyResponse(RestCodeResponse restCodeResponse) {
        dismissDialog();
        if (restCodeResponse.getCode() == 200) {
            // The only way from step 1 to step 2 is a 200 answer to the verify request.
            currentStep = STEP_ENTER_NEW;

            mPasswordInvisibleEditText.setText("");

            updatePasswordDots("");
            updateLabel();
        } else {
            // Hides the keyboard before showing the server's message; the step stays at 1 with the
            // field and dots cleared.
            OpenKeyBoard.hideKeyboard(ChangePayPasswordActivity.this, mPasswordInvisibleEditText);
            Toaster.show(restCodeResponse.getMessage());
            originPassword = "";
            mPasswordInvisibleEditText.setText("");
            updatePasswordDots("");
            updateLabel();

        }
    }

    private void showKeyboard() {
        mPasswordInvisibleEditText.requestFocus();
        OpenKeyBoard.setKeyboard(this);
    }

    /**
     * Clears all six slots, then lights the first N, where N is the text length. For example,
     * "123" selects slots 1–3 and shows their icons, while slots 4–6 stay hidden. A length outside
     * 1–6 matches no case and leaves every slot cleared.
     */
    private void updatePasswordDots(String passwordStr) {
        mFirstCharBackgroundView.setSelected(false);
        mFirstCharIconView.setVisibility(View.INVISIBLE);
        mSecondCharBackgroundView.setSelected(false);
        mSecondCharIconView.setVisibility(View.INVISIBLE);
        mThirdCharBackgroundView.setSelected(false);
        mThirdCharIconView.setVisibility(View.INVISIBLE);
        mForthCharBackgroundView.setSelected(false);
        mForthCharIconView.setVisibility(View.INVISIBLE);
        mFifthCharBackgroundView.setSelected(false);
        mFifthCharIconView.setVisibility(View.INVISIBLE);
        mSixthCharBackgroundView.setSelected(false);
        mSixthCharIconView.setVisibility(View.INVISIBLE);
        // The length check repeats isEmpty, which already returns true for both null and "".
        if (TextUtils.isEmpty(passwordStr) || passwordStr.length() == 0) {
            return;
        }

        int passwordLen = TextUtils.isEmpty(passwordStr) ? 0 : passwordStr.length();

        switch (passwordLen) {
            case 1:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);

                mSecondCharBackgroundView.setSelected(true);
                mSecondCharIconView.setVisibility(View.VISIBLE);
                break;
            case 3:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);

                mSecondCharBackgroundView.setSelected(true);
                mSecondCharIconView.setVisibility(View.VISIBLE);

                mThirdCharBackgroundView.setSelected(true);
                mThirdCharIconView.setVisibility(View.VISIBLE);
                break;
            case 4:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);

                mSecondCharBackgroundView.setSelected(true);
                mSecondCharIconView.setVisibility(View.VISIBLE);

                mThirdCharBackgroundView.setSelected(true);
                mThirdCharIconView.setVisibility(View.VISIBLE);

                mForthCharBackgroundView.setSelected(true);
                mForthCharIconView.setVisibility(View.VISIBLE);
                break;
            case 5:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);

                mSecondCharBackgroundView.setSelected(true);
                mSecondCharIconView.setVisibility(View.VISIBLE);

                mThirdCharBackgroundView.setSelected(true);
                mThirdCharIconView.setVisibility(View.VISIBLE);

                mForthCharBackgroundView.setSelected(true);
                mForthCharIconView.setVisibility(View.VISIBLE);

                mFifthCharBackgroundView.setSelected(true);
                mFifthCharIconView.setVisibility(View.VISIBLE);
                break;
            case 6:
                mFirstCharBackgroundView.setSelected(true);
                mFirstCharIconView.setVisibility(View.VISIBLE);

                mSecondCharBackgroundView.setSelected(true);
                mSecondCharIconView.setVisibility(View.VISIBLE);

                mThirdCharBackgroundView.setSelected(true);
                mThirdCharIconView.setVisibility(View.VISIBLE);

                mForthCharBackgroundView.setSelected(true);
                mForthCharIconView.setVisibility(View.VISIBLE);

                mFifthCharBackgroundView.setSelected(true);
                mFifthCharIconView.setVisibility(View.VISIBLE);

                mSixthCharBackgroundView.setSelected(true);
                mSixthCharIconView.setVisibility(View.VISIBLE);

                // Reaching exactly six characters is the only way submitCurrentStep runs. It runs
                // inside the text-change callback, so its own setText("") calls fire the watcher
                // again, this time with an empty string.
                submitCurrentStep();
                break;
        }
    }

    private void updateLabel() {
        // Any step value outside the three constants leaves the label text unchanged.
        if (currentStep == STEP_VERIFY_ORIGIN) {
            mPasswordLabelView.setText(mOriginPasswordLabelStr);
        } else if (currentStep == STEP_ENTER_NEW) {
            mPasswordLabelView.setText(mNewPasswordLabelStr);
        } else if (currentStep == STEP_CONFIRM_NEW) {
            mPasswordLabelView.setText(mConfirmNewPasswordLabelStr);
        }
    }

    //endregion

}
