/*
 * Shows and edits one season group of a stage. Each resume fetches the group by seasonGroupId and
 * shows its name, then fetches its teams into one shared list where playerCount 1 marks a team in
 * this group and 0 marks an ungrouped team. Each tap on a team flips that flag and re-saves the
 * whole split through LeagueAdminUtil; back press saves again and closes. The save button renames
 * the group, the parent row sets a new parent from the intent's group list, and the next button
 * opens against-setting (knockout) or schedule generation. Most actions do nothing until
 * seasonGroup has loaded.
 */
package net.renleria.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.GenerationScheduleActivity;
import net.renleria.SetAgainistActivity;
import net.renleria.admin.model.GroupTeamsModel;
import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.common.adapter.GroupTeamAdapter;
import net.renleria.filter.ListViewFilter;
import net.renleria.live.JoinLeagueAty;
import net.renleria.live.db.League;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.Stage;
import net.renleria.live.db.StageGroupTeam;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.StageService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;

/** 分组/对抗 */
public class GroupDetailActivity extends AppCompatBaseActivity {

    /**
     * The bound view fields are public because ButterKnife's generated binding class assigns them
     * directly; they are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.toolbar_title)
    public TextView                    toolbarTitle;
    @BindView(R.id.save_btn)
    public Button                      saveBtn;
    @BindView(R.id.toolbar)
    public Toolbar                     toolbar;
    @BindView(R.id.group_next)
    public TextView                    groupNext;
    @BindView(R.id.tx_group_name_value)
    public EditText                    txGroupNameValue;
    @BindView(R.id.tx_stage_group_parentGroup_value)
    public TextView                    txStageGroupParentGroupValue;
    @BindView(R.id.tx_stage_group_team_exist_hint)
    public TextView                    txStageGroupTeamExistHint;
    @BindView(R.id.tx_group_name)
    public TextView                    mTxGroupName;
    @BindView(R.id.ll_stage_group_parentGroup)
    public LinearLayout              llStageGroupParentGroup;
    @BindView(R.id.filter)
    public EditText                    mFilter;
    /**
     * Hidden by updateHeaderVisibility while the soft keyboard is open during filtering.
     */
    @BindView(R.id.header_panel)
    public View                        mHeaderPanle;
    @BindView(R.id.group_name_line)
    public View                        mGroupNameLine;
    @BindView(R.id.lv_stage_group_exist_team)
    public ListView                  gtlv;
    /**
     * Adapter over the teams list; callers mutate teams and then notify it.
     */
    private GroupTeamAdapter     groupTeamAdapter;
    private String groupName;
    private Long leagueId;
    private Long stageId;
    /**
     * Null until handleSeasonGroupResponse parses the server reply; most methods return early
     * while it is null.
     */
    private SeasonGroup          seasonGroup;
    /**
     * Set by handleGroupTeamsResponse and read only by refreshTeamList.
     */
    private GroupTeamsModel groupTeamsModel;
    private LinearLayout         emptyView;

    /**
     * Built in onCreate with the same indices as the filtered seasonGroups, so a dialog position
     * picks both the label and the group.
     */
    private String[] parentGroupNames ;

    public List<SeasonGroup> seasonGroups;

    private List<SeasonGroup>    childSeasonGroups;//子分组，不能作为父分组

    private int                  selectedParentIndex = 0;
    /**
     * Must be passed in the intent, since isKnockout calls equals on it.
     */
    private String               matchType;
    private CustomProgressDialog progressDialog;
    private ListViewFilter<SeasonTeam> teamFilter;
    private Long seasonGroupId = 0L;

    /**
     * The one list shared by the adapter, the filter and the save; playerCount is used as a
     * selected flag, 1 for in this group and 0 for not.
     */
    private final List<SeasonTeam> teams = new ArrayList<>();

    //键盘弹出时隐藏头部
    private void updateHeaderVisibility(View view) {
        // The root height minus the visible frame's bottom approximates the keyboard height; for
        // example root 1920 and visible bottom 1100 give 820, above 100, so the header is hidden.
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int dh = view.getRootView().getHeight() - r.bottom;

        // Only acts while the filter field, not the name field, has focus; otherwise the header
        // keeps its current visibility.
        if (!txGroupNameValue.isFocused() && mFilter.isFocused()) {
            mHeaderPanle.setVisibility(dh > 100 ? View.GONE : View.VISIBLE);
        }
    }


