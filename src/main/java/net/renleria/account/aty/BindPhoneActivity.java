/*
 * Lets a user attach a phone number and a password to an account, either by typing a number and an
 * SMS code or by fetching the device's own number through JVerificationManager. On start, a
 * runnable requests a token several times. The success() and failed() callbacks are tagged
 * PRE_LOGIN, LOGIN_AUTH or GET_TOKEN, and they carry that chain on until the local number is
 * fetched from the server. The next button validates the input, then sends a plain bind request if
 * the hasThirdInfoNoPhone extra is set, or otherwise a bind-and-register request carrying any
 * third-party profile data. A successful response is stored as the current Account, a nickname is
 * generated and uploaded if the returned one is unusable, and the user is sent to
 * ChooseCompActivity. The hasBoundPhone flag is the shared state that switches validation, request
 * payloads and layout between local-number mode and SMS mode.
 */
package net.renleria.account.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.renleria.account.biz.JVerInterface;
import net.renleria.account.biz.JVerificationManager;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.VerifyCodeBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.db.Account;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.live.biz.MatchBiz;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.UmengManager;
import net.renleria.model.SerializableMap;
import net.renleria.mvp.login.BindPhoneRegisterParam;
import net.renleria.mvp.login.BindUserPhoneParam;
import net.renleria.mvp.login.GetSmsCodeParam;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Util;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.PatternUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.ClearEditText;
import net.renleria.view.ImageVerifyCodePop;

public class BindPhoneActivity extends BaseActivity implements JVerInterface {
    /**
     * Tags passed as the first argument to JVerificationManager calls and handed back as which in
     * success() and failed(), so each callback knows which step of the chain finished.
     */
    private static final int PRE_LOGIN = 1;
    private static final int LOGIN_AUTH = 2;
    private static final int GET_TOKEN = 4;

    /**
     * Timeout passed to both getToken and preLogin.
     */
    private static final int TIMEOUT_MS = 5000;

