/*
 * Shows a paged, searchable list of a user's followers loaded from UserService, with
 * pull-to-refresh, load-more on reaching the bottom, and an empty view. Every search resets paging
 * and increments searchGeneration, then calls fetchFollowers; this happens on text edits,
 * empty-view taps, refreshes and the first load. fetchFollowers asks for pageSize items starting
 * at offset followerCount. Replies go through onFollowersLoaded, which appends them, advances
 * followerCount and sets reachedEnd, and then updateList redraws the adapter and footer. A reply
 * tagged with an older generation is dropped, so a slow page from a previous keyword never lands
 * in the current list.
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
import android.widget.RelativeLayout;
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
import net.renleria.common.adapter.FollowerAdapter;
import net.renleria.db.UserFollower;
import net.renleria.network.service.UserService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class FollowerShufflingActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, FollowerAdapter.FollowersNumCallBack {

    @BindView(R.id.empty_click)
    public LinearLayout emptyClick;

    @BindView(R.id.fans_friend_list)
    public RecyclerView myListView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.search_lay)
    public RelativeLayout search_lay;

    @BindView(R.id.search_keyword_et)
    public EditText userSearch;

    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;

    @BindView(R.id.choose_empty)
    public WoaoEmptyView mWoaoEmptyView;

    private Intent intent;
    private String userId;
    private String title;
    private boolean showFollowerIcon;
    private List<UserFollower> followers;
    private FollowerAdapter adapter;
    private boolean reachedEnd;
    /**
     * Items requested per page; a reply shorter than this marks the end of the list.
     */
    public int pageSize = 15;
    //总关注数 会一直跟踪变化
    public int followerCount;
    /**
     * True from a pull-to-refresh until the next load result or error, which stops the spinner and
     * clears it.
     */
    private boolean refreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * Chooses the text showEmptyView displays: a search-miss message when true, the no-follows
     * message when false.
     */
    private boolean searching = false;
    private String keyword = "";
    /**
     * Incremented by each search; fetchFollowers captures it so replies belonging to an earlier
     * search are ignored.
     */
    private int searchGeneration;


    /**
     * Set on the footer when it is in the network-error state. It requests the same page again,
     * because the failed call never advanced followerCount.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {
                RecyclerViewStateUtils.setFooterViewState(FollowerShufflingActivity.this, myListView, pageSize,
                        LoadingFooter.State.Loading, null);
                fetchFollowers();
            } else {
                Toaster.show(R.string.network_error_try);
            }
        }
    };
    
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            if (NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(myListView);
                // A footer already showing Loading means a page request is in flight, so repeated
                // scroll events do not send a duplicate request for the same offset.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (!reachedEnd) {
                    RecyclerViewStateUtils.setFooterViewState(FollowerShufflingActivity.this, myListView, pageSize, LoadingFooter.State.Loading, null);
                    fetchFollowers();
                }
            } else {
                Toaster.show(R.string.network_error_try);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_friend);
        ButterKnife.bind(this);
        // Without a network the screen is closed after a toast.
        if (!NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {
            Toaster.show(R.string.network_error_try);
            finish();
        }

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        // Must exist before search("") below, which clears it, and before onFollowersLoaded, which
        // appends to it.
        followers = new ArrayList<>();
        intent = this.getIntent();

        title = intent.getStringExtra("title");
        userId = intent.getStringExtra("userid");

        showFollowerIcon = intent.getBooleanExtra("showFollowerIcon", false);
        if (title != null) {
            toolbarTitle.setText(title);
        }
        initViews();
        // The first load uses an empty keyword and bypasses the text watcher, so searching stays
        // false and an empty result shows the no-follows text.
        search("");
    }

    private void fetchFollowers() {
        // Snapshot of the generation at request time; compared again when the reply or error
        // arrives.
        final int generation = searchGeneration;
        UserService.getInstance().getUserFollowers(userId, followerCount, pageSize, keyword)
                .subscribe(
                list -> {
                    if (generation == searchGeneration) {
                        onFollowersLoaded(list);
                    }
                }, throwable -> {
                        if (generation == searchGeneration) {
                            onLoadError(throwable);
                        }
                    }
                );
    }

    private void showContent() {
        mWoaoEmptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        if (refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    /**
     * An empty followers list swaps in the empty view and stops here. Otherwise the adapter and
     * its header/footer wrapper are created once, on the first non-empty load, and handed the
     * followers list. Later loads only notify the wrapper.
     */
    private void updateList() {
        showContent();
        if(followers.size() == 0 ){
               showEmptyView();
               return;
        }

        if (adapter == null) {
            adapter = new FollowerAdapter(this, this, showFollowerIcon);
            headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            myListView.setAdapter(headerAdapter);
            adapter.setData(followers);
        }
        if (refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }

        // The footer shows TheEnd once a short or empty page has arrived, and otherwise Normal so
        // the next bottom scroll can load more.
        if (reachedEnd) {
            RecyclerViewStateUtils.setFooterViewState(FollowerShufflingActivity.this, myListView, pageSize, LoadingFooter.State.TheEnd, null);
            headerAdapter.notifyDataSetChanged();
        } else {
            RecyclerViewStateUtils.setFooterViewState(myListView, LoadingFooter.State.Normal);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets paging for a new keyword. The generation is bumped before the fetch so that any reply
     * still in flight is discarded, and followerCount goes back to 0 so the first page starts at
     * the beginning.
     */
    private void search(String keyword) {
        reachedEnd = false;
        searchGeneration++;
        this.keyword = keyword;
        followerCount = 0;

        if (!CollectionUtil.isEmpty(followers)) {
            followers.clear();
        }
        // The adapter is still null until the first non-empty load; once it exists, the cleared
        // list and reset footer are pushed to the views.
        if (adapter != null) {
            RecyclerViewStateUtils.setFooterViewState(myListView, LoadingFooter.State.Normal);
            headerAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        fetchFollowers();
    }

    @Override
    public void changeFollowerNum(boolean isAddNum) {
        if (isAddNum) {
            followerCount++;
        } else if (followerCount > 0) {
            followerCount--;
        } else {
            followerCount = 0;
        }
    }

    private void initViews() {
        userSearch.setHint(getString(R.string.search_friends));
        mWoaoEmptyView.setOnClickListener(this::onEmptyClick);
        mDelete.setOnClickListener(this::onClearClick);

        userSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {

                    // Lowercased with a fixed locale so the keyword does not vary with the device
                    // language; search stores the same value again.
                    keyword = s.toString().toLowerCase(Locale.ENGLISH);
                    searching = true;
                    search(keyword);

                    // The delete icon is visible only while the box holds text.
                    if (!TextUtils.isEmpty(userSearch.getText().toString())) {
                        mDelete.setVisibility(View.VISIBLE);
                    } else {
                        mDelete.setVisibility(View.GONE);
                    }
                } else {
                    Toaster.show(R.string.network_error_try);
                }
            }
        });

        // Looked up directly rather than through ButterKnife; it must be set here before any load
        // result reaches showContent or showEmptyView.
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.fanfriend_refresh);
        myListView.addOnScrollListener(scrollListener);
        scrollListener.setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        myListView.setLayoutManager(new VerticalLayoutManager(this));
    }

    /**
     * Example with pageSize 15: a reply of 15 appends, adds 15 to followerCount and keeps loading
     * open; a reply of 7 appends and sets reachedEnd; an empty or null reply only sets reachedEnd.
     * Once reachedEnd is true, further replies are not appended, but the list is still redrawn.
     */
    private void onFollowersLoaded(List<UserFollower> followerList) {
        if (!reachedEnd) {
            if (!CollectionUtil.isEmpty(followerList)) {
                if (followerList.size() < pageSize) {
                    reachedEnd = true;
                }
                followers.addAll(followerList);
                followerCount += followerList.size();
            } else {
                reachedEnd = true;
            }
        }
        updateList();
    }

    private void onLoadError(Throwable t) {
        // myListView is null after the bindings are cleared, so a late error stops here without
        // touching views.
        if (myListView == null) {
            return;
        }
        // A failed refresh shows a toast and stops the spinner. A failed page load instead turns
        // the footer into a retry button wired to retryClickListener.
        if (refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            Toaster.show("刷新失败，请重试");
            refreshing = false;
        } else {
            RecyclerViewStateUtils.setFooterViewState(FollowerShufflingActivity.this, myListView, pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
        }
    }

    @Override
    public void onRefresh() {
        if (NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {
            // Set before the text is cleared so that the load triggered by the watcher stops the
            // spinner when it completes.
            refreshing = true;
            searching = false;
            // clearing the text triggers a new search via the text watcher
            userSearch.setText("");
        } else {
            Toaster.show(R.string.network_error_try);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads with an empty keyword directly, without touching the search box or the searching
     * flag.
     */
    private void onEmptyClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(FollowerShufflingActivity.this)) {
            search("");
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Clearing the text fires the text watcher, which starts a fresh unfiltered search.
     */
    private void onClearClick(View view) {
        mDelete.setVisibility(View.GONE);
        userSearch.setText("");
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Hides the refresh layout, and the list with it, while the message is shown; showContent
     * reverses this on the next non-empty load.
     */
    private void showEmptyView() {
        if (searching) {
            mWoaoEmptyView.setEmptyText(getString(R.string.no_search_result));
        } else {
            mWoaoEmptyView.setEmptyText("快去关注喜欢的联赛、球队或球员吧");
        }
        mWoaoEmptyView.setReloadTextHint("");
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageEnd("关注");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关注");
        MobclickAgent.onResume(this);
    }

}
