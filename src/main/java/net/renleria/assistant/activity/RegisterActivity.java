/*
 * Completes sign-up for a phone number passed in the starting Intent by collecting a password, a
 * WeChat binding and policy consent, then registering through AccountService. Tapping the bind
 * button marks a pending login of type 6 and sends the WeChat auth request. On a later onResume,
 * fetchWeChatUserInfo exchanges the code stored under weChatCode for the user's profile and keeps
 * it in wechatInfo. submitRegister validates the input and sends the hashed password with that
 * profile. A successful reply stores the account as current, ensures an allowed nickname, then
 * moves on to ChooseCompActivity.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.db.Account;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.mvp.login.BindPhoneRegisterParam;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Util;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.PatternUtil;
import net.renleria.view.ClearEditText;

public class RegisterActivity extends BaseActivity {

    /**
     * Extra key holding the phone number; startRegisterActivity writes the same key through its
     * literal value.
     */
    private static final String EXTRA_REGISTER_PHONE = "register_phone";

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.register_tv_phone)
    public TextView registerTvPhone;
    @BindView(R.id.register_et_pwd)
    public ClearEditText registerEtPwd;
    @BindView(R.id.register_tv_register)
    public TextView registerTvRegister;
    @BindView(R.id.register_tv_bindWeChat)
    public TextView registerTvBindWeChat;
    @BindView(R.id.mRelCheck)
    public RelativeLayout mRelCheck;
    @BindView(R.id.policy_checkBox)
    public CheckBox policyCheckBox;
    @BindView(R.id.policy_ll_confirm)
    public LinearLayout policyLlConfirm;

    private String phone;
    /**
     * Profile fields from the WeChat user-info reply, as a string map; submitRegister refuses to
     * send until it is non-empty.
     */
    private Map<String, String> wechatInfo;
    /**
     * Compared in onActivityResult; an OK result under this code goes on to the company chooser.
     */
    private static final int REQUEST_CODE_CHOOSE_COMP = 999;

    private void fetchWeChatUserInfo() {
        // Runs only when the bind button set pendingLoginType to 6 and a code is stored. Both are
        // cleared right after the request is sent, so later resumes do not repeat it.
        if (ThirdLoginManager.getInstance().pendingLoginType == 6 && !TextUtils.isEmpty(MMKVUtil.getString("weChatCode"))) {
            showLoadDialog();
            AccountService.getInstance().getWeChatUserInfo(MMKVUtil.getString("weChatCode"), 3)
                    .subscribe(this::onWeChatUserInfoResponse, this::onWeChatUserInfoError);
            ThirdLoginManager.getInstance().pendingLoginType = -1;
            MMKVUtil.removeString("weChatCode");
        }
    }

    private void onWeChatUserInfoResponse(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            // The data is round-tripped through JSON into a map so its fields can be read by key;
            // a null map counts as a failed binding.
            Map userInfoMap = GsonUtil.toMap(GsonUtil.toJson(restCodeResponse.getData()));
            if (userInfoMap != null) {
                wechatInfo = userInfoMap;
                KLog.e("zzz", "wxMap=" + userInfoMap.toString());
                // Once bound, the button is disabled and shows the nickname, so the binding cannot
                // be started again from this screen.
                registerTvBindWeChat.setEnabled(false);
                registerTvBindWeChat.setText((CharSequence) userInfoMap.get("nickName"));
                registerTvBindWeChat.setTextColor(AppUtils.getColor(R.color.color_CCCCCC));
                registerTvBindWeChat.setBackground(AppUtils.getDrawable(R.drawable.shape_tv_wx_nick_name_bg));
                Toaster.show(R.string.bind_success);
            } else {
                Toaster.show(R.string.bind_failed);
            }
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
        // The loading dialog is dismissed on every path, after the toast.
        RegisterActivity.this.dismissLoadDialog();
    }

    private void onWeChatUserInfoError(Throwable throwable) {
        RegisterActivity.this.dismissLoadDialog();
        Toaster.show(R.string.hint_get_user_info_failed);
        KLog.e("zzz", "getWeChatUserInfo, throwable=" + throwable.getMessage());
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBindPhoneRegisterResponse(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            // The reply is converted to an Account, and a non-empty phone is encoded with
            // EncryptUtil before the account is saved as current.
            Account account = GsonUtil.toDomain(GsonUtil.toJson(restCodeResponse.getData()), Account.class);
            if (!TextUtils.isEmpty(account.getPhone())) {
                account.setPhone(EncryptUtil.encodeUserInfo(account.getPhone()));
            }
            account.setIsCurrent(Boolean.TRUE);
            AccountBiz.insertOrReplace(account);
            // The previous alias is deleted and a new one is set from the user id.
            AppUtils.jiguangDeleteAlias();
            RenleriaApplication.getInstance().setJUPSHAlias(String.valueOf(account.getUserId()));
            LoadPortraitManager.getInstance().refreshing = true;
            // A non-empty nickname that passes AppUtils.isAllow goes straight to the chooser.
            // Otherwise a random nickname built from the phone, or from an empty string, is saved
            // locally and sent to the server, and navigation waits for that update.
            if (!TextUtils.isEmpty(account.getUserNickName()) && AppUtils.isAllow(account.getUserNickName())) {
                navigateToChooseComp();
            } else {
                String nick_name = AppUtils.randomNickName(!TextUtils.isEmpty(account.getPhone()) ? account.getPhone() : "");
                account.setUserNickName(nick_name);
                AccountBiz.insertOrReplace(account);
                this.updateNickName(account.getUserNickName());
            }
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
        dismissLoadDialog();
    }

    private void onBindPhoneRegisterError(Throwable throwable) {
        dismissLoadDialog();
        // With a network connection the error is shown through ErrorUtil; without one, a generic
        // network message is shown.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            ErrorUtil.toast(throwable);
        } else {
            Toaster.show(R.string.network_error_try);
        }
        KLog.e("zzz", "bindPhoneAndRegister, throwable: " + throwable.getMessage());
    }

    /**
     * Takes the pojo RestCodeResponse type, unlike the other handlers; only a 200 code continues
     * to the chooser.
     */
    private void onUpdateUserInfoResponse(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            navigateToChooseComp();
        }
    }

    public static Intent newIntent(Context context, String phone) {
        return new Intent(context, RegisterActivity.class)
                .putExtra(EXTRA_REGISTER_PHONE, phone);
    }

    /**
     * Returns true when the policy box is unchecked, after showing a hint and shaking the consent
     * row; callers stop on true.
     */
    private boolean checkPolicyAccepted() {
        //在进行下一步操作之前必须同意用户协议和隐私政策
        if (!policyCheckBox.isChecked()) {
            Toaster.show(R.string.hint_check_after_login);
            Animation shakeAnimation = AnimatorUtil.getShakeAnimation(this);
            policyLlConfirm.startAnimation(shakeAnimation);
            return true;
        }
        return false;
    }
    /**
     * Checks run in order, and the first failure shows its toast and returns: missing phone, empty
     * password, a password failing PatternUtil.pwdIsPass, then no WeChat profile. The password is
     * trimmed before these checks.
     */
    private void submitRegister() {
        if (TextUtils.isEmpty(phone)) {
            Toaster.show(R.string.hint_phone_is_null_back_try);
            return;
        }
        String pwd = registerEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toaster.show(R.string.toast_input_pwd);
            return;
        }
        if (!PatternUtil.pwdIsPass(pwd)) {
            Toaster.show(R.string.pwd_rule);
            return;
        }
        if (CollectionUtil.isEmpty(wechatInfo)) {
            Toaster.show(R.string.hint_bind_wx_is_success);
            return;
        }
        showLoadDialog();
        BindPhoneRegisterParam param = new BindPhoneRegisterParam();
        // Only the MD5 hash of the trimmed password is sent.
        param.setPassword(new MD5Util().getMD5ofStr(pwd));
        param.setPhone(phone);
        param.setBindPhoneType(2);
        param.setPlatformType(1);
        param.setOpenId(wechatInfo.get("openId"));
        param.setUnionId(wechatInfo.get("unionId"));
        param.setNickName(wechatInfo.get("nickName"));
        // The sex value maps to men for 1 or 1.0 and to wo otherwise; the 1.0 form covers the
        // value arriving as a decimal.
        param.setSex(!wechatInfo.get("sex").equals("1") && !wechatInfo.get("sex").equals("1.0") ? "wo" : "men");
        param.setHeadImgUrl(wechatInfo.get("headImgUrl"));
        // A missing city, province or country is sent as an empty string.
        param.setCity(wechatInfo.get("city") != null ? wechatInfo.get("city") : "");
        param.setProvince(wechatInfo.get("province") != null ? wechatInfo.get("province") : "");
        param.setCountry(wechatInfo.get("country") != null ? wechatInfo.get("country") : "");
        AccountService.getInstance().bindPhoneAndRegister(GsonUtil.toJson(param)).subscribe(this::onBindPhoneRegisterResponse, this::onBindPhoneRegisterError);
    }

    private void navigateToChooseComp() {
        // The woao_token key is removed from MMKV before the chooser starts.
        MMKVUtil.removeString("woao_token");
        ChooseCompActivity.start(this);
    }

    private void updateNickName(String nickName) {
        UserUpdateParam param = new UserUpdateParam();
        param.setUserNickName(nickName);
        param.setNeedSensitiveCheck(false);
        // Navigation waits for the reply: on a 200 code it goes through onUpdateUserInfoResponse,
        // and on any error it goes ahead after printing the stack trace.
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(param)).subscribe(this::onUpdateUserInfoResponse, throwable -> {
            throwable.printStackTrace();
            navigateToChooseComp();
        });
    }

    /**
     * Starts with the same extra key that newIntent uses, written through its literal value.
     */
    public static void startRegisterActivity(Context context, String phone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("register_phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        commonTitleView.setCenterTitle(MultiLanguages.handleLanguageText(R.string.title_register));
        commonTitleView.setLeftImageViewClickListener(this::onBackClick);

        // The phone is shown masked through AppUtils.phoneReplace but kept unmasked for
        // submitRegister.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(EXTRA_REGISTER_PHONE);
            registerTvPhone.setText(AppUtils.phoneReplace(phone));
        }

        registerEtPwd.setHint(MultiLanguages.handleLanguageText(R.string.pwd_rule));
        // The password field uses a serif typeface, hides its text and rejects emoji through the
        // shared filters.
        registerEtPwd.setTypeface(Typeface.SERIF);
        registerEtPwd.setTransformationMethod(new PasswordTransformationMethod());
        registerEtPwd.setIsPassword();
        registerEtPwd.setFilters(AppUtils.emojiFilters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for the chooser request goes on to the chooser. A cancelled result with any
        // request code removes the token and calls AppManager.finishAllActivity.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_COMP) {
            navigateToChooseComp();
        } else if (resultCode == RESULT_CANCELED) {
            MMKVUtil.removeString("woao_token");
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a stored code is picked up whenever the screen returns to the
        // foreground.
        fetchWeChatUserInfo();
    }

    @OnTextChanged(value = R.id.register_et_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence pwd) {
        String pwdStr = registerEtPwd.getText().toString();
        // The register button is enabled only for 8 to 32 characters: 7 disables it, 8 and 32
        // enable it, 33 disables it. This counts the untrimmed text, while submitRegister trims
        // it.
        if (TextUtils.isEmpty(pwdStr) || pwdStr.length() < 8 || pwdStr.length() > 32) {
            registerTvRegister.setEnabled(false);
        } else {
            registerTvRegister.setEnabled(true);
        }
    }

    @OnClick({R.id.register_tv_register, R.id.register_tv_bindWeChat,
            R.id.service_content, R.id.privacy_content,R.id.mRelCheck})
    public void onViewClicked(View view) {
        // Rapid repeat taps on any of these views are ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.register_tv_register:
                OpenKeyBoard.hideSoftInput(RegisterActivity.this);
                // Consent is checked before any of the input checks in submitRegister.
                if(checkPolicyAccepted()){
                    return;
                }
                submitRegister();
                break;
            case R.id.register_tv_bindWeChat:
                // Type 6 is the value fetchWeChatUserInfo looks for on the next resume.
                ThirdLoginManager.getInstance().pendingLoginType = 6;
                ThirdLoginManager.getInstance().registerWx(RegisterActivity.this);
                ThirdLoginManager.getInstance().sendAuth();
                break;
            case R.id.service_content:
                WebBrowserStaticActivity.startWeb(RegisterActivity.this, "服务条款", "https://agreement-h5.example/agreement?type=fuwu&source=lanqiu");
                break;
            case R.id.privacy_content:
                WebBrowserStaticActivity.startWeb(RegisterActivity.this, "隐私条款", "https://agreement-h5.example/agreement?type=yinsi&source=assistant");
                break;
            case R.id.mRelCheck:
                // Tapping anywhere on the row toggles the checkbox, not only the box itself.
                policyCheckBox.setChecked(!policyCheckBox.isChecked());
                break;
        }
    }
}
