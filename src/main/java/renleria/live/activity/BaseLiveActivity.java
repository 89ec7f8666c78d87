/*
 * Base Android activity for live screens that keeps a websocket open through RenleriaSocketManager
 * and turns each incoming JSON frame into a Message for a Handler that the subclass supplies
 * through createHandler. Incoming text is parsed into a MessageParam, and its sender info is
 * decoded with EncryptUtil and parsed a second time. Role 0 frames are routed by their extend-info
 * type, and other roles by role group, each becoming a `what` code on the handler. Once the first
 * connection opens, a single-thread scheduler sends a heartbeat every second. The reconnecting
 * flag is shared by the socket callbacks and the parser, and it links an abnormal close to the
 * next open and to the next type-1 frame.
 */
package renleria.live.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.assistant.base.BaseActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.WebSocketListener;
import net.renleria.java_websocket.RenleriaSocketManager;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.MessageSenderInfoParam;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.util.EncryptUtil;
import net.renleria.java_websocket.utils.FormatUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;

import org.java_websocket.handshake.ServerHandshake;

import cn.alsafen.liveplus.util.OSUtils;
import renleria.live.utils.StatusBarUtils;

public abstract class BaseLiveActivity extends BaseActivity {
    public RenleriaSocketManager socketManager;
    /**
     * Set to true by any close whose code is not 1000, and cleared only by the next type-1 control
     * frame. While it is true, onOpen does not restart the heartbeat.
     */
    public boolean reconnecting = false;
    public String contentId;
    public String partName;
    public String nextScheduleId;

