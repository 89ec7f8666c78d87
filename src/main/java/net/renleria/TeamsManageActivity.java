/*
 * Shows a paged list of teams that either opens a team's page or, when the launch intent carries a
 * mode extra, returns the tapped team to the caller. Rows come from two sources, getTeamLists for
 * the full list and startSearch for a keyword, and both request page and pageSize. Their callbacks
 * put results into teamModels and call updateTeamList, which builds a new adapter on a fresh load
 * or appends on a load-more. The shared flags refreshing, loadingMore and searching decide whether
 * a reply replaces or appends, and whether a late reply is dropped. Edits to the search box,
 * including setText calls from refresh and clear, switch between the two sources.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.common.adapter.LeagueTeamsRecyclerAdapter;
import net.renleria.model.TeamModel;
import net.renleria.live.db.SeasonTeam;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.LoginManager;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.TeamService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class TeamsManageActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int MODE_JOIN = 1;
    public static final int MODE_NORMAL = 0;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    public View toolbarLine;
    @BindView(R.id.choose_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.search_lay)
    public RelativeLayout searchLay;
    @BindView(R.id.search_keyword_et)
    public EditText searchEdit;
    @BindView(R.id.teams_list)
    public RecyclerView teamListView;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
    private Intent intent;
    /**
     * Set from the mode extra with -1 as default, so any passed value, including MODE_NORMAL (0),
     * turns on picking; only a missing extra gives the plain manage view.
     */
    private int mode;
    private List<TeamModel> teamModels;
    private String teamId;
    private String leagueId;
    private String seasonId;
    private SwipeRefreshLayout refreshLayout;
    private LeagueTeamsRecyclerAdapter teamsAdapter;
    private HeaderAndFooterRecyclerViewAdapter footerAdapter;
    private boolean barStyle;
    private List<SeasonTeam> seasonTeams;
    /**
     * Matched in onActivityResult, where a RESULT_OK reply for this code clears the search and so
     * reloads the list.
     */
    private final int requestCode = 1000;
    /**
     * Page number starting at 1; reset to 1 on each new search, clear or refresh, advanced by
     * onBottom and moved back by one when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 15;
    private boolean refreshing = false;
    /**
     * True while a next page is in flight; tells the reply handlers to append to teamModels
     * instead of replacing it.
     */
    private boolean loadingMore = false;
    /**
     * True while rows come from searchTeam; the full-list handlers return early when it is set, so
     * a late full-list reply cannot overwrite search results.
     */
    private boolean searching = false;
    /**
     * Lowercased text of the latest search; startSearch compares each reply's keyword with this
     * one to drop replies for older text.
     */
    private String keyword = "";
    /**
     * Holds only the latest page, so updateTeamList can tell whether a load-more brought any rows
     * (size 0 means end of list).
     */
    private List<TeamModel> pageTeams;
    private View.OnClickListener footerRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the loading footer again and re-runs whichever source is active, search or
            // full list, with page as it currently stands.
            RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.Loading, null);
            loadingMore = true;
            if (searching) {
                startSearch(keyword);
            } else {
                getTeamLists();
            }
        }
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            loadingMore = true;
            // Ignores the scroll while the footer already shows Loading, so only one page request
            // runs at a time; otherwise page moves up, e.g. from 1 to 2, before the request.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(teamListView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            page++;
            RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.Loading, null);
            if (searching) {
                startSearch(keyword);
            } else {
                getTeamLists();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams_manage);
        ButterKnife.bind(this);
        barStyle = getIntent().getBooleanExtra("barStyle", false);
        // barStyle picks a white toolbar with a dark back icon and dark title; otherwise the home
        // tab colour with a light icon and white title.
        if (barStyle) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_back_black);
            toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.home_tab));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // Blanks the action bar's own title so only toolbarTitle shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        readIntentExtras();
        if (mode != -1) {
            toolbarTitle.setText(getString(R.string.join_league_team));
        } else {
            toolbarTitle.setText(getString(R.string.tx_team_manage));
        }
        // The search box, list, refresh layout and footer must be set up before the first load,
        // because its reply handlers use all of them.
        initSearchView();
        getTeamLists();
    }

    private void readIntentExtras() {
        intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        leagueId = intent.getStringExtra("leagueId");
        seasonId = intent.getStringExtra("seasonId");
        mode = intent.getIntExtra("mode", -1);
    }

    private void initSearchView() {
        searchEdit.setHint(getString(R.string.search_team));
        searchEdit.setCursorVisible(false);
        searchEdit.setVisibility(View.VISIBLE);
        mDelete.setOnClickListener(this::onClearClick);
        searchEdit.setOnClickListener(this::onSearchClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; either branch drops the shown rows and restarts paging at
                // page 1 before loading from the matching source.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    mDelete.setVisibility(View.VISIBLE);
                    if (teamModels != null)
                        teamModels.clear();
                    if (footerAdapter != null)
                        footerAdapter.notifyDataSetChanged();
                    // Lowercasing with a fixed English locale keeps the key the same whatever the
                    // device locale is.
                    String nickName = searchEdit.getText().toString().toLowerCase(Locale.ENGLISH);
                    searching = true;
                    keyword = nickName;
                    page = 1;
                    startSearch(nickName);
                } else {
                    mDelete.setVisibility(View.GONE);
                    if (teamModels != null)
                        teamModels.clear();
                    if (footerAdapter != null)
                        footerAdapter.notifyDataSetChanged();
                    searching = false;
                    keyword = "";
                    page = 1;
                    getTeamLists();
                }
            }
        });
        refreshLayout = findViewById(R.id.teams_refresh);
        teamListView.addOnScrollListener(scrollListener);
        scrollListener.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        refreshLayout.setOnRefreshListener(this);
        teamListView.setLayoutManager(new VerticalLayoutManager(this));
        RecyclerViewStateUtils.setFooterViewState(this, teamListView, Integer.MAX_VALUE, LoadingFooter.State.TheEnd, null);
        mWoaoEmptyView.setOnClickListener(this::onEmptyRetryClick);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        // Loads nothing itself: clearing the text fires the watcher, whose empty branch leaves
        // search mode and calls getTeamLists; showListView later stops the spinner.
        searchEdit.setText("");
    }

    public void getTeamLists() {
        // Only a fresh load starts pageTeams empty; during a refresh or load-more the previous
        // list stays until the reply replaces it.
        if (!loadingMore && !refreshing) {
            pageTeams = new ArrayList<>();
        }
        // Page and size go as strings; for the second page that is "2" and "15".
        TeamService.getInstance().getTeamLists("" + page, "" + pageSize).subscribe(this::onTeamsLoaded, this::onTeamsLoadError);
    }

    private void onTeamsLoaded(JsonParsingResponse response) {
        // A full-list page arriving after a search started is stale.
        if (searching) return;
        // Status 1 means success with a "teams" JSON array, parsed by Gson into TeamModel objects;
        // status 401 shows the server message and logs the user out.
        if (response != null && response.getStatus() == 1) {
            JsonElement json = response.getMessage().get("teams");
            Gson gson = new Gson();
            pageTeams = gson.fromJson(json, new TypeToken<List<TeamModel>>() {
            }.getType());
            // A fresh load replaces teamModels with the page; a load-more appends it, and an empty
            // page leaves the list as it is so updateTeamList marks the end.
            if (!loadingMore) {
                teamModels = pageTeams;
            } else if (!CollectionUtil.isEmpty(pageTeams)) {
                teamModels.addAll(pageTeams);
            }
            updateTeamList();
        } else if (response.getStatus() == 401) {
            Toaster.show(response.getStrMessage());
            LoginManager.getInstance().loginOut(this);
        } else {
            // Any other status takes the same path as a network failure.
            showListView();
            onTeamsLoadError(null);
        }
    }

    private void handleSearchResponse(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1) {
            JsonElement json = response.getMessage().get("teams");
            Gson gson = new Gson();
            if (!loadingMore) {
                teamModels = gson.fromJson(json, new TypeToken<List<TeamModel>>() {
                }.getType());
            } else {
                pageTeams = gson.fromJson(json, new TypeToken<List<TeamModel>>() {
                }.getType());
                teamModels.addAll(pageTeams);
            }
        }
        // Runs for any status: after a non-success reply teamModels stays as the watcher cleared
        // it and pageTeams stays the empty list set by startSearch, so the user sees the empty
        // view or, on a load-more, the end footer.
        updateTeamList();
    }

    private void handleSearchError(Throwable throwable) {
        // A failed load-more moves page back and shows a tappable error footer; a failed first
        // page leaves search mode before initEmptyView, so the failure look is not replaced by the
        // no-result text.
        if (loadingMore) {
            page--;
            RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.NetWorkError, footerRetryListener);
            loadingMore = false;
        } else {
            searching = false;
            initEmptyView(true);
        }
    }

    private void updateTeamList() {
        showListView();
        // An empty result shows the empty view; in search mode the adapter is also refreshed so
        // the rows cleared by the watcher disappear.
        if (CollectionUtil.isEmpty(teamModels)) {
            initEmptyView(false);
            if (searching) {
                if (footerAdapter != null) {
                    footerAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        if (!loadingMore) {
            // A fresh load wraps teamModels in a new adapter pair, so later appends to that same
            // list show after notifyDataSetChanged.
            teamsAdapter = new LeagueTeamsRecyclerAdapter(TeamsManageActivity.this, null, teamModels);
            footerAdapter = new HeaderAndFooterRecyclerViewAdapter(teamsAdapter);
            teamListView.setAdapter(footerAdapter);
            teamsAdapter.setOnItemClickListener((view, position) -> {
                onTeamItemClick(view, position);
            });
            // Fewer rows than a full page (15, the same as pageSize) means no more pages: 9 teams,
            // for example, set the footer to TheEnd.
            if (teamModels.size() < 15) {
                RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.TheEnd, null);
            }
            if (refreshing) {
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else {
            // A load-more with rows puts the footer back to Normal for the next scroll; an empty
            // one sets TheEnd so no further page is asked for.
            if (pageTeams.size() > 0) {
                RecyclerViewStateUtils.setFooterViewState(teamListView, LoadingFooter.State.Normal);
                footerAdapter.notifyDataSetChanged();
                loadingMore = false;
            } else {
                loadingMore = false;
                RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.TheEnd, null);
                footerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onTeamItemClick(View view, int position) {
        if (mode != -1) {
            // In picking mode the tapped team's id and name go back to the caller and this screen
            // closes.
            returnTeamResult(teamModels.get(position).getTeamId(), teamModels.get(position).getTeamName());
        } else {
            // Saves the position so onResume can remove this row later; the launching intent is
            // reused, so its other extras, such as leagueId and seasonId, go along to
            // MyTeamActivity.
            LoadPortraitManager.getInstance().count = position;
            intent.putExtra("teamId", teamModels.get(position).getTeamId() + "");
            intent.putExtra("isff", false);
            intent.setClass(this, MyTeamActivity.class);
            startActivity(intent);
        }
    }

    private void returnTeamResult(Long teamId, String teamName) {
        intent.putExtra("teamId", teamId);
        intent.putExtra("teamName", teamName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onTeamsLoadError(Throwable throwable) {
        // Dropped once a search has begun, as in onTeamsLoaded.
        if (searching) return;
        if (loadingMore) {
            // Moving page back means the next onBottom asks for the failed page again; e.g. a
            // failed page 3 leaves page at 2.
            page--;
            RecyclerViewStateUtils.setFooterViewState(TeamsManageActivity.this, teamListView, pageSize, LoadingFooter.State.NetWorkError, footerRetryListener);
            loadingMore = false;
        } else {
            initEmptyView(true);
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onClearClick(View view) {
        mDelete.setVisibility(View.GONE);
        // Clearing the text fires the watcher, which goes back to the full list.
        searchEdit.setText("");
    }

    private void onSearchClick(View view) {
        searchEdit.setCursorVisible(true);
    }

    private void onEmptyRetryClick(View view) {
        // Retries only when a network is available, so an offline tap shows a toast and keeps the
        // empty view.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            showListView();
            getTeamLists();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void startSearch(String keyword) {
        pageTeams = new ArrayList<>();
        // The lambda keeps the keyword it was called with; typing "a" then "ab" starts two
        // requests, and a late reply for "a" is dropped because the field now holds "ab".
        TeamService.getInstance().searchTeam(keyword, "" + page, "" + pageSize).subscribe(response -> {
            if (keyword.equals(TeamsManageActivity.this.keyword)) {
                handleSearchResponse(response);
            }
        }, throwable -> {
            if (keyword.equals(TeamsManageActivity.this.keyword)) {
                handleSearchError(throwable);
            }
        });
    }

    private void showListView() {
        mWoaoEmptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Any finished load ends a pull-to-refresh here, not only a successful one.
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    public void initEmptyView(Boolean needChange) {
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        // true shows the load-failure look; false resets to the plain empty look, with a fixed
        // prompt text in picking mode.
        if (needChange) {
            mWoaoEmptyView.setLoadFail();
        } else {
            mWoaoEmptyView.reInit(this);
            if (mode != -1) {
                mWoaoEmptyView.setEmptyText("快去创建自己的球队吧");
            }
        }
        // Checked last so a search with no results always shows the no-result text, overriding the
        // mode text.
        if (searching) {
            mWoaoEmptyView.setEmptyText(getString(R.string.no_search_result));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // Clearing the search fires the watcher, which reloads the full list from page 1.
                searchEdit.setText("");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择球队");
        MobclickAgent.onResume(this);
        // Both LoadPortraitManager flags are read once and reset here, so each takes effect on a
        // single resume.
        if (LoadPortraitManager.getInstance().isCancelled) {
            LoadPortraitManager.getInstance().isCancelled = false;
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }
        if (LoadPortraitManager.getInstance().isFirstPage) {
            if (teamModels != null && teamModels.size() > 0) {
                // Removes the row at the position saved in onTeamItemClick.
                teamModels.remove(LoadPortraitManager.getInstance().count);
            }
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
            LoadPortraitManager.getInstance().isFirstPage = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("选择球队");
        MobclickAgent.onPause(this);
    }
}
