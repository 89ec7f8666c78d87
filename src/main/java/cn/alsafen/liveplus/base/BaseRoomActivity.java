/*
 * Base activity for a live room screen that connects to the room's socket and turns socket events
 * into chat lines and handler messages. onCreate reads the room id, orientation and equipment from
 * the intent, restores saved state, and builds the handler through createHandler.
 * initCurrAnchorData then fetches anchor data, which gives the socket URL and uid, and connSocket
 * creates a SocketManager whose PlayRoomEmitters report back to this activity. On connect,
 * quesConn logs in with the SDK token and room id. Later callbacks parse JSON with the shared
 * Gson, pass chat lines to newMessage, and post numbered codes to the handler for subclasses. Room
 * state is saved to and restored from the bundle as RoomLocalInfo JSON.
 */
package cn.alsafen.liveplus.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.TokenBean;
import cn.alsafen.liveplus.bean.playroom.CurrAnchorData;
import cn.alsafen.liveplus.bean.playroom.IMLoginBean;
import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.IMOnlineUsersParcel;
import cn.alsafen.liveplus.bean.playroom.IMPackageBean;
import cn.alsafen.liveplus.bean.playroom.IMSofaGroupBean;
import cn.alsafen.liveplus.bean.playroom.IMStop;
import cn.alsafen.liveplus.bean.playroom.RoomLocalInfo;
import cn.alsafen.liveplus.bean.playroom.SomeoneLeave;
import cn.alsafen.liveplus.bean.playroom.User;
import cn.alsafen.liveplus.http.service.ChinaSportsService;
import cn.alsafen.liveplus.interfaces.INonMainThreadMsg;
import cn.alsafen.liveplus.socket.SocketManager;
import cn.alsafen.liveplus.socket.room.IRoomEmitterListener;
import cn.alsafen.liveplus.socket.room.PlayRoomEmitters;
import cn.alsafen.liveplus.util.MsgHelper;
import cn.alsafen.liveplus.util.SensitiveWordUtil;
import cn.alsafen.liveplus.util.W;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.renleria.util.CLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRoomActivity extends BaseFragmentActivity implements INonMainThreadMsg, IRoomEmitterListener {

    /**
     * Bundle key under which onSaveInstanceState writes the RoomLocalInfo JSON and restoreState
     * reads it back.
     */
    public static final String ROOM_INFO_KEY = "room_info";
    public String roomId; // 房间id
    public CurrAnchorData anchorData; // 主播信息
    public String uid; // 主播的uid
    /**
     * connSocket only reads this when it first creates the SocketManager.
     */
    public String socketUrl = ""; // socket的地址
    /**
     * Created lazily in connSocket and disconnected and nulled in onDestroy; quesConn treats null
     * as a failed room entry.
     */
    public SocketManager socketManager;
    /**
     * Shared by every parse and by state saving; with HTML escaping off, characters such as < and
     * & stay literal in the JSON it writes.
     */
    public Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    public IMLoginBean loginBean;
    /**
     * Every socket callback posts to this, so it must exist before any socket event; onCreate sets
     * it.
     */
    public Handler handler;
    /**
     * Starts as portrait and can be overwritten by the intent extra or by restored state;
     * isLandscape reads it.
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public int equipment = 0;
    /**
     * Checked only in the room info success callback.
     */
    private boolean destroyed = false;

    /**
     * @Description 恢复界面状态
     */
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState must be non-null; onCreate calls this only in that case.
        String roomInfoStr = savedInstanceState.getString(ROOM_INFO_KEY);
        W.i("0409", "Base savedInstanceState = " + roomInfoStr);
        if (!TextUtils.isEmpty(roomInfoStr)) {
            // Restore runs after the intent values are read, so all seven restored fields replace
            // what onCreate took from the intent.
            RoomLocalInfo roomLocalInfo = gson.fromJson(roomInfoStr, RoomLocalInfo.class);
            this.anchorData = roomLocalInfo.getCurrAnchorData();
            this.uid = roomLocalInfo.getUid();
            this.roomId = roomLocalInfo.getRoomId();
            this.orientation = roomLocalInfo.getOrientation();
            this.equipment = roomLocalInfo.getEquipment();
            this.socketUrl = roomLocalInfo.getSocketUrl();
            this.loginBean = roomLocalInfo.getLoginBean();
        }
    }

    /**
     * @Description 连接 socket
     */
    public void connSocket() {
        // An existing manager is reused, so a later change to socketUrl has no effect once the
        // manager exists.
        if (socketManager == null) {
            PlayRoomEmitters playRoomEmitters = new PlayRoomEmitters(socketUrl, this);
            socketManager = new SocketManager(playRoomEmitters);
        }
        /**
         * 添加跟房间相关的socket监听
         */
        addExtraEmittersBeforeConnect();
        boolean result = socketManager.connect();
        // A failed connect shows a toast and closes the screen.
        if (!result) {
            showToast("socket连接失败！");
            this.finish();
        }
    }

    public Handler getHandler(){
        return handler;
    }

    /**
     * @Description 连接房间之前需要添加的相关监听
     */
    public void addExtraEmittersBeforeConnect() {

    }

    public SocketManager getSocketManager() {
        return socketManager;
    }

    public void initCurrAnchorData() {
        if (!LiveSDK.getNetworkState()) {
            this.finish();
            showToast("请检查网络连接！");
        }
        // The room id itself comes from the "anchor_id" extra read in onCreate; here the extras
        // only decide whether the fetch happens.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fetchRoomInfo(roomId);
        } else {
            showToast("获取房间信息失败！");
            finish();
        }
    }

    /**
     * @Description 是否是横版直播
     */
    public boolean isLandscape() {
        // Either landscape value counts; SCREEN_ORIENTATION_PORTRAIT gives false.
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo
                .SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * @Description 是否已经获取到主播相关信息
     */
    public boolean hasAnchorData() {
        return anchorData != null;
    }

    @Override
    public void onChanged(int networkType) {
        super.onChanged(networkType);
        // Only network types 1 and 2 are handled; any other value is ignored.
        switch (networkType) {
        case 2:
            handler.sendEmptyMessage(20);
            break;
        case 1:
            if (socketManager != null) {
                // The socket is disconnected but the manager object is kept, so a later connSocket
                // call reuses it.
                socketManager.disconnect();
            }
            handler.sendEmptyMessage(19);
            break;
        }
    }

    /**
     * Called once in onCreate; the handler it returns receives every numbered code this class
     * posts.
     */
    public abstract Handler createHandler();

    @Override
    public void onConnect(Object... args) {
        // Logs in before posting 36; quesConn reads anchorData, so anchor data must already be
        // fetched or restored.
        quesConn();
        W.i("0607", "onConnect>>>");
        handler.sendEmptyMessage(36);
    }

    @Override
    public void onConnectError(Object... args) {
        Message msg = handler.obtainMessage();
        msg.what = 32;
        // The raw callback arguments are passed on as the message object.
        msg.obj = args;
        handler.sendMessage(msg);
    }

    @Override
    public void onConnectTimeout() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomId = bundle.getString("anchor_id");
            orientation = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            equipment = getIntent().getIntExtra("equipment", 0);
        }
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        handler = createHandler();
    }

    @Override
    public void onDestroy() {
        // Disconnected and nulled before super. A room info response arriving later is ignored.
        destroyed = true;
        if (socketManager != null) {
            socketManager.disconnect();
            socketManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDisconnect() {
        // Two chat lines are added before code 37 is posted.
        newMessage(MsgHelper.processDiscommectMsg());
        newMessage(MsgHelper.processReconnectMsg());
        handler.sendEmptyMessage(37);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager
                            .FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager
                            .FLAG_SHOW_UI);
            return true;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEnterChat(Object... args) {

    }

    @Override
    public void onLeaveChat(Object... args) {
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            // The leave payload becomes a SomeoneLeave bean and is shown as a chat line.
            SomeoneLeave somBean = gson.fromJson(json.toString(), SomeoneLeave.class);
            if (somBean != null) {
                IMMessageBean msg = MsgHelper.processLeaveChatMsg(somBean);
                newMessage(msg);
            }
        }
    }

    @Override
    public void onLinecountUpdate(Object... args) {

    }

    @Override
    public void onReconnect(Object... args) {

    }

    @Override
    public void onLoginFailed(Object... args) {
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            W.i("0105", "----------------onLoginFailed = " + json.toString());
            Message msg = handler.obtainMessage();
            msg.what = 24;
            // Code 24 is posted with the raw JSON before the error code is read, so it is sent
            // even if the key is missing.
            msg.obj = json;
            handler.sendMessage(msg);
            try {
                // A missing errorcode key throws JSONException, which is caught; errorcode 3 also
                // posts 16.
                int errorcode = json.getInt("errorcode");
                if (errorcode == 3) {
                    handler.sendEmptyMessage(16);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoginSuccess(Object... args) {
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            long currTimestamp = System.currentTimeMillis() / 1000;
            W.i("0105", "----------------onLoginSuccess = " + json.toString());
            // The username arrives URI-encoded and is decoded in place; for example, "a%20b"
            // becomes "a b".
            loginBean = gson.fromJson(json.toString(), IMLoginBean.class);
            loginBean.setUsername(Uri.decode(loginBean.getUsername()));
            // The top-three sofa usernames in roominfo are decoded the same way.
            updateSofaUsernames(loginBean.getRoominfo());
            if (loginBean != null) {
                // The login chat line is added first, then code 22 is posted carrying the bean.
                IMMessageBean msg = MsgHelper.processLoginSuccessMsg();
                newMessage(msg);
                Message msg1 = handler.obtainMessage();
                msg1.what = 22;
                msg1.obj = loginBean;
                handler.sendMessage(msg1);
            }
        }
    }

    @Override
    public void onlineUsers(Object... args) {
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            W.i("0510", "onlineUsers = " + json.toString());
            // The parsed online-user parcel is posted to the handler as code 54.
            IMOnlineUsersParcel onlineUsers = gson.fromJson(json.toString(), IMOnlineUsersParcel.class);
            if (onlineUsers != null) {
                Message msg = handler.obtainMessage();
                msg.what = 54;
                msg.obj = onlineUsers;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onNewMessage(Object... args) {
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            IMMessageBean msgBean = gson.fromJson(json.toString(), IMMessageBean.class);
            // The message text is URI-decoded before it is filtered.
            String msg = Uri.decode(msgBean.getMsg());

            // 根据管理员等级判断是否需要过敏感词
            if (msgBean.getManager_level() < 5) {
                // Levels below 5 are filtered and 5 and above pass unchanged; if filtering throws,
                // the decoded text is kept.
                try {
                    msg = SensitiveWordUtil.replaceSensitiveWord(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            msgBean.setMsg(msg);
            msgBean.setFromUser(Uri.decode(msgBean.getFromUser()));
            msgBean.setRoom_username(Uri.decode(msgBean.getRoom_username()));
            // Every chat message passing through here gets type 0.
            msgBean.setType(0);
            if (msgBean != null) {
                newMessage(msgBean);
            }
        }
    }

    @Override
    public void onPackage(Object... args) {
        try {
            // Entries arrive in batches as a JSON array; the catch is outside the loop, so a
            // JSONException stops the remaining entries.
            JSONArray jsonArray = (JSONArray) args[0];
            if (jsonArray != null) {
                W.i("1013", "onPackage = " + jsonArray.toString());
                List<IMPackageBean> packageBeanList = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<IMPackageBean>>() {
                        }.getType());
                if (packageBeanList == null) {
                    return;
                }
                int size = packageBeanList.size();
                for (int i = 0; i < size; i++) {
                    IMPackageBean packgeBean = packageBeanList.get(i);
                    // Only "new message" entries are replayed through onNewMessage, after their
                    // content is serialized back to JSON; other commands are skipped, and a null
                    // cmd is safe because the literal is on the left.
                    if ("new message".equals(packgeBean.getCmd())) {
                        onNewMessage(new JSONObject(gson.toJson(packgeBean.getContent())));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlay(Object... args) {
        JSONObject json = (JSONObject) args[0];
        // A null payload adds no chat line and posts nothing.
        if (json == null) {
            return;
        }
        newMessage(MsgHelper.processPlayMsg());
        handler.sendEmptyMessage(38);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Holds the same seven fields that restoreState reads back; it is written before super so
        // the bundle carries it.
        RoomLocalInfo roomLocalInfo = new RoomLocalInfo();
        roomLocalInfo.setOrientation(orientation);
        roomLocalInfo.setEquipment(equipment);
        roomLocalInfo.setRoomId(roomId);
        roomLocalInfo.setUid(uid);
        roomLocalInfo.setSocketUrl(socketUrl);
        roomLocalInfo.setCurrAnchorData(anchorData);
        roomLocalInfo.setLoginBean(loginBean);
        String roomInfoStr = gson.toJson(roomLocalInfo);
        outState.putString(ROOM_INFO_KEY, roomInfoStr);
        W.i("0409", "Base onSaveInstanceState = " + roomInfoStr);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop(Object... args) {
        // Code 39 is posted in both branches, with the IMStop bean when there is a payload and
        // with no object otherwise; the stop chat line is added in both.
        JSONObject json = (JSONObject) args[0];
        if (json != null) {
            W.i("0324", "onStop>>" + json.toString());
            IMStop stopBean = gson.fromJson(json.toString(), IMStop.class);
            Message msg = handler.obtainMessage();
            msg.what = 39;
            msg.obj = stopBean;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(39);
        }
        newMessage(MsgHelper.processStopMsg());
    }

    @Override
    public void newMessage(IMMessageBean msgBean) {

    }

    /**
     * Decodes the username of each non-null sofa user in place, which changes the beans held by
     * loginBean.
     */
    private void updateSofaUsernames(IMSofaGroupBean info) {
        // 送榜用户名称信息特殊处理一下
        if (info != null) {
            if (info.getSofa1() != null) {
                info.getSofa1().setUsername(Uri.decode(info.getSofa1().getUsername()));
            }
            if (info.getSofa2() != null) {
                info.getSofa2().setUsername(Uri.decode(info.getSofa2().getUsername()));
            }
            if (info.getSofa3() != null) {
                info.getSofa3().setUsername(Uri.decode(info.getSofa3().getUsername()));
            }
        }
    }

    public void quesConn() {
        if (gson == null) {
            gson = new Gson();
        }
        // With no token bean, the login is sent with an empty token.
        TokenBean mTokenBean = LiveSDK.getInstance().getToken();
        String token = "";
        if (mTokenBean != null) {
            token = mTokenBean.getToken();
        }
        // The login payload is the token, the anchor's room id and the fixed value "1", serialized
        // to JSON.
        User user = new User(token, anchorData.getRoomid(), "1");
        String userStr = gson.toJson(user);
        if (socketManager == null) {
            showToast("进入房间失败！");
            this.finish();
        } else {
            // A missing manager or a rejected login both show the same toast and close the screen.
            boolean result = socketManager.login(userStr);
            if (!result) {
                showToast("进入房间失败！");
                this.finish();
            }
        }
    }

    /**
     * @Description 获取房间相关信息 主要包括 socketUrl 等相关信息
     */
    private void fetchRoomInfo(String roomId) {
        // When offline, this only shows a toast and returns without closing the screen.
        if (!LiveSDK.getNetworkState()) {
            BaseRoomActivity.this.showToast("主播信息加载失败,请检查网络连接!");
            return;
        }
        try {
            // A failure to open the loading dialog is caught so the request still runs.
            openLoadingDialog("加载中...");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChinaSportsService.getInstance().fetchUserInfoByRoomId(roomId)
                .subscribe(response -> {
                    // The dialog is closed before the destroyed check, so it is dismissed even
                    // after destruction.
                    closeLoadingDialog();
                    if (destroyed) {
                        return;
                    }
                    // Success needs status 200 and non-null data; anything else shows a toast and
                    // closes the screen.
                    if (response.getStatus() == 200 && response.getData() != null) {
                        anchorData = response.getData().getAnchor();
                        // Without a socket URL there is nothing to connect to, so the screen
                        // closes.
                        if (TextUtils.isEmpty(anchorData.getSocketUrl())) {
                            showToast("socket地址不存在!");
                            finish();
                            return;
                        }
                        // socketUrl must be set before connSocket, because the PlayRoomEmitters
                        // are built from it; code 18 is posted after the connect attempt.
                        socketUrl = anchorData.getSocketUrl();
                        uid = anchorData.getUid();
                        connSocket();
                        handler.sendEmptyMessage(18);
                    } else {
                        showToast("获取房间信息失败");
                        finish();
                    }
                }, throwable -> {
                    // On a request error the dialog is closed, a toast is shown and the screen
                    // closes; this path has no destroyed check.
                    closeLoadingDialog();
                    showToast("获取房间信息失败！");
                    CLog.d("roomtests", "PlayRoom fetch info:" + throwable.getMessage());
                    finish();
                });
    }
}
