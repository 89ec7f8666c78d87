/*
 * Serializable parameter pairing a league id with a list of Integer label ids, both given to the
 * constructor and replaceable through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class UpdateLeagueLabelParam implements Serializable{
    private long leagueId;

    private List<Integer> labelIds;

    /**
     * The list is kept by reference, not copied, so later edits to the caller's list show through
     * getLabelIds.
     */
    public UpdateLeagueLabelParam(long leagueId, List<Integer> labelIds) {
        this.leagueId = leagueId;
        this.labelIds = labelIds;
    }

    public List<Integer> getLabelIds() {
        return labelIds;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public void setLabelIds(List<Integer> labelIds) {
        this.labelIds = labelIds;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }
}
