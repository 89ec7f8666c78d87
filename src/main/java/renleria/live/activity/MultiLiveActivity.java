/*
 * Runs a phone broadcast for one match of the room. initData reads the extras, picks the sport
 * from the stored sport name, starts the camera preview and shows the prepare page, and each match
 * gets its push address fetched. Starting calls the server and then pushes; only the pusher's
 * connect-success callback sets liveStarted, starts the heartbeat and clock, and swaps in the
 * sport's board. Clicks edit the shared score arrays, and updateScoreViews redraws all boards,
 * also turning the visible one into the stream watermark while live. Ending goes through a confirm
 * dialog and the end call, or through a force-finish broadcast.
 */
package renleria.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.service.MultiLiveHeartBeatService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.RefreshLiveStudioEvent;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.gift.RewardLayout;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.widget.InputLayoutParent;
import renleria.live.widget.RugbyPartPop;

/**
 * 直播间里一场比赛的手机直播（直播间内容 "matchContent"）：准备页显示对阵，开播后推流，
 * 手动记分（篮球类、橄榄球、网球三种记分牌），记分牌画进推流水印。心跳由 MultiLiveHeartBeatService 发送
 */
public class MultiLiveActivity extends BaseLiveActivity {

    /**
     * Action that tipReceiver is registered for in initData and unregistered from in onDestroy.
     */
    private static final String TIP_RECEIVER_ACTION = "renleria.live.activity.MultiLiveTipReceiver";
    /**
     * Values for the sport field; basketball stays the choice when the stored sport name names
     * neither rugby nor tennis.
     */
    private static final int SPORT_BASKETBALL = 0;
    private static final int SPORT_RUGBY = 1;
    private static final int SPORT_TENNIS = 2;
    /**
     * Point ladder indexed by tennisPoints; clicks keep the index between 0 and 4, so the label
     * reads 0, 15, 30, 40 or AD.
     */
    private static final String[] TENNIS_POINTS = {"0", "15", "30", "40", "AD"};

