/*
 * Creates a season for the league id passed in the intent: the user names it, may toggle copying
 * the previous schedule, and picks teams from a list that loads in pages of 20 as the outer scroll
 * view reaches its end. The loaded teams live in one list shared by the adapter, the select-all
 * icon and the save step, which turns the choices into a copy mode and a list of team ids for
 * StageService.
 */
package net.renleria.admin.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.StageService;
import net.renleria.network.service.TeamService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.OpenKeyBoard;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;

/**
 * 新建赛季：输入赛季名，可选择复制上一赛季的赛程、复制上一赛季的全部或部分球队
 * (TeamService.getCopyTeams 分页加载，StageService.uploadCopyTeamIds 提交)
 */
public class CreateSeasonActivity extends AppCompatBaseActivity {

    public TextView toolbarTitle;
    public Toolbar toolbar;
    public Button saveBtn;
    public EditText mEditText;
    public ImageView mCopyAllSeason;
    public ImageView mChoiceAllTeam;
    public RecyclerView mRecyclerView;
    public FloatingActionButton mActionButton;
    public RelativeLayout mAllTeamLayout;
    public WoaoEmptyView mWoaoEmptyView;
    public RelativeLayout mCopySasonLayout;
    public NestedScrollView mNestedScrollView;

    /**
     * copyteam 的取值：不复制、复制全部、复制选中的球队
     */
    private static final int COPY_TEAM_NONE = 0;
    private static final int COPY_TEAM_ALL = 1;
    private static final int COPY_TEAM_PART = 2;
    /**
     * A page shorter than this marks the end of the team list.
     */
    private final int pageSize = 20;

    private long leagueId;
    private boolean copySchedule = false;
    /**
     * True while a page request is out, so repeated scroll events at the bottom start only one.
     */
    private boolean loading = false;
    /**
     * Set once a short or null page arrives; cleared only by a tap on the empty view.
     */
    private boolean loadEnd = false;
    /**
     * Every loaded page is appended here; its size is what the next page request sends.
     */
    private final List<CopyTeam> teams = new ArrayList<>();
    private ChoiceCopyTeamAdapter adapter;
    private CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_season);
        ButterKnife.bind(this);
        leagueId = getIntent().getLongExtra("leagueId", 0);

        toolbarTitle.setText(getString(R.string.tx_season_add));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText("确定");
        mEditText.setHint(getString(R.string.tx_season_add_name_hint));

        adapter = new ChoiceCopyTeamAdapter(this, (teamId, isChoice) -> updateChoiceAllIcon());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // scroll events drive paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // 滑到底部加载下一页
            View child = v.getChildAt(0);
            // At the bottom when scroll offset plus visible height reaches the content height:
            // with a 2000 px child and an 800 px view, y = 1200 triggers a load.
            if (child != null && y + v.getHeight() >= child.getMeasuredHeight()) {
                loadTeams();
            }
        });
        mWoaoEmptyView.setOnClickListener(v -> {
            mWoaoEmptyView.setVisibility(View.GONE);
            // A retry must clear loadEnd, because an empty first page has already set it.
            loadEnd = false;
            loadTeams();
        });
        loadTeams();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                createSeason();
                break;
            case R.id.et_input_season_name:
                mEditText.requestFocus();
                OpenKeyBoard.showBoard(this);
                break;
            case R.id.rl_copy_season_layout:
                copySchedule = !copySchedule;
                mCopyAllSeason.setImageResource(copySchedule ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
                break;
            case R.id.copy_all_season_team_layout:
                // Tapping when all are chosen clears every team; otherwise it chooses every loaded
                // team, and later pages pick up the choice in onTeamsLoaded.
                boolean choice = !isAllChosen();
                for (CopyTeam team : teams) {
                    team.setChoice(choice);
                }
                adapter.notifyDataSetChanged();
                updateChoiceAllIcon();
                break;
            case R.id.create_season_move_button:
                mNestedScrollView.smoothScrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    private void loadTeams() {
        if (loading || loadEnd) return;
        loading = true;
        // Sends the count already loaded, so after two full pages the request carries 40.
        TeamService.getInstance().getCopyTeams(String.valueOf(leagueId), teams.size(), pageSize)
                .subscribe(this::onTeamsLoaded, this::onTeamsError);
    }

    private void onTeamsLoaded(List<CopyTeam> page) {
        loading = false;
        // A full page of 20 keeps paging open; 13 teams, an empty page or null ends it.
        if (page == null || page.size() < pageSize) {
            loadEnd = true;
        }
        if (!CollectionUtil.isEmpty(page)) {
            // 已勾选“全部球队”时，新加载的球队也勾选
            boolean allChosen = !teams.isEmpty() && isAllChosen();
            for (CopyTeam team : page) {
                if (allChosen) team.setChoice(true);
            }
            teams.addAll(page);
        }
        adapter.setData(teams);
        mWoaoEmptyView.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        mAllTeamLayout.setVisibility(teams.isEmpty() ? View.GONE : View.VISIBLE);
        updateChoiceAllIcon();
    }

    private void onTeamsError(Throwable throwable) {
        loading = false;
        // With teams already shown the error only toasts, and loadEnd stays false so the next
        // bottom scroll tries again.
        if (teams.isEmpty()) {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.setLoadFail();
        }
        ErrorUtil.toast(throwable);
    }

    private boolean isAllChosen() {
        // An empty list never counts as all chosen, so the select-all icon stays unchecked.
        if (teams.isEmpty()) return false;
        for (CopyTeam team : teams) {
            if (!team.isChoice()) return false;
        }
        return true;
    }

    private void updateChoiceAllIcon() {
        mChoiceAllTeam.setImageResource(isAllChosen() ? R.drawable.checkbox_checked : R.drawable.checkbox_normal);
    }

    private void createSeason() {
        String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toaster.show(R.string.tx_season_add_name_hint);
            return;
        }
        List<Integer> teamIds = new ArrayList<>();
        for (CopyTeam team : teams) {
            if (team.isChoice()) teamIds.add(team.getTeamId());
        }
        // No chosen ids gives 0; all loaded teams chosen with loadEnd set gives 1; otherwise 2.
        // Example: 20 teams loaded, all chosen, more pages possible, gives 2 with 20 ids.
        int copyTeam = teamIds.isEmpty() ? COPY_TEAM_NONE : (isAllChosen() && loadEnd ? COPY_TEAM_ALL : COPY_TEAM_PART);
        OpenKeyBoard.hideSoftInput(this);
        progressDialog = CustomProgressDialog.createDialog(this, true);
        // Not cancelable, so the page stays blocked until a result or error arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Team ids are sent in every mode, even when empty or when all are chosen.
        StageService.getInstance().uploadCopyTeamIds(String.valueOf(leagueId), copySchedule ? 1 : 0, copyTeam, name, teamIds)
                .subscribe(this::onSeasonCreated, this::onCreateError);
    }

    private void onSeasonCreated(RESTResponse response) {
        progressDialog.dismiss();
        // Either a state of 1 or a code of 200 counts as success.
        if (response != null && (response.getState() == 1 || response.getCode() == 200)) {
            Toaster.show("新赛季已创建");
            // Returns the trimmed name as newValue to the calling page.
            setResult(RESULT_OK, getIntent().putExtra("newValue", mEditText.getText().toString().trim()));
            finish();
        } else {
            Toaster.show(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.data_error_try));
        }
    }

    private void onCreateError(Throwable throwable) {
        progressDialog.dismiss();
        ErrorUtil.toast(throwable);
    }
}
