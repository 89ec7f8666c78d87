/*
 * Wraps one Socket.IO client connection whose address and core room handlers come from an
 * IEmitter. Extra listeners can be queued before connect, which attaches them right after the
 * emitter's handlers. They can also be added to a live socket with addCallbackAfterConnect, which
 * records them as well. disconnect removes the recorded extras and the emitter's handlers, then
 * closes and clears the socket. The map of extras survives this, so the next connect attaches the
 * same extras again. The send methods turn their input into a JSONObject and emit it under a fixed
 * event name, and nothing is emitted while no socket exists.
 */
package cn.alsafen.liveplus.socket;

import android.net.Uri;
import android.text.TextUtils;

import cn.alsafen.liveplus.bean.playroom.IMGetViewers;
import cn.alsafen.liveplus.bean.playroom.SendMes;
import cn.alsafen.liveplus.util.W;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter.Listener;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.renleria.framework.utils.KLog;
import net.renleria.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    /**
     * Current connection: null before connect and after disconnect, and every send method checks
     * it before emitting.
     */
    private Socket socket;
    /**
     * Supplies the server URI and adds or removes the fixed room handlers; connect returns false
     * when it is null.
     */
    private IEmitter emitters;

    /**
     * Extra listeners keyed by event name, so each event keeps at most one recorded extra and a
     * later put replaces an earlier one. The map is created lazily on the first add.
     */
    private Map<String, Listener> callbacks;

    public SocketManager(IEmitter emitter) {
        this.emitters = emitter;
    }

    /**
     * Registers every recorded extra on the given socket. connect calls it after
     * emitters.addCallbacks, so for a shared event the emitter's handler is registered first.
     */
    private void attachCallbacks(Socket mSocket) {
        if (mSocket == null)
            return;
        if (callbacks != null && callbacks.size() > 0) {
            for (Entry<String, Listener> entry : callbacks.entrySet()) {
                mSocket.on(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Unregisters the recorded extras from the current socket but leaves the map intact for the
     * next connect.
     */
    private void detachCallbacks() {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        if (socket != null) {
            for (Entry<String, Listener> entry : callbacks.entrySet()) {
                socket.off(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Registers listeners on the existing socket immediately and records them so disconnect can
     * remove them. When no socket exists yet, the call does nothing and records nothing, so
     * addCallbackBeforeConnect must be used instead.
     */
    public void addCallbackAfterConnect(Map<String, Listener> callbacks) {
        if (socket == null || callbacks == null || callbacks.size() <= 0)
            return;
        for (Entry<String, Listener> entry : callbacks.entrySet()) {
            socket.on(entry.getKey(), entry.getValue());
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap<String, Listener>(callbacks.size());
        }
        this.callbacks.putAll(callbacks);
    }

    /**
     * 添加回调事件（最好在连接前加）
     */
    public void addCallbackBeforeConnect(Map<String, Listener> callbacks) {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new HashMap<String, Listener>(callbacks.size());
        }
        this.callbacks.putAll(callbacks);
    }

    /**
     * 连接
     */
    public boolean connect() {
        if (emitters == null)
            return false;
        String uri = emitters.getUri();
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Socket mSocket = null;
        boolean result = false;
        try {
            IO.Options options = new IO.Options();
            // forceNew makes IO.socket build a new Manager rather than reuse a cached one for the
            // same URI, so each connect gets its own connection.
            options.forceNew = true;
            mSocket = IO.socket(uri, options);
            socket = mSocket;
            if (socket != null) {
                // Handlers are attached before socket.connect() so that early events such as
                // connect or connect_error are not missed.
                emitters.addCallbacks(mSocket);
                // 将先前添加的BeforeConnect事件添加进去
                attachCallbacks(mSocket);
                socket.connect();
                result = true;
            }
        } catch (URISyntaxException e) {
        }
        // On a malformed URI the exception is swallowed: result stays false and socket keeps its
        // previous value.
        return result;
    }

    /**
     * 断开
     */
    public boolean disconnect() {
        // Extras are detached first, while socket is still set, because detachCallbacks does
        // nothing once socket is null.
        detachCallbacks();
        if (socket != null && emitters != null) {
            // 先移除emitter的事件回调，再断开连接
            emitters.removeCallbacks(socket);
            socket.disconnect();
            // Clearing the field makes later sends return false until connect is called again.
            socket = null;
            return true;
        }
        return false;
    }

    /**
     * 登陆
     */
    public boolean login(String json) {
        boolean result = false;
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        JSONObject jObject;
        try {
            // The JSON text is parsed before the socket check, so malformed input returns false
            // without emitting anything.
            jObject = new JSONObject(json);
            if (socket != null) {
                socket.emit("login", jObject);
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Serializes the request with Gson, parses the result into a JSONObject for the socket
     * library, and emits it as "get online users". Returns false when no socket exists.
     */
    public boolean getViewersUser(IMGetViewers imGetViewers) {
        W.i("0510", "getViewersUser");

        boolean result = false;
        JSONObject jObject;

        try {
            if (socket != null) {
                jObject = new JSONObject(new Gson().toJson(imGetViewers));
                socket.emit("get online users", jObject);
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 移除单个回调事件
     */
    public void removeExtraCallback(Map<String, Listener> removeCallbacks) {
        // Each entry is switched off on the socket and dropped from the recorded extras by event
        // name. Nothing changes while no socket exists.
        if (removeCallbacks != null && !removeCallbacks.isEmpty()) {
            if (socket != null) {
                for (Entry<String, Listener> entry : removeCallbacks.entrySet()) {
                    socket.off(entry.getKey(), entry.getValue());
                    if (callbacks != null) {
                        callbacks.remove(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String msg) {
        boolean result = false;
        if (TextUtils.isEmpty(msg)) {
            return result;
        }
        KLog.e("zzz", "msg=" + msg);

        // Percent-encodes the text before wrapping it, e.g. "hi there" becomes "hi%20there". The
        // SendMes is then converted through Gson and a JSONObject and emitted as "new message".
        // Returns true only once the message has been emitted.
        msg = Uri.encode(msg);
        SendMes sendMes = new SendMes(msg, true);
        String json = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                .toJson(sendMes);
        JSONObject jObject;
        try {
            if (socket != null) {
                jObject = new JSONObject(json);
                socket.emit("new message", jObject);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 发送公告消息
     */
    public void sendMessage(int t, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        KLog.e("zzz", "发送公告_msg=" + msg);
        // Prefixes the announcement with its type, e.g. t=2 and msg "hello" give "t=2＆c=hello".
        // The separator is a full-width ampersand, which Uri.encode percent-encodes like other
        // non-ASCII characters.
        msg = "t=" + t + "＆c=" + msg;
        msg = Uri.encode(msg);
        SendMes sendMes = new SendMes(msg, true);
        // Uses the same emit path as the other sendMessage, but serializes through GsonUtil and
        // reports no success flag.
        String json = GsonUtil.toJson(sendMes);
        JSONObject jObject;
        try {
            if (socket != null) {
                jObject = new JSONObject(json);
                socket.emit("new message", jObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
