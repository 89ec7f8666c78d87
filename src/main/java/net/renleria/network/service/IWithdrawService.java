/*
 * Declares the Retrofit endpoints for withdrawals: transaction-password setup and checks, amount
 * lookup, order creation, and paged income records. Most calls post an urlencoded form that
 * carries the token as a field. The two subject batch calls instead take a caller-built
 * RequestBody, and hasWechat is a GET keyed by userId. Each method returns an RxJava 1 Observable,
 * mostly wrapping RestCodeResponse with the payload type as its generic argument.
 */
package net.renleria.network.service;

import net.renleria.network.pojo.withdraw.WithdrawAmountInfo;
import net.renleria.network.pojo.withdraw.WithdrawOrderInfo;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.network.pojo.withdraw.WithdrawRecordListInfo;
import net.renleria.pojo.PasswordStatusResponse;
import net.renleria.pojo.RestCodeResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path is absolute, so none of them depends on the Retrofit base URL.
 */
public interface IWithdrawService {

    /**
     * settingFlag is sent as the text true or false; setWithdrawPassword sends the same flag
     * alongside a verifyCode.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/transaction/smsCode")
    rx.Observable<RestCodeResponse> sendWithdrawSmsCode(@Field("token") String token,
                                                          @Field("phone") String phone, @Field("settingFlag")  boolean settingFlag);

    /**
     * Sends phone, password, verifyCode and settingFlag in one form; the password goes exactly as
     * the caller passes it.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/set/transaction/password")
    rx.Observable<RestCodeResponse> setWithdrawPassword(@Field("token") String token,
                                                          @Field("phone") String phone,
                                                          @Field("password") String password,
                                                          @Field("verifyCode") String verifyCode,@Field("settingFlag")  boolean settingFlag);

    /**
     * Changing the password sends only the token plus the old and new values, with no SMS code
     * field.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/reset/transaction/password")
    rx.Observable<RestCodeResponse> changeWithdrawPassword(@Field("token") String token,
                                                             @Field("oldPassword") String oldPassword,
                                                             @Field("newPassword") String newPassword);

    /**
     * leagueId is a String field, so a null value is left out of the form rather than sent as
     * empty.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/amount")
    rx.Observable<RestCodeResponse<WithdrawAmountInfo>> fetchWithdrawAmountInfo(@Field
                                                                                      ("token") String token,
                                                                                  @Field("leagueId")
                                                                                          String
                                                                                          leagueId);

    /**
     * The parameter named www fills the token field, and versionCode is sent under the field name
     * version; the server sees only the field names.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/create")
    rx.Observable<RestCodeResponse<WithdrawOrderInfo>> executeWithdrawOperatorCheck(
            @Field("token") String www, @Field("amount") String amount, @Field("openId") String
                                                                    openId,
            @Field("unionId") String unionId, @Field("leagueId") String leagueId,
            @Field("version") int versionCode);

    /**
     * There is no form encoding: the caller builds the whole RequestBody, including its media
     * type, and it is posted as is.
     */
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/verifyBatchWithdrawTransactionPassword")
    rx.Observable<RestCodeResponse> verifyPasswordFromSubject(@Body RequestBody transactionCode);

    /**
     * Like verifyPasswordFromSubject, this takes a prebuilt RequestBody; the reply payload is
     * WithdrawOrderInfo, the same type executeWithdrawOperatorCheck returns.
     */
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/createSubjectBatchWithdrawOrder")
    rx.Observable<RestCodeResponse<WithdrawOrderInfo>> executeWithdrawOperatorCheckFromSubject
            (@Body RequestBody params);


    /**
     * Parameter names differ from field names: code is sent as transactionCode and input as
     * password, together with openId, unionId, nickName and amount.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/verify/transaction/password")
    rx.Observable<RestCodeResponse> verifyWithdrawPasswordAndExecuteWithdraw(
            @Field("token") String token, @Field("leagueId") String leagueId, @Field
            ("transactionCode") String code, @Field("password") String input, @Field("openId") String openId,
            @Field("unionId") String unionId, @Field("nickName") String nickName, @Field("amount")
                                                                String amount);


    /**
     * orderNo selects the record whose detail is parsed into WithdrawRecordItem.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/detail")
    rx.Observable<RestCodeResponse<WithdrawRecordItem>> fetchWithdrawRecordDetail(@Field
                                                                                           ("token") String
                                                                                           token,
                                                                                       @Field
                                                                                               ("orderNo") String
                                                                                               orderNo);

    /**
     * Sends only the token; the status comes back as a PasswordStatusResponse payload.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/transaction/password/status")
    rx.Observable<RestCodeResponse<PasswordStatusResponse>> fetchWithdrawPasswordStatus(@Field
                                                                                                 ("token") String
                                                                                                 token);

    /**
     * 验证密码输入是否正确
     *
     * @param inputPassword 用于验证提现密码
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/transaction/password")
    rx.Observable<RestCodeResponse<Integer>> verifyWithdrawPasswordStatus(@Field
                                                                                     ("token") String
                                                                                            token,@Field("password") String
                                                                                            inputPassword);
    /**
     * Paged by currentPage and pageSize, both primitives and always sent. A null month ("yyyy-MM")
     * is left out, so every month is listed.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/appapi/withdraw/pageIncomeRecords")
    rx.Observable<RestCodeResponse<WithdrawRecordListInfo>> fetchWithdrawRecordList(
            @Field("token") String token, @Field("leagueId") String leagueId, @Field("month") String month,
            @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * Unlike the rest of this interface, this is a GET whose userId goes in the query string, and
     * it sends no token.
     */
    @GET("https://assistantapi.woaolanqiu.cn/acapi/user/hasWechat")
    rx.Observable<RestCodeResponse<Boolean>> hasWechat(@Query("userId") String userId);

}
