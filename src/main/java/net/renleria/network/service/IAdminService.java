/*
 * Declares the Retrofit endpoints for team and league administration and for feedback messages.
 * They approve, deny or close a message, set and remove leaders, team admins, league admins and
 * players, list team admins, and transfer a league's CEO. Every method is a form-encoded POST to
 * an absolute URL, with each @Field written as one name=value pair in the body. All calls except
 * transferCEO send the credential in a field named code under official/m paths; transferCEO sends
 * it as token to an appapi path and returns RestCodeResponse. The other return types vary between
 * ResponseData, StatusResponse and JsonParsingResponse.
 */
package net.renleria.network.service;

import net.renleria.live.model.ResponseData;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.response.StatusResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IAdminService {

    /**
     * 同意传送给管理员的反馈
     * @param messageId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/admin/agreeMessage")
    Observable<StatusResponse> agreeMessage(@Field("code")String code,
                                            @Field("messageId")String messageId);

    /**
     * 删除主队员/队长
     * @param leaderId
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/leader/delete")
    Observable<ResponseData> deleteLeader(@Field("code")String code,
                                          @Field("leaderId")String leaderId,
                                          @Field("teamId")String teamId);

    /**
     * 删除联赛管理员
     * @param leagueId
     * @param leagueAdminId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/admin/leagueAdmin/deleteLeagueAdmin")
    Observable<ResponseData> deleteLeagueAdmin(@Field("code")String code,
                                               @Field("leagueId")String leagueId,
                                               @Field("leagueAdminId")String leagueAdminId);

    /**
     * 删除球队管理员
     * @param teamAdminId
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/admin/delete")
    Observable<ResponseData> deleteTeamAdmin(@Field("code")String code,
                                             @Field("teamAdminId")String teamAdminId,
                                             @Field("teamId")String teamId);

    /**
     * 删除队员
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/player/delete")
    Observable<JsonParsingResponse> deleteTeamPlayerByAdmin(@Field("code")String code,
                                                            @Field("teamId")String teamId,
                                                            @Field("teamPlayerId")String PlayerId);

    /**
     * 拒绝显示传送的反馈信息
     * @param messageId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/admin/denyMessage")
    Observable<ResponseData> denyMessage(@Field("code")String code,
                                         @Field("messageId")String messageId);

    /**
     * 获取球队管理员
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/admins")
    Observable<JsonParsingResponse> getTeamAdmin(@Field("code")String code,
                                                 @Field("teamId")String teamId);

    /**
     * 设置为队长
     * @param leaderId
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/leader/create")
    Observable<ResponseData> setLeader(@Field("code")String code,
                                       @Field("leaderId")String leaderId,
                                       @Field("teamId")String teamId);

    /**
     * 设置球队管理员
     * @param userId
     * @param teamId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/team/admin/create")
    Observable<ResponseData> setTeamAdmin(@Field("code")String code,
                                          @Field("userIds")String userId,
                                          @Field("teamId")String teamId);

    /**
     * 转移CEO
     * @param newCEO
     * @param leagueId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/appapi/league/transferCEO")
    Observable<RestCodeResponse> transferCEO(@Field("token")String token,
                                             @Field("newCEO")String newCEO,
                                             @Field("leagueId")String leagueId);

    /**
     * 反馈消息结束
     * @param messageId
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/admin/unbundlingData")
    Observable<ResponseData> unbundlingData(@Field("code")String code,
                                            @Field("messageId")String messageId);

    /**
     * 修改联赛管理员
     */
    @FormUrlEncoded
    @POST("https://api.sportsapp.example/official/m/admin/leagueAdmin/update")
    Observable<ResponseData> updaterLeagueAdmin(@Field("code") String code,
                                                 @Field("leagueId") String leagueId,
                                                 @Field("leagueAdminIds") String leagueAdminIds,
                                                 @Field("adminTypes") String adminTypes);


}
