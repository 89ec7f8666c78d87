/*
 * Lets the user build the ordered list of items for a live room, made of scheduled matches picked
 * in ChooseMatchActivity and free-form non-match entries, and then save it. Rows live in the
 * adapter's data, while checkedScheduleIds mirrors the schedule ids of the picked matches so the
 * chooser can pre-check them. Deleting a row trims that id set. The next button validates the
 * rows, posts them as JSON through LiveService and copies the returned ids onto the rows by index.
 * It then opens LiveResolutionActivity when liveType is 0, or RTMPInfoActivity otherwise,
 * forwarding the incoming extras plus the list. Match prices are edited through a popup and saved
 * via ScheduleService.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.LiveMatchContentAdapter;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.manager.LiveService;
import renleria.live.widget.ItemDraggableCallback;
import renleria.live.widget.LiveNavPop;
import renleria.live.widget.LivePricePop;

public class LiveContentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_live_content_tip)
    public TextView tvLiveContentTip;
    @BindView(R.id.tv_live_content_next)
    public TextView tvLiveContentNext;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_match)
    public TextView tvAddMatch;
    @BindView(R.id.ll_add_non_match)
    public LinearLayout llAddNonMatch;
    @BindView(R.id.include_rel_add_match)
    public RelativeLayout includeRelAddMatch;

    /**
     * Identifies results coming back from ChooseMatchActivity in onActivityResult.
     */
    private int chooseMatchRequestCode = 89;
    private String leagueId;
    /**
     * Both are read from the intent extras with -1 as the fallback, and are later sent in
     * SaveLivePlanParam; liveType also decides which screen follows a save.
     */
    private int liveType, roomId;
    /**
     * Kept so the same extras, with "liveContent" added, are forwarded to the next screen after
     * saving.
     */
    private Bundle extras;
    private LiveMatchContentAdapter adapter;
    /**
     * Handed to the adapter at construction; later code reads and changes rows only through
     * adapter.getData().
     */
    private List<LiveMatchContentEntry> allMatchEntries = new ArrayList<>();
    /**
     * Scratch list that holds the single new entry for each non-match add; it is cleared before
     * every use.
     */
    private List<LiveMatchContentEntry> newEntries = new ArrayList<>();
    private List<LiveMatchContentEntry> checkedMatchEntries;
    /**
     * Schedule ids of the currently picked matches; sent to the chooser as "checkedMatchIdList",
     * rebuilt from each chooser result and pruned when a match row is deleted.
     */
    private ArrayList<String> checkedScheduleIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        commonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        // Stored as a string because it is stamped onto every non-match entry via setLeague.
        leagueId = String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this));
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            roomId = extras.getInt("roomId", -1);
            liveType = extras.getInt("liveType", -1);
            // liveType 0 hides the tip and shows the next-step label; any other value, including
            // the -1 fallback, shows the tip and the finish label. With no extras at all, liveType
            // keeps its field default of 0 and neither branch runs.
            if (liveType == 0) {
                tvLiveContentTip.setVisibility(View.GONE);
                tvLiveContentNext.setText("下一步");
            } else {
                tvLiveContentTip.setVisibility(View.VISIBLE);
                tvLiveContentNext.setText("创建完成");
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(12.0F)));
        // Built after liveType is read so the adapter receives the value from the extras.
        adapter = new LiveMatchContentAdapter(allMatchEntries, liveType);
        mRecyclerView.setAdapter(adapter);

        // Touch gestures on rows are handed to ItemDraggableCallback together with the adapter;
        // the order of the adapter's data is the order that gets saved.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDraggableCallback(this, adapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        //添加删除、改价格点击事件
        adapter.addChildClickViewIds(R.id.item_match_iv_delete, R.id.item_non_match_iv_delete, R.id.item_match_ll_editPrice);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The price area opens the price popup; both delete ids fall through to row
                // removal.
                if (view.getId() == R.id.item_match_ll_editPrice) {
                    showPricePopup(position);
                } else {
                    // Must run before removeAt, because unselectMatch reads the row at this
                    // position to find its schedule id.
                    unselectMatch(position);
                    LiveContentActivity.this.adapter.removeAt(position);
                    LiveContentActivity.this.adapter.notifyDataSetChanged();
                    // When the last row is gone, the list is swapped back for the empty
                    // placeholder and every picked id is dropped.
                    if (LiveContentActivity.this.adapter.getData().size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        includeRelAddMatch.setVisibility(View.VISIBLE);
                        checkedScheduleIds.clear();
                    }
                }
            }
        });
    }

    /**
     * The popup opens with dragging off and the soft keyboard raised; confirming shows the loading
     * dialog and sends the price for the row at the position captured when the popup opened.
     */
    private void showPricePopup(int position) {
        XPopup.Builder builder = new XPopup.Builder(this)
                .enableDrag(false)
                .autoOpenSoftInput(true);
        LivePricePop pricePop = new LivePricePop(this) {
            @Override
            public void sureClick(String price) {
                showLoadDialog();
                updateSchedulePrice(position, price);
            }
        };
        builder.asCustom(pricePop).show();
    }

    /**
     * The row's schedule string must parse as a long, or Long.parseLong throws before the request
     * is made.
     */
    private void updateSchedulePrice(int position, String price) {
        ScheduleService.getInstance()
                .setScheduleConfigPrice(price, Long.parseLong(adapter.getData().get(position).getSchedule()))
                .subscribe(
                        response -> onPriceSaved(position, price, response),
                        error -> onPriceError(error)
                );
    }

    private void onPriceError(Throwable error) {
        dismissLoadDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * The loading dialog is dismissed on both outcomes; only code 200 writes the new price into
     * the row and redraws that single item.
     */
    private void onPriceSaved(int position, String price, RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            adapter.getData().get(position).setLivePrice(price);
            adapter.notifyItemChanged(position);
        } else {
            Toaster.show(response.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == chooseMatchRequestCode && data != null) {
            // The id list is rebuilt from the values of the returned map, so it matches the
            // chooser's whole selection; the keys are used only to walk the map.
            checkedScheduleIds.clear();
            HashMap<Integer, String> checkedMatchIdMap = (HashMap<Integer, String>) data.getSerializableExtra("checkedMatchMap");
            checkedMatchEntries = (List<LiveMatchContentEntry>) data.getSerializableExtra("checkedMatchDataList");
            for (Integer key : checkedMatchIdMap.keySet()) {
                checkedScheduleIds.add(checkedMatchIdMap.get(key));
            }
            // Runs before addData so matches already listed are not added twice; for example, if
            // the list holds schedule 7 and the chooser returns 7 and 9, only 9 is appended.
            removeDuplicateMatches();
            adapter.addData(checkedMatchEntries);
            // Only liveType 0 gets the footer with the add buttons under the list.
            if (liveType == 0) addMatchFooter();

            includeRelAddMatch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 去重
     */
    private void removeDuplicateMatches() {
        // Each picked entry is compared by schedule string against every row currently in the
        // adapter, non-match rows included.
        Iterator<LiveMatchContentEntry> checkedMatchIt = checkedMatchEntries.iterator();
        while (checkedMatchIt.hasNext()) {
            LiveMatchContentEntry checkedMatchNext = checkedMatchIt.next();
            for (LiveMatchContentEntry matchNext : adapter.getData()) {
                if (checkedMatchNext.getSchedule().equals(matchNext.getSchedule())) {
                    checkedMatchIt.remove();
                }
            }
        }
    }

    /**
     * 取消对应的比赛复选框状态
     */
    private void unselectMatch(int pos) {
        // With no picked ids there is nothing to prune.
        if (checkedScheduleIds.size() == 0) return;
        Iterator<String> checkedMatchIt = checkedScheduleIds.iterator();
        while (checkedMatchIt.hasNext()) {
            String checkedMatchNext = checkedMatchIt.next();
            // Only a match row (itemType 0) drops an id, and it drops each id equal to that row's
            // schedule.
            if (adapter.getData().get(pos).getItemType() == 0 && checkedMatchNext.equals(adapter.getData().get(pos).getSchedule())) {
                checkedMatchIt.remove();
            }
        }
    }

    /**
     * 添加底部的添加比赛/非比赛按钮
     */
    private void addMatchFooter() {
        // The guard keeps the footer to a single instance however many times matches are added.
        if (adapter.hasFooterLayout()) {
            return;
        }
        adapter.removeAllFooterView();
        // The footer is inflated on its own, and its buttons call onClick rather than
        // onViewClicked, so the footer's add-match button opens the chooser while the view bound
        // by ButterKnife under the same id opens LiveNavPop.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_add_match, null);
        LinearLayout llAddNonMatch = footer.findViewById(R.id.ll_add_non_match);
        TextView tvAddMatch = footer.findViewById(R.id.tv_add_match);
        tvAddMatch.setOnClickListener(this);
        llAddNonMatch.setOnClickListener(this);
        adapter.addFooterView(footer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_match:
                // Passes liveType and the current ids so the chooser can show what is already
                // picked.
                Intent intent = new Intent(this, ChooseMatchActivity.class);
                intent.putExtra("liveTypeToChooseMatch", liveType);
                intent.putStringArrayListExtra("checkedMatchIdList", checkedScheduleIds);
                startActivityForResult(intent, chooseMatchRequestCode);
                break;
            case R.id.ll_add_non_match:
                addNonMatchEntry();
                break;
        }
    }

    /**
     * A non-match row has itemType 1 and type 1 and starts with no name, which validateLiveContent
     * later requires the user to fill in.
     */
    private void addNonMatchEntry() {
        newEntries.clear();
        LiveMatchContentEntry nonMatchEntry = new LiveMatchContentEntry();
        nonMatchEntry.setItemType(1);
        nonMatchEntry.setType(1);
        nonMatchEntry.setLeague(leagueId);
        newEntries.add(nonMatchEntry);
        adapter.addData(newEntries);
    }

    @OnClick({R.id.tv_live_content_next, R.id.tv_add_match, R.id.ll_add_non_match})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are ignored before any action runs.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_live_content_next:
                List<LiveMatchContentEntry> liveMatchContentList = adapter.getData();
                // Returns before the loading dialog is shown, so a failed check leaves no dialog
                // to dismiss.
                if (!validateLiveContent(liveMatchContentList)) return;
                showLoadDialog();
                savePlan(liveMatchContentList);
                break;
            case R.id.tv_add_match:
                // The "go" action sets HomeActivity's tab index to 0 and finishes every activity
                // held by AppManager, which includes this one, registered in initData.
                XPopup.Builder builder = new XPopup.Builder(this);

                LiveNavPop liveNavPop = new LiveNavPop(this) {
                    @Override
                    public void onGoClick() {
                        HomeActivity.lastSelectedIndex = 0;
                        AppManager.getAppManager().finishAllActivity();
                    }
                };
                builder.asCustom(liveNavPop).show();
                break;
            case R.id.ll_add_non_match:
                // Swaps the empty placeholder for the list before the first non-match row is
                // added.
                includeRelAddMatch.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                addNonMatchEntry();
                if (liveType == 0) addMatchFooter();
                break;
            default:
                break;
        }
    }

    /**
     * Fails on a null or empty list, or when any non-match row has an empty name. For example, one
     * match plus one blank non-match row shows the title prompt.
     */
    private boolean validateLiveContent(List<LiveMatchContentEntry> liveMatchContentList) {
        if (liveMatchContentList == null || liveMatchContentList.size() == 0) {
            Toaster.show("请添加直播内容");
            return false;
        }

        boolean nameEmpty = false;
        for (LiveMatchContentEntry liveMatchContentEntry : liveMatchContentList) {
            if (liveMatchContentEntry.getItemType() == 1 && TextUtils.isEmpty(liveMatchContentEntry.getName())) {
                nameEmpty = true;
            }
        }
        if (nameEmpty) {
            Toaster.show("请补全直播标题");
            return false;
        }
        return true;
    }

    private void savePlan(List<LiveMatchContentEntry> liveMatchContentList) {
        // The room id, live type and the rows in their current order are serialized to JSON with
        // Gson.
        SaveLivePlanParam saveLivePlanParam = new SaveLivePlanParam(roomId, liveType, liveMatchContentList);
        LiveService.getInstance()
                .saveLivePlan(GsonUtil.toJson(saveLivePlanParam))
                .subscribe(
                        response -> onPlanSaved(liveMatchContentList, response),
                        error -> onPlanSaveError(error)
                );
    }

    private void onPlanSaveError(Throwable error) {
        dismissLoadDialog();
        Toaster.show("保存内容失败，请稍后重试");
        KLog.e("zzz", error.getMessage());
    }

    private void onPlanSaved(List<LiveMatchContentEntry> liveMatchContentList, net.renleria.network.response.RestCodeResponse response) {
        if (response.getCode() == 200) {
            // The response data is read as a list of SaveLivePlanEntry, and the i-th returned id
            // is written onto the i-th row; null or empty data counts as a failed save.
            if (response.getData() != null && ((List<SaveLivePlanEntry>) (response.getData())).size() > 0) {
                for (int i = 0; i < ((List<SaveLivePlanEntry>) (response.getData())).size(); i++) {
                    liveMatchContentList.get(i).setId(((List<SaveLivePlanEntry>) response.getData()).get(i).getId());
                }

                Intent intent = new Intent(this, liveType == 0 ? LiveResolutionActivity.class : RTMPInfoActivity.class);
                // extras is null when the activity was opened without extras, so a fresh bundle
                // carries the content.
                if (extras == null) extras = new Bundle();
                extras.putSerializable("liveContent", (Serializable) liveMatchContentList);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                Toaster.show("保存内容失败，请稍后重试");
            }
        } else {
            Toaster.show(response.getMessage());
        }
        // Dismissed after every branch, including the error toasts.
        dismissLoadDialog();
    }

    private void onBackClicked(View view) {
        finish();
    }

}
