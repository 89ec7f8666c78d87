/*
 * Shows and edits a league stage's matchup plan for the league, season, stage and group ids passed
 * in the launching intent. onCreate binds the views, reads those ids and calls loadAgainistPlans;
 * the service response is parsed into AgainstGroup objects, which onPlansLoaded splits into
 * AgainistPlanModel rows by group count, and showPlans hands those rows to a fresh
 * EncounterAdapter. The reset and delete links confirm through a dialog and then call the same
 * reset request, which differs only in its isRefresh flag. onActivityResult writes the schedules
 * chosen in another screen into the matching group inside planModels, so its position index relies
 * on the row order built here.
 */
package net.renleria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.admin.model.AgainistPlanModel;
import net.renleria.admin.model.AgainstGroup;
import net.renleria.assistant.R;
import net.renleria.common.adapter.EncounterAdapter;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.TeamService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.dialog.OneMessageDialog;

public class SetAgainistActivity extends AppCompatBaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.save_btn)
    public Button saveBtn;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.set_againist_list)
    public RecyclerView mRecyclerView;

    /**
     * Kept only so readIntentExtras can read the four id extras from it.
     */
    private Intent intent;
    private String leagueId;
    private String seasonId;
    private String stageId;
    private String leagueGroupId;

    /**
     * Filled only from a successful plan response; each group lands in exactly one plan row.
     */
    private List<AgainstGroup> againstGroups;
    /**
     * Rows in display order, which also serves as the index space for the position extra in
     * onActivityResult.
     */
    private List<AgainistPlanModel> planModels;
    private EncounterAdapter adapter;
    private CustomProgressDialog progressDialog;
    @BindView(R.id.reset_against)
    public TextView resetAgainst;

    @BindView(R.id.delete_against)
    public TextView deleteAgainst;

    /**
     * When isRefresh is true no progress dialog is shown; the refresh after a successful reset
     * uses this quiet path.
     */
    private void loadAgainistPlans(boolean isRefresh){

        if (!isRefresh)   progressDialog.show();
        // The list is replaced before the request starts, so rows from an earlier load never mix
        // with the new ones.
        planModels = new ArrayList<>();
        TeamService.getInstance().getAgainistPlans(leagueId, seasonId, stageId, leagueGroupId)
                .subscribe(response -> onPlansLoaded(response), e -> onPlansError(e));
    }

    /**
     * Status 1 is the only value treated as success; anything else, or a null response, toasts and
     * closes the screen.
     */
    private void onPlansLoaded(JsonParsingResponse response) {
        if (response != null && response.getStatus() == 1) {
            JsonObject message = response.getMessage();

            Gson gson = new Gson();
            againstGroups = gson.fromJson(message.get("againstGroups"), new TypeToken<List<AgainstGroup>>() {
            }.getType());

            // Only group counts of 1, 3, 7 and 15 build any rows; any other count, including zero,
            // reaches showPlans with an empty list.
            if (againstGroups.size() == 1) {
                //一个组
                final AgainistPlanModel againistPlanModel = new AgainistPlanModel
                        (9, againstGroups, 1);
                planModels.add(againistPlanModel);
            }
            // Three groups make two rounds: groups 0 and 1 each get their own round-1 row (item
            // types 2 and 5), and group 2 gets round 2 (type 8).
            if (againstGroups.size() == 3) {

                final AgainistPlanModel onePlanModel = new AgainistPlanModel();
                onePlanModel.setItemType(2);
                onePlanModel.setMatchRound(1);
                List<AgainstGroup> modelList = new ArrayList<>();
                modelList.add(againstGroups.get(0));
                onePlanModel.setAgGroupList(modelList);

                final AgainistPlanModel twoPlanModel = new AgainistPlanModel();
                twoPlanModel.setItemType(5);
                twoPlanModel.setMatchRound(1);
                List<AgainstGroup> modelList1 = new ArrayList<>();
                modelList1.add(againstGroups.get(1));
                twoPlanModel.setAgGroupList(modelList1);

                final AgainistPlanModel third = new AgainistPlanModel();
                third.setItemType(8);
                third.setMatchRound(2);
                List<AgainstGroup> modelList2 = new ArrayList<>();
                modelList2.add(againstGroups.get(2));
                third.setAgGroupList(modelList2);


                // Rows are added out of index order (round 1, round 2, then the other round 1),
                // and the adapter shows them in this order.
                planModels.add(onePlanModel);
                planModels.add(third);
                planModels.add(twoPlanModel);

            }

            // Seven groups make three rounds: two rows with two groups each in round 1, one-group
            // rows for groups 4 and 5 in round 2, and group 6 alone in round 3.
            if (againstGroups.size() == 7) {

                final AgainistPlanModel onePlanModel = new AgainistPlanModel();
                onePlanModel.setItemType(1);
                onePlanModel.setMatchRound(1);
                List<AgainstGroup> modelList = new ArrayList<>();
                modelList.add(againstGroups.get(0));
                modelList.add(againstGroups.get(1));
                onePlanModel.setAgGroupList(modelList);

                //1,6
                final AgainistPlanModel twoPlanModel = new AgainistPlanModel();
                twoPlanModel.setMatchRound(1);
                twoPlanModel.setItemType(6);
                List<AgainstGroup> modelList1 = new ArrayList<>();
                modelList1.add(againstGroups.get(2));
                modelList1.add(againstGroups.get(3));
                twoPlanModel.setAgGroupList(modelList1);

                //2
                final AgainistPlanModel threePlanModel = new AgainistPlanModel();
                threePlanModel.setItemType(2);
                threePlanModel.setMatchRound(2);
                List<AgainstGroup> modelList2 = new ArrayList<>();
                modelList2.add(againstGroups.get(4));
                threePlanModel.setAgGroupList(modelList2);

                //5
                final AgainistPlanModel fourPlanModel = new AgainistPlanModel();
                fourPlanModel.setItemType(5);
                fourPlanModel.setMatchRound(2);
                List<AgainstGroup> modelList3 = new ArrayList<>();
                modelList3.add(againstGroups.get(5));
                fourPlanModel.setAgGroupList(modelList3);

                //8
                final AgainistPlanModel fivePlanModel = new AgainistPlanModel();
                fivePlanModel.setItemType(8);
                fivePlanModel.setMatchRound(3);
                List<AgainstGroup> modelList4 = new ArrayList<>();
                modelList4.add(againstGroups.get(6));
                fivePlanModel.setAgGroupList(modelList4);


                // Display order goes round 1, 2, 3 down one side and back through 2 and 1, so the
                // round-3 row sits in the middle at index 2.
                planModels.add(onePlanModel);
                planModels.add(threePlanModel);
                planModels.add(fivePlanModel);
                planModels.add(fourPlanModel);
                planModels.add(twoPlanModel);


            }

            // Fifteen groups make four rounds: groups 0 to 7 fill two round-1 rows of four, 8 to
            // 11 two round-2 rows of two, 12 and 13 single round-3 rows, and 14 the round-4 row.
            if (againstGroups.size() == 15) {

                final AgainistPlanModel onePlanModel = new AgainistPlanModel();
                onePlanModel.setItemType(0);
                onePlanModel.setMatchRound(1);
                List<AgainstGroup> modelList = new ArrayList<>();
                modelList.add(againstGroups.get(0));
                modelList.add(againstGroups.get(1));
                modelList.add(againstGroups.get(2));
                modelList.add(againstGroups.get(3));
                onePlanModel.setAgGroupList(modelList);

                final AgainistPlanModel twoPlanModel = new AgainistPlanModel();
                twoPlanModel.setMatchRound(1);
                twoPlanModel.setItemType(7);
                List<AgainstGroup> modelList1 = new ArrayList<>();
                modelList1.add(againstGroups.get(4));
                modelList1.add(againstGroups.get(5));
                modelList1.add(againstGroups.get(6));
                modelList1.add(againstGroups.get(7));
                twoPlanModel.setAgGroupList(modelList1);

                //1,6
                final AgainistPlanModel threePlanModel = new AgainistPlanModel();
                threePlanModel.setItemType(1);
                threePlanModel.setMatchRound(2);
                List<AgainstGroup> modelList2 = new ArrayList<>();
                modelList2.add(againstGroups.get(8));
                modelList2.add(againstGroups.get(9));
                threePlanModel.setAgGroupList(modelList2);

                //1,6
                final AgainistPlanModel fourPlanModel = new AgainistPlanModel();
                fourPlanModel.setItemType(6);
                fourPlanModel.setMatchRound(2);
                List<AgainstGroup> modelList3 = new ArrayList<>();
                modelList3.add(againstGroups.get(10));
                modelList3.add(againstGroups.get(11));
                fourPlanModel.setAgGroupList(modelList3);

                //2
                final AgainistPlanModel fivePlanModel = new AgainistPlanModel();
                fivePlanModel.setItemType(2);
                fivePlanModel.setMatchRound(3);
                List<AgainstGroup> modelList4 = new ArrayList<>();
                modelList4.add(againstGroups.get(12));
                fivePlanModel.setAgGroupList(modelList4);

                final AgainistPlanModel sixPlanModel = new AgainistPlanModel();
                sixPlanModel.setItemType(5);
                sixPlanModel.setMatchRound(3);
                List<AgainstGroup> modelList5 = new ArrayList<>();
                modelList5.add(againstGroups.get(13));
                sixPlanModel.setAgGroupList(modelList5);

                final AgainistPlanModel niPlanModel = new AgainistPlanModel();
                niPlanModel.setItemType(8);
                niPlanModel.setMatchRound(4);
                List<AgainstGroup> modelList6 = new ArrayList<>();
                modelList6.add(againstGroups.get(14));
                niPlanModel.setAgGroupList(modelList6);

                // As with seven groups, the last round is placed in the middle, here at index 3 of
                // seven rows.
                planModels.add(onePlanModel);
                planModels.add(threePlanModel);
                planModels.add(fivePlanModel);
                planModels.add(niPlanModel);
                planModels.add(sixPlanModel);
                planModels.add(fourPlanModel);
                planModels.add(twoPlanModel);

            }

            showPlans();
        } else {
            // The failure path both toasts and finishes, unlike onPlansError, which keeps the
            // screen open.
            showResetFailure();
            finish();
        }
    }


    /**
     * Tells a server failure apart from a lost connection by checking the network state at the
     * time of the error.
     */
    private void onPlansError(Throwable e) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            showResetFailure();
        } else {
            Toaster.show(R.string.network_error_try);
        }

        // Dismissed after the toast here, while onResetResponse dismisses before checking the
        // status.
        if (progressDialog != null) progressDialog.dismiss();
    }


    /**
     * 事件
     */
    void onSaveClick(View view) {
        finish();
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Passing true makes a successful reset reload the plans and keep the screen open.
     */
    void onResetClick(View v) {
        final OneMessageDialog oneMessageDialog = new OneMessageDialog
                (this, getString(R.string.message_alert_reset_against), getString(R.string.comfirm), false);
        oneMessageDialog.show();
        oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                requestReset(true);
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * Passing false makes a successful request close the screen instead of reloading.
     */
    void onDeleteClick(View v) {

        final OneMessageDialog oneMessageDialog = new OneMessageDialog
                (this, getString(R.string.message_alert_delete_against));

        oneMessageDialog.show();
        oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                requestReset(false);
            }

            @Override
            public void negativeClick() {

            }
        });

    }

    /**
     * This is reached on any response. A failure status only toasts; otherwise the branch depends
     * only on which dialog started the request.
     */
    private void onResetResponse(boolean isRefresh, StatusResponse response) {
        // Dismissed first so every path below leaves no dialog on screen, including the early
        // return.
        if (progressDialog != null) progressDialog.dismiss();
        if (response == null || response.getStatus() != 1) {
            Toaster.show( "重置失败");
            return;
        }
        if (isRefresh) {
            Toaster.show("重置成功");
            // Reloading with true skips the progress dialog, since the reset request did not show
            // one either.
            loadAgainistPlans(true);
        } else {
            finish();
        }

    }

    private void onResetError(Throwable e) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show( "重置失败");
        } else {
            Toaster.show(R.string.network_error_try);
        }
        if (progressDialog != null) progressDialog.dismiss();
    }


    /**
     * Each extra is null when the launching intent omits it.
     */
    private void readIntentExtras() {
        intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        seasonId = intent.getStringExtra("seasonId");
        stageId = intent.getStringExtra("stageId");
        leagueGroupId = intent.getStringExtra("leagueGroupId");
    }

    /**
     * The flag both chooses whether the progress dialog appears and, through onResetResponse,
     * whether success reloads or finishes.
     */
    private void requestReset(final boolean isRefresh) {
        if (!isRefresh)   progressDialog.show();
        // Each id is turned into a string by appending an empty string, so a null extra is sent as
        // the text null.
        TeamService.getInstance().resetAgainist(leagueId+"", seasonId+"", stageId+"", leagueGroupId+"")
                .subscribe(response -> onResetResponse(isRefresh, response), e -> onResetError(e));
    }

    /**
     * A new adapter and layout manager are set on every load, so the list state from any earlier
     * load is dropped.
     */
    private void showPlans() {

        if (progressDialog != null) progressDialog.dismiss();
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(this));
        adapter = new EncounterAdapter(this, leagueId, seasonId, stageId);
        mRecyclerView.setAdapter(adapter);
        adapter.setPlanModels(planModels);
    }

    /**
     * Shows two toasts in a row, then dismisses the dialog if one was created.
     */
    private void showResetFailure() {
        Toaster.show(  "重置失败");
        if (progressDialog != null) progressDialog.dismiss();
        Toaster.show(  "创建失败，请重试");
    }


    /**
     * Request code matched in onActivityResult; only results with this code and RESULT_OK change
     * any data.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes leave planModels and the adapter untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                final String groupId = data.getStringExtra("againstGroupId");
                final String position = data.getStringExtra("position");

                final ArrayList schedules = (ArrayList) data.getSerializableExtra("selectSchedules");
                // The position extra must be a decimal index into planModels as currently built;
                // for example position "2" with seven groups picks the round-3 row.
                AgainistPlanModel againistPlanModel = planModels.get(Integer.parseInt(position));
                List<AgainstGroup> agGroupList = againistPlanModel.getAgGroupList();

                // The group ids are compared as strings, and only the first matching group is
                // updated before returning.
                for (AgainstGroup group : agGroupList) {
                    if (group.getAgainstGroupId().toString().equals(groupId)) {
                        List bindSchedules = group.getBindSchedules();
                        // A group without a list gets a new empty one set on it, so the code below
                        // can always add into it.
                        if (bindSchedules == null) {
                            bindSchedules = new ArrayList<>();
                            group.setBindSchedules(bindSchedules);
                        } else {

                            // Clearing first means the new selection replaces the old bindings
                            // instead of adding to them.
                            bindSchedules.clear();
                        }
                        // A null or empty selection both end with no bound schedules, since the
                        // list was already emptied above.
                        if (schedules != null) {

                            if (!schedules.isEmpty()) {
                                bindSchedules.addAll(schedules);
                            } else {
                                bindSchedules.clear();
                            }
                        }
                        // The whole list is redrawn, because the changed row is found by group id
                        // and not passed to the adapter.
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_againist);
        // Must run before any bound view is used; the toolbar and button setup below depend on it.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.setagainist_title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        saveBtn.setText(getString(R.string.save));
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setOnClickListener(this::onSaveClick);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        resetAgainst.setOnClickListener(this::onResetClick);
        deleteAgainst.setOnClickListener(this::onDeleteClick);
        // Created before loadAgainistPlans, which calls show on it without a null check.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        readIntentExtras();
        // Passing false shows the progress dialog for the first load.
        loadAgainistPlans(false);
    }

}
