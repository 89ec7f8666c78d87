/*
 * Forms the shared base for a live-streaming screen. It keeps room, anchor and encoding settings
 * across recreation, owns the chat socket connection, and turns socket callbacks into chat entries
 * and handler messages. Socket events arrive through the room emitter callbacks and are parsed
 * with the shared Gson instance and URL-decoded. Each is then passed to newMessage for the chat
 * list or posted to the subclass's handler under a numeric code. The handler comes from
 * createHandler in onCreate, so connSocket and every callback that posts must run after onCreate,
 * and roomId must be set before the first connSocket. notifyLiveState reports broadcast start and
 * stop to the server and hands the result back as runnables posted on that handler.
 */
package cn.alsafen.liveplus.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.alsafen.liveplus.Consts;
import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.AssLiveLogin;
import cn.alsafen.liveplus.bean.playroom.IMLineCount;
import cn.alsafen.liveplus.bean.playroom.IMLoginBean;
import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.IMOnlineUsersParcel;
import cn.alsafen.liveplus.bean.playroom.IMPackageBean;
import cn.alsafen.liveplus.bean.playroom.IMSofaGroupBean;
import cn.alsafen.liveplus.bean.playroom.IMSomeoneEnterBean;
import cn.alsafen.liveplus.bean.playroom.SomeoneLeave;
import cn.alsafen.liveplus.bean.playroom.StreamingRoomLocalInfo;
import cn.alsafen.liveplus.http.service.ChinaSportsService;
import cn.alsafen.liveplus.http.service.NotifyLiveDescResponse;
import cn.alsafen.liveplus.interfaces.INonMainThreadMsg;
import cn.alsafen.liveplus.socket.SocketManager;
import cn.alsafen.liveplus.socket.room.CamersStreamingEmitters;
import cn.alsafen.liveplus.socket.room.IRoomEmitterListener;
import cn.alsafen.liveplus.util.W;
import cn.alsafen.liveplus.util.MsgHelper;
import cn.alsafen.liveplus.util.SensitiveWordUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.renleria.util.CLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseStreamingActivity extends BasePermissionActivity implements
        IRoomEmitterListener, INonMainThreadMsg {
    /**
     * Bundle key under which onSaveInstanceState stores the JSON-serialized room info that
     * restoreRoomInfo reads back.
     */
    public static final String STREAMING_ROOM_INFO_KEY = "streaming_room_info";
    /**
     * Built by createHandler during onCreate; every socket callback and notify result that posts
     * uses it, so it is null before onCreate.
     */
    public Handler handler;
    /**
     * Created lazily by connSocket and released in onDestroy.
     */
    public SocketManager socketManager;

    public String roomId;
    public String anchorId;
    public String cover;
    public String liveId;
    public IMLoginBean loginBean;

    public AssLiveLogin liveLogin;
    public Gson gson = new Gson();

    /**
     * Filled only from a successful stop-broadcast response in handleNotifyResponse; null until
     * then.
     */
    public String userCount;
    public String points;

    //true 代表竖屏，默认是横屏
    public boolean portrait = false;

    //码率
    public int bitRate = Consts.LIVE_BIT_RATE[3][0] * Consts.LIVE_BIT_RATE[3][1];
    public int bitRateIndex = 3;

    /**
     * Subclasses supply the handler that receives the numeric message codes posted from the socket
     * callbacks.
     */
    public abstract Handler createHandler();

    public void restoreRoomInfo(Bundle savedInstanceState) {
        // Reads the JSON written by onSaveInstanceState; an empty or missing string leaves the
        // defaults and intent values in effect.
        String data = savedInstanceState.getString(STREAMING_ROOM_INFO_KEY);
        W.i("0129", "savedInstanceState = " + data);
        if (!TextUtils.isEmpty(data)) {
            StreamingRoomLocalInfo info = gson.fromJson(data, StreamingRoomLocalInfo.class);
            portrait = info.isPortrait();
            bitRate = info.getBitRate();
            liveLogin = info.getAssLiveLogin();
            anchorId = info.getAnchorId();
            cover = info.getCover();
        }
    }

    /**
     * Reuses an existing manager; a new one is wired with the current roomId and this activity as
     * listener, so roomId must be set first. A failed connect closes the activity.
     */
    public void connSocket() {
        CLog.d("raytest", "Connect Socket");
        if (null == socketManager) {
            CamersStreamingEmitters emitters = new CamersStreamingEmitters(roomId, this);
            socketManager = new SocketManager(emitters);
        }
        if (!socketManager.connect()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (savedInstanceState != null) {
            restoreRoomInfo(savedInstanceState);
        }
        // Anchor and cover extras are read only when no anchorId was restored, so restored state
        // wins over the intent. liveId is not saved, so it is always read from the intent.
        if (TextUtils.isEmpty(anchorId)) {
            anchorId = getIntent().getStringExtra("anchor_id");
            cover = getIntent().getStringExtra("live_cover");
        }
        liveId = getIntent().getStringExtra("live_Id");
        handler = createHandler();
    }

    public Handler getHandler() {
        return handler;
    }

    public SocketManager getSocketManager() {
        return socketManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the manager lets a later connSocket build a fresh one instead of reusing the
        // disconnected instance.
        if (null != socketManager) {
            socketManager.disconnect();
            socketManager = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only portrait, bitRate, liveLogin, anchorId and cover are persisted; roomId, liveId,
        // loginBean and bitRateIndex are not.
        StreamingRoomLocalInfo info = new StreamingRoomLocalInfo();
        info.setIsPortrait(portrait);
        info.setBitRate(bitRate);
        info.setAssLiveLogin(liveLogin);
        info.setAnchorId(anchorId);
        info.setCover(cover);
        outState.putString(STREAMING_ROOM_INFO_KEY, gson.toJson(info));
    }

    @Override
    public void newMessage(IMMessageBean message) {
    }

    @Override
    public void onConnect(Object... args) {
        // Socket state changes are forwarded as bare message codes for the subclass handler to
        // interpret.
        handler.sendEmptyMessage(36);
    }

    @Override
    public void onConnectError(Object... args) {

    }

    @Override
    public void onConnectTimeout() {

    }

    @Override
    public void onReconnect(Object... args) {

    }

    @Override
    public void onDisconnect() {
        // Two system lines are added to the chat before the handler is told of the disconnect with
        // code 37.
        newMessage(MsgHelper.processDiscommectMsg());
        newMessage(MsgHelper.processReconnectMsg());
        handler.sendEmptyMessage(37);
    }

    @Override
    public void onLoginSuccess(Object... args) {
        // The first argument is expected to be the JSON payload; usernames in it are URL-encoded
        // and are decoded before use.
        JSONObject data = (JSONObject) args[0];
        if (data != null) {
            W.i("0218", "IM login success = " + data.toString());
            loginBean = gson.fromJson(data.toString(), IMLoginBean.class);
            loginBean.setUsername(Uri.decode(loginBean.getUsername()));
            decodeSofaUsernames(loginBean.getRoominfo());
            newMessage(MsgHelper.processLoginSuccessMsg());
            if (loginBean != null) {
                Message message = handler.obtainMessage();
                // Code 22 carries the parsed login bean; code 8 below carries the online count.
                message.what = 22;
                message.obj = loginBean;
                handler.sendMessage(message);
            }

            String allusers = loginBean.getAllusers();
            if (!TextUtils.isEmpty(allusers)) {
                Message message = handler.obtainMessage();
                message.what = 8;
                // allusers is a decimal string; the second IMLineCount field is set to -1, as in
                // onEnterChat.
                message.obj = new IMLineCount(Integer.parseInt(allusers), -1);
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Decodes each of the three sofa seat usernames in place, skipping absent seats or room info.
     */
    private void decodeSofaUsernames(IMSofaGroupBean roominfo){
        if(roominfo != null){
            if(roominfo.getSofa1() != null){
                roominfo.getSofa1().setUsername(Uri.decode(roominfo.getSofa1().getUsername()));
            }
            if(roominfo.getSofa2() != null){
                roominfo.getSofa2().setUsername(Uri.decode(roominfo.getSofa2().getUsername()));
            }
            if(roominfo.getSofa3() != null){
                roominfo.getSofa3().setUsername(Uri.decode(roominfo.getSofa3().getUsername()));
            }
        }
    }

    @Override
    public void onLoginFailed(Object... args) {

    }

    @Override
    public void onNewMessage(Object... args) {
        JSONObject data = (JSONObject) args[0];
        if (data != null) {
            IMMessageBean message = gson.fromJson(data.toString(), IMMessageBean.class);
            if (message != null) {
                String msg = message.getMsg();
                msg = Uri.decode(msg);
                // Prefixed messages are kept only when they begin t=7 or t=8, reduced to the text
                // after the first c=; for example t=7&c=hi becomes hi, while t=3&c=hi is dropped.
                // Text without the prefix passes through unchanged.
                if(msg.startsWith("t=") && msg.contains("c=")){
                    if(msg.startsWith("t=7") || msg.startsWith("t=8")){
                        msg = msg.substring(msg.indexOf("c=") + 2);
                    } else{
                        return;
                    }
                }

                // 普通用户要求替换敏感词
                if(message.getManager_level() < 5){
                    // If replacement throws, the decoded text is kept as it is.
                    try {
                        msg = SensitiveWordUtil.replaceSensitiveWord(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                message.setMsg(msg);

                message.setFromUser(Uri.decode(message.getFromUser()));
                message.setRoom_username(Uri.decode(message.getRoom_username()));

                // Every relayed chat message is marked type 0 before reaching newMessage.
                message.setType(0);
                newMessage(message);
            }
        }
    }

    @Override
    public void onPlay(Object... args) {
        newMessage(MsgHelper.processPlayMsg());
        // The play system line goes to the chat and code 38 to the handler.
        handler.sendEmptyMessage(38);
    }

    @Override
    public void onStop(Object... args) {
        JSONObject data = (JSONObject) args[0];
        // The stop system line is added even when no payload arrives; code 50 is sent only when
        // the payload's type is 1, and a missing type is caught and logged.
        newMessage(MsgHelper.processStopMsg());
        if (data != null) {
            W.i("0317", "onStop >>" + data.toString());
            try {
                if (data.getInt("type") == 1) {
                    handler.sendEmptyMessage(50);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEnterChat(Object... args) {
        JSONObject data = (JSONObject) args[0];
        if (null != data) {
            IMSomeoneEnterBean enterBean = gson.fromJson(data.toString(), IMSomeoneEnterBean.class);
            if (enterBean != null) {
                enterBean.setUsername(Uri.decode(enterBean.getUsername()));
                newMessage(MsgHelper.processEnterChatMsg(enterBean));
                Message message = handler.obtainMessage();
                message.what = 8;
                // The join payload's allusers count updates the online count through the same code
                // 8 as onLinecountUpdate.
                message.obj = new IMLineCount(enterBean.getAllusers(), -1);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onlineUsers(Object... args) {
        JSONObject data = (JSONObject) args[0];
        if (data != null) {
            W.i("0510", "onlineUsers = " + data.toString());
            IMOnlineUsersParcel onlineUsersParcel = gson.fromJson(data.toString(), IMOnlineUsersParcel.class);
            Message message = handler.obtainMessage();
            // The parsed online-user list goes to the handler as code 54 without any name
            // decoding.
            message.what = 54;
            message.obj = onlineUsersParcel;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onLinecountUpdate(Object... args) {
        JSONObject data = (JSONObject) args[0];
        if (null != data) {
            IMLineCount lineCount = gson.fromJson(data.toString(), IMLineCount.class);
            Message message = handler.obtainMessage();
            message.what = 8;
            message.obj = lineCount;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onLeaveChat(Object... args) {
        JSONObject data = (JSONObject) args[0];
        if (data != null) {
            // Here the whole JSON text is URL-decoded before parsing, unlike the other callbacks,
            // which decode single fields afterwards.
            SomeoneLeave someoneLeave = gson.fromJson(Uri.decode(data.toString()), SomeoneLeave.class);
            if (someoneLeave != null) {
                newMessage(MsgHelper.processLeaveChatMsg(someoneLeave));
            }
        }
    }

    @Override
    public void onPackage(Object... args) {
        try {
            JSONArray data = (JSONArray) args[0];
            if (null != data) {
                W.i("1013", "onPackage = " + data.toString());
                // Only entries whose cmd is new message are re-serialized and fed through
                // onNewMessage, so they get the same prefix filtering and word replacement; other
                // entries are ignored.
                List<IMPackageBean> arrays = gson.fromJson(
                        data.toString(), new TypeToken<List<IMPackageBean>>() {
                        }.getType());
                if (arrays == null) {
                    return;
                }
                int size = arrays.size();
                for (int i = 0; i < size; i++) {
                    IMPackageBean bean = arrays.get(i);
                    if ("new message".equals(bean.getCmd())) {
                        JSONObject json = new JSONObject(gson.toJson(bean.getContent()));
                        onNewMessage(json);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isLandScape(){
        // Landscape is the default, so this is true unless portrait was set or restored.
        return !portrait;
    }

    public void notifyLiveState(final boolean flag, final Runnable onSuccess, final Runnable onFailure) {
        // Without a token object or a non-empty token string the call returns silently and neither
        // runnable runs.
        if (LiveSDK.getInstance().getToken() == null) {
            return;
        }
        final String token = LiveSDK.getInstance().getToken().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        final String action = flag ? "startbroadcast" : "stopbroadcast";
        if (TextUtils.equals("stopbroadcast", action)) {
            // Orientation is sent as 1 for portrait and 0 for landscape. Errors from the request
            // post onFailure on the handler and are logged.
            ChinaSportsService.getInstance().stopNotifyLive(token, action, portrait ? "1" : "0", "1", liveId)
                    .subscribe(response -> handleNotifyResponse(response.getRet(), null, response.getDesc(), onSuccess, onFailure), throwable -> {
                        if (onFailure != null) {
                            handler.post(onFailure);
                        }
                        CLog.info("raytest", "StopNotifyLiveException:" + throwable.getMessage());
                    });
        } else {
            ChinaSportsService.getInstance().startNotifyLive(token, action, portrait ? "1" : "0", "1", liveId)
                    .subscribe(response -> handleNotifyResponse(response.getRet(), response.getDesc(), null, onSuccess, onFailure), throwable -> {
                        if (onFailure != null) {
                            handler.post(onFailure);
                        }
                        CLog.info("raytest", "StartNotifyLiveException:" + throwable.getMessage());
                    });
        }
    }

    /**
     * Routes the server code to the callbacks, always posting them on the handler. Code 0 succeeds
     * only with stop data, recording user_count and points, so a start call that gets code 0
     * reports failure. Code 1 succeeds for either call. Code -3 shows a toast and then falls
     * through to the failure branch like every other code.
     */
    private void handleNotifyResponse(int code, String desc, NotifyLiveDescResponse stop,
                                      Runnable onSuccess, Runnable onFailure) {
        switch (code) {
            case 0:
                if (stop == null || stop.getData() == null) {
                    if (onFailure != null) {
                        handler.post(onFailure);
                    }
                    return;
                }
                userCount = stop.getData().getUser_count();
                points = stop.getData().getPoints();
                if (onSuccess != null) {
                    handler.post(onSuccess);
                }
                break;
            case 1:
                if (onSuccess != null) {
                    handler.post(onSuccess);
                }
                break;
            case -3: {
                showToast("您已经被封房");
            }
            default:
                if (onFailure != null) {
                    handler.post(onFailure);
                }
                break;
        }
    }

}
