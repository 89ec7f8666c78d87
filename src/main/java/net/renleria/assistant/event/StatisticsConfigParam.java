/*
 * Request parameters naming a league and a statistics version. There is no explicit constructor,
 * so both fields start at 0 until set. They mirror the leagueId and statisticsVersion fields of
 * StatisticsConfigEntry.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class StatisticsConfigParam implements Serializable {
    private long leagueId;
    private int statisticsVersion;

    public long getLeagueId() {
        return leagueId;
    }

    public int getStatisticsVersion() {
        return statisticsVersion;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setStatisticsVersion(int statisticsVersion) {
        this.statisticsVersion = statisticsVersion;
    }
}
