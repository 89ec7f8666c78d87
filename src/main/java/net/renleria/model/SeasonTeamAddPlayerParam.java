/*
 * Wraps one player's season-team details in a static nested holder of public fields; the outer
 * field stays null until a SeasonTeamPlayerInfo is assigned.
 */
package net.renleria.model;

import java.io.Serializable;

public class SeasonTeamAddPlayerParam implements Serializable {

    public SeasonTeamPlayerInfo seasonTeamPlayerInfo;

    public static class  SeasonTeamPlayerInfo implements Serializable {
        public long seasonId;
        public long teamId;
        public long userId;
        public int luckyNumber;
        public int state;
        public String playerName;
        public String headPath;

    }
}
