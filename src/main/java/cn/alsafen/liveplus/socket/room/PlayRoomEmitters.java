package cn.alsafen.liveplus.socket.room;

import cn.alsafen.liveplus.socket.IEmitter;
import cn.alsafen.liveplus.util.W;

import io.socket.client.Socket;

public class PlayRoomEmitters extends LiveBaseEmitters implements IEmitter {

    /**
     * Placeholder in serverUri that the constructor replaces with the given host.
     */
    private static final String urlTemplate = "URL";

    private String serverUri = "http://URL:8082";

    public PlayRoomEmitters(String uri, IRoomEmitterListener listener) {
        super(listener);
        // A null uri makes String.replace throw NullPointerException here.
        this.serverUri = serverUri.replace(urlTemplate, uri);
    }

    @Override
    public String getUri() {
        return serverUri;
    }

    @Override
    public void addCallbacks(Socket mSocket) {
        if (mSocket == null)
            return;
        // Event names must match the server's exactly; each maps to the inherited listener of the
        // same meaning.
        mSocket.on("connect_error", connectErrorListener);
        mSocket.on("connect_timeout", connectTimeoutListener);
        mSocket.on("disconnect", disconnectListener);
        mSocket.on("connect", connectListener);
        mSocket.on("reconnect", reconnectListener);
        mSocket.on("login success", loginSuccessListener);
        mSocket.on("login failed", loginFailedListener);
        mSocket.on("new message", newMessageListener);
        mSocket.on("enter chat", enterChatListener);
        mSocket.on("leave chat", leaveChatListener);
        mSocket.on("play", playListener);
        mSocket.on("stop", stopListener);
        mSocket.on("onlinecount update", onlineCountUpdateListener);
        mSocket.on("online users", onlineUsersListener);
        mSocket.on("package", packageListener);
        W.i("0309", "addCallbacks");

    }

    @Override
    public void removeCallbacks(Socket mSocket) {
        if (mSocket == null) {
            return;
        }

        // Removal must use the same event names and listener instances as addCallbacks, because
        // off matches on both.
        mSocket.off("connect_error", connectErrorListener);
        mSocket.off("connect_timeout", connectTimeoutListener);
        mSocket.off("disconnect", disconnectListener);
        mSocket.off("connect", connectListener);
        mSocket.off("reconnect", reconnectListener);
        mSocket.off("login success", loginSuccessListener);
        mSocket.off("login failed", loginFailedListener);
        mSocket.off("new message", newMessageListener);
        mSocket.off("enter chat", enterChatListener);
        mSocket.off("leave chat", leaveChatListener);
        mSocket.off("play", playListener);
        mSocket.off("stop", stopListener);
        mSocket.off("onlinecount update", onlineCountUpdateListener);
        mSocket.off("online users", onlineUsersListener);
        mSocket.off("package", packageListener);
        W.i("0309", "removeCallbacks");

    }
}
