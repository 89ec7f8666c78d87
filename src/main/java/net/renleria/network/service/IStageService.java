/*
 * Declares the league season, stage and group HTTP calls as a Retrofit interface, so Retrofit
 * generates the implementation and each method turns its arguments into one request. Every
 * annotation holds an absolute URL, so the Retrofit base URL does not choose the host for these
 * calls. The interface keeps no state; callers chain the returned RxJava Observables, and a
 * request is sent when an Observable is subscribed. All official/m calls send a code form field
 * along with their data, while the other calls send either a token or no credential.
 */
package net.renleria.network.service;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.honor.SeasonPlayerHonor;
import net.renleria.honor.SeasonTeamHonor;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.pojo.FilterData;
import net.renleria.pojo.SeasonWithExtraDataResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Three reply wrappers appear here: ResponseData for the official/m form posts (getStageSchedule
 * alone gets JsonParsingResponse instead), RESTResponse for webapi calls, and RestCodeResponse for
 * the competition-service list.
 */
public interface IStageService {

    /**
     * Paged GET: offset and count are primitive ints, so they are always sent, and the page comes
     * back as a list of ChoicePopupItem.
     */
    @GET("https://api.league.example/webapi/season/league.json")
    Observable<RESTResponse<List<ChoicePopupItem>>> getSeasonS(@Query("leagueId")
                                                                String leagueId,@Query("offset")int offset,@Query("count")int count);



    /**
     * Retrofit leaves a null query value out of the URL, so passing null for both nullable
     * arguments sends leagueId alone. The argument named leagueGroupId goes out under the stageId
     * query name.
     */
    @GET("https://api.league.example/webapi/app/league/select.json")
    Observable<RESTResponse<FilterData>> getFilterList(@Query("leagueId") String leagueId,@Query("seasonId")@Nullable String seasonId,@Query("stageId")@Nullable String leagueGroupId);

    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasons")
    Observable<ResponseData> getSeasons(@Field("leagueId") String leagueId,@Field("code") String code);

    /**
     * 获取赛季下赛段
     * @param leagueId
     * @param sid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stages")
    Observable<ResponseData> getStageList(@Field("leagueId") String leagueId,@Field("sid") String sid, @Field("code")String code);

    /***
     * 新增赛段
     * @param leagueId
     * @param stageName
     * @param matchType
     * @param dataType
     * @param isStatistics
     * @param isShow
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/create")
    Observable<ResponseData> addStage(
            @Field("leagueId") String leagueId, @Field("stageName")String stageName, @Field("matchType")String matchType,
            @Field("dataType") String dataType, @Field("isStatistics")String isStatistics, @Field("isShow")String isShow,@Field("beginTime")String beginTime,
            @Field("endTime")String endTime, @Field("code")String code);


    /**
     * Player counterpart of getSeasonTeamList: it uses the same query shape, but calls the
     * player/season path and yields SeasonPlayerHonor items.
     */
    @GET("https://api.league.example/webapi/player/season/gets.json")
    Observable<RESTResponse<List<SeasonPlayerHonor>>> getSeasonPlayList(@Query("seasonId") String seasonId, @Query("offset")int offset,@Query("count")int count,@Query("keyword") @Nullable String keyword);


    /**
     * With seasonId "12", offset 20, count 10 and a null keyword, Retrofit builds
     * ?seasonId=12&offset=20&count=10, because a null keyword is dropped from the query.
     */
    @GET("https://api.league.example/webapi/team/season/gets.json")
    Observable<RESTResponse<List<SeasonTeamHonor>>> getSeasonTeamList(@Query("seasonId") String seasonId, @Query("offset")int offset,@Query("count")int count,@Query("keyword") @Nullable String keyword);



    /**
     * Shares its URL with getCurrentSeasonWithExtraData; the two differ only in the type the reply
     * is converted into, here a plain Season.
     */
    @GET("https://api.league.example/webapi/app/league/on_season/get.json")
    Observable<RESTResponse<Season>> getCurrentSeason(@Query("leagueId") String leagueId);

    /**
     * Same request as getCurrentSeason, converted into SeasonWithExtraDataResponse instead; each
     * subscription sends its own request.
     */
    @GET("https://api.league.example/webapi/app/league/on_season/get.json")
    Observable<RESTResponse<SeasonWithExtraDataResponse>> getCurrentSeasonWithExtraData(@Query("leagueId") String leagueId);


