/*
 * Shows one ranking list of players for the statistic and period given in the fragment arguments.
 * It loads the list from RankService in pages of 20. Pull-to-refresh and the delayed load in
 * onResume fetch from offset 0 and replace the list, and scrolling to the end appends the next
 * page at the adapter's current count. Each result goes through onDataLoaded, which stops the
 * spinners, edits the playerList shared with the adapter, then updates the footer, the failure
 * view and the adapter. A new load cancels the previous subscription.
 */
package net.renleria.ranklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.RankPlayerAdapter;
import net.renleria.network.pojo.PlayerRankStatistics;
import net.renleria.network.service.RankService;
import net.renleria.util.CollectionUtil;
import net.renleria.view.NetTextView;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.loadmore.LoadMoreContainer;
import net.renleria.view.loadmore.LoadMoreListViewContainer;

import rx.Subscription;

public class RankDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rank_list)
    public ListView mRankList;
    @BindView(R.id.rank_refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMoreListViewContainer;
    @BindView(R.id.rank_loadfail)
    public NetTextView mRankLoadfail;
    @BindView(R.id.top_view)
    public View mTopView;
    /**
     * Both are read from the arguments in onCreate, which throws if either is missing, so the
     * fragment must be built through newInstance.
     */
    private RankService.STATISTICS statistics;
    private RankService.PERIOD period;
    /**
     * This is the same list instance the adapter was built on. updateList edits it in place, and
     * updateLoadState then tells the adapter to redraw.
     */
    private List<PlayerRankStatistics> playerList;
    private RankPlayerAdapter adapter;
    /**
     * Holds the request in flight so that a new load or onDestroyView can unsubscribe it.
     */
    private Subscription subscription;
    private Unbinder unbinder;
    /**
     * Kept as one instance so that onDestroyView removes exactly the callback that onResume
     * posted.
     */
    private final Runnable reloadTask = () -> reload();

    public static final String ARG_STATISTICS = "arg_statistics";

    public static final String ARG_PERIOD = "arg_period";

    private void  cancelRequest(){
        if(subscription!=null){
            subscription.unsubscribe();
        }
    }

    /**
     * Requests 20 rows starting at skipCount, and clean set to true replaces the list instead of
     * appending to it. Cancelling first stops an older page from landing after a newer one.
     */
    private void loadData(int skipCount, final boolean clean) {
       cancelRequest();
        this.subscription =  RankService.getInstance().getRank(period, statistics, skipCount, 20)
                .subscribe((list -> onDataLoaded(clean, list)),(throwa)->showLoadError(throwa));
    }

    private void onDataLoaded(final boolean clean, List<PlayerRankStatistics> list) {
        stopLoadingState();
        updateList(clean, list);
        updateLoadState(list);
    }

    private void showLoadError(Throwable throwable) {
        stopLoadingState();
        // unbind nulls the bound views, so an error that arrives after the view is gone only stops
        // the loading state.
        if (mRankLoadfail != null) {
            mRankLoadfail.setVisibility(View.VISIBLE);
            Toaster.show(R.string.network_error_try);
        }

    }

    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        if (mRankList != null) {
            // Returning true means the list can still scroll up, which keeps the swipe from
            // starting a refresh. With no list bound, the gesture is blocked too.
            return mRankList.canScrollVertically(-1);
        } else {
            return true;
        }
    }

    private void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The number of rows shown becomes the offset: with 40 rows loaded, the next request is
        // skip 40, count 20.
        loadData(adapter.getCount(),false);
    }

    private void reload(){
        loadData(0,true);
    }





    public static RankDetailFragment newInstance(RankService.PERIOD period, RankService.STATISTICS statistics) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_STATISTICS, statistics);
        arguments.putSerializable(ARG_PERIOD, period);
        RankDetailFragment instance = new RankDetailFragment();
        instance.setArguments(arguments);
        return instance;
    }

    private void updateList(boolean clean, List<PlayerRankStatistics> list) {
        // A clean load drops the old rows first, so an empty first page leaves the list empty and
        // the failure view shown.
        if (clean) {
            playerList.clear();
        }
        if (!CollectionUtil.isEmpty(list)) {
            playerList.addAll(list);
        }
    }

    private void stopLoadingState() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Marks the footer as having more to load. On success, updateLoadState runs right
            // after and sets the real value.
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    private void updateLoadState(List<PlayerRankStatistics> list) {
        // An empty page means there are no more pages, so the footer stops loading more. The
        // failure text shows only when no rows are held at all.
        mLoadMoreListViewContainer.loadMoreFinish(false, !CollectionUtil.isEmpty(list));
        mRankLoadfail.setVisibility(CollectionUtil.isEmpty(playerList) ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statistics = (RankService.STATISTICS) getArguments().getSerializable(ARG_STATISTICS);
        if (statistics == null) {
            throw new IllegalStateException("null ARG_STATISTICS found!");
        }
        period = (RankService.PERIOD) getArguments().getSerializable(ARG_PERIOD);
        if(period==null){
            throw new IllegalStateException("null ARG_PEROID found!");
        }
        playerList = new ArrayList<>();
        adapter = new RankPlayerAdapter(getContext(), playerList, statistics,period);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rangk_fragment_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRankList.setAdapter(adapter);
        SwipeRefreshLayoutStyle.uinify(mRefreshLayout);
        mRefreshLayout.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
        mRefreshLayout.setOnRefreshListener(this);
        mLoadMoreListViewContainer.setAutoLoadMore(true);
        mLoadMoreListViewContainer.useDefaultFooter();
        mLoadMoreListViewContainer.setLoadMoreHandler(loadMoreContainer -> onLoadMore(loadMoreContainer));
        mTopView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind nulls mRefreshLayout, and stops a pending delayed reload from firing
        // on a destroyed view.
        mRefreshLayout.removeCallbacks(reloadTask);
        cancelRequest();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRefresh() {
        loadData(0,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means nothing is loaded yet or the last result was empty. The spinner
        // shows, and a full reload starts after 1000 ms.
        if (adapter.getCount() == 0) {
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.postDelayed(reloadTask, 1000);
        }
    }
}
