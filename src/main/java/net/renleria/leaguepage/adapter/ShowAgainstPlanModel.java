/*
 * Serializable data holder for one entry of a match plan, with plain getters and setters and no
 * other logic. An entry can nest further entries in agGroupList and carry the Schedule list bound
 * to it. It also holds team, group and round ids, names, an item type, a round number and an
 * expand flag.
 */
package net.renleria.leaguepage.adapter;

import java.io.Serializable;
import java.util.List;

import net.renleria.mvp.db.Schedule;

public class ShowAgainstPlanModel implements Serializable{
    /**
     * Serializing an instance also needs these lists and their elements to be serializable.
     */
    private List<ShowAgainstPlanModel>  agGroupList;
    private List<Schedule> bindSchedules;
    /**
     * The boxed Integer and Boolean fields stay null until set, unlike the int and boolean fields,
     * which start at 0 and false.
     */
    private Integer awayTeamId;
    private Integer homeTeamId;
    private Integer loseTeamId;
    private Integer winTeamId;
    private Integer againstGroupId;
    private Integer againstRoundId;
    private Boolean isEnd;
    private String uuid;
    /**
     * itemType and matchRound are read back exactly as given; nothing here checks their range.
     */
    private int itemType;
    private int matchRound;
    private String seasonName;
    private String stageName;
    /**
     * Expanded state of this entry, false until setExpand is called.
     */
    private boolean expand;

    public ShowAgainstPlanModel() {
    }

    /**
     * Sets only the item type, nested list and round; every other field keeps its default.
     */
    public ShowAgainstPlanModel(int itemType, List<ShowAgainstPlanModel>  agGroupLis , int matchRoundt) {
        this.itemType = itemType;
        this.agGroupList = agGroupLis;
        this.matchRound = matchRoundt;
    }

    public List<ShowAgainstPlanModel> getAgGroupList() {
        return agGroupList;
    }

    public Integer getAgainstGroupId() {
        return againstGroupId;
    }


    public Integer getAgainstRoundId() {
        return againstRoundId;
    }

    public Integer getAwayTeamId() {
        return awayTeamId;
    }

    public List<Schedule> getBindSchedules() {
        return bindSchedules;
    }

    /**
     * Returns the boxed isEnd field, so assigning it to a boolean throws NullPointerException when
     * the flag was never set.
     */
    public Boolean getEnd() {
        return isEnd;
    }

    public Integer getHomeTeamId() {
        return homeTeamId;
    }

    public int getItemType() {
        return itemType;
    }

    public Integer getLoseTeamId() {
        return loseTeamId;
    }

    public int getMatchRound() {
        return matchRound;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getStageName() {
        return stageName;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getWinTeamId() {
        return winTeamId;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setAgGroupList(List<ShowAgainstPlanModel>  agGroupList) {
        this.agGroupList = agGroupList;
    }

    public void setAgainstGroupId(Integer againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    public void setAgainstRoundId(Integer againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    public void setAwayTeamId(Integer awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setBindSchedules(List<Schedule> bindSchedules) {
        this.bindSchedules = bindSchedules;
    }

    public void setEnd(Boolean end) {
        isEnd = end;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setHomeTeamId(Integer homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLoseTeamId(Integer loseTeamId) {
        this.loseTeamId = loseTeamId;
    }

    public void setMatchRound(int matchRound) {
        this.matchRound = matchRound;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWinTeamId(Integer winTeamId) {
        this.winTeamId = winTeamId;
    }
}
