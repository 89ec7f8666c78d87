/*
 * Runs a foreground service that starts the shared UDPSocket listener and relays its callbacks as
 * broadcasts limited to this package. Each non-null datagram goes out as "action_data" with its
 * bytes, sender address and port. A disconnect clears the stored device info and goes out as
 * "action_disconnect". Start and stop use the same intent-command scheme as the USB service.
 */
package net.renleria.device;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import net.renleria.framework.utils.KLog;
import net.renleria.util.AppManager;
import net.renleria.util.NotificationUtils;

public class WifiConnectService extends Service implements UDPSocket.ResultCallback {
    public static final String SERVICE_TYPE_KEY = "service_type";
    private static final int START_TYPE = 1;
    private static final int STOP_TYPE = 2;
    private NotificationUtils notificationUtils;
    private int notificationId;

    /**
     * Registers the callback before starting, so results are sent to this service. Each START
     * command runs it again on the same singleton.
     */
    private void startUdpListener() {
        UDPSocket server = UDPSocket.getInstance();
        server.setOnResultCallback(this);
        server.startUDPSocket();
    }

    public static void start(Context context) {
        Intent service = new Intent(context, WifiConnectService.class);
        service.putExtra(SERVICE_TYPE_KEY, START_TYPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Sends STOP only while the service is running, so a stopped service is not started just to
     * stop it again.
     */
    public static void stop(Context context) {
        if (AppManager.getAppManager().isServiceWorked(
                context, WifiConnectService.class.getPackage().getName() + "." + WifiConnectService.class.getSimpleName())) {
            Intent service = new Intent(context, WifiConnectService.class);
            service.putExtra("service_type", STOP_TYPE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void disConnect() {
        // Clears the stored device info before telling listeners about the disconnect.
        UDPSocket.getInstance().setWifiDeviceInfo(null);
        Intent intent = new Intent("action_disconnect");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground is entered only on API 26 and above, as startForegroundService there
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationId = -1166105824;
            notificationUtils = new NotificationUtils(this);
            Notification.Builder builder = notificationUtils.getAndroidChannelNotification("蓝途设备服务正在运行中", "正在后台运行蓝途设备服务");
            startForeground(notificationId, builder.build());
        }
    }

    @Override
    public void onResult(byte[] resultData, String hostAddress, int transportPort) {
        // A null result is ignored and no broadcast is sent.
        if (resultData != null) {
            Intent intent = new Intent("action_data");
            intent.setPackage(getPackageName());
            intent.putExtra("resultData", resultData);
            intent.putExtra("address", hostAddress);
            intent.putExtra("port", transportPort);
            sendBroadcast(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after the system restarts the service, skips the command handling.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int serviceType = intent.getIntExtra(SERVICE_TYPE_KEY, 0);
        KLog.d("zzz", "onStartCommand");
        switch (serviceType) {
            case START_TYPE:
                startUdpListener();
                break;
            case STOP_TYPE:
                // notificationUtils exists only on API 26 and above, the same condition onCreate
                // checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                    notificationUtils.cancelNotification(notificationId);
                }
                stopSelf();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
