/*
 * One project entry in a match-type listing. It holds four ids from different levels of the
 * competition hierarchy, a project type code and a display name. Every numeric field is a
 * primitive, so an unset value reads as 0, never null. This differs from the boxed projectType
 * used by MatchListEntry and MatchTypeParam.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class MatchTypeEntry implements Serializable{
    private long compProjectId;
    private long compStageAreaGroupProjectId;
    private long compSeasonGroupProjectId;
    private long compSeasonProjectId;
    /**
     * This is an int, while the parameter classes use Integer. Passing it to their setters boxes
     * it, so it is never null there.
     */
    private int projectType;
    private String projectName;

    public long getCompProjectId() {
        return compProjectId;
    }

    public long getCompSeasonGroupProjectId() {
        return compSeasonGroupProjectId;
    }

    public long getCompSeasonProjectId() {
        return compSeasonProjectId;
    }

    public long getCompStageAreaGroupProjectId() {
        return compStageAreaGroupProjectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setCompProjectId(long compProjectId) {
        this.compProjectId = compProjectId;
    }

    public void setCompSeasonGroupProjectId(long compSeasonGroupProjectId) {
        this.compSeasonGroupProjectId = compSeasonGroupProjectId;
    }

    public void setCompSeasonProjectId(long compSeasonProjectId) {
        this.compSeasonProjectId = compSeasonProjectId;
    }

    public void setCompStageAreaGroupProjectId(long compStageAreaGroupProjectId) {
        this.compStageAreaGroupProjectId = compStageAreaGroupProjectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
