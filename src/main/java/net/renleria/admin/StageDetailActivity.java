/*
 * Shows one stage of a season with an editable name and, unless the match type is Warmup or
 * Allstar, a tree of its season groups that can be opened, deleted or reordered by dragging.
 * onResume calls loadStage, whose result fills stage; showStage then requests the groups.
 * onGroupsLoaded turns the groups into FileBean rows, and TreeHelper orders them into treeNodes
 * and displayBeans. dragMode switches between normal and sort mode: in sort mode stage loads are
 * skipped, the name field is disabled and drags reorder the rows. Save then sends the new order to
 * the server, which triggers a reload on success. Other changes go through the static
 * LeagueAdminUtil hooks, and their success handlers finish the screen or reload it.
 */
package net.renleria.admin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.admin.model.FileBean;
import net.renleria.assistant.R;
import net.renleria.common.adapter.StageGroupTreeAdapter;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.Stage;
import net.renleria.live.model.ResponseData;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.StageService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LeagueAdminUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CanDragListView;
import net.renleria.view.dialog.OneMessageDialog;

public class StageDetailActivity extends AppCompatBaseActivity {

    private int selectedPosition;
    /**
     * Full group list from the server, top-level groups included even though they get no tree row;
     * passed to child screens and searched by collectChildGroups.
     */
    private List<SeasonGroup> seasonGroups;
    private List<SeasonGroup> childSeasonGroups;
    /**
     * Visible nodes in display order, replaced on every tree rebuild; its order defines the ids
     * sent when a sort is saved.
     */
    public List<Node> treeNodes = new ArrayList<Node>();
    /**
     * Beans matching treeNodes one to one by position; the adapter, the drag list and the context
     * menu all index into it.
     */
    public List<FileBean> displayBeans = new ArrayList<>();
    /**
     * One FileBean(id, parent id, name, team count) per group with a nonzero parent; refreshTree
     * rebuilds from it to restore the server order.
     */
    private List<FileBean> allBeans = new ArrayList<>();
    private LinearLayout emptyLayout;
    private Long selectedGroupId = 0L;
    private TextView emptyText;
    private LinearLayout listLayout;
    private Stage stage;
    private EditText stageNameEdit;
    /**
     * Last non-empty name typed that differs from the stored one; sent by onSaveClick in normal
     * mode.
     */
    private String pendingStageName;
    private TextWatcher stageNameWatcher;
    private String matchType;

    @BindView(R.id.save_btn)
    public Button saveBtn;

    @BindView(R.id.hint_text)
    public TextView mHintText;

    @BindView(R.id.sort_lay)
    public LinearLayout mSortLay;

    @BindView(R.id.add_lay)
    public LinearLayout addLay;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    private OneMessageDialog deleteDialog;

    public TextView groupExistHint;
    private TextView addGroupText;

    /**
     * True from a tap on the sort control until Save; while set, loadStage does nothing and the
     * context menu offers no items.
     */
    private boolean dragMode = false;

    private CanDragListView listView;

    private Long leagueId;
    private Long stageId;
    private Long seasonId;

    private StageGroupTreeAdapter<FileBean> treeAdapter;

