/*
 * Runs a practice broadcast screen that records basketball statistics against a locally seeded
 * schedule while a camera preview runs. initData first sets up the TXLivePusher preview. It then
 * calls initLiveState, which seeds simulation data, loads the schedule and hands off to
 * bindScheduleData; that method builds the SimulationData store, the rule-dependent buttons and
 * the player grids. Tapping an action stores a code and timestamp in lastAction and actionTime and
 * opens the player grids. Tapping a team row or player then calls doAction, which writes the
 * record through dataInterface and refreshes the scores and the bottom record bar. mNowPart holds
 * the period on screen, which can trail the schedule's recorded period; the period arrows move
 * between periods and insert end records when needed.
 */
package net.renleria.simulation;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.SafeHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.PartScoreBiz;
import net.renleria.db.PartScore;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.SimulationData;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.DisplayUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;
import net.renleria.view.CircleRelativeLayout;
import net.renleria.watermark.WaterMarkUtil;

import org.jetbrains.annotations.NotNull;

import renleria.live.activity.BaseLiveActivity;
import renleria.live.adapter.LiveStatisticsItemAdapter;
import renleria.live.adapter.LiveStatisticsPlayerAdapter;
import renleria.live.entry.LiveStatisticsLabelEntry;
import renleria.live.manager.LiveManager;
import renleria.live.widget.CommentManagerPop;
import renleria.live.widget.GridSpaceItemDecoration;
import renleria.live.widget.LandscapeInputPop;
import renleria.live.widget.LiveDataPop;
import renleria.live.widget.LiveRecordPop;
import renleria.live.widget.LiveResolutionPop;
import renleria.live.widget.LiveStatisticsAddPlayerPop;
import renleria.live.widget.LiveStatisticsExitPop;
import renleria.live.widget.MorePop;
import renleria.live.widget.RTLGridLayoutManager;

/**
 * Implements Handler.Callback, and createHandler hands this activity to SafeHandler; the
 * handleMessage override below consumes nothing.
 */
public class SimulateLiveActivity extends BaseLiveActivity implements Handler.Callback {


    /**
     * ButterKnife fills these view fields from the layout returned by getLayoutId. They hold null
     * until binding has run, so every init method below relies on binding having happened first.
     */
    @BindView(R.id.mTXCloudVideoView)
    public TXCloudVideoView mTXCloudVideoView;

    @BindView(R.id.live_statistics_rel_topInfoLayout)
    public RelativeLayout liveStatisticsRelTopInfoLayout;

    @BindView(R.id.live_statistics_rel_back)
    public RelativeLayout liveStatisticsRelBack;

    @BindView(R.id.live_statistics_iv_close)
    public ImageView liveStatisticsIvClose;

    @BindView(R.id.mBatteryView)
    public BatteryView mBatteryView;

    @BindView(R.id.live_statistics_tv_battery)
    public TextView liveStatisticsTvBattery;

    @BindView(R.id.live_statistics_tv_uploadSpeed)
    public TextView liveStatisticsTvUploadSpeed;

    @BindView(R.id.live_statistics_tv_hotCount)
    public TextView liveStatisticsTvHotCount;


    @BindView(R.id.live_statistics_tv_time)
    public TextView liveStatisticsTvTime;

    @BindView(R.id.live_statistics_tv_homeScore)
    public TextView liveStatisticsTvHomeScore;

    @BindView(R.id.live_statistics_iv_homeTeamLogo)
    public CircleImageView liveStatisticsIvHomeTeamLogo;

    @BindView(R.id.live_statistics_rel_homeLayout)
    public RelativeLayout liveStatisticsRelHomeLayout;

    @BindView(R.id.live_statistics_tv_homeTeamName)
    public TextView liveStatisticsTvHomeTeamName;

    @BindView(R.id.live_statistics_rel_homeBall)
    public CircleRelativeLayout liveStatisticsRelHomeBall;

    @BindView(R.id.live_statistics_rel_awayBall)
    public CircleRelativeLayout liveStatisticsRelAwayBall;

    @BindView(R.id.live_statistics_iv_homeBall)
    public ImageView liveStatisticsIvHomeBall;

    @BindView(R.id.live_statistics_iv_awayBall)
    public ImageView liveStatisticsIvAwayBall;

    /**
     * Shows the home timeout count. liveStatisticsTvPauseHome below is a different view: the
     * home-team button in the pause chooser, which bindScheduleData labels and colors.
     */
    @BindView(R.id.live_statistics_tv_homePause)
    public TextView liveStatisticsTvHomePause;

    @BindView(R.id.live_statistics_tv_pause_home)
    public TextView liveStatisticsTvPauseHome;

    @BindView(R.id.live_statistics_tv_homePauseText)
    public TextView liveStatisticsTvHomePauseText;

    /**
     * Foul count text; updateTeamStats turns it red once the count passes matchRules.timeoutLimit
     * and otherwise restores the team-color-dependent color.
     */
    @BindView(R.id.live_statistics_tv_homeFoul)
    public TextView liveStatisticsTvHomeFoul;

    @BindView(R.id.live_statistics_tv_homeFoulText)
    public TextView liveStatisticsTvHomeFoulText;

    /**
     * Home score for the period on screen, filled by getCurrentPartScore or by bindScheduleData
     * when it creates a missing row.
     */
    @BindView(R.id.live_statistics_tv_homePartScore)
    public TextView liveStatisticsTvHomePartScore;

    //=========================第二行数据======================================
    @BindView(R.id.live_statistics_tv_awayScore)
    public TextView liveStatisticsTvAwayScore;

    @BindView(R.id.live_statistics_rel_awayLayout)
    public RelativeLayout liveStatisticsRelAwayLayout;

    @BindView(R.id.live_statistics_iv_awayTeamLogo)
    public CircleImageView liveStatisticsIvAwayTeamLogo;

    @BindView(R.id.live_statistics_tv_awayTeamName)
    public TextView liveStatisticsTvAwayTeamName;

    @BindView(R.id.live_statistics_tv_awayPause)
    public TextView liveStatisticsTvAwayPause;

    @BindView(R.id.live_statistics_tv_pause_away)
    public TextView liveStatisticsTvPauseAway;

    @BindView(R.id.live_statistics_tv_awayPauseText)
    public TextView liveStatisticsTvAwayPauseText;

    @BindView(R.id.live_statistics_tv_awayFoul)
    public TextView liveStatisticsTvAwayFoul;

    @BindView(R.id.live_statistics_tv_awayFoulText)
    public TextView liveStatisticsTvAwayFoulText;

    @BindView(R.id.live_statistics_tv_awayPartScore)
    public TextView liveStatisticsTvAwayPartScore;

    //节
    @BindView(R.id.live_statistics_rel_part_left)
    public RelativeLayout liveStatisticsRelPartLeft;

    /**
     * Left arrow icon; its selected state always changes together with the enabled state of
     * liveStatisticsRelPartLeft, so the icon reflects whether going back is possible.
     */
    @BindView(R.id.live_statistics_iv_part_left)
    public ImageView liveStatisticsIvPartLeft;

    @BindView(R.id.live_statistics_tv_partName)
    public TextView liveStatisticsTvPartName;

    @BindView(R.id.live_statistics_rel_part_right)
    public RelativeLayout liveStatisticsRelPartRight;

    @BindView(R.id.live_statistics_iv_part_right)
    public ImageView liveStatisticsIvPartRight;


    //=========================回退数据======================================
    @BindView(R.id.live_statistics_rel_bottomRecordInfo)
    public RelativeLayout liveStatisticsRelBottomRecordInfo;

    @BindView(R.id.live_statistics_bottomRecord_tv_teamName)
    public TextView liveStatisticsBottomRecordTvTeamName;

    @BindView(R.id.live_statistics_bottomRecord_tv_playerName)
    public TextView liveStatisticsBottomRecordTvPlayerName;

    @BindView(R.id.live_statistics_bottomRecord_tv_playerNumber)
    public TextView liveStatisticsBottomRecordTvPlayerNumber;

    @BindView(R.id.live_statistics_bottomRecord_tv_actionName)
    public TextView liveStatisticsBottomRecordTvActionName;

    /**
     * Delete button of the bottom record bar; setAction hides it for start, end and official-pause
     * markers, so those cannot be removed from here.
     */
    @BindView(R.id.live_statistics_bottomRecord_rel_delete)
    public RelativeLayout liveStatisticsBottomRecordRelDelete;

