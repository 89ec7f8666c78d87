/*
 * Declares Retrofit calls for player messages: summaries, paged lists, unread counts overall and
 * per league, processing messages and marking them read, reading and editing a team's join
 * application, checking for new followed content, and paging admin messages and their details.
 * There are two paging styles. getMessage sends scope, currentPage and pageSize as ints, while
 * downAdminMessAges sends type, page and length all as strings alongside a code field. getMessage
 * and hasNewAttention take no token, and the admin calls send code instead of token.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.live.model.ResponseData;
import net.renleria.message.Message;
import net.renleria.network.pojo.LeagueMessageCount;
import net.renleria.network.pojo.MessageSummery;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.network.pojo.TeamInfo;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Fields declared in an interface are implicitly public static final, so the three action strings
 * are compile-time constants shared by every user of this interface.
 */
public interface IMessageService {
    /**
     * Because these are compile-time constant Strings, their values are inlined into calling
     * classes, so changing one requires recompiling those callers.
     */
    String refuseAction = "refuse";
    String agreeAction = "agree";
    String cancelAction = "cancel";


    /**
     * 获取消息Summary列表
     */
    @GET("https://api.example/webapi/app/playermessage/summary/get.json")
    Observable<RESTResponse<List<MessageSummery>>> getMessageSummery(@Query("token") String token);


    /**
     * 分页获取消息
     */
    @GET("https://api.example/message-service/playerMessage/listPageByScope")
    Observable<RestCodeResponse<List<Message>>> getMessage(@Query("scope") int scope,
                                                           @Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize);

    /**
     * 消息处理返回结果是否成功
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/app/playermessage/deal.json")
    Observable<RESTResponse<Nothing>> process(@Field("token") String token, @Field("messageId") long messageId, @Field("result") String result);


    /**
     * 更改全面信息申请
     */
    @GET("https://api.example/webapi/app/playermessage/edit/teaminfo.json")
    Observable<RESTResponse<TeamApplicationInfo>> getFullTeamApplicationInfo(@Query("token") String token,
                                                                             @Query("messageId") long messageId);

    /**
     * 获取未读消息数目
     */
    @GET("https://api.example/webapi/app/playermessage/count/get.json")
    Observable<RESTResponse<Integer>> getUnreadMsgCount(
            @Query("token") String token);

    /**
     * 获取当前申请人全面信息
     */
    @GET("https://api.example/webapi/app/playermessage/apply/teaminfo.json")
    Observable<RESTResponse<TeamApplicationInfo>> getTeamApplicationInfo(@Query("token") String token,
                                                                         @Query("messageId") long messageId);

    /**
     * 编辑球队全面信息
     */
    @POST("https://api.example/webapi/app/playermessage/teamapplytojoinleague/edit.do.json")
    Observable<RESTResponse> commitApplicationInfoEdit(@Query("token") String token,
                                                       @Query("messageId") long messageId,
                                                       @Body TeamInfo body
    );

    /**
     * 判断是否有新的关注内容
     */
    @GET("https://api.example/webapi/app/user/existlatest/content.json")
    Observable<RESTResponse<Boolean>> hasNewAttention(@Query("userId") String userId,
                                                      @Query("contentId") String contentId
    );


    /**
     * 修改消息为已读
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/schedule/message/read.json")
    Observable<RESTResponse> hasReadMessage(@Field("token") String token, @Field("messageId") String messageId);


    /**
     * Returns a LeagueMessageCount for one league, with leagueId sent as a decimal query value,
     * while getUnreadMsgCount returns a plain Integer without any league filter; both need the
     * token.
     */
    @GET("https://api.example/webapi/app/playermessage/unread/count")
    Observable<RESTResponse<LeagueMessageCount>> fetchLeagueMessageCount(@Query("token") String token, @Query("leagueId") long leagueId);

    /*** 下拉消息*/
    @FormUrlEncoded
    @POST("https://api.example/official/m/admin/messages")
    Observable<ResponseData> downAdminMessAges(@Field("type") String type,@Field("page") String page,@Field("code") String code,@Field("length") String length);

    /***系统消息详情*/
    @FormUrlEncoded
    @POST("https://api.example/official/m/admin/message")
    Observable<ResponseData> loadAdminMessDetail(@Field("code") String code, @Field("messageId") String messageId);

}
