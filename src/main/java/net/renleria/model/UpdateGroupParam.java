/*
 * A public-field holder for three long ids, which default to 0, plus the Strings changeItem and
 * value.
 */
package net.renleria.model;

import java.io.Serializable;

public class UpdateGroupParam implements Serializable {
    public long leagueId;
    public long seasonGroupId;
    public long leagueSeasonId;
    public String changeItem;
    public String value;
}