    /**
     * Every parsed frame is posted here, so it must exist before any socket callback fires.
     */
    public Handler handler;
    /**
     * Null until the first open, and reset to null by stopHeartbeat.
     */
    private ScheduledExecutorService scheduler;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // This runs before connectSocket can be used, because the socket callbacks post to handler
        // without a null check.
        handler = createHandler();
    }

    /**
     * The returned handler receives every `what` code posted by handleMessage, and 513 from the
     * socket close and reconnect paths.
     */
    public abstract Handler createHandler();

    public void connectSocket(long id, String contentId) {
        // Defaults isBasket to true.
        connectSocket(true, id, contentId);
    }

    public void connectSocket(boolean isBasket, long id, String contentId) {
        // If a manager exists and reports closed, no new socket is built here. Message 513 is
        // posted after 500 ms instead. With no manager, or one that is not closed, a new manager
        // replaces the field.
        if (socketManager != null && socketManager.isClose()) {
            handler.sendEmptyMessageDelayed(513, 500);
            return;
        }
        // The second argument is id != 0, so an id of 0 passes false. The last argument is always
        // false here.
        String socketUrl = AppUtils.getSocketUrl(isBasket, id != 0, id, contentId, false);

        KLog.e("zzz", "socketUrl=" + socketUrl);
        socketManager = new RenleriaSocketManager(socketUrl, new WebSocketListener() {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // The heartbeat starts only on a first open. After an abnormal close, onClose does
                // not stop the scheduler, so the earlier heartbeat keeps running and reads
                // whichever socketManager is current.
                if (!reconnecting) {
                    startHeartbeat();
                }
            }

            @Override
            public void onMessage(String message) {
                handleMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (code == 1000) {
                    // 正常关闭，不重连
                    return;
                }
                // Any code other than 1000, whether closed locally or remotely, marks a reconnect
                // and posts 513 after 500 ms.
                reconnecting = true;
                handler.sendEmptyMessageDelayed(513, 500);
            }

            @Override
            public void onError(Exception ex) {
            }
        });
        socketManager.connect();
    }

    private void sendHeartbeat() {
        // Runs on the scheduler thread, not the UI thread. Ticks made while the socket is not open
        // send nothing.
        if (socketManager.isOpen()) {
            MessageParam message = new MessageParam();
            // The heartbeat frame has an empty msg and extend type 97. Its sender info is the JSON
            // of a role 0 UserMessageEntry passed through EncryptUtil.encode, the reverse of how
            // handleMessage decodes incoming sender info.
            message.setMsg("");
            MessageExtendInfoParam mExtendInfoParam = new MessageExtendInfoParam();
            mExtendInfoParam.setType(97);
            message.setExtendInfo(mExtendInfoParam);
            UserMessageEntry userMessageEntry = new UserMessageEntry();
            userMessageEntry.setRole(0);
            String senderInfo = GsonUtil.toJson(userMessageEntry);
            String sender = EncryptUtil.encode(senderInfo);
            message.setSenderInfo(sender);
            socketManager.sendMessage(GsonUtil.toJson(message));
        }
    }

    // 解析
    private void handleMessage(String message) {
        // Called on the websocket callback thread. Every result is posted to the handler rather
        // than touching views here.
        MessageParam messageParam = GsonUtil.toDomain(message, MessageParam.class);
        String senderStr = messageParam.getSenderInfo();
        String senderInfoXor = EncryptUtil.decode(senderStr);
        MessageSenderInfoParam senderInfo = GsonUtil.toDomain(senderInfoXor, MessageSenderInfoParam.class);
        // Frames whose decoded sender info does not parse to an object are dropped without notice.
        if (senderInfo != null) {
            int role = senderInfo.getRole();
            // Role 0 frames are control frames, keyed by extend-info type. Without extend info
            // they are ignored, and unlisted types fall through with nothing posted.
            if (role == 0) {
                if (messageParam.getExtendInfo() == null) {
                    return;
                }
                int type = messageParam.getExtendInfo().getType();
                switch (type) {
                    case 1:
                        // After an abnormal close, the first type-1 frame is swallowed and clears
                        // the flag. For example, after close code 1006, the next type-1 frame is
                        // dropped and the one after it is formatted and posted as what 1.
                        if (reconnecting) {
                            reconnecting = false;
                            return;
                        }
                        sendText(1, FormatUtils.formatTextMessage(messageParam));
                        break;
                    case 2:
                        UserMessageEntry userMessageEntry = new UserMessageEntry();
                        userMessageEntry.setDataStatistics(true);
                        userMessageEntry.setMsg(messageParam.getMsg());
                        userMessageEntry.setMessageExtendInfo(messageParam.getExtendInfo());
                        sendObject(2, userMessageEntry);
                        break;
                    case 11:
                        UserMessageEntry userMessage = new UserMessageEntry();
                        userMessage.setDataNotice(true);
                        userMessage.setMsg(messageParam.getMsg());
                        sendObject(11, userMessage);
                        break;
                    case 98:
                        // Types 98 and 99 post their msg text only when it is non-empty.
                        if (!TextUtils.isEmpty(messageParam.getMsg())) {
                            sendText(98, messageParam.getMsg());
                        }
                        break;
                    case 99:
                        if (!TextUtils.isEmpty(messageParam.getMsg())) {
                            sendText(99, messageParam.getMsg());
                        }
                        break;
                    case 96:
                        MessageExtendInfoParam extendInf = messageParam.getExtendInfo();
                        if (extendInf != null && extendInf.getLiveRecord() != null) {
                            sendObject(96, extendInf.getLiveRecord());
                        }
                        break;
                    case 3:
                        // Types 3 to 7, 12 and 13 post an empty message with the same code. Type
                        // 10 is posted as 39.
                        sendEmptyMessage(3);
                        break;
                    case 4:
                        sendEmptyMessage(4);
                        break;
                    case 5:
                        sendEmptyMessage(5);
                        break;
                    case 6:
                        sendEmptyMessage(6);
                        break;
                    case 7:
                        sendEmptyMessage(7);
                        break;
                    case 8:
                        MessageExtendInfoParam extendInfo = messageParam.getExtendInfo();
                        if (extendInfo != null) {
                            sendObject(8, extendInfo);
                        }
                        break;
                    case 10:
                        sendEmptyMessage(39);
                        break;
                    case 12:
                        sendEmptyMessage(12);
                        break;
                    case 13:
                        sendEmptyMessage(13);
                        break;
                    case 14:
                        // The whole extend info is logged, but only a non-empty part is posted as
                        // what 14.
                        String part = messageParam.getExtendInfo().getPart();
                        KLog.d("zzz", "接收到节次切换的消息=" + GsonUtil.toJson(messageParam.getExtendInfo()));
                        if (!TextUtils.isEmpty(part)) {
                            sendText(14, part);
                        }
                        break;
                    case 15:
                        MessageExtendInfoParam extendInfoParam = messageParam.getExtendInfo();
                        if (extendInfoParam != null) {
                            // Posts the msg and the next schedule id joined by a comma. For
                            // example, msg "a" and id "b" give "a,b", and a null msg gives
                            // "null,b" by Java string concatenation.
                            sendText(15, messageParam.getMsg() + "," + extendInfoParam.getNextScheduleId());
                        }
                        break;
                }

            } else if (messageParam.getExtendInfo() != null && messageParam.getExtendInfo().getType() == 999) {
                // For any non-zero role, type 999 is checked before the role switch, so it is
                // posted as 999 whatever the role.
                sendObject(999, FormatUtils.assembleUserLiveFeedbackMessageEntry(messageParam.getMsg(), senderInfo, messageParam.getExtendInfo()));
            } else if (messageParam.getExtendInfo() == null || messageParam.getExtendInfo().getType() != 998) {
                // 998 类型的消息不处理
                switch (role) {
                    // Frames of type other than 998, or frames with no extend info, are grouped by
                    // role: 1 becomes 101, 200 to 203 become 201, 300 to 303 become 301, and 400
                    // to 403 become 401. Any other role posts nothing.
                    case 1:
                        sendObject(101, FormatUtils.assembleUserMessageEntry(messageParam.getMsg(), senderInfo));
                        break;
                    case 200:
                    case 201:
                    case 202:
                    case 203:
                        sendObject(201, FormatUtils.assembleUserMessageEntry(messageParam.getMsg(), senderInfo));
                        break;
                    case 300:
                    case 301:
                    case 302:
                    case 303:
                        sendObject(301, FormatUtils.assembleUserMessageEntry(messageParam.getMsg(), senderInfo));
                        break;
                    case 400:
                    case 401:
                    case 402:
                    case 403:
                        sendObject(401, FormatUtils.assembleUserMessageEntry(messageParam.getMsg(), senderInfo));
                        break;
                }
            }
        }
    }

    private void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }


    private void sendObject(int what, Object userMessageEntry) {
        // obtainMessage takes a Message from the shared pool and targets this handler. sendText
        // does the same with a String payload.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = userMessageEntry;
        handler.sendMessage(message);
    }

    private void sendText(int what, String str) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = str;
        handler.sendMessage(message);
    }


    private void startHeartbeat() {
        // Stopping first ensures a repeated start never leaves two schedulers ticking. A delay of
        // 0 sends the first heartbeat at once, and each later one follows 1000 ms after the
        // previous run ends.
        stopHeartbeat();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(() -> sendHeartbeat(), 0, 1000, TimeUnit.MILLISECONDS);
    }


    private void stopHeartbeat() {
        // shutdown lets a running heartbeat finish but schedules no more. Clearing the field lets
        // the next start create a fresh executor.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        scheduler = null;
    }


    public void disConnect() {
        if (socketManager != null) {
            socketManager.close();
            // Clearing the field makes a later connectSocket build a new manager instead of taking
            // the isClose branch.
            socketManager = null;
        }
    }

    @Override
    public void onDestroy() {
        // The socket is closed before the superclass teardown, and the heartbeat scheduler is shut
        // down after it.
        disConnect();
        super.onDestroy();

        stopHeartbeat();
    }

    public Handler getHandler() {
        return handler;
    }

    public interface PermissionsListener {
        void onGranted();
    }

    public void hideSystemUi() {
        Window window = this.getWindow();
        // Clears the translucent bars, hides navigation, lays content out full screen behind a
        // stable status bar with dark icons, and sets FLAG_FULLSCREEN. Flyme and MIUI then get
        // their own light-mode status bar call, because those systems handle dark icons through
        // vendor paths.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (OSUtils.isFlyme()) {
            StatusBarUtils.setFlymeStatusBarLightMode(this, true);
        } else if (OSUtils.isMIUI()) {
            StatusBarUtils.setMiuiStatusBarLightMode(this, true);
        }
    }

}
