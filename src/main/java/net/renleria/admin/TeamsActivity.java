/*
 * Shows a league season's teams in a searchable list, loaded from TeamService each time the screen
 * resumes and rendered through TeamAdapter. onResume calls loadTeams, whose result goes to
 * onTeamsLoaded or onLoadFailed; both end in updateList, which builds a new adapter and a new
 * ListViewFilter over the same teams list and reapplies any keyword already typed. The search box
 * drives that filter, a context menu deletes a team through LeagueAdminUtil's static context and
 * listener, and taps open team details, the add popup or the join screen. leagueId and seasonId
 * come from the launch intent, and updateList then replaces seasonId with the first loaded team's
 * season.
 */
package net.renleria.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.TeamAdapter;
import net.renleria.filter.ListViewFilter;
import net.renleria.live.JoinLeagueAty;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.common.view.CategoryPopupWindow;
import net.renleria.network.service.TeamService;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.TextWatcherAdapter;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.NetTextView;

public class TeamsActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    @BindView(R.id.to_open_btn)
    public TextView mToOpenBtn;
    @BindView(R.id.team_count)
    public TextView mTeamCount;
    @BindView(R.id.search_keyword_et)
    public EditText mFilter;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
    private ListView listView;
    private NetTextView failText;
    private TeamAdapter adapter;
    /**
     * Passed to both TeamAdapter and ListViewFilter and indexed directly by item click, context
     * menu and delete; stays null until a load returns at least one element.
     */
    private List<SeasonTeam> teams;
    /**
     * Both start at 0 and are overwritten from the launch intent in onCreate; seasonId is replaced
     * again in updateList.
     */
    private Long leagueId = 0L;
    private Long seasonId = 0L;
    private ListViewFilter<SeasonTeam> teamFilter;
    private CustomProgressDialog progressDialog;
    private LinearLayout emptyView;
    private LinearLayout teamsLayout;
    private int retryCount;
    private CategoryPopupWindow categoryPopup;
    /**
     * Captured by onCreateContextMenu for the pressed row, then read by onContextItemSelected and
     * the delete callback.
     */
    private Long seasonTeamId = 0L;
    private int selectedPosition;
    private int page = 1;
    private String leagueEmblemUrl = "";

    /**
     * Unlike newIntent, this launcher also passes leagueEmblemUrl, which updateList hands to every
     * new adapter.
     */
    public static void startTeamManageActivity(Context context, long leagueId, long seasonId, String leagueEmblemUrl) {
        Intent intent = new Intent(context, TeamsActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", seasonId);
        intent.putExtra("leagueEmblemUrl", leagueEmblemUrl);
        context.startActivity(intent);
    }

    private void initViews() {

        setContentView(R.layout.teams);

        // Binding has to follow setContentView, since the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_team_manage);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        addLay.setVisibility(View.VISIBLE);

        toolbar.setNavigationOnClickListener(this::onBackClick);
        addLay.setOnClickListener(this::onAddClick);
        emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(this::onEmptyClick);
        listView = findViewById(R.id.lv_team_list);
        teamsLayout = findViewById(R.id.ll_teams);
        failText = findViewById(R.id.fail_txt);
        failText.setOnClickListener(this::onRetryClick);
        setupListeners();
    }

    private void setupListeners() {
        mFilter.setHint(R.string.search_team);
        mDelete.setOnClickListener(this::onClearClick);
        mFilter.addTextChangedListener(new TextWatcherAdapter() {

            // Filters on every edit. Both the keyword and each team name are lowercased, so a
            // keyword "LIO" becomes "lio" and keeps a team named "Lions FC". Before the first load
            // with teams, teamFilter is null, and the resulting exception is caught and printed
            // here.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = mFilter.getText().toString();
                if (!TextUtils.isEmpty(keyword))
                    mDelete.setVisibility(View.VISIBLE);
                else
                    mDelete.setVisibility(View.GONE);
                try {
                    teamFilter.filter(s.toString().toLowerCase(), (value, s1) -> value.getSeasonTeamName().toLowerCase().contains(s1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start 0 with nothing replaced and something inserted matches typing from the
                // beginning of the box, e.g. the first letter into an empty field; this switches
                // to filter mode before afterTextChanged filters.
                if (start == 0 && before == 0 && count > 0 && teamFilter != null) {
                    teamFilter.enterFilterMode();
                }

            }
        });
        mFilter.setOnFocusChangeListener(this::onFilterFocusChanged);
    }

    private void onFilterFocusChanged(View v, boolean hasFocus) {
        // Leaving the box while it is empty ends filter mode; losing focus with text still in it
        // keeps the filtered view.
        if (!hasFocus) {
            EditText editText = (EditText) v;
            if (TextUtils.isEmpty(editText.getText()) && teamFilter != null) {
                teamFilter.exitFilterMode();
            }
        }
    }

    private void onClearClick(View v) {
        mDelete.setVisibility(View.GONE);
        // Setting empty text fires the watcher, which filters with an empty keyword.
        mFilter.setText("");
    }

    private void onTeamsLoaded(ResponseData data) {
        // The isDestroyed check covers responses that arrive after the activity is gone.
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
        // The response message carries the teams as a JSON array string; teams is replaced only
        // when that array has at least one element, otherwise the previous list, or null, stays.
        String all = data.getMessage();
        if (!TextUtils.isEmpty(all)) {
            Gson gson = new Gson();
            JsonArray elements = gson.fromJson(all, JsonArray.class);
            if (elements != null && elements.size() > 0) {
                teams = new ArrayList<>();
                for (int i = 0; i < elements.size(); i++) {
                    teams.add(gson.fromJson(elements.get(i), SeasonTeam.class));
                }
            }
        }
        updateList();
    }

    private void onLoadFailed(Throwable e) {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
        // Shows the tappable retry text, then still runs updateList so the layout reflects the
        // network state and any teams from an earlier load.
        failText.setVisibility(View.VISIBLE);
        updateList();
    }

    private void updateList() {
        if (progressDialog != null && !isDestroyed()) {
            progressDialog.dismiss();
        }
        // The whole list area is hidden while the device reports no network, whatever data is
        // loaded.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            teamsLayout.setVisibility(View.GONE);
        } else {
            teamsLayout.setVisibility(View.VISIBLE);
        }
        if (teams == null || teams.size() <= 0) {
            // With no teams the ListView shows emptyView, whose click opens JoinLeagueAty.
            listView.setEmptyView(emptyView);
        } else {
            failText.setVisibility(View.GONE);
            findViewById(R.id.lv_team_list).setVisibility(View.VISIBLE);
            // Later loads, deletes, detail screens and the add popup use this season instead of
            // the one from the intent.
            seasonId = teams.get(0).getSeasonId();
            adapter = new TeamAdapter(teams, this);
            adapter.setUrl(leagueEmblemUrl);
            listView.setAdapter(adapter);
            // A new filter is built on each load, so a keyword still in the box is re-entered and
            // reapplied here to the fresh list.
            teamFilter = new ListViewFilter<>(teams, this::notifyAdapterChanged);
            String keyword = mFilter.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                teamFilter.enterFilterMode();
                try {
                    teamFilter.filter(keyword.toLowerCase(), (value, s1) -> value.getSeasonTeamName().toLowerCase().contains(s1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            listView.setOnItemClickListener(this::onTeamItemClick);
            registerForContextMenu(listView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // Created before the first onResume, because loadTeams shows it without a null check.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);

        // Missing extras leave both ids at 0.
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        seasonId = getIntent().getLongExtra("seasonId", 0L);
        // Intents built by newIntent carry no emblem extra, so getStringExtra yields null here for
        // them.
        leagueEmblemUrl = getIntent().getStringExtra("leagueEmblemUrl");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name reported to analytics; onPause ends the same name, so both strings must stay
        // equal.
        MobclickAgent.onPageStart("\u7403\u961f\u7ba1\u7406");
        MobclickAgent.onResume(this);
        // Reloads on every resume, so returning from the detail, join or add screens refreshes the
        // list.
        loadTeams();
        if (categoryPopup != null) {
            categoryPopup.disMissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This activity is the one placed in LeagueAdminUtil's static context when a delete
        // starts, and it is passed to release when destroyed.
        LeagueAdminUtil.release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u7403\u961f\u7ba1\u7406");
        MobclickAgent.onPause(this);
    }

    private void loadTeams() {
        progressDialog.show();
        // Ids go out as decimal strings, e.g. 12 and 0 become "12" and "0".
        TeamService.getInstance().getLeagueTeams(leagueId + "", seasonId + "")
                .subscribe(this::onTeamsLoaded, this::onLoadFailed);
    }


    private void onBackClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        // The popup is created once and reused; type and the current ids are set again before each
        // show, so a seasonId changed by a reload is picked up.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this);
        }
        categoryPopup.setType(4);
        categoryPopup.setLeagueId(leagueId);
        categoryPopup.setSeasonId(seasonId);
        categoryPopup.show(addLay);
    }

    private void onEmptyClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("leagueId", leagueId);
        intent.setClass(this, JoinLeagueAty.class);
        startActivity(intent);
    }

    private void onRetryClick(View v) {
        failText.setVisibility(View.GONE);
        loadTeams();
    }

    /**
     * 跳转到当前界面。
     *
     * @param c        当前activity。
     * @param leagueId 要显示队伍的联赛的id。
     * @return 待跳转的intent。
     */
    public static Intent newIntent(Context c, long leagueId, long seasonId) {
        // Sets no leagueEmblemUrl extra and leaves starting the activity to the caller.
        return new Intent(c, TeamsActivity.class)
                .putExtra("leagueId", leagueId)
                .putExtra("seasonId", seasonId);
    }

    private void notifyAdapterChanged() {
        // Callback given to ListViewFilter, run after each filter change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The row position and its team id are saved for the later delete; no menu item is added
        // when the position is outside teams.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (teams != null && position < teams.size()) {
            seasonTeamId = teams.get(position).getSeasonTeamId();
            selectedPosition = position;
            menu.add(getString(R.string.text_delete));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        String title = item.toString();
        // The selected item is matched by its title, the same string resource used when it was
        // added.
        if (getString(R.string.text_delete).equals(title)) {
            progressDialog.show();
            // context and listener are static fields of LeagueAdminUtil, so both are set before
            // each deleteTeam call and the most recently set listener receives the result.
            LeagueAdminUtil.context = this;
            LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {

                @Override
                public void onSuccess() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Removes by the position saved in onCreateContextMenu.
                    teams.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFail() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toaster.show(R.string.network_error_try);
                }
            };

            LeagueAdminUtil.deleteTeam(leagueId, seasonId, seasonTeamId);
        }
        return true;
    }

    private void onTeamItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeamDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", seasonId);
        // The clicked position is used as a direct index into teams.
        intent.putExtra("teamId", teams.get(position).getTeamId());
        startActivity(intent);
    }
}
