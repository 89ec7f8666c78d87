/*
 * Shows the live message feed of one match in a RecyclerView and keeps it current in three ways:
 * paging older messages at the bottom, polling for newer ones every 2 seconds while the status is
 * "on", and pull-to-refresh. The first load starts from setUserVisibleHint once views are bound.
 * Each result goes through an on*Loaded handler into the shared watchSchedules list, which is kept
 * newest first. refreshAdapter then reads the loadingMore and refreshing flags to choose between
 * rebuilding the adapter, setting the footer state, or moving latestMessageId forward. Score
 * changes from the newest message go to the registered OnArticleSelectedListener.
 */
package net.renleria.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.db.WatchSchedule;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.ScheduleService;
import net.renleria.scheduledatapage.LivingListAdapter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.WoaoEmptyView;

public class LivingFragment extends RefreshFragment {

    @BindView(R.id.living_list)
    public RecyclerView mLivingList;
    @BindView(R.id.progressBar1)
    public RelativeLayout mProgressBar1;

    @BindView(R.id.live_empty)
    public WoaoEmptyView mLiveEmpty;

    private LivingListAdapter adapter;

    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    /**
     * Stays true until the first onCreateView, and setUserVisibleHint ignores visibility while it
     * is true, so no load can start before the views exist.
     */
    public boolean initialLoad = true;

    private Schedule schedule;
    private String scheduleId;
    private String matchStatus;
    private String homeTeamName;
    private String awayTeamName;

    /**
     * Created on the thread that builds the fragment; pollTask is posted and removed only through
     * this handler.
     */
    public Handler handler = new Handler();

    /**
     * Full list shown by the adapter, newest first: newer batches are inserted at index 0 and
     * older pages are appended.
     */
    private List<WatchSchedule> watchSchedules;
    /**
     * Last bottom page; refreshAdapter reads its size to choose between a Normal and a TheEnd
     * footer.
     */
    private List<WatchSchedule> pageMessages;
    /**
     * Last batch of newer messages; if it is empty, refreshAdapter leaves latestMessageId and
     * matchStatus unchanged.
     */
    private List<WatchSchedule> refreshMessages;
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Set while a newer-message request is pending, so poll ticks and pull-to-refresh never
     * overlap requests.
     */
    private boolean newerInFlight = false;


    /**
     * Passed as the offset of newer-message requests; nothing in the class assigns it, so it stays
     * 0.
     */
    private int offset;
    private int pageSize = 15;
    /**
     * Number of messages asked for in every request; pageSize only feeds the footer helper.
     */
    private int limit = 20;

    /**
     * Set after the first visible load starts, so later visibility changes do not reload, and
     * loadLatest then skips the progress bar.
     */
    private boolean loaded = false;

    /**
     * "-1" means no message is known yet; onRefresh sends no newer-message request while it holds
     * this value.
     */
    private String latestMessageId = "-1";

    private String topDirection = "top";
    private String bottomDirection = "bottom";

