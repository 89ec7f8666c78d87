package net.renleria.java_websocket;

/**
 * Declares no fields or methods; the socket client is held by RenleriaSocketManager instead.
 */
public class SocketManager {
}
