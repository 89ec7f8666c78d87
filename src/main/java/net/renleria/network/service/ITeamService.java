/*
 * Declares the team, player, schedule, media and league-team HTTP calls as a Retrofit interface
 * whose implementation Retrofit generates. Each method maps its arguments onto one request at an
 * absolute URL: a form-encoded POST, a GET with query parameters, or a POST with an object body.
 * Every official/m call but one authenticates with a code field, and webapi calls return
 * RESTResponse and carry a token only where one is declared. Several method names are overloaded,
 * and the Java overload chosen by argument count or type also chooses the endpoint. The interface
 * keeps no state; a request is sent when the returned Observable is subscribed.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.admin.model.CopyTeam;
import net.renleria.db.MyTeam;
import net.renleria.model.TeamModel;
import net.renleria.live.db.TeamPlayerPss;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueDataContent;
import net.renleria.model.PlayerTeamRank;
import net.renleria.model.TeamData;
import net.renleria.mvp.userInfo.team.UserTeam;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.PlayerWithClaimResponse;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.LegacyMsgResp;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.pojo.SeasonAndTeamModel;
import net.renleria.pojo.TeamBaseInfo;
import net.renleria.pojo.TeamSetUp;
import net.renleria.pojo.UploadPlayer;
import net.renleria.pojo.UploadTeam;
import net.renleria.schedulelive.db.TeamBase;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * official/m replies come in four wrappers, ResponseData, StatusResponse, JsonParsingResponse and
 * LegacyMsgResp, and one URL can be read through more than one of them: team/info is read both as
 * StatusResponse<MyTeam> and as LegacyMsgResp<TeamBase>.
 */
public interface ITeamService {

    /**
     * 加入球队。
     * @param teamId
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/player/applyInTeam")
    Observable<ResponseData> joinTeam(@Field("teamId")String teamId, @Field("code") String code);

    /**
     * 加入联赛
     * @param teamId
     * @param leagueId
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/enterLeague")
    Observable<StatusResponse> joinLeague(@Field("teamId")String teamId,
                                          @Field("leagueId")String leagueId,@Field("userIds")String userIds,@Field("jerseyNumbers")String jerseyNumbers,
                                          @Field("code") String code);

    /**
     * 创建球队。
     * @param teamName
     * @param teamShortName
     * @param playerCount
     * @param logoUrl
     * @param longitude
     * @param latitude
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/create")
    Observable<JsonParsingResponse> createTeam(@Field("teamName")String teamName,
                                               @Field("teamShortName")String teamShortName,
                                               @Field("playerCount")String playerCount,
                                               @Field("logoUrl")String logoUrl,
                                               @Field("longitude")String longitude,
                                               @Field("latitude")String latitude,
                                               @Field("province") String province,
                                               @Field("provinceId") String provinceId,
                                               @Field("city") String city,
                                               @Field("cityId") String cityId,
                                               @Field("district") String district,
                                               @Field("districtId") String districtId,
                                               @Field("code") String code
    );
    /**
     * Eight-parameter overload of the thirteen-parameter createTeam above. It sends city but no
     * province, district or their ids; Java picks the overload by argument count, and both post to
     * the same URL.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/create")
    Observable<JsonParsingResponse> createTeam(@Field("teamName")String teamName,
                                               @Field("teamShortName")String teamShortName,
                                               @Field("playerCount")String playerCount,
                                               @Field("logoUrl")String logoUrl,
                                               @Field("longitude")String longitude,
                                               @Field("latitude")String latitude,
                                               @Field("city") String city,
                                               @Field("code") String code
    );
    /**
     * 致电申请管理员
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/phoneNum")
    Observable<StatusResponse> requestPhone(@Field("code") String code);
    /**
     * 获取球队关联的其他球队
     * @param page
     * @param length
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/manage")
    Observable<JsonParsingResponse> getTeamLists(@Field("page") String page, @Field("length") String length, @Field("code") String code);


    /** 获取当前的头部球队信息
     *
     * @param tid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/info")
    Observable<StatusResponse<MyTeam>> getHeadTeamInfo(@Field("teamId") String tid, @Field("code") String code);

    /**
     * 获取个人球队 Teamlist
     */
    @GET("https://api.league.example/webapi/team/user.json")
    Observable<RESTResponse<List<UserTeam>>> getUserTeams(@Query("keyword") String keyword, @Query("offset") int offset,
                                                          @Query("userId") String userId, @Query("count") int count);



