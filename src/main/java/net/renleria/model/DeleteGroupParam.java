/*
 * Public long ids for league, season and season group; unset ones read 0.
 */
package net.renleria.model;

import java.io.Serializable;

public class DeleteGroupParam implements Serializable {
    public long leagueId;
    public long leagueSeasonId;
    public long seasonGroupId;
}
