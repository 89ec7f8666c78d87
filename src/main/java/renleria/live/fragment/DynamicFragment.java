/*
 * Shows a league's news feed with pull-to-refresh and automatic paging, plus buttons to post
 * content or start a non-competition live. Every load first resolves the league. It uses the copy
 * held by LeagueManageHelper if there is one, or else fetches it by the league id saved in
 * preferences and stores it back. News are then fetched ten at a time. handleNewsList replaces or
 * extends newsList, and refreshFeedList either rebuilds or just notifies the adapter;
 * isLoadingMore links these steps. EventBus is registered in initViews, and onDestroy releases it
 * along with both subscriptions.
 */
package renleria.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.FlutterDialogActivity;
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
import net.renleria.pojo.RestCodeResponse;
import net.renleria.publicalbum.ReleaseActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.LoadMoreRecyclerView;
import net.renleria.view.VerticalLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import renleria.live.activity.NonCompLiveContentActivity;

public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_dynamic_ll_release_dynamic)
    public LinearLayout fragmentDynamicLlReleaseDynamic;
    @BindView(R.id.fragment_dynamic_ll_release_nonCompLive)
    public LinearLayout fragmentDynamicLlReleaseNonCompLive;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public LoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.mEmptyView)
    public RenleriaEmptyView mEmptyView;

    /**
     * The news and league info requests are held, so onDestroy can cancel them.
     */
    private Subscription newsSubscription;
    private Subscription leagueInfoSubscription;
    /**
     * Used for news requests, admin checks and share names. Both branches of loadLeagueInfo set it
     * before loadNews runs.
     */
    private LeagueInfoModel leagueInfo;
    private Feedadapter feedAdapter;
    /**
     * Read from preferences in initViews. It is used to fetch league info and is passed to the
     * subject dialog.
     */
    private long leagueId;
    /** 加载更多 false：不加载更多，直接刷新 */
    private boolean isLoadingMore;
    /**
     * The list the adapter is built on. A refresh replaces it with a new list, while a load-more
     * appends to it in place, so notifyDataSetChanged is enough in that case.
     */
    private List<News> newsList = new ArrayList<>();
    /**
     * Holds only the last page that load-more fetched. refreshFeedList uses its size to decide
     * whether more pages may exist.
     */
    private List<News> loadMoreNewsList = new ArrayList<>();

    public DynamicFragment() {
        super();
    }

    public static DynamicFragment newInstance() {
        DynamicFragment dynamicFragment = new DynamicFragment();
        return dynamicFragment;
    }

    @Override
    public void initViews(View mainView) {
        super.initViews(mainView);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        if(LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null){
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        }
        leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
        isLoadingMore = false;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(requireActivity()));
        mRecyclerView.setAutoLoadMoreEnable(true);
        // Reaching the end of the list calls loadMore, which passes false so the next page starts
        // after the rows already shown.
        mRecyclerView.setLoadMoreListener(() -> loadMore());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FD6B3C);
    }

    @Override
    public void loadData() {
        if(LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null){
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        }
        // Resetting the flag makes the answer replace the list rather than extend it.
        isLoadingMore = false;
        loadLeagueInfo(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void notifyFragmentRefresh() {
        super.notifyFragmentRefresh();
        // An external refresh request is handled like a pull-to-refresh, including the network
        // check.
        onRefresh();
    }

    private void handleNewsList(List<News> newsList) {
        stopRefreshing();

        // loadNews's callback sets this flag from its own request just before calling here. A
        // refresh and a load-more that finish out of order therefore each take their own branch.
        if (isLoadingMore) {
            loadMoreNewsList = new ArrayList<>();
            loadMoreNewsList = newsList;
            this.newsList.addAll(newsList);
        } else {
            // A new list is created instead of clearing the old one. This is why refreshFeedList
            // builds a new adapter on every refresh.
            this.newsList = new ArrayList<>();
            this.newsList.addAll(newsList);
        }
        //刷新列表
        refreshFeedList();
    }

    private void handleNewsError(Throwable throwable) {
        Toaster.show(R.string.data_error_try);
        stopRefreshing();
    }
    private void loadNews(boolean isRefresh) {
        // For example, with 10 rows showing, a load-more asks for start 10 and count 10. A
        // refresh, or a load-more before any adapter exists, starts at 0.
        int start = 0;
        if (!isRefresh) {
            if (feedAdapter != null) {
                start = feedAdapter.getItemCount();
            }
        }
        newsSubscription = LeagueService.getInstance().getLeagueNews(leagueInfo.getLeague().getLeagueId(), start, 10).subscribe(newsList -> {
            isLoadingMore = !isRefresh;
            handleNewsList(newsList);
        }, error -> {
            handleNewsError(error);
        });
    }
    private void loadLeagueInfo(boolean isRefresh) {
        // With no cached league, the info is fetched first and loadNews runs from
        // handleLeagueInfoResponse. Otherwise the cached league's name and logo are saved before
        // the news load.
        if(LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null){
            leagueInfoSubscription = LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(response -> handleLeagueInfoResponse(isRefresh, response),
                    error -> handleLeagueInfoError(error));
        }else{
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), leagueInfo.getLeague().getLeagueName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), leagueInfo.getLeague().getEmblemUrl());
            loadNews(isRefresh);
        }
    }

    private void showEmptyView(boolean show) {
        if (show) {
            // The listener is set each time the empty view is shown, and a tap on it runs
            // onRefresh.
            mEmptyView.setOnClickListener(v -> onEmptyViewClicked(v));
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void openSubjectDialog() {
        // Without a subject or subject id, only a toast is shown and the dialog isn't opened.
        if (leagueInfo.getSubject() == null || leagueInfo.getSubject().getSubjectId() == null) {
            Toaster.show("请先绑定机构");
        } else {
            FlutterDialogActivity.start(requireActivity(), leagueInfo.getSubject().getSubjectId(), "0", String.valueOf(leagueId));
        }
    }

    private void openFeedDetail(boolean isHave, long id, String key, String url, long leagueId) {
        // Admins get mode 4, and ShareManager first receives the item's top state, id, kind and
        // league. Everyone else gets mode 3 and no ShareManager setup.
        if(AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType())){

            ShareManager.getInstance().setTopOrDeleteValue(isHave, id, key, false);
            ShareManager.getInstance().setLeagueId(leagueId);
            startActivity(WebBrowserActivity.newIntent(requireActivity(), url, 4, StringUtil.getStringId(R.string.title_activity_blog_detail)));

        }else{
            startActivity(WebBrowserActivity.newIntent(requireActivity(), url, 3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        }
    }
    @Override
    public void onRefresh() {
        // Without a network, the spinner is stopped and no request is made, so the current list
        // stays.
        if (!NetWorkAvaliable.isNetworkAvailable(requireActivity())) {
            stopRefreshing();
            return;
        } else {
            isLoadingMore = false;
            loadLeagueInfo(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling the pending requests stops their callbacks from reaching views after the
        // fragment is destroyed.
        if (newsSubscription != null && !newsSubscription.isUnsubscribed()) {
            newsSubscription.unsubscribe();
        }
        if (leagueInfoSubscription != null && !leagueInfoSubscription.isUnsubscribed()) {
            leagueInfoSubscription.unsubscribe();
        }
    }

    private void setItemClickListener() {
        // This must run again after each rebuild, because refreshFeedList replaces the adapter on
        // every refresh.
        feedAdapter.setOnItemClickListener((view, postion) -> onFeedItemClick(view, postion));
    }

    private void refreshFeedList() {
        showEmptyView(CollectionUtil.isEmpty(newsList));

        if (!isLoadingMore) {
            feedAdapter = new Feedadapter(requireActivity(), newsList, leagueInfo,
                    AdminTypeUtils.isLeagueAdmin(leagueInfo.getAdminType()),
                    leagueInfo.getLeague().getLeagueId().toString(), true);
            mRecyclerView.setFeedData(newsList);
            mRecyclerView.setAdapter(feedAdapter);

            /**末页提示**/
            if (newsList.size() < 10) {
                mRecyclerView.notifyMoreFinish(false);
            } else {
                mRecyclerView.notifyMoreFinish(true);
            }

            setItemClickListener();
        } else {
            // Clearing the flag here makes the next response count as a refresh unless loadMore
            // sets it again.
            isLoadingMore = false;
            // An empty page means the feed has ended. Paging is turned off and the adapter isn't
            // notified.
            if (loadMoreNewsList.size() > 0) {
                feedAdapter.notifyDataSetChanged();
                mRecyclerView.notifyMoreFinish(true);
            } else {
                mRecyclerView.notifyMoreFinish(false);
            }
        }
    }

    private void stopRefreshing() {
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onFeedItemClick(View view, int position) {
        News newItem;
        // A click past the end of newsList shows an error toast instead of throwing.
        try {
            newItem = newsList.get(position);
        } catch (IndexOutOfBoundsException e) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        String url = "";

        String leagueName = leagueInfo.getLeague().getLeagueShortName();

        // Each content type builds its own detail URL from its id and fills ShareContentManager
        // before opening the page. Type 4 is handled as a blog, 3 as an album, 2 as a video and 5
        // as a live; any other type does nothing.
        if (newItem.getContentType() == 4) {
            Blog blog = newItem.getBlog();
            ShareContentManager.getInstance().setBlogShareInfo(blog, leagueName);
            url = "http://www.feedhub.example/feed/blog?blogId=" + blog.getBlogId() + "&chanel=app";

            openFeedDetail(blog.getIsTop(), blog.getBlogId().intValue(), "blog", url, blog.getLeagueId().intValue());

        } else if (newItem.getContentType() == 3) {
            AlbumModel album = newItem.getAlbum();
            ShareContentManager.getInstance().setAlbumShareInfo(album, leagueName);
            url = "http://www.feedhub.example/feed/album?albumId=" + album.getAlbumId() + "&chanel=app";

            // Album and league ids arrive as strings and are parsed to long here, so a non-numeric
            // value throws NumberFormatException.
            openFeedDetail(album.getIsTop(), Long.parseLong(album.getAlbumId()), "album", url, Long.parseLong(album.getLeagueId()));

        } else if (newItem.getContentType() == 2) {
            VideoModel video = newItem.getVideo();
            url = "http://www.feedhub.example/feed/video/" + video.getVideoId() + "?chanel=app";
            ShareContentManager.getInstance().setVideoShareInfo(video, leagueName);

            openFeedDetail(video.getIsTop(), Long.parseLong(video.getVideoId()), "video", url, Long.parseLong(video.getLeagueId()));

        } else if(newItem.getContentType() == 5){
            FindLiveCover live = newItem.getLive();
            // A live item without its live data is ignored, and no message is shown.
            if (live == null)
                return;
            int liveId = live.getLiveId();

            ShareContentManager.getInstance().setFindLiveShareInfo(live);
            url = "http://www.feedhub.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", "" + liveId) + "&chanel=app";

            openFeedDetail(live.isTop(), live.getLiveId(), "live", url, live.getSourceId());
        }
    }

    private void loadMore() {
        // The flag is set before the request so that the load-more path is taken. loadNews's
        // callback sets it again from the request type.
        isLoadingMore = true;
        loadLeagueInfo(false);
    }



    /**
     * Both this method and onHandleCommonEventAction subscribe to CommonEventBusEvent, so every
     * event reaches both. This one reacts only to the create action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEventBusEvent(CommonEventBusEvent event) {
        if(null == event){
            return;
        }
        if(event.getEventAction().equals("create_non_schedule")){
            NonCompLiveContentActivity.start(requireActivity());
        }
    }

    @OnClick({ R.id.fragment_dynamic_ll_release_dynamic, R.id.fragment_dynamic_ll_release_nonCompLive})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any navigation happens.
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_dynamic_ll_release_dynamic:
                // Posting needs the league id, so without loaded league info only an error toast
                // is shown.
                if(leagueInfo != null && leagueInfo.getLeague() != null){
                    ReleaseActivity.startReleaseActivity(requireActivity(), leagueInfo.getLeague().getLeagueId());
                }else{
                    Toaster.show(R.string.data_error_try);
                }
                break;

            case R.id.fragment_dynamic_ll_release_nonCompLive :
                if(leagueInfo != null ){
                    openSubjectDialog();
                }else{
                    // If the league isn't loaded yet, it is fetched first and
                    // handleSubjectResponse opens the dialog. A failed request is only printed.
                    leagueInfoSubscription = LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(response ->  handleSubjectResponse(response), Throwable::printStackTrace
                    );
                }

                break;
        }
    }

    private void handleSubjectResponse(RestCodeResponse response) {
        // On success the league is cached in the field and in LeagueManageHelper, so later clicks
        // skip the fetch. Any other response is ignored without a message.
        if (response.getCode() == 200 && response.getData() != null) {
            leagueInfo = (LeagueInfoModel) response.getData();
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel)response.getData());
            openSubjectDialog();
        }
    }

    private void handleLeagueInfoResponse(boolean isRefresh, RestCodeResponse response) {
        // On success the league is cached, its name and logo are saved, and news load with the
        // same refresh flag. Code 649 shows the server message, or a fallback, and opens
        // ChooseCompActivity. Any other code shows the empty view.
        if (response.getCode() == 200 && response.getData() != null) {
            leagueInfo = (LeagueInfoModel) response.getData();
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) response.getData());
            AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), ((LeagueInfoModel) response.getData()).getLeague().getLeagueName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), ((LeagueInfoModel) response.getData()).getLeague().getEmblemUrl());
            loadNews(isRefresh);
        } else if (response.getCode() == 649) {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "非当前联赛管理员，请重新选择联赛");
            ChooseCompActivity.start(requireActivity());
        }else{
            showEmptyView(true);
        }
        // The spinner is stopped on every branch here. After a success, handleNewsList stops it
        // again when the news arrive.
        stopRefreshing();
    }

    private void handleLeagueInfoError(Throwable throwable) {
        // A failed league lookup shows the empty view, and tapping it retries through onRefresh.
        stopRefreshing();
        showEmptyView(true);
    }

    private void onEmptyViewClicked(View view){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCommonEventAction(CommonEventBusEvent event ){
        // This action reloads the feed from the first page.
        if(event.getEventAction().equals("user_dynamic_has_changed")){
            onRefresh();
        }
    }
}
