/*
 * Pairs a record id with its approval status for Java-serializable transfer.
 */
package net.renleria.model;

import java.io.Serializable;

public class StarRecorderEntry implements Serializable {

    /**
     * Both fields are primitives, so an unset entry reports id 0 and status 0.
     */
    private int examineStatus;          //审批状态
    private long id;          //记录id


    public int getExamineStatus() {
        return this.examineStatus;
    }

    public long getId() {
        return this.id;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

}
