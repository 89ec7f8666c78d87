/*
 * Runs a paged search for one of four kinds of result, chosen by the type argument, and shows it
 * in a RecyclerView with a loading footer, pull-to-refresh, an empty view and a back-to-top
 * button. onCreateView reads the arguments, picks the matching adapter, wraps it in a
 * header-and-footer adapter and requests the first page with loadData(false). Reaching the bottom,
 * retrying a failed page, refreshing or tapping the empty view call loadData again. Each result
 * reaches a per-type callback that clears or appends items through appendItems, which sets the
 * footer state, while failures go to onLoadError.
 */
package net.renleria.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.near.schedule.NearScheduleAdapter;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.search.adapter.BaseAdapterInterface;
import net.renleria.search.adapter.LeaguesAdapter;
import net.renleria.search.adapter.TeamsAdapter;
import net.renleria.search.adapter.UsersAdapter;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

import rx.Subscription;

public class SearchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys read back by readArguments; the user id uses the literal "userId" in both
     * newInstance and readArguments, so the two strings must stay equal.
     */
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_SEARCH_KEY = "arg_search_key";
    @BindView(R.id.list)
    public RecyclerView mList;
    @BindView(R.id.match_time)
    public TextView mMatchTime;
    @BindView(R.id.title_layout)
    public LinearLayout mTitleLayout;
    @BindView(R.id.empty)
    public WoaoEmptyView mEmpty;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.progressBar1)
    public LinearLayout mProgressBar1;
    @BindView(R.id.ten_dp)
    public View mTenDp;
    /**
     * One of the Contracts values; it selects the adapter in onCreateView, the service in loadData
     * and whether the date bar is shown. A bundle without ARG_TYPE gives 0, which is LEAGUE_TYPE.
     */
    private int type;
    /**
     * Each loadData call overwrites this, so onDestroyView unsubscribes only the most recent
     * request.
     */
    private Subscription subscription;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * The per-type adapter, cast to RecyclerView.Adapter where needed; its item count excludes the
     * footer and is what loadData uses to work out the next page.
     */
    private BaseAdapterInterface adapter;
    private String searchKey;
    private String userId;
    /**
     * Attached to the footer only in the NetWorkError state, so a tap retries the page that
     * failed.
     */
    private View.OnClickListener retryListener = view -> {
        onRetryClick(view);
    };

    /**
     * Bottom hits are ignored while the footer is Loading or TheEnd, so only one page request runs
     * at a time and paging stops after a short page.
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            LoadingFooter.State currentState = RecyclerViewStateUtils.getFooterViewState(mList);
            if (currentState == LoadingFooter.State.Loading || currentState == LoadingFooter.State.TheEnd) {
                return;
            } else {
                // The 15 passed to the footer helper matches pageSize in loadData and the
                // threshold in appendItems.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.Loading, null);
                loadData(true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list is at its top, where the
            // back-to-top button has nothing to do, so it is hidden.
            if (!recyclerView.canScrollVertically(-1)) {
                hideFabDelayed();
            }
            // Schedules keep the date header pinned at the top while scrolling
            if (type == Contracts.SCHEDULE_TYPE) {
                mTitleLayout.setVisibility(View.VISIBLE);
                // Probes the row 5px below the list top at the bar's horizontal centre; that row's
                // content description holds the date text the pinned bar shows.
                View headerView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
                if (headerView != null && headerView.getContentDescription() != null) {
                    mMatchTime.setText(String.valueOf(headerView.getContentDescription()));
                }

                // Probes the row just under the bar's bottom edge, one pixel below its measured
                // height, to see whether the next section is about to push the bar.
                View stickyInfoView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
                if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                    // The cast requires the row's tag to be an Integer.
                    int tag = (int) stickyInfoView.getTag();
                    // Example: bar height 40 and row top 25 give dealtY -15, so the bar slides up
                    // 15px as the next section reaches it.
                    int dealtY = stickyInfoView.getTop() - mTitleLayout.getMeasuredHeight();
                    // Rows tagged 2 move the bar only while their top is still below the list top;
                    // once the top reaches 0 the bar snaps back to 0 and keeps its text. Rows
                    // tagged 3 always reset it.
                    if (tag == 2) {
                        if (stickyInfoView.getTop() > 0) {
                            mTitleLayout.setTranslationY(dealtY);
                            if (headerView != null)
                                mMatchTime.setText(String.valueOf(headerView.getContentDescription()));
                        } else {
                            mTitleLayout.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        mTitleLayout.setTranslationY(0);
                        if (headerView != null)
                            mMatchTime.setText(String.valueOf(headerView.getContentDescription()));
                    }
                }
            }
        }
    };

    /**
     * The key and userId may be null; a null or empty userId makes schedule searches go by team
     * name instead of by user.
     */
    public static SearchFragment newInstance(int type, String key, String userId) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_SEARCH_KEY, key);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The button is only set GONE when the scale-out animation ends; the catch covers mFab already
     * being null at that point.
     */
    private void hideFab() {
        AnimatorUtil.scaleHide(mFab, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                try {
                    mFab.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        });
    }

    /**
     * Same step as onBottom but without its state check, since the footer is in the error state
     * here.
     */
    private void onRetryClick(View view) {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.Loading, null);
        loadData(true);
    }


    /**
     * Loads page one again, which clears the current list when the result arrives.
     */
    private void onEmptyClick(View view) {
        loadData(false);
    }

    /**
     * stopScroll comes first so a running fling cannot carry the list away from position 0 after
     * the jump.
     */
    private void onFabClick(VerticalLayoutManager manager, View view) {
        hideFabDelayed();
        mList.stopScroll();
        manager.scrollToPosition(0);
    }

    /**
     * Does nothing when either view field is null, so a callback that arrives after the views are
     * cleared leaves them alone.
     */
    private void hideLoading() {
        if (mProgressBar1 != null && mRefresh != null) {
            mProgressBar1.setVisibility(View.GONE);
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Expects the bundle set by newInstance.
     */
    private void readArguments() {
        Bundle args = getArguments();
        type = args.getInt(ARG_TYPE);
        searchKey = args.getString(ARG_SEARCH_KEY);
        userId = args.getString("userId");
    }

    /**
     * Page one clears the adapter and shows the empty view only when the result is empty; later
     * pages always hide it. Unlike the other result handlers it does not call mEmpty.reInit first.
     */
    private void handleScheduleResult(boolean loadMore, List<Schedule> result) {
        hideLoading();
        if (!loadMore) {
            adapter.clearAll();
            boolean isVisible = CollectionUtil.isEmpty(result);
            updateEmptyState(isVisible);
        } else {
            updateEmptyState(false);
        }
        appendItems(result);
    }

    /**
     * A full page of 15 items leaves the footer Normal, so another request is allowed.
     * A shorter page sets TheEnd, which stops onBottom.
     */
    private <T> void appendItems(List<T> items) {
        if (!CollectionUtil.isEmpty(items)) {
            adapter.addAll(items);
        }
        // Example: a page of 15 leaves the footer Normal so onBottom may fetch again; a page of 7
        // sets TheEnd and paging stops.
        if (items.size() >= 15){
            RecyclerViewStateUtils.setFooterViewState(mList, LoadingFooter.State.Normal);
        } else  {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.TheEnd, null);
        }
        // The wrapper is notified because it, not the inner adapter, is the one attached to mList.
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * A failed later page stays in the footer with a retry tap, keeping the items already shown; a
     * failed first page shows a toast and puts the empty view into its fail state. Nothing changes
     * when mList is null.
     */
    private void onLoadError(boolean isLoadMore, Throwable throwable) {
        hideLoading();
        if (mList != null) {
            if (isLoadMore) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.NetWorkError, retryListener);
            } else {
                ErrorUtil.toast(throwable);
                mEmpty.setLoadFail();
                updateEmptyState(true);
            }
        }
    }

    /**
     * Page one uses page 1, offset 0; a later page derives both from the items already loaded.
     * Example: 30 items give offset 30 and page 30 / 15 + 1 = 3.
     */
    private void loadData(boolean loadMore) {
        RecyclerView.Adapter listAdapter = (RecyclerView.Adapter) adapter;
        int index = 0;
        int pageSize = 15;
        int page = 1;

        if (loadMore) {
            index = listAdapter.getItemCount();
            page = listAdapter.getItemCount() / pageSize + 1;
            // With fewer than 15 items the division gives page 1, for example 7 / 15 + 1 = 1, so
            // it is forced to 2 and page 1 is not fetched again.
            page = page == 1 ? 2 : page;
        }
        // A type outside Contracts starts no request and leaves subscription as it was.
        switch (type) {
            case Contracts.USER_TYPE:
                subscription = UserService.getInstance().getUserByName(searchKey, page, pageSize)
                        .subscribe(users -> {
                                    onUsersLoaded(loadMore, users);
                                },
                                throwable -> onUserError(loadMore, throwable));
                break;
            case Contracts.LEAGUE_TYPE:
                subscription = LeagueService.getInstance().getLeagueByName(searchKey, page, pageSize)
                        .subscribe(leagues -> onLeaguesLoaded(loadMore, leagues),
                                throwable -> onLeagueError(loadMore, throwable));
                break;
            case Contracts.SCHEDULE_TYPE:
                // An empty userId searches schedules by team name using page numbers; otherwise
                // the user's schedules are fetched by item offset with a count of 15.
                if (TextUtils.isEmpty(userId)) {
                    subscription = ScheduleService.getInstance().getScheduleByTeamName(searchKey, page, pageSize)
                            .subscribe(schedules -> onScheduleLoaded(loadMore, schedules)
                                    , throwable -> onScheduleLoadError(loadMore, throwable));
                } else {
                    subscription = ScheduleService.getInstance().getUserSchedule(userId, searchKey, index, 15)
                            .subscribe(schedules -> onUserScheduleLoaded(loadMore, schedules),
                                    throwable -> onScheduleError(loadMore, throwable));
                }
                break;
            case Contracts.TEAM_TYPE:
                subscription = TeamService.getInstance().getTeamByName(searchKey, page, pageSize)
                        .subscribe(teams -> onTeamsLoaded(loadMore, teams),
                                throwable -> onTeamError(loadMore, throwable));
                break;
        }
    }

    private void onUserScheduleLoaded(boolean loadMore, List<Schedule> schedules) {
        handleScheduleResult(loadMore, schedules);
    }

    private void onUserError(boolean loadMore, Throwable throwable) {
        onLoadError(loadMore, throwable);
    }

    /**
     * Like handleScheduleResult, plus resetting the empty view before its visibility is decided;
     * the league and team handlers below follow the same steps.
     */
    private void onUsersLoaded(boolean loadMore, List users) {
        hideLoading();
        mEmpty.reInit(getActivity());
        if (!loadMore) {
            adapter.clearAll();
            boolean isVisible = CollectionUtil.isEmpty(users);
            updateEmptyState(isVisible);
        } else {
            updateEmptyState(false);
        }
        appendItems(users);
    }

    private void onLeagueError(boolean loadMore, Throwable throwable) {
        onLoadError(loadMore, throwable);
    }

    private void onLeaguesLoaded(boolean loadMore, List leagues) {
        hideLoading();
        mEmpty.reInit(getActivity());
        if (!loadMore) {
            adapter.clearAll();
            boolean isVisible = CollectionUtil.isEmpty(leagues);
            updateEmptyState(isVisible);
        } else {
            updateEmptyState(false);
        }
        appendItems(leagues);
    }

    /**
     * The 200ms delay is posted on the button itself, so it runs on the main thread.
     */
    private void hideFabDelayed() {
        mFab.postDelayed(() -> {
            hideFab();
        }, 200);
    }

    /**
     * The date header is only shown for Contracts.SCHEDULE_TYPE.
     */
    private void updateEmptyState(boolean isShow) {
        // Showing the empty view resets its text to no_information and hides the date bar for
        // every type; hiding it brings the bar back only for schedules.
        if (isShow) {
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.reInit(getActivity());
            mEmpty.setEmptyText(getString(R.string.no_information));
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            if (type == Contracts.SCHEDULE_TYPE)
                mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onScheduleError(boolean loadMore, Throwable throwable) {
        onLoadError(loadMore, throwable);
    }

    private void onTeamError(boolean loadMore, Throwable throwable) {
        onLoadError(loadMore, throwable);
    }

    private void onTeamsLoaded(boolean loadMore, List teams) {
        hideLoading();
        mEmpty.reInit(getActivity());
        if (!loadMore) {
            adapter.clearAll();
            boolean isVisible = CollectionUtil.isEmpty(teams);
            updateEmptyState(isVisible);
        } else {
            updateEmptyState(false);
        }
        appendItems(teams);
    }

    private void onScheduleLoadError(boolean loadMore, Throwable throwable) {
        onLoadError(loadMore, throwable);
    }

    private void onScheduleLoaded(boolean loadMore, List<Schedule> schedules) {
        handleScheduleResult(loadMore, schedules);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: binding fills the view fields, readArguments sets type before the
        // switch, and the adapter exists before it is wrapped and loadData runs.
        View view = inflater.inflate(R.layout.schedule_live_fragment, container, false);
        ButterKnife.bind(this, view);

        mEmpty.setEmptyText(getString(R.string.no_information));

        readArguments();

        SwipeRefreshLayoutStyle.uinify(mRefresh);

        mList.setHasFixedSize(true);
        mList.setItemAnimator(new DefaultItemAnimator());

        VerticalLayoutManager llm = new VerticalLayoutManager(getActivity());
        llm.setSmoothScrollbarEnabled(true);

        mEmpty.setOnClickListener(view1 -> {
            onEmptyClick(view1);
        });

        mFab.setOnClickListener(view1 -> {
            onFabClick(llm, view1);
        });

        mList.setLayoutManager(llm);
        mList.addOnScrollListener(scrollListener);
        mRefresh.setOnRefreshListener(this);

        mProgressBar1.setVisibility(View.VISIBLE);

        // Each case starts its adapter from an empty list; only schedules show the date bar, and
        // the others show the mTenDp spacer instead.
        switch (type) {
            case Contracts.LEAGUE_TYPE:
                mTitleLayout.setVisibility(View.GONE);
                mTenDp.setVisibility(View.VISIBLE);
                adapter = new LeaguesAdapter(new ArrayList());
                break;
            case Contracts.TEAM_TYPE:
                mTitleLayout.setVisibility(View.GONE);
                mTenDp.setVisibility(View.VISIBLE);
                adapter = new TeamsAdapter(new ArrayList());
                break;
            case Contracts.SCHEDULE_TYPE:
                mTitleLayout.setVisibility(View.VISIBLE);
                mTenDp.setVisibility(View.GONE);
                adapter = new NearScheduleAdapter(getActivity(), new ArrayList());
                break;
            case Contracts.USER_TYPE:
                mTitleLayout.setVisibility(View.GONE);
                mTenDp.setVisibility(View.VISIBLE);
                adapter = new UsersAdapter(new ArrayList());
                break;
        }

        // Wrapped so RecyclerViewStateUtils can add and switch the loading footer below the
        // results.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter((RecyclerView.Adapter) adapter);

        mList.setAdapter(headerAdapter);
        loadData(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending request so its callbacks do not reach views that are being torn down.
        subscription.unsubscribe();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one only while the fragment is attached.
        if (!isDetached()) {
            loadData(false);
        }
    }

    /**
     * These are the values the type argument is matched against.
     */
    public static class Contracts {
        /**
         * LEAGUE_TYPE is 0, the value getInt returns when the type argument is missing.
         */
        public static final int LEAGUE_TYPE = 0;
        public static final int TEAM_TYPE = 1;
        public static final int SCHEDULE_TYPE = 2;
        public static final int USER_TYPE = 3;
    }
}
