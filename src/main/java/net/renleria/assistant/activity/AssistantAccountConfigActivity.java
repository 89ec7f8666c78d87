/*
 * Account settings screen that shows the bound phone, the WeChat binding, the real-name
 * verification state and the pay-password entry, and routes each row to the page that changes it.
 * initData loads the social account once. onResume rereads the phone, fetches three status results
 * together with Observable.zip, and completes a pending WeChat authorization. onClick reads the
 * stored status fields to choose a destination, so clicks before the first zip result see zero and
 * false. WeChat binding runs from startWeChatBind through onResume and fetchWeChatUserInfo to
 * handleWeChatUserInfo, ending in reloadAccountInfo.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.account.aty.ChangeOldPsd;
import net.renleria.account.aty.ChangePhoneActivity;
import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.UmengManager;
import net.renleria.model.UserBaseInfo;
import net.renleria.model.WeiXinUserInfo;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.SocialUserInfo;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.PasswordStatusResponse;
import net.renleria.util.AppManager;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.popup.CommonCenterPop;

import org.javatuples.Triplet;

import rx.Observable;

public class AssistantAccountConfigActivity extends BaseActivity {

    /**
     * Request code shared by the bind-phone and change-phone pages; onActivityResult reads the new
     * number from either one.
     */
    private static final int REQUEST_PHONE_BIND = 1000;

    /**
     * These dimension fields hold pixel sizes, which is why setBindText applies them with
     * COMPLEX_UNIT_PX.
     */
    @BindDimen(R.dimen.sp_14)
    public int mBindTextSize;
    @BindDimen(R.dimen.sp_15)
    public int mUnBindTextSize;
    @BindColor(R.color.renleria_common_color_grey)
    public int mBindTextColor;
    @BindColor(R.color.renleria_common_color_orange)
    public int mUnBindTextColor;
    @BindString(R.string.renleria_common_bind_text)
    public String mBindTextStr;

    @BindView(R.id.renleria_account_config_title_view)
    public CommonTitleView mCofigTitleView;

    /**
     * Cached current phone, where empty means no phone is bound. It is reassigned in onResume,
     * onActivityResult and refreshBindViews, each time through updatePhone.
     */
    private String phoneNum;
    @BindView(R.id.phone_num_value)
    public TextView phoneNumValue;
    /**
     * cardStatus from the last authentication response. It stays 0 until that response arrives,
     * and onClick treats 0 like any state other than 1 or 3.
     */
    private int authStatus;
    /**
     * Pay-password flag from the withdraw service: 1 leads to the password list, and any other
     * value leads to setting a new password.
     */
    private int passwordFlag;

    @BindView(R.id.bind_wx)
    public TextView mBindWx;//绑定的微信信息
    @BindView(R.id.telphone_num)
    public LinearLayout telphoneNum;
    @BindView(R.id.change_passwrod)
    public LinearLayout changePasswrod;//修改登录密码
    @BindView(R.id.account_config_authentication_status_view)
    public TextView mAuthenticationStatusView;
    @BindView(R.id.account_config_authentication_tag_container)
    public View mAuthenticationTagContainerView;
    @BindView(R.id.account_config_authentication_arrow_icon)
    public View mAuthenticationArrowView;
    @BindView(R.id.account_config_authentication_real_name_text_view)
    public TextView mAuthenticationNameTextView;
    @BindView(R.id.authentication_real_name_card_no_text_view)
    public TextView mAuthenticationCardNoTextView;
    @BindView(R.id.account_config_ll_privacyConfig)
    public LinearLayout llPrivacyConfig;
    @BindView(R.id.bind_wx_lay)
    public LinearLayout bindWxLay;
    /**
     * Read only when authStatus is 3, to choose between the contact-support popup and the data
     * echo page.
     */
    private boolean passDescribeVerify;
    private VerifyStatusEntry verifyStatusEntry;
    /**
     * Null means no WeChat account is bound; loadSocialAccount clears it before each reload.
     */
    private WeiXinUserInfo weChatUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_account_config;
    }

    public static void startAssistantAccountConfig(Context context) {
        Intent intent = new Intent(context, AssistantAccountConfigActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.account_config_authentication_container,
        R.id.account_config_pay_password_container,
        R.id.telphone_num,
        R.id.change_passwrod,
        R.id.account_config_ll_privacyConfig})
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: authStatus 1 only shows a review hint. Status 3 opens the support popup or
            // the echo page, depending on passDescribeVerify. Status 0, 2 or any other value opens
            // the Flutter page named Authentication with an empty argument map.
            case R.id.account_config_authentication_container:
                if (authStatus == 1) {
                    Toaster.show(R.string.renleria_authentication_is_review_hint);
                    return;
                } else if (authStatus == 3) {
                    if (passDescribeVerify) {
                        showContactWorkerPop();
                    } else {
                        RealNameDataEchoActivity.startRealNameDataEchoActivity(AssistantAccountConfigActivity.this, verifyStatusEntry);
                    }
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
                }
                break;
            case R.id.account_config_pay_password_container:
                // This check reads the phone from AccountBiz rather than from the phoneNum field.
                if (TextUtils.isEmpty(AccountBiz.queryCurrentPhone())) {
                    HintBindPhoneIsEmptyActivity.startHintPhoneIsEmptyActivity(this);
                    return;
                }
                if (passwordFlag == 1) {
                    PayPasswordListActivity.startPayPasswordListActivity(this);
                } else {
                    SetPayPasswordActivity.startSetPayPasswordActivity(this, 1);
                }
                break;
            case R.id.change_passwrod:
                // Changing the login password needs a bound phone. Without one, a dialog offers to
                // open the bind-phone page, and cancel does nothing.
                if (!TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(this, ChangeOldPsd.class);
                    intent.putExtra("phoneNum", phoneNum);
                    startActivity(intent);
                } else {
                    OneMessageDialog oneMessageDialog = new OneMessageDialog(this, "你还没有绑定手机号", "去绑定", "取消");
                    oneMessageDialog.show();
                    oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            BindPhoneActivity.startBindPhoneActivity(AssistantAccountConfigActivity.this);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }
                break;
            case R.id.telphone_num:
                // Both branches use startActivityForResult, so a number returned with RESULT_OK
                // updates the row right away.
                if (TextUtils.isEmpty(phoneNum)) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("createItem", "accountset");
                    intent.putExtra("leaguesCreate", true);
                    startActivityForResult(intent, REQUEST_PHONE_BIND);
                } else {
                    UmengManager.getInstance().onEvent(this, "A0801");
                    Intent intent = new Intent(this, ChangePhoneActivity.class);
                    startActivityForResult(intent, REQUEST_PHONE_BIND);
                }
                break;
            case R.id.account_config_ll_privacyConfig: {
                PrivacyConfigActivity.starPrivacyConfigActivity(AssistantAccountConfigActivity.this);
                break;
            }
        }
    }
    /**
     * 展示联系客服弹窗
     */
    private void showContactWorkerPop() {
        // Single-button popup whose only action closes itself.
        CommonCenterPop commonCenterPop = new CommonCenterPop(this,
            true,
            StringUtil.getStringId(R.string.logoff_account_contact_worker),
            StringUtil.getStringId(R.string.renleria_authentication_promise_positive_button)) {
            @Override
            public void sureClick() {
                dismiss();
            }
        };
        new XPopup.Builder(this)
            .asCustom(commonCenterPop)
            .show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mCofigTitleView.setLeftImageViewClickListener(this::onBackClicked);
        mBindWx.setOnClickListener(this::onBindWxClicked);
        // The social account is loaded once here, while onResume handles the refreshes on each
        // visit.
        loadSocialAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading the phone on every resume picks up a number changed on another page while this
        // one was paused.
        updatePhone(phoneNum = AccountBiz.queryCurrentPhone());
        // Without a network, neither the status requests nor a pending WeChat code are handled,
        // and the stored code stays for a later resume.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            // zip waits for one result from each of the three requests and emits them as a single
            // Triplet. If any request fails, the error handler runs and the earlier status fields
            // stay as they were.
            Observable.zip(AuthenticationService.getInstance().getAuthenticationStatus(),
                WithdrawService.getInstance().fetchWithdrawPasswordStatus(),
                AccountService.getInstance().getVerifyStatus(), Triplet::with)
                .subscribe(t -> {
                    handleStatusTriplet(t);
                }, e -> {
                    handleStatusError(e);
                });
            //微信返回值处理
            if (ThirdLoginManager.getInstance().pendingLoginType == 5 && !TextUtils.isEmpty(MMKVUtil.getString("weChatCode")))
            {
                showLoadDialog("正在绑定...");
                fetchWeChatUserInfo(MMKVUtil.getString("weChatCode"));
                // Resetting the type and removing the stored code keeps the same authorization
                // code from being used again on the next resume.
                ThirdLoginManager.getInstance().pendingLoginType = -1;
                MMKVUtil.removeString("weChatCode");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHONE_BIND) {
            if (resultCode == RESULT_OK) {
                // The returned "phoneNum" extra becomes the displayed number, and updatePhone
                // saves it.
                updatePhone(phoneNum = data.getStringExtra("phoneNum"));
            }
        }
    }

    /**
     * The Triplet positions follow the zip order: authentication status, pay-password status,
     * verify status. The pay-password response is cast to net.renleria.pojo.RestCodeResponse, a
     * different class from the one imported for the other two.
     */
    private void handleStatusTriplet(Triplet t) {
        dismissDialog();
        handleAuthStatus((AuthenticationIdentifyStatus) ((RestCodeResponse) t.getValue0()).getData());
        passwordFlag = ((PasswordStatusResponse) ((net.renleria.pojo.RestCodeResponse) t.getValue1()).getData()).getPasswordFlag();
        verifyStatusEntry = (VerifyStatusEntry) ((RestCodeResponse) t.getValue2()).getData();
        passDescribeVerify = ((VerifyStatusEntry) ((RestCodeResponse) t.getValue2()).getData()).isPassDescribeVerify();
    }

    private void handleStatusError(Throwable e) {
        dismissDialog();
    }

    private void handleAuthStatus(AuthenticationIdentifyStatus status) {
        // A null payload leaves authStatus and the authentication row unchanged and only shows a
        // toast.
        if (null == status) {
            Toaster.show("获取实名认证信息失败");
            return;
        }
        authStatus = status.getCardStatus();
        String name = status.getName();
        String cardNum = status.getCardNum();
        updateAuthenticationView(authStatus, name, cardNum);
    }

    private void updateAuthenticationView(int cardStatus, String name, String cardNum) {
        // Each call first resets the row so only the arrow shows, and a status other than 1 or 3
        // leaves it that way.
        mAuthenticationStatusView.setVisibility(View.GONE);
        mAuthenticationTagContainerView.setVisibility(View.GONE);
        mAuthenticationArrowView.setVisibility(View.VISIBLE);
        switch (cardStatus) {
            // 待审核
            case 1:
                mAuthenticationArrowView.setVisibility(View.GONE);
                mAuthenticationStatusView.setVisibility(View.VISIBLE);
                break;
            // Status 3 hides the arrow and shows the name and card-number tag; a null or empty
            // card number displays as an empty string.
            case 3:
                mAuthenticationArrowView.setVisibility(View.GONE);
                mAuthenticationTagContainerView.setVisibility(View.VISIBLE);
                mAuthenticationNameTextView.setText(name);
                mAuthenticationCardNoTextView.setText(TextUtils.isEmpty(cardNum) ? "" : cardNum);
        }
    }

    private void loadSocialAccount() {
        weChatUserInfo = null;
        showDialog();
        // saveWeChatInfo runs for each emitted value, and refreshBindViews runs only on
        // completion. After an error the bind views are not refreshed, and handleLoadError closes
        // the dialog.
        AccountService.getInstance().getSocialUserInfo().subscribe(t -> {
            saveWeChatInfo(t);
        }, e -> {
            handleLoadError(e);
        }, () -> {
            refreshBindViews();
        });
    }

    private void handleLoadError(Throwable e) {
        if (!isDestroyed()) dismissDialog();
        // Only a 401 BadResponseError starts the Flutter page named WALogin and closes this
        // screen. Other BadResponseError statuses show nothing, and every other error shows a
        // toast.
        if (e instanceof BadResponseError) {
            if (401 == ((BadResponseError) e).getStatus()) {
                HashMap<String, Object> map = new HashMap<>();
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin",map);
                finish();
            }
        } else {
            ErrorUtil.toast(e, "获取信息失败");
        }
    }

    private void refreshBindViews() {
        // The completion callback can arrive after the activity is destroyed, so views and the
        // dialog are touched only while it still exists.
        if (!isDestroyed()) {
            updatePhone(phoneNum = AccountBiz.queryCurrentPhone());
            // A bound account shows its nickname with the bound color and size. An unbound one
            // shows mBindTextStr with the unbound color and size.
            setBindText(mBindWx, null != weChatUserInfo, null == weChatUserInfo ? "" : weChatUserInfo.getNickName());
            dismissDialog();
        }
    }

    private void setBindText(TextView view, boolean isBind, String providerName) {
        if (isBind) {
            view.setTextColor(mBindTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBindTextSize);
            view.setText(providerName);
        } else {
            view.setTextColor(mUnBindTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnBindTextSize);
            view.setText(mBindTextStr);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onBindWxClicked(View view) {
        startWeChatBind();
    }

    private void startWeChatBind() {
        UmengManager.getInstance().onEvent(this, "A0803");
        // When an account is already bound, a click only records the Umeng event and does nothing
        // else.
        if (null == weChatUserInfo) {
            // The pending type is set before sendAuth so that onResume can recognize the returning
            // authorization.
            ThirdLoginManager.getInstance().pendingLoginType = 5;
            ThirdLoginManager.getInstance().registerWx(this);
            ThirdLoginManager.getInstance().sendAuth();
        }
    }



    private void saveWeChatInfo(SocialUserInfo info) {
        weChatUserInfo = info.getWeiXinUserInfo();
    }


    private void fetchWeChatUserInfo(String code) {
        // The authorization code is exchanged for WeChat user data, which handleWeChatUserInfo
        // then submits for binding.
        AccountService.getInstance()
            .getWeChatUserInfo(code, 3)
            .subscribe(res -> {
                handleWeChatUserInfo(res);
            }, e -> {
                handleWeChatInfoError(e);
            });
    }

    private void handleWeChatUserInfo(RestCodeResponse res) {
        if (200 == res.getCode() && null != res.getData()) {
            // The response data is turned into JSON and back to get a plain Map for bindWeChat.
            Map weChatMap = GsonUtil.toMap(GsonUtil.toJson(res.getData()));

            KLog.e("zzz", "wxMap=" + weChatMap.toString());
            AccountService.getInstance().bindWeChat(AccountService.PLATFORM.WEIXIN, weChatMap, new AccountService.BindSocialAccountCallback() {
                @Override
                public void onBindFail(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                    dismissLoadDialog();
                    if (null == userBaseInfo) {
                        Toaster.show(R.string.bind_fail);
                    } else {
                        Toaster.show("该账号已被我奥账号 " + (null != userBaseInfo.getUserNickName() ? userBaseInfo.getUserNickName() : userBaseInfo.getUserName()) + " 绑定");
                    }
                    finish();
                }

                @Override
                public void onBindSuccess(AccountService.PLATFORM platform) {
                    Toaster.show(R.string.bind_success);
                    dismissLoadDialog();
                    // Reloading rereads the social account so the WeChat row switches to the bound
                    // nickname.
                    reloadAccountInfo(AssistantAccountConfigActivity.this);
                }

                @Override
                public void onSocialAccountOccupied(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                    dismissLoadDialog();
                    Toaster.show("该账号已被我奥账号 " + (null != userBaseInfo.getUserNickName() ? userBaseInfo.getUserNickName() : userBaseInfo.getUserName()) + " 绑定");
                }
            });
        } else {
            // A non-200 code or missing data ends the flow with the server's message.
            dismissLoadDialog();
            Toaster.show(res.getMessage());
        }
    }

    private void handleWeChatInfoError(Throwable e) {
        dismissLoadDialog();
        Toaster.show(R.string.hint_get_user_info_failed);
    }

    private void bindSocialAccount(AccountService.PLATFORM platform, Map<String, String> params) {
        // Handles outcomes the same way as the WeChat callback, but through the general loading
        // dialog and the generic social-account bind request.
        AccountService.getInstance().bindSocialAccount(platform, params, new AccountService.BindSocialAccountCallback() {
            @Override
            public void onBindFail(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                dismissDialog();
                if (null == userBaseInfo) {
                    Toaster.show(R.string.bind_fail);
                } else {
                    Toaster.show("该账号已被我奥账号 " + (null != userBaseInfo.getUserNickName() ? userBaseInfo.getUserNickName() : userBaseInfo.getUserName()) + " 绑定");
                }
                finish();
            }

            @Override
            public void onBindSuccess(AccountService.PLATFORM platform) {
                Toaster.show(R.string.bind_success);
                reloadAccountInfo(AssistantAccountConfigActivity.this);
                dismissDialog();
            }

            @Override
            public void onSocialAccountOccupied(AccountService.PLATFORM platform, UserBaseInfo userBaseInfo) {
                dismissDialog();
                Toaster.show("该账号已被我奥账号 " + (null != userBaseInfo.getUserNickName() ? userBaseInfo.getUserNickName() : userBaseInfo.getUserName()) + " 绑定");
            }
        });
    }

    /**
     * Static entry the bind callbacks use to rerun loadSocialAccount on the given instance.
     */
    public static void reloadAccountInfo(AssistantAccountConfigActivity configActivity) {
        configActivity.loadSocialAccount();
    }

    private void updatePhone(String phone) {
        phoneNum = phone;
        // An empty phone hides the change-password row and shows the unbound text. A non-empty
        // phone is written back to AccountBiz, so later queryCurrentPhone calls return it.
        if (TextUtils.isEmpty(phone)) {
            changePasswrod.setVisibility(View.GONE);
            phoneNumValue.setText(getString(R.string.wechat_un));
        } else {
            phoneNumValue.setText(phoneNum);
            AccountBiz.updateCurrentPhone(phoneNum);
            changePasswrod.setVisibility(View.VISIBLE);
        }
    }
}
