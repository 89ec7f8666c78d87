/*
 * Runs an anchor's camera live stream on a Tencent TXLivePusher, with a landscape overlay for
 * chat, viewer counts, match timers and a settings board. The pusher, its preview and the overlay
 * views are built only after runtime permissions are granted. The start button then runs a chain
 * of requests, each starting the next on success: live info, room info, title update, then socket
 * connection and push. SDK push events arrive in onPushEvent, numbered messages in handleMessage,
 * and EventBus events in the subscribers. All of them share the pushing, liveStarted, streamReady
 * and liveRunning flags, and the click listeners read those flags. onDestroy runs the stop-live
 * calls only when liveStarted was set by the first successful push.
 */
package cn.alsafen.liveplus.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.alsafen.liveplus.LiveSDK;
import renleria.live.adapter.ChatAdapter;
import cn.alsafen.liveplus.base.BasePermissionActivity;
import cn.alsafen.liveplus.base.BaseStreamingActivity;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.bean.TokenBean;
import cn.alsafen.liveplus.bean.playroom.CurrAnchorData;
import cn.alsafen.liveplus.bean.playroom.IMGetViewers;
import cn.alsafen.liveplus.bean.playroom.IMLineCount;
import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.IMOnlineUsersParcel;
import cn.alsafen.liveplus.bean.playroom.User;
import cn.alsafen.liveplus.http.service.ChinaSportsService;
import cn.alsafen.liveplus.util.AnimationHelper;
import cn.alsafen.liveplus.util.ChatFormatUtil;
import cn.alsafen.liveplus.util.ClickFilter;
import cn.alsafen.liveplus.util.CommonUtil;
import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.MsgHelper;
import cn.alsafen.liveplus.util.SafeHandler;
import cn.alsafen.liveplus.util.SensitiveWordUtil;
import cn.alsafen.liveplus.view.OnLineUsersManage;
import cn.alsafen.liveplus.view.dialog.HintDialog;
import cn.alsafen.liveplus.view.dialog.LPGravity;
import cn.alsafen.liveplus.view.dialog.OnCommonListener;
import cn.alsafen.liveplus.view.input.ChatBottom;
import cn.alsafen.liveplus.view.input.InputLayoutParent;
import cn.alsafen.liveplus.view.input.ResizeFrameLayout;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.renleria.assistant.R;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.event.AttackTimeFinishEvent;
import net.renleria.chinaSportLive.event.ScheduleTimeFinishEvent;
import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.chinaSportLive.live.LiveForTeamOrLeagueHelper;
import net.renleria.db.LiveRecordTime;
import net.renleria.live.biz.LiveRecordTimeBiz;
import net.renleria.network.service.ScheduleService;
import net.renleria.service.LiveHeartBeatService;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.BatteryView;
import net.renleria.view.dialog.ScheduleTimeBackSettingDialog;
import net.renleria.view.dialog.ScheduleTimeSettingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the pusher's listener through onPushEvent and onNetStatus, and as a Handler.Callback for
 * numbered messages. Most public view fields are filled by initLiveViews and its helpers inside
 * the permission grant callback, so they stay null when permission is denied.
 */
public class CameraStreamingActivity extends BaseStreamingActivity implements Handler.Callback, ITXLivePushListener {

    public static final String TAG = "CameraStreamingActivity";

    /**
     * Both are created in onGranted. A change to pushConfig takes effect only after
     * pusher.setConfig, so the watermark, pause image and encoder changes below each call it
     * again.
     */
    public TXLivePusher pusher;
    public TXLivePushConfig pushConfig;

    /**
     * Preview surface from the base layout. startPushStream shows it and stopPushing hides it.
     */
    public TXCloudVideoView cameraPreview;

    public ImageView waterMarkView;
    public RelativeLayout controlBoardParent;
    public RelativeLayout controlBoard;
    public RelativeLayout topMenuLayout;
    public LinearLayout scheduleShareLayout;
    public View streamingView;
    public View unreadView;
    public View topInfoView;
    public TextView batteryLevelText;
    public TextView netSpeedText;
    public TextView liveStatusTime, attackReset24Text, attackReset14Text;
    public BatteryView batteryView;
    public AudioManager audioManager;
    public LinearLayout livingLayout, hotLayout, netSpeedLayout, timingLayout, timeSettingContent,
            scheduleTickingLayout, attackTickingLayout, back24Layout, back14Layout, timeBackLayout, scheduleTimeLayout,
            paidLayout;
    public ConstraintLayout menuLayout, beginLayout;
    public ImageView exitButton, torchButton, cameraSwitchButton, controlBoardButton,
            closeBoardIcon, scheduleTickingIcon, backButton,
            attackTickingIcon, scheduleTimeIcon, scheduleTimingIcon, inputButton, showHideButton;
    public Button startButton;
    public Switch netSpeedSwitch, voiceSwitch;
    public InputLayoutParent inputLayout;
    public ChatBottom chatBottom;
    public TextView liveCountText, hotCountText, paidCountText, liveStateText, scheduleTimeText;
    public OnLineUsersManage onlineUsersManage;
    public ListView chatList;
    public String pushUrl, liveTitle, liveCover;
    public HintDialog hintDialog;
    public ArrayList<IMMessageBean> messages;
    public ChatAdapter chatAdapter;
    public ResizeFrameLayout resizeFrameLayout;
    public CurrAnchorData anchorData;

    /**
     * cameraOpened records the permission result. liveStarted is set by the first successful 1002
     * event callback. liveRunning is set by the first status tap. streamReady is set by message
     * 36. pushing is set by events 1002 and 38 and flipped by pause/resume taps. resumed gates
     * showing the hint dialog.
     */
    public boolean cameraOpened = false, hasNewMessage, liveStarted = false, matchLive, chatEnabled = true,
            liveRunning = false, streamReady = false, pushing = false, timingEnabled = false, attackTiming = false,
            resumed;

    /**
     * Created on the first share tap and reused afterwards. It holds the activity weakly for the
     * share listener.
     */
    public WeakReference<Context> contextRef;