    public TXCloudVideoView mTXCloudVideoView;
    public ImageView mIvWaterMark;
    public RelativeLayout mRelRoot;
    public LinearLayout mLlPrepare;
    public RelativeLayout mRelPrepareTeamInfo;
    public CircleImageView mIvHomeTeamLogo;
    public TextView mTvHomeTeamName;
    public CircleImageView mIvAwayTeamLogo;
    public TextView mTvAwayTeamName;
    public RelativeLayout mRelPrepareMatchInfo;
    public CircleImageView mIvLogoLeft1;
    public CircleImageView mIvLogoLeft2;
    public CircleImageView mIvLogoLeft3;
    public RelativeLayout mRelLogoLeftNumBg;
    public TextView mTvLogoLeftNum;
    public TextView mTvLeftName;
    public CircleImageView mIvLogoRight1;
    public CircleImageView mIvLogoRight2;
    public CircleImageView mIvLogoRight3;
    public RelativeLayout mRelLogoRightNumBg;
    public TextView mTvLogoRightNum;
    public TextView mTvRightName;
    public TextView mTvCheckNetSpeed;
    public TextView mTvStartLive;
    public ImageView mIvCloseLive;
    public ImageView mIvMore;
    public ImageView mIvChangeMatch;
    public ImageView mIvSubtitles;
    public ImageView mIvBarrage;
    public LinearLayout mLlTopInfo;
    public TextView mTvLeftBigScore;
    public TextView mTvHomeName;
    public TextView mTvLeftPartScore;
    public RelativeLayout mRelLeftPart;
    public RelativeLayout mRelRightPart;
    public TextView mTvPartName;
    public TextView mTvRightBigScore;
    public TextView mTvAwayName;
    public TextView mTvRightPartScore;
    public RelativeLayout mRelBottomAction;
    public ImageView mIvLeftAdd;
    public ImageView mIvLeftReduce;
    public ImageView mIvRightAdd;
    public ImageView mIvRightReduce;
    public TextView mTvWatcherCount;
    public TextView mTvHotCount;
    public TextView mTvUploadSpeed;
    public TextView mTvTimeText;
    public TextView mTvTime;
    public TextView mTvBattery;
    public BatteryView mBatteryView;
    public ListView mChatListView;
    public TextView mTvWelcome;
    public InputLayoutParent mInputLayout;
    public RewardLayout giftRewardLayout;
    public FrameLayout mWaterMarkCreateFrameLayout;
    public FrameLayout mSubtitlesFrameLayout;
    public LinearLayout mLlSmallTopInfo;
    public TextView mTvSmallLeftBigScore;
    public TextView mTvSmallLeftPartScore;
    public TextView mTvSmallLeftName;
    public TextView mTvSmallRightBigScore;
    public TextView mTvSmallRightPartScore;
    public TextView mTvSmallRightName;
    public RelativeLayout mRelSmallLeftPart;
    public RelativeLayout mRelSmallRightPart;
    public TextView mTvSmallPartName;
    public LinearLayout mLlRugbyTopInfo;
    public TextView mTvRugbyLeftScore;
    public TextView mTvRugbyLeftTeamName;
    public LinearLayout mLlRugbyPartLayout;
    public TextView mTvRugbyPartName;
    public TextView mTvRugbyRightScore;
    public TextView mTvRugbyRightTeamName;
    public LinearLayout mLlRugbyAction;
    public ImageView mIvRugbyLeftGear;
    public TextView mTvRugbyGear;
    public ImageView mIvRugbyRightGear;
    public ImageView mIvRugbyLeftDistance;
    public TextView mTvRugbyDistance;
    public ImageView mIvRugbyRightDistance;
    public LinearLayout mLlRugbyGOAL;
    public ImageView mIvRugbyGOAL;
    public RelativeLayout mRelRugbyBottomAction;
    public ImageView mIvRugbyLeftAdd;
    public ImageView mIvRugbyLeftReduce;
    public ImageView mIvRugbyRightAdd;
    public ImageView mIvRugbyRightReduce;
    public RelativeLayout mRelTennisTopInfo;
    public TextView mTvTennisLeftSuperPartScore;
    public ImageView mIvTennisLeftSuperPart;
    public TextView mTvTennisSuperPartName;
    public ImageView mIvTennisRightSuperPart;
    public TextView mTvTennisRightSuperPartScore;
    public TextView mTvTennisLeftPartScore;
    public ImageView mIvTennisLeftPart;
    public TextView mTvTennisPartName;
    public ImageView mIvTennisRightPart;
    public TextView mTvTennisRightPartScore;
    public TextView mTvTennisLeftName;
    public TextView mTvTennisRightName;
    public RelativeLayout mRelTennisBottomAction;
    public TextView mTvTennisLeftAdd;
    public ImageView mIvTennisLeftReduce;
    public TextView mTvTennisRightAdd;
    public ImageView mIvTennisRightReduce;

    /**
     * Matches of the room from the matchContent extra; currentIndex picks the one being prepared
     * or broadcast, and initData closes the screen unless it is a valid index.
     */
    private List<LiveMatchContentEntry> contentList;
    private int currentIndex;
    private int roomId;
    /**
     * 1, 2 or 3 chooses the push resolution in initPusher; 1 is used when the extra is missing.
     */
    private int resolutionType;
    private int sport = SPORT_BASKETBALL;

    private V2TXLivePusherImpl pusher;
    /**
     * Camera side passed to startCamera and flipped by the more button; it starts on the rear
     * camera.
     */
    private boolean frontCamera = false;
    /**
     * Set only by loadStreamInfo for the current match and cleared each time a match is loaded, so
     * startLive won't push until a fetch has succeeded.
     */
    private String pushUrl;
    private String liveUid;
    /**
     * True from the first connect-success callback until stopPush. It stops a second start, blocks
     * match changes, enables the watermark and decides whether the heartbeat must be stopped.
     */
    private boolean liveStarted;
    /**
     * Seconds since the push connected, advanced once per tick of timerTask.
     */
    private long liveSeconds;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * 记分：两队总分、当前节次和本节得分；橄榄球的档数和码数；网球的盘、局、分
     */
    private final int[] scores = new int[2];
    private final int[] partScores = new int[2];
    private int part = 1;
    private int rugbyGear = 1;
    private int rugbyDistance = 10;
    private boolean rugbyGoal;
    private final int[] tennisSets = new int[2];
    private final int[] tennisGames = new int[2];
    private final int[] tennisPoints = new int[2];

