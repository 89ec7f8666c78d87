/*
 * Carries a league id string; with no getter, only reflection, such as a JSON serializer, reads
 * it.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 联赛id 参数
 */
public class LeagueParam implements Serializable {

    private String leagueId;

    public LeagueParam(String leagueId) {
        this.leagueId = leagueId;
    }
}
