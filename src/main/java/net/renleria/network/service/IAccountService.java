/*
 * Declares the Retrofit endpoints behind sign-in and account management: SMS codes, phone,
 * password and third-party login and registration, binding and merging accounts, phone and
 * password changes, token exchange, real-name verification, payment ordering, and static language
 * and country files. Every URL except jiguangDeleteAlias's is absolute, so the base URL plays no
 * part. Calls that take a prebuilt RequestBody send it as-is and return RestCodeResponse;
 * form-encoded calls turn each @Field into a name=value pair. Credentials travel differently per
 * call: in a header, a token field, a code field, or not at all.
 */
package net.renleria.network.service;

import java.util.List;
import java.util.Map;

import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.assistant.event.VerifyTokenEntry;
import net.renleria.live.model.ResponseData;
import net.renleria.model.UserBaseInfo;
import net.renleria.mvp.login.SplashAd;
import net.renleria.mvp.login.country.model.CountryHeadEntry;
import net.renleria.network.pojo.BindUserInfo;
import net.renleria.network.pojo.SocialUserInfo;
import net.renleria.network.pojo.authentication.AccountWithAuthStatus;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime. Each method must keep exactly one HTTP-method
 * annotation, and parameter annotations that fit it, or Retrofit rejects that method.
 */
public interface IAccountService {

    /**
     * The authorization value goes in the Woao-Authorization header, not the body. The caller
     * builds the RequestBody, and it is sent without passing through a converter, so its content
     * type and encoding are whatever the caller set.
     */
    @POST("https://api.sportsapp.example/acapi/login/sendSMSCodeNew")
    Observable<RestCodeResponse> getSmsCode(@Header("Woao-Authorization") String authorization, @Body RequestBody bodys);

    /**
     * 第三方登录
     */
    @POST("https://api.sportsapp.example/acapi/login/third")
    Observable<RestCodeResponse> loginThird(@Body RequestBody bodys);

    /**
     * 第三方注册
     */
    @POST("https://api.sportsapp.example/acapi/regist/third")
    Observable<RestCodeResponse> bindPhoneAndRegister(@Body RequestBody bodys);

    /**
     * 第三方绑定手机号
     */
    @POST("https://api.sportsapp.example/acapi/login/bindPhoneDirect")
    Observable<RestCodeResponse> bindPhoneDirect(@Body RequestBody bodys);

    /**
     * Sends token, nation code, phone, verify code and login type as form fields. loginTypeStr is
     * an int and is written as its decimal text, so 2 becomes loginType=2. The response body is
     * parsed into BindUserInfo.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/auth_code/getforbind")
    Observable<RESTResponse<BindUserInfo>> fetchIsMergeAccount(@Field("token")String tokenStr,
                                                               @Field("nationCode")String nationCodeStr,
                                                               @Field("phone")String phoneStr,
                                                               @Field("verifyCode")String verifyCodeStr,
                                                               @Field("loginType")int loginTypeStr);

    /**
     * 获取启动广告
     */
    @GET("https://api.sportsapp.example/webapi/splash/getImg.json")
    Observable<RESTResponse<SplashAd>> getSplashAd(@Query("folder")String folder);

    /**
     * 手机登录
     */
    @POST("https://api.sportsapp.example/acapi/login/byphone")
    Observable<RestCodeResponse> phoneLogin(@Body RequestBody bodys);

    /**
     * 忘记密码
     */
    @POST("https://api.sportsapp.example/acapi/login/retrievePassword")
    Observable<RestCodeResponse> findPwd(@Body RequestBody bodys);