    /**
     * 移除赛段
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/destory")
    Observable<ResponseData> deleteStage(@Field("leagueId") String leagueId, @Field("sid")String sid, @Field("stageId")String stageId, @Field("code")String code);


    /**
     * 更新赛段的信息
     * @param leagueId
     * @param stageId
     * @param item
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/update")
    Observable<ResponseData> updateStage(@Field("item")String item, @Field("value")String value,@Field("leagueId")String leagueId,@Field("sid")String sid,
                                         @Field("stageId")String stageId, @Field("code")String code);

    /**
     * 获取赛段详情
     * @param leagueId
     * @param sid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage")
    Observable<ResponseData> getStage(@Field("leagueId") String leagueId,  @Field("sid")String sid, @Field("stageId")String stageId, @Field("code")String code);

    /**
     * 获取分组列表
     * @param sid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup")
    Observable<ResponseData> getSeasonGroup(@Field("seasonGroupId") String sid, @Field("code")String code);

    /**
     * 创建分组
     * @param leagueId
     * @param sid
     * @param groupName
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup/create")
    Observable<ResponseData> createGroup(@Field("leagueId") String leagueId,  @Field("sid")String sid, @Field("groupName")String groupName, @Field("code")String code);
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup/create")
    Observable<ResponseData> createGroup2(@Field("leagueId") String leagueId,  @Field("sid")String sid, @Field("groupName")String groupName,
                                          @Field("superSeasonGroupId") String superSeasonGroupId, @Field("code")String code);
    /**
     * 获取联赛分组的球队列表
     * @param leagueId
     * @param sid
     * @param stageId
     * @param leagueGroupId
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/groupTeams")
    Observable<ResponseData> getGroupTeams(@Field("leagueId") String leagueId, @Field("sid")String sid, @Field("stageId")String stageId,  @Field("leagueGroupId")String leagueGroupId, @Field("code")String code);


    /**
     * 移除分组
     * @param leagueId
     * @param sid
     * @param leagueGroupId
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/group/destory")
    Observable<ResponseData> deleteGroup(@Field("leagueId") String leagueId, @Field("sid")String sid,
                                         @Field("seasonGroupId")String leagueGroupId, @Field("code")String code);

    /**
     * 批量创建联赛球队
     * @param leagueId
     * @param sid
     * @param stageId
     * @param leagueGroupId
     * @param joinTeamIds
     * @param deleteTeamIds
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/stageGroupTeam/batchDeal")
    Observable<ResponseData> batchCreateStageGroupTeam(@Field("leagueId") String leagueId, @Field("sid")String sid, @Field("stageId")String stageId, @Field("leagueGroupId")String leagueGroupId,
                                                       @Field("joinTeamIds")String joinTeamIds, @Field("deleteTeamIds")String deleteTeamIds, @Field("code")String code);
    /**
     * 第一步:创建联赛 检查联赛
     * @param leagueId
     * @param code
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/init")
    Observable<ResponseData> initLeague(@Field("leagueId") String leagueId, @Field("code")String code);

    /**
     * Names the season field seasonId, while the stage calls above use sid, so callers must use
     * the key that each endpoint expects.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/group/against/schedules")
    Observable<JsonParsingResponse> getStageSchedule(@Field("leagueId") String leagueId,
                                                     @Field("seasonId") String seasonId,
                                                     @Field("stageId") String stageId,
                                                     @Field("code") String code);


    @GET("https://api.league.example/webapi/app/league/current_stage/exist.json")
    Observable<RESTResponse<Boolean>> hasCopySeason(@Query("leagueId") String leagueId);

    @POST("https://api.league.example/webapi/season/copy_add.json")
    Observable<RESTResponse> uploadCopyTeamIds(@Query("leagueId") String leagueId, @Query("copystage") int copyStage, @Query("copyteam") int copyTeam, @Query("seasonName") String seasonName, @Body List<Integer> copyTeamIds, @Query("token") String token);

    /**
     * Authenticates with a token field rather than code; sort is posted as one string that the
     * caller prepares.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/seasongroup/setSort.json")
    Observable<RESTResponse> sortSeasonStageGroup(@Field("sort") String sort, @Field("seasonGroupId") String seasonGroupId, @Field("token") String token);


    /**
     * All the pairs travel in the single string field againstGroupAndScheduleIds, so the caller
     * builds that string before the call.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/season/stage/group/against/bindSchedules")
    Observable<ResponseData> bindOutSchedule(@Field("leagueId") String leagueId, @Field("seasonId") String seasonId,
                                             @Field("againstGroupAndScheduleIds") String againstGroupAndScheduleIds, @Field("code") String code);

    /**
     * Expresses the change as an item/value pair, like updateStage, scoped by sid and
     * seasonGroupId.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup/update")
    Observable<ResponseData> updateGroup(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("seasonGroupId") String seasonGroupId,
                                         @Field("item") String item, @Field("value") String value, @Field("code") String code);


    /**
     * Takes the same inputs and returns the same element type as getSeasonStageGroup, but as a GET
     * on the competition-service path, with the result wrapped in RestCodeResponse instead of
     * RESTResponse.
     */
    @GET("https://api.league.example/competition-service/seasongroup/v1/list")
    Observable<RestCodeResponse<List<SeasonGroup>>> getSeasonStageGroupNew(@Query("seasonId")String seasonId,@Query("stageId")String stageId);

    /**
     * Form POST whose only fields are seasonId and stageId, with no code or token.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/webapi/seasongroup/v1/list.json")
    Observable<RESTResponse<List<SeasonGroup>>> getSeasonStageGroup(@Field("seasonId")String seasonId,@Field("stageId")String stageId);

    /**
     * The leagueGroupId argument is sent as lgIds. The superSeasonGroupId field is all that
     * separates this call from addExistLeagueGroup2, which posts to the same URL.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup/addExistLeagueGroup")
    Observable<ResponseData> addExistLeagueGroup(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("lgIds") String leagueGroupId,
                                                 @Field("superSeasonGroupId") String superSeasonGroupId, @Field("code") String code);
    /**
     * Sends no superSeasonGroupId, matching how createGroup relates to createGroup2.
     */
    @FormUrlEncoded
    @POST("https://api.league.example/official/m/league/seasonGroup/addExistLeagueGroup")
    Observable<ResponseData> addExistLeagueGroup2(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("lgIds") String leagueGroupId,  @Field("code") String code);

}
