/*
 * Groups one team application: a Message, a LeagueEntry, and nested Team, TeamAdmin and Player
 * types. The outer object, Team and TeamAdmin have getters only. Player alone has setters, for
 * isapply and luckyNumber, so player rows can be edited in place on the list that getPlayers
 * returns. players is null until filled.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.message.Message;
import net.renleria.model.LeagueEntry;

/**
 * A team's application to join a league: the message, the entry, the team, its admin and its
 * players.
 */
public class TeamApplicationInfo implements Serializable {

    private Message message;
    private LeagueEntry entry;
    private Team team;
    private TeamAdmin teamadmin;
    private List<Player> players;

    public LeagueEntry getEntry() {
        return entry;
    }

    public Message getMessage() {
        return message;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Team getTeam() {
        return team;
    }

    public TeamAdmin getTeamadmin() {
        return teamadmin;
    }

    /**
     * A team summary with a long id, name, logo URL and player count. It has getters only.
     */
    public static class Team implements Serializable {

        private long teamId;
        private String teamName;
        private String logoUrl;
        private int playerCount;

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getPlayerCount() {
            return playerCount;
        }

        public long getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }
    }

    /**
     * The team's admin contact: a long user id, a name and a phone. It has getters only.
     */
    public static class TeamAdmin implements Serializable {

        private long userId;
        private String userName;
        private String userPhone;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }

    /**
     * One player row. userId and luckyNumber are boxed, so either can be null, and
     * setLuckyNumber(null) clears a number.
     */
    public static class Player implements Serializable {

        private Long userId;
        private String playerName;
        private String headPath;
        private Integer luckyNumber;
        /**
         * Defaults to false. getIsapply and setIsapply read and write it.
         */
        private boolean isapply;

        public String getHeadPath() {
            return headPath;
        }

        public boolean getIsapply() {
            return isapply;
        }

        public Integer getLuckyNumber() {
            return luckyNumber;
        }

        public String getPlayerName() {
            return playerName;
        }

        public Long getUserId() {
            return userId;
        }

        public void setIsapply(boolean isapply) {
            this.isapply = isapply;
        }

        public void setLuckyNumber(Integer luckyNumber) {
            this.luckyNumber = luckyNumber;
        }
    }
}