    private void openJoinLeague(View view) {

        // Opened from the empty view; leagueId is passed as a long here.
        Intent intent = new Intent();
        intent.putExtra("leagueId", leagueId);
        intent.setClass(this, JoinLeagueAty.class);
        startActivity(intent);

    }
    /**
     * Knockout needs 2 to 16 selected teams: 1 selected shows the too-few toast, 17 the too-many
     * toast. Ids go as strings here, unlike generateSchedule which passes longs.
     */
    private void onNextClick(View view) {

        if (isKnockout()) {
            List<SeasonTeam> canPlayTeams = new ArrayList<>();
            for (SeasonTeam stageTeam : teams) {
                if (stageTeam.getPlayerCount() == 1) {
                    canPlayTeams.add(stageTeam);
                }
            }
            if (canPlayTeams.size() <= 1) {
                Toaster.show(R.string.almost_need_twoTeams);
            } else if (canPlayTeams.size() > 16) {
                Toaster.show(R.string.most_sixTeenTeams);
            } else {
                if (seasonGroup == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("leagueId", String.valueOf(leagueId));
                intent.putExtra("seasonId"  , String.valueOf(seasonGroup.getSeasonId()));
                intent.putExtra("stageId"   , String.valueOf(stageId));
                intent.putExtra("leagueGroupId", String.valueOf(seasonGroup.getLeagueGroupId()));
                intent.setClass(this, SetAgainistActivity.class);
                startActivity(intent);
            }
        } else {
            generateSchedule();//赛程直接从分组跳转比赛
        }
    }

    private void handleSeasonGroupResponse(ResponseData respData) {
        dismissProgressDialog();
        // Status 1 means success; a null response, another status or a null message closes the
        // screen.
        if (respData == null || respData.getStatus() != 1) {
            finish();
        } else {
            String message = respData.getMessage();
            if (message != null) {
                seasonGroup = new Gson().fromJson(message, SeasonGroup.class);
                if (seasonGroup == null) {
                    return;
                }
                // Showing the group also starts the team fetch, so the teams always load after the
                // group.
                showGroupInfo();
            } else {
                finish();
            }
        }
    }

    /**
     * The screen stays open on a network error, showing whatever it last had.
     */
    private void handleSeasonGroupError(Throwable t) {
        Toaster.show(R.string.network_error_try);
        dismissProgressDialog();
    }

    /*
    * 直接进入分组所有比赛详情页（赛程首页）
    *
    * */
    private void generateSchedule() {
        // Selected teams are those flagged 1 in teams; the current split is saved first, without
        // closing or a dialog.
        List<SeasonTeam> canPlayTeams = new ArrayList<>();
        for (SeasonTeam stageTeam : teams) {
            if (stageTeam.getPlayerCount() == 1) {
                canPlayTeams.add(stageTeam);
            }

        }
        batchSaveTeams(false, false);
        Intent intent = new Intent(this, GenerationScheduleActivity.class);
        // The cast to ArrayList picks the Serializable overload of putExtra.
        intent.putExtra("teamName", (ArrayList<SeasonTeam>) canPlayTeams);
        intent.putExtra("leagueId", leagueId);
        // If seasonGroup is null the seasonId extra is skipped with a toast, but the rest still
        // runs.
        try{
            intent.putExtra("seasonId", seasonGroup.getSeasonId());
        }catch (NullPointerException e){
            e.printStackTrace();
            Toaster.show("联赛赛季初始化出错，请重试");

        }
        intent.putExtra("stageId", stageId);
        // At least two selected teams are needed; zero and one show the same toast and no screen
        // opens.
        if (canPlayTeams.size() > 1) {
            startActivity(intent);
        } else {
            if (canPlayTeams.size() == 0) {
                Toaster.show(R.string.almost_need_twoTeams);
            } else {
                if (canPlayTeams.size() == 1) {
                    Toaster.show(R.string.almost_need_twoTeams);
                }
            }
        }
    }


    /**
     * Rebuilds teams: first the season teams whose id appears among the group teams under this
     * leagueGroupId, flagged 1, then the ungrouped teams, flagged 0. The first group-team entry
     * with a matching team id decides; a team listed under another group, e.g. group 7 while this
     * is group 5, is left out.
     */
    private void refreshTeamList() {
        if (seasonGroup == null) {
            return;
        }
        teams.clear();
        List<SeasonTeam>     allSeasonTeams  = groupTeamsModel.getAllSeasonTeams();
        List<SeasonTeam>     undgrouneTeams  = groupTeamsModel.getUnChoosedTeams();
        List<StageGroupTeam> stageGroupTeams = groupTeamsModel.getSgts();

        Long leagueGroupId = seasonGroup.getLeagueGroupId();
        //区别所以两种分组状态队伍，选中为已添加比赛，未选置底为未添加队伍
        for (int oldPos= 0; oldPos < allSeasonTeams.size(); oldPos++) {
            Boolean alreadyJoined = false;
            Boolean alreadyJoinedThisGroup = false;
            for (int newPos = 0; newPos < stageGroupTeams.size(); newPos++) {
                if (allSeasonTeams.get(oldPos).getTeamId().equals(stageGroupTeams.get(newPos).getTeamId())) {
                    alreadyJoined = true;
                    if (stageGroupTeams.get(newPos).getLeagueGroupId().equals(leagueGroupId)) {
                        alreadyJoinedThisGroup = true;
                    }
                    break;
                }
            }
            if (alreadyJoined && alreadyJoinedThisGroup) {
                SeasonTeam team = allSeasonTeams.get(oldPos);
                team.setPlayerCount(1);
                teams.add(team);
            }
        }

        for (int i = 0; i < undgrouneTeams.size(); i++) {
            SeasonTeam team = undgrouneTeams.get(i);
            team.setPlayerCount(0);
            teams.add(team);
        }
        // The empty view is attached only when no team remains; either way the adapter is notified
        // so the list redraws.
        if (teams.size() > 0) {
            findViewById(R.id.tx_stage_group_team_exist_hint).setVisibility(View.VISIBLE);
            groupTeamAdapter.notifyDataSetChanged();
        } else {
            txStageGroupTeamExistHint.setVisibility(View.GONE);
            gtlv.setEmptyView(emptyView);
            groupTeamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static accessors expose private state; the parent-selection success callback reads the index
     * through one.
     */
    public static String[] getParentGroupNames(GroupDetailActivity activity) {
        return activity.parentGroupNames;
    }

    public static int getSelectedParentIndex(GroupDetailActivity activity){
        return activity.selectedParentIndex;
    }
    /**
     * Splits teams by flag into two comma-separated id strings; e.g. ids 3 (1), 8 (0), 9 (1) give
     * playable "3,9" and ungrouped "8". finish decides whether either callback closes the screen.
     */
    private void batchSaveTeams(final Boolean finish, final Boolean showProgressDialog) {
        if (seasonGroup == null) {
            return;
        }
        String playable_team = "";
        String ungrouped_team = "";
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getPlayerCount() == 1) {
                playable_team += playable_team.isEmpty()?teams.get(i).getTeamId() : "," + teams.get(i).getTeamId();
            } else {
                ungrouped_team += ungrouped_team.isEmpty() ? teams.get(i).getTeamId()+"":","+ teams.get(i).getTeamId();
            }
        }
        // Context and listener are static and replaced on every request, so they are set right
        // before each call.
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onFail() {
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                if (finish) {
                    finish();
                }
            }
        };
        LeagueAdminUtil.batchCreateStageGroupTeam(leagueId,
                seasonGroup.getSeasonId(),
                stageId,
                seasonGroup.getLeagueGroupId(),
                playable_team,
                ungrouped_team,
               showProgressDialog);
    }

