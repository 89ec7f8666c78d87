/*
 * Lets the user pick which of a stage's schedules belong to one against group, then saves that
 * binding and returns the choice to the caller. The caller's extras fix the league, season, stage
 * and group. loadSchedules fetches the stage's schedules into one shared list, which both the list
 * adapter and a team-name filter work from. Each load checks the rows whose IDs appear in the
 * selection passed in, and updateListView then shows the list or an empty placeholder. Save sends
 * the static checkedSchedules list as a group-to-IDs map, and only a server status of 1 returns
 * RESULT_OK with the selection and closes the screen.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.common.adapter.AtAgainistScheduleAdapter;
import net.renleria.filter.ListViewFilter;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.StageService;
import net.renleria.view.NetTextView;
import net.renleria.view.loadview.RefreshLayout;

public class AtAgainistScheduleActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_name_title)
    public TextView homeNameTitle;
    @BindView(R.id.score_title)
    public TextView scoreTitle;
    @BindView(R.id.away_team_title)
    public TextView awayTeamTitle;
    @BindView(R.id.schedule_title_lay)
    public LinearLayout scheduleTitleLay;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.comfir_btn)
    public Button comfirBtn;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.share_lay)
    public LinearLayout shareLay;
    @BindView(R.id.print_lay)
    public LinearLayout printLay;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    @BindView(R.id.sort_lay)
    public LinearLayout sortLay;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.league_after_schedule)
    public ListView leagueList;
    @BindView(R.id.after_refresh)
    public RefreshLayout atAaginistRefresh;
    @BindView(R.id.loadfail)
    public NetTextView loadfail;
    @BindView(R.id.filter)
    public EditText mFilter;

    /**
     * Read from the starting intent and only echoed back in the result intent; this class never
     * interprets it.
     */
    private String position;
    /**
     * Request parameters from the starting intent; againstGroupId also becomes the single key of
     * the JSON sent on save.
     */
    private String leagueId, seasonId, stageId, againstGroupId;

    /**
     * Final and never reassigned: each load clears and refills it in place, so the same list
     * object given to the adapter and to scheduleFilter is the one that gets refilled.
     */
    private final List<Schedule> schedules = new ArrayList<>();
    /**
     * The caller's selection; it is only read, to seed checkedSchedules and to mark matching rows
     * after each load.
     */
    private ArrayList<Schedule> selectSchedules;
    private AtAgainistScheduleAdapter adapter;
    private Intent intent;
    /**
     * Set by onRefresh and cleared when the load ends, in updateListView or onLoadError; while it
     * is set, updateListView keeps the current adapter.
     */
    private boolean refreshing = false;
    private ListViewFilter<Schedule> scheduleFilter;
    /**
     * Public and static, so it outlives a single instance and can be changed from outside this
     * class; onCreate resets it to a copy of the caller's selection, and bindOutSchedules and
     * onBindOutResult send its contents.
     */
    public static ArrayList<Schedule> checkedSchedules;
    /**
     * Must run before loadSchedules or bindOutSchedules, which use these IDs; missing string
     * extras stay null, and a missing selection leaves selectSchedules null.
     */
    private void readIntentExtras() {
        intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        seasonId = intent.getStringExtra("seasonId");
        stageId = intent.getStringExtra("stageId");
        againstGroupId = intent.getStringExtra("againstGroupId");
        position = intent.getStringExtra("position");
        selectSchedules = (ArrayList<Schedule>)intent.getSerializableExtra("selectSchedules");
    }

    /**
     * Results arrive through the subscription: a response goes to onStageSchedulesLoaded and an
     * error to onLoadError, and between them these end the refresh state.
     */
    private void loadSchedules() {
        StageService.getInstance().getStageSchedule(leagueId,
                seasonId,
                stageId)
                .subscribe(jsonParsingResponse -> onStageSchedulesLoaded(jsonParsingResponse),
                        throwable -> onLoadError(throwable));
    }

    /**
     * Builds a one-entry map from againstGroupId to the checked schedule IDs as strings. For
     * example, group 7 with schedules 12 and 15 checked becomes {"7":["12","15"]}, and an empty
     * checked list sends the group with an empty array.
     */
    private void bindOutSchedules() {
        Map<String, List<String>> bindMap = new HashMap<>();
        List<String> bindList = new ArrayList<>();
        for (Schedule schedule : checkedSchedules) {
            // Concatenating with an empty string turns the ID into its string form, whatever its
            // type.
            bindList.add("" + schedule.getScheduleId());
        }
        bindMap.put(againstGroupId, bindList);
        Gson gson = new GsonBuilder().create();
        String bindJson = gson.toJson(bindMap);
        // A network error only shows the failure toast; the screen stays open, so save can be
        // tried again.
        StageService.getInstance().bindOutSchedule(leagueId,
                seasonId,
                 bindJson)
                .subscribe(responseData -> onBindOutResult(responseData),
                        throwable -> Toaster.show(R.string.bins_schedule_againist_fail));
    }

    private void bindListeners() {
        atAaginistRefresh.setOnRefreshListener(this);
        atAaginistRefresh.setColorSchemeResources(R.color.cl_renleria_orange);
        // Tapping the failure view hides it and reloads; refreshing stays false, so the result
        // attaches a new adapter.
        loadfail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadfail.setVisibility(View.GONE);
                reloadSchedules(AtAgainistScheduleActivity.this);
            }
        });
    }

    private void onBindOutResult(ResponseData responseData) {
        // Only status 1 counts as success; a null response or any other status shows the failure
        // toast and keeps the screen open.
        if (responseData != null && responseData.getStatus() == 1) {
            Intent intent = new Intent();
            intent.putExtra("againstGroupId",againstGroupId);
            intent.putExtra("position",position);
            // checkedSchedules is an ArrayList, which is Serializable, so the whole selection
            // travels back in the result intent.
            intent.putExtra("selectSchedules",checkedSchedules);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            Toaster.show(R.string.bins_schedule_againist_fail);
        }
    }

    private void onStageSchedulesLoaded(JsonParsingResponse response) {
        // A null response or a status other than 1 skips the update and goes straight to
        // updateListView, which shows the rows already held or the placeholder if there are none.
        if (response != null && response.getStatus() == 1) {
            if (response.getMessage() != null) {
                // The array under the message's schedules key is parsed through a TypeToken,
                // because a plain class literal cannot carry the List element type.
                List<Schedule> loadedSchedules = new Gson().fromJson(response.getMessage().get("schedules"),
                        new TypeToken<List<Schedule>>(){}.getType());
                schedules.clear();
                schedules.addAll(loadedSchedules);
                // Runs after the refill, so the filter is notified only once the new contents are
                // in place.
                scheduleFilter.expireDataSource();
                mFilter.setText("");
                // Checks are matched by ID against the caller's selection, not against
                // checkedSchedules, with a linear scan per row. For example, a selection of IDs 12
                // and 15 over rows 10, 12 and 14 checks only row 12 and clears the rest. With no
                // selection, the checked flags stay as parsed.
                if (selectSchedules != null && selectSchedules.size() > 0) {
                    //选中的item
                    for (Schedule schedule : schedules) {
                        schedule.setChecked(false);
                        for (Schedule selectSchedule : selectSchedules) {
                            if (selectSchedule.getScheduleId().equals(schedule.getScheduleId())) {
                                schedule.setChecked(true);
                                break;
                            }
                        }
                    }
                }
            }else {
                // A success status with no message keeps the old rows and shows the failure view
                // and toast; updateListView still runs afterwards.
                loadfail.setVisibility(View.VISIBLE);
                Toaster.show(R.string.network_error_try);
            }
        }
        updateListView();
    }

    /**
     * Stops the spinner and clears refreshing here, because updateListView is not called on this
     * path.
     */
    private void onLoadError(Throwable throwable) {
        atAaginistRefresh.setRefreshing(false);
        refreshing = false;
        loadfail.setVisibility(View.VISIBLE);
        Toaster.show(R.string.network_error_try);
    }

    /**
     * Passed to scheduleFilter as its callback; it does nothing before the first adapter exists.
     */
    private void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list shows the placeholder, ends any refresh and leaves the adapter untouched.
     */
    private void updateListView() {
        if (schedules == null) {
            loadfail.setVisibility(View.VISIBLE);
            loadfail.setTextViewText("暂无淘汰赛赛程");
            return;
        }
        if (schedules != null && schedules.size() == 0) {
            atAaginistRefresh.setRefreshing(false);
            refreshing = false;
            loadfail.setVisibility(View.VISIBLE);
            loadfail.setTextViewText("暂无淘汰赛赛程");
            return;
        }
        // A pull-to-refresh reuses the existing adapter and stops the spinner. A first or retried
        // load, or a refresh with no adapter yet, attaches a new adapter.
        if (refreshing && adapter != null) {
            atAaginistRefresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
            refreshing = false;
        }else {
            atAaginistRefresh.setRefreshing(false);
            refreshing = false;
            // The new adapter gets the same schedules list object that the filter was built on.
            adapter = new AtAgainistScheduleAdapter(this, schedules);
            leagueList.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_againist_schedule);
        ButterKnife.bind(this);
        readIntentExtras();
        bindListeners();
        toolbarTitle.setText(R.string.bins_schedule_againist);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setText(getString(R.string.tx_league_certain));
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Save runs bindOutSchedules, whose result comes back in onBindOutResult.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSchedules(AtAgainistScheduleActivity.this);
            }
        });
        // A fresh list copied from the caller's selection each time the screen is created, so
        // adding or removing items here leaves selectSchedules unchanged.
        checkedSchedules = new ArrayList<>();
        if (selectSchedules != null && selectSchedules.size() > 0) {
            checkedSchedules.addAll(selectSchedules);
        }
        loadSchedules();

        // The predicate is case-insensitive, trims the query and matches either team name; for
        // example, the query " lions " matches a home team named Lions FC.
        scheduleFilter = new ListViewFilter<>(schedules, () -> refreshAdapter());
        scheduleFilter.bind(mFilter, (schedule, constraint) ->
                schedule.getHomeTeamName().toLowerCase().contains(constraint.toLowerCase().trim()) ||
                        schedule.getAwayTeamName().toLowerCase().contains(constraint.toLowerCase().trim()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Setting the flag before loading makes updateListView reuse the existing adapter and stop
        // the spinner.
        refreshing = true;
        loadSchedules();
    }

    /**
     * Static entry point that runs bindOutSchedules on the given instance; the save button uses
     * it.
     */
    public static void submitSchedules(AtAgainistScheduleActivity activity) {
        activity.bindOutSchedules();
    }

    /**
     * Static entry point that reloads the given instance; the failure view's click handler uses
     * it.
     */
    public static void reloadSchedules(AtAgainistScheduleActivity activity) {
        activity.loadSchedules();
    }
}
