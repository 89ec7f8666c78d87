/*
 * Runs the live-broadcast flows for a schedule: starting a stream, testing upload speed before
 * going live, ending a statistics session with a data upload, polling live news to refresh
 * watermarks, and moderating chat users and monitors. The start flow is a chain of async calls.
 * getScdStudioInfo shows a loading popup and fetches studio info, onScdStudioInfo either enters an
 * existing studio or creates a room, and a new room then has a live plan saved. Every success
 * opens LiveStatisticsActivity; each failure branch except enterLiveStudio's hostless case
 * dismisses the popup and shows a toast. The end flow runs toUpload, syncScheduleData,
 * uploadScheduleData, the confirm dialogs and then waitSyncAndEnd, with the "sync_data_count"
 * preference counting failed uploads to cap retries. All shared state lives in the singleton, so
 * getScdStudioInfo must set context, leagueInfo and loadingPopup before any start-flow callback
 * reads them.
 */
package renleria.live.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.FastStartLivePop;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.framework.utils.KLog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CountDownUtil;
import net.renleria.util.DirUtil;
import net.renleria.util.GetUploadSpeedUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.NetSpeedTimer;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;
import net.renleria.watermark.WaterMarkManager;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

import renleria.live.activity.LiveStatisticsActivity;
import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.DisableMsgEntry;
import renleria.live.entry.LiveContentEntry;
import renleria.live.entry.LiveDynamicEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.entry.OnlineCountEntry;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.ScheduleInfoEntry;
import renleria.live.entry.StatisticsPartEvent;
import renleria.live.entry.param.ActionMonitorParam;
import renleria.live.entry.param.ActionUserParam;
import renleria.live.entry.param.AddMonitorParam;
import renleria.live.entry.param.AllSwitchSpeakParam;
import renleria.live.entry.param.FeedbackRoomParam;
import renleria.live.entry.param.MonitorParam;
import renleria.live.entry.param.ReportBarrageParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.utils.ParamFormatUtil;

/**
 * LiveManager是单例模式
 */
public class LiveManager {
    /**
     * Created lazily by getInstance; every caller shares this one object and therefore all of its
     * fields.
     */
    private static LiveManager instance = null;

    /**
     * Bound to the main looper. syncScheduleData uses it to show a dialog from a pool thread, and
     * WaterMarkUpdateTask uses it to reschedule itself.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Public and static, so any caller can change it. It is copied into the "resolutionType" extra
     * each time LiveStatisticsActivity is opened; the default is 3.
     */
    public static int resolutionType = 3;

    /**
     * Replaced on every startSpeedTimer call, after the previous timer has been stopped.
     */
    private NetSpeedTimer speedTimer;

    /**
     * Non-null only while a speed-test countdown exists. startSpeedTimer builds a new one only
     * when this is null, and stopSpeedTimer nulls it. A second start during a running test
     * therefore does not restart the countdown.
     */
    private CountDownUtil countDownTimer;

    /**
     * At most one polling task is kept. keepUpdatingWaterMark cancels the old task before storing
     * a new one.
     */
    private WaterMarkUpdateTask waterMarkTask;

    /**
     * enterLiveStudio compares the current content's live type against the literal "0", the same
     * value as this constant.
     */
    private static final String hostLiveType = "0";
    private static final String guestLiveType = "1";

    /**
     * Set by getScdStudioInfo and used later by async callbacks to start LiveStatisticsActivity.
     */
    private Context context;

    /**
     * Snapshot of the managed league taken in getScdStudioInfo. createLiveRoom refuses to run
     * without its season.
     */
    private LeagueInfoModel leagueInfo;

    /**
     * Reused list that is cleared and refilled with exactly one entry before navigation. It is
     * then handed to the activity bundle as a Serializable ArrayList.
     */
    private List<LiveMatchContentEntry> liveContentList = new ArrayList<>();

    /**
     * The FastStartLivePop shown at the start of the start flow; dismissLoading closes it.
     */
    private BasePopupView loadingPopup;

    private LiveManager() {}

    /**
     * Static accessor that takes the instance explicitly. WaterMarkUpdateTask uses it to reach the
     * outer handler.
     */
    public static Handler getHandler(LiveManager instance) {
        return instance.mainHandler;
    }

