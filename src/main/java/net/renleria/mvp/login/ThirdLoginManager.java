/*
 * Runs QQ and WeChat sign-in and finishes it against the app's account server. QQ goes through
 * Umeng: qqLogin asks for platform info with this object as listener, and onComplete hands the
 * returned map to loginThird2. WeChat goes through the WeChat SDK: registerWx must run before
 * sendAuth or either customer-service jump, and a WeChat code given to getWeChatUserInfo yields a
 * map that, when it holds unionId, also reaches loginThird2. handleThirdLoginResponse then either
 * opens phone binding or stores the account, replaces an empty or disallowed nickname, and opens
 * company selection. The shared instance keeps the last QQ activity and the WeChat API handle
 * between these calls.
 */
package net.renleria.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.model.SerializableMap;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppUtils;
import net.renleria.util.ContextUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;

public class ThirdLoginManager implements UMAuthListener {

    private static ThirdLoginManager instance = null;
    /**
     * Set by qqLogin and read in onComplete, because the Umeng callback receives no activity; the
     * shared instance keeps holding it after login.
     */
    private           Activity       currentActivity;
    private           Context        context;
    /**
     * Null until registerWx runs; sendAuth and both toJumpWeChatServer overloads use it without a
     * null check.
     */
    private IWXAPI wxApi;
    public int pendingLoginType = -1;
    /** 微信 */
    public static final int LOGIN_TYPE_WEIXIN   = 1;
    public static final int LOGIN_TYPE_THREE    = 3;
    public static final int LOGIN_TYPE_FIVE    = 5;
    public static final int LOGIN_TYPE_SIX = 6;
    public static final int LOGIN_TYPE_SEVEN = 7;
    public static final int LOGIN_TYPE_EIGHT = 8;

    /**
     * The same id creates the API handle and registers the app, so the two calls agree.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    public ThirdLoginManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily builds one shared manager bound to the application context; the second null check
     * inside the lock stops two racing threads from both constructing it.
     */
    public static ThirdLoginManager getInstance(){
        if (instance == null) {
            synchronized (ThirdLoginManager.class) {
                if (instance == null) {
                    instance = new ThirdLoginManager(RenleriaApplication.context());
                }
            }
        }
        return instance;
    }

