/*
 * Details for one subject: id, name, organization type and a remaining-match count. It also holds
 * the count's start and end times as strings and a status code. Five public static constants name
 * subject-version codes and are shared rather than stored per instance. All instance fields are
 * filled through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class SubjectInfo implements Serializable{
    /**
     * These codes are not one contiguous run: four are consecutive and the partner value stands
     * apart. Code must compare against each constant by name rather than test a numeric range.
     */
    public static final int SUBJECT_VERSION_FREE = 26801;
    public static final int SUBJECT_VERSION_GENERAL = 26802;
    public static final int SUBJECT_VERSION_VIP = 26803;
    public static final int SUBJECT_VERSION_NONE = 26804;
    public static final int SUBJECT_VERSION_PARTNER = 26810;
    private long id;
    private String name;
    private int organizationType;
    /**
     * Primitive, so it reads 0 when never set. No check keeps it non-negative.
     */
    private int remainingMatches;
    /**
     * Both times are kept as strings in whatever form was supplied. Nothing here parses or
     * compares them.
     */
    private String remainingMatchesEndTime;
    private String remainingMatchesStartTime;
    private int remainingMatchesStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public int getRemainingMatches() {
        return remainingMatches;
    }

    public String getRemainingMatchesEndTime() {
        return remainingMatchesEndTime;
    }

    public String getRemainingMatchesStartTime() {
        return remainingMatchesStartTime;
    }

    public int getRemainingMatchesStatus() {
        return remainingMatchesStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }

    public void setRemainingMatches(int remainingMatches) {
        this.remainingMatches = remainingMatches;
    }

    public void setRemainingMatchesEndTime(String remainingMatchesEndTime) {
        this.remainingMatchesEndTime = remainingMatchesEndTime;
    }

    public void setRemainingMatchesStartTime(String remainingMatchesStartTime) {
        this.remainingMatchesStartTime = remainingMatchesStartTime;
    }

    public void setRemainingMatchesStatus(int remainingMatchesStatus) {
        this.remainingMatchesStatus = remainingMatchesStatus;
    }
}
