/*
 * Serializable parameter with public fields naming a league, stage and season, plus one changed
 * item and its new value.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class UpdateStageParam implements Serializable{
    public long leagueId;

    public String changeItem;

    public String value;

    public long stageId;

    public long leagueSeasonId;
}
