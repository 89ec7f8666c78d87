/*
 * Declares the Retrofit calls for team training games: create, delete, fetch a team's open game,
 * upload finished live records, list a team's players and page through a user's team trainings,
 * each as an RxJava Observable.
 */
package net.renleria.mvp.train.team;

import java.util.List;

import net.renleria.model.TeamPlayer;
import net.renleria.mvp.train.personal.TrainLiveRecord;
import net.renleria.mvp.train.team.choicePlayer.CreateTeamSquad;
import net.renleria.mvp.train.team.choiceTeam.TeamTrain;
import net.renleria.network.response.RESTResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ITeamTrainService {

    @POST("https://api.example/webapi/teamGame/create.json")
    Observable<RESTResponse> createTeamTrain(@Body CreateTeamSquad createTeamSquad);

    /**
     * Deletion is a GET, so userId and gameId are sent in the query string.
     */
    @GET("https://api.example/webapi/teamGame/delete.json")
    Observable<RESTResponse> deleteTeamTrain(@Query("userId") String userId,
                                             @Query("gameId") String gameId);

    @POST("https://api.example/webapi/live/finish/teamGameBatchAdd.json")
    Observable<RESTResponse> finishTeamTrain(@Query("userId") String userId,
                                             @Body List<TrainLiveRecord> liveRecords);

    @GET("https://api.example/webapi/teamplayer/listAll.json")
    Observable<RESTResponse<List<TeamPlayer>>> getPlayers(@Query("teamId") String teamId);

    /**
     * Untyped response. TeamTrainManager reads state 1 as an open game whose id is in the object,
     * and state 0 as no open game.
     */
    @GET("https://api.example/webapi/teamGame/findByTeam.json")
    Observable<RESTResponse> getTeamTrainState(@Query("teamId") long teamId);

    /**
     * Only this list and getPlayers have a typed payload, which lets TeamTainService unwrap them.
     */
    @GET("https://api.example/webapi/team/user/manage.json")
    Observable<RESTResponse<List<TeamTrain>>> getTeamTrains(@Query("keyword") String keyword,
                                                            @Query("offset") int offset,
                                                            @Query("userId") String userId,
                                                            @Query("count") int count);

}
