/*
 * Shows one season's teams in a filterable list and passes the tapped team to a ResultListener
 * before navigating back. onCreate reads the league and season ids and builds an adapter and a
 * filter over one shared teams list. onCreateView binds the views and wires up the list, the
 * filter field and the empty view. onResume loads the teams while that list is empty and shows a
 * progress dialog until the result or the error callback. After a failed or empty load, the empty
 * view either retries or opens the join-league screen.
 */
package net.renleria.leaguepage.schedule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.filter.ListViewFilter;
import net.renleria.live.JoinLeagueAty;
import net.renleria.live.db.SeasonTeam;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.ToolbarStyle;
import net.renleria.view.WoaoEmptyView;

public class ChooseTeamFragment extends Fragment {

    public static final String TAG = ChooseTeamFragment.class.getCanonicalName();

    public static final String LEAGUE_ID_ARG = "leagueId";
    public static final String SEASON_ID_ARG = "seasonId";
    public static final String REQUEST_CODE_ARG = "request_code";

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.et_filter) public EditText mFilter;
    @BindView(R.id.list) public ListView mListView;
    @BindView(R.id.choose_team_empty) public WoaoEmptyView mWoaoEmptyView;

    private CustomProgressDialog progressDialog;
    private Unbinder unbinder;

    private ListViewFilter<SeasonTeam> filter;
    private TeamAdapter adapter;
    private ResultListener listener;
    /**
     * Passed back unchanged with the chosen team, and stays 0 if setListener was never called.
     */
    private int requestCode;

    private long leagueId;
    private long seasonId;
    /**
     * showLoadFailure sets this and a successful load clears it, so onEmptyViewClick can tell a
     * failed load from a season that really has no teams.
     */
    public boolean loadFailed;

    /**
     * The adapter and filter hold this same instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private final List<SeasonTeam> teams = new ArrayList<>();

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadTeams() {
        LeagueService.getInstance().apiGetSeasonTeam(seasonId).subscribe(this::onTeamsLoaded, this::onLoadError);
    }

    private void onTeamsLoaded(List<SeasonTeam> teams) {
        dismissProgressDialog();
        // The list is replaced rather than appended to, so a retry cannot duplicate teams, and a
        // null or empty response leaves it empty.
        this.teams.clear();
        if (!CollectionUtil.isEmpty(teams))
            this.teams.addAll(teams);
        loadFailed = false;
        // mWoaoEmptyView is null once onDestroyView has unbound the views, so a late response
        // still updates the data but touches no views.
        if (mWoaoEmptyView != null) refreshView(this.teams);
    }

    private void onLoadError(Throwable error) {
        showLoadFailure();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void onTeamItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // pos indexes the shared list directly, the same list the adapter draws rows from.
        SeasonTeam team = teams.get(pos);
        mFilter.clearFocus();
        mFilter.setText("");
        returnChosenTeam(team);
    }

    private void onEmptyViewClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            // Online with no teams: a load that did not fail opens the join-league screen, and a
            // failed load is retried. If teams are present, a click does nothing.
            if (CollectionUtil.isEmpty(teams) && !loadFailed) {
                JoinLeagueAty.startJoinLeagueAty(getActivity(), leagueId);
            } else if (CollectionUtil.isEmpty(teams) && loadFailed) {
                showProgressDialog();
                loadTeams();
            }
        } else Toaster.show(R.string.network_error_try);
    }

    private void refreshView(List<SeasonTeam> teams) {
        ToolbarStyle.unify(mToolbar, R.string.choose_team, getActivity());
        // An empty result shows the empty view with the invite-teams hint instead of a blank list.
        if (CollectionUtil.isEmpty(teams)) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(getActivity());
            mWoaoEmptyView.setReloadTextHint(StringUtil.getStringId(R.string.click_to_invite_teams));
        } else {
            mWoaoEmptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @OnTouch(R.id.list) public boolean dismissKeyboard() {
        CLog.d(TAG, "dismissKeyboard()");
        if (mFilter != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mFilter.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and gets item
        // clicks after the keyboard is hidden.
        return false;
    }

    private void returnChosenTeam(SeasonTeam team) {
        // The listener gets the team before onBackPressed removes this screen, and with no
        // listener set the choice is dropped silently.
        if (listener != null) listener.onChooseTeamResult(requestCode, team);
        getActivity().onBackPressed();
    }

    private void readArguments() {
        // -1 marks a missing argument, so both ids must be present, as newInstance puts them, or
        // onCreate throws. A real id of -1 is rejected too.
        seasonId = getArguments().getLong(SEASON_ID_ARG, -1);
        leagueId = getArguments().getLong(LEAGUE_ID_ARG, -1);
        if (seasonId == -1 || leagueId == -1)
            throw new IllegalStateException("missing fragment arguments");
    }

    private void showProgressDialog() {
        // The dialog is created once and reused, and a touch outside it cannot cancel it while a
        // load is running.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void showLoadFailure() {
        // With the views already unbound, this returns before touching anything, and loadFailed
        // keeps its old value.
        if (mWoaoEmptyView == null) return;
        dismissProgressDialog();
        Toaster.show(R.string.network_error_try);
        mWoaoEmptyView.setVisibility(View.VISIBLE);
        mWoaoEmptyView.setLoadFail();
        loadFailed = true;
    }

    /**
     * Only the two ids are stored, so callers still need setListener to receive the chosen team.
     */
    public static ChooseTeamFragment newInstance(long leagueId, long seasonId) {
        ChooseTeamFragment fragment = new ChooseTeamFragment();
        Bundle args = new Bundle();
        args.putLong(LEAGUE_ID_ARG, leagueId);
        args.putLong(SEASON_ID_ARG, seasonId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Draws one text row per team from the list it was given, which it uses by reference.
     */
    public static class TeamAdapter extends BaseAdapter {

        private final Context context;
        private final List<SeasonTeam> teams;

        public static class ViewHolder {
            @BindView(R.id.tv) public TextView tv;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }

        }

        public TeamAdapter(Context context, List<SeasonTeam> teams) {
            this.context = context;
            this.teams = teams;
        }

        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public SeasonTeam getItem(int position) {
            return teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, so it does not stay with a team when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // A row is inflated and its holder bound only when no recycled view comes in; recycled
            // rows reuse the holder stored in their tag.
            if (convertView == null) {
                v = LayoutInflater.from(context).inflate(R.layout.common_textview_listitem, parent, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.tv.setText(teams.get(position).getSeasonTeamName());
            return v;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.info(TAG, "onCreate");
        readArguments();
        // The adapter, the filter and the teams list are built here rather than in onCreateView,
        // so they survive view recreation, and onResume can redisplay the loaded teams without a
        // new request.
        adapter = new TeamAdapter(getActivity(), teams);
        filter = new ListViewFilter<>(teams, this::refreshAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CLog.info(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.choose_team_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this::onTeamItemClick);
        // The match is a case-insensitive substring test with the query trimmed, so "  tig"
        // matches "Tigers", and a team with a null name never matches.
        filter.bind(mFilter, (team, lowerCased) ->
                team.getSeasonTeamName() != null &&
                        team.getSeasonTeamName().toLowerCase().contains(lowerCased.toLowerCase().trim()));
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed here so that one left by an unfinished load does not stay on
        // screen after the views are gone.
        dismissProgressDialog();
        if (unbinder != null) {
            // Unbinding nulls the bound views, which is why the load callbacks check
            // mWoaoEmptyView before using it.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The teams are requested only while the list is empty, so a season that returned no teams
        // is asked for again on every resume.
        if (CollectionUtil.isEmpty(teams)) {
            showProgressDialog();
            loadTeams();
        } else {
            refreshView(teams);
        }
    }

    public void setListener(ResultListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    public interface ResultListener {
        void onChooseTeamResult(int requestCode, SeasonTeam team);
    }
}
