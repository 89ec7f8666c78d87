/*
 * Declares the Retrofit endpoints for user profiles, player details, schedules, followers and
 * claims, each returning an RxJava 1 Observable. Every path is an absolute URL, so Retrofit uses
 * it in place of the builder's base URL. Form endpoints send @Field values as an urlencoded body,
 * GET endpoints put @Query values in the query string, and @Body endpoints pass an object or a
 * prebuilt RequestBody. Several endpoints share one path and differ only in the response type they
 * parse into, so the server reply must fit whichever type the caller picked.
 */
package net.renleria.network.service;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.db.UserFollower;
import net.renleria.live.model.ResponseData;
import net.renleria.model.UserBaseInfo;
import net.renleria.model.UserConnectInfo;
import net.renleria.mvp.db.Schedule;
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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserService {
    /**
     * The new introduction travels in the field named newText, the same name setBirthday uses for
     * its value.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/settips")
    rx.Observable<ResponseData> updateIntroduction(@Field("newText") String newText,
                                                      @Field("userId") String userId);

    /**
     * The birthday text is sent as given, with no format check here, so the caller must supply a
     * value the server accepts.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/setbirthday")
    rx.Observable<ResponseData> setBirthday(@Field("newText") String newText,
                                                   @Field("userId") String userId);

    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/getProfileHead")
    rx.Observable<ResponseData> getUserOrPlayerInfo(@Field("userId") String userId,
                                                           @Field("code") String code);


    /**
     * Sends only the userId; the answer comes back in the generic ResponseData envelope, and the
     * caller reads the result out of it.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/isUserHaveCareer")
    rx.Observable<ResponseData> hasCareer(@Field("userId") String userId);


    /**
     * Identifies the user by code, not userId, unlike the introduction and birthday calls.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/user/gender/update")
    rx.Observable<ResponseData> setGender(@Field("code") String code,
                                                 @Field("gender") String gender);

    /**
     * A generic item/value update: item names the attribute and value carries its new text, so
     * this one endpoint can set any single field despite the method name.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/player/update")
    rx.Observable<ResponseData> updatePosition(@Field("code") String code,
                                                @Field("item") String item,
                                                @Field("value") String value);


    /**
     * Shares the user/update path and the item, value and code fields with
     * createTeamUpdateUserInfo. The only difference is the reply type: JsonParsingResponse here
     * and StatusResponse there.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/user/update")
    rx.Observable<JsonParsingResponse> updaterClaimUserInfo(@Field("item") String item,
                                                @Field("value") String value,
                                                @Field("code") String code);


    /**
     * Builds the same request as updaterClaimUserInfo but parses the reply as StatusResponse, so a
     * field change to this endpoint must be made in both declarations.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/user/update")
    rx.Observable<StatusResponse> createTeamUpdateUserInfo(@Field("item") String item,
                                                             @Field("value") String value,
                                                             @Field("code") String code);

    /**
     * A batch form of user/update: all items and all values each go in a single string, so the
     * pairing depends on how the caller joins them.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/user/batchUpdate")
    rx.Observable<ResponseData> updateUserBatch(@Field("items") String items,
                                                             @Field("values") String values,
                                                             @Field("code") String code);





    /**
     * Uses a POST with a form body even though it only reads data; userId is its single field.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/official/m/user/data")
    rx.Observable<StatusResponse> getPersonData(@Field("userId") String userId);


    /**
     * Overloaded with the long variant below, but the two hit different paths and use different
     * parameter names (id here, userId there), so choosing the overload chooses the endpoint.
     */
    @GET("https://assistantapi.woaolanqiu.cn/appapi/user/info")
    rx.Observable<RestCodeResponse<UserNewInfo>> getUserInfo(@Query("id") String userId);

    /**
     * A long userId is written as its decimal digits; for example, 1024 is sent as userId=1024.
     */
    @GET("https://assistantapi.woaolanqiu.cn/appapi/user/app/get")
    rx.Observable<RestCodeResponse<UserNewInfo>> getUserInfo(@Query("userId") long userId);

    /**
     * 首页服务列表
     */
    @GET("https://api.example/operation-service/appService/list")
    rx.Observable<RestCodeResponse<List<ServerInfo>>> getServerInfo();

    /**
     * Declares JSON for both Accept and Content-type; the configured converter turns UploadPlayer
     * into the body, and the token goes in the query string.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("https://assistantapi.woaolanqiu.cn/webapi/app/user/player/update.json")
    rx.Observable<RESTResponse> updateUserInfo(@Query("token") String token,
                                                          @Body UploadPlayer uploadPlayer);

    /**
     * 导入
     */
    @POST("https://assistantapi.woaolanqiu.cn/webapi/app/user/merge")
    rx.Observable<RESTResponse> applyMergeRenleriaData(@Query("token") String token,
                                                                  @Query("userId") long userId,
                                                                  @Query("mergeUserId") long
                                                                          mergeUserId,
                                                                  @Query("verifyCode") String verifyCode,
                                                                  @Query("bindType") int bindType,
                                                                  @Query("transfer") boolean
                                                                          transfer);

    /**
     * Sends a caller-built RequestBody unchanged, so its content type and JSON shape are the
     * caller's responsibility. The overload below instead posts an UploadUser with a token to
     * another path.
     */
    @POST("https://assistantapi.woaolanqiu.cn/user-service/user/updateForPersonal")
    rx.Observable<RestCodeResponse> updaterUserInfo(@Body RequestBody json);


    /**
     * 认领
     */
    @POST("https://assistantapi.woaolanqiu.cn/appapi/user/update")
    rx.Observable<RestCodeResponse> updaterUserInfo(@Query("token") String token, @Body UploadUser uploadUser);

    /**
     * Uses the same path as updateUserInfo but adds leagueId to the query string and declares no
     * Accept or Content-type headers.
     */
    @POST("https://assistantapi.woaolanqiu.cn/webapi/app/user/player/update.json")
    rx.Observable<RESTResponse> updateLeaguePlayerHead(@Query("token") String token,
                                                                     @Body UploadPlayer  uploadPlayer, @Query("leagueId") long leagueId);

    /**
     * pageIndex and length are boxed Integers; a null one is left out of the query string instead
     * of being sent.
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/list/getByName.json")
    rx.Observable<RESTResponse<List<UserBaseInfo>>> getUserByName(@Query("userName") String userName,
                                                                        @Query
                                                                                ("pageIndex") Integer pageIndex,
                                                                        @Query("length") Integer length);

    /**
     * 我的日程赛程列表
     *
     * @param status 列表状态
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/schedule/user.json")
    rx.Observable<RESTResponse<List<Schedule>>> getUserScheduleWithScheduleStatus(@Query
                                                                                          ("status") int status, @Query("userId") String userId, @Query("offset") int offset, @Query("count") int count);

    /**
     * 编辑页用户信息
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/get/edit.json")
    rx.Observable<RESTResponse<UserEditInfo>> getUserEditInfo(@Query("userId") String userId);

    /**
     * 用户主页简单信息
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/get/info.json")
    rx.Observable<RESTResponse<UserNewInfo>> getHomePageUserInfo(@Query("loginUserId") String loginUserId, @Query("userId") String userId);

    /**
     * 用户粉丝列表
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/fans.json")
    rx.Observable<RESTResponse<List<UserFollower>>> getUserFans(@Query("userId") String userId,
                                                                 @Query("offset") int offset,
                                                                 @Query("count") int count,
                                                                 @Query("keyword") @Nullable String keyword);

    /**
     * 用户关注列表
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/friends.json")
    rx.Observable<RESTResponse<List<UserFollower>>> getUserFollowers(@Query("userId") String userId,
                                                                           @Query("offset") int offset,
                                                                           @Query("count") int count,
                                                                           @Query("keyword") @Nullable String keyword);

    /**
     * 查询用户参赛信息
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/user/schedulecount.json")
    rx.Observable<RESTResponse<UserScheduleCount>> getUserScheduleCount(@Query("userId") String userId);

    /**
     * 查询用户已申领未审核列表
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/userconnect/claimed")
    rx.Observable<RESTResponse<List<UserConnectInfo>>> queryUserClaimedList(@Query("token") String token,
                                                                                    @Query("userId") long userId);

    /**
     * 查询用户可选认领列表
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/app/userconnect/chose/claim/user")
    rx.Observable<RESTResponse<ChooseClaimsListResponse>> queryChooseClaimedList(@Query("token") String token,
                                                                                         @Query("userId") long userId);

    /**
     * 认领
     */
    @POST("https://assistantapi.woaolanqiu.cn/webapi/app/userconnect/v2/apply")
    rx.Observable<RESTResponse> applyOrClaimData(@Query("token") String token, @Body ClaimOrAppealRequestParam claimOrAppealRequestParam);


}
