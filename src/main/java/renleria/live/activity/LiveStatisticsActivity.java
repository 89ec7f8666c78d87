/*
 * Runs a live broadcast of a basketball game and on-screen scorekeeping for it from one landscape
 * screen. init reads the intent extras, starts async fetches (max bitrate, league info, watermark
 * list), prepares the camera preview through initPusher, then initMatchAndLive loads the local
 * game record, fetches the push URL and runs a five-second network check that may lower the
 * resolution. Tapping start asks the server to open the live, pushes the stream, and the first
 * connect-success status calls startLiveSession, which starts the clock, socket, heartbeat,
 * periodic operator checks and local recording. Scoring is two taps: an action sets lastAction,
 * then a player or team tile calls doAction, which writes through dataInterface and redraws
 * scores, parts and the last-record bar. Codes posted to mHandler reach handleMessage, and ending
 * the live runs endLiveRequest, handleEndLiveResponse, stopLiveAndFinish and then the review page.
 */
package renleria.live.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.util.SafeHandler;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.idlefish.flutterboost.FlutterBoost;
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
import com.umeng.umcrash.UMCrash;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.assistant.event.DismissSubtitlesEvent;
import net.renleria.assistant.event.ScheduleIdParam;
import net.renleria.assistant.event.SubtitlesCreateBitmapEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.biz.PartScoreBiz;
import net.renleria.biz.PlaybackRecordBiz;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.db.MatchSubtitles;
import net.renleria.db.PartScore;
import net.renleria.db.PlaybackRecord;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.device.DeviceHeartService;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.device.WifiDeviceReceiver;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.java_websocket.utils.FormatUtils;
import net.renleria.manager.LocationClientManager;
import net.renleria.model.ChangePartParam;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.ScheduleLocationParam;
import net.renleria.model.SpeedLimitArea;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.service.LiveHeartBeatService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CountDownUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.FileUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;
import net.renleria.view.CircleRelativeLayout;
import net.renleria.watermark.WaterMarkManager;
import net.renleria.watermark.WaterMarkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import renleria.live.adapter.LiveStatisticsItemAdapter;
import renleria.live.adapter.LiveStatisticsPlayerAdapter;
import renleria.live.entry.LiveDynamicEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStatisticsLabelEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.ScheduleInfoEntry;
import renleria.live.entry.StarLiveEntry;
import renleria.live.entry.StatisticsPartEvent;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.utils.DeviceUtils;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.CommentManagerPop;
import renleria.live.widget.GridSpaceItemDecoration;
import renleria.live.widget.LandscapeInputPop;
import renleria.live.widget.LiveDataPop;
import renleria.live.widget.LiveForceExitPop;
import renleria.live.widget.LiveRecordPop;
import renleria.live.widget.LiveResolutionPop;
import renleria.live.widget.LiveStatisticsAddPlayerPop;
import renleria.live.widget.LiveStatisticsExitPop;
import renleria.live.widget.LiveTipPop;
import renleria.live.widget.MorePop;
import renleria.live.widget.RTLGridLayoutManager;

/**
 * 直播 -> 计分
 */
public class LiveStatisticsActivity extends BaseLiveActivity implements Handler.Callback {

    /**
     * Action of the broadcasts LiveTipReceiver accepts; the receiver is registered as not exported
     * in startLiveSession, so only this app's own broadcasts reach it.
     */
    public static final String tipReceiverAction = "renleria.live.activity.LiveTipReceiver";
    /**
     * Sentinel passed to updateSchedulePlayerId when the home team tile (grid position 0) or the
     * home timeout button is chosen instead of a player; awayPlayerId below plays the same role
     * for the away side.
     */
    private static final Long homePlayerId = -1L;
    private static final Long awayPlayerId = -2L;

    static {
        // Lets AppCompat load vector drawables from resources for every activity of the process,
        // since it runs once when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Preview surface the pusher renders into; stopPushAndHide hides it and startPush shows it
     * again.
     */
    @BindView(R.id.mTXCloudVideoView)
    public TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.live_statistics_rel_homeLayout)
    public RelativeLayout liveStatisticsRelHomeLayout;
    @BindView(R.id.live_statistics_rel_awayLayout)
    public RelativeLayout liveStatisticsRelAwayLayout;
    @BindView(R.id.live_statistics_iv_close)
    public ImageView liveStatisticsIvClose;
    @BindView(R.id.live_statistics_tv_time)
    public TextView liveStatisticsTvTime;
    @BindView(R.id.live_statistics_tv_battery)
    public TextView liveStatisticsTvBattery;
    @BindView(R.id.live_statistics_tv_watcherCount)
    public TextView liveStatisticsTvWatcherCount;
    @BindView(R.id.live_statistics_tv_uploadSpeed)
    public TextView liveStatisticsTvUploadSpeed;
    @BindView(R.id.live_statistics_tv_startLive)
    public TextView liveStatisticsTvStartLive;
    @BindView(R.id.live_statistics_rel_prepareLayout)
    public RelativeLayout liveStatisticsRelPrepareLayout;
    @BindView(R.id.live_statistics_rel_statisticsLayout)
    public RelativeLayout liveStatisticsRelStatisticsLayout;
    @BindView(R.id.live_statistics_iv_more)
    public ImageView liveStatisticsIvMore;
    @BindView(R.id.live_statistics_iv_mic)
    public ImageView liveStatisticsIvMic;
    /**
     * Set visible by handler code 105 after repeated lag, copied into the more menu when it opens,
     * and hidden again when the resolution popup is dismissed.
     */
    @BindView(R.id.live_statistics_more_resolution_redDot)
    public View liveStatisticsMoreResolutionRedDot;
    @BindView(R.id.live_statistics_iv_homeTeamLogo)
    public CircleImageView liveStatisticsIvHomeTeamLogo;
    @BindView(R.id.live_statistics_iv_awayTeamLogo)
    public CircleImageView liveStatisticsIvAwayTeamLogo;
    @BindView(R.id.live_statistics_rel_homeBall)
    public CircleRelativeLayout liveStatisticsRelHomeBall;
    @BindView(R.id.live_statistics_rel_awayBall)
    public CircleRelativeLayout liveStatisticsRelAwayBall;
    @BindView(R.id.live_statistics_iv_homeBall)
    public ImageView liveStatisticsIvHomeBall;
    @BindView(R.id.live_statistics_iv_awayBall)
    public ImageView liveStatisticsIvAwayBall;
    @BindView(R.id.live_statistics_tv_timeText)
    public TextView liveStatisticsTvTimeText;
    @BindView(R.id.live_statistics_tv_hotCount)
    public TextView liveStatisticsTvHotCount;
    @BindView(R.id.live_statistics_rel_teamBallLayout)
    public RelativeLayout liveStatisticsRelTeamBallLayout;
    @BindView(R.id.live_statistics_rel_topInfoLayout)
    public RelativeLayout liveStatisticsRelTopInfoLayout;
    @BindView(R.id.live_statistics_rel_actionLayout)
    public RelativeLayout liveStatisticsRelActionLayout;
    @BindView(R.id.live_statistics_tv_awayTeamName)
    public TextView liveStatisticsTvAwayTeamName;
    @BindView(R.id.live_statistics_tv_awayScore)
    public TextView liveStatisticsTvAwayScore;
    @BindView(R.id.live_statistics_tv_awayPause)
    public TextView liveStatisticsTvAwayPause;
    @BindView(R.id.live_statistics_tv_awayPauseText)
    public TextView liveStatisticsTvAwayPauseText;
    @BindView(R.id.live_statistics_tv_awayFoul)
    public TextView liveStatisticsTvAwayFoul;
    @BindView(R.id.live_statistics_tv_awayFoulText)
    public TextView liveStatisticsTvAwayFoulText;
    @BindView(R.id.live_statistics_tv_awayName)
    public TextView liveStatisticsTvAwayName;
    @BindView(R.id.live_statistics_tv_awayPartScore)
    public TextView liveStatisticsTvAwayPartScore;
    @BindView(R.id.live_statistics_iv_part_left)
    public ImageView liveStatisticsIvPartLeft;
    @BindView(R.id.live_statistics_tv_partName)
    public TextView liveStatisticsTvPartName;
    @BindView(R.id.live_statistics_iv_part_right)
    public ImageView liveStatisticsIvPartRight;
    @BindView(R.id.live_statistics_tv_homeTeamName)
    public TextView liveStatisticsTvHomeTeamName;
    @BindView(R.id.live_statistics_tv_homeScore)
    public TextView liveStatisticsTvHomeScore;
    @BindView(R.id.live_statistics_tv_homePause)
    public TextView liveStatisticsTvHomePause;
    @BindView(R.id.live_statistics_tv_homePauseText)
    public TextView liveStatisticsTvHomePauseText;
    @BindView(R.id.live_statistics_tv_homeFoul)
    public TextView liveStatisticsTvHomeFoul;
    @BindView(R.id.live_statistics_tv_homeFoulText)
    public TextView liveStatisticsTvHomeFoulText;
    @BindView(R.id.live_statistics_tv_homeName)
    public TextView liveStatisticsTvHomeName;
    @BindView(R.id.live_statistics_tv_homePartScore)
    public TextView liveStatisticsTvHomePartScore;
    @BindView(R.id.live_statistics_rel_bottomRecordInfo)
    public RelativeLayout liveStatisticsRelBottomRecordInfo;
    @BindView(R.id.live_statistics_bottomRecord_rel_delete)
    public RelativeLayout liveStatisticsBottomRecordRelDelete;
    @BindView(R.id.live_statistics_bottomRecord_tv_teamName)
    public TextView liveStatisticsBottomRecordTvTeamName;
    @BindView(R.id.live_statistics_bottomRecord_tv_playerNumber)
    public TextView liveStatisticsBottomRecordTvPlayerNumber;
    @BindView(R.id.live_statistics_bottomRecord_tv_playerName)
    public TextView liveStatisticsBottomRecordTvPlayerName;
    @BindView(R.id.live_statistics_bottomRecord_tv_actionName)
    public TextView liveStatisticsBottomRecordTvActionName;
    /**
     * Action list used by onActionItemClick; the fixed action TextViews below are a second set of
     * action buttons handled in onViewClicked.
     */
    @BindView(R.id.mActionRecyclerView)
    public RecyclerView mActionRecyclerView;
    /**
     * Home and away player grids are hidden until an action is picked; showActionOverlay shows
     * both, and collapsePlayerLists or collapseAll hide them.
     */
    @BindView(R.id.mHomeRecyclerView)
    public RecyclerView mHomeRecyclerView;
    @BindView(R.id.mAwayRecyclerView)
    public RecyclerView mAwayRecyclerView;
    @BindView(R.id.live_statistics_tv_action_one)
    public TextView liveStatisticsTvActionOne;
    @BindView(R.id.live_statistics_tv_action_two)
    public TextView liveStatisticsTvActionTwo;
    @BindView(R.id.live_statistics_tv_action_penalty)
    public TextView liveStatisticsTvActionPenalty;
    @BindView(R.id.live_statistics_tv_action_foul)
    public TextView liveStatisticsTvActionFoul;
    @BindView(R.id.live_statistics_tv_action_backboard)
    public TextView liveStatisticsTvActionBackboard;
    @BindView(R.id.live_statistics_tv_action_assists)
    public TextView liveStatisticsTvActionAssists;
    @BindView(R.id.live_statistics_tv_action_snatch)
    public TextView liveStatisticsTvActionSnatch;
    @BindView(R.id.live_statistics_tv_action_blockShot)
    public TextView liveStatisticsTvActionBlockShot;
    @BindView(R.id.live_statistics_tv_action_pause)
    public TextView liveStatisticsTvActionPause;
    /**
     * Transparent cover shown with the player grids; tapping it hides itself and cancels the
     * pending action via collapseAll.
     */
    @BindView(R.id.live_statistics_view_transparentLayout)
    public View liveStatisticsViewTransparentLayout;
    @BindView(R.id.mBatteryView)
    public BatteryView mBatteryView;
    @BindView(R.id.live_statistics_tv_checkNetSpeed)
    public TextView liveStatisticsTvCheckNetSpeed;
    /**
     * Timeout panel that replaces the action and top info layouts after the pause action is
     * chosen; the team pause buttons and a tap on its blank area switch back.
     */
    @BindView(R.id.live_statistics_rel_pauseLayout)
    public RelativeLayout liveStatisticsRelPauseLayout;
    @BindView(R.id.live_statistics_tv_pause_home)
    public TextView liveStatisticsTvPauseHome;
    @BindView(R.id.live_statistics_tv_pause_away)
    public TextView liveStatisticsTvPauseAway;
    @BindView(R.id.live_statistics_tv_officialPause)
    public TextView liveStatisticsTvOfficialPause;
    @BindView(R.id.live_statistics_rel_action_highlight)
    public RelativeLayout liveStatisticsRelActionHighlight;
    @BindView(R.id.live_statistics_rel_back)
    public RelativeLayout liveStatisticsRelBack;
    @BindView(R.id.live_statistics_rel_part_left)
    public RelativeLayout liveStatisticsRelPartLeft;
    @BindView(R.id.live_statistics_rel_part_right)
    public RelativeLayout liveStatisticsRelPartRight;
    /**
     * Created in initPusher before any other method touches it; most methods call it without a
     * null check, so they depend on init having run that far.
     */
    private V2TXLivePusherImpl pusher;
    /**
     * Comes from the extras with default 3 and is mapped in initPusher: 2 gives 960x540, 3 gives
     * 1280x720, any other value gives 640x360.
     */
    private int resolutionType; // 画质类型
    private long leagueId;
    /**
     * Single-thread scheduler created in startScheduledRefresh for verifyOperatorPeriodically; it
     * is shut down and nulled by handleUploadError or onDestroy.
     */
    private ScheduledExecutorService refreshExecutor;
    /**
     * One encoder setting object shared by initPusher, the speed check, the resolution popup and
     * handleMaxBitrate; each edits a field and re-applies the whole object with setVideoQuality,
     * so bitrate and resolution changes persist across one another.
     */
    private V2TXLiveDef.V2TXLiveVideoEncoderParam videoEncoderParam;
    private int roomId;
    /**
     * Content list from the extras; livingIndex picks the entry used everywhere, so every
     * contentEntries.get(livingIndex) call relies on the list being non-empty.
     */
    private List<LiveMatchContentEntry> contentEntries;
    private int livingIndex = 0;
    /**
     * Becomes true in startLiveSession and false in pushWithUrl and stopLiveAndFinish; the
     * connect-success callback checks it so session setup runs once per connect, and the back and
     * end paths check it to choose between ending the live and just finishing.
     */
    private boolean isLiving = false;
    private Schedule schedule; // 比赛总数据
    private MatchRules matchRules;
    /**
     * Local store of the game (schedule, records, part scores, player stats) built in
     * loadSchedule; every scoring path reads and writes through it.
     */
    private BaseDataInterface dataInterface;
    private LiveStatisticsPlayerAdapter homePlayerAdapter;
    private LiveStatisticsPlayerAdapter awayPlayerAdapter;
    private LiveStatisticsItemAdapter actionAdapter;
    /**
     * Side of the pending action, set by the player tile or team pause that commits it and passed
     * to switchAction.
     */
    private boolean isHomePlayer; // 是否是主队操作
    /**
     * Part shown on screen, kept between 1 and 10 by updatePartButtons; it may be lower than
     * schedule.getNowPart() while the user looks back at an earlier part.
     */
    private Integer currentPart; // 当前节次
    private String pushUrl,recordPath;
    /**
     * Time of the action tap, passed to switchAction when a player is picked, so the record
     * carries the moment the action was chosen rather than when the player was tapped.
     */
    private long lastActionTime; // 点击上一个动作按钮的时间戳
    /**
     * Code of the pending action; it is also compared on the next tap so tapping the same action
     * while the grids are open closes them.
     */
    private String lastAction; // 上一次操作动作
    private String scheduleLiveId;
    /**
     * Read by stopLiveAndFinish; when true the schedule-changed event is posted and the Flutter
     * page is closed before the review page opens; only the end-schedule path (code 113) sets it
     * true.
     */
    private boolean exitPending = false; //直播结束之后，是否通知赛程列表刷新并关闭Flutter页面
    private String leagueName = ""; //赛事名称
    private String leagueLogo = ""; // 赛事logo
    /**
     * Seconds shown by the live clock; timeHandler adds one per tick and it is never reset, so a
     * restarted clock continues from the old count.
     */
    private int liveSeconds = 0; // 直播计时秒数
    private LiveTipReceiver tipReceiver = null;
    /**
     * Set in onPause once the camera has been swapped for the still image, and used by onResume to
     * swap back only in that case.
     */
    private boolean wasInBackground = false; // 是否处于后台或息屏
    private boolean tipReceiverRegistered = false;
    private boolean micMuted = false; // 麦克风是否静音
    private List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictures; // 自定义水印列表
    private WifiDeviceReceiver wifiDeviceReceiver;
    private boolean wifiReceiverRegistered = false;
    /**
     * Two-state flag for wifiStateChange: the first call sets it to 1, the second posts code 1014
     * and sets it back to 0.
     */
    private int wifiState = 0; // wifi状态变化的切换标记
    private boolean batteryReceiverRegistered = false;
    private BasePopupView liveDataPopupView;
    private CountDownUtil fullTimeCountdown;
    private CountDownUtil attackCountdown;
    private WifiManager wifiManager;
    /**
     * Last full-court clock value as "state*milliseconds", where state 0, 1 or 2 is handled by
     * case 1016 of handleMessage; attackData below uses the same form for case 1017.
     */
    private String fullCourtData;
    private String attackData;
    /**
     * Default format until handleLeagueInfo overwrites it with the league's format; it picks the
     * milestone list in isAttackTimeMilestone and the part label style of recording names.
     */
    private String rulesType = "5VS5";
    private CountDownUtil endCountdown;
    private String defaultLabel = "2";
    private String emptyText = "";
    /**
     * "speed" while the network check runs and "startLive" once it may start; the start button
     * only acts when the value is "startLive", and onFinish stores whatever value LiveManager
     * hands back.
     */
    private String currentAction = "speed";
    /**
     * Set once by a server force-finish broadcast; stopLiveAndFinish then skips the review page,
     * leaving the close to the force-finish popup.
     */
    private boolean forceExited = false;
    /**
     * Default bitrate used in initPusher; a nonzero server value in handleMaxBitrate replaces it.
     */
    private int videoBitrate = 1500; // 直播默认码率
    /**
     * Attempt number passed to LiveManager.getRoomInfo; reset to 0 by code 14 and raised on each
     * failed fetch.
     */
    private int pushRetryCount = 0;
    /**
     * True while the stream is being pushed again after a new URL, so startLiveSession only
     * restores the mic state and skips the one-time setup.
     */
    private boolean pushRestarting = false;
    /**
     * Largest speed sample reported by code 101010 during the check; onFinish compares it with the
     * server ranges.
     */
    private long peakSpeed; // 网络测速结果
    /**
     * Ranges parsed in init from the JSON stored under speed_limit_area; empty or missing means
     * the check never changes resolution.
     */
    private List<SpeedLimitArea> speedLimitAreas; //服务器动态下发的网速区间，目前作用于动态调节画质
    /**
     * Raised by each lag warning in onWarning and read then cleared every verify tick; both sides
     * lock on the activity because the tick runs on the scheduler thread.
     */
    private int lagCount = 0; // 直播卡顿次数
    /**
     * Kept by the recording callbacks, not by startLocalRecording; it stops a second recording
     * from starting while one is reported as running.
     */
    private boolean isRecording = false; // 是否正在录制
    /**
     * Part number used to name recordings; updated by handleHotNews and onStatisticsPartEvent.
     */
    private int recordPart = 1; // 录制的节次
    /**
     * Set before a resolution change stops the recording; onLocalRecordComplete then clears it
     * instead of scheduling code 114, because the resolution popup schedules 114 itself.
     */
    private boolean restartAfterRecord = false; // 录制结束后是否跳过重新开启录制
    /**
     * Set when the end-live request succeeds so the recording that stops next is not restarted by
     * onLocalRecordComplete, which clears it again.
     */
    private boolean liveEnded = false; // 是否请求结束直播了
    /**
     * userPhone, deviceInfo and appVersion are filled once by initDeviceInfo and copied into every
     * PlaybackRecord.
     */
    private String userPhone; // 用户手机号
    private String deviceInfo; // 手机设备信息
    private String appVersion; // app版本信息
    /**
     * Attack and full-court countdown flags; while one is true a repeated "running" message does
     * not restart that countdown.
     */
    private boolean attackTimerActive = false; // 进攻时间倒计时是否已启动
    private boolean fullTimeActive = false; // 全场时间倒计时是否已启动
    private BasePopupView morePopupView;
    private MorePop morePop;
    private int spareCounter = 0;
    /**
     * Drives the one-second live clock: message 1 adds a second, shows it and schedules itself
     * again, so one sendEmptyMessage(1) keeps it going until the message is removed; after 90
     * ticks liveSeconds is 90.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    liveSeconds++;
                    liveStatisticsTvTime.setText(TimeUtil.getHmsTime(liveSeconds));
                    timeHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Guards showForcedOfflinePop so repeated 611 answers from the ten-second check show one
     * popup.
     */
    private boolean exitDialogShown = false;
    /**
     * Battery broadcasts are sticky, so the current level arrives right after registration; the
     * percentage is level * 100 / scale in integer math, e.g. level 45 of scale 50 gives 90, and a
     * missing extra (-1) skips the update.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                if (level != -1 && scale != -1) {
                    int mBatteryPercentage = level * 100 / scale;
                    mBatteryView.setPower(mBatteryPercentage);
                    liveStatisticsTvBattery.setText(StringUtil.getStringId(R.string.battery_power_count, mBatteryPercentage));
                }
            }
        }
    };

    /**
     * Runs beforeSetContentView as a side effect each time the layout id is asked for.
     */
    @Override
    public int getLayoutId() {
        beforeSetContentView();
        return R.layout.lp_live_statistics_layout;
    }

