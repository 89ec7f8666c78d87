/*
 * Runs a UDP link to a device. startUDPSocket binds the receive port and starts a thread that
 * reads datagrams into one reused buffer, hands each to the registered callback and checks it for
 * a heartbeat. A heartbeat starts a once-per-second check that resends the connect command after 3
 * s of silence and, after 6 s, posts HeartStopEvent and stops checking. Outgoing messages go
 * through a thread pool to the shared address and send port, and stopUDPSocket closes the socket,
 * ends the loop and checks, and notifies the callback unless the stored manual_disconnect flag is
 * set.
 */
package net.renleria.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;
import net.renleria.util.MMKVUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：WiFi 相关
 */
public class UDPSocket {
    /** 接收到的WiFi配置信息 */
    public WifiDeviceInfo wifiDeviceInfo;
    private static final String TAG = "zzz";

    /**
     * This is the destination host for every send. It is static, so setIPAddress changes it for
     * all later sends.
     */
    private static String ipAddress = "192.168.43.255";
    private DatagramSocket socket;
    /** 找到设备的标志位 */
    private boolean hasDevice;

    /**
     * Both ports are static and are read only when binding or sending, so a new receive port takes
     * effect on the next startUDPSocket after a stop.
     */
    private static int receivePort = 4002;
    private static int sendPort = 4001;

    /** 数据报处理 */
    private DatagramPacket packet;

    /** 接收消息线程 */
    private Thread receiveThread;

    private static UDPSocket instance;

    // 接收数据回调
    public interface ResultCallback {
        void onResult(byte[] data, String ip, int port);

        /** 连接断开回调 */
        void disConnect();
    }

    /** 接收数据回调 */
    private ResultCallback callback;

    /** 接收数据的缓冲区 */
    private byte[] buffer = new byte[1024 * 4];

    /** 运行标志 翻转来控制接收线程创建和销毁 */
    private volatile boolean running = false;

    /** 发送线程池 */
    private static final int THREADS_PER_CORE = 5;
    /**
     * Several threads send in parallel, so two messages queued back to back may leave in either
     * order.
     */
    private ExecutorService sendExecutor = Executors.newFixedThreadPool(
            THREADS_PER_CORE * Runtime.getRuntime().availableProcessors());

    /**
     * Receives the packet's whole backing array, which is the shared 4 KB buffer. A heartbeat
     * counts if the payload is either the fixed value or has "11" from DeviceFormatUtil.subStart
     * at 8; either case refreshes the timestamp and starts checking if checking is not already
     * running.
     */
    private void handleData(byte[] bytes) {
        String hexString = DeviceFormatUtil.toHex(bytes, " ");
        String payload = DeviceFormatUtil.subStringEnd(hexString);
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        if (payload.equals("5959000A0D5700504D4D") || DeviceFormatUtil.subStart(payload, 8).equals("11")) {
            lastHeartbeatTime = System.currentTimeMillis();
            startHeartbeatCheck();
        }
    }

    private ScheduledExecutorService heartbeatExecutor;
    private volatile long lastHeartbeatTime = 0;
    private static final long HEARTBEAT_TIMEOUT = 6000;

    /**
     * Synchronized and idempotent: only the first heartbeat after a stop creates the executor. The
     * first check runs 50 ms later, then 1 s after each check ends.
     */
    private synchronized void startHeartbeatCheck() {
        if (heartbeatExecutor != null) {
            return;
        }
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        heartbeatExecutor.scheduleWithFixedDelay(this::checkHeartbeat, 50, 1000, TimeUnit.MILLISECONDS);
    }

    /** 每1s判断心跳时间 如果心跳时间超过6s 则停止心跳检测 */
    private void checkHeartbeat() {
        // 如果超过6秒没有心跳，通知断开
        long diffTime = System.currentTimeMillis() - lastHeartbeatTime;
        // Example: if heartbeats stop right after the one that started the checker, the checks
        // near 3.05, 4.05 and 5.05 s resend connect, and the check near 6.05 s times out.
        if (diffTime > HEARTBEAT_TIMEOUT) {
            KLog.d(TAG, "超时，没收到心跳");
            if(!MMKVUtil.getBoolean("manual_disconnect")){
                EventBus.getDefault().post(new HeartStopEvent());
            }
            lastHeartbeatTime = System.currentTimeMillis();
            // Runs inside the executor's own task; shutdownNow ends further runs, and clearing the
            // field lets the next heartbeat create a new executor.
            stopHeartbeatCheck();
        } else if (!MMKVUtil.getBoolean("manual_disconnect") && diffTime > 3000) {
            KLog.d(TAG, "3s没收到心跳，重连");
            setIPAddress(UDPSocket.ipAddress);
            sendMessage(DeviceManager.connect());
        }
    }

