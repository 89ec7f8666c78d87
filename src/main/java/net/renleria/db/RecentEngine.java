/*
 * Holds one RECENT_ENGINE row, whose only column is its nullable primary key id.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "RECENT_ENGINE" (see RecentEngineDao).
 */
public class RecentEngine implements Serializable {

    private Long id;

    public RecentEngine(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
