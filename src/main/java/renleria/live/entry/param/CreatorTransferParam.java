/*
 * Names a live room by id and, optionally, a new creator id, both as ints.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class CreatorTransferParam implements Serializable {
    //    直播室创建者转让
    //creator	新的创建者id
    //id	当前直播室id
    private int id;
    private int creator;

    /**
     * Leaves creator at 0, which reads the same as a real creator id of 0.
     */
    public CreatorTransferParam(int id) {
        this.id = id;
    }

    /**
     * Takes creator first and then id, the reverse of the field order; both are ints, so swapped
     * arguments compile without error.
     */
    public CreatorTransferParam(int creator, int id) {
        this.creator = creator;
        this.id = id;
    }

    public int getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }
}
