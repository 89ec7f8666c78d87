/*
 * Serializable snapshot of a live match: team colours, foul counts, scores, the current part and
 * the match format. It is filled once through the all-fields constructor and can then be changed
 * field by field with setters. toString renders every field on one line.
 */
package net.renleria.java_websocket.param;

import java.io.Serializable;

public class SocketLiveRecordEntry implements Serializable {
    private String homeTeamColor;
    private String awayTeamColor;
    private int homeTeamFoulCount;
    private int awayTeamFoulCount;
    private int homeTeamScore;
    private int awayTeamScore;
    /**
     * An int here, while MessageExtendInfoParam stores its part as a String.
     */
    private int part;
    private String matchFormat;

    /**
     * The only constructor, taking all eight values by position; each home and away pair sits side
     * by side with the same type, so swapped arguments compile without error.
     */
    public SocketLiveRecordEntry(String homeTeamColor, String awayTeamColor, int homeTeamFoulCount, int awayTeamFoulCount, int homeTeamScore, int awayTeamScore, int part, String matchFormat) {
        this.homeTeamColor = homeTeamColor;
        this.awayTeamColor = awayTeamColor;
        this.homeTeamFoulCount = homeTeamFoulCount;
        this.awayTeamFoulCount = awayTeamFoulCount;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.part = part;
        this.matchFormat = matchFormat;
    }

    public String getHomeTeamColor() {
        return homeTeamColor;
    }

    public void setHomeTeamColor(String homeTeamColor) {
        this.homeTeamColor = homeTeamColor;
    }

    public String getAwayTeamColor() {
        return awayTeamColor;
    }

    public void setAwayTeamColor(String awayTeamColor) {
        this.awayTeamColor = awayTeamColor;
    }

    public int getHomeTeamFoulCount() {
        return homeTeamFoulCount;
    }

    public void setHomeTeamFoulCount(int homeTeamFoulCount) {
        this.homeTeamFoulCount = homeTeamFoulCount;
    }

    public int getAwayTeamFoulCount() {
        return awayTeamFoulCount;
    }

    public void setAwayTeamFoulCount(int awayTeamFoulCount) {
        this.awayTeamFoulCount = awayTeamFoulCount;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    @Override
    public String toString() {
        // Strings are quoted except matchFormat. For example, colours "red" and "blue", fouls 2
        // and 3, scores 50 and 48, part 2 and format "F" give
        // SocketLiveRecordEntry{homeTeamColor='red', awayTeamColor='blue', homeTeamFoulCount=2,
        // awayTeamFoulCount=3, homeTeamScore=50, awayTeamScore=48, part=2, matchFormat=F}, and a
        // null colour prints as 'null'.
        return "SocketLiveRecordEntry{" +
                "homeTeamColor='" + homeTeamColor + '\'' +
                ", awayTeamColor='" + awayTeamColor + '\'' +
                ", homeTeamFoulCount=" + homeTeamFoulCount +
                ", awayTeamFoulCount=" + awayTeamFoulCount +
                ", homeTeamScore=" + homeTeamScore +
                ", awayTeamScore=" + awayTeamScore +
                ", part=" + part +
                ", matchFormat=" + matchFormat +
                '}';
    }
}
