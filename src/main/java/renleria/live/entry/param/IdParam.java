/*
 * Request parameter carrying one long id, fixed at construction and read through getId.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * id 参数
 */
public class IdParam implements Serializable {

    private long id;

    public IdParam(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
