/*
 * Drives the home dashboard for the selected league or competition. It shows a header with logo,
 * name, schedule dates, three counters and a stage/area/group switch, and below it a grid of
 * shortcut icons grouped under section headers. A stored basketball flag equal to "1" selects
 * league mode, where the header and grid come from the league model cached in LeagueManageHelper
 * (fetched first when absent) and from getWorktable. Any other flag selects competition mode,
 * which requests comp detail and getWorktableOtherProject in parallel from the stored competition
 * ids. Grid taps are routed by href through NavigateManager, or by icon id to Flutter pages,
 * activities or popups, and some of them first check the season status. Message-dot events, the
 * apply-status request on resume and swipe-to-refresh all update the same views, and the
 * Subscription fields let onDestroy cancel three kinds of pending request.
 */
package net.renleria.assistant.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.SetHonorActivity;
import net.renleria.admin.StagesActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.AssistantWithDrawActivity;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.activity.DynamicActivity;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.activity.MemberSettingActivity;
import net.renleria.assistant.adapter.WorktableAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.CompDetailEntry;
import net.renleria.assistant.event.CompDetailParam;
import net.renleria.assistant.event.LeagueApplyStatusEntry;
import net.renleria.assistant.event.StatisticsConfigEntry;
import net.renleria.assistant.event.UpdateMessageDotEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.LiveStatisticsExamplePop;
import net.renleria.biz.LeagueConfigBiz;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.browser.WebFilterBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.db.LeagueConfig;
import net.renleria.device.DeviceManager;
import net.renleria.live.JoinLeagueAty;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.live.model.LeagueIdParam;
import net.renleria.manager.NavigateManager;
import net.renleria.messageManage.ActionMessageActivity;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.WorktableEntry;
import net.renleria.model.WorktableParam;
import net.renleria.model.WorktableTitleEntry;
import net.renleria.mvp.leagueSet.LeagueAttendanceActivity;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Obs;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.simulation.SimulationHelper;
import net.renleria.simulation.SimulationSettingActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.ChooseSimulationPop;
import net.renleria.view.CircleImageView;
import net.renleria.view.WebFilterPop;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

import renleria.live.entry.LeagueBasicInfo;
import renleria.live.entry.param.LeagueBasicInfoParam;
import renleria.live.entry.param.LeagueParam;

/**
 * Registers itself as both the grid's item click listener and the swipe layout's refresh listener,
 * so both callbacks land on this fragment's methods.
 */