    private TeamStatisticsInfo teamStatisticsInfo;

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static LiveManager getInstance() {
        if (instance == null) {
            synchronized (LiveManager.class) {
                if (instance == null) {
                    instance = new LiveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Success requires code 200 and non-null data. The new room id is read from the
     * CreateRoomEntry and passed on to saveLivePlan. The loading popup stays up until that second
     * request finishes.
     */
    private void onRoomCreated(ScdLiveContentInfoEntry liveContentInfo, ScdLiveStudioInfoEntry liveStudioInfo, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            liveContentList.clear();
            LiveMatchContentEntry entry = ParamFormatUtil.assembleLiveMatchContentData(liveContentInfo, liveStudioInfo,
                  ParamFormatUtil.getLivePrice(liveContentInfo, liveStudioInfo));
            liveContentList.add(entry);
            saveLivePlan(((CreateRoomEntry) response.getData()).getId(), entry, liveContentList);
        } else {
            dismissLoading();
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * Either argument may be null: enterLiveStudio passes only studio info, and onScdStudioInfo
     * passes only content info. The room JSON carries the league and season ids, the flag true and
     * an empty string.
     */
    private void createLiveRoom(ScdLiveContentInfoEntry liveContentInfo, ScdLiveStudioInfoEntry liveStudioInfo) {
        if (leagueInfo != null && leagueInfo.getSeason() != null) {
            String json = ParamFormatUtil.createRoomParamJson(liveContentInfo, liveStudioInfo,
                  leagueInfo.getLeague().getLeagueId().intValue(), leagueInfo.getSeason().getSeasonId().intValue(), true, "");
            LiveService.getInstance().createLiveRoom(json)
                  .subscribe(response -> onRoomCreated(liveContentInfo, liveStudioInfo, response),
                        e -> onCreateRoomError(e));
        } else {
            dismissLoading();
            Toaster.show("暂无赛季数据");
        }
    }

    /**
     * `data` is the same liveContentList. It is rebuilt to hold the single entry, now carrying the
     * plan id from the first SaveLivePlanEntry in the response list, so "livingIndex" 0 points at
     * it.
     */
    private void onLivePlanSaved(List<LiveMatchContentEntry> data, LiveMatchContentEntry entry, int roomId,
                                 RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            data.clear();
            entry.setId(((SaveLivePlanEntry) ((List) response.getData()).get(0)).getId());
            data.add(entry);
            dismissLoading();
            Intent intent = new Intent(context, LiveStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("liveContent", (Serializable) data);
            bundle.putInt("resolutionType", resolutionType);
            bundle.putInt("livingIndex", 0);
            bundle.putInt("roomId", roomId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            dismissLoading();
            Toaster.show(response.getMessage());
        }
    }

    private void onSaveLivePlanError(Throwable e) {
        dismissLoading();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Serializes SaveLivePlanParam(roomId, 0, data) with Gson. The entry is passed along so its id
     * can be filled in once the server returns it.
     */
    private void saveLivePlan(int roomId, LiveMatchContentEntry entry, List<LiveMatchContentEntry> data) {
        SaveLivePlanParam param = new SaveLivePlanParam(roomId, 0, data);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(param))
              .subscribe(response -> onLivePlanSaved(data, entry, roomId, response),
                    e -> onSaveLivePlanError(e));
    }

    private void onCreateRoomError(Throwable e) {
        dismissLoading();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Makes no network call: it builds the one entry with assembleNavToLiveActivityData and uses
     * the studio's own id as the room id.
     */
    private void startHostLive(ScdLiveStudioInfoEntry studioInfo) {
        liveContentList.clear();
        liveContentList.add(ParamFormatUtil.assembleNavToLiveActivityData(studioInfo,
              ParamFormatUtil.getLivePrice(null, studioInfo)));
        dismissLoading();
        Intent intent = new Intent(context, LiveStatisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveContent", (Serializable) liveContentList);
        bundle.putInt("resolutionType", resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", studioInfo.getId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the code is checked, because no data is needed. On 200 the user proceeds exactly as if
     * they were already the host.
     */
    private void onReplaceOtherLive(ScdLiveStudioInfoEntry studioInfo, RestCodeResponse response) {
        if (response.getCode() == 200) {
            startHostLive(studioInfo);
        } else {
            dismissLoading();
            Toaster.show(response.getMessage());
        }
    }

    private void onReplaceOtherLiveError(Throwable e) {
        dismissLoading();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Uses the id of the studio's current live content as the push-stream id to replace the other
     * host's stream.
     */
    private void takeOverLive(ScdLiveStudioInfoEntry studioInfo) {
        int pushStreamId = studioInfo.getCurrentLiveContent().getId();
        LiveService.getInstance().replaceOtherLive(pushStreamId).subscribe(
              response -> onReplaceOtherLive(studioInfo, response),
              e -> onReplaceOtherLiveError(e));
    }

    /**
     * Decides how to enter a studio that already exists. For live type "0" with the current user
     * as host, it opens the activity directly. For "0" with another host, it calls takeOverLive
     * first. For "0" with no host, it only closes the popup, with no toast and no navigation. Any
     * other type, for example "1", goes to createLiveRoom(null, studioInfo).
     */
    private void enterLiveStudio(ScdLiveStudioInfoEntry studioInfo) {
        if (studioInfo.getCurrentLiveContent().getLiveType().equals("0")) {
            if (studioInfo.getCurrentLiveContent().getHostUser() != null) {
                if (studioInfo.getCurrentLiveContent().getHostUser().getUserId().equals(
                      AccountBiz.queryCurrentUserId())) {
                    startHostLive(studioInfo);
                } else {
                    takeOverLive(studioInfo);
                }
            } else {
                dismissLoading();
            }
        } else {
            createLiveRoom(null, studioInfo);
        }
    }

    /**
     * Handles both a popup that was never created and one already closed, so every failure branch
     * can call it unconditionally.
     */
    private void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Push-stream info takes priority, then studio info, and content info alone leads to creating a
     * room.
     */
    private void onScdStudioInfo(RestCodeResponse response) {
        // A non-200 or empty response and an entry with none of the three parts end the same way:
        // the popup closes and a generic toast is shown.
        if (response.getCode() == 200 && response.getData() != null) {
            ScdStudioInfoEntry studioInfoEntry = (ScdStudioInfoEntry) response.getData();
            if (studioInfoEntry.getPushStreamLiveInfo() != null) {
                enterLiveStudio(studioInfoEntry.getPushStreamLiveInfo());
            } else if (studioInfoEntry.getLiveStudioInfo() != null) {
                enterLiveStudio(studioInfoEntry.getLiveStudioInfo());
            } else if (studioInfoEntry.getLiveContentInfo() != null) {
                createLiveRoom((studioInfoEntry.getLiveContentInfo()), null);
            } else {
                dismissLoading();
                Toaster.show(R.string.data_error_try);
            }
        } else {
            dismissLoading();
            Toaster.show(R.string.data_error_try);
        }
    }

    private void onScdStudioInfoError(Throwable e) {
        dismissLoading();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Public entry of the start flow. Context, popup and league info are all set before the
     * request is sent, so the callbacks that follow can rely on them.
     */
    public void getScdStudioInfo(Context context, long scheduleId) {
        this.context = context;
        loadingPopup = new XPopup.Builder(context).asCustom(new FastStartLivePop(context)).show();
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        LiveService.getInstance().getScdStudioInfo(scheduleId, true).subscribe(
              response -> onScdStudioInfo(response),
              e -> onScdStudioInfoError(e));
    }

    /**
     * Type 0 looks up by schedule id with kind 1; any other type looks up by league id with kind
     * 3. An empty push URL counts as a failure. When index is 3 or more the method returns before
     * any request and neither listener method is called; the caller supplies index and nothing
     * here increments it.
     */
    public void getRoomInfo(int index, LiveMatchContentEntry liveMatchContentEntry,
                            GetPushStreamInfoListener listener) {
        if (index >= 3) {
            return;
        }
        LiveService.getInstance().getStreamInfo(
              liveMatchContentEntry.getType() == 0 ? liveMatchContentEntry.getSchedule() :
                    liveMatchContentEntry.getLeague(),
              liveMatchContentEntry.getType() == 0 ? 1 : 3).subscribe(
              response -> {
                  if (response.getCode() == 200 && response.getData() != null &&
                        !TextUtils.isEmpty(response.getData().getPushStreamUrl())) {
                      if (listener != null) {
                          listener.onGetPushStreamInfoSuccess(response.getData().getPushStreamUrl());
                      }
                  } else {
                      if (listener != null) {
                          listener.onGetPushStreamInfoFailed();
                      }
                  }
              },
              e -> {
                  if (listener != null) {
                      listener.onGetPushStreamInfoFailed();
                  }
              }
        );
    }

    /**
     * Forwards the remaining milliseconds to the callback. Each tick then starts another upload of
     * the test file, which gives the NetSpeedTimer upload traffic to measure. The upload callback
     * adds nothing beyond its superclass.
     */
    private void onSpeedTestTick(CountDownCallback callback, File file, long millisUntilFinished) {
        if (callback != null) {
            callback.onTick(millisUntilFinished);
        }
        QiniuPicUploadService.getInstance().doUploadImage(file.getPath(),
              new QiniuPicUploadService.SimpleUploadImgCallback() {
                  @Override
                  public void onComplete(int index, String qiniuPath, String imageUrl) {
                      super.onComplete(index, qiniuPath, imageUrl);
                  }
              });
    }

    /**
     * The timer reports through mHandler with message what 101010 and a period of 500. When
     * copying the asset fails, onExitCheck is called but execution continues. The exists check
     * below then decides: a test file left from an earlier run still lets the test proceed, and if
     * none exists onExitCheck fires a second time.
     */
    public void startSpeedTimer(Context context, Handler mHandler, CountDownCallback callback) {
        if (speedTimer != null) {
            speedTimer.stopSpeedTimer();
        }
        speedTimer = new NetSpeedTimer(context, new GetUploadSpeedUtil(), mHandler);
        speedTimer.setPeriodTime(500);
        speedTimer.setHandleWhat(101010);
        speedTimer.startSpeedTimer();
        try {
            FileUtils.copyAssetToFile(context, "first_tip.svga", DirUtil.getNetSpeedTestDir(), "test_upload.svga");
        } catch (IOException e) {
            if (callback != null) {
                callback.onExitCheck();
            }
            e.printStackTrace();
        }
        // The path is built by plain concatenation, so it matches the copy target only when the
        // directory string ends with a separator.
        File file = new File(DirUtil.getNetSpeedTestDir() + "test_upload.svga");
        KLog.e("zzz", "测试文件是否存在=" + file.exists());
        if (file.exists()) {
            // Countdown of 5000 ms with 1000 ms ticks. When it finishes, it stops both timers
            // through stopSpeedTimer and then reports onFinish("startLive").
            if (countDownTimer == null) {
                countDownTimer = CountDownUtil.getCountDownTimer()
                      .setMillisInFuture(5 * 1000)
                      .setCountDownInterval(1 * 1000)
                      .setTickDelegate(l -> {
                          onSpeedTestTick(callback, file, l);
                      }).setFinishDelegate(() -> {
                        //定时器倒计时结束之后 处理任务
                        getInstance().stopSpeedTimer();
                        if (callback != null) {
                            callback.onFinish("startLive");
                        }
                    });
                countDownTimer.start();
            }
        } else {
            if (callback != null) {
                callback.onExitCheck();
            }
        }
    }

    /**
     * The speed timer is stopped but kept, since it is replaced on the next start. The countdown
     * is cancelled and nulled so that the next startSpeedTimer builds a fresh one.
     */
    public void stopSpeedTimer() {
        if (speedTimer != null) {
            speedTimer.stopSpeedTimer();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Width is half the app width in landscape and 80% in portrait, and the shadow is shown only
     * in portrait. isFinished chooses the message: false asks about the score sheet, true asks
     * about finishing the schedule. Cancel does nothing.
     */
    private void showFinishConfirm(Context context, boolean isHorizontal, BaseDataInterface scheduleData,
                                   long scheduleId, boolean isFinished, LiveStatisticsEndCallback callback) {
        new XPopup.Builder(context)
              .hasStatusBar(false)
              .isViewMode(true)
              .hasShadowBg(!isHorizontal)
              .maxWidth((int) (XPopupUtils.getAppWidth(context) * (isHorizontal ? 0.5f : 0.8f)))
              .asConfirm(
                    "",
                    StringUtil.getStringId(isFinished ? R.string.message_alert_finish_schedule :
                          R.string.message_alert_finish_game_scorecard),
                    "取消",
                    "结束",
                    () -> onFinishConfirmed(isFinished, scheduleData, callback, scheduleId, context, isHorizontal), () -> {
                    }, false, R.layout.popup_center_impl_confirm_no_bg)
              .show();
    }

    /**
     * Two-step confirmation. Confirming the first dialog (isFinished false, shown after an upload)
     * reopens it with true. Confirming that second dialog finishes the schedule, shows loading,
     * waits for sync and posts ChangeScheduleTabEvent(1). When toUpload finds no records, it opens
     * the true dialog directly and skips the first step.
     */
    private void onFinishConfirmed(boolean isFinished, BaseDataInterface scheduleData,
                                   LiveStatisticsEndCallback callback, long scheduleId, Context context,
                                   boolean isHorizontal) {
        if (isFinished) {
            finishSchedule(scheduleData);
            callback.onShowLoading("结束比赛");
            waitSyncAndEnd(scheduleData, scheduleId, callback);
            EventBus.getDefault().post(new ChangeScheduleTabEvent(1));
        } else {
            showFinishConfirm(context, isHorizontal, scheduleData, scheduleId, true, callback);
        }
    }

    // Waits until pending data is synced or the sync attempts exceed the limit, then ends
    private void waitSyncAndEnd(BaseDataInterface scheduleData, long scheduleId, LiveStatisticsEndCallback callback) {
        // Runs on a pool thread because the loop blocks. It re-reads the failure count on each
        // pass and stops once checkSyncData is empty or the count exceeds 2. For example, with
        // count 3 and pending data it exits after one pass. The cached schedule is deleted only
        // when nothing is pending. onDismissLoading and onEnd are called on this pool thread
        // either way.
        ThreadPool.execute(() -> {
            int syncCount;
            do {
                syncCount = SharedPreferencesUtil.getInt("sync_data_count");
            } while (!CollectionUtil.isEmpty(scheduleData.checkSyncData()) && syncCount <= 2);
            if (CollectionUtil.isEmpty(scheduleData.checkSyncData())) {
                Cache.deleteSchedule(scheduleId);
            }
            callback.onDismissLoading();
            callback.onEnd();
        });
    }

    /**
     * Shown once three or more uploads have failed. Cancel ("下次再传") does nothing; confirm ("强制忽略")
     * routes back through toUpload.
     */
    private void showIgnoreDataConfirm(Context context, boolean isHorizontal, BaseDataInterface scheduleData,
                                       long scheduleId, LiveStatisticsEndCallback callback) {
        new XPopup.Builder(context)
              .hasStatusBar(false)
              .isViewMode(true)
              .hasShadowBg(!isHorizontal)
              .maxWidth((int) (XPopupUtils.getAppWidth(context) * (isHorizontal ? 0.5f : 0.8f)))
              .asConfirm(
                    "",
                    StringUtil.getStringId(R.string.live_statistics_ignore_data_hint),
                    "下次再传",
                    "强制忽略",
                    () -> {
                        uploadAndEnd(context, isHorizontal, scheduleData, scheduleId, callback);
                    }, () -> {
                    }, false, R.layout.popup_center_impl_confirm_no_bg)
              .show();
    }

    private void uploadAndEnd(Context context, boolean isHorizontal, BaseDataInterface scheduleData, long scheduleId,
                              LiveStatisticsEndCallback callback) {
        toUpload(context, isHorizontal, scheduleData, scheduleId, callback);
    }

    /**
     * A successful upload resets the failure counter to 0 and then opens the first-step confirm
     * with isFinished false.
     */
    private void onUploadComplete(LiveStatisticsEndCallback callback, Context context, boolean isHorizontal,
                                  BaseDataInterface scheduleData, long scheduleId, String s) {
        KLog.e("zzz", "uploadData完成");
        SharedPreferencesUtil.setInt("sync_data_count", 0);
        callback.onDismissLoading();
        showFinishConfirm(context, isHorizontal, scheduleData, scheduleId, false, callback);
    }

    /**
     * Counts 0, 1 and 2 still upload; for example, after three failures the count is 3 and the
     * ignore dialog opens instead. Because this runs on a pool thread, the dialog is posted to the
     * main handler.
     */
    private void syncScheduleData(Context context, boolean isHorizontal, BaseDataInterface scheduleData,
                                  long scheduleId, LiveStatisticsEndCallback callback) {
        if (SharedPreferencesUtil.getInt("sync_data_count") <= 2) {
            KLog.e("zzz", "少于3次");
            uploadScheduleData(context, isHorizontal, scheduleData, scheduleId, callback);
        } else {
            KLog.e("zzz", "大于等于3次");
            mainHandler.post(() -> {
                callback.onDismissLoading();
                showIgnoreDataConfirm(context, isHorizontal, scheduleData, scheduleId, callback);
            });
        }
    }

    /**
     * Sends all live records for the schedule. Each error adds one to "sync_data_count", which is
     * what eventually makes syncScheduleData offer the ignore dialog.
     */
    private void uploadScheduleData(Context context, boolean isHorizontal, BaseDataInterface scheduleData,
                                    long scheduleId, LiveStatisticsEndCallback callback) {
        LiveService.getInstance().uploadScheduleComplete(scheduleId, scheduleData.getAllLiveRecord())
              .subscribe(
                    s -> {
                        onUploadComplete(callback, context, isHorizontal, scheduleData, scheduleId, s);
                    }, e -> {
                        SharedPreferencesUtil.setInt("sync_data_count",
                              SharedPreferencesUtil.getInt("sync_data_count") + 1);
                        // Every error dismisses the loading; only errors that are not
                        // BadResponseError send a custom log to UMCrash.
                        callback.onDismissLoading();
                        // Status 403 means the balance of matches is insufficient. Status 99 means
                        // the match ended but the upload failed. Any other status gets the generic
                        // retry toast.
                        if (e instanceof BadResponseError) {
                            BadResponseError error = (BadResponseError) e;
                            if (error.getStatus() == 403) {
                                Toaster.show("比赛场次余额不足");
                            } else if (error.getStatus() == 99) {
                                Toaster.show("比赛已结束，但数据上传遇到问题，请检查网络稍后再试");
                            } else {
                                Toaster.show(R.string.data_error_try);
                            }
                        } else {
                            UMCrash.generateCustomLog(e, "uploadData");
                        }
                    });
    }

    /**
     * Public entry of the end flow. With no records it skips uploading and goes straight to the
     * final confirm. Without a network it only shows a toast and hides the loading. Otherwise it
     * hands the work to a pool thread.
     */
    public void toUpload(Context context, boolean isHorizontal, BaseDataInterface scheduleData, long scheduleId,
                         LiveStatisticsEndCallback callback) {
        callback.onShowLoading("数据上传中");
        if (CollectionUtil.isEmpty(scheduleData.getAllLiveRecord())) {
            callback.onDismissLoading();
            showFinishConfirm(context, isHorizontal, scheduleData, scheduleId, true, callback);
        } else {
            if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
                KLog.e("zzz", "有数据上传");
                ThreadPool.execute(() -> syncScheduleData(context, isHorizontal, scheduleData, scheduleId, callback));
            } else {
                Toaster.show(R.string.network_error_try);
                callback.onDismissLoading();
            }
        }
    }

    /**
     * Records a "finish" part at the schedule's current part number, or part 0 when there is no
     * schedule, before marking the status "after".
     */
    private void finishSchedule(BaseDataInterface scheduleData) {
        scheduleData.insertStartOrFinishPart("finish", null,
              scheduleData.getSchedule() != null ? scheduleData.getSchedule().getNowPart() : 0, 0);
        scheduleData.updateScheduleStatus("after");
    }

    /**
     * This and the next three methods only forward timer values and visibility flags to the
     * WaterMarkManager singleton.
     */
    public void updateFullTime(long leftTime) {
        WaterMarkManager.getInstance().updateWifiDeviceFullTime(leftTime);
    }

    public void updateAttackTime(long currentShotTime) {
        WaterMarkManager.getInstance().updateWifiDeviceAttackTime(currentShotTime);
    }

    public void setFullTimeVisible(boolean visible) {
        WaterMarkManager.getInstance().setFullTimeVisible(visible);
    }

    public void setAttackTimeVisible(boolean visible) {
        WaterMarkManager.getInstance().setAttackTimeVisible(visible);
    }

    /**
     * 获取直播id
     */
    public String getLiveId(String playId, LiveContentEntry liveContent, String playType) {
        // Builds "<id>*1" for type 0 and "<id>*3*<playType>" otherwise, using playId when it is
        // non-empty and the schedule or league id when it is not. For example, type 0 with an
        // empty playId and schedule 42 gives "42*1". Type 1 with playId "7" and playType "2" gives
        // "7*3*2".
        if (liveContent.getType() == 0) {
            return TextUtils.isEmpty(playId) ? liveContent.getSchedule() + "*1" : playId + "*1";
        } else {
            return TextUtils.isEmpty(playId) ? liveContent.getLeague() + "*3*" + playType : playId + "*3*" + playType;
        }
    }

    /**
     * Same rule as the overload above, applied to a LiveMatchContentEntry.
     */
    public String getLiveId(String playId, LiveMatchContentEntry liveContent, String playType) {
        if (liveContent.getType() == 0) {
            return TextUtils.isEmpty(playId) ? liveContent.getSchedule() + "*1" : playId + "*1";
        } else {
            return TextUtils.isEmpty(playId) ? liveContent.getLeague() + "*3*" + playType : playId + "*3*" + playType;
        }
    }

    /**
     * One-shot watermark setup; keepUpdatingWaterMark refreshes the same watermark from live news
     * afterwards.
     */
    public void addLiveWaterMarkNew(String leagueName, String leagueLogo, LiveMatchContentEntry liveEntry,
                                    boolean isBattle, ScheduleInfoEntry scheduleHotNews,
                                    List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> pictureList) {
        WaterMarkManager.getInstance().initWaterMarkInfo(leagueName, leagueLogo, liveEntry, isBattle, scheduleHotNews,
              pictureList);
    }

    /**
     * Resets the "water_live_message" cursor to 0 so the first poll starts from the beginning. The
     * first run comes after 1000 ms, and the task then repeats every 3000 ms.
     */
    public void keepUpdatingWaterMark(int roomId, String leagueName, String leagueLogo,
                                      LiveMatchContentEntry liveEntry,
                                      List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList) {
        cancelLastWaterPrintUpdateTask();
        waterMarkTask = new WaterMarkUpdateTask(roomId, leagueName, leagueLogo, liveEntry, watermarkPictureList);
        SharedPreferencesUtil.setInt("water_live_message", 0);
        mainHandler.postDelayed(waterMarkTask, 1000);
    }


    /**
     * Unsubscribes any request in flight and removes pending posts so the task stops repeating.
     * Calling it when no task exists is harmless.
     */
    public void cancelLastWaterPrintUpdateTask() {
        if (waterMarkTask != null) {
            waterMarkTask.cancelSubscription();
            mainHandler.removeCallbacks(waterMarkTask);
        }
        waterMarkTask = null;
    }

    /**
     * The listener is called only for a non-empty list. An empty list, a non-200 code or an error
     * (printed only) produce no call at all.
     */
    private void onGetDisable(GetDisableListener listener, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null && ((List) response.getData()).size() > 0) {
            listener.onSuccess((List<DisableMsgEntry>) response.getData());
        }
    }

    public void requestDisable(int liveId, int type, GetDisableListener listener) {
        LiveService.getInstance().getDisableList(liveId, type).subscribe(
              response -> onGetDisable(listener, response),
              e -> e.printStackTrace()
        );
    }

    public interface GetDisableListener {
        void onSuccess(List<DisableMsgEntry> disableList);
    }

    /**
     * The query carries only the studio id.
     */
    public void requestLiveMonitor(int roomId, GetMonitorListener listener) {
        MonitorParam param = new MonitorParam();
        param.setStudio(roomId);
        LiveService.getInstance().getLiveMonitor(GsonUtil.toJson(param)).subscribe(
              response -> onGetLiveMonitor(listener, response),
              e -> e.printStackTrace()
        );
    }

    /**
     * Same rule as onGetDisable: the listener hears only a non-empty monitor list.
     */
    private void onGetLiveMonitor(GetMonitorListener listener, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null && ((List) response.getData()).size() > 0) {
            listener.onSuccess((List<LiveMonitorEntry>) response.getData());
        }
    }

    public interface GetMonitorListener {
        void onSuccess(List<LiveMonitorEntry> monitors);
    }

    /**
     * On 200 it reports success; any other code shows the server's own message. onAbleUser,
     * onAddMonitor and onRemoveMonitor follow the same pattern.
     */
    private void onDisable(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Transport errors show a fixed toast, and the listener is not called.
     */
    public void requestDisableUser(String subject, int roomId, int targetType, DisableUserListener disableUser) {
        ActionUserParam param = new ActionUserParam(subject, roomId, targetType);
        LiveService.getInstance().disableUser(GsonUtil.toJson(param)).subscribe(
              response -> onDisable(disableUser, response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }

    public interface DisableUserListener {
        void onSuccess();
    }

    private void onAbleUser(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    public void requestAbleUser(String userId, int roomId, int userType, DisableUserListener disableUser) {
        ActionUserParam param = new ActionUserParam(userId, roomId, userType);
        LiveService.getInstance().ableUser(GsonUtil.toJson(param)).subscribe(
              response -> onAbleUser(disableUser, response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }

    private void onAddMonitor(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * Uses DisableUserListener as a generic success callback, like the other moderation calls
     * here.
     */
    public void requestAddMonitor(String studioUserId, int studioId, DisableUserListener disableUser) {
        AddMonitorParam param = new AddMonitorParam(studioUserId, studioId);
        LiveService.getInstance().addMonitor(GsonUtil.toJson(param)).subscribe(
              response -> onAddMonitor(disableUser, response),
              e -> Toaster.show("添加失败，请重试")
        );
    }

    private void onRemoveMonitor(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * The request carries only the monitor record id.
     */
    public void requestDeleteMonitor(int newId, DisableUserListener disableUser) {
        MonitorParam param = new MonitorParam();
        param.setId(newId);
        LiveService.getInstance().removeLiveMonitor(GsonUtil.toJson(param)).subscribe(
              response -> onRemoveMonitor(disableUser, response),
              e -> Toaster.show("移除失败，请重试")
        );
    }

    /**
     * Unlike the other handlers, failure shows a fixed message and ignores the server's message.
     * Both actionMonitor and actionUser use it.
     */
    private void onActionUser(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show("操作失败，请稍后重试");
        }
    }

    /**
     * The monitor flag is passed straight to the service along with the serialized parameter.
     */
    public void actionMonitor(boolean monitor, ActionMonitorParam actionMonitorParam,
                              DisableUserListener disableUser) {
        LiveService.getInstance().actionMonitor(monitor, GsonUtil.toJson(actionMonitorParam)).subscribe(
              response -> onActionUser(disableUser, response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }


    public void actionUser(boolean monitor, String studioUserId, int liveId, int userType,
                           DisableUserListener disableUser) {
        LiveService.getInstance().actionUser(monitor, GsonUtil.toJson(new ActionUserParam(studioUserId, liveId,
              userType))).subscribe(
              response -> onActionUser(disableUser, response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }

    private void onFeedbackRoom(RestCodeResponse response) {
        Toaster.show("反馈成功");
    }

    /**
     * A non-200 response produces no feedback, and transport errors are only printed.
     */
    private void onReport(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        }
    }

    public void report(String content, String userId, int liveId, DisableUserListener disableUser) {
        LiveService.getInstance().reportBarrage(GsonUtil.toJson(new ReportBarrageParam(content, userId,
              liveId))).subscribe(
              response -> onReport(disableUser, response),
              e -> e.printStackTrace()
        );
    }

    public void feedback(int liveId, String desc) {
        LiveService.getInstance().feedbackRoom(GsonUtil.toJson(new FeedbackRoomParam(liveId, desc))).subscribe(
              response -> onFeedbackRoom(response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }

    /**
     * Success and failure handling match onActionUser: a fixed toast on any non-200 code.
     */
    public void allSwitchSpeak(int liveId, boolean allowSwitch, DisableUserListener disableUser) {
        LiveService.getInstance().allSwitchSpeak(GsonUtil.toJson(new AllSwitchSpeakParam(liveId, allowSwitch))).subscribe(
              response -> onAllSwitchSpeak(disableUser, response),
              e -> Toaster.show("操作异常，请稍后重试")
        );
    }

    private void onAllSwitchSpeak(DisableUserListener disableUser, RestCodeResponse response) {
        if (response.getCode() == 200) {
            disableUser.onSuccess();
        } else {
            Toaster.show("操作失败，请稍后重试");
        }
    }


    /**
     * Success is reported only with a non-empty push URL; anything else calls
     * onGetPushStreamInfoFailed.
     */
    public interface GetPushStreamInfoListener {
        void onGetPushStreamInfoSuccess(String pushStreamUrl);

        void onGetPushStreamInfoFailed();
    }

    /**
     * Non-static inner class, so it reaches the outer handler. Each run reschedules itself 3000 ms
     * later until cancelLastWaterPrintUpdateTask removes it.
     */
    public class WaterMarkUpdateTask implements Runnable {
        private int roomId;
        private String leagueName;
        private String leagueLogo;
        /**
         * Only the latest request is kept, so at most one poll is in flight at a time.
         */
        private Subscription subscription;
        private LiveMatchContentEntry liveEntry;
        private List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList;

        private WaterMarkUpdateTask(int roomId, String leagueName, String leagueLogo, LiveMatchContentEntry liveEntry,
                                    List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList) {
            this.roomId = roomId;
            this.leagueName = leagueName;
            this.leagueLogo = leagueLogo;
            this.liveEntry = liveEntry;
            this.watermarkPictureList = watermarkPictureList;
        }

        /**
         * The stored last record id serves as the polling cursor. The task reschedules itself
         * whether or not the request succeeds.
         */
        @Override
        public void run() {
            cancelSubscription();
            int waterLiveMessage = SharedPreferencesUtil.getInt("water_live_message");
            subscription = LiveService.getInstance().getLiveHotNews(roomId, waterLiveMessage)
                  .subscribe(response -> {
                        handleLiveDynamic(response);
                    },
                        e -> KLog.e("zzz", e.getMessage()));
            getHandler(LiveManager.this).postDelayed(this, 3000);
        }

        /**
         * Online counts become an UpdateOnlineUserCountEvent. With hot news and a last record id,
         * the watermark is rebuilt from the news; a non-zero id also becomes the next cursor and
         * shows foul counts, while 0 resets the cursor. A null id rebuilds the watermark without
         * news and resets the cursor. Null data changes nothing.
         */
        private void handleLiveDynamic(RestCodeResponse<LiveDynamicEntry> response) {
            if (response.getData() != null) {
                if (response.getData().getOnlineUserInfo() != null) {
                    OnlineCountEntry onlineUserInfo = response.getData().getOnlineUserInfo();
                    EventBus.getDefault().post(new UpdateOnlineUserCountEvent(onlineUserInfo.getWatchLiveUserCount(),
                          onlineUserInfo.getOnlineHotCount(), onlineUserInfo.getPaidCount()));
                }
                if (response.getData().getScheduleHotNews() != null) {
                    ScheduleInfoEntry scheduleHotNews = response.getData().getScheduleHotNews();
                    if (response.getData().getScheduleHotNews().getLastLiveRecordId() != null) {
                        WaterMarkManager.getInstance().initWaterMarkInfo(leagueName, leagueLogo, liveEntry, false,
                              scheduleHotNews, watermarkPictureList);
                        // Example: lastLiveRecordId 57 is stored, so the next poll asks
                        // getLiveHotNews for roomId with 57.
                        if (scheduleHotNews.getLastLiveRecordId() != 0) {
                            SharedPreferencesUtil.setInt("water_live_message",
                                  scheduleHotNews.getLastLiveRecordId());
                            WaterMarkManager.getInstance().showFoulCountWaterMark(scheduleHotNews.getHomeTeamFoulCount(),
                                  scheduleHotNews.getAwayTeamFoulCount());
                        } else {
                            SharedPreferencesUtil.setInt("water_live_message", 0);
                        }
                        if (getHandler(LiveManager.this) != null) {
                            if (scheduleHotNews.getPart() != null) {
                                EventBus.getDefault().post(new StatisticsPartEvent(scheduleHotNews.getPart()));
                            }
                        }
                    } else {
                        WaterMarkManager.getInstance().initWaterMarkInfo(leagueName, leagueLogo, liveEntry, false, null,
                              watermarkPictureList);
                        SharedPreferencesUtil.setInt("water_live_message", 0);
                    }
                }
            }
        }

        /**
         * Nulls the field after unsubscribing, so repeated calls are harmless.
         */
        public void cancelSubscription() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    /**
     * onTick follows each countdown tick, and onFinish receives "startLive" when the countdown
     * ends. onExitCheck fires when the test file could not be copied or is missing.
     */
    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish(String finishType);

        void onExitCheck();
    }


    /**
     * onShowLoading and onDismissLoading bracket each upload. onEnd is called from waitSyncAndEnd
     * on a pool thread, not on the main thread.
     */
    public interface LiveStatisticsEndCallback {
        void onEnd();

        void onShowLoading(String msg);

        void onDismissLoading();
    }
}
