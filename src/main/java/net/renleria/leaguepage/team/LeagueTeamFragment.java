/*
 * Shows the teams of one league season in a pull-to-refresh list, with a search box that narrows
 * the list by name. A single teams list is created in onCreate and shared by reference with
 * SeasonTeamAdapter and a ListViewFilter. Loads replace its contents in place, and each change
 * ends in adapter.notifyDataSetChanged. A load starts when the view is created with no teams, or
 * on pull-to-refresh, and its subscription is cancelled when the view is destroyed. Typing into
 * the empty box enters filter mode; refreshing, or leaving the box empty, exits it.
 */
package net.renleria.leaguepage.team;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.filter.ListViewFilter;
import net.renleria.filter.NotInFilterModeException;
import net.renleria.live.db.SeasonTeam;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TextWatcherAdapter;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.ToolbarStyle;

import rx.Subscription;

public class LeagueTeamFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public final static String ARG_LEAGUE_ID = "arg_league_id";

    public final static String ARG_SEASON_ID = "arg_season_id";

    /**
     * -1 marks a missing argument. readArguments rejects it, so a usable id is never -1.
     */
    public static final long DEFAULT_LEAGUE_ID = -1L;

    public static final long DEFAULT_SEASON_ID = -1L;

    private long leagueId;

    private long seasonId;

    /**
     * Created once per fragment instance and never reassigned. The adapter and the filter hold
     * this same list, so it is changed only with clear and addAll.
     */
    private List<SeasonTeam> teams;

    private ListViewFilter<SeasonTeam> filter;

    private SeasonTeamAdapter adapter;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.search_keyword_et)
    public EditText mFilter;

    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;

    /**
     * The team request in flight, if any. It is kept so that a new load or the destruction of the
     * view can unsubscribe it.
     */
    private Subscription subscription;

    public static LeagueTeamFragment newInstance(long leagueId, long seasonId) {
        LeagueTeamFragment fragment = new LeagueTeamFragment();
        Bundle b = new Bundle();
        b.putLong(ARG_LEAGUE_ID, leagueId);
        b.putLong(ARG_SEASON_ID, seasonId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        teams = new ArrayList<>();
        adapter = new SeasonTeamAdapter(getActivity(), teams);
        // The callback only notifies the adapter, so whatever the filter does to the shared list
        // shows up through that refresh.
        filter = new ListViewFilter<>(teams, () -> onFilterChanged());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_league_team, container, false);
        // Fills the @BindView fields, which are null before this runs. The text listener and
        // hideRefreshing therefore check for null.
        ButterKnife.bind(this, v);
        AppCompatBaseActivity activity = (AppCompatBaseActivity) getActivity();

        ToolbarStyle.unify(mToolbar, getString(R.string.tx_team_league), activity);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        SwipeRefreshLayoutStyle.uinify(mSwipe);
        mSwipe.setOnRefreshListener(this);

        bindListeners();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The teams live on the fragment instance, so when only the view is rebuilt they are
        // already present and no load runs. The load starts 200 ms later on the swipe view's
        // queue, with the spinner already showing.
        if (CollectionUtil.isEmpty(teams)) {
            mSwipe.setRefreshing(true);
            mSwipe.postDelayed(() -> loadTeams(), 200);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending request so its callbacks do not run against a torn-down view.
        cancelRequest();
    }

    private void cancelRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void bindListeners() {
        mFilter.setHint(R.string.search_team);

        mDelete.setOnClickListener(v -> onClearClick(v));

        mFilter.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mFilter == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mFilter.getText().toString())) {
                    mDelete.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setVisibility(View.GONE);
                }
                // The query and each name are lower-cased before contains, so typing "LIO" matches
                // a team named "Lions". A NotInFilterModeException is only printed.
                try {
                    filter.filter(s.toString().toLowerCase(), (item, value) -> item.getSeasonTeamName().toLowerCase().contains(value));
                } catch (NotInFilterModeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the first character into an empty box gives start 0, before 0 and count
                // 1. That puts the filter into filter mode before afterTextChanged filters.
                if (start == 0 && before == 0 && count > 0) {
                    filter.enterFilterMode();
                }
            }
        });

        mFilter.setOnFocusChangeListener((v, hasFocus) -> onFilterFocusChange(v, hasFocus));
    }

    private void loadTeams() {
        // Unsubscribing first keeps at most one request alive, so a slow earlier response cannot
        // overwrite a newer one.
        cancelRequest();
        subscription = LeagueService.getInstance()
          .getSeasonTeam(leagueId, seasonId)
          .subscribe(
            teams -> onTeamsLoaded(teams),
            error -> {
                onLoadError(error);
            }
          );
    }

    private void onTeamsLoaded(List<SeasonTeam> teams) {
        hideRefreshing();
        replaceTeams(teams);
        refreshList();
    }

    private void replaceTeams(List<SeasonTeam> teams) {
        // An empty result keeps the teams already shown instead of blanking the list. A non-empty
        // result replaces them in place, so the reference held by the adapter and the filter stays
        // valid.
        if (!CollectionUtil.isEmpty(teams)) {
            this.teams.clear();
            this.teams.addAll(teams);
        }
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void onClearClick(View v) {
        mDelete.setVisibility(View.GONE);
        mFilter.setText("");
    }

    private void onLoadError(Throwable error) {
        hideRefreshing();
        ErrorUtil.toast(error);
    }

    private void hideRefreshing() {
        // mSwipe is null once the bindings are cleared, so a late response does nothing here.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    private void onFilterChanged() {
        adapter.notifyDataSetChanged();
    }


    private void readArguments() {
        final Bundle b = getArguments();
        // A missing key returns -1 and throws here, during onCreate, so neither id can go unset.
        leagueId = b.getLong(ARG_LEAGUE_ID, DEFAULT_LEAGUE_ID);

        if (leagueId == DEFAULT_LEAGUE_ID) {
            throw new IllegalArgumentException("null ARG_LEAGUE_ID found");
        }

        seasonId = b.getLong(ARG_SEASON_ID, DEFAULT_SEASON_ID);

        if (seasonId == DEFAULT_SEASON_ID) {
            throw new IllegalArgumentException("null ARG_SEASON_ID found");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume for Umeng page tracking.
        MobclickAgent.onPageEnd("联赛球队fragment");
    }

    @Override
    public void onRefresh() {
        // Filter mode is left and the box cleared before reloading, so the new data shows
        // unfiltered.
        filter.exitFilterMode();
        mFilter.setText("");
        loadTeams();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("联赛球队fragment");
    }

    private void onFilterFocusChange(View v, boolean hasFocus) {
        // Leaving the box while it is empty exits filter mode. If text remains, the mode stays and
        // the narrowed list persists.
        if (!hasFocus) {
            EditText et = (EditText) v;
            CharSequence content = et.getText();
            if (TextUtils.isEmpty(content)) {
                filter.exitFilterMode();
            }
        }
    }

    /**
     * Hands out the given fragment's filter instance.
     */
    public static ListViewFilter getFilter(LeagueTeamFragment fragment) {
        return fragment.filter;
    }
}
