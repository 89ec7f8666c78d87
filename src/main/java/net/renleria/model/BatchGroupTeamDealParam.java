/*
 * Public-field holder for group, league, season and stage ids plus strings of team ids to delete
 * and to join.
 */
package net.renleria.model;

import java.io.Serializable;

public class BatchGroupTeamDealParam implements Serializable {

	public long leagueGroupId;

	public String deleteTeamIds;

	public String joinTeamIds;

	public long leagueId;

	public long leagueSeasonId;

	public long stageId;

}