    private void dismissProgressDialog() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    private void loadGroupTeams() {

        if (seasonGroup == null) {
            return;
        }
        // Ids are sent as strings built by concatenation.
        StageService.getInstance().getGroupTeams(
                leagueId + "",
                seasonGroup.getSeasonId() + "",
                stageId + "",
                seasonGroup.getLeagueGroupId() + "")
                .subscribe(data -> handleGroupTeamsResponse(data),
                        throwable -> handleGroupTeamsError(throwable));
    }

    private void showGroupInfo() {
        txGroupNameValue.setText(seasonGroup.getShowName());
        // On focus the cursor is moved to the end of the name.
        txGroupNameValue.setOnFocusChangeListener((v, hasFocus) -> onGroupNameFocusChange(v, hasFocus));
        loadGroupTeams();

    }

    private boolean isKnockout() {
        return matchType.equals("Knockout");
    }

    private void handleGroupTeamsResponse(ResponseData respData) {
        dismissProgressDialog();
        // On failure the server message is shown as a toast; a null response is silent.
        if (respData != null && respData.getStatus() == 1) {
            groupTeamsModel = new Gson().fromJson(respData.getMessage(), GroupTeamsModel.class);
            refreshTeamList();
        } else {
            if (respData != null) {
                Toaster.show(respData.getMessage());
            }
        }
    }

