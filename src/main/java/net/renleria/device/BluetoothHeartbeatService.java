/*
 * Watchdog that keeps a BLE connection only while heartbeat broadcasts keep arriving. onCreate
 * records the current time, registers a receiver that refreshes it, and posts a main-thread check
 * that reschedules itself each second. After more than six seconds without a broadcast, the check
 * disconnects and stops the service, and onDestroy then unregisters the receiver and removes
 * pending checks.
 */
package net.renleria.device;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.renleria.assistant.manager.BluetoothLeManager;
import net.renleria.framework.utils.KLog;
import net.renleria.util.NotificationUtils;

public class BluetoothHeartbeatService extends Service {
    private static final long heartbeatTimeout = 6 * 1000; // 心跳超时时间为6秒钟
    private BluetoothLeManager bluetoothLeManager;
    private long lastHeartbeatTime = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Strictly greater than: a heartbeat at t=0 and a check at t=6500 give 6500 > 6000, so
            // it disconnects. With checks a second apart, the cutoff lands about six to seven
            // seconds after the last heartbeat.
            if (System.currentTimeMillis() - lastHeartbeatTime > heartbeatTimeout) {
                // 连续6秒钟没收到心跳，主动断开蓝牙连接
                KLog.e("zzz","心跳超时，主动断开蓝牙连接！");
                bluetoothLeManager.disconnect();
                // stopSelf leads to onDestroy, which unregisters the receiver and removes this
                // runnable, so no further checks run.
                stopSelf();
            }else{
                // 心跳正常，1秒钟检测一次
                KLog.e("zzz","心跳每 1 秒检测一次");
                handler.postDelayed(this, 1000);
            }
        }
    };

    private NotificationUtils notificationUtils;
    private int notificationId;

    private void startForegroundNotification() {
        // Below Android O no foreground notification is posted, and the service runs as an
        // ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationId = 968988371;
            notificationUtils = new NotificationUtils(this);
            Notification.Builder androidChannelNotification = notificationUtils.getAndroidChannelNotification("我奥设备服务正在运行中", "正在后台运行我奥设备服务");
            startForeground(notificationId, androidChannelNotification.build());
        }
    }

    private void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
            if (notificationUtils != null) {
                notificationUtils.cancelNotification(notificationId);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KLog.d("zzz","心跳监测服务启动");
        startForegroundNotification();
        // Obtained before the first check is posted, because the runnable calls disconnect on it.
        bluetoothLeManager = BluetoothLeManager.get(getApplicationContext());
        // 注册广播接收器，用于接收心跳包数据
        IntentFilter filter = new IntentFilter("BLE_HEARTBEAT_ACTION");
        // Registered without a handler, so onReceive runs on the main thread like the checks, and
        // lastHeartbeatTime is only touched there. Senders must use this exact action string.
        registerReceiver(heartbeatReceiver, filter);

        // 初始化心跳检测时间戳
        lastHeartbeatTime = System.currentTimeMillis();

        // 启动心跳检测定时任务
        handler.post(heartbeatRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("zzz","心跳监测服务停止");
        stopForegroundNotification();
        // Pairs with the registration in onCreate.
        unregisterReceiver(heartbeatReceiver);
        handler.removeCallbacks(heartbeatRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only when started.
        return null;
    }

    /**
     * Ignores the intent's contents; any broadcast with the matching action counts as a heartbeat.
     */
    private final BroadcastReceiver heartbeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到心跳包数据，更新最后一次心跳的时间戳
            lastHeartbeatTime = System.currentTimeMillis();
        }
    };
}
