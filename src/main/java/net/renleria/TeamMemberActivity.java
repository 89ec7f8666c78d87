/*
 * Shows a team's roster in a paged, pull-to-refresh list and acts on a tapped member according to
 * the "doType" extra. With "admin" the member becomes a team admin. With "captain" the member is
 * appointed captain and returned to the caller as the result. Any other value opens the member
 * editor, and "member" also enables a long-press menu for changing a member's state or deleting
 * them. Pages come from PlayerService: onPlayersLoaded either replaces players with page one plus
 * the leader or appends to it, and updateList then rebuilds or notifies the adapter. The flags
 * loadingMore and refreshing, page and selectedIndex are shared by the request callbacks, and each
 * callback clears the flags it finishes.
 */
package net.renleria;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.common.adapter.TeamMemberAdapter;
import net.renleria.model.TeamPlayer;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.common.view.CategoryPopupWindow;
import net.renleria.mvp.common.view.SetOrAddPlayerActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.AdminService;
import net.renleria.network.service.PlayerService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.loadview.RefreshLayout;

public class TeamMemberActivity extends AppCompatBaseActivity implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.first_position)
    public View mFirstPosition;
    @BindView(R.id.choose_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    private ListView listView;
    @BindView(R.id.add_lay)
    public LinearLayout addLay;
    private Intent intent;
    private RefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list, so list positions index it directly; when a leader
     * is returned it sits at index 0.
     */
    private List<TeamPlayer> players;//全局的保存所有的队员信息
    private List<TeamPlayer> pagePlayers;//某一页的队员信息
    /**
     * Page number starting at 1 and sent with each request: onRefresh and onResume reset it to 1,
     * onLoad increments it, and a failed load-more decrements it back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Set by onLoad or onRefresh before a request; the load callbacks read them to choose between
     * appending and replacing and to stop the matching spinner, then clear them.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private CustomProgressDialog waitDialog;
    private String doType;
    private String teamId;
    private CategoryPopupWindow categoryPopup;
    private TeamMemberAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * Row whose long-press menu was opened last; onStateUpdated and the delete callback use it to
     * find the player in players.
     */
    private int selectedIndex;
    /**
     * teamPlayerId of that same row, sent in the state-update and delete requests.
     */
    private String teamPlayerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        ButterKnife.bind(this);
        progressDialog = CustomProgressDialog.createDialog(this.getActivityContext(), false);

        // doType must be read before updateTitle and initViews, because both branch on it.
        readIntentExtras();
        updateTitle();
        // The built-in title is cleared so only toolbarTitle shows the screen name.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        initViews();

        waitDialog = CustomProgressDialog.createDialog(this.getActivityContext(), true);

    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.team_refresh);
        listView = (ListView) findViewById(R.id.team_member_list);

        //队员设置的点击效果做成长按呼出上下文菜单，管理员设置，队长指定不需要
        if ("member".equals(doType))
            registerForContextMenu(listView);

        // A tap acts on players.get(position), which matches the row because the adapter shows
        // players in the same order.
        listView.setOnItemClickListener(this::onPlayerItemClick);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        SwipeRefreshLayoutStyle.uinify(refreshLayout);

        mWoaoEmptyView.setOnClickListener(this::onRetryClick);
    }

    private void readIntentExtras() {
        intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        doType = intent.getStringExtra("doType");
    }

    /**
     * Asks for page `page` of teamId's players. On a load-more, pagePlayers is reset to an empty
     * list first, so if the response is not successful updateList sees no new rows and marks the
     * end of the data.
     */
    private void loadPlayers(boolean b) {
        if (loadingMore) {
            pagePlayers = new ArrayList<>();
        }
        // Paging values are sent as strings, e.g. page 2 and size 15 become "2" and "15"; results
        // go to onPlayersLoaded and errors to onLoadPlayersError.
        PlayerService.getInstance().getTeamPlayers(teamId, page + "", pageSize + "")
                .subscribe(this::onPlayersLoaded, this::onLoadPlayersError);
    }

    private Context getActivityContext() {

        return this;
    }

    /**
     * Parses the "teamPlayers" array from the response message with Gson, and a missing array
     * becomes an empty list. A null response or a status other than 1 leaves players unchanged,
     * but updateList still runs so the spinners are settled.
     */
    private void onPlayersLoaded(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1) {
            Gson gson = new Gson();

            List<TeamPlayer> teamPlayers = gson.fromJson(response.getMessage().get("teamPlayers"), new TypeToken<List<TeamPlayer>>() {
            }.getType());
            if (teamPlayers == null) teamPlayers = new ArrayList<>();
            pagePlayers = teamPlayers;

            if (loadingMore) {

                // An empty page appends nothing; updateList then finds pagePlayers empty and
                // switches the foot to no-data.
                boolean nullSafe = CollectionUtil.isEmpty(teamPlayers);
                if (!nullSafe)
                    players.addAll(pagePlayers);
            } else {
                players = teamPlayers;
                // The leader comes separately from the page and is only inserted when not loading
                // more, so it appears once at the top instead of on every page.
                TeamPlayer teamLeader = gson.fromJson(response.getMessage().get("teamLeader"), TeamPlayer.class);
                if (teamLeader != null) {
                    teamLeader.setIsLeader(1);
                    players.add(0, teamLeader);
                }
            }
        }
        // Every player without a state gets "active", including rows kept from earlier pages.
        if (players != null) {
            for (TeamPlayer player : players) {
                if (player.getState() == null)
                    player.setState("active");
            }
        }
        updateList();

    }


    /***
     * 加载队员失败的回调
     *
     * @param throwable
     */
    private void onLoadPlayersError(Throwable throwable) {
        // Rolling page back makes the next onLoad ask for the same page again, e.g. a failed page
        // 3 leaves page at 2.
        if (loadingMore) {
            page--;
            refreshLayout.setLoading(false);
            loadingMore = false;
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
        //默认为加载第一页失败
        if (CollectionUtil.isEmpty(players)) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.setLoadFail();
            // The network hint is shown only when no connection is found; other failures on an
            // empty list show only the load-fail view.
            if (!NetWorkAvaliable.isNetworkAvailable(this)) {
                Toaster.show(R.string.network_error_try);
            }
        } else {
            // Rows are already on screen, so they are kept and the error is only reported as a
            // toast.
            ErrorUtil.toast(throwable);
        }
    }

    private void onPlayerItemClick(AdapterView adapterView, View view, int i, long l) {
        if ("admin".equals(doType)) {
            String psersonId = players.get(i).getUserId();
            addTeamAdmin(psersonId);
        } else if ("captain".equals(doType)) {
            final String psersonId = players.get(i).getUserId();
            final String leaderName = players.get(i).getPlayerName();
            appointCaptain(psersonId, leaderName);
        } else {//队员设置
            Intent intent = new Intent();
            intent.putExtra("teamId", players.get(i).getTeamId());
            intent.putExtra("userId", players.get(i).getUserId());
            intent.putExtra("player_path", SetOrAddPlayerActivity.MODE_EDIT);
            intent.setClass(this.getActivityContext(), SetOrAddPlayerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Retries with the current page value, which after a failed first load is 1.
     */
    private void onRetryClick(View view) {
        mWoaoEmptyView.setVisibility(View.GONE);
        loadPlayers(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The captain's id and name are captured in the lambda so they can be handed back as the
     * activity result on success.
     */
    private void appointCaptain(final String psersonId, final String leaderName) {
        progressDialog.setMessage("任命中...");
        progressDialog.show();
        AdminService.getInstance().setLeader(psersonId, teamId)
                .subscribe(responseData -> onCaptainAppointed(psersonId, leaderName, responseData),
                        this::onAppointError);
    }

    /**
     * On status 1 the caller gets leaderId and leaderName with RESULT_OK and this screen closes;
     * any other status keeps the screen open with a failure toast, and the dialog is hidden either
     * way.
     */
    private void onCaptainAppointed(String psersonId, String leaderName, ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            Intent intent = new Intent();
            intent.putExtra("leaderId", psersonId);
            intent.putExtra("leaderName", leaderName);
            setResult(RESULT_OK, intent);
            finish();
        } else
            Toaster.show("添加失败");
        hideProgress();
    }

    private void onAppointError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        hideProgress();
    }

    /**
     * Unlike appointCaptain, a successful admin request closes the screen without setting a
     * result.
     */
    private void addTeamAdmin(String psersonId) {
        progressDialog.setMessage("添加中...");
        progressDialog.show();
        AdminService.getInstance().setTeamAdmin(psersonId, teamId)
                .subscribe(this::onAdminAdded, this::onAddAdminError);
    }

    private void onAdminAdded(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            finish();
        } else
            Toaster.show("添加失败");
        hideProgress();
    }

    private void onAddAdminError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        hideProgress();
    }


    /**
     * Brings the list in line with players and the in-flight flags. A null or empty roster shows
     * the empty view, detaches the adapter and ends a refresh. Otherwise a first load or refresh
     * gets a new adapter, and a load-more either notifies the existing one or marks the end of the
     * data.
     */
    private void updateList() {
        if (null == players || players.size() == 0) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(this);
            listView.setAdapter(null);
            if (refreshing) {
                refreshLayout.setRefreshing(false);
                refreshLayout.removeFoot();
                refreshing = false;
            }
            return;
        }
        // The adapter is rebuilt on every load that does not append, because onPlayersLoaded has
        // just assigned a new list object to players.
        if (loadingMore != true) {
            adapter = new TeamMemberAdapter(this.getActivityContext(), this.players);
            listView.setAdapter(adapter);
            if (refreshing) {
                refreshLayout.setRefreshing(false);
                refreshLayout.removeFoot();
                refreshing = false;
            }
        }
        if (loadingMore) {
            // pagePlayers holds only the page just received, so its size tells whether the server
            // sent more rows; appended rows are already in the adapter's list.
            if (pagePlayers.size() > 0) {
                adapter.notifyDataSetChanged();
                refreshLayout.setLoading(false);
                loadingMore = false;
            } else {
                refreshLayout.setNoData(true);
                refreshLayout.setLoading(false);
                loadingMore = false;
            }
        }
    }

    /**
     * Returns early when toolbarTitle is not bound. Admin and captain modes hide mFirstPosition;
     * every other mode shows it and the add button, whose click opens the category popup.
     */
    private void updateTitle() {
        if (toolbarTitle == null) {
            return;
        }
        if ("admin".equals(doType)) {
            toolbarTitle.setText(R.string.set_admin);
            mFirstPosition.setVisibility(View.GONE);
        } else if ("captain".equals(doType)) {
            toolbarTitle.setText(R.string.appoint_captain);
            mFirstPosition.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText(R.string.tx_team_member);
            mFirstPosition.setVisibility(View.VISIBLE);
            addLay.setVisibility(View.VISIBLE);
            addLay.setOnClickListener(this::showCategoryPopup);
        }
    }

    /**
     * The popup is created once and reused, with its type and team id set again before each show.
     */
    private void showCategoryPopup(View view) {
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this);
        }
        categoryPopup.setType(3);
        categoryPopup.setTeamId(teamId);
        categoryPopup.show(addLay);
    }

    /**
     * Dismisses only a dialog that is showing, so callbacks can call it on every path.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoad() {
        // The page is incremented before the request; onLoadPlayersError undoes this if the
        // request fails.
        loadingMore = true;
        page++;
        loadPlayers(false);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and with loadingMore unset onPlayersLoaded replaces
        // players instead of appending.
        refreshing = true;
        page = 1;
        loadPlayers(false);
    }


    /**
     * Records the long-pressed row in selectedIndex and teamPlayerId for onContextItemSelected.
     * The player's state chooses the first item: "retired" offers reactivation, "suspended" offers
     * unsuspension, and any other state offers retirement; delete is always the second item. A
     * position past the end of players, or a player with no teamPlayerId, adds no items.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int i = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (this.players == null || i >= this.players.size()) {
            return;
        }

        this.teamPlayerId = this.players.get(i).getTeamPlayerId();
        if (teamPlayerId == null) return;
        selectedIndex = i;
        if ("retired".equals(this.players.get(i).getState())) {
            menu.add(getString(R.string.tx_team_player_state_active));
            menu.add(getString(R.string.tx_team_player_state_delete));
        } else if ("suspended".equals(this.players.get(i).getState())) {
            menu.add(getString(R.string.tx_team_player_state_unsuspended));
            menu.add(getString(R.string.tx_team_player_state_delete));
        } else if ("delete".equals(this.players.get(i).getState())) {
            menu.add(getString(R.string.tx_team_player_state_toretire));
            menu.add(getString(R.string.tx_team_player_state_delete));
        } else {
            menu.add(getString(R.string.tx_team_player_state_toretire));
            menu.add(getString(R.string.tx_team_player_state_delete));
        }
    }

    /**
     * Items were added without ids, so the choice is matched by title text. Activate and unsuspend
     * both send "active", delete asks for confirmation first, and any other title, which is the
     * retire item, sends "retired".
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        String s = item.toString();
        if (getString(R.string.tx_team_player_state_active).equals(s)
                || getString(R.string.tx_team_player_state_unsuspended).equals(s)) {
            updatePlayerState("active");
        } else if (getString(R.string.tx_team_player_state_delete).equals(s)) {
            confirmDeletePlayer(teamPlayerId);
        } else {
            updatePlayerState("retired");
        }
        return true;
    }

    /**
     * Sends the new state for teamPlayerId; on success onStateUpdated writes it into players at
     * selectedIndex so the row updates without a reload.
     */
    private void updatePlayerState(final String state) {
        progressDialog.setMessage("正在更新...");
        progressDialog.show();
        PlayerService.getInstance().updatePlayer(teamId, teamPlayerId, "state", state)
                .subscribe(data -> onStateUpdated(state, data),
                        this::onStateUpdateError);
    }

    private void onStateUpdated(String state, ResponseData data) {
        if (data != null && data.getStatus() == 1) {
            TeamPlayer teamPlayer = players.get(selectedIndex);
            teamPlayer.setState(state);
            adapter.notifyDataSetChanged();
        } else
            Toaster.show("更新失败");
        hideProgress();
    }

    private void onStateUpdateError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        hideProgress();
    }

    /**
     * Each return to the screen resets page to 1 and reloads page one, which replaces players
     * because loadingMore is not set. It also closes a leftover progress dialog and the category
     * popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("队员");
        MobclickAgent.onResume(this);
        updateTitle();
        page = 1;
        loadPlayers(false);
        hideProgress();
        if (categoryPopup != null) {
            categoryPopup.disMissDialog();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("队员");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows a confirmation dialog, and only its confirm button sends the delete request for this
     * teamPlayerId. On status 1 the row at selectedIndex is removed from players and the adapter
     * notified. The anonymous listener reaches the activity's private state through the static
     * accessors below.
     */
    private void confirmDeletePlayer(final String teamPlayerId) {
        OneMessageDialog Mydialog = new OneMessageDialog(this, StringUtil.getStringId(R.string.delete_confirm_player_hint));
        Mydialog.show();
        Mydialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {

            private void onDeleteResponse(JsonParsingResponse response) {
                if (response != null && response.getStatus() == 1) {
                    // Removal uses selectedIndex from the long-press, which must still point at
                    // the row that teamPlayerId came from.
                    getPlayers(TeamMemberActivity.this).remove(getSelectedIndex(TeamMemberActivity.this));
                    getAdapter(TeamMemberActivity.this).notifyDataSetChanged();
                } else {
                    Toaster.show(R.string.delete_failed);
                }
                hideProgressOf(TeamMemberActivity.this);
            }

            private void onDeleteError(Throwable throwable) {
                Toaster.show(R.string.network_error_try);
                hideProgressOf(TeamMemberActivity.this);
            }

            @Override
            public void sureBtnClick() {
                AdminService.getInstance().deleteTeamPlayerByAdmin(teamPlayerId, getTeamId(TeamMemberActivity.this))
                        .subscribe(response -> onDeleteResponse(response), throwable -> onDeleteError(throwable));
            }

            @Override
            public void negativeClick() {
                return;
            }
        });

    }

    /**
     * Static accessors that take the activity as an argument, used by the delete dialog's listener
     * to read and act on this activity's state.
     */
    public static TeamMemberAdapter getAdapter(TeamMemberActivity teamMemberActivity) {
        return teamMemberActivity.adapter;
    }

    public static List getPlayers(TeamMemberActivity teamMemberActivity) {
        return teamMemberActivity.players;
    }

    public static int getSelectedIndex(TeamMemberActivity teamMemberActivity) {
        return teamMemberActivity.selectedIndex;
    }

    public static void hideProgressOf(TeamMemberActivity teamMemberActivity) {
        teamMemberActivity.hideProgress();
    }

    public static String getTeamId(TeamMemberActivity teamMemberActivity) {
        return teamMemberActivity.teamId;
    }
}
