/*
 * Holds one row of the season standings list. title sets the kind of row (0 a group header, 1 a
 * group's title row, 2 a team), and the kind decides which fields are filled. Rows nest through
 * children, expand records whether a row's children are shown, and a row may carry the season's
 * stages in stageList. Statistics are held as strings, so no number parsing or formatting happens
 * here.
 */
package net.renleria.db;

import java.io.Serializable;
import java.util.List;

import net.renleria.live.db.Stage;

/**
 * A row of the standings: a group header (title 0), the title row of a group (title 1) or a team
 * (title 2).
 */
public class SeasonTeamRank implements Serializable {

    /**
     * Row kind, 0, 1 or 2; it is read through isTitle, which returns this int rather than a
     * boolean.
     */
    private int title;
    private String tileName;
    private String uuid;
    private boolean expand;
    /**
     * Child rows under this row; null until setChildren is called.
     */
    private List<SeasonTeamRank> children;
    private List<Stage> stageList;
    private boolean current;
    private String seasonName;
    private String teamName;
    private String teamLogo;
    private String ranking;
    private String winCount;
    private String loseCount;
    private String score;
    private String averageScore;
    private String scoringMargin;
    private String point;

    /**
     * Only the kind and tileName are set here; every other field starts as null or false until
     * something fills it.
     */
    public SeasonTeamRank(int title, String tileName) {
        this.title = title;
        this.tileName = tileName;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public List<SeasonTeamRank> getChildren() {
        return children;
    }

    public boolean getCurrent() {
        return current;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getPoint() {
        return point;
    }

    public String getRanking() {
        return ranking;
    }

    public String getScore() {
        return score;
    }

    public String getScoringMargin() {
        return scoringMargin;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public List<Stage> getStageList() {
        return stageList;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTileName() {
        return tileName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWinCount() {
        return winCount;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setChildren(List<SeasonTeamRank> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int isTitle() {
        return title;
    }
}
