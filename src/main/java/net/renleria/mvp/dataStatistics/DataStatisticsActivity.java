/*
 * Runs the data-recording screen for one schedule. It picks a data source from the static dataType
 * and shares it with the presenter and two shared models. Unless the schedule id is
 * Long.MAX_VALUE, it also polls the server every five seconds to confirm this user may still
 * record, listens for device broadcasts and syncs the current part to the device. Device frames
 * become "mode*value" countdown strings, which are sent over the web socket (which exists only for
 * dataType 1, and only while heartbeats arrive); full-game ones are also posted to the Handler,
 * whose handleMessage drives the full countdown view. Type 97 socket messages keep socketAlive
 * true through a one-second checker, and onDestroy releases the timer, receiver, socket, countdown
 * and checker.
 */
package net.renleria.mvp.dataStatistics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.alsafen.liveplus.util.SafeHandler;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.assistant.R;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.device.DeviceHeartService;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.device.WifiDeviceReceiver;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.WebSocketListener;
import net.renleria.java_websocket.RenleriaSocketManager;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.MessageSenderInfoParam;
import net.renleria.java_websocket.param.SocketLiveRecordEntry;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.DataInterface.SimulationData;
import net.renleria.mvp.dataStatistics.DataInterface.TeamTrainData;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfoEvent;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.ForceUserLogoutEvent;
import net.renleria.pojo.MessageUploadEvent;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CountDownUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Acts as Handler.Callback: handleMessage reacts to code 513 (socket reconnect), 1014 (Wi-Fi
 * check) and 1016 (full countdown update), which the socket and receiver callbacks post.
 */
