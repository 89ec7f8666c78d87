/*
 * Wraps the identity-verification endpoints of IAuthenticationService: real-name applications and
 * appeals, judge and coach certification, parent-child relations, live-stream pulling and recorder
 * info. Most methods pass Account.token() plus their arguments to the Retrofit proxy and return
 * the result through Obs.uiWorker. getAuthenticationStatus sends no token, and getUserRecorderInfo
 * sends the current user id from AccountBiz instead. The proxy is a static field, so it is shared
 * by every instance.
 */
package net.renleria.network.service;

import net.renleria.biz.AccountBiz;
import net.renleria.model.StarRecorderEntry;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.authentication.AuthenticationAffectionBindChild;
import net.renleria.network.pojo.authentication.AuthenticationAffectionResponse;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.pojo.authentication.AuthenticationJudgeAndCoachRequestParam;
import net.renleria.network.pojo.authentication.AuthenticationRealNameRequestParam;
import net.renleria.network.pojo.authentication.AuthenticationRealNameResponse;
import net.renleria.network.pojo.authentication.AuthenticationSearchUserResponse;
import net.renleria.network.pojo.authentication.PullLiveRequestParam;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;

import rx.Observable;

public class AuthenticationService {

    /**
     * Created eagerly when the class initializes, so getInstance normally finds it already set and
     * just returns it.
     */
    private static AuthenticationService instance = new AuthenticationService();

    /**
     * Static and built at class initialization, so every instance uses this same proxy.
     */
    private static IAuthenticationService authApi = HttpHelper.createService(IAuthenticationService.class);

    public static synchronized AuthenticationService getInstance() {
        if (instance == null) {
            instance = new AuthenticationService();
        }
        return instance;
    }

    /**
     * 用户申请实名诉求
     */
    public Observable<RESTResponse> appealAuthenticationRealName(AuthenticationRealNameRequestParam params) {
        return Obs.uiWorker(authApi.appealAuthenticationRealName(Account.token(), params));
    }

    /**
     * 用户提交实名认证资料
     */
    public Observable<RestCodeResponse<AuthenticationRealNameResponse>> applyAuthenticationRealName(AuthenticationRealNameRequestParam params) {
        return Obs.uiWorker(authApi.applyAuthenticationRealName(Account.token(), params));
    }

    /**
     * 用户申请取消亲子关系
     */
    public Observable<RESTResponse> applyCancelRelation(long userId, int identityType) {
        // Both values go to the API unchanged, together with the token; no range check is made on
        // identityType here.
        return Obs.uiWorker(authApi.applyCancelRelation(Account.token(), userId, identityType));
    }

    /**
     * 用户申请认证裁判/教练
     */
    public Observable<RESTResponse> applyJudgeAndCoach(AuthenticationJudgeAndCoachRequestParam params) {
        // Delegates to applyAuthJudgeAndCoach on the API; one request type serves both the judge
        // and the coach application.
        return Obs.uiWorker(authApi.applyAuthJudgeAndCoach(Account.token(), params));
    }

    /**
     * 用户申请设置为孩子
     *
     * @param parentId 父母id
     */
    public Observable<RESTResponse> applyToBeChild(long parentId) {
        return Obs.uiWorker(authApi.applyToBeChild(Account.token(), parentId));
    }

    /**
     * 用户申请设置为父母
     *
     * @param childId 孩子id
     */
    public Observable<RESTResponse> applyToBeParent(long childId) {
        return Obs.uiWorker(authApi.applyToBeParent(Account.token(), childId));
    }

    /**
     * 开播前查询实名认证状态
     */
    public Observable<RESTResponse> checkAuthStatus() {
        return Obs.uiWorker(authApi.checkAuthStatus(Account.token()));
    }

    /**
     * 用户提交认领，判定子账号的现存状况
     */
    public Observable<RESTResponse> claimChildVerify(String idenCard) {
        // The identity-card string is sent exactly as given, with no format check on this side.
        return Obs.uiWorker(authApi.claimChildVerify(Account.token(), idenCard));
    }

    /**
     * 用户获取上次申请驳回的教练认证信息
     */
    public Observable<RESTResponse<AuthenticationJudgeAndCoachRequestParam>> fetchCoachInfo() {
        // The API method is spelled fetchCoacheInfo; the response carries the same request-param
        // type that applyJudgeAndCoach submits.
        return Obs.uiWorker(authApi.fetchCoacheInfo(Account.token()));
    }

    /**
     * 教练等级列表
     */
    public Observable<RESTResponse<AuthenticationBottomSection[]>> fetchCoachLevelList() {
        return Obs.uiWorker(authApi.fetchCoachLevelList(Account.token()));
    }

    /**
     * 用户获取亲子关系信息
     */
    public Observable<RESTResponse<AuthenticationAffectionResponse>> fetchFamilyMember() {
        return Obs.uiWorker(authApi.fetchFamilyMember(Account.token()));
    }

    /**
     * Returns the identity types as an array of AuthenticationBottomSection, the same element type
     * as the judge and coach level lists.
     */
    public Observable<RESTResponse<AuthenticationBottomSection[]>> fetchIdentifyType() {
        return Obs.uiWorker(authApi.fetchIdentifyType(Account.token()));
    }

    /**
     * 用户获取上次申请驳回的裁判认证信息
     */
    public Observable<RESTResponse<AuthenticationJudgeAndCoachRequestParam>> fetchJudgeInfo() {
        return Obs.uiWorker(authApi.fetchJudgeInfo(Account.token()));
    }

    /**
     * 裁判等级列表
     */
    public Observable<RESTResponse<AuthenticationBottomSection[]>> fetchJudgeLevelList() {
        return Obs.uiWorker(authApi.fetchJudgeLevelList(Account.token()));
    }

    /**
     * 用户获取认证类型和状态
     */
    public Observable<RestCodeResponse<AuthenticationIdentifyStatus>> getAuthenticationStatus() {
        // The only call in this class that sends neither a token nor a user id.
        return Obs.uiWorker(authApi.getAuthenticationStatus());
    }

    /**
     * 获取记分员信息
     */
    public Observable<RestCodeResponse<StarRecorderEntry>> getUserRecorderInfo(){
        // Keyed by the current user id from AccountBiz rather than by the token.
        return Obs.uiWorker(authApi.getUserRecorderInfo(AccountBiz.queryCurrentUserId()));
    }

    /**
     * 用户拉直播
     */
    public Observable<RestCodeResponse> pullLive(PullLiveRequestParam pullLiveRequest) {
        return Obs.uiWorker(authApi.pullLive(Account.token(), pullLiveRequest));
    }

    /**
     * 查询已被别的账号申请的没有被拒绝的曾经关系的子女
     */
    public Observable<RESTResponse<AuthenticationAffectionBindChild>> queryBindSelfChild() {
        return Obs.uiWorker(authApi.queryBindSelfChild(Account.token()));
    }

    /**
     * 通过phone查找user
     */
    public Observable<RESTResponse<AuthenticationSearchUserResponse>> queryUserByPhone(String phone) {
        return Obs.uiWorker(authApi.queryUserByPhone(Account.token(), phone));
    }
}
