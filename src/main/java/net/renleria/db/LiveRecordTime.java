/*
 * Value object for one recorded time span tied to a schedule id, with start and end kept as
 * unparsed strings. It has no no-argument constructor, so it is built only with all four values,
 * and toString gives a one-line debug form.
 */
package net.renleria.db;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class LiveRecordTime implements Serializable {
    /**
     * The ids are primitive long, so they default to 0 and cannot hold null, unlike the boxed keys
     * of the other entities here.
     */
    private long liveRecordTimeId;
    private long scheduleId;
    private String startTime;
    private String endTime;

    public LiveRecordTime(long liveRecordTimerId, long scheduleId, String startTime, String endTime) {
        this.liveRecordTimeId = liveRecordTimerId;
        this.scheduleId = scheduleId;
        this.startTime = startTime;
        this.endTime = endTime;
    }




    public String getEndTime() {
        return endTime;
    }

    public long getLiveRecordTimeId() {
        return liveRecordTimeId;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveRecordTimeId(long liveRecordTimerId) {
        this.liveRecordTimeId = liveRecordTimerId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "liveRecordTimeId:"+liveRecordTimeId+"   ScheduleId:"
                +scheduleId+"   StartTime:"+startTime+"     EndTime:"+endTime;
    }
}
