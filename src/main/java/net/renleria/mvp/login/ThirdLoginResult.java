/*
 * Implements the callback that WebLogin and WeixinLogin report to, and completes the login against
 * the server. start shows a progress dialog; complete posts a single key/value pair to the given
 * endpoint and routes the reply: state 1 yields an account, state -1 opens phone binding, and any
 * other state shows a wrong-credentials toast. An account without a phone also goes to binding;
 * one with a phone is saved and continues to company selection when its profile is complete,
 * otherwise to the profile completion screen. Auth errors, cancellation and each non-null reply
 * close the dialog.
 */
package net.renleria.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.Map;

import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.model.SerializableMap;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AccountService;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

public class ThirdLoginResult implements ThirdLoginResultInterface {
    private Activity            activity;
    /**
     * Reused across requests; complete clears it first, so each request carries exactly one pair.
     */
    private Map<String, String> params;
    private CustomProgressDialog  progressDialog;

    public ThirdLoginResult(Activity activity) {
        this.activity = activity;

        // The dialog is built once here and only shown by start.
        progressDialog = CustomProgressDialog.createDialog(activity,false);
        progressDialog.setMessage(StringUtil.getStringId(R.string.login_dialog_message));
        params = new HashMap<>();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private Intent createThirdIntent(boolean in,String loginType,Map thirdUserInfo) {
        return buildIntent(in, null,loginType,thirdUserInfo);
    }

    /**
     * The intent has no target yet; callers set BindPhoneActivity before starting it. accountInfo
     * is null when it comes from createThirdIntent.
     */
    private Intent buildIntent(boolean in, Account accountInfo,String loginType,Map map) {
        Intent intent = new Intent();
        intent.putExtra("isThirdLogin", in);
        intent.putExtra("accountInfo", accountInfo);
        intent.putExtra("loginType",loginType);
        SerializableMap myMap=new SerializableMap();
        myMap.setMap(map);
        intent.putExtra("thirdUserInfo",myMap);
        return intent;
    }

    private void onThirdResponse(String LoginType,Map map,RESTResponse restResponse){
        if (restResponse != null) {
            int state = restResponse.getState();
            if (state == 1) {
                Gson gson = new Gson();
                // The response object is round-tripped through Gson to become an Account.
                handleLoginAccount(gson.fromJson(gson.toJson(restResponse.getObject()), Account.class),LoginType,map);
            } else if (state == -1) {
                goToBindPhone(LoginType, map);
            } else {
                dismissProgress();
                Toaster.show(R.string.hint_wrong_user_password);
            }
        }
    }

    /**
     * When a network is present ErrorUtil reports the error; otherwise a fixed network hint is
     * shown.
     */
    private void onThirdError(Throwable throwable){
        dismissProgress();
        if(NetWorkAvaliable.isNetworkAvailable(activity)){
            ErrorUtil.toast(throwable);
        }else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void goToBindPhone(String loginType,Map thirdUserInfo) {
        dismissProgress();
        Intent intent = createThirdIntent(true,loginType,thirdUserInfo);
        intent.setClass(activity, BindPhoneActivity.class);
        activity.startActivity(intent);
    }

    private void handleLoginAccount(Account account,String loginType,Map map) {
        dismissProgress();
        // Without a phone the account is not saved locally; it goes to binding together with the
        // platform map.
        if(TextUtils.isEmpty(account.getPhone())){
            Intent intent = buildIntent(true, account, loginType, map);
            intent.setClass(activity, BindPhoneActivity.class);
            activity.startActivity(intent);
        }else {
            saveAccount(account);
            // Company selection needs a non-empty allowed nickname, a sex and a head image; if any
            // one is missing, PerfectInformationActivity opens with the saved account.
            if((!TextUtils.isEmpty(account.getUserNickName())) && AppUtils.isAllow(account.getUserNickName()) && (!TextUtils.isEmpty(account.getSex())) && (!TextUtils.isEmpty(account.getHeadImgUrl()))){
                goToChooseComp();
            }else {
                Intent intent = new Intent(activity, PerfectInformationActivity.class);
                intent.putExtra("accountInfo", account);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Marks the account current, stores it and sets the push alias to the user id as text, e.g. 42
     * becomes "42".
     */
    private void saveAccount(Account accountInfo) {
        accountInfo.setIsCurrent(true);
        AccountBiz.insertOrReplace(accountInfo);
        RenleriaApplication.getInstance().setJUPSHAlias(accountInfo.getUserId() + "");
        if (!TextUtils.isEmpty(accountInfo.getPhone())) {
            LoadPortraitManager.getInstance().refreshing = true;
        }
    }

    private void goToChooseComp() {
        ChooseCompActivity.start(activity);
    }

    @Override
    public void complete(String key, String value, String url,String loginType,Map thirdUserInfo) {
        // Clearing first drops the pair from any earlier request.
        params.clear();
        params.put(key, value);
        AccountService.getInstance()
                .thirdLogin(url, params)
                .subscribe(restResponse -> onThirdResponse(loginType,thirdUserInfo,restResponse),
                        throwable -> onThirdError(throwable));
    }

    @Override
    public void onAuthError(Throwable throwable) {
        // Authorization failed before any server call, so only the dialog and a toast are needed.
        dismissProgress();
        ErrorUtil.toast(throwable);
    }

    @Override
    public void onUserCancel() {
        dismissProgress();
        Toaster.show("授权取消");

    }

    @Override
    public void start() {
        progressDialog.show();
    }
}
