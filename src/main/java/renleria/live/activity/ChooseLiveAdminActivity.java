/*
 * Shows the managers of the current league in a paged, checkable list so the user can pick some
 * and hand the choice back to the caller, or transfer the room's creator role to one of them.
 * initData reads the intent extras, sets up the adapter's load-more and check callbacks, and fires
 * the first request. requestAdminList then fills or extends the list and pre-checks rows by
 * position, by user id or all at once. onRefresh and onLoadMore drive it through the shared
 * pageIndex. Back press returns the checked map, and the transfer button opens a dialog that posts
 * the transfer request.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.live.model.LeagueIdParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.view.loadview.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import renleria.live.adapter.LiveAdminAdapter;
import renleria.live.entry.LiveAdminEntry;
import renleria.live.entry.PositionBean;
import renleria.live.entry.param.CreatorTransferParam;
import renleria.live.manager.LiveService;
import renleria.live.widget.CreatorTransferPop;

/**
 * Acts as its own pull-to-refresh, load-more and "all rows checked" listener, so the adapter and
 * refresh layout call straight back into this class.
 */
public class ChooseLiveAdminActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LiveAdminAdapter.NotifyAllCheckBoxChangeListener, OnLoadMoreListener {


    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_live_admin_createName)
    public TextView tvLiveAdminCreateName;
    @BindView(R.id.tv_live_admin_createPhone)
    public TextView tvLiveAdminCreatePhone;
    @BindView(R.id.tv_live_admin_transfer)
    public TextView tvLiveAdminTransfer;
    @BindView(R.id.cb_live_admin_all)
    public CheckBox cbLiveAdminAll;
    @BindView(R.id.rel_live_admin_mid)
    public RelativeLayout relLiveAdminMid;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public RefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_live_admin;
    }

    // 为"0"时隐藏转让按钮
    private String fromType;
    /**
     * Supplies the league id for every list request, so it must be set in initData before
     * requestAdminList runs.
     */
    private LeagueInfoModel leagueInfo;
    /**
     * Backing list used only when fromType is "0"; the other first-page branches hand the response
     * list to the adapter directly.
     */
    private List<LiveAdminEntry> adminList = new ArrayList<>();
    private LiveAdminAdapter adapter;
    /**
     * 1-based page number shared by refresh, load-more and the response handler; it is rolled back
     * when a later page fails.
     */
    private int pageIndex = 1;
    private String creatorName;
    private String creatorPhone;
    /**
     * Room whose creator role is transferred; stays -1 when the intent lacks "roomIdToTransfer".
     */
    private int roomId;
    /**
     * Row indexes checked in an earlier visit; the intent extra replaces this list in initData and
     * may be null.
     */
    private ArrayList<PositionBean> choosePositions = new ArrayList<>();
    /**
     * User ids to pre-check when there are no saved positions and fromType is not "0"; null or
     * empty means check every row.
     */
    private ArrayList<Integer> editAdminUserIds;

    /**
     * Static accessor so the anonymous dialog subclass in showCreatorTransferPop can read roomId
     * from the enclosing activity.
     */
    public static int getRoomId(ChooseLiveAdminActivity activity) {
        return activity.roomId;
    }

    /**
     * Called by the adapter when its rows become all checked or not; setChecked here fires the
     * box's listener, which onAllCheckChanged filters out.
     */
    @Override
    public void allCheckBoxChange(boolean isChecked) {
        // 同步全选框的勾选状态
        cbLiveAdminAll.setChecked(isChecked);
    }

    /**
     * Registering with AppManager lets a successful transfer close this screen together with every
     * other registered activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        commonTitleView.setLeftImageViewClickListener(view -> {
            onBackClick(view);
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (null != getIntent()) {
            fromType = getIntent().getStringExtra("fromToChooseAdmin");
            creatorName = getIntent().getStringExtra("creatorNameToChoose");
            creatorPhone = getIntent().getStringExtra("creatorPhoneToChoose");
            // -1 is the fallback when the caller passes no room id.
            roomId = getIntent().getIntExtra("roomIdToTransfer", -1);
            // Unchecked cast of the serialized extra; a missing extra yields null, which
            // requestAdminList tests before use.
            choosePositions = (ArrayList<PositionBean>) getIntent().getSerializableExtra("choosePositionList");
            editAdminUserIds = getIntent().getIntegerArrayListExtra("editAdminUserIdList");
            // Only "0" hides the transfer button; null or any other value shows it.
            if (TextUtils.equals(fromType, "0")) {
                tvLiveAdminTransfer.setVisibility(View.GONE);
            } else {
                tvLiveAdminTransfer.setVisibility(View.VISIBLE);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveAdminAdapter(adminList);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnNotifyAllCheckBoxChangeListener(this);
        // The loading dialog shown here is dismissed in both the success and error callbacks of
        // requestAdminList.
        showLoadDialog();
        requestAdminList();
        // The creator name falls back from the intent value to the account name, then the
        // nickname, then "暂无"; the phone below follows the same pattern without a nickname step.
        if (!TextUtils.isEmpty(creatorName)) {
            tvLiveAdminCreateName.setText(creatorName);
        } else if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserName())) {
            tvLiveAdminCreateName.setText(AccountBiz.queryCurrentUserName());
        } else if (!TextUtils.isEmpty(AccountBiz.queryCurrentUserNickName())) {
            tvLiveAdminCreateName.setText(AccountBiz.queryCurrentUserNickName());
        } else {
            tvLiveAdminCreateName.setText("暂无");
        }
        if (!TextUtils.isEmpty(creatorPhone)) {
            tvLiveAdminCreatePhone.setText(creatorPhone);
        } else if (!TextUtils.isEmpty(AccountBiz.queryCurrentPhone())) {
            tvLiveAdminCreatePhone.setText(AccountBiz.queryCurrentPhone());
        } else {
            tvLiveAdminCreatePhone.setText("暂无");
        }
        cbLiveAdminAll.setOnCheckedChangeListener((compoundButton, b) ->
                onAllCheckChanged(compoundButton, b));
    }

    /**
     * Because allCheckBoxChange also toggles the box, without the isPressed test an adapter update
     * would feed back into checkAll and overwrite the user's row choices.
     */
    private void onAllCheckChanged(CompoundButton compoundButton, boolean b) {
        // 只响应用户手动点击，忽略代码设置的勾选变化
        if (!compoundButton.isPressed()) {
            return;
        }
        adapter.checkAll(b);
    }

    @Override
    public void onBackPressed() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // With nothing checked the activity finishes without calling setResult, so the caller gets
        // no selection.
        if (adapter == null || adapter.getCheckData().size() == 0) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("adminMap", adapter.getCheckData());
        // For example, 3 checked rows out of 3 loaded rows send isAllAdmin true; 2 of 3 send
        // false. The count covers only rows loaded so far.
        intent.putExtra("isAllAdmin", adapter.getCheckData().size() == adapter.getData().size());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Advances the page before the request; a failed response moves it back so the next load-more
     * asks for the same page again.
     */
    @Override
    public void onLoadMore() {
        pageIndex += 1;
        requestAdminList();
    }

    /**
     * Resets to page 1 so the response handler replaces the list and redoes the pre-checking
     * instead of appending.
     */
    @Override
    public void onRefresh() {
        showLoadDialog();
        pageIndex = 1;
        requestAdminList();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Loads page pageIndex, 50 records at a time, for the league in leagueInfo, and branches on
     * the page number. Page 1 replaces the list and applies the pre-check rules, later pages
     * append. An empty first page or a failed first request shows the empty view and hides the
     * middle bar, while a failed later page rolls pageIndex back and marks load-more failed.
     */
    private void requestAdminList() {
        LeagueIdParam leagueIdParam = new LeagueIdParam(leagueInfo.getLeague().getLeagueId());
        LiveService.getInstance().getAdminList(pageIndex, 50, GsonUtil.toJson(leagueIdParam))
                .subscribe(
                        response -> {
                            if (response.getCode() == 200 && response.getData() != null) {
                                if (null != response.getData().getRecords() && response.getData().getRecords().size() > 0) {
                                    relLiveAdminMid.setVisibility(View.VISIBLE);
                                    // Overwritten by each non-empty page, so the transfer dialog
                                    // works from the most recent page's records.
                                    allAdmins = response.getData().getRecords();
                                    List<LiveAdminEntry> list = response.getData().getRecords();
                                    if (pageIndex == 1) {
                                        adminList.clear();
                                        // Saved positions take priority; otherwise fromType "0"
                                        // checks every row, and any other value checks by user id.
                                        if (null != choosePositions && choosePositions.size() != 0) {
                                            // 按已选位置回显勾选
                                            checkByPosition(list);
                                            adapter.setList(list);
                                        } else {
                                            // 默认全选
                                            if (TextUtils.equals(fromType, "0")) {
                                                for (LiveAdminEntry liveAdminEntry : list) {
                                                    liveAdminEntry.setCheck(true);
                                                    adminList.add(liveAdminEntry);
                                                }
                                                adapter.setList(adminList);
                                            } else {
                                                checkByUserId(list);
                                                adapter.setList(list);
                                            }
                                        }
                                    } else {
                                        // Later pages are appended without pre-checking, so their
                                        // rows start with whatever check flag the response gives
                                        // them.
                                        adapter.addData(list);
                                    }
                                    // A page of fewer than 10 records ends load-more; e.g. 7
                                    // records stops paging, while 10 or more leaves it open.
                                    if (response.getData().getRecords().size() < 10) {
                                        adapter.getLoadMoreModule().loadMoreEnd(true);
                                    } else {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                } else if (pageIndex == 1) {
                                    // 当前分页未能获取到数据
                                    relLiveAdminMid.setVisibility(View.GONE);
                                    CommonAdapterEmptyViewUtil.setNoLiveAdminDataEmptyView(adapter);
                                } else {
                                    // 没有更多数据
                                    adapter.getLoadMoreModule().loadMoreEnd(true);
                                }
                            } else if (pageIndex > 1) {
                                // Undoes the increment from onLoadMore so the retry asks for the
                                // same page.
                                pageIndex -= 1;
                                adapter.getLoadMoreModule().loadMoreFail();
                            } else {
                                // 请求失败，数据异常情况
                                relLiveAdminMid.setVisibility(View.GONE);
                                CommonAdapterEmptyViewUtil.setNoLiveAdminDataEmptyView(adapter);
                            }
                            // 成功跟失败，都需要隐藏掉刷新动画表示和关闭进度
                            hideRefreshing();
                            dismissLoadDialog();
                        },
                        throwable -> {
                            hideRefreshing();
                            dismissLoadDialog();
                            // Same rollback as a non-200 response: a later page only marks
                            // load-more failed and keeps the rows already shown.
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                                adapter.getLoadMoreModule().loadMoreFail();
                                return;
                            }
                            relLiveAdminMid.setVisibility(View.GONE);
                            CommonAdapterEmptyViewUtil.setNoLiveAdminDataEmptyView(adapter);
                        }
                );
    }

    /**
     * Only sets flags to true, never clears them. For example, ids [5, 8] against rows with userId
     * 5, 7 and 8 check the first and third rows; with no ids every row is checked.
     */
    private void checkByUserId(List<LiveAdminEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            if (null != editAdminUserIds && editAdminUserIds.size() > 0) {
                for (int j = 0; j < editAdminUserIds.size(); j++) {
                    if (list.get(i).getUserId() == editAdminUserIds.get(j).intValue()) {
                        list.get(i).setCheck(true);
                    }
                }
            } else {
                list.get(i).setCheck(true);
            }
        }
    }

    /**
     * Guards on isRefreshing because requests started by load-more or initData run without the
     * refresh spinner.
     */
    private void hideRefreshing() {
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private List<LiveAdminEntry> allAdmins = new ArrayList<>();
    /**
     * Rows handed to the transfer dialog; refilled from allAdmins on each button press.
     */
    private List<LiveAdminEntry> transferAdmins = new ArrayList<>();

    /**
     * 转让
     */
    @OnClick(R.id.tv_live_admin_transfer)
    public void onViewClicked() {
        // Drops rapid repeat taps so the dialog is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (allAdmins.size() > 0) {
            transferAdmins.clear();
            // Clears each entry's check flag so the dialog starts with no one selected.
            for (LiveAdminEntry liveAdminEntry : allAdmins) {
                liveAdminEntry.setCheck(false);
                transferAdmins.add(liveAdminEntry);
            }
            showCreatorTransferPop();
        } else {
            Toaster.show("暂无转让人数据");
        }
    }

    private void showCreatorTransferPop() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new CreatorTransferPop(this, transferAdmins) {
                    @Override
                    public void sureClick(int userId) {
                        // Pairs the user id chosen in the dialog with this screen's roomId (-1 if
                        // none was passed) into the request body.
                        CreatorTransferParam creatorTransferParam = new CreatorTransferParam(userId, ChooseLiveAdminActivity.getRoomId(ChooseLiveAdminActivity.this));
                        LiveService.getInstance().creatorTransfer(GsonUtil.toJson(creatorTransferParam)).subscribe(response -> {
                            if (response.getCode() == 200) {
                                Toaster.show("转让成功");
                                // 通知直播间已变更
                                EventBus.getDefault().post(new CommonEventBusEvent("live_room_has_changed"));
                                // 关闭所有
                                AppManager.getAppManager().finishAllActivity();
                            } else {
                                Toaster.show(response.getMessage());
                            }
                        }, throwable -> {
                            KLog.e("zzz", throwable.toString());
                            Toaster.show("转让失败，请重试");
                        });
                    }
                })
                .show();
    }

    /**
     * 按已选位置勾选
     *
     * @param list
     */
    private void checkByPosition(List<LiveAdminEntry> list) {
        // Compares each row's index on the page with every saved position; e.g. positions {0, 2}
        // check rows 0 and 2, and positions past the page size match nothing.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < choosePositions.size(); j++) {
                if (i == choosePositions.get(j).getPosition()) {
                    list.get(i).setCheck(true);
                }
            }
        }
    }
}
