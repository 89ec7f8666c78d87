/*
 * Lets the user choose labels for a league from a tree of label groups fetched through
 * LeagueService. Ids already chosen arrive in the "labelIdList" extra and are marked checked once
 * the tree loads. Save requires at least one checked label in every group, sends the league id
 * with all checked ids, and on success returns those ids to the caller under "selectedLabelList".
 * Both starters use startActivityForResult so the caller receives that result.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.renleria.admin.model.LabelTextEntry;
import net.renleria.admin.model.LeagueLabelEntry;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.LabelTreeAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.UpdateLeagueLabelParam;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;

public class LeagueLabelActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private LabelTreeAdapter adapter;
    private long leagueId;
    /**
     * Replaced in initData by the "labelIdList" extra, which is null when the first starter was
     * used; the marking code checks it with CollectionUtil.isEmpty before use.
     */
    private ArrayList<Integer> labelIds = new ArrayList<>();
    /**
     * Rebuilt from scratch on each save and read again by onSubmitResponse to build the result
     * intent.
     */
    private List<Integer> selectedLabelIds = new ArrayList<>();

    /**
     * Opens with nothing preselected, since no "labelIdList" extra is put.
     */
    public static void start(Activity context, long leagueId, int requestCode) {
        Intent intent = new Intent(context, LeagueLabelActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity context, long leagueId, ArrayList<Integer> labelIdList, int requestCode) {
        Intent intent = new Intent(context, LeagueLabelActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putIntegerArrayListExtra("labelIdList", labelIdList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_league_label;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        leagueId = getIntent().getLongExtra("leagueId", 0);
        labelIds = getIntent().getIntegerArrayListExtra("labelIdList");
        KLog.e("zzz", "mLabelIdList===" + GsonUtil.toJson(labelIds));
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        mCommonTitleView.setRightTextViewClickListener(this::onSaveClicked);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; onLabelTreeLoaded replaces it with the fetched tree.
        adapter = new LabelTreeAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        loadLabelTree();
    }

    private void loadLabelTree() {
        LeagueService.getInstance().getLabelTree().subscribe(this::onLabelTreeLoaded, this::onLabelTreeError);
    }

    private void onLabelTreeLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            List<LeagueLabelEntry> labelTree = (List<LeagueLabelEntry>) response.getData();
            //将已选中的标记一下
            for (int i = 0; i < labelTree.size(); i++) {
                if (!CollectionUtil.isEmpty(labelTree.get(i).getData()) && !CollectionUtil.isEmpty(labelIds)) {
                    for (int j = 0; j < labelTree.get(i).getData().size(); j++) {
                        for (int k = 0; k < labelIds.size(); k++) {
                            if (labelTree.get(i).getData().get(j).getId() == labelIds.get(k).intValue()) {
                                labelTree.get(i).getData().get(j).setCheck(true);
                            }
                        }
                    }
                }
            }
            adapter.setList(labelTree);
        } else {
            // A non-200 code or empty data shows the adapter's no-data view instead of the tree.
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
        }
    }

    private void onLabelTreeError(Throwable error) {
        CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        submitSelectedLabels();
    }

    private void submitSelectedLabels() {
        selectedLabelIds.clear();
        // Groups are checked in order and the first one with no checked label stops the save with
        // a toast before any request, leaving selectedLabelIds partly filled until the next save
        // clears it.
        for (LeagueLabelEntry leagueLabelEntry : adapter.getData()) {
            List<LabelTextEntry> noSelects = new ArrayList<>();
            for (LabelTextEntry labelTextEntry : leagueLabelEntry.getData()) {
                if (!labelTextEntry.isCheck()) {
                    noSelects.add(labelTextEntry);
                } else {
                    selectedLabelIds.add(labelTextEntry.getId());
                }
            }
            // A group counts as empty when every child landed in noSelects, e.g. 3 children all
            // unchecked gives 3 == 3.
            if (noSelects.size() == leagueLabelEntry.getData().size()) {
                Toaster.show("每项至少选择一个");
                return;
            }
        }
        KLog.e("zzz", "选中的id集合" + GsonUtil.toJson(selectedLabelIds));

        showLoadDialog();
        UpdateLeagueLabelParam param = new UpdateLeagueLabelParam(leagueId, selectedLabelIds);
        // The league id and all checked ids are serialized together as one JSON body.
        LeagueService.getInstance().updateLeagueKeyword(GsonUtil.toJson(param)).subscribe(this::onSubmitResponse, this::onSubmitError);
    }

    /**
     * Takes the RestCodeResponse from net.renleria.pojo, a different class from the imported one
     * used by onLabelTreeLoaded.
     */
    private void onSubmitResponse(net.renleria.pojo.RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            // The ids are copied into an ArrayList because putIntegerArrayListExtra needs one and
            // the field is declared as a List.
            setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("selectedLabelList", new ArrayList<>(selectedLabelIds)));
            finish();
        } else {
            String code = response.getMessage() != null ? response.getMessage() : "修改失败，请重试";
            Toaster.show(code);
        }
    }

    /**
     * A failure hides the dialog and shows a fallback text; the screen stays open with its selections.
     */
    private void onSubmitError(Throwable error) {
        dismissLoadDialog();
        Toaster.show("修改失败，请重试");
    }

}
