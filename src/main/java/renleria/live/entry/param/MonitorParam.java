/*
 * Holds an id and a studio number for a room monitor request. With only the implicit constructor,
 * both are 0 until their setters run.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播室监听实体类
 */
public class MonitorParam implements Serializable {
    private int id;
    private int studio;

    public int getId() {
        return this.id;
    }

    public int getStudio() {
        return this.studio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStudio(int studio) {
        this.studio = studio;
    }
}
