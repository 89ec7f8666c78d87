/*
 * Shows one team's per-player statistics for a match in a CommonRecyclerView whose rows scroll
 * sideways in step. setId must run before bindView, because bindView builds the data source from
 * the schedule id and the load uses the team id. bindView picks the source from
 * DataStatisticsActivity.dataType (1 real schedule, 2 simulation, anything else team training),
 * reads the schedule and match rules, builds the adapter and asks GameResultModel for the team's
 * players. The model answers through updateData with a map holding the home and away lists. As a
 * CHScrollView callback, the presenter mirrors the touched row's scroll onto every other
 * registered row.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.DataInterface.SimulationData;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;
import net.renleria.view.CHScrollView;

public class GameResultDetailPresenter extends BasePresenter<CommonRecyclerView> implements CHScrollView.Callback {
    private Activity activity;
    /**
     * Handed to the adapter, which fills it with the row scroll views; onScrollChanged moves every
     * entry except the focused one.
     */
    private List<CHScrollView> scrollViews;
    private HorizontalScrollView focusedScrollView;
    private GameResultPlayerAdapter adapter;
    private long teamId;
    private Schedule schedule;
    private MatchRules matchRules;
    private long scheduleId;
    private BaseDataInterface dataInterface;
    /**
     * Set when a load is requested and cleared once a non-empty list reaches the adapter, so later
     * map notifications do not reset the rows.
     */
    private boolean pendingLoad;

    private void setupRecyclerView(CommonRecyclerView view){
        view.setLayoutManager(new LinearLayoutManager(activity));
        scrollViews = new ArrayList<>();
        // schedule and matchRules must already be read; bindView does that just before calling
        // this.
        adapter = new GameResultPlayerAdapter(matchRules, schedule, scrollViews, this, activity);
        view.setAdapter(adapter);
    }

    private void loadTeamDetail() {
        ModelFactory.getInstance().getGameResultModel().getTeamDetailData(teamId);
        pendingLoad = true;
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String,BaseModel> modelMap = new HashMap<>();
        modelMap.put(GameResultModel.MODEL_KEY, ModelFactory.getInstance().getGameResultModel());
        return modelMap;
    }

    @Override
    public void onFocusCHScrollView(CHScrollView scrollView) {
        this.focusedScrollView = scrollView;
    }

    @Override
    public boolean onScrollChanged(CHScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the row the user last touched drives the others. Rows moved by smoothScrollTo
        // return false here, so they do not re-broadcast and start a loop.
        if (focusedScrollView == scrollView) {
            for (CHScrollView scrollView1 : scrollViews) {
                if (focusedScrollView != scrollView1) {
                    scrollView1.smoothScrollTo(x, y);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Must be called before bindView.
     */
    public void setId(long scdId, long teamId){
        this.scheduleId = scdId;
        this.teamId = teamId;
    }

    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        // Notifications from other models, and payloads that are not maps, are ignored.
        if(TextUtils.equals(model.getModelKey(), GameResultModel.MODEL_KEY) && data != null && data instanceof Map){
            List<PlayerStatistics> pss = null;
            Map<String, List<PlayerStatistics>> dataMap = (Map)data;
            // teamId is a primitive, so the schedule's home id is unboxed for the comparison; any
            // id other than home selects the away list, e.g. teamId 7 with home 7 reads
            // HOME_PLAYER_KEY.
            if(teamId == schedule.getHomeTeamId()){
                pss = dataMap.get(GameResultModel.HOME_PLAYER_KEY);
            } else {
                pss = dataMap.get(GameResultModel.AWAY_PLAYER_KEY);
            }
            // An empty list, no outstanding request or no adapter leaves the current rows
            // untouched.
            if(CollectionUtil.isEmpty(pss) || !pendingLoad || adapter == null){
                return;
            }
            pendingLoad = false;
            adapter.setData(pss);
        }
    }

    @Override
    public void bindView(CommonRecyclerView view) {
        super.bindView(view);
        if(view != null){
            activity = (Activity)view.getContext();
            // dataType is a static field read at bind time, so it must hold the right value before
            // this fragment's view is created.
            if(DataStatisticsActivity.dataType == 1){
                dataInterface = new RealScheduleData(scheduleId);
            } else if(DataStatisticsActivity.dataType == 2){
                dataInterface = new SimulationData(scheduleId);
            } else {
                dataInterface = new TeamTrainData(scheduleId);
            }
            schedule = dataInterface.getSchedule();
            matchRules = dataInterface.getMatchRules();
            setupRecyclerView(view);
            loadTeamDetail();
        }
    }
}
