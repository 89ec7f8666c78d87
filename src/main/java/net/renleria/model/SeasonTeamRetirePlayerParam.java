/*
 * Public fields name a season, team and user, with an int state.
 */
package net.renleria.model;

import java.io.Serializable;

public class SeasonTeamRetirePlayerParam implements Serializable {


    public long seasonId;
    public long teamId;
    public long userId;
    public int state;
}
