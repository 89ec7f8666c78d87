package cn.alsafen.liveplus.socket;

import io.socket.client.Socket;

/**
 * 房间 socket 的地址与事件回调，由 SocketManager 在连接和断开时注册、移除
 */
public interface IEmitter {

    String getUri();

    void addCallbacks(Socket socket);

    void removeCallbacks(Socket socket);
}
