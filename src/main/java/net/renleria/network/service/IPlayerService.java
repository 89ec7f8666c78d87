/*
 * Declares the Retrofit endpoints for reading and changing player records: team and season-team
 * rosters, jersey numbers, per-match flags, claim lists, statistics, rankings and portrait
 * uploads. Every method carries an absolute URL, so Retrofit ignores the client's base URL, and
 * each returns an RxJava Observable whose request is made when it is subscribed to. Where a token
 * or code is sent, it goes either in the query string or in a form field, so it must be passed
 * exactly where the signature puts it. Results come back in five different wrapper types, so each
 * caller must unwrap its endpoint's own type.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.live.db.Player;
import net.renleria.live.model.ResponseData;
import net.renleria.model.PlayerTeamRank;
import net.renleria.mvp.mine.editInfo.JerseyNum;
import net.renleria.network.pojo.UserPlayerStatistics;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.LegacyMsgResp;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.pojo.UploadPlayer;
import net.renleria.schedulelive.db.SchedulePlayer;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime. The two addTeamPlayer and two updatePlayer
 * overloads are chosen by argument type at compile time, and each overload posts to a different
 * URL.
 */
public interface IPlayerService {

    /**
     * Both ids go in the query string, and Retrofit leaves a null id out of the URL instead of
     * sending it empty.
     */
    @GET("https://api.app.example/webapi/teamplayer/get/edit.json")
    Observable<RESTResponse<UploadPlayer>> getTeamPlayerInfo
            (@Query("userId") String userId, @Query("teamId") String teamId);

    /**
     * The whole UploadPlayer is serialized by the registered converter as the body, with the token
     * in the query string. The raw RESTResponse carries no typed payload.
     */
    @POST("https://api.app.example/webapi/player/update.json")
    Observable<RESTResponse> newUpdatePlayer(@Query("token") String token, @Body UploadPlayer player);


    /**
     * All ids travel in the single userIds field, so the caller must pack them into one string
     * before calling.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/league/engine/batchDelete")
    Observable<ResponseData> deleteEngine(@Field("leagueId") String leagueId, @Field("seasonId") String seasonId, @Field("userIds") String userIds, @Field("code") String code);

    /**
     * The items and values fields are single strings, so any set of changes must be joined into
     * those strings by the caller.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/league/seasonTeamPlayer/update")
    Observable<ResponseData> updateSeasonTeamPlayer(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("tid") String tid, @Field("stpid") String stpid, @Field("items") String items, @Field("values") String values, @Field("code") String code);


    /**
     * Wire names differ from parameter names: labelName is sent as seasonId and labelValue as
     * stageId. Paging values are strings here, unlike the int offset and count of getJerseyList.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/app/league/player/data.json")
    Observable<RESTResponse<List<PlayerTeamRank>>> getLeaguePlayerRank(@Field("leagueId") String leagueId, @Field("seasonId") String labelName,
                                                                        @Field("stageId") String labelValue, @Field("leagueGroupId") String leagueGroupId,
                                                                        @Field("paramName") String paramName, @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize,
                                                                        @Field("type") String type, @Field("statisticsType") String statisticsType);

    /**
     * Retrofit writes each int as decimal text, e.g. offset 20 and count 10 become offset=20 and
     * count=10 in the query.
     */
    @GET("https://api.app.example/webapi/teamplayer/user/list.json")
    Observable<RESTResponse<List<JerseyNum>>> getJerseyList(@Query("offset") int offset, @Query("userId") String userId, @Query("count") int count);

    /**
     * Takes the same JerseyNum type that getJerseyList returns, so an edited list item can be
     * posted back as the body.
     */
    @POST("https://api.app.example/webapi//teamplayer/update.json")
    Observable<RESTResponse> updateTeamPlayerInfo(@Query("token") String token, @Body JerseyNum player);

    /**
     * The response payload is a Long.
     */
    @POST("https://api.app.example/webapi/upload/player/seasonteam/append.json")
    Observable<RESTResponse<Long>> addPlayer(@Query("token") String token, @Body SchedulePlayer player);

    /**
     * The caller builds the entire RequestBody, including its media type, because nothing else is
     * added to this request. The result arrives in RestCodeResponse rather than RESTResponse.
     */
    @POST("https://api.app.example/competition-service/seasonteamplayer/seasonTeamAppendPlayerEnter")
    Observable<RestCodeResponse<Long>> addPlayerNew(@Body RequestBody body);

    /**
     * Same body type as addPlayer, but posts to the team append path; the UploadPlayer overload
     * further down posts to teamplayer/add instead.
     */
    @POST("https://api.app.example/webapi/upload/player/team/append.json")
    Observable<RESTResponse<Long>> addTeamPlayer(@Query("token") String token, @Body SchedulePlayer player);

    @POST("https://api.app.example/webapi/upload/player/update.json")
    Observable<RESTResponse<String>> updatePlayer(@Query("token") String token, @Body SchedulePlayer player);

