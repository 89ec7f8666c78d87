/*
 * Shows one page type of a competition's match schedule: upcoming matches (status 1 and 2) or
 * finished ones (status 3). Results are paged and filtered by competition ids stored in
 * preferences, plus an optional project id and search key. Two lists share the screen, and the
 * stored project type id picks between them: the plain list when it is 1, the team list otherwise.
 * Refresh, search, project filtering and load-more all reset or advance the shared pageIndex, call
 * loadMatchList, and end in handleMatchList or onLoadMatchListError. Row actions open detail or
 * score pages, live screens, a more-menu, or a delete flow that needs a password on the finished
 * page.
 */
package net.renleria.assistant.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lxj.xpopup.enums.PopupPosition;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ShareScheduleActivity;
import net.renleria.assistant.adapter.HomeMatchListAdapter;
import net.renleria.assistant.adapter.HomeTeamMatchListAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.MatchListParam;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.DeleteScheduleConfirmPop;
import net.renleria.assistant.widget.VerifyPwdPop;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.framework.utils.KLog;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.MatchMorePop;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import renleria.live.activity.ScheduleLiveContentActivity;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.param.IdParam;
import renleria.live.manager.LiveService;

/**
 * The plain list's click, long-click and child-click callbacks arrive through these interfaces,
 * while the team list routes them through lambdas in setupTeamRecycler. Load-more for both lists
 * comes back to onLoadMore here.
 */
