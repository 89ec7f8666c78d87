/*
 * Receives the long-lived connection's events forwarded by RenleriaSocketClient: the open with its
 * handshake, each text message, the close with its code and reason, and errors.
 */
package net.renleria.java_websocket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 长连接的事件回调（由 RenleriaSocketClient 转发）
 */
public interface WebSocketListener {

    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