    //=========================数据统计======================================
    @BindView(R.id.live_statistics_rel_statisticsLayout)
    public RelativeLayout liveStatisticsRelStatisticsLayout;

    @BindView(R.id.live_statistics_iv_more)
    public ImageView liveStatisticsIvMore;

    @BindView(R.id.live_statistics_tv_officialPause)
    public TextView liveStatisticsTvOfficialPause;

    @BindView(R.id.live_statistics_iv_mic)
    public ImageView liveStatisticsIvMic;

    @BindView(R.id.live_statistics_rel_actionLayout)
    public RelativeLayout liveStatisticsRelActionLayout;

    @BindView(R.id.mActionRecyclerView)
    public RecyclerView mActionRecyclerView;

    @BindView(R.id.mHomeRecyclerView)
    public RecyclerView mHomeRecyclerView;

    @BindView(R.id.mAwayRecyclerView)
    public RecyclerView mAwayRecyclerView;

    /**
     * Full-screen catcher shown with the player grids; a tap on it closes the grids without
     * writing a record.
     */
    @BindView(R.id.live_statistics_view_transparentLayout)
    public View liveStatisticsViewTransparentLayout;

    @BindView(R.id.live_statistics_rel_action_highlight)
    public RelativeLayout liveStatisticsRelActionHighlight;

    @BindView(R.id.live_statistics_tv_action_two)
    public TextView liveStatisticsTvActionTwo;

    @BindView(R.id.live_statistics_tv_action_one)
    public TextView liveStatisticsTvActionOne;

    @BindView(R.id.live_statistics_tv_action_foul)
    public TextView liveStatisticsTvActionFoul;

    @BindView(R.id.live_statistics_tv_action_penalty)
    public TextView liveStatisticsTvActionPenalty;

    @BindView(R.id.live_statistics_tv_action_backboard)
    public TextView liveStatisticsTvActionBackboard;

    @BindView(R.id.live_statistics_tv_action_assists)
    public TextView liveStatisticsTvActionAssists;

    @BindView(R.id.live_statistics_tv_action_snatch)
    public TextView liveStatisticsTvActionSnatch;

    @BindView(R.id.live_statistics_tv_action_blockShot)
    public TextView liveStatisticsTvActionBlockShot;

    /**
     * Fixed pause button; it does not open the player grids but swaps in the team chooser, whose
     * buttons write the record.
     */
    @BindView(R.id.live_statistics_tv_action_pause)
    public TextView liveStatisticsTvActionPause;

    //=========================暂停选择======================================
    @BindView(R.id.live_statistics_rel_pauseLayout)
    public RelativeLayout liveStatisticsRelPauseLayout;

    //=========================开始直播===========================
    @BindView(R.id.live_statistics_rel_prepareLayout)
    public RelativeLayout liveStatisticsRelPrepareLayout;

    //=========================请选择球队===========================
    @BindView(R.id.live_statistics_rel_teamBallLayout)
    public RelativeLayout liveStatisticsRelTeamBallLayout;

    /**
     * Team names in the pre-start layout; bindScheduleData turns them black when the team color is
     * white.
     */
    @BindView(R.id.live_statistics_tv_homeName)
    public TextView liveStatisticsTvHomeName;

    @BindView(R.id.live_statistics_tv_awayName)
    public TextView liveStatisticsTvAwayName;

    /**
     * Hidden by initLiveState, which also enables the start button directly.
     */
    @BindView(R.id.live_statistics_tv_checkNetSpeed)
    public TextView liveStatisticsTvCheckNetSpeed;

    @BindView(R.id.live_statistics_tv_startLive)
    public TextView liveStatisticsTvStartLive;

    @BindView(R.id.live_statistics_tv_timeText)
    public TextView liveStatisticsTvTimeText;

    @BindView(R.id.live_statistics_tv_watcherCount)
    public TextView liveStatisticsTvWatcherCount;

    /**
     * Assigned in bindScheduleData from dataInterface. Supplies the rules name that picks button
     * labels and action items, the action label resources, and the foul threshold used in
     * updateTeamStats.
     */
    private MatchRules matchRules;

    /**
     * Index 0 of each player adapter is the whole-team row added after a delay; the click handlers
     * read position 0 as the team rather than a player.
     */
    private LiveStatisticsPlayerAdapter homePlayerAdapter;

    private LiveStatisticsPlayerAdapter awayPlayerAdapter;

    /**
     * Highlights one action via update(position); update(-1) clears the highlight.
     */
    private LiveStatisticsItemAdapter actionAdapter;

    /**
     * Created first in initData; also used for mute and camera switching. Most callers check it
     * for null, but startLive calls setMute on it directly.
     */
    private TXLivePusher livePusher;
    private TXLivePushConfig pushConfig;
    /**
     * Read only in initPusher; any value other than 2 or 3, including the default 0, selects
     * quality 1.
     */
    private int videoQuality;
    private WifiManager wifiManager;
    /**
     * Code of the action waiting for a team or player, such as "r" or "pause"; doAction passes it
     * to switchAction. Nothing clears it after a record is written, so it keeps its value until
     * another action is tapped.
     */
    private String lastAction;
    /**
     * True for home and false for away; set by the team or player click just before doAction reads
     * it.
     */
    private boolean isHomeAction;
    /**
     * Wall-clock milliseconds taken when the action is tapped, not when the player is picked;
     * passed to switchAction as the record time.
     */
    private long actionTime;

    /**
     * The side menu content and its popup wrapper are built once in initMorePop and reused; the
     * comment and data pops show morePopupView again when they close.
     */
    private MorePop morePop;
    private BasePopupView morePopupView;

    /**
     * Taken once from dataInterface in bindScheduleData. It stays null if no schedule loads, which
     * is why the start-live branch checks it.
     */
    private Schedule schedule;
    private BaseDataInterface dataInterface;
    /**
     * Period on screen, kept between 1 and 10 by updatePartPanel; it can be below
     * schedule.getNowPart() while an earlier period is being browsed.
     */
    private Integer mNowPart;

    /**
     * Set only after registerReceiver, so onDestroy unregisters only a receiver that was
     * registered; unregistering an unknown receiver throws IllegalArgumentException.
     */
    private boolean isRegisterReceiver = false;
    /**
     * Passed unchanged to MorePop and to the comment, data and feedback pops; nothing in this
     * class changes it from 0.
     */
    private int popupIndex = 0;

    /**
     * Mirrors the pusher's mute state for the mic button icon; startLive resets it to false.
     */
    private boolean isMicMute = false;

    /**
     * Self-rescheduling ticker: each message 1 adds a second and posts the next message one second
     * later, so only one message may be queued at a time. startLive clears the queue before the
     * first send, and onDestroy clears it to stop the loop.
     */
    @SuppressLint("HandlerLeak")
    private Handler timer = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time++;
                liveStatisticsTvTime.setText(TimeUtil.getHmsTime(time));
                // Re-posting keeps the clock running; it stops only when the queue is cleared with
                // removeCallbacksAndMessages.
                timer.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Elapsed seconds since startLive, shown through TimeUtil.getHmsTime. startLive does not reset
     * it, so a second start would continue from the old count.
     */
    private int time = 0;

