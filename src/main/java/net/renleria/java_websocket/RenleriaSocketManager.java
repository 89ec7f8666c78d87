/*
 * Owns at most one RenleriaSocketClient at a time and builds a fresh one on each connect, closing
 * the previous one first. The other methods act on the current client and treat having no client
 * as closed and not open.
 */
package net.renleria.java_websocket;

import java.net.URI;
import java.net.URISyntaxException;

public class RenleriaSocketManager {
    private String uri;
    private RenleriaSocketClient client;
    private WebSocketListener listener;

    public RenleriaSocketManager(String uri,WebSocketListener listener) {
        this.uri = uri;
        this.listener = listener;
    }

    public void close() {
        if (null != client) {
          client.close();
        }
    }

    public void connect() {
        try {
            URI serverUri = new URI(uri);
            // Runs only after the URI has parsed, so a malformed URI prints its stack trace and
            // leaves the existing client untouched.
            close();
            client = new RenleriaSocketClient(serverUri, listener);
            client.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public boolean isClose() {
        if (null != client) {
            return client.isClosed();
        }
        return true;
    }

    public boolean isOpen() {
        if (null != client) {
            return client.isOpen();
        }
        return false;
    }

    public void reconnect(){
        if(null!=client){
            client.reconnect();
        }
    }

    public void sendMessage(String message) {
        if (null == client) {
            return;
        }
        // A message sent while no open connection exists is dropped silently, not queued.
        if (isClose()) {
            return;
        }
        if (!isOpen()) {
            return;
        }
        client.send(message);
    }
}
