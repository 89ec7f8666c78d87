/*
 * Wraps the Java-WebSocket client so that each connection event is written to the Android log and
 * then passed to an optional WebSocketListener. The library calls onOpen, onMessage, onError and
 * onClose. Each of these logs first and forwards second, so with a null listener the events are
 * only logged. RenleriaSocketManager creates one of these on each connect.
 */
package net.renleria.java_websocket;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class RenleriaSocketClient extends WebSocketClient {

    private static final String logTag = "zzz_RenleriaSocketClient";
    /**
     * May be null; every callback checks it before forwarding, so no event throws for lack of a
     * listener.
     */
    private WebSocketListener   listener;


    public RenleriaSocketClient(URI serverURI, WebSocketListener listener) {
        super(serverURI);
        Log.d(logTag, "socket constructor");
        this.listener = listener;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(logTag, "onClose: code=" + code + ", reason=" + reason + ", remote=" + remote);
        if (null != listener) {
            listener.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.e(logTag, "onError: ex.message=" + ex.getMessage());
        Log.e(logTag, "onError: ex.toString=" + ex.toString());
        if (null != listener) {
            listener.onError(ex);
        }
        // The stack trace is printed only after the listener has already been notified.
        ex.printStackTrace();
    }

    @Override
    public void onMessage(String message) {
        // Logging is skipped for empty text and for any message containing ":97", but the listener
        // below still receives every message, including those.
        if(!TextUtils.isEmpty(message) && (!message.contains(":97"))){
            Log.d(logTag, "onMessage: message=" + message);
        }

        if (null != listener) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        Log.d(logTag, "onOpen: HttpStatus=" + handshakeData.getHttpStatus() + ", HttpStatusMessage=" + handshakeData.getHttpStatusMessage());
        if (null != listener) {
            listener.onOpen(handshakeData);
        }

    }

    @Override
    public void onSetSSLParameters(SSLParameters p) {
        // Keeps the base class's SSL parameters, including host name verification. Its
        // setEndpointIdentificationAlgorithm exists only from Android 7.0 (N); older versions
        // would throw NoSuchMethodError, so they leave the parameters unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onSetSSLParameters(p);
        }
    }
}