    /**
     * Posts parallel items and values fields. The parameter named item carries the values field
     * and teamId goes out as tid, so argument order, not parameter names, decides what is posted.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/update")
    Observable<StatusResponse> refrshIntroduction( @Field("items")String items, @Field("values")String item,@Field("tid")String teamId,  @Field("code") String code);


    /**
     * 查询球队的球队数据
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/data")
    Observable<StatusResponse<TeamData>> getTeamData(@Field("teamId") String teamId, @Field("code") String code);


    /**
     * The only official/m call in this interface without a code field; page and length are ints,
     * so both are always posted.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/members")
    Observable<StatusResponse<TeamPlayerPss>> getTeamPlayerData(@Field("page") int page, @Field("length") int length, @Field("teamId") String teamId, @Field("method") String method, @Field("statisticsType") String statisticsType);

    /**
     * Posts to the same team/info URL as getHeadTeamInfo, but takes a long teamId. Passing 42L, or
     * an int literal 42 that widens to long, selects this overload.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/info")
    Observable<LegacyMsgResp<TeamBase>> getTeamInfo(@Field("teamId") long teamId,@Field("code")String code);

    /**
     * A String argument selects this overload instead: getTeamInfo("42") issues a GET to
     * team/get.json?teamId=42 with no credential and yields a TeamBaseInfo.
     */
    @GET("https://api.league.example/webapi/team/get.json")
    Observable<RESTResponse<TeamBaseInfo>> getTeamInfo(@Query("teamId") String teamId);
    /**
     * pageIndex and length are boxed Integers, so either may be null, and Retrofit then leaves it
     * out of the query.
     */
    @GET("https://api.league.example/webapi/team/getsByName.json")
    Observable<RESTResponse<List<TeamModel>>> getTeamByName(@Query("teamName") String teamName, @Query("pageIndex") Integer pageIndex, @Query("length") Integer length);

    /**
     * Sends only teamId and code to team/setting and receives a TeamSetUp; no setting values go
     * out with this request.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/setting")
    Observable<StatusResponse<TeamSetUp>> setTeamInfo(@Field("teamId") String tid, @Field("code") String code);

    /**
     * Posts teamId and seasonId on the applyInLeagueTeam path, while loadTeam below sends only
     * seasonId to applyIn/selectTeam and returns a SeasonAndTeamModel.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/player/applyInLeagueTeam/doSelectTeam")
    Observable<ResponseData> sureToJoin(@Field("teamId") String tid, @Field("seasonId") String seasonId, @Field("code")String code);

    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/applyIn/selectTeam")
    Observable<StatusResponse<SeasonAndTeamModel>> loadTeam(@Field("seasonId") String seasonId ,  @Field("code") String code);

    /**
     * The tid argument is sent as searchKey, and pageIndex and pageSize go out as the page and
     * length fields, all as strings.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/manage/search")
    Observable<JsonParsingResponse> searchTeam(@Field("searchKey") String tid,@Field("page") String pageIndex, @Field("length") String pageSize, @Field("code") String code);


    /**
     * Posts the season and team ids under the short keys sid and tid.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/team/players")
    Observable<ResponseData> getSeasonTeamInfo(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("tid") String tid, @Field("code") String code);


    /**
     * Four-argument deleteTeam, which removes a season team by seasonTeamId at seasonTeam/destory.
     * The two-argument overload below posts to team/delete, so the argument count chooses the
     * endpoint.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonTeam/destory")
    Observable<ResponseData> deleteTeam(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("seasonTeamId") String seasonTeamId, @Field("code")String code);

    /**
     * Returns StatusResponse, while the team/delete overload returns ResponseData, although both
     * post just teamId and code.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/admin/deleteMyself")
    Observable<StatusResponse> deleMyTeam(@Field("teamId") String teamId, @Field("code")String code);

    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/delete")
    Observable<ResponseData> deleteTeam(@Field("teamId") String teamId, @Field("code")String code);
    /**
     * Identifies one record by stpid, scoped by leagueId, sid and tid.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonTeamPlayer/destory")
    Observable<ResponseData> deleteSeasonTeamPlayer(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("tid") String tid, @Field("stpid") String stpid, @Field("code")String code);

    /**
     * getAgainistPlans and resetAgainist post the same five fields; only the query versus delete
     * path and the wrapper, JsonParsingResponse versus StatusResponse, differ.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/group/against/query")
    Observable<JsonParsingResponse> getAgainistPlans(@Field("leagueId") String leagueId, @Field("seasonId") String seasonId, @Field("stageId") String stageId, @Field("leagueGroupId") String leagueGroupId,  @Field("code") String code);
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/group/against/delete")
    Observable<StatusResponse> resetAgainist(@Field("leagueId") String leagueId, @Field("seasonId") String seasonId, @Field("stageId") String stageId, @Field("leagueGroupId") String leagueGroupId,  @Field("code") String code);
    /**
     * deleteMedia and topMedia share teamId, mediaId and mediaType; topMedia adds isTop, which is
     * passed as a string.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/media/delete")
    Observable<ResponseData> deleteMedia(@Field("teamId") String teamId,  @Field("mediaId") String mediaId, @Field("mediaType") String mediaType, @Field("code")String code);
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/media/top")
    Observable<ResponseData> topMedia(@Field("teamId") String teamId,  @Field("mediaId") String mediaId, @Field("mediaType") String mediaType, @Field("isTop")String isTop, @Field("code")String code);


    /**
     * 获取更多的赛程
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/schedule/loadBottom")
    Observable<JsonParsingResponse> getMoreTeamSchedule(@Field("time")String time, @Field("teamId") String teamId,  @Field("length") String length, @Field("code")String code);



    /**
     * Posts teamId and length to loadLatest, while getMoreTeamSchedule posts the same fields plus
     * time to loadBottom.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/schedule/loadLatest")
    Observable<JsonParsingResponse >getTeamSchedule(
            @Field("teamId") String teamId,  @Field("length") String length, @Field("code")String code);

    /**
     * The Java parameter type is sent under the statisticsType key.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/team/schedulePrices")
    Observable<JsonParsingResponse> getTeamPrices(@Field("teamId") String teamId, @Field("statisticsType")String type, @Field("code")String code);

    /**
     * Form POST whose only field is leagueId, with no code or token.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/app/league/statisticslist.json")
    Observable<RESTResponse<LeagueDataContent>> getLeagueDataMenuList( @Field("leagueId")String leagueId);

    /**
     * All nine values are string form fields, paging included, so the caller formats pageIndex and
     * pageSize, and Retrofit leaves any null value out of the body.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/app/league/team/data.json")
    Observable<RESTResponse<List<PlayerTeamRank>>> getLeagueTeamRank(@Field("leagueId")String leagueId, @Field("seasonId")String seasonId, @Field("stageId")String stageId, @Field("leagueGroupId") String  leagueGroupId,
                                                                      @Field("paramName")String paramName, @Field("pageIndex")String pageIndex,@Field("pageSize")String pageSize, @Field("type")String type, @Field("statisticsType")String statisticsType
    );
    /**
     * Uses sid as the season key, while getLeagueTeamRank above uses seasonId.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/teams")
    Observable<ResponseData> getLeagueTeams(@Field("leagueId")String leagueId, @Field("sid")String sid,@Field("code")String code);


    /**
     * Takes count before offset, the reverse of getCopyTeams, so positional arguments must follow
     * each signature.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/team/contents.json")
    Observable<RESTResponse<List<News>>> getMoreFeed(@Field("teamId") String teamId, @Field("count") int count, @Field("offset") int offset);


    /**
     * With leagueId "7", offset 0 and count 20, this builds ?leagueId=7&offset=0&count=20.
     */
    @GET("https://api.league.example/webapi/team/season/schedule_prize/gets.json")
    Observable<RESTResponse<List<CopyTeam>>> getCopyTeams(@Query("leagueId") String leagueId,@Query("offset")int offset,@Query("count")int count);


