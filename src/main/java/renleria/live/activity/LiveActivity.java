/*
 * Runs the broadcaster's live-streaming screen, for a scheduled game or for a free live, from
 * preview to teardown. In preview, initData and initViews build the pusher and run a network speed
 * check that can lower the picture quality. They also fetch a push address for the entry at
 * contentList[currentIndex]. Tapping start asks the server to begin; the pusher then connects, and
 * the first connect success runs startLiveNow, which puts the UI into live mode and starts the
 * chat socket, heartbeat service, clock, lag timer and local recording. handleMessage reacts to
 * codes from the speed timer, socket, lag timer and heartbeat receiver, while timerHandler drives
 * the elapsed clock and the switch-prompt countdowns. Switching or ending a game goes through
 * server calls first and then stopLiveSession or stopAndFinish, with liveStarted and
 * isSwitchingMatch deciding how much setup runs again.
 */
package renleria.live.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.util.SafeHandler;

import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.assistant.R;
import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.assistant.event.DismissSubtitlesEvent;
import net.renleria.assistant.event.LiveIdParam;
import net.renleria.assistant.event.ScheduleIdParam;
import net.renleria.assistant.event.ScheduleListParam;
import net.renleria.assistant.event.SubtitlesCreateBitmapEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.biz.PlaybackRecordBiz;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.db.MatchSubtitles;
import net.renleria.db.PlaybackRecord;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.java_websocket.utils.FormatUtils;
import net.renleria.manager.LocationClientManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.ScheduleLocationParam;
import net.renleria.model.SpeedLimitArea;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.ScheduleService;
import net.renleria.service.LiveHeartBeatService;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CountDownUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.FileUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;
import net.renleria.watermark.WaterMarkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import renleria.live.adapter.ChatRoomAdapter;
import renleria.live.adapter.GiftRewardAdapter;
import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.GiftInfoEntry;
import renleria.live.entry.LiveDynamicEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.RefreshLiveStudioEvent;
import renleria.live.entry.RoomInfoEntry;
import renleria.live.entry.ScheduleInfoEntry;
import renleria.live.entry.StatisticsPartEvent;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.LivePushDeviceParam;
import renleria.live.entry.param.LivePushLogParam;
import renleria.live.entry.param.LivePushStatusLogParam;
import renleria.live.entry.param.MarkParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.gift.RewardLayout;
import renleria.live.gift.SendGiftBean;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.utils.DeviceUtils;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.ChatBottom;
import renleria.live.widget.CommentManagerPop;
import renleria.live.widget.EndLiveContentPop;
import renleria.live.widget.ExchangeConfirmPop;
import renleria.live.widget.ExchangeMatchPop;
import renleria.live.widget.ExchangeRoomConfirmPop;
import renleria.live.widget.InputLayoutParent;
import renleria.live.widget.LiveDataPop;
import renleria.live.widget.LiveExchangeTipPop;
import renleria.live.widget.LiveExitExchangePop;
import renleria.live.widget.LiveExitPop;
import renleria.live.widget.LiveForceExitPop;
import renleria.live.widget.LiveMarkPop;
import renleria.live.widget.LiveNetBusyTipPop;
import renleria.live.widget.LivePushStatusPop;
import renleria.live.widget.LiveResolutionPop;
import renleria.live.widget.LiveRoomExitTipPop;
import renleria.live.widget.LiveTipPop;
import renleria.live.widget.MorePop;

/**
 * Implements Handler.Callback so handleMessage can serve as the callback given to SafeHandler in
 * createHandler, ChatBottom.SendListener so typed text reaches onSend, and KeyboardListener so the
 * bottom controls are disabled while the soft keyboard is up.
 */
public class LiveActivity extends BaseLiveActivity implements Handler.Callback, ChatBottom.SendListener, InputLayoutParent.KeyboardListener {