    /**
     * Updates the battery icon and percentage label from ACTION_BATTERY_CHANGED broadcasts
     * registered in initLiveState.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Both extras default to -1, so a broadcast missing either one is skipped.
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                if (level != -1 && scale != -1) {
                    // Converts the raw level to a percentage with integer math: level 45 of scale
                    // 50 gives 45*100/50 = 90, and 2 of 3 gives 66 because the remainder is
                    // dropped.
                    int curPower = level * 100 / scale;
                    mBatteryView.setPower(curPower);
                    // The label and the battery view both show the scaled curPower.
                    liveStatisticsTvBattery.setText(StringUtil.getStringId(R.string.battery_power_count, curPower));

                }
            }
        }

    };


    /**
     * One ButterKnife handler for all listed views, switched on view id. The fixed action buttons
     * share one pattern: tapping the open action again closes the grids; otherwise the code,
     * timestamp and orange highlight are set and the player grids open.
     */
    @OnClick({R.id.live_statistics_iv_mic, R.id.live_statistics_tv_officialPause, R.id.live_statistics_iv_more, R.id.live_statistics_rel_part_left,
            R.id.live_statistics_rel_part_right, R.id.live_statistics_view_transparentLayout, R.id.live_statistics_rel_action_highlight,
            R.id.live_statistics_tv_action_two, R.id.live_statistics_tv_action_one, R.id.live_statistics_tv_action_foul,
            R.id.live_statistics_tv_action_penalty, R.id.live_statistics_tv_action_backboard, R.id.live_statistics_tv_action_assists,
            R.id.live_statistics_tv_action_snatch, R.id.live_statistics_tv_action_blockShot,
            R.id.live_statistics_tv_pause_home, R.id.live_statistics_tv_pause_away, R.id.live_statistics_tv_startLive,
            R.id.live_statistics_iv_close, R.id.live_statistics_rel_bottomRecordInfo, R.id.live_statistics_bottomRecord_rel_delete,
            R.id.live_statistics_rel_homeLayout, R.id.live_statistics_rel_awayLayout, R.id.live_statistics_tv_action_pause,
            R.id.live_statistics_rel_back, R.id.live_statistics_rel_pauseLayout,
            R.id.live_statistics_rel_homeBall, R.id.live_statistics_rel_awayBall})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Taps that AppUtils.isFastDoubleClick(300) reports as too quick are dropped before any
        // branch runs.
        if (AppUtils.isFastDoubleClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.live_statistics_iv_mic:
                KLog.e("zzz", "当前是否静音mIsMicMute=" + isMicMute);
                // The icon shows the state after the toggle. The flag flips even when livePusher
                // is null, so it stays in step with the icon.
                if (isMicMute) {
                    if (livePusher != null) {
                        livePusher.setMute(false);
                    }
                    liveStatisticsIvMic.setImageResource(R.drawable.icon_open_mic);
                } else {
                    if (livePusher != null) {
                        livePusher.setMute(true);
                    }
                    liveStatisticsIvMic.setImageResource(R.drawable.icon_close_mic);
                }
                isMicMute = !isMicMute;

                break;
            case R.id.live_statistics_tv_officialPause://官方暂停

                // Writes an "op" record with no player for the schedule's recorded period rather
                // than mNowPart, then brings back the action and top panels that the pause chooser
                // hid.
                dataInterface.insertStartOrFinishPart("op", null, dataInterface.getSchedule().getNowPart(), 0);

                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);
                // Refreshes the part scores and the bottom bar so the new official-pause record
                // appears.
                queryLastRecord(mNowPart);
                break;

            case R.id.live_statistics_iv_more://更多

                // Closes the grids and clears button highlights before the side menu opens;
                // morePopupView exists once initMorePop has run in initLiveState.
                hidePanelsAndResetActions();
                if (morePopupView != null) {
                    morePopupView.show();
                }

                break;

            case R.id.live_statistics_tv_pause_home://暂停选择主队

