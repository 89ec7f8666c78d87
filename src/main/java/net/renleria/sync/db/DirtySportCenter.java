/*
 * Plain row object for DIRTY_SPORT_CENTER holding a local sport center id as primary key, a server
 * id and an integer isDirty flag; every field is boxed, so each maps a nullable column.
 */
package net.renleria.sync.db;

import java.io.Serializable;

/**
 * Row of table "DIRTY_SPORT_CENTER" (see DirtySportCenterDao).
 */
public class DirtySportCenter implements Serializable {

    /**
     * Null until inserted, after which DirtySportCenterDao stores the assigned row id here.
     */
    private Long sportCenterId;
    private Long serverId;
    private Integer isDirty;

    public DirtySportCenter() {
    }

    public DirtySportCenter(Long sportCenterId, Long serverId, Integer isDirty) {
        this.sportCenterId = sportCenterId;
        this.serverId = serverId;
        this.isDirty = isDirty;
    }

    public Long getSportCenterId() {
        return sportCenterId;
    }

    public void setSportCenterId(Long sportCenterId) {
        this.sportCenterId = sportCenterId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Integer getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(Integer isDirty) {
        this.isDirty = isDirty;
    }

}
