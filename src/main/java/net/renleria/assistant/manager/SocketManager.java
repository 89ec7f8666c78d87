/*
 * Holds one WebSocket client and turns its callbacks into RYDeviceEvent posts on the default
 * EventBus. A caller opens the link with connect, sends text with sendMessage and ends it with
 * close. The listener made by the one-argument connect reports opens, errors and closes, and hands
 * each incoming text to handleMessage, which maps the reply's stored tag to an action string. Open
 * and error outcomes depend on the page name in flutterManager.currentPage, which this code reads
 * and sometimes clears. Unexpected closes schedule reconnect on the main thread.
 */
package net.renleria.assistant.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.common.Constants;
import net.renleria.java_websocket.WebSocketListener;
import net.renleria.java_websocket.RenleriaSocketClient;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;

public class SocketManager {

    /**
     * Set true by reconnect and false by connect(String) and close; the two-argument connect
     * leaves it as it was.
     */
    private boolean reconnecting = false;

    public static SocketManager instance;

    /**
     * Static, so every SocketManager shares it; each connect overwrites it, and isOpen, isClose,
     * sendMessage, reconnect and close all act on whichever client was built last. It stays null
     * until a connect gets past building its URI.
     */
    private static RenleriaSocketClient socketClient;

    /**
     * The second null check, inside the class lock, keeps two threads that both saw null from each
     * creating a manager.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the URL from wsUrl through Constants.deviceSocketUrl and attaches MySocketListener,
     * so replies on this client reach handleMessage and its open, close and error become events.
     * If building the URI throws, the exception is printed and the previous client stays in place.
     */
    public void connect(final String wsUrl) {
        reconnecting = false;
        try {
            socketClient = new RenleriaSocketClient(new URI(Constants.deviceSocketUrl(wsUrl)), new MySocketListener());
            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses wsUrl unchanged with the caller's listener, so nothing here routes this client's
     * messages through handleMessage or posts RYDeviceEvents unless that listener does.
     */
    public void connect(final String wsUrl, WebSocketListener listener) {

        try {
            socketClient = new RenleriaSocketClient(new URI(wsUrl), listener);
            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both checks return false when no client has been built, so before any connect the manager
     * counts as neither open nor closed.
     */
    public boolean isOpen() {
        if (socketClient != null) {
            return socketClient.isOpen();
        }
        return false;
    }

    public boolean isClose() {
        if (socketClient != null) {
            return socketClient.isClosed();
        }
        return false;
    }

    /**
     * What onClose then does depends on the close code the client reports.
     */
    public void close() {
        reconnecting = false;
        if (socketClient != null) {
            socketClient.close();
        }
    }

    /**
     * Text is dropped without notice when there is no client or it is not open; nothing here
     * queues or resends it, so text sent while reconnecting is not delivered later.
     */
    public void sendMessage(String text) {
        //判断socket是否可用
        if (socketClient != null && socketClient.isOpen() && !socketClient.isClosed()) {
            socketClient.send(text);
        }
    }

    /**
     * Reuses the stored client instead of building a new one, so the URL and listener from the
     * last connect apply again. Does nothing without a client; exceptions are printed and
     * swallowed. onClose calls this, after a delay, for closes it treats as unexpected.
     */
    public void reconnect() {
        reconnecting = true;
        try {
            if (socketClient != null) {
                socketClient.reconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point used by MySocketListener.onMessage; it only forwards the text to the given
     * manager's handleMessage.
     */
    public static void dispatchMessage(SocketManager socketManager, String message) {
        socketManager.handleMessage(message);
    }

    /**
     * Replies are routed by id. The id must already map to a tag in RenleriaApplication.extraParams.
     * Unparsed messages, unknown ids, null tags and tags without a case below post nothing. The
     * map entry is not removed here, so a repeated id posts again.
     */
    private void handleMessage(String message) {
        // Converts the text with GsonUtil into a BaseSocketResponse; only its id is read here, and
        // the whole object travels on unchanged inside the event.
        BaseSocketResponse response = GsonUtil.toDomain(message, BaseSocketResponse.class);
        if (response != null) {
            if (RenleriaApplication.extraParams.containsKey(response.getId())) {
                String extraProTag = RenleriaApplication.extraParams.get(response.getId());
                if (extraProTag != null) {
                    // The String switch is exact and case-sensitive: every tag is lower case
                    // except "deleteVideo", so a reply tagged "deletevideo" posts nothing. Each
                    // case posts a fresh RYDeviceEvent whose only difference is the action string.
                    // Most actions are "sm_" plus the tag split into words, but not all:
                    // "netbandwidth" posts "sm_speed_test", "firmwareota" "sm_OTA",
                    // "cameramodeconfig" "sm_mode_config" and "stopshootrec" "sm_stop_shoot".
                    // Anything that matches on these action strings must use these exact values.
                    switch (extraProTag) {
                        // For example, if extraParams maps this reply's id to "disconnectwifi",
                        // one event with action "sm_disconnect_wifi" and the parsed response is
                        // posted.
                        case "disconnectwifi": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_disconnect_wifi");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "basketinfo": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_basket_info");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "graphicpackage": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_graphic_package");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "courtinfo": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_court_info");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "videoencodeconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_video_encode_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "scanwifi": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_scan_wifi");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "factoryreset": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_factory_reset");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "stoprecord": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_stop_record");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "videoencode": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_video_encode");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "commentary": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_commentary");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "sitepic": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_site_pic");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "defifconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_def_if_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "getvideolist": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_get_video_list");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "basketconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_basket_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "ifconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_if_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "videocolor": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_video_color");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "netbandwidth": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_speed_test");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "firmwareota": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_OTA");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "automaintain": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_auto_maintain");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "reboot": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_reboot");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "cameramode": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_camera_mode");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "startrecord": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_start_record");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "courtconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_court_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "videocolorconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_video_color_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "automaintainconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_auto_maintain_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "connectwifi": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_connect_wifi");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "cameramodeconfig": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_mode_config");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "deviceinfo": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_device_info");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "stopshootrec": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_stop_shoot");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                        case "deleteVideo": {
                            RYDeviceEvent event = new RYDeviceEvent();
                            event.setSocketMessageAction("sm_delete_video");
                            event.setResponse(response);
                            EventBus.getDefault().post(event);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can call back into the SocketManager that made it; with the
     * constructor private, only SocketManager code creates it, which connect(String) does.
     */
    public class MySocketListener implements WebSocketListener {

        private MySocketListener() {
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // The page name decides both whether an event is posted and which one; an empty name,
            // or any page not listed below, posts nothing.
            String activityName = RenleriaApplication.getInstance().flutterManager.currentPage;
            if (StringUtil.isNotEmpty(activityName)) {
                if (TextUtils.equals(activityName, "CameraDeviceList") || TextUtils.equals(activityName, "WAPhoneNarrate") || TextUtils.equals(activityName, "CameraDeviceListota")) {
                    BaseSocketResponse response = new BaseSocketResponse();
                    response.setCode(0);
                    RYDeviceEvent event = new RYDeviceEvent();
                    event.setSocketMessageAction("sm_connect_socket_success");
                    event.setResponse(response);
                    EventBus.getDefault().post(event);
                    // Only CameraDeviceList clears currentPage after success, so a later open
                    // posts nothing until the page is set again; WAPhoneNarrate and
                    // CameraDeviceListota keep their name and get the success event on every open.
                    if (TextUtils.equals(activityName, "CameraDeviceList")) {
                        RenleriaApplication.getInstance().flutterManager.currentPage = "";
                    }
                } else if (TextUtils.equals(activityName, "RYDeviceConfig")) {
                    BaseSocketResponse response = new BaseSocketResponse();
                    response.setCode(0);
                    RYDeviceEvent event = new RYDeviceEvent();
                    event.setSocketMessageAction("sm_reconnect_success");
                    event.setResponse(response);
                    EventBus.getDefault().post(event);
                    RenleriaApplication.getInstance().flutterManager.currentPage = "";
                }
            }
        }

        @Override
        public void onMessage(String message) {
            dispatchMessage(SocketManager.this, message);

        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Code 1000 is the normal-closure code in the WebSocket standard; it and -1 are
            // reported as a disconnect, while every other code is treated as an unexpected drop
            // and retried without any event.
            if (code == 1000 || code == -1) {
                Log.d("zzz", "socket被关闭");
                // Worked cases: code -1 with a reason containing "failed to connect" posts code
                // 886; code -1 with an empty reason posts -1; code 1000 posts 1000 whatever the
                // reason. The substring test is case-sensitive.
                if (code == -1 && StringUtil.isNotEmpty(reason)) {
                    if (reason.contains("failed to connect")) {
                        code = 886;
                    }
                }
                BaseSocketResponse response = new BaseSocketResponse();
                response.setCode(code);
                RYDeviceEvent event = new RYDeviceEvent();
                event.setSocketMessageAction("sm_socket_disconnect");
                event.setResponse(response);
                EventBus.getDefault().post(event);
            }
            else {
                Log.e("zzz","socket重连");
                // Runs SocketManager.reconnect on the main looper 800 ms later. There is no retry
                // limit here: if that attempt also closes with a code other than 1000 or -1, this
                // branch schedules another.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(SocketManager.this::reconnect, 800);
            }
        }

        @Override
        public void onError(Exception ex) {
            // Uses the same page checks as onOpen but posts code 1. Unlike onOpen, it leaves
            // CameraDeviceList in currentPage, so a later successful open on that page still
            // reports success; RYDeviceConfig is cleared, so that page gets one failure or one
            // success per setting.
            String activityName = RenleriaApplication.getInstance().flutterManager.currentPage;
            if (StringUtil.isNotEmpty(activityName)) {
                if (TextUtils.equals(activityName, "CameraDeviceList") || TextUtils.equals(activityName, "WAPhoneNarrate") || TextUtils.equals(activityName, "CameraDeviceListota")) {
                    BaseSocketResponse response = new BaseSocketResponse();
                    response.setCode(1);
                    RYDeviceEvent event = new RYDeviceEvent();
                    event.setSocketMessageAction("sm_connect_socket_error");
                    event.setResponse(response);
                    EventBus.getDefault().post(event);
                } else if (TextUtils.equals(activityName, "RYDeviceConfig")) {
                    BaseSocketResponse response = new BaseSocketResponse();
                    response.setCode(1);
                    RYDeviceEvent event = new RYDeviceEvent();
                    event.setSocketMessageAction("sm_reconnect_failed");
                    event.setResponse(response);
                    EventBus.getDefault().post(event);
                    RenleriaApplication.getInstance().flutterManager.currentPage = "";
                }
            }
        }
    }
}
