/*
 * Shows a league's news feed as a paged list with pull-to-refresh, load-more, and an empty view
 * that retries when tapped. loadData(boolean) first fetches the league info when none is held.
 * requestNews then asks LeagueService for pageSize items at an offset. onNewsLoaded either
 * replaces news or appends to it, and updateNewsView rebuilds or notifies the adapter. The
 * subscription field holds the latest request, so refresh and load-more can cancel it or wait for
 * it. Tapping an item stores its share info and opens its detail page in WebBrowserActivity.
 */
package net.renleria.assistant.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.RenleriaEmptyView;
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
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.VerticalLayoutManager;

import rx.Subscription;

public class HomeDynamicsFragment extends BaseFragment {

    /**
     * Number of items requested per page, and also the threshold used to decide whether another
     * page may exist.
     */
    private static final int pageSize = 10;

    @BindView(R.id.dynamic_swipe_refresh_layout)
    public SwipeRefreshLayout mDynamicSwipeRefreshLayout;

    @BindView(R.id.league_dynamic_recycler_view)
    public LoadMoreRecyclerView mLeagueDynamicRecyclerView;

    @BindView(R.id.league_dynamic_empty_view)
    public RenleriaEmptyView mLeagueDynamicEmptyView;
    private LeagueInfoModel leagueInfo;
    /**
     * Items currently shown. A first load or refresh replaces the list, and load-more extends it.
     * The adapter is built from this list, so appended items appear after notifyDataSetChanged.
     */
    private List<News> news;
    /**
     * The page returned by the last load-more, used only to judge whether another page may follow.
     */
    private List<News> pendingNews;
    private Feedadapter feedAdapter;
    /**
     * The latest league-info or news request. onLoadMore checks it, and it is cancelled on refresh
     * and in onDestroy.
     */
    private Subscription subscription;
    /**
     * Set by onLoadMore and cleared in updateNewsView, onNewsLoadError or notifyFragmentRefresh. It decides whether
     * a response replaces the list or is appended to it.
     */
    private boolean isLoadingMore;

    public static HomeDynamicsFragment newInstance() {
        return new HomeDynamicsFragment();
    }

    private void bindItemClickListener() {
        feedAdapter.setOnItemClickListener((view, position) -> onNewsItemClick(view, position));
    }


