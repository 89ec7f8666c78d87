/*
 * Shows a schedule introduction page. newInstance stores a Schedule in the arguments, and
 * onCreateView reads it back and inflates the layout. It then hands the layout's HoverListView and
 * the schedule ID to a new ScheduleIntroPresenter, which does the loading. onResume and onPause
 * open and close an analytics page with the same name.
 */
package net.renleria.mvp.scheduleIntro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.fragment.RefreshFragment;
import net.renleria.mvp.db.Schedule;

/**
 * Desction: 比赛简介
 */

public class ScheduleIntroFragment extends RefreshFragment {

    public static final String ARG_SCHEDULE = "arg_schedule";

    private ScheduleIntroPresenter presenter;

    /**
     * Use this factory rather than the bare constructor, since onCreateView expects ARG_SCHEDULE
     * in the arguments.
     */
    public static ScheduleIntroFragment newInstance(Schedule schedule) {
        ScheduleIntroFragment fragment = new ScheduleIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SCHEDULE, schedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Schedule schedule = (Schedule) getArguments().getSerializable(ARG_SCHEDULE);
        View view = inflater.inflate(R.layout.fragment_schedule_intro_layout, container, false);
        HoverListView hoverListView = view.findViewById(R.id.hover_list_view);
        presenter = new ScheduleIntroPresenter();
        // If getScheduleId yields a null Long, the unboxing into the presenter's primitive long
        // field throws NullPointerException.
        presenter.setScheduleId(schedule.getScheduleId());
        presenter.bindView(hoverListView);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("比赛简介");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("比赛简介");
    }

    @Override
    public void onRefresh() {

    }
}
