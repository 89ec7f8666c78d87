/*
 * Shows a paged, searchable list of schedules from the wrong-schedule endpoint for the league id
 * kept in shared preferences, and routes each row's actions to the live, statistics, scorecard,
 * share and delete flows. initData wires the views and adapter, requests the live-statistics flag
 * and loads page 1. When a schedule id comes in the intent, it also checks that schedule and may
 * prompt the user to handle it. List loads share pageNo, searchKeyword and listGeneration: a first
 * load resets the page and bumps the generation, load-more raises the page, and responses from an
 * older generation are dropped. Row taps, the statistics button and a confirmed wrong-schedule
 * prompt go through loadStatisticsVersion, which picks either the Flutter setting page or the
 * native live controller from the league's statistics version.
 */
package net.renleria.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.HomeScheduleListAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.ScheduleListParam;
import net.renleria.assistant.event.StatisticsConfigEntry;
import net.renleria.assistant.event.WrongScheduleEntry;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.DeleteScheduleConfirmPop;
import net.renleria.assistant.widget.LiveStatisticsExamplePop;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.Constants;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScorecardActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.ScheduleLiveController;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.ScdMorePop;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import renleria.live.activity.ScheduleLiveContentActivity;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.manager.LiveService;

/**
 * Acts as its own adapter listener for load-more, row taps, long presses and child-view taps;
 * initData binds the adapter to these.
 */