    /**
     * On code 200 with data the new token is stored under woao_token, otherwise the server message
     * is shown; finishLogin removes that same key once a login succeeds.
     */
    private void refreshToken() {
        AccountService.getInstance()
                .getNewToken()
                .subscribe(restCodeResponse -> {
                    if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
                        MMKVUtil.put("woao_token", String.valueOf(restCodeResponse.getData()));
                    } else {
                        Toaster.show(restCodeResponse.getMessage());
                    }
                }, Throwable::printStackTrace);
    }
    //*****************QQ登录
    public void qqLogin(Activity activity) {
        currentActivity = activity;
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
        // A missing QQ app ends the flow before any token request or loading dialog.
        if (!umShareAPI.isInstall(activity, share_media)) {
            Toaster.show(R.string.hint_qq_not_installed);
            return;
        }
        refreshToken();
        // Loading is shown only for a usable activity context; each Umeng callback below dismisses
        // it again.
        if (ContextUtils.checkContext(activity)) {
            showLoading(activity);
        }
        UMShareConfig config = new UMShareConfig();
        // Makes Umeng authorize before returning user info, so the map in onComplete comes from an
        // authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(activity, share_media, this);
    }

    //***************************微信登录
    public void registerWx(Context context){
        wxApi = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID);
        // 将应用的appId注册到微信平台
        wxApi.registerApp(WEIXIN_APP_ID);
    }
    public void sendAuth() {
        if (!wxApi.isWXAppInstalled()) {
            Toaster.show(R.string.hint_wx_not_installed);
            return;
        }
        refreshToken();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//授权作用域
        // The state is wx_login followed by the current time in whole seconds, e.g. 5000 ms gives
        // wx_login5.
        req.state = "wx_login" + System.currentTimeMillis() / 1000;
        wxApi.sendReq(req);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        KLog.e("zzz", "授权开始");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        KLog.e("zzz", "授权完成");
        dismissDialog();
        // Type 2 is not LOGIN_TYPE_WEIXIN, so loginThird2 reads the openid key; the null callback
        // makes every callback.dismiss step a no-op.
        loginThird2(currentActivity, 2, map, null);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        KLog.e("zzz", "授权出错, throwable=" + throwable.getMessage());
        dismissDialog();
        Toaster.show(throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        KLog.e("zzz", "授权取消");
        dismissDialog();
        Toaster.show(R.string.hint_cancel_auth);
    }
    //**************************私有and接口
    private void loginThird2(Activity activity, int type, Map<String, String> result, Callback callback) {
        // The platform id is the unionId entry for LOGIN_TYPE_WEIXIN and the openid entry for any
        // other type; a map without that key gives a null id.
        ThirdLoginParam thirdLoginParam = new ThirdLoginParam(
                type,
                result.get(type == LOGIN_TYPE_WEIXIN ? "unionId" : "openid"),
                SharedPreferencesUtil.getDeviceNumber()
        );
        String param = net.renleria.util.GsonUtil.toJson(thirdLoginParam);
        AccountService.getInstance().loginThird(param)
                .subscribe(response -> handleThirdLoginResponse(activity, type, result, callback, response),
                        throwable -> {
                            // On a failed request the caller's callback is closed first, then the
                            // toast shows the error message when a network is available and a
                            // generic network hint when not.
                            if (callback != null) {
                                callback.dismiss();
                            }
                            if (NetWorkAvaliable.isNetworkAvailable(activity)) {
                                Toaster.show(throwable.getMessage());
                            } else {
                                Toaster.show(R.string.network_error_try);
                            }
                        });
    }

    public void dismissDialog() {
        CommonLoadingManager.getInstance().dismissLoadingPop();
    }
    /**
     * Branches on the server code: 620 opens phone binding with bindSilently false, 200 with a
     * phone logs in, 200 without a phone opens binding with bindSilently true, and any other code
     * shows the server message. The callback is dismissed after every branch.
     */
    private void handleThirdLoginResponse(Activity activity, int type, Map<String, String> thirdUserInfo, Callback callback, net.renleria.network.response.RestCodeResponse restCodeResponse) {
        switch (restCodeResponse.getCode()) {
            case 620:
                dismissDialog();
                sendLoginResultToFlutter();
                jumpToBindPhone(activity, false, type, thirdUserInfo);
                break;
            case 200:
                // The data object is round-tripped through JSON so Gson can map it onto Account.
                Account account = GsonUtil.toDomain(GsonUtil.toJson(restCodeResponse.getData()), Account.class);
                if (StringUtil.isNotEmpty(account.getPhone())) {
                    // Decoded before the account is stored, so the random nickname later built
                    // from the phone uses this decoded value.
                    account.setPhone(EncryptUtil.encodeUserInfo(account.getPhone()));
                    // Flutter receives the same login event here as in the 620 branch, before
                    // native navigation starts.
                    sendLoginResultToFlutter();
                    onAccountLoggedIn(activity, account);
                } else {
                    jumpToBindPhone(activity, true, type, thirdUserInfo);
                }
                break;
            default:
                dismissDialog();
                Toaster.show(restCodeResponse.getMessage());
                break;
        }
        if (callback != null) {
            callback.dismiss();
        }
    }
    /**
     * Sends a fixed payload, page WALogin, as the login_result_callback event.
     */
    private void sendLoginResultToFlutter() {
        Map<Object, Object> hashMap = new HashMap<>();
        hashMap.put("page", "WALogin");
        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("login_result_callback", hashMap);
    }
    /**
     * Saves the account as current, swaps the push alias to the user id as text, e.g. user 42 gets
     * alias "42", and flags the portrait for reload before the nickname check.
     */
    private void onAccountLoggedIn(Activity activity, Account account) {
        account.setIsCurrent(true);
        AccountBiz.insertOrReplace(account);
        AppUtils.jiguangDeleteAlias();
        String alias = String.valueOf(account.getUserId());
        RenleriaApplication.getInstance().setJUPSHAlias(alias);
        LoadPortraitManager.getInstance().refreshing = true;
        dismissDialog();
        // A missing or disallowed nickname is replaced by one built from the phone (an empty
        // string if none), saved locally again and sent to the server; only after that request
        // does login finish.
        if (StringUtil.isEmpty(account.getUserNickName()) || !AppUtils.isAllow(account.getUserNickName())) {
            String nickName = StringUtil.isNotEmpty(account.getPhone()) ? account.getPhone() : "";
            account.setUserNickName(AppUtils.randomNickName(nickName));
            AccountBiz.insertOrReplace(account);
            updateNickName(activity, account.getUserNickName());
        } else {
            finishLogin(activity);
        }
    }
    /**
     * Final step of each successful path: clears the token saved by refreshToken and opens company
     * selection.
     */
    private void finishLogin(Activity activity) {
        MMKVUtil.removeString("woao_token");
        ChooseCompActivity.start(activity);
    }

    /**
     * 跳转到绑定手机号页面
     *
     * @param bindSilently true-第三方账号已登录但没有手机号， false-需要绑定手机号
     * @param type    登录类型
     * @param info    第三方返回的用户信息
     */
    private void jumpToBindPhone(Activity activity, boolean bindSilently, int type, Map<String, String> info) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("isThirdLogin", true);
        intent.putExtra("hasThirdInfoNoPhone", bindSilently);
        // WEIXIN for LOGIN_TYPE_WEIXIN and QQ for any other type, e.g. the type 2 passed by the QQ
        // callback.
        intent.putExtra("loginType", type == LOGIN_TYPE_WEIXIN ? "WEIXIN" : "QQ");
        // The platform map is wrapped so it can travel as a Serializable extra.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(info);
        intent.putExtra("thirdUserInfo", serializableMap);
        activity.startActivity(intent);
    }

    /**
     * Sensitive-word checking is turned off for the generated nickname; a request error also ends
     * in finishLogin, so a failed update does not block login.
     */
    private void updateNickName(Activity activity, String randomNickName) {
        UserUpdateParam param = new UserUpdateParam();
        param.setUserNickName(randomNickName);
        param.setNeedSensitiveCheck(false);
        UserService.getInstance()
                .updateUserInfoNew(GsonUtil.toJson(param))
                .subscribe(restResponse -> onNicknameUpdated(activity, restResponse),
                        throwable -> {
                            throwable.printStackTrace();
                            finishLogin(activity);
                        }
                );
    }
    private void onNicknameUpdated(Activity activity, net.renleria.pojo.RestCodeResponse restResponse) {
        // finishLogin runs whatever the code, as the account is already saved locally.
        finishLogin(activity);
    }
	/**
	 * Exchanges a WeChat code for user info on the server, passing type through unchanged; a
	 * request error closes the callback and shows a generic failure toast.
	 */
	public void getWeChatUserInfo(Activity activity, String code, int type, Callback callback) {
        AccountService.getInstance().getWeChatUserInfo(code, type)
                .subscribe(restCodeResponse -> handleWeChatUserInfo(activity, callback, restCodeResponse)
                        , throwable -> {
                            if (callback != null) {
                                callback.dismiss();
                            }
                            Toaster.show(R.string.hint_get_user_info_failed);
                            KLog.e("zzz", "getWeChatUserInfo, throwable=" + throwable.getMessage());
                        });
    }

    private void handleWeChatUserInfo(Activity activity, Callback callback, net.renleria.network.response.RestCodeResponse restCodeResponse) {
        // Both a non-200 code and a 200 without data end here with the server message.
        if (restCodeResponse.getCode() != 200 || restCodeResponse.getData() == null) {
            Toaster.show(restCodeResponse.getMessage());
            if (callback != null) {
                callback.dismiss();
            }
            return;
        }
        String json = GsonUtil.toJson(restCodeResponse.getData());
        // This map goes to loginThird2 as LOGIN_TYPE_WEIXIN, so its unionId entry becomes the
        // platform id.
        Map wxMap = net.renleria.util.GsonUtil.toMap(json);
        KLog.e("zzz", "wxMap=" + wxMap.toString());
        // Without unionId no server login is attempted.
        if (wxMap.get("unionId") != null) {
            loginThird2(activity, LOGIN_TYPE_WEIXIN, wxMap, callback);
        } else {
            Toaster.show(R.string.hint_param_exception_later_try);
            if (callback != null) {
                callback.dismiss();
            }
        }
    }

    public void showLoading(Activity activity) {
        CommonLoadingManager.getInstance().showLoadingPop(activity, false, false);
    }

    //企业微信 Id
    private static final String CORP_ID = "YOUR_CORP_ID";
    private static final String K_FID = "YOUR_KF_ID";
    private static final String WECHAT_URL = "https://work.weixin.qq.com/kfid/" + K_FID;
    /**
     * Opens the WeChat customer-service chat with the default link when the installed WeChat
     * reports at least the required API level, otherwise only shows a toast.
     */
    public void toJumpWeChatServer() {
        int supportedWXApi = wxApi.getWXAppSupportAPI();
        // 微信客服会话所需的最低微信 API 版本
        if(supportedWXApi >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = CORP_ID;
            req.url = WECHAT_URL;
            wxApi.sendReq(req);
        } else {
            Toaster.show(R.string.current_version_not_support_tip);
        }
    }
    /**
     * Same check as above, but uses url when it is non-empty and falls back to WECHAT_URL for null
     * or empty input.
     */
    public void toJumpWeChatServer(String url) {
        int supportedWXApi = wxApi.getWXAppSupportAPI();
        if(supportedWXApi >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = CORP_ID;
            req.url = StringUtil.isNotEmpty(url) ? url : WECHAT_URL;
            wxApi.sendReq(req);
        } else {
            Toaster.show(R.string.current_version_not_support_tip);
        }
    }

    /**
     * Lets the WeChat flow's caller close its own progress UI; it runs on each failure path and
     * after every server login response.
     */
    public interface Callback {
        void dismiss();
    }
}
