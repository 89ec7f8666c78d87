/*
 * Shows one tab of a league's schedule list, either upcoming ("before") or finished ("after") as
 * chosen by the pageType argument, in a paged, swipe-refreshable list with a floating date header.
 * Row taps lead to the live, statistics, share, scorecard and delete flows. Loading runs
 * loadScheduleList, then fetches league info into LeagueManageHelper if none is cached, then
 * requestScheduleList, then onScheduleListLoaded, which replaces the list on page 1 and appends on
 * later pages. The fields pageIndex, keyword and showLiveStatistics are shared by the refresh,
 * search and load-more paths. Each request shows the progress dialog and relies on its subscribe
 * callbacks to close it.
 */
package net.renleria.assistant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.activity.ShareScheduleActivity;
import net.renleria.assistant.adapter.HomeScheduleListAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.ScheduleListParam;
import net.renleria.assistant.event.StatisticsConfigEntry;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.DeleteScheduleConfirmPop;
import net.renleria.assistant.widget.LiveStatisticsExamplePop;
import net.renleria.assistant.widget.VerifyPwdPop;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScorecardActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.ScheduleLiveController;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.ScdMorePop;

import org.greenrobot.eventbus.EventBus;

import renleria.live.activity.ScheduleLiveContentActivity;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.manager.LiveService;

/**
 * 用于主页显示的 赛程管理列表分页对应的Fragment
 */

