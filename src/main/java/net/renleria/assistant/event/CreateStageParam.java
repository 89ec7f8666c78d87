/*
 * Serializable set of public fields describing a stage to create; there are no accessors, so
 * values are written and read directly.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class CreateStageParam implements Serializable {

    public String stageName;

    public String code;

    public long leagueId;

    public long leagueSeasonId;

    public String beginTime;

    public String endTime;

    public String matchType;

    public String dataType;

    public boolean isStatistics;

    public boolean isShow;

}
