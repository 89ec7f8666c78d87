/*
 * Displays a paged list of a user's fans, with keyword search, pull-to-refresh and load-more when
 * the list is scrolled to the bottom. onCreate reads the user id and title from the launch intent,
 * wires the views in initViews and calls loadFirstPage. Each request goes through
 * UserService.getUserFans with an offset, a page size and a keyword, and its result lands in
 * onInitialFansLoaded or onFansLoaded, which both end in updateList. The loadingMore flag decides
 * whether a response replaces fanList or is appended to it, and reachedEnd stops further paging
 * once a page comes back empty. Each request captures requestGeneration, and the search box's text
 * watcher increments it, so responses for an older query are dropped.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.common.adapter.UserFanAdapter;
import net.renleria.db.UserFollower;
import net.renleria.network.service.UserService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

/**
 * Implements OnRefreshListener so that pull-to-refresh calls onRefresh.
 */
public class FanActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.choose_empty)
    public WoaoEmptyView mWoaoEmptyView;

    @BindView(R.id.empty_click)
    public LinearLayout emptyClick;

    @BindView(R.id.fans_friend_list)
    public RecyclerView myListView;

    @BindView(R.id.search_keyword_et)
    public EditText userSearch;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;

    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True while the current request is for the next page: the result handlers then append to
     * fanList instead of replacing it, and updateList keeps the existing adapter.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private UserFanAdapter fanAdapter;
    private List<UserFollower> fanList;
    private List<UserFollower> newFanList;
    /**
     * This is the offset of the first fan to request, not a page number. onBottom sets it to
     * fanList.size(), so with 15 fans shown the next request starts at 15. Searches, refreshes and
     * retries set it back to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    private String userId;
    private String pageTitle, keyword = "";
    private boolean searching = false;
    private boolean isLeague;
    private Intent launchIntent;
    private boolean showFansIcon;
    /**
     * Set once a load-more returns no fans; after that onBottom does nothing until a search-text
     * change clears it.
     */
    private boolean reachedEnd = false;
    /**
     * Bumped by every search-text change. The callbacks compare it with the value captured when
     * their request started and ignore their result if it differs.
     */
    private int requestGeneration = 0;
    /**
     * Re-sends the load-more that failed, at the same pageIndex offset, and shows the footer as
     * loading again.
     */
    private View.OnClickListener retryListener = v -> {
        RecyclerViewStateUtils.setFooterViewState(FanActivity.this, myListView, pageSize, LoadingFooter.State.Loading, null);
        loadingMore = true;
        if (searching) {
            requestFansByKeyword(keyword);
        } else {
            loadFirstPage();
        }
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            if (!NetWorkAvaliable.isNetworkAvailable(FanActivity.this)) {
                Toaster.show(R.string.network_error_try);
                refreshLayout.setRefreshing(false);
                return;
            }
            if (reachedEnd)
                return;
            // A footer already in Loading means a page request is in flight, so a second bottom
            // event must not start a duplicate request.
            LoadingFooter.State footerState = RecyclerViewStateUtils.getFooterViewState(myListView);
            if (footerState == LoadingFooter.State.Loading) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(FanActivity.this, myListView, pageSize, LoadingFooter.State.Loading, null);
            loadingMore = true;
            // the next page starts at the number of fans already loaded
            pageIndex = fanList.size();
            if (searching) {
                requestFansByKeyword(keyword);
            } else {
                loadFirstPage();
            }

        }
    };

    /**
     * Tapping the empty area reloads the unfiltered first page.
     */
    private void onEmptyClick(View view) {
        showList();
        pageIndex = 0;
        loadFirstPage();
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Handles keyword-search results. With loadingMore set, the new page is appended and an empty
     * page adds nothing; otherwise the result becomes the whole list. updateList then chooses
     * between the empty view, a fresh adapter and the footer state.
     */
    private void onFansLoaded(List fans) {
        this.newFanList = fans;
        if (loadingMore) {
            if (!CollectionUtil.isEmpty(newFanList)) {
                fanList.addAll(newFanList);
            }
        } else {
            fanList = newFanList;
        }
        updateList();
    }

    /**
     * A load-more failure is shown as a retry footer. Failures of other loads here show the error
     * view, which retries on tap.
     */
    private void onLoadError(Throwable e) {

        if (loadingMore) {
            RecyclerViewStateUtils.setFooterViewState(FanActivity.this, myListView, pageSize, LoadingFooter.State.NetWorkError, retryListener);
        } else {
            showLoadErrorView();
        }
    }

    private void showLoadErrorView() {
        mWoaoEmptyView.setEmptyText(getString(R.string.network_error_try));
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void requestFansByKeyword(String key) {
        // Captured before the call so that a response arriving after the search text changed is
        // ignored rather than mixed into the new results.
        final int generation = requestGeneration;
        UserService.getInstance()
                .getUserFans(userId, pageIndex, pageSize, key)
                .subscribe(fans -> {
                            if (generation == requestGeneration) onFansLoaded(fans);
                        },
                        e -> {
                            if (generation == requestGeneration) onLoadError(e);
                        });
    }

    private void showEmptyView() {
        if (searching) {
            mWoaoEmptyView.setEmptyText(getString(R.string.no_search_result));
        } else {
            mWoaoEmptyView.setEmptyText(getString(R.string.no_fans_hint));
        }
        mWoaoEmptyView.setReloadTextHint("");
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void loadFirstPage() {
        newFanList = new ArrayList<>();
        final int generation = requestGeneration;
        UserService.getInstance()
                .getUserFans(userId, pageIndex, pageSize, "")
                .subscribe(fans -> {
                            if (generation == requestGeneration) onInitialFansLoaded(fans);
                        },
                        e -> {
                            if (generation == requestGeneration) onInitialLoadError(e);
                        });
    }

    private void showList() {
        mWoaoEmptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Stops the pull-to-refresh spinner once results or an empty state are shown.
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    private void updateList() {
        // showList runs first so the swipe layout is visible and any spinner is stopped;
        // showEmptyView hides the list again when there is nothing to show.
        showList();
        if (CollectionUtil.isEmpty(fanList)) {
            showEmptyView();
            return;
        }
        // A replaced list gets a new adapter pair, so the old rows and footer state are discarded.
        if (!loadingMore) {
            fanAdapter = new UserFanAdapter(this, showFansIcon);
            headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(fanAdapter);
            myListView.setAdapter(headerFooterAdapter);
            fanAdapter.setUserFans(fanList);
            if (refreshing) {
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else {
            if (reachedEnd) {
                return;
            }
            // Reached only with a non-empty fanList. A non-empty page keeps paging open, while an
            // empty page marks the end. Example: with 15 fans loaded, a request at offset 15 that
            // returns 0 shows the TheEnd footer and sets reachedEnd, so onBottom stops.
            if (newFanList.size() > 0) {
                RecyclerViewStateUtils.setFooterViewState(myListView, LoadingFooter.State.Normal);
                headerFooterAdapter.notifyDataSetChanged();
                loadingMore = false;
            } else {
                RecyclerViewStateUtils.setFooterViewState(FanActivity.this, myListView, pageSize, LoadingFooter.State.TheEnd, null);
                headerFooterAdapter.notifyDataSetChanged();
                loadingMore = false;
                reachedEnd = true;
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void initViews() {
        userSearch.setHint(getString(R.string.search_fans));
        mWoaoEmptyView.setOnClickListener(view -> onRetryClick(view));
        mDelete.setOnClickListener(view -> onClearSearchClick(view));
        userSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable input) {
                // Any text change starts a new first-page query, so the paging state is reset. The
                // generation is bumped before the network check, so even offline, responses for
                // the old text are discarded.
                loadingMore = false;
                reachedEnd = false;
                requestGeneration++;
                if (!NetWorkAvaliable.isNetworkAvailable(FanActivity.this)) {
                    Toaster.show(R.string.network_error_try);
                    return;
                }
                if (fanList != null)
                    fanList.clear();
                if (headerFooterAdapter != null) {
                    RecyclerViewStateUtils.setFooterViewState(myListView, LoadingFooter.State.Normal);
                    headerFooterAdapter.notifyDataSetChanged();
                }
                if (fanAdapter != null)
                    fanAdapter.notifyDataSetChanged();
                // Lowercased with Locale.ENGLISH so the keyword does not depend on the case rules
                // of the device locale.
                String key = input.toString().toLowerCase(Locale.ENGLISH);
                pageIndex = 0;
                // An empty box leaves search mode and loads the unfiltered list; the clear button
                // and onRefresh both empty the text to reach this branch.
                if (!TextUtils.isEmpty(input)) {
                    mDelete.setVisibility(View.VISIBLE);
                    searching = true;
                    keyword = key;
                    requestFansByKeyword(key);
                } else {
                    mDelete.setVisibility(View.GONE);
                    searching = false;
                    loadFirstPage();
                }
            }
        });

        // Looked up directly rather than through the bindings. It must be set before the scroll
        // listener, showList or any error handler uses it.
        refreshLayout = findViewById(R.id.fanfriend_refresh);

        myListView.addOnScrollListener(scrollListener);
        scrollListener.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        refreshLayout.setOnRefreshListener(this);
        myListView.setLayoutManager(new VerticalLayoutManager(this));

        emptyClick.setOnClickListener(view -> onEmptyClick(view));
    }

    /**
     * Handles unfiltered loads. A first load or a refresh replaces fanList, a load-more appends
     * the non-empty page, and updateList renders the result.
     */
    private void onInitialFansLoaded(List fans) {
        if (!loadingMore) {
            fanList = fans;
        } else {
            if (loadingMore) {
                newFanList = fans;
                if (newFanList.size() > 0)
                    fanList.addAll(newFanList);
            }
        }
        updateList();
    }

    private void onInitialLoadError(Throwable e) {
        // A failed refresh clears the flag and stops the spinner.
        if (refreshing) {
            refreshing = false;
            refreshLayout.setRefreshing(false);
        } else {
            // A failed load-more shows a retry footer and clears loadingMore. A failed first load
            // shows the error view, which retries through onRetryClick when tapped.
            if (loadingMore) {
                RecyclerViewStateUtils.setFooterViewState(FanActivity.this, myListView, pageSize, LoadingFooter.State.NetWorkError, retryListener);
                loadingMore = false;
            } else {
                showLoadErrorView();
            }
        }

    }

    /**
     * Retries from offset 0 in the current mode, so a search is repeated with its saved keyword.
     */
    private void onRetryClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            pageIndex = 0;
            if (searching) {
                requestFansByKeyword(keyword);
            } else {
                loadFirstPage();
            }
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Emptying the text fires the text watcher, which leaves search mode and reloads the full
     * list.
     */
    private void onClearSearchClick(View view) {
        mDelete.setVisibility(View.GONE);
        userSearch.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_friend);
        // Binding must run before any bound field below is touched.
        ButterKnife.bind(this);
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
            finish();
        }
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));

        // The fans shown belong to the "userid" extra. The league flag overrides any title passed
        // in.
        launchIntent = getIntent();
        pageTitle = launchIntent.getStringExtra("title");
        userId = launchIntent.getStringExtra("userid");
        isLeague = launchIntent.getBooleanExtra("isLeague", false);
        showFansIcon = launchIntent.getBooleanExtra("showFansIcon", false);
        if (pageTitle != null)
            toolbarTitle.setText(pageTitle);
        if (isLeague)
            toolbarTitle.setText(getString(R.string.league_fans));
        initViews();
        // The first load runs after initViews so that refreshLayout and the list are ready for the
        // result.
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        MobclickAgent.onPageEnd("粉丝");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onRefresh() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            refreshing = true;
            pageIndex = 0;
            userSearch.setText("");
        } else {
            Toaster.show(R.string.network_error_try);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("粉丝");
        MobclickAgent.onResume(this);
    }

}
