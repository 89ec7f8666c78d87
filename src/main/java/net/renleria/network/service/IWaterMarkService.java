/*
 * A Retrofit interface of three GET calls for one match. Each passes the schedule id as the
 * scheduleId query parameter and returns an RxJava Observable of a RESTResponse that wraps team
 * statistics, player statistics or first-player data.
 */
package net.renleria.network.service;

import net.renleria.network.response.RESTResponse;
import net.renleria.watermark.bean.WaterMarkEfficiencyPlayers;
import net.renleria.watermark.bean.WaterMarkFirstData;
import net.renleria.watermark.bean.WaterMarkTeamData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IWaterMarkService {

    @GET("https://api.example/webapi/schedule/teamstatistics/live.json")
    Observable<RESTResponse<WaterMarkTeamData>> getTeamPlayersData(@Query("scheduleId") String scheduleId);

    @GET("https://api.example/webapi/playerstatistics/live.json")
    Observable<RESTResponse<WaterMarkEfficiencyPlayers>> getEfficiencyPlayers(@Query("scheduleId") String scheduleId);

    @GET("https://api.example/webapi/playerstatistics/live/first.json")
    Observable<RESTResponse<WaterMarkFirstData>> getFirstPlayersInfo(@Query("scheduleId") String scheduleId);
}
