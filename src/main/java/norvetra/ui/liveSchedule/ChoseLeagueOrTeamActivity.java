/*
 * Lets the user search leagues and teams and open the schedule of one. Filter edits,
 * pull-to-refresh, retry and empty-view clicks all end in search, which queries LeagueService and
 * tags the call with a fresh result list. A reply is used only if that list is still
 * searchResults, so replies from older searches are dropped. onSearchResult turns the reply into
 * LeagueAndTeam rows, leagues first, and showSearchResults either rebuilds the adapter or shows
 * the empty view.
 */
package norvetra.ui.liveSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.ChoseltsAddRecycleAdapter;
import net.renleria.live.db.League;
import net.renleria.manager.LoginManager;
import net.renleria.model.LeagueAndTeam;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.HomeSearch;
import net.renleria.pojo.SearchTeam;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class ChoseLeagueOrTeamActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.search_keyword_et)
    EditText filter;
    @BindView(R.id.ll_lts_all_list)
    RecyclerView choseListView;
    @BindView(R.id.lts_refresh)
    SwipeRefreshLayout ltsSwip;
    @BindView(R.id.top_search)
    LinearLayout topSearch;
    @BindView(R.id.empty_click_lay)
    LinearLayout emptyClickLay;
    @BindView(R.id.choose_empty)
    WoaoEmptyView mChooseEmpty;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.iv_delete_icon)
    ImageView mDelete;
    private Toolbar toolbar;

    private HeaderAndFooterRecyclerViewAdapter headerAdapter = null;

    private ChoseltsAddRecycleAdapter adapter;
    /**
     * True while the filter holds text; showSearchResults uses it to pick the no-match text over
     * the no-entries text.
     */
    private boolean searching = false;
    /**
     * Rows from the last reply; each list is null when the reply had none of that kind.
     */
    List<LeagueAndTeam> leagueItems;
    List<LeagueAndTeam> teamItems;
    /**
     * The list that the current search fills and the adapter shows; each search call replaces it,
     * which makes earlier replies stale.
     */
    private List<LeagueAndTeam> searchResults;
    /**
     * Set by onRefresh. While it is true, search() leaves the progress bar hidden. It is cleared
     * when the reply or error of the current search arrives.
     */
    private boolean refreshing = false;

    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_league_or_team_add);
        toolbar= findViewById(R.id.toolbar);
        toolbarTitle= findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.chose_live_title));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(ChoseLeagueOrTeamActivity.this::onBackClick);


        // Binding follows setContentView because the bound views are looked up in the content
        // already set; the toolbar views above are found by hand.
        ButterKnife.bind(this);
        topSearch.setVisibility(View.VISIBLE);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ltsSwip.setOnRefreshListener(this);
        ltsSwip.setColorSchemeResources(R.color.cl_renleria_orange);
        choseListView.setLayoutManager(new VerticalLayoutManager(this));
        choseListView.setHasFixedSize(true);
        choseListView.setItemAnimator(new DefaultItemAnimator());
        filter.setHint(R.string.searc_le_te);
        emptyClickLay.setOnClickListener(ChoseLeagueOrTeamActivity.this::onRetryClick);
        mChooseEmpty.setOnClickListener(ChoseLeagueOrTeamActivity.this::onEmptyViewClick);
        mDelete.setOnClickListener(ChoseLeagueOrTeamActivity.this::onDeleteClick);
        filter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restarts the search, and the old rows are cleared at once so stale
                // matches are not shown while the new reply is pending.
                if (!TextUtils.isEmpty(filter.getText().toString())) {
                    mDelete.setVisibility(View.VISIBLE);
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The English locale makes lowercasing independent of the device language, so
                    // "Cup" is always sent as "cup".
                    String keyword = filter.getText().toString()
                            .toLowerCase(Locale.ENGLISH);

                    searching = true;
                    search(keyword);
                } else {
                    mDelete.setVisibility(View.GONE);
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    searching = false;
                    // An emptied filter runs the same unfiltered search that onCreate starts.
                    search("");
                }
            }
        });

        // Initial unfiltered load; refreshing is still false, so the progress bar shows.
        search("");
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Retry only resets the views and clears the filter; the search itself starts from the text
     * watcher that setText triggers.
     */
    private void onRetryClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            mProgressBar1.setVisibility(View.VISIBLE);
            mChooseEmpty.setVisibility(View.GONE);
            ltsSwip.setVisibility(View.VISIBLE);
            filter.setText("");
        } else {
            ToastUtil.badNetWork(this);
        }
    }

    /**
     * Reruns the unfiltered search without touching the filter text, so searching keeps its last
     * value.
     */
    private void onEmptyViewClick(View view) {
        search("");
    }

    /**
     * Clearing the text fires the watcher, which runs the unfiltered search.
     */
    private void onDeleteClick(View view) {
        mDelete.setVisibility(View.GONE);
        filter.setText("");
    }


    /**
     * Each call stores a new list in searchResults before subscribing, and the lambdas compare
     * their own list with the field. If "ab" is typed after "a", a late reply for "a" finds the
     * field replaced and is ignored.
     */
    private boolean search(String keyword) {
        if (!refreshing) {
            mProgressBar1.setVisibility(View.VISIBLE);
        }
        final List<LeagueAndTeam> results = new ArrayList<>();
        searchResults = results;
        LeagueService.getInstance()
                .searchTeamOrLeague(keyword)
                .subscribe(data -> {
                    if (results == searchResults) {
                        onSearchResult(data);
                    }
                }, e -> {
                    if (results == searchResults) {
                        onSearchError(e);
                    }
                });
        return false;
    }

    /**
     * A null reply adds nothing, so showSearchResults sees an empty list and shows the empty view.
     */
    private void onSearchResult(HomeSearch data) {
        if (data != null) {
            final List<League> leagues = data.getLeagues();
            final List<SearchTeam> teams = data.getTeams();
            leagueItems = convertLeagues(leagues);
            teamItems = convertTeams(teams);
            if (!CollectionUtil.isEmpty(leagueItems)) {
                // Leagues are added before teams, so they come first in the list.
                searchResults.addAll(leagueItems);
            }
            if (!CollectionUtil.isEmpty(teamItems)) {
                searchResults.addAll(teamItems);
            }
        }
        showSearchResults();
    }

    /**
     * Stops both loading indicators and toasts the error, then picks the empty-view state. With no
     * network the empty view is reset. A BadResponseError logs out and closes the screen on status
     * 401. Any other error marks the load as failed.
     */
    private void onSearchError(Throwable e) {
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
        }
        if (refreshing) {
            ltsSwip.setRefreshing(false);
            refreshing = false;
        }
        ErrorUtil.toast(e);
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            if (e instanceof BadResponseError) {
                int status = ((BadResponseError) e).getStatus();
                if (status == 401){
                    LoginManager.getInstance().loginOut(this);
                    finish();
                }
                // showEmptyView is skipped for every BadResponseError, whatever its status.
                return;
            } else {
                mChooseEmpty.setLoadFail();
            }
        } else {
            mChooseEmpty.reInit(ChoseLeagueOrTeamActivity.this);
        }
        showEmptyView();
    }

    /**
     * Wraps each team as a row with no league, and leaderId holds the team's leader id as text, so
     * 7 becomes "7". An input that CollectionUtil treats as empty gives null, not an empty list.
     */
    private List<LeagueAndTeam> convertTeams(List<SearchTeam> teams) {
        if (!CollectionUtil.isEmpty(teams)) {
            List<LeagueAndTeam> leagueAndTeamList = new ArrayList<LeagueAndTeam>();
            for (SearchTeam team : teams) {
                LeagueAndTeam lt = new LeagueAndTeam();
                lt.setSearchTeam(team);
                lt.setLeague(null);
                lt.setLeaderId("" + team.getLeaderId());
                leagueAndTeamList.add(lt);
            }
            return leagueAndTeamList;
        }
        return null;
    }

    /**
     * Works like convertTeams, but leaderId holds the league's own id, so id 42 gives "42". The
     * league being set is what onItemClick checks to treat a row as a league.
     */
    private List<LeagueAndTeam> convertLeagues(List<League> leagues) {
        if (!CollectionUtil.isEmpty(leagues)) {
            List<LeagueAndTeam> leagueAndTeamList = new ArrayList<LeagueAndTeam>();
            for (League league : leagues) {
                LeagueAndTeam lt = new LeagueAndTeam();
                lt.setLeague(league);
                lt.setSearchTeam(null);
                lt.setLeaderId("" + league.getLeagueId());
                leagueAndTeamList.add(lt);
            }
            return leagueAndTeamList;
        }
        return null;

    }

    private void showEmptyView() {
        emptyClickLay.setVisibility(View.VISIBLE);
        mChooseEmpty.setVisibility(View.VISIBLE);
        ltsSwip.setVisibility(View.GONE);
    }

    /**
     * Ends both loading states, then either shows the empty view with text chosen by searching or
     * builds a fresh adapter over searchResults and binds the item click again.
     */
    private void showSearchResults() {
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
        }
        emptyClickLay.setVisibility(View.GONE);
        mChooseEmpty.setVisibility(View.GONE);
        ltsSwip.setVisibility(View.VISIBLE);
        if (refreshing) {
            ltsSwip.setRefreshing(false);
            refreshing = false;
        }
        if (searchResults != null && searchResults.size() == 0) {
            if (searching) {
                mChooseEmpty.setEmptyText(getString(R.string.tx_no_manage_search));
                showEmptyView();
            } else {
                mChooseEmpty.setEmptyText(getString(R.string.no_manage));
                showEmptyView();
            }
        } else {
            adapter = new ChoseltsAddRecycleAdapter(this, searchResults);
            headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            choseListView.setAdapter(headerAdapter);
            adapter.setOnItemClickListener(ChoseLeagueOrTeamActivity.this::onItemClick);
        }
    }

    /**
     * League rows open ScheduleListActivity with teamOrleague false. Team rows put the team id
     * under the same leagueId key and set teamOrleague true. A league whose getIsPass is false
     * only shows a toast.
     */
    private void onItemClick(View view, int position) {
        Intent intent = new Intent();
        if (searchResults.get(position).getLeague() != null) {
            if (!searchResults.get(position).getLeague().getIsPass()) {//未通过审核的联赛
                ToastUtil.makeShortText(this,getString(R.string.league_not_pass));
                return;
            }
            intent.putExtra("leagueId", searchResults.get(position).getLeague().getLeagueId() + "");
            intent.putExtra("leagueName", searchResults.get(position).getLeague().getLeagueShortName());
            intent.putExtra("leaguePurl",searchResults.get(position)
                    .getLeague().getPersonalUrl());
            intent.putExtra("leagueFormat", searchResults.get(position).getLeague().getLeagueFormat());
            intent.putExtra("teamOrleague", false);
            intent.setClass(this, ScheduleListActivity.class);
        } else {
            intent.putExtra("leagueId", searchResults.get(position).getSearchTeam().getTeamId() + "");
            intent.putExtra("teamName", searchResults.get(position).getSearchTeam().getTeamShortName());
            intent.putExtra("teamOrleague", true);
            intent.setClass(this, ScheduleListActivity.class);
        }
        startActivity(intent);
    }

    //刷新处理
    @Override
    public void onRefresh() {
        // Without a network the spinner stops at once and nothing is searched.
        if (!NetWorkAvaliable.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.badNetWork(this);
            ltsSwip.setRefreshing(false);
            return;
        }
        // The flag must be set before setText, because the watcher starts the search synchronously
        // and search reads the flag to keep the progress bar hidden.
        refreshing = true;
        filter.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        // The closing screen slides out toward the bottom.
        overridePendingTransition(-1, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPageEnd and onPause calls in onPause, which use the same page name.
        MobclickAgent.onPageStart("选择联赛或球队");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择联赛或球队");
        MobclickAgent.onPause(this);
    }
}
