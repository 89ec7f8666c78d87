/*
 * Handles what happens after account calls to the server: binding a phone, registering or merging
 * an account that came from a WEIXIN, QQ or WEIBO sign-in, and logging out. Each flow subscribes
 * to an AccountService call, and its callback dismisses the progress dialog passed in.
 * Registration and merge store the returned account as current and move the JPush alias to its
 * user id. They then route through judgePath, except a merge without transfer, which opens
 * HomeActivity. judgePath opens ChooseCompActivity when the current account's nickname, sex and
 * head path are all set and the nickname is allowed, and PerfectInformationActivity otherwise.
 * Logout clears data on ThreadPool and posts the Flutter WALogin page back to the main thread.
 */
package net.renleria.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hitomi.tilibrary.TransferImage;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.TeamCreateActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.db.Account;
import net.renleria.dialog.ConsolidatedAccountDialog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.model.SerializableMap;
import net.renleria.mvp.login.PerfectInformationActivity;
import net.renleria.network.pojo.BindUserInfo;
import net.renleria.network.pojo.authentication.AccountWithAuthStatus;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AccountService;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.teamjoinleague.TeamJoinLeagueActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ThreadPool;
import net.renleria.view.CustomProgressDialog;

public class LoginManager {


    public boolean enabled = false;

    /**
     * Holds the TransferImage that callers hand in through setTransferImage; this class only
     * stores it and returns it.
     */
    public TransferImage transferImage;

    /**
     * volatile, so that the double-checked creation in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile LoginManager mInstance;

    public void setTransferImage(TransferImage transferImage) {
        this.transferImage = transferImage;
    }

    public TransferImage getTransferImage() {
        return transferImage;
    }

    /**
     * The first check skips the class lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static LoginManager getInstance() {
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends the bind request, and onBindPhoneResponse handles the result; isCreate and createItem
     * choose the page opened afterwards. On a request error the dialog is dismissed, and the toast
     * tells a missing network apart from a data error. psw goes to the server, while resetPsw is
     * only shown as a toast in the changepsd case.
     */
    public void bindPhone(final String nationCode, final String phone, final String smsCode, String psw,
                          final boolean isCreate, final String createItem, final int maxCount, final String leagueId, final String resetPsw, final Activity activity,
                          CustomProgressDialog customProgressDialog) {

        AccountService.getInstance().bindPhone(nationCode, phone, smsCode, psw).subscribe(
                responseData -> {
                    onBindPhoneResponse(customProgressDialog, phone, activity, maxCount, isCreate, createItem, leagueId, resetPsw, responseData);

                }, throwable -> {
                    if (customProgressDialog != null) customProgressDialog.dismiss();
                    if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
                        Toaster.show(R.string.network_error_try);
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                });

    }

    /**
     * The dialog is dismissed first on both outcomes. State 1 counts as success; any other state
     * shows the server's object as a toast and broadcasts the bind failure through
     * ScheduleLiveInfoManager.
     */
    private void onBindPhoneResponse(CustomProgressDialog customProgressDialog, String phone, Activity activity, int maxCount, boolean isCreate, String createItem, String leagueId, String resetPsw, ResponseData responseData) {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }

