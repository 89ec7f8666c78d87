/*
 * Describes one participant in a match: combination, season-team, global-team and
 * global-combination ids, a number, name, score, logo, type and a nested member list.
 * MatchListEntry holds a list of these. Only getParticipantScore changes what it returns,
 * substituting "0" for a null or empty score. Because that check uses Android's TextUtils, the
 * class depends on the Android framework.
 */
package net.renleria.assistant.event;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ParticipantListEntry implements Serializable{
    private long id;
    private long compProjectCombinationId;
    private int participantNo;
    private String participantName;
    /**
     * Held as a string. It may be null or empty once set, but the getter never returns either.
     */
    private String participantScore;
    private String participantLogo;
    private int participantType;
    private long compSeasonTeamId;
    private long globalTeamId;
    private long globalCombinationId;
    /**
     * Stored and returned by reference, without copying, and may be null.
     */
    private List<ParticipantMemberListEntry> participantMemberList;

    public long getCompProjectCombinationId() {
        return compProjectCombinationId;
    }

    public long getCompSeasonTeamId() {
        return compSeasonTeamId;
    }

    public long getGlobalCombinationId() {
        return globalCombinationId;
    }

    public long getGlobalTeamId() {
        return globalTeamId;
    }

    public long getId() {
        return id;
    }

    public String getParticipantLogo() {
        return participantLogo;
    }

    public List<ParticipantMemberListEntry> getParticipantMemberList() {
        return participantMemberList;
    }

    public String getParticipantName() {
        return participantName;
    }

    public int getParticipantNo() {
        return participantNo;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both become "0". For example, null gives
     * "0", "" gives "0" and "3" gives "3". A value of " " is not empty, so it is returned
     * unchanged. The field itself is never rewritten.
     */
    public String getParticipantScore() {
        return !TextUtils.isEmpty(participantScore) ? participantScore : "0";
    }

    public int getParticipantType() {
        return participantType;
    }

    public void setCompProjectCombinationId(long compProjectCombinationId) {
        this.compProjectCombinationId = compProjectCombinationId;
    }

    public void setCompSeasonTeamId(long compSeasonTeamId) {
        this.compSeasonTeamId = compSeasonTeamId;
    }

    public void setGlobalCombinationId(long globalCombinationId) {
        this.globalCombinationId = globalCombinationId;
    }

    public void setGlobalTeamId(long globalTeamId) {
        this.globalTeamId = globalTeamId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParticipantLogo(String participantLogo) {
        this.participantLogo = participantLogo;
    }

    public void setParticipantMemberList(List<ParticipantMemberListEntry> participantMemberList) {
        this.participantMemberList = participantMemberList;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public void setParticipantNo(int participantNo) {
        this.participantNo = participantNo;
    }

    /**
     * Accepts null or empty. Only the getter normalises the value.
     */
    public void setParticipantScore(String participantScore) {
        this.participantScore = participantScore;
    }

    public void setParticipantType(int participantType) {
        this.participantType = participantType;
    }
}
