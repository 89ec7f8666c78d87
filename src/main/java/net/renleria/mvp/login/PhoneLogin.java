/*
 * Runs the phone-number login. It first fetches a token and stores it in MMKV under "woao_token",
 * then waits 200 ms before checking the password length, showing progress and posting the phone,
 * MD5 password and area code as JSON. On success the returned account is saved as the current one
 * and the push alias is set to its user id. If the nickname is missing or not allowed, a random
 * one is generated, saved and sent to the server before moving on. The flow ends in
 * ChooseCompActivity whether or not that nickname update succeeds. setThirdResult is ignored.
 */
package net.renleria.mvp.login;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.hjq.toast.Toaster;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppUtils;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Util;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;

public class PhoneLogin implements LoginInterface {
    private String phone;
    private String password;
    private String areaCode;
    private Activity activity;
    /**
     * Created in the constructor but shown only after the password check passes.
     */
    private CustomProgressDialog progressDialog;

    public PhoneLogin(String phone, String password,String areaCode,Activity activity) {
        this.phone = phone;
        this.password = password;
        this.areaCode = areaCode;
        this.activity = activity;
        progressDialog = CustomProgressDialog.createDialog(activity,false);
    }

    @Override
    public void login() {
        doGetTokenFromServer();
    }

    @Override
    public void setThirdResult(ThirdLoginResultInterface resultInterface) {

    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void doGetTokenFromServer() {
        AccountService.getInstance().getNewToken()
                .subscribe(this::handleTokenResponse, this::handleTokenError);
    }

    private void handleTokenResponse(RestCodeResponse response) {
        // Both a 200 code and non-null data are required; otherwise the server message is toasted
        // and login stops.
        if (response.getCode() == 200 && response.getData() != null) {
            // Removed again in onLoginSuccess, so it is kept only while the login is in progress.
            MMKVUtil.put("woao_token", String.valueOf(response.getData()));
            // new Handler() binds to the looper of the thread that delivers the response, so that
            // thread must have one.
            new Handler().postDelayed(this::attemptLogin, 200);
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * A lost connection gets the network toast, and any other failure gets a generic service
     * error.
     */
    private void handleTokenError(Throwable error) {
        if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.service_error);
        }
    }

    private void attemptLogin() {
        // The accepted range is 6 to 32 characters inclusive; for example, "12345" (5) is rejected
        // before any dialog is shown or request is sent. This check runs only after the token has
        // arrived.
        if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 32) {
            // No dialog is shown while the activity is finishing, because showing one on a closing
            // window can fail.
            if (!activity.isFinishing() && progressDialog != null) {
                progressDialog.show();
            }
            doPhoneLogin();
        } else {
            Toaster.show(R.string.hint_wrong_password_format);
        }
    }

    private void doPhoneLogin() {
        // Only the MD5 digest goes into the request parameter.
        String md5Password = new MD5Util().getMD5ofStr(password);
        PhoneLoginParam loginParam = new PhoneLoginParam(phone, md5Password, areaCode);
        AccountService.getInstance().phoneLogin(GsonUtil.toJson(loginParam))
                .subscribe(this::handleLoginResponse, this::handleLoginError);
    }

    private void handleLoginResponse(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            // Converting to JSON and back turns the generic response data into an Account.
            Account resultAccount = GsonUtil.toDomain(GsonUtil.toJson(restCodeResponse.getData()),
                    Account.class);
            if (!TextUtils.isEmpty(resultAccount.getPhone())) {
                // The stored phone is the encoded form, and that encoded value is what
                // randomNickName receives below.
                resultAccount.setPhone(EncryptUtil.encodeUserInfo(resultAccount.getPhone()));
            }
            resultAccount.setIsCurrent(true);
            AccountBiz.insertOrReplace(resultAccount);
            // The old push alias is cleared before the new user id is set as the alias.
            AppUtils.jiguangDeleteAlias();
            RenleriaApplication.getInstance().setJUPSHAlias(String.valueOf(resultAccount.getUserId()));
            LoadPortraitManager.getInstance().refreshing = true;

            // A nickname is kept only if it is non-empty and accepted by AppUtils.isAllow;
            // otherwise a random one replaces it.
            if (!TextUtils.isEmpty(resultAccount.getUserNickName()) &&
                    AppUtils.isAllow(resultAccount.getUserNickName())) {
                onLoginSuccess();
            } else {
                String nickName = AppUtils.randomNickName(
                        !TextUtils.isEmpty(resultAccount.getPhone()) ? resultAccount.getPhone() : "");
                resultAccount.setUserNickName(nickName);
                // The replacement nickname is saved locally before the server update, so the local
                // account has it even if that update fails.
                AccountBiz.insertOrReplace(resultAccount);
                updateNickName(resultAccount.getUserNickName());
            }
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
        // Runs on both branches, but on success the nickname update may still be in flight
        // afterwards.
        dismissProgress();
    }

    private void handleLoginError(Throwable error) {
        dismissProgress();
        if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            ErrorUtil.toast(error);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onLoginSuccess() {
        MMKVUtil.removeString("woao_token");
        ChooseCompActivity.start(activity);
    }

    private void updateNickName(String nickName) {
        UserUpdateParam updateParam = new UserUpdateParam();
        updateParam.setUserNickName(nickName);
        updateParam.setNeedSensitiveCheck(false);
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(updateParam))
                .subscribe(this::handleUpdateNickResponse, this::handleUpdateNickError);
    }

    /**
     * A failed nickname update is toasted but does not block the login.
     */
    private void handleUpdateNickError(Throwable error) {
        error.printStackTrace();
        ErrorUtil.toast(error);
        onLoginSuccess();
    }

    private void handleUpdateNickResponse(net.renleria.pojo.RestCodeResponse response) {
        onLoginSuccess();
    }
}
