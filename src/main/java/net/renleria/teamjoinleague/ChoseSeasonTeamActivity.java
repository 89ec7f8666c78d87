/*
 * Shows a searchable, sectioned list of the teams and season teams loaded for the seasonId extra,
 * and opens ChoseTeamPlayerActivity for a tapped team with the leagueId and maxCount this screen
 * was started with. Each row is a TeamModel tagged with a type code: 0 and 3 are headers placed
 * before teams and season teams, 1 and 4 are those entries, and 2 is a row that expands or
 * collapses the team section. jointData builds the full list, the filter box's watcher builds a
 * filtered list, and updateAdapter shows whichever one the filtering flag selects, or an
 * empty-state text. The join button calls TeamService.requestPhone and then opens either team
 * creation, which reloads the list on a successful return, or phone binding.
 */
package net.renleria.teamjoinleague;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.TeamCreateActivity;
import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.SeasonAndTeamModel;
import net.renleria.util.AppManager;
import net.renleria.view.CustomProgressDialog;

public class ChoseSeasonTeamActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int REQUEST_CODE_UNUSED = 456;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_filter)
    public EditText etFilter;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.no_team_text)
    public TextView noTeamText;
    @BindView(R.id.team_join_league)
    public LinearLayout teamJoinLeague;
    @BindView(R.id.refresh_lay)
    public SwipeRefreshLayout refreshLay;

    /**
     * Both come straight from the last load; their TeamModel objects are the rows themselves, so
     * jointData and the filter write type codes onto them in place.
     */
    private List<TeamModel> teams;
    private List<TeamModel> seasonTeams;
    private ChoseSeasonTeamAdapter adapter;
    private String selectedTeamId;
    private CustomProgressDialog progressDialog;
    /**
     * Stays 0 and is the code both passed to the one startActivityForResult here and matched in
     * onActivityResult.
     */
    private int teamCreateRequestCode = 0;

    private String seasonId;
    private String leagueId;
    /**
     * Null until the first non-empty query and left as is when the query is cleared.
     */
    private List<TeamModel> filteredTeams;
    /**
     * Null until a load returns a non-null model; updateAdapter treats null the same as empty.
     */
    private List<TeamModel> displayedTeams;
    private int maxCount;
    /**
     * Selects which list updateAdapter and onItemClick read; true while the filter text is
     * non-empty.
     */
    private boolean filtering = false;
    /**
     * Whether jointData lists every team or only the first two; it survives reloads, since
     * onTeamsLoaded rebuilds with the current value.
     */
    private boolean seasonTeamsExpanded = false;
    /**
     * Set only by onRefresh, so updateAdapter stops the swipe spinner once the reload succeeds or
     * fails.
     */
    private boolean refreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_list_nod_layout);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        leagueId = getIntent().getStringExtra("leagueId");
        seasonId = getIntent().getStringExtra("seasonId");
        // Defaults to 1 when absent and is only forwarded to the next screens.
        maxCount = getIntent().getIntExtra("maxCount", 1);
        toolbarTitle.setText(getString(R.string.join_league_team));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        refreshLay.setOnRefreshListener(this);
        refreshLay.setColorSchemeResources(R.color.cl_renleria_orange);
        teamJoinLeague.setVisibility(View.VISIBLE);
        progressDialog = CustomProgressDialog.createDialog(this, true);
        // Dismissed by onTeamsLoaded or onLoadError when the first load finishes.
        progressDialog.show();
        View divierLine = LayoutInflater.from(this).inflate(R.layout.divier_line, null);
        // setOnClickListener marks the footer clickable, so it handles its own taps instead of
        // passing them to the list's item click, whose positions index only the team lists.
        divierLine.setOnClickListener(null);
        list.addFooterView(divierLine);
        loadTeams();

        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Matching is a case-sensitive substring test, and the result has no expand row,
                // so every matching team is shown. Example: query "A" with teams A1, B2 and season
                // team A3 gives [type 0, A1, type 3, A3].
                if (!s.toString().isEmpty()) {

                    filteredTeams = new ArrayList<>();

                    if (teams != null) {
                        boolean team = false;
                        for (TeamModel model : teams) {
                            if (model.getTeamName().contains(s.toString())) {
                                model.setType(1);
                                filteredTeams.add(model);
                                team = true;
                            }
                        }
                        // The header is added only when a team matched, so an empty section gets
                        // no header.
                        if (team) {
                            TeamModel teamModel = new TeamModel();
                            teamModel.setType(0);
                            filteredTeams.add(0, teamModel);
                        }
                    }

                    // season team header goes right after the team section, header included
                    int teamsSize = filteredTeams.size();
                    boolean seasonTeam = false;
                    if (seasonTeams != null) {
                        for (TeamModel model : seasonTeams) {
                            if (model.getSeasonTeamName().contains(s.toString())) {
                                model.setType(4);
                                filteredTeams.add(model);
                                seasonTeam = true;
                            }
                        }
                        if (seasonTeam) {
                            TeamModel teamModel = new TeamModel();
                            teamModel.setType(3);
                            // teamsSize counts the team header, so in the example above the season
                            // header lands at index 2, between A1 and A3.
                            filteredTeams.add(teamsSize, teamModel);
                        }
                    }
                    filtering = true;
                    // Clearing the adapter first means that when updateAdapter returns early on an
                    // empty result, the list shows nothing rather than the old rows.
                    list.setAdapter(null);
                    updateAdapter();
                } else {
                    filtering = false;
                    list.setAdapter(null);
                    updateAdapter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    private void loadTeams() {
        // Results go to onTeamsLoaded and errors to onLoadError; refresh, the empty-text tap and a
        // return from team creation all reload through here.
        TeamService.getInstance().loadTeam(String.valueOf(seasonId))
                .subscribe(model -> onTeamsLoaded(model), throwable -> onLoadError(throwable));
    }

    private void updateAdapter() {
        // The pull-to-refresh spinner is stopped whenever a load finishes, even with nothing to show.
        if (refreshing) {
            refreshLay.setRefreshing(false);
            refreshing = false;
        }
        // Each branch hides the empty text and shows it only for a null or empty list, returning
        // before the adapter is replaced, so the old adapter stays unless the caller cleared it.
        if (!filtering) {
            noTeamText.setVisibility(View.GONE);
            if (displayedTeams == null) {
                noTeamText.setVisibility(View.VISIBLE);
                noTeamText.setText("暂无球队\n点击下方按钮新建球队");
                return;
            }
            if (displayedTeams != null && displayedTeams.size() == 0) {
                noTeamText.setVisibility(View.VISIBLE);
                noTeamText.setText("暂无球队\n点击下方按钮新建球队");
                return;
            }
            adapter = new ChoseSeasonTeamAdapter(displayedTeams, this, seasonTeamsExpanded);
        } else {
            noTeamText.setVisibility(View.GONE);
            if (filteredTeams == null) {
                noTeamText.setVisibility(View.VISIBLE);
                noTeamText.setText("- 未找到相关球队 -");
                return;
            }
            if (filteredTeams != null && filteredTeams.size() == 0) {
                noTeamText.setVisibility(View.VISIBLE);
                noTeamText.setText("- 未找到相关球队 -");
                return;
            }
            adapter = new ChoseSeasonTeamAdapter(filteredTeams, this, seasonTeamsExpanded);
        }
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onTeamsLoaded(SeasonAndTeamModel model) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null model keeps the previous lists; while filtering, new data appears only after the
        // filter text changes, since filteredTeams is not rebuilt here.
        if (model != null) {
            this.teams = model.getTeams();
            this.seasonTeams = model.getSeasonTeams();
            jointData(seasonTeamsExpanded);
        }
        updateAdapter();
    }

    private void onLoadError(Throwable throwable) {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
        // updateAdapter then resets the text from the current lists: it stays visible only if
        // nothing is loaded, otherwise the previous rows are redrawn, and any refresh spinner
        // stops.
        if (noTeamText != null) {
            noTeamText.setVisibility(View.VISIBLE);
            updateAdapter();
        }
    }

    private void onJoinRequestResult(CustomProgressDialog progressDialog, StatusResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only status 1 opens TeamCreateActivity for a result; any other status or a null response
        // opens BindPhoneActivity with the league details.
        if (response != null && response.getStatus() == 1) {
            Intent intent = new Intent(ChoseSeasonTeamActivity.this, TeamCreateActivity.class);
            intent.putExtra("isTeamJoin", true);
            startActivityForResult(intent, teamCreateRequestCode);
        } else {
            Intent intent = new Intent(ChoseSeasonTeamActivity.this, BindPhoneActivity.class);
            intent.putExtra("leaguesCreate", true);
            intent.putExtra("createItem", "joinleague");
            intent.putExtra("maxCount", maxCount);
            intent.putExtra("leagueId", leagueId);
            startActivity(intent);
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TeamModel model;

        // position indexes the same list the current adapter was built from.
        if (filtering) {
            model = filteredTeams.get(position);
        } else {
            model = displayedTeams.get(position);
        }

        // Type 2 exists only in displayedTeams, so the toggle works only when not filtering; each
        // branch flips the flag, rebuilds with jointData and installs a new adapter.
        if (model.getType() == 2) {
            if (seasonTeamsExpanded) {
                seasonTeamsExpanded = false;

                jointData(false);
                list.setAdapter(null);
                adapter = new ChoseSeasonTeamAdapter(displayedTeams, this, seasonTeamsExpanded);
                list.setAdapter(adapter);

            } else {
                seasonTeamsExpanded = true;
                jointData(true);
                list.setAdapter(null);
                adapter = new ChoseSeasonTeamAdapter(displayedTeams, this, seasonTeamsExpanded);
                list.setAdapter(adapter);
            }

            return;
        } else if (model.getType() == 1) {
            selectedTeamId = model.getTeamId() + "";
            Intent intent = new Intent(ChoseSeasonTeamActivity.this, ChoseTeamPlayerActivity.class);
            intent.putExtra("teamId", selectedTeamId);
            intent.putExtra("maxCount", maxCount);
            intent.putExtra("leagueId", leagueId);
            startActivity(intent);
        }
        return;
    }

    /**
     * Order: type 0 header, teams, type 2 toggle row, then type 3 header and every season team as
     * type 4; a section with no data gets no rows. Example: with five teams, collapsed gives [0,
     * t0, t1, 2, ...] and expanded gives [0, t0, t1, t2, t3, t4, 2, ...].
     */
    public void jointData(boolean expanded) {
        displayedTeams = new ArrayList<>();

        if (teams != null && teams.size() > 0) {
            TeamModel teamModel = new TeamModel();
            teamModel.setType(0);
            displayedTeams.add(teamModel);

            // Collapsing starts above two teams: three teams collapse to two. With two or fewer,
            // every team is added and the toggle row still follows.
            if (teams.size() > 2) {
                TeamModel teamModel1 = teams.get(0);
                TeamModel teamModel2 = teams.get(1);
                teamModel1.setType(1);
                teamModel2.setType(1);
                displayedTeams.add(teamModel1);
                displayedTeams.add(teamModel2);
            } else {
                for (TeamModel team : teams) {
                    team.setType(1);
                }
                displayedTeams.addAll(teams);
            }
            if (expanded && teams.size() > 2) {
                for (TeamModel model : teams.subList(2, teams.size())) {
                    model.setType(1);
                    displayedTeams.add(model);
                }
            }
            TeamModel model = new TeamModel();
            model.setType(2);
            displayedTeams.add(model);
        }

        // The season section is never shortened by the expansion flag.
        if (seasonTeams != null && seasonTeams.size() > 0) {
            TeamModel teamModel = new TeamModel();
            teamModel.setType(3);
            displayedTeams.add(teamModel);
            for (TeamModel model : seasonTeams) {
                model.setType(4);
                displayedTeams.add(model);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads, showing the shared dialog, only on a RESULT_OK return for the team creation
        // request code.
        if (resultCode == Activity.RESULT_OK && requestCode == teamCreateRequestCode) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            loadTeams();
        }
    }

    @OnClick({R.id.no_team_text, R.id.team_join_league})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.team_join_league:
                // This local dialog, not the field, goes to onJoinRequestResult; on error it is
                // only dismissed and nothing opens.
                CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(this, true);
                progressDialog.show();
                TeamService.getInstance().requestPhone().subscribe(response ->
                        onJoinRequestResult(progressDialog, response), throwable -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                });
                break;
            case R.id.no_team_text:
                noTeamText.setVisibility(View.GONE);
                // While filtering, the tap only hides the text; otherwise the list is cleared and
                // reloaded without a progress dialog.
                if (!filtering) {
                    list.setAdapter(null);
                    loadTeams();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadTeams();
    }
}
