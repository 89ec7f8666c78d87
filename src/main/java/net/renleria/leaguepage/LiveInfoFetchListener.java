/*
 * Opens ScheduleDetailActivity for the stored schedule, passing its id as a string, when fetching
 * live info fails and the fragment still has an activity; success does nothing.
 */
package net.renleria.leaguepage;

import android.content.Intent;

import java.util.List;

import net.renleria.ScheduleDetailActivity;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.ScheduleLiveInfoManager;

public class LiveInfoFetchListener implements ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener {
    private final LeagueScheduleFragment fragment;
    private final Schedule schedule;

    public LiveInfoFetchListener(final LeagueScheduleFragment fragment, final Schedule schedule){
        this.fragment = fragment;
        this.schedule = schedule;
    }
    @Override
    public void onFetchLiveInfoSuccess(Schedule schedule, List<ScheduleLive> scheduleLive) {
    }

    @Override
    public void onFetchLiveInfoFailed() {
        // A detached fragment has no activity, so nothing is started.
        if(fragment.getActivity()==null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("scheduleId", ""+schedule.getScheduleId());

        intent.setClass(fragment.getActivity(), ScheduleDetailActivity.class);
        fragment.startActivity(intent);
    }
}
