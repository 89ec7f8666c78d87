/*
 * Holds a start and end time, a source platform code, a schedule id and an app version in a
 * mutable, serializable bean.
 */
package net.renleria.model;

import java.io.Serializable;

public class UploadVideoCutoff implements Serializable {


    /**
     * The times are kept as Strings, so nothing here checks their format or that startTime comes
     * before endTime.
     */
    private String endTime;
    private String startTime;
    /**
     * sourcePlatform and schedule are primitives and read 0 when unset.
     */
    private int sourcePlatform;
    private long schedule;
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getSchedule() {
        return schedule;
    }

    public int getSourcePlatform() {
        return sourcePlatform;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSchedule(long schedule) {
        this.schedule = schedule;
    }

    public void setSourcePlatform(int sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
