/*
 * Lets the user pick a team's or a league's upcoming match to broadcast live, or start a live
 * session without binding a match. onCreate reads the intent extras and the teamOrleague flag,
 * which selects the team or league service for the first page and for later pages. Every response
 * lands in the shared schedules list, and refreshList redraws it; the loadingMore and refreshing
 * flags, set before each request, tell refreshList whether to rebuild the list or append to it.
 * Choosing a row passes the match to LiveForScheduleHelper for verification, and this activity
 * receives the start-live result callbacks.
 */
package norvetra.ui.liveSchedule;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.common.adapter.AfterLeagueScheduleAdapter;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.live.LiveSetupForTeamOrLeagueAt;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.TeamService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.loadview.RefreshLayout;

/**
 * 直播中选择比赛界面
 */
public class ScheduleListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ChinaSportsLiveManager.IStartLiveResultListener, RefreshLayout.OnLoadListener {
    @BindView(R.id.league_after_schedule)
    ListView agterListView;
    @BindView(R.id.after_refresh)
    RefreshLayout afterSwip;
    @BindView(R.id.not_bind_schedule)
    TextView mNotBindSchedule;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_line)
    View mToolbarLine;
    @BindView(R.id.empty_view)
    WoaoEmptyView mWoaoEmptyView;

    /**
     * A first page shorter than this many items means there is nothing more, so refreshList turns
     * off pull-up loading.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Backs the adapter directly, so appending to this list and calling notifyDataSetChanged is
     * enough to show more rows.
     */
    private List<Schedule> schedules;
    /**
     * Holds the most recent appended page; refreshList checks its size to choose between showing
     * new rows and marking no more data.
     */
    private List<Schedule> moreSchedules;
    private AfterLeagueScheduleAdapter scheduleAdapter;

    private Boolean teamMode;
    private String leagueId;
    private String leagueName;
    private String teamName;
    private String choiceName;

    /**
     * Intent extra keys read by LiveSetupForTeamOrLeagueAt when a live session is started without
     * binding a match.
     */
    public static final String CHOICE_ITEM_TYPE = "choice_item_type";
    public static final String CHOICE_ITEM_ID = "choice_item_id";
    public static final String CHOICE_ITEM_NAME = "choice_item_name";

    /**
     * Set by onLoad before a next-page request and by onRefresh before a reload; refreshList and
     * the error handlers clear them.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    private CustomProgressDialog progressDialog;

    private Schedule selectedSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        ButterKnife.bind(this);

        mToolbarTitle.setText(getString(R.string.chose_match_title));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((view) -> onBackClick(view));

        mNotBindSchedule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mNotBindSchedule.getPaint().setAntiAlias(true);//抗锯齿

        // leagueId is passed as the id for both the team and the league requests, depending on
        // teamMode.
        leagueId = getIntent().getStringExtra("leagueId");
        leagueName = getIntent().getStringExtra("leagueName");
        teamName = getIntent().getStringExtra("teamName");
        teamMode = getIntent().getBooleanExtra("teamOrleague", false);
        if (teamMode)
            choiceName = teamName;
        else
            choiceName = leagueName;
        mWoaoEmptyView.setOnClickListener((view) -> reload(view));
        // registerForContextMenu lets the match list show a context menu on long press.
        registerForContextMenu(agterListView);
        afterSwip.setOnRefreshListener(this);
        afterSwip.setOnLoadListener(this);
        afterSwip.setColorSchemeResources(R.color.renleria_orange);
        agterListView.setDivider(null);
        agterListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        progressDialog = CustomProgressDialog.createDialog(this, true);
        if (teamMode)
            getTeamSchedule();
        else
            getLeagueSchedule();
        // Registers this activity for startLiveSuccess and startLiveFail, which close the progress
        // dialog.
        LiveForScheduleHelper.setStartLiveSuccessListener(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 空view，点击后事件
     */
    private void reload(View view) {
        // Hides the empty view before the request; a failure shows it again and a success keeps it
        // hidden.
        mWoaoEmptyView.setVisibility(View.GONE);
        if (teamMode) {
            getTeamSchedule();
            choiceName = teamName;
        } else {
            choiceName = leagueName;
            getLeagueSchedule();
        }
    }

    /**
     * 当用户选择一场比赛
     */
    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes schedules directly, which works because the adapter was built from this
        // same list.
        selectedSchedule = schedules.get(position);
        LiveForScheduleHelper.startScheduleLiveWithVerify(this, selectedSchedule, (success, code, message) -> onVerifyResult(success, code, message));
    }

    private void onVerifyResult(boolean success, int code, String message) {
        // Failed verification shows the returned message in a dialog that either button closes.
        if (success)
            return;
        OneMessageDialog dialog = new OneMessageDialog(this, message, "知道了", true);
        dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void negativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 开始直播所选比赛
     */
    private void startLive(Schedule schedule) {
        LiveForScheduleHelper.startLive(this, schedule, teamMode ? "约战" : leagueName);
    }

    /**
     * 获取团队赛程
     */
    public void getTeamSchedule() {
        progressDialog.show();
        // A null first argument asks for the first page; getTeamScheduleBottom passes the last
        // match time there to get the next page.
        TeamService.getInstance().getTeamSchedule(null, leagueId, "10")
                .subscribe(
                        response -> handleTeamSchedule(response),
                        e -> showTeamScheduleError(e)
                );
    }

    private void handleTeamSchedule(JsonParsingResponse response) {
        // If the response is missing or unsuccessful, the earlier schedules are kept and redrawn,
        // and the progress dialog is still closed.
        if (response != null && response.getStatus() == 1 && response.getMessage() != null) {
            schedules = new Gson().fromJson(response.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
            }.getType());
        }
        refreshList();
        dismissProgress();
    }

    private void showTeamScheduleError(Throwable throwable) {
        // Stops the pull-down spinner only when this request came from onRefresh.
        if (refreshing) {
            afterSwip.setRefreshing(false);
            refreshing = false;
        }
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        // With a network connection the empty view is reset for a retry; without one it shows the
        // load-failure state.
        if (NetWorkAvaliable.isNetworkAvailable(this))
            mWoaoEmptyView.reInit(this);
        else
            mWoaoEmptyView.setLoadFail();
        dismissProgress();
    }

    /**
     * 获取联赛赛程
     */
    public void getLeagueSchedule() {
        progressDialog.show();
        LeagueService.getInstance().getLeagueSchedule("" + leagueId, "10", null)
                .subscribe(
                        response -> handleLeagueSchedule(response),
                        e -> showLeagueScheduleError(e)
                );
    }

    private void handleLeagueSchedule(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1 && response.getMessage() != null) {
            schedules = new Gson().fromJson(response.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
            }.getType());
        }
        refreshList();
        dismissProgress();
    }

    private void showLeagueScheduleError(Throwable t) {
        if (refreshing) {
            afterSwip.setRefreshing(false);
            refreshing = false;
        }
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        if (NetWorkAvaliable.isNetworkAvailable(this))
            mWoaoEmptyView.reInit(this);
        else
            mWoaoEmptyView.setLoadFail();
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 不绑定比赛快速开启比赛
     */
    @OnClick(R.id.not_bind_schedule)
    void onClick(View view) {
        Intent intent = new Intent(this, LiveSetupForTeamOrLeagueAt.class);
        // Type 2 marks a team and 3 a league for the setup screen, which also receives the id and
        // the name chosen in onCreate.
        if (teamMode)
            intent.putExtra(CHOICE_ITEM_TYPE, 2);
        else
            intent.putExtra(CHOICE_ITEM_TYPE, 3);
        intent.putExtra(CHOICE_ITEM_ID, leagueId);
        intent.putExtra(CHOICE_ITEM_NAME, choiceName);
        startActivity(intent);
    }

    /**
     * 根据赛程获取数据，上拉的时候加载更多
     */
    public void getLeagueScheduleBottom() {
        // With no first page there is no last match to page from, so nothing is requested.
        if (CollectionUtil.isEmpty(schedules))
            return;
        // Paging is keyed on time: with 10 items loaded, the match time of item index 9 is sent as
        // the cursor for the next page.
        Schedule bottomSchedule = schedules.get(schedules.size() - 1);
        String matchTime = bottomSchedule.getMatchTime();
        LeagueService.getInstance().getMoreLeagueSchedule("" + leagueId, "10", matchTime)
                .subscribe(
                        response -> handleMoreLeagueSchedule(response),
                        e -> showNetworkError(e)
                );
    }

    private void handleMoreLeagueSchedule(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1 && response.getMessage() != null) {
            moreSchedules = new Gson().fromJson(response.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
            }.getType());
            // Appends to the list the adapter already holds, so earlier rows keep their positions.
            schedules.addAll(moreSchedules);
        }
        refreshList();
    }

    /**
     * 根据赛程获取数据，上拉的时候加载更多
     */
    public void getTeamScheduleBottom() {
        if (CollectionUtil.isEmpty(schedules))
            return;
        Schedule bottomSchedule = schedules.get(schedules.size() - 1);
        String matchTime = bottomSchedule.getMatchTime();
        TeamService.getInstance().getTeamSchedule(matchTime, leagueId, "10")
                .subscribe(
                        response -> handleMoreTeamSchedule(response),
                        e -> showNetworkError(e)
                );
    }

    private void handleMoreTeamSchedule(JsonParsingResponse response) {
        // A successful status with a null message leaves the list unchanged; any other status
        // stops the loading footer at once.
        if (response != null && response.getStatus() == 1) {
            if (response.getMessage() != null) {
                moreSchedules = new Gson().fromJson(response.getMessage().get("schedules"), new TypeToken<List<Schedule>>() {
                }.getType());
                schedules.addAll(moreSchedules);
            }
        } else {
            afterSwip.setLoading(false);
        }
        refreshList();
    }


    /**
     * 网络错误的处理
     */
    private void showNetworkError(Throwable t) {
        afterSwip.setLoading(false);
        // Clearing loadingMore here lets the next refreshList rebuild the list instead of
        // appending to it.
        loadingMore = false;
        ToastUtil.badNetWork(this);
    }

    /**
     * 根据是否获取更多、刷新之类的情况刷新赛程数据
     */
    private void refreshList() {
        mWoaoEmptyView.setVisibility(View.GONE);
        // When no page has loaded yet, the method returns with the empty view hidden.
        if (schedules == null)
            return;
        if (!loadingMore) {
            if (refreshing) {
                afterSwip.setRefreshing(false);
                // A pull-down refresh replaces the list, so the load-more footer is removed along
                // with the spinner.
                afterSwip.removeFoot();
                refreshing = false;
            }
            if (schedules.size() == 0) {
                mWoaoEmptyView.setVisibility(View.VISIBLE);
                mWoaoEmptyView.reInit(this);
                return;
            }
            // A fresh adapter is built for each first page or refresh, which resets the list's
            // scroll position.
            scheduleAdapter = new AfterLeagueScheduleAdapter(this, schedules);
            agterListView.setAdapter(scheduleAdapter);
            // Example: 7 results is fewer than 10, so the load listener is removed and pulling up
            // does nothing; exactly 10 keeps it so the next page can be fetched.
            if (schedules.size() < PAGE_SIZE) {
                afterSwip.setOnLoadListener(null);
            } else {
                afterSwip.setOnLoadListener(this);
            }
        }
        if (loadingMore) {
            if (moreSchedules != null && moreSchedules.size() > 0) {
                scheduleAdapter.notifyDataSetChanged();
            } else {
                // An empty appended page marks the layout as having no more data, and onRefresh
                // clears that mark.
                afterSwip.setNoData(true);
            }
            afterSwip.setLoading(false);
            loadingMore = false;
        }
    }

    @Override
    public void onLoad() {
        // Must be set before the request so that refreshList takes the append branch when the
        // response arrives.
        loadingMore = true;
        if (teamMode)
            getTeamScheduleBottom();
        else
            getLeagueScheduleBottom();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Clears any no-more-data mark set during paging, so the reloaded list can page again.
        afterSwip.setNoData(false);
        if (teamMode)
            getTeamSchedule();
        else
            getLeagueSchedule();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result on to UMShareAPI so that share flows it started can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must stay paired so the page time is tracked.
        MobclickAgent.onPageStart("选择比赛");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择比赛");
        MobclickAgent.onPause(this);
    }

    @Override
    public void startLiveSuccess() {
        progressDialog.dismiss();
    }

    @Override
    public void startLiveFail(String errorMsg) {
        progressDialog.dismiss();
        Log.e("aaa", errorMsg);
        ToastUtil.makeLongText(this, "开播失败");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets any non-default font scale before the framework applies
        // the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Pins fontScale to 1 so that the system font-size setting does not resize text; a scale
        // of 1.3 is written back as 1 before the resources are returned.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
