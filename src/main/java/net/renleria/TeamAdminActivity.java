/*
 * Lists a team's admins, fetched by team id from the admin service each time the screen resumes,
 * and lets the user open an admin's profile, add admins through the member screen, or remove one
 * after a confirmation dialog. A long press stores the row index in selectedPosition, which the
 * dialog, the delete request and its result handler all read afterwards, so it must be set before
 * any of them run. After a successful delete, removing one's own entry resets the portrait paging
 * state, calls finishAllActivity and starts the home screen. Removing someone else drops the row
 * from the shared list and redraws the adapter.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.common.adapter.TeamAdminAdapter;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.model.TeamAdmins;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.service.AdminService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.view.NetTextView;
import net.renleria.view.dialog.NormalDialog;

public class TeamAdminActivity extends AppCompatBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    private NetTextView teamAdminFailView;
    private ListView adminListView;
    private TextView addAdminButton;
    private TeamAdminAdapter adminAdapter;
    /**
     * Replaced as a whole by each successful fetch; the adapter is built over this same list, so a
     * removal here shows once notifyDataSetChanged is called.
     */
    private List<TeamAdmins> teamAdmins;
    private String teamId;
    private Intent intent;
    private TextView adminTitleView;
    /**
     * Index into teamAdmins of the last long-pressed row; it stays 0 until the first long press.
     */
    private int selectedPosition;

    /**
     * Forwards the private list so the anonymous dialog listener can read it through the outer
     * instance.
     */
    public static List<TeamAdmins> getTeamAdmins(TeamAdminActivity teamAdminActivity) {

        return teamAdminActivity.teamAdmins;
    }

    /**
     * Lets the dialog listener trigger the private delete for the row in selectedPosition.
     */
    public static void performDeleteAdmin(TeamAdminActivity teamAdminActivity) {
        teamAdminActivity.deleteTeamAdmin();
    }

    private void deleteTeamAdmin() {
        // Sends the delete for the admin at selectedPosition; any response, success or not, goes
        // to handleDeleteAdminResult, while a request error only shows the network toast.
        AdminService.getInstance()
                .deleteTeamAdmin
                        (teamAdmins.get(selectedPosition).getTeamAdminId(), teamId)
                .subscribe(
                        data -> handleDeleteAdminResult(data),
                        error -> Toaster.show(R.string.network_error_try));
    }


    /**
     * The Intent from getIntent is kept for reading this screen's extras. Each screen started here
     * gets its own new Intent.
     */
    private void readIntentExtras() {
        // Kept in a field, though this screen only reads the team id from it.
        intent = getIntent();
        teamId = intent.getStringExtra("teamId");
    }


    private void loadTeamAdmins() {
        // Called from onResume, so the list is fetched on first show and again whenever the user
        // comes back, for example after adding an admin in the member screen.
        AdminService.getInstance().getTeamAdmin(teamId).subscribe(
                response -> handleTeamAdminsResponse(response));
    }


    private void initViews() {
        teamAdminFailView = findViewById(R.id.team_admin_fail);
        teamAdminFailView.setOnClickListener(view -> hideFailView(view));
        adminListView = findViewById(R.id.new_admin_name);
        registerForContextMenu(adminListView);
        adminListView.setOnItemClickListener((parent,
                                              view, position, id) ->
                onAdminItemClick(parent, view, position, id)
        );
        adminListView.setOnItemLongClickListener(
                (parent, view, position, id) ->
                        onAdminItemLongClick(parent, view, position, id)
        );
        addAdminButton = findViewById(R.id.add_admin_btn);
        adminTitleView = findViewById(R.id.team_admin_title);
        addAdminButton.setOnClickListener(this);
    }


    private boolean isCurrentUserCreator() {
        // True when the admin at selectedPosition is the logged-in user; it reads
        // selectedPosition, so callers must set that first.
        return AccountBiz.queryCurrentUserId().equals(teamAdmins.get(selectedPosition)
                .getUserId());
    }

    private void handleDeleteAdminResult(ResponseData data) {
        // Status 1 marks success; a null result or any other status shows the fixed refusal text
        // instead.
        if (data != null && data.getStatus() == 1) {
            if (isCurrentUserCreator()) {
                // The own entry was removed: paging is reset to page 1 with the first-page flag
                // set, finishAllActivity is called, and the home screen is started.
                LoadPortraitManager.getInstance().isFirstPage = true;
                AppManager.getAppManager().finishAllActivity();
                LoadPortraitManager.getInstance().page = 1;
                HomeActivity.startHomeActivity(this);
            } else {
                // Another admin was removed: the row leaves the shared list, the adapter redraws,
                // and once the list is empty the heading is hidden.
                teamAdmins.remove(selectedPosition);
                adminAdapter.notifyDataSetChanged();
                if (teamAdmins.size() == 0) {
                    adminTitleView.setVisibility(View.GONE);

                }
            }
        } else
            Toaster.show("只有球队创建者可以删除");

    }

    private void handleTeamAdminsResponse(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1) {
            // The admin array is taken from the "teamAdmins" member of the response message and
            // parsed into a new list.
            teamAdmins = new Gson().fromJson(response.getMessage().get("teamAdmins"),
                    new TypeToken<List<TeamAdmins>>() {
                    }.getType());
            // An empty or missing list hides both the list and its heading.
            if (CollectionUtil.isEmpty(teamAdmins)) {
                adminListView.setVisibility(View.GONE);
                adminTitleView.setVisibility(View.GONE);
            }

        }
        // Runs even after a failed response; teamAdmins then still holds the previous list, if
        // any, and that is shown again.
        refreshAdminList();

    }

    private void hideFailView(View view) {
        teamAdminFailView.setVisibility(View.GONE);
    }

    private void onAdminItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes teamAdmins directly, since the adapter is built over the same list.
        TeamAdmins admins = teamAdmins.get(position);
        Intent intent = new Intent(TeamAdminActivity.this, UserHomePageActivity.class);
        // The profile screen gets the user id as a long extra, with the name and a have flag set
        // to true.
        intent.putExtra("userId", Long.valueOf(admins.getUserId()));
        intent.putExtra("userName", admins.getUserName());
        intent.putExtra("have", true);
        startActivity(intent);

    }

    private boolean onAdminItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored first because isCurrentUserCreator, the dialog callback and deleteTeamAdmin all
        // read selectedPosition.
        selectedPosition = position;
        final NormalDialog normalDialog;
        // The prompt differs only by whether the pressed row is the user's own entry.
        if (isCurrentUserCreator()) {
            normalDialog = new NormalDialog(this, getString(R.string.sure_to_unmanage_team), null);
        } else {
            normalDialog = new NormalDialog(this, getString(R.string.message_alert_delete_team_admin), null);
        }
        normalDialog.showTimeDialog();
        normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {

            @Override
            public void sureBtnClick() {

                // A CEO entry is never deleted here: a CEO pressing their own row gets one
                // message, anyone pressing another CEO's row gets another, and only non-CEO rows
                // reach the delete call.
                if (TeamAdminActivity.getTeamAdmins(TeamAdminActivity.this).get(position).getTeamAdminType()
                        .equals("CEO") && TeamAdminActivity.getTeamAdmins(TeamAdminActivity.this).get(position).getUserId()
                        .equals(AccountBiz.queryCurrentUserId())) {
                    Toaster.show(R.string.ceo_canot_delet_self);
                } else if (TeamAdminActivity.getTeamAdmins(TeamAdminActivity.this).get(position).getTeamAdminType().equals("CEO")) {
                    Toaster.show(R.string.delete_CEO);
                } else {
                    TeamAdminActivity.performDeleteAdmin(TeamAdminActivity.this);
                }
            }

            @Override
            public void negativeClick() {

            }
        });

        // Returning true consumes the long press, so the item click does not fire as well.
        return true;
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows the team admin list when it is not empty.
     */
    private void refreshAdminList() {
        // Each refresh builds a new adapter over the current list; with a null or empty list the
        // views keep whatever visibility they had.
        if (!CollectionUtil.isEmpty(teamAdmins)) {
            adminListView.setVisibility(View.VISIBLE);
            adminTitleView.setVisibility(View.VISIBLE);
            adminAdapter = new TeamAdminAdapter(this, teamAdmins);
            adminListView.setAdapter(adminAdapter);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Opens the member screen with doType admin for this team; a newly added admin appears
        // through the refetch in onResume.
        if (v.getId() == R.id.add_admin_btn) {
            Intent intent = new Intent();
            intent.putExtra("teamId", teamId);
            intent.putExtra("doType", "admin");
            intent.setClass(TeamAdminActivity.this, TeamMemberActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_admin);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.auth_click_manege);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // Extras are read before the views are set up, and loading waits for onResume, so teamId
        // is set before the first request.
        readIntentExtras();
        initViews();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause mirror the start and resume calls in onResume under the same page
        // name.
        MobclickAgent.onPageEnd("管理员");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("管理员");
        MobclickAgent.onResume(this);
        loadTeamAdmins();
    }
}