    @BindView(R.id.bind_ll_sms)
    public LinearLayout bindLlSms;
    @BindView(R.id.bind_phone_pwd_divider_line)
    public View bindPhonePwdDividerLine;
    @BindView(R.id.bind_tv_getPhoneType)
    public TextView bindTvGetPhoneType;
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.chose_country)
    public LinearLayout mChoseCountry;
    @BindView(R.id.country)
    public TextView mCountry;
    @BindView(R.id.et_phonenum)
    public ClearEditText mEtPhonenum;
    @BindView(R.id.et_smscode)
    public ClearEditText mEtSmscode;
    @BindView(R.id.get_sms)
    public TextView mGetSms;
    @BindView(R.id.new_pw)
    public ClearEditText mNewPw;
    @BindView(R.id.password_lay)
    public LinearLayout mPasswordLay;
    @BindView(R.id.tv_phoneNum)
    public TextView mTvPhoneNum;
    @BindView(R.id.view_bg)
    public View mViewBg;
    private boolean isLeaguesCreate;// 是否由其他页面请求过来绑定手机
    private boolean isThirdLogin;// 是否第三方登录
    private String loginType;// 第三方登录类型
    private SerializableMap thirdUserInfo;
    private String createItem;// 从哪里进行的绑定
    private String nationCode = "+86";
    private String phoneNum;
    private String newPassword;

    /**
     * Counts token attempts made by countdownRunnable; it is never reset, so the runnable makes at
     * most three requests in the activity's lifetime, even when failed() reposts it.
     */
    private int countdownCount = 0;
    private String leagueId;
    private int maxCount;
    /**
     * True while in local-number mode, which is set only after the server returns the device
     * number; it makes validation check localPhone instead of the typed fields and sends
     * bindPhoneType 2 instead of 1.
     */
    private boolean hasBoundPhone;
    /**
     * Holds the device number already passed through EncryptUtil.encodeUserInfo; it is sent as-is
     * in the bind requests.
     */
    private String localPhone;
    /**
     * Set by a PRE_LOGIN or LOGIN_AUTH success and cleared by their failures; while true,
     * countdownRunnable stops itself instead of requesting another token.
     */
    private boolean jVerAuthPassed;
    private Handler handler;
    private boolean hasThirdInfoNoPhone;
    /**
     * Filled by the image verification popup and attached to exactly one following SMS request;
     * both the response and the error handler clear it, so a new puzzle is needed for the next 657
     * response.
     */
    private VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams verifyCodeParams;
    /**
     * Retry loop: each run requests a token and reposts itself 700 ms later. For example, runs
     * with count 0, 1 and 2 each send a request, and the run that sees count 3 stops without one.
     * A success in between stops it early.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (jVerAuthPassed) {
                handler.removeCallbacks(this);
            } else {
                Log.e("zzz", "count:" + countdownCount);
                if (countdownCount == 3) {
                    handler.removeCallbacks(this);
                } else {
                    requestJVerToken();
                    handler.postDelayed(this, 700); // 700毫秒
                    countdownCount++;
                }
            }
        }

    };

    public static void startBindPhoneActivity(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        handler = new Handler();
        // Starts the token retries as soon as the page initialises, so the local-number button can
        // be enabled before the user reaches it.
        handler.post(countdownRunnable);
        commonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        readIntentExtras();
        AppManager.getAppManager().addActivity(this);
        mNewPw.setIsPassword();
        mNewPw.setFilters(AppUtils.emojiFilters);
        // Applies the input filter for the default "+86" code; onActivityResult applies it again
        // whenever the country changes.
        AppUtils.setFilter(mEtPhonenum, nationCode);
    }

    private void onBackClicked(View view) {
        exitPage();
    }

    /**
     * 获取传递过来的values
     */
    private void readIntentExtras() {
        isLeaguesCreate = getIntent().getBooleanExtra("leaguesCreate", false);
        createItem = getIntent().getStringExtra("createItem");// 传递过来从哪里进行的绑定
        isThirdLogin = getIntent().getBooleanExtra("isThirdLogin", false);// 第三方登录请求过来绑定手机
        hasThirdInfoNoPhone = getIntent().getBooleanExtra("hasThirdInfoNoPhone", false);// 第三方登录，且无phone字段
        loginType = getIntent().getStringExtra("loginType");//第三方登录类型
        thirdUserInfo = (SerializableMap) getIntent().getSerializableExtra("thirdUserInfo");//第三方登录返回的用户信息,用字典取用户的各个参数
        maxCount = getIntent().getIntExtra("maxCount", 1);
        leagueId = getIntent().getStringExtra("leagueId");
    }

    @OnClick({R.id.get_sms, R.id.chose_country, R.id.btn_next, R.id.bind_tv_getPhoneType})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps, so a double tap cannot send two SMS or bind requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.get_sms:
                if (TextUtils.isEmpty(mEtPhonenum.getText().toString())) {
                    Toaster.show(R.string.tx_input_phonenum);
                    return;
                }

                phoneNum = mEtPhonenum.getText().toString();

                // AppUtils.wrongPhoneLength handles any feedback itself; here a true result only
                // stops the request.
                if (AppUtils.wrongPhoneLength(nationCode, phoneNum)) {
                    return;
                }

                // The loading dialog shown here is dismissed by both handleSmsCodeResponse and
                // handleSmsCodeError.
                showDialog();
                requestSmsCode();
                break;
            case R.id.bind_tv_getPhoneType:
                // The same view acts as a toggle. In local-number mode, tapping it restores SMS
                // mode: the sms row is shown again, the phone field is made editable and is
                // cleared. Otherwise the tap starts fetching the local number.
                if (hasBoundPhone) {
                    hasBoundPhone = false;
                    bindTvGetPhoneType.setEnabled(true);
                    bindTvGetPhoneType.setAlpha(1.0f);
                    bindTvGetPhoneType.setText("获取本机号码");
                    bindLlSms.setVisibility(View.VISIBLE);
                    bindPhonePwdDividerLine.setVisibility(View.VISIBLE);
                    mEtPhonenum.setFocusable(true);
                    mEtPhonenum.setFocusableInTouchMode(true);
                    mEtPhonenum.setText("");
                    return;
                }

                requestLoginAuth();

                break;
            case R.id.chose_country:
                OpenKeyBoard.hideSoftInput(BindPhoneActivity.this);
                CountryActivity.start(BindPhoneActivity.this);

                break;
            case R.id.btn_next:
                OpenKeyBoard.hideSoftInput(BindPhoneActivity.this);
                if (!validateInputs()) {
                    return;
                }

                // A third-party login without a phone goes to the plain bind endpoint; every other
                // case uses bind-and-register.
                if (hasThirdInfoNoPhone) {//第三方登录, 且无phone字段
                    submitBindUserPhone();
                    return;
                }

                submitPhoneRegisterBind();

                break;
        }
    }

    /**
     * Returns false after showing the first failing check's toast. In local-number mode only
     * localPhone is checked; in SMS mode the typed phone and the code are checked. The password is
     * checked in both modes.
     */
    private boolean validateInputs() {
        if (hasBoundPhone) {
            if (TextUtils.isEmpty(localPhone)) {
                Toaster.show(R.string.tx_input_phonenum);
                return false;
            }
        } else {
            String phone = mEtPhonenum.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toaster.show(R.string.tx_input_phonenum);
                return false;
            }
            // Input is rejected here when AppUtils.isPhoneNum returns true; the text watchers use
            // the same call with the same polarity to disable the buttons.
            if (AppUtils.isPhoneNum(nationCode, phone)) {
                Toaster.show(R.string.tx_input_stylephone);
                return false;
            }

            String smsCode = mEtSmscode.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                Toaster.show(R.string.tx_input_verificationcode);
                return false;
            }
        }

        String pwd = mNewPw.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toaster.show(R.string.toast_input_pwd);
            return false;
        }
        if (!PatternUtil.pwdIsPass(pwd)) {
            Toaster.show(R.string.hint_wrong_password_format);
            return false;
        }
        return true;
    }

    private void requestSmsCode() {
        GetSmsCodeParam param = new GetSmsCodeParam();
        param.setPhone(phoneNum);
        param.setNationCode(nationCode);
        // The SMS type string depends only on hasThirdInfoNoPhone, the same flag that later picks
        // which bind endpoint receives the code.
        param.setSmsType(hasThirdInfoNoPhone ? "1001" : "1004");
        if (verifyCodeParams != null) {
            param.setTencentVerifyDto(verifyCodeParams);
        }

        String bodyContent = GsonUtil.toJson(param);
        // The Authorization header is computed from the exact JSON body being sent, so the body
        // must not change after this point.
        AccountService.getInstance().getSmsCode(AppUtils.getAuthorizationHeader(this, bodyContent), bodyContent)
                .subscribe(this::handleSmsCodeResponse, this::handleSmsCodeError);
    }

    /**
     * The outcome depends on the code: 200 starts the 60-second resend countdown, 657 opens the
     * image verification popup (whose success calls requestSmsCode again), and anything else shows
     * the server message.
     */
    private void handleSmsCodeResponse(RestCodeResponse response) {
        verifyCodeParams = null;
        if (response.getCode() == 200) {
            startCountdownUi();
        } else if (response.getCode() == 657) {
            OpenKeyBoard.hideSoftInput(this);
            showImageVerifyDialog();
        } else {
            Toaster.show(response.getMessage());
        }

        dismissLoadDialog();

    }

    /**
     * Shows a generic send-failure message if the network is up, and the network-error string
     * otherwise.
     */
    private void handleSmsCodeError(Throwable throwable) {
        verifyCodeParams = null;
        dismissLoadDialog();
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show("验证码发送失败，请稍后重试");
        } else {
            Toaster.show(R.string.network_error_try);
        }

    }

    /**
     * 显示图形验证码弹窗
     */
    private void showImageVerifyDialog() {
        // The popup cannot be dismissed with back or an outside tap, so the user must either solve
        // it or leave it open.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ImageVerifyCodePop(this, getSmsLanguageCode()) {
                    @Override
                    public void imageVerifySuccess(VerifyCodeBrowserJSInterface.VerifyCodeParams codeParams) {
                        // Saves the solved puzzle arguments before requesting again, so
                        // requestSmsCode attaches them to the retry.
                        verifyCodeParams = codeParams.getArguments();
                        BindPhoneActivity.this.showDialog();
                        requestSmsCode();
                    }
                }).show();
    }

    private void goToChooseComp() {

        // Removes the stored "woao_token" value before leaving; onActivityResult clears the same
        // key on a cancelled result.
        MMKVUtil.removeString("woao_token");
        ChooseCompActivity.start(this);
    }

    private void submitPhoneRegisterBind() {
        showLoadDialog();

        BindPhoneRegisterParam param = new BindPhoneRegisterParam();
        // Only the MD5 of the trimmed password is sent; submitBindUserPhone hashes it the same
        // way.
        param.setPassword(new MD5Util().getMD5ofStr(mNewPw.getText().toString().trim()));

        // In local-number mode no nation code or verification code is sent, only the encoded
        // localPhone with type 2.
        if (hasBoundPhone) {
            param.setPhone(localPhone);
            param.setBindPhoneType(2);
        } else {
            param.setPhone(mEtPhonenum.getText().toString().trim());
            param.setNationCode(nationCode);
            param.setVerifyCode(mEtSmscode.getText().toString().trim());
            param.setBindPhoneType(1);
        }


        // Third-party profile fields are added only when a map was passed in the intent; otherwise
        // the request carries only phone and password data.
        if (thirdUserInfo != null && thirdUserInfo.getMap() != null) {
            Map<String, String> m = thirdUserInfo.getMap();
            // Each branch reads its own key names from the map: the "QQ" branch uses
            // openid/name/gender/iconurl and platform type 2, while every other loginType uses
            // openId/unionId/nickName/sex/headImgUrl and platform type 1.
            if (loginType.equals("QQ")) {//QQ

                param.setPlatformType(2);
                param.setOpenId(m.get("openid"));
                param.setNickName(m.get("name"));
                param.setSex(m.get("gender").equals("男") ?
                        "men" : "wo");
                param.setHeadImgUrl(m.get("iconurl"));
            } else {//wechat
                // Here sex counts as "men" only for the values "1" or "1.0"; any other value
                // becomes "wo".
                param.setPlatformType(1);
                param.setOpenId(m.get("openId"));
                param.setUnionId(m.get("unionId"));
                param.setNickName(m.get("nickName"));
                param.setSex(m.get("sex").equals("1") || m.get("sex").equals("1.0") ?
                        "men" : "wo");
                param.setHeadImgUrl(m.get("headImgUrl"));
            }
            // Missing location keys are sent as empty strings rather than omitted.
            param.setCity(m.get("city") != null ? m.get("city") : "");
            param.setProvince(m.get("province") != null ? m.get("province") : "");
            param.setCountry(m.get("country") != null ? m.get("country") : "");
        }

        String bodyContent = GsonUtil.toJson(param);
        AccountService.getInstance().bindPhoneAndRegister(bodyContent)
                .subscribe(this::handleRegisterResponse, this::handleRegisterError);
    }

    private void handleRegisterResponse(RestCodeResponse response) {
        // A 200 response without data is treated like a failure and shows the server message.
        if (response.getCode() == 200 && response.getData() != null) {
            saveBoundAccount(response.getData());
        } else {
            Toaster.show(response.getMessage());
        }

        dismissLoadDialog();
    }

    private void handleRegisterError(Throwable throwable) {
        dismissLoadDialog();
        if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            ErrorUtil.toast(throwable);
        } else {
            Toaster.show(R.string.network_error_try);
        }
        KLog.e("zzz", "bindPhoneAndRegister, throwable: " + throwable.getMessage());
    }

    private void submitBindUserPhone() {
        showLoadDialog();

        BindUserPhoneParam param = new BindUserPhoneParam();
        param.setPassword(new MD5Util().getMD5ofStr(mNewPw.getText().toString().trim()));
        if (hasBoundPhone) {
            param.setPhone(localPhone);
            param.setBindPhoneType(2);
        } else {
            param.setPhone(mEtPhonenum.getText().toString().trim());
            param.setNationCode(nationCode);
            param.setVerifyCode(mEtSmscode.getText().toString().trim());
            param.setBindPhoneType(1);
        }

        AccountService.getInstance().bindUserPhone(GsonUtil.toJson(param))
                .subscribe(this::handleBindResponse, this::handleBindError);
    }

    /**
     * A 200 response with null data shows nothing and leaves the page as it is; only the dialog is
     * dismissed.
     */
    private void handleBindResponse(RestCodeResponse response) {
        switch (response.getCode()) {
            case 200:
                if (response.getData() != null) {
                    saveBoundAccount(response.getData());
                }
                break;
            // Code 602 gets a fixed message asking the user to leave the page and retry, instead
            // of the server message.
            case 602:
                Toaster.show("token无效或已过期，请退出页面重试");
                break;
            default:
                Toaster.show(response.getMessage());
                break;
        }

        dismissLoadDialog();

    }

    private void handleBindError(Throwable throwable) {
        dismissLoadDialog();
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            ErrorUtil.toast(throwable);
        } else {
            Toaster.show(R.string.network_error_try);
        }
        KLog.e("zzz", "bindPhoneAndRegister, throwable: " + throwable.getMessage());
    }

    /**
     * Shared success path of both bind endpoints. It stores the returned user as the current
     * account, points push aliasing at the new user id, and then either navigates right away or
     * first repairs the nickname.
     */
    private void saveBoundAccount(Object data) {
        // Round-trips the untyped data through JSON to map it onto the Account entity.
        Account account = GsonUtil.toDomain(GsonUtil.toJson(data), Account.class);
        if (!TextUtils.isEmpty(account.getPhone())) {
            // The phone is stored encoded, so later readers of account.getPhone() receive the
            // encoded form.
            String enPhone = EncryptUtil.encodeUserInfo(account.getPhone());
            account.setPhone(enPhone);
        }
        account.setIsCurrent(true);
        AccountBiz.insertOrReplace(account);

        // 重新设置极光推送别名为当前用户
        AppUtils.jiguangDeleteAlias();
        // The alias is removed before it is set again, so pushes target the new user id rather
        // than a previous account.
        RenleriaApplication.getInstance().setJUPSHAlias(String.valueOf(account.getUserId()));
        LoadPortraitManager.getInstance().refreshing = true;
        //跳转到选择(创建)组织页

        if (!TextUtils.isEmpty(account.getUserNickName()) && AppUtils.isAllow(account.getUserNickName())) {//昵称不为空且不含敏感词时
            goToChooseComp();
        } else {//随机生成昵称
            // The phone passed to randomNickName is the encoded value set earlier in this method.
            String phone = !TextUtils.isEmpty(account.getPhone()) ? account.getPhone() : "";
            account.setUserNickName(AppUtils.randomNickName(phone));
            AccountBiz.insertOrReplace(account);
            updateNickName(account.getUserNickName());
        }

    }

    private void updateNickName(String nickName) {

        UserUpdateParam param = new UserUpdateParam();
        param.setUserNickName(nickName);
        param.setNeedSensitiveCheck(false);
        // Sensitive-word checking is turned off for the generated name. Both a failed call and a
        // non-200 code still lead to goToChooseComp, so the user is never stuck on this page after
        // a successful bind.
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(param))
                .subscribe(this::handleUpdateNickResponse, throwable -> {
                    throwable.printStackTrace();
                    goToChooseComp();
                });

    }

    private void handleUpdateNickResponse(net.renleria.pojo.RestCodeResponse response) {
        if (response.getCode() != 200) {
            KLog.e("zzz", "updateNickName, code: " + response.getCode());
        }

        goToChooseComp();
    }

    @OnTextChanged(R.id.new_pw)
    public void checkPwInputBox(CharSequence s) {
        // Disables next when the password field is empty; otherwise next is enabled only if the
        // phone passes the isPhoneNum check and the password has at least 8 characters. The SMS
        // field is not checked here.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else {
            newPassword = mNewPw.getText().toString();
            if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString()) && !newPassword.isEmpty() && newPassword.length() >= 8) {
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
        newPassword = mNewPw.getText().toString();
        if (AppUtils.isPhoneNum(nationCode, s.toString())) {
            mGetSms.setEnabled(false);
            mBtnNext.setEnabled(false);
        } else {
            mGetSms.setEnabled(true);
            // This only ever enables next: it needs a non-empty SMS code and a password of at
            // least 8 characters. It never disables next in this branch, so next can stay on from
            // an earlier state.
            if (!AppUtils.isPhoneNum(nationCode, s.toString()) && mEtSmscode.getText().toString().length() > 0 && newPassword.length() >= 8) {
                mBtnNext.setEnabled(true);
            }
        }
    }

    @OnTextChanged(R.id.et_smscode)
    public void checkSMSInputBox(CharSequence s) {
        // Same rule as the password watcher: clearing the code disables next, otherwise next
        // depends on the phone check and a password of at least 8 characters.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else {
            newPassword = mNewPw.getText().toString();
            if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString()) && !newPassword.isEmpty() && newPassword.length() >= 8) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }
        }
    }

    /**
     * Inner class, so it can reach the activity's phone field and nationCode. It relabels the
     * given view once per tick, and on finish it re-enables the send button only if the phone
     * field is non-empty and passes the isPhoneNum check.
     */
    public class TimeCountUtil extends CountDownTimer {
        private TextView button;

        public TimeCountUtil(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            this.button = btn;
        }

        @Override
        public void onFinish() {

            button.setText("重新获取");
            if (!StringUtil.isEmpty(mEtPhonenum.getText().toString())) {
                if (!AppUtils.isPhoneNum(nationCode, mEtPhonenum.getText().toString())) {
                    mGetSms.setEnabled(true);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, for example 59500 ms left shows "重试59s".
            button.setText("重试" + millisUntilFinished / 1000 + "s");

        }
    }

    private void startCountdownUi() {
        mEtSmscode.setFocusable(true);
        mEtSmscode.setFocusableInTouchMode(true);
        mEtSmscode.requestFocus();
        mGetSms.setEnabled(false);
        OpenKeyBoard.showBoard(BindPhoneActivity.this);

        // Runs for 60 s with 1 s ticks; the send button stays disabled until onFinish.
        TimeCountUtil timeCountUtil = new TimeCountUtil(60000, 1000, mGetSms);
        timeCountUtil.start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }


    private void exitPage() {
        // For normal entry, the createItem value picks the exit: most cases finish with or without
        // a slide-down animation, and "changepsd" closes every activity tracked by AppManager.
        if (!isThirdLogin) {
            if (isLeaguesCreate && "league".equals(createItem)) {
                finish();
                this.overridePendingTransition(-1, R.anim.slide_out_to_bottom);
            } else if (isLeaguesCreate && "team".equals(createItem)) {
                finish();
                this.overridePendingTransition(-1, R.anim.slide_out_to_bottom);
            } else if (isLeaguesCreate && "joinleague".equals(createItem)) {
                finish();
            } else if (isLeaguesCreate && "changepsd".equals(createItem)) {// 修改密码
                AppManager.getAppManager().finishAllActivity();
            }else if (isLeaguesCreate && "accountset".equals(createItem)){ //账号与安全的绑定手机条目过来的
                this.finish();
            } else if ("userBottom".equals(createItem)) {
                finish();
                this.overridePendingTransition(-1, R.anim.slide_out_to_bottom);
            } else {
                finish();
            }
        } else {// 第三方登录
            // Leaving a third-party login without binding logs an analytics event, unmarks the
            // current account in the database and clears saved user info, so no half-created
            // session remains.
            UmengManager.getInstance().onEvent(BindPhoneActivity.this, "A0108");
            Account currentUser = AccountBiz.queryCurrentUser();
            if (null != currentUser) {
                currentUser.setIsCurrent(false);
                MatchBiz.accountDao.update(currentUser);
            }
            SharedPreferencesUtil.clearUserInfo(RenleriaApplication.context());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a country pick is handled on OK; it updates the label, nationCode and input filter
        // together so later validation uses the new code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CountryActivity.REQUEST_CODE:
                    mCountry.setText(data.getStringExtra("countryName"));
                    nationCode = data.getStringExtra("code");
                    AppUtils.setFilter(mEtPhonenum, nationCode);
                    // The local-number option is offered only while the nation code is "+86".
                    bindTvGetPhoneType.setVisibility(nationCode.equals("+86") ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }else if (resultCode == Activity.RESULT_CANCELED && requestCode != CountryActivity.REQUEST_CODE){
            MMKVUtil.removeString("woao_token");
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定手机bind");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定手机bind");
        MobclickAgent.onResume(this);
    }

    @Override
    public void success(int which, int code, String content, String operator) {
        String message = "which=" + which + ", success, operator=" + operator;
        Log.d("zzz", message);
        // Chain: a PRE_LOGIN success triggers preLogin tagged LOGIN_AUTH, a LOGIN_AUTH success
        // enables the local-number button, and a GET_TOKEN success receives the token in content
        // and asks the server for the number.
        switch (which) {
            case PRE_LOGIN:
                // jVerAuthPassed is set right after preLogin is requested, which stops the retry
                // runnable even before the LOGIN_AUTH result arrives.
                JVerificationManager.preLogin(LOGIN_AUTH, BindPhoneActivity.this, TIMEOUT_MS, BindPhoneActivity.this);
                jVerAuthPassed = true;
                break;
            case LOGIN_AUTH:
                jVerAuthPassed = true;
                bindTvGetPhoneType.setEnabled(true);
                bindTvGetPhoneType.setAlpha(1.0f);
                break;
            case GET_TOKEN:
                fetchMyselfPhone(content);
                break;
        }
    }

    /**
     * The dialog over mViewBg is dismissed by failed(), handleLocalPhoneResponse or
     * handleLocalPhoneError.
     */
    private void requestLoginAuth() {
        showDialog(mViewBg);
        JVerificationManager.loginAuth(GET_TOKEN, BindPhoneActivity.this, BindPhoneActivity.this);
    }

    @Override
    public void failed(int which, int code, String content, String operator) {
        Log.d("zzz", "which=" + which + ", failed, code=" + code + ", message=" + content + ", operator=" + operator);
        dismissDialog(mViewBg);

        // Code 6002 returns right after the dialog closes, so the button state is kept and no
        // retry is scheduled.
        if (code == 6002) {//取消授权
            return;
        }

        // A GET_TOKEN failure only closes the dialog. Failures of the earlier steps grey out the
        // button and reschedule the retry runnable, which makes a request only while
        // countdownCount is below 3.
        if (which == PRE_LOGIN || which == LOGIN_AUTH) {
            jVerAuthPassed = false;
            bindTvGetPhoneType.setEnabled(false);
            bindTvGetPhoneType.setAlpha(0.3f);

            handler.postDelayed(countdownRunnable, 700); // 700毫秒
        }
    }

    private void fetchMyselfPhone(String loginToken) {
        AccountService.getInstance().getMyselfPhone(loginToken).subscribe(this::handleLocalPhoneResponse, this::handleLocalPhoneError);
    }

    private void handleLocalPhoneResponse(RestCodeResponse response) {
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                // The returned number is encoded before it is stored; the field then shows a
                // masked form built by AppUtils.phoneReplace from that stored value.
                String phoneNum = String.valueOf(response.getData());
                localPhone = EncryptUtil.encodeUserInfo(phoneNum);
                bindTvGetPhoneType.setText("使用其他号码");
                bindLlSms.setVisibility(View.GONE);
                bindPhonePwdDividerLine.setVisibility(View.GONE);
                hasBoundPhone = true;
                // The phone field is made non-focusable so the fetched number cannot be edited;
                // the toggle in onViewClicked restores focus.
                mEtPhonenum.setFocusable(false);
                mEtPhonenum.setFocusableInTouchMode(false);

                mEtPhonenum.setText(AppUtils.phoneReplace(localPhone));
            } else {
                Toaster.show("本机号码获取失败，请尝试使用其他方式");
            }
        } else {
            Toaster.show(response.getMessage());
        }
        dismissDialog(mViewBg);
    }

    private void handleLocalPhoneError(Throwable throwable) {
        dismissDialog(mViewBg);
        KLog.e("zzz", "throwable:" + throwable.getMessage());
    }

    private void requestJVerToken() {
        // Tagged PRE_LOGIN, so a successful token moves the chain on through success().
        JVerificationManager.getToken(PRE_LOGIN, BindPhoneActivity.this, TIMEOUT_MS, BindPhoneActivity.this);
    }

    /**
     * 根据当前语言拼接图形验证码页面地址
     * 中文:zh-cn  ,  香港/台湾：zh-hk   其他:en
     *
     * @return 图形验证码页面地址
     */
    private String getSmsLanguageCode() {
        String lan = MultiLanguages.getAppLanguageStr(BindPhoneActivity.this);
        String languageCode;
        // The language string decides the URL suffix, for example "tw" gives "zh-hk" and any
        // unlisted value gives "en". The result is the full Constants.VER_CODE_URL with that
        // suffix, not just the code.
        if (TextUtils.equals(lan, "zh")) {
            languageCode = "zh-cn";
        } else if (TextUtils.equals(lan, "hk") || TextUtils.equals(lan, "tw")) {
            languageCode = "zh-hk";
        } else {
            languageCode = "en";
        }
        return Constants.VER_CODE_URL + languageCode;
    }


}