public class HomeScheduleListFragment extends BaseFragment implements
        OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener {

    /**
     * Tab sent as "before" in the list query; tapping a row on this tab opens the statistics flow
     * instead of the detail page.
     */
    public static final int PAGE_TYPE_BEFORE = 0;

    /**
     * Tab sent as "after" in the list query; deleting a schedule on this tab first requires
     * password verification.
     */
    public static final int PAGE_TYPE_AFTER = 1;

    /**
     * Read from the arguments in loadData before the first request; stays 0 (the "before" tab) if
     * no argument was set.
     */
    private int pageType;

    /**
     * One-based page number sent to getScheduleList; 1 makes the result replace the list, any
     * larger value appends to it.
     */
    private int pageIndex = 1;

    /**
     * A returned page shorter than this marks load-more as finished, so no further page is
     * requested.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stores the tab in the argument bundle under "pageType", the key loadData reads back; the
     * bundle survives fragment re-creation, unlike a plain field.
     */
    public static HomeScheduleListFragment newInstance(int pageType) {
        HomeScheduleListFragment fragment = new HomeScheduleListFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onViewCreated, so it is null before then; the list callbacks check it for that
     * reason.
     */
    private HomeScheduleListAdapter adapter;

    /**
     * Filled asynchronously by loadLiveStatisticsFlag and handed to the adapter only when a list
     * page arrives, so a flag that lands after the list takes effect on the next load.
     */
    private boolean showLiveStatistics = false;

    /**
     * Last search text; refresh and load-more reuse it so later pages continue the same search,
     * and an empty value requests the list without a keyword.
     */
    private String keyword = "";

    @BindView(R.id.league_schedule_empty_view)
    public RenleriaEmptyView mEmptyView;

    @BindView(R.id.league_schedule_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.league_schedule_date_label)
    public TextView mLeagueDateLabelView;

    @BindView(R.id.league_schedule_swipe_refresh_layout)
    public SwipeRefreshLayout mScheduleSwipeRefreshLayout;

    @BindView(R.id.league_schedule_sticky_layout)
    public View mLeagueStickyView;

    /**
     * Keeps the sticky date header in step with scrolling: it hides the header at the very top,
     * copies the date from the row under the header, and pushes the header up when the next date
     * row reaches it.
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list cannot scroll further up, i.e.
            // the first row is fully shown, so no header is needed.
            if (!recyclerView.canScrollVertically(-1)) {
                mLeagueStickyView.setVisibility(View.GONE);
            } else {
                mLeagueStickyView.setVisibility(View.VISIBLE);
            }
            // Probes the horizontal middle of the header 5 px down; the row found there supplies
            // the date label through its content description.
            View stickyInfoView = recyclerView.findChildViewUnder(
                    mLeagueStickyView.getMeasuredWidth() / 2, 5);
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                mLeagueDateLabelView.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }
            // Probes the first pixel below the header to find the row about to collide with it;
            // that row's Integer tag tells how the header reacts.
            View transInfoView = recyclerView.findChildViewUnder(
                    mLeagueStickyView.getMeasuredWidth() / 2, mLeagueStickyView
                            .getMeasuredHeight() + 1);
            if (transInfoView != null && transInfoView.getTag() != null) {
                int transViewStatus = (int) transInfoView.getTag();
                // Distance between that row and the header's bottom; e.g. a 40 px header with the
                // row top at 25 gives -15, so the header slides up 15 px as if pushed.
                int dealtY = transInfoView.getTop() - mLeagueStickyView.getMeasuredHeight();
                // Status 2 slides the header only while the row's top is still on screen; once it
                // passes the top edge the header snaps back to 0.
                if (transViewStatus == 2) {
                    if (transInfoView.getTop() > 0) {
                        mLeagueStickyView.setTranslationY(dealtY);
                        mLeagueDateLabelView.setText(stickyInfoView != null && stickyInfoView.getContentDescription() != null ?
                                String.valueOf(stickyInfoView.getContentDescription()) : "");
                    } else {
                        mLeagueStickyView.setTranslationY(0);
                    }
                } else if (transViewStatus == 3) {
                    mLeagueStickyView.setTranslationY(0);
                    mLeagueDateLabelView.setText(stickyInfoView != null && stickyInfoView.getContentDescription() != null ?
                            String.valueOf(stickyInfoView.getContentDescription()) : "");
                }
            }
        }

        // Paging is driven by the adapter's load-more module, so the bottom event needs no action
        // here.
        @Override
        public void onBottom() {
        }
    };

    /**
     * Public no-argument constructor the framework uses when re-creating the fragment; arguments
     * come from newInstance.
     */
    public HomeScheduleListFragment() {
    }

    /**
     * Reads pageType first because requestScheduleList builds its query from it, then loads with
     * the progress dialog shown.
     */
    @Override
    public void loadData() {
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType", 0);
        }
        loadScheduleList(true, keyword);
    }

    /**
     * Full reload: returns to page 1 and re-queries the live-statistics flag beside the list; the
     * two requests are independent, so their replies may arrive in either order.
     */
    @Override
    public void notifyFragmentRefresh(boolean needUpdateTitle) {
        // Reset before the request so onScheduleListLoaded replaces the rows instead of appending.
        pageIndex = 1;
        loadLiveStatisticsFlag();
        loadScheduleList(true, keyword);
        if (needUpdateTitle) {
            // Lets other screens listening on the event bus update their schedule count.
            EventBus.getDefault().post(new CommonEventBusEvent(
                    "league_schedule_count_has_changed"));
        }

    }

    /**
     * The parameter shadows the field; loadScheduleList copies it into the field so later
     * load-more pages keep the same search.
     */
    @Override
    public void searchSchedule(String keyword) {
        pageIndex = 1;
        loadScheduleList(true, keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_league_schedule;
    }

    /**
     * Wires the list once the views exist. The flag request starts here, so it may finish before
     * or after the first page arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadLiveStatisticsFlag();
        mScheduleSwipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        mScheduleSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeScheduleListAdapter(requireActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Only views registered here are reported to onItemChildClick; a new clickable view in the
        // row layout must be added to this list.
        adapter.addChildClickViewIds(R.id.mIvMore, R.id.mLlLive, R.id.mLlStatistics, R.id.mLlLiveStatistics, R.id.mTvEndRTMP);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // With auto load-more on, scrolling near the last row calls onLoadMore without a user
        // action.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * Swipe-to-refresh is treated as a full reload that also asks listeners to update the schedule
     * count.
     */
    private void onSwipeRefresh() {
        notifyFragmentRefresh(true);
    }

    /**
     * Tapping the empty view retries with the same full reload as a swipe.
     */
    private void onEmptyViewClick(View v) {
        notifyFragmentRefresh(true);
    }

    /**
     * Advances the page before the request; if it fails, onScheduleListError steps back, e.g. 1
     * becomes 2, fails, returns to 1, and the retry again asks for page 2.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadScheduleList(false, keyword);
    }

    /**
     * Checks for a bound view and an active spinner, so it can be called from every response path.
     */
    private void stopRefreshing() {
        if (mScheduleSwipeRefreshLayout != null && mScheduleSwipeRefreshLayout.isRefreshing()) {
            mScheduleSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ignores taps within 500 ms of the last one, then checks the row data and the network. The
     * "before" tab opens statistics, the "after" tab opens the schedule detail page.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            //防止重复点击跳转
            return;
        }
        // Uses the field adapter rather than the listener's wildcard-typed parameter, so the item
        // comes back as a Schedule.
        Schedule schedule = this.adapter.getItem(position);
        if (getActivity() == null || schedule == null || schedule.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
            return;
        }
        if(pageType==PAGE_TYPE_BEFORE){
            loadStatisticsConfigAndOpen(schedule.getScheduleId());
        }else{
            //跳转赛程详情
            String adminType = LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null?LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType():"";
            Map<String, Object> params = new HashMap<>();
            // The page receives the id as a String, not a number.
            params.put("scheduleId", String.valueOf(schedule.getScheduleId()));
            params.put("adminType", adminType);
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleDetail", params);
        }

    }

    /**
     * Handles the row's action buttons; here the row data is checked before the double-tap guard,
     * which is the reverse of onItemClick.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Schedule schedule = this.adapter.getItem(position);
        if (getActivity() == null || schedule == null || schedule.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        if (AppUtils.isFastDoubleClick(500)) {
            //防止重复点击跳转
            return;
        }
        switch (view.getId()) {
            // Anchors the more-actions popup on the tapped icon and passes the fields its menu
            // entries need.
            case R.id.mIvMore:
                // 更多
                showMorePopup(view, schedule.getMatchStatus(),
                        schedule.getScheduleId(), schedule.getHomeTeamId());
                break;
            case R.id.mTvEndRTMP:
                // 结束推流直播
                new XPopup.Builder(requireActivity()).asConfirm("", StringUtil.getStringId(R.string.renleria_common_stop_rtmp_live_tips_text),
                        StringUtil.getStringId(R.string.renleria_common_cancel_text), StringUtil.getStringId(R.string.renleria_common_push_stream_config_stop_live_text),
                        () -> endLiveRtmp(schedule), () -> {
                }, false, R.layout.popup_center_impl_confirm).show();
                break;
            case R.id.mLlStatistics:
                // The network check happens before any dialog, so an offline tap shows only a
                // toast.
                if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    Toaster.show(R.string.network_error_try);
                    return;
                }
                // 走数据计分逻辑
                loadStatisticsConfigAndOpen(schedule.getScheduleId());
                break;
            case R.id.mLlLiveStatistics:
                // 统计直播
                new XPopup.Builder(requireActivity()).asCustom(new LiveStatisticsExamplePop(requireActivity()) {
                    @Override
                    public void sureClick() {
                        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                            Toaster.show(R.string.network_error_try);
                            return;
                        }
                        Cache.deleteSchedule(schedule.getScheduleId());
                        // 切换为flutter统计直播配置页面
                        openFlutterLiveSetting(schedule.getScheduleId(),1);
                    }
                }).show();
                break;
            case R.id.mLlLive:
                // 直播
                if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    Toaster.show(R.string.network_error_try);
                    return;
                }
                // 走app直播逻辑
                loadStudioInfoAndLive(schedule);
                break;
            default:
                break;
        }
    }

    /**
     * Offers deletion to league admins only. Every path returns true, marking the long press as
     * handled even when nothing is shown.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!canOperateSchedule(position)) return true;
        if (getActivity() == null) return true;
        new XPopup.Builder(getActivity()).enableDrag(false).asCustom(new DeleteScheduleConfirmPop(getActivity()) {
            @Override
            public void onDelete() {
                // Reads the row again at the captured position when Delete is chosen.
                // Integer.valueOf(2).equals avoids unboxing a null status, and status 2 blocks
                // deletion because the match is live.
                Schedule obj = HomeScheduleListFragment.this.adapter.getData().get(position);
                if (Integer.valueOf(2).equals(obj.getMatchFrontEndStatus())) {
                    Toaster.show("当前比赛正在直播中，不能进行删除操作");
                } else {
                    HomeScheduleListFragment.this.showDeleteConfirm(position);
                }
            }

        }).show();
        return true;
    }

    /**
     * 确认是否可以继续操作
     *
     * @param position 当前操作的schedule的位置
     * @return 是否可以操作
     */
    private boolean canOperateSchedule(int position) {
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            return false;
        }
        if (!AdminTypeUtils.isLeagueAdmin(LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType())) {
            return false;
        }
        Schedule obj = this.adapter.getData().get(position);
        if (getActivity() == null || obj == null || obj.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return false;
        }
        return true;
    }

    /**
     * 检测赛事是否配置计分，如果未配置，打开统计配置页面
     *
     * @param scheduleId 赛程ID
     */
    private void loadStatisticsConfigAndOpen(long scheduleId) {
        showDialog();
        // The league comes from the user's saved selection, not from the cached league model.
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());
        LeagueService.getInstance().getStatisticsConfig(leagueId).subscribe(response -> onStatisticsConfigLoaded(scheduleId, response), e -> onStatisticsConfigError(e));
    }

    /**
     * 关闭直播推流
     *
     * @param schedule 要结束推流的赛程
     */
    private void endLiveRtmp(Schedule schedule) {
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
            return;
        }
        endLive(schedule.getScheduleId());

    }

    /**
     * The dialog shown here is closed by both outcome handlers before any screen is opened.
     */
    private void loadStudioInfoAndLive(Schedule schedule) {
        showDialog();
        LiveService.getInstance().getScdStudioInfo(schedule.getScheduleId(), true).subscribe(response -> onScdStudioInfoLoaded(response), e -> onScdStudioInfoError(e));
    }

    /**
     * 弹出编辑赛程等更多操作
     */
    private void showMorePopup(View atView, String matchStatus, long scheduleId, long teamId) {
        new XPopup.Builder(requireActivity()).popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .atView(atView).asCustom(new ScdMorePop(requireActivity(), matchStatus.equals("after")) {
            @Override
            public void data() {
                String adminType = LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null?LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType():"";
                Map<String, Object> params = new HashMap<>();
                params.put("scheduleId", String.valueOf(scheduleId));
                params.put("adminType", adminType);
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReview", params);
            }

            @Override
            public void home() {
                // Hands a schedule link to another app only when its package is installed;
                // otherwise shows a toast and does nothing.
                String link = "sportsapp://app.example/schedule?scheduleId=" + scheduleId;
                if (AppUtils.isInstallApp(HomeScheduleListFragment.this.requireActivity(), "net.renleria")) {
                    AppUtils.jumpOtherApp(HomeScheduleListFragment.this.requireActivity(), link, "net.renleria", "WelcomeActivity");
                } else {
                    Toaster.show("还未安装示例体育");
                }

            }

            @Override
            public void share() {
                // Upcoming matches open the share screen; any other status previews a poster whose
                // URL is the configured base with the schedule id appended.
                if (TextUtils.equals(matchStatus, "before")) {
                    ShareScheduleActivity.start(requireActivity(), String.valueOf(scheduleId));
                } else {
                    String defaultUrl = Constants.DATA_POSTER_URL + scheduleId;
                    WebBrowserStaticActivity.startWeb(requireActivity(), StringUtil.getStringId(R.string.tx_preview), defaultUrl, true);
                }
            }

            @Override
            public void scorecard() {
                // Opens the scorecard screen for the home team passed in from the row.
                Intent intent = new Intent(requireActivity(), ScorecardActivity.class);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
            }

            @Override
            public void statisticsScorecard() {
                // Opens the same scorecard screen, with the extra type 1 selecting the statistics
                // variant.
                Intent intent = new Intent(requireActivity(), ScorecardActivity.class);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("teamId", teamId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }).show();
    }

    private void showDeleteConfirm(int position) {
      // Second confirmation before a permanent delete; cancel is a no-op.
      new XPopup.Builder(getActivity()).asConfirm("",
                StringUtil.getStringId(R.string.message_alert_delete_game_forever),StringUtil.getStringId(R.string.renleria_common_cancel_text)
                , StringUtil.getStringId(R.string.renleria_common_confirm_text)
                , () -> HomeScheduleListFragment.this.deleteScheduleAt(position)
                , () -> {

                }, false,R.layout.popup_center_impl_confirm).show();
    }


    /**
     * The "after" tab needs a password check before deleting; the "before" tab deletes at once.
     */
    private void deleteScheduleAt(int position) {
        if (pageType == PAGE_TYPE_AFTER) {
            showVerifyPwdThenDelete(position, this.adapter.getData().get(position).getScheduleId());
        } else {
            deleteSchedule(position, this.adapter.getData().get(position).getScheduleId());
        }
    }

    /**
     * Does nothing when the fragment is detached; the dialog is closed in onVerifyResult or
     * onVerifyError.
     */
    private void showVerifyPwdThenDelete(int position, long scheduleId) {
        if (getActivity() != null) {
            new XPopup.Builder(getActivity()).asCustom(new VerifyPwdPop(getActivity()) {
                @Override
                public void onInputFinish(String psd) {
                    showDialog();
                    AccountService.getInstance().verifyPsd(psd).subscribe(result ->
                            onVerifyResult(position, scheduleId, result)
                            , e -> onVerifyError(e));
                }

            }).show();
        }
    }

    /**
     * 按联赛赛制写入默认统计配置，并打开统计配置页面
     *
     * @param scheduleId 赛程ID
     */
    private void updateStatisticsConfigAndOpen(long scheduleId) {
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());
        String leagueFormat = "";
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (leagueInfoModel.getLeague() != null && leagueInfoModel.getLeague().getLeagueFormat() != null) {
                leagueFormat = leagueInfoModel.getLeague().getLeagueFormat();
            }

        }
        int version = 3;
        if (StringUtil.isNotEmpty(leagueFormat)) {
            if (TextUtils.equals(leagueFormat, "5VS5")) {
                version = 5;
            }
        }
        StatisticsConfigEntry entry = new StatisticsConfigEntry(leagueId, version);
        // The settings page opens at once without waiting for this write, and the still-open
        // dialog is closed by either update callback.
        LeagueService.getInstance().updateStatisticsConfig(GsonUtil.toJson(entry)).subscribe(response -> onStatisticsConfigUpdated(response), e -> onStatisticsConfigUpdateError(e));
        openFlutterLiveSetting(scheduleId, 0);
    }

    /**
     * Starts from the manager's shared parameters and adds the id as a String; type 1 adds the
     * statistics-live flag, any other type opens plain settings.
     */
    private void openFlutterLiveSetting(long scheduleId, int type) {
        Map<String, Object> params = RenleriaApplication.getInstance().flutterManager.commonParam();
        params.put("id", String.valueOf(scheduleId));
        if (type == 1) {
            params.put("isStatisticsLive", "1");
        }
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRecordScheduleSetting", params, "zzz", null);
    }

    /**
     * A reply with code 200 reloads the list without a title update; a non-200 reply or a failed
     * request shows a failure toast.
     */
    private void endLive(long scheduleId) {
        ScheduleService.getInstance()
                .endLiveByScheduleId(scheduleId)
                .subscribe(response -> {
                    onEndLiveResponse(response);
                }, e -> {
                    Toaster.show("结束失败，请重试");
                });

    }

    /**
     * Asks whether the live-statistics button should appear for this user and the saved league;
     * the result is stored only in showLiveStatistics.
     */
    private void loadLiveStatisticsFlag() {
        long userId = Account.uid();
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());

        ScheduleService.getInstance().isShowLiveStatistics(userId, leagueId).subscribe(response -> {
            // 查询是否展示直播统计按钮
            onLiveStatisticsFlagLoaded(response);
        }, e -> {
            onLiveStatisticsFlagError(e);
        });
    }

    /**
     * The row position travels with the request so onScheduleDeleted can remove that row without
     * reloading.
     */
    private void deleteSchedule(int position, long id) {
        showDialog();
        ScheduleService.getInstance().deleteSchedule(id).subscribe(result -> {
            onScheduleDeleted(position, id, result);
        }, e -> {
            onDeleteScheduleError(e);
        });
    }

    /**
     * Returns early when detached, before storing the keyword. League info must be cached before
     * listing, so it is fetched first when missing.
     */
    private void loadScheduleList(boolean showDialog, String kw) {
        if (getActivity() == null) return;
        this.keyword = kw;
        if (showDialog) {
            showDialog();
        }
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());
        // Caching the league here also gives the item handlers the adminType they read later.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(
                    response -> onLeagueInfoLoaded(leagueId, kw, response), e -> onScheduleListError(e));
        } else {
            requestScheduleList(leagueId, kw);
        }
    }

    private void onEndLiveResponse(RestCodeResponse response) {
        // 200 means the stream has ended; the reload shows the new row state and leaves the count
        // unchanged.
        if (response.getCode() == 200) {
            notifyFragmentRefresh(false);
        } else {
            Toaster.show("结束失败，请稍后重试");
        }
    }

    /**
     * On success the dialog stays open, because requestScheduleList's callbacks close it. Code 649
     * means the user is not an admin of this league, so they are sent to choose another league.
     */
    private void onLeagueInfoLoaded(long leagueId, String kw, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) response.getData());
            requestScheduleList(leagueId, kw);
        } else if (response.getCode() == 649) {
            dismissDialog();
            stopRefreshing();
            String message = response.getMessage() != null ? response.getMessage() : "非当前联赛管理员，请重新选择联赛";
            Toaster.show(message);
            ChooseCompActivity.start(requireActivity());
        } else {
            dismissDialog();
            stopRefreshing();
            Toaster.show(R.string.data_error_try);
        }

    }

    private void requestScheduleList(long leagueId, String kw) {
        // Uses the keyword constructor only for non-empty text, so an empty search lists
        // everything for the tab.
        ScheduleListParam param = StringUtil.isNotEmpty(kw) ?
                new ScheduleListParam(leagueId, pageType == PAGE_TYPE_AFTER ?
                        "after" : "before", kw) :
                new ScheduleListParam(leagueId, pageType == PAGE_TYPE_AFTER ?
                        "after" : "before");
        // pageIndex is read when the request is built, so it must already be updated by refresh,
        // search or load-more.
        ScheduleService.getInstance().getScheduleList(GsonUtil.toJson(param), pageIndex, PAGE_SIZE).subscribe(response -> {
            onScheduleListLoaded(response);
        }, e -> {
            onScheduleListError(e);
        });
    }

    /**
     * An unresolved host is shown as a network error; any other failure as a data error.
     */
    private void onScdStudioInfoError(Throwable e) {
        dismissDialog();
        if (e instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * If the data is present but none of the three entries is set, nothing opens and no message is
     * shown.
     */
    private void onScdStudioInfoLoaded(net.renleria.network.response.RestCodeResponse response) {
        dismissDialog();
        // A push-stream entry returns early, so only one page is started per response. A live
        // studio entry returns early, so the not-started content is then skipped.
        if (response.getCode() == 200 && response.getData() != null) {
            ScdStudioInfoEntry studioInfo = (ScdStudioInfoEntry) response.getData();
            // 打开直播
            if (studioInfo.getPushStreamLiveInfo() != null) {
                //推流直播
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), studioInfo.getPushStreamLiveInfo());
                return;
            }
            if (studioInfo.getLiveStudioInfo() != null) {
                //正在直播
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), studioInfo.getLiveStudioInfo());
                return;
            }
            if (studioInfo.getLiveContentInfo() != null) {
                //直播未开始
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), studioInfo.getLiveContentInfo());
            }
        } else {
            String errorText = response.getMessage() != null ? response.getMessage() : "数据错误，请重试";
            Toaster.show(errorText);
        }
    }

    /**
     * Removes the row locally, notifies count listeners, and shows the empty view when the last
     * row goes. The follow-up restore request ignores its reply and only prints failures.
     */
    private void onScheduleDeleted(int position, long id, String result) {
        dismissDialog();
        this.adapter.removeAt(position);
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
        if (CollectionUtil.isEmpty(this.adapter.getData())) {
            this.mEmptyView.reInit(getActivity());
            this.mEmptyView.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
        }
        ScheduleService.getInstance().restoreSubjectSchedule(id).subscribe(response -> {

        }, e -> e.printStackTrace());
    }

    /**
     * Success needs code 200, data and a non-empty record list; e.g. page 1 with 10 rows replaces
     * the list and keeps paging, page 2 with 4 rows appends them and ends paging.
     */
    private void onScheduleListLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null && !CollectionUtil.isEmpty(((RecordsBean) response.getData()).getRecords())) {
            if (adapter != null) {
                RecordsBean recordsBean = (RecordsBean) response.getData();
                // Set before the rows are applied so new rows bind with the current tab and flag.
                adapter.setPageType(pageType);
                adapter.setShowLiveStatistics(showLiveStatistics);
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (pageIndex == 1) {
                    adapter.setList(recordsBean.getRecords());
                } else {
                    adapter.addData(recordsBean.getRecords());
                }
                if (recordsBean.getRecords().size() < PAGE_SIZE) {
                    //将 adapter 的 loadMoreModule 至为完成状态
                    this.adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // 结束加载更多的过度动画
                    this.adapter.getLoadMoreModule().loadMoreComplete();
                }

            }

        } else {
            // An empty or failed first page shows the empty view, while an empty later page only
            // ends load-more and keeps the rows already shown.
            if (pageIndex == 1) {
                mEmptyView.reInit(getActivity());
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }
        // Runs on every branch, so both the dialog and the swipe spinner close whatever the
        // result.
        dismissDialog();
        stopRefreshing();
    }

    /**
     * Steps the page back only when above 1, undoing onLoadMore's increment so the failed page is
     * requested again; a failed first page keeps pageIndex at 1.
     */
    private void onScheduleListError(Throwable e) {
        dismissDialog();
        stopRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
            if (adapter != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
        if (e instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    private void onDeleteScheduleError(Throwable e) {
        dismissDialog();
        if (e instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    private void onLiveStatisticsFlagLoaded(RestCodeResponse response) {
        // With code 200 the data is read as a Boolean; any other code hides the button.
        this.showLiveStatistics = response.getCode() == 200 ? ((Boolean) response.getData()).booleanValue() : false;
    }

    private void onLiveStatisticsFlagError(Throwable e) {
        showLiveStatistics = false;
    }

    /**
     * Status 1 means the password was accepted; deleteSchedule then opens a new dialog after this
     * one closes.
     */
    private void onVerifyResult(int position, long scheduleId, ResponseData responseData) {
        dismissDialog();
        if (responseData != null && responseData.getStatus() == 1) {
            deleteSchedule(position, scheduleId);
        } else {
            Toaster.show(R.string.tx_psd_err);
        }

    }

    /**
     * Every verification failure is reported as a network error, whatever its cause.
     */
    private void onVerifyError(Throwable e) {
        dismissDialog();
        Toaster.show(R.string.network_error_try);
    }

    /**
     * With config data, version 1 opens the settings page and any other version starts the live
     * controller. With code 200 but no data, a default config is written and the dialog stays open
     * until the update callbacks.
     */
    private void onStatisticsConfigLoaded(long scheduleId, RestCodeResponse response) {
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                dismissDialog();
                StatisticsConfigEntry entry = (StatisticsConfigEntry) response.getData();
                if (entry.getStatisticsVersion() == 1) {
                    // 切换为flutter统计直播配置页面
                    openFlutterLiveSetting(scheduleId,0);
                } else {
                    startScheduleLive(scheduleId, 0, true);
                }

            } else {
                // 统计直播信息未配置，弹出配置页面
                updateStatisticsConfigAndOpen(scheduleId);
            }
        } else {
            dismissDialog();
            Toaster.show("计统版本获取失败，请重试");
        }
    }

    private void onStatisticsConfigError(Throwable e) {
        dismissDialog();
        if (e instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * Only closes the dialog; the settings page is already open whatever the write returned.
     */
    private void onStatisticsConfigUpdated(RestCodeResponse response) {
        dismissDialog();
    }

    private void onStatisticsConfigUpdateError(Throwable e) {
        dismissDialog();
    }

    /**
     * 通过 ScheduleLiveController 开始赛程直播，下载数据期间可显示等待框
     *
     * @param scheduleId 赛程ID
     * @param startScheduleSettingType 赛程设置类型
     * @param showDialog 是否显示等待框
     */
    private void startScheduleLive(long scheduleId, int startScheduleSettingType, boolean showDialog) {
        ScheduleLiveController.getInstance().scheduleLiveControl(scheduleId, startScheduleSettingType, new ScheduleLiveController.IScheduleLiveControlCallback() {

            @Override
            public void onBeforeDownloadData() {
                if (showDialog) {
                    showDialog();
                }
            }

            @Override
            public void onAfterDownloadData() {
                dismissDialog();
            }

            // This step needs no dialog change here.
            @Override
            public void onLiveStatisticsDownloadData() {
            }

            @Override
            public void onErrorDownloadData() {
                dismissDialog();
            }

            @Override
            public Context getHandleContext() {
                // Returns no context when the dialog is off, which tells the controller there is
                // no screen to show UI on.
                return showDialog ? HomeScheduleListFragment.this.getActivity() : null;
            }
        });
    }
}