    /**
     * The handler is given the activity itself, which implements Handler.Callback; the what codes
     * posted to mHandler across this class are the ones handleMessage switches on.
     */
    @Override
    public Handler createHandler() {
        return new SafeHandler<>(this);
    }

    /**
     * Order matters here: the extras must be read before the content check, and initPusher must
     * run before initMatchAndLive because the speed check result writes to the pusher and encoder
     * settings.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Keeps the display on for the whole broadcast; the flag lasts as long as the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers the Subscribe methods at the end of the class; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            resolutionType = bundle.getInt("resolutionType", 3);
            livingIndex = bundle.getInt("livingIndex", 0);
            // Unchecked cast of the serialized list; a missing extra leaves it null and
            // hasLiveContent then closes the screen.
            contentEntries = (List<LiveMatchContentEntry>) bundle.getSerializable("liveContent");
            roomId = bundle.getInt("roomId");
            leagueName = AssistantSharedPreferenceUtils.getLeagueName(this);
            leagueLogo = AssistantSharedPreferenceUtils.getLeagueLogo(this);

            // 动态获取赛事最大码率
            LiveService.getInstance()
                    .getMaxBitrate()
                    .subscribe(this::handleMaxBitrate, Throwable::printStackTrace);

            //没有直播内容
            if (!hasLiveContent()) {
                // With no content the screen closes and returns before the pusher or receivers are
                // set up, which onDestroy tolerates through its null and registered checks.
                Toaster.show("暂无直播内容");
                finish();
                return;
            }
        }
        if (!TextUtils.isEmpty(MMKVUtil.getString("speed_limit_area"))) {
            // The anonymous TypeToken keeps the generic List<SpeedLimitArea> type for Gson.
            speedLimitAreas = GsonUtil.toList(MMKVUtil.getString("speed_limit_area"), new TypeToken<List<SpeedLimitArea>>() {
            }.getType());
        }
        leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        // League info arrives later and only updates rulesType and the shared league model;
        // nothing here waits for it.
        LeagueService.getInstance()
                .getLeagueInfo(leagueId)
                .subscribe(this::handleLeagueInfo, Throwable::printStackTrace);
        // The schedule id is held as a string and parsed with Long.parseLong, which throws
        // NumberFormatException on a non-numeric value.
        LiveService.getInstance().getCustomWatermark(GsonUtil.toJson(new ScheduleIdParam(Long.parseLong(contentEntries.get(livingIndex).getSchedule()))))
                .subscribe(this::handleWatermarkList, Throwable::printStackTrace);
        initPusher();
        initMatchAndLive();
    }

    private void initPusher() {
        // RTMP mode is the push protocol used for pushUrl and for the URLs from requestPushStream.
        pusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        LiveManager.resolutionType = resolutionType;
        // Starts at 1280x720 only to build the object; the resolutionType branch below sets the
        // real size.
        videoEncoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        videoEncoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        videoEncoderParam.videoBitrate = videoBitrate;
        if (resolutionType == 2) {
            videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        } else if (resolutionType == 3) {
            videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
        } else {
            videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        }
        // Applies resolution, landscape mode and bitrate together; later changes edit this same
        // object and call setVideoQuality again.
        pusher.setVideoQuality(videoEncoderParam);
        // Turns off mirroring for both the local preview and the encoded stream.
        pusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);
        pusher.setEncoderMirror(false);
        pusher.setRenderView(mTXCloudVideoView);
        // false asks for the non-front camera; onResume starts it the same way after the
        // background image.
        pusher.startCamera(false);
        pusher.startMicrophone();
        // LiveSDK hands composed watermark bitmaps to this listener, which forwards them to the
        // pusher.
        LiveSDK.getInstance().setiAddWaterMarkListener(bitmap -> setWatermarkBitmap(bitmap));
    }

    private void setWatermarkBitmap(Bitmap bitmap) {
        // Places the bitmap at the top-left corner scaled to the full frame width, so the
        // watermark image must already hold its layout.
        pusher.setWatermark(bitmap, 0.0F, 0.0F, 1.0F);
    }

    private void initMatchAndLive() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The flag records the registration so onDestroy only unregisters what was registered.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batteryReceiverRegistered = true;
        // Built before any button can open the more menu, so morePopupView is ready when first
        // shown.
        initMorePop();

        LiveMatchContentEntry currentContentEntry = contentEntries.get(livingIndex);
        //0代表赛程
        if (currentContentEntry.getType() == 0) {
            // Only type 0 entries carry team names and logos, so the other type keeps the layout's
            // defaults.
            liveStatisticsTvHomeTeamName.setText(currentContentEntry.getHomeTeamName());
            liveStatisticsTvAwayTeamName.setText(currentContentEntry.getAwayTeamName());
            liveStatisticsTvHomeName.setText(currentContentEntry.getHomeTeamName());
            liveStatisticsTvAwayName.setText(currentContentEntry.getAwayTeamName());
            liveStatisticsTvPauseHome.setText(currentContentEntry.getHomeTeamName());
            liveStatisticsTvPauseAway.setText(currentContentEntry.getAwayTeamName());
            // Each device send is a no-op when no wifi device info is present.
            sendTeamToDevice(true, currentContentEntry.getHomeTeamName());
            sendTeamToDevice(false, currentContentEntry.getAwayTeamName());
            liveStatisticsTvHomeScore.setTypeface(TypefaceUtil.get(this, "OPPOSansH.ttf"));
            liveStatisticsTvAwayScore.setTypeface(TypefaceUtil.get(this, "OPPOSansH.ttf"));
            LogoGlide.team(currentContentEntry.getHomeTeamLogo()).into(liveStatisticsIvHomeTeamLogo);
            LogoGlide.team(currentContentEntry.getAwayTeamLogo()).into(liveStatisticsIvAwayTeamLogo);
            try {
                // Writes a part-1 score row with zero ids; any exception is printed and ignored so
                // setup goes on.
                PartScoreBiz.insertOrReplace(new PartScore(null, 0L, 1, "", 0L, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The push URL request, the speed check and the local schedule load run side by side; the
        // start button checks schedule and pushUrl, so whichever finishes last unblocks starting.
        requestStreamInfo(currentContentEntry);
        initDeviceInfo();
        startSpeedCheck();
        loadSchedule(Long.parseLong(currentContentEntry.getSchedule()));
        requestLocation();
    }

    /**
     * 初始化设备基础信息
     */
    private void initDeviceInfo() {
        // Queried twice; an empty or null phone becomes "" so records never hold null.
        userPhone = !TextUtils.isEmpty(AccountBiz.queryCurrentPhone()) ? AccountBiz.queryCurrentPhone() : "";
        // Yields text such as brand/model/Android12 from the helper values.
        deviceInfo = DeviceUtils.getDeviceBrand() + "/" + DeviceUtils.getDeviceModel() + "/Android" + DeviceUtils.getSysVersionName();
        // Yields text such as v3.1.0(310) from the local version name and code.
        appVersion = "v" + AppVersionUtils.getLocalVersionName(this) + "(" + AppVersionUtils.getLocalVersionCode(this) + ")";
    }

