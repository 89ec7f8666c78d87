/*
 * Carries one media record tied to a schedule: a Long scheduleMediaId, two Boolean flags for top
 * and draft, and otherwise String values, including several ids, an update time and a picture URL.
 * Every field is a boxed or reference type, so any of them can be null. Objects are filled either
 * by the empty constructor plus setters or by the sixteen-argument constructor, which takes values
 * in field declaration order. The class is Serializable, so it can be passed as a whole where Java
 * serialization is used.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Entity mapped to table "MEDIA_SCHEDULE" (see MediaScheduleDao).
 */
public class MediaSchedule implements Serializable {

    /**
     * The only Long field; every other id in this class is a String.
     */
    private Long scheduleMediaId;
    /**
     * Separate from scheduleId further down; both are strings and nothing here keeps them in step.
     */
    private String mediaScheduleId;
    private String mediaType;
    private String mediaId;
    private String mediaTitle;
    private String mediaSubTitle;
    private String mediaUserId;
    private String mediaUserName;
    /**
     * Boolean, not boolean, so null means the flag was never set, which differs from false;
     * mediaIsDraft works the same way.
     */
    private Boolean mediaIsTop;
    private Boolean mediaIsDraft;
    /**
     * Kept as text, not Date, so ordering or comparing update times depends on the string format
     * callers store.
     */
    private String mediaUpdateTime;
    /**
     * League, season and schedule ids are strings here, while MyTeamDao keys rows by a Long league
     * id, so matching the two needs a conversion.
     */
    private String leagueId;
    private String seasonId;
    private String scheduleId;
    private String scheduleName;
    /**
     * A plain string; nothing in this class checks its form.
     */
    private String mediaPicUrl;

    /**
     * Creates an object with every field null, for callers that set values one at a time.
     */
    public MediaSchedule() {
    }

    /**
     * Arguments follow field order; since many neighbours share the String type, a swapped pair
     * such as mediaId and mediaTitle still compiles.
     */
    public MediaSchedule(Long scheduleMediaId, String mediaScheduleId, String mediaType, String mediaId, String mediaTitle, String mediaSubTitle, String mediaUserId, String mediaUserName, Boolean mediaIsTop, Boolean mediaIsDraft, String mediaUpdateTime, String leagueId, String seasonId, String scheduleId, String scheduleName, String mediaPicUrl) {
        this.scheduleMediaId = scheduleMediaId;
        this.mediaScheduleId = mediaScheduleId;
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.mediaTitle = mediaTitle;
        this.mediaSubTitle = mediaSubTitle;
        this.mediaUserId = mediaUserId;
        this.mediaUserName = mediaUserName;
        this.mediaIsTop = mediaIsTop;
        this.mediaIsDraft = mediaIsDraft;
        this.mediaUpdateTime = mediaUpdateTime;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.scheduleId = scheduleId;
        this.scheduleName = scheduleName;
        this.mediaPicUrl = mediaPicUrl;
    }

    public Long getScheduleMediaId() {
        return scheduleMediaId;
    }

    public void setScheduleMediaId(Long scheduleMediaId) {
        this.scheduleMediaId = scheduleMediaId;
    }

    public String getMediaScheduleId() {
        return mediaScheduleId;
    }

    public void setMediaScheduleId(String mediaScheduleId) {
        this.mediaScheduleId = mediaScheduleId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaSubTitle() {
        return mediaSubTitle;
    }

    public void setMediaSubTitle(String mediaSubTitle) {
        this.mediaSubTitle = mediaSubTitle;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public void setMediaUserId(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public String getMediaUserName() {
        return mediaUserName;
    }

    public void setMediaUserName(String mediaUserName) {
        this.mediaUserName = mediaUserName;
    }

    public Boolean getMediaIsTop() {
        return mediaIsTop;
    }

    /**
     * Accepts null, which returns the flag to unset rather than false.
     */
    public void setMediaIsTop(Boolean mediaIsTop) {
        this.mediaIsTop = mediaIsTop;
    }

    public Boolean getMediaIsDraft() {
        return mediaIsDraft;
    }

    public void setMediaIsDraft(Boolean mediaIsDraft) {
        this.mediaIsDraft = mediaIsDraft;
    }

    public String getMediaUpdateTime() {
        return mediaUpdateTime;
    }

    public void setMediaUpdateTime(String mediaUpdateTime) {
        this.mediaUpdateTime = mediaUpdateTime;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getMediaPicUrl() {
        return mediaPicUrl;
    }

    public void setMediaPicUrl(String mediaPicUrl) {
        this.mediaPicUrl = mediaPicUrl;
    }

}