    /**
     * 验证码请求
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/auth_code/getbyexistphone.json")
    Observable<RESTResponse> requestCode(@Field("nationCode")String nationCodeStr,
                                         @Field("phone")String phoneStr);

    /**
     * 短信验证码请求新用户
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/auth_code/getbynoexistphone.json")
    Observable<RESTResponse> requestSmsCode(@Field("nationCode")String nationCodeStr,
                                            @Field("phone")String phoneStr,
                                            @Field("verifyCode")String code);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/auth_code/check.json")
    Observable<RESTResponse> verifySmsCode(@Field("nationCode")String nationCodeStr,
                                           @Field("phone")String phoneStr,
                                           @Field("code")String code);

    /**
     * 账号密码登录
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/user/login.json")
    Observable<RESTResponse> login(@Field("userPwd")String userPwd,
                                   @Field("phone")String phoneStr);

    /**
     * Takes the same three fields as requestSmsCode, but posts to auth_code/fetch instead of
     * getbynoexistphone.json.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/auth_code/fetch")
    Observable<RESTResponse> fetchAuthCodeWithoutCheck(@Field("nationCode")String nationCodeStr,
                                                       @Field("phone")String phoneStr,
                                                       @Field("verifyCode")String code);

    /**
     * registerPath is placed into the URL path, and because encoded is left false Retrofit
     * percent-encodes it; a value holding a slash becomes %2F rather than a second segment. Each
     * map entry becomes one form field. Retrofit rejects a null key or null value in the map with
     * an IllegalArgumentException, and an empty map adds no fields.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/{register_path}/regist.json")
    Observable<RESTResponse> thirdRegiest(@Path("register_path")String registerPath,
                                          @FieldMap Map<String,String> data);

    /**
     * 第三方账号登录
     *
     * @param data
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/{login_url}/login.json")
    Observable<RESTResponse> thirdLogin(@Path("login_url")String login_url,
                                        @FieldMap Map<String,String> data);

    /**
     * 第三方账号绑定
     *
     * @param data
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/{platform}/bindwithcheck.json")
    Observable<RESTResponse<UserBaseInfo>> bindSocialAccount(@Path("platform")String platform,
                                                             @FieldMap Map<String,String> data,
                                                             @Field("token")String token);

    /**
     * 第三方账户解除绑定
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/platform/unbind.json")
    Observable<RESTResponse> unbindSocialAccount(@Field("platformTypeId")String platformTypeId,
                                                 @Field("platformUserId")String platformUserId,
                                                 @Field("token")String token);

    /**
     * 获取第三方账号信息
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/platform/user/gets.json")
    Observable<RESTResponse<SocialUserInfo>> getBindedSocialAccountInfo(@Field("token")String token);

    /**
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/user/changePhone")
    Observable<RESTResponse> modifyPhoneNumber(@Field("token")String token,
                                               @Field("nationCode")String nationCodeStr,
                                               @Field("phone")String phoneStr,
                                               @Field("verifyCode")String verifyCode);

    /**
     * 绑定手机号并设置密码
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/user/bindPhone.json")
    Observable<ResponseData> bindPhone(@Field("nationCode")String nationCodeStr,
                                       @Field("phone")String phoneStr,
                                       @Field("verifyCode")String verifyCode,
                                       @Field("password")String password,
                                       @Field("token")String token);

    /**
     * 通过手机验证码重置密码
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/user/password/update.json")
    Observable<ResponseData> bindPhoneRetrievePw(@Field("nationCode")String nationCodeStr,
                                                 @Field("phone")String phoneStr,
                                                 @Field("verifyCode")String verifyCode,
                                                 @Field("password")String password);

    /**
     * 合并账号数据
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/webapi/app/{merge_url}/merge")
    Observable<RESTResponse<AccountWithAuthStatus>> mergeAccountData(@Field("token")String token,
                                                                     @Path("merge_url")String mergeUrl,
                                                                     @FieldMap Map<String,String> data);

    /**
     * 登录前获取语言内容配置
     */
    @GET("https://static.sportsapp.example/language/content.json")
    Observable<Object> getLanguageJson(@Query("time")long time);

    /**
     * 登录前获取国家区号语言配置
     */
    @GET("https://static.sportsapp.example/language/nation_code.json")
    Observable<Object> getCountryLanguageJson(@Query("time")long time);

    /**
     * 获取第三方账号openid进行登录
     */
    @GET("https://api.sportsapp.example/acapi/login/app/wechat")
    Observable<RestCodeResponse> getWeChatUserInfo(@Query("code")String code,@Query("type")int type);

    /**
     * 获取微信昵称信息
     */
    @GET("https://api.sportsapp.example/user-service/user/getUserWeixinNickname")
    Observable<RestCodeResponse<String>> getWechatNickName(@Query("userId")long userId);

    /**
     * 注销账户
     */
    @POST("https://api.sportsapp.example/appapi/user/logoffAccount")
    Observable<RestCodeResponse> logoffAccount(@Body RequestBody body);

    /**
     * 获取新token
     */
    @GET("https://api.sportsapp.example/acapi/login/getToken")
    Observable<RestCodeResponse> getNewToken();