    /**
     * Ticks once a second on the main thread while live and formats liveSeconds as hours, minutes
     * and seconds; 3725 seconds show 01:02:05. It reposts itself, so only removeCallbacks in
     * stopPush ends it.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            liveSeconds++;
            mTvTime.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", liveSeconds / 3600, liveSeconds / 60 % 60, liveSeconds % 60));
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The battery broadcast is sticky, so registering this in initData delivers the current state
     * at once and the views fill before the first change.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Skips intents that lack either extra or have a zero scale, which would otherwise
            // divide by zero.
            if (level == -1 || scale <= 0) return;
            // The bar gets a percentage, for example level 45 of scale 50 gives 90, while the text
            // gets level as delivered.
            mBatteryView.setPower(level * 100 / scale);
            mTvBattery.setText(StringUtil.getStringId(R.string.battery_power_count, level));
        }
    };

    /**
     * 心跳结果：627/628 强制关播，invalidLive 表示直播已失效
     */
    private final BroadcastReceiver tipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code reads as -1, so in that case only the invalidLive flag can end the
            // broadcast.
            int forceFinishLiveCode = intent.getIntExtra("forceFinishLiveCode", -1);
            if (forceFinishLiveCode == 627 || forceFinishLiveCode == 628 || intent.getBooleanExtra("invalidLive", false)) {
                String message = intent.getStringExtra("forceFinishLiveMessage");
                // Falls back to a fixed text when no message came with the intent.
                Toaster.show(TextUtils.isEmpty(message) ? "直播已结束" : message);
                stopAndFinish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_live;
    }

