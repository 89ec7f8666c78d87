/*
 * Lists the competitions the current user manages, paged and filtered by a search keyword, and
 * stores the one the user picks as the active selection in shared preferences. A click takes one
 * of three paths. A league item is first checked with getLeagueInfo. An item needing a project
 * choice opens a filter popup whose callbacks save the chosen ids. Any other item is saved at
 * once. After saving, home mode opens HomeActivity and switch mode posts an EventBus event and
 * finishes. Separately, temporary COS credentials are fetched into MMKV, and a single-thread
 * scheduler re-fetches them near expiry until onDestroy shuts it down.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.account.aty.AuthActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ChooseCompAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.CompListEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.LeagueConfigBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.browser.WebFilterBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.db.LeagueConfig;
import net.renleria.device.DeviceManager;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.TencentCosManager;
import net.renleria.model.TencentCosSecretEntry;
import net.renleria.model.UserIdParam;
import net.renleria.network.Account;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.WebFilterPop;

import org.greenrobot.eventbus.EventBus;

import renleria.live.entry.RecordsBean;

/**
 * 选赛程页面
 *
 */
public class ChooseCompActivity extends BaseActivity {

    /**
     * 页面方式 首页进入
     * 1.如果取消选择赛程, 展示退出确认弹窗; 选择赛程后直接进入APP内
     */
    private static final int PAGE_TYPE_HOME = 1;
    /**
     * 页面方式 比赛切换; APP内点选赛程 切换赛程.
     * 1.展示返回按钮, 无赛程时,不展示退出按钮,必须选择赛程;
     * 2.选择赛程后, 只是切换记分赛程, 展示页面交flutter展示
     */
    private static final int PAGE_TYPE_SWITCH = 2;

    /**
     * Intent extra holding PAGE_TYPE_HOME or PAGE_TYPE_SWITCH; initData falls back to
     * PAGE_TYPE_HOME when the extra is absent.
     */
    private static final String pageTypeKey = "page_type_key";
    private static final String chooseTabIndexKey = "choose_tab_index";

