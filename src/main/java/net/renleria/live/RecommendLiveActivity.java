/*
 * Shows recommended lives in pages of ten. onCreate, pull-to-refresh and a tap on the empty view
 * all load from offset 0 and replace the list. Reaching the bottom while scrolling down loads from
 * the current size and appends. The loading flag keeps at most one request in flight, and loadEnd
 * stops paging after a short page.
 */
package net.renleria.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.allleague.FindLiveAdapter;
import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LiveService;
import net.renleria.util.CollectionUtil;
import net.renleria.view.WoaoEmptyView;

/**
 * 推荐直播列表（LiveService.getFindLiveList），下拉刷新、滑到底部加载下一页，悬浮按钮回到顶部
 */
public class RecommendLiveActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public TextView toolbarTitle;
    public Toolbar toolbar;
    public CoordinatorLayout mCoordinatorLayout;
    public SwipeRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public WoaoEmptyView mWoaoEmptyView;
    public FloatingActionButton mActionButton;

    /**
     * Also the end-of-data test: a page shorter than this means there are no more pages.
     */
    private final int pageSize = 10;
    /**
     * The adapter receives this same list at construction and again through setData after each
     * load.
     */
    private final List<FindLiveCover> covers = new ArrayList<>();
    private FindLiveAdapter adapter;
    private boolean loading;
    private boolean loadEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_live);
        ButterKnife.bind(this);
        toolbarTitle.setText("推荐直播");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.cl_renleria_orange);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindLiveAdapter(this, covers);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Requiring dy > 0 skips upward scrolls and zero-distance calls, so a list too
                // short to scroll never asks for a next page.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadLives(false);
                }
            }
        });
        mActionButton.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(0));
        mWoaoEmptyView.setOnClickListener(v -> {
            mWoaoEmptyView.setVisibility(View.GONE);
            loadLives(true);
        });
        loadLives(true);
    }

    @Override
    public void onRefresh() {
        loadLives(true);
    }

    private void loadLives(boolean refresh) {
        // A refresh ignores loadEnd but not loading, so a pull made while a page is loading is
        // dropped.
        if (loading || (!refresh && loadEnd)) return;
        loading = true;
        // Example: with 20 covers loaded, the next page asks for offset 20 and size 10.
        int offset = refresh ? 0 : covers.size();
        LiveService.getInstance().getFindLiveList(offset, pageSize)
                .subscribe(page -> onLivesLoaded(refresh, page), this::onLoadFailed);
    }

    private void onLivesLoaded(boolean refresh, List<FindLiveCover> page) {
        loading = false;
        mRefresh.setRefreshing(false);
        if (refresh) covers.clear();
        // Example: a page of 7 sets loadEnd, a full page of 10 keeps paging, and a null page
        // counts as the end.
        loadEnd = page == null || page.size() < pageSize;
        if (!CollectionUtil.isEmpty(page)) covers.addAll(page);
        adapter.setData(covers);
        // The empty view shows only when nothing is loaded at all.
        mWoaoEmptyView.setVisibility(covers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onLoadFailed(Throwable throwable) {
        loading = false;
        mRefresh.setRefreshing(false);
        // When a load fails with items already shown, the list stays as it is and only a toast
        // appears. loadEnd is left unchanged, so scrolling down again retries.
        if (covers.isEmpty()) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.setLoadFail();
        }
        ErrorUtil.toast(throwable);
    }
}
