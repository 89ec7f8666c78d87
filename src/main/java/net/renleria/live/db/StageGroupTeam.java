/*
 * Holds one STAGE_GROUP_TEAM row as fourteen nullable fields, which StageGroupTeamDao writes and
 * reads in the order of the full constructor's parameters. The class only stores values. It
 * neither checks nor derives the counts, points, sort or ranking, so keeping those consistent with
 * each other is up to whoever fills them.
 */
package net.renleria.live.db;

/**
 * Entity mapped to table STAGE_GROUP_TEAM.
 */
public class StageGroupTeam implements java.io.Serializable{

    /**
     * Primary key; null before insert unless set, then replaced by the SQLite row id that
     * StageGroupTeamDao copies back.
     */
    private Long stageGroupTeamId;
    private Long stageId;
    private Long leagueGroupId;
    private Long seasonId;
    private Long teamId;
    /**
     * One of only two text fields, with pointRemark; every other field is stored as INTEGER.
     */
    private String seasonTeamName;
    private Long sort;
    /**
     * winCount, loseCount and giveUpCount are independent counters; updating one changes neither
     * the others nor point.
     */
    private Long winCount;
    private Long loseCount;
    private Long giveUpCount;
    private Long point;
    /**
     * Held as its own value, not computed from point; a caller that changes point must set this
     * separately if it should follow.
     */
    private Long pointChange;
    private Long ranking;
    private String pointRemark;

    public StageGroupTeam() {
    }

    public StageGroupTeam(Long stageGroupTeamId) {
        this.stageGroupTeamId = stageGroupTeamId;
    }

    /**
     * The parameter order matches the positions StageGroupTeamDao.readEntity passes, 0 to 13, with
     * stageGroupTeamId first and pointRemark last. Most parameters are Long, so swapping two of
     * them would still compile and would silently store values in the wrong fields. Reordering
     * here requires the same change in that call.
     */
    public StageGroupTeam(Long stageGroupTeamId, Long stageId, Long leagueGroupId, Long seasonId, Long teamId, String seasonTeamName, Long sort, Long winCount, Long loseCount, Long giveUpCount, Long point, Long pointChange, Long ranking, String pointRemark) {
        this.stageGroupTeamId = stageGroupTeamId;
        this.stageId = stageId;
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.seasonTeamName = seasonTeamName;
        this.sort = sort;
        this.winCount = winCount;
        this.loseCount = loseCount;
        this.giveUpCount = giveUpCount;
        this.point = point;
        this.pointChange = pointChange;
        this.ranking = ranking;
        this.pointRemark = pointRemark;
    }

    public Long getStageGroupTeamId() {
        return stageGroupTeamId;
    }

    public void setStageGroupTeamId(Long stageGroupTeamId) {
        this.stageGroupTeamId = stageGroupTeamId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getSeasonTeamName() {
        return seasonTeamName;
    }

    public void setSeasonTeamName(String seasonTeamName) {
        this.seasonTeamName = seasonTeamName;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Long getWinCount() {
        return winCount;
    }

    public void setWinCount(Long winCount) {
        this.winCount = winCount;
    }

    public Long getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(Long loseCount) {
        this.loseCount = loseCount;
    }

    public Long getGiveUpCount() {
        return giveUpCount;
    }

    public void setGiveUpCount(Long giveUpCount) {
        this.giveUpCount = giveUpCount;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public Long getPointChange() {
        return pointChange;
    }

    public void setPointChange(Long pointChange) {
        this.pointChange = pointChange;
    }

    public Long getRanking() {
        return ranking;
    }

    public void setRanking(Long ranking) {
        this.ranking = ranking;
    }

    public String getPointRemark() {
        return pointRemark;
    }

    public void setPointRemark(String pointRemark) {
        this.pointRemark = pointRemark;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public Long getLeagueGroupId() {
        return leagueGroupId;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

}
