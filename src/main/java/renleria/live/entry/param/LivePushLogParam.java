/*
 * Pairs one push device description with a list of status log samples so that both travel in one
 * push log request. The constructor and setLogs store the given list reference, so items the
 * caller adds later are included.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.List;

/**
 * 直播推流日志参数的前置参数实体类
 */
public class LivePushLogParam implements Serializable {
    private LivePushDeviceParam device;
    private List<LivePushStatusLogParam> logs;

    /**
     * Neither argument is checked, so either may be null.
     */
    public LivePushLogParam(LivePushDeviceParam livePushDeviceEntry, List<LivePushStatusLogParam> mLogStatusList) {
        this.device = livePushDeviceEntry;
        this.logs = mLogStatusList;
    }

    public LivePushDeviceParam getDevice() {
        return this.device;
    }

    public List<LivePushStatusLogParam> getLogs() {
        return this.logs;
    }

    public void setDevice(LivePushDeviceParam device) {
        this.device = device;
    }

    public void setLogs(List<LivePushStatusLogParam> logs) {
        this.logs = logs;
    }
}
