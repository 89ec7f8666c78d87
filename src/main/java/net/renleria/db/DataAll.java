/*
 * Holds one nullable Long id for a DATA_ALL row, which DataAllDao reads, binds and sets after an
 * insert.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "DATA_ALL" (see DataAllDao).
 */
public class DataAll implements Serializable {

    private Long id;

    public DataAll(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
