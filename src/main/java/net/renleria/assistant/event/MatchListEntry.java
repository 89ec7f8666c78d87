/*
 * Describes one match in a list. It holds the match id, an optional parent match, the time,
 * sports-center details, a chain of competition stage, area and group ids, the project type and
 * name, the stage, the schedule status and the participants. All values arrive through setters.
 * Two getters read nullable boxed fields and return 0 in place of null, so callers never get null
 * from them. The participant list is handed back as the stored reference and may be null.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class MatchListEntry implements Serializable{
    private long id;
    /**
     * Boxed so that an absent value can be stored. The getter turns null into 0.
     */
    private Long parentMatchId;
    private String matchTime;
    private long sportsCenterId;
    private String sportCenterName;
    private String sportCenterAddress;
    private long compSeasonStageId;
    private long compSeasonStageAreaId;
    private long compSeasonStageAreaGroupId;
    private long compStageAreaGroupProjectId;
    /**
     * Boxed for the same reason as parentMatchId. Its getter also maps null to 0.
     */
    private Integer projectType;
    private String projectName;
    private String matchStageName;
    /**
     * Primitive, so it reads 0 when never set. Nothing here limits its range.
     */
    private int scheduleStatus;
    private String contentId;
    private long matchStageId;
    /**
     * Holds one nested entry per participant. It is stored and returned by reference, not copied.
     */
    private List<ParticipantListEntry> participantList;

    public long getCompSeasonStageAreaGroupId() {
        return compSeasonStageAreaGroupId;
    }

    public long getCompSeasonStageAreaId() {
        return compSeasonStageAreaId;
    }

    public long getCompSeasonStageId() {
        return compSeasonStageId;
    }

    public long getCompStageAreaGroupProjectId() {
        return compStageAreaGroupProjectId;
    }

    public String getContentId() {
        return contentId;
    }

    public long getId() {
        return id;
    }

    public long getMatchStageId() {
        return matchStageId;
    }

    public String getMatchStageName() {
        return matchStageName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * The conditional unboxes the field to long only when it is non-null, then boxes the result
     * for return. For example, an unset field yields 0, and a field set to 42 yields 42. Because
     * null becomes 0, a caller cannot tell an unset parent from an explicit 0.
     */
    public Long getParentMatchId() {
        return parentMatchId != null ? parentMatchId : 0;
    }

    public List<ParticipantListEntry> getParticipantList() {
        return participantList;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Same pattern as getParentMatchId, with int: null gives 0 and 3 gives 3. The boxed return
     * type is therefore never null.
     */
    public Integer getProjectType() {
        return projectType != null ? projectType : 0;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public String getSportCenterAddress() {
        return sportCenterAddress;
    }

    public String getSportCenterName() {
        return sportCenterName;
    }

    public long getSportsCenterId() {
        return sportsCenterId;
    }

    public void setCompSeasonStageAreaGroupId(long compSeasonStageAreaGroupId) {
        this.compSeasonStageAreaGroupId = compSeasonStageAreaGroupId;
    }

    public void setCompSeasonStageAreaId(long compSeasonStageAreaId) {
        this.compSeasonStageAreaId = compSeasonStageAreaId;
    }

    public void setCompSeasonStageId(long compSeasonStageId) {
        this.compSeasonStageId = compSeasonStageId;
    }

    public void setCompStageAreaGroupProjectId(long compStageAreaGroupProjectId) {
        this.compStageAreaGroupProjectId = compStageAreaGroupProjectId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatchStageId(long matchStageId) {
        this.matchStageId = matchStageId;
    }

    public void setMatchStageName(String matchStageName) {
        this.matchStageName = matchStageName;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Accepts null. Only the getter replaces null with 0; the field keeps null.
     */
    public void setParentMatchId(Long parentMatchId) {
        this.parentMatchId = parentMatchId;
    }

    public void setParticipantList(List<ParticipantListEntry> participantList) {
        this.participantList = participantList;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setSportCenterAddress(String sportCenterAddress) {
        this.sportCenterAddress = sportCenterAddress;
    }

    public void setSportCenterName(String sportCenterName) {
        this.sportCenterName = sportCenterName;
    }

    public void setSportsCenterId(long sportsCenterId) {
        this.sportsCenterId = sportsCenterId;
    }
}