public class HomeStagingFragment extends BaseFragment implements OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * View fields are bound by ButterKnife from the layout returned by getLayoutId, and the
     * handlers below use them directly.
     */
    @BindView(R.id.renleria_staging_grid_recycler)
    public RecyclerView mGridRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.home_staging_league_icon)
    public CircleImageView mLeagueIconView;

    @BindView(R.id.home_staging_league_name)
    public TextView mLeagueNameTextView;

    @BindView(R.id.home_staging_league_start_and_end_time)
    public TextView mLeagueStartTimeAndEndTimeView;

    @BindView(R.id.home_staging_schedule_count_text_view)
    public TextView mScheduleCountTextView;

    @BindView(R.id.home_staging_team_count_text_view)
    public TextView mTeamCountTextView;

    @BindView(R.id.home_staging_fans_count_text_view)
    public TextView mFansCountTextView;

    @BindView(R.id.home_staging_ll_tag)
    public LinearLayout mLlTag;

    @BindView(R.id.home_staging_tv_stageAreaGroup)
    public TextView mTvStageAreaGroup;

    @BindView(R.id.home_staging_tv_left_label)
    public TextView mTvLeftLabel;

    @BindView(R.id.home_staging_tv_mid_label)
    public TextView mTvMidLabel;

    @BindView(R.id.home_staging_tv_right_label)
    public TextView mTvRightLabel;

    @BindView(R.id.home_staging_tv_sportProjectName)
    public TextView mTvSportProjectName;

    /**
     * This row holds the stage/area/group text and is the click target that opens the filter
     * popup. It is hidden whenever the reply carries none of those names, or when the basic-info
     * request fails.
     */
    @BindView(R.id.home_staging_rel_switch)
    public RelativeLayout mRelSwitch;

    /**
     * This label shows the league pending count from the message-dot events;
     * handleMessageDotAction hides it once that count drops to zero.
     */
    @BindView(R.id.home_staging_tv_pendingCount)
    public TextView mTvPendingCount;

    @BindView(R.id.home_staging_rel_pending)
    public RelativeLayout mRelPending;

    @BindView(R.id.home_staging_tv_jump)
    public TextView mTvJump;

    @BindView(R.id.home_staging_tv_applyStatus_tip)
    public TextView mTvApplyStatusTip;

    @BindView(R.id.home_staging_tv_subject_name)
    public TextView mTvSubjectName;

    @BindView(R.id.home_staging_iv_server)
    public ImageView mIvServer;

    /**
     * This link-styled text sits inside the apply-status banner. updateApplyStatusView makes it
     * visible only for audit statuses 0 and 3, and colours it together with mUnderline.
     */
    @BindView(R.id.cl_underlineText)
    public ConstraintLayout mClUnderlineText;

    @BindView(R.id.tv_underlineText)
    public TextView mTVUnderlineText;

    @BindView(R.id.underline)
    public View mUnderline;

    /**
     * The audit banner. updateApplyStatusView shows it, while the close icon, non-league mode and
     * the one-time rule for status 2 hide it.
     */
    @BindView(R.id.home_staging_rel_leagueApplyStatus)
    public RelativeLayout mRelLeagueApplyStatus;

    @BindView(R.id.home_staging_tv_leagueApplyStatus)
    public TextView mTvLeagueApplyStatus;

    @BindView(R.id.home_staging_iv_close)
    public ImageView mIvClose;

    /**
     * The adapter owns the flat header/icon list shown in the four-column grid, and it also draws
     * the pending and feedback badges.
     */
    private WorktableAdapter adapter;
    /**
     * This handle lets loadLeagueInfo drop an earlier league-info request before it starts a new
     * one.
     */
    private Subscription leagueInfoSubscription;
    /**
     * This handle lets checkSeasonStatus cancel the previous check, so a stale reply cannot run an
     * older tap's action.
     */
    private Subscription seasonSubscription;
    private Subscription compDetailSubscription;
    /**
     * Holds the last successful apply-status payload, which the banner click reads. It stays null
     * until the first reply that carries data.
     */
    private LeagueApplyStatusEntry applyStatus;

    /**
     * True means league mode. initViews and notifyFragmentRefresh re-read it from preferences,
     * while loadData and onRefresh use the value held here.
     */
    private boolean mCompType;
    /**
     * leagueName, leagueFormat, leagueId and seasonId are copied out of the league model by
     * bindLeagueInfo. They fall back to "" or 0 when the model has no league or season, and item
     * clicks send them to other screens.
     */
    private String leagueName;

    private String leagueFormat;

    private long leagueId;

    private long seasonId;

    /**
     * This buffer is shared by both worktable loaders. loadWorktable clears it before its request,
     * and the other-project handler clears it itself.
     */
    private List<WorktableTitleEntry> worktableTitles = new ArrayList<>();
    /**
     * Set when the icon with id 64 is tapped. The next loadLeagueApplyStatus uses it to post one
     * "message_changed" event and then resets it.
     */
    private boolean needRefreshMessage = false;
    /**
     * The back-office address taken from the comp detail reply. It keeps its initial empty value
     * until bindCompDetail runs.
     */
    private String backUrl = "";
    /**
     * These are the last known league and feedback counts. The hide branch of
     * handleMessageDotAction compares them against zero to decide which badges to hide.
     */
    private int pendingCount = 0;
    private int feedbackCount = 0;

    public static HomeStagingFragment newInstance() {
        return new HomeStagingFragment();
    }

    /**
     * These static bridges are called from the anonymous popup subclasses below, which pass
     * HomeStagingFragment.this to reach the loaders.
     */
    public static void startStatisticsConfigCheck(HomeStagingFragment fragment) {
        fragment.loadStatisticsConfig();
    }

    public static void launchLiveRecordSetting(HomeStagingFragment fragment, int isStatisticsLive) {
        fragment.openLiveRecordSetting(isStatisticsLive);
    }

    public static void reloadBasicInfo(HomeStagingFragment fragment, boolean basketball) {
        fragment.loadLeagueBasicInfo(basketball);
    }

    public static void reloadCompDetail(HomeStagingFragment fragment) {
        fragment.loadCompDetail();
    }

    public static void reloadWorktableOtherProject(HomeStagingFragment fragment) {
        fragment.loadWorktableOtherProject();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The mode is read before any loader runs, because loadData branches on it.
        mCompType = AssistantSharedPreferenceUtils.getCompIsBasketball(getActivity()).equals("1");
        mLeagueIconView.setBorderColor(Color.parseColor("#ffffff"));
        mSwipeRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Four columns per row. Section headers come from the same flat list, so how they span the
        // row is left to the adapter.
        mGridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // The adapter starts empty here; setList later replaces its contents with worktableTitles
        // once a worktable reply arrives.
        ArrayList<WorktableTitleEntry> title = new ArrayList<>();
        adapter = new WorktableAdapter(title);
        // Stable ids are enabled here, so getItemId in WorktableAdapter must return ids that do
        // not change for these rows.
        adapter.setHasStableIds(true);

        mGridRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * League mode builds the grid from the cached league model, fetched first when none is cached
     * yet. The other mode requests the detail and the worktable in parallel, and either reply can
     * stop the refresh spinner.
     */
    @Override
    public void loadData() {
        // When no model is cached, loadLeagueInfo fetches one and its success handler calls
        // loadWorktable. Both league branches therefore end up in loadWorktable.
        if (mCompType && LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            loadLeagueInfo();
        } else if (mCompType) {
            loadWorktable();
        } else {
            loadCompDetail();
            loadWorktableOtherProject();
        }
    }

    /**
     * Applies a message-dot event to the pending label and the grid badges. A
     * "hide_message_dot_action" zeroes the count named by getFrom ("league" or "feedback") and
     * then hides each badge whose stored count is zero. Any other action sets the named count from
     * getNumberCount. For example, a "league" event with number 3 and pendingTeamCount 0 shows "3"
     * on the label but hides the grid's team badge.
     */
    public void handleMessageDotAction(UpdateMessageDotEvent event) {
        // Returns early when the bound label is null, for example before the views are bound;
        // every later view call depends on this check.
        if (mTvPendingCount == null) {
            return;
        }
        if (event.getAction().equals("hide_message_dot_action")) {
            if (StringUtil.isNotEmpty(event.getFrom())) {
                if (TextUtils.equals(event.getFrom(), "league")) {
                    pendingCount = 0;
                }
                if (TextUtils.equals(event.getFrom(), "feedback")) {
                    feedbackCount = 0;
                }
            }
            // Visibility is recomputed from the stored count even when getFrom is empty or names
            // feedback. A feedback hide therefore leaves a nonzero league count on screen.
            if (pendingCount == 0) {
                mTvPendingCount.setVisibility(View.GONE);
            } else {
                mTvPendingCount.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                if (pendingCount == 0) {
                    adapter.setBadgeVisible(false, 0);
                }
                if (feedbackCount == 0) {
                    adapter.setFeedbackBadgeVisible(false, 0);

                }
            }

        } else {
            if (StringUtil.isNotEmpty(event.getFrom())) {
                if (TextUtils.equals(event.getFrom(), "league")) {
                    // The label and the grid badge read different fields: the label shows
                    // getNumberCount, while the badge uses getPendingTeamCount and is hidden when
                    // that is zero.
                    pendingCount = event.getNumberCount();
                    mTvPendingCount.setText(String.valueOf(event.getNumberCount()));
                    mTvPendingCount.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        if (event.getPendingTeamCount() > 0) {
                            adapter.setBadgeVisible(true, event.getPendingTeamCount());
                        } else {
                            adapter.setBadgeVisible(false, 0);
                        }
                    }
                } else if (TextUtils.equals(event.getFrom(), "feedback")) {
                    // Feedback counts only reach the grid badge; mTvPendingCount is left
                    // untouched.
                    feedbackCount = event.getNumberCount();
                    if (adapter != null) {
                        if (event.getNumberCount() > 0) {
                            adapter.setFeedbackBadgeVisible(true, event.getNumberCount());
                        } else {
                            adapter.setFeedbackBadgeVisible(false, 0);
                        }
                    }
                }

            }
        }

    }

    /**
     * Unlike loadData, this goes straight to loadWorktable in league mode. When no model is cached
     * yet, that path shows the data-error toast and stops the spinner without fetching.
     */
    @Override
    public void notifyFragmentRefresh() {
        mCompType = AssistantSharedPreferenceUtils.getCompIsBasketball(getActivity()).equals("1");
        if (mCompType) {//判断是否为篮球联赛
            loadWorktable();
        } else {
            loadCompDetail();
            loadWorktableOtherProject();
        }
    }

    /**
     * The season check, the league info request and the comp detail request are kept as
     * Subscriptions, so these are the ones cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSeasonSubscription();
        cancelLeagueInfoSubscription();
        if (compDetailSubscription != null && !compDetailSubscription.isUnsubscribed()) {
            compDetailSubscription.unsubscribe();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Rapid second taps are dropped before any navigation or network call starts.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Header rows are the section titles that the result handlers build with isHeader true, so
        // they have no action.
        if (this.adapter.getItem(position).isHeader()) {
            return;
        }
        // An href takes priority over the numeric id: any icon that carries one is navigated by
        // URL, and the id switch below is skipped.
        if (StringUtil.isNotEmpty(this.adapter.getItem(position).getIcon().getHref())) {
            String href = this.adapter.getItem(position).getIcon().getHref();
            String flutterRouterName = NavigateManager.getFlutterRouterName(href);
            if (StringUtil.isNotEmpty(flutterRouterName)) {
                // The advertising route is not opened directly. checkAdvertisement first asks the
                // server for the league's advertising status and navigates only when the reply is
                // 0.
                if (TextUtils.equals(flutterRouterName, "AdvertisementManager")) {
                    checkAdvertisement(href);
                    return;
                }
            }

            // Matching the feedback icon by its title posts a hide event for "feedback", which
            // zeroes feedbackCount and hides that badge before the page opens.
            if (this.adapter.getItem(position).getIcon().getTitle().equals("留言反馈"))
                EventBus.getDefault().post(UpdateMessageDotEvent.getHideDotActionInstance("feedback"));
            // Marks that the message dots need a refresh, which loadLeagueApplyStatus carries out
            // on the next resume.
            if (this.adapter.getItem(position).getIcon().getId() == 64) {
                needRefreshMessage = true;
            }
            NavigateManager.navigate(requireActivity(), href);
        } else {
            // Ids are paired per case (for example 80000 with 51) so that one branch serves both.
            // Inside each branch, mCompType chooses between the league fields and the competition
            // ids stored in preferences.
            switch (this.adapter.getItem(position).getIcon().getId()) {
                case 80000://联赛资料
                case 51: {
                    Map<String, Object> map = new HashMap<>();
                    if (mCompType) {
                        // League mode sends the key "id", while the branch below sends
                        // "competitionId", so the Flutter page receives a different key in each
                        // mode.
                        map.put("id", String.valueOf(leagueId));
                    } else {
                        map.put("competitionId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity())));
                    }
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfoEdit", map);
                    break;
                }
                case 80001:
                case 52: {
                    Map<String, Object> map = new HashMap<>();
                    if (mCompType) {
                        map.put("leagueId", String.valueOf(leagueId));
                    } else {
                        map.put("competitionId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity())));
                    }
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("SeasonList", map);
                    break;
                }

                case 80002:
                    // Project type 1 selects SINGLE_COMPETITION_URL and any other type selects
                    // TEAM_MANAGEMENT_URL; openWebWithParams then appends the stored ids.
                    openWebWithParams(AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) == 1 ? Constants.SINGLE_COMPETITION_URL : Constants.TEAM_MANAGEMENT_URL);
                    break;
                case 80003:
                case 56: {
                    Map<String, Object> map3 = new HashMap<>();
                    if (mCompType) {
                        map3.put("leagueId", String.valueOf(leagueId));
                        map3.put("leagueName", leagueName);
                        map3.put("leagueSeasonId", String.valueOf(seasonId));
                    } else {
                        map3.put("competitionId", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity())));
                        map3.put("compSeasonId", String.valueOf(AssistantSharedPreferenceUtils.getCompSeasonId(getActivity())));
                        map3.put("compType", String.valueOf(AssistantSharedPreferenceUtils.getUserSelectedCompType(getActivity())));
                        // Stage and area ids are added only when they are nonzero, so a zero id
                        // leaves the key out instead of sending "0".
                        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0L)
                            map3.put("compStageId", String.valueOf(AssistantSharedPreferenceUtils.getCompStageId(getActivity())));
                        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0L)
                            map3.put("compAreaId", String.valueOf(AssistantSharedPreferenceUtils.getCompAreaId(getActivity())));
                    }
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("AddWorker", map3);
                    break;
                }
                case 59: {
                    Map<String, Object> map = new HashMap<>();
                    map.put("leagueId", String.valueOf(leagueId));
                    // Only leagueId is sent here, in both modes.
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("ScheduleVoucher", map);
                    break;
                }
                // These are gated by the season check. When the current season's status is "on"
                // the activity opens; otherwise a popup offers the season list instead.
                case 63:
                    checkSeasonStatus(leagueId,
                        this::startJoinLeague,
                        () -> showNoActiveSeasonPopup(leagueId));
                    break;
                case 55:
                    checkSeasonStatus(leagueId, () -> startSetHonorActivity(), () -> showNoActiveSeasonPopup(leagueId));
                    break;
                case 57://考勤设置
                    LeagueAttendanceActivity.startLeagueAttendanceActivity(getActivity(), leagueId);
                    break;
                case 53:
                case 80004:
                    if (mCompType) {
                        checkSeasonStatus(leagueId, () -> startStagesActivity(), () -> showNoActiveSeasonPopup(leagueId));
                    } else {
                        // Unlike the other maps, these values are put as long or int objects
                        // rather than strings, and each key is added only when its stored value is
                        // nonzero.
                        Map<String, Object> map1 = new HashMap<>();
                        if (AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()) != 0L)
                            map1.put("compId", AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()));
                        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0)
                            map1.put("projectTypeId", AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()));
                        if (AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()) != 0L)
                            map1.put("compSeasonId", AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()));
                        if (AssistantSharedPreferenceUtils.getCompGroupId(getActivity()) != 0L)
                            map1.put("compGroupId", AssistantSharedPreferenceUtils.getCompGroupId(getActivity()));

                        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0L)
                            map1.put("compStageId", AssistantSharedPreferenceUtils.getCompStageId(getActivity()));
                        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0L)
                            map1.put("compAreaId", AssistantSharedPreferenceUtils.getCompAreaId(getActivity()));
                        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0L)
                            map1.put("compAreaGroupId", AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()));
                        RenleriaApplication.getInstance().flutterManager.startFlutterPage("MatchStageList", map1);
                    }
                    break;
                case 58:
                    showSimulationChooser();
                    break;
                case 61:
                case 72:
                    startActivity(new Intent(requireActivity(), DynamicActivity.class));
                    break;
                case 65://账号管理
                    MemberSettingActivity.startMemberSettingActivity(requireActivity());
                    break;
                case 66: {//设备管理
                    Map<String, Object> deviceCenter = new HashMap<>();
                    deviceCenter.put("leagueId", String.valueOf(leagueId));
                    // connectStatus is "1" while DeviceManager reports a USB connection and "0"
                    // otherwise.
                    deviceCenter.put("connectStatus", DeviceManager.getInstance().getUsbConnectStatus() ? "1" : "0");
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("DeviceCenter", deviceCenter);
                    break;
                }
                case 62:
                    AssistantWithDrawActivity.startAssistantWithDrawActivity(requireActivity());
                    break;
                case 80006:
                    // The confirm button copies backUrl and the cancel action does nothing. In
                    // league mode, backUrl stays empty until a comp detail reply binds it, so the
                    // copy is skipped.
                    new XPopup.Builder(getActivity()).asConfirm("温馨提示", "此功能暂时只支持在电脑端操作，请复制地址到电脑浏览器中打开",
                        "", "复制后台地址", () -> {
                            copyBackUrl();
                        }, () -> {

                        }, true, R.layout.popup_center_impl_confirm).show();
                    break;
                default:
                    break;

            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The apply status is re-requested on every resume, and this call also flushes a pending
        // needRefreshMessage.
        loadLeagueApplyStatus();
    }

    @Override
    public void onRefresh() {
        loadLeagueApplyStatus();
        // League mode refetches the league model here even when one is cached, so a
        // pull-to-refresh always replaces the cached LeagueInfoModel before the grid reloads.
        if (mCompType) {
            loadLeagueInfo();
        } else {
            loadCompDetail();
            loadWorktableOtherProject();
        }
    }

    /**
     * Shows the progress dialog, fetches the league's current season and maps it to a Boolean: a
     * status equal to "on" gives true, and anything else, including null, gives false. For
     * example, "off" runs passiveAction. The previous check is cancelled first, so only the latest
     * tap's actions can run.
     */
    private void checkSeasonStatus(long leagueId, Action0 activeAction, Action0 passiveAction) {
        showDialog();
        cancelSeasonSubscription();
        seasonSubscription = LeagueService.getInstance()
            .currentSeason(leagueId)
            .switchMap(season -> Observable.just(Boolean.valueOf("on".equals(season.getStatus()))))
            .subscribe(active -> onSeasonStatusResult(activeAction, passiveAction, active), this::onSeasonStatusError);
    }

    private void onSeasonStatusResult(Action0 activeAction, Action0 passiveAction, Boolean active) {
        dismissDialog();
        // The dialog is dismissed before either action runs, because both actions open a new
        // screen or popup.
        if (active) {
            activeAction.call();
        } else {
            passiveAction.call();
        }
    }

    /**
     * On a network failure neither action runs; the user only sees the retry toast.
     */
    private void onSeasonStatusError(Throwable throwable) {
        dismissDialog();
        Toaster.show(R.string.network_error_try);
    }

    private void showNoActiveSeasonPopup(long leagueId) {
        // The cancel action is empty, and the confirm action opens the season list for the same
        // league id that was checked.
        new XPopup.Builder(requireActivity())
            .asConfirm("", StringUtil.getStringId(R.string.tx_no_active_season),
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.renleria_common_go_setting_text), () -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("leagueId", String.valueOf(leagueId));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("SeasonList", map);
                }, () -> {
                }, false, R.layout.popup_center_impl_confirm).show();
    }

    private void checkAdvertisement(String url) {
        showDialog();
        // leagueId is sent as a string inside a LeagueParam serialised by Gson. This request is
        // not stored in a Subscription field.
        LeagueService.getInstance()
            .isLeagueOpenAdv(GsonUtil.toJson(new LeagueParam(String.valueOf(leagueId))))
            .subscribe(result -> onAdvertisementStatusResult(url, result), this::onAdvertisementStatusError);
    }

    private void onAdvertisementStatusResult(String url, RestCodeResponse result) {
        // A non-200 code, null data, or any value other than 0, 1 or 2 leaves the screen unchanged
        // apart from closing the dialog. The data is cast to Integer.
        if (result.getCode() == 200 && result.getData() != null) {
            // 0: 已开通, 1: 未开通, 2: 已到期
            if (((Integer) result.getData()).intValue() == 0) {
                NavigateManager.navigate(requireActivity(), url);
            } else if (((Integer) result.getData()).intValue() == 1) {
                showAdvertisementServicePopup(1);
            } else if (((Integer) result.getData()).intValue() == 2) {
                showAdvertisementServicePopup(2);
            }
        }
        dismissDialog();
    }

    private void onAdvertisementStatusError(Throwable throwable) {
        dismissDialog();
    }

    private void showAdvertisementServicePopup(int status) {
        // Status 1 picks the open-service texts and any other value picks the renewal texts. The
        // callers pass only 1 or 2.
        String content = status == 1 ? "请先开通自定义广告服务" : "自定义广告位已到期，请先续费后再试";
        String confirmText = status == 1 ? "去开通" : "续费";
        new XPopup.Builder(requireActivity())
            .asConfirm("", content, "取消", confirmText, () -> openValueAddedServices(), () -> {
            }, false, R.layout.popup_center_impl_confirm).show();
    }

    private void openValueAddedServices() {
        Map<String, Object> map = new HashMap<>();
        map.put("leagueId", String.valueOf(leagueId));
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("ValueAddedServices", map);
    }

    private void copyBackUrl() {
        // An empty backUrl skips the copy, and the toast appears only after the clip has been set.
        if (StringUtil.isNotEmpty(backUrl)) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", backUrl));
                Toaster.show("复制成功");
            }
        }
    }

    /**
     * Appends each nonzero stored id as a query parameter, in a fixed order. Only the first key,
     * compId, has no leading "&". For example, compId 12, season 0, stage 5 and project type 2
     * give url + "compId=12&compStageId=5&projectType=2". When compId is 0, the first appended key
     * starts with "&". The project type goes under "projectType", not "projectTypeId".
     */
    private void openWebWithParams(String url) {
        if (AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()) != 0L)
            url += "compId=" + AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity());
        if (AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()) != 0L)
            url += "&compSeasonId=" + AssistantSharedPreferenceUtils.getCompSeasonId(getActivity());
        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0L)
            url += "&compStageId=" + AssistantSharedPreferenceUtils.getCompStageId(getActivity());
        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0L)
            url += "&compAreaId=" + AssistantSharedPreferenceUtils.getCompAreaId(getActivity());
        if (AssistantSharedPreferenceUtils.getCompGroupId(getActivity()) != 0L)
            url += "&compGroupId=" + AssistantSharedPreferenceUtils.getCompGroupId(getActivity());
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0L)
            url += "&compAreaGroupId=" + AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity());
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0)
            url += "&projectType=" + AssistantSharedPreferenceUtils.getProjectTypeId(getActivity());

        WebBrowserStaticActivity.startWeb(getActivity(),
            url);
    }

    private void showSimulationChooser() {
        // Offers two choices. Statistics goes through the config check in loadStatisticsConfig.
        // Live statistics first shows the example popup, whose confirm opens
        // LiveRecordScheduleSetting with isStatisticsLive "1".
        new XPopup.Builder(requireActivity()).asCustom(new ChooseSimulationPop(requireActivity()) {
            @Override
            public void onStatisticsClick() {
                startStatisticsConfigCheck(HomeStagingFragment.this);
            }

            @Override
            public void onLiveStatisticsClick() {
                new XPopup.Builder(requireActivity()).asCustom(new LiveStatisticsExamplePop(requireActivity()) {
                    @Override
                    public void sureClick() {
                        launchLiveRecordSetting(HomeStagingFragment.this, 1);
                    }
                }).show();
            }
        }).show();
    }

    private void startJoinLeague() {
        JoinLeagueAty.startJoinLeagueAty(getActivity(), leagueId);
    }

    private void startStagesActivity() {
        startActivity(StagesActivity.newIntent(getActivity(), leagueId));
    }

    private void startSetHonorActivity() {
        startActivity(SetHonorActivity.newIntent(getActivity(), leagueId));
    }

    /**
     * Runs SimulationHelper.prepareSimulationData on leagueFormat inside the Observable wrapped by
     * Obs.uiWorker, then passes the same string on to startSimulationSetting. leagueFormat is ""
     * when bindLeagueInfo found no league.
     */
    private void prepareSimulation() {
        showDialog();
        Obs.uiWorker(
            Observable.just(leagueFormat)
                .doOnNext(SimulationHelper::prepareSimulationData)
        ).subscribe(this::startSimulationSetting,
            this::onSimulationDataError);
    }

    private void startSimulationSetting(String leagueFormat) {
        dismissDialog();
        Intent intent = new Intent(requireActivity(), SimulationSettingActivity.class);
        // The settings screen receives the format string and a type of 0.
        intent.putExtra("leagueFormat", leagueFormat);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void onSimulationDataError(Throwable throwable) {
        dismissDialog();
    }

    private void loadWorktable() {
        // This path needs a cached model. Without one, it shows a toast and stops the spinner,
        // because it has no league id to request.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            Toaster.show(R.string.data_error_try);
            stopRefreshing();
            return;
        }
        // The header is bound from the cached model before the grid request. This also sets
        // leagueId and the other fields that the item clicks read.
        bindLeagueInfo(LeagueManageHelper.getInstance().getManageLeagueInfoModel());
        WorktableParam param = new WorktableParam(String.valueOf(LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getLeagueId()));

        String jsonString = GsonUtil.toJson(param);
        // The buffer is cleared before the request because onWorktableResult only appends to it.
        worktableTitles.clear();
        LeagueService.getInstance()
            .getWorktable(jsonString)
            .subscribe(this::onWorktableResult, this::onWorktableError);

    }

    private void loadWorktableOtherProject() {

        // The request uses the stored competition id and season id; its result handler clears the
        // shared buffer itself.
        LeagueService.getInstance().getWorktableOtherProject(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()), AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()))
            .subscribe(this::onWorktableOtherProjectResult, this::onWorktableOtherProjectError);
    }

    /**
     * Flattens the sections: each section adds one header entry built from its title, followed by
     * one entry per icon. For example, section A with two icons and section B with none give [A
     * header, icon, icon, B header]. A non-200 code or an empty list leaves the adapter's previous
     * rows as they were, but the spinner is stopped in every case.
     */
    private void onWorktableOtherProjectResult(RestCodeResponse res) {
        worktableTitles.clear();
        if (res.getCode() == 200) {
            if (!CollectionUtil.isEmpty((List<WorktableTitleEntry>) res.getData())) {
                for (WorktableTitleEntry item : (List<WorktableTitleEntry>) res.getData()) {
                    worktableTitles.add(new WorktableTitleEntry(true, item.getSuperiorLabelTitle()));
                    if (!CollectionUtil.isEmpty(item.getIcons())) {
                        for (WorktableEntry worktableEntry : item.getIcons()) {
                            worktableTitles.add(new WorktableTitleEntry(false, worktableEntry));
                        }
                    }
                }
                adapter.setList(worktableTitles);
            }
        }
        stopRefreshing();
    }

    private void onWorktableOtherProjectError(Throwable throwable) {
        stopRefreshing();
    }

    /**
     * Same flattening as the handler above, appending to the buffer that loadWorktable cleared.
     * The spinner is stopped on every reply.
     */
    private void onWorktableResult(RestCodeResponse result) {
        if (result.getCode() == 200) {
            if (!CollectionUtil.isEmpty((List<WorktableTitleEntry>) result.getData())) {
                for (WorktableTitleEntry item : (List<WorktableTitleEntry>) result.getData()) {
                    worktableTitles.add(new WorktableTitleEntry(true, item.getSuperiorLabelTitle()));
                    if (!CollectionUtil.isEmpty(item.getIcons())) {
                        for (WorktableEntry worktableEntry : item.getIcons()) {
                            worktableTitles.add(new WorktableTitleEntry(false, worktableEntry));
                        }
                    }
                }
                adapter.setList(worktableTitles);
            }
        }
        stopRefreshing();
    }

    private void onWorktableError(Throwable throwable) {
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Guards against replies that arrive after the view is gone.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_home_staging;
    }

    private void cancelSeasonSubscription() {
        // Safe to call repeatedly: it does nothing when there is no request or when the request
        // has already finished.
        if (seasonSubscription != null && !seasonSubscription.isUnsubscribed()) {
            seasonSubscription.unsubscribe();
        }
    }

    private void cancelLeagueInfoSubscription() {
        if (leagueInfoSubscription != null && !leagueInfoSubscription.isUnsubscribed()) {
            leagueInfoSubscription.unsubscribe();
        }
    }

    private void loadLeagueInfo() {
        // An earlier in-flight request is cancelled so its reply cannot overwrite the cached model
        // later. The id comes from preferences, not from the leagueId field.
        cancelLeagueInfoSubscription();
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
        leagueInfoSubscription = LeagueService.getInstance()
            .getLeagueInfo(leagueId)
            .subscribe(this::onLeagueInfoResult, this::onLeagueInfoError);
    }

    /**
     * On 200 with data, caches the model, builds the header and grid, and posts "message_changed".
     * Code 649 stops the spinner, shows the server message or a fallback, and opens
     * ChooseCompActivity so another league can be picked. Any other code only shows a toast and
     * stops the spinner. A network error (see below) stops the spinner silently.
     */
    private void onLeagueInfoResult(RestCodeResponse result) {
        if (result.getCode() == 200 && result.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) result.getData());
            loadWorktable();
            EventBus.getDefault().post(new CommonEventBusEvent("message_changed"));
        } else if (result.getCode() == 649) {
            stopRefreshing();
            Toaster.show(result.getMessage() != null ? result.getMessage() : "非当前联赛管理员，请重新选择联赛");
            ChooseCompActivity.start(requireActivity());
        } else {
            Toaster.show(result.getMessage() != null ? result.getMessage() : "获取联赛信息失败，请重试");
            stopRefreshing();
        }
    }

    private void onLeagueInfoError(Throwable throwable) {
        stopRefreshing();
    }

    /**
     * Copies the league and season ids into fields, then fills the header. The counters are
     * written only when the basketball flag is "1"; in the other mode the basic-info reply fills
     * them. After that, the flag chooses the labels and decides whether to request basic info as
     * basketball (true) or not (false).
     */
    private void bindLeagueInfo(LeagueInfoModel leagueInfo) {
        if (leagueInfo == null) {
            stopRefreshing();
            return;
        }
        String basketballProject = AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity());
        League league = leagueInfo.getLeague();
        Season season = leagueInfo.getSeason();
        // Missing league or season objects become 0 or "", so later clicks send "0" rather than
        // failing on null.
        leagueId = league == null ? 0L : league.getLeagueId();
        leagueFormat = league == null ? "" : league.getLeagueFormat();
        leagueName = league == null ? "" : league.getLeagueName();
        seasonId = season == null ? 0L : season.getSeasonId();

        String startTime = league == null || league.getScheduleStartTime() == null ? "" : league.getScheduleStartTime();
        String endTime = league == null || league.getScheduleEndTime() == null ? "" : league.getScheduleEndTime();

        if (basketballProject.equals("1")) {
            if (mScheduleCountTextView != null) {
                mScheduleCountTextView.setText(StringUtil.isEmpty(leagueInfo.getScheduleCount()) ? "0" : leagueInfo.getScheduleCount());
            }
            if (mTeamCountTextView != null)
                mTeamCountTextView.setText(StringUtil.isEmpty(leagueInfo.getLeagueTeamCount()) ? "0" : leagueInfo.getLeagueTeamCount());
            if (mFansCountTextView != null)
                mFansCountTextView.setText(StringUtil.isEmpty(leagueInfo.getFansCount()) ? "0" : leagueInfo.getFansCount());
        }
        if (mLeagueNameTextView != null) mLeagueNameTextView.setText(leagueName);

        // The outer if has no braces, so its body is the whole inner if/else: when either date is
        // empty or the view is null, the previous text stays. For example, dates containing "-" go
        // through ymdDianFormat, and any other form goes through ymdEngFormat.
        if (StringUtil.isNotEmpty(startTime)
            && StringUtil.isNotEmpty(endTime)
            && mLeagueStartTimeAndEndTimeView != null)
            if (startTime.contains("-") && endTime.contains("-")) {
                mLeagueStartTimeAndEndTimeView.setText(StringUtil.getStringId(R.string.league_time,
                    AppUtils.ymdDianFormat(startTime),
                    AppUtils.ymdDianFormat(endTime)));
            } else {
                mLeagueStartTimeAndEndTimeView.setText(StringUtil.getStringId(R.string.league_time,
                    AppUtils.ymdEngFormat(startTime),
                    AppUtils.ymdEngFormat(endTime)));
            }
        // Without a league, the icon is not reloaded and keeps whatever image it had.
        if (league != null)
            LogoGlide.league(league.getEmblemUrl()).into(mLeagueIconView);

        // When the stored sport project name is empty, the label falls back to a fixed default
        // text.
        if (StringUtil.isNotEmpty(AssistantSharedPreferenceUtils.getSportProjectName(requireActivity()))) {
            mTvSportProjectName.setText(AssistantSharedPreferenceUtils.getSportProjectName(requireActivity()));
        } else {
            mTvSportProjectName.setText("篮球");
        }
        // Only an exact "0" takes this branch. Any other value, "1" included, takes the else
        // branch.
        if (basketballProject.equals("0")) {
            mRelSwitch.setVisibility(View.GONE);
            mTvLeftLabel.setText("直播场次");
            mTvMidLabel.setText("观看人次");
            mTvRightLabel.setText("热度");

            if (leagueInfo.getSubject() != null && StringUtil.isNotEmpty(leagueInfo.getSubject().getSubjectName())) {
                mTvSubjectName.setText(leagueInfo.getSubject().getSubjectName());
                mTvSubjectName.setVisibility(View.VISIBLE);
            } else {
                mTvSubjectName.setVisibility(View.GONE);
            }
            loadLeagueBasicInfo(false);
        } else {
            mTvSubjectName.setVisibility(View.GONE);
            mTvLeftLabel.setText("比赛");
            mTvMidLabel.setText("球队");
            mTvRightLabel.setText("粉丝");

            // Competition type 2 hides the switch and sends no basic-info request; other types let
            // that reply decide whether the switch is shown.
            if (AssistantSharedPreferenceUtils.getUserSelectedCompType(requireActivity()) == 2) {
                mRelSwitch.setVisibility(View.GONE);
            } else {
                loadLeagueBasicInfo(true);
            }
        }

    }

    private void loadLeagueBasicInfo(boolean basketball) {
        // The ids come from preferences rather than the fields, so a selection just saved by the
        // filter popup is used even before the model is refetched.
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
        long leagueSeasonId = AssistantSharedPreferenceUtils.getUserSelectedLeagueSeasonId(requireActivity());
        LeagueBasicInfoParam leagueBasicInfoParas = new LeagueBasicInfoParam();
        leagueBasicInfoParas.setLeagueId(leagueId);
        // The season id is sent only for basketball and only when nonzero.
        if (basketball && leagueSeasonId != 0) {
            leagueBasicInfoParas.setLeagueSeasonId(leagueSeasonId);
        }
        leagueBasicInfoParas.setBasketballProject(basketball);
        LeagueService.getInstance()
            .getLeagueBasicInfo(GsonUtil.toJson(leagueBasicInfoParas))
            .subscribe(res -> onLeagueBasicInfoResult(basketball, res), this::onLeagueBasicInfoError);
    }

    private void loadStatisticsConfig() {
        showDialog();
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());
        LeagueService.getInstance()
            .getStatisticsConfig(leagueId)
            .subscribe(this::onStatisticsConfigResult, this::onStatisticsConfigError);
    }

    /**
     * On 200 with data, statisticsVersion 1 opens the live record setting with 0, and any other
     * version prepares the simulation, which shows the dialog again. On 200 without data, a
     * default config is created first. Any other code closes the dialog and opens the live record
     * setting. The dialog stays up in the no-data branch until the update reply dismisses it.
     */
    private void onStatisticsConfigResult(RestCodeResponse result) {
        if (result.getCode() == 200) {
            if (result.getData() != null) {
                dismissDialog();
                if (((StatisticsConfigEntry) result.getData()).getStatisticsVersion() == 1) {
                    openLiveRecordSetting(0);
                } else
                    prepareSimulation();
            } else {
                updateStatisticsConfigAndOpen();
            }
        } else {
            dismissDialog();
            openLiveRecordSetting(0);
        }
    }

    /**
     * Builds a default config for the stored league id: the count is 5 only when the cached format
     * equals "5VS5" exactly, and 3 otherwise. For example, "3VS3" or a missing model gives 3. The
     * page is opened right after the update is sent, without waiting for its reply.
     */
    private void updateStatisticsConfigAndOpen() {
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getActivity());
        int count = 3;

        String leagueFormat = "";
        LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (leagueInfoModel != null && leagueInfoModel.getLeague() != null && leagueInfoModel.getLeague().getLeagueFormat() != null) {
            leagueFormat = leagueInfoModel.getLeague().getLeagueFormat();
        }
        if (StringUtil.isNotEmpty(leagueFormat) && TextUtils.equals(leagueFormat, "5VS5")) {
            count = 5;
        } else {
            count = 3;
        }
        StatisticsConfigEntry entry = new StatisticsConfigEntry(leagueId, count);
        LeagueService.getInstance()
            .updateStatisticsConfig(GsonUtil.toJson(entry))
            .subscribe(result -> onStatisticsConfigUpdated(result), throwable -> onStatisticsConfigUpdateError(throwable));
        openLiveRecordSetting(0);
    }

    private void onStatisticsConfigUpdateError(Throwable throwable) {
        dismissDialog();
    }

    private void onStatisticsConfigUpdated(RestCodeResponse result) {
        dismissDialog();
    }

    private void onStatisticsConfigError(Throwable throwable) {
        dismissDialog();
        openLiveRecordSetting(0);
    }

    /**
     * "id" is always "0"; the isStatisticsLive key is added only when the argument is 1, so 0
     * sends the map without it.
     */
    private void openLiveRecordSetting(int isStatisticsLive) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "0");
        if (isStatisticsLive == 1) {
            map.put("isStatisticsLive", "1");
        }
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRecordScheduleSetting", map);
    }

    /**
     * A failed or empty reply hides the switch in both modes. In basketball mode, the non-empty
     * stage, area and group names are joined into the switch text. Area and group are each
     * preceded by a space, so stage "", area "A" and group "G1" give " A G1". When all three are
     * empty, the switch is hidden. In the other mode, the three counters show live count, person
     * count and hot, each as its decimal value.
     */
    private void onLeagueBasicInfoResult(boolean basket, RestCodeResponse res) {
        if (res.getCode() == 200 && res.getData() != null) {
            if (basket) {
                if (StringUtil.isEmpty(((LeagueBasicInfo) res.getData()).getStageName())
                    && StringUtil.isEmpty(((LeagueBasicInfo) res.getData()).getAreaName())
                    && StringUtil.isEmpty(((LeagueBasicInfo) res.getData()).getGroupName())) {
                    mRelSwitch.setVisibility(View.GONE);
                } else {
                    StringBuilder stringFullName = new StringBuilder();
                    if (StringUtil.isNotEmpty(((LeagueBasicInfo) res.getData()).getStageName())) {
                        stringFullName.append(((LeagueBasicInfo) res.getData()).getStageName());
                    }
                    if (StringUtil.isNotEmpty(((LeagueBasicInfo) res.getData()).getAreaName())) {
                        stringFullName.append(" ");
                        stringFullName.append(((LeagueBasicInfo) res.getData()).getAreaName());
                    }
                    if (StringUtil.isNotEmpty(((LeagueBasicInfo) res.getData()).getGroupName())) {
                        stringFullName.append(" ");
                        stringFullName.append(((LeagueBasicInfo) res.getData()).getGroupName());
                    }
                    mTvStageAreaGroup.setText(stringFullName.toString());
                    mRelSwitch.setVisibility(View.VISIBLE);
                }
            } else {
                // Each counter view is null-checked separately, because this reply can arrive
                // after the views are gone.
                if (mScheduleCountTextView != null)
                    mScheduleCountTextView.setText(((LeagueBasicInfo) res.getData()).getLiveCount() == 0 ? "0" : String.valueOf(((LeagueBasicInfo) res.getData()).getLiveCount()));
                if (mTeamCountTextView != null)
                    mTeamCountTextView.setText(((LeagueBasicInfo) res.getData()).getPersonCount() == 0 ? "0" : String.valueOf(((LeagueBasicInfo) res.getData()).getPersonCount()));
                if (mFansCountTextView != null)
                    mFansCountTextView.setText(((LeagueBasicInfo) res.getData()).getHot() == 0 ? "0" : String.valueOf(((LeagueBasicInfo) res.getData()).getHot()));
            }

        } else {
            mRelSwitch.setVisibility(View.GONE);
        }
    }

    private void onLeagueBasicInfoError(Throwable throwable) {
        mRelSwitch.setVisibility(View.GONE);
    }

    private void loadCompDetail() {
        // compId is always set; the season, stage, area, area group and project type are set only
        // when nonzero, so zero values are left out of the JSON sent to the server.
        CompDetailParam compDetailParam = new CompDetailParam();
        compDetailParam.setCompId(AssistantSharedPreferenceUtils.getUserSelectedCompId(getActivity()));
        if (AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()) != 0L) {
            compDetailParam.setCompSeasonId(AssistantSharedPreferenceUtils.getCompSeasonId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompStageId(getActivity()) != 0L) {
            compDetailParam.setCompStageId(AssistantSharedPreferenceUtils.getCompStageId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaId(getActivity()) != 0L) {
            compDetailParam.setCompAreaId(AssistantSharedPreferenceUtils.getCompAreaId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()) != 0L) {
            compDetailParam.setCompAreaGroupId(AssistantSharedPreferenceUtils.getCompAreaGroupId(getActivity()));
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) != 0) {
            compDetailParam.setProjectType(AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()));
        }
        // The handle is kept so onDestroy can cancel it; a second call replaces it without
        // cancelling the first.
        compDetailSubscription = LeagueService.getInstance().getCompDetail(GsonUtil.toJson(compDetailParam))
            .subscribe(this::onCompDetailResult, this::onCompDetailError);
    }

    private void onCompDetailResult(RestCodeResponse result) {
        if (result.getCode() == 200 && result.getData() != null) {
            // The comp name and logo are saved under the league keys in preferences before the
            // header is bound.
            AssistantSharedPreferenceUtils.saveLeagueName(requireActivity(), ((CompDetailEntry) result.getData()).getCompName());
            AssistantSharedPreferenceUtils.saveLeagueLogo(requireActivity(), ((CompDetailEntry) result.getData()).getLogo());
            bindCompDetail(((CompDetailEntry) result.getData()));
        } else {
            Toaster.show(result.getMessage() != null ? result.getMessage() : "获取联赛信息失败，请重试");
        }
        // The spinner is stopped on success and on failure alike. The worktable reply also stops
        // it, so whichever arrives first ends it.
        stopRefreshing();
    }

    private void onCompDetailError(Throwable throwable) {
        stopRefreshing();
    }

    private void bindCompDetail(CompDetailEntry data) {
        // backUrl is set here and nowhere else; the confirm popup for id 80006 copies it.
        backUrl = data.getBackUrl();
        LogoGlide.league(data.getLogo()).into(mLeagueIconView);
        mLeagueNameTextView.setText(data.getCompName());
        if (StringUtil.isNotEmpty(data.getScheduleStartTime())
            && StringUtil.isNotEmpty(data.getScheduleEndTime())
            && mLeagueStartTimeAndEndTimeView != null)
            if (data.getScheduleStartTime().contains("-") && data.getScheduleEndTime().contains("-")) {
                mLeagueStartTimeAndEndTimeView.setText(StringUtil.getStringId(R.string.league_time,
                    AppUtils.ymdDianFormat(data.getScheduleStartTime()),
                    AppUtils.ymdDianFormat(data.getScheduleEndTime())));
            } else {
                mLeagueStartTimeAndEndTimeView.setText(StringUtil.getStringId(R.string.league_time,
                    AppUtils.ymdEngFormat(data.getScheduleStartTime()),
                    AppUtils.ymdEngFormat(data.getScheduleEndTime())));
            }
        if (StringUtil.isNotEmpty(data.getSportProjectName())) {
            mTvSportProjectName.setText(data.getSportProjectName());
        } else {
            mTvSportProjectName.setText("篮球");
        }
        mTvSubjectName.setVisibility(View.GONE);
        // Here the tip reflects the display flag of the comp detail; in league mode
        // updateApplyStatusView sets the same view from the audit status instead.
        mTvApplyStatusTip.setText(data.isDisplay() ? "已在平台展示" : "未在平台展示");
        mTvApplyStatusTip.setTextColor(AppUtils.getColor(data.isDisplay() ? R.color.color_29B21E : R.color.color_999999));
        mTvApplyStatusTip.setBackground(AppUtils.getDrawable(data.isDisplay() ? R.drawable.shape_trans_2_29b21e_05 : R.drawable.shape_trans_2_aaa_05));
        mTvApplyStatusTip.setVisibility(View.VISIBLE);

        mTvLeftLabel.setText("比赛");
        mTvRightLabel.setText("粉丝");
        // Project type 1 counts players under the middle label, and every other type counts teams.
        if (AssistantSharedPreferenceUtils.getProjectTypeId(getActivity()) == 1) {
            mTvMidLabel.setText("选手");
            mTeamCountTextView.setText(StringUtil.isNotEmpty(data.getPlayerCount()) ? data.getPlayerCount() : "0");
        } else {
            mTvMidLabel.setText("团队");
            mTeamCountTextView.setText(StringUtil.isNotEmpty(data.getTeamCount()) ? data.getTeamCount() : "0");
        }

        mScheduleCountTextView.setText(StringUtil.isNotEmpty(data.getScheduleCount()) ? data.getScheduleCount() : "0");
        mFansCountTextView.setText(StringUtil.isNotEmpty(data.getFansCount()) ? data.getFansCount() : "0");

        // Same join as in the basketball reply, except that the third name is the area group name.
        // The switch is hidden when all three names are empty.
        if (StringUtil.isEmpty(data.getStageName())
            && StringUtil.isEmpty(data.getAreaName())
            && StringUtil.isEmpty(data.getAreaGroupName())) {
            mRelSwitch.setVisibility(View.GONE);
        } else {
            StringBuilder stringFullName = new StringBuilder();
            if (StringUtil.isNotEmpty(data.getStageName())) {
                stringFullName.append(data.getStageName());
            }
            if (StringUtil.isNotEmpty(data.getAreaName())) {
                stringFullName.append(" ");
                stringFullName.append(data.getAreaName());
            }
            if (StringUtil.isNotEmpty(data.getAreaGroupName())) {
                stringFullName.append(" ");
                stringFullName.append(data.getAreaGroupName());
            }
            mTvStageAreaGroup.setText(stringFullName.toString());
            mRelSwitch.setVisibility(View.VISIBLE);
        }

    }

    private void loadLeagueApplyStatus() {
        // The audit banner exists only in league mode; in any other mode it is hidden and no
        // request is sent. Request errors are only printed.
        if (AssistantSharedPreferenceUtils.getCompIsBasketball(requireActivity()).equals("1")) {
            long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
            LeagueService.getInstance()
                .getLeagueApplyStatus(GsonUtil.toJson(new LeagueIdParam(leagueId)))
                .subscribe(result -> onLeagueApplyStatusResult(leagueId, result),
                    Throwable::printStackTrace);
            // The flag is consumed on the first resume after the icon with id 64 was tapped, so
            // "message_changed" is posted once per tap.
            if (needRefreshMessage) {
                EventBus.getDefault().post(new CommonEventBusEvent("message_changed"));//刷新消息红点
                needRefreshMessage = false;
            }
        } else {
            mRelLeagueApplyStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Status 2 is shown at most once per league, tracked by a LeagueConfig row. With no row, the
     * banner is shown and a "leagueApply" row with show true is inserted. A row that is not yet
     * marked that way is marked, updated, and the banner is shown. An already marked row updates
     * the tip but hides the banner. For example, the first resume after status 2 shows the banner
     * and the second hides it. Every other status shows the banner each time.
     */
    private void onLeagueApplyStatusResult(long leagueId, RestCodeResponse result) {
        if (result.getCode() == 200 && result.getData() != null) {
            applyStatus = (LeagueApplyStatusEntry) result.getData();
            if (((LeagueApplyStatusEntry) result.getData()).getAuditLeagueStatus() == 2) {
                LeagueConfig config = LeagueConfigBiz.getConfigByLeagueId(leagueId);//查询本条数据是否在数据库中已经存在显示过
                if (config == null) {
                    updateApplyStatusView(((LeagueApplyStatusEntry) result.getData()).getAuditLeagueStatus());
                    LeagueConfig leagueConfig = new LeagueConfig();
                    leagueConfig.setLeagueId(leagueId);
                    leagueConfig.setType("leagueApply");
                    leagueConfig.setShow(true);
                    LeagueConfigBiz.insertOrReplace(leagueConfig);
                } else {
                    if (!(config.getType().equals("leagueApply") && config.getShow() != null && config.getShow())) {
                        config.setShow(true);
                        LeagueConfigBiz.update(config);
                    } else {
                        updateApplyStatusView(((LeagueApplyStatusEntry) result.getData()).getAuditLeagueStatus());
                        mRelLeagueApplyStatus.setVisibility(View.GONE);
                        return;
                    }
                }
                updateApplyStatusView(((LeagueApplyStatusEntry) result.getData()).getAuditLeagueStatus());
            } else {
                updateApplyStatusView(((LeagueApplyStatusEntry) result.getData()).getAuditLeagueStatus());
            }
        }
    }

    /**
     * Starts from default resources and lets each status override some of them, then applies them
     * to the tip and the banner and makes both visible. For example, status 1 uses color_FFA800
     * text on shape_10ffa800_80, with the link hidden. An unknown status keeps the default tip
     * text, the grey tip colour and the previous banner text.
     */
    private void updateApplyStatusView(int type) {
        String tipMessage = "未在平台展示";
        // The default tip colour is overridden in every case except 2, so only status 2 keeps
        // color_29B21E.
        int tipColorId = R.color.color_29B21E;
        int backgroundDrawableId = R.drawable.shape_trans_2_aaa_05;
        int backgroundDrawableId2 = R.drawable.shape_30black_80;
        int resourceColorId = R.color.colorWhite;
        int closeIconId = R.drawable.icon_apply_status_close2;
        switch (type) {
            case 0:
                tipColorId = R.color.color_999999;
                closeIconId = R.drawable.icon_apply_status_close;
                mTvLeagueApplyStatus.setText("您的联赛暂未在示例平台展示，请");
                mTVUnderlineText.setText("完善信息");
                mClUnderlineText.setVisibility(View.VISIBLE);
                break;
            case 1:
                tipColorId = R.color.color_999999;
                backgroundDrawableId2 = R.drawable.shape_10ffa800_80;
                resourceColorId = R.color.color_FFA800;
                mClUnderlineText.setVisibility(View.GONE);
                mTvLeagueApplyStatus.setText("您的联赛资料正在审核中，请耐心等候");
                break;
            case 2:
                tipMessage = "已在平台展示";
                backgroundDrawableId = R.drawable.shape_trans_2_29b21e_05;
                backgroundDrawableId2 = R.drawable.shape_1a29b21e_80;
                resourceColorId = R.color.color_29B21E;
                mClUnderlineText.setVisibility(View.GONE);
                mTvLeagueApplyStatus.setText("您的联赛资料审核通过，已在示例平台展示");
                break;
            case 3:
                tipColorId = R.color.color_999999;
                resourceColorId = R.color.color_FE4848;
                backgroundDrawableId2 = R.drawable.shape_1afe4848_80;
                mTvLeagueApplyStatus.setText("您的联赛资料审核未通过，请");
                mTVUnderlineText.setText("重新填写");
                mClUnderlineText.setVisibility(View.VISIBLE);
                break;
            default:
                tipColorId = R.color.color_999999;
                break;
        }
        mIvClose.setImageResource(closeIconId);
        mTvApplyStatusTip.setText(tipMessage);
        mTvApplyStatusTip.setTextColor(AppUtils.getColor(tipColorId));
        mTvApplyStatusTip.setBackground(AppUtils.getDrawable(backgroundDrawableId));
        mTvApplyStatusTip.setVisibility(View.VISIBLE);

        mTVUnderlineText.setTextColor(AppUtils.getColor(resourceColorId));
        mUnderline.setBackgroundColor(AppUtils.getColor(resourceColorId));
        mTvLeagueApplyStatus.setTextColor(AppUtils.getColor(resourceColorId));
        mRelLeagueApplyStatus.setBackground(AppUtils.getDrawable(backgroundDrawableId2));
        mRelLeagueApplyStatus.setVisibility(View.VISIBLE);

    }

    /**
     * ButterKnife routes clicks on the listed views here. Each case repeats the fast-double-click
     * guard and then either opens a screen, shows a popup or hides the banner.
     */
    @OnClick({R.id.home_staging_rel_switch
        , R.id.home_staging_rel_pending,
        R.id.home_staging_rel_leagueApplyStatus,
        R.id.home_staging_iv_close,
        R.id.home_staging_iv_server, R.id.home_staging_tv_jump,
        R.id.home_staging_league_name, R.id.home_staging_league_icon, R.id.home_staging_ll_schedule, R.id.home_staging_ll_team,
        R.id.home_staging_ll_fans,
        R.id.home_staging_tv_subject_name
    })
    public void onViewClick(View view) {
        Map<String, Object> map;
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.home_staging_tv_subject_name://跳转专题管理Flutter页面
                // The subject page opens only when a cached model has a subject with a non-empty
                // id; otherwise the click is ignored.
                if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
                    return;
                }
                long selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity());
                LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
                if (leagueInfoModel.getSubject() == null || StringUtil.isEmpty(leagueInfoModel.getSubject().getSubjectId())) {
                    return;
                }

                Map<String, Object> map2 = new HashMap<>();
                map2.put("subjectId", leagueInfoModel.getSubject().getSubjectId());
                map2.put("leagueId", String.valueOf(selectedLeagueId));
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueSubjectManager", map2);
                break;
            case R.id.home_staging_league_name:
            case R.id.home_staging_league_icon:
            case R.id.home_staging_ll_schedule:
            case R.id.home_staging_ll_fans:
            case R.id.home_staging_ll_team:
            case R.id.home_staging_tv_jump:
                // The header and counter views open the companion app by package name. The jump is
                // skipped with a toast when that app is missing, and skipped silently when no
                // competition id is stored.
                if (!AppUtils.isInstallApp(requireActivity(), "net.renleria")) {
                    Toaster.show("还未安装示例体育");
                    return;
                }
                long compId = AssistantSharedPreferenceUtils.getUserSelectedCompId(requireActivity());
                if (compId == 0) {
                    return;
                }

                AppUtils.jumpOtherApp(requireActivity(), "sampleapp://sample.example/compFromAss?compId=" + compId, "net.renleria", "WelcomeActivity");
                break;
            case R.id.home_staging_iv_server: //微信客服
                // The third-party SDK is registered on every click, before the jump that uses it.
                ThirdLoginManager.getInstance().registerWx(requireActivity());
                ThirdLoginManager.getInstance().toJumpWeChatServer();
                break;
            case R.id.home_staging_rel_switch:
                long compId1 = AssistantSharedPreferenceUtils.getUserSelectedCompId(requireActivity());
                // The filter popup is opened for the stored competition id and reports a selection
                // through one of the two callbacks below.
                new XPopup.Builder(requireActivity())
                    .asCustom(new WebFilterPop(requireActivity(), requireActivity(), compId1, "staging") {
                        @Override
                        public void onSelectConfirm(long selectedLeagueId, long compSeasonId) {
                            boolean isSelectLeagueChange = false;
                            // A zero id from the popup leaves the stored id unchanged. The basic
                            // info is reloaded and "selected_league_has_changed" is posted only
                            // when the league id or the season id actually changed.
                            if (selectedLeagueId != 0 && AssistantSharedPreferenceUtils.getUserSelectedLeagueId(requireActivity()) != selectedLeagueId) {
                                AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(requireActivity(), selectedLeagueId);
                                isSelectLeagueChange = true;
                            }
                            if (compSeasonId != 0 && AssistantSharedPreferenceUtils.getUserSelectedLeagueSeasonId(requireActivity()) != compSeasonId) {
                                AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(requireActivity(), compSeasonId);
                                isSelectLeagueChange = true;
                            }
                            if (isSelectLeagueChange) {
                                reloadBasicInfo(HomeStagingFragment.this, true);
                                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                            }

                        }

                        @Override
                        public void onSelectOtherProjectInfo(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm compInfo) {

                            // Every competition id is overwritten with the popup's values, zero
                            // included, since no check is made here.
                            AssistantSharedPreferenceUtils.saveProjectTypeId(requireActivity(), compInfo.getProjectTypeId());
                            AssistantSharedPreferenceUtils.saveCompSeasonId(requireActivity(), compInfo.getCompSeasonId());
                            AssistantSharedPreferenceUtils.saveCompStageId(requireActivity(), compInfo.getCompStageId());
                            AssistantSharedPreferenceUtils.saveCompAreaId(requireActivity(), compInfo.getCompAreaId());
                            AssistantSharedPreferenceUtils.saveCompAreaGroupId(requireActivity(), compInfo.getCompAreaGroupId());
                            AssistantSharedPreferenceUtils.saveCompGroupId(requireActivity(), compInfo.getCompGroupId());
                            // The reload runs 300 ms later on the main looper, after the
                            // preference writes above, and it reads those stored ids.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshAfterProjectChange(), 300);

                        }

                        private void refreshAfterProjectChange() {
                            reloadCompDetail(HomeStagingFragment.this);
                            reloadWorktableOtherProject(HomeStagingFragment.this);
                            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                        }
                    })
                    .show();
                break;
            case R.id.home_staging_rel_pending:
                //跳转待处理
                startActivity(ActionMessageActivity.newIntent(requireActivity(), ActionMessageActivity.TYPE_LEAGUE));
                EventBus.getDefault().post(UpdateMessageDotEvent.getHideDotActionInstance("league"));
                HomeActivity.isHomeLoaded = true;
                break;
            case R.id.home_staging_rel_leagueApplyStatus:
                // Status 2 opens the edit page. Any other status opens the info page, which also
                // receives the formatted refusal reason when the status is 3 and a remark exists.
                // This branch reads applyStatus, which stays null until a successful reply
                // arrives.
                if (applyStatus != null && applyStatus.getAuditLeagueStatus() == 2) {
                    map = new HashMap<>();
                    map.put("id", String.valueOf(leagueId));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfoEdit", map);
                } else {
                    map = new HashMap<>();
                    map.put("id", String.valueOf(leagueId));
                    if (applyStatus.getAuditLeagueStatus() == 3 && applyStatus.getAuditRemark() != null) {
                        map.put("leagueReason", StringUtil.getStringId(R.string.league_status_refuse_reason, applyStatus.getAuditRemark()));
                    }
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("LeagueInfo", map);
                }
                break;
            case R.id.home_staging_iv_close:
                // Closing hides the banner only until updateApplyStatusView shows it again, for
                // example on the next resume; nothing is saved.
                mRelLeagueApplyStatus.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
