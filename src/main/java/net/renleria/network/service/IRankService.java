/*
 * Declares Retrofit endpoints for player ranking lists and for setting or updating prize winners,
 * along with plain string constants. Each method uses an absolute URL and returns an RxJava
 * Observable. loadPlayerRank puts its first argument into the {TYPE} path segment, which Retrofit
 * URL-encodes. In setAwards and updateAwards, any @Nullable field passed as null is left out of
 * the form body.
 */
package net.renleria.network.service;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.model.AwardDefaultBean;
import net.renleria.network.pojo.PlayerRankStatistics;
import net.renleria.network.response.RESTResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IRankService {




    /**
     * Period strings are sent as-is; nothing in this interface checks them against the server's
     * accepted values.
     */
    String DAY_PERIOD = "day";
    String WEEK_PERIOD = "week";
    String MONTH_PERIOD = "month";
    /**
     * SCORE_SORT is a sort key rather than a period, even though it is listed with them.
     */
    String SCORE_SORT = "score";

    //排行榜网络相关

    String RS_TYPE = "rs";
    String CODE_A = "a";
    String CODE_B = "b";
    String CODE_S = "s";
    String CODE_Y3 = "y3";

    /**
     * Paging uses int offset and count, each written as decimal text, e.g. offset 0 with count 20,
     * then offset 20 for the next page.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/playerstatistics/rank.json")
    Observable<RESTResponse<List<PlayerRankStatistics>>> getRank(@Field("statisticstime") String statisticsTime
            , @Field("statistics") String statistics, @Field("offset") int offset
            , @Field("count") int count);

    //排行榜网络相关
    @GET("https://api.app.example/webapi/seasongroup/v1/statistics/{TYPE}.json")
    Observable<RESTResponse<List<AwardDefaultBean>>> loadPlayerRank(@Path("TYPE") String viewTypeRs
            ,@Query("seasonId") String seasonId);

    //个人榜单修改发送奖励相关
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/app/prize/set.json")
    Observable<RESTResponse> setAwards(@Field("teamId") @Nullable String teamId, @Field("userId") @Nullable String userId, @Field("prizeWinnerId") String prizeWinnerId, @Field("token") String token);

    //个人榜单修改发送奖励相关
    @FormUrlEncoded
    @POST("https://api.app.example/webapi/app/prize/update.json")
    Observable<RESTResponse> updateAwards(@Field("teamId") @Nullable String teamId, @Field("userId") @Nullable String userId, @Field("winnerTeamId") @Nullable String winnerTeamId, @Field("winnerUserId") @Nullable String winnerUserId, @Field("token") String token);
}
