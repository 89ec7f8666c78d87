/*
 * Shows a team's captain, passed in as a serialized TeamModel extra, and lets the user open the
 * captain's profile, pick a new captain from the member screen, or delete the current one through
 * a context menu. The captain field is the shared state: it is set from the launching intent,
 * replaced by the picker's result, and read by the profile link and the delete request. Picking
 * adds the team id and doType captain to the intent that started this screen, retargets it, and
 * starts it for a result under request code 1000. That result returns leaderId and leaderName
 * extras.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.service.AdminService;
import net.renleria.view.NetTextView;
import net.renleria.view.dialog.OneMessageDialog;

public class TeamCaptainActivity extends AppCompatBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    private NetTextView captainFailView;
    private LinearLayout captainLayout;
    private String teamId;
    private TextView addCaptainButton;
    private TextView captainNameView;
    private TextView captainTitleView;
    private TeamModel captain;
    /**
     * Holds the launching intent; onClick adds extras to this same object and retargets it for
     * each screen it starts.
     */
    private Intent intent;
    /**
     * Identifies the picker's result in onActivityResult; results under other request codes are
     * ignored.
     */
    private final int captainRequestCode = 1000;


    /**
     * Lets the anonymous confirmation listener trigger the private delete.
     */
    public static void performDeleteCaptain(TeamCaptainActivity teamCaptainActivity) {
        teamCaptainActivity.deleteCaptain();
    }

    private void deleteCaptain() {
        // Deletes by the current captain's leader id, which came either from the launching intent
        // or from a later pick.
        AdminService.getInstance().deleteLeader(captain.getLeaderId(), teamId)
                .subscribe(
                        data -> handleDeleteCaptainResult(data),
                        error -> Toaster.show(R.string.network_error_try));
    }


    private void readIntentExtras() {
        intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        // May be null or carry no leader id; showCaptain then leaves the name and heading as the
        // layout defines them.
        captain = (TeamModel) intent.getSerializableExtra("teamCaptain");
    }


    private void initViews() {
        captainLayout = findViewById(R.id.team_captain_ll);
        captainFailView = findViewById(R.id.team_captain_fail);
        captainNameView = findViewById(R.id.new_captain_name);
        addCaptainButton = findViewById(R.id.add_captain_btn);
        captainTitleView = findViewById(R.id.team_captain_title);
        addCaptainButton.setOnClickListener(this);
        captainNameView.setOnClickListener(this);
        // A long press on the name opens the context menu built in onCreateContextMenu.
        registerForContextMenu(captainNameView);
    }

    private void handleDeleteCaptainResult(ResponseData data) {
        // Status 1 hides the name and heading; any other status shows the message returned with
        // the response.
        if (data != null && data.getStatus() == 1) {
            captainNameView.setVisibility(View.GONE);
            captainTitleView.setVisibility(View.GONE);
        } else {
            Toaster.show(data.getMessage());
        }
    }

    private void showCaptain() {
    // Both the model and its leader id must be present before the name is shown.
    if (captain != null && captain.getLeaderId() != null) {
        captainNameView.setText(captain.getLeaderName());
        captainNameView.setVisibility(View.VISIBLE);
        captainTitleView.setVisibility(View.VISIBLE);
    }


    }


    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.  The <var>resultCode</var>
     * will be {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p/>
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the captain picker changes state; the new TeamModel holds
        // just the id and name from the result extras.
        if (resultCode == RESULT_OK && requestCode == captainRequestCode) {
            captain = new TeamModel(data.getStringExtra("leaderId"), data.getStringExtra("leaderName"));
            captainNameView.setText(data.getStringExtra("leaderName"));
            captainNameView.setVisibility(View.VISIBLE);
            captainTitleView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
    case R.id.add_captain_btn:
        // Starts the member screen in captain mode; its choice comes back through
        // onActivityResult.
        intent.putExtra("teamId", teamId);
        intent.putExtra("doType", "captain");
        intent.setClass(TeamCaptainActivity.this, TeamMemberActivity.class);
        startActivityForResult(intent, captainRequestCode);
        break;
    case R.id.new_captain_name:
        // Opens the captain's profile with the leader id as a long extra, plus the name and a have
        // flag set to true.
        intent.setClass(TeamCaptainActivity.this,UserHomePageActivity.class);
        intent.putExtra("userId",Long.valueOf(captain.getLeaderId()));
        intent.putExtra("userName",captain.getLeaderName());
        intent.putExtra("have",true);
        startActivity(intent);

        break;
    default:
        break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_captain);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.tx_team_caption);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamCaptainActivity.this.finish();
            }
        });
        readIntentExtras();
        initViews();
        // Runs after initViews because it writes to the views found there.
        showCaptain();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("队长");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the up button; the toolbar's navigation listener also finishes the
        // screen.
        if (item.getItemId() == android.R.id.home){
                this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("队长");
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so the options menu stays empty.
        return true;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String info = item.toString();
        // The chosen item is matched by its title text, which is the delete string added in
        // onCreateContextMenu.
        if (getString(R.string.text_delete).equals(info)) {
           OneMessageDialog dialog= new OneMessageDialog(this,getString(R.string.message_alert_delete_team_captain));
            dialog.show();
            dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // Deletion runs only after confirmation; the negative button does nothing.
                    TeamCaptainActivity.performDeleteCaptain(TeamCaptainActivity.this);
                }

                @Override
                public void negativeClick() {

                }
            });
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a single item whose title onContextItemSelected compares against the same string.
        menu.add(getString(R.string.text_delete));
    }

}
