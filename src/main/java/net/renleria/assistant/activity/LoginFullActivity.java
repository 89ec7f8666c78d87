/*
 * Runs the full login screen: phone-and-password login, one-tap login with the device's own number
 * through JVerificationManager, and WeChat or QQ sign-in. On start a polling runnable asks for a
 * verification token up to three times, and the success callbacks chain token, pre-login and
 * readiness steps until the one-tap link is enabled. One-tap login fetches a fresh server token,
 * stores it under "woao_token", then logs in with the carrier token; code 620 opens registration
 * and 200 saves the account, settles its nickname and opens ChooseCompActivity. Each of the four
 * login buttons runs only when the privacy checkbox is ticked, or else after the agree button of a
 * privacy popup.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;

import net.renleria.account.aty.RetrievePwActivity;
import net.renleria.account.biz.JVerInterface;
import net.renleria.account.biz.JVerificationManager;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.db.Account;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.mvp.login.LoginControl;
import net.renleria.mvp.login.PhoneLogin;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.StatusBarUtil;
import net.renleria.view.LoginPrivacyPop;

/**
 * Also serves as the JVerInterface callback target, so every JVerificationManager request made
 * here reports back through success and failed, tagged with one of the three *_TYPE request codes.
 */
public class LoginFullActivity extends BaseActivity implements JVerInterface {

    @BindView(R.id.iv_psd_visible)
    public ImageView ivPsdVisible;
    @BindView(R.id.et_login_Phone)
    public EditText mEditPhone;
    @BindView(R.id.et_login_psd)
    public EditText mEditPsd;
    @BindView(R.id.btn_login)
    public Button mLogin;
    @BindView(R.id.mTvAreaCode)
    public TextView mTvAreaCode;
    @BindView(R.id.view_bg)
    public View mViewBg;
    @BindView(R.id.tv_getCurrentPhone)
    public TextView mTvGetCurrentPhone;
    @BindView(R.id.country)
    public TextView mCountry;
    @BindView(R.id.rel_psd_visible)
    public RelativeLayout relPsdVisible;
    @BindView(R.id.rel_phone_visible)
    public RelativeLayout relPhoneVisible;
    @BindView(R.id.mRelSetting)
    public RelativeLayout mRelSetting;
    @BindView(R.id.policy_checkBox)
    public CheckBox policyCheckBox;


    /**
     * Null until an onActivityResult with CountryActivity.REQUEST_CODE sets it, so setupInputFields
     * and the first logins see null.
     */
    private String areaCode;//区号

    /**
     * Holds only "hide" or "show"; the password-eye click toggles between them and picks the
     * matching transformation method.
     */
    private String passwordVisibilityState = "hide";//密码可视状态  hide不可视，show可视

    /**
     * Request code for the first token call; its success triggers the pre-login request below.
     */
    private static final int PRE_LOGIN_TYPE = 1;
    /**
     * Request code for the pre-login call; its success is what enables the one-tap login link.
     */
    private static final int PHONE_READY_TYPE = 2;
    /**
     * Request code for loginAuth, whose success carries the carrier token used for the server
     * login.
     */
    private static final int TOKEN_LOGIN_TYPE = 3;

    /**
     * Timeout passed to both getToken and preLogin.
     */
    private static final int TOKEN_TIMEOUT_MS = 5000;

    /**
     * Counts token requests made by pollRunnable and is never reset, so the poll issues at most
     * three requests over the screen's life.
     */
    private int retryCount = 0;


    private LoginControl loginControl;
    private Handler handler;
    public static final int DEFAULT_LOGIN_MODE = 2;