    /**
     * leagueId and seasonId are longs here, unlike the String ids elsewhere, and the call
     * authenticates with a token field instead of code.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/team/season/add.json")
    Observable<RESTResponse> addTeamName(@Field("teamName")String teamName,@Field("leagueId") long leagueId,@Field("seasonId")long seasonId,@Field("token")String token);




    /**
     * Both fetchPlayer calls hit the same listwithclaim URL with an int teamId; this one adds
     * token, and the payload is an array of PlayerWithClaimResponse.
     */
    @GET("https://api.league.example/webapi/teamplayer/v2/listwithclaim")
    Observable<RESTResponse<PlayerWithClaimResponse[]>> fetchPlayerWithTokenClaim(@Query("token")String token,@Query("teamId")int teamId);


    /**
     * Omits token entirely; passing a null token to fetchPlayerWithTokenClaim builds the same URL,
     * because Retrofit drops null query values.
     */
    @GET("https://api.league.example/webapi/teamplayer/v2/listwithclaim")
    Observable<RESTResponse<PlayerWithClaimResponse[]>> fetchPlayerWithOutTokenClaim(@Query("teamId")int teamId);



    /**
     * Not form-encoded: the Retrofit converter turns the UploadPlayer object into the body, while
     * token travels in the query string.
     */
    @POST("https://api.league.example/webapi/teamplayer/edit/update.json")
    Observable<RESTResponse> updateTeamPlayer(@Body UploadPlayer uploadPlayer, @Query("token") String token);


    /**
     * Same body-plus-token shape as updateTeamPlayer with the parameters in reverse order;
     * Retrofit reads the annotations, so the order does not change the request.
     */
    @POST("https://api.league.example/webapi/team/update.json")
    Observable<RESTResponse> updateTeamInfo(@Query("token") String token,@Body UploadTeam teamUpLoadData);

    /**
     * POST with no body; token and both ids are query parameters, and the ids are passed as longs.
     */
    @POST("https://api.league.example/webapi/app/userconnect/v2/unbind")
    Observable<RESTResponse> applyUnBindData(@Query("token") String token,@Query("sourceUserId")long sourceUserId,@Query("userId") long userId);
}
