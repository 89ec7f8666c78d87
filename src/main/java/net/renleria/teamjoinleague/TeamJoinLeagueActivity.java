/*
 * Lets the user pick one of their teams, or create a new one, to enter a league named by the
 * starting intent. A paged team list is fetched from TeamService. Pull-to-refresh resets to page
 * 1, and load-more appends the next page; isRefreshing and isLoading decide whether a result
 * replaces or extends the list. Tapping a team forwards teamId, maxCount and leagueId to
 * ChoseTeamPlayerActivity. Typing a name enables the next button, which gets a location fix,
 * creates the team and then joins it to the league, keeping one progress dialog open across that
 * chain.
 */
package net.renleria.teamjoinleague;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.renleria.AppCompatBaseActivity;
import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.common.adapter.TeamJoinLeagueAdapter;
import net.renleria.model.TeamModel;
import net.renleria.live.db.Team;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.LoginManager;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.TeamService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.loadview.RefreshLayout;

/**
 * Acts as its own refresh, load-more and phone-number listener, and registers itself for each in
 * onCreate or getPhone.
 */
public class TeamJoinLeagueActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener ,AccountManager.PhoneNumReqListener {
    @BindView(R.id.teams_choose_refresh)
    public RefreshLayout chosseRefresh;
    @BindView(R.id.teams_choose_list)
    public ListView teamsList;
    @BindView(R.id.empty)
    public LinearLayout emptyLay;
    @BindView(R.id.chose_text_hint)
    public TextView hintText;
    @BindView(R.id.emty_text)
    public TextView emtyText;
    @BindView(R.id.btn_login)
    public Button toCreate;


    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn_wrap)
    public Button saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.add_team_edit)
    public EditText addTeamEdit;


    /**
     * Teams currently shown; on load-more the same list object that was passed to the adapter is
     * extended in place.
     */
    private List<TeamModel> teams;
    /**
     * Holds only the teams from the most recent response; an empty page during load-more marks the
     * end of the data.
     */
    private List<TeamModel> latestTeams;
    /**
     * 是否在刷新
     */
    private boolean isRefreshing = false;
    /**
     * 是否在加载更多
     */
    private boolean isLoading = false;

    /**
     * Timeout timer for the initial progress dialog; it is recreated on each non-paged fetch and
     * cancelled by a successful response or by the handler after six ticks.
     */
    private Timer timer;

    /**
     * 查询当前页
     */
    private int page = 1;

    /**
     * Page size sent with every request; a first page shorter than this turns load-more off.
     */
    private int pageSize = 15;

    private TeamJoinLeagueAdapter adapter;

    private String teamId;

    private LinearLayout footerLay;

    private CustomProgressDialog progressDialog;

    /**
     * Read from the intent with a default of 1 and only passed on to ChoseTeamPlayerActivity.
     */
    private int maxCount = 0;
    private String leagueId;
    /**
     * Set by onPhoneNumReqSuccess once AccountManager answers; stays null until then, or if the
     * answer is null.
     */
    public String phoneNum = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_join_league);

        // Starts the phone-number request before views are bound; the listener callbacks below
        // touch no view.
        getPhone();
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.text_create_team));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setText("下一步");
        saveBtn.setVisibility(View.VISIBLE);
        // Runs once here so the button starts disabled while the edit field is empty.
        updateSaveButtonState();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        saveBtn.setOnClickListener(this::onSaveClick);

        AppManager.getAppManager().addActivity(this);
        // Re-evaluates the button on every text change, so its state tracks whether the field
        // holds any character.
        addTeamEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        maxCount = getIntent().getIntExtra("maxCount", 1);
        leagueId = getIntent().getStringExtra("leagueId");
        progressDialog = CustomProgressDialog.createDialog(this, true);

        chosseRefresh.setOnRefreshListener(this);
        chosseRefresh.setOnLoadListener(this);
        chosseRefresh.setColorSchemeResources(R.color.renleria_orange);

        // The position indexes straight into teams, so teams must be the list the adapter shows
        // for the tapped row to match.
        teamsList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onTeamItemClick(parent,view,position,id));

        // First load: both flags are false, so getTeamLists also shows the dialog and starts its
        // timeout timer.
        getTeamLists();

    }

    /**
     * Opens the player chooser for the tapped team; the team id is sent as a string built from
     * getTeamId.
     */
    private void onTeamItemClick(AdapterView<?> parent, View view, int position, long id) {
        teamId = teams.get(position).getTeamId() + "";

        Intent intent = new Intent(TeamJoinLeagueActivity.this, ChoseTeamPlayerActivity.class);

        intent.putExtra("teamId", teamId);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("leagueId", leagueId);
        startActivity(intent);
    }


    /**
     * Consumes every menu item without acting on it; back navigation goes through the toolbar's
     * own click listener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
    /**
     * Counts timer ticks since the dialog was shown; reset when the list arrives or when the
     * timeout fires.
     */
    private int pollCount = 0;
    /**
     * Runs on the thread whose looper built it, and each what == 1 message is one second of
     * waiting. Example: ticks begin after 1000 ms, so the sixth tick makes pollCount 6 > 5, which
     * cancels the timer and dismisses the dialog about six seconds after the fetch began.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pollCount++;
                if (pollCount > 5) {
                    timer.cancel();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        pollCount = 0;
                    }
                }
            }
        }
    };

    /**
     * Second step of creation. On status 1 the JSON under "team" is parsed and its id passed to
     * joinLeague, so the dialog stays up until the join answers; otherwise the dialog closes and
     * the server message is shown.
     */
    private void handleCreateTeamResponse(JsonParsingResponse rs) {
        if (rs != null && rs.getStatus() == 1) {
            Team team = new Gson().fromJson(rs.getMessage().get("team"), Team.class);
            joinLeague(team.getTeamId() + "");
        } else {
            dismissProgressDialog();
            Toaster.show(rs.getMessage().toString());
        }
    }
    /**
     * Request code compared in onActivityResult.
     */
    private int joinRequestCode = 0;
    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        createTeamWithLocation();
    }

    /**
     * Registers this activity as the listener before requesting, so the callbacks below receive
     * the result.
     */
    public void getPhone(){
        accountManager = AccountManager.newInstance(this);
        accountManager.setPhoneNumReqListener(this);
        accountManager.requestPhoneNum();
    }

    @Override
    public void onRequestingPhoneNum() {
        // Sleeps 500 ms on a separate thread; nothing waits on it, and the UI thread is not
        // blocked.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onPhoneNumReqSuccess(String phoneNum) {
        if (phoneNum != null) {
            this.phoneNum = phoneNum;
        } else {
            this.phoneNum = null;
        }
    }

    @Override
    public void onPhoneNumReqFail() {
    }

    private AccountManager accountManager = null;

    /**
     * Fetches the current page. The dialog, its timeout timer and a fresh latestTeams are set up
     * only when neither a refresh nor a load-more is running, since those show their own
     * indicators. Page and size are sent as strings, for example "2" and "15" for the first
     * load-more.
     */
    public void getTeamLists(){
        if(!isLoading && !isRefreshing) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer(true);
            timer.schedule(task, 1000, 1000);
            progressDialog.show();
            latestTeams = new ArrayList<>();
        }
        TeamService.getInstance().getTeamLists("" + page, "" + pageSize).subscribe(rs -> handleTeamListResponse(rs),e -> handleTeamListError(e));
    }
    /**
     * On status 1 it stops the timeout, then either replaces teams (first load or refresh) or
     * appends the new page during load-more. Example: with 15 teams shown, a load-more returning 7
     * grows teams to 22 while latestTeams holds 7. Null checked flags become false so every model
     * has a value. The dialog is dismissed whichever branch runs.
     */
    private void handleTeamListResponse(JsonParsingResponse rs){
        if (rs != null && rs.getStatus() == 1) {
            if (timer != null) {
                pollCount = 0;
                timer.cancel();
            }
            latestTeams = new Gson().fromJson(rs.getMessage().get("teams"), new com.google.gson.reflect.TypeToken<List<TeamModel>>() {
            }.getType());

            if (!isLoading) {
                teams = latestTeams;
            } else {
                if (!CollectionUtil.isEmpty(latestTeams)){
                     teams.addAll(latestTeams);
                }
            }

            if (!CollectionUtil.isEmpty(teams)) {
                for (TeamModel teamModel : teams) {
                    if (teamModel.isChecked() == null) {
                        teamModel.setChecked(false);
                    }
                }
            }

            updateTeamList();
        } else {
            // Only status 401 gets extra handling (a message and logout); other statuses just
            // close the dialog.
            if (rs.getStatus() == 401) {
                Toaster.show( rs.getStrMessage());
                LoginManager.getInstance().loginOut(this);
            }
        }
        dismissProgressDialog();
    }
    /**
     * Shows the network message and hides the create button in the empty view only when the device
     * reports a connection. In every case it clears whichever refresh or load indicator is active,
     * so the next gesture can start a request.
     */
    private void handleTeamListError(Throwable e){
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            emtyText.setText(getString(R.string.tx_network1) + "\n" + getString(R.string.tx_network2));
            toCreate.setVisibility(View.GONE);
            teamsList.setEmptyView(emptyLay);
        }
        if (isRefreshing) {
            chosseRefresh.setRefreshing(false);
            isRefreshing = false;
        }
        if (isLoading) {
            chosseRefresh.setLoading(false);
            isLoading = false;
        }
        dismissProgressDialog();

    }
    /**
     * Chooses the view state from teams and the flags. A null or empty list shows the empty view
     * and ends a refresh. Otherwise a non-paged result rebuilds the adapter, and load-more stays
     * on only for a full page: 15 of 15 keeps it, while 12 of 15 detaches it. During load-more, a
     * non-empty new page refreshes the adapter and an empty one sets no-data; both end the loading
     * indicator.
     */
    private void updateTeamList(){
        if (teams == null) {
            teamsList.setEmptyView(emptyLay);
            chosseRefresh.setRefreshing(false);
            isRefreshing = false;
        } else if (teams != null && teams.size() == 0) {
            teamsList.setEmptyView(emptyLay);
            chosseRefresh.setRefreshing(false);
            isRefreshing = false;
        } else {
            if (!isLoading) {
                hintText.setVisibility(View.VISIBLE);
                adapter = new TeamJoinLeagueAdapter(TeamJoinLeagueActivity.this,teams);
                teamsList.setAdapter(adapter);

                if (isRefreshing) {
                    chosseRefresh.setRefreshing(false);
                    isRefreshing = false;
                }
                //不够此数量，说明没有更多数据，无需初始化加载更多监听
                if (teams.size() < pageSize) {
                    chosseRefresh.setOnLoadListener(null);
                } else {
                    chosseRefresh.setOnLoadListener(this);
                }
            } else {
                if (latestTeams.size() > 0) {
                    adapter.notifyDataSetChanged();
                    chosseRefresh.setLoading(false);
                    isLoading = false;
                } else {
                    chosseRefresh.setNoData(true);
                    chosseRefresh.setLoading(false);
                    isLoading = false;
                }

            }
        }
    }
    /**
     * Creation needs fine location permission and an enabled GPS provider; if either is missing it
     * returns with no request and no message. The dialog shown next stays up through location,
     * create and join.
     */
    private void createTeamWithLocation() {
        if (!XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            return;
        }
        progressDialog.show();
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation tencentLocation) {
                // Without a location object the stored coordinates are sent, which stay "0" until
                // a fix has succeeded.
                if(tencentLocation == null){
                    createTeam(addTeamEdit.getText().toString(), longitude, latitude);
                    return;
                }

                try {
                    // Stores the fix in the fields so that a later failed request can reuse it.
                    longitude = String.valueOf(tencentLocation.getLongitude());
                    latitude = String.valueOf(tencentLocation.getLatitude());
                    createTeam(addTeamEdit.getText().toString(), longitude, latitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int i, String s) {
                // A failed fix still creates the team, using the stored coordinates.
                createTeam(addTeamEdit.getText().toString(), longitude, latitude);
            }
        });

    }

    /**
     * Coordinates kept as strings, defaulting to "0" and updated by each successful fix.
     */
    private String longitude = "0", latitude = "0";//定位获取到的坐标信息

    /**
     * Sends the typed name as both of the first two arguments, along with the coordinates; a
     * network error closes the dialog and shows a retry message.
     */
    private void createTeam(String teamName, String longitude, String latitude) {
        TeamService.getInstance().createTeam(teamName,teamName,longitude,latitude)
                .subscribe(rs -> handleCreateTeamResponse(rs), e -> {
                    dismissProgressDialog();
                    Toaster.show(R.string.network_error_try);
                });
    }
    /**
     * Enabled only when the field is non-empty; whitespace counts as content because the text is
     * not trimmed.
     */
    private void updateSaveButtonState() {
        if (!addTeamEdit.getText().toString().isEmpty()) {
            saveBtn.setClickable(true);
            saveBtn.setEnabled(true);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.home_normal_tx));
        } else {
            saveBtn.setClickable(false);
            saveBtn.setEnabled(false);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        }
    }
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Pull-to-refresh restarts from page 1; with isRefreshing set, the response replaces teams.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        page = 1;
        getTeamLists();
    }

    /**
     * Advances the page before fetching, so the response is the next page and gets appended.
     */
    @Override
    public void onLoad() {
        isLoading = true;
        page++;
        getTeamLists();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Final step of creation: links the new team's id to the league id from the intent.
     */
    private void joinLeague(String teamId) {
        TeamService.getInstance().joinLeague(teamId, leagueId).subscribe(LeagueJoinResponse -> handleJoinLeagueResponse(LeagueJoinResponse),e -> handleJoinLeagueError(e));
    }
    /**
     * Closes the dialog first. On success it sets LoadPortraitManager's isLoaded, calls
     * finishExLastActivity on the AppManager this activity registered with in onCreate, and shows
     * a success toast.
     */
    private void handleJoinLeagueResponse(StatusResponse rs){
        dismissProgressDialog();
        if (rs != null && rs.getStatus() == 1) {
            LoadPortraitManager.getInstance().isLoaded = true;
            AppManager.getAppManager().finishExLastActivity();
            Toaster.show( "申请成功");
        } else {
            Toaster.show("申请失败");
        }
    }
    private void handleJoinLeagueError(Throwable e){
        dismissProgressDialog();
        Toaster.show(R.string.network_error_try);
    }

   /**
    * Reloads the list when a result of -1 (Activity.RESULT_OK) arrives for request code
    * joinRequestCode, which is 0.
    */
   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == -1 && requestCode == joinRequestCode){
            getTeamLists();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location requests go through a singleton manager, so the activity stops its client here
        // on teardown.
        LocationClientManager.getInstance().stopLocationClient();
    }
}
