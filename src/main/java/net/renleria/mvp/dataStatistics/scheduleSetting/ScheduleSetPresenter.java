/*
 * Presenter for the schedule-setup screen that sets up the pages and starts live data recording
 * for one schedule. The caller sets the schedule, league, season, start and page types, then calls
 * bindView. Page type 1 shows a single end-of-game page; any other value loads the schedule and
 * builds a settings page plus home and away team pages with a tab indicator. Starting live goes
 * through several steps: prepareStartLive asks the server for the schedule, the model's Boolean
 * answer arrives in updateData, startLive verifies the operator, and after any conflict and
 * reminder dialogs startStatisticsActivity opens the statistics screen. A network receiver is
 * registered in bindView, and destroy must be called to unregister it.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.StatisticsConfigParam;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.LiveReminderDialog;
import net.renleria.biz.ScheduleHighConfigBiz;
import net.renleria.biz.ScheduleTimeIgnoreBiz;
import net.renleria.db.ScheduleHighConfig;
import net.renleria.db.ScheduleTimeIgnore;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.framework.utils.KLog;
import net.renleria.live.db.SportsCenter;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.SimulationManager;
import net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting.ScheduleSetEndFragment;
import net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting.ScheduleSetFragment;
import net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting.ScheduleTeamSetFragment;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Account;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.receiver.NetWorkStateReceiver;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.activity.AddPlayerAty;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.AppUtils;
import net.renleria.util.ContextUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.StopMobileViewPager;
import net.renleria.view.dialog.OneMessageDialog;

public class ScheduleSetPresenter extends BasePresenter<ScheduleSetView> {
    /**
     * Identifier of the schedule being set up; it must be set through setID before bindView,
     * because page building, local loads and every server call use it.
     */
    private long scheduleId;
    /**
     * Host activity taken from the view in bindView; it stays null until then, which
     * onVerifyUploadError checks.
     */
    private AppCompatActivity activity;
    private ScheduleTeamSetFragment homeTeamFragment, awayTeamFragment;
    private OneMessageDialog conflictDialog, kickOpponentDialog;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Selects the page layout in bindView: 1 builds the end page, and any other value, including
     * this default of -1, builds the setup pages.
     */
    private int pageType = -1;
    private long seasonId;
    private long leagueId;

    /**
     * Becomes true once the statistics activity has been launched, so startLive skips
     * verification; the live-schedule callbacks reset it to false.
     */
    private boolean liveStarted;
    /**
     * Passed unchanged to the settings and team fragments and to view.setPlayer.
     */
    private int startType = 0;
    /**
     * Schedule cached by setFragment; it stays null on the end-page path until
     * startStatisticsActivity loads it.
     */
    private Schedule schedule;

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        // The key registered here is the one updateData compares against to recognise this model's
        // callbacks.
        map.put("Schedule_Set_Model", ModelFactory.getInstance().getScheduleSetModel());
        return map;
    }

    @Override
    public void updateData(BaseModel sender, Object data) {
        super.updateData(sender, data);
        if (TextUtils.equals(sender.getModelKey(), "Schedule_Set_Model")) {
            // Only a Boolean payload from this model is acted on: true continues the live start,
            // and false or any other payload does nothing.
            if (data != null && data instanceof Boolean) {
                if ((Boolean) data) {
                    startLive();
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void bindView(ScheduleSetView view) {
        super.bindView(view);
        if (view != null) {
            // The view's context must be an AppCompatActivity; the cast fails otherwise. The
            // activity is needed for the fragment manager and for registering the receiver.
            activity = (AppCompatActivity) view.getContext();
            KLog.e("zzz","ScheduleSetPresenter mScheduleId = " + scheduleId);
            if(pageType == 1) {
                setEndFragment(view);
            }else {
                setFragment(view);
            }
            // Registered on every bind with a non-null view; each registration must be balanced by
            // destroy, or the receiver leaks.
            registerNetworkReceiver();
        }
    }

    /**
     * Guards prepareStartLive against duplicate requests; it is set before the live-schedule
     * request and cleared on its success, its failure and the offline path.
     */
    private boolean liveRequesting = false;

    /**
     * Asks for confirmation. Only the confirm button runs exchangeToNewVersion; cancel does
     * nothing.
     */
    public void finishCurrentPageExchangeNewVersion() {
        new XPopup.Builder(activity)
                .asConfirm("", "是否切换为新版计统？",
                        StringUtil.getStringId(R.string.renleria_common_cancel_text), StringUtil.getStringId(R.string.renleria_common_confirm_text),
                        () -> exchangeToNewVersion(), () -> {}, false, R.layout.popup_center_impl_confirm).show();
    }

    private void setEndFragment(ScheduleSetView view) {
        // The end page hides the start-live button and the tab indicator, because it shows just
        // one fragment.
        view.mStartLive.setVisibility(View.GONE);
        SharedPreferencesUtil.setSpBooleanInfo("start_local_screen", false);
        KLog.e("zzz","ScheduleSetPresenter  setEndFragment 1 = " + scheduleId + ", mScd "+schedule);
        ActionManager.getInstance().setScId(scheduleId);
        StopMobileViewPager mViewPager = view.mViewPager;
        MagicIndicator mIndicator = view.mIndicator;
        mIndicator.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        // Unlike setFragment, this path does not load the schedule from the local database; the
        // end fragment gets the IDs directly.
        fragments.add(ScheduleSetEndFragment.newInstance(scheduleId, true, seasonId, leagueId));
        mViewPager.setAdapter(new net.renleria.common.adapter.PagerAdapter(activity.getSupportFragmentManager(), fragments));
        DataStatisticsActivity.dataType = 1;
        KLog.e("zzz","ScheduleSetPresenter  setEndFragment 2");
    }

    private void setFragment(ScheduleSetView view) {
        KLog.e("zzz","ScheduleSetPresenter  setFragment");
        SharedPreferencesUtil.setSpBooleanInfo("start_local_screen", false);
        // If the schedule is not in the local database, no pages, tabs or default records are
        // created and the pager stays without an adapter.
        schedule = Daos.scd.load(scheduleId);
        if (schedule == null) {
            return;
        }
        ActionManager.getInstance().setScId(scheduleId);
        StopMobileViewPager mViewPager = view.mViewPager;
        MagicIndicator mIndicator = view.mIndicator;
        // Titles and fragments must stay in the same order (settings, home, away), because the tab
        // click handler, addPlayer and handleAddPlayerResult treat page 1 as home and page 2 as
        // away.
        List<String> mTitles = new ArrayList<>();
        mTitles.add(activity.getString(R.string.game_setting));
        mTitles.add(schedule.getHomeTeamName());
        mTitles.add(schedule.getAwayTeamName());
        List<Fragment> fragments = new ArrayList<>();
        homeTeamFragment = ScheduleTeamSetFragment.newInstance(schedule.getScheduleId(), schedule.getHomeTeamId(), startType);
        awayTeamFragment = ScheduleTeamSetFragment.newInstance(schedule.getScheduleId(), schedule.getAwayTeamId(), startType);
        fragments.add(ScheduleSetFragment.newInstance(schedule.getScheduleId(), schedule.getSeasonId(), startType));
        fragments.add(homeTeamFragment);
        fragments.add(awayTeamFragment);
        mViewPager.setAdapter(new net.renleria.common.adapter.PagerAdapter(activity.getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(2);//取消懒加载，首先加载主客队球员
        DataStatisticsActivity.dataType = 1;
        setupTabIndicator(mTitles, mViewPager, mIndicator, view);

        view.setPlayer(startType);
        // Makes sure a default high-config record exists, inserting one with the action switch on
        // only when none is found.
        ScheduleHighConfig highConfig = ScheduleHighConfigBiz.getConfigByToken();
        if (highConfig == null) {
            ScheduleHighConfig config = new ScheduleHighConfig();
            config.setLeagueId(schedule.getLeagueId());
            config.setScheduleId(Account.uid());
            config.setActionSwitch(true);
            ScheduleHighConfigBiz.insertOrReplace(config);
        }
        // Likewise creates a per-schedule time-ignore record with ignore off, but only if this
        // schedule has none yet.
        ScheduleTimeIgnore scheduleTimeIgnore = ScheduleTimeIgnoreBiz.getIgnoreByScheduleId(schedule.getScheduleId());
        if (scheduleTimeIgnore == null) {
            ScheduleTimeIgnore ignore = new ScheduleTimeIgnore();
            ignore.setLeagueId(schedule.getLeagueId());
            ignore.setScheduleId(schedule.getScheduleId());
            ignore.setUserId(Account.uid());
            ignore.setIgnore(false);
            ScheduleTimeIgnoreBiz.insertOrReplace(ignore);
        }
        // Sends both team names to the connected Wi-Fi device, but only when device info is
        // present and the "data_model_t" flag is not set.
        if(UDPSocket.getInstance().getWifiDeviceInfoData() != null && !MMKVUtil.getBoolean("data_model_t")) {
            UDPSocket.getInstance().sendMessage(DeviceManager.composeTeam(schedule.getHomeTeamName(),
                    "08", "57"));
            UDPSocket.getInstance().sendMessage(DeviceManager.composeTeam(schedule.getAwayTeamName(),
                    "09", "57"));
        }
    }

    /**
     * Links the MagicIndicator tabs to the pager in both directions: tab clicks move the pager,
     * and the page listener forwards scroll and selection events so the indicator follows swipes.
     */
    private void setupTabIndicator(List<String> mTitles, StopMobileViewPager mViewPager, MagicIndicator mIndicator, ScheduleSetView view) {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Per-adapter flags that limit the team fragments' refresh to the first click on each
            // team tab; later clicks only switch pages.
            public boolean homeTeamDataUpdated = true;
            public boolean awayTeamDataUpdated = true;

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DisplayUtil.dip2px(activity, 50));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(AppUtils.getColor(R.color.renleria_common_color_orange));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                colorTransitionPagerTitleView.setNormalColor(AppUtils.getColor(R.color.text_gray));
                colorTransitionPagerTitleView.setSelectedColor(AppUtils.getColor(R.color.cl_renleria_orange));
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // The page is switched without animation, and view.setPlayer is refreshed on
                    // every tab click, including the settings tab.
                    mViewPager.setCurrentItem(index, false);
                    view.setPlayer(startType);
                    if (index == 1 && homeTeamDataUpdated) {
                        homeTeamFragment.updateData();
                        homeTeamDataUpdated = false;
                    } else if (index == 2 && awayTeamDataUpdated) {
                        awayTeamFragment.updateData();
                        awayTeamDataUpdated = false;
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * 动态注册网络监听器
     */
    private void registerNetworkReceiver() {
        IntentFilter filter;
        // The receiver's callback is empty, so network changes trigger no action here beyond
        // whatever the receiver does itself.
        this.netWorkStateReceiver = new NetWorkStateReceiver(() -> {

        });
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(this.netWorkStateReceiver, filter);
        // Resets the "check_sync_count" counter to 0 each time the receiver is registered.
        SharedPreferencesUtil.setInt("check_sync_count", 0);
    }

    /**
     * Opens the add-player screen for the team shown on the current page: page 1 means the home
     * team, and every other page, including the settings page, means the away team.
     */
    public void addPlayer() {
        ScheduleSetView view = this.view.get();
        if (view == null) {
            return;
        }
        StopMobileViewPager mViewPager = view.mViewPager;
        long teamId;
        if (mViewPager.getCurrentItem() == 1) {
            teamId = schedule.getHomeTeamId();
        } else {
            teamId = schedule.getAwayTeamId();
        }
        // Request code 3 marks this result when it comes back to the activity's onActivityResult.
        activity.startActivityForResult(AddPlayerAty.newIntent(activity, scheduleId, teamId), 3);
    }

    public void destroy() {
        // Must be paired with a prior bindView; unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        activity.unregisterReceiver(netWorkStateReceiver);
    }

    /**
     * Saves the returned player through the model, then refreshes the team fragment on the current
     * page; nothing is refreshed on the settings page, and nothing happens if no player came back.
     */
    public void handleAddPlayerResult(Intent data) {
        SchedulePlayer player = (SchedulePlayer) data.getSerializableExtra("result_scd_player");
        if (player != null) {
            ModelFactory.getInstance().getScheduleSetModel().createSchedulePlayer(player, scheduleId);

            ScheduleSetView view = this.view.get();
            if (view == null) {
                return;
            }
            StopMobileViewPager mViewPager = view.mViewPager;
            if (mViewPager.getCurrentItem() == 1) {
                homeTeamFragment.updateData();
            } else if (mViewPager.getCurrentItem() == 2) {
                awayTeamFragment.updateData();
            }
        }
    }

    public void handleAddScdWorkerResult(Intent data) {
        // The worker list is passed to the model as a raw, unchecked List.
        List result = (List) data.getSerializableExtra("result_scd_worker");
        ModelFactory.getInstance().getScheduleSetModel().updateWorker(result, scheduleId);
    }

    public void handleAddSportCenterResult(Intent data) {
        SportsCenter result = (SportsCenter) data.getSerializableExtra("sportsCenter");
        ModelFactory.getInstance().getScheduleSetModel().updateSportsCenter(result, scheduleId);
    }

    public void onBackPressed() {
        activity.onBackPressed();
    }

    /**
     * Shown when verification returns code 611. Its message is put into the conflict text, and
     * confirming leads to a second dialog that kicks out the other recorder.
     */
    private void showOpponentConflictDialog(String message) {
        // Any earlier conflict dialog is dismissed before a new one replaces it, so two are never
        // stacked.
        if (conflictDialog != null) {
            conflictDialog.dismiss();
        }
        String cancel = StringUtil.getStringId(R.string.renleria_common_cancel_text);
        String conflictContent = "一场比赛不能多人同时记录数据，" + message + "正在记录，继续记录对方将无法记录数据。";
        String confirm = "踢出对方开始记录";
        conflictDialog = new OneMessageDialog(activity, conflictContent, confirm, cancel);
        conflictDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void negativeClick() {
                conflictDialog.dismiss();
            }

            @Override
            public void sureBtnClick() {
                conflictDialog.dismiss();
                // The kick dialog is created once and reused, but its listener is reattached every
                // time, so it always acts on the current scheduleId.
                if (kickOpponentDialog == null) {
                    String rightText = StringUtil.getStringId(R.string.renleria_common_confirm_text);
                    String leftText = StringUtil.getStringId(R.string.renleria_common_cancel_text);
                    kickOpponentDialog = new OneMessageDialog(activity, "确定踢出对方并开始记录数据吗？", rightText, leftText);
                }
                kickOpponentDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {
                        kickOpponentDialog.dismiss();
                    }

                    @Override
                    public void sureBtnClick() {
                        kickOpponentDialog.dismiss();
                        long id = scheduleId;
                        // Only after the server accepts the forced logout does the flow continue
                        // to the reminder and statistics screen; on failure a toast is shown and
                        // nothing else happens.
                        ScheduleService.getInstance().forceUserLogout("" + id).subscribe(
                                (RestCodeResponse response) -> {
                                    showLiveReminder();
                                },
                                e -> Toaster.show("踢出对方用户失败！"));
                    }
                });
                kickOpponentDialog.show();
            }
        });
        conflictDialog.show();
        conflictDialog.setButtonSmallTextSize();
    }

    /**
     * 确保获取到最新的统计类型用于直播
     */
    private void requestLiveSchedule() {
        KLog.e("zzz","ScheduleSetPresenter prepareStartLiveNext");
        // When online, the live-schedule request continues in onLiveScheduleLoaded or
        // onLiveScheduleError. When offline, the flags are cleared and the first-player-number
        // query goes straight to the model.
        if (NetWorkAvaliable.isNetworkAvailable(activity)) {
            ScheduleService.getInstance()
                    .liveSchedule(scheduleId)
                    .subscribe(this::onLiveScheduleLoaded, this::onLiveScheduleError);
        } else {
            liveRequesting = false;
            liveStarted = false;
            // Uses the cached schedule, so the setup pages must have loaded it in setFragment.
            ModelFactory.getInstance().getScheduleSetModel().getFistPlayerNum(scheduleId, schedule.getHomeTeamId(),
                    schedule.getAwayTeamId(), schedule.getMatchFormat());
        }
    }

    private void showLiveReminder() {
        // Stops if the activity context is no longer usable, for example after it was finished.
        if (!ContextUtils.checkContext(activity)) return;
        // The statistics screen opens right away if the user turned the reminder off; otherwise it
        // opens only after the reminder dialog is dismissed.
        if (!AssistantSharedPreferenceUtils.isLiveReminderDialogNotShowAnyMore(activity)) {
            Dialog dialog = new LiveReminderDialog(activity);
            dialog.setOnDismissListener(this::onLiveReminderDismissed);
            dialog.show();
        } else {
            startStatisticsActivity();
        }
    }

    /**
     * Chooses the statistics mode from the schedule's type string. For example, "simple" gives
     * defaultMode 1 with "simple_path", "detail" gives 2 with "detail_path", and any other
     * non-null value gives 3, also with "detail_path".
     */
    private void startStatisticsActivity() {
        // The end-page path never cached the schedule, so it is loaded here on demand.
        if (schedule == null) {
            schedule = Daos.scd.load(scheduleId);
        }
        if (schedule == null) {
            Toaster.show("数据读取失败，请重试");
            return;
        }
        // A null statistics type stops the launch with a toast and leaves liveStarted unchanged.
        if (schedule.getStatisticsType() == null) {
            Toaster.show("统计模式读取失败，请重新选择");
            return;
        } else if (schedule.getStatisticsType().equals("simple")) {
            DataStatisticsActivity.defaultMode = 1;
            this.activity.startActivity(DataStatisticsActivity.newIntent(this.activity, scheduleId,
                    "simple_path"));
        } else if (schedule.getStatisticsType().equals("detail")) {
            DataStatisticsActivity.defaultMode = 2;
            this.activity.startActivity(DataStatisticsActivity.newIntent(this.activity, scheduleId,
                    "detail_path"));
        } else {
            DataStatisticsActivity.defaultMode = 3;
            this.activity.startActivity(DataStatisticsActivity.newIntent(this.activity, scheduleId,
                    "detail_path"));
        }
        SimulationManager.getInstance().setStartToast(0);
        // Set only after a successful launch, so a later true callback in updateData does not
        // verify and launch a second time.
        liveStarted = true;
    }

    private void onLiveReminderDismissed(DialogInterface dialog) {
        startStatisticsActivity();
    }

    //设置新版计数
    private void openNewVersionStatistics() {
        StatisticsConfigParam configParam = new StatisticsConfigParam();
        // Switches the user's selected league to statistics version 1 on the server. The response
        // is ignored and errors are only printed.
        configParam.setLeagueId(AssistantSharedPreferenceUtils.getUserSelectedLeagueId(activity));
        configParam.setStatisticsVersion(1);
        LeagueService.getInstance().updateStatisticsConfig(GsonUtil.toJson(configParam)).subscribe(httpResponse -> {
        }, Throwable::printStackTrace);
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(scheduleId));
        // Opens the Flutter setting page with the schedule ID as a string and the "excvCome" flag
        // set to "1".
        map.put("excvCome", "1");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRecordScheduleSetting",map);
    }

    private void exchangeToNewVersion() {
        // The locally cached schedule is deleted and this screen is finished before the
        // new-version page is opened.
        Cache.deleteSchedule(scheduleId);
        activity.finish();
        openNewVersionStatistics();
    }

    private void onLiveScheduleLoaded(Schedule schedule) {
        // The schedule returned by the server is not used; the model query reads team IDs and
        // match format from the cached schedule.
        liveStarted = false;
        ModelFactory.getInstance().getScheduleSetModel().getFistPlayerNum(scheduleId, this.schedule.getHomeTeamId(),
                this.schedule.getAwayTeamId(), this.schedule.getMatchFormat());
        liveRequesting = false;
    }

    private void startLive() {
        // Asks the server whether this user may upload data for the schedule, unless the
        // statistics screen is already running.
        if (!liveStarted) {
            ScheduleService.getInstance()
                    .verifyUploadOperator("" + scheduleId)
                    .subscribe(this::onVerifyUploadResult, this::onVerifyUploadError);
        }
    }

    private void onLiveScheduleError(Throwable e) {
        e.printStackTrace();
        liveRequesting = false;
        ErrorUtil.toast(e);
        // A failed live-schedule request closes the whole setup screen after showing the error.
        activity.finish();
    }

    public void prepareStartLive() {
        if (liveRequesting) return;
        ScheduleSetView view = this.view.get();
        if (view == null) return;
        Schedule schedule = Daos.scd.load(scheduleId);
        // Schedules with statistics type "PROFESSION" are not started here; the view shows a hint
        // dialog instead and liveRequesting stays false.
        if (schedule != null && TextUtils.equals(schedule.getStatisticsType(), "PROFESSION")) {
            view.setHintDialog();
            return;
        }
        liveRequesting = true;
        requestLiveSchedule();
    }

    private void onVerifyUploadResult(RestCodeResponse response) {
        // Code 200 continues to the reminder, code 611 opens the conflict dialog, and any other
        // code only shows the server's message.
        if (response.getCode() == 200) {
            showLiveReminder();
        } else if (response.getCode() == 611) {
            showOpponentConflictDialog(response.getMessage());
        } else {
            Toaster.show(response.getMessage());
        }
    }

    private void onVerifyUploadError(Throwable e) {
        // Does nothing if bindView never set the activity.
        if (activity == null) return;
        e.printStackTrace();
        Toaster.show("服务器响应异常");
        KLog.d("zzz", "Start Live Exception:" + e.getMessage());
    }

    /**
     * Must be called before bindView, because the page setup and all later requests read these
     * IDs.
     */
    public void setID(long nScdId, long nLeagueId) {
        scheduleId = nScdId;
        leagueId = nLeagueId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    /**
     * Only the value 1 changes behaviour, and only if it is set before bindView.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