public class HomeMatchListFragment extends BaseFragment implements OnLoadMoreListener,
        OnItemClickListener,
        OnItemLongClickListener, OnItemChildClickListener {
    /**
     * Values for the "pageType" argument. pageTypeAfter selects status 3, the "After" detail page
     * and a password check before deleting; any other value requests statuses 1 and 2.
     */
    public static final int pageTypeBefore = 0;
    public static final int pageTypeAfter = 1;
    /**
     * Used both as the request page size and as the end-of-data threshold: a page holding fewer
     * than 10 records ends load-more.
     */
    private static final int pageSize = 10;

    @BindView(R.id.league_schedule_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.league_schedule_empty_view)
    public RenleriaEmptyView mEmptyView;
    @BindView(R.id.league_schedule_swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.league_schedule_date_label)
    public TextView mLeagueDateLabelView;
    @BindView(R.id.league_schedule_sticky_layout)
    public View mLeagueStickyView;

    //团体比赛列表
    @BindView(R.id.mTeamRecyclerView)
    public RecyclerView mTeamRecyclerView;

    /**
     * Stays 0 (pageTypeBefore) until loadData reads it from the arguments, so loads before
     * loadData request statuses 1 and 2.
     */
    private int pageType;
    private HomeMatchListAdapter matchListAdapter;
    private HomeTeamMatchListAdapter teamMatchListAdapter;
    /**
     * One-based page number shared by both adapters. notifyFragmentRefresh and searchSchedule
     * reset it to 1, onLoadMore increments it, and onLoadMatchListError rolls it back on a failed
     * later page.
     */
    private int pageIndex = 1;
    /**
     * 0 means no project filter. notifyFragmentRefresh resets it to 0 whenever the project type is
     * not 1, so a filter set through filterProjectRefresh only reaches the request for project
     * type 1.
     */
    private long projectId = 0;
    /**
     * An empty key leaves the search out of the request. notifyFragmentRefresh clears it only when
     * the project type is 1.
     */
    private String searchKey = "";
    /**
     * 标记页面是否被显示过
     */
    public boolean hasBeenVisible = false;

    /**
     * Attached to both recyclers, it drives a floating date header. The header hides at the top of
     * the list, takes its text from the content description of the row beneath it, and is pushed
     * up by an approaching row whose tag is 2.
     */
    private final RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            boolean isTop = !recyclerView.canScrollVertically(-1);
            if (isTop) {
                mLeagueStickyView.setVisibility(View.GONE);
            } else {
                mLeagueStickyView.setVisibility(View.VISIBLE);
            }
            // Probes at the header's horizontal centre, 5 px from the list top, to find the row
            // currently covered by the header.
            View underStickyView = recyclerView.findChildViewUnder(mLeagueStickyView.getMeasuredWidth() / 2, 5);
            if (underStickyView != null && underStickyView.getContentDescription() != null) {
                mLeagueDateLabelView.setText(String.valueOf(underStickyView.getContentDescription()));
            }
            // 获取悬浮view下方所在位置的itemview
            View itemView = recyclerView.findChildViewUnder(mLeagueStickyView.getMeasuredWidth() / 2,
                    mLeagueStickyView.getMeasuredHeight() + 1);
            // A second probe, one pixel below the header's bottom edge, finds the next row. Only
            // rows that carry an int tag take part.
            if (itemView != null && itemView.getTag() != null) {
                //当悬浮container下方第一个view被观察到时，判断是否是日期栏
                int dateType = (int) itemView.getTag();
                // Gap between the next row's top and the header's bottom. For example, a 40 px
                // header and a row top of 25 give -15, lifting the header by 15 px.
                int dealtY = itemView.getTop() - mLeagueStickyView.getMeasuredHeight();

                // For tag 2, a row top above 0 shifts the header by dealtY, which is negative
                // while the row overlaps the header, so the new row appears to push the old label
                // out. Once the row reaches the top, the translation returns to 0.
                if (dateType == 2) {
                    if (itemView.getTop() > 0) {
                        mLeagueStickyView.setTranslationY(dealtY);
                        mLeagueDateLabelView.setText(underStickyView != null &&
                                underStickyView.getContentDescription() != null ? String.valueOf(underStickyView.getContentDescription()) : "");
                    } else {
                        mLeagueStickyView.setTranslationY(0);
                    }
                } else if (dateType == 3) {
                    // For tag 3, any shift is cleared and the label is refreshed from the covered
                    // row.
                    mLeagueStickyView.setTranslationY(0);
                    mLeagueDateLabelView.setText(underStickyView != null &&
                            underStickyView.getContentDescription() != null ? String.valueOf(underStickyView.getContentDescription()) : "");

                }
            }
        }

        @Override
        public void onBottom() {
        }
    };

    /**
     * Stores the page type under the "pageType" key, which loadData reads back.
     */
    public static HomeMatchListFragment newInstance(int pageType) {
        HomeMatchListFragment fragment = new HomeMatchListFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        // Both recyclers are built here before any load, so handleMatchList finds both adapters
        // non-null. They share one scroll listener and one load-more listener.
        super.initViews(rootView);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        matchListAdapter = new HomeMatchListAdapter(requireActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(matchListAdapter);
        matchListAdapter.setOnItemClickListener(this);
        matchListAdapter.setOnItemLongClickListener(this);
        // Only these child ids reach onItemChildClick; taps on other child views inside a row are
        // not delivered.
        matchListAdapter.addChildClickViewIds(R.id.mIvMore, R.id.mLlLive, R.id.mLlEnterScore);
        matchListAdapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        matchListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // With auto load-more on, reaching the end of the list calls onLoadMore without a user
        // action.
        matchListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        matchListAdapter.getLoadMoreModule().setAutoLoadMore(true);

        setupTeamRecycler();
    }

    /**
     * 筛选项目刷新列表
     */
    public void filterProjectRefresh(long projectId) {
        // The id is stored before the refresh. notifyFragmentRefresh then keeps it only for
        // project type 1 and sends a count-changed event.
        this.projectId = projectId;
        notifyFragmentRefresh(true);
    }

    @Override
    public void loadData() {
        // 判断fragment页面类型
        if (getArguments() != null) {
            // Must be read before the first loadMatchList so the status list and detail-page
            // choice match the page. Without arguments it keeps its current value.
            pageType = getArguments().getInt("pageType", pageTypeBefore);
        }
        loadMatchList(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_league_schedule;
    }

    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // Taps within 500 ms of the previous tap are ignored so the detail page opens only once.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        //点击赛程
        Map<String, Object> itemData = new HashMap<>();
        itemData.put("scheduleId", String.valueOf(matchListAdapter.getItem(position).getId()));
        // Page type 1 (pageTypeAfter) opens the "ScheduleDetailAfter" page; any other value opens
        // "ScheduleDetailBefore". The id is passed as a string.
        RenleriaApplication.getInstance().flutterManager.startFlutterPage(pageType == 1 ? "ScheduleDetailAfter" : "ScheduleDetailBefore", itemData);
    }

    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        MatchListEntry item = matchListAdapter.getItem(position);
        // A missing item or detached activity shows a data-error toast instead of acting on the
        // tap.
        if (getActivity() == null || item == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        int id = view.getId();
        if (id == R.id.mIvMore) {
            showMoreMenu(view, item);
        } else if (id == R.id.mLlEnterScore) {
            Map<String, Object> updateRecordMap = new HashMap<>();
            updateRecordMap.put("scheduleId", String.valueOf(item.getId()));
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleUpdateRecord", updateRecordMap);
        } else if (id == R.id.mLlLive) {
            // Connectivity is checked before the live request so an offline tap gets the network
            // toast without a loading dialog.
            if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                Toaster.show(R.string.network_error_try);
                return;
            }
            openLiveStudio(item.getId());
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // Starts the delete flow for the plain list and consumes the long press, so it does not
        // also count as a click.
        showDeleteConfirmPop(position, true);
        return true;
    }

    /**
     * Shared by both lists, the menu is anchored below the tapped view and works on the item
     * captured at tap time.
     */
    private void showMoreMenu(View view, MatchListEntry item) {
        new XPopup.Builder(requireActivity())
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .popupPosition(PopupPosition.Bottom)
                .atView(view)
                .asCustom(new MatchMorePop(requireActivity()) {
                    @Override
                    public void home() {
                        // The jump goes only to the package "net.renleria". If it is not installed, a
                        // toast is shown and nothing opens.
                        if (!AppUtils.isInstallApp(requireActivity(), "net.renleria")) {
                            Toaster.show("还未安装示例体育");
                            return;
                        }
                        // The schedule id is passed as a query parameter of the deep link,
                        // targeting the given package and activity.
                        AppUtils.jumpOtherApp(requireActivity(), "sportsapp://sports.example/otherSchedule?scheduleId=" + item.getId(), "net.renleria", "WelcomeActivity");
                    }

                    @Override
                    public void share() {
                        // The share screen receives both the id and the whole item serialised to
                        // JSON.
                        ShareScheduleActivity.start(requireActivity(), String.valueOf(item.getId()), GsonUtil.toJson(item));
                    }
                }).show();
    }

    @Override
    public void onLoadMore() {
        // Advances the shared page number before loading without a blocking dialog. If the request
        // fails, onLoadMatchListError steps it back so the same page is asked for again.
        pageIndex++;
        loadMatchList(false);
    }

    private void handleMatchList(RestCodeResponse<RecordsBean<MatchListEntry>> response) {
        // A non-200 code, null data and an empty record list are all handled as "no data".
        if (response.getCode() != 200 || response.getData() == null ||
                CollectionUtil.isEmpty(response.getData().getRecords())) {
            // emptyView
            if (pageIndex == 1) {
                // On page 1 the empty view replaces the list for the current project type: type 1
                // hides the plain list, any other value hides the team list.
                mEmptyView.reInit(getActivity());
                mEmptyView.setVisibility(View.VISIBLE);

                if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mTeamRecyclerView.setVisibility(View.GONE);
                }
            } else {
                if (matchListAdapter != null) {
                    // On later pages, empty data only ends load-more. Both adapters are told,
                    // because either may own the pager.
                    matchListAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                if (teamMatchListAdapter != null) {
                    teamMatchListAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            // The same project type check as notifyFragmentRefresh decides which adapter receives
            // the records, so changing the stored type between request and response sends them to
            // the other list.
            if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) == 1) {
                // recyclerView
                if (matchListAdapter != null) {
                    matchListAdapter.setPageType(pageType);

                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        // Page 1 replaces the list contents; later pages append.
                        matchListAdapter.setList(response.getData().getRecords());
                    } else {
                        matchListAdapter.addData(response.getData().getRecords());
                    }
                    // A short page ends paging: 7 records give loadMoreEnd. Exactly 10 give
                    // loadMoreComplete, so one more page is requested, and an empty result then
                    // ends it through the "no data" branch.
                    if (response.getData().getRecords().size() < pageSize) {
                        matchListAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        matchListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } else {
                //团体赛程列表
                if (teamMatchListAdapter != null) {
                    teamMatchListAdapter.setPageType(pageType);

                    mEmptyView.setVisibility(View.GONE);
                    mTeamRecyclerView.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        teamMatchListAdapter.setList(response.getData().getRecords());
                    } else {
                        teamMatchListAdapter.addData(response.getData().getRecords());
                    }
                    if (response.getData().getRecords().size() < pageSize) {
                        teamMatchListAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        teamMatchListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        }
        // Reached on every branch, so the progress dialog and the pull-to-refresh spinner are
        // always cleared after a response.
        dismissDialog();
        hideRefreshing();
    }

    /**
     * Pull-to-refresh reloads from page 1 and also sends the count-changed event.
     */
    private void onRefreshRequested() {
        notifyFragmentRefresh(true);
    }

    /**
     * Tapping the empty view retries the same way as pull-to-refresh.
     */
    private void onEmptyViewClick(View v) {
        notifyFragmentRefresh(true);
    }

    private boolean handleTeamItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Same delete flow as the plain list, flagged so later steps read from the team adapter.
        showDeleteConfirmPop(position, false);
        return true;
    }

    private void handleTeamItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        // Mirrors onItemChildClick but uses the team adapter and the team row's child ids.
        MatchListEntry item = teamMatchListAdapter.getItem(position);
        if (getActivity() == null || item == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        int id = view.getId();
        if (id == R.id.mItemIvMore) {
            showMoreMenu(view, item);
        } else if (id == R.id.mItemLlEnterScore) {
            Map<String, Object> updateRecordMap = new HashMap<>();
            updateRecordMap.put("scheduleId", String.valueOf(teamMatchListAdapter.getItem(position).getId()));
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleUpdateRecord", updateRecordMap);
        } else if (id == R.id.mItemLlLive) {
            if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                Toaster.show(R.string.network_error_try);
                return;
            }
            openLiveStudio(item.getId());
        }
    }

    /**
     * Team-list twin of onItemClick, with the same 500 ms guard and the same page choice.
     */
    private void openMatchDetail(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        //点击赛程
        Map<String, Object> itemData = new HashMap<>();
        itemData.put("scheduleId", String.valueOf(teamMatchListAdapter.getItem(position).getId()));
        RenleriaApplication.getInstance().flutterManager.startFlutterPage(pageType == 1 ? "ScheduleDetailAfter" : "ScheduleDetailBefore", itemData);
    }

    private void onDeleteResponse(boolean isNormalRecycleView, int position, RestCodeResponse response) {
        // The dialog opened in deleteMatch is closed first. A non-200 code shows the server
        // message, or a fixed failure text when the message is empty, and leaves the list
        // unchanged.
        dismissDialog();
        if (response.getCode() != 200) {
            Toaster.show((StringUtil.isNotEmpty(response.getMessage()) ? response.getMessage() : "比赛删除失败"));
            return;
        }
        // Removes the row at the position captured when the delete popup opened, in the list that
        // started the flow.
        if (isNormalRecycleView) {
            matchListAdapter.removeAt(position);
        } else {
            teamMatchListAdapter.removeAt(position);
        }
        // Tells other listeners the schedule count changed, after the row has been removed
        // locally.
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
        if (isNormalRecycleView) {
            // When the last row is deleted, the empty view replaces that list.
            if (CollectionUtil.isEmpty(matchListAdapter.getData())) {
                mEmptyView.reInit(getActivity());
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (CollectionUtil.isEmpty(teamMatchListAdapter.getData())) {
                mEmptyView.reInit(getActivity());
                mEmptyView.setVisibility(View.VISIBLE);
                mTeamRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void onDeleteError(Throwable e) {
        // Network failures on delete also close the dialog and only show a retry toast.
        dismissDialog();
        Toaster.show("比赛删除失败，请重试");
    }

    /**
     * More than one live screen can be started from one response. A push-stream or live-studio
     * entry returns at once, and content plus new-content entries can both open.
     */
    private void onLiveInfoResponse(net.renleria.network.response.RestCodeResponse<ScdStudioInfoEntry> response) {
        // Entries are checked in a fixed order: a push-stream entry wins over a live-studio entry,
        // and either one returns before any content entry is checked.
        dismissDialog();
        // 判断接口响应数据
        if (response.getCode() != 200 || response.getData() == null) {
            // The server message is shown when present; otherwise a generic data-error text is
            // used.
            Toaster.show(response.getMessage() != null ? response.getMessage() : "数据错误，请重试");
            return;
        }
        if (response.getData().getPushStreamLiveInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), response.getData().getPushStreamLiveInfo());
            return;
        }
        if (response.getData().getLiveStudioInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), response.getData().getLiveStudioInfo());
            return;
        }
        if (response.getData().getLiveContentInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), response.getData().getLiveContentInfo());
        }
        if (response.getData().getNewLiveContentInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(requireActivity(), response.getData().getNewLiveContentInfo());
        }
    }

    private void onLiveInfoError(Throwable e) {
        dismissDialog();
        // A DNS failure is reported as a network error; every other failure as a data error.
        if (e instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    private void onLoadMatchListError(Throwable e) {
        // Clears the dialog and spinner first, because handleMatchList does not run on failure.
        dismissDialog();
        hideRefreshing();
        // Only a failed later page is rolled back and marked as failed. A failed page 1 keeps
        // pageIndex at 1 so the next refresh asks for it again.
        if (pageIndex > 1) {
            pageIndex--;
            if (matchListAdapter != null) {
                matchListAdapter.getLoadMoreModule().loadMoreFail();
            }
            if (teamMatchListAdapter != null) {
                teamMatchListAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        // With no connectivity the network toast is shown in place of the data-error toast.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
            return;
        }
        Toaster.show(R.string.data_error_try);
    }

    /**
     * The delete flow runs in order: this popup, a status check, the confirm dialog, then
     * performDelete, which adds a password step on the finished page.
     */
    private void showDeleteConfirmPop(int position, boolean isNormalRecycleView) {
        if (getActivity() != null) {
            new XPopup.Builder(getActivity()).enableDrag(false).asCustom(new DeleteScheduleConfirmPop(getActivity()) {
                @Override
                public void onDelete() {
                    // Status 2 or 3 on the row at this position blocks deletion with a toast. The
                    // status is read when the popup's delete action fires, not when the popup
                    // opened.
                    if ((isNormalRecycleView ? matchListAdapter.getItem(position).getScheduleStatus() == 2 || matchListAdapter.getItem(position).getScheduleStatus() == 3 : teamMatchListAdapter.getItem(position).getScheduleStatus() == 2 || teamMatchListAdapter.getItem(position).getScheduleStatus() == 3)) {
                        Toaster.show("当前比赛正在直播中，不能进行删除操作");
                        return;
                    }
                    showDeleteConfirmDialog(position, isNormalRecycleView);
                }
            }).show();
        }
    }

    private void showDeleteConfirmDialog(int position, boolean isNormalRecycleView) {
        // Confirm dialog with an empty title. The cancel action does nothing, and only the confirm
        // action continues to performDelete.
        new XPopup.Builder(getActivity()).asConfirm("", StringUtil.getStringId(R.string.message_alert_delete_game_forever),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_confirm_text),
                () -> {
                    performDelete(position, isNormalRecycleView);
                }, () -> {
                }, false, R.layout.popup_center_impl_confirm).show();
    }

    private void performDelete(int position, boolean isNormalRecycleView) {
        // 如果是第二页（赛后），删除前需要验证密码
        if (pageType == pageTypeAfter) {
            verifyPasswordThenDelete(position, (isNormalRecycleView ? matchListAdapter.getItem(position) : teamMatchListAdapter.getItem(position)).getId(),
                    isNormalRecycleView);
        } else {
            deleteMatch(position, (isNormalRecycleView ? matchListAdapter.getItem(position) : teamMatchListAdapter.getItem(position)).getId(),
                    isNormalRecycleView);
        }
    }

    private void verifyPasswordThenDelete(int position, long scheduleId, boolean isNormalRecycleView) {
        if (getActivity() != null) {
            // The password popup sends the entered text to verification, with the progress dialog
            // shown until a result or error arrives.
            new XPopup.Builder(getActivity()).asCustom(new VerifyPwdPop(getActivity()) {
                @Override
                public void onInputFinish(String psd) {
                    showDialog();
                    AccountService.getInstance().verifyPsd(psd).subscribe(
                            response -> handleVerifyResult(position, scheduleId, isNormalRecycleView,
                                    response),
                            e -> handleVerifyError(e));
                }
            }).show();
        }
    }

    private void handleVerifyResult(int position, long scheduleId, boolean isNormalRecycleView, ResponseData response) {
        dismissDialog();
        // Only a non-null response with status 1 goes on to delete. A null response or any other
        // status shows the password-error toast.
        if (response != null && response.getStatus() == 1) {
            deleteMatch(position, scheduleId, isNormalRecycleView);
        } else {
            Toaster.show(R.string.tx_psd_err);
        }
    }

    private void handleVerifyError(Throwable e) {
        // A failed verification request closes the dialog and deletes nothing.
        dismissDialog();
        Toaster.show("密码验证失败，请重试");
    }

    private void deleteMatch(int position, long scheduleId, boolean isNormalRecycleView) {
        showDialog();
        // The request body is the schedule id wrapped in IdParam and serialised to JSON. The
        // position is passed through so the response handler can remove the right row.
        ScheduleService.getInstance().deleteMatch(GsonUtil.toJson(new IdParam(scheduleId)))
                .subscribe(response -> onDeleteResponse(isNormalRecycleView, position, response),
                        e -> onDeleteError(e));

    }

    private void openLiveStudio(long id) {
        // The dialog is dismissed in both handlers, so every outcome of the live-info request
        // clears it.
        showDialog();
        LiveService.getInstance().getScdStudioInfo(id, false).subscribe(response -> {
            onLiveInfoResponse(response);
        }, throwable -> {
            onLiveInfoError(throwable);
        });
    }

    private void hideRefreshing() {
        // Null-checked because responses can arrive after the view is gone; it only stops a
        // spinner that is running.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void notifyFragmentRefresh(boolean isUpdateCount) {
        // Restarts paging from 1. Project type 1 clears the search key and shows the plain list;
        // any other value clears the project filter and shows the team list before the load.
        pageIndex = 1;
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) == 1) {
            searchKey = "";
            mRecyclerView.setVisibility(View.VISIBLE);
            mTeamRecyclerView.setVisibility(View.GONE);
        } else {
            projectId = 0;
            mRecyclerView.setVisibility(View.GONE);
            mTeamRecyclerView.setVisibility(View.VISIBLE);
        }
        loadMatchList(true);
        // The count-changed event is sent after the load request is issued, not after it finishes.
        if (isUpdateCount) {
            EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
        }
    }

    /**
     * 搜索比赛
     */
    @Override
    public void searchSchedule(String searchKey) {
        // Search restarts from page 1 but keeps the current project filter and sends no count
        // event.
        pageIndex = 1;
        this.searchKey = searchKey;
        loadMatchList(true);
    }

    private void loadMatchList(boolean showProgressDialog) {
        // A detached fragment makes no request; the dialog has not been shown at that point, so
        // nothing is left open.
        if (getActivity() == null) {
            return;
        }
        if (showProgressDialog) {
            showDialog();
        }
        MatchListParam param = new MatchListParam();
        // The season id is always sent. Stage, area, group, project and type ids are sent only
        // when non-zero, and the search key only when non-empty.
        param.setCompSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()));
        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0) {
            param.setCompSeasonStageId(AssistantSharedPreferenceUtils.getCompStageId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0) {
            param.setCompSeasonStageAreaId(AssistantSharedPreferenceUtils.getCompAreaId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0) {
            param.setCompSeasonStageAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()));
        }
        if (projectId != 0) {
            param.setCompSeasonProjectId(projectId);
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0) {
            param.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()));
        }
        if (StringUtil.isNotEmpty(searchKey)) {
            param.setSearchKey(searchKey);
        }
        List<Integer> matchStatus = new ArrayList<>();
        // The finished page asks for status 3 only; any other page type asks for statuses 1 and 2.
        if (pageType == pageTypeAfter) {
            matchStatus.add(3);
        } else {
            matchStatus.add(1);
            matchStatus.add(2);
        }

        param.setMatchStatusList(matchStatus);
        // The page number and size go as separate arguments beside the JSON filter. Success goes
        // to handleMatchList, failure to onLoadMatchListError.
        ScheduleService.getInstance().getMatchList(GsonUtil.toJson(param),
                pageIndex, pageSize).subscribe(response -> handleMatchList(response), this::onLoadMatchListError);
    }

    private void setupTeamRecycler() {
        // Built like the plain list, but with lambdas that route clicks to the team handlers,
        // which read from teamMatchListAdapter.
        mTeamRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamMatchListAdapter = new HomeTeamMatchListAdapter(requireActivity(), new ArrayList<>());
        mTeamRecyclerView.setAdapter(teamMatchListAdapter);
        teamMatchListAdapter.setOnItemClickListener((adapter, view, position) -> openMatchDetail(adapter, view, position));
        teamMatchListAdapter.setOnItemLongClickListener((adapter, view, position) -> handleTeamItemLongClick(adapter, view, position));
        teamMatchListAdapter.addChildClickViewIds(R.id.mItemIvMore, R.id.mItemLlLive, R.id.mItemLlEnterScore);
        teamMatchListAdapter.setOnItemChildClickListener((adapter, view, position) -> handleTeamItemChildClick(adapter, view, position));
        // Shares the same header listener instance, so the floating header follows whichever list
        // is scrolled.
        mTeamRecyclerView.addOnScrollListener(scrollListener);
        // Load-more on the team list also calls onLoadMore, which advances the same pageIndex as
        // the plain list.
        teamMatchListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        teamMatchListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        teamMatchListAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KLog.e("zzz", "isVisibleToUser=" + isVisibleToUser);
        // Set to true on the first visible hint; nothing here sets it back to false.
        if (isVisibleToUser) {
            hasBeenVisible = true;
        }
    }
}