public class WrongScheduleActivity extends BaseActivity implements OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mStickyLayout)
    public RelativeLayout mStickyLayout;
    @BindView(R.id.mDateLabel)
    public TextView mDateLabel;
    @BindView(R.id.mEmptyView)
    public RenleriaEmptyView mEmptyView;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mRelClear)
    public RelativeLayout mRelClear;


    /**
     * Last non-empty search text, kept by onAfterChange; refresh, retry and load-more reuse it,
     * and an empty value sends no search key.
     */
    private String searchKeyword = "";

    /**
     * Page size requested from the server; a page shorter than this ends load-more.
     */
    private static final int pageSize = 10;

    /**
     * One-based page currently requested. Each first load resets it to 1, onLoadMore raises it,
     * and it steps back when a later page fails.
     */
    private int pageNo = 1;

    /**
     * Bumped on every first load so responses from an older list load are ignored.
     */
    private int listGeneration;

    /**
     * Created once in initData; handlers read rows from it by adapter position.
     */
    private HomeScheduleListAdapter adapter;

    /**
     * Stays false until the first flag response arrives. Each page passes the value held at that
     * moment to the adapter.
     */
    private boolean showLiveStatistics;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_schedule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The flag request is sent before the first list load, but both run asynchronously, so
        // page 1 may still be bound with the flag false if the list answers first.
        loadShowLiveStatistics();

        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        mEmptyView.setOnClickListener(this::onEmptyClick);
        mEtSearch.setFilters(AppUtils.length200Filters);
        setupSearch();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeScheduleListAdapter(this, new ArrayList<>(), 0);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // Only these child ids reach onItemChildClick; a new clickable view in the row layout must
        // be added here to be handled.
        adapter.addChildClickViewIds(R.id.mIvMore, R.id.mLlLive, R.id.mLlStatistics, R.id.mLlLiveStatistics, R.id.mTvEndRTMP);
        adapter.setOnItemChildClickListener(this);

        mRecyclerView.addOnScrollListener(scrollListener);

        // Auto load-more calls onLoadMore as the list nears its end; handleScheduleList then marks
        // each page complete or ended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);

        loadScheduleList(true, searchKeyword);

        // A scheduleId extra, as put by start(Context, String), triggers a check of that schedule
        // with confirm false, which at most prompts the user.
        if (getIntent() != null) {
            String scheduleId = getIntent().getStringExtra("scheduleId");
            if (scheduleId != null) {
                loadWrongScheduleInfo(scheduleId, false);
            }
        }

    }

    /**
     * Keeps a sticky date header over the list: hidden at the very top, labelled from the row
     * under its top edge, and pushed up by the next row whose tag is 2.
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list sits at its top, where the
            // header is hidden.
            if (!recyclerView.canScrollVertically(-1))
                mStickyLayout.setVisibility(View.GONE);
            else mStickyLayout.setVisibility(View.VISIBLE);

            // 获取顶部水平中间位置的 View
            View childUnder = recyclerView.findChildViewUnder(mStickyLayout.getMeasuredWidth() / 2, 5);
            // The label comes from the content description on the row under the header; a row
            // without one leaves the label unchanged.
            if (null != childUnder && null != childUnder.getContentDescription())
                mDateLabel.setText(String.valueOf(childUnder.getContentDescription()));

            // 获取 StickLayout下方一个像素的位置的 View
            View underStickView = recyclerView.findChildViewUnder(mStickyLayout.getMeasuredWidth() / 2, mStickyLayout.getMeasuredHeight() + 1);
            // 标签可以显示才进行显示效果的操作
            if (null != underStickView && null != underStickView.getTag()) {
                // 获取将要上移的 View 类型
                int viewType = (int) underStickView.getTag();
                // 获得 underView 与顶部差值
                int dealtY = underStickView.getTop() - mStickyLayout.getMeasuredHeight();
                // 如果 View 顶部大于零则移动，否则直接置零
                if (viewType == 2) {
                    // For a tag of 2, dealtY is the gap between that row's top and the header's
                    // bottom; for example, a header 40 px high and a row top at 30 give -10, so
                    // the header slides up 10 px. Once the row's top is 0 or less, the header
                    // snaps back to 0.
                    if (underStickView.getTop() > 0) {
                        // 移动
                        mStickyLayout.setTranslationY(dealtY);
                        mDateLabel.setText(null != childUnder && null != childUnder.getContentDescription() ?
                                String.valueOf(childUnder.getContentDescription()) : "");
                    } else {
                        mStickyLayout.setTranslationY(0);
                    }

                } else if (viewType == 3) {
                    // For a tag of 3, the header stays in place and only its label is refreshed;
                    // other tag values leave the header as it is.
                    mStickyLayout.setTranslationY(0);
                    mDateLabel.setText(null != childUnder && null != childUnder.getContentDescription() ?
                            String.valueOf(childUnder.getContentDescription()) : "");
                }
            }
        }

        // Left empty; paging is driven by the adapter's load-more module.
        @Override
        public void onBottom() {

        }
    };


    /**
     * Opens the list with no schedule to check.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WrongScheduleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the schedule id as a String extra, which initData reads back to check that schedule.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context, WrongScheduleActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Pull-to-refresh re-reads the live-statistics flag and reloads page 1 with the current
     * keyword.
     */
    private void onRefresh() {
        loadShowLiveStatistics();
        loadScheduleList(true, searchKeyword);
    }

    /**
     * Tapping the empty view retries page 1 with the current keyword.
     */
    private void onEmptyClick(View view) {
        loadScheduleList(true, searchKeyword);
    }

    private void setupSearch() {
        // Only the IME search action with non-empty text triggers a load; clearing the text
        // reloads through onAfterChange instead. Returning false lets the editor's default action
        // handling go on.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mEtSearch.getText())) {
                    loadScheduleList(true, mEtSearch.getText().toString());
                }
            }
            return false;
        });
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and onScheduleListError steps it back if that
        // page fails, so a retry asks for the same page.
        pageNo++;
        loadScheduleList(false, searchKeyword);
    }


    @OnTextChanged(value = R.id.mEtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterChange(Editable editable) {
        // Non-empty text only stores the keyword and shows the clear button; no load runs until
        // the search action. Empty text hides the button and at once reloads page 1 without a
        // search key.
        if (!TextUtils.isEmpty(editable.toString())) {
            mRelClear.setVisibility(View.VISIBLE);
            searchKeyword = editable.toString();
        } else {
            mRelClear.setVisibility(View.GONE);
            searchKeyword = "";
            loadScheduleList(true, "");
        }
    }

    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // Taps within 500 ms of the previous one are ignored; a row lacking a schedule id shows a
        // data-error toast.
        if (AppUtils.isFastDoubleClick(500)) return;
        Schedule schedule = this.adapter.getItem(position);
        if (schedule != null && schedule.getScheduleId() != null) {
            loadStatisticsVersion(schedule.getScheduleId());
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // The popup shows only if checkCanDelete passes; the long press is reported as consumed
        // either way.
        if (checkCanDelete(position)) {
            new XPopup.Builder(this)
                    .enableDrag(false)
                    .asCustom(new DeleteScheduleConfirmPop(this) {
                        @Override
                        public void onDelete() {
                            // The row is read again from the adapter, at the position captured on
                            // the long press, when delete is chosen in the popup. A null front-end
                            // status blocks deletion, and statuses 2 and 3 block it as live.
                            if (getAdapterOf(WrongScheduleActivity.this).getData().get(position).getMatchFrontEndStatus() == null) {
                                Toaster.show("暂无法进行删除操作");
                                return;
                            }
                            //如果是直播中不能删除赛事
                            if (getAdapterOf(WrongScheduleActivity.this).getData().get(position).getMatchFrontEndStatus() == 2 || getAdapterOf(WrongScheduleActivity.this).getData().get(position).getMatchFrontEndStatus() == 3) {
                                Toaster.show("当前比赛正在直播中，不能进行删除操作");
                                return;
                            }
                            // Passing these checks opens a second confirm popup; the delete
                            // request is sent only after that one is confirmed too.
                            deleteScheduleAt(WrongScheduleActivity.this, position);
                        }
                    }).show();
        }
        return true;
    }

    /**
     * Returns false without a message when no managed league is set or its admin type is not a
     * league admin, and false with a toast when the row or its id is missing.
     */
    private boolean checkCanDelete(int position) {
        //没管理联赛不让删除
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null)
            return false;
        String adminType = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
        if (!AdminTypeUtils.isLeagueAdmin(adminType))
            return false;

        Schedule schedule = adapter.getData().get(position);

        if (schedule == null || schedule.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return false;
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void loadShowLiveStatistics() {
        // Asks the server whether live statistics is shown for the current user and selected
        // league; the answer is applied to pages bound after it arrives.
        long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        ScheduleService.getInstance()
            .isShowLiveStatistics(
                Account.uid(),
                selectedLeagueId)
            .subscribe(
                restCodeResponse -> {
                    handleShowLiveStatisticsResponse(restCodeResponse);
                },
                throwable -> {
                    onShowLiveStatisticsError(throwable);
                });
    }

    /**
     * A request failure hides live statistics for later pages.
     */
    private void onShowLiveStatisticsError(Throwable throwable) {
        showLiveStatistics = false;
    }

    private void handleShowLiveStatisticsResponse(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        // Only code 200 reads the data, as a Boolean; any other code sets the flag false.
        if (restCodeResponse.getCode() == 200) {
            showLiveStatistics = ((Boolean) restCodeResponse.getData()).booleanValue();
        } else {
            showLiveStatistics = false;
        }
    }

    /**
     * With confirm false the result only prompts the user. With confirm true it opens statistics.
     * Errors are printed, and with confirm true they also show a toast.
     */
    @SuppressLint("CheckResult")
    private void loadWrongScheduleInfo(String scheduleId, boolean confirm) {
        // The response handler chooses between prompting and opening by confirm; see
        // handleWrongScheduleInfo.
        ScheduleService.getInstance().getWrongScheduleInfo(scheduleId).subscribe(restCodeResponse -> {
            handleWrongScheduleInfo(confirm, scheduleId, restCodeResponse);
        }, throwable -> {
            throwable.printStackTrace();
            if (confirm) {
                Toaster.show(R.string.data_error_try);
            }
        });
    }


    /**
     * A two-button confirm shows the server's message. The positive button re-queries the schedule
     * with confirm true, and the negative button does nothing.
     */
    private void showWrongScheduleConfirm(String scheduleId, String msg) {
        new XPopup.Builder(this).asConfirm("", msg, "暂不处理", "去处理",
            () -> {
                confirmWrongSchedule(scheduleId);
            },
            () -> {

            }, false, R.layout.popup_center_impl_confirm)
            .show();
    }

    @SuppressLint("CheckResult")
    private void confirmWrongSchedule(String scheduleId) {
        // Because it fetches again rather than opening directly, a schedule marked handled
        // meanwhile is reported by toast instead of opened.
        loadWrongScheduleInfo(scheduleId, true);
    }

    private void handleWrongScheduleInfo(boolean confirm, String scheduleId, net.renleria.pojo.RestCodeResponse restCodeResponse) {
        // Non-200 codes or null data are ignored without a message. A handled schedule only shows
        // the server message, while an unhandled one prompts on the first pass and opens
        // statistics on the confirmed pass.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((WrongScheduleEntry) restCodeResponse.getData()).isDeal()) {
                //已经处理，（弹出提示）
                Toaster.show(((WrongScheduleEntry) restCodeResponse.getData()).getMsg());
            } else if (!confirm) //没被处理但是没确定处理，接着弹出去确定去报
            {
                showWrongScheduleConfirm(scheduleId, ((WrongScheduleEntry) restCodeResponse.getData()).getMsg());
            } else if (confirm) {
                // The id arrives as a String from the intent and is parsed to long here.
                loadStatisticsVersion(Long.parseLong(scheduleId));
            }
        }
    }

    /**
     * 加载赛事列表
     *
     * @param isFirstLoadData 是否是第一次加载
     */
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    private void loadScheduleList(boolean isFirstLoadData, String searchKeyword) {
        // A first load restarts at page 1, bumps listGeneration so in-flight responses for the
        // previous list are dropped, and shows the loading dialog; load-more pages keep the
        // current generation.
        if (isFirstLoadData) {
            pageNo = 1;
            listGeneration++;
            showDialog();
        }
        // Captured here and compared in both callbacks. If a search fires while page 3 of the old
        // list is loading, the generation moves from 1 to 2, so the old page's response, carrying
        // 1, is dropped.
        int generation = listGeneration;

        long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        ScheduleListParam scheduleListParam = new ScheduleListParam();
        scheduleListParam.setLeagueId(selectedLeagueId);
        // An empty keyword leaves searchKey unset.
        if (!TextUtils.isEmpty(searchKeyword)) {
            scheduleListParam.setSearchKey(searchKeyword);
        }
        // The filter travels as a JSON string alongside pageNo and pageSize.
        ScheduleService.getInstance().getWrongScheduleList(GsonUtil.toJson(scheduleListParam), pageNo, pageSize).subscribe(restCodeResponse -> {
            if (generation != listGeneration) return;
            handleScheduleList(restCodeResponse);
        }, throwable -> {
            if (generation != listGeneration) return;
            onScheduleListError(throwable);
        });
    }

    private void handleScheduleList(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        RecordsBean recordsBean;
        List<Schedule> scheduleList;

        // A page counts as data only with code 200, non-null data and a non-empty record list;
        // anything else goes to the empty or end branch.
        if (restCodeResponse.getCode() == 200 &&
            restCodeResponse.getData() != null &&
            !CollectionUtil.isEmpty(((RecordsBean) restCodeResponse.getData()).getRecords())) {
            recordsBean = (RecordsBean) restCodeResponse.getData();
            scheduleList = recordsBean.getRecords();

            if (adapter != null) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.setShowLiveStatistics(showLiveStatistics);
                // Page 1 replaces the shown list, while later pages append to it.
                if (pageNo == 1) {
                    adapter.setList(scheduleList);
                } else {
                    adapter.addData(scheduleList);
                }
                // A short page is read as the last one.
                if (scheduleList.size() < pageSize) {
                    // For example, 7 records with pageSize 10 end load-more. Exactly 10 allow
                    // another request, and an empty reply to that ends it in the else branch
                    // below.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            // An empty or failed first page shows the empty view; an empty later page only ends
            // load-more and keeps the rows shown.
            if (pageNo == 1) {
                mEmptyView.reInit(this);
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Dialog and spinner are cleared on every path of this handler.
        dismissDialog();
        hideRefreshing();
    }

    /**
     * The dialog and the refresh spinner are cleared here. A failed load-more steps the page back
     * and marks load-more as failed so it can be retried. The shown list is left as it was.
     */
    private void onScheduleListError(Throwable throwable) {
        dismissDialog();
        hideRefreshing();
        if (pageNo > 1) {
            pageNo--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void hideRefreshing() {
        // The isRefreshing check leaves the layout untouched for loads not started by
        // pull-to-refresh.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * 结束正在直播的比赛
     */
    private void endLiveSchedule(Schedule schedule) {
        // Ends the live by schedule id; on success onEndLiveResponse reloads page 1.
        endLiveByScheduleId(schedule.getScheduleId());
    }

    /**
     * 打开直播
     */
    @SuppressLint("CheckResult")
    private void openLiveStudio(Schedule schedule) {
        // The dialog is dismissed in both callbacks, and handleScdStudioInfo picks which screen
        // opens.
        showDialog();
        LiveService.getInstance().getScdStudioInfo(schedule.getScheduleId(), true).subscribe(
            restCodeResponse -> {
                handleScdStudioInfo(restCodeResponse);
            },
            throwable -> {
                onScdStudioInfoError(throwable);
            });
    }

    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        // Row and id are checked before the double-click filter, so a bad row always gets the
        // toast.
        Schedule schedule = this.adapter.getItem(position);

        if (schedule == null || schedule.getScheduleId() == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        if (AppUtils.isFastDoubleClick(500)) return;

        switch (view.getId()) {
            case R.id.mIvMore:
                // isFinished is true only when matchStatus equals "after".
                showMorePopup(view, schedule.getMatchStatus().equals("after"), schedule.getScheduleId(), schedule.getHomeTeamId());
                break;
            case R.id.mLlLive:
                openLiveStudio(schedule);
                break;
            case R.id.mLlLiveStatistics:
                new XPopup.Builder(this)
                    .asCustom(new LiveStatisticsExamplePop(this) {
                        @Override
                        public void sureClick() {
                            // The cached data for this schedule is deleted before the setting page
                            // opens with openType 1, which adds the statistics-live flag.
                            Cache.deleteSchedule(schedule.getScheduleId());
                            WrongScheduleActivity.openLiveRecordSetting(WrongScheduleActivity.this, schedule.getScheduleId(), 1);
                        }
                    }).show();
                break;
            case R.id.mLlStatistics:
                // Same path as a row tap.
                loadStatisticsVersion(schedule.getScheduleId());
                break;
            case R.id.mTvEndRTMP:
                // Ending the stream needs a confirmation first; only the positive button calls
                // endLiveSchedule.
                new XPopup.Builder(this)
                    .asConfirm("", StringUtil.getStringId(R.string.renleria_common_stop_rtmp_live_tips_text),
                        StringUtil.getStringId(R.string.renleria_common_cancel_text),
                        StringUtil.getStringId(R.string.renleria_common_push_stream_config_stop_live_text),
                        () -> {
                            endLiveSchedule(schedule);
                        },
                        () -> {
                        }, false, R.layout.popup_center_impl_confirm)
                    .show();
                break;
        }
    }

    /**
     * 显示更多的弹窗
     */
    private void showMorePopup(View view, boolean isFinished, long scheduleId, long teamId) {
        // Anchored below the tapped view; isFinished goes to ScdMorePop and also chooses the share
        // target below.
        new XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .popupPosition(PopupPosition.Bottom)
            .atView(view)
            .asCustom(new ScdMorePop(this, isFinished) {
                @Override
                public void home() {
                    // This jumps only when the "net.renleria" package is installed. Otherwise it
                    // shows a toast.
                    if (!AppUtils.isInstallApp(WrongScheduleActivity.this, "net.renleria")) {
                        Toaster.show("还未安装示例应用");
                        return;
                    }
                    // The schedule id is appended to a deep link, which is opened in that
                    // package's WelcomeActivity.
                    AppUtils.jumpOtherApp(WrongScheduleActivity.this, "sportsapp://sportsapp.example/schedule?scheduleId=" + scheduleId, "net.renleria", "WelcomeActivity");
                }

                @Override
                public void data() {
                    // adminType is sent as an empty string when no managed league is set.
                    String admin = "";
                    if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                        admin = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("scheduleId", String.valueOf(scheduleId));
                    map.put("adminType", admin);
                    // Opens the Flutter "LiveReview" page with the id as a string.
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReview", map);
                }

                @Override
                public void scorecard() {
                    Intent intent = new Intent(WrongScheduleActivity.this, ScorecardActivity.class);
                    intent.putExtra("scheduleId", scheduleId);
                    intent.putExtra("teamId", teamId);
                    startActivity(intent);
                }

                @Override
                public void statisticsScorecard() {
                    // Same screen as scorecard, with type 1 added.
                    Intent intent = new Intent(WrongScheduleActivity.this, ScorecardActivity.class);
                    intent.putExtra("scheduleId", scheduleId);
                    intent.putExtra("teamId", teamId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

                @Override
                public void share() {
                    // A finished schedule opens a poster page built as DATA_POSTER_URL plus the
                    // id; any other schedule opens the share screen.
                    if (isFinished) {
                        String schedulePoster = Constants.DATA_POSTER_URL + scheduleId;
                        WebBrowserStaticActivity.startWeb(WrongScheduleActivity.this, StringUtil.getStringId(R.string.tx_preview), schedulePoster, true);
                    } else {
                        ShareScheduleActivity.start(WrongScheduleActivity.this, String.valueOf(scheduleId));
                    }
                }

            }).show();

    }

    /**
     * Push-stream info takes precedence, then live studio info, then live content info. One screen
     * is started.
     */
    @SuppressLint("CheckResult")
    private void handleScdStudioInfo(RestCodeResponse restCodeResponse) {
        // Dismissing first means every path, including the early return, clears the dialog.
        dismissDialog();
        if (restCodeResponse.getCode() != 200 || restCodeResponse.getData() == null) {
            // Falls back to a fixed message when the server sends none.
            Toaster.show(restCodeResponse.getMessage() != null ? restCodeResponse.getMessage() : "数据错误，请重试");
            return;
        }

        // When all three infos are null, no screen opens and no message is shown.
        if (((ScdStudioInfoEntry) restCodeResponse.getData()).getPushStreamLiveInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(this, ((ScdStudioInfoEntry) restCodeResponse.getData()).getPushStreamLiveInfo());
        } else if (((ScdStudioInfoEntry) restCodeResponse.getData()).getLiveStudioInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(this, ((ScdStudioInfoEntry) restCodeResponse.getData()).getLiveStudioInfo());
        } else if (((ScdStudioInfoEntry) restCodeResponse.getData()).getLiveContentInfo() != null) {
            ScheduleLiveContentActivity.startScheduleLiveContentActivity(this, ((ScdStudioInfoEntry) restCodeResponse.getData()).getLiveContentInfo());
        }
    }

    private void onScdStudioInfoError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.data_error_try);
    }

    @SuppressLint("CheckResult")
    private void onEndLiveResponse(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        // A successful end reloads page 1 so the row's live state is refreshed; other codes show
        // the server message or a fixed fallback.
        if (restCodeResponse.getCode() == 200) {
            loadScheduleList(true, searchKeyword);
        } else {
            Toaster.show(restCodeResponse.getMessage() != null ? restCodeResponse.getMessage() : "结束失败，请稍后重试");
        }
    }

    @SuppressLint("CheckResult")
    private void endLiveByScheduleId(long scheduleId) {
        // A request failure shows a fixed toast and leaves the list as it is.
        ScheduleService
            .getInstance()
            .endLiveByScheduleId(scheduleId)
            .subscribe(restCodeResponse -> {
                onEndLiveResponse(restCodeResponse);
            }, throwable -> {
                Toaster.show("结束失败，请重试");
            });
    }

    /**
     * 显示删除确定框
     */
    private void showDeleteConfirmPopup(int position) {
        // This is the second confirmation for deletion; the negative button does nothing.
        new XPopup.Builder(this)
            .asConfirm("", StringUtil.getStringId(R.string.message_alert_delete_game_forever),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_confirm_text),
                () -> {
                    onDeleteConfirmed(position);
                },
                () -> {
                }, false, R.layout.popup_center_impl_confirm)
            .show();
    }

    /**
     * 删除赛事
     */
    private void onDeleteConfirmed(int position) {
        // The id is read from the adapter at the confirmed position.
        deleteSchedule(position, adapter.getData().get(position).getScheduleId());
    }

    /**
     * 删除比赛
     */
    @SuppressLint("CheckResult")
    private void deleteSchedule(int position, long scheduleId) {
        // The dialog stays up until onDeleteSuccess or onDeleteError dismisses it.
        showDialog();
        ScheduleService.getInstance().deleteSchedule(scheduleId).subscribe(
            s -> {
                onDeleteSuccess(position, scheduleId, s);
            },
            throwable -> {
                onDeleteError(throwable);
            });
    }

    /**
     * 打开设置页面
     */
    private void openFlutterLiveSetting(long scheduleId, int openType) {
        // Starts from the common Flutter parameters and adds the id as a string. Only openType 1
        // adds isStatisticsLive, so 0 opens the plain setting.
        Map<String, Object> map = RenleriaApplication.getInstance().flutterManager.commonParam();
        map.put("id", String.valueOf(scheduleId));
        if (openType == 1)
            map.put("isStatisticsLive", "1");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRecordScheduleSetting", map, "zzz", null);
    }

    @SuppressLint("CheckResult")
    private void loadStatisticsVersion(long scheduleId) {
        // The dialog shown here is dismissed in handleStatisticsConfig, or later by the update
        // callbacks when no config exists yet.
        showDialog();
        long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        LeagueService.getInstance().getStatisticsConfig(selectedLeagueId).subscribe(statisticsConfig -> {
            handleStatisticsConfig(scheduleId, statisticsConfig);
        }, throwable -> {
            onStatisticsConfigError(throwable);
        });
    }

    private void updateStatisticsConfigAndOpen(long scheduleId) {
        long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        String leagueFormat = "";
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            LeagueInfoModel leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (leagueInfo.getLeague() != null && leagueInfo.getLeague().getLeagueFormat() != null) {
                leagueFormat = leagueInfo.getLeague().getLeagueFormat();
            }
        }
        // A league format of exactly "5VS5" puts 5 in the config; any other value, including an
        // empty or missing format, gives 3.
        StatisticsConfigEntry statisticsConfigEntry = new StatisticsConfigEntry(selectedLeagueId, !TextUtils.isEmpty(leagueFormat) && TextUtils.equals(leagueFormat, "5VS5") ? 5 : 3);
        // Both callbacks only dismiss the dialog; the response code is not checked.
        LeagueService.getInstance().updateStatisticsConfig(GsonUtil.toJson(statisticsConfigEntry)).subscribe(restCodeResponse -> {
            onUpdateStatisticsConfigResult(restCodeResponse);
        }, throwable -> {
            onUpdateStatisticsConfigError(throwable);
        });
        // The setting page opens right away, without waiting for the update to finish.
        openFlutterLiveSetting(scheduleId, 0);
    }

    private void onUpdateStatisticsConfigError(Throwable throwable) {
        dismissDialog();
    }

    private void onUpdateStatisticsConfigResult(net.renleria.pojo.RestCodeResponse restCodeResponse) {
        dismissDialog();
    }

    private void handleStatisticsConfig(long scheduleId, net.renleria.pojo.RestCodeResponse restCodeResponse) {
        // Code 200 with a config opens the Flutter setting for version 1 and the native live
        // controller for any other version. Code 200 with no config creates one and opens the
        // setting, and any other code shows a toast.
        if (restCodeResponse.getCode() == 200) {
            if (restCodeResponse.getData() != null) {
                dismissDialog();
                if (((StatisticsConfigEntry) restCodeResponse.getData()).getStatisticsVersion() == 1) {
                    openFlutterLiveSetting(scheduleId, 0);
                } else {
                    startLiveControl(scheduleId);
                }
            } else {
                // The dialog stays up here; the update callbacks dismiss it.
                updateStatisticsConfigAndOpen(scheduleId);
            }
        } else {
            dismissDialog();
            Toaster.show("计统版本获取失败，请重试");
        }
    }

    private void startLiveControl(long scheduleId) {
        // The callback hands the controller this activity as context and shows the loading dialog
        // around its data download; the live-statistics hook is left empty.
        ScheduleLiveController.getInstance().scheduleLiveControl(
            scheduleId,
            0,
            new ScheduleLiveController.IScheduleLiveControlCallback() {
                @Override
                public Context getHandleContext() {
                    return WrongScheduleActivity.this;
                }

                @Override
                public void onBeforeDownloadData() {
                    showDialog();
                }

                @Override
                public void onAfterDownloadData() {
                    dismissDialog();
                }

                @Override
                public void onErrorDownloadData() {
                    dismissDialog();
                }

                @Override
                public void onLiveStatisticsDownloadData() {

                }
            });
    }

    private void onStatisticsConfigError(Throwable throwable) {
        dismissDialog();
        Toaster.show("计统版本获取失败");
    }

    private void onDeleteSuccess(int position, long scheduleId, String restCodeResponse) {
        dismissDialog();
        // The row is removed locally instead of reloading, then league_schedule_count_has_changed
        // is posted on the default EventBus.
        adapter.removeAt(position);
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_count_has_changed"));
        // Removing the last row switches to the empty view.
        if (CollectionUtil.isEmpty(adapter.getData())) {
            mEmptyView.reInit(this);
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // restoreSubjectSchedule is sent after the delete; its result is ignored and errors are
        // only printed.
        ScheduleService.getInstance().restoreSubjectSchedule(scheduleId).subscribe(s -> {
        }, Throwable::printStackTrace);
    }

    private void onDeleteError(Throwable throwable) {
        dismissDialog();
        Toaster.show("删除失败，请重试");
    }

    /**
     * Returns the given activity itself as a Context.
     */
    public static Context getActivityContext(WrongScheduleActivity activity) {
        return activity.asContext();
    }

    private Context asContext() {
        return this;
    }

    /**
     * Forwards to openFlutterLiveSetting; openType 1 adds the statistics-live flag.
     */
    public static void openLiveRecordSetting(WrongScheduleActivity activity, long param, int openType) {
        activity.openFlutterLiveSetting(param, openType);
    }

    /**
     * Returns the list adapter, which the delete popup reads to look up the long-pressed row.
     */
    public static HomeScheduleListAdapter getAdapterOf(WrongScheduleActivity activity) {
        return activity.adapter;
    }

    /**
     * Opens the delete confirmation for the row; the request is sent only once it is confirmed.
     */
    public static void deleteScheduleAt(WrongScheduleActivity activity, int position) {
        activity.showDeleteConfirmPopup(position);
    }

    @OnClick(R.id.mRelClear)
    public void onViewClick() {
        // Setting empty text fires onAfterChange, which hides the clear button and reloads page 1
        // without a keyword.
        mEtSearch.setText("");
        mEtSearch.clearFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        mEtSearch.clearFocus();
    }
}