    private void initMorePop() {
        // Anonymous menu whose callbacks open the other popups; barrage, mic, notice, duration,
        // timing and push-status entries are left empty, so choosing them does nothing here.
        morePop = new MorePop(this, roomId, true) {

            /**
             * 点击 反馈/建议，打开输入界面
             */
            @Override
            public void feedback() {
                // Waits for the menu to finish dismissing, then 100 ms more, before the landscape
                // input popup opens with the soft keyboard.
                dismissWith(() -> LiveStatisticsActivity.this.mHandler.postDelayed(() -> new XPopup.Builder(LiveStatisticsActivity.this)
                        .isViewMode(true)
                        .autoOpenSoftInput(true)
                        .hasShadowBg(false)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .enableDrag(false)
                        .asCustom(new LandscapeInputPop(LiveStatisticsActivity.this, LiveStatisticsActivity.this.roomId))
                        .show(), 100));
            }

            @Override
            public void switchBarrage(boolean isChecked) {
            }

            @Override
            public void switchMic(boolean isChecked) {
            }

            /**
             * 切换摄像头
             */
            @Override
            public void switchCamera() {
                //切前后摄像头
                if (pusher != null) {
                    // Reads which camera is live and asks for the other one, so each tap toggles.
                    boolean isFront = pusher.getDeviceManager().isFrontCamera();
                    pusher.getDeviceManager().switchCamera(!isFront);
                }
            }

            /**
             * 点击 数据，打开数据界面
             */
            @Override
            public void liveData() {
                // The data popup re-shows the more menu when closed, so the menu works as a hub.
                dismissWith(() -> LiveStatisticsActivity.this.showLiveDataPop());
            }

            /**
             * 点击 评论，打开评论界面
             */
            @Override
            public void comment() {
                dismissWith(() -> showCommentPop());

            }

            @Override
            public void notice() {

            }

            /**
             * 点击 分辨率，打开分辨率界面
             */
            @Override
            public void exchangeResolution() {
                dismissWith(() -> LiveStatisticsActivity.this.showResolutionPop());
            }


            private void showCommentPop() {
                // autoDismiss(false) keeps the comment popup open while the user works in it; on
                // dismiss the more menu is shown again.
                new XPopup.Builder(LiveStatisticsActivity.this).hasStatusBar(false).hasShadowBg(false).autoDismiss(false).isViewMode(true).popupPosition(PopupPosition.Right).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LiveStatisticsActivity.this.morePopupView.show();

                    }
                }).asCustom(new CommentManagerPop(LiveStatisticsActivity.this, LiveStatisticsActivity.this.roomId)).show();
            }

            @Override
            public void durationSetting() {

            }

            @Override
            public void matchTiming(boolean isChecked, Switch owner, View contentView) {

            }

            @Override
            public void pushStatus() {

            }
        };
        // Built once and reused; every later show() opens the same instance with morePop.
        morePopupView = new XPopup.Builder(LiveStatisticsActivity.this).hasStatusBar(false).isRequestFocus(false).hasShadowBg(false).isViewMode(true).popupPosition(PopupPosition.Right).asCustom(morePop);
    }

    /**
     * 数据弹窗
     */
    private void showLiveDataPop() {
        // Same right-side layout as the menu; closing it reopens the more menu.
        new XPopup.Builder(this).hasStatusBar(false).hasShadowBg(false).isViewMode(true).popupPosition(PopupPosition.Right).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                morePopupView.show();
            }
        }).asCustom(new LiveDataPop(this, roomId)).show();
    }

    private void requestLocation() {
        // Location is skipped silently when GPS is off, and onFailed ignores errors, so the
        // location upload is best effort.
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {

            @Override
            public void onSuccess(TencentLocation location) {
                uploadLocation(location);
            }

            @Override
            public void onFailed(int errorCode, String reason) {

            }
        });
    }

    private void uploadLocation(TencentLocation location) {
        // The schedule id is only set for type 0 entries; the city code is parsed with
        // Long.parseLong, so a non-numeric code throws, and the server's answer is ignored.
        if (location == null) return;

        ScheduleLocationParam param = new ScheduleLocationParam();
        LiveMatchContentEntry currentContentEntry = contentEntries.get(livingIndex);
        if (currentContentEntry.getType() == 0 && currentContentEntry.getSchedule() != null) {
            param.setScheduleId(Long.parseLong(currentContentEntry.getSchedule()));
        }
        param.setLongitude(String.valueOf(location.getLongitude()));
        param.setLatitude(String.valueOf(location.getLatitude()));
        if (location.getCityCode() != null) {
            param.setCityId(Long.parseLong(location.getCityCode()));
        }
        param.setName(location.getAddress());

        ScheduleService.getInstance()
                .addLocation(GsonUtil.toJson(param))
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    private boolean hasLiveContent() {
        // True only for a non-null, non-empty list; init, onBackPressed and the start button all
        // use it.
        if (contentEntries != null
                && contentEntries.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void handleWatermarkList(net.renleria.network.response.RestCodeResponse response) {
        // Keeps the picture list of the first entry that has watermarks switched on (setWatermark
        // 1) and a non-empty list; if none qualifies, watermarkPictures stays null.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            List<CustomWatermarkEntry> pictureList = Stream.of((Iterable<CustomWatermarkEntry>) response.getData()).filter(it -> it.getSetWatermark() == 1 && !CollectionUtil.isEmpty(it.getCompSeasonWatermarkPictureList())).toList();
            if (!CollectionUtil.isEmpty(pictureList)) {
                watermarkPictures = pictureList.get(0).getCompSeasonWatermarkPictureList();
            }
        }
    }

    private void loadSchedule(long scheduleId) {
        // A null schedule leaves the whole statistics panel unset; the start button then refuses
        // with a toast.
        dataInterface = new RealScheduleData(scheduleId);
        schedule = dataInterface.getSchedule();
        if (schedule != null) {
            sendScheduleToDevice();
            KLog.e("zzz", "比赛数据===" + GsonUtil.toJson(schedule));
            currentPart = schedule.getNowPart();
            // A stored part of 0 means no part was opened yet, so part 1 is saved and the back
            // arrow is disabled; parts above 1 enable it, and part 10 or more disables the forward
            // arrow.
            if (currentPart == 0) {
                currentPart = 1;
                dataInterface.updateSchedulePart(currentPart);
                liveStatisticsRelPartLeft.setEnabled(false);
                liveStatisticsIvPartLeft.setSelected(false);
                liveStatisticsRelPartRight.setEnabled(true);
                liveStatisticsIvPartRight.setSelected(true);
            } else {
                liveStatisticsRelPartLeft.setEnabled(true);
                liveStatisticsIvPartLeft.setSelected(true);
                if (currentPart < 10) {
                    liveStatisticsRelPartRight.setEnabled(true);
                    liveStatisticsIvPartRight.setSelected(true);
                } else {
                    liveStatisticsRelPartRight.setEnabled(false);
                    liveStatisticsIvPartRight.setSelected(false);

                }
            }
            // Sets the viewing part to match the UI; getActualPart and doAction later read it back
            // as schedule.getCurrentPart().
            dataInterface.updateCurrentPart(currentPart);
            // The boolean asks for 3VS3-style part names; any other format gets the default names.
            liveStatisticsTvPartName.setText(StringUtil.getChineNum(currentPart, schedule.getMatchFormat().equals("3VS3") ? true : false));
            sendPartToDevice();
            liveStatisticsRelHomeLayout.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getHomeTeamColor()));
            liveStatisticsRelAwayLayout.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getAwayTeamColor()));
            liveStatisticsTvPauseHome.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getHomeTeamColor()));
            liveStatisticsTvPauseAway.setBackgroundResource(WaterMarkUtil.getBackgroundDrawable(schedule.getAwayTeamColor()));
            liveStatisticsRelHomeBall.setColor(schedule.getTeamColorInt(true));
            liveStatisticsRelAwayBall.setColor(schedule.getTeamColorInt(false));
            // On a white team colour the home texts switch to black so they stay readable on the
            // light background; the away block below does the same.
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
            matchRules = dataInterface.getMatchRules();
            // Only the labels change: in 5VS5 the two buttons read 2 and 3 points, otherwise 1 and
            // 2, while the codes they store stay "y" and "y3".
            if (matchRules.getRules().equals("5VS5")) {
                liveStatisticsTvActionOne.setText("2分");
                liveStatisticsTvActionTwo.setText("3分");
            } else {
                liveStatisticsTvActionOne.setText("1分");
                liveStatisticsTvActionTwo.setText("2分");
            }
            initActionList();
            // Passes 0 as the part for the first redraw; the data interface decides what that part
            // means for totals.
            refreshTeamStatistics(0);
            PartScore homePartScore = dataInterface.getPartScore(currentPart, schedule.getHomeTeamId());
            PartScore awayPartScore = dataInterface.getPartScore(currentPart, schedule.getAwayTeamId());
            // A missing score row for the part is created with 0 so later getPartScore calls and
            // score updates find it.
            if (homePartScore == null) {
                PartScoreBiz.insertOrReplace(new PartScore(null, schedule.getScheduleId(), currentPart, "", schedule.getHomeTeamId(), 0));
                liveStatisticsTvHomePartScore.setText("本节得分 0");
                KLog.e("zzz", "创建主队节次得分表");
            } else {
                KLog.e("zzz", "主队partScore有数据=" + homePartScore);
                liveStatisticsTvHomePartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_home_score, homePartScore.getScore()));
            }
            if (awayPartScore == null) {
                PartScoreBiz.insertOrReplace(new PartScore(null, schedule.getScheduleId(), currentPart, "", schedule.getAwayTeamId(), 0));
                liveStatisticsTvAwayPartScore.setText("0 本节得分");
                KLog.e("zzz", "创建客队节次得分表");
            } else {
                KLog.e("zzz", "客队partScore有数据=" + awayPartScore);
                liveStatisticsTvAwayPartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_away_score, awayPartScore.getScore()));
            }
            queryLastRecord(currentPart);
            // Runs last because it needs the schedule's team ids; it must run only once, since it
            // adds item decorations each time.
            initPlayerLists();
        }
    }

    private void initActionList() {
        // Horizontal list of actions built for the format; taps go to onActionItemClick.
        mActionRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        actionAdapter = new LiveStatisticsItemAdapter((AppUtils.assembleItem(matchRules.getRules().equals("3VS3"))));
        mActionRecyclerView.setAdapter(actionAdapter);
        actionAdapter.setOnItemClickListener((adapter, view, pos) -> {
            onActionItemClick(adapter, view, pos);

        });
    }

    private void initPlayerLists() {
        // Home grid uses RTLGridLayoutManager and away a plain GridLayoutManager, both three
        // columns; the decorations are added here only, and refreshPlayerList only swaps data.
        List<PlayerStatistics> homePss = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
        List<PlayerStatistics> awayPss = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());
        mHomeRecyclerView.setLayoutManager(new RTLGridLayoutManager(this, 3));
        mAwayRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mHomeRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtil.dip2px(this, 14f), DisplayUtil.dip2px(this, 12f)));
        mAwayRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtil.dip2px(this, 14f), DisplayUtil.dip2px(this, 14f)));
        homePlayerAdapter = new LiveStatisticsPlayerAdapter(homePss);
        awayPlayerAdapter = new LiveStatisticsPlayerAdapter(awayPss);
        mHomeRecyclerView.setAdapter(homePlayerAdapter);
        mAwayRecyclerView.setAdapter(awayPlayerAdapter);
        // Adds the team tile at index 0 after 500 ms; the click handlers treat position 0 as that
        // tile, so it has to be there before the first player tap.
        mHandler.postDelayed(() -> {
            addPlayerPlaceholders();
        }, 500);
        bindPlayerClickListeners();
    }

    private void onActionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 300 ms of the last are dropped.
        if (AppUtils.isFastDoubleClick(300)) return;
        LiveStatisticsLabelEntry item = actionAdapter.getItem(position);
        // The pause action opens the timeout panel instead of the player grids; the team is chosen
        // there.
        if (item.getAction().equals("pause")) {
            lastActionTime = System.currentTimeMillis();
            lastAction = "pause";
            collapsePlayerLists();
            liveStatisticsRelActionLayout.setVisibility(View.GONE);
            liveStatisticsRelTopInfoLayout.setVisibility(View.GONE);
            liveStatisticsRelPauseLayout.setVisibility(View.VISIBLE);
        } else {
            if (!handleRepeatAction(item.getAction())) {
                lastActionTime = System.currentTimeMillis();
                lastAction = item.getAction();
                // update(position) highlights the chosen action, and collapsePlayerLists undoes it
                // with update(-1).
                actionAdapter.update(position);
                showActionOverlay();
            }
        }
    }

    /**
     * 处理重复点击操作
     */
    private boolean handleRepeatAction(String action) {
        // Tapping the action already pending while the grids are open closes them and returns true
        // so the caller does not reopen them; e.g. tap "r", grids open, tap "r" again, grids close
        // and lastAction stays "r".
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(lastAction) && lastAction.equals(action)) {
                collapsePlayerLists();
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 折叠球员列表
     */
    private void collapsePlayerLists() {
        // Hides both grids and clears the list highlight; the transparent cover is hidden only by
        // its own tap handler.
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
     * 添加球员占位信息
     */
    private void addPlayerPlaceholders() {
        // Team tiles carry team id, name and schedule id; they are added again after each setList
        // because setList replaces the whole data set.
        homePlayerAdapter.addData(0, new PlayerStatistics(schedule.getHomeTeamId(), schedule.getHomeTeamName(), schedule.getScheduleId()));
        awayPlayerAdapter.addData(0, new PlayerStatistics(schedule.getAwayTeamId(), schedule.getAwayTeamName(), schedule.getScheduleId()));
    }

    private void bindPlayerClickListeners() {
        // Setting the listener again replaces the old one, so calling this on every refresh does
        // not stack handlers.
        homePlayerAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerHomeClick(adapter, view, position));
        awayPlayerAdapter.setOnItemClickListener((adapter, view, position) -> onPlayerAwayClick(adapter, view, position));
    }

    private void onPlayerHomeClick(BaseQuickAdapter adapter, View view, int position) {
        // Player taps within 500 ms are dropped so one touch cannot log an action twice.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        isHomePlayer = true;
        // Position 0 is the team tile and picks the home sentinel; for a player without a
        // statistics id the chosen id is left as it was, so doAction uses the last one stored.
        if (position == 0) {
            dataInterface.updateSchedulePlayerId(homePlayerId);
        } else {
            if (homePlayerAdapter.getData().get(position).getPlayerStatisticsId() != null) {
                dataInterface.updateSchedulePlayerId(homePlayerAdapter.getData().get(position).getPlayerStatisticsId());
            }
        }
        doAction();
        collapsePlayerLists();
    }

    private void onPlayerAwayClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        isHomePlayer = false;
        // Same as the home handler but with the away sentinel and away adapter, and isHomePlayer
        // false.
        if (position == 0) {
            dataInterface.updateSchedulePlayerId(awayPlayerId);
        } else {
            if (awayPlayerAdapter.getData().get(position).getPlayerStatisticsId() != null) {
                dataInterface.updateSchedulePlayerId(awayPlayerAdapter.getData().get(position).getPlayerStatisticsId());
            }
        }
        doAction();
        collapsePlayerLists();
    }

    /**
     * 进行数据操作
     */
    public void doAction() {
        // Reads a fresh schedule, since updateSchedulePlayerId just changed the chosen id; the
        // part check leaves nowPart equal to schedule.getCurrentPart() in every case, e.g. nowPart
        // 3 and currentPart 2 log the action in part 2.
        Schedule schedule = dataInterface.getSchedule();
        long choosedId = schedule.getChoosedPsId();
        int nowPart = schedule.getNowPart();
        int currentPart = schedule.getCurrentPart();
        if (currentPart != nowPart) {
            nowPart = currentPart;
        }
        // Commits the pending action: action code, chosen player or team sentinel, part, side and
        // the time the action was picked; the 0 argument is passed through as is.
        dataInterface.switchAction(lastAction, choosedId, nowPart, 0, isHomePlayer, lastActionTime);
        refreshPart(nowPart);
    }

    /**
     * 刷新节次相关信息
     */
    private void refreshPart(int nowPart) {
        // Redraws the last-record bar and part scores, the player grids and the team totals, in
        // that order.
        queryLastRecord(nowPart);
        refreshPlayerList();
        refreshTeamStatistics(nowPart);
    }

    /**
     * 刷新球员数据
     */
    private void refreshPlayerList() {
        // Re-sorts both teams from stored stats and refills the adapters; the team tiles come back
        // 300 ms later.
        List<PlayerStatistics> homePss = dataInterface.sortPanelTeamPss(schedule.getHomeTeamId());
        List<PlayerStatistics> awayPss = dataInterface.sortPanelTeamPss(schedule.getAwayTeamId());
        homePlayerAdapter.setList(homePss);
        awayPlayerAdapter.setList(awayPss);
        mHandler.postDelayed(() -> {
            addPlayerPlaceholders();
        }, 300);
        bindPlayerClickListeners();
    }


    private void startSpeedCheck() {
        // Blocks starting while the check runs and shows 5 as the first count.
        currentAction = "speed";
        liveStatisticsTvCheckNetSpeed.setEnabled(false);
        liveStatisticsTvStartLive.setEnabled(false);
        liveStatisticsTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6));
        liveStatisticsTvStartLive.setAlpha(0.8f);
        showNetCheckingText("5");
        LiveManager.getInstance()
                .startSpeedTimer(
                        this,
                        mHandler,
                        new LiveManager.CountDownCallback() {
                            @Override
                            public void onExitCheck() {
                                liveStatisticsTvCheckNetSpeed.setVisibility(View.GONE);
                                liveStatisticsTvStartLive.setEnabled(true);
                                liveStatisticsTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_fd6b3c_6));
                                liveStatisticsTvStartLive.setText("开始直播");
                                liveStatisticsTvStartLive.setTextColor(AppUtils.getColor(R.color.colorWhite));
                                liveStatisticsTvStartLive.setAlpha(1f);
                                currentAction = "startLive";
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left, truncated: 4999 ms shows 4.
                                showNetCheckingText(String.valueOf(millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish(String action) {
                                // Check done: the start button is enabled and currentAction takes
                                // the value passed back, which the start button requires to be
                                // "startLive".
                                liveStatisticsTvCheckNetSpeed.setEnabled(true);
                                liveStatisticsTvStartLive.setEnabled(true);
                                liveStatisticsTvStartLive.setBackground(AppUtils.getDrawable(R.drawable.shape_fd6b3c_6));
                                liveStatisticsTvStartLive.setText("开始直播");
                                liveStatisticsTvStartLive.setTextColor(AppUtils.getColor(R.color.colorWhite));
                                liveStatisticsTvStartLive.setAlpha(1f);
                                currentAction = action;
                                // Walks the ranges in list order and acts on the first match, then
                                // returns; if none matches, the resolution stays as set and the
                                // status text stays visible. With ranges type 1 upper 500, type 2
                                // 500 to 1500, type 3 1500 to 3000 and type 4 above 3000, a peak
                                // of 1200 fails type 1 (not below 500) and matches type 2, so
                                // 640x360 is used.
                                if (!CollectionUtil.isEmpty(speedLimitAreas)) {
                                    // 根据峰值网速所在区间设置画质
                                    for (SpeedLimitArea speedLimitArea : speedLimitAreas) {
                                        // The poor range checks only the upper bound; types 2 and
                                        // 3 use strict bounds on both ends, so a peak equal to a
                                        // bound matches neither of those two.
                                        if (speedLimitArea.getType() == 1) { // 网速较差
                                            if (peakSpeed < speedLimitArea.getUpper()) {
                                                showNetSpeedStatus(true, "峰值网速：" + peakSpeed + "kb/s，您当前的网络情况较差，建议您切换网络后再试");
                                                // LiveManager.resolutionType is what the resolution
                                                // popup later reads as the current choice, so it is
                                                // kept in step with the encoder.
                                                LiveManager.resolutionType = 1;
                                                videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                                                pusher.setVideoQuality(videoEncoderParam);
                                                return;
                                            }
                                        } else if (speedLimitArea.getType() == 2) { // 网速一般
                                            if (peakSpeed < speedLimitArea.getUpper() && peakSpeed > speedLimitArea.getLower()) {
                                                showNetSpeedStatus(false, "峰值网速：" + peakSpeed + "kb/s，您当前的网络情况一般，直播画面质量已给您设置为“标清”");
                                                LiveManager.resolutionType = 1;
                                                videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                                                pusher.setVideoQuality(videoEncoderParam);
                                                return;
                                            }
                                        } else if (speedLimitArea.getType() == 3) { // 高清
                                            if (peakSpeed < speedLimitArea.getUpper() && peakSpeed > speedLimitArea.getLower()) {
                                                showNetSpeedStatus(false, "峰值网速：" + peakSpeed + "kb/s，您当前的网络情况良好，直播画面质量已给您设置为“高清”");
                                                LiveManager.resolutionType = 2;
                                                videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
                                                pusher.setVideoQuality(videoEncoderParam);
                                                return;
                                            }
                                        } else if (speedLimitArea.getType() == 4 && peakSpeed > speedLimitArea.getLower()) { // 超清
                                            showNetSpeedStatus(false, "峰值网速：" + peakSpeed + "kb/s，您当前的网络情况良好，直播画面质量已给您设置为“超清”");
                                            LiveManager.resolutionType = 3;
                                            videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
                                            pusher.setVideoQuality(videoEncoderParam);
                                            return;
                                        }
                                    }
                                } else {
                                    liveStatisticsTvCheckNetSpeed.setVisibility(View.GONE);
                                }
                            }
                        });
    }

    private void stopPushAndHide() {
        // Stops sending, releases the camera, hides the preview and stops the clock ticks; the
        // microphone is left to onDestroy.
        pusher.stopPush();
        pusher.stopCamera();
        mTXCloudVideoView.setVisibility(View.GONE);
        timeHandler.removeMessages(1);
    }

    /**
     * 启动直播
     */
    private void startLiveRequest() {
        // Sends the content id to open the live on the server; the stream is pushed only after a
        // 200 answer.
        LiveMatchContentEntry currentContentEntry = contentEntries.get(livingIndex);
        StartLiveParam param = new StartLiveParam(currentContentEntry.getId());
        LiveService.getInstance()
                .startLive(GsonUtil.toJson(param))
                .subscribe(response -> handleStartLiveResponse(currentContentEntry, response), e -> handleStartLiveError(e));
    }

    private void handleStartLiveResponse(LiveMatchContentEntry currentContentEntry, net.renleria.network.response.RestCodeResponse response) {
        // scheduleLiveId is what startLiveSession hands to the heartbeat service, so it has to be
        // stored before the push connects.
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                scheduleLiveId = ((StarLiveEntry) response.getData()).getScheduleLiveId();
            }
            // Type 1 content gets the simple team or league watermark; other types get the full
            // game watermark with live updates.
            if (currentContentEntry.getType() == 1) {
                LiveSDK.getInstance().setiCanAddWaterMark(() -> showTeamWatermark());
            } else {
                LiveSDK.getInstance().setiCanAddWaterMark(() -> addLiveWatermark(currentContentEntry));
            }
            // Cleared so the next connect success runs the full startLiveSession setup.
            pushRestarting = false;
            startPush(pushUrl);
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "开播失败");
        }
    }

    private void handleStartLiveError(Throwable e) {
        // Any request error closes the loading dialog and asks the user to retry.
        dismissLoadDialog();
        Toaster.show("开播失败，请重试");
    }

    /***
     * 添加赛事水印
     */
    private void showTeamWatermark() {
        WaterMarkManager.getInstance().showTeamOrLeagueWaterMark(leagueLogo);
    }

    private void addLiveWatermark(LiveMatchContentEntry currentContentEntry) {
        // Draws the game watermark once, then keeps it updating with roomId for the live.
        LiveManager.getInstance().addLiveWaterMarkNew(leagueName, leagueLogo, currentContentEntry, false, null, watermarkPictures);
        LiveManager.getInstance().keepUpdatingWaterMark(roomId, leagueName, leagueLogo, currentContentEntry, watermarkPictures);
    }

    private void showTipPop() {
        // Skips while the tip popup is showing so repeated invalid-live or next-content messages
        // do not stack popups; nowStart is left empty.
        if (liveDataPopupView != null && liveDataPopupView.isShow()) {
            return;
        }
        liveDataPopupView = new XPopup
                .Builder(this)
                .isCenterHorizontal(true)
                .offsetY(200)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(new LiveTipPop(LiveStatisticsActivity.this, "其他人替代了你进行直播，即将自动关闭直播", true) {
                    @Override
                    public void nowStart() {
                    }
                })
                .show();
    }

    private void registerWifiDeviceReceiver() {
        // Callback for data from the wifi scoreboard device; only the byte-array result is used,
        // turned into space-separated hex and split into frames.
        wifiDeviceReceiver = new WifiDeviceReceiver(new WifiDeviceReceiver.WifiDeviceCallback() {
            @Override
            public void result(String[] cmd) {

            }

            @Override
            public void result(byte[] data, String ipAddress, int port) {
                String resultStr = DeviceFormatUtil.toHex(data, " ");
                String[] result = DeviceFormatUtil.splitEnd(resultStr);
                if (result == null) return;
                for (String s : result) {
                    // Only frames starting with 5959 are read; the field from subStart(s, 8) picks
                    // the full-court clock branch (11) or the attack clock branch (12), and two
                    // fixed frames reset each clock.
                    if (s.startsWith("5959")) {
                        if (DeviceFormatUtil.subStart(s, 8).equals("11")) {
                            String time = TimeUtil.subEnd(DeviceFormatUtil.getResult(s));
                            // A five-character time gives a state flag from subStart1 (0 or 1) and
                            // the value from subFirst converted by minToMills; any other length
                            // changes nothing and sends nothing.
                            if(time.length()==5){
                                if (DeviceFormatUtil.subStart1(time).equals("0")) {
                                    fullCourtData = "0*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(time));
                                } else {
                                    fullCourtData = "1*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(time));
                                }
                                // The clock string goes to the socket with type 98 and to the
                                // handler as code 1016, so remote viewers and the local watermark
                                // get the same value.
                                sendSocketData(fullCourtData, 98);
                                KLog.d("zzz", "全场Data===" + fullCourtData);
                            }
                            if (mHandler != null) {
                                if(time.length()==5){
                                    Message msg = new Message();
                                    msg.what = 1016;
                                    msg.obj = fullCourtData;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } else if (DeviceFormatUtil.subStart(s, 8).equals("12")) {
                            String second;
                            // Frames ending in 4D4D4D lose their last two characters before the
                            // value is read.
                            if (s.endsWith("4D4D4D")) {
                                String deviceTime = s.substring(0, s.length() - 2);
                                second = DeviceFormatUtil.getResult(deviceTime);
                            } else {
                                second = DeviceFormatUtil.getResult(s);
                            }
                            String startOrStop = DeviceFormatUtil.subStart1(second);
                            // The value gets two zeros appended and 900 added, e.g. "240" becomes
                            // 24000 + 900 = 24900; case 1017 in handleMessage takes 900 off again
                            // when paused.
                            String time = String.valueOf(Long.parseLong(DeviceFormatUtil.subFirst(second) + "00") + 900L);
                            if (startOrStop.equals("0")) {
                                attackData = "0*" + time;
                            } else {
                                attackData = "1*" + time;
                            }
                            // Attack values go to the socket with type 98 replaced by 99, and to
                            // the handler as code 1017.
                            sendSocketData(attackData, 99);
                            KLog.e("zzz", "进攻Data===" + attackData);
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 1017;
                                msg.obj = attackData;
                                mHandler.sendMessage(msg);
                            }
                        } else if (s.equals("5959000A0B5700564D4D")) {
                            // This fixed frame sets state 2 with zero time, which hides the
                            // full-court clock in case 1016.
                            fullCourtData = "2*" + "00000";
                            sendSocketData(fullCourtData, 98);
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 1016;
                                msg.obj = fullCourtData;
                                mHandler.sendMessage(msg);
                            }
                        } else if (s.equals("5959000A0C5700514D4D")) {
                            // This fixed frame sets state 2 for the attack clock, which hides it
                            // in case 1017.
                            attackData = "2*" + "00000";
                            sendSocketData(attackData, 99);
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 1017;
                                msg.obj = attackData;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public void usbAttached() {
            }

            @Override
            public void usbDetached() {
            }

            @Override
            public void disConnect() {
                // Only tells the user; the live goes on without the device.
                KLog.d("zzz", "disConnect");
                Toaster.show("设备已断开连接");
            }

            @Override
            public void wifiStateChange() {
                KLog.e("zzz", "wifiStateChange");
                // Posts code 1014 on every second state change, which checks whether wifi is now
                // off.
                if (wifiState == 1) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1014);
                    }
                    wifiState = 0;
                } else {
                    wifiState = 1;
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("action_data");
        intentFilter.addAction("action_disconnect");
        // Registered not exported, so only this app can send the data and disconnect actions;
        // onDestroy unregisters when the flag is set.
        registerReceiver(wifiDeviceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void sendPartToDevice() {
        // Each sender below is skipped when no wifi device is known and builds its frame with
        // DeviceManager from the value and fixed field codes.
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            UDPSocket.getInstance().sendMessage(DeviceManager.types(String.valueOf(currentPart), "0A", "57"));
        }
    }

    private void sendScheduleToDevice() {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            // The boolean tells the device whether the game is 3VS3.
            UDPSocket.getInstance().sendMessage(DeviceManager.format(schedule.getMatchFormat().equals("3VS3") ? true : false));
        }
    }

    private void sendTeamToDevice(boolean isHome, String teamName) {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            // Home and away names use different field codes; the team name is the payload.
            UDPSocket.getInstance().sendMessage(DeviceManager.composeTeam(teamName, isHome ? "08" : "09", "57"));
        }
    }

    private void sendScoreToDevice(boolean isHome, int score) {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            // Score and foul senders run on every team redraw, so the device follows each change.
            UDPSocket.getInstance().sendMessage(DeviceManager.types(String.valueOf(score), isHome ? "02" : "03", "57"));
        }
    }

    private void sendFoulToDevice(boolean isHome, int foul) {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            UDPSocket.getInstance().sendMessage(DeviceManager.types(String.valueOf(foul), isHome ? "06" : "07", "57"));
        }
    }

    /**
     * 点击事件
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.live_statistics_iv_close, R.id.live_statistics_iv_more, R.id.live_statistics_iv_mic, R.id.live_statistics_view_transparentLayout, R.id.live_statistics_rel_awayBall, R.id.live_statistics_rel_homeBall, R.id.live_statistics_rel_homeLayout, R.id.live_statistics_rel_awayLayout, R.id.live_statistics_rel_part_left, R.id.live_statistics_rel_part_right, R.id.live_statistics_tv_officialPause, R.id.live_statistics_bottomRecord_rel_delete, R.id.live_statistics_tv_action_one, R.id.live_statistics_tv_action_two, R.id.live_statistics_tv_action_penalty, R.id.live_statistics_tv_action_foul, R.id.live_statistics_tv_action_backboard, R.id.live_statistics_tv_action_assists, R.id.live_statistics_tv_action_snatch, R.id.live_statistics_tv_action_blockShot, R.id.live_statistics_tv_startLive, R.id.live_statistics_tv_action_pause, R.id.live_statistics_tv_pause_home, R.id.live_statistics_rel_action_highlight, R.id.live_statistics_rel_back, R.id.live_statistics_rel_bottomRecordInfo, R.id.live_statistics_tv_pause_away, R.id.live_statistics_rel_pauseLayout})
    public void onViewClicked(View view) {
        // One handler for every bound view; taps within 300 ms of the last are dropped.
        if (AppUtils.isFastDoubleClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.live_statistics_iv_close:
            case R.id.live_statistics_rel_back:
                // Close and back both go through onBackPressed so a live broadcast asks before
                // exiting.
                collapseAll();
                onBackPressed();
                break;
            case R.id.live_statistics_iv_more:
                //更多
                collapseAll();
                if (morePopupView != null) {
                    // Copies the lag red dot into the menu so the resolution entry is marked there
                    // too.
                    if (morePop != null && liveStatisticsMoreResolutionRedDot.getVisibility() == View.VISIBLE) {
                        morePop.updateRedDot(true);
                    }
                    morePopupView.show();
                }
                break;

            case R.id.live_statistics_iv_mic:
                //静音按钮
                KLog.e("zzz", "当前是否静音mIsMicMute=" + micMuted);
                // Acts on the current state then flips it; startLiveSession resets it to unmuted
                // on the first connect but keeps it on a push restart.
                if (micMuted) {
                    if (pusher != null) {
                        pusher.startMicrophone();
                    }
                    liveStatisticsIvMic.setImageResource(R.drawable.icon_live_mic_open);
                } else {
                    if (pusher != null) {
                        pusher.stopMicrophone();
                    }
                    liveStatisticsIvMic.setImageResource(R.drawable.icon_live_mic_close);
                }
                micMuted = !micMuted;
                break;
            case R.id.live_statistics_view_transparentLayout:
                //点击透明布局
                liveStatisticsViewTransparentLayout.setVisibility(View.GONE);
                collapseAll();
                break;
            case R.id.live_statistics_rel_awayBall:
                //切换客队球权
                if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                    // Only possible with a device: value 2 on field 10 marks away possession, and
                    // the home branch below sends 1; startLiveSession sends 0 on the same field.
                    UDPSocket.getInstance().sendMessage(DeviceManager.types("2", "10", "57"));
                    // A white team gets the black ball icon so it shows on the light background;
                    // the other side's icon turns clear.
                    if (schedule != null && "white".equals(schedule.getAwayTeamColor())) {
                        liveStatisticsIvAwayBall.setImageResource(R.drawable.icon_away_ball_black);
                    } else {
                        liveStatisticsIvAwayBall.setImageResource(R.drawable.icon_away_ball_white);
                    }
                    liveStatisticsIvHomeBall.setImageResource(R.drawable.icon_home_ball_trans);
                }
                break;
            case R.id.live_statistics_rel_homeBall:
                //切换主队球权
                if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                    UDPSocket.getInstance().sendMessage(DeviceManager.types("1", "10", "57"));
                    if (schedule != null && "white".equals(schedule.getHomeTeamColor())) {
                        liveStatisticsIvHomeBall.setImageResource(R.drawable.icon_home_ball_black);
                    } else {
                        liveStatisticsIvHomeBall.setImageResource(R.drawable.icon_home_ball_white);
                    }
                    liveStatisticsIvAwayBall.setImageResource(R.drawable.icon_away_ball_trans);
                }
                break;
            case R.id.live_statistics_rel_homeLayout:
                //主队加人
                collapseAll();
                showAddPlayerPop(true);
                break;
            case R.id.live_statistics_rel_awayLayout:
                //客队加人
                collapseAll();
                showAddPlayerPop(false);
                break;
            case R.id.live_statistics_rel_bottomRecordInfo:
                //操作记录弹窗
                if (dataInterface != null) {
                    // The record popup works on the same data interface; after a delete the part
                    // view is redrawn from the schedule's stored part.
                    new XPopup.Builder(this).isViewMode(true).hasStatusBar(false).asCustom(new LiveRecordPop(this, dataInterface) {
                        @Override
                        public void deleteClick() {
                            int nowPart = LiveStatisticsActivity.this.dataInterface.getSchedule().getNowPart();
                            LiveStatisticsActivity.this.refreshPart(nowPart);
                        }
                    }).show();
                }
                break;
            case R.id.live_statistics_rel_part_left:
                //返回上一节
                KLog.e("zzz", "返回上一节，mNowPart=" + currentPart);
                // Part 1 has no earlier part; updatePartButtons lowers currentPart, so the record
                // query and toast below use the new part.
                if (currentPart > 1) {
                    dataInterface.leftPart(currentPart);
                    updatePartButtons(currentPart - 1);
                    queryLastRecord(currentPart);
                    // Regular parts are 1 to 4 and later parts count as extra time, e.g. going
                    // back to part 6 reads as extra time 2; 3VS3 uses its own names.
                    Toaster.show("3VS3".equals(schedule.getMatchFormat()) ? "返回" + StringUtil.getChineNum(currentPart, true) : (currentPart <= 4 ? "返回第" + currentPart + "节" : "返回加时" + (currentPart - 4)));
                }
                break;
            case R.id.live_statistics_rel_part_right:
                //切换下一节
                KLog.e("zzz", "切换下一节，mNowPart=" + currentPart);
                // Compares the next part with the furthest stored part: going past it asks for
                // confirmation, below it closes this part and moves on, and equal to it closes
                // this part and returns to the live part. With stored part 3: from 1 it moves to
                // 2, from 2 to 3 (the live part), from 3 it asks.
                if ((currentPart + 1) > schedule.getNowPart()) {
                    confirmNextPart();
                } else if ((currentPart + 1) < schedule.getNowPart()) {
                    finishPart(currentPart, currentPart);
                    Toaster.show("3VS3".equals(schedule.getMatchFormat()) ? "进入" + StringUtil.getChineNum(currentPart + 1, true) : (currentPart < 4 ? "进入第" + (currentPart + 1) + "节" : "进入加时" + (currentPart - 4 + 1)));
                    updatePartButtons(currentPart + 1);
                } else if ((currentPart + 1) == schedule.getNowPart()) {
                    finishPart(currentPart, currentPart);
                    Toaster.show("3VS3".equals(schedule.getMatchFormat()) ? "进入" + StringUtil.getChineNum(currentPart + 1, true) + "直播" : (currentPart < 4 ? "第" + (currentPart + 1) + "节直播" : "加时" + (currentPart - 4 + 1) + "直播"));
                    updatePartButtons(currentPart + 1);
                }
                break;
            case R.id.live_statistics_tv_officialPause:
                //官方暂停
                dataInterface.insertStartOrFinishPart("op", null, dataInterface.getSchedule().getNowPart(), 0);
                // Logs an official timeout at the stored part, then switches back to the action
                // layout.
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);
                queryLastRecord(currentPart);
                break;
            case R.id.live_statistics_bottomRecord_rel_delete:
                //删除当前动作
                if (dataInterface != null) {
                    // Deletes the last action of the part getActualPart gives back, which is the
                    // schedule's current part, then redraws.
                    int nowPart = dataInterface.getSchedule().getNowPart();
                    dataInterface.deleteCurrentAction(getActualPart(nowPart));
                    refreshPart(nowPart);
                }
                break;
            case R.id.live_statistics_tv_action_one:
                //1分
                if (handleRepeatActionReset("y")) {
                    // The fixed action buttons share one pattern: a repeat tap while the grids are
                    // open closes them, otherwise the code and time are stored, highlights reset,
                    // this button lit and the grids opened; the record is only written when a
                    // player is tapped.
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "y";
                resetActionButtons();
                liveStatisticsTvActionOne.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_two:
                //2分
                if (handleRepeatActionReset("y3")) {
                    // This button's label is 3 points in 5VS5 and 2 points otherwise, but the
                    // stored code is "y3" either way.
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "y3";
                resetActionButtons();
                liveStatisticsTvActionTwo.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_penalty:
                //罚球
                if (handleRepeatActionReset("y1")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "y1";
                resetActionButtons();
                liveStatisticsTvActionPenalty.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_foul:
                //犯规
                if (handleRepeatActionReset("p1")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "p1";
                resetActionButtons();
                liveStatisticsTvActionFoul.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_backboard:
                //篮板
                if (handleRepeatActionReset("r")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "r";
                resetActionButtons();
                liveStatisticsTvActionBackboard.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_assists:
                //助攻
                if (handleRepeatActionReset("a")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "a";
                resetActionButtons();
                liveStatisticsTvActionAssists.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_snatch:
                //抢断
                if (handleRepeatActionReset("s")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "s";
                resetActionButtons();
                liveStatisticsTvActionSnatch.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_action_blockShot:
                //盖帽
                if (handleRepeatActionReset("b")) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "b";
                resetActionButtons();
                liveStatisticsTvActionBlockShot.setBackgroundResource(R.drawable.shape_ff6221_2);
                showActionOverlay();
                break;
            case R.id.live_statistics_tv_startLive:
                // Three checks come before the server call: a loaded schedule, a push URL and some
                // content; during the network check currentAction is not "startLive", so the tap
                // is ignored without a message.
                if (schedule == null) {
                    Toaster.show("比赛数据初始化失败，请退出重试");
                    return;
                }
                if (TextUtils.isEmpty(pushUrl)) {
                    Toaster.show("用户验证信息未通过，请退出重试");
                    return;
                }

                if (hasLiveContent()) {
                    if (currentAction.equals("startLive")) {
                        showLoadDialog();
                        startLiveRequest();
                    }
                } else {
                    Toaster.show("暂无直播内容");
                }
                break;
            case R.id.live_statistics_tv_action_pause:
                //暂停布局和动作布局切换
                lastActionTime = System.currentTimeMillis();
                // The timeout panel follows; the team pause buttons then commit "pause" through
                // doAction.
                lastAction = "pause";
                collapseAll();
                liveStatisticsRelActionLayout.setVisibility(View.GONE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.GONE);
                liveStatisticsRelPauseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.live_statistics_tv_pause_home:
                //主队暂停
                isHomePlayer = true;
                // A timeout is logged against the team, not a player, by choosing the team
                // sentinel id.
                dataInterface.updateSchedulePlayerId(homePlayerId);
                doAction();
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);
                break;
            case R.id.live_statistics_tv_pause_away:
                //客队暂停
                isHomePlayer = false;
                dataInterface.updateSchedulePlayerId(awayPlayerId);
                doAction();
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);
                break;
            case R.id.live_statistics_rel_action_highlight:
                //高光时刻
                if (handleRepeatActionReset("h")) {
                    // Highlight uses the round drawables instead of the rectangular ones.
                    return;
                }
                lastActionTime = System.currentTimeMillis();
                lastAction = "h";
                resetActionButtons();
                liveStatisticsRelActionHighlight.setBackgroundResource(R.drawable.shape_ff6221_circle);
                showActionOverlay();
                break;
            case R.id.live_statistics_rel_pauseLayout:
                //点击暂停界面空白区域
                liveStatisticsRelActionLayout.setVisibility(View.VISIBLE);
                // Closes the timeout panel without logging anything.
                liveStatisticsRelTopInfoLayout.setVisibility(View.VISIBLE);
                liveStatisticsRelPauseLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void collapseAll() {
        // Clears the fixed-button highlights and hides both grids; collapsePlayerLists does the
        // same for the list-based actions.
        resetActionButtons();
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE) {
            mHomeRecyclerView.setVisibility(View.GONE);
        }
        if (mAwayRecyclerView.getVisibility() == View.VISIBLE) {
            mAwayRecyclerView.setVisibility(View.GONE);
        }
    }

    private void resetActionButtons() {
        // Puts every fixed action button back to the idle look; the highlight button uses the
        // round drawable.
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

    private void updatePartButtons(int nowPart) {
        // Back is off at part 1, forward is off from part 10; values outside 1 to 10 only touch
        // the buttons.
        if (nowPart <= 1) {
            liveStatisticsRelPartLeft.setEnabled(false);
            liveStatisticsIvPartLeft.setSelected(false);
        } else {
            liveStatisticsRelPartLeft.setEnabled(true);
            liveStatisticsIvPartLeft.setSelected(true);
        }
        if (nowPart >= 10) {
            liveStatisticsRelPartRight.setEnabled(false);
            liveStatisticsIvPartRight.setSelected(false);
        } else {
            liveStatisticsRelPartRight.setEnabled(true);
            liveStatisticsIvPartRight.setSelected(true);
        }
        if (nowPart >= 1 && nowPart <= 10) {
            currentPart = nowPart;
            sendPartToDevice();
            // Moving past the furthest stored part saves it and tells the server, e.g. from 4 to 5
            // with stored part 4 calls updateSchedulePart(5) and changePartOnServer(5).
            if (currentPart > schedule.getNowPart()) {
                KLog.e("zzz", "mNowPart=" + currentPart + ", mSchedule.getNowPart()=" + schedule.getNowPart());
                dataInterface.updateSchedulePart(currentPart);
                changePartOnServer(currentPart);
            }
            dataInterface.updateCurrentPart(currentPart);
            refreshTeamStatistics(currentPart);
            getCurrentPartScore(currentPart);
            liveStatisticsTvPartName.setText(StringUtil.getChineNum(currentPart, schedule.getMatchFormat().equals("3VS3") ? true : false));
        }
    }

    /**
     * 切换下一节
     */
    private void confirmNextPart() {
        // 5VS5 text names regular parts below 4 and extra time above, e.g. from part 5 it asks to
        // enter extra time 2.
        String confirmText = "3VS3".equals(schedule.getMatchFormat()) ? "确定进入" + StringUtil.getChineNum(currentPart + 1, true) + "?" : ((currentPart < 4) ? "确定进入第" + (currentPart + 1) + "节？" : "确定进入加时" + (currentPart - 4 + 1) + "？");
        new XPopup.Builder(this).hasStatusBar(false).isViewMode(true).hasShadowBg(false).maxWidth((int) (XPopupUtils.getScreenWidth(this) * 0.5)).asConfirm("", confirmText, "取消", "确定", () -> advancePart(), () -> {
        }, false, R.layout.popup_center_impl_confirm_no_bg).show();
    }

    private void advancePart() {
        // The part moves first, so finishPart gets the new part and the one before: from 2 this
        // becomes finishPart(3, 2).
        updatePartButtons(currentPart + 1);
        finishPart(currentPart, currentPart - 1);
    }

    private void showNetCheckingText(String time) {
        // Both the label and the seconds use the highlight colour.
        SpanUtils.with(liveStatisticsTvStartLive).append("网络检测中 ").setForegroundColor(AppUtils.getColor(R.color.color_FF6221)).append(time).setForegroundColor(AppUtils.getColor(R.color.color_FF6221)).create();
    }

    private void finishPart(int currentPart, int realCurrentPart) {
        // Writes an end record only when the part's last record is not already a live end record,
        // so repeated moves do not add duplicates; the new record is shown in the bar.
        LiveRecord liveRecord = dataInterface.queryLastRecord(currentPart);
        if (!(liveRecord != null && liveRecord.getPart() == currentPart && "end".equals(liveRecord.getAction()) && !liveRecord.getIsDelete())) {
            liveRecord = dataInterface.insertFinishPartForReal("end", currentPart, realCurrentPart);
            showRecordInfo(liveRecord);
        }
    }

    private void showNetSpeedStatus(boolean addImg, String text) {
        // A clear highlight keeps the tapped retry span from flashing.
        liveStatisticsTvCheckNetSpeed.setHighlightColor(Color.TRANSPARENT);
        // The poor-network case gets the dark background, a warning icon and red text; both cases
        // end with a retry span that starts the check again, guarded against fast double taps.
        if (addImg) {
            liveStatisticsTvCheckNetSpeed.setBackground(AppUtils.getDrawable(R.drawable.shape_80black_6));
            SpanUtils.with(liveStatisticsTvCheckNetSpeed).appendImage(R.drawable.icon_warning_red, 2).append(" " + text).setForegroundColor(AppUtils.getColor(R.color.color_E61A0A)).append("    重新检测").setForegroundColor(AppUtils.getColor(R.color.colorWhite)).setClickSpan(AppUtils.getColor(R.color.colorWhite), false, view -> {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                startSpeedCheck();
            }).create();
        } else {
            liveStatisticsTvCheckNetSpeed.setBackground(null);
            SpanUtils.with(liveStatisticsTvCheckNetSpeed).append(text).setForegroundColor(AppUtils.getColor(R.color.colorWhite)).append("    重新检测").setForegroundColor(AppUtils.getColor(R.color.color_FF6221)).setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, view -> {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                startSpeedCheck();
            }).create();
        }
    }

    private boolean isAttackTimeMilestone(long milliseconds) {
        // Exact values at which a running attack clock is restarted; 5VS5 and other formats have
        // separate lists, e.g. 24000 is one in 5VS5 and 12000 in the others.
        if (rulesType.equals("5VS5")) {
            return milliseconds == 24000 || milliseconds == 23900 || milliseconds == 23800 || milliseconds == 14000 || milliseconds == 13900 || milliseconds == 13800;
        } else {
            return milliseconds == 12000 || milliseconds == 11900 || milliseconds == 11800 || milliseconds == 11700;
        }
    }

    private void updateFullTimeCountdown(long millisInFuture, boolean isOpen) {
        // Any running countdown is cancelled first, so a closed call only stops it; ticks every
        // 100 ms send the time left to the watermark, and finish sends 0.
        cancelFullTimeCountdown();
        if (isOpen) {
            fullTimeCountdown = CountDownUtil.getCountDownTimer().setMillisInFuture(millisInFuture).setCountDownInterval(100).setTickDelegate(millisUntilFinished -> LiveManager.getInstance().updateFullTime(millisUntilFinished)).setFinishDelegate(() -> LiveManager.getInstance().updateFullTime(0L));
            fullTimeCountdown.start();
        }
    }

    private void cancelFullTimeCountdown() {
        if (fullTimeCountdown != null) {
            fullTimeCountdown.cancel();
        }
    }

    private void updateAttackCountdown(long millisInFuture, boolean isOpen) {
        // Same as the full-court countdown, feeding the attack clock.
        cancelAttackCountdown();
        if (isOpen) {
            attackCountdown = CountDownUtil.getCountDownTimer().setMillisInFuture(millisInFuture).setCountDownInterval(100).setTickDelegate(millisUntilFinished -> LiveManager.getInstance().updateAttackTime(millisUntilFinished)).setFinishDelegate(() -> LiveManager.getInstance().updateAttackTime(0L));
            attackCountdown.start();
        }
    }

    private void cancelAttackCountdown() {
        if (attackCountdown != null) {
            attackCountdown.cancel();
        }
    }

    /**
     * 推流卡顿后启动10秒倒计时
     */
    private void startLagCountdown() {
        // Only one ten-second countdown runs; its ticks do nothing and when it ends it clears
        // itself so the next lag warning can start another.
        if (endCountdown == null) {
            endCountdown = CountDownUtil.getCountDownTimer().setMillisInFuture(10000L).setCountDownInterval(1000L).setTickDelegate(millisUntilFinished -> {
            }).setFinishDelegate(() -> cancelLagCountdown());
            endCountdown.start();
        }
    }

    private void cancelLagCountdown() {
        // Nulling the field is what lets startLagCountdown create a new one.
        if (endCountdown != null) {
            endCountdown.cancel();
            endCountdown = null;
        }
    }

    public void queryLastRecord(int nowPart) {
        // Works on the schedule's current part, whatever part is passed, refreshing part scores
        // and then the last-record bar, which is hidden when the part has no record.
        int actualPart = getActualPart(nowPart);
        getCurrentPartScore(actualPart);
        LiveRecord record = dataInterface.queryLastRecord(actualPart);
        if (record != null) {
            liveStatisticsBottomRecordTvActionName.setVisibility(View.VISIBLE);
            liveStatisticsRelBottomRecordInfo.setVisibility(View.VISIBLE);
            setLiveRecord(record, schedule.getMatchFormat());
            // Turns the action code into display text using matchRules, then lets the data
            // interface build the full line.
            String action = getString(matchRules.getActionStr(record.getAction(), false));
            String recordResult = dataInterface.getAction(record, action);
            setAction(recordResult);
        } else {
            liveStatisticsRelBottomRecordInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 获取实际节次
     */
    private int getActualPart(int nowPart) {
        // Returns schedule.getCurrentPart() in every case: if it differs from the argument it
        // replaces it, and if equal it is the same value.
        int currentPart = schedule.getCurrentPart();
        if (currentPart != nowPart) {
            nowPart = currentPart;
        }
        return nowPart;
    }

    public void getCurrentPartScore(int actualPart) {
        // A part without a score row shows 0 for that side instead of leaving the old value.
        PartScore homePartScore = dataInterface.getPartScore(actualPart, schedule.getHomeTeamId());
        PartScore awayPartScore = dataInterface.getPartScore(actualPart, schedule.getAwayTeamId());
        if (homePartScore != null) {
            liveStatisticsTvHomePartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_home_score, homePartScore.getScore()));
        } else {
            liveStatisticsTvHomePartScore.setText("本节得分 0");
        }
        if (awayPartScore != null) {
            liveStatisticsTvAwayPartScore.setText(StringUtil.getStringId(R.string.live_statistics_part_away_score, awayPartScore.getScore()));
        } else {
            liveStatisticsTvAwayPartScore.setText("0 本节得分");
        }
    }

    /**
     * 刷新球队数据
     */
    private void refreshTeamStatistics(int nowPart) {
        // A null result leaves every team field as it was.
        TeamStatisticsInfo teamStatisticsInfo = dataInterface.getTeamStatisticsInfo(nowPart);
        if (teamStatisticsInfo != null) {
            liveStatisticsTvHomeScore.setText(String.valueOf(teamStatisticsInfo.getHomeScore()));
            liveStatisticsTvAwayScore.setText(String.valueOf(teamStatisticsInfo.getAwayScore()));
            sendScoreToDevice(true, teamStatisticsInfo.getHomeScore());
            sendScoreToDevice(false, teamStatisticsInfo.getAwayScore());
            liveStatisticsTvHomePause.setText(String.valueOf(teamStatisticsInfo.getHomePauseNum()));
            liveStatisticsTvAwayPause.setText(String.valueOf(teamStatisticsInfo.getAwayPauseNum()));
            liveStatisticsTvHomeFoul.setText(String.valueOf(teamStatisticsInfo.getHomeFoulNum()));
            liveStatisticsTvAwayFoul.setText(String.valueOf(teamStatisticsInfo.getAwayFoulNum()));
            sendFoulToDevice(true, teamStatisticsInfo.getHomeFoulNum());
            sendFoulToDevice(false, teamStatisticsInfo.getAwayFoulNum());
            // The watermark uses the currentPart field rather than the argument, so it shows the
            // part on screen.
            ScheduleInfoEntry entryDataStatistics = ParamFormatUtil.assembleScheduleInfoDataStatistics(teamStatisticsInfo, schedule.getHomeTeamColor(), schedule.getAwayTeamColor(), currentPart, schedule.getMatchFormat());
            WaterMarkManager.getInstance().initWaterMarkInfo(leagueName, leagueLogo, contentEntries.get(livingIndex), false, entryDataStatistics, watermarkPictures);
            WaterMarkManager.getInstance().showFoulCountWaterMark(teamStatisticsInfo.getHomeFoulNum(), teamStatisticsInfo.getAwayFoulNum());
            // Foul counts above matchRules.timeoutLimit turn red, e.g. with a limit of 4, five
            // fouls are red and four keep the team's normal colour.
            if (teamStatisticsInfo.getHomeFoulNum() > matchRules.timeoutLimit) {
                liveStatisticsTvHomeFoul.setTextColor(Color.RED);
            } else if (!TextUtils.isEmpty(schedule.getHomeTeamColor()) && schedule.getHomeTeamColor().equals("white")) {
                liveStatisticsTvHomeFoul.setTextColor(Color.BLACK);
            } else {
                liveStatisticsTvHomeFoul.setTextColor(AppUtils.getColor(R.color.color_60white));
            }
            if (teamStatisticsInfo.getAwayFoulNum() > matchRules.timeoutLimit) {
                liveStatisticsTvAwayFoul.setTextColor(Color.RED);
            } else if (!TextUtils.isEmpty(schedule.getAwayTeamColor()) && schedule.getAwayTeamColor().equals("white")) {
                liveStatisticsTvAwayFoul.setTextColor(Color.BLACK);
            } else {
                liveStatisticsTvAwayFoul.setTextColor(AppUtils.getColor(R.color.color_60white));
            }
        }
    }

    /**
     * 显示操作记录
     */
    private void showRecordInfo(LiveRecord myLiveRecord) {
        // Same display as queryLastRecord but for a given record; unlike it, this does not make
        // the action name visible again.
        if (myLiveRecord != null) {
            liveStatisticsRelBottomRecordInfo.setVisibility(View.VISIBLE);
            setLiveRecord(myLiveRecord, schedule.getMatchFormat());
            String action = getString(matchRules.getActionStr(myLiveRecord.getAction(), false));
            String recordResult = dataInterface.getAction(myLiveRecord, action);
            setAction(recordResult);
        } else {
            liveStatisticsRelBottomRecordInfo.setVisibility(View.GONE);
        }
    }

    public void setLiveRecord(LiveRecord myLiveRecord, String matchFormat) {
        // All four texts are cleared first so nothing from the previous record remains.
        liveStatisticsBottomRecordTvTeamName.setText("");
        liveStatisticsBottomRecordTvPlayerName.setText("");
        liveStatisticsBottomRecordTvPlayerNumber.setText("");
        liveStatisticsBottomRecordTvActionName.setText("");
        if ("end".equals(myLiveRecord.getAction())) {
            // An end record marks the start of its part, so it shows the part before, e.g. part 3
            // shows the name of part 2; part 1 shows its own name.
            if (myLiveRecord.getPart() == 1) {
                liveStatisticsBottomRecordTvTeamName.setText(StringUtil.getChineNum(myLiveRecord.getPart(), false));
            } else {
                liveStatisticsBottomRecordTvTeamName.setText(StringUtil.getChineNum(myLiveRecord.getPart() - 1, matchFormat.equals("3VS3") ? true : false));
            }
            KLog.e("zzz", "live record part===" + myLiveRecord.getPart());
        } else {
            // Official timeouts have no team, and player number and name show only when the record
            // has a user id.
            if (!myLiveRecord.getAction().equals("op")) {
                if (!TextUtils.isEmpty(myLiveRecord.getTeamName())) {
                    liveStatisticsBottomRecordTvTeamName.setText(myLiveRecord.getTeamName());
                }
            }
            if (myLiveRecord.getUserId() != null) {
                liveStatisticsBottomRecordTvPlayerNumber.setText(StringUtil.getStringId(R.string.live_statistics_player_number, myLiveRecord.getJerseyNum()));
                liveStatisticsBottomRecordTvPlayerName.setText(myLiveRecord.getPlayerName());
            }
        }
    }

    public void setAction(String action) {
        // Start, end and official timeout lines cannot be deleted here: the delete button and
        // action text hide and the text goes into the number field; queryLastRecord turns the
        // action text on again later.
        if ("结束".equals(action) || "比赛开始".equals(action) || "官方暂停".equals(action)) {
            liveStatisticsBottomRecordTvActionName.setVisibility(View.GONE);
            liveStatisticsBottomRecordRelDelete.setVisibility(View.GONE);
            liveStatisticsBottomRecordTvPlayerNumber.setText(action);
        } else {
            liveStatisticsBottomRecordRelDelete.setVisibility(View.VISIBLE);
            liveStatisticsBottomRecordTvActionName.setText(action);
        }
    }

    private void showAddPlayerPop(boolean isHome) {
        if (dataInterface != null) {
            // After players are added the grids are refilled from stored stats.
            new XPopup.Builder(this).isViewMode(true).hasStatusBar(false).asCustom(new LiveStatisticsAddPlayerPop(this, isHome, dataInterface) {
                @Override
                public void addFinish() {
                    LiveStatisticsActivity.this.refreshPlayerList();
                }
            }).show();
        }
    }

    private void showActionOverlay() {
        // Shows the cover and both player grids so the next tap picks who did the action.
        liveStatisticsViewTransparentLayout.setVisibility(View.VISIBLE);
        mHomeRecyclerView.setVisibility(View.VISIBLE);
        mAwayRecyclerView.setVisibility(View.VISIBLE);
    }

    private void changePartOnServer(int currentPart) {
        // Result is ignored and errors only printed; the local change stays either way.
        ChangePartParam param = new ChangePartParam(schedule.getScheduleId(), currentPart);
        ScheduleService.getInstance()
                .changePart(GsonUtil.toJson(param))
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // 100 is consumed with no action; every case returns true.
            case 100:
                return true;
            case 14:
                //重新获取推流地址
                pushRetryCount = 0;
                // Restarts the push URL lookup from attempt 0.
                requestPushStream();
                break;
            case 105:
                //卡顿次数累加
                List<PlaybackRecord> pbList = PlaybackRecordBiz.queryModelByScheduleId(getScheduleId());
                if (!CollectionUtil.isEmpty(pbList)) {
                    Stream.of(pbList).forEach(it -> it.setLagCount(it.getLagCount() + 1));
                    PlaybackRecordBiz.update(pbList);
                }
                KLog.e("zzz", "直播推流状态较差, lagCount++");
                liveStatisticsMoreResolutionRedDot.setVisibility(View.VISIBLE);
                break;
            case 513:
                //socket重连
                if (socketManager != null) {
                    // Socket reconnect requested through the handler.
                    socketManager.reconnect();
                }
                break;
            case 1014:
                //wifi状态改变
                if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                    // Turning wifi off stops the device heartbeat and the UDP socket.
                    Toaster.show("wifi已关闭");
                    DeviceHeartService.stop(this);
                    UDPSocket.getInstance().stopUDPSocket();
                }
                break;
            case 101010:
                //网速测量，记录峰值
                long netSpeed = (long) ((Float) msg.obj).floatValue();
                KLog.d("zzz", "网速：" + netSpeed);
                if (netSpeed > peakSpeed) {
                    peakSpeed = netSpeed;
                }
                break;
            case 101012:
                //上传速度
                long uploadSpeed = (long) ((Float) msg.obj).floatValue();
                liveStatisticsTvUploadSpeed.setText(StringUtil.getStringId(R.string.upload_speed, uploadSpeed));
                break;
            case 102:
                // The live was replaced: show the tip, then end the live three seconds later
                // without the schedule-changed exit.
                showTipPop();
                exitPending = false;
                mHandler.postDelayed(this::endLiveRequest, 3000);
                break;
            case 103:
                // Another content started; the tip is shown and the id in msg.obj is not used.
                showTipPop();
                break;
            case 113:
                KLog.e("zzz", "直播+计统结束比赛");
                // The game was ended and uploaded: while live it ends the live with the exit flag
                // set; otherwise every activity is closed.
                if (isLiving) {
                    exitPending = true;
                    endLiveRequest();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                }
                break;
            case 114:
                //开始录制
                startLocalRecording();
                break;
            case 1016:
                // State 0 stops the countdown and shows the value, raised to 0 if negative; state
                // 1 starts the countdown only if none runs; state 2 hides the clock.
                String[] fullTime = ((String) msg.obj).split("\\*");
                switch (fullTime[0]) {
                    case "0":
                        fullTimeActive = false;
                        long fullTimeValue0 = Long.parseLong(fullTime[1]);
                        LiveManager.getInstance().setFullTimeVisible(true);
                        LiveManager.getInstance().updateFullTime(fullTimeValue0 <= 0 ? 0L : fullTimeValue0);
                        updateFullTimeCountdown(0, false);
                        break;
                    case "1":
                        if (!fullTimeActive) {
                            fullTimeActive = true;
                            LiveManager.getInstance().setFullTimeVisible(true);
                            updateFullTimeCountdown(Long.parseLong(fullTime[1]), true);
                        }
                        break;
                    case "2":
                        fullTimeActive = false;
                        LiveManager.getInstance().setFullTimeVisible(false);
                        updateFullTimeCountdown(0, false);
                        break;
                    default:
                        break;
                }
                break;
            case 1017:
                // Same states for the attack clock; values here include the extra 900, so a paused
                // value of 24900 shows as 24000.
                String[] split = ((String) msg.obj).split("\\*");
                switch (split[0]) {
                    case "0": // 暂停
                        attackTimerActive = false;
                        long attackFuture = Long.parseLong(split[1]);
                        attackFuture = attackFuture - 900;
                        LiveManager.getInstance().setAttackTimeVisible(true);
                        LiveManager.getInstance().updateAttackTime(attackFuture <= 0 ? 0L : attackFuture);
                        updateAttackCountdown(0, false);
                        break;
                    case "1": // 开始
                        // A milestone value clears the running flag, so e.g. a restart at 24000
                        // begins a new countdown even while one is running.
                        if (isAttackTimeMilestone(Long.parseLong(split[1]))) {
                            attackTimerActive = false;
                        }
                        if (!attackTimerActive) {
                            attackTimerActive = true;
                            LiveManager.getInstance().setAttackTimeVisible(true);
                            updateAttackCountdown(Long.parseLong(split[1]), true);
                        }
                        break;
                    case "2": // 结束
                        attackTimerActive = false;
                        LiveManager.getInstance().setAttackTimeVisible(false);
                        updateAttackCountdown(0, false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 定时校验直播操作人
     */
    private void verifyOperatorPeriodically() {
        // Runs on the scheduler thread and locks the activity like onWarning; two or more lags
        // since the last tick post code 105 to the main thread, and the count is then cleared,
        // e.g. three lags within ten seconds light the red dot once.
        synchronized (this) {
            if (lagCount >= 2) {
                mHandler.sendEmptyMessage(105);
            }
            //重置卡顿次数计数
            lagCount = 0;
        }
        // Checks the server still sees this device as the operator; the answer goes to
        // handleRequestCode.
        ScheduleService.getInstance()
                .verifyUploadOperator(String.valueOf(schedule.getScheduleId()))
                .subscribe(this::handleRequestCode, e -> handleUploadError(e));
    }

    private void sendSocketData(String data, int what) {
        // Sends nothing when the socket is closed or the data empty.
        if (socketManager != null && socketManager.isOpen()) {
            if (!TextUtils.isEmpty(data)) {
                socketManager.sendMessage(buildSocketMessage(data, what));
            }
        }
    }

    private String buildSocketMessage(String msg, int what) {
        // Wraps the text with its type code and sender info of role 0, the sender info turned into
        // JSON and passed through EncryptUtil.encode.
        MessageParam messageParam = new MessageParam();
        messageParam.setMsg(msg);
        MessageExtendInfoParam messageExtendInfoParam = new MessageExtendInfoParam();
        messageExtendInfoParam.setType(what);
        messageParam.setExtendInfo(messageExtendInfoParam);
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        messageParam.setSenderInfo(EncryptUtil.encode(GsonUtil.toJson(userMessageEntry)));
        return GsonUtil.toJson(messageParam);
    }

    private void handleRequestCode(RestCodeResponse response) {
        // 611 means another operator took over and shows the forced offline popup; other non-200
        // codes are only logged.
        if (response.getCode() == 200) {
            return;
        }
        if (response.getCode() == 611) {
            showForcedOfflinePop(response.getMessage());
            UMCrash.generateCustomLog("popupForceLogoutDialog show", "Task verifyUploadOperator");
        } else {
            UMCrash.generateCustomLog(" code" + response.getCode(), "Task verifyUploadOperator");
        }
    }

    /**
     * 被迫下线提示
     */
    private void showForcedOfflinePop(String message) {
        // The flag lets only one popup appear for the whole screen's life; its button ends the
        // live or closes the screen.
        if (!exitDialogShown) {
            exitDialogShown = true;
            new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).hasStatusBar(false).isViewMode(true).hasShadowBg(false).maxWidth((int) (XPopupUtils.getScreenWidth(this) * 0.5)).asConfirm("", message + "正在操作，您已被迫下线。", "", "我知道了", this::endLiveOrFinish, () -> {
            }, true, R.layout.popup_center_impl_confirm_no_bg).show();
        }
    }

    /**
     * 强制结束直播提示
     */
    private void showForceFinishPop(String eventMessage) {
        // This popup cannot be closed by back or an outside tap; its button closes every activity.
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasStatusBar(false).isViewMode(true).hasShadowBg(false).maxWidth((int) (XPopupUtils.getScreenWidth(this) * 0.6)).asConfirm("", eventMessage, "", StringUtil.getStringId(R.string.i_know), () -> AppManager.getAppManager().finishAllActivity(), () -> {
        }, true, R.layout.popup_center_impl_confirm).show();
    }


    /**
     * 校验出错时停止定时校验
     */
    private void handleUploadError(Throwable e) {
        // Any network error stops the periodic check for good; nothing restarts it.
        UMCrash.generateCustomLog(e, "Task verifyUploadOperator");
        if (refreshExecutor != null) {
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }
    }

    /**
     * 关播
     */
    private void endLiveRequest() {
        // Sends the normal end reason for this room and content; failures only show a toast and
        // leave the live running.
        EndLiveParam endLiveParam = new EndLiveParam(roomId, contentEntries.get(livingIndex).getId(), EndLiveParam.NORMAL_END);
        LiveService.getInstance()
                .endLive(GsonUtil.toJson(endLiveParam))
                .subscribe(response -> handleEndLiveResponse(response), e -> Toaster.show("暂无法关播，请稍后"));
    }

    /**
     * 直播中则关播，否则关闭页面
     */
    private void endLiveOrFinish() {
        // Ends on the server while live, otherwise just closes.
        if (isLiving) {
            endLiveRequest();
        } else {
            finish();
        }
    }

    private void handleEndLiveResponse(net.renleria.network.response.RestCodeResponse response) {
        if (response.getCode() == 200) {
            // liveEnded is set before the recording stops so onLocalRecordComplete does not start
            // a new one; the current file also gets its end time now.
            liveEnded = true;
            updateRecordEndTime(recordPath);
            stopLocalRecording();
            //判断如果只录制了一个文件，并且没有卡顿，删除录制文件和数据库记录
            cleanupPlaybackRecords();
            // Tells socket viewers with type 10, then waits 1 s before tearing down the push and
            // leaving.
            if (socketManager != null && socketManager.isOpen()) {
                socketManager.sendMessage(FormatUtils.getSendJsonData(10));
            }
            mHandler.postDelayed(this::stopLiveAndFinish, 1000);
        } else {
            Toaster.show("暂无法关播，请稍后");
        }
    }

    /*如果录制记录都没有卡顿，删除录制文件和数据库记录*/
    private void cleanupPlaybackRecords() {
        // Only when no recording of this game had lag: all records are deleted, and the folder of
        // the first record's path is removed, e.g. /a/b/c.mp4 removes /a/b.
        List<PlaybackRecord> records = PlaybackRecordBiz.queryModelByScheduleId(getScheduleId());
        if (!CollectionUtil.isEmpty(records)) {
            List<PlaybackRecord> lagRecords = Stream.of(records).filter(it -> it.getLagCount() > 0).toList();
            if (CollectionUtil.isEmpty(lagRecords)) {
                PlaybackRecordBiz.delete(records);
                PlaybackRecord record = records.get(0);
                if (record.getPath() != null) {
                    int index = record.getPath().lastIndexOf("/");
                    if (index != -1) {
                        FileUtils.delete(record.getPath().substring(0, index));
                    }
                }
            }
        }
    }

    private long getScheduleId() {
        // Needs a loaded schedule.
        return schedule.getScheduleId();
    }

    /**
     * 结束直播
     */
    private void stopLiveAndFinish() {
        // Socket, push and camera stop and isLiving clears first; a forced exit stops here because
        // the force-finish popup closes the app.
        disConnect();
        stopPushAndHide();
        isLiving = false;
        if (!forceExited) {
            // Ending the game also posts the schedule-changed event and closes the Flutter
            // container page "zzz" before the review opens.
            if (exitPending) {
                EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
                FlutterBoost.instance().close("zzz");
            }
            openLiveReview();
        }
    }

    /**
     * 打开直播回顾页面
     */
    private void openLiveReview() {
        // Admin type is empty when no league model was loaded; the review page gets the schedule
        // id and admin type, then this screen finishes.
        String adminType = LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null
                ? LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType() : "";
        Map<String, Object> params = RenleriaApplication.getInstance().flutterManager.commonParam();
        params.put("scheduleId", String.valueOf(schedule.getScheduleId()));
        params.put("adminType", adminType);
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReview", params, null, null);
        finish();
    }

    private boolean handleRepeatActionReset(String action) {
        // Same repeat-tap rule as handleRepeatAction, but clears the fixed buttons through
        // collapseAll.
        if (mHomeRecyclerView.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(lastAction) && lastAction.equals(action)) {
                collapseAll();
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    private void showForceExitPop() {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LiveForceExitPop(this, StringUtil.getStringId(R.string.live_rtmp_failed_to_try)) {
                    // Its one button runs the normal stop and review path.
                    @Override
                    public void forceExitClick() {
                        // 强制退出时，跳入直播结果页
                        LiveStatisticsActivity.this.stopLiveAndFinish();
                    }
                })
                .show();
    }

    /**
     * 返回按钮重写
     */
    @Override
    public void onBackPressed() {
        //直播内容不为空,才能点击退出
        if (hasLiveContent()) {
            //直播状态
            if (isLiving) {
                // While live the exit popup asks whether to end the game or only the live;
                // otherwise the screen just closes.
                showExitPop();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 退出直播
     */
    private void showExitPop() {
        new XPopup.Builder(this).hasStatusBar(false).isViewMode(true).asCustom(new LiveStatisticsExitPop(this) {
            /**
             * 点击结束赛程
             */
            @Override
            public void endScheduleClick() {
                // Ending the game uploads the stats first; when the upload ends, code 113 ends the
                // live and closes pages.
                LiveManager.getInstance().toUpload(LiveStatisticsActivity.this, true, dataInterface, schedule.getScheduleId(), new LiveManager.LiveStatisticsEndCallback() {
                    @Override
                    public void onShowLoading(String message) {
                        LiveStatisticsActivity.this.showLoadDialog(message);
                    }

                    @Override
                    public void onDismissLoading() {
                        LiveStatisticsActivity.this.dismissLoadDialog();
                    }

                    @Override
                    public void onEnd() {
                        LiveStatisticsActivity.this.mHandler.sendEmptyMessage(113);
                    }
                });
            }

            /**
             * 点击退出直播
             */
            @Override
            public void exitLiveClick() {
                // Ends only the live, without the schedule-changed exit; when not live it just
                // closes.
                if (isLiving) {
                    exitPending = false;
                    LiveStatisticsActivity.this.endLiveRequest();
                } else {
                    LiveStatisticsActivity.this.finish();
                }
            }
        }).show();
    }

    private void handleHotNews(net.renleria.network.response.RestCodeResponse response) {
        // Only a response with hot news and a last record id is used; the server part becomes
        // recordPart, defaulting to 1, and the watermark gets the server's game info and foul
        // counts.
        if (response.getData() != null && ((LiveDynamicEntry) response.getData()).getScheduleHotNews() != null
                && ((LiveDynamicEntry) response.getData()).getScheduleHotNews().getLastLiveRecordId() != null) {
            KLog.e("zzz", "开播成功拿到数据");
            ScheduleInfoEntry scheduleInfo = ((LiveDynamicEntry) response.getData()).getScheduleHotNews();
            recordPart = scheduleInfo.getPart() != null ? scheduleInfo.getPart() : 1;
            WaterMarkManager.getInstance().initWaterMarkInfo(leagueName, leagueLogo, contentEntries.get(livingIndex), false, scheduleInfo, watermarkPictures);
            WaterMarkManager.getInstance().showFoulCountWaterMark(scheduleInfo.getHomeTeamFoulCount(), scheduleInfo.getAwayTeamFoulCount());
        }
    }

    /**
     * 推流连接成功后开始直播
     */
    private void startLiveSession() {
        // On a push restart only the mic state is restored, because socket, receivers, clock and
        // recording were set up on the first connect.
        isLiving = true;
        if (pushRestarting) {
            if (micMuted) {
                pusher.stopMicrophone();
            } else {
                pusher.startMicrophone();
            }
            return;
        }
        // A fresh session always starts unmuted.
        pusher.startMicrophone();
        micMuted = false;
        liveStatisticsIvMic.setImageResource(R.drawable.icon_open_mic);
        connectSocket(Long.parseLong(contentEntries.get(livingIndex).getSchedule()), "");
        LiveSDK.getInstance().setMagicCameraView();
        LiveService.getInstance().getLiveHotNews(roomId, 0).subscribe(this::handleHotNews, Throwable::printStackTrace);
        liveStatisticsRelPrepareLayout.setVisibility(View.GONE);
        liveStatisticsRelStatisticsLayout.setVisibility(View.VISIBLE);
        // The heartbeat uses the id saved from the start-live answer.
        LiveHeartBeatService.startHeartBeatService(this, scheduleLiveId);
        Toaster.show("开播成功");
        tipReceiver = new LiveTipReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(tipReceiverAction);
        // Registered once per session; onDestroy unregisters when the flag is set.
        registerReceiver(tipReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        tipReceiverRegistered = true;
        //Wifi设备处理
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            // With a device, possession is set to 0, the possession row shows and the device
            // receiver is registered.
            UDPSocket.getInstance().sendMessage(DeviceManager.types("0", "10", "57"));
            liveStatisticsRelTeamBallLayout.setVisibility(View.VISIBLE);
            registerWifiDeviceReceiver();
            wifiReceiverRegistered = true;
        } else {
            liveStatisticsRelTeamBallLayout.setVisibility(View.GONE);
        }

        liveStatisticsTvTimeText.setText("已开始：");
        liveStatisticsTvTimeText.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
        dismissLoadDialog();
        // Old ticks are removed before one new tick is sent, so only one clock chain runs;
        // liveSeconds is not reset.
        timeHandler.removeCallbacksAndMessages(null);
        timeHandler.sendEmptyMessage(1);
        startScheduledRefresh();
        // Recording starts 1 s after connect.
        mHandler.postDelayed(this::startLocalRecording, 1000);
        // A game still marked before is switched to on and a start record is written for the
        // current part.
        if (dataInterface != null && schedule != null && schedule.getMatchStatus().equals("before")) {
            dataInterface.updateScheduleStatus("on");
            LiveRecord liveRecord = dataInterface.insertStartOrFinishPart("start", currentPart, 0);
            showRecordInfo(liveRecord);
        }
    }

    private void handleLeagueInfo(RestCodeResponse<LeagueInfoModel> response) {
        // Stores the league model for other screens; rulesType changes only when the league is
        // present.
        if (response.getCode() == 200 && response.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel(response.getData());
            if (response.getData().getLeague() != null) {
                rulesType = response.getData().getLeague().getLeagueFormat();
            }
        }
    }

    private void requestStreamInfo(LiveMatchContentEntry currentContentEntry) {
        showLoadDialog();
        // Schedule content is looked up by schedule id with kind 1, other content by league id
        // with kind 3.
        LiveService.getInstance().getStreamInfo(currentContentEntry.getType() == 0 ? currentContentEntry.getSchedule() : currentContentEntry.getLeague(), currentContentEntry.getType() == 0 ? 1 : 3)
                .subscribe(response -> handleStreamInfo(response), e -> handleStreamError(e));
    }

    private void handleStreamInfo(net.renleria.network.response.RestCodeResponse response) {
        // pushUrl is set only on a 200 answer with data; otherwise the start button refuses later.
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                pushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            } else {
                Toaster.show("直播信息为空，请稍后再试");
            }
        } else {
            Toaster.show(response.getMessage());
        }
        dismissLoadDialog();
    }

    private void handleStreamError(Throwable e) {
        dismissLoadDialog();
    }

    private void requestPushStream() {
        // On success the old push stops and the new URL is pushed 5 s later; on failure it asks
        // again at once with the raised attempt count.
        LiveManager.getInstance()
                .getRoomInfo(pushRetryCount, contentEntries.get(livingIndex), new LiveManager.GetPushStreamInfoListener() {
                    @Override
                    public void onGetPushStreamInfoSuccess(String url) {
                        pusher.stopPush();
                        mHandler.postDelayed(() -> pushWithUrl(url), 5000);
                    }

                    @Override
                    public void onGetPushStreamInfoFailed() {
                        pushRetryCount++;
                        requestPushStream();
                    }

                    private void pushWithUrl(String url) {
                        // Clearing isLiving lets the next connect success call startLiveSession,
                        // and pushRestarting keeps that call to the mic restore.
                        isLiving = false;
                        pushRestarting = true;
                        startPush(url);
                    }
                });
    }

    private void startScheduledRefresh() {
        // First check after 2 s, then 10 s after each run ends, on one background thread.
        refreshExecutor = Executors.newSingleThreadScheduledExecutor();
        refreshExecutor.scheduleWithFixedDelay(this::verifyOperatorPeriodically, 2, 10, TimeUnit.SECONDS);
    }

    private void showResolutionPop() {
        // -2 when there is no lag dot; with the dot it is one step below the current type but at
        // least 1, e.g. 3 gives 2 and 1 gives 1; the popup gets it with the current type.
        int lastResolutionType = -2;
        if (liveStatisticsMoreResolutionRedDot.getVisibility() == View.VISIBLE) {
            lastResolutionType = LiveManager.resolutionType - 1 <= 0 ? 1 : LiveManager.resolutionType - 1;
        }
        new XPopup.Builder(this).hasStatusBar(false).isRequestFocus(false).hasShadowBg(false).isViewMode(true).popupPosition(PopupPosition.Right).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                liveStatisticsMoreResolutionRedDot.setVisibility(View.GONE);
                if (morePop != null) {
                    morePop.updateRedDot(false);
                }
                super.onDismiss(popupView);
            }
        }).asCustom(new LiveResolutionPop(LiveStatisticsActivity.this, LiveManager.resolutionType, lastResolutionType) {

            @Override
            public void click(String clickType) {
                // The recording is stopped before the change, and the flag keeps the completion
                // callback from restarting it, since a successful change schedules code 114 below.
                restartAfterRecord = true;
                LiveStatisticsActivity.this.stopLocalRecording();
                if (LiveStatisticsActivity.this.morePop != null) {
                    LiveStatisticsActivity.this.morePop.updateResolutionStr();
                }
                if (pusher != null) {
                    // Maps LiveManager.resolutionType 1, 2 or 3 to 640x360, 960x540 or 1280x720;
                    // any other value keeps the old size.
                    if (LiveManager.resolutionType == 2) {
                        videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
                    } else if (LiveManager.resolutionType == 3) {
                        videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
                    } else if (LiveManager.resolutionType == 1) {
                        videoEncoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
                    }
                    int code = pusher.setVideoQuality(videoEncoderParam);
                    KLog.e("zzz", "切换清晰度，code=" + code);
                    // Only an accepted change adds one to the change count of every recording of
                    // this game and restarts recording after 500 ms.
                    if (code == 0) {
                        List<PlaybackRecord> pbList = PlaybackRecordBiz.queryModelByScheduleId(LiveStatisticsActivity.this.getScheduleId());
                        if (!CollectionUtil.isEmpty(pbList)) {
                            Stream.of(pbList).forEach(it -> it.setExchangeCount(it.getExchangeCount() + 1));
                            PlaybackRecordBiz.update(pbList);
                        }
                        LiveStatisticsActivity.this.mHandler.sendEmptyMessageDelayed(114, 500);
                    }
                }
            }
        }).show();
    }

    /**
     * 开启推流
     */
    private void startPush(String pushStreamUrl) {
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // A new observer is set on each push, replacing the old one.
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                KLog.d("zzz", "onPushStatusUpdate msg=" + msg);
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    KLog.d("zzz", "连接服务器成功");
                    // Connect success sets up the session once; after a push restart isLiving was
                    // cleared so it runs again in the short form.
                    if (!isLiving) {
                        startLiveSession();
                    }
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
                int netSpeed = statistics.netSpeed;
                liveStatisticsTvUploadSpeed.setText(StringUtil.getStringId(R.string.upload_speed, netSpeed));
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                KLog.d("zzz", "onWarning code=" + warningCode);
                KLog.d("zzz", "onWarning msg=" + warningMsg);
                // Warning 1101 is treated as lag: a toast, the ten-second countdown and one more
                // lag under the activity lock; -1301 and -1302 report camera and mic failures.
                if (warningCode == 1101) {
                    Toaster.show("网络出现卡顿，请尝试切换清晰度");
                    startLagCountdown();
                    KLog.e("zzz", "卡卡卡卡卡卡卡卡卡卡卡卡卡卡卡卡");
                    synchronized (LiveStatisticsActivity.this) {
                        lagCount++;
                    }
                } else if (warningCode == -1301) {
                    Toaster.show("开启摄像头失败!");
                } else if (warningCode == -1302) {
                    Toaster.show("开启麦克风失败!");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                super.onError(errorCode, errorMsg, extraInfo);
                KLog.d("zzz", "onError code=" + errorCode);
                KLog.d("zzz", "onError msg=" + errorMsg);
            }

            @Override
            public void onLocalRecordBegin(int errCode, String storagePath) {
                super.onLocalRecordBegin(errCode, storagePath);
                // Saves the file path so the end time can be written when the live ends.
                isRecording = true;
                recordPath = storagePath;
                KLog.e("zzz", "录制任务开始 code=" + errCode + ", storagePath=" + storagePath);
            }

            @Override
            public void onLocalRecording(long durationMs, String storagePath) {
                super.onLocalRecording(durationMs, storagePath);
                isRecording = true;
                KLog.e("zzz", "录制任务正在进行中 durationMs=" + durationMs + ", storagePath=" + storagePath);
            }

            @Override
            public void onLocalRecordComplete(int code, String storagePath) {
                super.onLocalRecordComplete(code, storagePath);
                KLog.e("zzz", "录制任务已经结束 code=" + code + ", storagePath=" + storagePath);
                isRecording = false;
                // A finished file gets its end time; then a new recording starts after 500 ms
                // unless the live ended or a resolution change will start it, and each of those
                // flags is cleared when used.
                if (code == 0) {
                    updateRecordEndTime(storagePath);
                    if (liveEnded) {
                        liveEnded = false;
                    } else {
                        if (restartAfterRecord) {
                            restartAfterRecord = false;
                        } else {
                            mHandler.sendEmptyMessageDelayed(114, 500);
                        }
                    }
                }
            }
        });
        // 0 means connecting has begun and the result arrives through onPushStatusUpdate; -2, -5
        // and -3 close the loading dialog with a message.
        int code = pusher.startPush(pushStreamUrl);
        if (code == 0) {
            KLog.e("zzz", "操作成功, 开始连接推流目标地址");
        } else if (code == -2) {
            dismissLoadDialog();
            Toaster.show("操作失败, 地址无效");
            KLog.e("zzz", "操作失败, url 不合法");
        } else if (code == -5) {
            dismissLoadDialog();
            Toaster.show("鉴权失败, 信息无效");
            KLog.e("zzz", "操作失败, license 不合法，鉴权失败");
        } else if (code == -3) {
            dismissLoadDialog();
            Toaster.show("操作失败, 接口调用被拒绝");
            KLog.e("zzz", "操作失败, RTC 不支持同一设备上同时推拉同一个 StreamId");
        }
    }

    private void updateRecordEndTime(String path) {
        // Looks up the record by game and path and stores the end time in seconds.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        KLog.e("zzz", "更新结束时间 path=" + path);
        PlaybackRecord record = PlaybackRecordBiz.queryModelByPath(getScheduleId(), path);
        if (record != null) {
            record.setEndTime(System.currentTimeMillis() / 1000);
            PlaybackRecordBiz.update(record);
        }
    }

    public class LiveTipReceiver extends BroadcastReceiver {

        /**
         * One intent can carry several signals; each is checked on its own.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !TextUtils.equals(intent.getAction(), tipReceiverAction)) {
                return;
            }
            boolean invalidLive = intent.getBooleanExtra("invalidLive", false);
            int nextContentId = intent.getIntExtra("nextStartedContentId", -1);
            int forceCode = intent.getIntExtra("forceFinishLiveCode", -1);
            String forceMessage = intent.getStringExtra("forceFinishLiveMessage");
            // 服务器下发强制结束直播命令
            if (forceCode == 627 || forceCode == 628) {
                // Force-finish codes 627 and 628 act once: the live ends without the
                // schedule-changed exit and the force-finish popup appears.
                if (!forceExited) {
                    forceExited = true;
                    exitPending = false;
                    endLiveRequest();
                    showForceFinishPop(forceMessage);
                }
            }
            if (invalidLive) {
                mHandler.sendEmptyMessage(102);
            }
            // -1 and 0 mean no next content.
            if (nextContentId != -1 && nextContentId != 0) {
                Message message = mHandler.obtainMessage();
                message.what = 103;
                message.obj = nextContentId;
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stream, still image, camera and mic.
        if (pusher != null) {
            pusher.stopPush();
            pusher.stopVirtualCamera();
            pusher.stopCamera();
            pusher.stopMicrophone();
        }
        EventBus.getDefault().unregister(this);
        cancelFullTimeCountdown();
        //清理进攻倒计时
        cancelAttackCountdown();
        if (refreshExecutor != null) {
            refreshExecutor.shutdownNow();
            refreshExecutor = null;
        }
        if (liveDataPopupView != null) {
            liveDataPopupView.dismiss();
        }
        // Each receiver is unregistered only if its flag says it was registered.
        if (tipReceiverRegistered && tipReceiver != null) {
            unregisterReceiver(tipReceiver);
        }
        if (wifiReceiverRegistered && wifiDeviceReceiver != null) {
            unregisterReceiver(wifiDeviceReceiver);
        }
        LiveManager.getInstance().cancelLastWaterPrintUpdateTask();
        LiveHeartBeatService.stopHeartBeatService(LiveStatisticsActivity.this);
        WaterMarkManager.getInstance().finishAndResetData();
        if (batteryReceiverRegistered) {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        LiveManager.getInstance().stopSpeedTimer();
        if (endCountdown != null) {
            endCountdown.cancel();
            endCountdown = null;
        }
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOnlineUserCountEvent(UpdateOnlineUserCountEvent event) {
        // Heat at 10000 or more is shown in units of ten thousand rounded to one decimal, e.g.
        // 12345 shows 1.2.
        if (event == null || isDestroyed()) return;
        liveStatisticsTvWatcherCount.setText(StringUtil.getStringId(R.string.watcher_count, event.getCount()));
        int hot = event.getHot();
        if (hot >= 10000) {
            double hotW = AppUtils.round(hot / 10000.0, 1);
            liveStatisticsTvHotCount.setText(StringUtil.getStringId(R.string.hot_count_w, hotW));
        } else {
            liveStatisticsTvHotCount.setText(StringUtil.getStringId(R.string.hot_count, hot));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtitlesCreateBitmapEvent(SubtitlesCreateBitmapEvent event) {
        // Subtitle images arrive as base64 and are decoded before drawing.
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
        List<MatchSubtitles> subtitles = MatchSubtitlesBiz.queryMatchSubtitles(Long.parseLong(contentEntries.get(livingIndex).getSchedule()));
        // The stored style is the first saved subtitle's type, or 0 when none; the drawn view is
        // saved as a bitmap and sent to LiveSDK.
        WaterMarkManager.getInstance().showSubtitlesWaterMark(this, CollectionUtil.isEmpty(subtitles) ? 0 : subtitles.get(0).getType(), bitmap,
                view -> LiveSDK.getInstance().updateWaterMark(BitmapUtil.saveViewAsBitmap(view)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatisticsPartEvent(StatisticsPartEvent event) {
        // Only a higher part stops the recording; the completion callback then starts a new file
        // named for the new part, e.g. from part 2 to 3. A lower or equal part just updates
        // recordPart.
        if (isDestroyed() || event == null) return;
        KLog.d("zzz", "mPart=" + recordPart);
        KLog.d("zzz", "event.getPart()=" + event.getPart());
        if (recordPart != event.getPart() && event.getPart() > recordPart) {
            KLog.d("zzz", "符合条件，调stop");
            recordPart = event.getPart();
            stopLocalRecording();
        } else {
            recordPart = event.getPart();
            KLog.d("zzz", "不符合条件");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pusher != null) {
            // The camera is replaced by a still image while in the background so the stream keeps
            // sending a picture; onResume swaps back.
            pusher.stopCamera();
            //进入后台
            pusher.startVirtualCamera(BitmapFactory.decodeResource(getResources(), R.drawable.icon_live_pause_leave_image));
            wasInBackground = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasInBackground) {
            if (pusher != null) {
                pusher.stopVirtualCamera();
                pusher.startCamera(false);
                wasInBackground = false;
            }
        }
    }

    private void handleMaxBitrate(net.renleria.network.response.RestCodeResponse response) {
        // A null or zero answer keeps the default; a larger or smaller value is applied at once if
        // the pusher exists, or used later by initPusher.
        if (response.getData() != null && ((Integer) response.getData()) != 0) {
            videoBitrate = (Integer) response.getData();
            if (videoEncoderParam != null && pusher != null) {
                videoEncoderParam.videoBitrate = videoBitrate;
                pusher.setVideoQuality(videoEncoderParam);
            }
        }
    }

    private void startLocalRecording() {
        // The guard relies on the recording callbacks, so it blocks only once a recording has been
        // reported as started.
        if (isRecording) {
            return;
        }
        String path = FileUtils.getTrimmedVideoPath(String.valueOf(getScheduleId()), "videoRecord");
        KLog.e("zzz", "直播录制开启 path=" + path);
        V2TXLiveDef.V2TXLiveLocalRecordingParams params = new V2TXLiveDef.V2TXLiveLocalRecordingParams();
        params.filePath = path;
        //开始录制
        int code = pusher.startLocalRecording(params);
        KLog.d("zzz", "录制返回值：" + code);
        // Only a started recording gets a record, named from the part label and count, e.g. a
        // second file in part 2 gets the label of part 2 and " 2"; times are in seconds.
        if (code == 0) {
            PlaybackRecord record = new PlaybackRecord();
            record.setFileId("");
            record.setScheduleId(getScheduleId());
            record.setLeagueId(leagueId);
            int playbackCount = PlaybackRecordBiz.queryCountByPart(getScheduleId(), String.valueOf(recordPart));
            String rulesType = this.rulesType;
            boolean is3VS3 = rulesType != null && rulesType.equals("3VS3");
            record.setName(StringUtil.getChineNum(recordPart, is3VS3) + " " + (playbackCount + 1));
            record.setCover("");
            record.setPath(path);
            record.setStatus("normal");
            record.setCreateTime(System.currentTimeMillis() / 1000);
            record.setPart(String.valueOf(recordPart));
            record.setLagCount(0);
            record.setExchangeCount(0);
            record.setPhone(userPhone);
            record.setDeviceInfo(deviceInfo);
            record.setAppVersion(appVersion);
            PlaybackRecordBiz.insertOrReplace(record);
        }
    }

    private void stopLocalRecording() {
        // The stop result arrives in onLocalRecordComplete, which decides whether to start the
        // next file.
        if (pusher != null) {
            KLog.e("zzz", "isRecording=" + isRecording);
            KLog.e("zzz", "结束录制");
            pusher.stopLocalRecording();
        }
    }
}
