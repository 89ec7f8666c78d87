/*
 * Exposes the ranking and award endpoints as Rx Observables behind an eagerly created singleton.
 * Ranking queries are wrapped by Obs.dataOrErrAsync. The two award writes are wrapped by
 * Obs.uiWorker and attach the current account token.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.model.AwardDefaultBean;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.PlayerRankStatistics;
import net.renleria.network.response.RESTResponse;

import rx.Observable;

public class RankService {

    private static RankService instance = new RankService();
    private static IRankService service =
            HttpHelper.createService(IRankService.class);
    public static RankService getInstance() { return instance; }

    private RankService() {}

    /**
     * Each constant carries the string sent as the period argument; for example, WEEK sends week.
     */
    public enum PERIOD {
        DAY("day"), WEEK("week"), MONTH("month");

        public final String period;

        PERIOD(String period) {
            this.period = period;
        }
    }

    /**
     * Each constant carries the string sent as the statistic type; for example, Y3 sends y3.
     */
    public enum STATISTICS {
        SCORE("score"), RS("rs"),
        A("a"), S("s"), B("b"), Y3("y3");

        public final String type;

        STATISTICS(String type) {
            this.type = type;
        }
    }


    public Observable<List<PlayerRankStatistics>> getRank(PERIOD period, STATISTICS statistics, int offset, int count) {
        // Both enums are unwrapped to their strings before the call, and offset and count are
        // passed through unchanged.
        return Obs.dataOrErrAsync(service.getRank(period.period, statistics.type, offset, count));
    }
    public Observable<List<AwardDefaultBean>> loadPlayerRank(String type, String seasonId) {
        return Obs.dataOrErrAsync(service.loadPlayerRank(type, seasonId));
    }


    public Observable<RESTResponse> setAworad(String teamId,String userId, String prizeWinnerId) {
        // Account.token() is read on every call, so the token current at that moment is sent.
        return Obs.uiWorker(service.setAwards(teamId,userId,prizeWinnerId,Account.token()));
    }

    public Observable<RESTResponse> updateAwards(String teamId,String userId, String winnerTeamId,String winnerUserId) {
        return Obs.uiWorker(service.updateAwards(teamId,userId,winnerTeamId,winnerUserId,Account.token()));
    }
}
