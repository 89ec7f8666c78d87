/*
 * Row object for DIRTY_TEAM whose single field, localId, serves as the table's primary key.
 */
package net.renleria.sync.db;

import java.io.Serializable;

/**
 * Row of table "DIRTY_TEAM" (see DirtyTeamDao).
 */
public class DirtyTeam implements Serializable {

    private Long localId;

    public DirtyTeam(Long localId) {
        this.localId = localId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

}
