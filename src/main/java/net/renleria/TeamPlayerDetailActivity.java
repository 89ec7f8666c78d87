/*
 * Edits one team member from intent extras: shows the name and jersey number, saves a changed
 * number through PlayerService, and from the tapped rows opens the player's home page, makes the
 * player a team admin or appoints them captain through AdminService. The save, admin and captain
 * requests each close the screen when the server answers with status 1.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.service.AdminService;
import net.renleria.network.service.PlayerService;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

public class TeamPlayerDetailActivity extends AppCompatBaseActivity implements View.OnClickListener {

    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private EditText numberEdit;
    private TextView nameText;
    /**
     * The number passed in; onSaveClick compares the field against it to decide whether a request
     * is needed.
     */
    private String originalNumber;
    private String currentNumber;
    private View nameRow, captainRow, adminRow;
    private String playerName;
    private String teamId;
    private String teamPlayerId;
    private String userId;
    private Intent intent;
    private CustomProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_player_detail);
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.tx_team_member_setting));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText("保存");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        saveBtn.setOnClickListener(this::onSaveClick);
        progressDialog = CustomProgressDialog.createDialog(this, false);
        // Must run before initViews, which fills the views from these extras.
        readIntentExtras();
        initViews();

    }

    private void readIntentExtras() {
        intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        userId = intent.getStringExtra("userId");
        playerName = intent.getStringExtra("playerName");
        originalNumber = intent.getStringExtra("playerNumber");
        teamPlayerId = intent.getStringExtra("teamPlayerId");
    }

    private void initViews() {
        nameRow = findViewById(R.id.ll_player_name);
        captainRow = findViewById(R.id.ll_set_captian);
        adminRow = findViewById(R.id.ll_set_admin);
        nameText = (TextView) findViewById(R.id.tx_team_player_name);
        numberEdit = (EditText) findViewById(R.id.tx_team_number_value);

        nameText.setText(playerName);
        currentNumber = originalNumber;
        // When no number is passed, the field stays empty and shows the numeric-only hint.
        if (!TextUtils.isEmpty(currentNumber))
            numberEdit.setText(originalNumber);
        else
            numberEdit.setHint(StringUtil.getStringId(R.string.hint_jerseyNum_must_be_numeric));

        nameRow.setOnClickListener(this);
        captainRow.setOnClickListener(this);
        adminRow.setOnClickListener(this);

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * An empty field is refused with a toast. An unchanged number, e.g. "10" left as "10", closes
     * without a request. Only a different value, including any value when no number was passed,
     * calls updateJerseyNumber.
     */
    private void onSaveClick(View view) {
        String number = numberEdit.getText().toString();
        if (TextUtils.isEmpty(number))
            Toaster.show(R.string.playe_number_notnull);
        else if (!TextUtils.equals(originalNumber, numberEdit.getText().toString()))
            updateJerseyNumber();
        else
            finish();
    }

    /**
     * Each row acts on the userId from the intent. The name row passes it as a Long, so it must be
     * a decimal string, because Long.valueOf throws NumberFormatException otherwise, null
     * included.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_player_name:
                Intent intent = new Intent();
                intent.setClass(this, UserHomePageActivity.class);
                intent.putExtra("userId", Long.valueOf(userId));
                intent.putExtra("userName", playerName);
                intent.putExtra("have", true);
                startActivity(intent);
                break;
            case R.id.ll_set_admin:
                addAdmin(userId);
                break;
            case R.id.ll_set_captian:
                appointCaptain(userId);
                break;
        }
    }

    /**
     * Unlike the roster screen's captain flow, success closes this screen without returning a
     * result.
     */
    private void appointCaptain(final String userId) {
        progressDialog.setMessage("任命中...");
        progressDialog.show();
        AdminService.getInstance().setLeader(userId, teamId)
                .subscribe(this::onLeaderSet,
                        this::onLeaderError);
    }

    private void onLeaderSet(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            finish();
        } else
            Toaster.show("添加失败");
        hideProgress();
    }

    private void onLeaderError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        hideProgress();
    }

    private void addAdmin(String userId) {
        progressDialog.setMessage("添加中...");
        progressDialog.show();
        AdminService.getInstance().setTeamAdmin(userId, teamId)
                .subscribe(this::onAdminSet, this::onAdminError);
    }

    private void onAdminSet(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            finish();
        } else
            Toaster.show("添加失败");
        hideProgress();
    }

    /**
     * Dismisses whenever the dialog exists, without checking whether it is showing.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onAdminError(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        hideProgress();
    }

    /**
     * Sends the edited text as the "jerseyNumber" field for teamPlayerId without showing the
     * progress dialog; a failure only toasts, and a status other than 1 leaves the screen open
     * with no message.
     */
    private void updateJerseyNumber() {
        String jerseyNumber = numberEdit.getText().toString();
        PlayerService.getInstance().updatePlayer(teamId, teamPlayerId, "jerseyNumber", jerseyNumber)
                .subscribe(this::onNumberUpdated,
                        throwable -> Toaster.show(R.string.network_error_try));
    }

    private void onNumberUpdated(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1)
            finish();
    }

}
