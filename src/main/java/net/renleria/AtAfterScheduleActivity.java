/*
 * Lists a league's finished schedules, fetched from LeagueService in pages of fifteen, and marks
 * those already held in the static ReleaseActivity.schedules list. That shared list is the
 * selection: the confirm button closes the screen and keeps it, while the back arrow clears it
 * first. The first page loads on start, on pull-to-refresh and on a tap of the empty view.
 * Reaching the bottom asks for the next page, using the last shown match time as the cursor. The
 * loadingMore and refreshing flags tell updateListView which path produced a response.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.AtAfterLeagueScheduleAdapter;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.publicalbum.ReleaseActivity;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

public class AtAfterScheduleActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.empty_view)
    public WoaoEmptyView mEmptyView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    private String leagueId;
    private String leagueName;
    private ListView scheduleListView;
    private AtAfterLeagueScheduleAdapter adapter;
    private List<Schedule> schedules;
    private CustomProgressDialog progressDialog;
    /**
     * Sent as the page size and used to spot the last page: a first page shorter than this turns
     * off loading more.
     */
    private final int pageSize = 15;
    private String leagueFormat;
    private String leagueUrl;
    /**
     * Holds only the latest extra page, so updateListView can tell an empty page from a non-empty
     * one.
     */
    private List<Schedule> moreSchedules;
    /**
     * Set by onLoad before the request and cleared when the extra page arrives or fails; while
     * set, updateListView takes the append branch.
     */
    private boolean loadingMore = false;
    private RefreshLayout refreshLayout;
    /**
     * Set by onRefresh so the first-page handlers stop the refresh spinner once the response
     * arrives.
     */
    private boolean refreshing = false;

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            getLeagueSchedule();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // A tap on the empty view hides it and retries the first page.
        mEmptyView.setOnClickListener(view -> onEmptyViewClick(view));

        scheduleListView = (ListView) findViewById(R.id.league_after_schedule);
        refreshLayout = (RefreshLayout) findViewById(R.id.after_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setColorSchemeResources(R.color.renleria_orange);
        //去掉分割线
        scheduleListView.setDivider(null);
    }

    private void onScheduleLoaded(JsonParsingResponse value) {
        if (value != null) {
            // Only status 1 with a message replaces the list; otherwise schedules keeps its
            // previous value, which updateListView then uses.
            if (value.getStatus() == 1 && value.getMessage() != null) {
                schedules = (List<Schedule>) new Gson().fromJson(value.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(schedules)) {
                    for (Schedule schedule : schedules) {
                        // A schedule ends up checked only when an id matches, because a match sets
                        // true and breaks, while each earlier mismatch sets false. With selected
                        // ids 4 and 7 and fetched id 7, the flag is set false at 4 and then true
                        // at 7. With no selections the flag is left as parsed.
                        for (Schedule scheduled : ReleaseActivity.schedules) {
                            // Ids are compared as text, so equal values held in different number
                            // types still match.
                            if (scheduled.getScheduleId().toString().equals(schedule.getScheduleId().toString())) {
                                schedule.setChecked(true);
                                break;
                            } else {
                                schedule.setChecked(false);
                            }
                        }
                    }
                }

            }
        }
        updateListView();

        dismissProgress();
    }

    private void onScheduleError(Throwable throwable) {
        // A failed first-page request shows the empty view and stops any refresh spinner, leaving
        // the current list as it was.
        mEmptyView.setVisibility(View.VISIBLE);
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
        dismissProgress();
    }

    private void onMoreScheduleLoaded(JsonParsingResponse value) {
        if (value != null) {
            if (value.getStatus() == 1 && value.getMessage() != null) {
                moreSchedules = (List<Schedule>) new Gson().fromJson(value.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
                }.getType());
                for (Schedule schedule : moreSchedules) {
                    for (Schedule scheduled : ReleaseActivity.schedules) {
                        if (scheduled.getScheduleId().toString().equals(schedule.getScheduleId().toString())) {
                            schedule.setChecked(true);
                            break;
                        } else {
                            schedule.setChecked(false);
                        }
                    }
                }
                // Appends into the same list object that was handed to the adapter, so
                // notifyDataSetChanged in updateListView shows the new rows.
                schedules.addAll(moreSchedules);
            }
        }
        updateListView();
    }

    private void onEmptyViewClick(View view) {
        mEmptyView.setVisibility(View.GONE);
        getLeagueSchedule();
    }

    private void onBackClick(View view) {
        // Going back drops every selection in the shared list, unlike the confirm button.
        if (null != ReleaseActivity.schedules) {
            ReleaseActivity.schedules.clear();
        }
        finish();
    }

    private void onConfirmClick(View view) {
        finish();
    }

    private void updateListView() {
        if (schedules == null) {
            return;
        } else {
            // On the first-page path an empty result shows the empty view and returns. Otherwise a
            // new adapter replaces the old one, which is how a refresh discards earlier pages.
            if (!loadingMore) {
                if (schedules.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.reInit(this);
                    return;
                } else {
                    adapter = new AtAfterLeagueScheduleAdapter(this, schedules);
                    scheduleListView.setAdapter(adapter);
                    if (refreshing) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.removeFoot();
                        refreshing = false;
                    }
                    // For example, 9 schedules on the first page are fewer than 15, so the load
                    // listener is removed and scrolling down requests nothing more.
                    if (schedules.size() < pageSize) {
                        refreshLayout.setOnLoadListener(null);//没有更多数据了
                    }
                }
            }
            if (loadingMore) {
                // A null page means the response lacked a usable status and is treated like a
                // non-empty one; only an empty page sets the no-data state.
                if (moreSchedules == null || moreSchedules.size() > 0) {
                    adapter.notifyDataSetChanged();
                    refreshLayout.setLoading(false);
                    loadingMore = false;
                } else {
                    refreshLayout.setNoData(true);
                    refreshLayout.setLoading(false);
                    loadingMore = false;
                }
            }
        }
    }

    public void getLeagueSchedule() {
        CLog.error("TEST", "AtAfterScheduleActivity  getLeagueSchedule");
        // A new dialog is created on every call, including refreshes and empty-view retries.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.show();
        LeagueService.getInstance().getLeagueSchedule(leagueId + "", pageSize + "", "after")
                .subscribe(t -> onScheduleLoaded(t), throwable -> onScheduleError(throwable));
    }

    public void getLeagueScheduleBottom() {
        // Requires schedules to be loaded and non-empty, because the last item's match time is the
        // paging cursor.
        String date = schedules.get(schedules.size() - 1).getMatchTime();
        LeagueService.getInstance().getMoreEndLeagueSchedule(leagueId + "", pageSize + "", "after", date)
                .subscribe(t -> onMoreScheduleLoaded(t), throwable -> {
                    refreshLayout.setLoading(false);
                    loadingMore = false;
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_schedule);

        ButterKnife.bind(this);

        toolbarTitle.setText(getString(R.string.after_schedule_title));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setText("确定");

        saveBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));

        saveBtn.setOnClickListener(view -> onConfirmClick(view));
        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueName = intent.getStringExtra("leagueName");
        leagueUrl = intent.getStringExtra("leaguePurl");
        leagueFormat = intent.getStringExtra("leagueFormat");
        initViews();
    }

    @Override
    public void onLoad() {
        // Set before the request so the response is appended instead of replacing the list.
        loadingMore = true;
        getLeagueScheduleBottom();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已结束比赛");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        getLeagueSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("已结束比赛");
        MobclickAgent.onResume(this);
    }

}