    @BindView(R.id.mRelRoot)
    public RelativeLayout mRelRoot;
    @BindView(R.id.mTXCloudVideoView)
    public TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.live_prepare_rel_pushStatus)
    public RelativeLayout livePrepareRelPushStatus;
    @BindView(R.id.live_prepare_resolution_redDot)
    public View livePrepareResolutionRedDot;
    @BindView(R.id.live_prepare_tv_resolutionType)
    public TextView livePrepareTvResolutionType;
    @BindView(R.id.live_prepare_tv_uploadSpeed)
    public TextView livePrepareTvUploadSpeed;
    @BindView(R.id.live_prepare_rel_matchInfo)
    public RelativeLayout livePrepareRelMatchInfo;
    @BindView(R.id.live_prepare_tv_nonMatchName)
    public TextView livePrepareTvNonMatchName;
    @BindView(R.id.live_prepare_iv_homeTeamLogo)
    public CircleImageView livePrepareIvHomeTeamLogo;
    @BindView(R.id.live_prepare_tv_homeTeamName)
    public TextView livePrepareTvHomeTeamName;
    @BindView(R.id.live_prepare_iv_awayTeamLogo)
    public CircleImageView livePrepareIvAwayTeamLogo;
    @BindView(R.id.live_prepare_tv_awayTeamName)
    public TextView livePrepareTvAwayTeamName;
    @BindView(R.id.live_prepare_tv_timeText)
    public TextView livePrepareTvTimeText;
    @BindView(R.id.live_prepare_tv_time)
    public TextView livePrepareTvTime;
    @BindView(R.id.giftRewardLayout)
    public RewardLayout giftRewardLayout;
    @BindView(R.id.live_prepare_ll_prepare)
    public LinearLayout livePrepareLlPrepare;
    @BindView(R.id.live_prepare_rel_resolutionType)
    public RelativeLayout livePrepareRelResolutionType;
    @BindView(R.id.live_prepare_rel_closeLive)
    public RelativeLayout livePrepareRelCloseLive;
    @BindView(R.id.live_prepare_tv_startLive)
    public TextView livePrepareTvStartLive;
    @BindView(R.id.live_prepare_iv_closeLive)
    public ImageView livePrepareIvCloseLive;
    @BindView(R.id.live_prepare_iv_changeMatch)
    public ImageView livePrepareIvChangeMatch;
    @BindView(R.id.live_prepare_iv_mic)
    public ImageView livePrepareIvMic;
    @BindView(R.id.live_prepare_iv_more)
    public ImageView livePrepareIvMore;
    @BindView(R.id.mChatListView)
    public ListView mChatListView;
    @BindView(R.id.live_prepare_iv_publicNotice)
    public ImageView livePrepareIvPublicNotice;
    @BindView(R.id.live_prepare_iv_barrage)
    public ImageView livePrepareIvBarrage;
    @BindView(R.id.live_prepare_iv_more_right_top)
    public ImageView livePrepareIvMoreRightTop;
    @BindView(R.id.live_prepare_ll_right_mark)
    public ImageView livePrepareLlRightMark;
    @BindView(R.id.live_prepare_ll_right_menu)
    public LinearLayout livePrepareLlRightMenu;
    @BindView(R.id.mInputLayout)
    public InputLayoutParent mInputLayout;
    @BindView(R.id.live_prepare_tv_checkNetSpeed)
    public TextView livePrepareTvCheckNetSpeed;
    @BindView(R.id.mLlMark)
    public LinearLayout mLlMark;
    @BindView(R.id.mTvMarkName)
    public TextView mTvMarkName;
    @BindView(R.id.mTvMarkTip)
    public TextView mTvMarkTip;
    @BindView(R.id.mIvMarkDelete)
    public ImageView mIvMarkDelete;
    @BindView(R.id.live_prepare_tv_hotCount)
    public TextView livePrepareTvHotCount;
    @BindView(R.id.live_prepare_tv_watcherCount)
    public TextView livePrepareTvWatcherCount;
    @BindView(R.id.live_prepare_ll_paidCount)
    public LinearLayout livePrepareLlPaidCount;
    @BindView(R.id.live_prepare_tv_paidCount)
    public TextView livePrepareTvPaidCount;
    @BindView(R.id.live_tv_welcome)
    public TextView liveTvWelcome;
    @BindView(R.id.live_iv_waterMark)
    public ImageView liveIvWaterMark;
    @BindView(R.id.mRelGuide1)
    public RelativeLayout mRelGuide1;
    @BindView(R.id.mRelGuide2)
    public RelativeLayout mRelGuide2;
    @BindView(R.id.mRelGuide)
    public RelativeLayout mRelGuide;
    @BindView(R.id.live_prepare_tv_battery)
    public TextView livePrepareTvBattery;
    @BindView(R.id.mBatteryView)
    public BatteryView mBatteryView;
    @BindView(R.id.live_prepare_tv_top_nonMatchName)
    public TextView livePrepareTvTopNonMatchName;
    /**
     * Action that LiveTipReceiver filters on; startLiveNow registers it with
     * RECEIVER_NOT_EXPORTED, so only broadcasts sent from inside this app reach it.
     */
    public static final String RECEIVER_ACTION = "renleria.live.activity.LiveTipReceiver";
    /**
     * Entries that can be streamed. Almost every method reads contentList.get(currentIndex)
     * without a bounds check, so currentIndex must stay inside the list. onScheduleListResponse
     * may append more entries at the end, which leaves existing indexes valid.
     */
    private List<LiveMatchContentEntry> contentList;
    private List<String> pushedIds = new ArrayList<>();
    private ChatRoomAdapter chatAdapter;
    private boolean barrageOn = true;//弹幕是否开启
    /**
     * Quality chosen before this screen opened, defaulting to 1. initPusher copies it into the
     * static LiveManager.resolutionType, and after that the static value is what the speed check
     * and the resolution popup read and change.
     */
    private int resolutionType;//画面质量类型
    private int currentIndex = 0;
    /**
     * Comes from the stream info or exchange response and is passed to StartLiveParam on the
     * basketball start path only.
     */
    private String liveUid;//直播uid
    /**
     * Set from the startLive or exchange response; startLiveNow starts the heartbeat service only
     * when it is not empty.
     */
    private String liveId;//记录正在直播的liveId
    /**
     * Push target. The start button and the change-match button refuse to act while it is empty,
     * and a restart after a failed push can use a different URL without changing this field.
     */
    private String pushUrl;//推流地址
    /**
     * Becomes true only in startLiveNow, on the first connect success of a start. It gates the
     * back button, the touch handling, the exit and switch dialogs and onDestroy, and every
     * restart path sets it back to false so the next connect success runs the full setup again.
     */
    private boolean liveStarted = false;
    private BasePopupView morePopup;
    private long leagueId;
    private String from = "";
    private String leagueTab = "";
    private String leagueLog = "";
    private ChatBottom chatBottom;
    private String checkStateDefault = "";
    private V2TXLivePusherImpl pusher;
    /**
     * One encoder setting object shared by initPusher, the bitrate response, the speed check and
     * the resolution popup; each of them changes a field on it and then calls setVideoQuality
     * again, so the last writer wins.
     */
    private V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    private int elapsedSeconds = 0; // 已开始时间
    private List<UserMessageEntry> feedList = new ArrayList<>();
    private boolean platformNoticeShown = false;  //是否已显示平台公告
    /**
     * Set by the "later" exit path, which already stops the push through finishLiveSession, so
     * that onDestroy does not call stopPushAndCamera a second time.
     */
    private boolean activityFinishing = false;
    private LiveTipReceiver tipReceiver = null;
    /**
     * True only between onPause, which swaps the camera for a still picture, and onResume, which
     * swaps it back; onResume does nothing to the camera when it is false.
     */
    private boolean pausedForCamera = false;
    private boolean receiverRegistered = false;
    /**
     * While true, onKeyboardShow leaves the controls enabled. onPause sets it, and the notice and
     * feedback actions clear it right before they open the keyboard themselves.
     */
    private boolean keyboardVisible = false;
    private List<GiftInfoEntry> giftList = new ArrayList<>();
    private String defaultType = "2";
    private BasePopupView tipPopup;
    private boolean isMicMute = false;//用户静音
    private boolean batteryReceiverRegistered = false;
    /**
     * Makes a forced end from the heartbeat run once. While it is true, stopAndFinish does not
     * call finish, because the forced-exit dialog closes all activities itself.
     */
    private boolean forceFinishLive = false;
    private int roomId;
    /**
     * Number of failed push-info requests so far; it is reset to 0 when message 14 starts a new
     * round and is passed into LiveManager.getRoomInfo on every try.
     */
    private int mRetryCount = 0;//接口重试次数
    /**
     * uploadPushLog uploads nothing while this is null.
     */
    private LivePushDeviceParam pushDeviceParam;
    /**
     * When true, the next connect success in startLiveNow only restores the microphone mute state,
     * because the UI, socket, clock and receivers are still in place from the stream that was
     * running.
     */
    private boolean isSwitchingMatch = false;
    private int extraCount = 0;
    /**
     * Target of a non-room switch, set in showExchangeConfirm. endLive(true) reads its schedule
     * id, team names and logos for the socket message, so it must be set before that call.
     */
    private LiveMatchContentEntry pendingEntry;
    /**
     * League game format, "5VS5" until the league info arrives. "3VS3" changes how recording
     * segments are named, and any value other than "5VS5" changes the shot-clock window in
     * isAttackTimeInRange.
     */
    private String compFormat = "5VS5";//赛制
    /**
     * Single background thread that runs checkLagStatus every 10 s; it is created once in
     * startStatusTimer and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduler;
    /**
     * "speed" while a network check runs; the start button only starts a live when this is
     * "startLiveLive" is not accepted: it must equal "startLive". onExitCheck sets "startLive",
     * and onFinish sets whatever state LiveManager passes back.
     */
    private String checkState = "speed";//检测状态
    private String netStatus = "";
    private BasePopupView pushStatusPopup;
    private LivePushStatusPop pushStatusPop;
    // 每10秒检查卡顿次数
    private int lagCount = 0;//卡顿次数
    private List<LivePushStatusLogParam> pushStatusLogs = new ArrayList<>();
    private List<LivePushStatusLogParam> feedbackPushStatusLogs = new ArrayList<>();
    /**
     * Highest upload speed reported through message 101010 during the current check, in the kb/s
     * shown in the tip. startNetSpeedCheck resets it to 0 so each check judges only its own
     * samples.
     */
    private long maxSpeed = 0;//最大网速
    /**
     * Speed bands read from MMKV key "speed_limit_area"; when this is null or empty, the speed
     * check just hides its tip and keeps the current quality.
     */
    private List<SpeedLimitArea> speedLimitAreas;
    /**
     * Turned on by message 999; from then on uploadPushLog sends the feedback log list instead of
     * the normal one.
     */
    private boolean feedbackClick = false;
    /**
     * Video bitrate given to the encoder; 1500 until getMaxBitrate returns a non-zero value.
     */
    private int maxBitrate = 1500;
    /**
     * Keeps startLiveNow from asking for the schedule list more than once, so switch candidates
     * are not appended twice.
     */
    private boolean scheduleAlreadySet = false;
    private BasePopupView netBusyPopup;
    private String currentContentId;
    /**
     * Non-null only during the 10 s window after a lag warning; startNetBusyCountDown uses it to
     * send one chat notice per window.
     */
    private CountDownUtil netBusyCountDown;
    private boolean recording = false;//是否开启录像中
    /**
     * Path from the last onLocalRecordBegin; the stop paths use it to stamp the end time on the
     * matching PlaybackRecord.
     */
    private String recordStoragePath;
    /**
     * Filled by initLiveMeta together with deviceInfo and appVersion, and copied onto each
     * PlaybackRecord that startRecordingIfNeeded inserts.
     */
    private String phone;
    private String deviceInfo;
    private String appVersion;
    /**
     * Stored flag read by isBasketball; only the exact string "1" counts as basketball.
     */
    private String compIsBasketball;
    //自定义水印
    private List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictures;
    private BasePopupView exchangeTipPopup;
    /**
     * Index that the switch prompt offers. Both the prompt's exchange button and the five-minute
     * auto switch on timerHandler message 3 use it.
     */
    private int tipIndex;
    /**
     * Set once the user cancels a next-game prompt; while true, further "first" prompts from the
     * heartbeat are dropped until the ten-minute reminder sets it back to false.
     */
    private boolean continueShow = false;
    /**
     * True while the shot-clock countdown started by message 99 is running; a "1" message starts a
     * new countdown only when this is false or the value falls in the restart window. isFullTime
     * plays the same role for the game clock and message 98.
     */
    private boolean isAttackTime = false;
    private boolean isFullTime = false;
    private CountDownUtil fullTimeCountDown;
    private CountDownUtil attackTimeCountDown;
    /**
     * Current game period. It comes from the hot-news response and StatisticsPartEvent, starts at
     * 1, and is used to name recording segments.
     */
    private int part = 1;
    /**
     * Set by the resolution change before it stops recording, so onLocalRecordComplete does not
     * schedule its own restart; the resolution popup restarts recording itself.
     */
    private boolean liveFinishedExternally = false;
    /**
     * Set by the end and "later" paths before recording stops, so onLocalRecordComplete does not
     * start a new segment; it is cleared when that completion arrives.
     */
    private boolean liveFinishedInternally = false;
    /**
     * Seconds counted by timerHandler message 3 toward the automatic switch after 300; count10Min
     * counts message 2 toward the ten-minute reminder after 600.
     */
    private int count5Min = 0;
    private int count10Min = 0;

    /**
     * Only one game-clock countdown exists at a time, because the old one is always cancelled
     * first. With isCountDownState false the method only cancels, which is how the paused and
     * hidden states stop the clock. A running countdown sends the remaining milliseconds to
     * LiveManager every 100 ms, so 600000 ms gives about 6000 updates, and it sends 0 at the end.
     */
    private void startFullTimeCountDown(long millisInFuture, boolean isCountDownState) {
        cancelFullTimeCountDown();
        if (isCountDownState) {
            fullTimeCountDown = CountDownUtil.getCountDownTimer()
                    .setMillisInFuture(millisInFuture)
                    .setCountDownInterval(100)
                    .setTickDelegate(millisUntilFinished -> LiveManager.getInstance().updateFullTime(millisUntilFinished))
                    .setFinishDelegate(() -> LiveManager.getInstance().updateFullTime(0))
            ;
            fullTimeCountDown.start();
        }
    }

    /**
     * Same scheme as the game clock, for the shot clock: cancel first, then, only when counting,
     * send the remaining milliseconds to LiveManager every 100 ms and 0 on finish.
     */
    private void startAttackTimeCountDown(long millisInFuture, boolean isCountDownState) {
        cancelAttackTimeCountDown();
        if (isCountDownState) {
            attackTimeCountDown = CountDownUtil.getCountDownTimer()
                    .setMillisInFuture(millisInFuture)
                    .setCountDownInterval(100)
                    .setTickDelegate(millisUntilFinished -> LiveManager.getInstance().updateAttackTime(millisUntilFinished))
                    .setFinishDelegate(() -> LiveManager.getInstance().updateAttackTime(0))
            ;
            attackTimeCountDown.start();
        }
    }

    /**
     * Only cancels; the reference stays until the next start replaces it.
     */
    private void cancelFullTimeCountDown() {
        if (fullTimeCountDown != null) {
            fullTimeCountDown.cancel();
        }
    }

    private void cancelAttackTimeCountDown() {
        if (attackTimeCountDown != null) {
            attackTimeCountDown.cancel();
        }
    }

    /**
     * Bound to the main looper, because the activity is built on the main thread. It drives three
     * one-second loops that each post themselves again: 1 advances the elapsed clock, 2 counts
     * toward the ten-minute next-game reminder, and 3 counts toward the automatic switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //计时
                case 1:
                    // elapsedSeconds is not reset here or when the loop restarts, so after a
                    // switch the clock continues from its previous value.
                    elapsedSeconds++;
                    livePrepareTvTime.setText(TimeUtil.getHmsTime(elapsedSeconds));
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                //10分钟检测
                case 2:
                    KLog.e("zzz", "count10Min=" + count10Min);
                    // count10Min reaches 600 after about 600 one-second steps, which is ten
                    // minutes. The loop then stops, the counter and continueShow are reset, and
                    // the prompt is shown again as "second", which ignores whether another prompt
                    // is showing.
                    if (count10Min == 600) {
                        timerHandler.removeMessages(2);
                        count10Min = 0;
                        continueShow = false;
                        showExchangeTipPopup(false, "second", "0");
                    } else {
                        count10Min++;
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 3:
                    KLog.d("zzz", "count5Min=" + count5Min);
                    // After 300 steps, about five minutes of an unanswered prompt, the game at
                    // tipIndex is switched to without a tap.
                    if (count5Min == 300) {
                        timerHandler.removeMessages(3);
                        count5Min = 0;
                        switchMatch(tipIndex);
                    } else {
                        count5Min++;
                        timerHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Receives ACTION_BATTERY_CHANGED. Because that broadcast is sticky, the current level also
     * arrives right after registration, so the battery view fills in at once.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Either extra missing returns early, which also keeps a zero or missing scale
                // away from the division below.
                if (level == -1 || scale == -1) {
                    return;
                }
                // Scales the level to a percentage: level 90 with scale 200 gives 45, and level 45
                // with scale 100 gives 45.
                int batteryPct = level * 100 / scale;
                mBatteryView.setPower(batteryPct);
                livePrepareTvBattery.setText(StringUtil.getStringId(R.string.battery_power_count, level));
            }
        }
    };

    /**
     * Hides the system bars each time the base class asks for the layout, before the layout id is
     * returned.
     */
    @Override
    public int getLayoutId() {
        hideSystemUi();
        return R.layout.activity_live;
    }

    /**
     * Handles the heartbeat broadcasts sent with RECEIVER_ACTION. One intent can carry several
     * signals; each is handled independently and in turn: a forced end, the current schedule
     * ending, an invalid live and the id of another content that has started.
     */
    public class LiveTipReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !TextUtils.equals(intent.getAction(), RECEIVER_ACTION)) {
                return;
            }
            boolean invalidLive = intent.getBooleanExtra("invalidLive", false);
            boolean currentScheduleEnd = intent.getBooleanExtra("currentScheduleEnd", false);
            int nextStartedContentId = intent.getIntExtra("nextStartedContentId", -1);
            int forceFinishLiveCode = intent.getIntExtra("forceFinishLiveCode", -1);
            String forceFinishLiveMessage = intent.getStringExtra("forceFinishLiveMessage");
            // Codes 627 and 628 end the live without a switch and show a confirm whose only button
            // closes all activities. forceFinishLive makes repeated heartbeats with the same code
            // do nothing.
            if (forceFinishLiveCode == 627 || forceFinishLiveCode == 628) {
                //强制关闭直播
                if (!forceFinishLive) {
                    forceFinishLive = true;
                    endLive(false);
                    //弹出弹框
                    showExitDialogForce(forceFinishLiveMessage);
                }
            }
            KLog.e("zzz", "收到心跳消息");
            KLog.d("zzz", "invalidLive=" + invalidLive);
            KLog.d("zzz", "currentScheduleEnd=" + currentScheduleEnd);
            KLog.d("zzz", "nextStartedContentId=" + nextStartedContentId);
            // Only room-based lives, where from is not empty, offer the next game when the current
            // schedule ends.
            if (currentScheduleEnd && !TextUtils.isEmpty(from)) {
                showExchangeTipPopup(false, "first", "0");
            }
            // Message 102 tells the broadcaster that someone else took over and ends the live 3 s
            // later.
            if (invalidLive) {
                handler.sendEmptyMessage(102);
            }
            // Both -1, the default when the extra is missing, and 0 mean no content. Any other id
            // is boxed as an Integer in msg.obj, which handleMessage code 103 casts back.
            if (nextStartedContentId != -1 && nextStartedContentId != 0) {
                Message msg = handler.obtainMessage();
                msg.what = 103;
                msg.obj = nextStartedContentId;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Registers for EventBus first, then reads the extras; without extras nothing else is set up.
     * With an empty content list it shows a toast and closes every activity. Otherwise it starts
     * background requests for bitrate, league info and watermark, then builds the pusher and the
     * views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        //保持屏幕，禁止熄灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册事件
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            resolutionType = extras.getInt("resolutionType", 1);
            currentIndex = extras.getInt("livingIndex", 0);
            // Unchecked cast from the extras; a missing entry leaves contentList null, which
            // hasContent treats as no content.
            contentList = (List<LiveMatchContentEntry>) extras.getSerializable("liveContent");
            roomId = extras.getInt("roomId");
            from = extras.getString("from");
            leagueTab = AssistantSharedPreferenceUtils.getLeagueName(this);
            leagueLog = AssistantSharedPreferenceUtils.getLeagueLogo(this);
            // The bitrate request may answer before or after initPusher. If it answers first,
            // initPusher reads the updated maxBitrate; if later, the new value is pushed into the
            // live encoder here. Null or 0 keeps 1500.
            LiveService.getInstance().getMaxBitrate().subscribe(res -> {
                if (res.getData() != null && res.getData() != 0) {
                    maxBitrate = res.getData();
                    if (encoderParam != null && pusher != null) {
                        encoderParam.videoBitrate = maxBitrate;
                        pusher.setVideoQuality(encoderParam);
                    }
                }
            }, Throwable::printStackTrace);
            leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
            compIsBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(this);
            // Only room-based lives decide the change-match button here. Basketball shows it,
            // dimmed to 0.4 when there is only one entry, and other sports hide it.
            if (hasContent()) {
                //显示切换比赛按钮
                if (!TextUtils.isEmpty(from)) {
                    if (isBasketball()) {
                        if (contentList.size() == 1) {
                            livePrepareIvChangeMatch.setAlpha(0.4f);
                        } else {
                            livePrepareIvChangeMatch.setAlpha(1f);
                        }
                        livePrepareIvChangeMatch.setVisibility(View.VISIBLE);
                    } else {
                        livePrepareIvChangeMatch.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(MMKVUtil.getString("speed_limit_area"))) {
                    speedLimitAreas = GsonUtil.toList(MMKVUtil.getString("speed_limit_area"), new TypeToken<List<SpeedLimitArea>>() {
                    }.getType());
                }
                //请求赛季信息
                LeagueService.getInstance().getLeagueInfo(leagueId)
                        .subscribe(this::onLeagueInfoResponse, Throwable::printStackTrace);
                // Room lives look up the custom watermark by room id and scheduled games by
                // schedule id; free lives without from request none. Only the first entry with
                // setWatermark 1 and a non-empty picture list is used.
                if (!TextUtils.isEmpty(from) || isScheduleLive()) {
                LiveService.getInstance().getCustomWatermark(GsonUtil.toJson(!TextUtils.isEmpty(from) ? new LiveIdParam(roomId) : new ScheduleIdParam(getScheduleId())))
                        .subscribe(res -> {
                            if (res.getCode() == 200 && !CollectionUtil.isEmpty(res.getData())) {
                                List<CustomWatermarkEntry> setWatermarkList = Stream.of(res.getData()).filter(item -> item.getSetWatermark() == 1 && !CollectionUtil.isEmpty(item.getCompSeasonWatermarkPictureList())).toList();
                                if (!CollectionUtil.isEmpty(setWatermarkList)) {
                                    watermarkPictures = setWatermarkList.get(0).getCompSeasonWatermarkPictureList();
                                }
                            }
                        }, Throwable::printStackTrace);
                }
                // initPusher must run before initViews, because initViews starts the speed check,
                // whose finish writes encoderParam and calls the pusher.
                initPusher();
                initViews();
            } else {
                Toaster.show("暂无直播内容");
                AppManager.getAppManager().finishAllActivity();
            }
        }
    }

    /**
     * Gives the base class a SafeHandler built around this activity; handler, used throughout, is
     * the one that handleMessage serves.
     */
    @Override
    public Handler createHandler() {
        return new SafeHandler<>(this);
    }

    /**
     * Has an effect only while live. Lifting or cancelling a touch starts the 5 s countdown that
     * hides the top title again. Any other action replays the slide-in animation, for basketball
     * only. The event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (liveStarted) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scheduleHeaderHide();
            } else {
                //篮球赛才显示题目
                if (isBasketball()) {
                    livePrepareTvTopNonMatchName.startAnimation(AnimationUtils.loadAnimation(LiveActivity.this, R.anim.touch_free_screen_top_in));
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs once from initData after the pusher exists. The chat adapter, input bar and gift layout
     * must be in place before showMatch fetches stream info and before any socket message can
     * arrive, and the speed check runs last so the start button stays disabled while it measures.
     */
    private void initViews() {
        //默认隐藏右侧菜单
        livePrepareLlRightMenu.setVisibility(View.GONE);
        livePrepareTvTopNonMatchName.setVisibility(View.GONE);
        //不自动获取焦点，避免键盘弹起
        mRelRoot.setFocusable(true);
        mRelRoot.setFocusableInTouchMode(true);
        mRelRoot.requestFocus();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // batteryReceiverRegistered lets onDestroy unregister only what was registered.
        registerReceiver(batteryReceiver, batteryFilter);
        batteryReceiverRegistered = true;
        chatAdapter = new ChatRoomAdapter(this, roomId, feedList);
        mChatListView.setLayoutAnimation(AnimatorUtil.getChatListAnim());
        mChatListView.setAdapter(chatAdapter);
        chatBottom = (ChatBottom) mInputLayout.getBottomView();
        chatBottom.setChatBottomClickListener(this);
        mInputLayout.addKeyboardListener(this);
        //获取礼物列表
        loadGiftList();
        giftRewardLayout.setGiftAdapter(new GiftRewardAdapter(this, this::onGiftSent));
        // Cleared on each opening of this screen, so showNetBusyTipPop can show its popup again in
        // this session.
        MMKVUtil.put("pop_ignore", false);
        // Only builds the popup; the more buttons show it later.
        showMorePopup();
        showMatch(currentIndex);
        //展示检测网速
        startNetSpeedCheck();
        requestLocation();
    }

    /**
     * Called by the gift adapter with a finished gift combo. It looks up the gift name by id, and
     * with several matches the last one wins. A missing user name or description, an empty gift
     * list or an unknown id adds nothing to the chat.
     */
    private void onGiftSent(SendGiftBean item) {
        SpannableStringBuilder span = null;
        if (!CollectionUtil.isEmpty(giftList) && !TextUtils.isEmpty(item.getUserName()) && !TextUtils.isEmpty(item.getGiftDesc())) {
            for (GiftInfoEntry giftInfo : giftList) {
                if (giftInfo.getId() == item.getTheGiftId()) {
                    span = FormatUtils.getGiftSpanOnComboEnd(item.getUserName(), item.getGiftDesc(), giftInfo.getName(), item.getTheGiftCount());
                }
            }
        }
        if (span == null) {
            return;
        }
        UserMessageEntry message = new UserMessageEntry();
        message.setGift(true);
        message.setSpan(span);
        feedList.add(message);
        chatAdapter.notifyDataSetChanged();
    }

    // GPS开启时获取定位并上传
    private void requestLocation() {
        // Only the GPS provider is checked; with GPS off no location is requested, and a failed
        // request is dropped silently.
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation location) {
                uploadLocation(location);
            }

            @Override
            public void onFailed(int error, String reason) {
            }
        });
    }

    /**
     * Posts the position for the current entry. The schedule id is sent only for a scheduled game
     * (type 0) and the city only when a city code exists; the server's reply is ignored.
     */
    private void uploadLocation(TencentLocation loc) {
        if (loc != null) {
            ScheduleLocationParam param = new ScheduleLocationParam();
            LiveMatchContentEntry liveContent = contentList.get(currentIndex);
            if (liveContent.getType() == 0 && liveContent.getSchedule() != null) {
                param.setScheduleId(Long.parseLong(liveContent.getSchedule()));
            }
            param.setLongitude(String.valueOf(loc.getLongitude()));
            param.setLatitude(String.valueOf(loc.getLatitude()));
            if (loc.getCityCode() != null) {
                param.setCityId(Long.parseLong(loc.getCityCode()));
            }
            param.setName(loc.getAddress());
            ScheduleService.getInstance().addLocation(GsonUtil.toJson(param))
                    .subscribe(res -> {
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Sets the custom pictures and then draws the team or league logo watermark; used as the
     * watermark callback when a room switch lands on a type 1 entry.
     */
    private void showWatermarks() {
        WaterMarkManager.getInstance().setCustomWatermarkData(watermarkPictures);
        WaterMarkManager.getInstance().showTeamOrLeagueWaterMark(leagueLog);
    }

    /**
     * Step after createLiveRoom in a non-room switch: saves a plan with only the new item. On
     * success the first id returned becomes the id of both the item and the slot at currentIndex,
     * the push-status metadata is rebuilt, and fetchStreamInfo with exchange true continues into
     * startLiveStream. Any failure ends the chain with a toast and leaves no stream running.
     */
    private void saveLivePlan(int id, LiveMatchContentEntry item, List<LiveMatchContentEntry> list) {
        SaveLivePlanParam param = new SaveLivePlanParam(id, 0, list);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(param))
                .subscribe(res -> {
                    if (res.getCode() == 200 && res.getData() != null) {
                        roomId = id;
                        item.setId(res.getData().get(0).getId());
                        contentList.get(currentIndex).setId(res.getData().get(0).getId());
                        initLiveMeta(item);
                        fetchStreamInfo(true, item);
                    } else {
                        dismissLoadDialog();
                        Toaster.show(res.getMessage());
                    }
                }, throwable -> {
                    dismissLoadDialog();
                    Toaster.show(R.string.data_error_try);
                });
    }

    /**
     * Type 0 means a scheduled game; every other type is handled as a free live. It looks only at
     * the entry at currentIndex.
     */
    private boolean isScheduleLive() {
        return contentList.get(currentIndex).getType() == 0;
    }

    /**
     * Wrapper so the forced-replacement path can post endLive(false) as a method reference after a
     * delay.
     */
    private void endLiveNoExchange() {
        endLive(false);
    }

    /**
     * Setting the field to null is what lets the next lag warning open a new 10 s window.
     */
    private void cancelNetBusyCountDown() {
        if (netBusyCountDown != null) {
            netBusyCountDown.cancel();
            netBusyCountDown = null;
        }
    }

    /**
     * Sends at most one "network is poor" chat notice per 10 s: warnings at 0, 3 and 9 s give one
     * notice, and a warning at 11 s gives another. The ticks do nothing; only the finish matters.
     */
    private void startNetBusyCountDown() {
        if (netBusyCountDown == null) {
            sendChatMessage("主播当前网络不佳", true);
            netBusyCountDown = CountDownUtil.getCountDownTimer()
                    .setMillisInFuture(10000)
                    .setCountDownInterval(1000)
                    .setTickDelegate(millisUntilFinished -> {
                    })
                    .setFinishDelegate(() -> cancelNetBusyCountDown())
            ;
            netBusyCountDown.start();
        }
    }

    /**
     * Basketball start, also used at the end of every push-restarting switch. It sends the content
     * id and liveUid and, on 200, keeps the returned live id. Type 1 entries get only the custom
     * watermark, and others get the game watermark with the exchange flag. It then clears
     * isSwitchingMatch so the coming connect success runs the full setup. The loading dialog stays
     * until startLiveNow or a failure closes it.
     */
    private void startLiveStream(boolean exchange) {
        LiveMatchContentEntry liveMatchContentEntry = contentList.get(currentIndex);
        StartLiveParam param = new StartLiveParam(liveMatchContentEntry.getId(), liveUid);
        LiveService.getInstance().startLive(GsonUtil.toJson(param))
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        if (res.getData() != null) {
                            liveId = res.getData().getScheduleLiveId();
                        }
                        if (liveMatchContentEntry.getType() == 1) {
                            LiveSDK.getInstance().setiCanAddWaterMark(() -> showCustomWatermark());
                        } else {
                            LiveSDK.getInstance().setiCanAddWaterMark(() -> addEntryWatermark(liveMatchContentEntry, exchange));
                        }
                        isSwitchingMatch = false;
                        startPusher(pushUrl);
                    } else {
                        dismissLoadDialog();
                        Toaster.show(res.getMessage());
                    }
                }, throwable -> {
                    dismissLoadDialog();
                    Toaster.show("开播失败，请重试");
                });
    }

    /**
     * Non-basketball start: no liveUid is sent, no live id is stored and no watermark callback is
     * set before the push begins.
     */
    private void startUnbasketLive() {
        LiveMatchContentEntry liveMatchContentEntry = contentList.get(currentIndex);
        StartLiveParam param = new StartLiveParam(liveMatchContentEntry.getId());
        LiveService.getInstance().startLiveUnBasket(GsonUtil.toJson(param))
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        isSwitchingMatch = false;
                        startPusher(pushUrl);
                    } else {
                        dismissLoadDialog();
                        Toaster.show(res.getMessage());
                    }
                }, throwable -> {
                    dismissLoadDialog();
                    Toaster.show("开播失败，请重试");
                });
    }

    /**
     * The mark is stamped with the local time in "yyyy-MM-dd HH:mm:ss" form.
     */
    private void uploadMark() {
        MarkParam param = new MarkParam(roomId, TimeUtil.sysTemFormat("yyyy-MM-dd HH:mm:ss"));
        LiveService.getInstance().markUpload(GsonUtil.toJson(param))
                .subscribe(res -> onMarkUploaded(res), Throwable::printStackTrace);
    }

    /**
     * live_mark_count is reset to 0 when a live starts, so the tip shows only for the first mark
     * of a live. The number is padded to three digits: 7 becomes "007", 42 becomes "042", 123
     * stays "123" and 1000 stays "1000". Removing message 116 before posting it again keeps the
     * banner up for 3 s after the latest mark.
     */
    private void onMarkUploaded(RestCodeResponse res) {
        if (res.getCode() == 200) {
            int count = MMKVUtil.getInt("live_mark_count");
            mTvMarkTip.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            int next = count + 1;
            MMKVUtil.put("live_mark_count", next);
            // 序号补齐为三位
            String number = String.valueOf(next).length() == 1 ? "00" + next
                    : String.valueOf(next).length() == 2 ? "0" + next : String.valueOf(next);
            mTvMarkName.setText("精彩镜头_" + number + "已打点");
            mLlMark.setVisibility(View.VISIBLE);
            handler.removeMessages(116);
            handler.sendEmptyMessageDelayed(116, 3000);
        }
    }

    /**
     * Created once per activity. The first check runs 2 s after the start and each later one 10 s
     * after the previous check ends.
     */
    private void startStatusTimer() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(() -> checkLagStatus(), 2000, 10000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs on the scheduler thread, so it only posts to handler. Two or more lag warnings in the
     * last window post 105, which marks the push as poor; fewer post 112. For example, three
     * warnings give 105 and one gives 112, and the count then starts over.
     */
    private void checkLagStatus() {
        synchronized (this) {
            if (lagCount >= 2) {
                handler.sendEmptyMessage(105);
            } else {
                handler.sendEmptyMessage(112);
            }
            lagCount = 0;
        }
    }

    /**
     * Draws the game watermark and keeps it updated for the room; the exchange flag is passed
     * through to LiveManager.
     */
    private void addEntryWatermark(LiveMatchContentEntry item, boolean isExchange) {
        LiveManager.getInstance().addLiveWaterMarkNew(leagueTab, leagueLog, item, isExchange, null, watermarkPictures);
        LiveManager.getInstance().keepUpdatingWaterMark(roomId, leagueTab, leagueLog, item, watermarkPictures);
    }

    /**
     * For a scheduled game, if no stored segment has a lag count above 0, every segment row is
     * deleted together with the folder of the first segment's file: for a/b/c.mp4 the folder a/b
     * is deleted. If any segment has lag, all rows and files are kept.
     */
    private void deleteShortRecords() {
        if (isScheduleLive()) {
            //无卡顿记录则删除
            List<PlaybackRecord> shortRecords = PlaybackRecordBiz.queryModelByScheduleId(getScheduleId());
            if (!CollectionUtil.isEmpty(shortRecords)) {
                List<PlaybackRecord> collect = Stream.of(shortRecords).filter(item -> item.getLagCount() > 0).toList();
                if (CollectionUtil.isEmpty(collect)) {
                    PlaybackRecordBiz.delete(shortRecords);
                    PlaybackRecord record = shortRecords.get(0);
                    if (record.getPath() != null) {
                        int index = record.getPath().lastIndexOf("/");
                        if (index != -1) {
                            FileUtils.delete(record.getPath().substring(0, index));
                        }
                    }
                }
            }
        }
    }

    private boolean hasContent() {
        return contentList != null && contentList.size() > 0;
    }

    /**
     * Parses the entry's schedule string, so it only makes sense for type 0 entries.
     */
    private long getScheduleId() {
        return Long.parseLong(contentList.get(currentIndex).getSchedule());
    }

    /**
     * Poor speed shows a warning icon and red text on a dark background; good speed shows white
     * text on no background. Both end with a retest link, and a highlight color of 0 keeps the
     * link from flashing when tapped.
     */
    private void showNetSpeedTip(boolean isBad, String text) {
        livePrepareTvCheckNetSpeed.setHighlightColor(0);
        if (isBad) {
            //网速差
            livePrepareTvCheckNetSpeed.setBackground(AppUtils.getDrawable(R.drawable.shape_80black_6));
            SpanUtils.with(livePrepareTvCheckNetSpeed)
                    .appendImage(R.drawable.icon_warning_red, 2)
                    .append(" " + text)
                    .setForegroundColor(AppUtils.getColor(R.color.color_E61A0A))
                    .append("    重新检测")
                    .setForegroundColor(AppUtils.getColor(R.color.colorWhite))
                    .setClickSpan(AppUtils.getColor(R.color.colorWhite), false, this::onNetCheckClick)
                    .create();
        } else {
            //网速佳
            livePrepareTvCheckNetSpeed.setBackground(null);
            SpanUtils.with(livePrepareTvCheckNetSpeed)
                    .append(text)
                    .setForegroundColor(AppUtils.getColor(R.color.colorWhite))
                    .append("    重新检测")
                    .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                    .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, this::onNetCheckClickAlt)
                    .create();
        }
    }

    /**
     * Ignores fast repeated taps, then runs the speed check again.
     */
    private void onNetCheckClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        startNetSpeedCheck();
    }

    private void onNetCheckClickAlt(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        startNetSpeedCheck();
    }

    private void showNetCheckingText(String currText) {
        SpanUtils.with(livePrepareTvStartLive)
                .append("网络检测中 ")
                .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                .append(currText)
                .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                .create();
    }


    /**
     * Resets the peak speed, disables both buttons and counts down from 5 while LiveManager
     * measures; each speed sample reaches handleMessage as code 101010 and raises maxSpeed.
     * onExitCheck re-enables start and hides the tip row. onFinish re-enables both, stores the
     * returned state and, if speed bands exist, applies the first band in list order that matches.
     */
    private void startNetSpeedCheck() {
        maxSpeed = 0;
        checkState = "speed";
        livePrepareTvCheckNetSpeed.setEnabled(false);
        livePrepareTvStartLive.setEnabled(false);
        livePrepareTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6));
        livePrepareTvStartLive.setAlpha(0.8f);
        showNetCheckingText("5");
        LiveManager.getInstance().startSpeedTimer(this, handler, new LiveManager.CountDownCallback() {
            @Override
            public void onExitCheck() {
                livePrepareTvCheckNetSpeed.setVisibility(View.GONE);
                livePrepareTvStartLive.setEnabled(true);
                livePrepareTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_fd6b3c_6));
                livePrepareTvStartLive.setText("开始直播");
                livePrepareTvStartLive.setTextColor(AppUtils.getColor(R.color.colorWhite));
                livePrepareTvStartLive.setAlpha(1f);
                checkState = "startLive";
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, for example 4300 ms becomes "4".
                showNetCheckingText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish(String state) {
                livePrepareTvCheckNetSpeed.setEnabled(true);
                livePrepareTvStartLive.setEnabled(true);
                livePrepareTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_fd6b3c_6));
                livePrepareTvStartLive.setText("开始直播");
                livePrepareTvStartLive.setTextColor(AppUtils.getColor(R.color.colorWhite));
                livePrepareTvStartLive.setAlpha(1f);
                checkState = state;
                // Band rules: type 1 applies below its upper bound, types 2 and 3 strictly between
                // lower and upper, type 4 above its lower bound. With bands 1 <300, 2 300–800, 3
                // 800–1500 and 4 >1500, a peak of 950 passes types 1 and 2 and sets 960x540 at
                // type 3. A peak of exactly 800 matches none, so the quality and tip stay as they
                // were.
                if (!CollectionUtil.isEmpty(speedLimitAreas)) {
                    for (SpeedLimitArea area : speedLimitAreas) {
                        if (area.getType() == 1) {
                            //设置为标清
                            if (maxSpeed < area.getUpper()) {
                                showNetSpeedTip(true, "峰值网速：" + maxSpeed + "kb/s，您当前的网络情况较差，建议您切换网络后再试");
                                // Writing the static value keeps the resolution popup and its
                                // recommendation in line with what the check chose.
                                LiveManager.resolutionType = 1;
                                livePrepareTvResolutionType.setText("标清");
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                                pusher.setVideoQuality(encoderParam);
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (area.getType() == 2) {
                            //设置为标清
                            if (maxSpeed < area.getUpper() && maxSpeed > area.getLower()) {
                                showNetSpeedTip(false, "峰值网速：" + maxSpeed + "kb/s，您当前的网络情况一般，直播画面质量已给您设置为“标清”");
                                LiveManager.resolutionType = 1;
                                livePrepareTvResolutionType.setText("标清");
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                                pusher.setVideoQuality(encoderParam);
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (area.getType() == 3) {
                            //设置为高清
                            if (maxSpeed < area.getUpper() && maxSpeed > area.getLower()) {
                                showNetSpeedTip(false, "峰值网速：" + maxSpeed + "kb/s，您当前的网络情况良好，直播画面质量已给您设置为“高清”");
                                LiveManager.resolutionType = 2;
                                livePrepareTvResolutionType.setText("高清");
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
                                pusher.setVideoQuality(encoderParam);
                                break;
                            } else {
                                continue;
                            }
                        }
                        if (area.getType() == 4) {
                            //超清
                            if (maxSpeed > area.getLower()) {
                                showNetSpeedTip(false, "峰值网速：" + maxSpeed + "kb/s，您当前的网络情况良好，直播画面质量已给您设置为“超清”");
                                LiveManager.resolutionType = 3;
                                livePrepareTvResolutionType.setText("超清");
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
                                pusher.setVideoQuality(encoderParam);
                                break;
                            }
                        }
                    }
                } else {
                    livePrepareTvCheckNetSpeed.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Basketball only when the stored flag is exactly "1"; null or empty counts as not basketball.
     */
    private boolean isBasketball() {
        return !TextUtils.isEmpty(compIsBasketball) && compIsBasketball.equals("1");
    }

    /**
     * Installs a new observer on every call, replacing the previous one, then starts the push to
     * the given URL. Only the connect success status moves the live forward, through startLiveNow;
     * the other callbacks keep recording state, stats and lag counting current. A return of 0
     * means the connection attempt began, and -2, -5 and -3 close the loading dialog with a toast.
     */
    private void startPusher(String url2) {
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                KLog.d("zzz", "onError code=" + code);
                KLog.d("zzz", "onError msg=" + msg);
            }

            @Override
            public void onLocalRecordBegin(int errCode, String storagePath) {
                super.onLocalRecordBegin(errCode, storagePath);
                recording = true;
                recordStoragePath = storagePath;
                KLog.e("zzz", "录制任务开始 code=" + errCode + ", storagePath=" + storagePath);
            }

            @Override
            public void onLocalRecordComplete(int errCode, String storagePath) {
                super.onLocalRecordComplete(errCode, storagePath);
                KLog.e("zzz", "录制任务已经结束 code=" + errCode + ", storagePath=" + storagePath);
                recording = false;
                if (errCode != 0) {
                    return;
                }
                updateRecordEndTime(storagePath);
                if (liveFinishedInternally) {
                    liveFinishedInternally = false;
                    return;
                }
                if (liveFinishedExternally) {
                    liveFinishedExternally = false;
                } else {
                    handler.sendEmptyMessageDelayed(114, 500);
                }
            }

            @Override
            public void onLocalRecording(long durationMs, String storagePath) {
                super.onLocalRecording(durationMs, storagePath);
                recording = true;
                KLog.e("zzz", "录制任务正在进行中 durationMs=" + durationMs + ", storagePath=" + storagePath);
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                KLog.d("zzz", "onPushStatusUpdate msg=" + msg);
                // Only the first connect success after a start reaches startLiveNow; later
                // reconnects while liveStarted is true change nothing.
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    KLog.d("zzz", "连接服务器成功");
                    if (liveStarted) {
                        return;
                    }
                    startLiveNow();
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting) {
                    KLog.d("zzz", "正在连接服务器");
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
                    Toaster.show("正在尝试重新连接");
                    KLog.d("zzz", "重连服务器中");
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
                    Toaster.show("与服务器断开连接");
                    KLog.d("zzz", "与服务器断开连接");
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                super.onStatisticsUpdate(statistics);
                livePrepareTvUploadSpeed.setText(StringUtil.getStringId(R.string.upload_speed, statistics.netSpeed));
                // The detail popup is updated only while it is showing.
                if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                    pushStatusPop.updateAppCPU(statistics.appCpu + "%");
                    pushStatusPop.updateSysCPU(statistics.systemCpu + "%");
                    pushStatusPop.updateVideoBitrate(statistics.videoBitrate + "kbps");
                    pushStatusPop.updateAudioBitrate(statistics.audioBitrate + "kbps");
                    pushStatusPop.updateFPS(String.valueOf(statistics.fps));
                    pushStatusPop.updateResolution(statistics.width + "*" + statistics.height);
                    pushStatusPop.updateUploadSpeed(statistics.netSpeed + "KB/s");
                }
            }

            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                super.onWarning(code, msg, extraInfo);
                KLog.d("zzz", "onWarning code=" + code);
                KLog.d("zzz", "onWarning msg=" + msg);
                // Warning 1101 counts as lag. It also opens the 10 s chat notice window and raises
                // lagCount under the same lock that checkLagStatus uses.
                if (code == 1101) {
                    Toaster.show("网络出现卡顿，请尝试切换清晰度");
                    startNetBusyCountDown();
                    KLog.e("zzz", "卡卡卡卡卡卡卡卡卡卡卡卡卡卡卡卡");
                    synchronized (LiveActivity.this) {
                        lagCount++;
                    }
                } else if (code == -1301) {
                    Toaster.show("开启摄像头失败!");
                } else if (code == -1302) {
                    Toaster.show("开启麦克风失败!");
                }
            }
        });
        int ret = pusher.startPush(url2);
        if (ret == 0) {
            KLog.e("zzz", "操作成功, 开始连接推流目标地址");
        } else if (ret == -2) {
            dismissLoadDialog();
            Toaster.show("操作失败, 地址无效");
            KLog.e("zzz", "操作失败, url 不合法");
        } else if (ret == -5) {
            dismissLoadDialog();
            Toaster.show("鉴权失败, 信息无效");
            KLog.e("zzz", "操作失败, license 不合法，鉴权失败");
        } else if (ret == -3) {
            dismissLoadDialog();
            Toaster.show("操作失败, 接口调用被拒绝");
            KLog.e("zzz", "操作失败, RTC 不支持同一设备上同时推拉同一个 StreamId");
        }
    }

    /**
     * Starts a new local segment only for scheduled games and only when none is running. On
     * success it stores a row named after the period and the next number in that period: with part
     * 2 and two earlier segments in part 2 the name ends in " 3". The lag and switch counters
     * start at 0, and the end time is filled in when the segment stops.
     */
    private void startRecordingIfNeeded() {
        if (isScheduleLive() && !recording) {
            String recordPath = FileUtils.getTrimmedVideoPath(String.valueOf(getScheduleId()), "videoRecord");
            KLog.e("zzz", "直播录制开启 path=" + recordPath);

            V2TXLiveDef.V2TXLiveLocalRecordingParams params = new V2TXLiveDef.V2TXLiveLocalRecordingParams();
            params.filePath = recordPath;
            int ret = pusher.startLocalRecording(params);
            KLog.d("zzz", "录制返回值：" + ret);
            if (ret == 0) {
                PlaybackRecord record = new PlaybackRecord();
                record.setFileId("");
                record.setScheduleId(getScheduleId());
                record.setLeagueId(leagueId);
                int count = PlaybackRecordBiz.queryCountByPart(getScheduleId(), String.valueOf(part));
                // The 3VS3 format is passed to getChineNum, so the period names follow the game
                // format.
                boolean is3v3 = compFormat != null && compFormat.equals("3VS3");
                record.setName(StringUtil.getChineNum(part, is3v3) + " " + (count + 1));
                record.setCover("");
                record.setPath(recordPath);
                record.setStatus("normal");
                record.setCreateTime(System.currentTimeMillis() / 1000L);
                record.setPart(String.valueOf(part));
                record.setLagCount(0);
                record.setExchangeCount(0);
                record.setPhone(phone);
                record.setDeviceInfo(deviceInfo);
                record.setAppVersion(appVersion);
                PlaybackRecordBiz.insertOrReplace(record);
            }
        }
    }

    /**
     * Tears down the current session while keeping the activity open, so another game can start on
     * the same screen. The end time is stamped before recording stops, and short segments are
     * pruned after that. The heartbeat, watermark tasks, socket, push and clock then stop.
     */
    private void stopLiveSession() {
        if (isScheduleLive()) {
            updateRecordEndTime(recordStoragePath);
            stopLocalRecording();
            deleteShortRecords();
        }
        LiveHeartBeatService.stopHeartBeatService(this);
        LiveManager.getInstance().cancelLastWaterPrintUpdateTask();
        WaterMarkManager.getInstance().finishAndResetData();
        disConnect();
        pusher.stopPush();
        timerHandler.removeMessages(1);
    }

    private void refreshWatermarks() {
        WaterMarkManager.getInstance().setCustomWatermarkData(watermarkPictures);
        WaterMarkManager.getInstance().showTeamOrLeagueWaterMark(leagueLog);
    }

    /**
     * Does nothing unless the hot-news reply has a last live record id. It takes the period from
     * the reply, defaulting to 1, and rebuilds the game watermark with the current score data and
     * foul counts.
     */
    private void applyHotNewsResponse(RestCodeResponse<LiveDynamicEntry> res) {
        if (res.getData() == null || res.getData().getScheduleHotNews() == null || res.getData().getScheduleHotNews().getLastLiveRecordId() == null) {
            return;
        }
        KLog.e("zzz", "开播成功拿到数据");
        ScheduleInfoEntry hotNews = res.getData().getScheduleHotNews();
        part = hotNews.getPart() != null ? hotNews.getPart() : 1;
        //水印展示
        WaterMarkManager.getInstance().initWaterMarkInfo(leagueTab, leagueLog, contentList.get(currentIndex), false, hotNews, watermarkPictures);
        WaterMarkManager.getInstance().showFoulCountWaterMark(hotNews.getHomeTeamFoulCount(), hotNews.getAwayTeamFoulCount());
    }

    /**
     * Runs on each connect success that finds liveStarted false. After a push restart
     * (isSwitchingMatch true) it only applies the saved mute state. Otherwise it opens the camera
     * and microphone and switches the screen to live mode. It then connects the chat socket, adds
     * the chat notices, starts the heartbeat, re-registers the tip receiver and network callback,
     * starts the clock and, for basketball, the lag timer and recording.
     */
    private void startLiveNow() {
        liveStarted = true;
        if (isSwitchingMatch) {
            if (isMicMute) {
                pusher.stopMicrophone();
            } else {
                pusher.startMicrophone();
            }
        } else {
            pusher.startCamera(false);
            pusher.startMicrophone();
            isMicMute = false;
            livePrepareIvMic.setImageResource(R.drawable.icon_live_mic_open);
            livePrepareRelResolutionType.setVisibility(View.VISIBLE);
            livePrepareRelPushStatus.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(from)) {
                // Without a room, a scheduled game fetches the first 10 upcoming schedules once,
                // to add switch candidates.
                if (isScheduleLive() && !scheduleAlreadySet) {
                    ScheduleListParam param = new ScheduleListParam(leagueId, "before");
                    ScheduleService.getInstance().getScheduleList(GsonUtil.toJson(param), 1, 10)
                            .subscribe(this::onScheduleListResponse, Throwable::printStackTrace);
                    scheduleAlreadySet = true;
                }
            } else {
                // Room lives mark the current entry as status 1 and every other one as 0.
                // Non-basketball sports show the marking guide until its first step has been
                // tapped, which stores live_mark_guide 1.
                livePrepareIvChangeMatch.setAlpha(contentList.size() == 1 ? 0.4f : 1f);
                for (LiveMatchContentEntry liveContent : contentList) {
                    liveContent.setStatus(0);
                }
                contentList.get(currentIndex).setStatus(1);
                pushedIds.add(contentList.get(currentIndex).getId());
                if (!isBasketball()) {
                    if (MMKVUtil.getInt("live_mark_guide") == 0) {
                        mRelGuide.setVisibility(View.VISIBLE);
                        mRelGuide1.setVisibility(View.VISIBLE);
                        mRelGuide2.setVisibility(View.GONE);
                    } else {
                        mRelGuide.setVisibility(View.GONE);
                    }
                }
            }
            contentList.get(currentIndex).setLived(true);
            LiveSDK.getInstance().setMagicCameraView();
            livePrepareLlPrepare.setVisibility(View.GONE);
            MMKVUtil.put("live_mark_count", 0);
            // The mark button appears only for non-basketball room lives; the others get the
            // right-hand menu.
            if (TextUtils.isEmpty(from) || isBasketball()) {
                livePrepareLlRightMark.setVisibility(View.GONE);
                livePrepareLlRightMenu.setVisibility(View.VISIBLE);
            } else {
                livePrepareIvMoreRightTop.setVisibility(View.VISIBLE);
                livePrepareLlRightMark.setVisibility(View.VISIBLE);
                livePrepareLlRightMenu.setVisibility(View.GONE);
            }
            //是否是赛程直播还是自由直播
            if (isScheduleLive()) {
                //赛程
                WaterMarkManager.getInstance().initWaterMarkInfo(leagueTab, leagueLog, contentList.get(currentIndex), false, null, watermarkPictures);
                LiveService.getInstance().getLiveHotNews(roomId, 0).subscribe(this::applyHotNewsResponse, Throwable::printStackTrace);
                connectSocket(isBasketball(), getScheduleId(), "");
                //隐藏顶部题目
                livePrepareTvTopNonMatchName.setVisibility(View.GONE);
            } else {
                connectSocket(0L, contentList.get(currentIndex).getId());
                livePrepareTvTopNonMatchName.setText(contentList.get(currentIndex).getName());
                livePrepareTvTopNonMatchName.setVisibility(View.VISIBLE);
            }
            // The platform notice is put at the top once per activity, while a "live started"
            // notice is appended on every full start.
            if (feedList != null && chatAdapter != null) {
                if (!platformNoticeShown) {
                    UserMessageEntry platForm = new UserMessageEntry();
                    platForm.setPlatformNotice(true);
                    platForm.setSpan(FormatUtils.setPlatformNotice(AppUtils.getDrawable(R.drawable.icon_chat_platform_notice), StringUtil.getStringId(R.string.platform_notice)));
                    feedList.add(0, platForm);
                    platformNoticeShown = true;
                }
                UserMessageEntry sysMessage = new UserMessageEntry();
                sysMessage.setRoomNotice(true);
                sysMessage.setSpan(FormatUtils.setRoomNotice(AppUtils.getDrawable(R.drawable.icon_chat_room_notice), "直播开始"));
                feedList.add(sysMessage);
                chatAdapter.notifyDataSetChanged();
            }
            if (StringUtil.isNotEmpty(liveId)) {
                LiveHeartBeatService.startHeartBeatService(LiveActivity.this, liveId);
            }
            livePrepareIvCloseLive.setImageResource(R.drawable.icon_close_live);
            Toaster.show("开播成功");
            // 设置广播接收者
            if (receiverRegistered && tipReceiver != null) {
                unregisterReceiver(tipReceiver);
            }
            tipReceiver = new LiveTipReceiver();
            // 创建意图接收器的过滤器
            IntentFilter filter = new IntentFilter();
            filter.addAction(RECEIVER_ACTION);
            registerReceiver(tipReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
            livePrepareTvTimeText.setText("已开始：");
            livePrepareTvTimeText.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
            dismissLoadDialog();
            //顶部标题5秒后隐藏
            scheduleHeaderHide();
            //开始计时
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.sendEmptyMessage(1);
            // 获取网络连接管理器
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new NetworkCallbackImpl();
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
            //篮球开启直播状态监听
            if (isBasketball()) {
                startStatusTimer();
                // Recording starts 1 s after the live starts; only scheduled games record.
                handler.postDelayed(this::startRecordingIfNeeded, 1000);
            }
        }
    }

    /**
     * Appends each upcoming schedule except the current one as a switch candidate. If exactly one
     * schedule comes back, the change-match button is hidden. Appending keeps currentIndex
     * pointing at the same entry.
     */
    private void onScheduleListResponse(net.renleria.pojo.RestCodeResponse res) {
        if (res.getCode() == 200 && res.getData() != null && !CollectionUtil.isEmpty(((RecordsBean) res.getData()).getRecords())) {
            if (((RecordsBean) res.getData()).getRecords().size() == 1) {
                livePrepareIvChangeMatch.setVisibility(View.GONE);
            } else {
                livePrepareIvChangeMatch.setVisibility(View.VISIBLE);
                for (Schedule bean : (List<Schedule>) ((RecordsBean) res.getData()).getRecords()) {
                    if (getScheduleId() == bean.getScheduleId()) {
                        //跳过当前比赛
                        continue;
                    }
                    contentList.add(ParamFormatUtil.scheduleToData(bean));
                }
            }
        }
    }

    /**
     * Updates netStatus only for networks the system has validated, checking Wi-Fi, then cellular,
     * then any other transport. The push-status popup is refreshed only while it is showing.
     */
    public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            KLog.d("zzz", "onAvailable");
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                // 网络已连接有效的互联网
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    KLog.d("zzz", "onCapabilitiesChanged: 网络类型为wifi");
                    netStatus = "WIFI";
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    KLog.d("zzz", "onCapabilitiesChanged: 蜂窝网络");
                    netStatus = "移动数据";
                } else {
                    KLog.d("zzz", "onCapabilitiesChanged: 其他网络");
                    netStatus = "其他网络连接";
                }
                if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                    pushStatusPop.updateNetStatus(netStatus);
                }
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            KLog.d("zzz", "onLost");
            netStatus = "无连接";
            if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                pushStatusPop.updateNetStatus(netStatus);
            }
        }
    }

    /**
     * Kept so startLiveNow and onDestroy can unregister the exact callback that was registered.
     */
    private ConnectivityManager connectivityManager;
    private NetworkCallbackImpl networkCallback;

    /**
     * Final stop after a successful end. It disconnects the socket, stops the push and camera, and
     * tells listeners the studio should refresh. During a forced end it leaves finishing to the
     * forced-exit dialog.
     */
    private void stopAndFinish() {
        disConnect();
        stopPushAndCamera();
        liveStarted = false;
        if (!forceFinishLive) {
            EventBus.getDefault().post(new RefreshLiveStudioEvent(false));
            finish();
        }
    }

    /**
     * Stopping is asynchronous; the segment's end time and any restart are handled in
     * onLocalRecordComplete.
     */
    private void stopLocalRecording() {
        if (pusher != null) {
            KLog.e("zzz", "isRecording=" + recording);
            KLog.e("zzz", "结束录制");
            pusher.stopLocalRecording();
        }
    }

    /**
     * Stores the end as seconds since the epoch on the row that matches this schedule and file
     * path; an empty path or a free live changes nothing.
     */
    private void updateRecordEndTime(String storagePath) {
        if (isScheduleLive() && !TextUtils.isEmpty(storagePath)) {
            KLog.e("zzz", "更新结束时间 path=" + storagePath);
            PlaybackRecord record = PlaybackRecordBiz.queryModelByPath(getScheduleId(), storagePath);
            if (record != null) {
                record.setEndTime(System.currentTimeMillis() / 1000L);
                PlaybackRecordBiz.update(record);
            }
        }
    }

    private void stopPushAndCamera() {
        pusher.stopPush();
        pusher.stopCamera();
        mTXCloudVideoView.setVisibility(View.GONE);
        timerHandler.removeMessages(1);
    }

    /**
     * Used by the "later" exit: it stops push and camera, posts a refresh event with true and
     * finishes. The heartbeat and watermark data are cleared afterwards in onDestroy.
     */
    private void finishLiveSession() {
        pusher.stopPush();
        pusher.stopCamera();
        mTXCloudVideoView.setVisibility(View.GONE);
        timerHandler.removeMessages(1);
        EventBus.getDefault().post(new RefreshLiveStudioEvent(true));
        finish();
    }

    /**
     * Gift type 2; a successful reply replaces the whole list that onGiftSent and message 8 look
     * names up in.
     */
    private void loadGiftList() {
        LiveService.getInstance().getGiftListInfo(2).subscribe(res -> {
            if (res.getCode() == 200) {
                giftList.clear();
                giftList.addAll(res.getData());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * After user feedback, the feedback log list is uploaded and cleared. Otherwise the normal
     * list is uploaded only once it has at least 5 entries, and it is not cleared. Uploads are
     * keyed by schedule id for scheduled games and by league id for free lives.
     */
    private void uploadPushLog() {
        if (feedbackClick) {
            if (pushDeviceParam != null && !CollectionUtil.isEmpty(feedbackPushStatusLogs)) {
                KLog.e("zzz", "用户反馈后直播推流日志上传");
                QiniuPicUploadService.getInstance().doUploadJson(GsonUtil.toJson(new LivePushLogParam(pushDeviceParam, feedbackPushStatusLogs)),
                        isScheduleLive() ? contentList.get(currentIndex).getSchedule() : contentList.get(currentIndex).getLeague());
                feedbackPushStatusLogs.clear();
            }
        } else if (pushDeviceParam != null && !CollectionUtil.isEmpty(pushStatusLogs) && pushStatusLogs.size() >= 5) {
            KLog.e("zzz", "直播推流日志上传");
            QiniuPicUploadService.getInstance().doUploadJson(GsonUtil.toJson(new LivePushLogParam(pushDeviceParam, pushStatusLogs)),
                    isScheduleLive() ? contentList.get(currentIndex).getSchedule() : contentList.get(currentIndex).getLeague());
        }
    }

    /**
     * Completes a switch started from the heartbeat tip. A failed reply leaves the current stream
     * running. On success the running session is torn down and the new entry becomes current; its
     * push URL, uid and live id are adopted and the push restarts through startLiveStream with
     * exchange true.
     */
    private void handleExchangeResponse(int pos, LiveMatchContentEntry item, RestCodeResponse<RoomInfoEntry> res) {
        if (res.getCode() != 200 || res.getData() == null) {
            Toaster.show(res.getMessage());
            dismissLoadDialog();
            return;
        }
        //成功，释放之前的资源
        if (liveStarted) {
            stopLiveSession();
        }
        currentIndex = pos;
        item.setLived(true);
        pushedIds.add(item.getId());
        pushUrl = res.getData().getPushStreamUrl();
        liveUid = res.getData().getLiveUid();
        liveId = res.getData().getWoaoLiveId();
        if (TextUtils.isEmpty(pushUrl)) {
            dismissLoadDialog();
            Toaster.show("推流地址为空，请重试");
            return;
        }
        if (item.getType() == 1) {
            LiveSDK.getInstance().setiCanAddWaterMark(LiveActivity.this::refreshWatermarks);
        } else {
            LiveSDK.getInstance().setiCanAddWaterMark(() -> addWatermarkForEntry(item));
        }
        // Reset so the coming connect success runs the full startLiveNow setup for the new entry.
        liveStarted = false;
        isSwitchingMatch = false;
        startLiveStream(true);
    }

    private void addWatermarkForEntry(LiveMatchContentEntry item) {
        LiveManager.getInstance().addLiveWaterMarkNew(leagueTab, leagueLog, item, true, null, watermarkPictures);
        LiveManager.getInstance().keepUpdatingWaterMark(roomId, leagueTab, leagueLog, item, watermarkPictures);
    }

    /**
     * Ends the current content on the server; basketball uses the end call with the content id and
     * others stop by room. On success a scheduled game stops and prunes its recording and a type 1
     * entry tells the socket. With exchange true, a socket message carries the pending target and
     * only the session is torn down, 1 s later; otherwise the activity finishes 1 s later. A
     * failure only shows a toast.
     */
    private void endLive(boolean exchange) {
        if (!hasContent()) {
            return;
        }
        uploadPushLog();
        EndLiveParam param = new EndLiveParam(roomId, contentList.get(currentIndex).getId(), EndLiveParam.NORMAL_END);
        (isBasketball() ? LiveService.getInstance().endLive(GsonUtil.toJson(param)) : LiveService.getInstance().stopLiveUnBasket(roomId))
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        if (isScheduleLive()) {
                            liveFinishedInternally = true;
                            updateRecordEndTime(recordStoragePath);
                            stopLocalRecording();
                            deleteShortRecords();
                        }
                        if (contentList.get(currentIndex).getType() == 1) {
                            if (socketManager != null && socketManager.isOpen()) {
                                socketManager.sendMessage(FormatUtils.getSendJsonData(10));
                            }
                        }
                        if (exchange) {
                            if (socketManager != null && socketManager.isOpen()) {
                                // pendingEntry must be a scheduled game here, because its schedule
                                // string is parsed as a number.
                                socketManager.sendMessage(FormatUtils.getSendJsonData(95, Long.parseLong(pendingEntry.getSchedule()), pendingEntry.getHomeTeamName(), pendingEntry.getAwayTeamName(), pendingEntry.getHomeTeamLogo(), pendingEntry.getAwayTeamLogo()));
                            }
                            handler.postDelayed(this::stopLiveSession, 1000);
                        } else {
                            handler.postDelayed(this::stopAndFinish, 1000);
                        }
                    } else {
                        Toaster.show(res.getMessage() != null ? res.getMessage() : "暂无法关播");
                    }
                }, throwable -> Toaster.show("暂无法关播，请稍后"));
    }

    /**
     * Room-based end chosen from the end dialog: it ends only this content and then stops and
     * finishes at once, with no switch.
     */
    private void endLiveContentRequest() {
        LiveService.getInstance().endLiveContent(contentList.get(currentIndex).getId(), EndLiveParam.NORMAL_END)
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        if (isScheduleLive()) {
                            liveFinishedInternally = true;
                            updateRecordEndTime(recordStoragePath);
                            stopLocalRecording();
                            deleteShortRecords();
                        }
                        if (contentList.get(currentIndex).getType() == 1) {
                            if (socketManager != null && socketManager.isOpen()) {
                                socketManager.sendMessage(FormatUtils.getSendJsonData(10));
                            }
                        }
                        stopAndFinish();
                    } else {
                        Toaster.show(res.getMessage() != null ? res.getMessage() : "暂无法结束");
                    }
                }, throwable -> Toaster.show("暂无法结束，请稍后"));
    }

    /**
     * Fills the preview card, with teams and logos for a scheduled game or a title for a free
     * live, and rebuilds the push-status metadata for that entry. Room lives then load the room's
     * push address, and other lives load the address for this entry.
     */
    private void showMatch(int pos) {
        if (!hasContent()) {
            return;
        }
        LiveMatchContentEntry entry = contentList.get(pos);
        if (entry.getType() == 0) {
            livePrepareTvNonMatchName.setVisibility(View.GONE);
            livePrepareRelMatchInfo.setVisibility(View.VISIBLE);
            livePrepareTvHomeTeamName.setText(entry.getHomeTeamName());
            livePrepareTvAwayTeamName.setText(entry.getAwayTeamName());
            LogoGlide.team(entry.getHomeTeamLogo()).into(livePrepareIvHomeTeamLogo);
            LogoGlide.team(entry.getAwayTeamLogo()).into(livePrepareIvAwayTeamLogo);
        } else {
            livePrepareTvNonMatchName.setText(entry.getName());
            livePrepareTvNonMatchName.setVisibility(View.VISIBLE);
            livePrepareRelMatchInfo.setVisibility(View.GONE);
            livePrepareTvTopNonMatchName.setText(entry.getName());
        }
        //设置元数据
        initLiveMeta(entry);
        if (!TextUtils.isEmpty(from)) {
            loadStreamInfo();
        } else {
            fetchStreamInfo(false, entry);
        }
    }

    /**
     * The push URL is the address followed directly by the secret, so address A and secret S give
     * A+S. Both must be non-empty; otherwise the URL stays as it was and start will refuse while
     * it is empty.
     */
    private void loadStreamInfo() {
        showLoadDialog();
        LiveService.getInstance().getLiveRoomStreamInfo(roomId)
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        if (res.getData() != null && !TextUtils.isEmpty(res.getData().getPushAddress()) && !TextUtils.isEmpty(res.getData().getSecret())) {
                            pushUrl = res.getData().getPushAddress() + res.getData().getSecret();
                        } else {
                            Toaster.show("推流地址为空，请稍后再试");
                        }
                    } else {
                        Toaster.show(res.getMessage());
                    }
                    dismissLoadDialog();
                }, throwable -> {
                    dismissLoadDialog();
                });
    }

    /**
     * Scheduled games are looked up by schedule id with kind 1 and free lives by league id with
     * kind 3. The switch path skips showing the dialog because its caller already shows one.
     */
    private void fetchStreamInfo(boolean exchange, LiveMatchContentEntry item) {
        if (!exchange) {
            showLoadDialog();
        }
        LiveService.getInstance().getStreamInfo(item.getType() == 0 ? item.getSchedule() : item.getLeague(), item.getType() == 0 ? 1 : 3)
                .subscribe(res -> onStreamInfoLoaded(exchange, res), throwable -> onStreamInfoFailed(throwable));
    }

    private void onStreamInfoFailed(Throwable throwable) {
        dismissLoadDialog();
    }

    /**
     * For a first start it only stores the URL and uid for the start button. For a switch it goes
     * on to startLiveStream, unless the URL is empty.
     */
    private void onStreamInfoLoaded(boolean isExchange, RestCodeResponse<LiveStreamInfoEntry> res) {
        if (res.getCode() == 200) {
            if (res.getData() != null) {
                pushUrl = res.getData().getPushStreamUrl();
                liveUid = res.getData().getLiveUid();
                if (isExchange) {
                    if (TextUtils.isEmpty(pushUrl)) {
                        dismissLoadDialog();
                        Toaster.show("推流地址为空，请重试");
                        return;
                    }
                    liveStarted = false;
                    startLiveStream(true);
                }
            } else {
                Toaster.show("直播信息为空，请稍后再试");
            }
        } else {
            Toaster.show(res.getMessage());
        }
        dismissLoadDialog();
    }

    private void onHotNewsResponse(RestCodeResponse<LiveDynamicEntry> res) {
        if (res.getData() != null && res.getData().getScheduleHotNews() != null && res.getData().getScheduleHotNews().getLastLiveRecordId() != null) {
            KLog.e("zzz", "开播成功拿到数据");
            ScheduleInfoEntry hotNews = res.getData().getScheduleHotNews();
            part = hotNews.getPart() != null ? hotNews.getPart() : 1;
            //水印展示
            WaterMarkManager.getInstance().initWaterMarkInfo(leagueTab, leagueLog, contentList.get(currentIndex), false, hotNews, watermarkPictures);
            WaterMarkManager.getInstance().showFoulCountWaterMark(hotNews.getHomeTeamFoulCount(), hotNews.getAwayTeamFoulCount());
        }
    }

    private void onExchangeMatchError(Throwable throwable) {
        Toaster.show("切换比赛失败，请重试");
        dismissLoadDialog();
    }

    /**
     * Completes a room switch where the push stream keeps running. It marks the new entry live and
     * current and sets its watermark callback. It then starts recording after 1 s for scheduled
     * games, starts the heartbeat with the new live id, restarts the clock and reconnects the
     * socket 3 s later.
     */
    private void onExchangeMatchResponse(int pos, LiveMatchContentEntry item, RestCodeResponse<RoomInfoEntry> res) {
        if (res.getCode() == 200 && res.getData() != null) {
            currentIndex = pos;
            item.setLived(true);
            pushedIds.add(item.getId());
            if (item.getType() == 1) {
                LiveSDK.getInstance().setiCanAddWaterMark(LiveActivity.this::showWatermarks);
            } else {
                LiveSDK.getInstance().setiCanAddWaterMark(() -> addWatermarkAndKeepUpdating(item));
            }
            isSwitchingMatch = false;
            for (LiveMatchContentEntry liveContent : contentList) {
                liveContent.setStatus(0);
            }
            contentList.get(currentIndex).setStatus(1);
            pushedIds.add(contentList.get(currentIndex).getId());
            contentList.get(currentIndex).setLived(true);
            LiveSDK.getInstance().setMagicCameraView();
            if (isScheduleLive()) {
                LiveService.getInstance().getLiveHotNews(roomId, 0).subscribe(this::onHotNewsResponse, Throwable::printStackTrace);
                //隐藏顶部题目
                livePrepareTvTopNonMatchName.setVisibility(View.GONE);
                handler.postDelayed(this::startRecordingIfNeeded, 1000);
            } else {
                livePrepareTvTopNonMatchName.setText(contentList.get(currentIndex).getName());
                livePrepareTvTopNonMatchName.setVisibility(View.VISIBLE);
            }
            if (StringUtil.isNotEmpty(res.getData().getWoaoLiveId())) {
                LiveHeartBeatService.startHeartBeatService(LiveActivity.this, res.getData().getWoaoLiveId());
            }
            //开始计时
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.sendEmptyMessage(1);
            handler.postDelayed(this::reconnectSocket, 3000);
        } else {
            Toaster.show(res.getMessage());
        }
        dismissLoadDialog();
    }

    /**
     * Debounced: each call pushes the hide back to 5 s from now, so touches at 0 s and 3 s hide
     * the title at 8 s.
     */
    private void scheduleHeaderHide() {
        handler.removeMessages(115);
        handler.sendEmptyMessageDelayed(115, 5 * 1000);
    }

    /**
     * Raw reply cast to LeagueInfoModel; keeps the model for createLiveRoom and takes the game
     * format from its league when present.
     */
    private void onLeagueInfoResponse(net.renleria.pojo.RestCodeResponse resp) {
        if (resp.getCode() == 200 && resp.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) resp.getData());
            if (((LeagueInfoModel) resp.getData()).getLeague() != null) {
                compFormat = ((LeagueInfoModel) resp.getData()).getLeague().getLeagueFormat();
            }
        }
    }

    /**
     * The red dot, set by a poor push status, turns on a recommendation one level below the
     * current quality, never below 1. Current 3 recommends 2, and both 2 and 1 recommend 1; -2
     * means no recommendation.
     */
    private void showResolutionPop() {
        int recommend = -2;
        if (livePrepareResolutionRedDot.getVisibility() == View.VISIBLE) {
            //计算推荐画质
            recommend = LiveManager.resolutionType - 1 > 0 ? LiveManager.resolutionType - 1 : 1;
        }
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isRequestFocus(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        livePrepareResolutionRedDot.setVisibility(View.GONE);
                    }
                })
                .asCustom(new LiveResolutionPop(LiveActivity.this, LiveManager.resolutionType, recommend) {
                    @Override
                    public void click(String type) {
                        // A scheduled game stops its segment before the encoder change and flags
                        // the stop as external, so the completion callback leaves the restart to
                        // this popup.
                        if (isScheduleLive()) {
                            liveFinishedExternally = true;
                            stopLocalRecording();
                        }
                        livePrepareTvResolutionType.setText(type);
                        if (pusher != null) {
                            // Reads the static type as it stands when click runs and maps 1, 2 and
                            // 3 to 640x360, 960x540 and 1280x720.
                            if (LiveManager.resolutionType == 2) {
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
                            } else if (LiveManager.resolutionType == 3) {
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
                            } else if (LiveManager.resolutionType == 1) {
                                encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                            }
                            int ret = pusher.setVideoQuality(encoderParam);
                            KLog.e("zzz", "切换清晰度，code=" + ret);
                            // When the encoder refuses the change, recording is not restarted
                            // here.
                            if (ret != 0) {
                                return;
                            }
                            // Every stored segment of the game gets its switch count raised by one
                            // before a new segment starts 500 ms later through message 114.
                            if (isScheduleLive()) {
                                List<PlaybackRecord> shortRecords = PlaybackRecordBiz.queryModelByScheduleId(getScheduleId());
                                if (!CollectionUtil.isEmpty(shortRecords)) {
                                    Stream.of(shortRecords).forEach(item -> item.setExchangeCount(item.getExchangeCount() + 1));
                                    PlaybackRecordBiz.update(shortRecords);
                                }
                                handler.sendEmptyMessageDelayed(114, 500);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Built once in initViews and shown later by both more buttons. Child popups are opened after
     * the menu closes, and their dismissal shows the menu again.
     */
    private void showMorePopup() {
        morePopup = new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isRequestFocus(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(new MorePop(LiveActivity.this, roomId, false, isBasketball()) {
                    @Override
                    public void durationSetting() {

                    }

                    @Override
                    public void exchangeResolution() {

                    }

                    @Override
                    public void matchTiming(boolean isChecked, Switch view, View lineView) {

                    }

                    @Override
                    public void liveData() {
                        dismissWith(() -> showLiveDataDialog());
                    }

                    @Override
                    public void comment() {
                        dismissWith(() -> {
                            new XPopup.Builder(LiveActivity.this)
                                    .hasStatusBar(false)
                                    .hasShadowBg(false)
                                    .autoDismiss(false)
                                    .isViewMode(true)
                                    .popupPosition(PopupPosition.Right)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            morePopup.show();
                                        }
                                    })
                                    .asCustom(new CommentManagerPop(LiveActivity.this, roomId))
                                    .show();
                        });
                    }

                    // Only starts or stops the pusher's microphone.
                    @Override
                    public void switchMic(boolean isChecked) {
                        KLog.e("zzz", "isCheck=" + isChecked);
                        if (isChecked) {
                            if (pusher != null) {
                                pusher.startMicrophone();
                            }
                        } else {
                            if (pusher != null) {
                                pusher.stopMicrophone();
                            }
                        }
                    }

                    // Flips between the front and back camera based on the one now in use.
                    @Override
                    public void switchCamera() {
                        if (pusher != null) {
                            boolean isFront = pusher.getDeviceManager().isFrontCamera();
                            pusher.getDeviceManager().switchCamera(!isFront);
                        }
                    }

                    @Override
                    public void switchBarrage(boolean isChecked) {
                        if (!isChecked) {
                            mChatListView.setVisibility(View.GONE);
                        } else {
                            mChatListView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void notice() {
                        keyboardVisible = false;
                        mInputLayout.showSoftKeyboard(1);
                    }

                    @Override
                    public void feedback() {
                        keyboardVisible = false;
                        dismissWith(this::postShowKeyboardInput);
                    }

                    // Waits 100 ms after the menu closes before the keyboard opens in feedback
                    // mode 2; notice uses mode 1.
                    private void postShowKeyboardInput() {
                        handler.postDelayed(this::showKeyboardInput, 100);
                    }

                    private void showKeyboardInput() {
                        mInputLayout.showSoftKeyboard(2);
                    }

                    @Override
                    public void pushStatus() {

                    }
                })
        ;

    }

    private void showLiveDataDialog() {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        morePopup.show();
                    }
                })
                .asCustom(new LiveDataPop(LiveActivity.this, roomId))
                .show();
    }

    private void showLiveRoomExitTip() {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new LiveRoomExitTipPop(LiveActivity.this) {
                    @Override
                    public void endClick() {
                        if (liveStarted) {
                            endLive(false);
                        } else {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                })
                .show();
    }

    /**
     * Cannot be dismissed by back or by tapping outside, so the only way out is its
     * stop-and-finish button.
     */
    private void showForceExitDialog() {
        new XPopup.Builder(LiveActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LiveForceExitPop(LiveActivity.this, StringUtil.getStringId(R.string.live_rtmp_failed_to_try)) {
                    @Override
                    public void forceExitClick() {
                        stopAndFinish();
                    }
                })
                .show();
    }

    /**
     * Shows at most one instance at a time and nothing while pop_ignore is true, a flag initViews
     * resets each time the screen opens.
     */
    private void showNetBusyTipPop() {
        if (netBusyPopup != null && netBusyPopup.isShow()) {
            return;
        }
        if (MMKVUtil.getBoolean("pop_ignore")) {
            return;
        }
        netBusyPopup = new XPopup.Builder(LiveActivity.this)
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .offsetY(200)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .asCustom(new LiveNetBusyTipPop(LiveActivity.this));
        netBusyPopup.show();
    }

    /**
     * Forced-end dialog at 60% of the screen width. The last flag hides XPopup's cancel button, so
     * the only action closes all activities.
     */
    private void showExitDialogForce(String eventMessage) {
        new XPopup.Builder(LiveActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasStatusBar(false)
                .isViewMode(true)
                .hasShadowBg(false)
                .maxWidth((int) (XPopupUtils.getScreenWidth(LiveActivity.this) * 0.6))
                .asConfirm("", eventMessage, "", StringUtil.getStringId(R.string.i_know),
                        () -> AppManager.getAppManager().finishAllActivity(), () -> {
                        }, true, R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * RTMP mode, landscape, mirroring off. maxBitrate is read now; a server value that arrives
     * after this call is applied when it arrives. Type 2 is 960x540, type 3 is 1280x720, and
     * anything else is 640x360.
     */
    private void initPusher() {
        pusher = new V2TXLivePusherImpl(LiveActivity.this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        // From here on LiveManager.resolutionType is the live value; the speed check and the
        // resolution popup change it.
        LiveManager.resolutionType = resolutionType;
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        encoderParam.videoBitrate = maxBitrate;

        if (resolutionType == 2) {
            livePrepareTvResolutionType.setText("高清");
            encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        } else if (resolutionType == 3) {
            livePrepareTvResolutionType.setText("超清");
            encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
        } else {
            livePrepareTvResolutionType.setText("标清");
            encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        }
        pusher.setVideoQuality(encoderParam);
        pusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);
        pusher.setEncoderMirror(false);
        pusher.setRenderView(mTXCloudVideoView);
        // Camera and microphone start already in preview, before any push URL exists.
        pusher.startCamera(false);
        pusher.startMicrophone();

        // Every bitmap that LiveSDK produces becomes the stream watermark at the top-left origin
        // and is also shown in the preview image view.
        LiveSDK.getInstance().setiAddWaterMarkListener(bitmap -> {
            pusher.setWatermark(bitmap, 0, 0, 1);
            liveIvWaterMark.setImageBitmap(bitmap);
        });
    }

    /**
     * Confirmation for a room switch; on confirm the push keeps running and only the content
     * changes through switchMatch.
     */
    private void showExchangeRoomDialog(int anInt) {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new ExchangeRoomConfirmPop(LiveActivity.this) {
                    @Override
                    public void exchangeClick() {
                        switchMatch(anInt);
                    }
                })
                .show();
    }

    private void onExchangeError(Throwable throwable) {
        Toaster.show("切换失败，请重试");
        dismissLoadDialog();
    }

    /**
     * Remembers the current content id for the exchange request. While live, it ends the current
     * recording segment and stops watermark updates, heartbeat and clock; the push itself keeps
     * running.
     */
    private void switchMatch(int pos) {
        currentContentId = contentList.get(currentIndex).getId();
        if (liveStarted) {
            if (isScheduleLive()) {
                updateRecordEndTime(recordStoragePath);
                stopLocalRecording();
            }
            LiveManager.getInstance().cancelLastWaterPrintUpdateTask();
            LiveHeartBeatService.stopHeartBeatService(this);
            WaterMarkManager.getInstance().finishAndResetData();
            timerHandler.removeMessages(1);
        }
        exchangeMatchRequest(pos);
    }

    /**
     * Asks whether the target game is already being streamed before offering to switch to it.
     */
    private void checkScheduleStatus(LiveMatchContentEntry item, int anInt) {
        showLoadDialog();
        ScheduleService.getInstance().getScheduleLiveStatus(item.getSchedule())
                .subscribe(res -> onScheduleStatusResponse(item, anInt, res), throwable -> dismissLoadDialog());
    }

    /**
     * Non-room switch: ends the current game on the server and, 2 s later, creates a new room for
     * the target and starts streaming it.
     */
    private void showExchangeConfirm(LiveMatchContentEntry item, int anInt) {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new ExchangeConfirmPop(LiveActivity.this) {
                    @Override
                    public void exchangeClick() {
                        // pendingEntry must be set before endLive(true), because its success path
                        // reads it. currentIndex moves to the target 2 s later, when the room for
                        // the target is created without waiting for the end request.
                        pendingEntry = item;
                        endLive(true);
                        showLoadDialog();
                        handler.postDelayed(() -> {
                            currentIndex = anInt;
                            exchangeAfterDelay(item);
                        }, 2000);
                    }

                    private void exchangeAfterDelay(LiveMatchContentEntry item) {
                        createLiveRoom(item);
                    }
                })
                .show();
    }

    /**
     * -1 means no target and does nothing.
     */
    private void exchangeMatchRequest(int pos) {
        if (pos == -1) {
            return;
        }
        showLoadDialog();
        LiveMatchContentEntry item = contentList.get(pos);
        LiveService.getInstance().exchangeMatch(currentContentId, item.getId())
                .subscribe(res -> onExchangeMatchResponse(pos, item, res), throwable -> onExchangeMatchError(throwable));
    }

    /**
     * With endLiveChecked it always shows the replacement notice. Otherwise a tip already showing
     * wins, and a single-entry list gets no target. The content id is matched by its string form:
     * id 57 matches an entry whose id is "57", and the last match wins. With no match the index
     * stays -1, so starting from the tip does nothing.
     */
    private void showNextMatchTip(boolean endLiveChecked, int contentId) {
        if (tipPopup != null && tipPopup.isShow() && !endLiveChecked) {
            return;
        }
        String typeTip = null;
        int anInt = -1;
        if (endLiveChecked) {
            typeTip = "其他人替代了你进行直播，即将自动关闭直播";
        } else if (hasContent() && contentList.size() != 1) {
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).getId().equals(String.valueOf(contentId))) {
                    typeTip = contentList.get(i).getHomeTeamName() + " VS " + contentList.get(i).getAwayTeamName();
                    anInt = i;
                }
            }
        }
        KLog.e("zzz", "提示信息=" + typeTip);
        int finalAnInt = anInt;
        tipPopup = new XPopup.Builder(LiveActivity.this)
                .isCenterHorizontal(true)
                .offsetY(200)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(new LiveTipPop(LiveActivity.this, typeTip, endLiveChecked) {
                    @Override
                    public void nowStart() {
                        currentContentId = contentList.get(currentIndex).getId();
                        exchangeMatch(finalAnInt);
                    }
                })
                .show();
    }

    /**
     * Two callers. targetSpecified comes from message 15 and names a schedule; it stops both
     * prompt loops and replaces any prompt that is showing. Otherwise the next entry in the list
     * is offered, and a "first" prompt is dropped after a cancel or while another prompt shows.
     */
    private void showExchangeTipPopup(boolean targetSpecified, String message, String scheduleId) {
        if (!hasContent() || currentIndex < 0) {
            return;
        }
        if (targetSpecified) {
            timerHandler.removeMessages(2);
            timerHandler.removeMessages(3);
        }
        if (targetSpecified) {
            if (exchangeTipPopup != null && exchangeTipPopup.isShow()) {
                exchangeTipPopup.dismiss();
            }
        } else {
            if (message.equals("first") && continueShow) {
                return;
            }
            if (!message.equals("second")) {
                if (exchangeTipPopup != null && exchangeTipPopup.isShow()) {
                    return;
                }
            }
        }
        String content;
        int index;
        if (targetSpecified) {
            // Empty or "0" means no target. Otherwise the last entry whose schedule equals the id
            // is chosen, or index 0 if none matches.
            if (TextUtils.isEmpty(scheduleId) || scheduleId.equals("0")) {
                return;
            }
            content = message + "\n默认30s不操作后，切换到该比赛进行直播";
            index = 0;
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).getSchedule().equals(scheduleId)) {
                    index = i;
                }
            }
        } else {
            // There is no next game when the current one is last: with 3 entries and currentIndex
            // 2, 3 >= 3 returns.
            if (currentIndex + 1 >= contentList.size()) {
                return;
            }
            index = currentIndex + 1;
            LiveMatchContentEntry entry = contentList.get(index);
            content = entry.getType() == 0
                    ? "当前比赛数据统计已结束，是否切换下一场比赛\n接下来要直播的比赛是："
                    + (StringUtil.isEmpty(entry.getMatchTime()) ? "" : entry.getMatchTime() + " ")
                    + entry.getHomeTeamName() + "vs" + entry.getAwayTeamName()
                    : "当前比赛数据统计已结束，是否切换下一场比赛\n接下来要直播的比赛是：" + entry.getName();
        }
        tipIndex = index;
        exchangeTipPopup = new XPopup.Builder(LiveActivity.this)
                .isCenterHorizontal(true)
                .offsetY(200)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (!targetSpecified) {
                            timerHandler.removeMessages(3);
                        }
                    }

                    // Only the next-game prompt starts the five-minute countdown to an automatic
                    // switch; closing it stops that countdown.
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (!targetSpecified) {
                            timerHandler.sendEmptyMessage(3);
                        }
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new LiveExchangeTipPop(LiveActivity.this, targetSpecified, content) {
                    // Cancelling a next-game prompt suppresses later "first" prompts. A "first"
                    // cancel starts the ten-minute reminder, and a "second" cancel stops it.
                    @Override
                    public void cancel() {
                        if (!targetSpecified) {
                            continueShow = true;
                            if (message.equals("first")) {
                                timerHandler.sendEmptyMessage(2);
                            } else {
                                timerHandler.removeMessages(2);
                            }
                        }
                    }

                    @Override
                    public void exchange() {
                        switchMatch(tipIndex);
                    }
                });
        exchangeTipPopup.show();
    }

    /**
     * Needs the season from the league info; without it the switch stops with a toast. The gift
     * switch, default on, and the welcome message come from MMKV settings.
     */
    private void createLiveRoom(LiveMatchContentEntry data) {
        LeagueInfoModel manageLeagueModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (manageLeagueModel == null || manageLeagueModel.getSeason() == null) {
            Toaster.show("暂无赛季数据");
            return;
        }

        showLoadDialog();

        boolean giftEnabled = MMKVUtil.getBoolean("live_setting_gift_switch", true);
        String loveMsg = MMKVUtil.getString("live_setting_welcome_msg");

        String paramJson = ParamFormatUtil.createRoomParamJson(data, manageLeagueModel.getSeason().getSeasonId().intValue(), giftEnabled, loveMsg);

        LiveService.getInstance().createLiveRoom(paramJson).subscribe(res -> onCreateRoomResponse(data, res), throwable -> onCreateRoomError(throwable));
    }

    /**
     * Reused list that always holds just the entry being switched to when saveLivePlan receives
     * it.
     */
    private List<LiveMatchContentEntry> pendingPushEntries = new ArrayList<>();

    /**
     * Raw data value 1 means the game is already being streamed, and the switch is refused; any
     * other value opens the confirmation.
     */
    private void onScheduleStatusResponse(LiveMatchContentEntry item, int anInt, net.renleria.pojo.RestCodeResponse res) {
        if (res.getCode() == 200 && res.getData() != null) {
            if ((Integer) res.getData() == 1) {
                Toaster.show("该场比赛正在直播中，暂无法切换");
            } else {
                showExchangeConfirm(item, anInt);
            }
        } else {
            Toaster.show(res.getMessage());
        }
        dismissLoadDialog();
    }

    private void onCreateRoomResponse(LiveMatchContentEntry item, RestCodeResponse<CreateRoomEntry> res) {
        if (res.getCode() == 200) {
            if (res.getData() != null) {
                pendingPushEntries.clear();
                pendingPushEntries.add(item);
                saveLivePlan(res.getData().getId(), item, pendingPushEntries);
            } else {
                dismissLoadDialog();
            }
        } else {
            dismissLoadDialog();
            Toaster.show(res.getMessage());
        }
    }

    private void onCreateRoomError(Throwable throwable) {
        dismissLoadDialog();
    }

    /**
     * Heartbeat-driven switch: unlike exchangeMatchRequest, its reply restarts the push with a new
     * URL through handleExchangeResponse.
     */
    private void exchangeMatch(int pos) {
        if (pos == -1) {
            return;
        }
        showLoadDialog("切换中，请稍候...");
        LiveMatchContentEntry item = contentList.get(pos);
        LiveService.getInstance().exchangeMatch(currentContentId, item.getId())
                .subscribe(res -> handleExchangeResponse(pos, item, res), throwable -> onExchangeError(throwable));
    }

    /**
     * Collects phone, "brand/model/Android version" and "vName(code)" for the recording rows, then
     * builds a new push-status popup for this entry, which replaces the one before.
     */
    private void initLiveMeta(LiveMatchContentEntry item) {
        phone = !TextUtils.isEmpty(AccountBiz.queryCurrentPhone()) ? AccountBiz.queryCurrentPhone() : "";
        deviceInfo = DeviceUtils.getDeviceBrand() + "/" + DeviceUtils.getDeviceModel() + "/Android" + DeviceUtils.getSysVersionName();
        appVersion = "v" + AppVersionUtils.getLocalVersionName(LiveActivity.this) + "(" + AppVersionUtils.getLocalVersionCode(LiveActivity.this) + ")";
        pushStatusPop = new LivePushStatusPop(LiveActivity.this, item.getType() == 0 ? item.getSchedule() : "");
        pushStatusPopup = new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .hasShadowBg(false)
                .isViewMode(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(pushStatusPop);
    }

    private void showMarkPop() {
        new XPopup.Builder(LiveActivity.this)
                .isCenterHorizontal(true)
                .offsetY(200)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(new LiveMarkPop(LiveActivity.this) {
                    @Override
                    public void delete() {
                        deleteMarkRequest();
                    }
                })
                .show();
    }

    /**
     * Deletes the room's mark on the server; the reply is ignored and errors are only printed.
     */
    private void deleteMarkRequest() {
        LiveService.getInstance().markDelete(roomId).subscribe(res -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Sends message 94 on the old connection if it is open, then disconnects and reconnects, by
     * schedule id for a scheduled game or by content id for a free live.
     */
    private void reconnectSocket() {
        if (socketManager != null && socketManager.isOpen()) {
            socketManager.sendMessage(FormatUtils.getSendJsonData(94));
        }
        disConnect();
        if (isScheduleLive()) {
            connectSocket(isBasketball(), getScheduleId(), "");
        } else {
            connectSocket(0L, contentList.get(currentIndex).getId());
        }
    }

    // 推流信息获取失败时重试，成功后停止当前推流并在5秒后重新推流
    private void requestPushStreamInfo() {
        // Each failure raises mRetryCount and asks again, passing the count to getRoomInfo.
        // Success stops the push, waits 5 s and starts it on the new URL with isSwitchingMatch
        // true, so the connect success only restores the microphone state.
        LiveManager.getInstance().getRoomInfo(mRetryCount, contentList.get(currentIndex), new LiveManager.GetPushStreamInfoListener() {
            @Override
            public void onGetPushStreamInfoFailed() {
                mRetryCount++;
                requestPushStreamInfo();
            }

            @Override
            public void onGetPushStreamInfoSuccess(String pushStreamUrl) {
                pusher.stopPush();
                handler.postDelayed(() -> {
                    liveStarted = false;
                    isSwitchingMatch = true;
                    startPusher(pushStreamUrl);
                }, 5000);
            }
        });
    }

    /**
     * Sent only while the socket is open. The sender's logo and nickname are URL-encoded, the
     * sender JSON is encoded again as a whole, and a network-busy notice adds extend type 998.
     */
    private void sendChatMessage(String text, boolean netBusy) {
        UserMessageEntry message = new UserMessageEntry();
        message.setMsg(text);
        message.setMyself(true);
        message.setRole(200);
        message.setSpan(FormatUtils.formatSpanMessage(message));
        if (!socketManager.isClose() && socketManager.isOpen()) {
            MessageParam param = new MessageParam();
            UserMessageEntry sender = new UserMessageEntry();
            sender.setUserId(AccountBiz.queryCurrentUserId());
            sender.setLogo(EncryptUtil.urlEncode(!TextUtils.isEmpty(AccountBiz.queryCurrentHeadPath()) ? AccountBiz.queryCurrentHeadPath() : ""));
            sender.setNickName(EncryptUtil.urlEncode(!TextUtils.isEmpty(AccountBiz.queryCurrentUserNickName()) ? AccountBiz.queryCurrentUserNickName() : ""));
            sender.setRole(message.getRole());
            param.setMsg(text);
            param.setSenderInfo(EncryptUtil.encode(GsonUtil.toJson(sender)));
            if (netBusy) {
                MessageExtendInfoParam extendInfo = new MessageExtendInfoParam();
                extendInfo.setType(998);
                param.setExtendInfo(extendInfo);
            }
            socketManager.sendMessage(GsonUtil.toJson(param));
        }
    }

    private void showCustomWatermark() {
        WaterMarkManager.getInstance().setCustomWatermarkData(watermarkPictures);
        WaterMarkManager.getInstance().showTeamOrLeagueWaterMark(leagueLog);
    }

    private void addWatermarkAndKeepUpdating(LiveMatchContentEntry item) {
        LiveManager.getInstance().addLiveWaterMarkNew(leagueTab, leagueLog, item, true, null, watermarkPictures);
        LiveManager.getInstance().keepUpdatingWaterMark(roomId, leagueTab, leagueLog, item, watermarkPictures);
    }

    /**
     * For a scheduled game, end stops the live, or closes everything before start. "Later" tells
     * the server, finishes the recording and leaves through finishLiveSession. For other lives
     * only "later" acts, and it ends like the end button.
     */
    private void showExitDialog(String msg) {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new LiveExitPop(LiveActivity.this, msg, isScheduleLive()) {
                    @Override
                    public void endClick(boolean isSchedule) {
                        if (isSchedule) {
                            if (liveStarted) {
                                endLive(false);
                            } else {
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }
                    }

                    @Override
                    public void momentClick(boolean isSchedule) {
                        if (isSchedule) {
                            LiveService.getInstance().liveLater(contentList.get(currentIndex).getId())
                                    .subscribe(res -> {
                                    }, Throwable::printStackTrace);
                            activityFinishing = true;
                            liveFinishedInternally = true;
                            updateRecordEndTime(recordStoragePath);
                            stopLocalRecording();
                            deleteShortRecords();
                            finishLiveSession();
                        } else {
                            if (liveStarted) {
                                endLive(false);
                            } else {
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Three choices: "later" leaves as in showExitDialog, end stops the live, and next opens the
     * game list.
     */
    private void showExitExchangeDialog() {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new LiveExitExchangePop(LiveActivity.this) {
                    @Override
                    public void momentClick() {
                        LiveService.getInstance().liveLater(contentList.get(currentIndex).getId())
                                .subscribe(res -> {
                                }, Throwable::printStackTrace);
                        activityFinishing = true;
                        liveFinishedInternally = true;
                        updateRecordEndTime(recordStoragePath);
                        stopLocalRecording();
                        deleteShortRecords();
                        finishLiveSession();
                    }

                    @Override
                    public void endClick() {
                        if (liveStarted) {
                            endLive(false);
                        } else {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }

                    @Override
                    public void nextClick() {
                        showExchangeMatchDialog();
                    }
                })
                .show();
    }

    /**
     * Room lives: before start a tap just previews that entry, while live the same content is
     * refused and another one goes to a confirm that keeps the push running. Other lives: taps
     * before start do nothing, while live the target's status is checked first.
     */
    private void showExchangeMatchDialog() {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new ExchangeMatchPop(LiveActivity.this, contentList, from) {
                    @Override
                    public void onItemClick(int pos) {
                        if (!TextUtils.isEmpty(from)) {
                            currentContentId = contentList.get(currentIndex).getId();
                            LiveMatchContentEntry item = contentList.get(pos);
                            if (!liveStarted) {
                                currentIndex = pos;
                                showMatch(pos);
                                return;
                            }
                            //相同比赛不做切换
                            if (TextUtils.equals(currentContentId, item.getId())) {
                                Toaster.show("当前正在直播中");
                                return;
                            }
                            showExchangeRoomDialog(pos);
                        } else {
                            LiveMatchContentEntry item = contentList.get(pos);
                            if (!liveStarted) {
                                return;
                            }
                            checkScheduleStatus(item, pos);
                        }
                    }
                })
                .show();
    }

    /**
     * Releases everything this screen registered or started, each guarded by its flag or null
     * check. Push and camera are stopped only if a live is running and the "later" path has not
     * already stopped them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelFullTimeCountDown();
        cancelAttackTimeCountDown();
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        if (netBusyPopup != null) {
            netBusyPopup.dismiss();
        }
        if (giftRewardLayout != null) {
            giftRewardLayout.onDestroy();
        }
        if (connectivityManager != null) {
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        }
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        if (receiverRegistered && tipReceiver != null) {
            unregisterReceiver(tipReceiver);
        }
        LiveManager.getInstance().cancelLastWaterPrintUpdateTask();
        if (liveStarted && !activityFinishing) {
            stopPushAndCamera();
        }
        LiveHeartBeatService.stopHeartBeatService(this);
        WaterMarkManager.getInstance().finishAndResetData();
        EventBus.getDefault().unregister(this);
        if (batteryReceiverRegistered && batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        LiveManager.getInstance().stopSpeedTimer();
        if (netBusyCountDown != null) {
            netBusyCountDown.cancel();
            netBusyCountDown = null;
        }
    }

    /**
     * Replaces the camera with a still picture so the stream keeps sending while the app is in the
     * background, and tells the socket with message 93. It also closes the keyboard and clears the
     * input.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardVisible = true;
        if (pusher != null) {
            pusher.stopCamera();
            pusher.startVirtualCamera(BitmapFactory.decodeResource(getResources(), R.drawable.icon_live_pause_leave_image));
            pausedForCamera = true;
            if (socketManager != null && socketManager.isOpen()) {
                socketManager.sendMessage(FormatUtils.getSendJsonData(93));
            }
        }
        if (mInputLayout != null && chatBottom != null) {
            mInputLayout.hideKeyboard();
            chatBottom.clearInputText();
        }
        if (giftRewardLayout != null) {
            giftRewardLayout.onPause();
        }
    }

    /**
     * Only undoes what onPause did: the real camera comes back and message 92 is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pausedForCamera && pusher != null) {
            pusher.stopVirtualCamera();
            pusher.startCamera(false);
            pausedForCamera = false;
            if (socketManager != null && socketManager.isOpen()) {
                socketManager.sendMessage(FormatUtils.getSendJsonData(92));
            }
        }
        if (giftRewardLayout != null) {
            giftRewardLayout.onResume();
        }
    }

    /**
     * Type 1 sends chat and any other type sends feedback. Empty text closes the keyboard with a
     * toast. Text over 80 characters, for example 81, keeps the keyboard and text so they can be
     * shortened.
     */
    @Override
    public void onSend(int type) {
        String inputText = chatBottom.getInputText();
        if (TextUtils.isEmpty(inputText)) {
            Toaster.show("请输入内容");
            mInputLayout.hideKeyboard();
            chatBottom.clearInputText();
            return;
        }
        if (inputText.length() > 80) {
            Toaster.show("输入内容过长");
            return;
        }
        if (type == 1) {
            sendChatMessage(inputText, false);
        } else {
            LiveManager.getInstance().feedback(roomId, inputText);
        }
        mInputLayout.hideKeyboard();
        chatBottom.clearInputText();
    }

    /**
     * A higher period stops the current segment; because neither finish flag is set,
     * onLocalRecordComplete then starts a new one named for that period. An equal or lower value
     * only updates part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatisticsPartEvent(StatisticsPartEvent event) {
        if (!isDestroyed() && event != null) {
            KLog.d("zzz", "mPart=" + part);
            KLog.d("zzz", "event.getPart()=" + event.getPart());
            if (part != event.getPart() && event.getPart() > part) {
                KLog.d("zzz", "符合条件，调stop");
                part = event.getPart();
                stopLocalRecording();
            } else {
                part = event.getPart();
                KLog.d("zzz", "不符合条件");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtitlesCreateBitmapEvent(SubtitlesCreateBitmapEvent event) {
        if (event != null && !isDestroyed()) showSubtitles(BitmapUtil.base64ToBitmap(event.getImageBase64()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissSubtitlesEvent(DismissSubtitlesEvent event) {
        if (event != null && !isDestroyed()) showSubtitles(null);
    }

    /**
     * The Flutter page's subtitle picture (null takes it off) as the watermark of the subtitle
     * style kept for the game.
     */
    private void showSubtitles(Bitmap bitmap) {
        // Style comes from the first saved subtitle setting of the scheduled game, or 0 for none.
        // The rendered view is saved as a bitmap and sent to LiveSDK as the new watermark.
        List<MatchSubtitles> subtitles = hasContent() && isScheduleLive() ? MatchSubtitlesBiz.queryMatchSubtitles(getScheduleId()) : null;
        WaterMarkManager.getInstance().showSubtitlesWaterMark(this, CollectionUtil.isEmpty(subtitles) ? 0 : subtitles.get(0).getType(), bitmap,
                view -> LiveSDK.getInstance().updateWaterMark(BitmapUtil.saveViewAsBitmap(view)));
    }

    /**
     * From 10000 up, values are shown in units of ten thousand with one decimal: hot 23456 gives
     * 2.3456 rounded to one decimal. The paid row appears on the first positive count and is not
     * hidden again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOnlineUserCountEvent(UpdateOnlineUserCountEvent event) {
        if (event != null && !isDestroyed()) {
            livePrepareTvWatcherCount.setText(StringUtil.getStringId(R.string.watcher_count, event.getCount()));
            int hot = event.getHot();
            if (hot >= 10000) {
                double round = AppUtils.round(hot / 10000.0, 1);
                livePrepareTvHotCount.setText(StringUtil.getStringId(R.string.hot_count_w, round));
            } else {
                livePrepareTvHotCount.setText(StringUtil.getStringId(R.string.hot_count, hot));
            }
            int paidCount = event.getPaidCount();
            if (paidCount > 0) {
                if (livePrepareLlPaidCount.getVisibility() == View.GONE) {
                    livePrepareLlPaidCount.setVisibility(View.VISIBLE);
                }
                if (paidCount >= 10000) {
                    double round = AppUtils.round(paidCount / 10000.0, 1);
                    livePrepareTvPaidCount.setText(StringUtil.getStringId(R.string.paid_count_w, round));
                } else {
                    livePrepareTvPaidCount.setText(StringUtil.getStringId(R.string.paid_count, paidCount));
                }
            }
        }
    }

    /**
     * Disables the bottom controls while typing unless onPause left keyboardVisible true.
     */
    @Override
    public void onKeyboardShow() {
        if (keyboardVisible) {
            return;
        }
        //键盘弹起禁用控件
        livePrepareIvCloseLive.setEnabled(false);
        livePrepareIvChangeMatch.setEnabled(false);
        livePrepareIvMic.setEnabled(false);
        livePrepareIvPublicNotice.setEnabled(false);
        livePrepareIvBarrage.setEnabled(false);
    }

    @Override
    public void onKeyboardHide() {
        livePrepareIvCloseLive.setEnabled(true);
        livePrepareIvChangeMatch.setEnabled(true);
        livePrepareIvMic.setEnabled(true);
        livePrepareIvPublicNotice.setEnabled(true);
        livePrepareIvBarrage.setEnabled(true);
    }

    /**
     * A welcome already showing gets its text replaced and hides 2 s later. Otherwise it slides in
     * and hides after 2.5 s. Each message moves the hide time forward.
     */
    private void showWelcomeText(String msg) {
        if (liveTvWelcome == null || TextUtils.isEmpty(msg)) {
            return;
        }
        //先判断控件能否使用
        if (liveTvWelcome.getVisibility() == View.VISIBLE) {
            liveTvWelcome.setText(msg);
            handler.removeMessages(258);
            handler.sendEmptyMessageDelayed(258, 2000);
        } else {
            liveTvWelcome.setText(msg);
            AnimatorUtil.startAlphaAndTransXAnim(liveTvWelcome, new AnimatorUtil.AnimListener() {
                @Override
                public void onStart() {
                    liveTvWelcome.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd() {

                }
            });
            handler.removeMessages(258);
            handler.sendEmptyMessageDelayed(258, 2500);
        }
    }

    /**
     * Decides whether a shot-clock value restarts the countdown. 5VS5 uses the windows 23400–24000
     * and 13400–14000 ms; any other format matches only 12000, 11900, 11800 or 11700 exactly. With
     * "1*24500", 24500−800=23700 is in range, so the countdown restarts from 24100.
     */
    private boolean isAttackTimeInRange(long millisUntilFinished) {
        if (compFormat.equals("5VS5")) {
            if ((millisUntilFinished <= 24000 && millisUntilFinished >= 23400) || (millisUntilFinished <= 14000 && millisUntilFinished >= 13400)) {
                return true;
            }
        } else {
            if (millisUntilFinished == 12000 || millisUntilFinished == 11900 || millisUntilFinished == 11800 || millisUntilFinished == 11700) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches the codes posted to handler. Message objects are cast by code: chat entries, gift
     * info, a boxed content id, Float speeds or "state*millis" and "message,scheduleId" strings.
     * It always returns true, so every code counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                break;
            // Offers a switch to the content the heartbeat reported as started.
            case 103:
                if (msg.obj != null) {
                    showNextMatchTip(false, (Integer) msg.obj);
                }
                break;
            // Shows the replacement notice, then ends the live without a switch 3 s later.
            case 102:
                showNextMatchTip(true, -1);
                handler.postDelayed(this::endLiveNoExchange, 3000);
                break;
            case 101: {
                UserMessageEntry chatMessage = (UserMessageEntry) msg.obj;
                chatMessage.setSpan(FormatUtils.formatSpanMessage(chatMessage));
                feedList.add(chatMessage);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            // Fewer than two lags in the last 10 s set the push-status popup to state 1.
            case 112:
                if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                    pushStatusPop.updateLiveStatus(1);
                }
                break;
            // Two or more lags in 10 s raise every stored segment's lag count, which keeps them
            // from being pruned on stop, and show the red dot that turns on a quality
            // recommendation.
            case 105:
                if (isScheduleLive()) {
                    List<PlaybackRecord> records = PlaybackRecordBiz.queryModelByScheduleId(getScheduleId());
                    if (!CollectionUtil.isEmpty(records)) {
                        Stream.of(records).forEach(record -> record.setLagCount(record.getLagCount() + 1));
                        PlaybackRecordBiz.update(records);
                    }
                }
                KLog.e("zzz", "直播推流状态较差, lagCount++");
                livePrepareResolutionRedDot.setVisibility(View.VISIBLE);
                if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                    pushStatusPop.updateLiveStatus(0);
                }
                break;
            // Code 1 on this handler is the welcome text, unrelated to code 1 on timerHandler.
            case 1:
                showWelcomeText(String.valueOf(msg.obj));
                break;
            case 201: {
                UserMessageEntry anchorMessage = (UserMessageEntry) msg.obj;
                anchorMessage.setSpan(FormatUtils.setAnchor(AppUtils.getDrawable(R.drawable.icon_chat_anchor), anchorMessage));
                feedList.add(anchorMessage);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            case 2:
            case 11: {
                UserMessageEntry noticeMessage = (UserMessageEntry) msg.obj;
                noticeMessage.setSpan(FormatUtils.formatSpanDataNoticeMessage(noticeMessage));
                feedList.add(noticeMessage);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            case 301: {
                UserMessageEntry wa = (UserMessageEntry) msg.obj;
                wa.setSpan(FormatUtils.setWAMember(AppUtils.getDrawable(R.drawable.icon_chat_wa_vip), wa));
                feedList.add(wa);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            case 401: {
                UserMessageEntry managerMessage = (UserMessageEntry) msg.obj;
                managerMessage.setSpan(FormatUtils.setManager(AppUtils.getDrawable(R.drawable.icon_chat_manager), managerMessage));
                feedList.add(managerMessage);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            // Only gifts whose id is in the loaded gift list are animated, each for 3000 ms.
            case 8: {
                //收到礼物
                MessageExtendInfoParam giftInfo = (MessageExtendInfoParam) msg.obj;
                for (GiftInfoEntry giftInfoEntry : giftList) {
                    if (giftInfoEntry.getId() == giftInfo.getGiftId()) {
                        SendGiftBean bean = new SendGiftBean(
                                giftInfo.getTeamPlayerId(),
                                giftInfo.getGiftId(),
                                FormatUtils.getGiftDesc(giftInfo),
                                giftInfo.getUserNickName(),
                                giftInfo.getLogo(),
                                giftInfoEntry.getIcon(),
                                3000
                        );
                        giftRewardLayout.put(bean);
                    }
                }
            }
            break;
            // The game clock arrives as "state*millis". "0" shows the given value with the
            // countdown stopped, negatives shown as 0. "1" starts counting down only if not
            // already running. "2" hides the clock.
            case 98: {
                String[] realSeconds = ((String) msg.obj).split("\\*");
                switch (realSeconds[0]) {
                    case "0":
                        isFullTime = false;
                        long offset = Long.parseLong(realSeconds[1]);
                        LiveManager.getInstance().setFullTimeVisible(true);
                        LiveManager.getInstance().updateFullTime(offset > 0 ? offset : 0);
                        startFullTimeCountDown(0, false);
                        break;
                    case "1":
                        if (!isFullTime) {
                            isFullTime = true;
                            LiveManager.getInstance().setFullTimeVisible(true);
                            startFullTimeCountDown(Long.parseLong(realSeconds[1]), true);
                        }
                        break;
                    case "2":
                        isFullTime = false;
                        LiveManager.getInstance().setFullTimeVisible(false);
                        startFullTimeCountDown(0, false);
                        break;
                }
            }
            break;
            case 99: {
                String[] realSeconds = ((String) msg.obj).split("\\*");
                switch (realSeconds[0]) {
                    case "0":
                        isAttackTime = false;
                        // A paused shot clock shows the value less 900 ms: "0*24000" shows 23100,
                        // and anything at or below 900 shows 0.
                        long offset = Long.parseLong(realSeconds[1]) - 900;
                        LiveManager.getInstance().setAttackTimeVisible(true);
                        LiveManager.getInstance().updateAttackTime(offset > 0 ? offset : 0);
                        startAttackTimeCountDown(0, false);
                        break;
                    case "1":
                        // A running value starts its countdown 400 ms lower, so "1*20000" counts
                        // from 19600. Outside the restart window, a countdown that is already
                        // running is left alone.
                        if (isAttackTimeInRange(Long.parseLong(realSeconds[1]) - 800)) {
                            isAttackTime = false;
                        }
                        if (!isAttackTime) {
                            isAttackTime = true;
                            LiveManager.getInstance().setAttackTimeVisible(true);
                            startAttackTimeCountDown(Long.parseLong(realSeconds[1]) - 400, true);
                        }
                        break;
                    case "2":
                        isAttackTime = false;
                        LiveManager.getInstance().setAttackTimeVisible(false);
                        startAttackTimeCountDown(0, false);
                        break;
                }
            }
            break;
            // Starts a new round of push-info retries from zero.
            case 14:
                mRetryCount = 0;
                requestPushStreamInfo();
                break;
            case 513:
                if (socketManager != null) {
                    socketManager.reconnect();
                }
                break;
            case 114:
                startRecordingIfNeeded();
                break;
            case 115:
                livePrepareTvTopNonMatchName.startAnimation(AnimationUtils.loadAnimation(LiveActivity.this, R.anim.touch_free_screen_top_out));
                break;
            case 258:
                if (liveTvWelcome != null) {
                    liveTvWelcome.setVisibility(View.GONE);
                }
                break;
            // Only room lives take targeted prompts. The object is "message,scheduleId", split on
            // the first comma into the prompt text and the target schedule.
            case 15:
                if (TextUtils.isEmpty(from)) {
                    return true;
                }
                if (msg.obj == null) {
                    return true;
                }
                String[] info = ((String) msg.obj).split(",");
                showExchangeTipPopup(true, info[0], info[1]);
                break;
            case 116: {
                mLlMark.setVisibility(View.GONE);
            }
            break;
            // Marks that feedback happened, which switches the log upload to the feedback list,
            // and shows the message in chat.
            case 999: {
                feedbackClick = true;
                UserMessageEntry feedbackMessage = (UserMessageEntry) msg.obj;
                feedbackMessage.setSpan(FormatUtils.formatSpanLiveFeedbackMessage(feedbackMessage));
                feedList.add(feedbackMessage);
                chatAdapter.notifyDataSetChanged();
            }
            break;
            case 101012: {
                // The speed is a Float cut down to whole units: 123.9 shows as 123.
                long speed = (long) (float) msg.obj;
                livePrepareTvUploadSpeed.setText(StringUtil.getStringId(R.string.upload_speed, speed));
                if (pushStatusPop != null && pushStatusPopup != null && pushStatusPopup.isShow()) {
                    pushStatusPop.updateUploadSpeed(speed + "KB/s");
                }
            }
            break;
            // Only the peak matters for the speed check; lower samples are dropped.
            case 101010: {
                long speed = (long) (float) msg.obj;
                KLog.d("zzz", "网速：" + speed);
                if (speed > maxSpeed) {
                    maxSpeed = speed;
                }
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * Taps within 500 ms of the last one are ignored for every button here.
     */
    @OnClick({R.id.live_prepare_iv_barrage, R.id.live_prepare_iv_changeMatch, R.id.live_prepare_ll_right_mark, R.id.live_prepare_iv_mic, R.id.live_prepare_iv_more, R.id.live_prepare_iv_more_right_top, R.id.live_prepare_rel_closeLive, R.id.live_prepare_tv_startLive, R.id.mRelGuide1, R.id.mRelGuide2, R.id.mIvMarkDelete, R.id.live_prepare_iv_publicNotice, R.id.live_prepare_rel_resolutionType, R.id.live_prepare_rel_pushStatus})
    public void onViewClicked(View view) {
        //防止过快点击
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.live_prepare_rel_pushStatus:
                if (pushStatusPopup != null) {
                    // pushStatusPop and pushStatusPopup are created together in initLiveMeta, so a
                    // non-null popup means the view is there to update.
                    pushStatusPop.setNetworkTypeText(netStatus);
                    pushStatusPopup.show();
                }
                break;
            case R.id.live_prepare_rel_closeLive:
                onBackPressed();
                break;
            case R.id.mRelGuide1:
                MMKVUtil.put("live_mark_guide", 1);
                mRelGuide1.setVisibility(View.GONE);
                mRelGuide2.setVisibility(View.VISIBLE);
                break;
            case R.id.mRelGuide2:
                MMKVUtil.put("live_mark_guide", 2);
                mRelGuide.setVisibility(View.GONE);
                break;
            case R.id.mIvMarkDelete:
                mLlMark.setVisibility(View.GONE);
                deleteMarkRequest();
                break;
            case R.id.live_prepare_iv_more:
            case R.id.live_prepare_iv_more_right_top:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
            case R.id.live_prepare_tv_startLive:
                if (TextUtils.isEmpty(pushUrl)) {
                    Toaster.show("推流地址为空，请退出重试");
                    return;
                }
                if (!hasContent()) {
                    Toaster.show("暂无直播内容");
                    return;
                }
                // While the speed check runs, or when it ended in another state, a tap on start
                // does nothing; basketball and other sports take different server start paths.
                if (checkState.equals("startLive")) {
                    showLoadDialog();
                    if (isBasketball()) {
                        startLiveStream(false);
                    } else {
                        startUnbasketLive();
                    }
                }
                break;
            case R.id.live_prepare_ll_right_mark:
                uploadMark();
                break;
            case R.id.live_prepare_iv_barrage:
                if (barrageOn) {
                    barrageOn = false;
                    livePrepareIvBarrage.setImageResource(R.drawable.icon_live_barrage_close);
                    mChatListView.setVisibility(View.GONE);
                } else {
                    barrageOn = true;
                    livePrepareIvBarrage.setImageResource(R.drawable.icon_live_barrage_open);
                    mChatListView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.live_prepare_iv_changeMatch:
                // Non-room lives need a push URL before they can switch; room lives only need more
                // than one entry.
                if (TextUtils.isEmpty(from) && TextUtils.isEmpty(pushUrl)) {
                    Toaster.show("推流地址为空，请退出重试");
                    return;
                }
                if (hasContent()) {
                    if (contentList.size() == 1) {
                        Toaster.show("没有其他可切换的比赛");
                        return;
                    }
                    showExchangeMatchDialog();
                }
                break;
            case R.id.live_prepare_iv_mic:
                KLog.e("zzz", "当前是否静音mIsMicMute=" + isMicMute);
                if (isMicMute) {
                    if (pusher != null) {
                        pusher.startMicrophone();
                    }
                    livePrepareIvMic.setImageResource(R.drawable.icon_live_mic_open);
                } else {
                    if (pusher != null) {
                        pusher.stopMicrophone();
                    }
                    livePrepareIvMic.setImageResource(R.drawable.icon_live_mic_close);
                }
                // isMicMute is flipped only after the pusher and icon are updated, so it always
                // reflects the state just set.
                isMicMute = !isMicMute;
                break;
            case R.id.live_prepare_iv_publicNotice:
                keyboardVisible = false;
                mInputLayout.showSoftKeyboard(1);
                break;
            case R.id.live_prepare_rel_resolutionType:
                showResolutionPop();
                break;
        }
    }

    /**
     * With no content it closes everything. Before a live it just finishes. While live, non-room
     * lives with more than one entry get the exit-or-switch dialog, a single entry gets the plain
     * exit dialog, and room lives get the end dialog.
     */
    @Override
    public void onBackPressed() {
        if (!hasContent()) {
            AppManager.getAppManager().finishAllActivity();
            return;
        }
        if (liveStarted) {
            if (TextUtils.isEmpty(from)) {
                if (contentList.size() > 1) {
                    showExitExchangeDialog();
                } else {
                    showExitDialog(StringUtil.getStringId(R.string.pop_replace_end_tip));
                }
            } else {
                showEndLiveDialog();
            }
        } else {
            finish();
        }
    }

    /**
     * The next-game option is offered only for basketball with more than one entry. End calls the
     * room-based content end while live, or just finishes before start.
     */
    private void showEndLiveDialog() {
        new XPopup.Builder(LiveActivity.this)
                .hasStatusBar(false)
                .isViewMode(true)
                .asCustom(new EndLiveContentPop(LiveActivity.this, contentList.size() > 1 && isBasketball()) {
                    @Override
                    public void endClick() {
                        if (liveStarted) {
                            endLiveContentRequest();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void nextClick() {
                        showExchangeMatchDialog();
                    }
                })
                .show();
    }
}
