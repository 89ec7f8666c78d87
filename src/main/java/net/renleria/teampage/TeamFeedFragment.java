/*
 * Shows a team's news feed in a list that loads more items on scroll, paging by offset with 10
 * items per request. getTeamFeed computes the offset from the current adapter size, or uses zero
 * on refresh, and asks TeamService for a page. onFeedLoaded replaces or extends the feed depending
 * on loadingMore, and updateFeedView then sets a new adapter, notifies the existing one, or shows
 * the empty panel. Errors go to handleFeedError. The static pending flags let other code request a
 * full reload that runs on the next onResume.
 */
package net.renleria.teampage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.pojo.News;
import net.renleria.network.service.TeamService;
import net.renleria.teampage.dapter.TeamFeedAdapter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class TeamFeedFragment extends Fragment {
    private static final String TEAM_ID_KEY = "feed_team_id";
    private static final String IS_ADMIN_KEY = "feed_is_admin";
    @BindView(R.id.list)
    public LoadMoreRecyclerView feedList;
    @BindView(R.id.empty)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.empty_text)
    public WoaoEmptyView mEmptyText;

    /**
     * Holds the page from the most recent load-more; updateFeedView uses whether it is empty to
     * tell the list whether more pages remain.
     */
    public List<News> latestNews;
    private TeamFeedAdapter adapter;
    private List<News> feeds;
    private String teamId;
    private boolean isAdmin;
    /**
     * Page size sent with each request. updateFeedView compares against the literal 10, so the two
     * values must change together.
     */
    private final int PAGE_SIZE = 10;
    public boolean isLoaded = false;
    /**
     * Index of the first item to request: the adapter's item count, for example 20 after two full
     * pages, or 0 on a refresh.
     */
    private int offset;
    /**
     * loadMore sets this before the request, and it is cleared once the load-more result or error
     * has been handled. It decides whether results are appended or replace the feed.
     */
    private boolean loadingMore = false;
    private boolean suppressUpdate = false;
    /**
     * Static so they can be set without an instance. onResume reloads from offset 0 and clears
     * each flag it finds set.
     */
    public static boolean pendingRefresh;
    public static boolean pendingFeedRefresh;



    /**
     * On a load-more, latestNews takes the returned page so updateFeedView can tell whether it was
     * empty, and a non-empty page is appended to feeds. On other loads, a non-empty page replaces
     * feeds with a new list. An empty or null result leaves feeds unchanged.
     */
    private void onFeedLoaded(List<News> result) {
        if (loadingMore) {
            latestNews = result;
        }
        if (!CollectionUtil.isEmpty(result)) {
            if (loadingMore) {
                latestNews = new ArrayList<>();
                latestNews = result;
                feeds.addAll(result);
            } else {
                feeds = new ArrayList<>();
                feeds.addAll(result);
            }
        }
        updateFeedView();
    }

    /**
     * Returns early once the views are unbound. The empty panel appears only for a first load with
     * nothing to show, while a failed load-more ends the load-more state through
     * notifyMoreFinish(true). The toast shows the server's message if there is one; otherwise its
     * text depends on whether a network is available.
     */
    private void handleFeedError(Throwable error) {
        if (mNestedScrollView == null) {
            return;
        }
        if (!loadingMore && CollectionUtil.isEmpty(feeds)) {
            mEmptyText.setLoadFail();
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
        if (loadingMore) {
            feedList.notifyMoreFinish(true);
            loadingMore = false;
        }
        if (error instanceof BadResponseError) {
            Toaster.show(error.getMessage());
        } else if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Called by the list's load-more listener. The flag must be set before getTeamFeed so that the
     * result is appended, not used as a replacement.
     */
    private void loadMore() {
        loadingMore = true;
        getTeamFeed(false);
    }

    /**
     * Tap handler for the empty panel; it retries from offset 0 only when a network is available.
     */
    private void retryLoad(View v) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            getTeamFeed(true);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Hides the empty panel, then shows it again with no adapter if feeds is null or empty. For a
     * first or refreshed load, a new adapter is set. For a load-more, the existing adapter is
     * notified, and notifyMoreFinish gets true if the new page had items and false if it was
     * empty.
     */
    private void updateFeedView() {
        mNestedScrollView.setVisibility(View.GONE);
        // 无数据
        if (feeds == null) {
            mEmptyText.reInit(getActivity());

            mNestedScrollView.setVisibility(View.VISIBLE);
            feedList.setAdapter(null);
            return;
        }
        if (feeds != null && feeds.size() <= 0) {
            mEmptyText.reInit(getActivity());
            mNestedScrollView.setVisibility(View.VISIBLE);
            feedList.setAdapter(null);
            return;
        }
        // 无需loadMore
        if (!loadingMore) {
            if (suppressUpdate) {
                return;
            }
            adapter = new TeamFeedAdapter(getActivity(), feeds, isAdmin);
            feedList.setFeedData(feeds);
            feedList.setAdapter(adapter);
            // Example: a first page of 7 items passes false to notifyMoreFinish, the same value
            // used when a load-more returns nothing.
            if (feeds.size() < 10) {
                feedList.notifyMoreFinish(false);
            }
        }
        // 需要notifyMoreFinish
        if (loadingMore) {
            if (latestNews != null && latestNews.size() > 0) {
                adapter.notifyDataSetChanged();
                feedList.notifyMoreFinish(true);
                loadingMore = false;
            } else {
                feedList.notifyMoreFinish(false);
                loadingMore = false;
            }
        }
    }

    public static TeamFeedFragment newInstance(String teamId, boolean isAdmin) {
        TeamFeedFragment teamFeedFragment = new TeamFeedFragment();
        Bundle args = new Bundle();
        args.putString(TEAM_ID_KEY, teamId);
        args.putBoolean(IS_ADMIN_KEY, isAdmin);
        teamFeedFragment.setArguments(args);
        return teamFeedFragment;
    }

    /**
     * The offset is computed first. An empty team id, or the literal string "null", then skips the
     * request.
     */
    public void getTeamFeed(boolean pull2refresh) {
        offset = adapter != null ? adapter.getItemCount() : 0;
        if (pull2refresh) {
            offset = 0;
        }
        if (TextUtils.isEmpty(teamId) || teamId.equals("null")) {
            return;
        }
        TeamService
                .getInstance()
                .getTeamFeeds(teamId, PAGE_SIZE, offset)
                .subscribe(
                        list -> onFeedLoaded(list)
                        , e -> handleFeedError(e)
                );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            getTeamFeed(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_feed_item, container, false);
        ButterKnife.bind(this, view);
        isAdmin = getArguments().getBoolean(IS_ADMIN_KEY);
        teamId = getArguments().getString(TEAM_ID_KEY);
        feedList.setHasFixedSize(true);
        feedList.setItemAnimator(new DefaultItemAnimator());
        feedList.setLayoutManager(new VerticalLayoutManager(getActivity()));
        // The load-more listener set below is the only path in this class that sets loadingMore.
        feedList.setAutoLoadMoreEnable(true);
        feedList.setLoadMoreListener(
                () -> loadMore()
        );
        mEmptyText.setOnClickListener(
                v -> retryLoad(v)
        );
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球队动态");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("球队动态");
        // Both flags trigger the same refresh from offset 0, so if both are set the feed is
        // requested twice.
        if (pendingFeedRefresh) {
            getTeamFeed(true);
            pendingFeedRefresh = false;
        }

        if (pendingRefresh) {
            getTeamFeed(true);
            pendingRefresh = false;
        }
    }
}
