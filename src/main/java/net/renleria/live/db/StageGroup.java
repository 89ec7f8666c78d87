/*
 * Holds one STAGE_GROUP row as six nullable columns, which StageGroupDao binds on write and fills
 * on read. It also holds a group name and two lists of SeasonTeamRank. The DAO neither stores nor
 * loads those three, so they exist only in memory and the caller must set them. Every field is a
 * boxed type, so any of them may be null, the key included before insert.
 */
package net.renleria.live.db;

import java.util.List;

import net.renleria.db.SeasonTeamRank;

/**
 * Entity mapped to table STAGE_GROUP.
 */
public class StageGroup implements java.io.Serializable{

    /**
     * Primary key; null until the caller sets it or StageGroupDao copies the SQLite row id back
     * after an insert.
     */
    private Long stageGroupId;
    private Long stageId;
    private Long leagueGroupId;
    private Long seasonId;
    /**
     * Stored as INTEGER 1 or 0; a null here stays null on a round trip rather than turning into
     * false.
     */
    private Boolean isShow;
    private Long teamCount;

    /**
     * Not a STAGE_GROUP column, so it is null on every entity the DAO reads until something sets
     * it.
     */
    private String seasonGroupName;

    /**
     * teamList and sgts are separate references; setting one leaves the other unchanged, and
     * neither is written to the table.
     */
    private List<SeasonTeamRank> teamList;
    private List<SeasonTeamRank> sgts;

    public StageGroup() {
    }

    public StageGroup(Long stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public StageGroup(Long stageGroupId, Long stageId, Long leagueGroupId, Long seasonId, Boolean isShow, Long teamCount) {
        this.stageGroupId = stageGroupId;
        this.stageId = stageId;
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.isShow = isShow;
        this.teamCount = teamCount;
    }

    /**
     * Stores the given list in sgts, not teamList; the six column values are the same as in the
     * constructor above.
     */
    public StageGroup(Long stageGroupId, Long stageId, Long leagueGroupId, Long seasonId, Boolean isShow, Long teamCount, List<SeasonTeamRank> sgts) {
        this.stageGroupId = stageGroupId;
        this.stageId = stageId;
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.isShow = isShow;
        this.teamCount = teamCount;
        this.sgts = sgts;
    }

    public Long getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(Long stageGroupId) {
        this.stageGroupId = stageGroupId;
    }



    public Long getLeagueGroupId() {
        return leagueGroupId;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public Long getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(Long teamCount) {
        this.teamCount = teamCount;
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

    public List<SeasonTeamRank> getSgts() {
        return sgts;
    }

    public void setSgts(List<SeasonTeamRank> sgts) {
        this.sgts = sgts;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

}
