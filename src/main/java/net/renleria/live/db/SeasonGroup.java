/*
 * Serializable model of a season group that may point to a parent group, a league group and a
 * season, and can carry its ranked teams in teamList. Equality and hashing depend only on
 * seasonGroupId, so groups with the same id count as one in sets and maps whatever their names or
 * selection state. isChoice is a plain selection flag that no constructor sets and that toString
 * leaves out.
 */
package net.renleria.live.db;

import java.io.Serializable;
import java.util.List;

import net.renleria.db.SeasonTeamRank;

public class SeasonGroup implements Serializable {
    private Long seasonGroupId;//自己的ID

    private Long superSeasonGroupId;//父ID

    private Long leagueGroupId;

    private Long seasonId;

    private String showName;//显示的名称

    private String remark;//备注

    private String historyName;//历史名称

    private String groupPhotoUrl;

    private Long sort;

    private Long teamCount;

    private String seasonGroupName;//名称

    /**
     * No constructor sets this field; it stays null until setTeamList is called.
     */
    private List<SeasonTeamRank> teamList;


    @Override
    public boolean equals(Object o) {
        // Comparing exact classes means an instance of a subclass never equals a SeasonGroup, even
        // with the same id.
        if (null != o && o.getClass().equals(this.getClass())) {
            SeasonGroup seasonGroup = (SeasonGroup) o;
            // Two groups match when both ids are null or both hold equal values: ids 5 and 5
            // match, null and null match, but 5 and null do not.
            if ((seasonGroup.getSeasonGroupId() == null && this.getSeasonGroupId() == null) ||
                    (seasonGroup.getSeasonGroupId() != null && seasonGroup.getSeasonGroupId().equals(this.getSeasonGroupId()))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    };

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal groups get the same hash; a null id
        // hashes to 0.
        return seasonGroupId != null ? seasonGroupId.hashCode() : 0;
    }

    /**
     * Leaves every field null and isChoice false.
     */
    public SeasonGroup() {
	}

	/**
	 * Sets only the id, which is enough for equals and hashCode to treat this as the same group as
	 * a fully filled one with that id.
	 */
	public SeasonGroup(Long seasonGroupId) {
		this.seasonGroupId = seasonGroupId;
	}

	/**
	 * 仅设置显示名称。
	 */
	public SeasonGroup(String showName) {
		this.showName = showName;
	}

    /**
     * Sets the ten id and text fields; seasonGroupName and teamList stay null and isChoice stays
     * false.
     */
    public SeasonGroup(Long seasonGroupId, Long superSeasonGroupId, Long leagueGroupId, Long seasonId, String showName, String remark, String historyName, String groupPhotoUrl, Long sort, Long teamCount) {
        this.seasonGroupId = seasonGroupId;
        this.superSeasonGroupId = superSeasonGroupId;
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.showName = showName;
        this.remark = remark;
        this.historyName = historyName;
        this.groupPhotoUrl = groupPhotoUrl;
        this.sort = sort;
        this.teamCount = teamCount;
    }

    public String getGroupPhotoUrl() {
        return this.groupPhotoUrl;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public Long getSeasonGroupId() {
        return this.seasonGroupId;
    }

    public void setSeasonGroupId(Long seasonGroupId) {
        this.seasonGroupId = seasonGroupId;
    }

    public Long getSuperSeasonGroupId() {
        return this.superSeasonGroupId;
    }

    public void setSuperSeasonGroupId(Long superSeasonGroupId) {
        this.superSeasonGroupId = superSeasonGroupId;
    }

    public Long getLeagueGroupId() {
        return this.leagueGroupId;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public Long getSeasonId() {
        return this.seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public String getShowName() {
        return this.showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHistoryName() {
        return this.historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public Long getSort() {
        return this.sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Long getTeamCount() {
        return this.teamCount;
    }

    public void setTeamCount(Long teamCount) {
        this.teamCount = teamCount;
    }

    /**
     * This is selection state only; it plays no part in equals, hashCode or toString.
     */
    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getSeasonGroupName() {
        return seasonGroupName;
    }

    public void setSeasonGroupName(String seasonGroupName) {
        this.seasonGroupName = seasonGroupName;
    }

    public List<SeasonTeamRank> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<SeasonTeamRank> teamList) {
        this.teamList = teamList;
    }

    /**
     * Defaults to false and is changed only through setChoice.
     */
    private boolean isChoice;//是否被选中

    /**
     * Prints every field except isChoice; teamList is shown through the list's own toString, which
     * prints each SeasonTeamRank in turn.
     */
    @Override
    public String toString() {
        return "SeasonGroup{" +
                "seasonGroupId=" + seasonGroupId +
                ", superSeasonGroupId=" + superSeasonGroupId +
                ", leagueGroupId=" + leagueGroupId +
                ", seasonId=" + seasonId +
                ", showName='" + showName + '\'' +
                ", remark='" + remark + '\'' +
                ", historyName='" + historyName + '\'' +
                ", groupPhotoUrl='" + groupPhotoUrl + '\'' +
                ", sort=" + sort +
                ", teamCount=" + teamCount +
                ", seasonGroupName='" + seasonGroupName + '\'' +
                ", teamList=" + teamList +
                '}';
    }
}
