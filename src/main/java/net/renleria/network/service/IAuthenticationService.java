/*
 * Declares Retrofit endpoints for identity and role verification: real-name card checks and
 * appeals, coach and referee applications with their level lists, parent and child family links,
 * user lookup by phone, a live pull request and a user recorder lookup. Each call returns an
 * RxJava 1 Observable, and with Retrofit's Rx adapter the HTTP request runs when the Observable is
 * subscribed, once for each subscriber. All paths are absolute URLs, so they bypass the client's
 * base URL. Every method except getAuthenticationStatus and getUserRecorderInfo sends the user
 * token as a token query parameter.
 */
package net.renleria.network.service;

import net.renleria.model.StarRecorderEntry;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation through Retrofit.create. Some types flow both ways.
 * AuthenticationRealNameRequestParam is the body of both the card verification and its appeal, so
 * a rejected request object can be resent unchanged. AuthenticationJudgeAndCoachRequestParam is
 * both the application body and the payload of fetchJudgeInfo and fetchCoacheInfo. Some wire names
 * differ from the Java names: applyToBeChild sends parentUserId as userId, and claimChildVerify
 * sends childCardNum as cardNum.
 */
public interface IAuthenticationService {

    /**
     * 查询认证状态
     */
    @GET("https://api.example/user-service/user/identityStatus")
    Observable<RestCodeResponse<AuthenticationIdentifyStatus>> getAuthenticationStatus();


    /**
     * 取消亲属关系
     *
     * @param token  用户的token
     * @param userId 对方的用户id
     * @param type   关系类型
     */
    @POST("https://api.example/webapi/family/cancel")
    Observable<RESTResponse> applyCancelRelation(@Query("token") String token,
                                                 @Query("userId") long userId,
                                                 @Query("type") int type
    );


    /**
     * 认证真实姓名
     *
     * @param params 认证信息
     */
    @POST("https://api.example/user-service/user/cardNumVerify")
    Observable<RestCodeResponse<AuthenticationRealNameResponse>> applyAuthenticationRealName(@Query("token") String token,
                                                                                             @Body
                                                                                                     AuthenticationRealNameRequestParam params
    );


    /**
     * Uses the raw RestCodeResponse type, so the wrapper's payload gets no concrete type here and
     * callers can only rely on the wrapper itself. The token goes in the query string, while
     * PullLiveRequestParam is serialized as the request body by the Retrofit instance's converter.
     * A null token makes Retrofit drop the query parameter instead of sending an empty one.
     */
    @POST("https://api.example/appapi/schedulelive/pullLive")
    Observable<RestCodeResponse> pullLive(@Query("token") String token, @Body
            PullLiveRequestParam params);


    /**
     * 认证真实姓名失败之后申诉
     *
     * @param params 认证信息
     */
    @POST("https://api.example/webapi/app/user/cardnum/appeal")
    Observable<RESTResponse> appealAuthenticationRealName(@Query("token") String token,
                                                          @Body
                                                                  AuthenticationRealNameRequestParam params
    );


    /**
     * 认证教练或者裁判
     *
     * @param param 认证信息
     */
    @POST("https://api.example/webapi/work/role/apply")
    Observable<RESTResponse> applyAuthJudgeAndCoach(@Query("token") String token,
                                                    @Body AuthenticationJudgeAndCoachRequestParam param
    );


    /**
     * 查询我绑定的小孩
     *
     * @param token 用户的token
     */
    @GET("https://api.example/webapi/app/user/claim/list")
    Observable<RESTResponse<AuthenticationAffectionBindChild>> queryBindSelfChild(@Query("token") String token);

    /**
     * 个人认证中的亲情认证。 查询亲友
     *
     * @param token 用户的token
     */
    @GET("https://api.example/webapi/family/members")
    Observable<RESTResponse<AuthenticationAffectionResponse>> fetchFamilyMember(@Query("token") String token);

    /**
     * 个人认证亲情认证，申请成为某某的宝爸／宝妈
     *
     * @param token       用户的token
     * @param childUserId child的用户id
     */
    @POST("https://api.example/webapi/app/user/apply/parent")
    Observable<RESTResponse> applyToBeParent(@Query("token") String token, @Query("childUserId") long childUserId);


    /**
     * 申请成为某某的小孩
     *
     * @param token        用户的token
     * @param parentUserId parent的用户id
     */
    @POST("https://api.example/webapi/family/apply/child")
    Observable<RESTResponse> applyToBeChild(@Query("token") String token, @Query("userId") long parentUserId);


    /**
     * 认领小孩一步
     *
     * @param childCardNum 小孩的证件号
     */
    @POST("https://api.example/webapi/family/claim/child/verify")
    Observable<RESTResponse> claimChildVerify(@Query("token") String token, @Query("cardNum") String childCardNum);

    /**
     * 开播前查询实名认证状态：state 1 已认证，2、3 审核中或未通过（message 为说明），其他为未认证
     */
    @GET("https://api.example/webapi/app/user/cardnum/status")
    Observable<RESTResponse> checkAuthStatus(@Query("token") String token);

    /**
     * 实名认证类型列表
     */
    @GET("https://api.example/webapi/app/user/idtype/list")
    Observable<RESTResponse<AuthenticationBottomSection[]>> fetchIdentifyType(@Query("token") String token);


    /**
     * 裁判等级列表
     */
    @GET("https://api.example/webapi/work/role/referee/level/list")
    Observable<RESTResponse<AuthenticationBottomSection[]>> fetchJudgeLevelList(
            @Query("token") String token);


    /**
     * 教练等级列表
     */
    @GET("https://api.example/webapi/work/role/coach/level/list")
    Observable<RESTResponse<AuthenticationBottomSection[]>> fetchCoachLevelList(@Query("token") String token);


    /**
     * 获取裁判信息
     */
    @GET("https://api.example/webapi/work/role/referee/get")
    Observable<RESTResponse<AuthenticationJudgeAndCoachRequestParam>> fetchJudgeInfo(@Query("token") String token);


    /**
     * 获取教练信息
     */
    @GET("https://api.example/webapi/work/role/coach/get")
    Observable<RESTResponse<AuthenticationJudgeAndCoachRequestParam>> fetchCoacheInfo(@Query("token") String token);

    /**
     * 查找用户根据手机号码
     */
    @GET("https://api.example/webapi/app/user/findbyphone")
    Observable<RESTResponse<AuthenticationSearchUserResponse>> queryUserByPhone(@Query("token") String token,
                                                                                @Query("phone") String phone);

    /**
     * Takes no token and passes userId as a String, unlike the long ids used elsewhere in this
     * interface, so the caller formats the id. A null userId makes Retrofit omit the parameter
     * entirely. The StarRecorderEntry payload arrives inside a RestCodeResponse, the same wrapper
     * getAuthenticationStatus uses.
     */
    @GET("https://api.example/schedule-service/userRecorder/getByUserId")
    Observable<RestCodeResponse<StarRecorderEntry>> getUserRecorderInfo(@Query("userId") String userId);
}