    public static void startLoginFullActivity(Context context) {
        Intent intent = new Intent(context, LoginFullActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {

        return R.layout.renleria_activity_full_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);
        loginControl = new LoginControl();
        handler = new Handler();

        handler.post(pollRunnable);
        setupInputFields();
    }

    /**
     * Runs at once from initData, then every 700 ms while pre-login is not ready: requests at 0,
     * 700 and 1400 ms, and the run at 2100 ms sees retryCount 3 and stops. A repost from failed
     * after that point likewise stops without a new request.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (preLoginReady) {
                handler.removeCallbacks(this);
            } else {
                if (retryCount == 3) {
                    handler.removeCallbacks(this);
                } else {
                    requestJVerToken();
                    handler.postDelayed(this, 700);
                    retryCount++;
                }
            }
        }
    };


    /**
     * Starts with the password masked and emoji filtered out, hooks both fields to the same
     * watcher so either edit re-evaluates the login button, and focuses the phone field with the
     * keyboard open.
     */
    private void setupInputFields() {
        mEditPsd.setTransformationMethod(new PasswordTransformationMethod());
        mEditPsd.setFilters(AppUtils.emojiFilters);
        // areaCode is still null here, so the phone filter is built for no chosen area code until
        // a country is picked.
        AppUtils.setFilter(mEditPhone, areaCode);
        mEditPhone.addTextChangedListener(inputWatcher);
        mEditPsd.addTextChangedListener(inputWatcher);
        mEditPhone.setFocusable(true);
        mEditPhone.setFocusableInTouchMode(true);
        mEditPhone.requestFocus();
        OpenKeyBoard.showBoard(LoginFullActivity.this);
    }


    /**
     * Shown when the privacy checkbox is unticked; agreeing runs the same action the clicked
     * button would have run, keyed by "wx", "qq", "fast" or "phone", and any other key does
     * nothing.
     */
    private void showLoginPrivacyDialog(String loginType) {

        new XPopup.Builder(this).isViewMode(true).asCustom(new LoginPrivacyPop(this) {
            @Override
            public void agreeClick() {
                switch (loginType) {
                    case "wx":
                        //微信登录

                        ThirdLoginManager.getInstance().pendingLoginType = 1;
                        ThirdLoginManager.getInstance().registerWx(LoginFullActivity.this);
                        ThirdLoginManager.getInstance().sendAuth();

                        break;
                    case "qq":
                        ThirdLoginManager.getInstance().qqLogin(LoginFullActivity.this);
                        //qq登录
                        break;
                    case "fast":
                        //本机号码一键登录
                        startFastLogin();

                        break;
                    case "phone":
                        //手机号密码登录
                        if (loginControl != null) {
                            String userName = mEditPhone.getText().toString();
                            String pwd = mEditPsd.getText().toString();
                            PhoneLogin upLogin = new PhoneLogin(userName, pwd, areaCode, LoginFullActivity.this);
                            loginControl.startLogin(upLogin);
                            loginControl.phoneLogin();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).show();

    }


    /**
     * Shared by both fields, so s is whichever field changed, while the button check always reads
     * both fields afresh.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!TextUtils.isEmpty(s.toString())) {
                // Typing this exact text into either field opens the API-change dialog and skips
                // the button update for that edit.
                if (TextUtils.equals(s.toString(), "*#9527#*")) {
                    AppUtils.showChangeApiDialog(LoginFullActivity.this);
                    return;
                }
                String userName = mEditPhone.getText().toString();
                String pwd = mEditPsd.getText().toString();

                // Enabled only when AppUtils.isPhoneNum returns false for the area code and phone
                // and the password is 6 to 16 characters; a 5-character password disables it, 6 or
                // 16 enable it, 17 disables it. When the changed field becomes empty this block is
                // skipped, so the button keeps its previous state.
                mLogin.setEnabled(!AppUtils.isPhoneNum(areaCode, userName) && !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 16);

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (mEditPsd != null) {

                if (!TextUtils.isEmpty(mEditPsd.getText().toString())) {
                    relPsdVisible.setVisibility(View.VISIBLE);
                } else {
                    relPsdVisible.setVisibility(View.GONE);
                }
            }
            if (mEditPhone != null) {


                if (!TextUtils.isEmpty(mEditPhone.getText().toString())) {
                    relPhoneVisible.setVisibility(View.VISIBLE);
                } else {
                    relPhoneVisible.setVisibility(View.GONE);
                }
            }

        }
    };


    @Override
    public void success(int what, int result, final String token, String desc) {
        Log.d("zzz", "which=" + what + ", success, operator=" + desc);

        switch (what) {
            case PRE_LOGIN_TYPE:
                // preLoginReady is already set here so the poll stops even before the pre-login
                // answer arrives.
                JVerificationManager.preLogin(PHONE_READY_TYPE, this, TOKEN_TIMEOUT_MS, this);
                preLoginReady = true;
                break;

            case PHONE_READY_TYPE:
                preLoginReady = true;
                mTvGetCurrentPhone.setEnabled(true);
                mTvGetCurrentPhone.setAlpha(1.0f);
                break;

            case TOKEN_LOGIN_TYPE:
                mViewBg.setVisibility(View.GONE);
                // The dimming background is hidden first, so a missing network leaves the screen
                // usable with only a toast and no server call.
                if (!NetWorkAvaliable.isNetworkAvailable(LoginFullActivity.this)) {
                    Toaster.show(R.string.network_error_try);
                    return;
                }
                showDialog();
                refreshTokenThenLogin(token);

                break;
        }
    }

    private boolean preLoginReady;//预登录是否已成功

    /**
     * Dims the screen with mViewBg until success or failed for TOKEN_LOGIN_TYPE hides it again.
     */
    private void startFastLogin() {
        mViewBg.setVisibility(View.VISIBLE);
        JVerificationManager.loginAuth(TOKEN_LOGIN_TYPE, this, LoginFullActivity.this);
    }

    /**
     * 一键登录结果：200 登录成功，620 跳转注册，其他提示错误信息
     *
     * @param result
     */

    private void handleLoginResponse(RestCodeResponse result) {

        switch (result.getCode()) {
            case 620:
                if (result.getData() != null) {
                    Account account = GsonUtil.toDomain(GsonUtil.toJson(result.getData()), Account.class);
                    if (!TextUtils.isEmpty(account.getPhone())) {
                        // The registration screen receives the phone already passed through
                        // encodeUserInfo.
                        RegisterActivity.startRegisterActivity(this, EncryptUtil.encodeUserInfo(account.getPhone() + ""));
                    }
                }
                break;
            case 200:
                if (result.getData() != null) {
                    Account account = GsonUtil.toDomain(GsonUtil.toJson(result.getData()), Account.class);
                    if (!TextUtils.isEmpty(account.getPhone())) {
                        // The phone is stored in decoded form, and the random nickname below is
                        // seeded from that decoded value.
                        account.setPhone(EncryptUtil.encodeUserInfo(account.getPhone() + ""));
                    }

                    account.setIsCurrent(true);
                    // The account is saved as current before the nickname check, so it is stored
                    // even if the nickname update later fails.
                    AccountBiz.insertOrReplace(account);
                    // Replaces the push alias with the new user's id.
                    AppUtils.jiguangDeleteAlias();
                    RenleriaApplication.getInstance().setJUPSHAlias(String.valueOf(account.getUserId()));
                    LoadPortraitManager.getInstance().refreshing = true;

                    // A nickname is kept only if it is non-empty and passes isAllow. Otherwise a
                    // generated one is saved locally, and the screen moves on once the server
                    // accepts it with code 200 or the request fails.
                    if (!TextUtils.isEmpty(account.getUserNickName()) && AppUtils.isAllow(account.getUserNickName())) {
                        clearTokenAndChooseComp();
                    } else {
                        // The seed is the phone value as set just above, or an empty string when
                        // the account has no phone.
                        String head = !TextUtils.isEmpty(account.getPhone()) ? account.getPhone() : "";
                        account.setUserNickName(AppUtils.randomNickName(head));
                        // Saved again so the local record carries the generated nickname before
                        // the server confirms it.
                        AccountBiz.insertOrReplace(account);
                        updateNickName(account.getUserNickName());
                    }
                }
                break;
            default:
                Toaster.show(result.getMessage());
                break;
        }
        dismissDialog();

    }


    /**
     * Removes the stored "woao_token" before leaving for ChooseCompActivity.
     */
    private void clearTokenAndChooseComp() {
        String keyToken = "woao_token";
        MMKVUtil.removeString(keyToken);
        ChooseCompActivity.start(this);
    }


    /**
     * Sent with the sensitive-word check turned off; both a code-200 reply and a request error
     * lead to clearTokenAndChooseComp.
     */
    private void updateNickName(String nickName) {
        UserUpdateParam param = new UserUpdateParam();
        param.setUserNickName(nickName);
        param.setNeedSensitiveCheck(false);
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(param))
                .subscribe(result -> {
                    handleNickNameResponse(result);
                }, throwable -> {
                    throwable.printStackTrace();
                    clearTokenAndChooseComp();
                });
    }

    /**
     * Any code other than 200 leaves the user on this screen with the account already saved
     * locally.
     */
    private void handleNickNameResponse(net.renleria.pojo.RestCodeResponse result) {
        if (result.getCode() == 200) {
            clearTokenAndChooseComp();
        }
    }


    /**
     * With a network, the error itself is shown through ErrorUtil; without one, a generic retry
     * message is shown instead.
     */
    private void handleLoginError(Throwable throwable) {
        dismissDialog();
        if (NetWorkAvaliable.isNetworkAvailable(LoginFullActivity.this)) {
            ErrorUtil.toast(throwable);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onTokenReady(String token) {
        loginWithJVerToken(token);

    }

    private void loginWithJVerToken(String token) {
        AccountService.getInstance().jVerLogin(token).subscribe(res -> {
            handleLoginResponse(res);
        }, err -> {
            handleLoginError(err);
        });

    }

    /**
     * token is the carrier token from loginAuth; it is held until the server token request
     * succeeds and is then used for the login call.
     */
    private void refreshTokenThenLogin(String token) {
        AccountService.getInstance().getNewToken().subscribe(tokenResponse -> {
            handleNewTokenResponse(token, tokenResponse);
        }, this::handleTokenError);

    }

    private void handleNewTokenResponse(String token, RestCodeResponse tokenResponse) {
        if (tokenResponse.getCode() == 200) {
            // The new server token is saved under "woao_token", the key that the back button, a
            // cancelled activity result and clearTokenAndChooseComp remove.
            MMKVUtil.put("woao_token", String.valueOf(tokenResponse.getData()));
            // The login call runs 200 ms after the token is saved, on a new Handler rather than
            // the activity's poll handler.
            new Handler().postDelayed(() -> onTokenReady(token), 200);
        } else {
            Toaster.show(tokenResponse.getMessage());
            dismissDialog();
        }
    }


    private void handleTokenError(Throwable throwable) {
        handleLoginError(throwable);
    }

    /**
     * Requests under PRE_LOGIN_TYPE, so its success is routed to the pre-login step in success.
     */
    private void requestJVerToken() {
        JVerificationManager.getToken(PRE_LOGIN_TYPE, this, TOKEN_TIMEOUT_MS, this);
    }

    @Override
    public void failed(int who, int result, String token, String desc) {
        Log.d("zzz", "which=" + who + ", failed, code=" + result + ", message=" + token + ", operator=" + desc);
        mViewBg.setVisibility(View.GONE);
        // Result 6002 ends here, leaving the one-tap link and polling state as they were.
        if (result == 6002) {
            return;
        }
        // Only pre-login-stage failures disable and fade the one-tap link and schedule another
        // poll; a TOKEN_LOGIN_TYPE failure just ends here.
        if (who == PRE_LOGIN_TYPE || who == PHONE_READY_TYPE) {
            preLoginReady = false;
            mTvGetCurrentPhone.setEnabled(false);
            mTvGetCurrentPhone.setAlpha(0.3f);
            handler.postDelayed(pollRunnable, 700);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        KLog.e("zzz", "LoginSimpleWxActivity onResume");
        // Completes a WeChat login started by this screen: it runs only when pendingLoginType is 1
        // and a WeChat code is stored, then resets both so a later resume does not repeat the
        // request.
        if (ThirdLoginManager.getInstance().pendingLoginType == 1 && !TextUtils.isEmpty(MMKVUtil.getString("weChatCode"))) {
            showLoadDialog("登录中...");
            ThirdLoginManager.getInstance().getWeChatUserInfo(this, MMKVUtil.getString("weChatCode"), 3, this::dismissLoadDialog);
            ThirdLoginManager.getInstance().pendingLoginType = -1;
            MMKVUtil.removeString("weChatCode");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever its request code or result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CountryActivity.REQUEST_CODE:
                    if (null == data) {
                        return;
                    }
                    mCountry.setText(data.getStringExtra("countryName"));
                    // A returned intent without the "code" extra leaves areaCode null, which the
                    // equals check below depends on.
                    areaCode = data.getStringExtra("code");
                    String phone = mEditPhone.getText().toString();
                    mTvAreaCode.setText(areaCode);
                    AppUtils.setFilter(mEditPhone, areaCode);
                    // The one-tap link is shown only for "+86".
                    mTvGetCurrentPhone.setVisibility(areaCode.equals("+86") ? View.VISIBLE : View.GONE);
                    // Setting the saved text back runs it through the new filters and fires the
                    // watcher, so the login button is recomputed for the new area code.
                    mEditPhone.setText(phone);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled result, whatever its request code, removes the stored server token.
            MMKVUtil.removeString("woao_token");
        }
    }


    @OnClick({R.id.tv_getCurrentPhone, R.id.btn_login, R.id.tv_forget_psd, R.id.mRelCheck, R.id.privacy_content, R.id.service_content, R.id.rel_psd_visible, R.id.rel_phone_visible, R.id.mRelSetting, R.id.mRelBack, R.id.chose_country, R.id.mRelWX, R.id.mRelQQ})
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are dropped, so a double tap cannot start two
        // logins.
        if (AppUtils.isFastDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.tv_getCurrentPhone:
                if (!policyCheckBox.isChecked()) {
                    showLoginPrivacyDialog("fast");
                    return;
                }
                startFastLogin();
                break;
            case R.id.tv_forget_psd:
                RetrievePwActivity.start(LoginFullActivity.this, 1);
                break;

            case R.id.mRelSetting:
                OpenKeyBoard.hideSoftInput(this);
                PrivacyConfigActivity.starPrivacyConfigActivity(this);

                break;
            case R.id.mRelBack:
                OpenKeyBoard.hideSoftInput(this);
                // The stored server token is removed before leaving, so an unfinished one-tap
                // login leaves no token behind.
                MMKVUtil.removeString("woao_token");
                finish();
                break;
            case R.id.service_content:
                WebBrowserStaticActivity.startWeb(this, "服务条款", "https://h5.hoops.example/agreement?type=fuwu&source=lanqiu");
                break;

            case R.id.privacy_content:
                WebBrowserStaticActivity.startWeb(this, "隐私条款", "https://h5.hoops.example/agreement?type=yinsi&source=assistant");
                break;
            case R.id.chose_country:
                OpenKeyBoard.hideSoftInput(this);
                CountryActivity.start(this);
                break;

            case R.id.mRelCheck:
                // The row toggles the checkbox, which is the state every login button checks
                // before proceeding.
                policyCheckBox.setChecked(!policyCheckBox.isChecked());
                break;
            case R.id.rel_phone_visible:
                mEditPhone.setText("");
                break;
            case R.id.rel_psd_visible:
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it again.
                if (passwordVisibilityState.equals("hide")) {
                    mEditPsd.setTransformationMethod(new HideReturnsTransformationMethod());
                    ivPsdVisible.setSelected(true);
                    passwordVisibilityState = "show";
                } else {
                    mEditPsd.setTransformationMethod(new PasswordTransformationMethod());
                    ivPsdVisible.setSelected(false);
                    passwordVisibilityState = "hide";
                }

                // Keeps the cursor at the end of the password after the transformation changes, or
                // at 0 when it is empty.
                if (!TextUtils.isEmpty(mEditPsd.getText().toString())) {
                    mEditPsd.setSelection(mEditPsd.getText().toString().length());
                } else {
                    mEditPsd.setSelection(0);
                }

                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
                    Toaster.show(R.string.tx_input_phonenum);
                    return;
                }
                // When wrongPhoneLength returns true the click does nothing, with no message and
                // the keyboard left open.
                if (!AppUtils.wrongPhoneLength(areaCode, mEditPhone.getText().toString())) {
                    OpenKeyBoard.hideSoftInput(this);
                    if (!policyCheckBox.isChecked()) {
                        showLoginPrivacyDialog("phone");
                        return;
                    }
                    if (loginControl != null) {
                        String userName = mEditPhone.getText().toString();
                        String pwd = mEditPsd.getText().toString();
                        PhoneLogin upLogin = new PhoneLogin(userName, pwd, areaCode, LoginFullActivity.this);
                        loginControl.startLogin(upLogin);
                        loginControl.phoneLogin();
                    }
                }

                break;
            case R.id.mRelQQ:
                if (!policyCheckBox.isChecked()) {
                    showLoginPrivacyDialog("qq");
                    return;
                }
                ThirdLoginManager.getInstance().qqLogin(LoginFullActivity.this);
                break;
            case R.id.mRelWX:
                if (!policyCheckBox.isChecked()) {
                    showLoginPrivacyDialog("wx");
                    return;
                }
                // Same sequence as the popup's "wx" branch, with pendingLoginType set first for
                // onResume.
                ThirdLoginManager.getInstance().pendingLoginType = 1;
                ThirdLoginManager.getInstance().registerWx(LoginFullActivity.this);
                ThirdLoginManager.getInstance().sendAuth();
                break;
        }
    }
}