                // Records a team-level pause: Long.MAX_VALUE is the same id the home whole-team
                // row passes in onHomePlayerClick, and lastAction is still "pause" from the pause
                // tap.
                isHomeAction = true;
                dataInterface.updateSchedulePlayerId(Long.MAX_VALUE);
                doAction();
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);

                break;

            case R.id.live_statistics_tv_pause_away://暂停选择客队
                isHomeAction = false;
                // Long.MAX_VALUE - 1 matches the away whole-team row in onAwayPlayerClick, so the
                // away pause is booked to the team.
                dataInterface.updateSchedulePlayerId(Long.MAX_VALUE - 1);
                doAction();
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);

                break;

            case R.id.live_statistics_view_transparentLayout://透明区域

                // Cancels the pending action on screen only; lastAction and actionTime keep their
                // values.
                liveStatisticsViewTransparentLayout.setVisibility(View.GONE);
                hidePanelsAndResetActions();

                break;

            case R.id.live_statistics_rel_action_highlight://全队精彩

                // A second tap on the action whose grids are already open closes them. Otherwise
                // the timestamp is taken now, before any player is chosen.
                if (resetIfSameAction("h")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "h";
                resetActionBackgrounds();
                // The highlight button is a circle, so it uses a circle shape here and
                // resetActionBackgrounds restores a black circle.
                liveStatisticsRelActionHighlight.setBackgroundResource(R.drawable.shape_ff6221_circle);
                showActionPanels();

                break;

            case R.id.live_statistics_tv_action_backboard://篮板

                if (resetIfSameAction("r")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "r";
                resetActionBackgrounds();
                liveStatisticsTvActionBackboard.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;

            case R.id.live_statistics_tv_action_assists://助攻

                if (resetIfSameAction("a")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "a";
                resetActionBackgrounds();
                liveStatisticsTvActionAssists.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;

            case R.id.live_statistics_tv_action_two://第二个得分按钮

                // Button two always sends "y3" and button one "y"; bindScheduleData only changes
                // their labels (3分 and 2分 under 5VS5 rules, 2分 and 1分 otherwise).
                if (resetIfSameAction("y3")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "y3";
                resetActionBackgrounds();
                liveStatisticsTvActionTwo.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;
            case R.id.live_statistics_tv_action_one://第一个得分按钮

                if (resetIfSameAction("y")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "y";
                resetActionBackgrounds();
                liveStatisticsTvActionOne.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;
            case R.id.live_statistics_tv_action_foul://犯规

                if (resetIfSameAction("p1")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "p1";
                resetActionBackgrounds();
                liveStatisticsTvActionFoul.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;
            case R.id.live_statistics_tv_action_penalty://罚球

                if (resetIfSameAction("y1")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "y1";
                resetActionBackgrounds();
                liveStatisticsTvActionPenalty.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;

            case R.id.live_statistics_tv_action_snatch://抢断

                if (resetIfSameAction("s")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "s";
                resetActionBackgrounds();
                liveStatisticsTvActionSnatch.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;

            case R.id.live_statistics_tv_action_blockShot://盖帽

                if (resetIfSameAction("b")) return;
                actionTime = System.currentTimeMillis();
                lastAction = "b";
                resetActionBackgrounds();
                liveStatisticsTvActionBlockShot.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionPanels();

                break;
            case R.id.live_statistics_tv_action_pause://暂停

                // Pause skips the repeat-tap check and the grids. It records the time and code,
                // then replaces the action and top panels with the team chooser, whose buttons
                // call doAction.
                actionTime = System.currentTimeMillis();
                lastAction = "pause";
                hidePanelsAndResetActions();
                liveStatisticsRelActionLayout.setVisibility(View.GONE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.GONE);
                liveStatisticsRelPauseLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.live_statistics_rel_pauseLayout://关闭暂停选择

                // Closing the chooser restores the panels without writing anything; lastAction
                // stays "pause" until another action is tapped.
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);

                break;
            case R.id.live_statistics_rel_part_left://左边切换节按钮

                KLog.e("zzz", "返回上一节，mNowPart=" + mNowPart);
                // Period 1 has no predecessor, so the tap does nothing there. leftPart receives
                // the period being left, before mNowPart is decremented.
                if (mNowPart > 1) {
                    dataInterface.leftPart(mNowPart);
                    mNowPart -= 1;

                    // updatePartPanel assigns mNowPart the same value again and refreshes the
                    // arrows, scores and period label.
                    updatePartPanel(mNowPart);
                    queryLastRecord(mNowPart);


                    //提示toast 3VS3就显示上半场 下半场
                    String partStr = "返回";
                    if ("3VS3".equals(schedule.getMatchFormat())) {
                        partStr += StringUtil.getChineNum(mNowPart, true);
                    } else {
                        // Non-3VS3 naming: periods 1 to 4 are regular and 5 upward are overtime
                        // counted from 1, so mNowPart 6 reads 加时2.
                        if (mNowPart <= 4) {
                            partStr += "第" + mNowPart + "节";
                        } else {
                            partStr += "加时" + (mNowPart - 4);
                        }
                    }
                    Toaster.show(partStr);
                }

                break;
            case R.id.live_statistics_rel_part_right://右边切换节按钮

                KLog.e("zzz", "切换下一节，mNowPart=" + mNowPart);
                // realPart keeps the period being left. The end helper runs before updatePartPanel
                // changes mNowPart, so both of its arguments are that old period.
                int realPart = mNowPart;

                // Compares the next period with the schedule's recorded period. Going past it
                // needs confirmation and creates a new period; staying below or equal to it
                // browses an existing one. With the schedule at 3: from 3 it asks, from 1 it moves
                // to 2, from 2 it moves to 3.
                if (mNowPart + 1 > schedule.getNowPart()) {

                    confirmEnterPart();

                } else if (mNowPart + 1 < schedule.getNowPart()) {//只要判断还有节没结束

                    //end的时候要插的part是当前part
                    insertEndRecordIfNeeded(mNowPart, realPart);


                    String partStr = "进入";
                    //提示toast 3VS3就显示上半场 下半场
                    if ("3VS3".equals(schedule.getMatchFormat())) {
                        partStr += StringUtil.getChineNum(mNowPart + 1, true);
                    } else {
                        // Tests mNowPart < 4 because the label is for mNowPart + 1: from 4 the
                        // next period reads 加时1, computed as 4 - 4 + 1.
                        if (mNowPart < 4) {
                            partStr += "第" + (mNowPart + 1) + "节";
                        } else {
                            partStr += "加时" + (mNowPart - 4 + 1);
                        }
                    }
                    Toaster.show(partStr);

                    updatePartPanel(mNowPart + 1);

                } else if (mNowPart + 1 == schedule.getNowPart()) {

                    // Arriving at the recorded period works the same way, but the toast adds 直播.
                    // In the non-3VS3 branch partStr is replaced rather than extended, so it reads
                    // for example 第3节直播 without 进入.
                    insertEndRecordIfNeeded(mNowPart, realPart);
                    String partStr = "进入";
                    //提示toast 3VS3就显示上半场 下半场
                    if ("3VS3".equals(schedule.getMatchFormat())) {
                        partStr += StringUtil.getChineNum(mNowPart + 1, true) + "直播";
                    } else {
                        if (mNowPart < 4) {
                            partStr = "第" + (mNowPart + 1) + "节直播";
                        } else {
                            partStr = "加时" + (mNowPart - 4 + 1) + "直播";
                        }
                    }
                    Toaster.show(partStr);
                    updatePartPanel(mNowPart + 1);
                }


                break;
            case R.id.live_statistics_tv_startLive://开始直播
                // schedule stays null when initLiveState found no row or SimulationData returned
                // none, so the tap only shows a toast and the load dialog never opens.
                if (schedule == null) {
                    Toaster.show("比赛数据初始化失败，请退出重试");
                    return;
                }
                // startLive runs synchronously and dismisses the dialog opened here.
                showLoadDialog();
                startLive();
                break;
            case R.id.live_statistics_iv_close:
            // Both close controls go through onBackPressed, which shows the exit popup instead of
            // finishing the activity.
            case R.id.live_statistics_rel_back:
            {
                hidePanelsAndResetActions();
                onBackPressed();
            }
            break;
            case R.id.live_statistics_rel_bottomRecordInfo://回退弹窗

                // Opens the record history popup; after a deletion there, the panels refresh using
                // the schedule's recorded period.
                if (dataInterface != null) {
                    new XPopup.Builder(SimulateLiveActivity.this)
                            .isViewMode(true)
                            .hasStatusBar(false)
                            .asCustom(new LiveRecordPop(SimulateLiveActivity.this, dataInterface) {
                                @Override
                                public void deleteClick() {
                                    int part = dataInterface.getSchedule().getNowPart();
                                    refreshPart(part);
                                }
                            }).show();
                }

                break;
            case R.id.live_statistics_bottomRecord_rel_delete://删除数据

                if (dataInterface != null) {
                    // Deletes the latest action of the period that getCurrentPartIndex resolves,
                    // which is the schedule's current part, then refreshes the scores, bottom bar
                    // and grids.
                    int part = dataInterface.getSchedule().getNowPart();
                    //回退item
                    dataInterface.deleteCurrentAction(getCurrentPartIndex(part));
                    refreshPart(part);
                }

                break;
            case R.id.live_statistics_rel_homeLayout://主队

                // Tapping a team header opens the add-player popup for that side;
                // refreshPlayerLists runs when the popup reports it has finished.
                hidePanelsAndResetActions();
                showAddPlayerPop(true);

                break;
            case R.id.live_statistics_rel_awayLayout://客队

                hidePanelsAndResetActions();
                showAddPlayerPop(false);

                break;
            default:
                break;
        }
    }


    /**
     * 更新节面板
     *
     * @param part
     */
    private void updatePartPanel(int part) {
        // Enabled state and icon selection change together: the left arrow works only above period
        // 1 and the right arrow only below period 10, so part 10 disables right and part 1
        // disables left.
        if (part <= 1) {
            liveStatisticsRelPartLeft.setEnabled(false);
            liveStatisticsIvPartLeft.setSelected(false);
        } else {
            liveStatisticsRelPartLeft.setEnabled(true);
            liveStatisticsIvPartLeft.setSelected(true);
        }

        if (part >= 10) {
            liveStatisticsRelPartRight.setEnabled(false);
            liveStatisticsIvPartRight.setSelected(false);
        } else {
            liveStatisticsRelPartRight.setEnabled(true);
            liveStatisticsIvPartRight.setSelected(true);
        }

        // Values outside 1 to 10 change only the arrows; mNowPart and the stored data stay as they
        // were.
        if (part >= 1 && part <= 10) {

            mNowPart = part;
            //超过赛程记录的节时，更新赛程
            if (mNowPart > schedule.getNowPart()) {
                KLog.e("zzz", "mNowPart=" + mNowPart + ", mSchedule.getNowPart()=" + schedule.getNowPart());
                // Moving past the recorded period saves the new period to the schedule; going back
                // never lowers it.
                dataInterface.updateSchedulePart(mNowPart);
            }

            // Stores the viewed period through dataInterface, separately from the recorded period
            // saved above.
            dataInterface.updateCurrentPart(mNowPart);

            updateTeamStats(mNowPart);

            //定位到当前的节
            getCurrentPartScore(mNowPart);

            // The second argument tells getChineNum whether to use 3VS3 half names instead of
            // period names.
            liveStatisticsTvPartName.setText(StringUtil.getChineNum(mNowPart, schedule.getMatchFormat().equals("3VS3")));

        }
    }

    //切换节的时候，获取记录，
    private void insertEndRecordIfNeeded(int targetPart, int insertEndPart) {
        // Writes an end marker only when targetPart already has a last record and that record is
        // not an undeleted "end" of targetPart, so a period with no records gets no marker.
        // insertEndPart equals targetPart when called from the period arrow and targetPart - 1
        // when called from goToNextPart.
        LiveRecord record = dataInterface.queryLastRecord(targetPart);

        if (record != null) {
            boolean isLastEnd = (record.getPart() == targetPart && "end".equals(record.getAction()) && !record.getIsDelete());
            if (!isLastEnd) {
                LiveRecord partEndRecord = dataInterface.insertFinishPartForReal("end", targetPart, insertEndPart);
                // The new end record replaces whatever the bottom bar showed before.
                showLastRecord(partEndRecord);
            }
        }
    }

    /**
     * Shows a record in the bottom bar, or hides the bar when the record is null; queryLastRecord
     * does the same after fetching the record itself.
     */
    private void showLastRecord(LiveRecord record) {
        if (record != null) {
            liveStatisticsRelBottomRecordInfo.setVisibility(View.VISIBLE);
            setLiveRecord(record, schedule.getMatchFormat());
            String actionStr = getString(matchRules.getActionStr(record.getAction(), false));
            setAction(dataInterface.getAction(record, actionStr));
        } else {
            liveStatisticsRelBottomRecordInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only the confirm button runs goToNextPart, and cancel does nothing. The dialog is capped at
     * half the screen width and uses a layout with no background.
     */
    private void confirmEnterPart() {
        //确认是否进入下一节
        String contentStr = "确定进入";
        if ("3VS3".equals(schedule.getMatchFormat())) {
            contentStr += StringUtil.getChineNum(mNowPart + 1, true) + "?";
        } else {
            if (mNowPart < 4) {
                contentStr += "第" + (mNowPart + 1) + "节？";
            } else {
                contentStr += "加时" + (mNowPart - 4 + 1) + "？";
            }
        }
        new XPopup.Builder(this).hasStatusBar(false)
                .isViewMode(true)
                .hasShadowBg(false)
                .maxWidth((int) (XPopupUtils.getScreenWidth(this) * 0.5))
                .asConfirm("", contentStr, "取消", "确定", () -> goToNextPart(), () -> {

                }, false, R.layout.popup_center_impl_confirm_no_bg)
                .show();
    }

    /**
     * Repeat-tap test for the fixed buttons: true only when the grids are open and the tapped code
     * equals lastAction, and the caller then returns. It clears button backgrounds, while
     * hideIfSameAction clears the list adapter's selection instead.
     */
    private boolean resetIfSameAction(String action) {
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(lastAction) && lastAction.equals(action)) {
            hidePanelsAndResetActions();
            return true;
        }
        return false;
    }

    /**
     * Consumes no message; returning false from a Handler.Callback lets the handler fall back to
     * its own handleMessage.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }


    /**
     * Requires matchRules, so bindScheduleData calls it only after reading the rules. The item set
     * depends on whether the rules name is 3VS3.
     */
    private void initActionList() {
        mActionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        actionAdapter = new LiveStatisticsItemAdapter(AppUtils.assembleItem(matchRules.getRules().equals("3VS3")));
        mActionRecyclerView.setAdapter(actionAdapter);
        actionAdapter.setOnItemClickListener((adapter, view, position) -> {


            onActionItemClick(adapter, view, position);

        });
    }

    /**
     * Builds the side menu once. Each entry that opens another popup first dismisses the menu and
     * opens the next one in dismissWith's callback, after the dismissal completes.
     */
    private void initMorePop() {
        morePop = new MorePop(this, popupIndex, true) {
            @Override
            public void pushStatus() {
            }

            @Override
            public void switchCamera() {
                // Camera switching reaches the pusher only when it exists; otherwise the tap does
                // nothing.
                if (livePusher != null) {
                    livePusher.switchCamera();
                }
            }

            @Override
            public void liveData() {
                dismissWith(() -> openLiveDataPop());
            }

            @Override
            public void comment() {
                dismissWith(() -> openCommentPop());
            }

            @Override
            public void exchangeResolution() {
                dismissWith(() -> openResolutionPop());
            }

            // Feedback goes through postFeedbackPop, which waits an extra 100 ms before opening
            // the input popup.
            @Override
            public void feedback() {
                dismissWith(() -> postFeedbackPop());
            }

            @Override
            public void durationSetting() {
            }

            @Override
            public void notice() {

            }

            @Override
            public void switchMic(boolean isCheck) {
                // The switch's checked state means the mic is on. Both the pusher and isMicMute
                // change only when livePusher exists.
                KLog.e("zzz", "当前是否静音mIsMicMute=" + isMicMute);
                KLog.e("zzz", "当前麦克风switch，isCheck=" + isCheck);
                if (livePusher != null) {
                    if (isCheck) {
                        livePusher.setMute(false);
                        isMicMute = false;
                    } else {
                        livePusher.setMute(true);
                        isMicMute = true;
                    }
                }
            }

            @Override
            public void switchBarrage(boolean isCheck) {
            }

            @Override
            public void matchTiming(boolean isCheck, Switch aSwitch, View currentView) {

            }

            // The comment and data pops reopen morePopupView when they close, so the user returns
            // to the menu. autoDismiss(false) means this popup does not close on its own.
            private void openCommentPop() {
                new XPopup.Builder(SimulateLiveActivity.this)
                        .hasStatusBar(false)
                        .hasShadowBg(false)
                        .autoDismiss(false)
                        .isViewMode(true)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                morePopupView.show();
                            }
                        })
                        .asCustom(new CommentManagerPop(SimulateLiveActivity.this, popupIndex))
                        .show();
            }
            private void openResolutionPop() {
                showResolutionPop();
            }
            private void openFeedbackPop() {
                new XPopup.Builder(SimulateLiveActivity.this)
                        .isViewMode(true)
                        .autoOpenSoftInput(true)
                        .hasShadowBg(false)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .enableDrag(false)
                        .asCustom(new LandscapeInputPop(SimulateLiveActivity.this, popupIndex))
                        .show();
            }
            // Posts through the activity's handler so the input popup, which opens the soft
            // keyboard, appears 100 ms after the menu's dismissal finishes.
            private void postFeedbackPop() {
                SimulateLiveActivity.this.handler.postDelayed(() -> openFeedbackPop(), 100);
            }
            private void openLiveDataPop() {
                showLiveDataPop();
            }
        };
        // Kept in a field so the more button and the onDismiss callbacks of the comment and data
        // pops show the same menu instance.
        morePopupView = new XPopup.Builder(this)
                .hasStatusBar(false)
                .isRequestFocus(false)
                .hasShadowBg(Boolean.FALSE)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(morePop);

    }

    /**
     * Runs last in bindScheduleData because it needs dataInterface and schedule. The home grid
     * uses RTLGridLayoutManager and the away grid a GridLayoutManager, both with three columns.
     */
    private void initPlayerLists() {
        List<PlayerStatistics> homePlayers = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
        List<PlayerStatistics> awayPlayers = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());

        mHomeRecyclerView.setLayoutManager(new RTLGridLayoutManager(this, 3));
        mAwayRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mHomeRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 12)));
        mAwayRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14)));

        homePlayerAdapter = new LiveStatisticsPlayerAdapter(homePlayers);
        awayPlayerAdapter = new LiveStatisticsPlayerAdapter(awayPlayers);
        mHomeRecyclerView.setAdapter(homePlayerAdapter);
        mAwayRecyclerView.setAdapter(awayPlayerAdapter);

        //action grid中加一个整队的
        handler.postDelayed(() -> addPlayerRows(), 500);

        // Listeners go on now, so they are already set when the delayed whole-team rows are
        // inserted at index 0.
        bindPlayerClicks();
    }

    /**
     * Seeds simulation data for 5VS5 before loading the schedule row with id Long.MAX_VALUE, the
     * same id SimulationData is built with in bindScheduleData.
     */
    private void initLiveState() {
            //先预填充数据库数据
            SimulationHelper.prepareSimulationData("5VS5");

            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 注册 BroadcastReceiver
        IntentFilter filter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it registers.
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        registerReceiver(mBatInfoReceiver, filter);
        isRegisterReceiver = true;

            initMorePop();
            //先不查询赛程，先从数据库获取
            Schedule mSchedule = (Schedule) MatchBiz.scheduleDao.load(Long.MAX_VALUE);

            // Without a stored schedule only the start-button setup below runs; dataInterface,
            // schedule and matchRules stay null.
            if (mSchedule != null) {

                liveStatisticsTvHomeTeamName.setText(mSchedule.getHomeTeamName());
                liveStatisticsTvAwayTeamName.setText(mSchedule.getAwayTeamName());

                liveStatisticsTvHomeName.setText(mSchedule.getHomeTeamName());
                liveStatisticsTvAwayName.setText(mSchedule.getAwayTeamName());

                liveStatisticsTvPauseHome.setText(mSchedule.getHomeTeamName());
                liveStatisticsTvPauseAway.setText(mSchedule.getAwayTeamName());

                // Both score views get a bundled typeface loaded through TypefaceUtil before any
                // score is written.
                liveStatisticsTvHomeScore.setTypeface(TypefaceUtil.get(this, "OPPOSansH.ttf"));
                liveStatisticsTvAwayScore.setTypeface(TypefaceUtil.get(this, "OPPOSansH.ttf"));

                LogoGlide.user().into(liveStatisticsIvHomeTeamLogo);
                LogoGlide.user().into(liveStatisticsIvAwayTeamLogo);

                // Inserts a period-1 PartScore for schedule Long.MAX_VALUE, using the argument
                // slots that bindScheduleData fills with schedule id, period and team id. A
                // failure is only printed, so setup continues.
                try {
                    //先插入第一节的PartScore表数据
                    PartScoreBiz.insertOrReplace(new PartScore(null, Long.MAX_VALUE, 1, "", 0L, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //先不查询赛程，先从数据库获取
                bindScheduleData();

            }
        // The start button is enabled whether or not a schedule loaded; the click handler rejects
        // the null case.
        liveStatisticsTvCheckNetSpeed.setVisibility(View.INVISIBLE);
        liveStatisticsTvStartLive.setEnabled(true);
        liveStatisticsTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_fd6b3c_6));
        liveStatisticsTvStartLive.setText("开始直播");
        liveStatisticsTvStartLive.setTextColor(AppUtils.getColor(R.color.colorWhite));
        liveStatisticsTvStartLive.setAlpha(1);
    }

    /**
     * 数据填充
     */
    private void bindScheduleData() {

        // Builds the store on the same schedule id loaded in initLiveState; everything below reads
        // through dataInterface.
        dataInterface = new SimulationData(Long.MAX_VALUE);

        schedule = dataInterface.getSchedule();
        if (schedule != null) {
            KLog.e("zzz", "比赛数据===" + GsonUtil.toJson(schedule));
            //====================直播中==================
            //直播刚开始
            mNowPart = schedule.getNowPart();
            // A schedule that has not started reports period 0. It is moved to 1 and saved, and
            // the left arrow is disabled because no earlier period exists.
            if (mNowPart == 0) {
                mNowPart = 1;
                dataInterface.updateSchedulePart(mNowPart);

                liveStatisticsRelPartLeft.setEnabled(false);
                liveStatisticsIvPartLeft.setSelected(false);

                liveStatisticsRelPartRight.setEnabled(true);
                liveStatisticsIvPartRight.setSelected(true);
            } else {

                liveStatisticsRelPartLeft.setEnabled(true);
                liveStatisticsIvPartLeft.setSelected(true);

                // Period 10 is the last one the arrows reach, the same limit updatePartPanel uses.
                if (mNowPart < 10) {
                    liveStatisticsRelPartRight.setEnabled(true);
                    liveStatisticsIvPartRight.setSelected(true);
                } else {
                    liveStatisticsRelPartRight.setEnabled(false);
                    liveStatisticsIvPartRight.setSelected(false);
                }
            }
            dataInterface.updateCurrentPart(mNowPart);

            liveStatisticsTvPartName.setText(StringUtil.getChineNum(mNowPart, schedule.getMatchFormat().equals("3VS3")));

            // Team headers and pause-chooser buttons use a background drawable chosen from each
            // team's color string.
            liveStatisticsRelHomeLayout.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getHomeTeamColor()));
            liveStatisticsRelAwayLayout.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getAwayTeamColor()));

            liveStatisticsTvPauseHome.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getHomeTeamColor()));
            liveStatisticsTvPauseAway.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getAwayTeamColor()));

            liveStatisticsRelHomeBall.setColor(schedule.getTeamColorInt(true));
            liveStatisticsRelAwayBall.setColor(schedule.getTeamColorInt(false));

            // A team whose color is "white" gets black text on its name, score, foul, pause and
            // part-score views and on its pause-chooser button.
            if (!TextUtils.isEmpty(schedule.getHomeTeamColor()) && schedule.getHomeTeamColor().equals("white")) {
                liveStatisticsTvHomeName.setTextColor(Color.BLACK);
                liveStatisticsTvHomeScore.setTextColor(Color.BLACK);
                liveStatisticsTvHomeFoul.setTextColor(Color.BLACK);
                liveStatisticsTvHomeFoulText.setTextColor(Color.BLACK);
                liveStatisticsTvHomePause.setTextColor(Color.BLACK);
                liveStatisticsTvHomePauseText.setTextColor(Color.BLACK);
                liveStatisticsTvHomePartScore.setTextColor(Color.BLACK);
                liveStatisticsTvPauseHome.setTextColor(Color.BLACK);
            }
            if (!TextUtils.isEmpty(schedule.getAwayTeamColor()) && schedule.getAwayTeamColor().equals("white")) {
                liveStatisticsTvAwayName.setTextColor(Color.BLACK);
                liveStatisticsTvAwayScore.setTextColor(Color.BLACK);
                liveStatisticsTvAwayFoul.setTextColor(Color.BLACK);
                liveStatisticsTvAwayFoulText.setTextColor(Color.BLACK);
                liveStatisticsTvAwayPause.setTextColor(Color.BLACK);
                liveStatisticsTvAwayPauseText.setTextColor(Color.BLACK);
                liveStatisticsTvAwayPartScore.setTextColor(Color.BLACK);
                liveStatisticsTvPauseAway.setTextColor(Color.BLACK);
            }

            //初始化规则
            matchRules = dataInterface.getMatchRules();

            // Only the labels depend on the rules; the codes sent stay "y" and "y3" either way.
            if (matchRules.getRules().equals("5VS5")) {
                liveStatisticsTvActionOne.setText("2分");
                liveStatisticsTvActionTwo.setText("3分");
            } else {
                liveStatisticsTvActionOne.setText("1分");
                liveStatisticsTvActionTwo.setText("2分");
            }

            initActionList();

            //更新得分面板
            updateTeamStats(0);

            // Part scores for the period being set up. A missing row is inserted with score 0, and
            // the label is set to 0 directly rather than read back.
            PartScore homePs = dataInterface.getPartScore(mNowPart, schedule.getHomeTeamId());
            PartScore awayPs = dataInterface.getPartScore(mNowPart, schedule.getAwayTeamId());

            if (homePs == null) {
                //========插入当前节
                PartScoreBiz.insertOrReplace(new PartScore(null, schedule.getScheduleId(), mNowPart, "", schedule.getHomeTeamId(), 0));
                liveStatisticsTvHomePartScore.setText("本节得分 0");
                KLog.e("zzz", "创建主队节次得分表");
            } else {
                KLog.e("zzz", "主队partScore有数据=" + homePs);
                liveStatisticsTvHomePartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_home_score, homePs.getScore()));
            }

            if (awayPs == null) {
                //========插入当前节
                PartScoreBiz.insertOrReplace(new PartScore(null, schedule.getScheduleId(), mNowPart, "", schedule.getAwayTeamId(), 0));
                liveStatisticsTvAwayPartScore.setText("0 本节得分");
                KLog.e("zzz", "创建客队节次得分表");
            } else {
                KLog.e("zzz", "客队partScore有数据=" + awayPs);
                liveStatisticsTvAwayPartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_away_score, awayPs.getScore()));
            }

            //查询最后一条记录
            queryLastRecord(mNowPart);

            //主客队lineup相关
            initPlayerLists();
        }

    }

    /**
     * Launches this screen with no extras; all data comes from the seeded local schedule.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SimulateLiveActivity.class);
        context.startActivity(starter);
    }

    /**
     * Fills the push config before setConfig, then sets the video quality and starts only the
     * camera preview into mTXCloudVideoView.
     */
    private void initPusher() {

        pushConfig = new TXLivePushConfig();
        livePusher = new TXLivePusher(this);
        //不启用就近接入
        pushConfig.enableNearestIP(false);
        //最大关键帧间隔
        pushConfig.setVideoEncodeGop(5);
        //最大码率
        pushConfig.setMaxVideoBitrate(1000);
        //自适应码率
        pushConfig.setAutoAdjustBitrate(true);
        //默认横屏
        pushConfig.setHomeOrientation(0);
        //是否前置摄像头
        pushConfig.setFrontCamera(false);
        //是否支持变焦
        pushConfig.setEnableZoom(true);
        livePusher.setConfig(pushConfig);

        //设置清晰度
        LiveManager.resolutionType = videoQuality;
        // videoQuality 2 and 3 are passed through as they are; every other value maps to 1.
        // LiveManager.resolutionType is set first so the resolution popup shows the same value.
        if (videoQuality == 2) {
            livePusher.setVideoQuality(2, true, false);
        } else if (videoQuality == 3) {
            livePusher.setVideoQuality(3, true, false);
        } else {
            livePusher.setVideoQuality(1, true, false);
        }

        // Starts only the local preview; startLive switches the UI and timer but makes no call
        // that starts pushing.
        livePusher.startCameraPreview(mTXCloudVideoView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Registers with AppManager so that finishAllActivity from the exit popup also closes this
        // activity.
        AppManager.getAppManager().addActivity(this);

        // Keeps the display on while the screen is open, since recording can go on without any
        // touch for long stretches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initPusher();

        // Runs after initPusher, so the mic and camera entries in the menu that initLiveState
        // builds have a pusher to act on.
        initLiveState();

    }

    @Override
    public int getLayoutId() {

        // beforeSetContentView is called here as a side effect of fetching the layout id.
        beforeSetContentView();
        return R.layout.lp_live_statistics_layout;
    }
    /**
     * Trace from period 2: updatePartPanel(3) sets mNowPart to 3 and saves it as the recorded
     * period, then insertEndRecordIfNeeded(3, 2) checks the last record of period 3.
     */
    private void goToNextPart() {

        //==========是否有end==
        updatePartPanel(mNowPart + 1);
        insertEndRecordIfNeeded(mNowPart, mNowPart - 1);

    }

    /**
     * Tap handler for the horizontal action list. It follows the fixed buttons but uses the
     * adapter's selection instead of button backgrounds.
     */
    private void onActionItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (AppUtils.isFastDoubleClick(300)) {
            return;
        }
        LiveStatisticsLabelEntry entry = actionAdapter.getItem(position);
        // Pause from the list works like the fixed pause button: it stores the code and time and
        // shows the team chooser.
        if (entry.getAction().equals("pause")) {

            actionTime = System.currentTimeMillis();
            lastAction = "pause";

            resetActionSelection();

            liveStatisticsRelActionLayout.setVisibility(View.GONE);
            liveStatisticsRelTopInfoLayout.setVisibility(View.GONE);
            liveStatisticsRelPauseLayout.setVisibility(View.VISIBLE);
        } else {

            // Tapping the open action again clears the list selection and closes the grids without
            // recording anything.
            if (hideIfSameAction(entry.getAction())) return;

            actionTime = System.currentTimeMillis();

            lastAction = entry.getAction();

            // Marks the tapped item as selected; resetActionSelection later clears it with
            // update(-1).
            actionAdapter.update(position);
            showActionPanels();
        }
    }


    /**
     * 添加整队的球员
     */
    private void addPlayerRows() {
        // Inserts the whole-team rows at index 0, built from team id, team name and schedule id;
        // the click handlers rely on that index.
        homePlayerAdapter.addData(0, new PlayerStatistics(schedule.getHomeTeamId(),
                schedule.getHomeTeamName(), schedule.getScheduleId()));
        awayPlayerAdapter.addData(0, new PlayerStatistics(schedule.getAwayTeamId(),
                schedule.getAwayTeamName(), schedule.getScheduleId()));
    }


    /**
     * Position 0 books the action to the home team through Long.MAX_VALUE. A player whose
     * statistics id is null leaves the earlier chosen id in place, and doAction still runs with
     * it.
     */
    private void onHomePlayerClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        isHomeAction = true;
        if (position == 0) {
            dataInterface.updateSchedulePlayerId(Long.MAX_VALUE);
        } else {
            if (homePlayerAdapter.getData().get(position).getPlayerStatisticsId() != null) {
                dataInterface.updateSchedulePlayerId(homePlayerAdapter.getData().get(position).getPlayerStatisticsId());
            }
        }

        // doAction writes the record and refreshes the panels before the selection is cleared and
        // the grids are hidden.
        doAction();

        resetActionSelection();
    }

    /**
     * Same flow as onHomePlayerClick, with Long.MAX_VALUE - 1 for the away whole-team row.
     */
    private void onAwayPlayerClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        isHomeAction = false;

        if (position == 0) {
            dataInterface.updateSchedulePlayerId(Long.MAX_VALUE - 1);
        } else {
            if (awayPlayerAdapter.getData().get(position).getPlayerStatisticsId() != null) {
                dataInterface.updateSchedulePlayerId(awayPlayerAdapter.getData().get(position).getPlayerStatisticsId());
            }
        }

        doAction();

        resetActionSelection();

    }

    /**
     * 添加整队
     */
    private void addPlayerRowsLater() {
        // Re-adds the whole-team rows after setList has replaced each adapter's data, which
        // removes them.
        homePlayerAdapter.addData(0, new PlayerStatistics(schedule.getHomeTeamId(), schedule.getHomeTeamName(), schedule.getScheduleId()));
        awayPlayerAdapter.addData(0, new PlayerStatistics(schedule.getAwayTeamId(), schedule.getAwayTeamName(), schedule.getScheduleId()));
    }

    /**
     * Switches from the prepare layout to the statistics layout, unmutes the pusher and starts the
     * elapsed-time ticker.
     */
    private void startLive() {

        livePusher.setMute(false);
        isMicMute = false;
        liveStatisticsIvMic.setImageResource(R.drawable.icon_open_mic);

        liveStatisticsRelPrepareLayout.setVisibility(View.GONE);
        liveStatisticsRelStatisticsLayout.setVisibility(View.VISIBLE);
        liveStatisticsRelTeamBallLayout.setVisibility(View.GONE);
        liveStatisticsTvTimeText.setText("已开始：");
        liveStatisticsTvTimeText.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));

        dismissLoadDialog();

        //开启计时器
        timer.removeCallbacksAndMessages(null);
        // Clearing the queue first keeps a repeated start from running two tick chains. The first
        // tick runs with no delay, so the clock shows 1 second right away.
        timer.sendEmptyMessage(1);
    }

    /**
     * Clears the list adapter's selection, if the list exists, and hides both grids. The
     * transparent catcher layer stays as it is.
     */
    private void resetActionSelection() {
        if (actionAdapter != null) {
            actionAdapter.update(-1);
        }
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE) {
            mHomeRecyclerView.setVisibility(View.GONE);
        }
        if (mAwayRecyclerView.getVisibility() == View.VISIBLE) {
            mAwayRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前的节，赛程记录的
     *
     * @param part
     * @return
     */
    private int getCurrentPartIndex(int part) {
        // Always ends up returning schedule.getCurrentPart(): it is returned when it differs from
        // part, and otherwise part is equal to it. For example, part 3 with current part 2 gives
        // 2.
        int mainRecordNowPart = schedule.getCurrentPart();
        if (mainRecordNowPart != part) {
            return mainRecordNowPart;
        }
        return part;
    }

    /**
     * Restores every fixed action button to its idle shape, undoing the orange highlight set by
     * onViewClicked.
     */
    private void resetActionBackgrounds() {
        liveStatisticsTvActionOne.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionTwo.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionPenalty.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionFoul.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionBackboard.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionAssists.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionSnatch.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsTvActionBlockShot.setBackgroundResource(R.drawable.shape_80black_2);
        liveStatisticsRelActionHighlight.setBackgroundResource(R.drawable.shape_black_circle);
    }

    /**
     * Clears the fixed button highlights and hides the grids, but keeps the list adapter's
     * selection and the catcher layer's visibility.
     */
    private void hidePanelsAndResetActions() {
        resetActionBackgrounds();
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE) {
            mHomeRecyclerView.setVisibility(View.GONE);
        }
        if (mAwayRecyclerView.getVisibility() == View.VISIBLE) {
            mAwayRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * List-side counterpart of resetIfSameAction: same test, but it clears the adapter selection.
     */
    private boolean hideIfSameAction(String action) {
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(lastAction) && lastAction.equals(action)) {
            resetActionSelection();
            return true;
        }
        return false;
    }

    /**
     * Setting a listener replaces the previous one, so refreshPlayerLists can call this again
     * without adding duplicates.
     */
    private void bindPlayerClicks() {
        homePlayerAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHomePlayerClick(adapter, view, position);
        });
        awayPlayerAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAwayPlayerClick(adapter, view, position);
        });
    }

    /**
     * Re-sorts both teams' players from dataInterface and re-adds the whole-team rows 300 ms
     * later, since setList drops them.
     */
    private void refreshPlayerLists() {
        List<PlayerStatistics> homePlayers = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
        List<PlayerStatistics> awayPlayers = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());
        homePlayerAdapter.setList(homePlayers);
        awayPlayerAdapter.setList(awayPlayers);
        handler.postDelayed(() -> addPlayerRowsLater(), 300);
        bindPlayerClicks();
    }

    /**
     * Does nothing without dataInterface; after players are added, refreshPlayerLists rebuilds
     * both grids.
     */
    private void showAddPlayerPop(boolean isHome) {

        if (dataInterface != null) {
            new XPopup.Builder(SimulateLiveActivity.this)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .asCustom(new LiveStatisticsAddPlayerPop(this, isHome, dataInterface) {
                        @Override
                        public void addFinish() {
                            refreshPlayerLists();
                        }
                    }).show();
        }
    }

    /**
     * Both exit choices call finishAllActivity, which includes this activity because initData
     * registered it with AppManager.
     */
    private void showExitPop() {

        new XPopup.Builder(this).hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new LiveStatisticsExitPop(this) {
                    @Override
                    public void exitLiveClick() {
                        AppManager.getAppManager().finishAllActivity();
                    }

                    @Override
                    public void endScheduleClick() {
                        AppManager.getAppManager().finishAllActivity();
                    }
                })
                .show();
    }

    /**
     * Opens the data panel from the right and shows the side menu again once it closes.
     */
    private void showLiveDataPop() {
        new XPopup.Builder(this)
                .hasStatusBar(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        morePopupView.show();
                    }
                })
                .asCustom(new LiveDataPop(SimulateLiveActivity.this, popupIndex))
                .show();
    }

    /**
     * Opens the catcher layer and both grids together, so the next tap either picks a team or
     * player or closes them.
     */
    private void showActionPanels() {
        liveStatisticsViewTransparentLayout.setVisibility(View.VISIBLE);
        mHomeRecyclerView.setVisibility(View.VISIBLE);
        mAwayRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes one record from the pending action and the team or player chosen just before, then
     * refreshes the panels for the period it was booked to.
     */
    public void doAction() {
        Schedule s = dataInterface.getSchedule();
        long psId = s.getChoosedPsId();
        int nowPart = s.getNowPart();
        int currentPart = s.getCurrentPart();
        // Always yields currentPart: when the two are equal nowPart already holds it. So with the
        // schedule recorded at 3 and its current part 2, the record goes to 2.
        nowPart = currentPart == nowPart ? nowPart : currentPart;
        // Uses lastAction and actionTime from the earlier action tap and the chosen id stored by
        // the click handler through updateSchedulePlayerId.
        dataInterface.switchAction(lastAction, psId, nowPart, 0, isHomeAction, actionTime);
        refreshPart(nowPart);

    }

    /**
     * Starts from LiveManager.resolutionType. A selection only refreshes the resolution text in
     * the side menu.
     */
    private void showResolutionPop() {
        new XPopup.Builder(this)
                .hasStatusBar(false)
                .isRequestFocus(false)
                .hasShadowBg(Boolean.FALSE)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(new LiveResolutionPop(SimulateLiveActivity.this, LiveManager.resolutionType,
                        -2) {
                    @Override
                    public void click(String type) {
                        if (morePop != null) {
                            morePop.updateResolutionStr();
                        }
                    }
                }).show();
    }

    /**
     * Order: bottom bar and part scores first, then the player lists, then the totals for the
     * given period.
     */
    private void refreshPart(int nowPart) {

        queryLastRecord(nowPart);

        refreshPlayerLists();

        updateTeamStats(nowPart);
    }

    /**
     * Supplies the activity handler used for the delayed postDelayed calls in this class, built
     * with this activity.
     */
    @Override
    public Handler createHandler() {
        return new SafeHandler<>(this);
    }

    /**
     * Missing PartScore rows show 0 here but are not created, unlike in bindScheduleData.
     */
    public void getCurrentPartScore(int getPart) {

        PartScore homePs = dataInterface.getPartScore(getPart, schedule.getHomeTeamId());
        PartScore awayPs = dataInterface.getPartScore(getPart, schedule.getAwayTeamId());

        if (homePs != null) {
            liveStatisticsTvHomePartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_home_score, homePs.getScore()));
        } else {
            liveStatisticsTvHomePartScore.setText("本节得分 " + 0);
        }

        if (awayPs != null) {
            liveStatisticsTvAwayPartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_away_score, awayPs.getScore()));
        } else {
            liveStatisticsTvAwayPartScore.setText(0 + " 本节得分");
        }
    }

    /**
     * Back never finishes directly; the exit popup decides, and both of its choices close every
     * registered activity.
     */
    @Override
    public void onBackPressed() {

        showExitPop();
    }

    /**
     * 查询最后一条记录
     *
     * @param part
     */
    public void queryLastRecord(int part) {

        // Maps the requested period to the schedule's current part first, so callers passing
        // mNowPart see data for getCurrentPart.
        part = getCurrentPartIndex(part);
        getCurrentPartScore(part);

        LiveRecord record = dataInterface.queryLastRecord(part);

        if (record != null) {

            liveStatisticsBottomRecordTvActionName.setVisibility(View.VISIBLE);

            liveStatisticsRelBottomRecordInfo.setVisibility(View.VISIBLE);

            setLiveRecord(record, schedule.getMatchFormat());

            // Resolves the action's label resource through matchRules, then lets dataInterface
            // build the final text from the record.
            String actionStr = getString(matchRules.getActionStr(record.getAction(), false));

            String action = dataInterface.getAction(record, actionStr);

            setAction(action);
        } else {

            liveStatisticsRelBottomRecordInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Start, end and official-pause markers have no player. Their text goes into the jersey slot,
     * and the action name and delete button are hidden.
     */
    public void setAction(String actionName) {
        if ("结束".equals(actionName) || "比赛开始".equals(actionName) || "官方暂停".equals(actionName)) {
            liveStatisticsBottomRecordTvActionName.setVisibility(View.GONE);
            liveStatisticsBottomRecordRelDelete.setVisibility(View.GONE);
            liveStatisticsBottomRecordTvPlayerNumber.setText(actionName);
        } else {
            liveStatisticsBottomRecordRelDelete.setVisibility(View.VISIBLE);
            liveStatisticsBottomRecordTvActionName.setText(actionName);
        }
    }

    public void setLiveRecord(LiveRecord record, String matchFormat) {
        // Clears all four fields first so values from the previous record never remain when the
        // new one leaves a field empty.
        liveStatisticsBottomRecordTvTeamName.setText("");
        liveStatisticsBottomRecordTvPlayerName.setText("");
        liveStatisticsBottomRecordTvPlayerNumber.setText("");
        liveStatisticsBottomRecordTvActionName.setText("");

        if ("end".equals(record.getAction())) {

            // End records show a period name: period 1 shows period 1 without 3VS3 naming, and any
            // other period shows the one before it, so an end record with period 3 reads as period
            // 2.
            if (record.getPart() == 1) {
                liveStatisticsBottomRecordTvTeamName.setText(StringUtil.getChineNum(record.getPart(), false));
            } else {
                liveStatisticsBottomRecordTvTeamName.setText(StringUtil.getChineNum(record.getPart() - 1, matchFormat.equals("3VS3")));
            }

            KLog.e("zzz", "live record part===" + record.getPart());
        } else {

            // Official-pause records get no team name even when one is stored.
            if (!record.getAction().equals("op") && !TextUtils.isEmpty(record.getTeamName())) {
                liveStatisticsBottomRecordTvTeamName.setText(record.getTeamName());
            }
            // Jersey number and player name appear only for records with a user id; team-level
            // records show only the team.
            if (record.getUserId() != null) {
                liveStatisticsBottomRecordTvPlayerNumber.setText(StringUtil.getStringId(R.string.live_statistics_player_number, record.getJerseyNum()));
                liveStatisticsBottomRecordTvPlayerName.setText(record.getPlayerName());
            }
        }
    }

    /**
     * Fills scores, timeout counts and foul counts for the given period from one
     * TeamStatisticsInfo query, then colors the foul counts.
     */
    private void updateTeamStats(int nowPart) {
        TeamStatisticsInfo info = dataInterface.getTeamStatisticsInfo(nowPart);

        liveStatisticsTvHomeScore.setText(String.valueOf(info.getHomeScore()));
        liveStatisticsTvAwayScore.setText(String.valueOf(info.getAwayScore()));

        liveStatisticsTvHomePause.setText(String.valueOf(info.getHomePauseNum()));
        liveStatisticsTvAwayPause.setText(String.valueOf(info.getAwayPauseNum()));

        liveStatisticsTvHomeFoul.setText(String.valueOf(info.getHomeFoulNum()));
        liveStatisticsTvAwayFoul.setText(String.valueOf(info.getAwayFoulNum()));

        // Red only once fouls exceed the limit: with a limit of 4, 5 fouls turn red and 4 do not.
        // Below that the default color depends on whether the team color is white.
        if (info.getHomeFoulNum() > matchRules.timeoutLimit) {
            liveStatisticsTvHomeFoul.setTextColor(Color.RED);
        } else {
            if (!TextUtils.isEmpty(schedule.getHomeTeamColor()) && schedule.getHomeTeamColor().equals("white")) {
                liveStatisticsTvHomeFoul.setTextColor(Color.BLACK);
            } else {
                liveStatisticsTvHomeFoul.setTextColor(AppUtils.getColor(R.color.color_60white));
            }
        }

        if (info.getAwayFoulNum() > matchRules.timeoutLimit) {
            liveStatisticsTvAwayFoul.setTextColor(Color.RED);
        } else {
            if (!TextUtils.isEmpty(schedule.getAwayTeamColor()) && schedule.getAwayTeamColor().equals("white")) {
                liveStatisticsTvAwayFoul.setTextColor(Color.BLACK);
            } else {
                liveStatisticsTvAwayFoul.setTextColor(AppUtils.getColor(R.color.color_60white));
            }
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unregisters only when initLiveState registered the receiver.
        if (isRegisterReceiver && mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
        }

        // Stops the self-reposting ticker so no message outlives the activity.
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
        }

        // Stops the camera preview and the pusher started in initPusher.
        if (livePusher != null) {
            livePusher.stopCameraPreview(true);
            livePusher.stopPusher();
        }
    }

}
