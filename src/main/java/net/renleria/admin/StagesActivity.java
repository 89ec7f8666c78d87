/*
 * Lists the stages of one league, reloads them from the stage service on every resume, and lets
 * the user open a stage, add one or delete one from a long-press menu. onCreate binds the views,
 * reads leagueId from the intent and wires the title bar. loadStages sends the ids to the service
 * and passes the reply to handleStageList, which parses it into stages, or to handleLoadError.
 * updateView then shows either the list or the empty view. A long press stores the pressed stage's
 * id in stageId before the delete dialog sends it, and a successful delete reloads the list.
 */
package net.renleria.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.common.adapter.StageAdapter;
import net.renleria.live.db.Stage;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.StageService;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;

public class StagesActivity extends AppCompatBaseActivity {

    private ListView stageListView;
    private CustomProgressDialog progressDialog;
    private StageAdapter adapter;
    private List<Stage> stages;
    private LinearLayout stagesLayout;
    private int selectedPosition;
    /**
     * The three ids are sent to the service as decimal strings, so the starting value 0L goes out
     * as "0" until a loaded list replaces seasonId.
     */
    private Long leagueId = 0L;
    private Long seasonId = 0L;
    private Long stageId = 0L;
    private OneMessageDialog messageDialog;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.rl_content)
    public LinearLayout mContentLayout;

    @BindView(R.id.empty_view)
    public WoaoEmptyView mWoaoEmptyView;

    /**
     * The dialog shown here is dismissed in both the success and the error handler.
     */
    private void loadStages() {
        progressDialog.show();
        StageService.getInstance()
                .getStageList(leagueId + "", seasonId + "")
                .subscribe(
                        this::handleStageList,
                        this::handleLoadError);
    }

    private void initViews() {
        stagesLayout = (LinearLayout) findViewById(R.id.ll_stages);
        stageListView = (ListView) findViewById(R.id.lv_stage_list);
        mWoaoEmptyView.setOnClickListener(this::onRetryClick);
        stageListView.setOnItemClickListener(this::onStageItemClick);
    }

    /**
     * Only a status of 1 clears and rebuilds stages. With any other status the previous list stays
     * in place and updateView redraws it.
     */
    private void handleStageList(ResponseData stageListResponse) {
        if (null != progressDialog)
            progressDialog.dismiss();
        if (null != stageListResponse && stageListResponse.getStatus() == 1) {
            // Resetting to null means a null message or an empty array such as "[]" leaves stages
            // null, and updateView then shows the empty view.
            stages = null;
            String json = stageListResponse.getMessage();
            if (json != null) {
                Gson gson = new Gson();
                // The message text is parsed as a JSON array, and each element is converted into a
                // Stage on its own.
                JsonArray array = gson.fromJson(json, JsonArray.class);
                if (array != null && array.size() > 0) {
                    stages = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        Stage s = gson.fromJson(array.get(i), Stage.class);
                        stages.add(s);
                    }
                }
            }
        }
        updateView();
    }

    private void handleLoadError(Throwable throwable) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Hides the list area and switches the empty view to its load-failed state, which is also
        // the view whose click runs onRetryClick.
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.GONE);
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.setLoadFail();
        }

    }

    private void onRetryClick(View view) {
        // Checks connectivity before retrying, so going offline gives a toast instead of another
        // failed request.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            loadStages();
        } else {
            Toaster.show(R.string.network_error_try);
        }
    }

    private void onStageItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, StageDetailActivity.class);
        // The position indexes stages directly, because updateView builds the adapter from this
        // same list.
        intent.putExtra("stageId", stages.get(position).getStageId());
        intent.putExtra("seasonId", stages.get(position).getSeasonId());
        intent.putExtra("matchType", stages.get(position).getMatchType());
        intent.putExtra("leagueId", leagueId);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddStageClick(View v) {

        // The add screen receives the item key "stageAdd" with an empty value. The new stage shows
        // up when onResume reloads the list on return.
        Intent intent = new Intent(this, LeagueSettingCommonActivity.class);
        intent.putExtra("item", "stageAdd");
        intent.putExtra("value", "");
        intent.putExtra("leagueId", leagueId);
        startActivity(intent);
    }

    /**
     * onCreate reads the leagueId extra, falling back to 0 when it is absent.
     */
    public static Intent newIntent(Context c, long leagueId) {
        return new Intent(c, StagesActivity.class)
                .putExtra("leagueId", leagueId);
    }

    private void onHelpClick(View v) {
        WebBrowserStaticActivity.startWeb(this, "https://wiki.example/stage-manage");
    }

    private void updateView() {
        if (null != progressDialog)
            progressDialog.dismiss();
        // An empty or null list hides the stage hint and the list and shows the "set game" text in
        // the empty view.
        if (CollectionUtil.isEmpty(stages)) {
            mWoaoEmptyView.reInit(this);
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mWoaoEmptyView.setEmptyText(StringUtil.getStringId(R.string.set_game_hit));
            findViewById(R.id.tx_stage_exist_hint).setVisibility(View.GONE);
            findViewById(R.id.lv_stage_list).setVisibility(View.GONE);
            return;
        } else {
            findViewById(R.id.tx_stage_exist_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.lv_stage_list).setVisibility(View.VISIBLE);
        }
        // Taking the season from the first stage assumes all listed stages share one season.
        // Deletes send this seasonId.
        seasonId = stages.get(0).getSeasonId();
        mContentLayout.setVisibility(View.VISIBLE);
        mWoaoEmptyView.setVisibility(View.GONE);
        // Each reload builds a new adapter and registers the list for context menus again.
        this.adapter = new StageAdapter(stages, this, leagueId);
        stageListView.setAdapter(adapter);
        registerForContextMenu(stageListView);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String toItem = item.toString();
        // The menu item is matched by its title text, because onCreateContextMenu adds it without
        // an id. The method returns true for every item.
        if (getString(R.string.text_delete).equals(toItem)) {
            messageDialog = new OneMessageDialog(this, getString(R.string.tx_stage_delete_certain),
                    getString(R.string.text_positive), getString(R.string.renleria_common_cancel_text));
            messageDialog.show();
            messageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    // Deletes the stage whose id onCreateContextMenu captured for the last
                    // long-pressed row.
                    StageService.getInstance()
                            .deleteStage(leagueId + "", seasonId + "", stageId + "")
                            .subscribe(data -> onDeleteResponse(data),
                                    throwable -> Toaster.show(R.string.network_error_try));
                }

                @Override
                public void negativeClick() {

                }

            });
        }

        return true;
    }

    private void onDeleteResponse(ResponseData response) {
        // A status of 1 triggers a full reload so the list reflects the deletion. Any other status
        // shows the reply's message as a toast.
        if (response != null && response.getStatus() == 1) {
            loadStages();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stages);
        // Binding must come before the title view listeners and initViews, because both use fields
        // that ButterKnife injects.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mCommonTitleView.setRightImageViewClickListener(this::onAddStageClick);
        mCommonTitleView.setCenterImageViewClickListener(this::onHelpClick);
        // The dialog must exist before onResume runs loadStages, which shows it without a null
        // check.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        progressDialog.setCanceledOnTouchOutside(false);
        this.leagueId = getIntent().getLongExtra("leagueId", 0);
        initViews();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The bounds check keeps stageId in step with the list. When no stage matches, no delete
        // item is added and stageId is left unchanged.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (stages != null && position < stages.size()) {
            Stage stage = stages.get(position);
            this.selectedPosition = position;
            stageId = stage.getStageId();
            menu.add(getString(R.string.text_delete));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume starts under the same page name.
        MobclickAgent.onPageEnd("比赛阶段");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("比赛阶段");
        MobclickAgent.onResume(this);
        // Reloading on every resume refreshes the list after returning from the add or detail
        // screens.
        loadStages();
    }

}
