/*
 * Search screen that lists schedules of the user's selected league page by page, using
 * ScheduleService.searchScheduleByTeam with an offset and PAGE_SIZE. The first page loads with no
 * keyword behind a dialog. Each non-empty text change resets paging and loads the first page for
 * that keyword without a dialog. Scrolling to the end loads the next page until a short page marks
 * the list finished. updateList builds the adapter on the first result, merges pages, and picks
 * the empty view or load state. Tapping a finished match opens a Flutter detail page. Other
 * matches go to live control for admin or record roles, or to a live-info check for everyone else.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.ScheduleDetailActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LeagueScheduleListAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.ScheduleLiveController;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.util.AppManager;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.view.ClearEditText;

import rx.Subscription;

public class SearchScheduleActivity extends BaseActivity {

    @BindView(R.id.home_search_schedule_title_view)
    public CommonTitleView mTitleView;
    @BindView(R.id.head_search_edit_view)
    public ClearEditText mSearchClearEditText;
    @BindView(R.id.renleria_search_schedule_content_recycler_view)
    public RecyclerView mSearchResultRecyclerView;
    @BindView(R.id.league_schedule_empty_view)
    public RenleriaEmptyView mEmptyView;

    private LoadMoreWrapper loadMoreWrapper;
    private LeagueScheduleListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so clear and addAll here change what it
     * shows after a notify. Null until the first result arrives.
     */
    private List<Pair<Schedule, ScheduleLive>> scheduleList;
    /**
     * The latest request. A new keyword unsubscribes it so a stale page cannot be appended to the
     * cleared list.
     */
    private Subscription subscription;
    /**
     * True once a page came back short; onLoadMore then does nothing.
     */
    private boolean isLoadFinished;
    /**
     * Start index for the next request, equal to the number of rows already shown.
     */
    private int offset;
    /**
     * Null for the initial load. Clearing the field does not reset it, because empty input is
     * ignored.
     */
    private String keyword;
    private ScheduleLiveInfoManager liveInfoManager;
    private static final int PAGE_SIZE = 10;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mTitleView.setLeftTextViewClickListener(this::onBackClick);
        mSearchClearEditText.setHint(R.string.renleria_search_schedule_label);
        mSearchClearEditText.addTextChangedListener(searchTextWatcher);
        // tag false means the dialog is shown and the result replaces the list.
        searchSchedules(null, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_search_schedule;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops delivery of a pending result to a destroyed screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // Empty input is ignored, so deleting the text keeps the previous results on screen.
            if (!TextUtils.isEmpty(s.toString())) {
                keyword = input;

                if (subscription != null) {
                    subscription.unsubscribe();
                }
                offset = 0;
                isLoadFinished = false;
                // The list is null until the first result, and loadMoreWrapper is created in the
                // same step, so both exist together.
                if (scheduleList != null) {
                    scheduleList.clear();
                    loadMoreWrapper.notifyDataSetChanged();
                }
                if (adapter != null) {
                    adapter.setSearchKeyword(keyword);
                }
                // tag true means no dialog, and the page is appended to the list that was just
                // cleared.
                searchSchedules(keyword, true);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * tag false replaces the list with the page; tag true appends the page. The return size
     * decides whether more pages are offered.
     */
    private void updateList(List<Pair<Schedule, ScheduleLive>> list, final boolean tag) {

        CLog.error("TEST", "SearchScheduleActivity  ???  ScheduleLiveController");
        // Built on the first result only; later calls reuse the adapter, wrapper and scroll
        // listener.
        if (adapter == null) {

            scheduleList = new ArrayList<>();

            adapter = new LeagueScheduleListAdapter(this, false, (ArrayList<Pair<Schedule, ScheduleLive>>) scheduleList, new LeagueScheduleListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String adminType = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
                    // The position indexes scheduleList directly, with the first element of each
                    // pair being the schedule.
                    Schedule schedule = scheduleList.get(position).first;

                    if (schedule != null && schedule.getScheduleId() != null) {
                        // Matches with status "after" go to the Flutter ScheduleDetail page with
                        // the id and admin type. All other statuses take the live branch.
                        if (!"after".equals(schedule.getMatchStatus()))
                        {
                            // League admins and record keepers go through live control, which
                            // shows the dialog while downloading and shows a toast on error. Other
                            // roles get the live-info check.
                            if (AdminTypeUtils.isLeagueAdmin(adminType) || AdminTypeUtils.isLeagueRecord(adminType)) {
                                ScheduleLiveController.getInstance().scheduleLiveControl(schedule.getScheduleId(), 0, new ScheduleLiveController.IScheduleLiveControlCallback() {

                                    @Override
                                    public Context getHandleContext() {
                                        return SearchScheduleActivity.this;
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
                                        Toaster.show(R.string.data_error_try);
                                    }

                                    @Override
                                    public void onLiveStatisticsDownloadData() {
                                    }
                                });
                            } else {
                                checkLiveAndOpen(schedule);
                            }
                        }else {
                            Map<String, Object> paramMap=new HashMap<>();
                            paramMap.put("scheduleId", String.valueOf(schedule.getScheduleId()));
                            paramMap.put("adminType", adminType);

                            RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleDetail",paramMap);
                        }
                    } else {
                        Toaster.show(R.string.data_error_try);
                    }
                }

                @Override
                public void onLiveStatisticsClick(int position) {
                }
            }, item -> {

            });
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            // Two instances with different flags serve as the footer while loading and after the
            // last page.
            CommonLoadingMoreView commonLoadingMoreView = new CommonLoadingMoreView(this, true);
            loadMoreWrapper.setLoadingView(commonLoadingMoreView);
            CommonLoadingMoreView commonLoadingEndView = new CommonLoadingMoreView(this, false);
            loadMoreWrapper.setLoadingEndView(commonLoadingEndView);


            mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSearchResultRecyclerView.setAdapter(loadMoreWrapper);
            mSearchResultRecyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Stops further requests once a short page has been seen.
                    if(isLoadFinished){
                        return;
                    }
                    // Example: with 10 rows shown, the next request starts at offset 10.
                    offset=scheduleList.size();
                    searchSchedules(keyword, true);
                    // load state: loading the next page
                    loadMoreWrapper.setLoadStateNotify(1);
                }
            });
        }
        // A non-appending load clears old rows and reopens paging before the new page is added.
        if (!tag) {
            isLoadFinished = false;
            scheduleList.clear();
        }

        if(!CollectionUtil.isEmpty(list)){
            scheduleList.addAll(list);
        }

        // Checks the merged list, not the page, so an empty later page still leaves earlier rows
        // visible.
        if (CollectionUtil.isEmpty(scheduleList)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mSearchResultRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSearchResultRecyclerView.setVisibility(View.VISIBLE);

            // load state 3: no more pages, 2: more pages may follow
            if(scheduleList.size()<PAGE_SIZE){
                // Fewer than PAGE_SIZE rows in total means there is only one short page, for
                // example 7 rows. Next, a full first page of 10 followed by a page of 4 gives 14
                // rows, but the 4-row page is short, so the list is finished. A full 10-row page
                // leaves paging open.
                isLoadFinished = true;
                loadMoreWrapper.setLoadStateNotify(3);
            }else if(list.size()<PAGE_SIZE){
                isLoadFinished = true;
                loadMoreWrapper.setLoadStateNotify(3);
            }
            else {
                isLoadFinished = false;
                loadMoreWrapper.setLoadStateNotify(2);
            }

        }
        // Refreshes the whole wrapper, including the footer, after every change.
        loadMoreWrapper.notifyDataSetChanged();
    }

    private void searchSchedules(String key, final boolean tag) {
        if (!tag) {
            showDialog();
        }
        // Searches within the league the user last selected, read from preferences at request
        // time.
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);

        // offset is read when the request is built, so it must be set before this call. The
        // lambda's scheduleList is the page returned, not the field.
        subscription = ScheduleService.getInstance().searchScheduleByTeam(leagueId, offset, PAGE_SIZE, key)
                .subscribe(scheduleList -> {
                    onSearchSuccess(tag, scheduleList);
                }, e -> {

                    onSearchError(tag, e);
                });
    }

    /**
     * Closes the dialog only for the initial load, the only path that opened it.
     */
    private void onSearchSuccess(boolean tag, List<Pair<Schedule, ScheduleLive>> scheduleList) {
        if (!tag) {
            dismissDialog();
        }
        updateList(scheduleList, tag);
    }

    /**
     * On failure the shown list and paging state stay as they were; only a toast is shown.
     */
    private void onSearchError(boolean tag, Throwable e) {
        Toaster.show(R.string.data_error_try);

        if (!tag) {
            dismissDialog();
        }
    }

    /**
     * Starts the screen without extras, because the league comes from preferences.
     */
    public static void startSearchScheduleActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchScheduleActivity.class);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void checkLiveAndOpen(Schedule schedule) {

        // Created on first use and reused for later taps.
        if (liveInfoManager == null) {
            liveInfoManager = new ScheduleLiveInfoManager();
        }

        liveInfoManager.isScheduleLive(this, String.valueOf(schedule.getScheduleId()),
                new ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener() {
                    @Override
                    public void onFetchLiveInfoSuccess(Schedule liveSchedule, List<ScheduleLive> scheduleLiveList) {

                    }

                    // When live info cannot be fetched, it opens the native detail screen with the
                    // schedule id passed as a string.
                    @Override
                    public void onFetchLiveInfoFailed() {
                        Intent intent = new Intent();
                        intent.putExtra("scheduleId", schedule.getScheduleId() + "");
                        intent.setClass(SearchScheduleActivity.this, ScheduleDetailActivity.class);
                        SearchScheduleActivity.this.startActivity(intent);
                    }
                });
    }


}
