/*
 * Supplies upload tasks for the schedule set through setScheduleId, reading pending actions from
 * Cache by target and operation. syncTypes gives the groups to walk, and hasNext and next are
 * called per group.
 */
package net.renleria.mvp.dataStatistics.upload;

import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.util.NetWorkAvaliable;

public class UploadLiveActionProducer implements UploadTaskProducer {

    /**
     * Stays 0 until setScheduleId is called. Every cache lookup is keyed by it.
     */
    private long scheduleId;

    @Override
    public boolean hasNext(String target, String operation) {

        return Cache.unsyncAction(scheduleId, target, operation) != null
                && NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context());
    }

    @Override
    public UploadTask next(String target, String operation) {

        LiveAction liveAction = Cache.unsyncAction(scheduleId, target, operation);
        if (liveAction != null)
            return new IncrementalUploadTask(liveAction);
        else
            return new EmptyTask();
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Map<String, LiveAction> syncTypes() {

        return Cache.mapType(scheduleId);

    }


}