    /**
     * Invoked through the generated binding's debounced listener; the items are parentGroupNames.
     */
    @OnClick(R.id.ll_stage_group_parentGroup)
    public void onClick() {
        new AlertDialog.Builder(this).setItems(parentGroupNames, this::onParentGroupSelected).show();
    }

    private void handleGroupTeamsError(Throwable t) {
      // Separates having no network from a bad reply so the toast says which.
      if (NetWorkAvaliable.isNetworkAvailable(this)){
          Toaster.show(R.string.data_error_try);
      }else{
          Toaster.show(R.string.network_error_try);
      }
        dismissProgressDialog();
    }

    /**
     * The seasonGroups and childSeasonGroups extras must be present, since removeAll and the loop
     * below use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        stageId = getIntent().getLongExtra("stageId", 0L);
        seasonGroupId = getIntent().getLongExtra("seasonGroupId", 0L);
        matchType = getIntent().getStringExtra("matchType");
        seasonGroups = (List<SeasonGroup>) getIntent().getSerializableExtra("seasonGroups");
        childSeasonGroups = (List<SeasonGroup>) getIntent().getSerializableExtra("childSeasonGroups");
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The group match type titles the screen as against; others title it as a group.
        if (Stage.Contracts.group.equals(matchType)) {
            toolbarTitle.setText(R.string.text_against);
            txStageGroupTeamExistHint.setText(getString(R.string.tx_stage_group_team_exist_against_hint));
        } else {
            toolbarTitle.setText(R.string.tx_group);
        }
        toolbar.setTitle("");

        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        saveBtn.setOnClickListener(this::onSaveClick);
        // Adapter and filter share the teams list; the filter calls refreshAdapter when the query
        // changes.
        groupTeamAdapter = new GroupTeamAdapter(teams, this);
        gtlv.setAdapter(groupTeamAdapter);
        gtlv.setOnItemClickListener((parent, view, position, id) -> onTeamItemClick(parent, view, position, id));
        //按队名过滤队伍列表
        teamFilter = new ListViewFilter<SeasonTeam>(teams, () -> refreshAdapter());
        // Case-insensitive substring match on the team name with a trimmed query; for example "
        // Lions " matches "Red lions".
        teamFilter.bind(
                mFilter,
                (st, text) -> st.getSeasonTeamName().toLowerCase()
                        .contains(text.toLowerCase().trim()));


        final View activityRootView = getWindow().getDecorView();
        final ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        // A global layout listener fires on each layout pass, including when the keyboard opens or
        // closes.
        vto.addOnGlobalLayoutListener(() -> updateHeaderVisibility(activityRootView));


        emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(this::openJoinLeague);
        // Knockout hides the parent row and its divider and relabels the name field.
        if (isKnockout()) {//对抗的时候不需要设置父分组
            llStageGroupParentGroup.setVisibility(View.GONE);
            mGroupNameLine.setVisibility(View.GONE);
            mTxGroupName.setText(getString(R.string.tx_against_name));
        }
        String parentName = getIntent().getStringExtra("parentName");

        /**
         * 去掉子分组，只保留能作为父分组的分组
         * */
        seasonGroups.removeAll(childSeasonGroups);

        /**
         * 去掉当前分组的数据
         */
        for(SeasonGroup g : seasonGroups){
            // The break right after remove leaves the for-each before it can throw
            // ConcurrentModificationException.
            if(seasonGroupId.equals(g.getSeasonGroupId())){
                seasonGroups.remove(g);
                break;
            }
        }

