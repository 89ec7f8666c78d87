/*
 * Query parameters for fetching a match list. The season id is a primitive long and is always
 * present. The narrowing filters are boxed so they can be null, alongside a list of status codes
 * and a search key. No getter substitutes defaults, so a null filter reaches the caller as null.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class MatchListParam implements Serializable{
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    private long compSeasonId;
    /**
     * The stage, area, group and project filters are boxed, so each one can hold no value.
     */
    private Long compSeasonStageAreaGroupId;
    private Long compSeasonStageAreaId;
    private Long compSeasonStageId;
    private Long compSeasonProjectId;
    private Integer projectType;
    /**
     * Stored and returned by reference. Changes a caller makes to the list after setting it are
     * seen here.
     */
    private List<Integer> matchStatusList;
    private String searchKey;

    public long getCompSeasonId() {
        return compSeasonId;
    }

    public Long getCompSeasonProjectId() {
        return compSeasonProjectId;
    }

    public Long getCompSeasonStageAreaGroupId() {
        return compSeasonStageAreaGroupId;
    }

    public Long getCompSeasonStageAreaId() {
        return compSeasonStageAreaId;
    }

    public Long getCompSeasonStageId() {
        return compSeasonStageId;
    }

    public List<Integer> getMatchStatusList() {
        return matchStatusList;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setCompSeasonId(long compSeasonId) {
        this.compSeasonId = compSeasonId;
    }

    public void setCompSeasonProjectId(Long compSeasonProjectId) {
        this.compSeasonProjectId = compSeasonProjectId;
    }

    public void setCompSeasonStageAreaGroupId(Long compSeasonStageAreaGroupId) {
        this.compSeasonStageAreaGroupId = compSeasonStageAreaGroupId;
    }

    public void setCompSeasonStageAreaId(Long compSeasonStageAreaId) {
        this.compSeasonStageAreaId = compSeasonStageAreaId;
    }

    public void setCompSeasonStageId(Long compSeasonStageId) {
        this.compSeasonStageId = compSeasonStageId;
    }

    public void setMatchStatusList(List<Integer> matchStatusList) {
        this.matchStatusList = matchStatusList;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