    /**
     * The three booleans are sent as the text true or false. Because they are primitives, every
     * field is always present.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/upload/schedule/player/enter.json")
    Observable<RESTResponse<String>> updatePlayOrFirst(@Field("token") String token, @Field("scheduleId") long scheduleId, @Field("teamId") long teamId, @Field("userId") long userId,@Field("isPlay") boolean isPlay,
                                                       @Field("isFirst") boolean isFirst,@Field("playingStatus") boolean playingStatus);

    /**
     * seasonId is a primitive and is always sent, while a null playerName is left out of the
     * query.
     */
    @GET("https://api.app.example/webapi/upload/player/seasonteam/gets.json")
    Observable<RESTResponse<List<SchedulePlayer>>> searchSeasonPlayer(@Query("seasonId") long seasonId, @Query("playerName") String playerName);

    /**
     * A home and an away team id are sent together, and one combined list comes back.
     */
    @GET("https://api.app.example/webapi/upload/player/team/gets.json")
    Observable<RESTResponse<List<SchedulePlayer>>> searchTeamPlayer(@Query("homeTeamId") long homeTeamId, @Query("awayTeamId") long awayTeamId,
                                                                    @Query("playerName") String playerName);

    /**
     * state is an int whose meaning is defined by the server; the team variant below has the same
     * shape without seasonId.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/upload/player/seasonteam/state/update.json")
    Observable<RESTResponse<String>> updateSeasonPlayerState(@Field("token") String token, @Field("seasonId") long seasonId,
                                                             @Field("teamId") long teamId, @Field("userId") long userId, @Field("state") int state);

    @FormUrlEncoded
    @POST("https://api.app.example/webapi/upload/player/team/state/update.json")
    Observable<RESTResponse<String>> updateTeamPlayerState(@Field("token") String token, @Field("teamId") long teamId,
                                                           @Field("userId") long userId, @Field("state") int state);

    /**
     * Marked deprecated. The payload arrives as a raw String inside LegacyMsgResp, so the caller
     * parses it itself.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/player")
    Observable<LegacyMsgResp<String>> getPlayerInfo(@Field("code") String code);

    @Deprecated
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/player/others")
    Observable<LegacyMsgResp<String>> getOtherPlayerInfo(@Field("userId") String userId);

    /**
     * Requests the not/claimed list, and the leagueId argument is sent as seasonId.
     */
    @GET("https://api.app.example/webapi/player/seasonteam/not/claimed.json")
    Observable<RESTResponse<List<Player>>> getClaimedLeagueTeamPlayer(@Query("seasonId") String leagueId, @Query("teamId") String teamId);

    @GET("https://api.app.example/webapi/player/team/not/claimed.json")
    Observable<RESTResponse<List<Player>>> getNotClaimedTeamPlayer(@Query("teamId") long teamId);

    /**
     * Its raw RESTResponse carries no typed result.
     */
    @POST("https://api.app.example/webapi/teamplayer/add.json")
    Observable<RESTResponse> addTeamPlayer(@Query("token") String token, @Body UploadPlayer player);

    @GET("https://api.app.example/webapi/playerstatistics/user.json")
    Observable<RESTResponse<UserPlayerStatistics>> getUserSchedulePlayerStatistics
            (@Query("scheduleId") long scheduleId,
             @Query("userId") long userId);

    /**
     * The annotation gives no part name, so the MultipartBody.Part must carry its own form name
     * and media type.
     */
    @Multipart
    @POST("https://api.app.example/webapi/player/headpath/upload.json")
    Observable<RESTResponse<String>> uploadPlayerPortrait(@Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("https://api.app.example/webapi/upload/player/team/delete.json")
    Observable<RESTResponse<String>> deleteTeamPlayer
    (@Field("token") String token,
     @Field("teamId") long teamId,
     @Field("userId") long userId);

    /**
     * Same pattern as deleteTeamPlayer, with seasonId added.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/upload/player/seasonteam/delete.json")
    Observable<RESTResponse<String>> deleteSeasonPlayer
            (@Field("token") String token,
             @Field("seasonId") long seasonId,
             @Field("teamId") long teamId,
             @Field("userId") long userId);

    /**
     * As with addPlayerNew, the caller builds the whole body.
     */
    @POST("https://api.app.example/competition-service/seasonteamplayer/retire")
    Observable<RestCodeResponse<String>> updateSeasonPlayerStateRetire
            (@Body RequestBody requestBody);

    /**
     * Changes one attribute per call: item names it and value holds its new text, so several
     * changes need one call per pair.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/team/player/update")
    Observable<ResponseData> updatePlayer(@Field("teamId") String teamId, @Field("teamPlayerId") String teamPlayerId, @Field("item") String item, @Field("value") String value, @Field("code") String code);

    /**
     * Paging goes in string page and length fields, and the caller parses the JsonParsingResponse
     * itself.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/official/m/team/players")
    Observable<JsonParsingResponse> getTeamPlayers
            (@Field("teamId") String teamId,@Field("page") String page,@Field("length") String length);




}
