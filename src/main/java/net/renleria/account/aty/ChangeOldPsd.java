/*
 * Changes the login password in two requests through one AccountManager: a confirm tap checks the
 * three boxes, keeps the new password and asks for the old one to be verified, and only the
 * verify-success callback submits the new one with configLogin. The activity is both listener
 * objects, so the loading dialog shown while verifying stays up through the change request and is
 * dismissed on every final outcome.
 */
package net.renleria.account.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;

import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.PatternUtil;

/**
 * 修改登录密码：先校验原密码，通过后再提交新密码。由账号设置页带 "phoneNum" 打开
 */
public class ChangeOldPsd extends BaseActivity implements AccountManager.PsdVerfiyListener, AccountManager.PsdChangeListener {

    public CommonTitleView mCommonTitleView;
    public TextView mTvPhone;
    public EditText mEtOldPsd;
    public EditText mEtNewPsd;
    public EditText mEtConfirmPsd;
    public TextView mBtnConfirm;

    private AccountManager accountManager;
    /**
     * 原密码校验通过后才提交的新密码
     */
    private String newPsd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_old_psd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mCommonTitleView = findViewById(R.id.mCommonTitleView);
        mTvPhone = findViewById(R.id.change_psd_tv_phone);
        mEtOldPsd = findViewById(R.id.change_psd_et_old);
        mEtNewPsd = findViewById(R.id.change_psd_et_new);
        mEtConfirmPsd = findViewById(R.id.change_psd_et_confirm);
        mBtnConfirm = findViewById(R.id.change_psd_btn_confirm);

        mCommonTitleView.setCenterTitle("修改登录密码");
        mCommonTitleView.setLeftImageViewClickListener(v -> finish());
        // A missing extra gives null, which leaves the phone line blank.
        mTvPhone.setText(getIntent().getStringExtra("phoneNum"));
        mEtOldPsd.setFilters(AppUtils.passwordFilters);
        mEtNewPsd.setFilters(AppUtils.passwordFilters);
        mEtConfirmPsd.setFilters(AppUtils.passwordFilters);
        mBtnConfirm.setOnClickListener(this::onConfirmClick);

        accountManager = AccountManager.newInstance(this);
        accountManager.setPsdVerfiyListener(this);
        accountManager.setPsdChangeListener(this);
    }

    private void onConfirmClick(View view) {
        // A tap that AppUtils reports as a fast double click is ignored, so only one verify
        // request starts.
        if (AppUtils.isFastDoubleClick()) return;
        String oldPsd = mEtOldPsd.getText().toString();
        String psd = mEtNewPsd.getText().toString();
        String confirmPsd = mEtConfirmPsd.getText().toString();
        // Checks run in a fixed order and stop at the first failure: old password not empty, new
        // password passes the format rule, then confirmation equal to it; the old password itself
        // is checked only through verifyPsd.
        if (TextUtils.isEmpty(oldPsd)) {
            Toaster.show("请输入原密码");
            return;
        }
        if (!PatternUtil.pwdIsPass(psd)) {
            Toaster.show(R.string.hint_wrong_password_format);
            return;
        }
        if (!TextUtils.equals(psd, confirmPsd)) {
            Toaster.show(R.string.hint_password_not_consist);
            return;
        }
        OpenKeyBoard.hideSoftInput(this);
        // Stored before the request because onPsdVerifySucceed reads it; a later confirm tap
        // overwrites it.
        newPsd = psd;
        accountManager.verifyPsd(oldPsd);
    }

    @Override
    public void onPsdVerifing() {
        showLoadDialog();
    }

    /**
     * No dismiss here: the dialog stays up and onPsdChanging shows it again for the second
     * request.
     */
    @Override
    public void onPsdVerifySucceed() {
        // 原密码正确，提交新密码
        accountManager.configLogin(null, newPsd);
    }

    @Override
    public void onPsdVerifyFail() {
        dismissLoadDialog();
        Toaster.show(R.string.tx_psd_err);
    }

    /**
     * Dismisses and reports the same way whichever of the two requests was running.
     */
    @Override
    public void onNetworkErr(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show(R.string.network_error_try);
    }

    @Override
    public void onPsdChanging() {
        showLoadDialog();
    }

    @Override
    public void onPsdChangeSucceed() {
        // Success is the only outcome that closes the page.
        dismissLoadDialog();
        Toaster.show(R.string.hint_reset_psd_succ);
        finish();
    }

    @Override
    public void onPsdChangeFail() {
        dismissLoadDialog();
        Toaster.show("密码修改失败，请稍后重试");
    }
}
