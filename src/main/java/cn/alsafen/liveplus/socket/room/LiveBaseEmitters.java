/*
 * Holds one public Socket.IO listener per room event, and each one forwards the event's raw args
 * to the matching IRoomEmitterListener method. Subclasses register these fields on a socket and
 * later unregister the same instances, so the fields must not be reassigned in between. Several
 * handlers also log the event, serializing the args array to JSON with GsonUtil.
 */
package cn.alsafen.liveplus.socket.room;

import io.socket.emitter.Emitter.Listener;

import net.renleria.framework.utils.KLog;
import net.renleria.util.GsonUtil;

public class LiveBaseEmitters {

    /**
     * Receiver for every forwarded event, set once in the constructor.
     */
    private IRoomEmitterListener listener;

    public LiveBaseEmitters(IRoomEmitterListener listener) {
        this.listener = listener;
    }

    // ===============Disconnect============
    public Listener disconnectListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                KLog.e("zzz", "连接断开:" + GsonUtil.toJson(args));
            }
            listener.onDisconnect();
        }
    };
    /**
     * A timeout is reported with no arguments.
     */
    public Listener connectTimeoutListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onConnectTimeout();
            }
        }
    };
    /**
     * Error args are passed through unchanged, so the receiver decides how to read them.
     */
    public Listener connectErrorListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onConnectError(args);
            }
        }
    };

    // =============Reconnect ===============
    public Listener reconnectListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onReconnect(args);
            }
        }
    };

    // ================Connect===========

    public Listener connectListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                KLog.e("zzz", "socket连接成功");
            }
            listener.onConnect(args);
        }
    };

    /**
     * Logs the login and forwards the server's args to onLoginSuccess.
     */
    public Listener loginSuccessListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                KLog.e("zzz", "socket登录成功");
            }
            listener.onLoginSuccess(args);
        }
    };

    public Listener loginFailedListener = new Listener() {

        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onLoginFailed(args);
            }
        }
    };

    /**
     * Logs the whole args array as JSON, then hands it unchanged to onNewMessage, which interprets
     * the payload.
     */
    public Listener newMessageListener = new Listener() {
        @Override
        public void call(final Object... args) {

            if (listener != null) {
                KLog.e("zzz", "socket接收消息:" + GsonUtil.toJson(args));
            }
            listener.onNewMessage(args);
        }
    };

    public Listener leaveChatListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onLeaveChat(args);
            }
        }
    };

    public Listener enterChatListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onEnterChat(args);
            }
        }
    };

    public Listener playListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onPlay(args);
            }
        }
    };

    public Listener stopListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onStop(args);
            }
        }
    };

    /**
     * The "onlinecount update" event is delivered to onLinecountUpdate.
     */
    public Listener onlineCountUpdateListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onLinecountUpdate(args);
            }
        }
    };

    public Listener onlineUsersListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onlineUsers(args);
            }
        }
    };
    /**
     * The "package" event's args go unchanged to onPackage.
     */
    public Listener packageListener = new Listener() {
        @Override
        public void call(Object... args) {
            if (listener != null) {
                listener.onPackage(args);
            }
        }
    };


}
