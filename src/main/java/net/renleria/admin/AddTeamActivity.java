/*
 * Lets a user enter a team name and submit it to the team service for the league and season ids
 * passed in the launching intent. onCreate inflates the layout and binds the views, then initViews
 * sets up the toolbar and reads the ids. The save button runs onSave, which checks the name
 * locally before calling the service. A successful response closes the screen. Analytics page
 * start and end events bracket each resume and pause.
 */
package net.renleria.admin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.TeamService;
import net.renleria.util.StringUtil;

public class AddTeamActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.save_btn)
    public Button mSaveButton;
    @BindView(R.id.et_input_add_team_name)
    public EditText mAddTeamName;

    private long leagueId;
    private long seasonId;

    private void initViews() {
        toolbarTitle.setText(R.string.add_team_hint);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> {
            onBackClick(view);
        });
        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setText(R.string.comfirm);
        // A missing extra falls back to 0, and that 0 is sent to the service unchanged.
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        seasonId = getIntent().getLongExtra("seasonId", 0L);

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_layout);
        // Binding must run before initViews, because initViews dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.save_btn})
    public void onSave() {
        String teamNameStr = mAddTeamName.getText().toString();
        // The checks run in order: empty, contains a space, then the length rule. Each failed
        // check shows a toast and returns before any request is made.
        if (!TextUtils.isEmpty(teamNameStr)) {
            if (teamNameStr.contains(" ")) {
                Toaster.show("队名不能有空格");
                return;
            }
            if (!StringUtil.isAllowLength(teamNameStr)) {
                Toaster.show(R.string.please_write_team_name);
                return;
            }
            // Network errors are passed to ErrorUtil.toast, and responses are handled by
            // onAddTeamResult.
            TeamService.getInstance().addTeamName(teamNameStr, leagueId, seasonId).subscribe((response) -> {
                onAddTeamResult(response);
            }, ErrorUtil::toast);
        } else {
            Toaster.show(R.string.please_write_team_name);
        }
    }

    private void onAddTeamResult(RESTResponse resp) {
        // Only state 1 counts as success. A null response or any other state leaves the screen
        // open with no message.
        if (resp != null && resp.getState() == 1) {
            Toaster.show(R.string.add_team_succeed_hint);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加球队");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加球队");
        MobclickAgent.onResume(this);
    }


}
