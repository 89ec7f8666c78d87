/*
 * Serializable holder that pairs an int time with a flag recording whether an older record was
 * edited; the fields are public and also have getters and setters.
 */
package net.renleria.mvp.dataStatistics.head;

import java.io.Serializable;

public class GameTableTime implements Serializable {
    public int newTime;

    public boolean hasEditOldRecord;

    public int getNewTime() {
        return newTime;
    }

    public boolean isHasEditOldRecord() {
        return hasEditOldRecord;
    }

    public void setHasEditOldRecord(boolean hasEditOldRecord) {
        this.hasEditOldRecord = hasEditOldRecord;
    }

    public void setNewTime(int newTime) {
        this.newTime = newTime;
    }
}
