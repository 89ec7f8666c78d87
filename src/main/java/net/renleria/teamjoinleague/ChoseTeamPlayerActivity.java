/*
 * Lets a user pick players from one team and submit them as a league application. onCreate reads
 * teamId, leagueId and maxCount from the launching Intent and loads the roster through
 * PlayerService. The response is parsed with Gson, the team leader is placed first, and the list
 * is handed to a ChosePlayerAdapter. Each check change recounts the selected players to enable and
 * label the submit button. Submitting copies the checked user ids and jersey numbers into two
 * parallel lists, shows a progress dialog, and posts them as numbers through LeagueService. On
 * success the screen finishes activities through AppManager; on failure it shows an error toast.
 */
package net.renleria.teamjoinleague;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.TeamSettingActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.ChosePlayerAdapter;
import net.renleria.model.TeamPlayer;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.pojo.TeamInfo;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.PlayerService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.loadview.RefreshLayout;

/**
 * 选择该球队中需要报名的球员
 */
public class ChoseTeamPlayerActivity extends AppCompatBaseActivity implements ChosePlayerAdapter.OnPlayerCheckChangedListener {

    /**
     * ChoseTeamPlayerActivity_ViewBinding assigns these views, so they stay non-private. They are
     * only usable after ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.empty)
    public LinearLayout emptyLay;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.player_choose_refresh)
    public RefreshLayout playerRefresh;

    @BindView(R.id.player_choose_list)
    public ListView playerList;

    @BindView(R.id.btn_login)
    public Button toCreate;

    @BindView(R.id.emty_text)
    public TextView emtyText;

    @BindView(R.id.save_small_btn)
    public Button saveSmallBtn;

    /**
     * The full roster shown in the list, leader first. The same list object goes to the adapter
     * and is scanned again on submit.
     */
    private List<TeamPlayer> teamPlayers;

    /**
     * When true, a finished load appends to teamPlayers instead of replacing it, and the footer
     * and adapter are left as they are.
     */
    private boolean loadingMore = false;

    private String leagueId;

    private String teamId;

    /**
     * Read from the Intent with a default of 1 and passed unchanged to ChosePlayerAdapter.
     */
    private int maxCount;

    private boolean refreshing = false;

    private ChosePlayerAdapter playerAdapter;

    /**
     * The last page parsed from the server. updatePlayerList uses its size to tell whether an
     * appended load returned anything.
     */
    private List<TeamPlayer> loadedPlayers;

    /**
     * Parallel to selectedJerseyNumbers. Index i in both lists describes the same player, and
     * submitApply depends on that.
     */
    private List<String> selectedUserIds = new ArrayList<>();

