/*
 * Stand-in for the app's backend: the WebSocket relay of live scoring and live rooms. A client's
 * room is the path it connected to (AppUtils.getSocketUrl builds it); each text message goes to
 * every other client open in the same room, as sent.
 */
package net.renleria.standin.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class Relay extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    Relay(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound (or binding failed). */
    void open() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) failure = new IOException("relay did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            failure = e;
        }
        if (failure != null) {
            close();
            throw failure instanceof IOException ? (IOException) failure : new IOException(failure);
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String room(String resource) {
        int q = resource.indexOf('?');
        return q < 0 ? resource : resource.substring(0, q);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(room(handshake.getResourceDescriptor()));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Object room = conn.getAttachment();
        for (WebSocket other : getConnections()) {
            if (other != conn && other.isOpen() && room.equals(other.getAttachment())) {
                other.send(message);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
