/*
 * Holds one league group's values as nine nullable fields with getters and setters and no logic of
 * its own. It implements Serializable so instances can go through Java object serialization; every
 * field type used, Long and String, is itself serializable.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class LeagueGroup implements Serializable {

    /**
     * Boxed Long and String fields let null stand for a value that was never set.
     */
    private Long leagueGroupId;
    private Long superLeagueGroupId;
    private Long leagueId;
    private String leagueGroupName;
    private String showName;
    private String remark;
    private String historyName;
    private String groupPhotoUrl;
    private Long sort;

    /**
     * Leaves all nine fields null.
     */
    public LeagueGroup() {
    }

    /**
     * Sets only leagueGroupId; the other eight fields stay null until set.
     */
    public LeagueGroup(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    /**
     * Assigns every field from its argument in declaration order; several arguments share the
     * types Long and String, so swapping two of them still compiles, and callers must keep to this
     * order.
     */
    public LeagueGroup(Long leagueGroupId, Long superLeagueGroupId, Long leagueId, String leagueGroupName, String showName, String remark, String historyName, String groupPhotoUrl, Long sort) {
        this.leagueGroupId = leagueGroupId;
        this.superLeagueGroupId = superLeagueGroupId;
        this.leagueId = leagueId;
        this.leagueGroupName = leagueGroupName;
        this.showName = showName;
        this.remark = remark;
        this.historyName = historyName;
        this.groupPhotoUrl = groupPhotoUrl;
        this.sort = sort;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public String getHistoryName() {
        return historyName;
    }

    public Long getLeagueGroupId() {
        return leagueGroupId;
    }

    public String getLeagueGroupName() {
        return leagueGroupName;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowName() {
        return showName;
    }

    public Long getSort() {
        return sort;
    }

    public Long getSuperLeagueGroupId() {
        return superLeagueGroupId;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public void setLeagueGroupName(String leagueGroupName) {
        this.leagueGroupName = leagueGroupName;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public void setSuperLeagueGroupId(Long superLeagueGroupId) {
        this.superLeagueGroupId = superLeagueGroupId;
    }
}
