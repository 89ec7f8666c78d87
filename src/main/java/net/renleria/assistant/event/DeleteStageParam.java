/*
 * Serializable trio of public long ids, for a stage, a league and a league season.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class DeleteStageParam implements Serializable {

    public long stageId;

    public long leagueId;

    public long leagueSeasonId;
}
