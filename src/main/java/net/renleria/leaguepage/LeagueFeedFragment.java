/*
 * Shows one league's news in a list that loads further pages as it scrolls. getLeagueFeed asks
 * LeagueService for a page at an offset, onNewsReceived replaces or extends feedList with it, and
 * refreshView shows the empty view, builds the adapter for a first page, or finishes a load-more
 * step. The isLoadingMore flag is set by loadMore and cleared by a refresh, an error or
 * refreshView; it decides whether a page appends and how the list's footer is told to finish.
 * Failures go to onFeedError, and the static pending flags queue a first-page reload for the next
 * onResume.
 */
package net.renleria.leaguepage;

import android.annotation.SuppressLint;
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
import net.renleria.browser.WebBrowserActivity;
import net.renleria.leaguepage.adapter.Feedadapter;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.pojo.News;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

import rx.Subscription;

public class LeagueFeedFragment extends Fragment {

    /**
     * The request in flight. getLeagueFeed unsubscribes the previous one before replacing it, so
     * an older response is not delivered, and onDestroy unsubscribes it.
     */
    private Subscription feedSubscription;
    @BindView(R.id.list)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.empty)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.empty_text)
    public WoaoEmptyView mEmptyText;
    /**
     * Everything shown so far. It is null until the first response, and refreshView treats null as
     * nothing to show yet.
     */
    private List<News> feedList;
    private int feedOffset;
    /**
     * Static so code outside this instance can set them; onResume runs a first-page request for
     * each one that is set and clears it.
     */
    public static boolean pendingReload;
    public static boolean pendingRefresh;
    public Feedadapter feedAdapter;
    private final int pageSize = 11;

    public boolean hasPendingUpdate = false;
    private boolean isLoaded;

    private boolean isLoadingMore = false;
    private boolean isAdapterReady = false;
    private int pageIndex = 0;
    private Boolean isAdmin, isPassed;
    private String leagueId;
    public List<News> loadedNews;
    private LeagueInfoModel leagueInfo;

    public LeagueFeedFragment() {
    }

    /**
     * Takes its arguments as constructor parameters. Through the empty constructor leagueId stays
     * null, and getLeagueFeed then returns without a request.
     */
    @SuppressLint("ValidFragment")
    public LeagueFeedFragment(Boolean isAdmin, String leagueId, LeagueInfoModel leagueInfo, Boolean ispass) {
        this.isAdmin = isAdmin;
        this.isPassed = ispass;
        this.leagueId = leagueId;
        this.leagueInfo = leagueInfo;

    }

    // Item clicks are not handled by this fragment.
    private void onItemClick(View view, int position) {
    }

    /**
     * On load-more the page is kept in loadedNews, which refreshView checks to tell whether
     * anything came back, and is appended; otherwise feedList becomes a fresh list holding only
     * this page.
     */
    private void onNewsReceived(List newsList) {
        if (isLoadingMore) {
            loadedNews = new ArrayList();
            loadedNews = newsList;
            feedList.addAll(newsList);
        } else {
            feedList = new ArrayList<>();
            feedList.addAll(newsList);
        }
        refreshView();
    }

    /**
     * The mode is captured and cleared first so a later scroll can try again. Once the bound views
     * are null the method stops, without a toast.
     */
    private void onFeedError(Throwable e) {
        boolean wasLoadingMore = isLoadingMore;
        isLoadingMore = false;
        if (mNestedScrollView == null) {
            return;
        }
        if (wasLoadingMore) {
            recyclerView.notifyMoreFinish(true);
        }
        // Only a failed refresh with nothing loaded shows the failure view; an existing list stays
        // in place.
        if (!wasLoadingMore && CollectionUtil.isEmpty(feedList)) {
            mEmptyText.setLoadFail();
            mNestedScrollView.setVisibility(View.VISIBLE);
        }
        // A BadResponseError shows its own message; other errors get a data-error text when online
        // and a network-error text when offline.
        if (e instanceof BadResponseError) {
            Toaster.show(e.getMessage());
        } else if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Sets the mode before requesting so the response appends; with 11 items shown, the request
     * starts at offset 11.
     */
    private void loadMore() {
        isLoadingMore = true;
        getLeagueFeed(false);
    }

    /**
     * The empty view is hidden first and shown again only when the whole list is empty, which
     * returns before any adapter work.
     */
    private void refreshView() {
        if (mNestedScrollView == null) return;
        mNestedScrollView.setVisibility(View.GONE);
        if (feedList == null) return;
        if (feedList != null && feedList.size() <= 0) {
            mEmptyText.reInit(getContext());
            mNestedScrollView.setVisibility(View.VISIBLE);
            return;
        } else if (!isLoadingMore && !isAdapterReady) {
            feedAdapter = new Feedadapter(getActivity(), feedList, leagueInfo, isAdmin, leagueId);
            recyclerView.setFeedData(feedList);
            recyclerView.setAdapter(feedAdapter);
            // A first page under 10 items turns load-more off: 7 items passes false, 11 passes
            // true.
            if (feedList.size() < 10) {
                recyclerView.notifyMoreFinish(false);
            } else {
                recyclerView.notifyMoreFinish(true);
            }

        }
        // A non-empty extra page refreshes the adapter and keeps load-more on; an empty one turns
        // it off. Both clear the mode.
        if (isLoadingMore) {
            if (loadedNews.size() > 0) {
                feedAdapter.notifyDataSetChanged();
                recyclerView.notifyMoreFinish(true);
                isLoadingMore = false;
            } else {
                //没有更多了
                recyclerView.notifyMoreFinish(false);
                isLoadingMore = false;
            }
        }


        feedAdapter.setOnItemClickListener((view, position) -> onItemClick(view, position));

    }


    /**
     * A refresh both zeroes the offset and leaves load-more mode, so the response replaces the
     * list. No request is made when leagueId is empty or the text "null".
     */
    public void getLeagueFeed(boolean refresh) {
        feedOffset = feedAdapter != null ? feedAdapter.getItemCount() : 0;
        if (refresh) {
            feedOffset = 0;
            isLoadingMore = false;
        }
        if (TextUtils.isEmpty(leagueId) || leagueId.equals("null")) {
            return;
        }
        if (feedSubscription != null) {
            feedSubscription.unsubscribe();
        }
        feedSubscription = LeagueService.getInstance()
                .getLeagueNews(Long.valueOf(leagueId), feedOffset, pageSize)
                .subscribe(list -> onNewsReceived((List) list)
                        , e -> onFeedError(e));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Online, the league page's pager loads the feed when its tab is first shown. Offline
        // this request fails at once, so the failure view shows.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            getLeagueFeed(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.league_item, container, false);
        ButterKnife.bind(this, v);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new VerticalLayoutManager(getActivity()));
        recyclerView.setAutoLoadMoreEnable(true);
        // The list's automatic load-more calls loadMore through this listener.
        recyclerView.setLoadMoreListener(() -> {
            loadMore();
        });

        mEmptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    getLeagueFeed(true);
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedSubscription != null) {
            feedSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u8054\u8d5b\u52a8\u6001");
    }

    /**
     * Starts the analytics page that onPause ends under the same name. If both pending flags are
     * set, two requests run and the second cancels the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u8054\u8d5b\u52a8\u6001");
        if (pendingRefresh) {
            getLeagueFeed(true);
            pendingRefresh = false;
        }
        if (pendingReload) {
            getLeagueFeed(true);
            pendingReload = false;
        }
        ShareManager.getInstance().disMissDialog();
    }

    /**
     * Opens a feed item's page in the in-app browser. For an admin, the share manager first gets
     * the item's top/delete values and the league id, and 4 is passed instead of 3.
     */
    public void startWebview(boolean isTop, long feedId, String type, String webUrl, long leagueId) {
        if (isAdmin) {
            ShareManager.getInstance().setTopOrDeleteValue(isTop, feedId, type, false);
            ShareManager.getInstance().setLeagueId(leagueId);
            startActivity(WebBrowserActivity.newIntent(getActivity(), webUrl,
                    4,
                    StringUtil.getStringId(R.string.title_activity_blog_detail)));
        } else {
            startActivity(WebBrowserActivity.newIntent(getActivity(), webUrl,
                    3,
                    StringUtil.getStringId(R.string.title_activity_blog_detail)));
        }
    }
}
