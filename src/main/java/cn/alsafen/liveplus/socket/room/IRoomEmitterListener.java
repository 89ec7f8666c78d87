/*
 * One method per room socket event, fifteen in all. Most take Object varargs, while
 * onConnectTimeout and onDisconnect take none. The arguments are untyped, so each implementer must
 * convert them itself.
 */
package cn.alsafen.liveplus.socket.room;

/**
 * 房间 socket 事件（见 LiveBaseEmitters 中对应的 Listener）
 */
public interface IRoomEmitterListener {

    void onConnect(Object... args);

    void onConnectError(Object... args);

    void onConnectTimeout();

    void onReconnect(Object... args);

    void onDisconnect();

    void onLoginSuccess(Object... args);

    void onLoginFailed(Object... args);

    void onNewMessage(Object... args);

    void onEnterChat(Object... args);

    void onLeaveChat(Object... args);

    void onPlay(Object... args);

    void onStop(Object... args);

    void onLinecountUpdate(Object... args);

    void onlineUsers(Object... args);

    void onPackage(Object... args);
}