    /**
     * Brings the list in line with news. A first load or refresh builds a new Feedadapter, passing
     * whether the user is a league admin and the league id. A load-more only notifies the existing
     * adapter.
     */
    private void updateNewsView() {
        showEmptyView(CollectionUtil.isEmpty(news));

        if (!isLoadingMore) {
            feedAdapter = new Feedadapter(getActivity(), news, leagueInfo,
                    AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType()),
                    leagueInfo.getLeague().getLeagueId().toString(),
                    true);
            mLeagueDynamicRecyclerView.setFeedData(news);
            mLeagueDynamicRecyclerView.setAdapter(feedAdapter);
            // A short first page means nothing follows: 7 items turn load-more off, while 10 items
            // keep it on.
            if (news.size() < pageSize) {
                mLeagueDynamicRecyclerView.notifyMoreFinish(false);
            } else {
                mLeagueDynamicRecyclerView.notifyMoreFinish(true);
            }
            // A freshly built adapter has no click listener yet, so one is attached after each
            // rebuild.
            bindItemClickListener();
        }
        if (isLoadingMore) {
            isLoadingMore = false;

            // An appended page shorter than pageSize ends load-more.
            if (pendingNews.size() > 0) {
                feedAdapter.notifyDataSetChanged();
                mLeagueDynamicRecyclerView.notifyMoreFinish(pendingNews.size() >= pageSize);
            } else mLeagueDynamicRecyclerView.notifyMoreFinish(false);
        }
    }


    private void stopRefreshing() {
        if (mDynamicSwipeRefreshLayout != null
                && mDynamicSwipeRefreshLayout.isRefreshing()) {
            mDynamicSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * When no league info is held, this first fetches it for the league id saved in preferences,
     * and onLeagueInfoLoaded then continues with requestNews. Otherwise it requests news at once.
     */
    private void loadData(final boolean isRefresh) {
        if (leagueInfo == null) {
            long compId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
            subscription = LeagueService.getInstance()
                    .leagueInfoModel(Long.toString(compId))
                    .subscribe(model -> onLeagueInfoLoaded(isRefresh, model),
                            e -> onLeagueInfoError(e));
        } else
            requestNews(isRefresh);
    }

    /**
     * Opens the tapped item according to its content type. Blog, album, video and live items each
     * store share info, build a detail URL from the item id and call startWebview. Other content
     * types, and live items without live data, do nothing.
     */
    private void onNewsItemClick(View view, int position) {
        News news1;
        // A position outside news shows an error toast and returns instead of crashing.
        try {
            news1 = news.get(position);
        } catch (IndexOutOfBoundsException e) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        String leagueShareName = this.leagueInfo.getLeague().getLeagueShortName();

        if (news1.getContentType() == News.TYPE_BLOG) {
            Blog blog = news1.getBlog();
            ShareContentManager.getInstance().setBlogShareInfo(blog, leagueShareName);
            // Blog ids are numbers converted with intValue, while the album, video and live ids
            // below are parsed from strings.
            String url = "http://www.app-site.example/feed/blog?blogId=" + blog.getBlogId();
            url = url + "&chanel=app";
            startWebview(blog.getIsTop(), blog.getBlogId().intValue(), "blog", url, blog.getLeagueId().intValue());
        } else if (news1.getContentType() == News.TYPE_ALBUM) {
            AlbumModel model = news1.getAlbum();
            ShareContentManager.getInstance().setAlbumShareInfo(model, leagueShareName);
            String url = "http://www.app-site.example/feed/album?albumId=" + model.getAlbumId();
            url = url + "&chanel=app";
            startWebview(model.getIsTop(), Long.parseLong(model.getAlbumId()), "album", url, Long.parseLong(model.getLeagueId()));
        } else if (news1.getContentType() == News.TYPE_VIDEO) {
            VideoModel model = news1.getVideo();
            String url = "http://www.app-site.example/feed/video/" + model.getVideoId();
            url = url + "?chanel=app";
            ShareContentManager.getInstance().setVideoShareInfo(model, leagueShareName);
            startWebview(model.getIsTop(), Long.parseLong(model.getVideoId()), "video", url, Long.parseLong(model.getLeagueId()));
        } else if (news1.getContentType() == News.TYPE_LIVE) {
            FindLiveCover match = news1.getLive();
            if (match != null) {
                int liveId = match.getLiveId();
                ShareContentManager.getInstance().setFindLiveShareInfo(match);
                // The placeholder in the URL template is replaced by the numeric live id.
                String url = "http://www.app-site.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", "" + liveId);
                url = url + "&chanel=app";
                startWebview(match.isTop(), match.getLiveId(), "live", url, match.getSourceId());
            }
        }
    }

    /**
     * Caches the loaded info in LeagueManageHelper so later loads reuse it, then requests news. A
     * null model shows the empty view instead.
     */
    private void onLeagueInfoLoaded(boolean isRefresh, LeagueInfoModel model) {
        if (model != null) {
            this.leagueInfo = model;
            LeagueManageHelper.getInstance().setManageLeagueInfoModel(model);
            requestNews(isRefresh);
        } else showEmptyView(true);
    }

    /**
     * A failed league info request leaves only the empty view showing, and tapping it retries
     * through notifyFragmentRefresh.
     */
    private void onLeagueInfoError(Throwable e) {
        e.printStackTrace();
        showEmptyView(true);
    }

    private void onLoadMore() {
        // A pending request rebuilds or extends the list, so load-more waits for it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            mLeagueDynamicRecyclerView.notifyMoreFinish(true);
            return;
        }
        // loadData(false) makes requestNews start at the current adapter count, and this flag
        // makes onNewsLoaded append rather than replace.
        isLoadingMore = true;
        loadData(false);
    }

    /**
     * For league admins, the top/delete details and the league id are stored in ShareManager and
     * the page opens with mode 4. Other users open it with mode 3. Both use the blog detail title.
     */
    private void startWebview(boolean isTop, long id, String type, String url, long leagueId) {

        if (AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType())) {
            ShareManager.getInstance().setTopOrDeleteValue(isTop, id, type, false);
            ShareManager.getInstance().setLeagueId(leagueId);
            startActivity(WebBrowserActivity.newIntent(getActivity(),
                    url,
                    4,
                    StringUtil.getStringId(R.string.title_activity_blog_detail)));
        } else
            startActivity(WebBrowserActivity.newIntent(getActivity(),
                    url,
                    3,
                    StringUtil.getStringId(R.string.title_activity_blog_detail)));

    }

    /**
     * Ends the refresh dialog and the spinner, then merges the page. On load-more, models are
     * appended to news and kept in pendingNews. Otherwise news becomes a new list holding only
     * models.
     */
    private void onNewsLoaded(boolean isRefresh, List<News> models) {
        if (isRefresh) dismissDialog();
        stopRefreshing();
        if (isLoadingMore) {
            pendingNews = new ArrayList<News>();
            pendingNews = models;
            news.addAll(models);
        } else {
            news = new ArrayList<News>();
            news.addAll(models);
        }
        updateNewsView();
    }

    /**
     * On failure the spinner and dialog end. A failed load-more clears the flag and reports that
     * more may follow, so scrolling can request the same page again.
     */
    private void onNewsLoadError(boolean isRefresh, Throwable e) {
        Toaster.show(R.string.data_error_try);
        stopRefreshing();
        if (isRefresh) dismissDialog();
        if (isLoadingMore) {
            isLoadingMore = false;
            mLeagueDynamicRecyclerView.notifyMoreFinish(true);
        }
    }

    /**
     * Example: with 10 items shown, a load-more asks for offset 10 and 10 items. A refresh asks
     * for offset 0 and shows a dialog that onNewsLoaded or onNewsLoadError dismisses.
     */
    private void requestNews(boolean isRefresh) {
        int offset = 0;
        int currentAdapterItemCount = 0;
        if (feedAdapter != null)
            currentAdapterItemCount = feedAdapter.getItemCount();
        // A refresh starts from the first page, loading more continues after the shown items
        if (isRefresh) showDialog();
        else offset = currentAdapterItemCount;
        subscription = LeagueService.getInstance()
                .getLeagueNews(leagueInfo.getLeague().getLeagueId(), offset, pageSize)
                .subscribe(models -> onNewsLoaded(isRefresh, models),
                        e -> onNewsLoadError(isRefresh, e));
    }

    /**
     * Switches between the empty view and the list. The empty view gets a click handler that runs
     * a full refresh.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mLeagueDynamicEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyFragmentRefresh();
                }
            });
            mLeagueDynamicEmptyView.setVisibility(View.VISIBLE);
            mLeagueDynamicRecyclerView.setVisibility(View.GONE);
        } else {
            mLeagueDynamicEmptyView.setVisibility(View.GONE);
            mLeagueDynamicRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the list with auto load-more and ties pull-to-refresh to notifyFragmentRefresh. No
     * data is requested here.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        isLoadingMore = false;
        mLeagueDynamicRecyclerView.setHasFixedSize(true);
        mLeagueDynamicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLeagueDynamicRecyclerView.setLayoutManager(new VerticalLayoutManager(getActivity()));
        mLeagueDynamicRecyclerView.setAutoLoadMoreEnable(true);
        mLeagueDynamicRecyclerView.setLoadMoreListener(() -> onLoadMore());

        mDynamicSwipeRefreshLayout.setOnRefreshListener(this::notifyFragmentRefresh);
        mDynamicSwipeRefreshLayout.setColorSchemeResources(R.color.renleria_common_color_orange);

    }

    @Override
    public void loadData() {
        super.loadData();
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_home_dynamics;
    }

    @Override
    public void notifyFragmentRefresh() {
        super.notifyFragmentRefresh();
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
            if (isLoadingMore) mLeagueDynamicRecyclerView.notifyMoreFinish(true);
            isLoadingMore = false;
            loadData(true);
        } else {
            stopRefreshing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        ShareManager.getInstance().disMissDialog();
    }


}
