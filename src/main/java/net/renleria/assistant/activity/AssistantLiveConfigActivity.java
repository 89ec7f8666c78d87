/*
 * Shows a paged schedule list for a league id taken from the launching intent. Each row can get a
 * price, and a date header stays pinned over the list. initData wires the title buttons, then
 * starts two independent requests: one for the price list and one for the first schedule page.
 * Schedule responses go through onScheduleFetched into bindScheduleList. On its first call,
 * bindScheduleList builds the adapter, the load-more footer and both scroll listeners. The
 * load-more listener and the network callbacks share page, noMoreData and loadingMore.
 * livePriceList is handed to the adapter by reference, so prices that arrive later reach it
 * through a notify.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LiveConfigAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.ui.page.dialog.FkPopup;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.LivePriceListEntry;
import net.renleria.pojo.RestCodeListResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.ScheduleResponse;
import net.renleria.util.CollectionUtil;

public class AssistantLiveConfigActivity extends BaseActivity {
    private static final String EXTRA_LEAGUE = "extra_league";
    /**
     * Used both as the request's page size and as the "page was full" threshold in
     * bindScheduleList.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.assistant_live_config_title)
    public CommonTitleView mLiveConfigTitleView;

    @BindView(R.id.live_config_schedule_empty_view)
    public View mEmptyView;

    @BindView(R.id.live_config_schedule_recycler_view)
    public RecyclerView mScheduleRecyclerView;

    @BindView(R.id.live_config_schedule_sticky_layout)
    public View mListStickyView;

    @BindView(R.id.live_config_schedule_date_label)
    public TextView mStickyDateLabelTextView;

    @BindView(R.id.assistant_live_config_tv_subject_tip)
    public TextView mTvSubjectTip;

    private long leagueId;

    /**
     * Page numbers start at 1. loadData resets this to 1, a load-more adds 1 before its request,
     * and a failed request takes 1 back off.
     */
    private int page;

    /**
     * Set once a response shows the end of the data. onLoadMore returns early while it is true.
     */
    private boolean noMoreData;

    /**
     * Set before a load-more request and cleared in both its success and error callbacks. This
     * keeps scroll events from starting overlapping requests.
     */
    private boolean loadingMore;

    private LiveConfigAdapter adapter;

    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Created together with the adapter and given to it. After that it is only cleared or appended
     * in place, so the adapter keeps seeing the same list.
     */
    private List<ScheduleResponse> scheduleList;
    /**
     * Created up front so the adapter gets a non-null, possibly empty list even when prices arrive
     * after the schedules.
     */
    private List<LivePriceListEntry> livePriceList = new ArrayList<>();

    private int selectedIndex = -1;

    private String tipText;

    private String hintText;

    /**
     * Keeps a floating date header over the list: it hides the header at the top, updates its
     * label, and slides it as the next row pushes in.
     */
    private RecyclerOnScrollListener stickyScrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 如果recyclerview 还能向上滚动（向上的滚动的负数的）则显示置顶的布局是否显示应该取决于recyclerview是否在最顶上
            // 当recyclerview不能往上滚动，即在最顶上时，隐藏置顶布局
            if (!recyclerView.canScrollVertically(-1)) {
                mListStickyView.setVisibility(View.GONE);
            } else {
                mListStickyView.setVisibility(View.VISIBLE);
            }

            // The row under the header's horizontal middle, 5px below the list top, supplies the
            // label. Its content description is shown as the header text.
            View childUnderSticky = recyclerView.findChildViewUnder(mListStickyView.getMeasuredWidth() / 2, 5.0f);
            if (childUnderSticky != null) {
                Object tag = childUnderSticky.getContentDescription();
                if (tag != null) {
                    mStickyDateLabelTextView.setText(String.valueOf(tag));
                }
            }


            // Picks the row just below the header's bottom edge (header height + 1). Its tag
            // decides whether the header is pushed.
            View pullForwardChild = recyclerView.
                    findChildViewUnder(mListStickyView.getMeasuredWidth() / 2, mListStickyView.getMeasuredHeight() + 1);
            if (pullForwardChild != null && pullForwardChild.getTag() != null) {
                // The cast needs the tag to be an Integer. A tag of another type throws
                // ClassCastException.
                int tag = (int) pullForwardChild.getTag();

                // Example: header height 40 and next row top 30 give dy1 = -10, so the header is
                // moved up 10px as the row pushes it out.
                int dy1 = pullForwardChild.getTop() - mListStickyView.getMeasuredHeight();
                if (tag == 2) {
                    // If the row's top is at or above 0, the header snaps back to its resting
                    // position.
                    if (pullForwardChild.getTop() > 0) {
                        mListStickyView.setTranslationY(dy1);
                        if (childUnderSticky != null) {
                            mStickyDateLabelTextView.setText(String.valueOf(childUnderSticky.getContentDescription()));
                        }
                    } else {
                        mListStickyView.setTranslationY(0);
                    }
                } else if (tag == 3) {
                    mListStickyView.setTranslationY(0);
                    if (childUnderSticky != null) {
                        mStickyDateLabelTextView.setText(String.valueOf(childUnderSticky.getContentDescription()));
                    }


                }
            }
        }
    };

    /**
     * The league id travels in the intent extra and is read back in initData.
     */
    public static void startAssistantLiveConfigActivity(Context context, long leagueId) {
        Intent intent = new Intent(context, AssistantLiveConfigActivity.class);
        intent.putExtra(EXTRA_LEAGUE, leagueId);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to 0 when the launcher passed no id.
        leagueId = getIntent().getLongExtra(EXTRA_LEAGUE, 0L);

        mLiveConfigTitleView.setLeftImageViewClickListener(this::onBackClick);
        mLiveConfigTitleView.setRightImageViewClickListener(this::onMoreClick);

        // The price and schedule requests run independently, and either may finish first. If the
        // schedules arrive first, the rows show against an empty price list until
        // onLivePriceLoaded notifies.
        fetchLivePriceList();

        // load data
        loadData();
    }

    /**
     * Full reload: page 1, end flag cleared, loading dialog shown. The list is replaced rather
     * than appended.
     */
    public void loadData() {
        // reset data
        this.page = 1;
        this.noMoreData = false;
        fetchSchedules(false);
    }

    /**
     * Merges a fetched page into scheduleList and sets the empty view and the footer state. On the
     * first call it also builds the adapter, the load-more wrapper and the scroll listeners.
     */
    private void bindScheduleList(List<ScheduleResponse> schedules, boolean isLoadMore) {
        if (adapter == null) {
            scheduleList = new ArrayList<>();
            adapter = new LiveConfigAdapter(AssistantLiveConfigActivity.this, scheduleList, livePriceList,
                    new LiveConfigAdapter.LiveConfigAdapterListener() {
                        @Override
                        public void onConfigMoneyBtnClick(Schedule schedule, String payPrice) {
                            // The dialog is dismissed on both the success and error paths. A
                            // non-200 code shows a toast. On success nothing is reloaded.
                            showDialog();
                            ScheduleService.getInstance()
                                    .setScheduleConfigPrice(payPrice, schedule.getScheduleId())
                                    .subscribe(response -> handleConfigResponse(response), throwable -> handleConfigError(throwable));
                        }

                        private void handleConfigResponse(RestCodeResponse response) {
                            dismissDialog();
                            if (response.getCode() != 200) {
                                Toaster.show(R.string.data_error_try);
                            }
                        }

                        private void handleConfigError(Throwable throwable) {
                            dismissDialog();
                            Toaster.show(R.string.data_error_try);
                        }
                    });
            // The wrapper adds a footer row. This code puts it in state 1 while more pages may
            // follow and in state 3 at the end, with the "no more" text.
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            CommonLoadingMoreView loadingView = new CommonLoadingMoreView(this, true);
            loadMoreWrapper.setLoadingView(loadingView);
            CommonLoadingMoreView noMoreView = new CommonLoadingMoreView(this, false);
            noMoreView.setLoadingViewContentText(getResources().getString(R.string.renleria_common_schedule_has_no_more_text));
            loadMoreWrapper.setLoadingEndView(noMoreView);
            mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mScheduleRecyclerView.setAdapter(loadMoreWrapper);

            mScheduleRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Skipped when the end was reached or a load-more is still in flight.
                    if (isNoMoreData(AssistantLiveConfigActivity.this) || loadingMore) {
                        return;
                    }
                    loadingMore = true;

                    // Order matters: the footer shows loading, the page moves forward, and only
                    // then is the request sent with the new page.
                    getLoadMoreWrapper(AssistantLiveConfigActivity.this).setLoadStateNotify(1);
                    increasePage(AssistantLiveConfigActivity.this, 1);
                    refreshSchedules(AssistantLiveConfigActivity.this, true);
                }
            });
            mScheduleRecyclerView.addOnScrollListener(stickyScrollListener);
        }

        // On a fresh load, old rows are cleared so page 1 replaces the list instead of being
        // appended to it.
        if (!isLoadMore) {
            noMoreData = false;
            scheduleList.clear();
        }

        // A null or empty batch adds nothing. The checks below then decide the end from the
        // running total.
        if (!CollectionUtil.isEmpty(schedules)) {
            scheduleList.addAll(schedules);
        }

        // 赛程列表数据为空
        if (CollectionUtil.isEmpty(scheduleList)) {
            noMoreData = true;
            // show no_match_layout
            mEmptyView.setVisibility(View.VISIBLE);
            mScheduleRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mScheduleRecyclerView.setVisibility(View.VISIBLE);

            // Example: page 1 returns 7 rows, total 7 < 10, so the list ends. Total 20 after a
            // 10-row batch keeps loading on. Total 14 after a 4-row batch ends the list.
            if (scheduleList.size() < PAGE_SIZE) {
                noMoreData = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else {
                // 有数据就展示 “更多” 按钮
                if (!CollectionUtil.isEmpty(schedules) && schedules.size() >= PAGE_SIZE) {
                    noMoreData = false;
                    loadMoreWrapper.setLoadStateNotify(1);
                } else {
                    noMoreData = true;
                    loadMoreWrapper.setLoadStateNotify(3);
                }
            }
        }

        // Notifies the wrapper, not the adapter, because the RecyclerView's adapter is the wrapper
        // and its positions include the footer.
        loadMoreWrapper.notifyDataSetChanged();
    }


    private void fetchSchedules(boolean isLoadMore) {
        //加载更多不显示loading
        if (!isLoadMore) {
            // Only fresh loads show the dialog, so onScheduleFetched and onFetchScheduleError
            // dismiss it only when isLoadMore is false.
            showDialog();
        }
       ScheduleService.getInstance().fetchScheduleListOrderByStatus(leagueId, page, PAGE_SIZE)
                .subscribe(r -> onScheduleFetched(isLoadMore,r), throwable -> onFetchScheduleError(isLoadMore,throwable));
    }
    private void onScheduleFetched(boolean isLoadMore, RestCodeResponse response){
        if (!isLoadMore) dismissDialog();
        if (isLoadMore) loadingMore = false;

        // No code check happens here. The data must be a RestCodeListResponse whose records are
        // ScheduleResponse objects. Any other type throws ClassCastException.
        List<ScheduleResponse> scheduleList = (List<ScheduleResponse>) ((RestCodeListResponse) response.getData()).getRecords();

        bindScheduleList(scheduleList,isLoadMore);
    }

    private void onFetchScheduleError(boolean isLoadMore,Throwable throwable){
        // Takes back the page increment made by a load-more. Example: a failure on page 3 leaves
        // page 2, and page 1 stays 1.
        int currentPage = page;
        this.page = currentPage != 1 ? (currentPage - 1) : currentPage;

        Toaster.show(R.string.data_error_try);
        if (!isLoadMore) dismissDialog();
        if (isLoadMore) loadingMore = false;

    }


    @OnClick(R.id.assistant_live_config_tv_subject_tip)
    public void onViewClick() {
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows a custom popup from the title's right icon.
     */
    private void onMoreClick(View view) {
        XPopup.Builder builder = new XPopup.Builder(this);
        BasePopupView popupView = builder.asCustom(new FkPopup(this));
        popupView.show();
    }

    /**
     * A failed price request only prints its stack trace, and any prices already loaded stay.
     */
    private void fetchLivePriceList() {
        ScheduleService.getInstance().getLivePriceList()
                .subscribe(r -> onLivePriceLoaded(r), Throwable::printStackTrace);
    }

    private void onLivePriceLoaded(RestCodeResponse response) {
        // Replaces the list contents only on code 200 with non-empty data. Otherwise the previous
        // contents, possibly empty, are kept.
        if (response.getCode() == 200 && null != response.getData() && ((List<LivePriceListEntry>) response.getData()).size() != 0) {
            // Clearing and refilling in place keeps the adapter's reference valid. Without the
            // wrapper, the adapter built later picks up the filled list.
            livePriceList.clear();
            livePriceList.addAll((List<LivePriceListEntry>) response.getData());
            if (loadMoreWrapper != null) {
                loadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    // 下面的方法 用来访问私有变量的

    public static boolean isNoMoreData(AssistantLiveConfigActivity activity) {
        // These static accessors let the anonymous load-more listener read and change the
        // activity's private paging state.
        return activity.noMoreData;
    }

    public static LoadMoreWrapper getLoadMoreWrapper(AssistantLiveConfigActivity activity) {
        return activity.loadMoreWrapper;
    }

    /**
     * Adds newCount to the page and returns the result. onLoadMore always passes 1.
     */
    public static int increasePage(AssistantLiveConfigActivity activity, int newCount) {
        activity.page += newCount;
        return activity.page;
    }

    public static void refreshSchedules(AssistantLiveConfigActivity activity, boolean isLoadMore) {
        activity.fetchSchedules(isLoadMore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_assistant_live_config;
    }

}
