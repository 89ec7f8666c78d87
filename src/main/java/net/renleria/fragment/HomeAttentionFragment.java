/*
 * Shows the signed-in user's feed of news items, with a login prompt for guests, pull-to-refresh,
 * and paging when the list reaches its bottom. initViews sets up the list and makes the first
 * getHomeSchedule(false) call. Refresh, empty-view taps, the bottom-scroll listener and the footer
 * retry button all go through getHomeSchedule, which checks the login state, shows progress and
 * fetches a page at offset 0 or at the current item count. Results reach onScheduleLoaded and
 * appendNews, which choose between the empty view, a Normal footer and a TheEnd footer. Failures
 * go to handleScheduleFailure.
 */
package net.renleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.LoginSimpleWxActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.common.adapter.HomeFragmentRecyclerAdapter;
import net.renleria.manager.CallManager;
import net.renleria.mvp.login.LoginControl;
import net.renleria.mvp.login.WeixinLogin;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.News;
import net.renleria.network.service.TrendingNewsService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.WoaoEmptyView;

public class HomeAttentionFragment extends Fragment implements SwipeRefreshLayout
        .OnRefreshListener {
    /**
     * Number of items requested per page. A page at least this long keeps paging open; a shorter
     * one sets TheEnd.
     */
    private static int pageSize = 10;
    /**
     * These three are assigned in initViews with findViewById rather than by the binding, so
     * unbind leaves them set.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HomeFragmentRecyclerAdapter adapter;
    @BindView(R.id.empty_view)
    WoaoEmptyView emptyClick;
    @BindView(R.id.empty)
    NestedScrollView emptyLay;
    @BindView(R.id.btn_check_feed)
    Button mHotFeed;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.no_login_lay)
    LinearLayout mLoginLayout;

    private String tag = "HomeAttentionFragment";
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_attention_fragment, container, false);
        ButterKnife.bind(this, view);
        initViews(view, container);
        return view;
    }

    // 获取赛事列表数据
    public void getHomeSchedule(boolean isLoadMore) {

        // mLoginLayout is null before binding and after unbind, and the whole load is skipped
        // then.
        if (mLoginLayout == null) return;

        // Counts as logged in when an account exists or when the fragment has no activity. Only an
        // attached fragment with no account shows the login layout and stops here.
        boolean loggedIn = !(getActivity() != null && !AccountBiz.checkIfExistCurrentAccount());
        mLoginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);

        if (!loggedIn) return;

        showProgressIfNeeded(isLoadMore);

        // A load-more request continues after the items already shown: with 20 items it asks for
        // offset 20, size 10. A fresh load starts at 0.
        int offset = isLoadMore ? adapter.getItemCount() : 0;
        fetchTrendingNews(isLoadMore, offset);
    }

    private void showProgressIfNeeded(boolean isLoadMore) {
        // The progress bar is shown only when neither the swipe spinner nor a Loading footer is
        // already showing progress, so each kind of load shows a single indicator.
        if (!refreshLayout.isRefreshing() && mProgressBar1 != null && !isLoading()) {
            mProgressBar1.setVisibility(View.VISIBLE);
        }
    }

    private boolean isLoading() {
        return RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading;
    }

    private void fetchTrendingNews(boolean isLoadMore, int offset) {

        TrendingNewsService service = TrendingNewsService.getInstance();
        // Without a current user the id "0" is sent. Long.valueOf throws NumberFormatException if
        // the stored id is not a decimal number.
        final String uid = null == AccountBiz.queryCurrentUserId() ? "0" : AccountBiz.queryCurrentUserId();
        service.getTrendingNews(Long.valueOf(uid), offset, pageSize)
                .subscribe(
                        newsList -> onScheduleLoaded(isLoadMore, newsList),
                        throwable -> onScheduleError(isLoadMore, throwable)
                );
    }


    private void onScheduleLoaded(boolean isLoadMore, List<News> newsList) {
        // Only a fresh load clears the adapter, and it does so before appending, so a refresh
        // replaces the feed while a load-more extends it.
        if (!isLoadMore && adapter != null) {
            adapter.clear();
        }
        hideProgress();
        appendNews(newsList);
    }

    private void onScheduleError(boolean isLoadMore, Throwable throwable) {
        hideProgress();
        handleScheduleFailure(isLoadMore, throwable);
    }

    /**
     * A server error always shows the load-fail empty view plus a toast, even during load-more.
     * Other errors turn the footer into a retry button during load-more, and into the load-fail
     * empty view on a fresh load.
     */
    private void handleScheduleFailure(boolean isLoadMore, Throwable throwable) {
        if (throwable instanceof BadResponseError) {
            initEmptyView(true);
            ErrorUtil.toast(throwable);
        } else if (isLoadMore) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageSize, LoadingFooter.State.NetWorkError, footerRetryListener);
        } else {
            initEmptyView(true);
        }
    }

    private void hideProgress() {
        // The swipe spinner is also stopped only while the progress bar is still bound, so nothing
        // is touched after the views are cleared.
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({ R.id.btn_wx_login, R.id.btn_check_feed, R.id.login_other_way })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wx_login:
                UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
                LoginControl control = new LoginControl();
                WeixinLogin weixinLogin = new WeixinLogin(getActivity(), mShareAPI);
                control.startLogin(weixinLogin);
                control.thirdLogin(getActivity());
                break;
            case R.id.btn_check_feed:
                CallManager.getInstance().call();
                break;
            case R.id.login_other_way:
                LoginSimpleWxActivity.startLoginSimpleWxActivity(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page, paired with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("首页关注");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页关注");
    }

    private void initViews(View view, ViewGroup container) {
        emptyClick.setOnClickListener(this::onEmptyClick);

        refreshLayout = view.findViewById(R.id.home_refresh);
        recyclerView = view.findViewById(R.id.home_list);

        refreshLayout.setOnRefreshListener(this);
        // Sets the spinner colours; the list itself is built below before the first load.
        refreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        refreshLayout.setProgressBackgroundColor(R.color.cl_main_bg);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeFragmentRecyclerAdapter(getActivity(), new ArrayList<>());
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(headerFooterAdapter);
        // The first load starts only after the adapter is attached, so appendNews always has an
        // adapter to fill.
        getHomeSchedule(false);
    }

    private void onEmptyClick(View view) {
        // Without a network the empty view stays and a toast is shown; otherwise the list is shown
        // and reloaded from offset 0.
        if (NetWorkAvaliable.isNetworkAvailable(getContext())) {
            showContent();
            getHomeSchedule(false);
        } else {
            ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
        }
    }

    private void appendNews(List<News> newsList) {
        // The list is made visible first; an empty result below switches back to the empty view.
        showContent();

        if (!CollectionUtil.isEmpty(newsList)) {
            adapter.addAll(newsList);
            // The hot-feed button is hidden as soon as a page brings items.
            mHotFeed.setVisibility(View.GONE);

            switch (newsList.get(0).getContentType()) {
                case News.TYPE_SCHEDULE: // 赛事
                    String scheduleCode = "" + newsList.get(0).getSchedule().getScheduleId();
                    break;
                case News.TYPE_VIDEO: // 录像
                    newsList.get(0).getVideo().getVideoId();

                    break;
                case News.TYPE_ALBUM: // 相册
                    newsList.get(0).getAlbum().getAlbumId();

                    break;
                case News.TYPE_BLOG: // 日志
                    String resId = "" + newsList.get(0).getBlog().getBlogId();

                    break;
                default:

                    break;
            }
        }

        // With no items at all, the hot-feed button and the plain empty view are shown, and the
        // footer is reset to Normal.
        if (adapter.getItemCount() == 0) {
            mHotFeed.setVisibility(View.VISIBLE);
            initEmptyView(false);
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        } else {

            // A full page keeps paging open: 10 results set Normal, while 7, or a null or empty
            // page after earlier items, set TheEnd.
            if (!CollectionUtil.isEmpty(newsList) && newsList.size() >= pageSize) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageSize, LoadingFooter.State.TheEnd, null);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (recyclerView != null) {
            // Resetting the footer clears any earlier TheEnd or NetWorkError state, so paging
            // works again after the refresh.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            recyclerView.scrollToPosition(0);
            // Without a network the spinner is stopped here, because no load will run to stop it.
            if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                ToastUtil.badNetWork(getActivity());
                refreshLayout.setRefreshing(false);
                return;
            }
            if (!isDetached()) {
                getHomeSchedule(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the feed items when the view goes away; the next onCreateView builds a new adapter
        // and loads again.
        if (adapter != null) adapter.clear();
    }

    /**
     * listview footer滚动监听
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            // A Loading footer means a page is already being fetched, so repeated bottom events
            // are ignored.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                return;
            }

            // Setting Loading first keeps the guard above closed until the result or the failure
            // changes the footer.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageSize,
                    LoadingFooter.State.Loading, null);
            getHomeSchedule(true);
        }
    };

    /**
     * footer点击事件处理
     */
    private View.OnClickListener footerRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Attached only by handleScheduleFailure for non-server errors during load-more; it
            // retries the same next page.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageSize,
                    LoadingFooter.State.Loading, null);
            getHomeSchedule(true);
        }
    };

    public boolean hasNoData() {
        // Returns false when no adapter exists yet, so "no data" means an adapter with zero items.
        return adapter != null && adapter.getItemCount() <= 0;
    }

    public void initEmptyView(Boolean isBadNet) {
        // The views are null after unbind, and the resulting NullPointerException is caught and
        // printed so a late callback does not end the app. isBadNet picks the load-fail look;
        // otherwise the view is reset with reInit.
        try {
            emptyLay.setVisibility(View.VISIBLE);
            if (isBadNet) {
                emptyClick.setLoadFail();
            } else {
                emptyClick.reInit(getActivity());
            }
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showContent() {
        // Also hides the progress bar and stops the swipe spinner, so a finished load leaves no
        // progress indicator.
        emptyLay.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        mProgressBar1.setVisibility(View.GONE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
