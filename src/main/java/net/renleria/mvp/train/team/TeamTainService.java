/*
 * Wraps ITeamTrainService in a lazily created shared instance. Typed calls are unwrapped to their
 * payload by Obs.dataOrErrAsync; the rest go through Obs.uiWorker and keep the full RESTResponse.
 */
package net.renleria.mvp.train.team;

import java.util.List;

import net.renleria.model.TeamPlayer;
import net.renleria.mvp.train.personal.TrainLiveRecord;
import net.renleria.mvp.train.team.choicePlayer.CreateTeamSquad;
import net.renleria.mvp.train.team.choiceTeam.TeamTrain;
import net.renleria.network.Obs;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.HttpHelper;

import rx.Observable;

public class TeamTainService {

    private static TeamTainService instance;
    private ITeamTrainService service = HttpHelper.createService(ITeamTrainService.class);

    /**
     * Synchronized so two threads racing on the first call cannot each create an instance.
     */
    public static synchronized TeamTainService getInstance() {
        if (instance == null) {
            instance = new TeamTainService();
        }
        return instance;
    }

    public Observable<RESTResponse> createTeamTrain(CreateTeamSquad createTeamSquad) {
        return Obs.uiWorker(service.createTeamTrain(createTeamSquad));
    }

    public Observable<RESTResponse> deleteTeamTrain(String userId, String gameId) {
        return Obs.uiWorker(service.deleteTeamTrain(userId, gameId));
    }

    public Observable<RESTResponse> finishTeamTrain(String userId, List<TrainLiveRecord> liveRecords) {
        return Obs.uiWorker(service.finishTeamTrain(userId, liveRecords));
    }

    public Observable<List<TeamPlayer>> getPlayers(String teamId) {
        return Obs.dataOrErrAsync(service.getPlayers(teamId));
    }

    /**
     * Long.valueOf parses the id before any request is built, so a null or non-numeric id throws
     * NumberFormatException to the caller at once rather than reaching a subscriber.
     */
    public Observable<RESTResponse> getTeamTrainState(String teamId) {
        return Obs.uiWorker(service.getTeamTrainState(Long.valueOf(teamId)));
    }

    public Observable<List<TeamTrain>> getTeamTrains(String keyword, int offset, String userId, int count) {
        return Obs.dataOrErrAsync(service.getTeamTrains(keyword, offset, userId, count));
    }
}