    private synchronized void stopHeartbeatCheck() {
        if (heartbeatExecutor != null && !heartbeatExecutor.isShutdown()) {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
    }
    /**
     * Resolves the host on every send. When the socket is gone the packet is dropped, and send
     * errors are only logged.
     */
    private void sendPacket(byte[] data) {
        try {
            InetAddress serverAddress = InetAddress.getByName(ipAddress);
            DatagramPacket packet = new DatagramPacket(data, data.length, serverAddress, sendPort);
            if (socket != null){
                socket.send(packet);
            }
        } catch (UnknownHostException e) {
            KLog.d(TAG, "数据发送异常， UnknownHostException: " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            KLog.d(TAG, "数据发送异常， IOException: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * The context is not used; all state lives in fields set later.
     */
    public UDPSocket(Context context) {
    }

    private void runReceiveLoop() {
        KLog.d(TAG, "clientThread is running...");
        receiveLoop();
    }

    /**
     * Reuses one packet for every datagram. receive blocks until data arrives or the socket is
     * closed.
     */
    private void receiveLoop() {
        while (running) {
            DatagramPacket received = packet;
            try {
                if (socket != null && received != null) {
                    socket.receive(received);
                }
            } catch (IOException e) {
                KLog.e(TAG, "UDP数据包接收失败！线程停止");
                // Once stopUDPSocket has cleared running, the exception caused by closing the
                // socket just ends the loop. Only an unexpected error on the current thread
                // triggers the full stop and its disConnect callback.
                if (running && Thread.currentThread() == receiveThread) {
                    stopUDPSocket();
                }
                e.printStackTrace();
                return;
            }
            if (received != null && received.getLength() != 0) {
                if (callback != null) {
                    // The callback gets the full buffer, not a copy trimmed to getLength, and the
                    // next receive overwrites it, so the callback must not keep it past this call.
                    byte[] rawData = received.getData() != null ? received.getData() : null;
                    callback.onResult(rawData, received.getAddress().getHostAddress(), received.getPort());
                }
                handleData(received.getData());
                if (received != null) {
                    // receive shrinks the packet's length to each datagram's size; restoring the
                    // length lets the next, longer datagram be read whole.
                    received.setLength(buffer.length);
                }
            } else {
                KLog.e(TAG, "无法接收UDP数据或者接收到的UDP数据为空");
            }
        }
    }

    /**
     * Does nothing while a socket exists. If the port can't be bound, the error is printed and no
     * thread starts.
     */
    public void startUDPSocket() {
        if (socket != null) {
            return;
        }
        try {
            socket = new DatagramSocket(receivePort);
            // stopUDPSocket drops the packet, so a restart builds a new one over the same buffer.
            if (packet == null){
                packet = new DatagramPacket(buffer, buffer.length);
            }
            startReceiveThread();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void startReceiveThread() {
        receiveThread = new Thread(this::runReceiveLoop);
        // running is set before start so the new thread's loop doesn't exit at once.
        running = true;
        receiveThread.start();
    }

    public void stopUDPSocket() {
        // Clearing running before closing makes the receive thread treat the resulting exception
        // as a normal stop. Closing the socket is what unblocks its pending receive.
        running = false;
        // 释放资源
        this.packet = null;
        stopHeartbeatCheck();
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (wifiDeviceInfo != null){
            wifiDeviceInfo = null;
        }
        /**  回调关闭连接弹窗 由主动关闭连接的字段判断*/
        if (callback != null && !MMKVUtil.getBoolean("manual_disconnect")){
            callback.disConnect();
        }
    }

    /**
     * Lazily creates one shared instance; the constructor ignores the application context passed
     * to it.
     */
    public static UDPSocket getInstance() {
        if (instance == null) {
            synchronized (UDPSocket.class) {
                if (instance == null) {
                    instance = new UDPSocket(RenleriaApplication.context());
                }
            }
        }
        return instance;
    }

    public boolean getHasDevice() {
        return hasDevice;
    }

    public WifiDeviceInfo getWifiDeviceInfoData() {
        return wifiDeviceInfo;
    }

    /**
     * Drops messages without notice until startUDPSocket has opened a socket; sendPacket checks
     * the socket again when the send runs.
     */
    public void sendMessage(byte[] message) {
        if (socket == null) {
            return;
        }
        sendExecutor.execute(() -> sendPacket(message));
    }

    public void setHasDevice(boolean hasDevice) {
        this.hasDevice = hasDevice;
    }

    /** 设置发送数据的 ip 地址 */
    public void setIPAddress(String ipAddress) {
        UDPSocket.ipAddress = ipAddress;
    }

    public void setOnResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setReceivePort(int receivePort) {
        UDPSocket.receivePort = receivePort;
    }

    public void setSendPort(int sendPort) {
        UDPSocket.sendPort = sendPort;
    }

    /** 保存WiFi设备的配置信息 */
    public void setWifiDeviceInfo(WifiDeviceInfo data) {
        wifiDeviceInfo = data;
    }
}