    /**
     * Reposts itself every 2000 ms until it is removed on hide, in onDestroyView, or when a newer
     * message reports status "after". A tick that comes while a request is pending does nothing,
     * so requests are skipped instead of stacked.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            loadNewerMessages(scheduleId, latestMessageId, "on", topDirection);
            handler.postDelayed(this, 2000);
        }
    };


    /**
     * Footer retry after a failed bottom page: it asks again from the id of the oldest message
     * shown, the last element of watchSchedules.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mLivingList, pageSize, LoadingFooter.State.Loading, null);
            loadMessagesBefore(scheduleId, watchSchedules.get(watchSchedules.size() - 1).getLiveMessageId(), "on", bottomDirection);
        }
    };



    /**
     * Returns early while the footer already shows Loading, so one scroll to the bottom sends at
     * most one page request. Live or pending matches page by the oldest message id. "after", or a
     * null status, pages by item offset.
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            if (mLivingList == null) {
                return;
            }
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mLivingList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (isOfflineWithItems())
                return;
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mLivingList, pageSize, LoadingFooter.State.Loading, null);
            loadingMore = true;
            if (matchStatus != null && !matchStatus.equals("after"))
                loadMessagesBefore(scheduleId, watchSchedules.get(watchSchedules.size() - 1).getLiveMessageId(), "on", bottomDirection);
            else {
                loadAfterLiveMessage(Long.valueOf(scheduleId), false);
            }
        }
    };

    /**
     * Hides the empty view and reloads with the current matchStatus. An empty status only hides
     * the view, and with no network only a toast is shown.
     */
    private void retryLoad(View source, View view) {
        source.requestFocusFromTouch();
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
        } else {
            mLiveEmpty.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(matchStatus)){
                mProgressBar1.setVisibility(View.VISIBLE);
                loadLatest(scheduleId, matchStatus, null, null);
            }
        }
    }


    /**
     * A forfeited match shows the forfeit view instead of asking for messages. A success appends
     * through onPageLoaded, and a failure shows a retry footer.
     */
    private void loadMessagesBefore(String scheduleId, String oldestMessageId, String status, String direction) {
        if (schedule.forfeitType() == Schedule.Forfeit.AWAY.ordinal()) {
            showForfeit(awayTeamName);
            return;
        }
        if (schedule.forfeitType() == Schedule.Forfeit.HOME.ordinal()) {
            showForfeit(homeTeamName);
            return;
        }
        if (isOfflineWithItems())
            return;
        this.pageMessages = new ArrayList<>();
        ScheduleService.getInstance().getLiveMessage(scheduleId, status, direction, 0, oldestMessageId, limit).subscribe(watchSchedules -> {
            onPageLoaded(watchSchedules);
        }, throwable -> {
            showFooterNetworkError(throwable);
        });
    }


    private void loadNewerMessages(String scheduleId, String latestMessageId, String status, String direction) {
        if (isOfflineWithItems() || newerInFlight)
            return;
        // Set before the request and cleared in both callbacks, so a failure does not block later
        // polls.
        newerInFlight = true;
        this.refreshMessages = new ArrayList<>();
        ScheduleService.getInstance().getLiveMessage(scheduleId, status, direction, offset, latestMessageId, limit).subscribe(watchSchedules -> {
            newerInFlight = false;
            onNewerLoaded(watchSchedules);
        }, throwable -> {
            newerInFlight = false;
            ErrorUtil.toast(throwable);
        });

    }

    /**
     * Passes the scores, status and part of the given message to the listener, if one is set.
     */
    private void notifyScoreChanged(WatchSchedule watchSchedule) {
        if (articleSelectedListener != null) {
            articleSelectedListener.onArticleSelected(watchSchedule.getHomeTeamScore(), watchSchedule.getAwayTeamScore(), watchSchedule.getMatchStatus(),watchSchedule.getPart());
        }
    }

    /**
     * A null or empty list shows the empty view and stops here.
     */
    private void refreshAdapter() {
        if (watchSchedules == null) {
            adapterInit();
            return;
        } else if ((watchSchedules != null) && (watchSchedules.size() == 0)) {
            adapterInit();
            return;
        } else {
            mLiveEmpty.setVisibility(View.GONE);
        }

        // Rebuilds when there is no adapter yet or the result is a full load rather than a page or
        // newer batch. For example, the first loadLatest result builds the adapter and sets
        // latestMessageId from element 0.
        if (adapter == null || (!loadingMore && !refreshing)) {
            adapter = new LivingListAdapter(getActivity(), watchSchedules);
            wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mLivingList.setAdapter(wrapperAdapter);
            latestMessageId = watchSchedules.get(0).getLiveMessageId();
        }

        // An empty page means there are no older messages, so the footer switches to TheEnd. In
        // both cases loadingMore is cleared for the next scroll.
        if (loadingMore) {
            if (pageMessages.size() > 0) {
                RecyclerViewStateUtils.setFooterViewState(mLivingList, LoadingFooter.State.Normal);
                wrapperAdapter.notifyDataSetChanged();
                loadingMore = false;
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mLivingList, pageSize, LoadingFooter.State.TheEnd, null);
                wrapperAdapter.notifyDataSetChanged();
                loadingMore = false;
            }
        }
        // New messages at the head move matchStatus and latestMessageId forward. A status of
        // "after" means the match is over, so polling stops.
        if (refreshing) {
            if (refreshMessages != null && refreshMessages.size() > 0) {
                matchStatus = watchSchedules.get(0).getMatchStatus();
                latestMessageId = watchSchedules.get(0).getLiveMessageId();
                adapter.notifyDataSetChanged();
                if (matchStatus.equals("after")) {
                    handler.removeCallbacks(pollTask);
                }
            }
            refreshing = false;
        }


    }

    /**
     * Shows the empty view with the team name and a fixed suffix in place of any list.
     */
    private void showForfeit(String forfeitTeamName) {
        mLiveEmpty.setVisibility(View.VISIBLE);
        mLiveEmpty.setEmptyImage(R.drawable.matchdata_data_default);
        mLiveEmpty.setEmptyText(forfeitTeamName + "弃权");
    }


    /**
     * Guards every request: when offline with rows shown, nothing is sent, so the shown content is
     * not replaced by an error view.
     */
    private boolean isOfflineWithItems() {
        //网络不可用 并且 当前列表有内容
        return !NetWorkAvaliable.isNetworkAvailable(getContext()) && adapter != null && adapter.getItemCount() != 0;
    }




    private OnArticleSelectedListener articleSelectedListener;
    public interface OnArticleSelectedListener{
        void onArticleSelected(String homeTeamScore,String awayTeamScore,String matchStatus,int part);
    }
    public void setOnArticleSelectedListener(OnArticleSelectedListener listener){
        articleSelectedListener = listener;
    }

    /**
     * Result of the "after" path. When paging it appends and records the page for the footer.
     * Otherwise, on first load or refresh, it replaces the list.
     */
    private void onLoadMoreResult(List<WatchSchedule> watchSchedules) {
        if (loadingMore) {
            this.pageMessages = new ArrayList<>();
            this.pageMessages = watchSchedules;
            this.watchSchedules.addAll(watchSchedules);
        } else {
            this.watchSchedules = new ArrayList<>();
            this.watchSchedules.addAll(watchSchedules);
        }
        refreshAdapter();
    }

    /**
     * Does nothing once the activity is gone. A failed full load shows the empty view, while a
     * failed page only resets the footer to Normal so scrolling can try again.
     */
    private void onLoadError(Throwable e) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        if (!loadingMore) {
            adapterInit();
        } else {
            if (mLivingList != null) {
                RecyclerViewStateUtils.setFooterViewState(mLivingList, LoadingFooter.State.Normal);
            }
            loadingMore = false;
        }
        // BadResponseError carries a message to show as is; other errors pick a text by current
        // connectivity.
        if (e instanceof BadResponseError) {
            Toaster.show(e.getMessage());
        } else {
            if (NetWorkAvaliable.isNetworkAvailable(getActivity()))
                Toaster.show(R.string.data_error_try);
            else
                Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * An empty page changes nothing, neither the list nor the footer.
     */
    private void onPageLoaded(List<WatchSchedule> watchSchedules) {
        if (CollectionUtil.isEmpty(watchSchedules)) {

        } else {
            this.pageMessages = watchSchedules;
            this.watchSchedules.addAll(watchSchedules);
            refreshAdapter();
        }

    }

    /**
     * The retry listener stays attached to the footer until the next footer state change.
     */
    private void showFooterNetworkError(Throwable throwable) {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mLivingList, pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with the returned one and reports the score of its newest message. An
     * empty result keeps the old list, so refreshAdapter shows the empty view only if nothing was
     * shown before.
     */
    private void onLatestLoaded(List<WatchSchedule> watchSchedules) {
        if (CollectionUtil.isEmpty(watchSchedules)) {

        } else {
            this.watchSchedules = watchSchedules;
            notifyScoreChanged(watchSchedules.get(0));
        }
        mProgressBar1.setVisibility(View.GONE);
        refreshAdapter();
        
    }

    /**
     * The null check covers a result that arrives after the views were unbound.
     */
    private void onLatestLoadFailed(Throwable e) {
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
            mLiveEmpty.setVisibility(View.VISIBLE);
            mLiveEmpty.setLoadFail();
        }
    }

    /**
     * refreshing is set even for an empty result, so refreshAdapter clears it. Insertion at index
     * 0 keeps the newest-first order.
     */
    private void onNewerLoaded(List<WatchSchedule> watchSchedules) {
        refreshing = true;
        this.refreshMessages = watchSchedules;
        if (CollectionUtil.isEmpty(watchSchedules)) {

        } else {
            if (!CollectionUtil.isEmpty(this.watchSchedules)) {
                this.watchSchedules.addAll(0, this.refreshMessages);
            } else {
                this.watchSchedules = watchSchedules;
            }
            notifyScoreChanged(this.refreshMessages.get(0));
        }
        refreshAdapter();
    }

    /**
     * 无直播消息时显示空视图（赛事已结束或未开始）
     *
     */
    public void adapterInit() {
        if (mLiveEmpty != null) {
            mLiveEmpty.setVisibility(View.VISIBLE);
            // Only "after" picks the no-message text; any other status, including null, picks the
            // not-started text.
            if("after".equals(matchStatus)){
                mLiveEmpty.setEmptyText(StringUtil.getStringId(R.string.no_message_schedule));
            }else{
                mLiveEmpty.setEmptyText(StringUtil.getStringId(R.string.tx_schedule_before));
            }
            mLiveEmpty.reInit(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // For a match that is not over, it only asks for messages newer than a known id. An ended
        // match reloads from offset 0.
        if (!"after".equals(matchStatus)) {
            if (!TextUtils.isEmpty(latestMessageId) && !latestMessageId.equals("-1")) {
                loadNewerMessages(scheduleId, latestMessageId, "on", topDirection);
            }
        }else {
            //赛事已经结束
            loadAfterLiveMessage(Long.valueOf(scheduleId), true);
        }
    }

    /**
     * Offset is the inner adapter's item count, so paging continues after the rows shown. For
     * example, 20 rows give offset 20, and a refresh forces 0.
     */
    public void loadAfterLiveMessage(long scheduleId, boolean isrefresh) {
        if (schedule.forfeitType() == Schedule.Forfeit.AWAY.ordinal()) {
            showForfeit(schedule.getAwayTeamName());
            return;
        }
        if (schedule.forfeitType() == Schedule.Forfeit.HOME.ordinal()) {
            showForfeit(schedule.getHomeTeamName());
            return;
        }

        int offset = adapter != null ? adapter.getItemCount() : 0;
        if (isrefresh) offset = 0;
        if (isOfflineWithItems())
            return;
        ScheduleService.getInstance().getLiveMessage(scheduleId + "", "after", null, offset, null, limit).subscribe(watchSchedules -> {
            onLoadMoreResult(watchSchedules);
        }, throwable -> {
            onLoadError(throwable);
        });
    }

    public void loadLatest(String scheduleId, String status, String direction, String lastLiveMessageId) {
        // The progress bar covers only the first load, not later reloads.
        if (!loaded)
            mProgressBar1.setVisibility(View.VISIBLE);
        if (isOfflineWithItems())
            return;
        ScheduleService.getInstance().getLiveMessage(scheduleId, status, direction, 0, lastLiveMessageId, limit).subscribe(watchSchedules -> {
            onLatestLoaded(watchSchedules);
        }, throwable -> {
            onLatestLoadFailed(throwable);
        });
    }

    /**
     * A fragment made this way has a null schedule, scheduleId and matchStatus.
     */
    public LivingFragment() {

    }

    /**
     * Team names are copied from the schedule here so the forfeit view in loadMessagesBefore can
     * use them.
     */
    @SuppressLint("ValidFragment")
    public LivingFragment(Schedule schedule, String scheduleId, String matchStatus) {
        this.schedule = schedule;
        this.scheduleId = scheduleId;
        this.matchStatus = matchStatus;
        this.awayTeamName = schedule.getAwayTeamName();
        this.homeTeamName = schedule.getHomeTeamName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.living_fragment_item_new, container, false);
        ButterKnife.bind(this, rootView);
        // Replays the current visibility hint now that the views are bound. A fragment that became
        // visible before creation then starts its first load here.
        if (initialLoad) {
            initialLoad = false;
            setUserVisibleHint(getUserVisibleHint());
        }
        mLivingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLivingList.setHasFixedSize(true);
        mLivingList.setItemAnimator(new DefaultItemAnimator());
        mLivingList.addOnScrollListener(scrollListener);
        mLiveEmpty.setOnClickListener(view -> retryLoad(rootView,view));

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops polling so no tick runs against destroyed views.
        handler.removeCallbacks(pollTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same name.
        MobclickAgent.onPageEnd("比赛赛况");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("比赛赛况");
    }

    /**
     * When visible after view creation, the first call loads once: loadLatest for a live or
     * pending match, otherwise "after" messages. It then marks the fragment loaded and starts
     * polling if the status is "on". An empty or "null" scheduleId returns before loaded is set,
     * so a later call tries again. Hiding the fragment stops polling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            if (initialLoad) {
                return;
            } else {
                if (isVisibleToUser && !this.loaded) {
                    if (matchStatus != null && !matchStatus.equals("after")) {
                        loadLatest(scheduleId, "on", null, null);
                    } else {
                        if (!TextUtils.isEmpty(scheduleId)&& !TextUtils.equals(scheduleId,"null")){
                            loadAfterLiveMessage(Long.valueOf(scheduleId), false);
                        }else {
                            return;
                        }
                    }
                }
                this.loaded = true;
                if (matchStatus != null && matchStatus.equals("on"))
                    handler.postDelayed(pollTask, 2000);
            }
        } else {
            handler.removeCallbacks(pollTask);
        }
    }
}
