/*
 * Edits or creates one league-management value on a single text-input screen: the league name or
 * unit, a season, a stage, a group, a team name, a season name or a season host. The "item" intent
 * extra chooses which. onCreate reads the extras, binds the views and calls setupTitle, which sets
 * the title and, for the add modes, the hint and an extra picker (match type for stages, parent
 * group for groups). Saving runs through saveEditedValue, saveNewItem or the options menu; each
 * first installs this activity and a result listener in LeagueAdminUtil's static fields, then
 * calls the LeagueAdminUtil request for the current item. The listener sets the activity result,
 * stores the league unit in leagueDao when needed, and finishes the screen.
 */
package net.renleria.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.live.db.LeagueGroup;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.Stage;
import net.renleria.pojo.UploadLeague;
import net.renleria.pojo.UploadTeam;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.WrapContentDialog;

/**
 * Most screen state is written once from intent extras in onCreate and setupTitle; value, the two
 * selection indexes and progressDialog change as the user acts.
 */
public class LeagueSettingCommonActivity extends AppCompatBaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.value_text)
    public TextView valueText;
    /**
     * Looked up by id in initValueInput rather than bound by ButterKnife; its text becomes value
     * at save time.
     */
    private EditText valueInput;
    /**
     * Mode key from the "item" extra; every branch in setupTitle and the save paths compares it
     * with string literals, and onCreate dereferences it with no null check, so the extra is
     * required.
     */
    private String item;
    /**
     * Loaded from LeagueManageHelper only when a non-zero leagueId extra is present, otherwise it
     * stays null; any mode whose save reads the league id needs that extra.
     */
    private League league;
    /**
     * Starts as the "value" extra shown in the input, then is replaced by the input text at the
     * start of each save, so the helpers and the listener see the submitted text.
     */
    private String value;
    private LinearLayout groupAddLayout;

    /**
     * matchTypeNames, matchTypeCodes and dataTypeNames are parallel arrays of four, all indexed by
     * selectedMatchTypeIndex.
     */
    private String[] matchTypeNames;
    private String[] matchTypeCodes;
    private String[] dataTypeNames;
    private int selectedMatchTypeIndex;
    private TextView matchTypeValueText;

    /**
     * Labels for the parent-group picker; position i matches seasonGroups position i, and the save
     * paths read position 0 as no parent.
     */
    private String[] parentGroupNames;
    /**
     * Defaults to 0, so no parent id is sent until the user picks a later row.
     */
    private int parentGroupIndex;
    private TextView parentGroupValueText;

    private List<SeasonGroup> seasonGroups;
    /**
     * seasonId and stageId stay 0 unless setupTitle reads them for the current item.
     */
    private Long stageId = 0L;
    private Long seasonId = 0L;

    /* 新建赛季确认对话框 */
    private WrapContentDialog startSeasonDialog;
    /**
     * From the "matchType" extra; when it equals Stage.Contracts.knockout, group-add mode uses the
     * against title and hint and leaves out the parent picker.
     */
    private String matchType;
    /**
     * From the "addSchedule" extra, default false; when true the request listeners set an explicit
     * result and, for the unit item, store the league in leagueDao.
     */
    private boolean addSchedule;

    /* 已有分组列表 */
    private List<LeagueGroup> leagueGroups;
    /**
     * While -1, a new group is created from the typed name; any other value picks an entry of
     * leagueGroups to attach instead.
     */
    private int selectedGroupIndex = -1;
    /**
     * Read from the intent only in groupName mode and null otherwise, unlike the 0L defaults
     * around it.
     */
    private Long seasonGroupId;

    /**
     * Created only in the seasonAdd confirm path of saveEditedValue; the listeners check it for
     * null before dismissing it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set only in teamName mode and sent with the league id by updateTeamName.
     */
    private Long teamId = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getIntent().getStringExtra("item");
        value = getIntent().getStringExtra("value");
        matchType = getIntent().getStringExtra("matchType");
        addSchedule = getIntent().getBooleanExtra("addSchedule",false);
        // Only a leagueId extra other than 0 triggers the load; the id is not used further,
        // because the league comes from the shared LeagueManageHelper model.
        if(!(0L==Long.valueOf(getIntent().getLongExtra("leagueId",0L)))) {
            league = LeagueManageHelper.getInstance().getManageLeagueInfoModel()
                    .getLeague();

            if (null == league) {
                Toast.makeText(this, R.string.hint_invalid_league, Toast.LENGTH_SHORT).show();
                // finish() does not end onCreate, so the layout is still built below before the
                // activity closes.
                finish();
            }
        }
        // setContentView has to come before ButterKnife.bind and the findViewById calls, or those
        // views are null.
        setContentView(R.layout.league_setting_common);
        ButterKnife.bind(this);

        // initValueInput must run before setupTitle, because the add-mode helpers that setupTitle
        // calls set hints on valueInput.
        initValueInput();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(this::onBackClick);

        setupTitle();

        // The three rename items save through saveEditedValue under a save label; every other
        // item, unknown ones included, saves through saveNewItem under a confirm label. Example:
        // item "unit" lands in saveNewItem, so its onSuccess writes the new unit into league.
        if (!(item.equals("seasonName") || item.equals("stageName") || item.equals("groupName"))) {
            saveBtn.setText(getString(R.string.comfirm));
            saveBtn.setOnClickListener(this::saveNewItem);
        } else {
            saveBtn.setText(getString(R.string.save));
            saveBtn.setOnClickListener(this::saveEditedValue);
        }


    }

    /**
     * 根据item设置标题及对应的输入项
     */
    private void setupTitle() {
        /* 设置标题 */
        if (item != null && toolbarTitle != null) {
            // Besides the title, each branch reads from the intent the ids its save call needs,
            // with 0 as the default for a missing extra; an item matching no branch leaves
            // toolbarTitle as the layout set it.
            if (item.equals("leagueShortName")) {
                toolbarTitle.setText(R.string.tx_league_name);
            } else if(item.equals("unit")){
                toolbarTitle.setText(R.string.tx_league_unit);
            }else if (item.equals("seasonAdd")) {
                toolbarTitle.setText(R.string.tx_season_add);
                setSeasonAddHint();
            } else if (item.equals("stageAdd")) {
                toolbarTitle.setText(R.string.tx_stage_add);
                setupStageAdd();
            } else if (item.equals("stageName")) {
                toolbarTitle.setText(R.string.tx_stage_name);
                seasonId = getIntent().getLongExtra("seasonId", 0);
                stageId = getIntent().getLongExtra("stageId", 0);
            } else if (item.equals("groupAdd")) {
                if (Stage.Contracts.knockout.equals(matchType)) {
                    toolbarTitle.setText(R.string.tx_against_add);
                } else {
                    toolbarTitle.setText(R.string.tx_group_add);
                }
                seasonId = getIntent().getLongExtra("seasonId", 0);
                stageId = getIntent().getLongExtra("stageId", 0);
                // Unchecked cast of a serializable extra; setupGroupAdd accepts a null list here.
                seasonGroups = (List<SeasonGroup>) getIntent().getSerializableExtra("seasonGroups");

                setupGroupAdd();
            } else if (item.equals("groupName")) {
                toolbarTitle.setText(R.string.tx_group_name);
                seasonId = getIntent().getLongExtra("seasonId", 0);
                seasonGroupId = getIntent().getLongExtra("seasonGroupId", 0);
            } else if (item.equals("teamName")) {
                toolbarTitle.setText(R.string.tx_team_name);
                seasonId = getIntent().getLongExtra("seasonId", 0);
                teamId = getIntent().getLongExtra("teamId", 0);
            } else if (item.equals("seasonName")) {
                toolbarTitle.setText(R.string.tx_season_name);
                seasonId = getIntent().getLongExtra("seasonId", 0);
            } else if (item.equals("zhubanfang")) {
                toolbarTitle.setText(R.string.tx_league_host);
                seasonId = getIntent().getLongExtra("seasonId", 0);
            }
        }
    }
    private void updateLeagueUnit(){
        UploadLeague uploadLeague=new UploadLeague();
        // The id goes through a string into parseInt, so an id outside the int range throws
        // NumberFormatException before any request is made.
        uploadLeague.setLeagueId(Integer.parseInt(""+league.getLeagueId()));
        uploadLeague.setUnit(value);
        // The cached league gets the new unit in the onSuccess handlers of saveNewItem and the menu.
        // When addSchedule is set, those handlers write this same object to leagueDao.
        LeagueAdminUtil.updateLeague(uploadLeague);
    }

    private void updateSeasonName() {
        // The payload Season holds only name, league id and season id; its other fields are left
        // unset.
        Season season = new Season();
        season.setSeasonName(value);
        season.setLeagueId(league.getLeagueId());
        season.setSeasonId(seasonId);
        LeagueAdminUtil.updateSeason(season);

    }

    private void updateSeasonHost() {
        Season season = new Season();
        season.setZhubanfang(value);
        season.setLeagueId(league.getLeagueId());
        season.setSeasonId(seasonId);
        LeagueAdminUtil.updateSeason(season);
        // The result carries newValue at once, before the request completes; a listener that later
        // calls setResult replaces it.
        getIntent().putExtra("newValue", value);
        setResult(RESULT_OK, getIntent());
    }

    /**
     * 保存编辑后的队名
     */
    private void updateTeamName() {
        // teamId comes from the teamName extras, so 0 is sent if that extra was missing.
        UploadTeam uploadTeam = new UploadTeam();
        uploadTeam.setTeamName(value);
        uploadTeam.setTeamId(teamId);
        uploadTeam.setLeagueId(league.getLeagueId());
        LeagueAdminUtil.updateTeamInfo(uploadTeam);
    }

    /**
     * 初始化value输入框
     */
    private void initValueInput() {
        valueInput = findViewById(R.id.tx_league_value);
        valueInput.setText(value);
        valueInput.setSelection(valueInput.getText().length());// 光标默认为末尾
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (item.equals("leagueShortName")) {
                    // Checks the whole text rather than the change, so the toast appears each time
                    // the length becomes exactly 20: typing the twentieth character, or deleting
                    // back from 21. It does not block longer input.
                    if (valueInput.getText().toString().length() == 20)
                        Toaster.show(R.string.name_count_tolong);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置赛季名称hint
     */
    private void setSeasonAddHint() {
        valueInput.setHint(getString(R.string.tx_season_add_name_hint));
    }

    /**
     * 添加阶段设置某些内容
     */
    private void setupStageAdd() {
        valueInput.setHint(getString(R.string.tx_stage_add_name_hint));

        // initMatchTypes has to run before the picker label is set from matchTypeNames[0].
        initMatchTypes();

        // Inflated with no parent and added to the shared container afterwards.
        LinearLayout stageAddLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.stage_add, null);

        matchTypeValueText = stageAddLayout.findViewById(R.id.tx_stage_matchType_value);
        matchTypeValueText.setText(matchTypeNames[0]);
        stageAddLayout.findViewById(R.id.ll_stage_matchType).setOnClickListener(this::showMatchTypeDialog);

        LinearLayout otherLayout = findViewById(R.id.ll_league_container_other);
        otherLayout.addView(stageAddLayout);
    }

    /**
     * 添加阶段 初始化比赛类型
     */
    private void initMatchTypes() {
        // Resets the choice to the first type, matching the label setupStageAdd shows.
        selectedMatchTypeIndex = 0;
        // 中文 比赛类型
        matchTypeNames = new String[4];
        matchTypeNames[0] = getString(R.string.tx_stage_matchType_group);
        matchTypeNames[1] = getString(R.string.tx_stage_matchType_warmup);
        matchTypeNames[2] = getString(R.string.tx_stage_matchType_knockout);
        matchTypeNames[3] = getString(R.string.tx_stage_matchType_allstar);
        // 数据库字段 对应的 比赛类型
        matchTypeCodes = new String[4];
        matchTypeCodes[0] = getString(R.string.tx_stage_matchType_group_string);
        matchTypeCodes[1] = getString(R.string.tx_stage_matchType_warmup_string);
        matchTypeCodes[2] = getString(R.string.tx_stage_matchType_knockout_string);
        matchTypeCodes[3] = getString(R.string.tx_stage_matchType_allstar_string);
        // 数据库字段 对应的 阶段赛季type
        dataTypeNames = new String[4];
        dataTypeNames[0] = getString(R.string.tx_stage_dataType_regularseason_string);
        dataTypeNames[1] = getString(R.string.tx_stage_dataType_preseason_string);
        dataTypeNames[2] = getString(R.string.tx_stage_dataType_playoffs_string);
        dataTypeNames[3] = getString(R.string.tx_stage_dataType_allstar_string);
    }

    /**
     * 添加分组 设置输入提示和父分组选择布局
     */
    private void setupGroupAdd() {
        if (Stage.Contracts.knockout.equals(matchType))
            valueInput.setHint(R.string.tx_against_add_name_hint);
        else
            valueInput.setHint(getString(R.string.tx_group_add_name_hint));


        groupAddLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.group_add, null);

        // Group count, or 0 when the extra was null.
        int parentLength = seasonGroups == null ? 0 : seasonGroups.size();
        // With no groups the picker offers a single "无" row at index 0, which the save paths read
        // as no parent.
        if (CollectionUtil.isEmpty(seasonGroups)) {
            parentGroupNames = new String[1];
            parentGroupNames[0] = "无";
        } else {
            parentGroupNames = new String[parentLength];
            for (int i = 0; i < seasonGroups.size(); i++) {
                // A group whose superSeasonGroupId is null or 0 gets the "无" label at its own
                // position, so several rows can share it. The array stays as long as seasonGroups,
                // so picker rows map straight to list positions. Example: groups [A with no
                // parent, B with parent 5] give ["无", B's showName].
                if (seasonGroups.get(i).getSuperSeasonGroupId() == null || seasonGroups.get(i).getSuperSeasonGroupId() == 0L) {
                    parentGroupNames[i] = "无";// 添加父分组选项 无
                } else {
                    parentGroupNames[i] = seasonGroups.get(i).getShowName();
                }
            }
        }

        parentGroupValueText = groupAddLayout.findViewById(R.id.tx_stage_group_parentGroup_value);
        // Shows row 0, matching the default parentGroupIndex of 0.
        parentGroupValueText.setText(parentGroupNames[0]);
        groupAddLayout.findViewById(R.id.ll_stage_group_parentGroup).setOnClickListener(this::showParentGroupDialog);

        LinearLayout otherLayout = findViewById(R.id.ll_league_container_other);
        // In knockout mode the picker is built but never added, so parentGroupIndex stays 0 and no
        // parent is sent.
        if (!Stage.Contracts.knockout.equals(matchType))
            otherLayout.addView(groupAddLayout);
    }

    /**
     * 选择比赛类型时 更新 表单
     */
    private void onMatchTypeSelected(DialogInterface dialog, int which) {
        // which is the clicked row and becomes the index into all three match-type arrays; picking
        // row 2, for example, sends matchTypeCodes[2] and dataTypeNames[2] to addStage.
        selectedMatchTypeIndex = which;
        matchTypeValueText.setText(matchTypeNames[which]);
        dialog.dismiss();
    }

    /**
     * 显示比赛类型对话框
     */
    private void showMatchTypeDialog(View v) {
        // Rows come from matchTypeNames, so setupStageAdd must already have run; the dialog is
        // only wired up in stageAdd mode.
        new AlertDialog.Builder(this)
                .setItems(matchTypeNames, this::onMatchTypeSelected)
                .show();
    }

    /**
     * 显示父分组 对话框
     */
    private void showParentGroupDialog(View v) {
        new AlertDialog.Builder(this)
                .setItems(parentGroupNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the row for the save paths, where row 0 always means no parent
                        // whatever its label says.
                        parentGroupIndex = which;
                        parentGroupValueText.setText(parentGroupNames[which]);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 返回按钮
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 保存已存在value
     */
    private void saveEditedValue(View v) {
        // context and listener are static fields on LeagueAdminUtil, so they are set just before
        // the request and replace whatever an earlier save installed.
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onFail() {
                Toaster.show(R.string.network_error_try);
                // Without addSchedule no result is set here, so a result set earlier in this save,
                // such as the newValue intent, stays in place.
                if(isAddSchedule(LeagueSettingCommonActivity.this)){
                    Intent result = new Intent();
                    setResult(RESULT_CANCELED, result);
                }
                // progressDialog exists only after the seasonAdd confirm below, hence the null
                // check.
                if (getProgressDialog(LeagueSettingCommonActivity.this) != null) {
                    getProgressDialog(LeagueSettingCommonActivity.this).dismiss();

                }
                finish();
            }

            @Override
            public void onSuccess() {
                if(isAddSchedule(LeagueSettingCommonActivity.this)){
                    Intent result = new Intent();
                    setResult(RESULT_OK, result);
                }
                if (getProgressDialog(LeagueSettingCommonActivity.this) != null) {
                    getProgressDialog(LeagueSettingCommonActivity.this).dismiss();
                }
                finish();
            }
        };
        // Read the input now so the request and the listener both use the submitted text.
        value = valueInput.getText().toString();
        if (item.equals("leagueShortName")) {
            LeagueAdminUtil.updateLeagueName(value, league);
            // newValue is attached as soon as the request starts; when addSchedule is true,
            // onSuccess replaces it with an empty intent.
            getIntent().putExtra("newValue", value);
            setResult(RESULT_OK, getIntent());
        } else if(item.equals("unit")){
            updateLeagueUnit();
            getIntent().putExtra("newValue", value);
            setResult(RESULT_OK, getIntent());
        }else if (item.equals("seasonAdd")) {
            // The season is created only after the user confirms in this dialog; negativeClick
            // does nothing and leaves the screen open.
            startSeasonDialog = new WrapContentDialog(this, getString(R.string.start_new_stage));
            startSeasonDialog.showTimeDialog();
            startSeasonDialog.setOnDialogClckListener(new WrapContentDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // A non-cancelable progress dialog blocks the screen until a listener
                    // dismisses it.
                    progressDialog = CustomProgressDialog.createDialog(LeagueSettingCommonActivity.this,true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    LeagueAdminUtil.addSeason(value, league);

                }

                @Override
                public void negativeClick() {

                }
            });

        } else if (item.equals("stageAdd")) {

            // Takes the match-type code and the data type at the same index, so the two arrays
            // must stay aligned.
            LeagueAdminUtil.addStage(league.getLeagueId(), value, matchTypeCodes[selectedMatchTypeIndex], dataTypeNames[selectedMatchTypeIndex]);

        } else if (item.equals("stageName")) {

            // item itself, "stageName" in this branch, is passed as the field to update.
            LeagueAdminUtil.updateStage(item, value, league.getLeagueId() + "", seasonId, stageId);

        } else if (item.equals("groupAdd")) {

            Long parentSeasonGroupId = null;
            // Index 0 is the no-parent row, so only a later pick sends a parent id.
            if (parentGroupIndex > 0) {
                parentSeasonGroupId = seasonGroups.get(parentGroupIndex).getSeasonGroupId();
            }

            if (selectedGroupIndex == -1) {
                LeagueAdminUtil.createGroup(league, seasonId, value, parentSeasonGroupId);

            } else {//已存在分组
                // Attaches an existing league group by its id instead of creating one from the
                // typed name.
                LeagueAdminUtil.addExistLeagueGroup(league, seasonId, leagueGroups.get(selectedGroupIndex).getLeagueGroupId(), parentSeasonGroupId);
            }

        } else if (item.equals("groupName")) {

            // Updates the group's showName field with the typed text.
            LeagueAdminUtil.updateGroup("showName", value, league, seasonId, seasonGroupId);

        } else if (item.equals("teamName")) {
            updateTeamName();
        } else if (item.equals("seasonName")) {
            updateSeasonName();
        } else if (item.equals("zhubanfang")) {
            updateSeasonHost();
        }
    }

    /**
     * 保存子node
     */
    private void saveNewItem(View v) {

        // Same listener contract as saveEditedValue, but with no progress dialog to dismiss.
        LeagueAdminUtil.context = this;
        LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
            @Override
            public void onFail() {
                Toaster.show(R.string.network_error_try);
                if(isAddSchedule(LeagueSettingCommonActivity.this)){
                    Intent result = new Intent();
                    setResult(RESULT_CANCELED, result);

                }
                finish();
            }

            @Override
            public void onSuccess() {
                // The cached league takes the new unit only after the request succeeds.
                if (item.equals("unit")) league.setUnit(value);
                if(isAddSchedule(LeagueSettingCommonActivity.this)){
                    // This persists the league object whose unit was set above on success,
                    // so the stored league carries the new unit.
                    if(getItem(LeagueSettingCommonActivity.this).equals("unit")){
                        //更新本地league
                        MatchBiz.leagueDao.update(getLeague(LeagueSettingCommonActivity.this));
                    }
                    Intent result = new Intent();
                    setResult(RESULT_OK, result);
                }
                finish();
            }
        };

        value = valueInput.getText().toString();

        if (item.equals("leagueShortName")) {
            LeagueAdminUtil.updateLeagueName(value, league);
            getIntent().putExtra("newValue", value);
            setResult(RESULT_OK, getIntent());
        } else if(item.equals("unit")){
            updateLeagueUnit();
            getIntent().putExtra("newValue", value);
            setResult(RESULT_OK, getIntent());
        } else if (item.equals("seasonAdd")) {
            // Unlike saveEditedValue, the add items are checked for an empty name here and stop
            // before any request.
            if (TextUtils.isEmpty(value)) {
                Toaster.show("请输入赛季名称");
                return;
            }

            startSeasonDialog = new WrapContentDialog(this, getString(R.string.start_new_stage));
            startSeasonDialog.showTimeDialog();
            startSeasonDialog.setOnDialogClckListener(new WrapContentDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // No progress dialog is shown here, unlike the confirm path in
                    // saveEditedValue.
                    LeagueAdminUtil.addSeason(value, league);

                }

                @Override
                public void negativeClick() {

                }
            });

        } else if (item.equals("stageAdd")) {
            if (TextUtils.isEmpty(value)) {
                Toaster.show("请输入阶段名称");
                return;
            }
            // Returns with no message when no league was loaded.
            if (league == null)
                return;
            // Exceptions from building or sending the stage request are only printed, so the
            // screen stays open with no feedback.
            try {
                LeagueAdminUtil.addStage(league.getLeagueId(), value, matchTypeCodes[selectedMatchTypeIndex], dataTypeNames[selectedMatchTypeIndex]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (item.equals("stageName")) {

            LeagueAdminUtil.updateStage(item, value, league.getLeagueId() + "", seasonId, stageId);

        } else if (item.equals("groupAdd")) {

            Long parentSeasonGroupId = null;
            if (parentGroupIndex > 0) {
                parentSeasonGroupId = seasonGroups.get(parentGroupIndex).getSeasonGroupId();
            }

            // The name check comes after the parent lookup, and an empty name still stops before
            // any request.
            if (TextUtils.isEmpty(value)) {
                Toaster.show("请输入分组名称");
                return;
            }

            if (selectedGroupIndex == -1) {
                LeagueAdminUtil.createGroup(league, seasonId, value, parentSeasonGroupId);
            } else {//已存在分组
                LeagueAdminUtil.addExistLeagueGroup(league, seasonId, leagueGroups.get(selectedGroupIndex).getLeagueGroupId(), parentSeasonGroupId);
            }

        } else if (item.equals("groupName")) {

            LeagueAdminUtil.updateGroup("showName", value, league, seasonId, seasonGroupId);

        } else if (item.equals("teamName")) {
            updateTeamName();
        } else if (item.equals("seasonName")) {
            updateSeasonName();
        } else if (item.equals("zhubanfang")) {
            updateSeasonHost();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action is chosen by comparing the menu title with string resources; both branches
        // repeat the saveNewItem logic without its empty-name checks, and a title matching neither
        // does nothing.
        String title = menuItem.getTitle().toString();
        if (getString(R.string.text_positive).equals(title)) {
            LeagueAdminUtil.context = this;
            LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
                @Override
                public void onFail() {
                    Toaster.show(R.string.network_error_try);
                    if(isAddSchedule(LeagueSettingCommonActivity.this)){
                        Intent result = new Intent();
                        setResult(RESULT_CANCELED, result);
                    }
                    finish();
                }

                @Override
                public void onSuccess() {
                    // Same unit handling as the saveNewItem listener: the cache is updated on
                    // success, then stored when addSchedule is set.
                    if (item.equals("unit")) league.setUnit(value);
                    if(isAddSchedule(LeagueSettingCommonActivity.this)){
                        if(getItem(LeagueSettingCommonActivity.this).equals("unit")){
                            //更新本地league
                            MatchBiz.leagueDao.update(getLeague(LeagueSettingCommonActivity.this));
                        }
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                    }
                    finish();
                }
            };
            value = valueInput.getText().toString();
            if (item.equals("leagueShortName")) {
                LeagueAdminUtil.updateLeagueName(value, league);
                getIntent().putExtra("newValue", value);
                setResult(RESULT_OK, getIntent());
            } else if(item.equals("unit")){
                updateLeagueUnit();
                getIntent().putExtra("newValue", value);
                setResult(RESULT_OK, getIntent());
            } else if (item.equals("seasonAdd")) {
                startSeasonDialog = new WrapContentDialog(this, getString(R.string.start_new_stage));
                startSeasonDialog.showTimeDialog();
                startSeasonDialog.setOnDialogClckListener(new WrapContentDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        LeagueAdminUtil.addSeason(value, league);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });

            } else if (item.equals("stageAdd")) {
                LeagueAdminUtil.addStage(league.getLeagueId(), value, matchTypeCodes[selectedMatchTypeIndex], dataTypeNames[selectedMatchTypeIndex]);

            } else if (item.equals("stageName")) {

                // this.stageId is the same field the other save paths use.
                LeagueAdminUtil.updateStage(item, value, league.getLeagueId() + "", seasonId, this.stageId);

            } else if (item.equals("groupAdd")) {

                Long parentSeasonGroupId = null;
                if (parentGroupIndex > 0) {
                    parentSeasonGroupId = seasonGroups.get(parentGroupIndex).getSeasonGroupId();
                }

                if (selectedGroupIndex == -1) {
                    LeagueAdminUtil.createGroup(league, seasonId, value, parentSeasonGroupId);
                } else {//已存在分组
                    LeagueAdminUtil.addExistLeagueGroup(league, seasonId, leagueGroups.get(selectedGroupIndex).getLeagueGroupId(), parentSeasonGroupId);
                }

            } else if (item.equals("groupName")) {

                LeagueAdminUtil.updateGroup("showName", value, league, seasonId, seasonGroupId);

            } else if (item.equals("teamName")) {
                updateTeamName();
            } else if (item.equals("seasonName")) {
                updateSeasonName();
            } else if (item.equals("zhubanfang")) {
                updateSeasonHost();
            }


        } else if (getString(R.string.menu_add).equals(title)) {
            LeagueAdminUtil.context = this;
            LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
                @Override
                public void onFail() {
                    Toaster.show(R.string.network_error_try);
                    if(isAddSchedule(LeagueSettingCommonActivity.this)){
                        Intent result = new Intent();
                        setResult(RESULT_CANCELED, result);
                    }
                    finish();
                }

                @Override
                public void onSuccess() {
                    if (item.equals("unit")) league.setUnit(value);
                    if(isAddSchedule(LeagueSettingCommonActivity.this)){
                        if(getItem(LeagueSettingCommonActivity.this).equals("unit")){
                            //更新本地league
                            MatchBiz.leagueDao.update(getLeague(LeagueSettingCommonActivity.this));
                        }
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                    }
                    finish();
                }
            };
            value = valueInput.getText().toString();
            if (item.equals("leagueShortName")) {
                LeagueAdminUtil.updateLeagueName(value, league);
                getIntent().putExtra("newValue", value);
                setResult(RESULT_OK, getIntent());
            } else if(item.equals("unit")){
                updateLeagueUnit();
                getIntent().putExtra("newValue", value);
                setResult(RESULT_OK, getIntent());
            } else if (item.equals("seasonAdd")) {
                startSeasonDialog = new WrapContentDialog(this, getString(R.string.start_new_stage));
                startSeasonDialog.showTimeDialog();
                startSeasonDialog.setOnDialogClckListener(new WrapContentDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        LeagueAdminUtil.addSeason(value, league);

                    }

                    @Override
                    public void negativeClick() {

                    }
                });

            } else if (item.equals("stageAdd")) {
                LeagueAdminUtil.addStage(league.getLeagueId(), value, matchTypeCodes[selectedMatchTypeIndex], dataTypeNames[selectedMatchTypeIndex]);
            } else if (item.equals("stageName")) {
                //edit
                LeagueAdminUtil.updateStage(item, value, league.getLeagueId() + "", seasonId, stageId);

            } else if (item.equals("groupAdd")) {

                Long parentSeasonGroupId = null;
                if (parentGroupIndex > 0) {
                    parentSeasonGroupId = seasonGroups.get(parentGroupIndex).getSeasonGroupId();
                }

                if (selectedGroupIndex == -1) {
                    LeagueAdminUtil.createGroup(league, seasonId, value, parentSeasonGroupId);
                } else {//已存在分组
                    LeagueAdminUtil.addExistLeagueGroup(league, seasonId, leagueGroups.get(selectedGroupIndex).getLeagueGroupId(), parentSeasonGroupId);
                }

            } else if (item.equals("groupName")) {

                LeagueAdminUtil.updateGroup("showName", value, league, seasonId, seasonGroupId);

            } else if (item.equals("teamName")) {
                updateTeamName();
            } else if (item.equals("seasonName")) {
                updateSeasonName();
            } else if (item.equals("zhubanfang")) {
                updateSeasonHost();
            }

        }
        // Returns true for every menu item, including ones neither branch handles, so the event is
        // always consumed.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the static context set on LeagueAdminUtil before each save, handing this
        // activity to release once it is destroyed.
        LeagueAdminUtil.release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPageEnd("修改赛季名称");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every item reports under this one page name, whatever is being edited.
        MobclickAgent.onPageStart("修改赛季名称");
        MobclickAgent.onResume(this);
    }



    /**
     * Static accessors used by the request listeners above; each returns the live field reference,
     * so arrays and views are shared rather than copied.
     */
    public static String getItem(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.item;
    }

    public static EditText getValueInput(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.valueInput;
    }

    public static boolean isAddSchedule(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.addSchedule;
    }

    public static League getLeague(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.league;
    }

    public static String getValue(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.value;
    }

    /**
     * Returns the index it stored, so a caller can use it inline.
     */
    public static int setParentGroupIndex(LeagueSettingCommonActivity leagueSettingCommonActivity, int parentGroupIndex){
        leagueSettingCommonActivity.parentGroupIndex = parentGroupIndex;
        return parentGroupIndex;
    }

    public static String[] getParentGroupNames(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.parentGroupNames;
    }

    public static TextView getParentGroupValueText(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.parentGroupValueText;
    }

    /**
     * Null until the seasonAdd confirm in saveEditedValue creates the dialog.
     */
    public static CustomProgressDialog getProgressDialog(LeagueSettingCommonActivity leagueSettingCommonActivity) {
        return leagueSettingCommonActivity.progressDialog;
    }

    /**
     * Returns the dialog it stored, which replaces any earlier one without dismissing it.
     */
    public static CustomProgressDialog setProgressDialog(LeagueSettingCommonActivity leagueSettingCommonActivity, CustomProgressDialog progressDialog){
        leagueSettingCommonActivity.progressDialog = progressDialog;
        return progressDialog;
    }
}
