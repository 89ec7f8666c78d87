/*
 * Serializable set of competition filters. compId is a primitive and so always has a value, 0 if
 * unset. The area group, area, season, stage and project type are boxed and stay null until set.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class CompDetailParam implements Serializable{

    private long compId;
    /**
     * Boxed types, so unlike compId these can be null; the getters return them unchanged, null
     * included.
     */
    private Long compAreaGroupId;
    private Long compAreaId;
    private Long compSeasonId;
    private Long compStageId;
    private Integer projectType;

    public Long getCompAreaGroupId() {
        return compAreaGroupId;
    }

    public void setCompAreaGroupId(Long compAreaGroupId) {
        this.compAreaGroupId = compAreaGroupId;
    }

    public Long getCompAreaId() {
        return compAreaId;
    }

    public void setCompAreaId(Long compAreaId) {
        this.compAreaId = compAreaId;
    }

    public long getCompId() {
        return compId;
    }

    public void setCompId(long compId) {
        this.compId = compId;
    }

    public Long getCompSeasonId() {
        return compSeasonId;
    }

    public void setCompSeasonId(Long compSeasonId) {
        this.compSeasonId = compSeasonId;
    }

    public Long getCompStageId() {
        return compStageId;
    }

    public void setCompStageId(Long compStageId) {
        this.compStageId = compStageId;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }
}