    /**
     * 变更手机号
     */
    @POST("https://api.sportsapp.example/acapi/user/changePhone")
    Observable<RestCodeResponse> changePhone(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("https://api.sportsapp.example/acapi/user/bindPhone")
    Observable<RestCodeResponse> bindUserPhone(@Body RequestBody body);

    /**
     * 极光一键登录
     */
    @GET("https://api.sportsapp.example/acapi/login/jverification")
    Observable<RestCodeResponse> jVerLogin(@Query("code") String code);

    /**
     * uc一键登录
     */
    @GET("https://api.sportsapp.example/acapi/login/loginByPhone")
    Observable<RestCodeResponse> loginByPhone(@Query("code") String code);

    /**
     * 极光token交换uc token
     */
    @GET("https://api.sportsapp.example/acapi/login/exchangeToken")
    Observable<RestCodeResponse> exchangeToken();

    /**
     * 获取实名认证状态
     */
    @GET("https://api.sportsapp.example/appapi/aliDescribeVerify/getVerifyResult")
    Observable<RestCodeResponse> getVerifyResult(@Query("bizId") String bizId);

    /**
     * 获取实名认证initToken
     */
    @GET("https://api.sportsapp.example/appapi/aliDescribeVerify/getToken")
    Observable<RestCodeResponse<VerifyTokenEntry>> getVerifyToken();

    /**
     * 获取主播实名认证状态
     */
    @POST("https://api.sportsapp.example/appapi/user/getUserVerifyStatus")
    Observable<RestCodeResponse<VerifyStatusEntry>> getVerifyStatus();

    /**
     * 为主播更换手机号：校验密码
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/verifyEncode")
    Observable<ResponseData> verifyPsd(@Field("encode") String encode, @Field("code") String code);

    /**
     * Takes the same two fields as verifyPsd but posts them to changeEncode instead; the fields go
     * into the body in parameter order.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/changeEncode")
    Observable<ResponseData> changePhonePsd(@Field("encode") String encode, @Field("code") String code);

    /**
     * Sends only the code field, with no other value alongside it.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/phoneNum")
    Observable<ResponseData> requestPhoneNum(@Field("code") String code);

    /**
     * Sends the new number as phoneNum along with code; the string is passed on untouched, with no
     * nation code and no format check here.
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/changePhoneNum")
    Observable<ResponseData> changePhoneNum(@Field("phoneNum") String phoneNum, @Field("code") String code);

    /**
     * 主播打赏 支付宝下单
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/pay/alipay/getOrderInfo")
    Observable<ResponseData> checkPayStatisc(@Field("subject") String subject,
                                             @Field("body") String body,
                                             @Field("itemType") String itemType,
                                             @Field("itemId") String itemId,
                                             @Field("itemCount") String itemCount,
                                             @Field("code") String code);

    /**
     * A GET with the code as a query parameter. Retrofit URL-encodes the value, so characters such
     * as + or = in the code arrive escaped.
     */
    @GET("https://api.sportsapp.example/acapi/login/getPhoneByJverify")
    Observable<RestCodeResponse> getMyselfPhone(@Query("code") String code);

    /**
     * 是否微信绑定了账号
     */
    @GET("https://api.sportsapp.example/acapi/login/isWeiXinBindUser")
    Observable<RestCodeResponse<Boolean>> isWeiXinBindUser(@Query("unionId") String unionId);

    @DELETE
    Observable<Void> jiguangDeleteAlias(@Url String url);

    /**
     * 获取国家json
     */
    @GET("https://static.sportsapp.example/phone.json")
    Observable<RestCodeResponse<List<CountryHeadEntry>>> getCountryJson(@Query("time")long time);

    /**
     * English counterpart of getCountryJson with the same time parameter. Because time is part of
     * the query string, each distinct value gives a distinct URL, so a cache keyed by URL cannot
     * return a copy stored under another value.
     */
    @GET("https://static.sportsapp.example/en.json")
    Observable<RestCodeResponse<List<CountryHeadEntry>>> getCountryJsonEn(@Query("time")long time);

    /**
     * Takes no time parameter, unlike the other static files here, so every call requests the
     * identical URL.
     */
    @GET("https://static.sportsapp.example/logoff_protocol.json")
    Observable<RestCodeResponse> getLoginOff();

    /**
     * Uses the same time query as the language and country files, so for example time=1000 and
     * time=1001 produce two separate requests.
     */
    @GET("https://static.sportsapp.example/verify_protocol.json")
    Observable<RestCodeResponse> getAnchorProtocol(@Query("time")long time);
}