        if (responseData != null && responseData.getState() == 1) {
            onPhoneBound(responseData.getObject(), phone, activity, maxCount, isCreate, createItem, leagueId, resetPsw);

        } else {

            Toaster.show(responseData.getObject());

            ScheduleLiveInfoManager.sendBindUserPhoneFailureBroadcast(activity);
        }
    }

    /**
     * userInfo carries the fields from the third-party sign-in, and parMap carries the phone,
     * verify code and password that the user typed; both go to thirdRegister together.
     */
    public void startThirdRegister(SerializableMap serializableMap, String platForm, final String nationCode, final String smsCode,
                                   final String phone, final String password, final Activity activity, final CustomProgressDialog customProgressDialog) {

        Map<String, String> userInfo = serializableMap.getMap();

        Map<String, String> parMap = new HashMap<>();

        parMap.put("nationCode", nationCode);
        parMap.put("verifyCode", smsCode);
        parMap.put("phone", phone);
        parMap.put("password", password);


        AccountService.PLATFORM plat;
        String platFormReq;

        // Any platForm other than WEIXIN or QQ, including an unexpected value, is sent as
        // PLATFORM.WEIBO with the request name "weibo".
        if (platForm.equals("WEIXIN")) {
            plat = AccountService.PLATFORM.WEIXIN;
            platFormReq = "weixin";
        } else if (platForm.equals("QQ")) {
            plat = AccountService.PLATFORM.QQ;
            platFormReq = "qq";
        } else {
            plat = AccountService.PLATFORM.WEIBO;
            platFormReq = "weibo";
        }
        AccountService.getInstance().thirdRegister(plat, userInfo, parMap, platFormReq).subscribe(
                restResponse -> {
                    onThirdRegisterResponse(customProgressDialog, activity, restResponse);
                }, throwable -> {
                    if (customProgressDialog != null) customProgressDialog.dismiss();
                    if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
                        Toaster.show(R.string.network_error_try);
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                });
    }

    /**
     * Response state 1 logs the user in; any other state shows the server's object as a toast.
     */
    private void onThirdRegisterResponse(CustomProgressDialog customProgressDialog, Activity activity, RESTResponse restResponse) {
        if (customProgressDialog != null)
            customProgressDialog.dismiss();

        //01 表示正常登录
        if (restResponse != null && restResponse.getState() == 1) {
            Gson gson = new Gson();
            // Serializing the response object to JSON and parsing it back turns it into an
            // AccountWithAuthStatus, whatever form getObject returned it in.
            String json = gson.toJson(restResponse.getObject());
            AccountWithAuthStatus user = gson.fromJson(json, AccountWithAuthStatus.class);
            Account accountInfo = user.getAccountInfo();

            accountInfo.setIsCurrent(true); //设置当前用户
            // The account must be stored as current before judgePath runs, because judgePath reads
            // the nickname, sex and head path of the current account from AccountBiz.
            AccountBiz.insertOrReplace(accountInfo);

            AppUtils.jiguangDeleteAlias();

            // The alias is the user id made into a string, so a user id of 1024 becomes "1024".
            RenleriaApplication.getInstance().setJUPSHAlias(accountInfo.getUserId() + "");

            // Asks LoadPortraitManager to refresh; clearLoginData sets this flag back to false on
            // logout.
            LoadPortraitManager.getInstance().refreshing = true;

            judgePath(activity, user.getCardNum(), user.getStatus());

        } else {
            Toaster.show(restResponse.getObject());
        }
    }

    /**
     * Asks the server whether this phone can be registered, merged or is already bound, sending
     * validCode; onMergeCheckResponse branches on the answer. smsCode is carried on as the verify
     * code for registration or merge, and accountInfo goes only to the merge dialog.
     */
    public void startThirdBindPhoneOperation(Account accountInfo,
                                             final String smsCode,
                                             SerializableMap userInfo,
                                             String platForm,
                                             final String nationCode,
                                             final String validCode,
                                             final String phone,
                                             final String psw,
                                             final Activity activity,
                                             final CustomProgressDialog customProgressDialog
    ) {
        AccountService.getInstance().fetchIsMergeAccount(nationCode, phone, validCode, platForm
        ).subscribe(
                restResponse -> onMergeCheckResponse(userInfo, platForm, nationCode, smsCode, phone, psw, activity, customProgressDialog, accountInfo, restResponse),
                throwable -> {
                    if (customProgressDialog != null) customProgressDialog.dismiss();
                    if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
                        Toaster.show(R.string.network_error_try);
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                });
    }

    /**
     * State 1 starts registration, which keeps the dialog open until its own response arrives.
     * State 2 opens the merge dialog and then dismisses the progress dialog. State 3 tells the
     * user that the phone is already bound.
     */
    private void onMergeCheckResponse(SerializableMap userInfo, String platForm, String nationCode, String smsCode, String phone, String psw, Activity activity, CustomProgressDialog customProgressDialog, Account accountInfo, RESTResponse restResponse) {
        int accountStatus = restResponse.getState();
        switch (accountStatus) {
            case 1:
                startThirdRegister(userInfo, platForm, nationCode, smsCode, phone, psw, activity, customProgressDialog);//注册
                break;
            case 2:
                // The userId from BindUserInfo is passed on as a string and later sent as
                // mergeUserId.
                showConsolidateDialog(accountInfo,
                        activity, userInfo, platForm, ((BindUserInfo) restResponse.getObject()).getUserId() + "", nationCode, smsCode, phone, psw);//合并
                if (customProgressDialog != null)
                    customProgressDialog.dismiss();
                break;
            case 3:
                UmengManager.getInstance().onEvent(activity, "A0107");
                if (customProgressDialog != null) customProgressDialog.dismiss();

                String nickName = ((BindUserInfo) restResponse.getObject()).getUserNickName();
                String phoneNumber = ((BindUserInfo) restResponse.getObject()).getUserPhone();

                // nickName fills the first format argument of the hint string and phoneNumber the
                // second.
                Toaster.show(String.format(activity.getResources().getString(R.string.renleria_has_bind_phone_hint_message), nickName, phoneNumber));
                break;
        }
    }

    /**
     * Chooses the platform label shown in ConsolidatedAccountDialog; a platform other than the
     * three known ones keeps the phone-number label. The dialog's callback forwards the user's two
     * choices to mergeAccount.
     */
    private void showConsolidateDialog(final Account accountInfo,
                                       final Activity activity,
                                       final SerializableMap userInfo,
                                       final String platform,
                                       final String userId,
                                       final String nationCode,
                                       final String validCode,
                                       final String phone,
                                       final String psw
    ) {

        String platFormPre = "手机号";
        if (platform.equals("WEIXIN")) {
            platFormPre = "微信";
        } else if (platform.equals("QQ")) {
            platFormPre = "QQ";
        } else if (platform.equals("WEIBO")) {
            platFormPre = "微博";
        }
        ConsolidatedAccountDialog consolidatedAccountDialog = new ConsolidatedAccountDialog(activity, platFormPre, (isMerge, isTransfer) -> mergeAccount(activity, userInfo, nationCode, validCode, phone, psw, userId, platform, isMerge, isTransfer));

        consolidatedAccountDialog.show();
        UmengManager.getInstance().onEvent(activity, "A0102");
    }

    /**
     * isTransfer and isMerge each choose which UmengManager event is recorded. When isMerge is
     * false, only events are recorded and no request is sent.
     */
    private void mergeAccount(Activity activity, SerializableMap userInfo, String nationCode, String validCode, String phone, String password, String userId, String platform, boolean isMerge, boolean isTransfer) {
        if (isTransfer) {
            UmengManager.getInstance().onEvent(activity, "A0104");
        } else {
            UmengManager.getInstance().onEvent(activity, "A0103");
        }

        if (!isMerge) {//用新账号登录
            UmengManager.getInstance().onEvent(activity, "A0105");

        } else {//用之前的账号

            UmengManager.getInstance().onEvent(activity, "A0106");

            Map<String, String> infoMap = userInfo.getMap();

            Map<String, String> parMap = new HashMap<>();

            parMap.put("nationCode", nationCode);
            parMap.put("verifyCode", validCode);
            parMap.put("phone", phone);
            parMap.put("password", password);
            parMap.put("mergeUserId", userId);
            // transfer is sent as "1" or "0", and onMergeSuccess uses the same isTransfer to
            // choose the next page.
            parMap.put("transfer", isTransfer ? "1" : "0");


            AccountService.PLATFORM plat;
            String platFormReq;

            // Uses the same platform mapping as startThirdRegister: anything other than WEIXIN or
            // QQ goes out as weibo.
            if (platform.equals("WEIXIN")) {
                plat = AccountService.PLATFORM.WEIXIN;
                platFormReq = "weixin";
            } else if (platform.equals("QQ")) {
                plat = AccountService.PLATFORM.QQ;
                platFormReq = "qq";
            } else {
                plat = AccountService.PLATFORM.WEIBO;
                platFormReq = "weibo";
            }

            // A failed request is only logged through CLog; the user sees no toast on this path.
            AccountService.getInstance().mergeAccountData(plat, infoMap, parMap, platFormReq).subscribe(
                    restResponse -> onMergeSuccess(isTransfer, activity, restResponse),
                    throwable -> CLog.error("raytest", "merge account data:" + throwable.getMessage())
            );

        }
    }

    /**
     * Unlike onThirdRegisterResponse, this casts the object straight to AccountWithAuthStatus.
     * After it is saved as current, a transfer goes on through judgePath, while a merge without
     * transfer goes straight to HomeActivity.
     */
    private void onMergeSuccess(boolean isTransfer, Activity activity, RESTResponse restResponse) {
        if (restResponse.getState() != 1) {
            Toaster.show(restResponse.getObject());
            return;
        }
        AccountWithAuthStatus userRE = ((AccountWithAuthStatus) restResponse.getObject());
        saveCurrentAccount(userRE.getAccountInfo());
        if (isTransfer) {
            judgePath(activity, userRE.getCardNum(), userRE.getStatus());
        } else {
            HomeActivity.startHomeActivity(activity);
        }
    }

    /**
     * Does the same current-account bookkeeping as onThirdRegisterResponse, but returns early on a
     * null account and sets the portrait refresh flag only when the account has a phone.
     */
    private void saveCurrentAccount(Account accountFirst) {
        if (accountFirst == null) return;
        accountFirst.setIsCurrent(true);
        AccountBiz.insertOrReplace(accountFirst);
        AppUtils.jiguangDeleteAlias();
        RenleriaApplication.getInstance().setJUPSHAlias(accountFirst.getUserId() + "");

        if (!TextUtils.isEmpty(accountFirst.getPhone())) {
            LoadPortraitManager.getInstance().refreshing = true;
        }
    }

    /**
     * Updates the stored account with the server object and the new phone, broadcasts success,
     * then picks the next page from createItem when isCreate is true. league opens the Flutter
     * CreateLeague page, team and joinleague open their activities, and changepsd shows
     * resetPsdMsg and opens ChooseCompActivity without finishing. If isCreate is false, or
     * createItem is none of these, it sets the portrait refresh flag and finishes.
     */
    private void onPhoneBound(String responseObject, String phone, Activity activity, int maxCount, boolean isCreate, String createItem, String leagueId, String resetPsdMsg) {
        AccountBiz.updateAccountWhenBindPhone(responseObject, phone);
        ScheduleLiveInfoManager.sendBindUserPhoneSuccessBroadcast(activity);
        if (isCreate && createItem.equals("league")) {
            HashMap<String, Object> params = new HashMap<>();

            RenleriaApplication.getInstance().flutterManager
                    .startFlutterPage("CreateLeague", params);
            activity.finish();

        } else if (isCreate && createItem.equals("team")) {
            activity.startActivity(new Intent(activity, TeamCreateActivity.class));
            activity.finish();
        } else if (isCreate && createItem.equals("joinleague")) {
            Intent intent = new Intent(activity, TeamJoinLeagueActivity.class);
            // joinleague passes maxCount and leagueId on as extras under the same names.
            intent.putExtra("maxCount", maxCount);
            intent.putExtra("leagueId", leagueId);

            activity.startActivity(intent);
            activity.finish();
        } else if (isCreate && createItem.equals("changepsd")) {
            Toaster.show(resetPsdMsg);
            ChooseCompActivity.start(activity);
        } else if (isCreate && createItem.equals("accountset")) {

            // accountset returns the bound phone to the calling screen under the phoneNum extra,
            // with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phoneNum", phone));
            activity.finish();

        } else {
            LoadPortraitManager.getInstance().refreshing = true;
            activity.finish();
        }
    }

    /**
     * clearLoginData reaches this through MainThreadPostUtils, so the login page opens from the
     * main thread.
     */
    private void redirectToLogin(Context context) {
        toLogin(context);


    }

    /**
     * Runs on a ThreadPool thread through loginOut. It marks every stored account as not current,
     * clears the saved user info and JPush notifications, and sets the alias to an empty string.
     * It then resets the portrait flags and posts the redirect.
     */
    private void clearLoginData(Context context) {
        List<Account> Account = MatchBiz.accountDao.loadAll();
        for (Account account : Account) {
            // Null entries in the loaded list are skipped rather than updated.
            if (account == null) continue;
            account.setIsCurrent(false);
            MatchBiz.accountDao.update(account);
        }

        SharedPreferencesUtil.clearUserInfo(RenleriaApplication.context());
        JPushInterface.clearAllNotifications(context);
        JPushInterface.setAlias(context, 65536, "");

        LoadPortraitManager.getInstance().refreshing = false;
        LoadPortraitManager.getInstance().loadingMore = true;
        MainThreadPostUtils.post(() -> redirectToLogin(context));
    }

    public void successLogin(Context context) {
        ChooseCompActivity.start(context);
    }


    /**
     * Routing depends only on the current account in AccountBiz. For example, an account with
     * nickname, sex and head path set and a nickname that AppUtils.isAllow accepts goes to
     * ChooseCompActivity. A missing head path with an Activity context opens
     * PerfectInformationActivity for result with request code 2. A non-Activity context has no
     * startActivityForResult, so it goes to ChooseCompActivity anyway.
     */
    public void judgePath(Context context, String userCardNo, int status) {
        if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserNickName())
                && !TextUtils.isEmpty(AccountBiz.queryCurrentUserSex())
                && !TextUtils.isEmpty(AccountBiz.queryCurrentHeadPath())
                && AppUtils.isAllow(AccountBiz.queryCurrentUserNickName())
        ) {
            successLogin(context);
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(context, PerfectInformationActivity.class);

                activity.startActivityForResult(intent, 2);
            } else {
                successLogin(context);
            }
        }
    }

    /**
     * Returns at once; the clearing happens later on a ThreadPool thread, and the login page opens
     * after that on the main thread.
     */
    public void loginOut(Context context) {
        ThreadPool.execute(() -> clearLoginData(context));
    }

    /**
     * Opens the Flutter WALogin route with an empty parameter map.
     */
    public void toLogin(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager
                .startFlutterPage("WALogin", params);

    }

}
