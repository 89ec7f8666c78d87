/*
 * Shows trending news in a RecyclerView, loaded from TrendingNewsService in pages of 10.
 * loadNews(false) reloads from offset 0 and replaces the list on success. loadNews(true) uses the
 * current item count as the offset and appends the results. Swipe-to-refresh, onRefresh calls from
 * HomeFragment, the empty-view click and the footer retry all end in loadNews. Results pass
 * through onNewsLoaded into appendNews, which picks between the list, the empty view and a footer
 * state of Normal, TheEnd or NetWorkError with retry.
 */
package net.renleria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.adapter.HomeFragmentRecyclerAdapter;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.News;
import net.renleria.network.service.TrendingNewsService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.WoaoEmptyView;

public class HomeHotFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.home_list)
    RecyclerView mHomeList;
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout mHomeRefresh;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tbar)
    LinearLayout mToolbarLaout;
    @BindView(R.id.empty)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.empty_view)
    WoaoEmptyView mEmptyView;

    /**
     * Holds the news items; headerFooterAdapter wraps it so that RecyclerViewStateUtils can show a
     * loading footer below them.
     */
    private HomeFragmentRecyclerAdapter adapter;

    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home_recommend, container, false);
        ButterKnife.bind(this, view);
        // The layout's toolbar is hidden because this page sits inside HomeFragment's tab strip.
        mToolbarLaout.setVisibility(View.GONE);
        initViews();
        return view;
    }

    private void initViews() {
        mEmptyView.setOnClickListener(this::onEmptyViewClick);

        mHomeRefresh.setOnRefreshListener(this);
        mHomeRefresh.setColorSchemeResources(R.color.cl_renleria_orange);
        mHomeRefresh.setProgressBackgroundColor(R.color.cl_main_bg);

        mHomeList.setItemAnimator(new DefaultItemAnimator());
        mHomeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeList.addOnScrollListener(scrollListener);
        adapter = new HomeFragmentRecyclerAdapter(getActivity(), new ArrayList<>());
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

        mHomeList.setAdapter(headerFooterAdapter);
        // The first load runs as soon as the views exist, starting at offset 0.
        loadNews(false);
    }

    private void onEmptyViewClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            // Switches back from the empty view to the list first, so the next result or error can
            // choose the view again.
            showNewsList();
            loadNews(false);
        } else {
            ToastUtil.makeShortText(getActivity(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
        }
    }

    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            // Ignores the bottom event while a load-more request is already running, which
            // prevents requesting the same page twice, and while the end or retry footer is shown.
            LoadingFooter.State footerState = RecyclerViewStateUtils.getFooterViewState(mHomeList);
            if (footerState == LoadingFooter.State.Loading || footerState == LoadingFooter.State.TheEnd
                    || footerState == LoadingFooter.State.NetWorkError) {
                return;
            }
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mHomeList, 10, LoadingFooter.State.Loading, null);
            loadNews(true);
        }
    };

    /**
     * Attached to the NetWorkError footer, so tapping it retries the failed page.
     */
    private View.OnClickListener retryClickListener = this::onRetryClick;

    private void onRetryClick(View view) {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mHomeList, 10, LoadingFooter.State.Loading, null);
        loadNews(true);
    }

    private void loadNews(boolean isLoadMore) {
        int offset = 0;
        if (isLoadMore) {
            // Counts only the inner adapter's news items, not the footer. For example, with 20
            // items loaded the request asks for offset 20 and limit 10, which is items 20 to 29.
            offset = adapter.getItemCount();
        }
        // Without a current user the id falls back to "0"; Long.valueOf throws
        // NumberFormatException if the id is not numeric.
        TrendingNewsService.getInstance()
                .getRecomenedTrendingNews(Long.valueOf(AccountBiz.queryCurrentUserId() == null ? "0" : AccountBiz.queryCurrentUserId()), offset, 10)
                .subscribe(newses -> onNewsLoaded(isLoadMore, newses), error -> onLoadFailed(isLoadMore, error));
    }

    private void onNewsLoaded(boolean isLoadMore, List<News> newses) {
        // Old items are cleared only when a reload succeeds, so the previous list stays visible
        // while a refresh is running.
        if (!isLoadMore && adapter != null) {
            adapter.clear();
        }
        hideLoading();
        appendNews(newses);
    }

    private void onLoadFailed(boolean isLoadMore, Throwable error) {
        hideLoading();
        handleLoadError(isLoadMore, error);
    }

    private void handleLoadError(boolean isLoadMore, Throwable error) {
        // A BadResponseError always shows the failure empty view plus a toast, even during
        // load-more. Other errors show the retry footer on load-more, or the failure empty view on
        // the first page.
        if (error instanceof BadResponseError) {
            initEmptyView(true);
            ErrorUtil.toast(error);
        } else if (isLoadMore) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mHomeList, 10, LoadingFooter.State.NetWorkError, retryClickListener);
        } else {
            initEmptyView(true);
        }
    }

    private void hideLoading() {
        // mProgressBar1 is null-checked here, but mHomeRefresh is not.
        if (mProgressBar1 != null)
            mProgressBar1.setVisibility(View.GONE);
        mHomeRefresh.setRefreshing(false);
    }

    /**
     * fail true shows the load-failed state; false shows the plain empty state through reInit. A
     * NullPointerException from unbound views is caught and only printed.
     */
    public void initEmptyView(Boolean fail) {
        try {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mHomeRefresh.setVisibility(View.GONE);
            if (fail) {
                mEmptyView.setLoadFail();
            } else {
                mEmptyView.reInit(getActivity());
            }
            mHomeRefresh.setRefreshing(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showNewsList() {
        mNestedScrollView.setVisibility(View.GONE);
        mHomeRefresh.setVisibility(View.VISIBLE);
        mProgressBar1.setVisibility(View.GONE);
        if (mHomeRefresh.isRefreshing()) {
            mHomeRefresh.setRefreshing(false);
        }
    }

    private void appendNews(List<News> newses) {
        showNewsList();
        // Trace: a first page with 0 items and an empty adapter shows the empty view. A load-more
        // with 0 items falls through to TheEnd. Exactly 10 items set Normal so that onBottom can
        // fetch again, and 7 items set TheEnd.
        if (!CollectionUtil.isEmpty(newses)) {
            adapter.addAll(newses);
        } else {
            if (adapter != null && adapter.getItemCount() == 0) {
                initEmptyView(false);
                return;
            }
        }
        if (newses.size() < 10) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mHomeList, 10, LoadingFooter.State.TheEnd, null);
        } else {
            RecyclerViewStateUtils.setFooterViewState(mHomeList, LoadingFooter.State.Normal);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // HomeFragment can call this before this fragment's view is bound, and then mHomeList is
        // still null.
        if (mHomeList == null) return;
        // Resets the footer so that an earlier TheEnd or NetWorkError no longer blocks onBottom
        // after the refresh.
        RecyclerViewStateUtils.setFooterViewState(mHomeList, LoadingFooter.State.Normal);
        mHomeList.scrollToPosition(0);
        // With no network it stops the spinner and shows a toast, and no request is sent.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            if (mHomeRefresh != null) {
                ToastUtil.badNetWork(getActivity());
                mHomeRefresh.setRefreshing(false);

            }
            return;
        }
        if (!isDetached()) {
            loadNews(false);
        }
    }

    public void onResume() {
        super.onResume();
        // The analytics page name must match the one used in onPageEnd in onPause.
        MobclickAgent.onPageStart("首页热门");
    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页热门");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the data when the view goes away; initViews creates a fresh adapter the next
        // time the view is created.
        if (adapter != null) adapter.clear();
    }
}