public class DataStatisticsActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Intent extra key under which newIntent stores the start path that onCreate hands to the
     * presenter.
     */
    public static final String startPathKey = "start_data_statistics_path";
    public static final String simplePathKey = "simple_path";
    public static final String detailPathKey = "detail_path";
    public static int defaultMode = 1;
    /**
     * 数据模式 1代表正式赛数据  2代表模拟赛数据 其他代表训练赛数据
     */
    public static int dataType = 1;

    private StatisticsPresenter presenter;
    private DataStatisticsView statisticsView;
    /**
     * timer and timerTask run the five-second operator check; both are cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Single dialog slot: a new dialog dismisses and replaces the old one, and while it is showing
     * both the periodic check and the force-logout event skip their work.
     */
    private OneMessageDialog messageDialog;
    private Handler handler;
    private WifiDeviceReceiver wifiReceiver;
    /**
     * Last countdown strings built from device frames, as mode*value with mode 0, 1 or 2, e.g.
     * "1*120000". The full one goes to socket type 98 and message 1016, the detail one to socket
     * type 99 only.
     */
    private String fullCountdownMsg;
    private String detailCountdownMsg;
    /**
     * Flips between 0 and 1 on each Wi-Fi state broadcast, so the 1014 check is posted on every
     * second one.
     */
    private int wifiToggleState = 0;
    private WifiManager wifiManager;

    private RenleriaSocketManager socketManager;
    /**
     * Time of the last type 97 socket message; checkHeartbeat compares it with the clock.
     */
    private long lastHeartbeatTime;
    /**
     * True only after a check has seen a type 97 message within 3000 ms; sendSocketMessage drops
     * countdown strings while it is false.
     */
    private boolean socketAlive = false;

    /**
     * Executor running checkHeartbeat; null or shut down means no checker runs, and the next type
     * 97 message starts a new one.
     */
    private ScheduledExecutorService scheduler;
    private CountDownUtil countDownUtil;
    /**
     * Set by a mode 1 message and cleared only by modes 0 and 2, so repeated mode 1 messages never
     * restart the countdown, even after it has finished.
     */
    private boolean countingDown = false;

    /**
     * 固定字体缩放为1，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // The configuration is only rewritten when the scale differs, so repeated calls cost just
        // this comparison.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reading resources here reapplies the scale of 1 before the framework handles the new
        // configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        // Registration lets the @Subscribe methods receive team info, force-logout, upload-error
        // and live-record events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        statisticsView = findViewById(R.id.data_statistics_view);
        // scdId falls back to 0 when the extra is missing; Long.MAX_VALUE is treated specially
        // further down.
        long scheduleId = getIntent().getLongExtra("scdId", 0);
        String path = getIntent().getStringExtra(startPathKey);
        presenter = new StatisticsPresenter();
        BaseDataInterface dataInterface;
        // dataType is static, so its value when this runs picks the source: 1 builds
        // RealScheduleData and opens the web socket, 2 builds SimulationData, any other value
        // TeamTrainData.
        if (dataType == 1) {
            //正式赛
            dataInterface = new RealScheduleData(scheduleId);
            connectSocket(scheduleId);
        } else if (dataType == 2) {
            //模拟赛
            dataInterface = new SimulationData(scheduleId);
        } else {
            dataInterface = new TeamTrainData(scheduleId);
        }
        // One dataInterface instance is shared by the statistics model, the player-action model
        // and the presenter, so all three work on the same schedule data.
        ModelFactory.getInstance().getStatisticsModel().setDataInterface(dataInterface);
        ModelFactory.getInstance().getPlayerAction().setDataInterface(dataInterface);
        presenter.setDataInterface(dataInterface);
        presenter.setPath(path);
        presenter.setScheduleId(scheduleId);
        presenter.bindView(statisticsView);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Receives the 513, 1014 and 1016 messages posted by the socket and receiver callbacks.
        handler = new SafeHandler<>(this);
        // With scdId equal to Long.MAX_VALUE the screen stops here: no operator polling, no device
        // receiver and no part sync; onDestroy then skips unregistering because wifiReceiver stays
        // null.
        if (getIntent().getLongExtra("scdId", 0) == Long.MAX_VALUE) return;
        startTimerTask();
        registerWifiReceiver();
        syncCurrentPart(dataInterface);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamStatisticsInfoEvent(TeamStatisticsInfoEvent event) {
        // Events without info are ignored; otherwise the info is logged as JSON and the presenter
        // refreshes the header.
        if (event != null && event.getInfo() != null && presenter != null) {
            KLog.d("zzz", "收到了更新顶部的eventbus===" + GsonUtil.toJson(event.getInfo()));
            presenter.updateHead(event.getInfo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != presenter)
            presenter.destroy();
        // Cancelling both the Timer and its task stops further verifyUploadOperator calls after
        // the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (null != messageDialog) {
            messageDialog.dismiss();
        }

        // Clearing pending messages drops queued reconnects, countdown updates and delayed
        // live-record sends aimed at this activity.
        if (null != handler)
            handler.removeCallbacksAndMessages(null);

        if (null != wifiReceiver)
            unregisterReceiver(wifiReceiver);

        // With the socket closed and nulled, sendSocketMessage and the 513 branch both become
        // no-ops.
        if (null != socketManager) {
            socketManager.close();
            socketManager = null;
        }
        // The countdown and the heartbeat checker are stopped last; both methods do nothing when
        // nothing was started.
        cancelCountDown();
        stopScheduler();
    }

    /**
     * msg is placed in the text as the one now recording. Any earlier dialog is dismissed first so
     * only one exists; the confirm button finishes the activity, the other button only closes the
     * dialog.
     */
    private void showRecordingConflictDialog(String msg) {
        if (null != messageDialog) {
            messageDialog.dismiss();
        }
        messageDialog = new OneMessageDialog(DataStatisticsActivity.this
                , "一场比赛不能多人同时记录数据，" + msg + "正在记录本场数据，您已自动退出数据记录。", "我知道了", true);
        messageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void negativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void sureBtnClick() {
                finish();
            }
        });
        messageDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleStatisticsEvent(ForceUserLogoutEvent event) {
        // A custom crash-report log entry is written first; if the dialog is already visible the
        // event is then dropped, so it is shown at most once at a time.
        UMCrash.generateCustomLog("popupForceLogoutDialog show  Event", "verifyUploadOperator");
        if (null != messageDialog && messageDialog.isDialogShow()) {
            return;
        }
        showRecordingConflictDialog(event.getHintMessage());
    }

    /**
     * Polls the server every 5000 ms, starting at once, to verify this user is still the upload
     * operator for the schedule. The task is created once and kept in timerTask; each call
     * schedules it on a new Timer.
     */
    public void startTimerTask() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // While the conflict dialog is showing, ticks do nothing, so it is not rebuilt
                    // every five seconds.
                    if (null != messageDialog && messageDialog.isDialogShow()) {
                        return;
                    }
                    // The id is read from the intent on each tick and sent as a string, e.g. 42
                    // becomes "42".
                    long scdId = DataStatisticsActivity.this.getIntent().getLongExtra("scdId", 0);
                    ScheduleService.getInstance()
                            .verifyUploadOperator(scdId + "")
                            .subscribe(
                                    (RestCodeResponse restCodeResponse) -> {
                                        // Only non-200 codes matter: 611 shows the conflict dialog
                                        // with the server's message, other codes are just logged.
                                        if (restCodeResponse.getCode() != 200) {
                                            if (restCodeResponse.getCode() == 611) {
                                                showRecordingConflictDialog(restCodeResponse.getMessage());
                                                UMCrash.generateCustomLog("popupForceLogoutDialog show", "Task verifyUploadOperator");
                                            } else {
                                                UMCrash.generateCustomLog(" code" + restCodeResponse.getCode(), "Task verifyUploadOperator");
                                            }
                                        }
                                    },
                                    (Throwable throwable) -> {
                                        // A request error cancels the task, so polling stops for
                                        // the rest of this screen's life.
                                        throwable.printStackTrace();
                                        UMCrash.generateCustomLog(throwable, "Task verifyUploadOperator");
                                        if (null != timerTask)
                                            timerTask.cancel();
                                    }
                            );
                }

            };
        }
        timer = new Timer();
        timer.schedule(timerTask, 0, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUploadErrorEvent(MessageUploadEvent event) {
        if (event == null) return;
        String msg = event.getMessage();
        // Only this exact message text triggers the toast and removeWait; any other upload event
        // is ignored.
        if (!msg.equals("文字直播上传失败")) return;
        if (statisticsView != null) {
            Toaster.show("文字直播上传失败，请检查网络稍后再试。");
            statisticsView.removeWait();
        }
    }

    /**
     * Builds the launch intent; onCreate reads scdId and the start path back from these extras.
     */
    public static Intent newIntent(Context c, long scdId, String path) {
        return new Intent(c, DataStatisticsActivity.class)
                .putExtra("scdId", scdId)
                .putExtra(startPathKey, path);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageStart("数据操作");
        MobclickAgent.onPause(this);
        if (null != presenter) {
            // presenter.recordTime runs on each pause, paired with presenter.onResume on each
            // resume.
            presenter.recordTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageEnd("数据操作");
        MobclickAgent.onResume(this);
        if (null != presenter) {
            presenter.onResume();
        }
        if (null != statisticsView)
            statisticsView.updateDeviceIcon();
    }

    /**
     * 注册设备数据与wifi状态的广播
     */
    private void registerWifiReceiver() {
        // The callback turns device broadcasts into countdown strings; result(String[]),
        // usbAttached and usbDetached are left empty.
        wifiReceiver = new WifiDeviceReceiver(new WifiDeviceReceiver.WifiDeviceCallback() {

            @Override
            public void result(String[] str) {

            }

            @Override
            public void disConnect() {
                Toaster.show("设备已断开连接");
            }

            @Override
            public void result(byte[] array, String ip, int port) {
                // Bytes become space-separated hex text that splitEnd cuts into frames; a null
                // split means nothing to handle.
                String result = DeviceFormatUtil.toHex(array, " ");
                String[] splitResults = DeviceFormatUtil.splitEnd(result);
                if (splitResults == null) return;
                for (String hex : splitResults) {
                    // Frames are parsed only when they start with 5959 and the data_model_s flag
                    // is off; with the flag on, every frame instead sends "2*0" to socket types 98
                    // and 99.
                    if (hex.startsWith("5959")
                            && !MMKVUtil.getBoolean("data_model_s")) {
                        // The field taken by subStart(hex, 8) picks the branch: 11 and 12 carry
                        // times, 0B and 0C are the two pause cases below.
                        String type = DeviceFormatUtil.subStart(hex, 8);
                        if (type.equals("11")) {
                            // Only a five-character payload is used: its first character gives
                            // mode 0, any other value gives mode 1, and subFirst(datas) goes
                            // through minToMills to form the value.
                            String datas = TimeUtil.subEnd(DeviceFormatUtil.getResult(hex));
                            if (datas.length() == 5) {
                                String uporDown = DeviceFormatUtil.subStart1(datas);
                                if (uporDown.equals("0")) {
                                    setFullCountdownMsg(DataStatisticsActivity.this, "0*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(datas)));
                                } else {
                                    setFullCountdownMsg(DataStatisticsActivity.this, "1*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(datas)));
                                }
                                sendDataMessage(DataStatisticsActivity.this, getFullCountdownMsg(DataStatisticsActivity.this), 98);
                                KLog.d("zzz", "全场Data===" + getFullCountdownMsg(DataStatisticsActivity.this));
                            }
                            // The same full string is also posted as message 1016, which
                            // handleMessage turns into the visible countdown.
                            if (getHandler(DataStatisticsActivity.this) != null) {
                                if (datas.length() == 5) {
                                    Message msg = new Message();
                                    msg.what = 1016;
                                    msg.obj = getFullCountdownMsg(DataStatisticsActivity.this);
                                    getHandler(DataStatisticsActivity.this).sendMessage(msg);
                                }
                            }
                        } else if (type.equals("12")) {
                            //进攻计时
                            if (hex.endsWith("4D4D4D")) {
                                // A frame ending in 4D4D4D loses its last two hex characters
                                // before getResult.
                                hex = hex.substring(0, hex.length() - 2);
                            }
                            String datas = DeviceFormatUtil.getResult(hex);
                            String uporDown = DeviceFormatUtil.subStart1(datas);
                            // The value is subFirst(datas) with "00" appended, parsed as a long
                            // and raised by 900 (15 * 60); e.g. "24" gives 2400 + 900 = 3300,
                            // stored as "0*3300" or "1*3300".
                            String times = DeviceFormatUtil.subFirst(datas) + "00";
                            String endTime = String.valueOf((Long.parseLong(times)) + 15 * 60);
                            if (uporDown.equals("0")) {
                                setDetailCountdownMsg(DataStatisticsActivity.this, "0*" + endTime);
                            } else {
                                setDetailCountdownMsg(DataStatisticsActivity.this, "1*" + endTime);
                            }
                            sendDataMessage(DataStatisticsActivity.this, getDetailCountdownMsg(DataStatisticsActivity.this), 99);
                            KLog.e("zzz", "进攻Data===" + getDetailCountdownMsg(DataStatisticsActivity.this));

                        } else if (DeviceFormatUtil.subStart(hex, 8).equals("0B")) {
                            //暂停全场计时
                            setFullCountdownMsg(DataStatisticsActivity.this, "2*" + 5 * 3600);
                            // The full string was just set to "2*18000" (5 * 3600); posting it as
                            // 1016 makes handleMessage hide the full time and stop the countdown.
                            if (getHandler(DataStatisticsActivity.this) != null) {
                                Message msg = new Message();
                                msg.what = 1016;
                                msg.obj = getFullCountdownMsg(DataStatisticsActivity.this);
                                getHandler(DataStatisticsActivity.this).sendMessage(msg);
                            }
                            sendDataMessage(DataStatisticsActivity.this, getFullCountdownMsg(DataStatisticsActivity.this), 98);

                        } else if (DeviceFormatUtil.subStart(hex, 8).equals("0C")) {
                            //暂停进攻计时
                            setDetailCountdownMsg(DataStatisticsActivity.this, "2*" + 6 * 4000);
                            // The detail string is now "2*24000" (6 * 4000) and goes only to the
                            // socket as type 99; nothing is posted to the handler.
                            sendDataMessage(DataStatisticsActivity.this, getDetailCountdownMsg(DataStatisticsActivity.this), 99);
                        }
                    } else if (MMKVUtil.getBoolean("data_model_s")) {
                        sendDataMessage(DataStatisticsActivity.this, "2*" + 0, 98);
                        sendDataMessage(DataStatisticsActivity.this, "2*" + 0, 99);
                    }

                }

            }

            @Override
            public void wifiStateChange() {
                // The first state broadcast only sets the flag; the next one posts 1014 and resets
                // it.
                if (wifiToggleState == 1) {
                    if (getHandler(DataStatisticsActivity.this) != null) {
                        getHandler(DataStatisticsActivity.this).sendEmptyMessage(1014);
                    }
                    wifiToggleState = 0;
                } else {
                    wifiToggleState = 1;
                }
            }

            @Override
            public void usbAttached() {

            }

            @Override
            public void usbDetached() {

            }

        });


        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("action_data");
        filter.addAction("action_disconnect");
        // Wi-Fi state changes come from the system, while action_data and action_disconnect are
        // custom actions; not exporting the receiver keeps other apps from delivering them.
        registerReceiver(wifiReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void sendSocketMessage(String msg, int type) {
        // Countdown strings are sent only with a socket that exists, is not closed and has current
        // heartbeats; empty strings are dropped, and the type (98 full, 99 detail) goes into the
        // extend info through buildMessage.
        if (socketManager == null || socketManager.isClose() || !socketAlive) return;
        if (TextUtils.isEmpty(msg)) return;
        String liveMsg = buildMessage(msg, type);
        socketManager.sendMessage(liveMsg);
    }

    /**
     * These static accessors take the activity explicitly and read or write its private state; the
     * receiver and socket callbacks reach fields through them, and setters return the value they
     * store.
     */
    public static int getWifiToggleState(DataStatisticsActivity act) {
        return act.wifiToggleState;
    }

    public static int setWifiToggleState(DataStatisticsActivity act, int val) {
        act.wifiToggleState = val;
        return val;
    }

    public static String getDetailCountdownMsg(DataStatisticsActivity act) {
        return act.detailCountdownMsg;
    }

    public static String setDetailCountdownMsg(DataStatisticsActivity act, String val) {
        act.detailCountdownMsg = val;
        return val;
    }

    /**
     * Hands raw socket text from onMessage to handleServerMessage.
     */
    public static void forwardServerMessage(DataStatisticsActivity act, String val) {
        act.handleServerMessage(val);
    }

    public static String setFullCountdownMsg(DataStatisticsActivity act, String val) {
        act.fullCountdownMsg = val;
        return val;
    }

    public static void showMessageDialog(DataStatisticsActivity act, String msg) {
        act.showRecordingConflictDialog(msg);
    }

    public static String getFullCountdownMsg(DataStatisticsActivity act) {
        return act.fullCountdownMsg;
    }

    public static Handler getHandler(DataStatisticsActivity act) {
        return act.handler;
    }

    public static void sendDataMessage(DataStatisticsActivity act, String msg, int type) {
        act.sendSocketMessage(msg, type);
    }

    public static OneMessageDialog getMessageDialog(DataStatisticsActivity act) {
        return act.messageDialog;
    }

    public static TimerTask getTimerTask(DataStatisticsActivity act) {
        return act.timerTask;
    }

    private void connectSocket(long scdId) {
        // Each incoming text goes to handleServerMessage; a close with any code other than 1000,
        // the normal WebSocket close, posts 513 after 100 ms so handleMessage calls reconnect.
        String url = AppUtils.getSocketUrl(true, scdId, "", true);
        socketManager = new RenleriaSocketManager(url, new WebSocketListener() {
            @Override
            public void onOpen(ServerHandshake handshakeData) {
            }

            @Override
            public void onMessage(String s) {
                forwardServerMessage(DataStatisticsActivity.this, s);
            }

            @Override
            public void onClose(int code, String s, boolean b) {
                // 非正常关闭时重连
                if (code != 1000) {
                    getHandler(DataStatisticsActivity.this).sendEmptyMessageDelayed(513, 100);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
        socketManager.connect();
    }

    /**
     * Builds the JSON text for a countdown string: msg holds the string, the extend info holds the
     * type, and the sender info carries role 0.
     */
    private String buildMessage(String msg, int type) {
        MessageParam message = new MessageParam();
        message.setMsg(msg);
        MessageExtendInfoParam extendInfoParam = new MessageExtendInfoParam();
        extendInfoParam.setType(type);
        message.setExtendInfo(extendInfoParam);
        UserMessageEntry userParam = new UserMessageEntry();
        userParam.setRole(0);
        // Sender info is JSON for role 0, encoded with net.renleria.util.EncryptUtil, the same
        // encoder buildLiveRecordMessage uses through the import.
        message.setSenderInfo(net.renleria.util.EncryptUtil.encode(GsonUtil.toJson(userParam)));
        return GsonUtil.toJson(message);
    }

    private void handleServerMessage(String msg) {
        // Anything not from role 0 or without extend info is dropped; of the rest only type 97 is
        // acted on, refreshing the heartbeat time and starting the checker if none runs.
        MessageParam message = GsonUtil.toDomain(msg, MessageParam.class);
        MessageSenderInfoParam senderInfo = GsonUtil.toDomain(net.renleria.util.EncryptUtil.decode(message.getSenderInfo()), MessageSenderInfoParam.class);
        if (senderInfo == null || senderInfo.getRole() != 0 || message.getExtendInfo() == null)
            return;
        if (message.getExtendInfo().getType() == 97) {
            lastHeartbeatTime = System.currentTimeMillis();
            startHeartbeatChecker();
        }
    }

    private void startHeartbeatChecker() {
        // At most one checker runs: while an executor exists and is not shut down, type 97
        // messages only refresh lastHeartbeatTime. It checks at once, then 1000 ms after each
        // check ends.
        if (scheduler != null && !scheduler.isShutdown()) return;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(
                () -> checkHeartbeat(),
                0,
                1000,
                TimeUnit.MILLISECONDS
        );
    }

    private void checkHeartbeat() {
        // More than 3000 ms without a type 97 message marks the socket not alive and stops the
        // checker; e.g. a beat at t and a check at t + 3500 gives 3500 > 3000.
        if (System.currentTimeMillis() - lastHeartbeatTime > 3000) {
            KLog.e("zzz", "socket心跳超时");
            socketAlive = false;
            lastHeartbeatTime = System.currentTimeMillis();
            stopScheduler();
        } else {
            // Set on each check inside the window, so sending resumes on the immediate first check
            // after a new beat starts the checker.
            socketAlive = true;
        }
    }

    private void stopScheduler() {
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdownNow interrupts any running check; nulling the field lets
            // startHeartbeatChecker create a new executor.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    private void syncCurrentPart(BaseDataInterface dataInterface) {
        // Does nothing unless UDPSocket already holds Wi-Fi device info. A nowPart of 0 becomes 1
        // while 3 stays 3; the part is stored in the data interface, but sent to the device only
        // when data_model_t is off.
        if (UDPSocket.getInstance().getWifiDeviceInfoData() == null) return;
        Integer curPart = dataInterface.getSchedule().getNowPart();
        curPart = curPart == 0 ? 1 : curPart;
        dataInterface.updateCurrentPart(curPart);
        if (MMKVUtil.getBoolean("data_model_t")) return;
        sendUdpPart(curPart);
    }

    private void sendUdpPart(Integer curPart) {
        // Wraps the part with the codes 0A and 57 through DeviceManager.types and sends the result
        // over UDP.
        UDPSocket.getInstance().sendMessage(DeviceManager.types(String.valueOf(curPart), "0A", "57"));
    }

    private void sendLiveRecord(SocketLiveRecordEntry entity) {
        // Unlike sendSocketMessage, this needs only an open socket and does not wait for
        // heartbeats.
        if (socketManager == null || !socketManager.isOpen()) return;
        socketManager.sendMessage(buildLiveRecordMessage(entity));
    }

    private String buildLiveRecordMessage(SocketLiveRecordEntry entity) {
        // Same envelope as buildMessage, but with an empty msg, type 96 and the record placed in
        // the extend info.
        MessageParam param = new MessageParam();
        param.setMsg("");
        MessageExtendInfoParam extendInfoParam = new MessageExtendInfoParam();
        extendInfoParam.setType(96);
        extendInfoParam.setLiveRecord(entity);
        param.setExtendInfo(extendInfoParam);
        UserMessageEntry userParam = new UserMessageEntry();
        userParam.setRole(0);
        param.setSenderInfo(EncryptUtil.encode(GsonUtil.toJson(userParam)));
        return GsonUtil.toJson(param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketLiveRecordEntryEvent(SocketLiveRecordEntry entity) {
        if (entity == null) return;
        if (handler == null) return;
        // Each record is sent 700 ms later through the handler; onDestroy's
        // removeCallbacksAndMessages drops any still waiting.
        handler.postDelayed(() -> sendLiveRecord(entity), 700);
    }

    private void startCountDown(long millis, boolean isUpdata) {
        // The current countdown is always cancelled first, and a new one starts only when isUpdata
        // is true, so startCountDown(0, false) just stops it. The new timer counts millis down in
        // 100 ms steps, passing each remaining time to updateFullTime.
        cancelCountDown();
        if (isUpdata) {
            countDownUtil = CountDownUtil.getCountDownTimer()
                    .setMillisInFuture(millis)
                    .setCountDownInterval(100)
                    .setTickDelegate(time -> onCountDownTick(time))
                    .setFinishDelegate(() -> onCountDownFinish());
            countDownUtil.start();
        }
    }

    private void onCountDownTick(long time) {
        statisticsView.updateFullTime(time);
    }

    private void onCountDownFinish() {
        // On finish the display is set to 0 instead of staying on the last tick.
        statisticsView.updateFullTime(0);
    }

    private void cancelCountDown() {
        // Does nothing if no countdown was ever built; the cancelled instance stays in
        // countDownUtil until the next start replaces it.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // Posted by onClose after an abnormal close; reconnect is skipped once onDestroy has
            // nulled the socket.
            case 513:
                if (socketManager != null) {
                    socketManager.reconnect();
                }
                break;
            case 1014:
                // Posted on every second Wi-Fi state broadcast; only when Wi-Fi is now off are the
                // device heartbeat service and the UDP socket stopped.
                if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                    Toaster.show("wifi已关闭");
                    DeviceHeartService.stop(this);
                    UDPSocket.getInstance().stopUDPSocket();
                }
                break;
            case 1016:
                if (statisticsView == null) break;
                String msg_data = (String) msg.obj;
                // The full countdown string is split on '*'; e.g. "1*120000" gives mode "1" and
                // value 120000.
                String[] data = msg_data.split("\\*");
                switch (data[0]) {
                    // Mode 2 hides the full time and stops any countdown.
                    case "2":
                        countingDown = false;
                        statisticsView.updateFullVisible(false);
                        startCountDown(0, false);
                        break;
                    case "1":
                        // Mode 1 counts down from the value, but is ignored while countingDown is
                        // set, so repeated frames never reset a running countdown.
                        if (countingDown) break;
                        countingDown = true;
                        statisticsView.updateFullVisible(true);
                        startCountDown(Long.parseLong(data[1]), true);
                        break;
                    case "0":
                        countingDown = false;
                        // Mode 0 shows the value as a fixed time, with negatives shown as 0 (e.g.
                        // "0*-5" shows 0), and stops any countdown.
                        long offset = Long.parseLong(data[1]);
                        statisticsView.updateFullVisible(true);
                        statisticsView.updateFullTime(offset <= 0 ? 0 : offset);
                        startCountDown(0, false);
                        break;
                }
                break;
            default:
                break;
        }
        // Every message, unknown codes included, is reported as handled.
        return true;
    }
}
