/*
 * Starts and ends a live broadcast for a scheduled basketball match and drives the overlay drawn
 * on the stream: game clock, shot clock, event messages and the online viewer count.
 * startScheduleLiveWithVerify asks the server whether the match may go live, then passes through
 * startLive, uploadCoverAndStartLive and startLiveWithCoverFile to startLiveInternal.
 * startLiveInternal applies the match format and opens the stream; once the SDK can draw the
 * overlay, it shows it and starts two polling loops on the main-thread handler. The clock methods
 * share static fields, the cached remaining milliseconds and the finished flags, so that a pause
 * followed by a start resumes where it stopped. renleriaBindLiveInfo records the server live id,
 * which the stop methods use to end the broadcast.
 */
package net.renleria.chinaSportLive.live;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.alsafen.liveplus.LiveSDK;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.io.File;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.event.MessageEvent;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.bean.FindLiveCoverForChinaSportsLive;
import net.renleria.chinaSportLive.bean.WatchLiveUserCount;
import net.renleria.chinaSportLive.callback.SportsLiveShareForSchedule;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.errorCollect.UploadCoverForMeThrowable;
import net.renleria.network.Account;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.LiveService;
import net.renleria.network.service.PicUploadService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.db.Daos;
import net.renleria.service.LiveHeartBeatService;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CoverManager;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ToastUtil;
import net.renleria.watermark.WaterMarkManager;
import net.renleria.watermark.bean.WaterLiveMessage;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class LiveForScheduleHelper {

    /**
     * Passing null as the message only initialises the overlay with the title and schedule.
     * startLiveInternal calls it this way before the first poll result exists.
     */
    public static void showWaterMarkInfo(String waterMarkTitle, Schedule schedule, WaterLiveMessage message) {
        initAndShowWaterMark(waterMarkTitle, schedule, message);
    }

    /**
     * canStartLive is true only when checkLive returns state 1. In that case message is null;
     * otherwise it carries the server's message and state holds the refused state.
     */
    public interface IStartScheduleLiveResult {
        void onStartScheduleResult(boolean canStartLive, int state, String message);
    }

    /**
     * 重新设置进攻时间
     */
    public static void attackTimeBackReset(int attackSeconds) {
        useFastAttackTick = false;
        if (scheduleFinished) return;
        long scheduleTimerInteval = fastCountdown ? 100 : 1000;
        long attackTimerInteval = 1000;
        if (!attackFinished && !WaterMarkManager.getInstance().checkTimerNull()) {
            stopScheduleAndAttackTimer();
            WaterMarkManager.getInstance().startScheduleCountDownTimer(scheduleMillis, scheduleTimerInteval);
            WaterMarkManager.getInstance().startAttackCountDownTimer(attackSeconds * 1000, attackTimerInteval);
        } else {
            stopScheduleAndAttackTimer();
            WaterMarkManager.getInstance().updateAttackTime(attackSeconds, 0);
            WaterMarkManager.getInstance().showNormalWaterMark();
            attackMillis = attackSeconds * 1000;
            attackFinished = false;
        }
    }

    /**
     * Together with attackTimerStart, this flag decides whether the next start resumes from
     * attackMillis or uses the preset.
     */
    public static void attackTimerFinish() {
        attackFinished = true;
    }

    public static void attackTimerStart() {
        attackFinished = false;
    }

    /**
     * Hides the event message panel. Its constructor is private, so only this helper creates it,
     * and it is posted three seconds after a new event message is shown.
     */
    public static class MessageUpdateTask implements Runnable {

        private MessageUpdateTask() {
        }

        @Override
        public void run() {
            WaterMarkManager.getInstance().showMessageLayout(false);
        }

    }

    public static MessageUpdateTask getMessageUpdateTask() {
        return messageUpdateTask;
    }


    /**
     * Both the in-flight request and the pending repost are dropped, so the polling loop stops
     * completely. It can be called when no task exists.
     */
    public static void cancelWaterMarkTask() {
        if (waterMarkTask != null) {
            waterMarkTask.cancelSubscription();
            getMainHandler().removeCallbacks(waterMarkTask);
        }
        waterMarkTask = null;
    }

    public static void cancelOnlineUserCountTask() {
        if (onlineUserCountTask != null) {
            onlineUserCountTask.cancelSubscription();
            getMainHandler().removeCallbacks(onlineUserCountTask);
        }
        onlineUserCountTask = null;
    }

    /**
     * Brings the clocks back to the presets of the current matchType without calling initData.
     * Marking both timers finished makes the next start use the full presets. For 5v5 this gives
     * scheduleMillis 12 * 60 * 1000 = 720000 and attackMillis 24000; for 3v3 it gives 600000 and
     * 12000. Both fast-tick flags are also cleared.
     */
    public static void resetScheduleAttackTime() {
        WaterMarkManager.getInstance().finishAndResetData();
        scheduleTimerFinish();
        attackTimerFinish();
        fastCountdown = false;
        useFastAttackTick = false;
        if (matchType == 0) {
            scheduleMinutes = 12;
            extraScheduleMinutes = 5;
            attackSeconds = 24;
            breakMinutes = 14;
            extraBreakMinutes = 14;
        } else {
            scheduleMinutes = 10;
            extraScheduleMinutes = 10;
            attackSeconds = 12;
            breakMinutes = 12;
            extraBreakMinutes = 12;
        }
        scheduleMillis = scheduleMinutes * 60 * 1000;
        attackMillis = attackSeconds * 1000;
    }

    /**
     * On success msg is an empty string; on failure it is the throwable's message.
     */
    public interface IStopCallback {
        void onResultCallback(boolean success, String msg);
    }

    /**
     * liveId is 0 whenever success is false.
     */
    public interface IRenleriaBindLiveInfoCallback {
        void onResultCallback(boolean success, int liveId);
    }


    /**
     * A true scheduleFinished means that no period is in progress.
     * startScheduleAndAttackCountDownTimer then starts from preset or pending values instead of
     * the cached remainder, and attackTimeBackReset ignores calls.
     */
    public static void scheduleTimerFinish() {
        scheduleFinished = true;
    }

    public static void scheduleTimerStart() {
        scheduleFinished = false;
    }

    public static void setIsHidePartNameAndTime(boolean isHidePartNameAndTime) {
        WaterMarkManager.getInstance().setIsHidePartNameAndTime(isHidePartNameAndTime);
    }

    public static void setStartLiveSuccessListener(ChinaSportsLiveManager.IStartLiveResultListener listener) {
        startLiveResultListener = listener;
    }


    /**
     * Starts the stream without the RTMP-address option; the flag is simply forwarded to
     * ChinaSportsLiveManager.startLive.
     */
    public static void startLive(Activity activity, Schedule schedule, String leagueName) {
        uploadCoverAndStartLive(activity, schedule, leagueName, false);
    }

    public static void startLiveToGetRtmpAddress(Activity activity, Schedule schedule, String leagueName, boolean setRtmpAddress) {
        uploadCoverAndStartLive(activity, schedule, leagueName, setRtmpAddress);
    }

    /**
     * The overlay title comes from the schedule's league name. If that is empty, it is looked up
     * in the local league table by a non-null, non-zero league id, and otherwise the default text
     * is kept. The result callback fires before startLive is called. A request error only shows a
     * toast, and result is not called in that case.
     */
    public static void startScheduleLiveWithVerify(Activity activity, Schedule schedule, IStartScheduleLiveResult result) {
        CLog.error("TEST", "LiveForScheduleHelper  startScheduleLiveWithVerify ");
        String leagueName = "约战";
        if (TextUtils.isEmpty(schedule.getLeagueName())) {
            // 没有联赛名称时从本地联赛信息中查找
            if (schedule.getLeagueId() != null && schedule.getLeagueId() != 0L) {
                LeagueInfo leagueInfo = Daos.leagueInfoDao.load(schedule.getLeagueId());
                if (leagueInfo != null) {
                    leagueName = leagueInfo.getLeagueName();
                }
            }
        } else {
            leagueName = schedule.getLeagueName();
        }
        final String finalLeagueName = leagueName;
        LiveService.getInstance().checkLive(schedule.getScheduleId() + "").subscribe(response -> {
            if (response.getState() == 1) {
                result.onStartScheduleResult(true, response.getState(), null);
                CLog.error("TEST", "LiveForScheduleHelper  startLive " + schedule.toString());
                startLive(activity, schedule, finalLeagueName);
            } else {
                result.onStartScheduleResult(false, response.getState(), response.getMessage());
            }
        }, throwable -> ToastUtil.makeShortText(activity, throwable.getMessage()));
    }

    /**
     * These are the presets for the current format, set by applyMatchFormat and
     * resetScheduleAttackTime. The starting values match 5v5.
     */
    public static int scheduleMinutes = 12;
    public static int extraScheduleMinutes = 5;
    public static int attackSeconds = 24;

    public static int breakMinutes = 14;
    public static int extraBreakMinutes = 14;


    /**
     * These hold the cached remaining time of a paused game clock and shot clock, written by
     * stopScheduleAndAttackTimer and read on the next start.
     */
    public static long scheduleMillis = scheduleMinutes * 60 * 1000;
    public static long attackMillis = attackSeconds * 1000;
    /**
     * Both start as true, so the first start of a live stream uses the presets rather than a
     * cached remainder.
     */
    public static boolean scheduleFinished = true;
    public static boolean attackFinished = true;
    public static int matchType = 0;// 0 5V5 ，1  3V3
    /**
     * When true, the game clock ticks every 100 ms instead of every 1000 ms.
     */
    public static boolean fastCountdown = false;//是否是快速计时
    public static boolean useFastAttackTick = false;//是否进攻使用快速(0.1s)倒数
    public static int messageShowSeconds = 3;
    /**
     * 推流清晰度：1 标清，2 高清，3 超清（LiveVideoQualityActivity 选择，推流页读取）
     */
    public static int maxRetryCount = 3;
    /**
     * Both pending flags are read only when a new period starts, that is, when scheduleFinished is
     * true. They are cleared after every start, so each applies to one start only.
     */
    public static boolean extraSchedulePending = false;//是否使用缓存的比赛剩余时间
    public static boolean extraAttackPending = false;//是否使用缓存的进攻剩余时间

    /**
     * The tick is 100 ms when a fast flag is set, otherwise 1000 ms. The game clock for a new
     * period uses the cached scheduleMillis if a value is pending; otherwise extraScheduleMinutes
     * is used for an extra period, for example 5 * 60 * 1000 = 300000 in 5v5, or else
     * scheduleMinutes. A paused period resumes from scheduleMillis.
     */
    public static void startScheduleAndAttackCountDownTimer() {
        long scheduleTimerInteval = fastCountdown ? 100 : 1000;
        long attackTimerInteval = useFastAttackTick ? 100 : 1000;

        if (scheduleFinished) {
            // 按照预设时间开始计时
            if (extraSchedulePending) {
                WaterMarkManager.getInstance().startScheduleCountDownTimer(scheduleMillis, scheduleTimerInteval);
            } else if (WaterMarkManager.getInstance().checkIsExtraSchedule()) {
                WaterMarkManager.getInstance().startScheduleCountDownTimer(extraScheduleMinutes * 60 * 1000, scheduleTimerInteval);
            } else {
                WaterMarkManager.getInstance().startScheduleCountDownTimer(scheduleMinutes * 60 * 1000, scheduleTimerInteval);
            }

        } else {
            // 暂停后按剩余时间继续计时
            WaterMarkManager.getInstance().startScheduleCountDownTimer(scheduleMillis, scheduleTimerInteval);
        }

        // This branch tests scheduleFinished on purpose, before scheduleTimerStart clears it
        // below. A new period resets the shot clock unless a cached value is pending, while a
        // paused period resumes the shot clock only if it was still running.
        if (scheduleFinished) {
            if (extraAttackPending) {
                //使用缓存的进攻时间
                WaterMarkManager.getInstance().startAttackCountDownTimer(attackMillis, attackTimerInteval);
            } else {
                //按照预设进攻时间
                WaterMarkManager.getInstance().startAttackCountDownTimer(attackSeconds * 1000, attackTimerInteval);
            }
        } else {
            if (!attackFinished) {
                //按剩余进攻时间继续
                WaterMarkManager.getInstance().startAttackCountDownTimer(attackMillis, attackTimerInteval);
            } else {
                //进攻计时已结束  按照预设进攻时间
                WaterMarkManager.getInstance().startAttackCountDownTimer(attackSeconds * 1000, attackTimerInteval);
            }
        }

        // The flags are updated only after both timers have been started, because the branches
        // above read the old values.
        scheduleTimerStart();
        attackTimerStart();
        extraSchedulePending = false;
        extraAttackPending = false;
    }


    /**
     * The remaining time must be read from WaterMarkManager before its timers are stopped at the
     * end, otherwise the cache would be lost. Caching happens only while a period runs. A
     * shot-clock value is cached only if that clock was also running. A remainder of 0 is replaced
     * by the timer's full initial duration.
     */
    public static void stopScheduleAndAttackTimer() {
        if (!WaterMarkManager.getInstance().checkTimerNull()) {
            if (!scheduleFinished) {//比赛正在进行  缓存剩余时间，如果未缓存数据  则使用默认值
                scheduleMillis = WaterMarkManager.getInstance().getScheduleRemainMillis();
                if (scheduleMillis == 0) {
                    scheduleMillis = WaterMarkManager.getInstance().getScheduleMillisInFuture();
                }
                if (!attackFinished) {
                    attackMillis = WaterMarkManager.getInstance().getAttackRemainMillis();
                    if (attackMillis == 0) {
                        attackMillis = WaterMarkManager.getInstance().getAttackMillisInFuture();
                    }
                }
            }

        }

        WaterMarkManager.getInstance().stopScheduleAndAttackTimer();
    }


    /**
     * The millisecond part is passed in units of 100 ms, so 8500 is passed as 85.
     */
    public static void updateAttackWaterMarkAfterSetTimeBack(long attackSeconds, long attackMillis) {
        WaterMarkManager.getInstance().updateAttackTime(attackSeconds, attackMillis / 100);
        WaterMarkManager.getInstance().showNormalWaterMark();
    }

    public static void updateScheduleWaterMarkAfterSetTimeBack(long scheduleMinutes, long scheduleSeconds, long scheduleMillis) {
        // As with the shot clock, scheduleMillis is passed divided by 100.
        WaterMarkManager.getInstance().updateScheduleTime(scheduleMinutes, scheduleSeconds, scheduleMillis / 100);
        WaterMarkManager.getInstance().showNormalWaterMark();
    }

    /**
     * Shows the full presets with no remainder, for example 12:00 and 24 in 5v5. It calls
     * showNormalWaterMark, while the New variant below calls showWaterMark.
     */
    public static void updateWaterMarkAfterSetTime(boolean isShowWaterMark) {
        WaterMarkManager.getInstance().updateScheduleTime(scheduleMinutes, 0, 0);
        WaterMarkManager.getInstance().updateAttackTime(attackSeconds, 0);
        if (isShowWaterMark)
            WaterMarkManager.getInstance().showNormalWaterMark();
    }

    public static void updateWaterMarkAfterSetTimeNew(boolean isShowWaterMark) {
        WaterMarkManager.getInstance().updateScheduleTime(scheduleMinutes, 0, 0);
        WaterMarkManager.getInstance().updateAttackTime(attackSeconds, 0);
        if (isShowWaterMark)
            WaterMarkManager.getInstance().showWaterMark();
    }

    public static void startWaterMarkTask(Schedule schedule, String waterMarkTitle) {
        restartWaterMarkTask(schedule, waterMarkTitle);
    }

    /**
     * Only the exact string "3VS3" selects the 3v3 presets; any other value, null included, gives
     * 5v5. The cached millis are reset to the new presets, and initData receives the chosen
     * matchType.
     */
    public static void applyMatchFormat(Schedule schedule) {
        if (TextUtils.equals(schedule.getMatchFormat(), "3VS3")) {
            matchType = 1;
            scheduleMinutes = 10;
            extraScheduleMinutes = 10;//3vs3均为正常时间10节
            attackSeconds = 12;
            breakMinutes = 12;
            extraBreakMinutes = 12;
        } else {
            matchType = 0;
            scheduleMinutes = 12;
            extraScheduleMinutes = 5;
            attackSeconds = 24;
            breakMinutes = 14;
            extraBreakMinutes = 14;
        }

        scheduleMillis = scheduleMinutes * 60 * 1000;
        attackMillis = attackSeconds * 1000;

        WaterMarkManager.getInstance().initData(matchType);
    }

    /**
     * leagueName is used as the overlay title. The overlay and both polling loops are started only
     * inside the SDK's iCanAddWaterMark callback, after the stream has started successfully. The
     * last lambda given to startLive stops both loops and destroys the countdown timer.
     */
    public static void startLiveInternal(Activity activity, final Schedule schedule, String sportsTitle, final String leagueName, String coverPath, boolean setRtmpAddress) {
        CLog.error("TEST", "startLiveInternal");

        applyMatchFormat(schedule);
        final SportsLiveShareForSchedule liveSharedataObj = new SportsLiveShareForSchedule(activity, schedule);
        ChinaSportsLiveManager chinaSportsLiveManager = ChinaSportsLiveManager.getInstance();
        chinaSportsLiveManager.startLive(schedule.getMatchFormat(), setRtmpAddress, false, activity, ChinaSportsLiveManager.getSportsLiveId(schedule.getScheduleId() + "", "1"), sportsTitle, coverPath, liveSharedataObj, new ChinaSportsLiveManager.OnGetUserInfoListener() {

            @Override
            public void onSuccess() {
                if (startLiveResultListener != null) {
                    startLiveResultListener.startLiveSuccess();
                }

                // This reset comes before the SDK callback below, which redraws the overlay
                // through showWaterMarkInfo.
                WaterMarkManager.getInstance().resetFirstWaterMark();

                LiveSDK.getInstance().setiCanAddWaterMark(() -> {
                    CLog.error("TEST", "LiveForScheduleHelper startLive = " + leagueName);
                    showWaterMarkInfo(leagueName, schedule, null);
                    startWaterMarkTask(schedule, leagueName);
                    startOnlineUserCount(schedule);
                });
                // Push is stopped while live. Every renleriaStopLiveIfLiving variant resumes it, even
                // when no live id is set.
                JPushInterface.stopPush(RenleriaApplication.context());
            }

            @Override
            public void onFailure(String msg) {
                Log.e("onFailure", "开播失败 s =" + msg);
                if (startLiveResultListener != null) {
                    startLiveResultListener.startLiveFail(msg);
                }
            }
        }, () -> {
            cancelWaterMarkTask();
            cancelOnlineUserCountTask();
            WaterMarkManager.getInstance().destroyCountDownTimer();
        });
    }

    public static void initAndShowWaterMark(String waterMarkTitle, Schedule schedule, WaterLiveMessage message) {
        WaterMarkManager.getInstance().initInfo(waterMarkTitle, schedule, message);
        WaterMarkManager.getInstance().showNormalWaterMark();
    }

    /**
     * Polls the match's live messages every second on the main handler. It keeps reposting itself
     * until cancelWaterMarkTask removes it. An exception thrown while subscribing skips the repost
     * and ends the loop.
     */
    public static class WaterMarkUpdateTask implements Runnable {
        public final Schedule schedule;
        public final String waterMarkTitle;
        public Subscription subscription;

        @Override
        public void run() {
            // Each run first drops the previous request, so at most one request is in flight per
            // task.
            cancelSubscription();
            // This is the id of the last record already applied, stored by earlier runs.
            // restartWaterMarkTask resets it to 0.
            final int lastRecordId = SharedPreferencesUtil.getInt("water_live_message");
            try {
                subscription = ScheduleService.getInstance()
                        .getLiveMessages(schedule.getScheduleId(), lastRecordId)
                        .subscribe(
                                message -> {
                                    // A null message or a record id of 0 is ignored and the stored
                                    // id stays unchanged, so the next poll asks again from the
                                    // same point.
                                    if (message == null || message.getLastLiveRecordId() == 0) {
                                        return;
                                    }
                                    SharedPreferencesUtil.setInt("water_live_message", message.getLastLiveRecordId());

                                    WaterMarkManager.getInstance().initInfo(waterMarkTitle, schedule, message);
                                    String action = message.getAction();
                                    message.getStatisticsType();
                                    if (!TextUtils.isEmpty(action) && action.equals("start")) {
                                        //比赛开始  初始化首发球员
                                        WaterMarkManager.getInstance().setWaterMarkFirstPlayers();
                                    } else if (!TextUtils.isEmpty(action) && action.equals("finish")) {
                                        //比赛结束时 显示总比赛结束
                                        message.setMessage("全场比赛结束~");
                                        WaterMarkManager.getInstance().initInfo(waterMarkTitle, schedule, message);
                                        WaterMarkManager.getInstance().showNormalWaterMark();

                                        WaterMarkManager.getInstance().gameOver();
                                    } else {
                                        //非开始，非结束获取的事件消息
                                        if (lastRecordId != message.getLastLiveRecordId()) {
                                            CLog.error("TEST", "更新message 3秒");

                                            WaterMarkManager.getInstance().setUpdataMessage(message.getTeamName());
                                            WaterMarkManager.getInstance().showMessageLayout(true);

                                            if (getMessageUpdateTask() != null) {
                                                getMainHandler().removeCallbacks(getMessageUpdateTask());
                                                setMessageUpdateTask(null);
                                            }
                                            setMessageUpdateTask(new MessageUpdateTask());
                                            getMainHandler().postDelayed(getMessageUpdateTask(), 3 * 1000);
                                        }

                                        WaterMarkManager.getInstance().showNormalWaterMarkWithLive(message.getHomeTeamFoulCount(), message.getAwayTeamFoulCount());
                                    }
                                },
                                throwable -> CLog.error("raytest", throwable.getMessage()));

                // The repost does not wait for the response, so polling runs every second whether
                // or not a request succeeds.
                getMainHandler().postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private WaterMarkUpdateTask(Schedule schedule, String waterMarkTitle) {
            this.schedule = schedule;
            this.waterMarkTitle = waterMarkTitle;
        }

        public void cancelSubscription() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    /**
     * Polls the online viewer count every 10 seconds, with the first run 2 seconds after
     * startOnlineUserCountTask. Only a response with code 200 and non-null data posts an
     * UpdateOnlineUserCountEvent with the hot count, watch count and paid count. Errors are
     * ignored, and polling continues.
     */
    public static class UpdateOnlineUserCountTask implements Runnable {
        public final Schedule schedule;
        public Subscription subscription;

        public UpdateOnlineUserCountTask(Schedule schedule) {
            this.schedule = schedule;
        }

        public void cancelSubscription() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        @Override
        public void run() {
            cancelSubscription();
            try {
                subscription = ScheduleService.getInstance()
                        .updateOnlineUserCount(schedule.getScheduleId())
                        .subscribe(new Action1<RestCodeResponse<WatchLiveUserCount>>() {
                                       @Override
                                       public void call(RestCodeResponse<WatchLiveUserCount> response) {
                                           if (response != null && response.getCode() == 200) {
                                               WatchLiveUserCount data = response.getData();
                                               if (data != null) {
                                                   EventBus.getDefault().post(new UpdateOnlineUserCountEvent(data.getOnlineHotCount(), data.getWatchLiveUserCount(), data.getPaidCount()));
                                               }
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                getMainHandler().postDelayed(this, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public static void startOnlineUserCount(Schedule schedule) {
        startOnlineUserCountTask(schedule);
    }

    /**
     * The handler is bound to the main looper, so every polling task, the message-hide task and
     * their reposts run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each slot holds at most one task, because the start methods cancel the old task before
     * creating a new one.
     */
    public static WaterMarkUpdateTask waterMarkTask;
    public static UpdateOnlineUserCountTask onlineUserCountTask;
    public static MessageUpdateTask messageUpdateTask;
    public static CountDownTimer countDownTimer;
    public static ChinaSportsLiveManager.IStartLiveResultListener startLiveResultListener;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static MessageUpdateTask setMessageUpdateTask(MessageUpdateTask task) {
        return messageUpdateTask = task;
    }

    /**
     * This preference key carries the uploaded cover URL from uploadCoverAndStartLive to
     * renleriaBindLiveInfo, which removes it after use.
     */
    public static final String LIVE_COVER_KEY = "live_cover";

    /**
     * The stored record id is reset to 0, so the first poll of the new task asks for messages from
     * the start, and any new record counts as a change. The first run is 1 second later.
     */
    public static void restartWaterMarkTask(Schedule schedule, String waterMarkTitle) {
        cancelWaterMarkTask();
        waterMarkTask = new WaterMarkUpdateTask(schedule, waterMarkTitle);
        SharedPreferencesUtil.setInt("water_live_message", 0);
        getMainHandler().postDelayed(waterMarkTask, 1000);
    }

    public static void startLiveWithCoverFile(Activity activity, final Schedule schedule, String liveTitle, String sportsTitle, File coverFile, long scheduleId, String waterMarkTitle, boolean setRtmpAddress) {
        startLiveInternal(activity, schedule, sportsTitle, waterMarkTitle, coverFile.getPath(), setRtmpAddress);

    }

    /**
     * The cover upload is asynchronous, and starting the live does not wait for it. A non-empty
     * URL is stored under LIVE_COVER_KEY for renleriaBindLiveInfo to pick up if the upload has
     * finished by then.
     */
    public static void uploadCoverAndStartLive(Activity activity, final Schedule schedule, final String leagueName, boolean setRtmpAddress) {
        // Without a match time, an empty string is passed for the time of both cover files.
        String time = "";
        if (!TextUtils.isEmpty(schedule.getMatchTime())) {
            time = AppUtils.ymdHmTime(schedule.getMatchTime());
        }
        // The cut cover file is uploaded, while the stream itself uses the full cover file from
        // getCoverFile below. A failed upload is reported with the league name and schedule id and
        // does not stop the live start.
        PicUploadService.getInstance().doUploadPhoto(PicUploadService.PhotoType.LIVE_COVER,
                CoverManager.getInstance().getCutCoverFile(time, schedule.getHomeTeamName(), schedule.getAwayTeamName()))
                .subscribe(string -> {
                    if (TextUtils.isEmpty(string)) {
                        return;
                    }
                    SharedPreferencesUtil.setString(LIVE_COVER_KEY, string);
                }, error -> {
                    UmengManager.getInstance().reportError(activity, new UploadCoverForMeThrowable("自用封面上传失败===联赛名称" + leagueName + "==id===" + schedule.getScheduleId() + "==失败原因==" + error.getMessage()));
                    error.printStackTrace();
                });

        String liveTitle = "#我奥篮球#" + schedule.getHomeTeamName() + " vs " + schedule.getAwayTeamName();
        String coverTitle = schedule.getHomeTeamName() + " vs " + schedule.getAwayTeamName();
        java.io.File coverFile = CoverManager.getInstance().getCoverFile(time, schedule.getHomeTeamName(), schedule.getAwayTeamName());
        startLiveWithCoverFile(activity, schedule, liveTitle, coverTitle, coverFile, schedule.getScheduleId(), leagueName, setRtmpAddress);
    }


    public static Integer liveId;

    /**
     * matchId must be a decimal integer string, because Integer.parseInt throws before any request
     * is made. An uploaded cover URL is used once and then removed; without one, the account head
     * image path with the 140_ prefix is sent. On state 1 with a non-null object, the object
     * becomes the static liveId, its status is set to 1, and the callback receives it. Every other
     * outcome reports false and 0 to a non-null callback.
     */
    public static void renleriaBindLiveInfo(Activity activity, String matchId, String liveTitle, IRenleriaBindLiveInfoCallback callback) {
        FindLiveCoverForChinaSportsLive chinaSportsLive = new FindLiveCoverForChinaSportsLive();
        chinaSportsLive.setType(1);
        chinaSportsLive.setPlatformType(2);
        chinaSportsLive.setUserId(Account.uid());
        chinaSportsLive.setSourceId(Integer.parseInt(matchId));
        if (TextUtils.isEmpty(liveTitle)) {
            liveTitle = "我奥篮球";
        }
        chinaSportsLive.setTitle(liveTitle);

        final String cover = SharedPreferencesUtil.getString(LIVE_COVER_KEY);
        if (!TextUtils.isEmpty(cover)) {
            chinaSportsLive.setCoverImg(cover);
            SharedPreferencesUtil.removeValue(LIVE_COVER_KEY);
        } else {
            chinaSportsLive.setCoverImg("140_" + AccountBiz.queryCurrentHeadPath());//传头像
        }
        Log.e("params", new Gson().toJson(chinaSportsLive));
        LiveService.getInstance().uploadLiveInfoForChinaSportsLive(chinaSportsLive).subscribe(new Action1<RESTResponse>() {
                    @Override
                    public void call(RESTResponse resetResponse) {


                        if (resetResponse == null || resetResponse.getState() != 1 || resetResponse.getObject() == null) {
                            if (callback != null) {
                                callback.onResultCallback(false, 0);
                            }
                            return;
                        }
                        liveId = (Integer) resetResponse.getObject();
                        Log.d("raytest", "UpdateStatus LiveId:" + liveId);
                        LiveService.getInstance().updateStatus(liveId + "", 1);

                        if (callback != null) {
                            callback.onResultCallback(true, liveId);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (callback != null) {
                            callback.onResultCallback(false, 0);
                        }
                    }
                });
    }


    public static String liveTitle;

    /**
     * Uses the static liveId set by renleriaBindLiveInfo. Only state 1 clears it, stops the
     * heartbeat service and posts MessageEvent(0). A request error posts MessageEvent(1), and any
     * other response posts nothing.
     */
    public static void renleriaStopLiveIfLiving(Context context) {
        Log.e("TEST", "renleriaStopLiveIfLiving liveId = " + liveId);
        JPushInterface.resumePush(RenleriaApplication.context());
        if (liveId == null || liveId == 0) {
            return;
        }
        LiveService.getInstance().endLive(liveId + "").subscribe(new Action1<RESTResponse>() {
                    @Override
                    public void call(RESTResponse restResponse) {
                        Log.e("restResponse", new Gson().toJson(restResponse));
                        if (restResponse != null && restResponse.getState() == 1) {
                            ToastUtil.makeLongText(context, "直播结束");
                            // The status update builds its id from liveId, so liveId can be
                            // cleared only after this call; otherwise the string "null" would be
                            // sent.
                            LiveService.getInstance().updateStatus(liveId + "", 2);
                            liveId = null;
                            LiveHeartBeatService.stopHeartBeatService(context);
                            EventBus.getDefault().post(new MessageEvent(0));
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post(new MessageEvent(1));
                        Log.e("rayteset", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Ends the given live id and leaves the static liveId as it is. The callback is called without
     * a null check, so callers must pass one. It gets true with an empty message only on state 1,
     * false with the error message on a request error, and no call at all for other responses.
     */
    public static void renleriaStopLiveIfLiving(Context context, Integer liveId, IStopCallback callback) {
        Log.e("TEST", "renleriaStopLiveIfLiving liveId = " + liveId);
        JPushInterface.resumePush(RenleriaApplication.context());

        if (liveId == null || liveId == 0) {
            return;
        }
        LiveService.getInstance().endLive(liveId + "").subscribe(new Action1<RESTResponse>() {
                    @Override
                    public void call(RESTResponse restResponse) {
                        Log.e("restResponse", new Gson().toJson(restResponse));
                        if (restResponse != null && restResponse.getState() == 1) {
                            ToastUtil.makeLongText(context, "直播结束");
                            LiveService.getInstance().updateStatus(liveId + "", 2);
                            LiveHeartBeatService.stopHeartBeatService(context);

                            callback.onResultCallback(true, "");
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onResultCallback(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the live id as a string and only returns early when it is empty. Unlike the other stop
     * methods, it does not stop the heartbeat service, does not clear the static liveId, and
     * reports nothing back on any outcome.
     */
    public static void renleriaStopLiveIfPushLiving(Context context, String liveId) {
        Log.e("liveId", liveId + "");
        JPushInterface.resumePush(RenleriaApplication.context());

        if (TextUtils.isEmpty(liveId))
            return;

        LiveService.getInstance().endLive(liveId + "").subscribe(new Action1<RESTResponse>() {
                    @Override
                    public void call(RESTResponse restResponse) {
                        Log.e("restResponse", new Gson().toJson(restResponse));
                        if (restResponse != null && restResponse.getState() == 1) {
                            ToastUtil.makeLongText(context, "直播结束");
                            LiveService.getInstance().updateStatus(liveId + "", 2);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("rayteset", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * The old task is cancelled first, so only one viewer-count loop runs at a time.
     */
    public static void startOnlineUserCountTask(Schedule schedule) {
        cancelOnlineUserCountTask();
        onlineUserCountTask = new UpdateOnlineUserCountTask(schedule);
        getMainHandler().postDelayed(onlineUserCountTask, 2000);
    }

}
