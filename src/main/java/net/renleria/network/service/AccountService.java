/*
 * Wraps the account-related remote API, a single IAccountService built once by HttpHelper, behind
 * a singleton whose methods prepare arguments and return RxJava observables. Most methods pass the
 * request straight through Obs.uiWorker; the bind and unbind methods instead subscribe themselves
 * on the io scheduler, receive results on the Android main thread and report through callback
 * interfaces. fillSocialParams renames a social SDK's user fields to request keys for
 * registration, merging and binding, and bindSocialAccount and unbindSocialAccount update the
 * stored WeChat-bound flag on success. Methods taking JSON text either wrap it in a UTF-8 JSON
 * RequestBody or pass the string unchanged.
 */
package net.renleria.network.service;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.assistant.event.VerifyTokenEntry;
import net.renleria.biz.AccountBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.model.UserBaseInfo;
import net.renleria.mvp.login.SplashAd;
import net.renleria.mvp.login.country.model.CountryHeadEntry;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.SwitchMapUtil;
import net.renleria.network.pojo.BindUserInfo;
import net.renleria.network.pojo.SocialUserInfo;
import net.renleria.network.pojo.authentication.AccountWithAuthStatus;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.MD5Util;
import net.renleria.util.SharedPreferencesUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountService {
    /**
     * Both statics are set when the class loads: the API proxy is built once and shared by every
     * call, and with the private constructor getInstance always returns this one object.
     */
    private static IAccountService api = HttpHelper.createService(IAccountService.class);
    private static AccountService instance = new AccountService();

    private AccountService() {
    }

    public static AccountService getInstance() {
        return instance;
    }

    /**
     * 获取新 token
     *
     * @return RestCodeResponse
     */
    public Observable<RestCodeResponse> getNewToken() {
        return Obs.uiWorker(api.getNewToken());
    }

    public Observable<RestCodeResponse> exchangeToken() {
        return Obs.uiWorker(api.exchangeToken());
    }

    /**
     * 新的新token或换token
     */
    public Observable<RestCodeResponse> getNewTokenOrExchangeToken(boolean isPhoneLogin) {
        // The endpoint is chosen before wrapping: true calls exchangeToken and false calls
        // getNewToken, the same requests the two methods above send.
        return Obs.uiWorker(isPhoneLogin ? api.exchangeToken() : api.getNewToken());
    }

    /**
     * 获取语言json
     *
     * @return resp
     */
    public Observable<Object> getLanguageJson() {
        // Unix time in whole seconds, recomputed on each call; for example 12,345,678 ms becomes
        // 12,345, so calls made within the same second send the same value.
        long timeStamp = System.currentTimeMillis() / 1000;
        return Obs.uiWorker(api.getLanguageJson(timeStamp));
    }

    public Observable<Object> getCountryLanguageJson() {
        long timeStamp = System.currentTimeMillis() / 1000;
        return Obs.uiWorker(api.getCountryLanguageJson(timeStamp));
    }

    /**
     * 获取国家json
     *
     * @return RestCodeResponse
     */
    public Observable<RestCodeResponse<List<CountryHeadEntry>>> getCountryJson() {
        long timeStamp = System.currentTimeMillis() / 1000;
        return Obs.uiWorker(api.getCountryJson(timeStamp));
    }

    /**
     * 获取国家json
     *
     * @return RestCodeResponse
     */
    public Observable<RestCodeResponse<List<CountryHeadEntry>>> getCountryJsonEn() {
        long timeStamp = System.currentTimeMillis() / 1000;
        return Obs.uiWorker(api.getCountryJsonEn(timeStamp));
    }

    /**
     * @param phoneNum 电话号码
     * @return result
     */
    public Observable<RESTResponse> requestCode(String nationCode, String phoneNum) {
        return Obs.uiWorker(api.requestCode(nationCode, phoneNum));
    }


    public Observable<RESTResponse> phoneLogin(String nationCode, String phoneNum) {
        return Obs.uiWorker(api.login(nationCode, phoneNum));
    }

    public Observable<RESTResponse> thirdRegister(PLATFORM p, Map<String, String> rawInfo, Map<String, String> params, String gdpId) {
        // Writes the platform's fields into the caller's params map in place before sending,
        // overwriting any keys of the same name the caller had put there.
        fillSocialParams(p, rawInfo, params);
        return Obs.uiWorker(api.thirdRegiest(gdpId, params));
    }

    public Observable<RESTResponse> weChatRegister(Map<String, String> params, String gdpId) {
        // params goes out untouched, with no fillSocialParams step, so the map must already use
        // the request key names.
        return Obs.uiWorker(api.thirdRegiest(gdpId, params));
    }

    public Observable<RESTResponse> thirdLogin(String gdpId, Map<String, String> params) {
        return  Obs.uiWorker(api.thirdLogin(gdpId, params));
    }

    public Observable<RESTResponse<BindUserInfo>> fetchIsMergeAccount(String nationCode, String phoneNum,  String code, String onlineType) {
        // Matches the type text case-insensitively: 'weixin' or 'WeiXin' gives 1, 'qq' gives 2,
        // and anything else, null included, gives 3, because equalsIgnoreCase called on the
        // literal returns false for null.
        int type = "weixin".equalsIgnoreCase(onlineType) ? 1 : ("qq".equalsIgnoreCase(onlineType)) ? 2 : 3;
        return Obs.uiWorker(api.fetchIsMergeAccount(Account.token(), nationCode, phoneNum, code, type));
    }

    public Observable<RESTResponse<AccountWithAuthStatus>> mergeAccountData(PLATFORM p, Map<String, String> rawInfo, Map<String, String> params, String gdpId) {
        fillSocialParams(p, rawInfo, params);
        // Fills params in place as thirdRegister does, but this request also carries the token
        // from Account.token(), read at call time.
        return Obs.uiWorker(api.mergeAccountData(Account.token(), gdpId, params));
    }

    public Observable<RESTResponse> fetchAuthCodeWithoutCheck(String nationCode, String phoneNum, String authCode) {
        return Obs.uiWorker(api.fetchAuthCodeWithoutCheck(nationCode, phoneNum, authCode));
    }

    public Observable<RESTResponse> modifyPhoneNumber(String nationCode, String phoneNum, String authCode) {
        // Unlike fetchAuthCodeWithoutCheck, this request is sent with the current Account.token().
        return Obs.uiWorker(api.modifyPhoneNumber(Account.token(), nationCode, phoneNum, authCode));
    }


    public Observable<RESTResponse> requestSmsCode(String phoneNum, String newNum, String nationCode) {
        return Obs.uiWorker(api.requestSmsCode(phoneNum, newNum, nationCode));
    }

    public Observable<RESTResponse> verifySmsCode(String phoneNum, String newNum, String nationCode) {
        return Obs.uiWorker(api.verifySmsCode(phoneNum, newNum, nationCode));
    }

    /**
     * Each constant carries two identifiers used by different requests: the bind methods send
     * path, and unbindSocialAccount sends platFormId.
     */
    public enum PLATFORM {
        WEIXIN("weixin", "1"),
        QQ("qq", "2"),
        WEIBO("weibo", "3");

        public final String path;
        public final String platFormId;

        PLATFORM(String path, String platFormId) {
            this.path = path;
            this.platFormId = platFormId;
        }
    }

    /**
     * Renames the SDK's raw keys to request keys; a key missing from rawInfo puts a null value.
     * WeChat sends openid and unionid plus city, province and country; QQ sends only openId,
     * nickName, headImgUrl and sex; Weibo uses uid as unionId and writes screen_name to both
     * nickName and showName. A null platform throws NullPointerException at the switch.
     */
    private void fillSocialParams(PLATFORM platform, Map<String, String> rawInfo, Map<String, String> params) {
        switch (platform) {
            case WEIXIN:                          //微信认证授权的入参
                params.put("openId", rawInfo.get("openid"));
                params.put("unionId", rawInfo.get("unionid"));
                params.put("nickName", rawInfo.get("screen_name"));
                params.put("headImgUrl", rawInfo.get("profile_image_url"));
                params.put("sex", rawInfo.get("gender"));

                params.put("city", rawInfo.get("city"));
                params.put("province", rawInfo.get("province"));
                params.put("country", rawInfo.get("country"));
                break;
            case QQ:
                params.put("openId", rawInfo.get("openid"));
                params.put("nickName", rawInfo.get("screen_name"));
                params.put("headImgUrl", rawInfo.get("profile_image_url"));
                params.put("sex", rawInfo.get("gender"));

                break;
            case WEIBO:
                params.put("unionId", rawInfo.get("uid"));
                params.put("nickName", rawInfo.get("screen_name"));
                params.put("showName", rawInfo.get("screen_name"));
                params.put("location", rawInfo.get("location"));
                params.put("headImgUrl", rawInfo.get("profile_image_url"));
                params.put("sex", rawInfo.get("gender"));
                break;
        }
    }


    /**
     * SINA maps to WEIBO; every other SHARE_MEDIA value returns null, which must be checked before
     * the result reaches a method that switches on the platform.
     */
    public static PLATFORM mapPlatform(SHARE_MEDIA share) {
        switch (share) {
            case WEIXIN:
                return PLATFORM.WEIXIN;
            case QQ:
                return PLATFORM.QQ;
            case SINA:
                return PLATFORM.WEIBO;
            default:
                return null;
        }
    }

    /**
     * 获取个人手机号码
     */
    public Observable<RestCodeResponse> getMyselfPhone(String accessToken) {
        // Sends the access token the caller gives instead of reading Account.token().
        return Obs.uiWorker(api.getMyselfPhone(accessToken));
    }

    /**
     * 强制下线
     */
    public Observable<RestCodeResponse> getLoginOff() {
        return Obs.uiWorker(api.getLoginOff());
    }

    //绑定社交账号到后台账户
    public void bindSocialAccount(PLATFORM platform, Map<String, String> userInfo, final BindSocialAccountCallback callback) {
        // A fresh map, so only the fields copied by fillSocialParams are sent.
        Map<String, String> params = new HashMap<>();
        fillSocialParams(platform, userInfo, params);
        // The request runs on the io scheduler and the result arrives on the Android main thread,
        // so every callback below runs on the main thread.
        api.bindSocialAccount(platform.path, params, AccountBiz.queryCurrentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindResult -> {
                    int state = bindResult.getState();
                    // State -1 hands the server's object to onSocialAccountOccupied, -2 hands it
                    // to onBindFail, and any other state, like a request error, calls onBindFail
                    // with null.
                    switch (state) {
                        case 1:
                            //绑定成功
                            if (platform == PLATFORM.WEIXIN) {
                                // The stored flag is set before the callback runs, so
                                // onBindSuccess already sees WeChat as bound.
                                SharedPreferencesUtil.markWeixinBound(true);
                            }
                            callback.onBindSuccess(platform);
                            break;
                        case -1:
                            //该社交账号已被占用 -1
                            callback.onSocialAccountOccupied(platform, bindResult.getObject());
                            break;
                        case -2:
                            callback.onBindFail(platform, bindResult.getObject());
                            break;
                        default:
                            callback.onBindFail(platform, null);
                    }

                }, error -> callback.onBindFail(platform, null));
    }

    //用已整理好的参数绑定社交账号
    public void bindWeChat(PLATFORM platform, Map<String, String> userInfo, final BindSocialAccountCallback callback) {
        // userInfo goes out as given, without fillSocialParams, and a success leaves the stored
        // WeChat-bound flag unchanged; the other states reach the callbacks the same way as in
        // bindSocialAccount.
        api.bindSocialAccount(platform.path, userInfo, AccountBiz.queryCurrentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindResult -> {
                    int state = bindResult.getState();
                    switch (state) {
                        case 1:
                            callback.onBindSuccess(platform);
                            break;
                        case -1:
                            callback.onSocialAccountOccupied(platform, bindResult.getObject());
                            break;
                        case -2:
                            callback.onBindFail(platform, bindResult.getObject());
                            break;
                        default:
                            callback.onBindFail(platform, null);
                    }

                }, error -> callback.onBindFail(platform, null));
    }


    //移除社交账号绑定
    public void unbindSocialAccount(PLATFORM platform, String platformUserId, final UnBindSocialAccountCallback callback) {
        // Identifies the platform by platFormId rather than path; only state 1 counts as success,
        // and any other state or an error calls onUnbindFail.
        api.unbindSocialAccount(platform.platFormId, platformUserId, AccountBiz.queryCurrentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removeResult -> {
                    if (removeResult.getState() == 1) {
                        if (platform == PLATFORM.WEIXIN) {
                            // Cleared before onUnbindSuccess so that the callback already sees
                            // WeChat as unbound.
                            SharedPreferencesUtil.markWeixinBound(false);
                        }
                        callback.onUnbindSuccess(platform);
                    } else {
                        callback.onUnbindFail(platform);
                    }
                }, error -> callback.onUnbindFail(platform));
    }

    //获取已绑定的社交账号信息
    public Observable<SocialUserInfo> getSocialUserInfo() {
        // Builds the thread switching inline instead of using Obs: the request and the dataOrError
        // mapping run on io, and subscribers receive the result on the main thread.
        return api.getBindedSocialAccountInfo(AccountBiz.queryCurrentCode())
                .subscribeOn(Schedulers.io())
                .switchMap(SwitchMapUtil::dataOrError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    //开屏幕广告
    public Observable<SplashAd> getSplashAd(String img) {
        // Uses Obs.dataOrErrAsync instead of uiWorker and yields a SplashAd directly rather than a
        // response wrapper.
        return Obs.dataOrErrAsync(api.getSplashAd(img));
    }

    //获取阅读条款
    public Observable<RestCodeResponse> getAnchorProtocol() {
        // Sends the current time in whole seconds, computed the same way as for the language and
        // country requests.
        return Obs.uiWorker(api.getAnchorProtocol(System.currentTimeMillis() / 1000));
    }

    /**
     * For each bind request exactly one of these methods is called; onBindFail receives the
     * server's object only for state -2 and null otherwise, so implementations must accept null.
     */
    public interface BindSocialAccountCallback {

        void onSocialAccountOccupied(PLATFORM platform, UserBaseInfo existingAccountInfo);

        //绑定成功
        void onBindSuccess(PLATFORM platform);

        //绑定失败
        void onBindFail(PLATFORM platform, UserBaseInfo existingAccountInfo);
    }

    /**
     * Exactly one of these is called per unbind request, on the main thread.
     */
    public interface UnBindSocialAccountCallback {
        //移除绑定成功
        void onUnbindSuccess(PLATFORM platform);

        //移除绑定失败
        void onUnbindFail(PLATFORM platform);
    }

    /**
     * 获取微信用户信息
     */
    public Observable<RestCodeResponse> getWeChatUserInfo(String code, int type) {
        return Obs.uiWorker(api.getWeChatUserInfo(code, type));
    }




    public Observable<RestCodeResponse> loginByPhone(String json) {
        // Passes the JSON as a plain string, unlike phoneLogin(String) below, which wraps it in a
        // RequestBody; how the string is sent is up to IAccountService.
        return Obs.uiWorker(api.loginByPhone(json));
    }

    /**
     * Overloads phoneLogin(nationCode, phoneNum) with a JSON body; the media type names UTF-8, so
     * OkHttp encodes the text as UTF-8 and sends that Content-Type.
     */
    public Observable<RestCodeResponse> phoneLogin(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(api.phoneLogin(body));
    }

    public Observable<RestCodeResponse<VerifyTokenEntry>> getVerifyToken() {
        return Obs.uiWorker(api.getVerifyToken());
    }

    public Observable<RestCodeResponse<VerifyStatusEntry>> getVerifyStatus() {
        return Obs.uiWorker(api.getVerifyStatus());
    }

    public Observable<RestCodeResponse> getVerifyResult(String params) {
        return Obs.uiWorker(api.getVerifyResult(params));
    }

    public Observable<RestCodeResponse> jVerLogin(String json) {
        // As in loginByPhone, the JSON string is passed without a RequestBody.
        return Obs.uiWorker(api.jVerLogin(json));
    }



    public Observable<RestCodeResponse> bindUserPhone(String body) {
        // The same UTF-8 JSON RequestBody is built in bindPhoneDirect, bindPhoneAndRegister,
        // findPwd, changePhone, loginThird, logoffAccount and getSmsCode; the text is not checked
        // to be valid JSON here.
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.bindUserPhone(reqBody));
    }

   public Observable<RestCodeResponse> bindPhoneDirect(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.bindPhoneDirect(reqBody));
    }

    public Observable<RestCodeResponse> bindPhoneAndRegister(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.bindPhoneAndRegister(reqBody));
    }

    public Observable<RestCodeResponse> findPwd(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.findPwd(reqBody));
    }
    public Observable<RestCodeResponse> changePhone(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.changePhone(reqBody));
    }

    public Observable<RestCodeResponse<Boolean>> isWeiXinBindUser(String json) {
        // Sends the JSON as a string rather than a RequestBody, and the result wraps a Boolean.
        return Obs.uiWorker(api.isWeiXinBindUser(json));
    }
    public Observable<RestCodeResponse<String>> getWechatNickName(long userId) {
        // userId goes as a long, and this method adds no token.
        return Obs.uiWorker(api.getWechatNickName(userId));
    }

    public Observable<RestCodeResponse> loginThird(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.loginThird(reqBody));
    }

    public Observable<RestCodeResponse> logoffAccount(String body) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return Obs.uiWorker(api.logoffAccount(reqBody));
    }

    public Observable<RestCodeResponse> getSmsCode(String gdpId, String json) {
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // gdpId goes as a separate argument next to the JSON body, as in thirdRegister and
        // thirdLogin.
        return Obs.uiWorker(api.getSmsCode(gdpId, reqBody));
    }

    public Observable<ResponseData> bindPhoneRetrievePw(String nationCode, String phone, String verifyCode, String password) {
        // The password is passed as given, with no MD5 step, unlike changePhonePsd and verifyPsd.
        return Obs.uiWorker(api.bindPhoneRetrievePw(nationCode, phone, verifyCode, password));
    }

    public Observable<ResponseData> changePhoneNum(String phoneNum) {
        // AccountBiz.queryCurrentCode() is read at call time, so the request uses whichever code
        // is current when the method runs.
        return Obs.uiWorker(api.changePhoneNum(phoneNum, AccountBiz.queryCurrentCode()));
    }

    public Observable<ResponseData> changePhonePsd(String md5ofStr) {
        // The argument is hashed with a new MD5Util before sending, so the server receives the
        // digest, not the given text; verifyPsd applies the same step, so the same input gives the
        // same digest in both requests.
        return Obs.uiWorker(api.changePhonePsd(new MD5Util().getMD5ofStr(md5ofStr), AccountBiz.queryCurrentCode()));
    }

    public Observable<ResponseData> verifyPsd(String md5ofStr) {
        return Obs.uiWorker(api.verifyPsd(new MD5Util().getMD5ofStr(md5ofStr), AccountBiz.queryCurrentCode()));
    }
    public Observable<ResponseData> requestPhoneNum() {
        return Obs.uiWorker(api.requestPhoneNum(AccountBiz.queryCurrentCode()));
    }

    public Observable<ResponseData> bindPhone(String nationCode,String phone, String verifyCode,  String password) {
        // As in bindPhoneRetrievePw, the password is sent as given; this variant also appends the
        // current code from AccountBiz.
        return Obs.uiWorker(api.bindPhone(nationCode,phone,verifyCode,password,AccountBiz.queryCurrentCode()));
    }

    public Observable<ResponseData> checkPayStatisc(String subject, String description, String channel, String mTotalFee, String goodsID) {
        // All five values, the total fee included, are sent as strings with no parsing or
        // formatting here.
        return Obs.uiWorker(api.checkPayStatisc(subject,description,channel,mTotalFee,goodsID,AccountBiz.queryCurrentCode()));
    }

    public Observable<Void> jiguangDeleteAlias(String json) {
        // The element type Void carries no data, so only whether the call completes or errors is
        // useful to subscribers.
        return Obs.uiWorker(api.jiguangDeleteAlias(json));
    }
}
