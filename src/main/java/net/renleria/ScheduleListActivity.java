/*
 * Shows a paged list of match schedules for either a league or a team; the boolean "teamOrleague"
 * extra picks which. The first page loads on create, on pull-to-refresh and on an empty-view tap.
 * Further pages load when the list reaches the bottom, using the last item's match time as the
 * cursor. Every load ends in refreshScheduleList, which decides between the adapter, the empty
 * view and the load-more state. Tapping a schedule checks the account's authentication state
 * before opening the live screen. The not-bound link opens live setup for the current league or
 * team. Resources keep a font scale of 1.0.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.LiveVideoQualityActivity;
import net.renleria.common.adapter.AfterLeagueScheduleAdapter;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.live.LiveSetupForTeamOrLeagueAt;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

/**
 * 比赛赛程，可用来开始比赛。
 */
public class ScheduleListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, ChinaSportsLiveManager.IStartLiveResultListener {

    /**
     * Views are public so the generated binding class can assign them.
     */
    @BindView(R.id.after_refresh)
    public RefreshLayout afterSwip;
    @BindView(R.id.league_after_schedule)
    public ListView agterListView;
    @BindView(R.id.schedule_list_title_view)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.not_bind_schedule)
    public TextView mNotBindSchedule;
    @BindView(R.id.empty_view)
    public WoaoEmptyView mWoaoEmptyView;
    /**
     * The full list the adapter shows. It is null until a response parses. Load-more appends to
     * this same instance, so the existing adapter sees new rows after notifyDataSetChanged.
     */
    public List<Schedule> schedules;
    /**
     * Holds only the latest load-more page. refreshScheduleList reads it to tell new rows from the
     * end of the data.
     */
    public List<Schedule> moreSchedules;
    /**
     * A first page with fewer than PAGE_SIZE items turns off load-more. For example, 7 results
     * remove the load listener and 10 keep it.
     */
    public final int PAGE_SIZE = 10;
    /**
     * isLoadingMore chooses the append branch in refreshScheduleList; isRefreshing tells it to
     * stop the pull-to-refresh spinner and remove the footer.
     */
    public boolean isLoadingMore = false, isRefreshing = false;
    public AfterLeagueScheduleAdapter adapter;
    /**
     * itemId comes from the LEAGUE_ID extra in both modes. choiceItemName holds the team or league
     * name, depending on the mode.
     */
    public String itemId, itemName, teamName, choiceItemName;
    /**
     * Extra keys read by the live setup screen that the not-bound link opens.
     */
    public static final String CHOICE_ITEM_ID = "choice_item_id";
    public static final String CHOICE_ITEM_NAME = "choice_item_name";
    public static final String CHOICE_ITEM_TYPE = "choice_item_type";
    public static final String LEAGUE_ID = "leagueId";
    public static final String LEAGUE_NAME = "leagueName";
    public CustomProgressDialog progressDialog;
    /**
     * Defaults to false when the extra is missing, which selects league mode.
     */
    public Boolean isTeamSchedule;
    /**
     * The schedule tapped most recently, used by startLive and by the authentication screen.
     */
    public Schedule selectedSchedule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        ButterKnife.bind(this);
        mCommonTitleView.setLeftImageViewClickListener(view -> finish());
        // setFlags replaces every paint flag, so anti-aliasing is switched back on on the next
        // line.
        mNotBindSchedule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mNotBindSchedule.getPaint().setAntiAlias(true);//抗锯齿
        itemId = getIntent().getStringExtra(LEAGUE_ID);
        itemName = getIntent().getStringExtra(LEAGUE_NAME);
        teamName = getIntent().getStringExtra("teamName");
        isTeamSchedule = getIntent().getBooleanExtra("teamOrleague", false);
        if (isTeamSchedule) {
            choiceItemName = teamName;
        } else {
            choiceItemName = itemName;
        }
        // Tapping the empty view hides it and retries the first page in the current mode.
        mWoaoEmptyView.setOnClickListener(v -> {
            mWoaoEmptyView.setVisibility(View.GONE);
            if (isTeamSchedule) {
                getTeamSchedule();
                choiceItemName = teamName;
            } else {
                choiceItemName = itemName;
                getLeagueSchedule();
            }
        });
        registerForContextMenu(agterListView);
        afterSwip.setOnRefreshListener(this);
        afterSwip.setOnLoadListener(this);
        afterSwip.setColorSchemeResources(R.color.renleria_orange);
        agterListView.setDivider(null);
        agterListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The click position is used directly as an index into schedules, the list the adapter
            // was built from.
            selectedSchedule = schedules.get(position);
            AuthenticationService.getInstance()
                    .checkAuthStatus()
                    .subscribe(authRelationResponse -> {
                                // State 1 starts the live screen; states 2 and 3 show the server's
                                // message; any other state sends the user to identity
                                // authentication, carrying the selected schedule.
                                if (authRelationResponse.getState() == 1) {
                                    startLive();
                                } else if (authRelationResponse.getState() == 2 || authRelationResponse.getState() == 3) {
                                    ToastUtil.makeShortText(this, authRelationResponse.getMessage());
                                } else {
                                    AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyFromStartLive(this, selectedSchedule);
                                }
                            }
                            , throwable -> {
                                // A failed status check is only logged, so the tap has no visible
                                // effect.
                                CLog.error("raytest", "start live check status:" + throwable.getMessage());
                            });
        });
        // Created before the first load because both first-page loaders call show() on it.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        if (isTeamSchedule) {
            getTeamSchedule();
        } else {
            getLeagueSchedule();
        }
    }

    private void startLive() {

        startActivity(LiveVideoQualityActivity.newIntent(this, selectedSchedule, true));
    }

    //启动联赛赛程列表
    public static void startScheduleListActivity(Context context, long id, String name) {
        Intent intent = new Intent(context, ScheduleListActivity.class);
        intent.putExtra(LEAGUE_ID, String.valueOf(id));
        intent.putExtra(LEAGUE_NAME, name);
        context.startActivity(intent);
    }

    public void getLeagueSchedule() {
        CLog.error("TEST", "ScheduleListActivity  getLeagueSchedule");
        progressDialog.show();
        // A first page asks for 10 items with no start time.
        LeagueService.getInstance().getLeagueSchedule(itemId + "", "10", null)
                .subscribe(response -> {
                    if (response != null) {
                        // Parses only when the status is 1 and a message is present. Otherwise
                        // schedules keeps its earlier value, which is null on the first load, so
                        // refreshScheduleList only stops the spinner.
                        if (response.getStatus() == 1 && response.getMessage() != null) {
                            schedules = new Gson().fromJson(response.getMessage().get("schedules"),
                                    new TypeToken<List<Schedule>>() {
                                    }.getType());
                        }
                    }
                    refreshScheduleList();
                    dismissProgressDialog();
                }, throwable -> {
                    // On error the empty view is shown: reInit if the network is up, the
                    // load-failed state if it is not. Both spinners and the dialog are cleared.
                    mWoaoEmptyView.setVisibility(View.VISIBLE);
                    if (NetWorkAvaliable.isNetworkAvailable(this)) {
                        mWoaoEmptyView.reInit(this);
                    } else {
                        mWoaoEmptyView.setLoadFail();
                    }
                    afterSwip.setRefreshing(false);
                    isRefreshing = false;
                    dismissProgressDialog();
                });
    }

    public void getLeagueScheduleBottom() {
        // The next page needs the last item's match time as a cursor, so nothing is requested
        // while the list is empty.
        if (CollectionUtil.isEmpty(schedules)) {
            return;
        }
        // For example, if the 10th item's match time is T, the request asks for schedules that
        // follow T.
        String beginTime = schedules.get(schedules.size() - 1).getMatchTime();
        LeagueService.getInstance().getMoreLeagueSchedule(itemId + "", "10", beginTime)
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getStatus() == 1 && response.getMessage() != null) {
                            moreSchedules = new Gson().fromJson(response.getMessage().get("schedules"),
                                    new TypeToken<List<Schedule>>() {
                                    }.getType());
                            // Appending to the list the adapter already holds avoids building a
                            // new adapter.
                            schedules.addAll(moreSchedules);
                        }
                    }
                    // If parsing was skipped, moreSchedules is still null, and refreshScheduleList
                    // marks that there is no more data.
                    refreshScheduleList();
                }, throwable -> {
                    // A failed request only stops the loading footer and clears the flag; the
                    // no-data state is left unchanged.
                    afterSwip.setLoading(false);
                    isLoadingMore = false;
                });
    }

    public void getTeamSchedule() {
        progressDialog.show();
        // A null start time asks for the first page; getTeamScheduleBottom calls the same method
        // with a cursor.
        TeamService.getInstance().getTeamSchedule(null, itemId, "10")
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getStatus() == 1 && response.getMessage() != null) {
                            schedules = new Gson().fromJson(response.getMessage().get("schedules"),
                                    new TypeToken<List<Schedule>>() {
                                    }.getType());
                        }
                    }
                    refreshScheduleList();
                    dismissProgressDialog();
                }, throwable -> {
                    mWoaoEmptyView.setVisibility(View.VISIBLE);
                    if (NetWorkAvaliable.isNetworkAvailable(this)) {
                        mWoaoEmptyView.reInit(this);
                    } else {
                        mWoaoEmptyView.setLoadFail();
                    }
                    afterSwip.setRefreshing(false);
                    isRefreshing = false;
                    dismissProgressDialog();
                });
    }


    public void getTeamScheduleBottom() {
        if (CollectionUtil.isEmpty(schedules)) {
            return;
        }
        String beginTime = schedules.get(schedules.size() - 1).getMatchTime();
        TeamService.getInstance().getTeamSchedule(beginTime, itemId, "10")
                .subscribe(response -> {
                    // Unlike the league path, a non-success status stops the loading footer here
                    // before the list is refreshed.
                    if (response != null && response.getStatus() == 1) {
                        if (response.getMessage() != null) {
                            moreSchedules = new Gson().fromJson(response.getMessage().get("schedules"),
                                    new TypeToken<List<Schedule>>() {
                                    }.getType());
                            schedules.addAll(moreSchedules);
                        }
                    } else {
                        afterSwip.setLoading(false);
                    }
                    refreshScheduleList();
                }, throwable -> {
                    // Every failure here shows the bad-network toast, whatever the actual cause.
                    ToastUtil.badNetWork(this);
                    afterSwip.setLoading(false);
                    isLoadingMore = false;
                });
    }

    @Override
    public void onLoad() {
        // The flag is set before the request so refreshScheduleList takes the append branch.
        // moreSchedules is cleared so an earlier page is not counted again.
        isLoadingMore = true;
        moreSchedules = null;
        if (isTeamSchedule) {
            getTeamScheduleBottom();
        } else {
            getLeagueScheduleBottom();
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Clearing no-data lets load-more work again after a refresh that follows an earlier end
        // of the list.
        afterSwip.setNoData(false);
        if (isTeamSchedule) {
            getTeamSchedule();
        } else {
            getLeagueSchedule();
        }
    }

    /**
     * A null list means no successful load yet, so only the refresh spinner is stopped. In first-page mode an
     * empty list shows the empty view, otherwise a new adapter is set. In load-more mode a
     * non-empty page refreshes the adapter and an empty page marks no more data. Both load-more
     * paths clear the flag.
     */
    private void refreshScheduleList() {
        mWoaoEmptyView.setVisibility(View.GONE);
        if (schedules == null) {
            afterSwip.setRefreshing(false);
            isRefreshing = false;
            return;
        }
        if (!isLoadingMore) {
            if (schedules.size() == 0) {
                mWoaoEmptyView.setVisibility(View.VISIBLE);
                mWoaoEmptyView.reInit(this);
                afterSwip.setRefreshing(false);
                isRefreshing = false;
                return;
            }
            // Each first page gets a new adapter, replacing whatever was shown before.
            adapter = new AfterLeagueScheduleAdapter(this, schedules);
            agterListView.setAdapter(adapter);
            if (isRefreshing) {
                afterSwip.setRefreshing(false);
                afterSwip.removeFoot();
                isRefreshing = false;
            }
            // Restores or removes the load listener after each first page, based on whether the
            // page was full.
            if (schedules.size() < PAGE_SIZE) {
                afterSwip.setOnLoadListener(null);
            } else {
                afterSwip.setOnLoadListener(this);
            }
        }
        // Kept as a separate check: the first-page branch above never sets this flag, so only
        // load-more calls reach it.
        if (isLoadingMore) {
            if (moreSchedules != null && moreSchedules.size() > 0) {
                adapter.notifyDataSetChanged();
                afterSwip.setLoading(false);
                isLoadingMore = false;
            } else {
                afterSwip.setNoData(true);
                afterSwip.setLoading(false);
                isLoadingMore = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("选择比赛");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择比赛");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.not_bind_schedule)
    public void onClick(View view) {
        // Team mode sends type 2 and league mode type 3, along with itemId and the name for the
        // current mode.
        Intent intent = new Intent(this, LiveSetupForTeamOrLeagueAt.class);
        if (isTeamSchedule) {
            intent.putExtra(CHOICE_ITEM_TYPE, 2);
        } else {
            intent.putExtra(CHOICE_ITEM_TYPE, 3);
        }
        intent.putExtra(CHOICE_ITEM_ID, itemId);
        intent.putExtra(CHOICE_ITEM_NAME, choiceItemName);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Resets the shared configuration to a font scale of 1.0 on every lookup, as the league
        // web screen does, so system font settings do not resize this layout.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the 1.0 scale before the superclass handles the changed configuration.
        if (newConfig.fontScale != 1.0f)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void startLiveSuccess() {
        progressDialog.dismiss();
    }

    @Override
    public void startLiveFail(String message) {
        progressDialog.dismiss();
        // The failure message goes only to the log; the user sees a fixed long toast.
        Log.e("aaa", message);
        ToastUtil.makeLongText(this, "开播失败");
    }

    /**
     * The dialog is created in onCreate, so the null check covers only callbacks that arrive
     * before that point.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
