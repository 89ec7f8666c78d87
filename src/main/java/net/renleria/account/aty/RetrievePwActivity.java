/*
 * Runs a screen that resets an account password from a phone number, an SMS code and a new
 * password, serving both a forgotten password and a password change as chosen by the "path" extra.
 * Asking for a code goes through fetchToken, which stores a token under "woao_token" and calls
 * sendSmsCode 200 ms later. A 657 reply opens an image check whose result rides along on a
 * repeated sendSmsCode, while a 200 reply starts a 60-second countdown on the send button. The
 * next button submits phone, nation code, code and password, and onDestroy drops the stored token
 * and stops the countdown.
 */
package net.renleria.account.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.VerifyCodeBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.db.Account;
import net.renleria.language.MultiLanguages;
import net.renleria.mvp.login.FindPwdParam;
import net.renleria.mvp.login.GetSmsCodeParam;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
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

/**
 * The view fields are assigned by RetrievePwActivity_ViewBinding, which also sends clicks to
 * onClick and text changes of the code and password fields to checkSMSInputBox and checkPw.
 */
public class RetrievePwActivity extends BaseActivity {

    @BindView(R.id.retrieve_pw_common_title_view)
    public CommonTitleView mRetrieveCommonTitleView;

    @BindView(R.id.country)
    public WALanguageTextView mCountry;
    @BindView(R.id.chose_country)
    public LinearLayout mChoseCountry;
    @BindView(R.id.et_phonenum)
    public ClearEditText mEtPhonenum;
    @BindView(R.id.et_smscode)
    public ClearEditText mEtSmscode;
    @BindView(R.id.get_sms)
    public WALanguageTextView mGetSms;
    @BindView(R.id.new_pw)
    public ClearEditText mNewPw;
    @BindView(R.id.btn_next)
    public WALanguageTextView mBtnNext;

    /**
     * Values for the "path" extra. start and startForResult set it, and initData reads it with a
     * default of 0, which matches neither constant and so takes the forgotten-password branch in
     * fetchToken and onFindPwdResponse.
     */
    public static final int PATH_FORGOT = 1;
    public static final int PATH_CHANGE = 2;


    /**
     * Phone number copied from the input when get_sms or btn_next is clicked. sendSmsCode,
     * submitNewPassword and onFindPwdResponse use this copy, not the live field.
     */
    private String phone;
    private int path;
    /**
     * Calling code used for phone checks, the input filter and both requests. onActivityResult
     * replaces it when a country is picked.
     */
    private String nationCode = "+86";

    /**
     * Null until the first code request that gets a 200 reply, so onDestroy cancels it only when
     * it has been set.
     */
    private TimeCountUtil timeCounter;
    /**
     * Image-check result sent with the next SMS request. Both the success and error handlers clear
     * it, so a later request starts without it.
     */
    private VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams verifyArgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        mRetrieveCommonTitleView.setCenterTitle(MultiLanguages.handleLanguageText(R.string.tx_retain_psd));
        mRetrieveCommonTitleView.setLeftImageViewClickListener(this::onTitleBackClick);

