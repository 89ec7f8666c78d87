/*
 * Wraps one TeamStatisticsInfo as a single event object. The info can be null or replaced after
 * construction.
 */
package net.renleria.mvp.dataStatistics.head;

public class TeamStatisticsInfoEvent {

    public TeamStatisticsInfoEvent(TeamStatisticsInfo info) {
        this.info = info;
    }

    private TeamStatisticsInfo info;

    public TeamStatisticsInfo getInfo() {
        return info;
    }

    public void setInfo(TeamStatisticsInfo info) {
        this.info = info;
    }
}