    /**
     * Stays null until the first credential save creates it in startCosSecretRefresh, and is set
     * back to null in onDestroy.
     */
    private ScheduledExecutorService refreshScheduler;
    /**
     * Read by initTitleBar and by all three save paths to choose between opening HomeActivity and
     * finishing with an event.
     */
    private int pageType;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mIvUserLogo)
    public CircleImageView mIvUserLogo;
    @BindView(R.id.mTvUserName)
    public TextView mTvUserName;
    @BindView(R.id.mEditSearch)
    public EditText mEditSearch;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRelClear)
    public RelativeLayout mRelClear;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLlCreateComp)
    public LinearLayout mLlCreateComp;
    @BindView(R.id.mRelDeviceCenter)
    public RelativeLayout mRelDeviceCenter;

    @BindView(R.id.mRelRecorder)
    public RelativeLayout mRelRecorder;
    /**
     * Holds the shown rows; a response for page 1 replaces its list, and any later page is
     * appended.
     */
    private ChooseCompAdapter compAdapter;

    /**
     * Also serves as the full-page threshold: a page shorter than this ends load-more.
     */
    private final int pageSize = 20;
    /**
     * One-based page sent to the server; search, swipe, clear and resume reset it to 1, and only
     * loadNextPage increments it.
     */
    private int pageIndex = 1;
    /**
     * An empty string means no filter and is sent as is to getUserManagerComp.
     */
    private String searchKeyword = "";
    /**
     * 首页页面 创建联赛返回,需要刷新赛程列表;
     */
    private boolean needRefreshOnResume = false;

    /**
     * Home entry: the clear-task flags drop any existing task so this page becomes its root.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseCompActivity.class);
        intent.putExtra(pageTypeKey, PAGE_TYPE_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Switch entry stacks on the caller, which learns of a new selection through the EventBus
     * event rather than a result.
     */
    public static void start(Activity activity, int chooseTabIndex) {
        Intent intent = new Intent(activity, ChooseCompActivity.class);
        intent.putExtra(pageTypeKey, PAGE_TYPE_SWITCH);
        intent.putExtra(chooseTabIndexKey, chooseTabIndex);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_comp;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The credential fetch runs independently of the list load and is not awaited.
        fetchCosSecret();
        pageType = getIntent().getIntExtra(pageTypeKey, PAGE_TYPE_HOME);

        mEditSearch.setFilters(AppUtils.length50Filters);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);
        mSwipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        initTitleBar();


        LogoGlide
            .user(AccountBiz.queryCurrentHeadPath())
            .into(mIvUserLogo);

        // Falls back to the nickname when the stored user name is empty.
        mTvUserName.setText(StringUtil.isNotEmpty(AccountBiz.queryCurrentUserName()) ? AccountBiz.queryCurrentUserName() : AccountBiz.queryCurrentUserNickName());

        initRecyclerView();
        // Only this first load and the resume reload show the blocking dialog; other loads rely on
        // the swipe indicator or the load-more footer.
        loadCompList(true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, with a toast, until a competition id has been stored, in both page
        // modes.
        if (!checkCompSelected()) return;
        finish();
    }

    /**
     * Home mode shows an exit text that leads to logout confirmation; switch mode shows only a
     * back icon. Any other value leaves the title bar as the layout defines it.
     */
    private void initTitleBar() {
        switch (pageType) {
            case PAGE_TYPE_HOME:
                mCommonTitleView.setLeftImageRes(0);
                mCommonTitleView.setLeftText(StringUtil.getStringId(R.string.renleria_common_exit_text));
                mCommonTitleView.setLeftTextViewClickListener(this::onExitClick);
                break;
            case PAGE_TYPE_SWITCH:
                mCommonTitleView.setLeftImageRes(R.drawable.renleria_icon_title_back_white);
                mCommonTitleView.setLeftText(null);
                mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
                break;
            default:
                break;
        }
    }

    /**
     * 点击返回
     */
    private void onBackClick(View view) {
        if (checkCompSelected()) {
            finish();
        }
    }

    /**
     * 点击退出
     */
    private void onExitClick(View view) {
        showLogoutConfirm();
    }

    /**
     * Confirming runs logout; cancelling runs an empty callback and keeps the user on this page.
     */
    private void showLogoutConfirm() {
        new XPopup
            .Builder(this)
            .asConfirm(
                "",
                StringUtil.getStringId(R.string.message_alert_logout),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_confirm_text),
                this::logout,
                () -> {
                },
                false,
                R.layout.popup_center_impl_confirm
            ).show();
    }

    /**
     * A stored competition id of 0 counts as no selection.
     */
    private boolean checkCompSelected() {
        if (AssistantSharedPreferenceUtils.getUserSelectedCompId(this) == 0L){
            Toaster.show(R.string.please_choose_comp);
            return false;
        }
        return true;
    }

    private void logout() {
        AssistantUtils.loginOut(this);
        finish();
    }

    /**
     * The loading dialog stays up until onLeagueInfoLoaded or onLeagueInfoError dismisses it.
     */
    private void enterLeague(CompListEntry item, long leagueSeasonId) {
        showLoadDialog();
        LeagueService
            .getInstance()
            .getLeagueInfo(item.getLeagueId())
            .subscribe(response -> onLeagueInfoLoaded(item, leagueSeasonId, response), this::onLeagueInfoError);
    }

    private void onLeagueInfoLoaded(CompListEntry item, long leagueSeasonId, RestCodeResponse response) {
        dismissDialog();

        // Entry is blocked only when the code is 601 and the message equals that exact text. Any
        // other response, including other error codes, goes on to save the selection.
        if (response.getCode() == 601 && StringUtil.isNotEmpty(response.getMessage()) && TextUtils.equals(response.getMessage(), "非当前联赛管理员")) {
            Toaster.show(response.getMessage());
        } else {
            // Clears the project and sub-selection ids so values from an earlier competition do
            // not carry over; the competition season is zeroed here and then overwritten from the
            // item below.
            AssistantSharedPreferenceUtils.saveProjectTypeId(this, 0);
            AssistantSharedPreferenceUtils.saveCompSeasonId(this, 0L);

            AssistantSharedPreferenceUtils.saveCompStageId(this, 0L);
            AssistantSharedPreferenceUtils.saveCompAreaId(this, 0L);
            AssistantSharedPreferenceUtils.saveCompAreaGroupId(this, 0L);
            AssistantSharedPreferenceUtils.saveCompGroupId(this, 0L);


            AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(this, item.getLeagueId());
            // A season of 0, as passed on a direct list click, keeps the league season already
            // stored; a nonzero season from the popup replaces it.
            if (leagueSeasonId != 0L) {
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(this, leagueSeasonId);
            }
            AssistantSharedPreferenceUtils.saveUserSelectedCompId(this, item.getCompId());
            AssistantSharedPreferenceUtils.saveCompSeasonId(this, item.getCompSeasonId());
            AssistantSharedPreferenceUtils.saveUserSelectedCompType(this, item.getCompType());
            AssistantSharedPreferenceUtils.saveSportProjectName(this, item.getSportProjectName());
            // Stored as "1" when the sport project id is 1, otherwise "0"; the same rule is used
            // in every save path.
            AssistantSharedPreferenceUtils.saveCompIsBasketball(this, item.getSportProjectId() == 1L ? "1" : "0");

            // Only sport project 1 needs a local league config row.
            if (item.getSportProjectId() == 1L) {
                ensureLeagueConfig(item.getLeagueId());
            }
            if (pageType == PAGE_TYPE_SWITCH) {
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed", "flutter_switch"));
                finish();
            } else {
                HomeActivity.startHomeActivity(this, 0);
            }
        }
    }

    /**
     * Inserts a default row, with type "leagueApply" and show set to false, only when none exists
     * for the league, so an existing row is never overwritten.
     */
    private void ensureLeagueConfig(long leagueId) {
        LeagueConfig config = LeagueConfigBiz.getConfigByLeagueId(leagueId);
        if (config == null) {
            config = new LeagueConfig();
            config.setLeagueId(leagueId);
            config.setType("leagueApply");
            config.setShow(Boolean.FALSE);
            LeagueConfigBiz.insertOrReplace(config);
        }
    }

    /**
     * Nothing is saved on failure, so the user can tap the item again.
     */
    private void onLeagueInfoError(Throwable e) {
        dismissDialog();
        Toaster.show("管理员判断失败，请重试");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        compAdapter = new ChooseCompAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(compAdapter);

        // Load-more fires automatically at the list end, but not when page 1 is too short to fill
        // the screen.
        compAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        compAdapter.getLoadMoreModule().setEnableLoadMore(true);
        compAdapter.getLoadMoreModule().setAutoLoadMore(true);
        compAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        compAdapter.setOnItemClickListener(this::onItemClick);
    }


    /**
     * The index is raised before the request, so onCompListLoaded sees a value above 1 and
     * appends.
     */
    private void loadNextPage() {
        pageIndex++;
        loadCompList(false);
    }

    /**
     * Used by search changes; no dialog is shown, and the adapter keeps its rows until the
     * response replaces them.
     */
    private void reloadCompList() {
        pageIndex = 1;
        loadCompList(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap within 500 ms is dropped, so one row cannot start two requests.
        if (AppUtils.isFastDoubleClick(500)) return;
        CompListEntry item = compAdapter.getItem(position);

        // For example, leagueId 7 goes to enterLeague. With leagueId 0 and compType 2, a disabled
        // project set goes to selectCompDirectly, while compType 1 opens the popup.
        if (item.getLeagueId() != 0) {
            enterLeague(item, 0);
        } else {
            if (item.isEnableProjectSet() || item.getCompType() != 2) {
                showProjectSetPopup(item);
                return;
            }
            selectCompDirectly(item);
        }
    }

    /**
     * 赛季选择回调
     */
    public static void onLeagueSeasonSelected(ChooseCompActivity aty, CompListEntry item, long leagueSeasonId) {
        // Static bridge used by the popup's anonymous subclass to reach the private enterLeague.
        aty.enterLeague(item, leagueSeasonId);
    }

    /**
     * 其他运动项目回调
     */
    public static void onOtherProjectSelected(ChooseCompActivity aty, CompListEntry item, WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm confirm) {
        // Static bridge from the popup to the private selectOtherProject.
        aty.selectOtherProject(item, confirm);
    }

    /**
     * The popup is created with the competition id and "choose". Its two callbacks split into the
     * league path and the other-project path.
     */
    private void showProjectSetPopup(CompListEntry item) {
        new XPopup
            .Builder(this)
            .asCustom(new WebFilterPop(this, this, item.getCompId(), "choose") {
                @Override
                public void onSelectConfirm(long leagueId, long seasonId) {
                    // The item is changed in place so that enterLeague fetches and saves the
                    // league the user picked in the popup.
                    item.setLeagueId(leagueId);

                    ChooseCompActivity.onLeagueSeasonSelected(ChooseCompActivity.this, item, seasonId);
                }

                @Override
                public void onSelectOtherProjectInfo(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm confirm) {
                    ChooseCompActivity.onOtherProjectSelected(ChooseCompActivity.this, item, confirm);
                }
            }).show();
    }

    /**
     * The competition id and all sub-selection ids come from the popup's confirm object, not from
     * the item; the league and league season ids are zeroed.
     */
    private void selectOtherProject(CompListEntry item, WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm confirm) {
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(this, 0L);
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(this, 0L);
        AssistantSharedPreferenceUtils.saveUserSelectedCompType(this, item.getCompType());
        AssistantSharedPreferenceUtils.saveSportProjectName(this, item.getSportProjectName());
        AssistantSharedPreferenceUtils.saveCompIsBasketball(this, item.getSportProjectId() == 1L ? "1" : "0");
        AssistantSharedPreferenceUtils.saveUserSelectedCompId(this, confirm.getCompId());
        AssistantSharedPreferenceUtils.saveProjectTypeId(this, confirm.getProjectTypeId());
        AssistantSharedPreferenceUtils.saveCompSeasonId(this, confirm.getCompSeasonId());
        AssistantSharedPreferenceUtils.saveCompStageId(this, confirm.getCompStageId());
        AssistantSharedPreferenceUtils.saveCompAreaId(this, confirm.getCompAreaId());
        AssistantSharedPreferenceUtils.saveCompAreaGroupId(this, confirm.getCompAreaGroupId());
        AssistantSharedPreferenceUtils.saveCompGroupId(this, confirm.getCompGroupId());
        if (pageType == PAGE_TYPE_SWITCH) {
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed", "flutter_switch"));
            finish();
        } else {
            HomeActivity.startHomeActivity(this, 0);
        }
    }

    /**
     * Saves without any server call, zeroing league, project and sub-selection ids before writing
     * the item's own values.
     */
    private void selectCompDirectly(CompListEntry item) {
        AssistantSharedPreferenceUtils.saveProjectTypeId(this, 0);
        AssistantSharedPreferenceUtils.saveCompStageId(this, 0L);
        AssistantSharedPreferenceUtils.saveCompAreaId(this, 0L);
        AssistantSharedPreferenceUtils.saveCompAreaGroupId(this, 0L);
        AssistantSharedPreferenceUtils.saveCompGroupId(this, 0L);

        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(this, 0L);
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(this, 0L);
        AssistantSharedPreferenceUtils.saveUserSelectedCompId(this, item.getCompId());
        AssistantSharedPreferenceUtils.saveCompSeasonId(this, item.getCompSeasonId());
        AssistantSharedPreferenceUtils.saveUserSelectedCompType(this, item.getCompType());
        AssistantSharedPreferenceUtils.saveSportProjectName(this, item.getSportProjectName());
        AssistantSharedPreferenceUtils.saveCompIsBasketball(this, item.getSportProjectId() == 1L ? "1" : "0");
        if (pageType == PAGE_TYPE_SWITCH) {
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed", "flutter_switch"));
            finish();
        } else {
            HomeActivity.startHomeActivity(this, 0);
        }
    }

    @OnTextChanged(value = R.id.mEditSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Runs on every text change, so each keystroke reloads page 1 with the new keyword.
        if (StringUtil.isEmpty(s.toString())) {
            mRelClear.setVisibility(View.GONE);
            searchKeyword = "";
            reloadCompList();
        } else {
            mRelClear.setVisibility(View.VISIBLE);
            // This input changes neither the keyword nor the list; the rows from the previous
            // filter stay shown.
            if (TextUtils.equals(s.toString(), "*#9527#*")) {
                // 切换当前运行环境
                AppUtils.showChangeApiDialog(this);
            } else {
                searchKeyword = s.toString();
                reloadCompList();
            }
        }
    }

    /**
     * Same reset as a search reload; the indicator is cleared in the load callbacks, on success
     * and on error alike.
     */
    private void onSwipeRefresh() {
        pageIndex = 1;
        loadCompList(false);
    }

    private void stopRefreshing() {
        // The null check matters because network callbacks may arrive after the view is gone.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadCompList(boolean needDialog) {
        if (needDialog) {
            showLoadDialog();
        }
        // The current user id is serialized to JSON and sent alongside the keyword and paging
        // values.
        UserIdParam paramsUserId = new UserIdParam(Account.uid());
        LeagueService
            .getInstance()
            .getUserManagerComp(GsonUtil.toJson(paramsUserId), searchKeyword, pageIndex, pageSize)
            .subscribe(this::onCompListLoaded, this::onCompListError);
    }

    private void onCompListLoaded(RestCodeResponse<RecordsBean<CompListEntry>> response) {
        // A non-200 code or null data leaves the list and load-more state unchanged, but the
        // dialog and refresh indicator are still cleared below.
        if (response.getCode() == 200 && response.getData() != null) {
            if (!CollectionUtil.isEmpty(response.getData().getRecords())) {
                if (pageIndex == 1){
                    compAdapter.setList(response.getData().getRecords());
                } else {
                    compAdapter.addData(response.getData().getRecords());
                }

                // With pageSize 20, a page of 12 rows ends load-more, while a page of 20 completes
                // it so the next scroll requests page 2.
                if (response.getData().getRecords().size() < pageSize ){
                    compAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    compAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty first page shows the empty view; an empty later page only ends
                // load-more.
                if (pageIndex == 1){
                    CommonAdapterEmptyViewUtil.setNoDataEmptyView(compAdapter);
                } else {
                    compAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }
        dismissDialog();
        stopRefreshing();
    }

    private void onCompListError(Throwable e) {
        dismissDialog();
        stopRefreshing();
        // Same split as the success path: page 1 shows the empty view, and later pages stop
        // further loading.
        if (pageIndex == 1){
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(compAdapter);
        } else {
            compAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @OnClick({R.id.mLlCreateComp, R.id.mRelClear, R.id.mRelDeviceCenter, R.id.mRelRecorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLlCreateComp:
                if (AppUtils.isFastDoubleClick(500)) return;
                // The timestamp makes each URL different. The flag makes onResume reload page 1
                // when the user comes back.
                WebBrowserStaticActivity.startWeb(this, Constants.CREATE_LEAGUE_URL + System.currentTimeMillis());
                needRefreshOnResume = true;
                break;
            case R.id.mRelClear:
                // Setting empty text fires afterTextChanged, which clears the keyword, hides this
                // button and reloads.
                mEditSearch.setText("");
                break;
            case R.id.mRelDeviceCenter:
                // 设备中心
                if (AppUtils.isFastDoubleClick(500)) return;
                // Reads the stored selected league id and passes it as a string under "leagueId".
                long compId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
                Map<String, Object> params = new HashMap<>();
                params.put("leagueId", String.valueOf(compId));
                // Stored as "1" when USB reports connected, otherwise "0".
                params.put("connectStatus", DeviceManager.getInstance().getUsbConnectStatus() ? "1" : "0");
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("DeviceCenter", params);
                break;
            case R.id.mRelRecorder:
                AuthActivity.start(this);
                break;
        }
    }

    /**
     * Runs on the scheduler thread. The stored expiry is compared in seconds with the current time
     * in seconds.
     */
    private void checkCosSecretExpired() {
        long lastExpiredTime = MMKVUtil.getLong("tencent_cos_secret_expired_time");
        KLog.e("zzz", "expiredTime=" + lastExpiredTime);
        long currentSecond = System.currentTimeMillis() / 1000L;
        KLog.e("zzz", "currentTime=" + currentSecond);
        long delta = lastExpiredTime - currentSecond;
        KLog.e("zzz", "diff=" + delta);
        // For example, an expiry of 10000 at time 9700 gives delta 300, under 600, so it
        // refreshes. At time 10100, delta -100 also refreshes. At time 6000, delta 4000 does not.
        if (delta < 0 || (delta > 0 && delta < 600)) {
            KLog.e("zzz", "更新");
            fetchCosSecret();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels further checks. Because startCosSecretRefresh checks isDestroyed, a
        // late save will not create a new scheduler.
        if (refreshScheduler != null && !refreshScheduler.isShutdown()) {
            refreshScheduler.shutdownNow();
            refreshScheduler = null;
        }
    }

    /**
     * Errors are only printed; previously stored credentials stay in MMKV.
     */
    private void fetchCosSecret() {
        LeagueService
            .getInstance()
            .getTencentCosSecret(TencentCosManager.assembleAuthStr())
            .subscribe(this::saveCosSecret, Throwable::printStackTrace);
    }

    private void saveCosSecret(RestCodeResponse<TencentCosSecretEntry> response) {
        // A non-200 code, null data or null credentials returns before anything is written, so the
        // scheduler is not started either.
        if (response.getCode() != 200) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        if (response.getData().getCredentials() == null) {
            return;
        }

        MMKVUtil.put("tencent_cos_secret_id", response.getData().getCredentials().getTmpSecretId());
        MMKVUtil.put("tencent_cos_secret_key", response.getData().getCredentials().getTmpSecretKey());
        MMKVUtil.put("tencent_cos_secret_token", response.getData().getCredentials().getSessionToken());

        MMKVUtil.put("tencent_cos_secret_start_time", response.getData().getStartTime());
        // checkCosSecretExpired reads this value and compares it in seconds.
        MMKVUtil.put("tencent_cos_secret_expired_time", response.getData().getExpiredTime());

        // 每隔10分钟, 检查一次密钥是否失效, 临近则触发,去重新拿密钥
        startCosSecretRefresh();
    }

    /**
     * Only the first successful save creates the scheduler, and later saves reuse it; a save that
     * comes after onDestroy creates none. The first check runs after 1 s, then 10 min after each
     * check finishes.
     */
    private void startCosSecretRefresh() {
        if (refreshScheduler == null && !isDestroyed()) {
            refreshScheduler = Executors.newSingleThreadScheduledExecutor();
            refreshScheduler.scheduleWithFixedDelay(this::checkCosSecretExpired, 1000L, 10 * 60 * 1000L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only by the create-league click, so only that trip reloads page 1 with a dialog; the
        // flag is cleared so later resumes do not reload.
        if (needRefreshOnResume) {
            pageIndex = 1;
            loadCompList(true);
            needRefreshOnResume = false;
        }
    }
}
