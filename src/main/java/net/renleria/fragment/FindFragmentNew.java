/*
 * Shows a refreshable list of popular leagues with an ad banner, loading the first page together
 * with the ads and further pages as the user scrolls to the bottom. onCreateView wires the swipe
 * refresh, the bottom-scroll listener and a header/footer adapter that wraps FindAdapter. It then
 * calls loadData when the network is up and shows the empty view when it is not. loadData zips the
 * ad request with the first league page, and handleLeagueData replaces the list; loadMore appends
 * later pages through appendLeagues. The footer state kept by RecyclerViewStateUtils doubles as
 * the in-flight flag: Loading blocks repeated bottom triggers, Normal allows the next page, and
 * NetWorkError offers a retry.
 */
package net.renleria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

import net.renleria.allleague.FindAdapter;
import net.renleria.assistant.R;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.model.FindCdContent;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.search.SearchActivity;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.NetTextView;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

import org.javatuples.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.find_list)
    RecyclerView mRvPopLeague;
    @BindView(R.id.find_refresh)
    SwipeRefreshLayout findRefresh;
    @BindView(R.id.empty_textview)
    NetTextView emptyTextview;
    @BindView(R.id.manage_empty)
    WoaoEmptyView mEmptyView;


    private FindAdapter findAdapter;
    /**
     * Expected page length: a page with fewer items than this sets the footer to TheEnd. The
     * requests pass 10 directly, so the two values must change together.
     */
    private static final int pageSize = 10;
    /**
     * Only loadMore shows this dialog; the first load and pull-to-refresh rely on the swipe
     * spinner, and hideProgress dismisses the dialog in every case.
     */
    private CustomProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    private String tag = "FindFragmentNew";
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.find_fragment_new, container, false);
        ButterKnife.bind(this, view);

        // Clamps the start position to the range shown by the swipe layout style and disables
        // dismissal on outside touches, so a load-more request keeps the dialog up until
        // hideProgress.
        progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
        progressDialog.setCanceledOnTouchOutside(false);
        SwipeRefreshLayoutStyle.uinify(findRefresh);
        findRefresh.setOnRefreshListener(this);
        mRvPopLeague.addOnScrollListener(scrollListener);
        mRvPopLeague.setItemAnimator(new DefaultItemAnimator());
        scrollListener.setSwipeRefreshLayout(findRefresh);

        layoutManager = new LinearLayoutManager(getActivity());
        mRvPopLeague.setLayoutManager(layoutManager);
        // loadData runs before findAdapter is created further down. This works because results are
        // delivered on the main thread after onCreateView returns, by which time the adapter
        // exists and is attached.
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            showContent();
            loadData();
        } else {
            showEmptyState();

        }

        // A tap on the empty view retries the full load, while a tap on the empty text asks only
        // for the next page.
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        emptyTextview.setOnClickListener(this::onEmptyTextClick);
        findAdapter = new FindAdapter(getActivity(), new ArrayList<>(), getChildFragmentManager());
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);

        mRvPopLeague.setAdapter(headerFooterAdapter);
        return view;
    }

    /**
     * Retries the combined ads-and-leagues load from the empty state; without a network it stays
     * in the empty state and shows a toast.
     */
    private void onEmptyViewClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            showContent();
            loadData();
        } else {
            showEmptyState();
            ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
        }
    }

    /**
     * The empty text appears when a load leaves the adapter with no items. A tap hides it and
     * requests another page through loadMore rather than reloading the ads.
     */
    private void onEmptyTextClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            emptyTextview.setVisibility(View.GONE);
            loadMore();
        } else {
            ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
        }
    }

    private void showContent() {
        mEmptyView.setVisibility(View.GONE);
        findRefresh.setVisibility(View.VISIBLE);
        emptyTextview.setVisibility(View.GONE);
    }

    /**
     * Hides the list entirely; reInit resets the empty view before it is shown.
     */
    private void showEmptyState() {
        findRefresh.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.reInit(getActivity());
        emptyTextview.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page, paired with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("赛事联赛");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赛事联赛");
    }

    @Override
    public void freshFragment() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (findAdapter != null) {
            findAdapter.clearAllAdViews();  // 清除所有广告绑定的View
        }
    }

    @Override
    public void onRefresh() {
        // Skips the request once the fragment is detached, since the results would update views
        // that are no longer shown.
        if (!isDetached()) {
            loadData();
        }
    }

    private void loadData() {
        // Both requests run on the io scheduler, and zip emits only when both succeed. A failure
        // in either one sends the whole load to onLoadError and leaves both ads and leagues
        // unchanged. The first page always starts at position 0 with 10 items; the ad request
        // passes 5.
        Observable.zip(
                        LeagueService.getInstance().getExploreAd(5),
                        LeagueService.getInstance().getPopLeague(null, null, 0, 10),
                        Pair::with)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onDataLoaded,
                        this::onLoadError
                );
    }

    private void onDataLoaded(Pair<List<FindCdContent>, List<LeagueInfo>> result) {
        handleLeagueData(result);
        hideProgress();
    }

    /**
     * Only reports the error and stops the spinners; the list already shown stays as it was.
     */
    private void onLoadError(Throwable e) {
        ErrorUtil.toast(e);
        hideProgress();
    }

    private void loadMore() {
        showProgress();

        // 加载更多联赛列表
        int startPosition = findAdapter.getItemCount() - 1 < 0 ? 0 : findAdapter.getItemCount() - 1;
        LeagueService.getInstance().getPopLeague(null, null, startPosition, 10).subscribe(
                this::onMoreLoaded,
                this::onLoadMoreError
        );
    }

    private void onMoreLoaded(List<LeagueInfo> newLeagues) {
        hideProgress();
        appendLeagues(newLeagues);
    }

    private void onLoadMoreError(Throwable e) {
        // A bad server response shows a toast and returns the footer to Normal. Any other failure
        // turns the footer into a retry button wired to footerRetryListener.
        if (e instanceof BadResponseError) {
            ErrorUtil.toast(e);
            RecyclerViewStateUtils.setFooterViewState(mRvPopLeague, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvPopLeague, pageSize, LoadingFooter.State.NetWorkError, footerRetryListener);
        }
        // Also stops the swipe spinner, in case the failed page was reached while a refresh was
        // showing.
        hideProgress();
    }

    private void handleLeagueData(Pair<List<FindCdContent>, List<LeagueInfo>> result) {
        List<FindCdContent> adList = result.getValue0();
        List<LeagueInfo> leagues = result.getValue1();

        // Ads are updated first, so a successful load replaces both the banner and the list.
        findAdapter.updateAdBannerDisplay(adList);

        // Clearing before appendLeagues makes a first load or refresh replace the list rather than
        // extend it.
        findAdapter.clearAll();
        appendLeagues(leagues);

        // 添加少许延迟后滚动到顶部
        if (layoutManager != null) {
            // The 100 ms delay lets the list lay out the new items before it scrolls to the first
            // one.
            mRvPopLeague.postDelayed(this::scrollListToTop, 100);
        }
    }

    private void scrollListToTop() {
        // The delayed task can run after unbind has cleared the view field, so the null check
        // avoids acting on a torn-down list.
        if (mRvPopLeague != null) {
            mRvPopLeague.stopScroll();
            layoutManager.scrollToPosition(0);
        }
    }

    private void appendLeagues(List<LeagueInfo> leagues) {
        // A null or empty page adds nothing but still goes through the footer and empty-text
        // checks below.
        if (!CollectionUtil.isEmpty(leagues)) {
            findAdapter.addAll(leagues);
        }

        // This method only ever shows the empty text; showContent and onEmptyTextClick are what
        // hide it.
        if (findAdapter.isEmpty()) {
            emptyTextview.setVisibility(View.VISIBLE);
        }
        // A short page ends paging: 7 results set TheEnd, while 10 set Normal so that reaching the
        // bottom fetches the next page.
        if (leagues.size() < pageSize) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvPopLeague, pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            RecyclerViewStateUtils.setFooterViewState(mRvPopLeague, LoadingFooter.State.Normal);
        }
        // Notifies the wrapping adapter, because that is the one attached to the RecyclerView.
        headerFooterAdapter.notifyDataSetChanged();
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // A fragment without an activity is no longer attached, so returning early leaves the
        // dialog and the refresh layout alone.
        if (getActivity() == null) {
            return;
        }
        if (findRefresh != null) {
            if (findRefresh.isRefreshing())
                findRefresh.setRefreshing(false);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Tapping the top bar opens SearchActivity.
     */
    @OnClick(R.id.toprela)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toprela:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * listview footer滚动监听
     */
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            // Loading means a page request is already in flight, so repeated bottom events during
            // that request are ignored.
            if (RecyclerViewStateUtils.getFooterViewState(mRvPopLeague) == LoadingFooter.State.Loading) {
                return;
            }
            // The footer is set to Loading before loadMore, so the guard holds until onMoreLoaded
            // or onLoadMoreError changes the state.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvPopLeague, pageSize, LoadingFooter.State.Loading, null);
            loadMore();
        }
    };

    /**
     * footer点击事件处理
     */
    private View.OnClickListener footerRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This listener is attached only by onLoadMoreError for non-server failures. It puts
            // the footer back into Loading and asks for the same next page again.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvPopLeague, pageSize, LoadingFooter.State.Loading, null);
            loadMore();
        }
    };

    /**
     * Public jump to the first item. It does nothing before onCreateView assigns layoutManager,
     * and unlike scrollListToTop it does not stop an ongoing fling.
     */
    public void moveToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }
}