        path = getIntent().getIntExtra("path", 0);
        mNewPw.setIsPassword();
        mNewPw.setHint(MultiLanguages.handleLanguageText(R.string.pwd_rule));
        mEtSmscode.setHint(MultiLanguages.handleLanguageText(R.string.tx_input_verificationcode));
        mEtPhonenum.setHint(MultiLanguages.handleLanguageText(R.string.tx_input_phonenum));
        // This watcher sets the enabled state of both buttons. startSmsCountdown removes it and
        // the countdown's onFinish adds it back.
        mEtPhonenum.addTextChangedListener(phoneWatcher);
        AppUtils.setFilter(mEtPhonenum, nationCode);
        mEtPhonenum.setFocusable(true);
        mEtPhonenum.setFocusableInTouchMode(true);
        mEtPhonenum.requestFocus();
        OpenKeyBoard.showBoard(this);
    }

    /**
     * Called only after a 200 reply to the code request. Focus moves to the code field, and the
     * send button stays disabled for 60000 ms, ticking every 1000 ms. The phone watcher is removed
     * so that editing the number cannot enable the button again mid-countdown.
     */
    private void startSmsCountdown() {
        mEtSmscode.setFocusable(true);
        mEtSmscode.setFocusableInTouchMode(true);
        mEtSmscode.requestFocus();
        mGetSms.setEnabled(false);
        mEtPhonenum.removeTextChangedListener(phoneWatcher);
        OpenKeyBoard.showBoard(this);
        timeCounter = new TimeCountUtil(60000, 1000, mGetSms);
        timeCounter.start();
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }
            //如果手机号填不对，获取验证码按钮不可点击
            if (AppUtils.isPhoneNum(nationCode, s.toString())) {
                mBtnNext.setEnabled(false);
                mGetSms.setEnabled(false);
            } else {
                if (mEtSmscode.getText().toString().length() > 0 && mNewPw.getText().toString().length() >= 8) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }

                mGetSms.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Inner class so that it can reach the activity's fields and restore the phone watcher and the
     * send button when time runs out.
     */
    public class TimeCountUtil extends CountDownTimer {
        private TextView countdownButton;

        public TimeCountUtil(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            this.countdownButton = btn;
        }

        @Override
        public void onFinish() {
            // The watcher is added back, and the button is enabled again only for a non-empty
            // phone for which isPhoneNum returns false; otherwise the watcher decides on later
            // edits.
            countdownButton.setText(MultiLanguages.handleLanguageText(R.string.tx_request_smscode_again));
            mEtPhonenum.addTextChangedListener(phoneWatcher);
            if (!StringUtil.isEmpty(mEtPhonenum.getText().toString()) && !AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString())) {
                mGetSms.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division, e.g. 42500 ms shows the again-label followed
            // by "(42)".
            countdownButton.setText(MultiLanguages.handleLanguageText(R.string.tx_request_smscode_again) + "(" + millisUntilFinished / 1000 + ")");
        }
    }


    @OnTextChanged(R.id.new_pw)
    public void checkPw(CharSequence s) {
        // Next is enabled only when the password is non-empty, isPhoneNum returns false for the
        // phone, the password has at least 8 characters and a code is present. For example, a
        // 7-character password keeps it disabled.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString()) && mNewPw.getText().toString().length() >= 8 && mEtSmscode.getText().toString().length() > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_smscode)
    public void checkSMSInputBox(CharSequence s) {
        // Here the phone is checked by length alone (at least 8 characters) rather than by
        // isPhoneNum, and the new password must also have at least 8.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else if (mEtPhonenum.getText().toString().length() >= 8 && mNewPw.getText().toString().length() >= 8) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CountryActivity.REQUEST_CODE changes the country. The nation code and
        // phone filter are updated together.
        if (requestCode == CountryActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            mCountry.setText(MultiLanguages.handleNationCodeLanguageText(data.getStringExtra("countryName")));
            nationCode = data.getStringExtra("code");
            AppUtils.setFilter(mEtPhonenum, nationCode);
        }
    }

    @Override
    public void onBackPressed() {
        OpenKeyBoard.hideSoftInput(this);
        super.onBackPressed();
    }

    @OnClick({R.id.get_sms, R.id.chose_country, R.id.btn_next})
    public void onClick(View view) {
        // Ignores the click when AppUtils.isFastDoubleClick reports a quick repeat.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.get_sms:
                phone = mEtPhonenum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toaster.show(MultiLanguages.handleLanguageText(R.string.tx_input_phonenum));
                    return;
                }
                if (AppUtils.wrongPhoneLength(nationCode, phone)) {
                    return;
                }
                // The progress dialog shown here is dismissed by whichever token or SMS handler
                // ends the request chain.
                showDialog();
                // 获取token
                 fetchToken();

                break;
            case R.id.btn_next:
                phone = mEtPhonenum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toaster.show(MultiLanguages.handleLanguageText(R.string.tx_input_phonenum));
                    return;
                }
                if (TextUtils.isEmpty(mEtSmscode.getText().toString())) {
                    Toaster.show(MultiLanguages.handleLanguageText(R.string.tx_input_verificationcode));
                    return;
                }
                // Only PatternUtil.pwdIsPass blocks submission. The 8-character checks in the
                // watchers only govern the button state.
                if (!PatternUtil.pwdIsPass(mNewPw.getText().toString())) {
                    Toaster.show(MultiLanguages.handleLanguageText(R.string.pwd_rule));
                    return;
                }
                OpenKeyBoard.hideSoftInput(this);
                showDialog();
                submitNewPassword();
                break;
            case R.id.chose_country:
                OpenKeyBoard.hideSoftInput(this);
                CountryActivity.start(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The token stored by onTokenResponse lasts only as long as this screen.
        MMKVUtil.removeString("woao_token");
        if (timeCounter != null) {
            timeCounter.cancel();
        }
    }

    private void onTitleBackClick(View v) {
        onBackPressed();
    }

    public static void start(Context context,int path){
        Intent intent=new Intent(context,RetrievePwActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    /**
     * Lets a PATH_CHANGE caller receive RESULT_OK from onFindPwdResponse.
     */
    public static  void  startForResult(Activity activity,int path,int requestCode){
        Intent intent=new Intent(activity,RetrievePwActivity.class);
        intent.putExtra("path",path);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Code 200 starts the countdown, 657 hides the keyboard and opens the image check, and any
     * other code shows the server message. The dialog is dismissed in every case; the image check
     * shows it again for its own request.
     */
    private void onSmsCodeResponse(RestCodeResponse response) {
        verifyArgs = null;
        if (response.getCode() == 200) {
            startSmsCountdown();
        }else if(response.getCode() == 657){
            OpenKeyBoard.hideSoftInput(RetrievePwActivity.this);
            showImageVerifyPop();
        }else {
            Toaster.show(response.getMessage());
        }
        dismissDialog();
    }

    /**
     * With the network up, the failure is reported as a failed send; without it, as a network
     * error.
     */
    private void onSmsCodeError(Throwable throwable) {
        verifyArgs = null;
        dismissDialog();
        if (NetWorkAvaliable.isNetworkAvailable(this)){
            Toaster.show("验证码发送失败，请稍后重试");
        }else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Relies on phone and nationCode set by the click handler. verifyArgs is present only after an
     * image check, so the first attempt goes out without it.
     */
    private void sendSmsCode() {

        GetSmsCodeParam getSmsCodeParam = new GetSmsCodeParam();
        getSmsCodeParam.setPhone(phone);
        getSmsCodeParam.setNationCode(nationCode);
        getSmsCodeParam.setSmsType("1003");
        if (verifyArgs != null) {
            getSmsCodeParam.setTencentVerifyDto(verifyArgs);
        }
        String params = GsonUtil.toJson(getSmsCodeParam);
        // The authorization header is built from the same JSON string that is sent as the body.
        AccountService.getInstance().getSmsCode(AppUtils.getAuthorizationHeader(this, params), params)
                .subscribe(success -> {
                    onSmsCodeResponse(success);
                }, e -> {
                    onSmsCodeError(e);
                });
    }

    /**
     * The popup ignores back presses and outside touches, so only a finished check closes it. On
     * success it stores the arguments and repeats the SMS request without fetching a new token.
     */
    private void showImageVerifyPop() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ImageVerifyCodePop(RetrievePwActivity.this, getLanguageCode()) {
                    @Override
                    public void imageVerifySuccess(VerifyCodeBrowserJSInterface.VerifyCodeParams codeParams) {
                        verifyArgs = codeParams.getArguments();
                        showDialog();
                        sendSmsCode();
                    }
                }).show();
    }

    /**
     * PATH_CHANGE passes true to the token request, while PATH_FORGOT and the default 0 pass
     * false.
     */
    private void fetchToken() {
        AccountService.getInstance()
                .getNewTokenOrExchangeToken(path == PATH_CHANGE)
                .subscribe(success -> {
                    onTokenResponse(success);
                }, e -> {
                    onTokenError(e);
                });
    }

    private void onTokenResponse(RestCodeResponse response) {
        if (response.getCode() == 200) {
            // Saved under the key that onDestroy removes.
            MMKVUtil.put("woao_token", String.valueOf(response.getData()));

             // The SMS request follows 200 ms after the token is stored, posted through a Handler.
             new Handler().postDelayed(() ->{
                   sendSmsCode();
            }, 200);
        } else {
             Toaster.show(response.getMessage());
             dismissDialog();
         }
    }

    /**
     * Only the dialog is dismissed; no message is shown for a failed token request.
     */
    private void onTokenError(Throwable throwable) {
        dismissDialog();
    }

    private void submitNewPassword() {
        // Code and password are read from the fields at submit time, while phone is the copy taken
        // in onClick.
        FindPwdParam findPwdParam = new FindPwdParam(phone, nationCode, mEtSmscode.getText().toString(), mNewPw.getText().toString());
        AccountService.getInstance()
                .findPwd(GsonUtil.toJson(findPwdParam))
                .subscribe(success -> {
                    onFindPwdResponse(success);
                }, e -> {
                    onFindPwdError(e);
                });
    }

    private void onFindPwdResponse(RestCodeResponse response) {
        // On 200 with PATH_CHANGE, the stored code of the logged-in user is regenerated from phone
        // and new password only when that user's phone equals the submitted one, and RESULT_OK is
        // returned with the launch intent. Any other path shows a re-login message. Both branches
        // then finish the screen.
        if (response.getCode() == 200) {
            if (path == PATH_CHANGE){
                Toaster.show("密码修改成功");
                Account account = AccountBiz.queryCurrentUser();
                if (account != null && account.getPhone().equals(phone)){
                    AccountBiz.updateCurrentCode(EncryptUtil.generateCode(phone, mNewPw.getText().toString()));
                }
                setResult(RESULT_OK, getIntent());
            }else {
                Toaster.show("密码修改成功，请重新登录");
            }
            finish();
        } else {
            Toaster.show(response.getMessage());
        }

        dismissDialog();
    }

    private void onFindPwdError(Throwable throwable) {
        dismissDialog();
        if (NetWorkAvaliable.isNetworkAvailable(this)){
            Toaster.show(R.string.data_error_try);
        }else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Returns Constants.VER_CODE_URL with a language suffix, which ImageVerifyCodePop receives.
     * "zh" gives zh-cn, "hk" or "tw" give zh-hk, and anything else gives en; e.g. "tw" yields
     * VER_CODE_URL + "zh-hk".
     */
    private String getLanguageCode() {
        String language = MultiLanguages.getAppLanguageStr(this);
        String languageCode;
        if (TextUtils.equals(language, "zh")) {
            languageCode = "zh-cn";
        } else if (TextUtils.equals(language, "hk") || TextUtils.equals(language, "tw")) {
            languageCode = "zh-hk";
        } else {
            languageCode = "en";
        }
        return Constants.VER_CODE_URL + languageCode;
    }

}
