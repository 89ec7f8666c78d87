/*
 * Request parameters for match types. The season id is required, while the area-group id and
 * project type are optional and stay null unless set.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class MatchTypeParam implements Serializable{
    private Long competitionAreaGroupId;
    /**
     * Primitive, so it reads 0 if never set, unlike the boxed fields next to it.
     */
    private long competitionSeasonId;
    private Integer projectType;

    public Long getCompetitionAreaGroupId() {
        return competitionAreaGroupId;
    }

    public long getCompetitionSeasonId() {
        return competitionSeasonId;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public void setCompetitionAreaGroupId(Long competitionAreaGroupId) {
        this.competitionAreaGroupId = competitionAreaGroupId;
    }

    public void setCompetitionSeasonId(long competitionSeasonId) {
        this.competitionSeasonId = competitionSeasonId;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }
}
