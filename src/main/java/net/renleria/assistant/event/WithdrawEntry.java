/*
 * Serializable holder of a subject id and a list of WithdrawLeagueInfoEntry, both null after
 * default construction and set only through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class WithdrawEntry implements Serializable {
    private String subjectId;

    /**
     * The list reference is stored and returned as is, without copying.
     */
    private List<WithdrawLeagueInfoEntry> leagueInfos;

    public List<WithdrawLeagueInfoEntry> getLeagueInfos() {
        return leagueInfos;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setLeagueInfos(List<WithdrawLeagueInfoEntry> leagueInfos) {
        this.leagueInfos = leagueInfos;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