        int seasonGroupsSize = (seasonGroups==null ? 0:seasonGroups.size())  ;
        // An empty list still yields one placeholder label, so the dialog and the label have an
        // item; choosing it is handled in onParentGroupSelected.
        if(CollectionUtil.isEmpty(seasonGroups)){
            seasonGroupsSize = 1;
            parentGroupNames = new String[seasonGroupsSize];
            parentGroupNames[0] = "无";
        }else{
            parentGroupNames = new String[seasonGroupsSize];
            for( int i = 0;i<seasonGroups.size();i++){
                // A group with a null or 0 super id is listed with the placeholder label instead
                // of its own name; indices still match seasonGroups.
                if(seasonGroups.get(i).getSuperSeasonGroupId() !=null && ( seasonGroups.get(i).getSuperSeasonGroupId() !=0 )){
                    parentGroupNames[i] = seasonGroups.get(i).getShowName();
                }else{
                    parentGroupNames[i] = "无";
                }
            }
        }

        /**
         * 有传入的父分组名时显示它，否则显示第一个可选项
         */
        if(parentName != null){
            // The passed parent name wins; otherwise the first option is shown.
            txStageGroupParentGroupValue.setText(parentName);
        }else{
            txStageGroupParentGroupValue.setText(parentGroupNames[0]);
        }

        if (isKnockout()) {
            groupNext.setText(R.string.tx_set_againt);
        } else {
            groupNext.setText(R.string.tx_auto_schedule_stage);
        }
        groupNext.setOnClickListener(this::onNextClick);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is shown on each resume and dismissed in either callback, so returning from
        // another screen reloads the group.
        if(progressDialog != null && !progressDialog.isShowing() ){
            progressDialog.show();
        }
        StageService.getInstance().getSeasonGroup("" + seasonGroupId)
                .subscribe(data -> handleSeasonGroupResponse(data),
                        throwable -> handleSeasonGroupError(throwable));

    }

    /**
     * 保存分组名称
     */
    private void onSaveClick(View view) {
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onFail() {
                Toaster.show(R.string.network_error_try);
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        };
        if (!txGroupNameValue.getText().toString().isEmpty()) {
            groupName = txGroupNameValue.getText().toString();
            League league = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague();
            if(seasonGroup != null){
                LeagueAdminUtil.updateGroup("showName", groupName, league, seasonGroup.getSeasonId(), seasonGroupId);
            }
        } else {
            Toaster.show("请输入分组名称");
        }
    }

    private void onBackClick(View view) {
        finish();

    }

    @Override
    public void onBackPressed() {
        // Super runs first, then the split is saved with a dialog and both callbacks close the
        // screen.
        super.onBackPressed();
        batchSaveTeams(true, true);
    }

    private void onTeamItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Flips 0 and 1; any other value is left as is. Every tap saves the whole split, not just
        // this team.
        if (teams.get(position).getPlayerCount() == 0) {
            teams.get(position).setPlayerCount(1);
            groupTeamAdapter.notifyDataSetChanged();
        } else if (teams.get(position).getPlayerCount() == 1) {
            teams.get(position).setPlayerCount(0);
            groupTeamAdapter.notifyDataSetChanged();
        }
        batchSaveTeams(false, false);
    }

    private void onParentGroupSelected(DialogInterface dialog, int position) {
        // Stored before the request so onSuccess can read it back through the static accessor.
        selectedParentIndex = position;
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onFail() {
                Toaster.show(R.string.network_error_try);
                finish();
            }

            @Override
            public void onSuccess() {
                // The label changes only after the server accepts; a failure closes the screen.
                txStageGroupParentGroupValue.setText(parentGroupNames[getSelectedParentIndex(GroupDetailActivity.this)]);
                dialog.dismiss();
            }
        };
        // An empty list means the placeholder was chosen, so no request is sent.
        if (CollectionUtil.isEmpty(seasonGroups)) {
            dialog.dismiss();
            return;
        }
        League league = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague();
        // The same index picks the group in seasonGroups, whose order matches parentGroupNames.
        Long superId = seasonGroups.get(selectedParentIndex).getSeasonGroupId();
        if (seasonGroup == null) {
            return;
        }
        LeagueAdminUtil.updateGroup("superSeasonGroupId", superId.toString(), league, seasonGroup.getSeasonId(), seasonGroupId);
    }

    private void moveCursorToEnd() {
        txGroupNameValue.setSelection(txGroupNameValue.length());
    }

    private void onGroupNameFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the cursor move until the focus change has been handled.
            txGroupNameValue.post(() -> moveCursorToEnd());
        }
    }

    /**
     * Filter callback that redraws the list after the query changes.
     */
    private void refreshAdapter() {
        groupTeamAdapter.notifyDataSetChanged();
    }
}
