/*
 * Single-field row object for DIRTY_SEASON_TEAM whose only value, localId, is also the table's
 * primary key.
 */
package net.renleria.sync.db;

import java.io.Serializable;

/**
 * Row of table "DIRTY_SEASON_TEAM" (see DirtySeasonTeamDao).
 */
public class DirtySeasonTeam implements Serializable {

    private Long localId;

    public DirtySeasonTeam(Long localId) {
        this.localId = localId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

}