    @Override
    public Handler createHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Keeps the screen awake while this window is shown, so the preview and push are not cut
        // off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // resolutionType falls back to 1 and livingIndex to 0 when absent.
            resolutionType = extras.getInt("resolutionType", 1);
            currentIndex = extras.getInt("livingIndex", 0);
            contentList = (List<LiveMatchContentEntry>) extras.getSerializable("matchContent");
            roomId = extras.getInt("roomId");
        }
        // Closes at once when there is nothing to show or the index is out of range. This return
        // comes before EventBus and the receivers are registered, which onDestroy relies on.
        if (CollectionUtil.isEmpty(contentList) || currentIndex >= contentList.size()) {
            Toaster.show("暂无直播内容");
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(tipReceiver, new IntentFilter(TIP_RECEIVER_ACTION));
        // The sport is picked by substring of the stored project name: a name containing 橄榄球
        // selects rugby, one containing 网球 selects tennis, and anything else or null keeps
        // basketball.
        String sportName = AssistantSharedPreferenceUtils.getSportProjectName(this);
        if (sportName != null && sportName.contains("橄榄球")) {
            sport = SPORT_RUGBY;
        } else if (sportName != null && sportName.contains("网球")) {
            sport = SPORT_TENNIS;
        }
        mInputLayout.setVisibility(View.GONE);
        // Dims the change-match button when there is only one match, since changeMatch then does
        // nothing.
        mIvChangeMatch.setAlpha(contentList.size() == 1 ? 0.4f : 1f);
        // The pusher is created first so the camera preview runs on the prepare page;
        // showScoreBoard(false) then hides every board and shows the start button.
        initPusher();
        showMatch();
        showScoreBoard(false);
    }

    /**
     * Creates an RTMP pusher with landscape encoding, renders the preview into mTXCloudVideoView
     * and opens camera and microphone. It also copies resolutionType into LiveManager's static
     * field.
     */
    private void initPusher() {
        pusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        LiveManager.resolutionType = resolutionType;
        V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        param.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        // 2 gives 960x540, 3 keeps the 1280x720 passed to the constructor, and any other value,
        // the default 1 included, gives 640x360.
        if (resolutionType == 2) {
            param.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        } else if (resolutionType != 3) {
            param.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        }
        pusher.setVideoQuality(param);
        pusher.setRenderView(mTXCloudVideoView);
        // Each callback hops to the UI thread with runOnUiThread before it touches views.
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    // Connect success is the only status that moves the screen into the live
                    // state; reconnecting only changes the network hint.
                    runOnUiThread(() -> onPushConnected());
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
                    runOnUiThread(() -> mTvCheckNetSpeed.setText("网络不佳，正在重连"));
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                // netSpeed is shown as it comes from the statistics, with a kb/s suffix.
                runOnUiThread(() -> mTvUploadSpeed.setText(statistics.netSpeed + "kb/s"));
            }
        });
        pusher.startCamera(frontCamera);
        pusher.startMicrophone();
    }

    /**
     * 准备页：只有一场时显示两队，多场时显示前三场的队徽和剩余场数
     */
    private void showMatch() {
        LiveMatchContentEntry match = contentList.get(currentIndex);
        boolean single = contentList.size() == 1;
        mRelPrepareTeamInfo.setVisibility(single ? View.VISIBLE : View.GONE);
        mRelPrepareMatchInfo.setVisibility(single ? View.GONE : View.VISIBLE);
        mTvHomeTeamName.setText(match.getHomeTeamName());
        mTvAwayTeamName.setText(match.getAwayTeamName());
        LogoGlide.team(match.getHomeTeamLogo()).into(mIvHomeTeamLogo);
        LogoGlide.team(match.getAwayTeamLogo()).into(mIvAwayTeamLogo);
        // Fills up to three logo pairs from the start of the list, not from currentIndex; slots
        // without an entry are hidden.
        CircleImageView[] leftLogos = {mIvLogoLeft1, mIvLogoLeft2, mIvLogoLeft3};
        CircleImageView[] rightLogos = {mIvLogoRight1, mIvLogoRight2, mIvLogoRight3};
        for (int i = 0; i < 3; i++) {
            LiveMatchContentEntry entry = i < contentList.size() ? contentList.get(i) : null;
            leftLogos[i].setVisibility(entry != null ? View.VISIBLE : View.GONE);
            rightLogos[i].setVisibility(entry != null ? View.VISIBLE : View.GONE);
            if (entry != null) {
                LogoGlide.team(entry.getHomeTeamLogo()).into(leftLogos[i]);
                LogoGlide.team(entry.getAwayTeamLogo()).into(rightLogos[i]);
            }
        }
        // Count of matches beyond the three shown; with 5 matches both badges read +2. For three
        // or fewer the text is still set, but the badges are hidden.
        int more = contentList.size() - 3;
        mRelLogoLeftNumBg.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
        mRelLogoRightNumBg.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
        mTvLogoLeftNum.setText("+" + more);
        mTvLogoRightNum.setText("+" + more);
        mTvLeftName.setText(match.getHomeTeamName());
        mTvRightName.setText(match.getAwayTeamName());

        // Team names go to every sport's board, whichever one ends up visible.
        mTvHomeName.setText(match.getHomeTeamName());
        mTvAwayName.setText(match.getAwayTeamName());
        mTvSmallLeftName.setText(match.getHomeTeamName());
        mTvSmallRightName.setText(match.getAwayTeamName());
        mTvRugbyLeftTeamName.setText(match.getHomeTeamName());
        mTvRugbyRightTeamName.setText(match.getAwayTeamName());
        mTvTennisLeftName.setText(match.getHomeTeamName());
        mTvTennisRightName.setText(match.getAwayTeamName());
        // Each match starts from zeroed scores and gets its stream address fetched again.
        resetScores();
        loadStreamInfo(match);
    }

    /**
     * Fetches the push address for a match: a type 0 entry asks by its schedule with kind 1, any
     * other type by its league with kind 3. On code 200 with data, pushUrl and liveUid are stored;
     * otherwise the server message is shown.
     */
    private void loadStreamInfo(LiveMatchContentEntry match) {
        // Cleared first so a failed or slow fetch never leaves the previous match's address in
        // place.
        pushUrl = null;
        LiveService.getInstance().getStreamInfo(match.getType() == 0 ? match.getSchedule() : match.getLeague(), match.getType() == 0 ? 1 : 3)
                .subscribe(res -> {
                    // Drops the reply if the user moved to another match before it arrived,
                    // comparing entries by reference, so an old address is not stored for the new
                    // match.
                    if (match != contentList.get(currentIndex)) return;
                    if (res.getCode() == 200 && res.getData() != null) {
                        pushUrl = res.getData().getPushStreamUrl();
                        liveUid = res.getData().getLiveUid();
                    } else {
                        Toaster.show(res.getMessage());
                    }
                }, throwable -> Toaster.show("获取直播信息失败，请稍后再试"));
    }

    /**
     * Single click entry for the layout's buttons, dispatched by view id. Each branch only edits
     * state; the final updateScoreViews redraws every board and, while live, rebuilds the
     * watermark, even after clicks that changed no score.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mTvStartLive) {
            startLive();
        } else if (id == R.id.mIvCloseLive) {
            onCloseClick();
        } else if (id == R.id.mIvMore) {
            frontCamera = !frontCamera;
            // The stored side is flipped before the switch, so the flag and the device manager
            // agree.
            pusher.getDeviceManager().switchCamera(frontCamera);
        } else if (id == R.id.mIvChangeMatch) {
            changeMatch();
        } else if (id == R.id.mIvSubtitles) {
            mSubtitlesFrameLayout.setVisibility(mSubtitlesFrameLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.mIvBarrage) {
            mChatListView.setVisibility(mChatListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.mRelLeftPart || id == R.id.mRelSmallLeftPart) {
            changePart(part - 1);
        } else if (id == R.id.mRelRightPart || id == R.id.mRelSmallRightPart) {
            changePart(part + 1);
        } else if (id == R.id.mIvLeftAdd || id == R.id.mIvRugbyLeftAdd) {
            addScore(0, 1);
        } else if (id == R.id.mIvLeftReduce || id == R.id.mIvRugbyLeftReduce) {
            addScore(0, -1);
        } else if (id == R.id.mIvRightAdd || id == R.id.mIvRugbyRightAdd) {
            addScore(1, 1);
        } else if (id == R.id.mIvRightReduce || id == R.id.mIvRugbyRightReduce) {
            addScore(1, -1);
        } else if (id == R.id.mLlRugbyPartLayout) {
            showRugbyPartPop();
        } else if (id == R.id.mIvRugbyLeftGear) {
            // Gear stays between 1 and 4.
            rugbyGear = Math.max(1, rugbyGear - 1);
        } else if (id == R.id.mIvRugbyRightGear) {
            rugbyGear = Math.min(4, rugbyGear + 1);
        } else if (id == R.id.mIvRugbyLeftDistance) {
            // Distance cannot go below 0 but has no upper limit.
            rugbyDistance = Math.max(0, rugbyDistance - 1);
        } else if (id == R.id.mIvRugbyRightDistance) {
            rugbyDistance++;
        } else if (id == R.id.mLlRugbyGOAL) {
            // While the goal flag is on, the distance label reads GOAL instead of the number.
            rugbyGoal = !rugbyGoal;
        } else if (id == R.id.mIvTennisLeftSuperPart || id == R.id.mIvTennisRightSuperPart) {
            winTennisSet(id == R.id.mIvTennisLeftSuperPart ? 0 : 1);
        } else if (id == R.id.mIvTennisLeftPart || id == R.id.mIvTennisRightPart) {
            winTennisGame(id == R.id.mIvTennisLeftPart ? 0 : 1);
        } else if (id == R.id.mTvTennisLeftAdd || id == R.id.mTvTennisRightAdd) {
            int side = id == R.id.mTvTennisLeftAdd ? 0 : 1;
            // The point index stops at 4, which shows AD; winning the game is done with the game
            // button, not here.
            tennisPoints[side] = Math.min(TENNIS_POINTS.length - 1, tennisPoints[side] + 1);
        } else if (id == R.id.mIvTennisLeftReduce || id == R.id.mIvTennisRightReduce) {
            int side = id == R.id.mIvTennisLeftReduce ? 0 : 1;
            tennisPoints[side] = Math.max(0, tennisPoints[side] - 1);
        }
        updateScoreViews();
    }

    /**
     * Starts the broadcast in two steps: the server's startLive call with the match id and
     * liveUid, then pusher.startPush. On success the load dialog stays up until onPushConnected
     * dismisses it; each failure path dismisses it itself.
     */
    private void startLive() {
        if (liveStarted) return;
        // With no address yet it shows a hint and refetches for the current match instead of
        // pushing.
        if (TextUtils.isEmpty(pushUrl)) {
            Toaster.show("推流地址为空，请重试");
            loadStreamInfo(contentList.get(currentIndex));
            return;
        }
        showLoadDialog();
        StartLiveParam param = new StartLiveParam(contentList.get(currentIndex).getId(), liveUid);
        LiveService.getInstance().startLive(GsonUtil.toJson(param))
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        int ret = pusher.startPush(pushUrl);
                        // Any non-zero return from startPush is reported as an invalid address.
                        if (ret != 0) {
                            dismissLoadDialog();
                            Toaster.show("操作失败, 地址无效");
                        }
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
     * Runs on the UI thread for every connect-success status. Only the first one switches to live:
     * it marks the entry as lived, hides the prepare page, shows the board, starts the heartbeat
     * for this room and match, and restarts the clock from zero. Any later one, such as after a
     * reconnect, only dismisses the dialog.
     */
    private void onPushConnected() {
        dismissLoadDialog();
        if (liveStarted) return;
        liveStarted = true;
        contentList.get(currentIndex).setLived(true);
        mLlPrepare.setVisibility(View.GONE);
        showScoreBoard(true);
        MultiLiveHeartBeatService.startHeartBeatService(this, String.valueOf(roomId), contentList.get(currentIndex).getId());
        liveSeconds = 0;
        timerHandler.post(timerTask);
        // liveStarted is already true here, so this call also builds the first watermark.
        updateScoreViews();
    }

    /**
     * Before going live it just closes; after that it asks for confirmation and ends the live
     * through endLive. Back presses come here too.
     */
    private void onCloseClick() {
        if (!liveStarted) {
            finish();
            return;
        }
        OneMessageDialog dialog = new OneMessageDialog(this, "确定结束当前比赛的直播吗？", "结束", "取消");
        dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                dialog.dismiss();
                endLive();
            }

            @Override
            public void negativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the server that this match ended normally; only on code 200 does it post the studio
     * refresh event and stop. On any failure the stream keeps running and a message is shown.
     */
    private void endLive() {
        EndLiveParam param = new EndLiveParam(roomId, contentList.get(currentIndex).getId(), EndLiveParam.NORMAL_END);
        LiveService.getInstance().endLive(GsonUtil.toJson(param))
                .subscribe(res -> {
                    if (res.getCode() == 200) {
                        EventBus.getDefault().post(new RefreshLiveStudioEvent(false));
                        stopAndFinish();
                    } else {
                        Toaster.show(res.getMessage() != null ? res.getMessage() : "暂无法关播");
                    }
                }, throwable -> Toaster.show("暂无法关播，请稍后"));
    }

    /**
     * Stops pushing before finishing, so the stream and camera are released together with the
     * screen.
     */
    private void stopAndFinish() {
        stopPush();
        finish();
    }

    /**
     * Can run twice, from stopAndFinish and again from onDestroy. The heartbeat is stopped only
     * while liveStarted is still true, so the second call only repeats the timer and pusher stops.
     */
    private void stopPush() {
        if (liveStarted) {
            MultiLiveHeartBeatService.stopHeartBeatService(this);
        }
        liveStarted = false;
        timerHandler.removeCallbacks(timerTask);
        if (pusher != null) {
            pusher.stopPush();
            pusher.stopCamera();
        }
    }

    /**
     * 开播前可换到直播间里的下一场比赛
     */
    private void changeMatch() {
        if (liveStarted) {
            Toaster.show("请先结束当前比赛的直播");
            return;
        }
        if (contentList.size() <= 1) return;
        // Steps forward and wraps: with three matches, index 2 goes back to 0. showMatch then
        // resets the scores and refetches the address.
        currentIndex = (currentIndex + 1) % contentList.size();
        showMatch();
    }

    /**
     * While live it shows only the chosen sport's top board and buttons, and before live none of
     * them; the start button shows only before live. The small basketball board is hidden in both
     * cases.
     */
    private void showScoreBoard(boolean live) {
        mLlTopInfo.setVisibility(live && sport == SPORT_BASKETBALL ? View.VISIBLE : View.GONE);
        mLlSmallTopInfo.setVisibility(View.GONE);
        mRelBottomAction.setVisibility(live && sport == SPORT_BASKETBALL ? View.VISIBLE : View.GONE);
        mLlRugbyTopInfo.setVisibility(live && sport == SPORT_RUGBY ? View.VISIBLE : View.GONE);
        mLlRugbyAction.setVisibility(live && sport == SPORT_RUGBY ? View.VISIBLE : View.GONE);
        mRelRugbyBottomAction.setVisibility(live && sport == SPORT_RUGBY ? View.VISIBLE : View.GONE);
        mRelTennisTopInfo.setVisibility(live && sport == SPORT_TENNIS ? View.VISIBLE : View.GONE);
        mRelTennisBottomAction.setVisibility(live && sport == SPORT_TENNIS ? View.VISIBLE : View.GONE);
        mTvStartLive.setVisibility(live ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns every sport's counters to their start values, part 1, rugby gear 1 and distance 10,
     * and all tennis counts to zero, then redraws.
     */
    private void resetScores() {
        scores[0] = scores[1] = 0;
        partScores[0] = partScores[1] = 0;
        part = 1;
        rugbyGear = 1;
        rugbyDistance = 10;
        rugbyGoal = false;
        tennisSets[0] = tennisSets[1] = 0;
        tennisGames[0] = tennisGames[1] = 0;
        tennisPoints[0] = tennisPoints[1] = 0;
        updateScoreViews();
    }

    /**
     * Changes the total and the current part score together and rejects any change that would make
     * either negative. With a total of 5 and a part score of 0, a -1 is rejected, so points from
     * earlier parts cannot be taken back.
     */
    private void addScore(int side, int delta) {
        if (scores[side] + delta < 0 || partScores[side] + delta < 0) return;
        scores[side] += delta;
        partScores[side] += delta;
    }

    /**
     * 换节后本节得分从 0 开始
     */
    private void changePart(int newPart) {
        // Anything below 1 is ignored, so the left arrow does nothing at part 1; there is no upper
        // limit.
        if (newPart < 1 || newPart == part) return;
        part = newPart;
        partScores[0] = partScores[1] = 0;
    }

    /**
     * Lets the user pick a rugby part from a popup; the chosen type becomes part and its name goes
     * straight into the label. Part scores are not reset here, unlike in changePart.
     */
    private void showRugbyPartPop() {
        new XPopup.Builder(this).asCustom(new RugbyPartPop(this) {
            @Override
            public void itemClick(int type, String name) {
                part = type;
                mTvRugbyPartName.setText(name);
                updateScoreViews();
            }
        }).show();
    }

    /**
     * Winning a set adds one to that side and clears games and points for the next set; the count
     * has no cap.
     */
    private void winTennisSet(int side) {
        tennisSets[side]++;
        tennisGames[0] = tennisGames[1] = 0;
        tennisPoints[0] = tennisPoints[1] = 0;
    }

    /**
     * Winning a game adds one to that side's games and clears both sides' points.
     */
    private void winTennisGame(int side) {
        tennisGames[side]++;
        tennisPoints[0] = tennisPoints[1] = 0;
    }

    /**
     * Writes the shared score state into all three boards at once, hidden ones included, so every
     * board matches the arrays; while live it then rebuilds the watermark.
     */
    private void updateScoreViews() {
        String partName = StringUtil.getChineNum(part, false);
        mTvLeftBigScore.setText(String.valueOf(scores[0]));
        mTvRightBigScore.setText(String.valueOf(scores[1]));
        mTvLeftPartScore.setText(String.valueOf(partScores[0]));
        mTvRightPartScore.setText(String.valueOf(partScores[1]));
        mTvPartName.setText(partName);
        mTvSmallLeftBigScore.setText(String.valueOf(scores[0]));
        mTvSmallRightBigScore.setText(String.valueOf(scores[1]));
        mTvSmallLeftPartScore.setText(String.valueOf(partScores[0]));
        mTvSmallRightPartScore.setText(String.valueOf(partScores[1]));
        mTvSmallPartName.setText(partName);
        mTvRugbyLeftScore.setText(String.valueOf(scores[0]));
        mTvRugbyRightScore.setText(String.valueOf(scores[1]));
        // The rugby part label is filled from part only while it is empty, so a name picked in the
        // popup is kept.
        if (TextUtils.isEmpty(mTvRugbyPartName.getText())) {
            mTvRugbyPartName.setText(partName);
        }
        mTvRugbyGear.setText(String.valueOf(rugbyGear));
        mTvRugbyDistance.setText(rugbyGoal ? "GOAL" : String.valueOf(rugbyDistance));
        mIvRugbyGOAL.setSelected(rugbyGoal);
        mTvTennisLeftSuperPartScore.setText(String.valueOf(tennisSets[0]));
        mTvTennisRightSuperPartScore.setText(String.valueOf(tennisSets[1]));
        // Set and game labels count from one: with sets at 2 and 1 the label reads 第4盘.
        mTvTennisSuperPartName.setText("第" + (tennisSets[0] + tennisSets[1] + 1) + "盘");
        mTvTennisLeftPartScore.setText(String.valueOf(tennisGames[0]));
        mTvTennisRightPartScore.setText(String.valueOf(tennisGames[1]));
        mTvTennisPartName.setText("第" + (tennisGames[0] + tennisGames[1] + 1) + "局");
        // tennisPoints indexes the ladder, and the clicks keep it within 0 to 4.
        mTvTennisLeftAdd.setText(TENNIS_POINTS[tennisPoints[0]]);
        mTvTennisRightAdd.setText(TENNIS_POINTS[tennisPoints[1]]);
        if (liveStarted) {
            updateScoreWatermark();
        }
    }

    /**
     * 把当前记分牌画成图片，同时作为推流水印和本地预览
     */
    private void updateScoreWatermark() {
        // Picks the board that is visible for the current sport.
        View board = sport == SPORT_RUGBY ? mLlRugbyTopInfo : sport == SPORT_TENNIS ? mRelTennisTopInfo : mLlTopInfo;
        // Posted so the bitmap is taken after any pending layout pass; a board with no size yet is
        // skipped, and the watermark keeps its last image.
        board.post(() -> {
            if (board.getWidth() <= 0 || board.getHeight() <= 0) return;
            Bitmap bitmap = AppUtils.getViewBp(board);
            if (bitmap != null) {
                // Placed at the top-left with the 0.3 scale argument, and shown in mIvWaterMark
                // for the local view as well.
                pusher.setWatermark(bitmap, 0, 0, 0.3f);
                mIvWaterMark.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so the watcher and hot counts can be set
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineCountUpdated(UpdateOnlineUserCountEvent event) {
        mTvWatcherCount.setText(String.valueOf(event.getCount()));
        mTvHotCount.setText(String.valueOf(event.getHot()));
    }

    /**
     * Back goes through the same close path, so a live match needs confirmation and the end call
     * before the screen closes.
     */
    @Override
    public void onBackPressed() {
        onCloseClick();
    }

    @Override
    public void onDestroy() {
        // EventBus registration shows that initData got past its early return; only then were the
        // two receivers registered, so they are unregistered in the same block.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(tipReceiver);
        }
        // Stops the push, the timer and the heartbeat whichever way the screen closes.
        stopPush();
        super.onDestroy();
    }
}
