/*
 * Reuses ScheduleTeamSetFragment's view and adds a ButterKnife binding over it. onCreateView lets
 * the parent inflate the view and then binds this fragment's fields to it. onDestroyView releases
 * the binding before the parent tears the view down.
 */
package net.renleria.schedulelive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting.ScheduleTeamSetFragment;
import net.renleria.view.MoveDeRecyclerView;

/**
 * 一支球队的比赛球员设置页（旧名），内容与 ScheduleTeamSetFragment 相同，另绑定球员列表和下拉刷新控件
 */
public class ScdTeamFrgmt extends ScheduleTeamSetFragment {

    public MoveDeRecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipe;

    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, there is nothing to bind and unbinder stays null.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView without a new onCreateView skips unbinding.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
