/*
 * Holds one scheduled task entry: the task id, how many times it repeats and at what interval, as
 * plain accessor pairs with Java serialization support.
 */
package net.renleria.model;

import java.io.Serializable;

public class ScoreCardTaskEntry implements Serializable {

    /**
     * Primitive longs start at 0 when never set, never null.
     */
    private long loopCount;          //循环次数
    private long loopInterval;          //循环间隔
    private long taskId;          //事件id


    public long getLoopCount() {
        return this.loopCount;
    }

    public long getLoopInterval() {
        return this.loopInterval;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public void setLoopCount(long loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopInterval(long loopInterval) {
        this.loopInterval = loopInterval;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }


}
