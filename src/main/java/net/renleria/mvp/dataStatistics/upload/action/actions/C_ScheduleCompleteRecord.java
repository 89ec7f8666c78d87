/*
 * Wraps a list of live records as a create action for the "live_schedulecomplete" target; process
 * adds nothing beyond the base class handling.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import java.util.List;

import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.LiveRecord;

public class C_ScheduleCompleteRecord extends JsonEncodeAction<List<LiveRecord>> {
    private final List<LiveRecord> payload;

    public C_ScheduleCompleteRecord(List<LiveRecord> payload) {
        this.payload = payload;
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);

    }

    @Override
    public List<LiveRecord> getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "create";
    }

    @Override
    public String target() {
        return "live_schedulecomplete";
    }

    @Override
    public long targetId() {

        // A list has no single row id, so a fixed Integer.MAX_VALUE is returned.
        return Integer.MAX_VALUE;

    }

}
