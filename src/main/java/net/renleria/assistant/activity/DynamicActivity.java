/*
 * Shows a league's news feed as a paged list with pull-to-refresh and load-more. On start it takes
 * the league info cached in LeagueManageHelper; if there is none, it fetches the info for the
 * league id stored in shared preferences and only then requests the first page. Pages come back to
 * onNewsLoaded, which replaces or appends to newsList depending on isLoadingMore, and then
 * refreshFeedList either builds a new adapter or notifies the current one. Tapping a card stores
 * share info for its content type and opens a web detail page. An EventBus action or a swipe
 * reloads from the first item, and onDestroy cancels both pending requests.
 */
package net.renleria.assistant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.leaguepage.adapter.Feedadapter;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.VideoModel;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.pojo.News;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.publicalbum.ReleaseActivity;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.VerticalLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Dynamic Activity.
 * Shows the news feed cards of the managed league.
 */

public class DynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used both as the request limit and as the end-of-feed test: a first page with fewer than 10
     * items turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    private Feedadapter feedAdapter;
    private LeagueInfoModel leagueInfo;
    /**
     * Backs the adapter. A refresh replaces the list and a load-more appends to it, so list
     * positions match adapter positions.
     */
    private List<News> newsList = new ArrayList<>();
    /**
     * Points to the page returned by the last load-more; only its size is read, to decide whether
     * more pages may follow.
     */
    private List<News> moreNewsList = new ArrayList<>();
    /**
     * Set by loadMore and cleared once its result or error is handled. It chooses append or
     * replace in onNewsLoaded and notify or rebuild in refreshFeedList.
     */
    private boolean isLoadingMore;


    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.dynamic_swipe_refresh_layout)
    public SwipeRefreshLayout mDynamicSwipeRefreshLayout;

    @BindView(R.id.league_dynamic_recycler_view)
    public LoadMoreRecyclerView mLeagueDynamicRecyclerView;

    @BindView(R.id.dynamic_rel_empty)
    public RelativeLayout mDynamicRelEmpty;

    @BindView(R.id.dynamic_ll_release)
    public LinearLayout mDynamicLlRelease;

    /**
     * Kept so onRefresh can cancel a pending page request and onDestroy can cancel it when the
     * screen goes away.
     */
    private Subscription newsSubscription;

    private Subscription leagueInfoSubscription;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    /**
     * init GUI and data.
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // EventBus refuses to register the same subscriber twice, so this check guards a repeated
        // initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommonTitleView.setLeftImageViewClickListener(
                this::onBackClick);

        isLoadingMore = false;

        //init feed list
        mLeagueDynamicRecyclerView.setHasFixedSize(true);
        mLeagueDynamicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLeagueDynamicRecyclerView.setLayoutManager(new VerticalLayoutManager(this));
        // With auto load-more on, the list calls loadMore, which asks for the next page from the
        // current item count.
        mLeagueDynamicRecyclerView.setAutoLoadMoreEnable(true);
        mLeagueDynamicRecyclerView.setLoadMoreListener(this::loadMore);

        mDynamicSwipeRefreshLayout.setOnRefreshListener(this);
        mDynamicSwipeRefreshLayout.setColorSchemeResources(R.color.renleria_common_color_orange);

        // use the cached league info if there is one, otherwise load it from the network
        LeagueInfoModel cached = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        leagueInfo = cached;
        // Without cached info the news request must wait for onLeagueInfoLoaded, because loadNews
        // reads the league id from leagueInfo.
        if (cached == null) {
            long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
            leagueInfoSubscription = LeagueService.getInstance().getLeagueInfo(selectedLeagueId)
                    .subscribe(response -> onLeagueInfoLoaded(response),
                            error -> onLeagueInfoError(error));
        } else {
            loadNews(true);
        }
    }


    /**
     * setup item click listener.
     */
    private void setupItemClickListener() {
        feedAdapter.setOnItemClickListener((view, layoutPosition) -> onFeedItemClick(view, layoutPosition));
    }


    /**
     * Refresh the feed list with the received data.
     * <p>
     * A fresh load builds a new adapter, a load-more only notifies the existing one.
     */
    private void refreshFeedList() {
        //show empty view
        showEmptyView(CollectionUtil.isEmpty(newsList));

        // Not loading more means this is the first load or a refresh, so a new adapter is built
        // over the new newsList.
        if (!this.isLoadingMore) {
            //if has not loaded, construct a new
            feedAdapter = new Feedadapter(this, newsList, this.leagueInfo,
                    AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType()),
                    leagueInfo.getLeague().getLeagueId().toString(), true);
            mLeagueDynamicRecyclerView.setFeedData(newsList);
            mLeagueDynamicRecyclerView.setAdapter(feedAdapter);

            // For example, 7 items is less than 10, so load-more is switched off; exactly 10 keeps
            // it on in case another page exists.
            if (newsList.size() < PAGE_SIZE) {
                mLeagueDynamicRecyclerView.notifyMoreFinish(false);
            } else {
                mLeagueDynamicRecyclerView.notifyMoreFinish(true);
            }
            // The listener belongs to the adapter, so it has to be attached again each time a new
            // adapter replaces the old one.
            setupItemClickListener();
        } else {
            isLoadingMore = false;
            // An empty page means the feed is exhausted, so notifyMoreFinish(false) stops further
            // loading. A non-empty page was already appended in onNewsLoaded.
            if (moreNewsList.size() > 0) {
                // new data was added into the current list
                feedAdapter.notifyDataSetChanged();
                mLeagueDynamicRecyclerView.notifyMoreFinish(true);
            } else {
                mLeagueDynamicRecyclerView.notifyMoreFinish(false);
            }
        }
    }


    /**
     * stop animation of refreshing
     */
    private void stopRefreshing() {
        if (mDynamicSwipeRefreshLayout != null && mDynamicSwipeRefreshLayout.isRefreshing()) {
            mDynamicSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * click to item news to see detail when clicked.
     *
     * @param position position
     */
    private void onFeedItemClick(View view, int position) {
        News news;
        String leagueName;
        try {
            // The position can fall outside newsList if the list changed after the tap; the user
            // then gets a toast asking them to refresh, and nothing opens.
            news = newsList.get(position);
        } catch (IndexOutOfBoundsException outOfBoundsException){
            Toaster.show("请刷新重试");
            return;
        }
        leagueName = leagueInfo.getLeague().getLeagueShortName();

        // Blog, album, video and live cards each set their share info and open the detail page;
        // any other content type is ignored. Album and video ids are strings, and Long.parseLong
        // throws on a non-numeric id.
        if (news.getContentType() == News.TYPE_BLOG) {
            Blog blog = news.getBlog();

            ShareContentManager.getInstance().setBlogShareInfo(blog, leagueName);
            String blogUrl = "http://www.newsfeed.example/feed/blog?blogId="
                    + blog.getBlogId() + "&chanel=app";
            openNewsDetail(blog.getIsTop(), blog.getBlogId(), "blog", blogUrl, blog.getLeagueId());
        } else if (news.getContentType() == News.TYPE_ALBUM) {
            AlbumModel album = news.getAlbum();

            ShareContentManager.getInstance().setAlbumShareInfo(album, leagueName);
            String albumUrl = "http://www.newsfeed.example/feed/album?albumId="
                    + album.getAlbumId() + "&chanel=app";
            openNewsDetail(album.getIsTop(),
                    Long.parseLong(album.getAlbumId()), "album",
                    albumUrl, Long.parseLong(album.getLeagueId()));
        } else if (news.getContentType() == News.TYPE_VIDEO) {
            VideoModel video = news.getVideo();

            String str = "http://www.newsfeed.example/feed/video/" + video.getVideoId() + "?chanel=app";

            ShareContentManager.getInstance().setVideoShareInfo(video, leagueName);
            openNewsDetail(video.getIsTop(),
                    Long.parseLong(video.getVideoId()), "video",
                    str, Long.parseLong(video.getLeagueId()));
        } else if (news.getContentType() == News.TYPE_LIVE) {//现场卡片的处理
            FindLiveCover live = news.getLive();
            // A live card with no live data does nothing when tapped.
            if (live != null) {
                int liveId = live.getLiveId();
                ShareContentManager.getInstance().setFindLiveShareInfo(live);
                // The {LIVEID} placeholder is replaced with the id, for example 42, and then the
                // channel parameter is appended.
                String url = "http://www.newsfeed.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", "" + liveId) + "&chanel=app";
                openNewsDetail(live.isTop(), live.getLiveId(), "live", url, live.getSourceId());
            }
        }
    }

    /**
     * back icon clicked.
     *
     * @param v View.
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * called when data need to load more.
     */
    private void loadMore() {
        // The flag must be set before loadNews so that the returned page is appended rather than
        // replacing the list.
        this.isLoadingMore = true;
        loadNews(false);
    }

    /**
     * league info has loaded from backend.
     */
    private void onLeagueInfoLoaded(RestCodeResponse response) {
        // A response counts as success only when its code is 200 and it carries data. The info is
        // also cached in LeagueManageHelper so later screens can reuse it, and any other response
        // shows the empty view.
        if (response.getCode() == 200 && response.getData() != null) {
            leagueInfo = (LeagueInfoModel) response.getData();
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) response.getData());
            loadNews(true);
        } else {
            showEmptyView(true);
        }
    }


    /**
     * fail to load league info from backend.
     */
    private void onLeagueInfoError(Throwable error) {
        showEmptyView(true);
    }


    /**
     * load news for current league. A refresh starts from the first item,
     * a load-more continues after the items already shown.
     */
    private void loadNews(boolean showLoading) {
        // Example: with 20 items shown, a load-more asks for offset 20 and limit 10, while a
        // refresh always starts at offset 0 and shows the loading dialog.
        int itemCount = 0;
        if (feedAdapter != null) {
            itemCount = feedAdapter.getItemCount();
        }

        int offset = 0;
        if (showLoading) {
            showDialog();
        } else {
            offset = itemCount;
        }
        newsSubscription = LeagueService.getInstance().getLeagueNews(leagueInfo.getLeague().getLeagueId(), offset, PAGE_SIZE)
                .subscribe(list -> onNewsLoaded(list), error -> onNewsError(error));
    }

    /**
     * news loaded from backend.
     * A load-more appends the news to the current list, otherwise the list is replaced.
     */
    private void onNewsLoaded(List list) {
        dismissDialog();
        stopRefreshing();
        if (isLoadingMore) {// add new obtained news into our current data.
            // moreNewsList ends up referring to the received page itself. Its items are also
            // copied into newsList, which the current adapter displays.
            this.moreNewsList = new ArrayList<>();
            this.moreNewsList = list;
            newsList.addAll(list);
        } else {// replace the data list
            // A refresh builds a fresh list object, which refreshFeedList hands to a new adapter.
            newsList = new ArrayList<>();
            newsList.addAll(list);
        }

        refreshFeedList();
    }


    /**
     * fail to obtain news from network.
     */
    private void onNewsError(Throwable error) {
        Toaster.show(R.string.data_error_try);
        dismissDialog();
        stopRefreshing();
        // After a failed load-more the flag is cleared and load-more stays enabled, so scrolling
        // can retry. A failed refresh keeps the items already shown.
        if (isLoadingMore) {
            isLoadingMore = false;
            mLeagueDynamicRecyclerView.notifyMoreFinish(true);
        }
    }

    /**
     * show which view for users. Empty or feed list.
     *
     * @param show boolean.
     */
    private void showEmptyView(boolean show) {
        // The empty view and the feed list are never visible at the same time.
        if (show) {
            mDynamicRelEmpty.setVisibility(View.VISIBLE);
            mLeagueDynamicRecyclerView.setVisibility(View.GONE);
        } else {
            mDynamicRelEmpty.setVisibility(View.GONE);
            mLeagueDynamicRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.dynamic_ll_release)
    public void onClickRelease() {
        // Only league admins can open the release screen; for anyone else the tap does nothing.
        if (leagueInfo != null && AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType())) {
            ReleaseActivity.startReleaseActivity(this, leagueInfo.getLeague().getLeagueId());
        }
    }

    /**
     * open news detail.
     *
     * @param isTop    istop
     * @param feedId   feed id
     * @param introId  feed type
     * @param url      url
     * @param leagueId league id
     */
    private void openNewsDetail(boolean isTop, long feedId, String introId, String url, long leagueId) {
        // Admins get mode 4, and ShareManager first receives the card's top state, id, type and
        // league id. Everyone else gets mode 3.
        if (AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType())) {
            ShareManager.getInstance().setTopOrDeleteValue(isTop, feedId, introId, false);
            ShareManager.getInstance().setLeagueId(leagueId);
            startActivity(WebBrowserActivity.newIntent(DynamicActivity.this, url,
                    4, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        } else {
            startActivity(WebBrowserActivity.newIntent(DynamicActivity.this, url,
                    3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancelling here stops a late response from touching views after the activity is
        // destroyed.
        if (this.newsSubscription != null && !this.newsSubscription.isUnsubscribed()) {
            this.newsSubscription.unsubscribe();
        }
        if (this.leagueInfoSubscription != null && !this.leagueInfoSubscription.isUnsubscribed()) {
            this.leagueInfoSubscription.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCommonEventAction(CommonEventBusEvent commonEventBusEvent) {
        //refresh when the user's dynamic has changed
        if (commonEventBusEvent.getEventAction().equals("user_dynamic_has_changed")) {
            onRefresh();
        }
    }

    /**
     * trigger after refreshing started.
     * Reloads the news list when the network is available.
     */
    @Override
    public void onRefresh() {
        // League info is required because loadNews reads the league id from it. Clearing
        // isLoadingMore makes the result replace the list, and cancelling the pending request
        // stops an older page from arriving after the refresh.
        if (leagueInfo != null && NetWorkAvaliable.isNetworkAvailable(this)) {
            this.isLoadingMore = false;
            if (newsSubscription != null && !newsSubscription.isUnsubscribed()) {
                newsSubscription.unsubscribe();
            }
            loadNews(true);
        } else {
            // Without a network or league info nothing is loaded; only the spinner is stopped.
            stopRefreshing();
        }
    }

}
