/*
 * Lets a signed-in user replace the account phone number through an SMS-verified flow. Requesting
 * a code first exchanges a token and stores it in MMKV under "woao_token", then sends the SMS
 * request 200 ms later. A response code of 657 opens an image-verify popup, and the result of that
 * check is attached to one retry. Submitting posts the new number, nation code and SMS code:
 * success updates AccountBiz and returns the number to the caller, while code 624 offers a merge
 * with another account through UserService and AccountManager. The click handlers and the
 * asynchronous callbacks share phoneNum, nationCode and verifyCodeArguments, and one loading
 * dialog spans each request chain.
 */
package net.renleria.account.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.VerifyCodeBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.dialog.ConsolidatedAccountDialog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.login.ChangePhoneParam;
import net.renleria.mvp.login.GetSmsCodeParam;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.network.Account;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.PatternUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.ClearEditText;
import net.renleria.view.ImageVerifyCodePop;
import net.renleria.view.WALanguageTextView;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.country)
    public TextView mCountry;
    /**
     * 国家区号
     */
    @BindView(R.id.chose_country)
    public LinearLayout mChoseCountry;

    /**
     * 修改手机号
     */
    @BindView(R.id.et_phonenum)
    public ClearEditText mEtPhonenum;

    /**
     * 验证码
     */
    @BindView(R.id.et_smscode)
    public ClearEditText mEtSmscode;

    /**
     * 获取验证码
     */
    @BindView(R.id.get_sms)
    public WALanguageTextView mGetSms;

    /**
     * 下一步修改
     */
    @BindView(R.id.btn_next)
    public WALanguageTextView mBtnNext;
    /**
     * 时间计数工具类
     */
    private TimeCountUtil timeCounter;
    /**
     * Created in initData and used only after a successful merge, where configLogin with the new
     * number completes the change.
     */
    private AccountManager accountManager;
    /**
     * Image-verify result for the next SMS request only; every SMS response or error resets it to
     * null, so a later request goes out without it.
     */
    private VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams verifyCodeArguments;
    /**
     * Sent with both requests and passed to every AppUtils phone check; keeps this default until
     * CountryActivity returns RESULT_OK with a "code" extra.
     */
    private String nationCode = "+86";
    /**
     * Read from the input box at click time, so the SMS request, the change request and both
     * success paths use the number as it was when the button was pressed, not later edits.
     */
    private String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        commonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mEtPhonenum.setFocusable(true);
        mEtPhonenum.setFocusableInTouchMode(true);
        mEtPhonenum.requestFocus();
        OpenKeyBoard.showBoard(this);
        accountManager = AccountManager.newInstance(this);
    }

    private void exchangeToken() {

        // First step of the get-SMS chain; the loading dialog shown by onClick stays up until a
        // callback further along dismisses it.
        AccountService.getInstance().exchangeToken().subscribe(this::onExchangeTokenResponse, this::onExchangeTokenError);
    }

    private void onExchangeTokenError(Throwable throwable) {
        dismissDialog();
    }

    private void onExchangeTokenResponse(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            // Stores the returned data as text under "woao_token", which onDestroy removes again,
            // then runs the SMS request 200 ms later.
            MMKVUtil.put("woao_token", restCodeResponse.getData() + "");
            new Handler().postDelayed(() -> requestSmsCode(), 200);
        } else {
            Toaster.show(restCodeResponse.getMessage());
            dismissDialog();
        }
    }

    private void requestSmsCode() {
        GetSmsCodeParam getSmsCodeParam = new GetSmsCodeParam();
        getSmsCodeParam.setPhone(phoneNum);
        getSmsCodeParam.setNationCode(nationCode);
        getSmsCodeParam.setSmsType("1002");
        // Only the retry that follows a passed image check carries the verify arguments.
        if (verifyCodeArguments != null) {
            getSmsCodeParam.setTencentVerifyDto(verifyCodeArguments);
        }
        String json = GsonUtil.toJson(getSmsCodeParam);

        // The authorization header is built from the same JSON string that is sent as the body, so
        // the param is serialized once and that string is used for both.
        AccountService.getInstance()
                .getSmsCode(AppUtils.getAuthorizationHeader(this, json), json)
                .subscribe(this::onSmsCodeResponse, this::showSmsSendError);
    }

    private void onSmsCodeResponse(RestCodeResponse restCodeResponse) {
        // Cleared first so that a verify result is used by at most one request, whatever the
        // outcome.
        verifyCodeArguments = null;
        if (restCodeResponse.getCode() == 200) {
            startCountDown();
        } else if (restCodeResponse.getCode() == 657) {
            OpenKeyBoard.hideSoftInput(this);
            showImageVerifyPop();
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
        dismissDialog();
    }

    private void showSmsSendError(Throwable throwable) {
        verifyCodeArguments = null;
        dismissDialog();
        // The network check chooses between the offline toast and the generic send-failed toast.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show("验证码发送失败，请稍后重试");
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void showImageVerifyPop() {
        // The popup can't be closed by back or by an outside touch, so the image check must be
        // completed there.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ImageVerifyCodePop(this, getVerifyLanguage()) {
                    @Override
                    public void imageVerifySuccess(VerifyCodeBrowserJSInterface.VerifyCodeParams verifyCodeParams) {
                        // Keeps only the arguments part of the result; requestSmsCode attaches it
                        // through setTencentVerifyDto, and showDialog covers the resend.
                        verifyCodeArguments = verifyCodeParams.getArguments();
                        showDialog();
                        requestSmsCode();
                    }
                }).show();
    }

    private void startCountDown() {
        // Moves focus to the code box and disables get-SMS for a 60 s countdown with 1 s ticks;
        // the timer's onFinish is what can re-enable it.
        mEtSmscode.setFocusable(true);
        mEtSmscode.setFocusableInTouchMode(true);
        mEtSmscode.requestFocus();
        mGetSms.setEnabled(false);
        OpenKeyBoard.showBoard(this);
        timeCounter = new TimeCountUtil(60 * 1000, 1000, mGetSms);
        timeCounter.start();
    }

    @OnTextChanged(R.id.et_smscode)
    public void checkSMSInputBox(CharSequence s) {
        // An empty code always disables next; otherwise next is enabled only when
        // AppUtils.isPhoneNum returns false for the current number with nationCode.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else {
            if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString())) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }
        }
    }

    @OnTextChanged(R.id.et_phonenum)
    public void onTextChanged(CharSequence s) {
        if (s == null) {
            return;
        }
        // When isPhoneNum returns true, both buttons are disabled. Otherwise get-SMS is enabled,
        // and next is enabled only if a code has already been typed.
        if (AppUtils.isPhoneNum(nationCode, s.toString())) {
            mGetSms.setEnabled(false);
            mBtnNext.setEnabled(false);
        } else {
            mGetSms.setEnabled(true);
            if (!AppUtils.isPhoneNum(nationCode, s.toString())) {
                if (mEtSmscode.getText().toString().length() > 0) {
                    mBtnNext.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for CountryActivity.REQUEST_CODE changes the label and nationCode. A cancelled
        // pick keeps the previous code.
        if (requestCode == CountryActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mCountry.setText(data.getStringExtra("countryName"));
                nationCode = data.getStringExtra("code");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the default back handling closes the screen.
        OpenKeyBoard.hideSoftInput(this);
        super.onBackPressed();
    }

    @OnClick({R.id.get_sms, R.id.btn_next, R.id.chose_country})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_country:
                OpenKeyBoard.hideSoftInput(ChangePhoneActivity.this);
                CountryActivity.start(this);
                break;
            case R.id.get_sms:
                // get_sms rejects only an empty number; the same-number and length checks run only
                // for btn_next.
                phoneNum = mEtPhonenum.getText().toString();
                if (StringUtil.isEmpty(phoneNum)) {
                    Toaster.show(R.string.tx_input_phonenum);
                    return;
                } else {
                    showDialog();
                    exchangeToken();
                }
                break;
            case R.id.btn_next:
                // Checks run in order: empty number, same as AccountBiz.queryCurrentPhone,
                // AppUtils.wrongPhoneLength, empty code. The first failure ends the click before
                // any dialog or request.
                phoneNum = mEtPhonenum.getText().toString();
                if (StringUtil.isEmpty(phoneNum)) {
                    Toaster.show(R.string.tx_input_phonenum);
                    return;
                }
                //新手机与当前手机不能相同
                if (phoneNum.equals(AccountBiz.queryCurrentPhone())) {
                    Toaster.show("手机号不能与当前号码相同");
                    return;
                }
                if (AppUtils.wrongPhoneLength(nationCode, phoneNum)) return;

                if (StringUtil.isEmpty(mEtSmscode.getText().toString())) {
                    Toaster.show(R.string.tx_input_verificationcode);
                    return;
                }
                OpenKeyBoard.hideSoftInput(ChangePhoneActivity.this);
                showDialog();
                submitPhoneChange();
                break;
        }
    }

    private void submitPhoneChange() {
        // Uses the phoneNum captured at click time and reads the code box at the moment of
        // submission.
        ChangePhoneParam param = new ChangePhoneParam(phoneNum, nationCode, mEtSmscode.getText().toString());
        AccountService.getInstance().changePhone(GsonUtil.toJson(param))
                .subscribe(this::onChangePhoneResponse, this::onChangePhoneError);
    }

    private void onChangePhoneResponse(RestCodeResponse re) {
        if (re.getCode() == 200) {
            dismissDialog();
            // On 200 the response data, turned to text with String.valueOf, becomes the stored
            // current code, and the new number goes back to the caller under "phoneNum" before the
            // screen finishes.
            AccountBiz.updateCurrentCode(String.valueOf(re.getData()));
            AccountBiz.updateCurrentPhone(phoneNum);

            setResult(RESULT_OK, new Intent().putExtra("phoneNum", phoneNum));
            finish();
        } else if (re.getCode() == 624) {
            // Code 624 leaves the loading dialog up and treats the response data as the id of the
            // other account to merge with.
            showMergeAccountDialog(String.valueOf(re.getData()));
        } else {
            dismissDialog();
            // Falls back to the modification-failed string when the server sends no message.
            Toaster.show(re.getMessage() != null ? re.getMessage() : StringUtil.getStringId(R.string.hint_modification_failed));
        }
    }

    private void onChangePhoneError(Throwable throwable) {
        dismissDialog();
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.hint_modification_failed);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void showMergeAccountDialog(String userId) {
        new ConsolidatedAccountDialog(this, null, (keepBefore, keepCurr) -> onMergeConfirmed(userId, keepBefore, keepCurr)).show();
    }

    private void onMergeConfirmed(String userId, boolean keepBefore, boolean keepCurr) {
        // Declining (keepBefore false) finishes the screen without calling setResult, so the
        // caller gets no new number.
        if (keepBefore) {
            // The id is checked with PatternUtil.isNumeric before Long.parseLong uses it below.
            if (!PatternUtil.isNumeric(userId)) {
                Toaster.show("用户id校验失败，请联系客服处理");
                dismissDialog();
                return;
            }
            long currentId = Account.uid();
            // The encoded payload joins the two ids with a dash; for example, uid 1001 and id 2002
            // give "1001-2002" before EncryptUtil.encode.
            String toBind = currentId + "-" + userId;
            String data = EncryptUtil.encode(toBind);
            // Merge errors reuse onChangePhoneError and so show the same failure toasts.
            UserService.getInstance().applyMergeRenleriaData(currentId, Long.parseLong(userId), data, 4, keepCurr)
                    .subscribe(this::onMergeResponse, this::onChangePhoneError);
        } else {
            finish();
        }
    }

    private void onMergeResponse(RESTResponse restResponse) {
        // Only state 1 continues, and the change then completes through AccountManager's listener
        // rather than here.
        if (restResponse.getState() == 1) {
            configPhoneChangeListener();
        } else {
            dismissDialog();
            Toaster.show(R.string.hint_modification_failed);
        }
    }

    private void configPhoneChangeListener() {
        // Starts the login with the new number, then registers the listener whose callbacks end
        // the flow; onChangingPhoneNum does nothing, so the loading dialog stays up until success
        // or failure arrives.
        accountManager.configLogin(phoneNum, null);
        accountManager.setPhoneNumChangeListener(new AccountManager.PhoneNumChangeListener() {
            @Override
            public void onPhoneNumChangeSucceed() {
                dismissDialog();
                // Unlike the direct 200 path, this path does not update the current code, and it
                // logs the "A0802" event before finishing.
                AccountBiz.updateCurrentPhone(phoneNum);

                setResult(RESULT_OK, new Intent().putExtra("phoneNum", phoneNum));
                UmengManager.getInstance().onEvent(ChangePhoneActivity.this, "A0802");
                finish();
            }

            @Override
            public void onPhoneNumChangeFailed() {
                if (NetWorkAvaliable.isNetworkAvailable(ChangePhoneActivity.this)) {
                    Toaster.show(R.string.data_error_try);
                } else {
                    Toaster.show(R.string.network_error_try);
                }
                dismissDialog();
            }

            @Override
            public void onChangingPhoneNum() {

            }
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    /**
     * 计时函数
     */
    public class TimeCountUtil extends CountDownTimer {
        private TextView button;


        public TimeCountUtil(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        /**
         * 计时过程显示
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 45300 ms remaining the label shows 45.
            button.setText("重试" + millisUntilFinished / 1000 + "s");
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            button.setText("重新获取");
            // Get-SMS is re-enabled only if the number box is non-empty and isPhoneNum returns
            // false, the same rule onTextChanged applies.
            if (!StringUtil.isEmpty(mEtPhonenum.getText().toString())) {
                if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString())) {
                    mGetSms.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name has to match the one passed to onPageStart in onResume for the analytics
        // start and end to pair.
        MobclickAgent.onPageEnd("修改手机号");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改手机号");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the exchanged token and cancels the countdown if one was ever started, so no tick
        // reaches the views after destruction.
        MMKVUtil.removeString("woao_token");
        if (timeCounter != null) {
            timeCounter.cancel();
        }
    }

    private String getVerifyLanguage() {
        String net_language;
        String language = MultiLanguages.getAppLanguageStr(this);
        // Maps "zh" to "zh-cn", "hk" or "tw" to "zh-hk", and any other language to "en", then
        // appends the result to Constants.VER_CODE_URL.
        if (TextUtils.equals(language, "zh")) {
            net_language = "zh-cn";
        } else if (TextUtils.equals(language, "hk") || TextUtils.equals(language, "tw")) {
            net_language = "zh-hk";
        } else {
            net_language = "en";
        }
        return Constants.VER_CODE_URL + net_language;
    }
}