    /**
     * Shared by the exit, torch, camera, chat, status, back and start buttons; each branch is
     * chosen by view id.
     */
    public View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.exc_btn) {
                String message = getResources().getString(R.string.live_tv_live_room_quit_prompt);
                showExitDialog(message);
            } else if (id == R.id.torch_btn) {
                // The torch button's selected state stands for the current flash state. It is
                // flipped only when turnOnFlashLight reports success, so after a failure the icon
                // still matches the real flash.
                boolean flashState = v.isSelected();
                if (!pusher.turnOnFlashLight(!flashState)) {
                    Toast.makeText(CameraStreamingActivity.this, "\u6253\u5f00\u95ea\u5149\u706f\u5931\u8d25:\u7edd\u5927\u90e8\u5206\u624b\u673a\u4e0d\u652f\u6301\u524d\u7f6e\u95ea\u5149\u706f!", Toast.LENGTH_SHORT).show();
                } else {
                    v.setSelected(!flashState);
                }
            } else if (id == R.id.camera_switch_btn) {
                pusher.switchCamera();
                // frontCamera starts false and tracks the pusher after each switch. It is written
                // into pushConfig so that a later setConfig call does not switch back to the old
                // camera.
                frontCamera = !frontCamera;
                pushConfig.setFrontCamera(frontCamera);
                // While pushing, the push is restarted with the new camera setting. pushUrl is
                // already set by then.
                if (pushing) {
                    pusher.stopPusher();
                    pusher.startPusher(pushUrl);
                }
            } else if (id == R.id.btn_input) {
                // Both chat buttons do nothing but warn until pushing is true.
                if (!pushing) {
                    showToast("\u76f4\u64ad\u672a\u5f00\u59cb!");
                    return;
                }
                // With chat enabled, a tap opens the keyboard. With chat disabled, the first tap
                // only re-enables chat, which brings the hide button back.
                if (chatEnabled) {
                    inputLayout.showSoftKeyboard();
                } else {
                    setChatEnabled(true);
                }
            } else if (id == R.id.btn_showHide) {
                if (!pushing) {
                    showToast("\u76f4\u64ad\u672a\u5f00\u59cb!");
                    return;
                }
                setChatEnabled(false);
            } else if (id == R.id.btn_live_status) {
                // Same steps as toggleLiveStatus; change the two together.
                if (!liveRunning) {
                    liveStatusButton.setImageResource(R.drawable.live_status_pause);
                    checkAndStartLive();
                    liveRunning = true;
                    livingLayout.setVisibility(View.VISIBLE);
                    hotLayout.setVisibility(View.VISIBLE);
                } else {
                    // Until the stream is ready, a tap retries the missing fetch step.
                    if (!streamReady) {
                        loadData();
                        return;
                    }

                    if (pusher == null)
                        return;

                    // pushing is flipped right after the pusher call, without waiting for a push
                    // event. The next tap therefore takes the other branch at once.
                    if (pushing) {

                        livingLayout.setVisibility(View.GONE);
                        hotLayout.setVisibility(View.GONE);
                        pusher.stopPusher();
                        liveStatusButton.setImageResource(R.drawable.live_status_start);

                    } else {

                        livingLayout.setVisibility(View.VISIBLE);
                        hotLayout.setVisibility(View.VISIBLE);
                        pusher.startPusher(pushUrl);
                        liveStatusButton.setImageResource(R.drawable.live_status_pause);

                    }

                    pushing = !pushing;

                }
            } else if (id == R.id.back) {
                finish();
            } else if (id == R.id.startBtn) {
                // The start button hides the begin screen, shows the exit button, then runs the
                // same toggle as the status button. Because liveRunning is still false at that
                // point, this tap starts the fetch chain.
                exitButton.setVisibility(View.VISIBLE);
                beginLayout.setVisibility(View.GONE);
                toggleLiveStatus();
            }
        }
    };

    /**
     * Handles the settings board: opening and closing it, the timing switch, the duration dialog
     * and share.
     */
    public View.OnClickListener controlBoardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_control_board:
                    if (controlBoardParent == null)
                        return;
                    controlBoardParent.setVisibility(View.VISIBLE);
                    // The schedule-time entry is greyed while scheduleFinished is false. The
                    // ll_schedule_time case below returns early in that same state, so the grey
                    // icon matches an entry that does nothing. The colour is refreshed each time
                    // the board opens.
                    if (!LiveForScheduleHelper.scheduleFinished) {
                        scheduleTimeIcon.setImageResource(R.drawable.icon_live_board_time_grey);
                        scheduleTimeText.setTextColor(ContextCompat.getColor(CameraStreamingActivity.this, R.color.light_grey));
                    } else {
                        scheduleTimeIcon.setImageResource(R.drawable.icon_live_board_time);
                        scheduleTimeText.setTextColor(ContextCompat.getColor(CameraStreamingActivity.this, R.color.white));
                    }

                    break;
                // The close icon and the dim parent both close the board. controlBoard also uses
                // this listener, but its id matches no case, so a tap inside the board falls to
                // default and keeps it open.
                case R.id.iv_close_board:
                case R.id.rl_control_board_parent:
                    if (controlBoardParent == null)
                        return;
                    controlBoardParent.setVisibility(View.GONE);
                    break;
                case R.id.ll_schedule_timing: // 开启动画计时
                    // When matchLive is true (the team or league extra), the timing switch only
                    // shows a toast.
                    if (matchLive) {
                        showToast("\u6bd4\u8d5b\u76f4\u64ad\u624d\u80fd\u5f00\u59cb\u8ba1\u65f6");
                        return;
                    }
                    // Switching timing off also stops both timers and clears attackTiming. The
                    // next tap on a ticking layout therefore starts the timers again rather than
                    // stopping them.
                    timingEnabled = !timingEnabled;
                    if (timingEnabled) {
                        timeSettingContent.setVisibility(View.VISIBLE);
                        LiveForScheduleHelper.setIsHidePartNameAndTime(false);
                        scheduleTimingIcon.setImageResource(R.drawable.icon_live_board_timing_select);
                    } else {
                        timeSettingContent.setVisibility(View.GONE);
                        LiveForScheduleHelper.setIsHidePartNameAndTime(true);
                        stopTimers();
                        attackTiming = false;
                        scheduleTimingIcon.setImageResource(R.drawable.icon_live_board_timing);
                    }
                    break;
                case R.id.ll_schedule_time: //赛程计时
                    if (matchLive) {
                        showToast("\u6bd4\u8d5b\u76f4\u64ad\u624d\u80fd\u8bbe\u7f6e\u65f6\u957f");
                        return;
                    }
                    if (!LiveForScheduleHelper.scheduleFinished)
                        return;
                    // The dialog receives the current pushing flag. Its callback only rewrites the
                    // two reset labels with the chosen values; the null checks cover labels that
                    // were never bound.
                    ScheduleTimeSettingDialog timeSettingDialog = new ScheduleTimeSettingDialog(CameraStreamingActivity.this, pushing, (twentyFourTime, fourteenTime) -> {
                        if (null != attackReset24Text) {
                            attackReset24Text.setText(twentyFourTime + "\u79d2\u590d\u4f4d");
                        }
                        if (null != attackReset14Text) {
                            attackReset14Text.setText(fourteenTime + "\u79d2\u590d\u4f4d");
                        }
                    });
                    timeSettingDialog.showDialog();
                    break;
                case R.id.ll_schedule_share:
                    // Share does nothing unless LiveSDK has a share listener registered.
                    if (LiveSDK.getInstance().getShareListener() != null) {
                        if (contextRef == null) {
                            contextRef = new WeakReference(CameraStreamingActivity.this);
                        }
                        LiveSDK.getInstance().getShareListener().share(contextRef);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every timer control only shows a toast until pushing is true.
     */
    public View.OnClickListener timerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!pushing) {
                showToast("\u6bd4\u8d5b\u8fd8\u672a\u5f00\u59cb");
                return;
            }
            switch (view.getId()) {
                // Both ticking layouts share the single attackTiming flag. The schedule and attack
                // timers therefore always start and stop together through startTimers and
                // stopTimers.
                case R.id.ll_live_screen_schedule_ticking:// 赛程计时
                case R.id.ll_live_screen_attack_ticking://进攻计时
                    if (attackTiming) {
                        stopTimers();
                    } else {
                        startTimers();
                    }
                    attackTiming = !attackTiming;
                    break;
                case R.id.ll_live_screen_back_24://进攻回退
                    // Resets the attack countdown to attackSeconds. The back_14 case uses
                    // extraBreakMinutes; these are the same values printed on the two labels in
                    // initTimeSettingViews.
                    LiveForScheduleHelper.attackTimeBackReset(LiveForScheduleHelper.attackSeconds);
                    break;
                case R.id.ll_live_screen_back_14://进攻时间
                    LiveForScheduleHelper.attackTimeBackReset(LiveForScheduleHelper.extraBreakMinutes);
                    break;
                case R.id.ll_live_screen_time_back:
                    new ScheduleTimeBackSettingDialog(CameraStreamingActivity.this).showDialog();
                    break;
            }
        }
    };

    /**
     * Number of ticks timerHandler has counted. Message 39 resets it to 0.
     */
    public int elapsedSeconds = 0;

    /**
     * Each what-1 message adds one second, formats it with getTime, shows it and posts itself
     * again 1000 ms later. One message therefore keeps a one-second loop going until
     * removeMessages(1) in messages 38 or 39 or in onDestroy. After 65 ticks the label reads
     * 00:01:05. The no-argument Handler binds to the looper of the thread that builds the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            elapsedSeconds++;
            String streamTime = getTime(elapsedSeconds);
            Log.d(TAG, "handleMessage: "+elapsedSeconds+"  "+streamTime);
            liveStatusTime.setText(streamTime);
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    static {
        // Runs once when the class loads. It turns on AppCompat's loading of vector drawables from
        // resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public String format = "";
    public boolean frontCamera = false;

    /**
     * ACTION_BATTERY_CHANGED carries level and scale. The view gets level scaled to 0–100 with
     * integer division, so level 45 of scale 50 gives 90, while the text shows level as delivered.
     * If either extra is missing (-1), the update is skipped. The receiver is registered in
     * onGranted and unregistered in onDestroy only when cameraOpened is true.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                if (level != -1 && scale != -1) {
                    int power = (level * 100) / scale;
                    batteryView.setPower(power);
                    batteryLevelText.setText(level + "%");
                }
            }
        }
    };
    /**
     * Starts true, so the first 1101 event shows nothing and only sets it to false. A second 1101
     * event then shows the network hint. exitLive sets it back to true.
     */
    public boolean suggestShown = true;

    /**
     * Forces fontScale to 1 on every call by updating the Resources configuration in place. Text
     * sized from resources therefore ignores the system font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 处理部分手机app字体不随系统字体改变而改变
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale is reset through getResources before super sees the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stores the user info and a token built from it in the LiveSDK singleton before launching.
     * fetchLiveInfo, updateRoomTitle and quesConn later read both from there. userinfo must not be
     * null, because it is read at once. onCreate reads back the title, cover, matchFormat and live
     * type extras; the league time extra is read on the first 1002 event.
     */
    public static void enterAnchorLiveRoom(String matchFormat, Context context, ThirdLoginUserinfo userinfo, String liveTitle,
            String liveId, String anchorId, String liveCover, boolean isTeamOrLeagueLive, long leagueLiveTimeMillis) {
        LiveSDK.getInstance().setUserInfo(userinfo);
        TokenBean tokenBean = new TokenBean();
        tokenBean.setToken(userinfo.getUserToken());
        LiveSDK.getInstance().setToken(tokenBean);
        Intent intent = new Intent(context, CameraStreamingActivity.class);
        intent.putExtra("matchFormat", matchFormat);
        intent.putExtra("live_title", liveTitle);
        intent.putExtra("live_Id", liveId);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("live_cover", liveCover);
        intent.putExtra("renleria_live_type", isTeamOrLeagueLive);
        intent.putExtra("renleria_league_live_timemills", leagueLiveTimeMillis);
        context.startActivity(intent);
    }

    /**
     * 把秒数格式化为 HH:mm:ss
     */
    public static String getTime(int seconds) {
        // SimpleDateFormat formats a Number as milliseconds since the epoch. With the zone set to
        // GMT, 0 ms prints as 00:00:00, so 3725 seconds becomes 3,725,000 ms and prints 01:02:05.
        // HH wraps after a day: 90000 seconds prints 01:00:00.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return timeFormat.format(Integer.valueOf(seconds * 1000));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the timer and count subscribers work even before permission.
        // onDestroy always unregisters it.
        EventBus.getDefault().register(this);
        View view = findViewById(android.R.id.content);
        // The window stays black until onGranted replaces the content view.
        view.setBackgroundResource(R.color.black);
        liveTitle = getIntent().getStringExtra("live_title");
        liveCover = getIntent().getStringExtra("live_cover");
        format = getIntent().getStringExtra("matchFormat");
        // matchLive decides which helper binds and stops the live, and it locks the timing entries
        // on the board.
        matchLive = getIntent().getBooleanExtra("renleria_live_type", false);
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        // The whole streaming setup happens in onGranted. On denial the activity finishes, so no
        // overlay views or pusher ever exist in that case.
        requestRuntimePermission(CameraStreamingActivity.this, permissions, new BasePermissionActivity.PermissionListener() {
            @Override
            public void onGranted() {
                cameraOpened = true;
                View contentView = View.inflate(getApplicationContext(), R.layout.activity_camera_base_streaming, null);
                // The base layout holds the video view. initLiveViews later adds the overlay on
                // top of it with addContentView, instead of replacing it.
                setContentView(contentView);
                pusher = new TXLivePusher(CameraStreamingActivity.this);
                pushConfig = new TXLivePushConfig();
                pushConfig.setVideoEncodeGop(5);
                pushConfig.setHomeOrientation(0);
                pushConfig.setFrontCamera(frontCamera);
                pusher.setConfig(pushConfig);
                cameraPreview = (TXCloudVideoView) findViewById(R.id.video_view);
                // The preview starts at once, independent of pushing, so the camera image shows on
                // the begin screen before any stream exists.
                pusher.startCameraPreview(cameraPreview);
                //设置log悬浮窗的相对位置
                cameraPreview.setLogMargin(12, 12, 110, 60);

                //设置清晰度
                int clarity = LiveForScheduleHelper.maxRetryCount;
                if (clarity == 1) {
                    //标清
                    pusher.setVideoQuality(1, true, false);
                } else if (clarity == 2) {
                    //高清
                    pusher.setVideoQuality(2, true, false);
                } else {
                    //超清
                    pusher.setVideoQuality(3, true, false);
                }

                waterMarkView = findViewById(R.id.ivWaterMark);
                // When LiveSDK hands over a bitmap, it goes into the push config at position 0,0
                // with width ratio 1.0. The config is applied again and the same bitmap is shown
                // locally in waterMarkView.
                LiveSDK.getInstance().setiAddWaterMarkListener(bitmap -> {
                    pushConfig.setWatermark(bitmap, 0.0F, 0.0F, 1.0F);
                    pusher.setConfig(pushConfig);
                    waterMarkView.setImageBitmap(bitmap);
                });

                ChatFormatUtil.initPhoneChatTextHeight(CameraStreamingActivity.this);
                // initLiveViews sets streamingView, so initStartView then skips its own inflate
                // and only wires the begin screen's start and back buttons on the same overlay.
                initLiveViews();
                initStartView();
                // Registered only in this path. onDestroy uses cameraOpened to know that the
                // receiver has to be unregistered.
                registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }

            @Override
            public void onDenied(String permission) {
                super.onDenied(permission);
                // Leaving cameraOpened false also makes onDestroy skip the receiver unregister,
                // since nothing was registered.
                cameraOpened = false;
                showToast("\u76f8\u5173\u6743\u9650\u672a\u5f00\u542f\u65e0\u6cd5\u6b63\u5e38\u76f4\u64ad!");
                finish();
            }
        });
    }

    /**
     * Returning within 15 minutes cancels the background countdown started in onPause, so the live
     * is not reported as ended.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        pauseTimer = null;
    }

    /**
     * 离开页面超过15分钟后通知结束直播状态
     */
    public CountDownTimer pauseTimer;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (pauseTimer != null) {
            pauseTimer.cancel();
        }
        pauseTimer = null;
        // 15 × 60 × 1000 = 900,000 ms with one-second ticks that only log. When it finishes, the
        // watermark is ended and the live is reported as not running, with no-op callbacks. It
        // skips all of that if the activity is already finishing.
        pauseTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CLog.d("raytest", "CountDown Tick");
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (LiveSDK.getInstance().getiEndAddWaterMark() != null) {
                    LiveSDK.getInstance().getiEndAddWaterMark().endedAdd();
                }
                notifyLiveState(false, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        };
        pauseTimer.start();

        // The watermark is also ended at once on every pause. onStart asks for it again only while
        // the pusher is pushing.
        if (LiveSDK.getInstance().getiEndAddWaterMark() != null) {
            LiveSDK.getInstance().getiEndAddWaterMark().endedAdd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LiveSDK.getInstance().getiCanAddWaterMark() == null) {
            return;
        }
        // On the first start the pusher is still null, so nothing is requested until permission
        // has been granted and a push is running.
        if (pusher != null && pusher.isPushing()) {
            LiveSDK.getInstance().getiCanAddWaterMark().canAddWaterMark();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: online-user paging, pause countdown and watermark first. Then, only if a
        // push ever started, the socket, the pusher, the helper matching matchLive, the heartbeat
        // and the attack timer. Then EventBus, the battery receiver and the tick loop.
        super.onDestroy();
        if (onlineUsersManage != null) {
            onlineUsersManage.recycle();
            onlineUsersManage = null;
        }

        if (pauseTimer != null) {
            pauseTimer.cancel();
            pauseTimer = null;
        }

        if (LiveSDK.getInstance().getiEndAddWaterMark() != null) {
            LiveSDK.getInstance().getiEndAddWaterMark().endedAdd();
        }

        if (liveStarted) {
            if (socketManager != null) {
                socketManager.disconnect();
            }

            stopPushing();

            if (matchLive) {
                LiveForTeamOrLeagueHelper.renleriaStopLiveIfLiving(this);
            } else {
                LiveForScheduleHelper.renleriaStopLiveIfLiving(this);
            }
            // The heartbeat stopped here is the one started after a successful bind in the first
            // 1002 event.
            LiveHeartBeatService.stopHeartBeatService(this);
            LiveForScheduleHelper.resetScheduleAttackTime();
        }

        EventBus.getDefault().unregister(this);

        // 电量广播只在权限通过后注册
        if (cameraOpened) {
            unregisterReceiver(batteryReceiver);
        }

        // Removes the pending tick so timerHandler stops touching liveStatusTime after destroy.
        timerHandler.removeMessages(1);

        // AudioManager.setMicrophoneMute is system-wide. If the voice switch was left off, the
        // mute is undone here so other apps still get the microphone.
        if (voiceSwitch != null && !voiceSwitch.isChecked()) {
            audioManager.setMicrophoneMute(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the input layout, which may consume it to close the keyboard or
        // panel. Once the overlay exists, back asks for confirmation instead of closing. Before
        // permission it falls through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            View inputLayout = findViewById(R.id.input_layout);
            if (null != inputLayout && inputLayout.onKeyDown(keyCode, event)) {
                return true;
            }
            if (null != streamingView) {
                String message = getString(R.string.live_tv_live_room_quit_prompt);
                showExitDialog(message);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog(String message) {
        // Confirm exits the live. Cancel passes a no-op listener, which still makes showHintDialog
        // add a cancel action.
        showHintDialog(message, view -> exitLive(), view -> {
        });
    }

    /**
     * Disconnects the socket and stops pushing, which reports the live as ended, then finishes.
     * When liveStarted is set, onDestroy runs the disconnect and stopPushing again.
     */
    private void exitLive() {
        if (socketManager != null) {
            socketManager.disconnect();
        }
        stopPushing();
        suggestShown = true;
        finish();
    }

    private void showHintDialog(String hint, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // hintDialog is built only when null. While one exists, later calls reuse it with its
        // first hint and listeners, and the new arguments are ignored. Dismissing clears the field
        // so the next call builds a fresh dialog.
        if (null == hintDialog) {
            OnCommonListener cancelCommonListener = null;
            if (null != cancelListener) {
                cancelCommonListener = (dialog, v) -> {
                    dialog.dismiss();
                    cancelListener.onClick(v);
                };
            }
            hintDialog = (HintDialog) new HintDialog.HintBuilder(this)
                    .setHint(hint).setCommonListener((dialog, v) -> {
                        dialog.dismiss();
                        if (null != confirmListener) {
                            confirmListener.onClick(v);
                        }
                    }, cancelCommonListener).setGravity(LPGravity.CENTER).setFullscreen(true)
                    .create();
            hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hintDialog = null;
                }
            });
        }
        // The dialog is shown only while the activity is resumed. A dialog built while paused is
        // kept, and a later call shows it with its original text.
        if (resumed && !hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * A true result from ClickFilter.filter drops the tap. Resetting liveStarted makes the next
     * 1002 event run the bind and heartbeat path again.
     */
    private void checkAndStartLive() {
        if (ClickFilter.filter()) {
            return;
        }

        if (!cameraOpened) {
            showToast(R.string.live_tv_camera_open_fail);
            return;
        }

        liveStarted = false;
        loadData();
    }

    /**
     * Each successful step calls the next one itself: fetchLiveInfo, then fetchRoomInfo, then
     * updateRoomTitle, then connectAndPush. This method only picks the first step still missing.
     * When both liveLogin and anchorData are set, it does nothing.
     */
    private void loadData() {
        if (liveLogin == null) { // 1:先获取：流地址，直播码，roomid（anchor_id）
            fetchLiveInfo();
        } else if (anchorData == null) { // 2:流地址获取成功，再去获取房间nick等信息
            fetchRoomInfo();
        }
    }

    /**
     * Detaches the push listener before stopPusher, so no more events reach onPushEvent. It then
     * hides the preview, drops the pause image and reports the live as ended with no-op callbacks.
     * It needs pusher and cameraPreview, which exist only after onGranted.
     */
    private void stopPushing() {
        pusher.stopBGM();
        pusher.stopCameraPreview(true);
        pusher.stopScreenCapture();
        pusher.setPushListener(null);
        pusher.stopPusher();
        cameraPreview.setVisibility(View.GONE);
        if (pushConfig != null) {
            pushConfig.setPauseImg(null);
        }
        notifyLiveState(false, () -> {} , () -> {});
    }

    private void connectAndPush() {
        // The socket connection is started before the push. The URL is the push prefix joined
        // directly to the stream name with no separator added, so the prefix must already end with
        // one.
        connSocket();
        pushUrl = liveLogin.getApp_push_url() + liveLogin.getOur_stream_name();
        startPushStream(pushUrl);
    }

    /**
     * The listener is attached before startPusher so that the 1002 event reaches onPushEvent. The
     * pause image and pause flag go into the config and are applied with setConfig before the push
     * starts.
     */
    private void startPushStream(String pushUrl) {
        cameraPreview.setVisibility(View.VISIBLE);
        pushConfig.setCustomModeType(0);
        pusher.setPushListener(this);
        pushConfig.setPauseImg(300, 10);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.live_pause_image);
        pushConfig.setPauseImg(bitmap);
        // 暂停时同时暂停视频和音频
        pushConfig.setPauseFlag(3);
        pusher.setConfig(pushConfig);
        // Only this call trims the URL. The untrimmed pushUrl field is what the camera switch and
        // pause/resume paths pass to startPusher.
        pusher.startPusher(pushUrl.trim());
        CLog.d("raytest", "PushUrl:" + pushUrl);
    }

    /**
     * An empty token ends the chain silently. The shared requesting guard rejects overlapping
     * calls with a toast. Only ret 200 goes on to connectAndPush; other results and errors just
     * clear the flag and the loading dialog. The token holder is read directly, so it must have
     * been set, as enterAnchorLiveRoom does.
     */
    private void updateRoomTitle(String title) {
        String token = LiveSDK.getInstance().getToken().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (requesting) {
            showToast(R.string.live_tv_please_wait);
            return;
        }
        requesting = true;
        openLoadingDialog(getString(R.string.live_tv_l_hint_default));
        ChinaSportsService.getInstance().editRoomTitle(token, title, liveCover)
                .subscribe(response -> {
                    requesting = false;
                    closeLoadingDialog();
                    if (response.getRet() != 200) {
                        return;
                    }
                    connectAndPush();
                }, throwable -> {
                    CLog.error(TAG, "edit room info exception:" + throwable.getMessage());
                    requesting = false;
                    closeLoadingDialog();
                });
    }

    /**
     * Binds the four timer controls to timerClickListener. The reset labels start from the
     * helper's current values and are later rewritten by the duration dialog's callback.
     */
    private void initTimeSettingViews() {
        timeSettingContent = findViewById(R.id.ll_live_screen_time_setting_content);
        scheduleTickingLayout = findViewById(R.id.ll_live_screen_schedule_ticking);
        scheduleTickingLayout.setOnClickListener(timerClickListener);
        scheduleTickingIcon = findViewById(R.id.iv_live_screen_schedule_ticking);

        attackTickingLayout = findViewById(R.id.ll_live_screen_attack_ticking);
        attackTickingLayout.setOnClickListener(timerClickListener);
        attackTickingIcon = findViewById(R.id.iv_live_screen_attack_ticking);

        back24Layout = findViewById(R.id.ll_live_screen_back_24);
        back24Layout.setOnClickListener(timerClickListener);
        attackReset24Text = findViewById(R.id.tv_attack_time_reset_24);

        back14Layout = findViewById(R.id.ll_live_screen_back_14);
        back14Layout.setOnClickListener(timerClickListener);
        attackReset14Text = findViewById(R.id.tv_attack_time_reset_14);

        attackReset24Text.setText(LiveForScheduleHelper.attackSeconds + "\u79d2\u590d\u4f4d");
        attackReset14Text.setText(LiveForScheduleHelper.extraBreakMinutes + "\u79d2\u590d\u4f4d");

        timeBackLayout = findViewById(R.id.ll_live_screen_time_back);
        timeBackLayout.setOnClickListener(timerClickListener);
    }

    /**
     * Step 2 of the chain. An empty anchorId stops here with a toast and leaves anchorData null.
     */
    private void fetchRoomInfo() {
        if (TextUtils.isEmpty(anchorId)) {
            showToast("\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25");
            return;
        }
        if (requesting) {
            showToast(R.string.live_tv_please_wait);
            return;
        }
        requesting = true;
        openLoadingDialog(getString(R.string.live_tv_l_hint_default));
        ChinaSportsService.getInstance().fetchUserInfoByRoomId(anchorId)
                .subscribe(response -> {
                    // requesting is cleared before updateRoomTitle is called, for the same reason
                    // as in fetchLiveInfo.
                    requesting = false;
                    closeLoadingDialog();
                    if (response.getStatus() == 200 && response.getData() != null) {
                        anchorData = response.getData().getAnchor();
                        // A response without a socket URL sets anchorData back to null, so the
                        // next loadData retries this step instead of treating it as done.
                        if (TextUtils.isEmpty(anchorData.getSocketUrl())) {
                            anchorData = null;
                            showToast("socket\u5730\u5740\u4e0d\u5b58\u5728!");
                        } else {
                            // The socket URL becomes roomId, the room notice is passed to
                            // newMessage as the first chat line, and then the chain moves to the
                            // title update.
                            roomId = anchorData.getSocketUrl();
                            newMessage(MsgHelper.processNoticeMsg(anchorData.getRoomNotice()));
                            updateRoomTitle(liveTitle);
                        }
                    } else {
                        showToast("\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25");
                    }
                }, throwable -> {
                    showToast("\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25");
                    requesting = false;
                    closeLoadingDialog();
                    CLog.error(TAG, "\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25:" + throwable.getMessage());
                });
    }

    /**
     * Called only for non-match lives on event 1002. An empty schedule id skips the upload. The
     * start time uses the device's default time zone, and the upload's result and errors are
     * ignored.
     */
    private void uploadLiveStart() {
        String scheduleIdStr = ChinaSportsLiveManager.getScheduleIdFromLiveId(liveId);
        if (TextUtils.isEmpty(scheduleIdStr)) {
            return;
        }
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ScheduleService.getInstance().uploadScheuleTime(Long.parseLong(scheduleIdStr), true, currentTime).subscribe(response -> {
        }, throwable -> {
        });
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        CLog.d(TAG, msg);
        // The branches below are chosen by the SDK's event code. 1002 sets pushing and reports the
        // live as running; on success, the callback binds the live and starts the heartbeat once,
        // guarded by liveStarted; on failure, the activity finishes.
        if (event == 1002) {
            if (!matchLive) {
                uploadLiveStart();
            }

            pushing = true;
            notifyLiveState(true, new Runnable() {
                @Override
                public void run() {
                    LiveSDK.getInstance().setMagicCameraView();
                    if (!liveStarted) {
                        liveStarted = true;
                        String scheduleIdStr = ChinaSportsLiveManager.getScheduleIdFromLiveId(liveId);
                        if (TextUtils.isEmpty(scheduleIdStr)) {
                            showToast("\u76f4\u64ad ID \u4e0d\u5b58\u5728\uff0c\u5f00\u64ad\u5931\u8d25!");
                            finish();
                            return;
                        }
                        if (matchLive) {
                            // For match lives, the end time comes from the launch extra, with -1
                            // when it is missing. The bound live id is passed to the heartbeat
                            // only after a successful bind.
                            long endTime = getIntent().getLongExtra("renleria_league_live_timemills", -1);
                            LiveForTeamOrLeagueHelper.renleriaBindLiveInfo(CameraStreamingActivity.this, scheduleIdStr, liveTitle
                                    , endTime, (success, boundLiveId) -> {
                                        if (success) {
                                            LiveHeartBeatService.startHeartBeatService(CameraStreamingActivity.this, "" + boundLiveId);
                                        }
                                    });
                        } else {
                            LiveForScheduleHelper.renleriaBindLiveInfo(CameraStreamingActivity.this, scheduleIdStr, liveTitle, (success, boundLiveId) -> {
                                if (success) {
                                    LiveHeartBeatService.startHeartBeatService(CameraStreamingActivity.this, "" + boundLiveId);
                                }
                            });
                        }

                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    showToast("\u5f00\u64ad\u5931\u8d25!");
                    finish();
                }
            });
        } else if (event == -1301) {
            showToast("\u5f00\u542f\u6444\u50cf\u5934\u5931\u8d25!");
        } else if (event == -1302) {
            showToast("\u5f00\u542f\u9ea6\u514b\u98ce\u5931\u8d25!");
        } else if (event == 3005) {
            // Records an end time for the schedule. With a network, the time is uploaded, and it
            // is stored locally if the upload fails. Without a network, it is stored at once.
            // Message 36 later uploads the stored times again.
            String scheduleIdStr = ChinaSportsLiveManager.getScheduleIdFromLiveId(liveId);
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (NetWorkAvaliable.isNetworkAvailable(CameraStreamingActivity.this)) {
                ScheduleService.getInstance().uploadScheuleTime(Long.parseLong(scheduleIdStr), false, currentTime).subscribe(response -> {
                }, throwable -> LiveRecordTimeBiz.insertLiveRecordTime(Long.parseLong(scheduleIdStr), currentTime));
            } else {
                LiveRecordTimeBiz.insertLiveRecordTime(Long.parseLong(scheduleIdStr), currentTime);
            }
        } else if (event == 1101) {
            Log.d(TAG, "onPushEvent: 1101  " + suggestShown);
            if (!suggestShown)
                showHintDialog(getString(R.string.current_network_is_not_good_suggest), view -> exitLive(), view -> {
                });
            suggestShown = false;
        } else if (event == 1103) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            pushConfig.setHardwareAcceleration(0);// 设置为软编码
            pusher.setConfig(pushConfig);
        } else {
            CLog.error("raytest", msg);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // A null bundle is ignored.
        if (status == null) {
            return;
        }
        int speed = status.getInt("NET_SPEED");
        if (netSpeedText != null) {
            // Integer division by 8 turns bits into bytes, so 1600 shows as 200KB/s.
            netSpeedText.setText(speed / 8 + "KB/s");
        }
    }

    /**
     * Shared guard for fetchLiveInfo, fetchRoomInfo and updateRoomTitle. Each sets it before its
     * request and clears it in both callbacks, so at most one chain request runs at a time.
     */
    public boolean requesting;

    private void fetchLiveInfo() {

        // Without a network connection the step ends silently, and liveLogin stays null for the
        // next retry.
        if (!isConnectedNet()) {
            return;
        }
        if (requesting) {
            showToast(R.string.live_tv_please_wait);
            return;
        }
        requesting = true;
        openLoadingDialog(getString(R.string.live_tv_l_hint_default));

        // The token is sent only when LiveSDK holds both a token and user info; otherwise null is
        // passed. The room number likewise needs the user info.
        String userToken = LiveSDK.getInstance().getToken() == null || LiveSDK.getInstance().getUserInfo() == null ? null : ((ThirdLoginUserinfo) LiveSDK.getInstance().getUserInfo()).getUserToken();
        String roomNum = LiveSDK.getInstance().getUserInfo() == null ? null : ((ThirdLoginUserinfo) LiveSDK.getInstance().getUserInfo()).getRoomNum();
        ChinaSportsService.getInstance().fetchLiveInfo(userToken, roomNum, "1", liveId)
                .subscribe(response -> {
                    // Cleared before fetchRoomInfo is called below. Otherwise fetchRoomInfo's own
                    // requesting guard would reject it with a please-wait toast.
                    requesting = false;
                    closeLoadingDialog();

                    if (response.getStatus() != 200) {
                        showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u83b7\u53d6\u76f4\u64ad\u4fe1\u606f\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                        return;
                    }

                    // Success needs a non-empty stream key. Without one, liveLogin stays null and
                    // the next loadData retries step 1.
                    if (response.getData() != null
                            && !TextUtils.isEmpty(response.getData().getStream_key())) {
                        liveLogin = response.getData();
                        fetchRoomInfo();
                    } else {
                        showToast("\u60a8\u7684\u8d26\u53f7\u6ca1\u6709\u76f4\u64ad\u6743\u9650");
                    }
                }, throwable -> {
                    CLog.error(TAG, throwable.getMessage());
                    showToast("\u83b7\u53d6\u76f4\u64ad\u4fe1\u606f\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                    requesting = false;
                    closeLoadingDialog();
                });
    }

    /**
     * Set in initChatInput. Both status toggles swap its pause and start icons.
     */
    public ImageView liveStatusButton;

    /**
     * Landscape mode and the overlay inflate happen here only if initLiveViews has not already set
     * streamingView. In either case the begin screen's start and back buttons get
     * mainClickListener.
     */
    private void initStartView() {
        if (streamingView == null) {
            emptyInit();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            streamingView = View.inflate(getApplicationContext(), R.layout.lp_activity_camera_streaming_new, null);
            addContentView(streamingView, new ViewGroup.LayoutParams(-1, -1));
        }
        beginLayout = (ConstraintLayout) streamingView.findViewById(R.id.beginLayout);
        backButton = (ImageView) streamingView.findViewById(R.id.back);
        startButton = (Button) streamingView.findViewById(R.id.startBtn);
        startButton.setOnClickListener(mainClickListener);
        backButton.setOnClickListener(mainClickListener);
    }

    /**
     * Wires the settings board. The board's container, parent, open button and close icon all
     * share controlBoardClickListener.
     */
    private void initControlBoard() {
        controlBoardParent = findViewById(R.id.rl_control_board_parent);
        controlBoardParent.setOnClickListener(controlBoardClickListener);
        controlBoard = findViewById(R.id.rl_control_board);
        // Children appearing on the board slide in from 400 px to the left over 500 ms with no
        // start delay.
        controlBoard.setLayoutTransition(createLayoutTransition());
        controlBoard.setOnClickListener(controlBoardClickListener);
        controlBoardButton = findViewById(R.id.btn_control_board);
        controlBoardButton.setOnClickListener(controlBoardClickListener);

        closeBoardIcon = findViewById(R.id.iv_close_board);
        closeBoardIcon.setOnClickListener(controlBoardClickListener);

        netSpeedSwitch = findViewById(R.id.switch_net_speed);
        // Both switches start checked, so the speed row is shown and the microphone is live until
        // the user changes them.
        netSpeedSwitch.setChecked(true);
        netSpeedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                netSpeedLayout.setVisibility(View.VISIBLE);
            } else {
                netSpeedLayout.setVisibility(View.GONE);
            }
        });

        voiceSwitch = findViewById(R.id.switch_voice_num);
        voiceSwitch.setChecked(true);
        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Relies on audioManager from initAudio, which initLiveViews calls before
                // initControlBoard.
                audioManager.setMicrophoneMute(false);
            } else {
                audioManager.setMicrophoneMute(true);
            }
        });

        timingLayout = findViewById(R.id.ll_schedule_timing);
        timingLayout.setOnClickListener(controlBoardClickListener);
        scheduleTimeLayout = findViewById(R.id.ll_schedule_time);
        scheduleTimeLayout.setOnClickListener(controlBoardClickListener);
        scheduleTimeIcon = findViewById(R.id.iv_schedule_time);
        scheduleTimeText = findViewById(R.id.tv_schedule_time);
        scheduleTimingIcon = findViewById(R.id.iv_schedule_timing);

        scheduleShareLayout = findViewById(R.id.ll_schedule_share);
        scheduleShareLayout.setOnClickListener(controlBoardClickListener);
    }

    private void initAudio() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void initChatInput() {
        inputLayout = (InputLayoutParent) findViewById(R.id.input_layout);
        chatBottom = (ChatBottom) inputLayout.getBottomView();
        inputButton = (ImageView) findViewById(R.id.btn_input);
        inputButton.setOnClickListener(mainClickListener);
        showHideButton = (ImageView) findViewById(R.id.btn_showHide);
        showHideButton.setOnClickListener(mainClickListener);
        liveStatusButton = (ImageView) findViewById(R.id.btn_live_status);
        liveStatusButton.setOnClickListener(mainClickListener);
        // Send rules: a trimmed text that is empty or over 80 characters is refused. The level
        // comes from loginBean and stays 0 if it cannot be parsed. Below level 5 the text goes
        // through sensitive-word replacement. A send exception keeps the text and shows a toast.
        chatBottom.setChatBottomClickListener(view -> {
            if (view.getId() == R.id.tv_send) {
                if (!isConnectedNet()) {
                    return;
                }
                String text = chatBottom.getInputText().trim();
                if (text.length() <= 0) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5b57\u7b26");
                    return;
                }
                if (text.length() > 80) {
                    showToast("\u60a8\u8f93\u5165\u7684\u6587\u5b57\u8fc7\u957f\uff0c\u4e0d\u80fd>80\u5b57\u7b26");
                    return;
                }
                int level = 0;
                if (loginBean != null) {
                    try {
                        level = Integer.valueOf(loginBean.getManager_level());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (level < 5) {
                    try {
                        text = SensitiveWordUtil.replaceSensitiveWord(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (socketManager != null) {
                        socketManager.sendMessage(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("\u53d1\u9001\u5931\u8d25");
                    return;
                }
                // The input is cleared even when no socket exists.
                chatBottom.clearInputText();
                inputLayout.hideKeyboard();
            }
        });
        // A shown keyboard or panel hides the menus. When neither is shown, onKeyboardHide
        // restores them.
        inputLayout.addKeyboardListener(new InputLayoutParent.KeyboardListener() {
            @Override
            public void onSoftKeyboardShown() {
                hideMenus();
            }

            @Override
            public void onNoneKeyboardShown() {
                onKeyboardHide();
            }

            @Override
            public void onPannelShown() {
                hideMenus();
            }
        });
    }

    /**
     * 隐藏菜单view
     */
    private void hideMenus() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
        }
        if (topMenuLayout.getVisibility() == View.VISIBLE) {
            topMenuLayout.setVisibility(View.GONE);
        }
        if (topInfoView.getVisibility() == View.VISIBLE) {
            AnimationHelper.translateView(topInfoView, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    400, false, null);
            topInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideMenus. Parts come back only if they are GONE, and topInfoView slides down from
     * one height above over 400 ms.
     */
    private void onKeyboardHide() {
        if (menuLayout.getVisibility() == View.GONE) {
            menuLayout.setVisibility(View.VISIBLE);
        }
        if (topMenuLayout.getVisibility() == View.GONE) {
            topMenuLayout.setVisibility(View.VISIBLE);
        }

        if (topInfoView.getVisibility() == View.GONE) {

            AnimationHelper.translateView(topInfoView, Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    400, false, null);
            topInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the landscape overlay over the base layout and binds every control. The viewers list is
     * hidden, but OnLineUsersManage still pages viewers through the socket whenever one exists.
     */
    private void initLiveViews() {
        emptyInit();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        streamingView = View.inflate(getApplicationContext(), R.layout.lp_activity_camera_streaming_new, null);
        addContentView(streamingView, new ViewGroup.LayoutParams(-1, -1));

        menuLayout = findViewById(R.id.rl_menu);

        topMenuLayout = findViewById(R.id.top_menu_layout);

        topInfoView = findViewById(R.id.top_info);

        RecyclerView userList = streamingView.findViewById(R.id.viewers_list);
        userList.setVisibility(View.GONE);
        liveCountText = streamingView.findViewById(R.id.live_count_textView);
        hotCountText = streamingView.findViewById(R.id.live_hot_count_textView);
        paidCountText = streamingView.findViewById(R.id.paid_count);
        paidLayout = streamingView.findViewById(R.id.paid_layout);
        livingLayout = streamingView.findViewById(R.id.living_layout);
        hotLayout = streamingView.findViewById(R.id.hot_layout);

        batteryView = streamingView.findViewById(R.id.battery_level);
        batteryLevelText = streamingView.findViewById(R.id.battery_level_text);
        liveStateText = streamingView.findViewById(R.id.tv_live_state_text);
        liveStatusTime = streamingView.findViewById(R.id.tv_live_status_time);
        onlineUsersManage = new OnLineUsersManage(this, userList, (page, size) -> {
            if (socketManager != null) {
                socketManager.getViewersUser(new IMGetViewers(page, size));
            }
        });
        streamingView.setFocusable(true);
        streamingView.setFocusableInTouchMode(true);
        // The overlay takes focus once it is added.
        streamingView.requestFocus();
        chatList = (ListView) findViewById(R.id.chat_list);

        unreadView = findViewById(R.id.unread);
        chatList.setLayoutAnimation(createListAnimation());
        ((View)chatList.getParent()).setPadding(0,0, DensityUtil.dip2px(60),0);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (DensityUtil.screenHeightPx / 3.0F));
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chatList.setLayoutParams(layoutparams);
        // The same list backs the adapter. Message 23 appends to it and trims it.
        messages = new ArrayList<IMMessageBean>();
        chatAdapter = new ChatAdapter(this, messages);
        chatList.setAdapter(chatAdapter);
        // autoScroll belongs to this listener. At the bottom (first + visible == total, for
        // example 20 + 10 of 30), always-scroll transcript mode comes back and the unread badge
        // hides. Above the bottom, auto-scroll is off and the badge shows once a new message has
        // arrived.
        chatList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public boolean autoScroll = true;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!autoScroll) {
                        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        autoScroll = true;
                        hasNewMessage = false;
                        if (unreadView != null) {
                            unreadView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (autoScroll) {
                        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                        autoScroll = false;
                    }
                    if (hasNewMessage && unreadView != null) {
                        unreadView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        exitButton = (ImageView) findViewById(R.id.exc_btn);
        torchButton = (ImageView) findViewById(R.id.torch_btn);
        cameraSwitchButton = (ImageView) findViewById(R.id.camera_switch_btn);
        resizeFrameLayout = (ResizeFrameLayout) findViewById(R.id.resizeFrameLayoutId);
        resizeFrameLayout.setEnabled(false);
        torchButton.setImageDrawable(CommonUtil.createSelector(R.drawable.lp_live_flashlight_open, R.drawable.lp_live_flashlight_shut));
        cameraSwitchButton.setImageDrawable(CommonUtil.createSelector(R.drawable.lp_live_camera_n, R.drawable.lp_live_camera_p));
        exitButton.setOnClickListener(mainClickListener);
        torchButton.setOnClickListener(mainClickListener);
        cameraSwitchButton.setOnClickListener(mainClickListener);


        netSpeedLayout = findViewById(R.id.ll_net_speed_layout);
        netSpeedText = findViewById(R.id.tv_net_speed);

        // Order matters: audioManager must exist before initControlBoard wires the voice switch,
        // and initChatInput sets liveStatusButton, which the toggles use.
        initAudio();
        initTimeSettingViews();
        initChatInput();
        initControlBoard();

        // Jumps to the last chat item. Once the list is back at the bottom, the scroll listener
        // hides the badge.
        unreadView.setOnClickListener(view -> {
            if (null != chatList && null != chatAdapter) {
                chatList.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }

    private LayoutTransition createLayoutTransition () {
        LayoutTransition layoutTransition = new LayoutTransition();
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "translationX",  -400f,0);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animator);
        layoutTransition.setDuration(LayoutTransition.APPEARING, 500);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING,0);
        return layoutTransition;
    }

    /**
     * Items fade in over 300 ms while rising 500 px over 150 ms, with acceleration. The 0.5 delay
     * starts each child half an animation's duration after the previous one.
     */
    private LayoutAnimationController createListAnimation () {
        AnimationSet set = new AnimationSet(true);
        //渐变透明动画效果
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        //位移动画效果
        animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 500.0f, Animation.ABSOLUTE, 0.0f);
        animation.setDuration(150);
        animation.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(animation);
        //动画控制器 充装动画集 设置子动画延迟时间
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    /**
     * Starts both helper countdowns and shows the running icon. The icons are null-checked because
     * the time-setting views may not be bound.
     */
    private void startTimers() {
        LiveForScheduleHelper.startScheduleAndAttackCountDownTimer();
        if (null != scheduleTickingIcon) scheduleTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_p);
        if (null != attackTickingIcon) attackTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_p);
    }

    /**
     * Stops both helper countdowns and restores the idle icon on both ticking layouts.
     */
    private void stopTimers() {
        LiveForScheduleHelper.stopScheduleAndAttackTimer();
        if (null != scheduleTickingIcon) scheduleTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);
        if (null != attackTickingIcon) attackTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);

    }

    /**
     * Only changes the buttons: the hide button is removed while chat is disabled, and the input
     * icon switches. Tapping the input button re-enables chat.
     */
    private void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
        if (enabled) {
            showHideButton.setVisibility(View.VISIBLE);
            inputButton.setImageResource(R.drawable.lp_live_chat_open);
        } else {
            showHideButton.setVisibility(View.GONE);
            inputButton.setImageResource(R.drawable.lp_live_chat_close);
        }
    }

    /**
     * Same state machine as the btn_live_status branch in mainClickListener, so keep the two in
     * step. The first tap starts the fetch chain. Until streamReady is set, later taps retry the
     * missing fetch step; after that they pause or resume the pusher.
     */
    private void toggleLiveStatus() {

        // Runs the start chain on the first call. Every later call either retries the fetch chain
        // or pauses and resumes the pusher.
        if (!liveRunning) {
            liveStatusButton.setImageResource(R.drawable.live_status_pause);
            checkAndStartLive();
            // liveRunning is set even if checkAndStartLive returned early. A later tap then takes
            // the else branch, which retries the missing fetch step until message 36 sets
            // streamReady.
            liveRunning = true;
            livingLayout.setVisibility(View.VISIBLE);
            hotLayout.setVisibility(View.VISIBLE);
        } else {
            // Until the stream is ready, a tap retries the missing fetch step.
            if (!streamReady) {
                loadData();
                return;
            }

            if (pusher == null)
                return;

            if (pushing) {

                livingLayout.setVisibility(View.GONE);
                hotLayout.setVisibility(View.GONE);
                pusher.stopPusher();
                liveStatusButton.setImageResource(R.drawable.live_status_start);

            } else {

                livingLayout.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.VISIBLE);
                pusher.startPusher(pushUrl);
                liveStatusButton.setImageResource(R.drawable.live_status_pause);

            }
            pushing = !pushing;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        CLog.d("raytest", "msg.what:" + msg.what);
        // Dispatch by message code. 100 is consumed early, and every code returns true.
        if (msg.what == 100) {
            return true;
        } else if (msg.what == 8) {//在线用户数量
            IMLineCount imLineCount = (IMLineCount) msg.obj;
            getResources().getString(R.string.renleria_live_wacher_number_format_text);

        } else if (msg.what == 54) {
            // Hands the latest online-user page to OnLineUsersManage for display.
            IMOnlineUsersParcel onlineUsersParcel = (IMOnlineUsersParcel) msg.obj;
            onlineUsersManage.changeDateAndNotify(onlineUsersParcel);

        } else if (msg.what == 22) {
            // Starts viewer paging, which asks for pages through the socket.
            onlineUsersManage.start();

        } else if (msg.what == 23) {
            if (msg.obj != null && messages != null && chatAdapter != null) {
                // The chat list is capped: at 150 or more entries, the oldest 20 are removed
                // before the append, so 150 becomes 131. hasNewMessage lets the scroll listener
                // show the unread badge.
                if (messages.size() >= 150) {
                    messages.subList(0, 20).clear();
                }
                messages.add((IMMessageBean) msg.obj);
                hasNewMessage = true;
                chatAdapter.notifyDataSetChanged();
            }

        } else if(msg.what == 36) {//链接上了
            // Setting streamReady switches the status taps from retrying fetches to pausing and
            // resuming the push. quesConn then logs in to the room.
            streamReady = true;
            quesConn();
            List<LiveRecordTime> allLiveRecordTime = LiveRecordTimeBiz.getAllLiveRecordTime();
            if (!CollectionUtil.isEmpty(allLiveRecordTime)) {
                for (LiveRecordTime liveRecordTime : allLiveRecordTime) {
                    CLog.d("raytest", "delte live record:"+liveRecordTime.toString());
                    // End times stored while offline are uploaded again here. Each record is
                    // deleted only after its own upload succeeds, so failed ones wait for the next
                    // message 36.
                    ScheduleService.getInstance().uploadScheuleTime(liveRecordTime.getScheduleId(), liveRecordTime.getEndTime()).subscribe(
                            response -> LiveRecordTimeBiz.deleteLiveRecordTime(liveRecordTime), throwable -> {
                            });
                }
            }

        } else if (msg.what == 39) {

            // Stops the per-second tick and resets elapsedSeconds, so the next message 38 counts
            // from zero, matching the label's 00:00:00.
            timerHandler.removeMessages(1);
            elapsedSeconds = 0;
            liveStateText.setText("\u672a\u5f00\u59cb");
            liveStateText.setTextColor(Color.WHITE);
            liveStatusTime.setText("00:00:00");
            // Uploads the end time the same way as event 3005, storing it locally when offline or
            // when the upload fails.
            String scheduleIdStr = ChinaSportsLiveManager.getScheduleIdFromLiveId(liveId);
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (NetWorkAvaliable.isNetworkAvailable(this)) {
                ScheduleService.getInstance().uploadScheuleTime(Long.parseLong(scheduleIdStr), false, currentTime).subscribe(response -> {
                }, throwable -> LiveRecordTimeBiz.insertLiveRecordTime(Long.parseLong(scheduleIdStr), currentTime));
            } else {
                LiveRecordTimeBiz.insertLiveRecordTime(Long.parseLong(scheduleIdStr), currentTime);
            }
        } else if (msg.what == 38) {//开始播放
            pushing = true;
            liveStateText.setText("\u5df2\u5f00\u59cb");
            liveStateText.setTextColor(Color.RED);
            // Pending ticks are removed before a new loop starts, so only one one-second loop
            // runs. The thread only posts the first tick; the ticks themselves run on
            // timerHandler's looper.
            timerHandler.removeMessages(1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    timerHandler.sendEmptyMessage(1);
                }
            }).start();

        }
        return true;
    }

    /**
     * Logs in to the room over the socket with the token, liveLogin's room number and the value
     * "6", serialized by gson. An empty token only shows a toast. A missing socket or a refused
     * login finishes the activity.
     */
    public void quesConn() {
        String token = LiveSDK.getInstance().getToken().getToken();
        if (TextUtils.isEmpty(token)) {
            showToast("\u767b\u5f55\u5f02\u5e38,\u8bf7\u9000\u51fa\u91cd\u65b0\u767b\u5f55!");
            return;
        }
        User userEntity = new User(token, liveLogin.getRoom_num(), "6");

        String sendData = gson.toJson(userEntity);
        if (socketManager != null) {
            if (!socketManager.login(sendData)) {
                showToast("\u8fdb\u5165\u623f\u95f4\u5931\u8d25!");
                finish();
            }
        } else {
            showToast("\u8fdb\u5165\u623f\u95f4\u5931\u8d25!");
            finish();
        }

    }

    @Override
    public void newMessage(IMMessageBean bean) {
        super.newMessage(bean);
    }

    @Override
    public Handler createHandler() {
        // The handler comes from SafeHandler, built with this activity.
        return new SafeHandler<>(this);
    }

    /**
     * 计时结束
     * 用异步消息接收
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleTimeFinishEventEvent(ScheduleTimeFinishEvent event) {
        if (null == event)
            return;
        if (null != attackTickingIcon)
            attackTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);
        if (null != scheduleTickingIcon)
            scheduleTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);
        attackTiming = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttackTimeFinishEventEvent(AttackTimeFinishEvent event) {
        if (null == event)
            return;
        if (null != attackTickingIcon)
            attackTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);
        if (null != scheduleTickingIcon)
            scheduleTickingIcon.setImageResource(R.drawable.icon_live_schedule_time_s);
        attackTiming = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOnlineUserCountEvent(UpdateOnlineUserCountEvent event) {
        if (null == event)
            return;
        if (null != liveCountText && !isDestroyed() && null != hotCountText) {
            int onlineCount = event.getCount();
            double hotcount = event.getHot();
            liveCountText.setText("" + onlineCount);
            if (hotcount >= 10000d) {
                double round = round(hotcount / 10000d, 1);
                String hot = getResources().getString(R.string.renleria_live_wacher_number_format_text_1);
                hotCountText.setText(String.format(hot, "" + round));
            } else
                hotCountText.setText("" + (int) hotcount);
            // The paid row appears once the paid count is above 0, and this method only ever makes
            // it visible. Paid counts of 10000 or more use the same ten-thousand format as heat.
            if (event.getPaidCount() > 0) {
                if (paidLayout.getVisibility() == View.GONE)
                paidLayout.setVisibility(View.VISIBLE);
                int paidCount = event.getPaidCount();
                if (paidCount >= 10000) {
                    double round = round(paidCount / 10000d, 1);
                    String hot = getResources().getString(R.string.renleria_live_wacher_number_format_text_1);
                    paidCountText.setText(String.format(hot, "" + round));
                } else {
                    paidCountText.setText(""+paidCount);
                }

            }
        }

    }

    /**
     * Rounds half-up to the given number of decimals by dividing by 1 at that scale.
     * Double.toString keeps the short decimal form, so 2.25 rounds to 2.3. A null input gives 0.0,
     * and a negative scale throws.
     */
    public double round(Double d, int after) {
        if (after < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        BigDecimal b1 = null;
        if (null == d) {
            b1 = new BigDecimal("0.0");
        } else {
            b1 = new BigDecimal(Double.toString(d));
        }
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, after, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void emptyInit() {}

    private void emptyRelease() {}

}
