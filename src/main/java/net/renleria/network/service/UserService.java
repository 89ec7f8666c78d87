/*
 * Exposes user-profile endpoints of an IUserService proxy as RxJava Observables, covering profile
 * reads and edits, fans and followers, schedules, data claims, appeals and merges. The singleton
 * and the proxy are created in a static initializer. Each method forwards its arguments to the
 * proxy and wraps the call with Obs.uiWorker when it returns a raw response type, or with
 * Obs.dataOrErrAsync when it returns a payload. The caller's identity comes from Account.token(),
 * Account.uid(), AccountBiz.queryCurrentCode() or AccountBiz.queryCurrentUserId() depending on the
 * call, and some calls carry none of these. Two methods shape their request first: one maps an int
 * mode to a text mode, and one wraps a JSON string in an OkHttp request body.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.biz.AccountBiz;
import net.renleria.db.UserFollower;
import net.renleria.live.model.ResponseData;
import net.renleria.model.UserBaseInfo;
import net.renleria.model.UserConnectInfo;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.ChooseClaimsListResponse;
import net.renleria.network.pojo.ClaimOrAppealRequestParam;
import net.renleria.network.pojo.ServerInfo;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.UploadPlayer;
import net.renleria.pojo.UploadUser;
import net.renleria.usermainpage.UserEditInfo;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.usermainpage.UserScheduleCount;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class UserService {

    /**
     * Set once in the static block; the private constructor leaves creation to that block.
     */
    private static UserService instance;

    private static IUserService userApi;

    static {
        instance = new UserService();
        userApi = HttpHelper.createService(IUserService.class);
    }
    private UserService() {
    }

    public static UserService getInstance() {
        return instance;
    }

    public Observable<RESTResponse> applyMergeRenleriaData(long sourceUserId, long mergeUserId, String verifyCode,int orzApply, boolean mergeScore) {
         // The token goes first, then both user ids, the verification code, orzApply and
         // mergeScore, in that order.
         return Obs.uiWorker(userApi.applyMergeRenleriaData(Account.token(),
                sourceUserId,
                mergeUserId,
                verifyCode, orzApply, mergeScore));

    }

    public Observable<RESTResponse> applyOrClaimData(String[] certificationUrl, long sourceUserId, long releaseUserId, int bindUserMode) {
        String mode;
        // Only 1 maps to "BindUser"; every other value, e.g. 0 or 2, falls through to
        // "BindAppeal", so no other mode text can be sent.
        if(bindUserMode == 1){
            mode = "BindUser";
        }else{
            mode = "BindAppeal";
        }
        // The certification URLs, both user ids and the chosen mode are packed into one request
        // object, which is sent with the token.
        ClaimOrAppealRequestParam requestParam = new ClaimOrAppealRequestParam(certificationUrl,
                sourceUserId,
                releaseUserId,
                mode);
        return Obs.uiWorker(userApi.applyOrClaimData(Account.token(),requestParam));

    }

    public Observable<StatusResponse> createTeamUpdateUserInfo(String item, String value) {
         return Obs.uiWorker(userApi.createTeamUpdateUserInfo(item,value, Account.token()));

    }

    public Observable<RESTResponse<UserNewInfo>> getAffectionUserInfo(String userIds) {

        // Uses the current uid from Account as the login id, e.g. uid 1001 becomes "1001". It
        // calls the same endpoint as getHomePageUserInfo but returns the full RESTResponse through
        // uiWorker instead of the UserNewInfo payload.
        return  Obs.uiWorker(userApi.getHomePageUserInfo(Long.toString(Account.uid()),userIds));

    }
    public Observable<UserNewInfo> getHomePageUserInfo(String logionId, String userIds) {

        return Obs.dataOrErrAsync(userApi.getHomePageUserInfo(logionId,userIds));
    }

    public Observable<StatusResponse> getPersonData(String userId) {
        // Sends only the user id, with no token or user code.
        return Obs.uiWorker(userApi.getPersonData(userId));
    }


   public Observable<ResponseData> getPlayerOrLeagueOrUserInfo(String playerId) {
        // Identifies the caller by AccountBiz.queryCurrentCode() rather than by token.
        return Obs.uiWorker( userApi.getUserOrPlayerInfo( playerId, AccountBiz.queryCurrentCode()));
    }


    /**
     * 按名字检索用户
     *
     * @param searchKey 名称输入的参数
     * @param pageIndex 分页索引
     * @param length    每页长度
     */
    public Observable<List<UserBaseInfo>> getUserByName(String searchKey,Integer pageIndex,Integer length) {
        // pageIndex and length are boxed Integers and are passed through as given, with no token.
        return Obs.dataOrErrAsync(userApi.getUserByName(searchKey,pageIndex,length));

    }


    public Observable<UserEditInfo> getUserEditInfo(String userIds) {
        return Obs.dataOrErrAsync(userApi.getUserEditInfo(userIds));
    }


    public Observable<List<UserFollower>> getUserFans(String userId, int offset, int count, String keyword) {
        return Obs.dataOrErrAsync(userApi.getUserFans(userId,offset,count,keyword));
    }

    public Observable<List<UserFollower>> getUserFollowers(String userId, int offset, int count, String keyword) {
        return Obs.dataOrErrAsync(userApi.getUserFollowers(  userId,  offset, count, keyword));

    }


    public Observable<RestCodeResponse<UserNewInfo>> getUserInfo(String userIds) {
        return Obs.uiWorker(userApi.getUserInfo(userIds));

    }

    public Observable<RestCodeResponse<List<ServerInfo>>> getServerInfo() {
        return Obs.uiWorker(userApi.getServerInfo());
    }

    public Observable<UserScheduleCount> getUserScheduleCount(String userId) {
        return Obs.dataOrErrAsync(userApi.getUserScheduleCount(userId));
    }

    public Observable<List<Schedule>> getUserScheduleWithScheduleStatus(int status, String userId, int offset, int size) {
        return Obs.dataOrErrAsync(userApi.getUserScheduleWithScheduleStatus( status,  userId,  offset, size));
    }

    public Observable<ResponseData> hasCareer(String uId) {
        return Obs.uiWorker(userApi.hasCareer(uId));
    }


    public Observable<RESTResponse<ChooseClaimsListResponse>> queryChooseClaimedList(long uid) {
        return Obs.uiWorker(userApi.queryChooseClaimedList(Account.token(), uid));
    }


    public Observable<RESTResponse<List<UserConnectInfo>>> queryUserClaimedList(long uid) {
        return Obs.uiWorker(userApi.queryUserClaimedList(Account.token(), uid));
    }


    public Observable<ResponseData> setBirthday( String data) {
        // Uses the current user id, while setGender and updatePosition use the current code, so
        // the two identities are not interchangeable between these calls.
        return Obs.uiWorker(userApi.setBirthday( data, AccountBiz.queryCurrentUserId()));
    }


    public Observable<ResponseData> setGender(String data) {
        return Obs.uiWorker(userApi.setGender( AccountBiz.queryCurrentCode(), data));
    }

    public Observable<ResponseData> updateIntroduction(String data, String userId) {
        return Obs.uiWorker(userApi.updateIntroduction( data, userId));
    }

    /**
     * 上传修改球员名片
     * @param userInfo 球员信息
     * @return RESTResponse状态信息
     */
    public Observable<RESTResponse> updateLeaguePlayerHead(UploadPlayer userInfo, long leagueId){
        return Obs.uiWorker(userApi.updateLeaguePlayerHead(Account.token(), userInfo, leagueId));
    }


    public Observable<ResponseData> updatePosition( String data) {
        // The item key is fixed to "location", so this call changes only that field.
        return Obs.uiWorker(userApi.updatePosition( AccountBiz.queryCurrentCode(), "location", data));
    }


    public Observable<ResponseData> updateUserBatch(String item, String data) {
        return Obs.uiWorker(userApi.updateUserBatch( item,  data,  Account.token()));
    }


    /**
     * 上传修改用户普通信息.
     * @param userInfo 用户信息
     * @return RESTResponse状态信息
     */
    public Observable<RESTResponse> updateUserInfo(UploadPlayer userInfo){
        return Obs.uiWorker(userApi.updateUserInfo(Account.token(), userInfo));
    }


    /**
     * 以JSON请求体上传修改用户信息
     *
     * @param json 请求体JSON
     */
    public Observable<RestCodeResponse> updateUserInfoNew(String json) {
        // The string is sent as is, with content type application/json;charset=UTF-8. No token is
        // added here, unlike updaterUserInfo(UploadUser), which calls another overload of the same
        // interface method with the token first.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(userApi.updaterUserInfo(body));
    }

    /**
     * 用户设置各种普通的属性.
     *
     * @param item 哪个项目.
     * @param data 数据.
     */
    public Observable<JsonParsingResponse> updaterClaimUserInfo(String item, String data) {

        return Obs.uiWorker(userApi.updaterClaimUserInfo(item, data, Account.token()));
    }


    public Observable<RestCodeResponse> updaterUserInfo(UploadUser user) {

        return Obs.uiWorker(userApi.updaterUserInfo(Account.token(), user));
    }

    public Observable<RestCodeResponse<UserNewInfo>> getUserInfo(long id) {
        // Overloads getUserInfo(String) with a numeric id and calls the matching long overload on
        // the proxy.
        return Obs.uiWorker(userApi.getUserInfo(id));
    }

}