    private List<String> selectedJerseyNumbers = new ArrayList<>();

    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_team);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        toolbarTitle.setText(getString(R.string.chose_select_player));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveSmallBtn.setText("提交");
        saveSmallBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Starts with the button disabled and gray, because a null list counts as zero selected.
        refreshSubmitButton(null);
        saveSmallBtn.setOnClickListener(this::onSubmitClicked);
        teamId = getIntent().getStringExtra("teamId");
        leagueId = getIntent().getStringExtra("leagueId");
        maxCount = getIntent().getIntExtra("maxCount", 1);
        playerRefresh.setOnRefreshListener(null);
        playerRefresh.setColorSchemeResources(R.color.renleria_orange);
        emtyText.setText("你的球队还没有队员");
        toCreate.setText("点击邀请球员");
        loadTeamPlayers();
    }

    @OnClick(R.id.btn_login)
    public void invitePlayer() {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.setClass(this, TeamSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectedUserIds != null) {
            selectedUserIds.clear();
        }
        if (selectedJerseyNumbers != null) {
            selectedJerseyNumbers.clear();
        }
    }

    /**
     * Counts the players whose checked flag is true. Zero disables the button with the plain label
     * and gray text. Three checked enables it with white text and commit_num_fmt filled with 3.
     */
    private void refreshSubmitButton(@Nullable List<TeamPlayer> teamPlayers) {
        int count = 0;
        if (!CollectionUtil.isEmpty(teamPlayers)) {
            for (TeamPlayer player : teamPlayers) {
                if (player.getChecked()) {
                    count++;
                }
            }
        }
        if (count > 0) {
            saveSmallBtn.setClickable(true);
            saveSmallBtn.setEnabled(true);
            saveSmallBtn.setTextColor(Color.WHITE);
            saveSmallBtn.setText(getString(R.string.commit_num_fmt, count));
        } else {
            saveSmallBtn.setClickable(false);
            saveSmallBtn.setEnabled(false);
            saveSmallBtn.setText("提交");
            saveSmallBtn.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        }
    }

    /**
     * Converts each id and jersey pair together. Both parses run before either add, so a pair that
     * fails to parse, such as jersey "7a", is dropped as a whole and the two number lists stay
     * aligned. The league and team ids are converted outside the try, so they must be numeric.
     */
    private void submitApply() {
        List<Long> longUserIdList = new ArrayList<>();
        List<Integer> longJerseyNumberList = new ArrayList<>();
        for (int i = 0; i < selectedUserIds.size(); i++) {
            try {
                Long longTeamId = Long.valueOf(selectedUserIds.get(i).trim());
                Integer longJerseyNumber = Integer.valueOf(selectedJerseyNumbers.get(i).trim());
                longUserIdList.add(longTeamId);
                longJerseyNumberList.add(longJerseyNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long longLeagueId = Long.parseLong(leagueId.trim());
        long longTeamId = Long.valueOf(teamId.trim());
        TeamInfo info = new TeamInfo(longUserIdList, longJerseyNumberList);
        LeagueService.getInstance().applyLeagueRecruit(longLeagueId, longTeamId, info)
                .subscribe(o -> onApplySuccess(o),
                        e -> onApplyError(e));
    }

    /**
     * Starts a fresh page list for an appended load, then requests the roster. The success
     * callback casts the response to JsonParsingResponse.
     */
    private void loadTeamPlayers() {
        if (loadingMore) {
            loadedPlayers = new ArrayList<>();
        }
        PlayerService.getInstance().getTeamPlayers(teamId, "1", "1000")
                .subscribe(response -> onTeamPlayersLoaded((JsonParsingResponse) response),
                        error -> onLoadError(error));
    }


    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch point with the focused EditText's rectangle in window coordinates, using
     * strict bounds, so edge pixels count as outside. An EditText at left 20 and top 100, 200 wide
     * and 50 tall, spans 20 to 220 by 100 to 150, so a touch at (230, 120) returns true. Focus on
     * anything other than an EditText returns false.
     */
    private boolean isTouchOutsideEditText(View viewTmp, MotionEvent events) {
        if (viewTmp != null && (viewTmp instanceof EditText)) {
            int[] coordinates = new int[]{0, 0};
            viewTmp.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + viewTmp.getHeight();
            int right = left + viewTmp.getWidth();
            return !(events.getX() > left && events.getX() < right && events.getY() > top && events
                    .getY() < bottom);
        }
        return false;
    }

    /**
     * Checks only ACTION_DOWN, then always passes the event on so normal touch handling still
     * runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes the submit dialog, sets the LoadPortraitManager loaded flag, finishes activities
     * through AppManager and confirms with a toast.
     */
    private void onApplySuccess(Nothing o) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        LoadPortraitManager.getInstance().isLoaded = true;
        AppManager.getAppManager().finishExLastActivity();
        Toaster.show(R.string.commit_success);
    }

    /**
     * A BadResponseError goes to ErrorUtil.toast; any other failure shows the generic
     * network-error toast.
     */
    private void onApplyError(Throwable e) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        e.printStackTrace();
        if (e instanceof BadResponseError) {
            ErrorUtil.toast(e);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * On status 1 the teamPlayers array is parsed through a Gson TypeToken so the generic list
     * type is kept. A fresh load replaces the roster and inserts the teamLeader object at index 0
     * with its leader flag set. An appended load adds the new page at the end. Any other status
     * leaves the roster as it was.
     */
    private void onTeamPlayersLoaded(JsonParsingResponse response) {
        if (response != null) {
            if (response.getStatus() == 1) {
                Gson gson = new Gson();
                TypeToken<List<TeamPlayer>> typeToken = new TypeToken<List<TeamPlayer>>() {
                };
                List<TeamPlayer> teamPlayers = gson.fromJson(response.getMessage().get("teamPlayers"), typeToken.getType());
                loadedPlayers = teamPlayers;
                if (loadingMore) {
                    if (!CollectionUtil.isEmpty(loadedPlayers)) {
                        this.teamPlayers.addAll(loadedPlayers);
                    }
                }else{
                    this.teamPlayers = teamPlayers;
                    TeamPlayer aTeamLeader = gson
                            .fromJson(response.getMessage().get("teamLeader"), TeamPlayer.class);
                    if (aTeamLeader != null) {
                        aTeamLeader.setIsLeader(1);
                        this.teamPlayers.add(0, aTeamLeader);
                    }
                }
            }
        }
        // Sets null checked flags to false and null states to "active", so the boolean tests on
        // getChecked() in the button count and the submit path never unbox null.
        if (teamPlayers != null) {
            for (TeamPlayer teamPlayer : teamPlayers) {
                if (teamPlayer.getChecked() == null) {
                    teamPlayer.setChecked(false);
                }
                if (teamPlayer.getState() == null) {
                    teamPlayer.setState("active");
                }
            }
        }
        updatePlayerList();
        }

    /**
     * Always shows a toast. The empty view gets the two-line network message, and the invite
     * button is hidden, only while the device reports a connection.
     */
    private void onLoadError(Throwable e) {
        Toaster.show(R.string.network_error_try);
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            emtyText.setText(getString(R.string.tx_network1) + "\n"
                    + getString(R.string.tx_network2));
            toCreate.setVisibility(View.GONE);
            playerList.setEmptyView(emptyLay);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Does nothing without a roster. Otherwise it rebuilds both selection lists from the checked
     * players, using jersey "0" when none is set so each user id has a partner at the same index.
     * It then shows a progress dialog, which the apply callbacks close.
     */
    private void onSubmitClicked(View view) {
        if (teamPlayers != null && teamPlayers.size() > 0) {
            selectedUserIds.clear();
            selectedJerseyNumbers.clear();

            for (int i = 0; i <teamPlayers.size(); i++) {
                TeamPlayer member = teamPlayers.get(i);
                if (member.getChecked()) {
                    selectedUserIds.add(member.getUserId());
                    String jerseyNumber = "0";
                    if (member.getJerseyNumber() != null) {
                        jerseyNumber = member.getJerseyNumber();
                    }
                    selectedJerseyNumbers.add(jerseyNumber);
                }
            }
            progressDialog = CustomProgressDialog.createDialog(this, false);
            progressDialog.setMessage(getString(R.string.commit_in_progress));
            progressDialog.show();
            submitApply();
        }
    }

    private void onTeamSettingClicked(View view) {
        Intent intent = new Intent(this, TeamSettingActivity.class);
        intent.putExtra("teamId", teamId);
        startActivity(intent);
    }

    /**
     * An empty roster only gets the empty view.
     */
    private void updatePlayerList() {
        if (CollectionUtil.isEmpty(teamPlayers)) {
            playerList.setEmptyView(emptyLay);
            return;
        }
        // A fresh load adds the team-setting footer; the footer count check keeps reloads from
        // stacking it. It then builds a new adapter, ends any refresh animation, and turns off
        // load-more when fewer than 15 players arrived.
        if (!loadingMore) {
            View enough_player = View.inflate(this, R.layout.player_enouth_not_item, null);
            LinearLayout team_setting = (LinearLayout) enough_player.findViewById(R.id.enough_player);
            team_setting.setOnClickListener(this::onTeamSettingClicked);
            if (playerList.getFooterViewsCount() == 0) {
                playerList.addFooterView(enough_player);
            }
            playerAdapter = new ChosePlayerAdapter(this, teamPlayers, this, maxCount);
            playerList.setAdapter(playerAdapter);
            if (refreshing) {
                playerRefresh.setRefreshing(false);
                playerRefresh.removeFoot();
                refreshing = false;
            }
            if (teamPlayers.size() < 15) {
                playerRefresh.setOnLoadListener(null);
            }
        }
        // An appended load refreshes the existing adapter when the page had players, and otherwise
        // marks that there is no more data. Either way the loading state stops and loadingMore is
        // cleared.
        if (loadingMore) {
            if (loadedPlayers.size() > 0) {
                playerAdapter.notifyDataSetChanged();
                playerRefresh.setLoading(false);
                loadingMore = false;
            } else {
                playerRefresh.setNoData(true);
                playerRefresh.setLoading(false);
                loadingMore = false;
            }

        }
    }

    /**
     * Recounts from the whole roster rather than from the changed player, so the total stays
     * correct whichever player changed.
     */
    @Override
    public void onPlayerCheckChanged(TeamPlayer teamPlayer) {
        refreshSubmitButton(teamPlayers);
    }
}