    /**
     * Rebuilds the tree from allBeans so the unsaved drag order is dropped. The toast is chosen by
     * whether the network is reachable.
     */
    private void onSortError(Throwable e) {
        refreshTree();
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * In normal mode Save sends the pending name and finishes the screen whether the request
     * succeeds or fails. In drag mode it builds two comma-separated lists from treeNodes: node ids
     * in display order and positions counted from 1. Example: nodes 7, 3, 9 give ids "7,3,9" and
     * sort "1,2,3" once the trailing comma is cut off.
     */
    private void onSaveClick(android.view.View view) {
        if (!dragMode) {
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
            LeagueAdminUtil.updateStage(
                "stageName", pendingStageName, leagueId + "", seasonId, stageId);
        } else {
            String sort = "";
            String ids = "";
            int j = 1;
            for (Node node : treeNodes) {
                ids += node.getId() + ",";
                sort += j + ",";
                j++;
            }

            // Cleared before the request so that onSortResponse's reload is not skipped by the
            // drag-mode check.
            dragMode = false;
            StageService.getInstance().getSort(sort.substring(
                0, sort.length() - 1), ids.substring(0, ids.length() - 1))
                .subscribe(response -> onSortResponse(response), e -> onSortError(e));
            // The view returns to normal mode at once, without waiting for the response: name
            // editable, add and sort controls shown, dragging off, and the node click listener
            // that onSortClick removed attached again.
            stageNameEdit.setEnabled(true);
            treeAdapter.seting();
            saveBtn.setVisibility(View.GONE);
            mHintText.setVisibility(View.GONE);
            addLay.setVisibility(View.VISIBLE);
            mSortLay.setVisibility(View.VISIBLE);
            listView.setCanDrag(false);
            bindTreeClick();
        }
    }

    /**
     * Status 1 with a non-empty message parses the Stage and shows it; every other outcome
     * finishes the activity.
     */
    private void onStageLoaded(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            String data = responseData.getMessage();
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                stage = gson.fromJson(data, Stage.class);
                showStage();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void onStageError(Throwable e) {
        Toaster.show(R.string.network_error_try);
        finish();
    }

    /**
     * Passes the league and stage ids, the match type (empty when absent), the node id as
     * seasonGroupId and the full group list. The parent's name is added when the node has one,
     * along with every descendant group that collectChildGroups finds.
     */
    private void openGroupDetail(Node node, int position) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("stageId", stage.getStageId());
        String matchTypeName = matchType == null ? "" : matchType;
        intent.putExtra("matchType", matchTypeName);
        intent.putExtra("seasonGroupId",
            Long.parseLong("" + node.getId()));
        intent.putExtra("seasonGroups", (Serializable) seasonGroups);
        if (node.getParent() != null) {
            intent.putExtra("parentName", node.getParent().getName());
        }
        // Reset before each collection so groups from an earlier tap are not carried over.
        childSeasonGroups = new ArrayList<>();
        Node root = node;
        collectChildGroups(root);
        intent.putExtra("childSeasonGroups", (Serializable) childSeasonGroups);
        startActivity(intent);
    }

    /**
     * With rows it shows the hint (knockout wording for knockout stages), shows the sort control
     * except for Warmup and Allstar, and builds a new adapter with the click listener. With none
     * it hides the sort control and hint, hides the list only once an adapter has existed, and
     * falls back to the empty view.
     */
    private void updateGroupList() {
        if (displayBeans.size() > 0) {
            groupExistHint.setVisibility(View.VISIBLE);
            if (Stage.Contracts.knockout.equals(matchType)) {
                groupExistHint.setText(getString(R.string.tx_group_has_against));
            }
            if (!"Warmup".equals(matchType) && !"Allstar".equals(matchType)) {
                mSortLay.setVisibility(View.VISIBLE);
            }
            listLayout.setVisibility(View.VISIBLE);
            try {
                // The 10 matches the value given to TreeHelper.getSortedNodes in every tree
                // rebuild.
                treeAdapter = new StageGroupTreeAdapter<>(
                    listView, this, displayBeans, 10);
                bindTreeClick();
                listView.setAdapter(treeAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        } else {
            mSortLay.setVisibility(View.GONE);
            groupExistHint.setVisibility(View.GONE);
            if (treeAdapter != null) {
                listLayout.setVisibility(View.GONE);
            }
            listView.setEmptyView(emptyLayout);
        }
    }

    private void bindTreeClick() {
        treeAdapter.setOnTreeNodeClickListener((node, i) -> openGroupDetail(node, i));
    }

    /**
     * Used after each drag. Unlike updateGroupList it attaches no node click listener, since sort
     * mode has none; onSaveClick reattaches it.
     */
    private void rebuildTreeAdapter() {
        try {
            treeAdapter = new StageGroupTreeAdapter<>(
                listView, this, displayBeans, 10);
            treeAdapter.seting();
            listView.setAdapter(treeAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visits descendants depth first. Each child is matched by id to a SeasonGroup and added
     * before its own children are visited. Example: A with child B, and B with child C, yields [B,
     * C]. Ids with no matching group are skipped.
     */
    private void collectChildGroups(Node root) {
        for (Node node : root.getChildren()) {
            for (SeasonGroup seasonGroup : seasonGroups) {
                if (seasonGroup.getSeasonGroupId().longValue() == node.getId()) {
                    childSeasonGroups.add(seasonGroup);
                    break;
                }
            }
            if (node.getChildren().size() > 0) {
                collectChildGroups(node);
            }
        }
    }

    /**
     * Rebuilds treeNodes and displayBeans from allBeans in server order, then pushes both to the
     * drag view and redraws. If TreeHelper throws, treeNodes stays the cleared list and the screen
     * shows as empty.
     */
    private void refreshTree() {
        treeNodes.clear();
        displayBeans.clear();
        try {
            treeNodes = TreeHelper.filterVisibleNode(TreeHelper.getSortedNodes(allBeans, 10));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        for (Node node : treeNodes) {
            for (FileBean bean : allBeans) {
                if (bean.get_id() == node.getId()) {
                    displayBeans.add(bean);
                    break;
                }
            }
        }
        listView.setAllNodes(treeNodes);
        listView.setUserCanDragDatas(displayBeans);
        updateGroupList();
    }

    /**
     * Uses the ids from the loaded stage, not the ones from the intent.
     */
    private void loadGroups() {
        StageService.getInstance().getSeasonStageGroupNew(
            stage.getSeasonId() + "", stage.getStageId() + "")
            .subscribe(list -> onGroupsLoaded(list), e -> onGroupsError(e));
    }

    /**
     * The old watcher is removed before setText so the programmatic text is not treated as an
     * edit, and each call registers exactly one new watcher. Groups are only requested for match
     * types other than Warmup and Allstar.
     */
    private void showStage() {
        stageNameEdit.removeTextChangedListener(stageNameWatcher);
        stageNameEdit.setText(stage.getStageName());
        stageNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, so clearing the field keeps the previous pending name and
                // Save state.
                if (!s.toString().isEmpty()) {
                    StageDetailActivity.this.onStageNameChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        stageNameEdit.addTextChangedListener(stageNameWatcher);
        if (!"Warmup".equals(stage.getMatchType()) &&
            !"Allstar".equals(stage.getMatchType())) {
            findViewById(R.id.ll_group_add).setOnClickListener(view -> onAddGroupClick(view));
            loadGroups();
        }
    }

    /**
     * A name that differs from the stored one shows Save, hides Add and is remembered. Typing the
     * stored name back hides Save and restores Add except for Warmup and Allstar. With no stored
     * name, any text counts as a change.
     */
    private void onStageNameChanged(String name) {

        if (stage.getStageName() != null) {
            if (!stage.getStageName().equals(name)) {
                saveBtn.setVisibility(View.VISIBLE);
                addLay.setVisibility(View.GONE);
                pendingStageName = name;
            } else {
                saveBtn.setVisibility(View.GONE);
                if (!"Warmup".equals(matchType) &&
                    !"Allstar".equals(matchType)) {
                    addLay.setVisibility(View.VISIBLE);
                }
            }
        } else {
            pendingStageName = name;
            saveBtn.setVisibility(View.VISIBLE);
            addLay.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike onSortError it leaves the current tree as it is and only picks a toast by network
     * state.
     */
    private void onGroupsError(Throwable e) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * A null or empty list returns without touching any state. Groups with a null or zero parent
     * id are left out, so only nested groups become tree rows. The raw list is read as
     * SeasonGroup, and any exception while building is caught and printed.
     */
    private void onGroupsLoaded(List seasonGroups) {
        if (!CollectionUtil.isEmpty(seasonGroups)) {
            try {
                this.seasonGroups = seasonGroups;
                allBeans.clear();
                for (int j = 0; j < this.seasonGroups.size(); j++) {
                    SeasonGroup seasonGroup = this.seasonGroups.get(j);
                    if (seasonGroup.getSuperSeasonGroupId() == null ||
                        seasonGroup.getSuperSeasonGroupId() == 0) {
                    } else {
                        FileBean fileBean = new FileBean(
                            seasonGroup.getSeasonGroupId().intValue(),
                            seasonGroup.getSuperSeasonGroupId().intValue(),
                            seasonGroup.getShowName(),
                            seasonGroup.getTeamCount());
                        allBeans.add(fileBean);
                    }
                }
                // The same rebuild as refreshTree, done inline after allBeans is refilled.
                treeNodes.clear();
                displayBeans.clear();
                treeNodes = TreeHelper.filterVisibleNode(TreeHelper.getSortedNodes(allBeans, 10));
                for (Node node : treeNodes) {
                    for (FileBean bean : allBeans) {
                        if (bean.get_id() == node.getId()) {
                            displayBeans.add(bean);
                            break;
                        }
                    }
                }
                listView.setAllNodes(treeNodes);
                listView.setUserCanDragDatas(displayBeans);
                updateGroupList();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void onAddGroupClick(View view) {
        Intent intent = new Intent(this, LeagueSettingCommonActivity.class);
        intent.putExtra("item", "groupAdd");
        intent.putExtra("value", "");
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", stage.getSeasonId());
        intent.putExtra("matchType", matchType);
        intent.putExtra("seasonGroups", (Serializable) seasonGroups);
        startActivity(intent);
    }

    private void onBackClick(android.view.View view) {
        finish();
    }

    /**
     * Moves the row at from to to by adjacent swaps, shifting the rows between them by one.
     * Example: [A, B, C, D] with from 0 and to 2 becomes [B, C, A, D]. The tree is then rebuilt
     * from that reordered list, so node order follows the new row order.
     */
    private void onGroupMoved(int from, int to) {
        // This local shadows the field, so the field is reached through StageDetailActivity.this
        // below.
        List<FileBean> displayBeans = listView.getUserCanDragDatas();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(displayBeans, i, i + 1);
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(displayBeans, i, i - 1);
            }
        }
        treeNodes.clear();
        StageDetailActivity.this.displayBeans.clear();
        try {
            treeNodes = TreeHelper.filterVisibleNode(TreeHelper.getSortedNodes(displayBeans, 10));
            for (Node node : treeNodes) {
                for (FileBean bean : displayBeans) {
                    if (bean.get_id() == node.getId()) {
                        StageDetailActivity.this.displayBeans.add(bean);
                        break;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        listView.setAllNodes(treeNodes);
        listView.setUserCanDragDatas(StageDetailActivity.this.displayBeans);

        rebuildTreeAdapter();
    }

    /**
     * Enters sort mode. It disables the name, shows Save and the hint, hides the add and sort
     * controls, turns dragging on, drops the node click listener so taps do not open groups, and
     * routes drops to onGroupMoved.
     */
    private void onSortClick(android.view.View view) {

        dragMode = true;
        stageNameEdit.setEnabled(false);
        treeAdapter.seting();
        saveBtn.setVisibility(View.VISIBLE);
        mHintText.setVisibility(View.VISIBLE);
        addLay.setVisibility(View.GONE);
        mSortLay.setVisibility(View.GONE);
        listView.setCanDrag(true);
        treeAdapter.setOnTreeNodeClickListener(null);
        listView.setOnChangeListener((from, to) -> onGroupMoved(from, to));
    }

    private void onAddGroupLayoutClick(android.view.View view) {
        Intent intent = new Intent(this, LeagueSettingCommonActivity.class);
        intent.putExtra("item", "groupAdd");
        intent.putExtra("value", "");
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", stage.getSeasonId());
        intent.putExtra("matchType", matchType);
        intent.putExtra("seasonGroups", (Serializable) seasonGroups);
        startActivity(intent);
    }

    /**
     * State 1 reloads the stage. Any other state restores the server order and
     * shows the server's message.
     */
    private void onSortResponse(RESTResponse response) {
        if (response != null && response.getState() == 1) {
        } else {
            refreshTree();
            Toaster.show(response.getMessage());
            return;
        }
        loadStage();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // Matched by title against the same delete string that onCreateContextMenu adds. Knockout
        // stages get a different confirm text.
        String menuItemName = item.toString();
        String s_delete = getString(R.string.text_delete);
        if (s_delete.equals(menuItemName)) {
            deleteDialog = new OneMessageDialog(this,
                getString(Stage.Contracts.knockout
                    .equals(matchType) ? R.string.tx_group_delete_against :
                    R.string.tx_group_delete_certain),
                getString(R.string.text_positive),
                getString(R.string.renleria_common_cancel_text));
            deleteDialog.show();
            deleteDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // The static hooks must be set before deleteGroup. On success the adapter is
                    // cleared before loadStage refills the tree.
                    LeagueAdminUtil.context = StageDetailActivity.this;
                    LeagueAdminUtil.listener = new LeagueAdminUtil.RequestLinstener() {
                        @Override
                        public void onFail() {
                            Toaster.show(R.string.network_error_try);
                        }

                        @Override
                        public void onSuccess() {
                            listView.setAdapter(null);
                            loadStage();
                        }
                    };
                    // selectedGroupId was stored by the long press that opened this menu.
                    LeagueAdminUtil.deleteGroup(leagueId, stage.getSeasonId(), selectedGroupId);
                }

                @Override
                public void negativeClick() {

                }
            });
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stage_detail);

        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        toolbarTitle.setText(R.string.tx_stage_detail);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        stageNameEdit = findViewById(R.id.tx_stage_name_value);
        mSortLay.setOnClickListener(view -> onSortClick(view));

        // Missing extras default to 0; loadStage and the name update both use these ids.
        leagueId = getIntent().getLongExtra("leagueId", 0L);
        stageId = getIntent().getLongExtra("stageId", 0L);
        seasonId = getIntent().getLongExtra("seasonId", 0L);
        matchType = getIntent().getStringExtra("matchType");
        if (!"Warmup".equals(matchType) &&
            !"Allstar".equals(matchType)) {
            addLay.setVisibility(View.VISIBLE);
        }

        addLay.setOnClickListener(view -> onAddGroupLayoutClick(view));
        saveBtn.setOnClickListener(view -> onSaveClick(view));
        listView = findViewById(R.id.stage_group_tree);
        emptyLayout = findViewById(R.id.empty);
        emptyText = (TextView) findViewById(R.id.emty_text);
        groupExistHint = (TextView) findViewById(R.id.tx_stage_group_exist_hint);
        addGroupText = (TextView) findViewById(R.id.tx_stage_add);
        // Knockout stages relabel the add control and the empty text.
        if (Stage.Contracts.knockout.equals(matchType)) {
            addGroupText.setText(getString(R.string.tx_against_add));
            emptyText.setText(getString(R.string.no_against_hint_view));
        }
        listLayout = findViewById(R.id.stage_List_layout);
        registerForContextMenu(listView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Delete is offered only outside drag mode, once groups are loaded, and while the position
        // is below the size of seasonGroups. The id is read from displayBeans at that position and
        // widened to Long with + 0L.
        AdapterView.AdapterContextMenuInfo information = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = information.position;
        if (!dragMode && seasonGroups != null && position < seasonGroups.size()) {
            selectedGroupId = displayBeans.get(position).get_id() + 0L;
            selectedPosition = position;
            menu.add(getString(R.string.text_delete));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeagueAdminUtil.release(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume.
        MobclickAgent.onPageEnd("详情设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("详情设置");
        MobclickAgent.onResume(this);
        // Every resume reloads, which refreshes the screen after returning from the group or add
        // screens.
        loadStage();
    }

    /**
     * Skipped in drag mode so that a resume or a reload during sorting does not overwrite the
     * unsaved order.
     */
    private void loadStage() {
        if (!dragMode) {
            StageService.getInstance().getStage(
                leagueId + "", seasonId + "", stageId + "")
                .subscribe(data -> onStageLoaded(data),
                    e -> onStageError(e));
        }
    }
}
