/*
 * Carries a group name and league, season and group ids as public fields; superSeasonGroupId is a
 * String, while the other ids are longs.
 */
package net.renleria.model;

import java.io.Serializable;

public class CreateGroupParam implements Serializable {
    public String groupName;
    public long leagueGroupId;
    public long leagueId;
    public long leagueSeasonId;
    public String superSeasonGroupId;
}
