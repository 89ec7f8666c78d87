/*
 * Runs as a started service that, given a target IP, sends a heartbeat packet through the
 * UDPSocket instance every second. On a stop request it ends the heartbeat, resets the floating
 * device window and stops itself. Callers use the static start and stop helpers, which send
 * intents carrying the request type and IP, and onStartCommand dispatches on that type.
 * heartExecutor is the state shared by startHeart and stopHeart. On API 26 and above, onCreate
 * promotes the service to the foreground, which both helpers need because they launch it with
 * startForegroundService.
 */
package net.renleria.device;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lzf.easyfloat.EasyFloat;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.NotificationUtils;

public class DeviceHeartService extends Service {

    public static final String EXTRA_SERVICE_TYPE = "heart_service_type";
    public static final String EXTRA_IP = "ip";
    // 开始心跳
    private static final int TYPE_START = 1;
    // 停止心跳并关闭服务
    private static final int TYPE_STOP = 2;

    private NotificationUtils notificationUtils;
    private int notificationId;

    private ScheduledExecutorService heartExecutor;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void resetFloatWindow() {
        // The window tagged deviceFloat is changed only if it currently exists, and only then is
        // Flutter told status 0.
        if (EasyFloat.getFloatView("deviceFloat") != null) {
            KLog.d("zzz", "重置悬浮窗信息");
            View floatView = EasyFloat.getFloatView("deviceFloat");
            if (floatView != null) {
                TextView tv_ip = floatView.findViewById(R.id.tv_wifi_ip);
                TextView tv_state = floatView.findViewById(R.id.tv_wifi_state);
                tv_ip.setText("尚未连接设备");
                tv_state.setText("点击去连接");
                tv_state.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("0");
            }
        }
    }

    private void startHeart(String ip) {
        KLog.d("zzz", "开始心跳: " + ip);

        // A new single thread is created per start. Any earlier executor is shut down first, so
        // beats never stack.
        if (heartExecutor != null) {
            heartExecutor.shutdownNow();
        }
        heartExecutor = Executors.newSingleThreadScheduledExecutor();
        // With fixed delay, each beat starts 1000 ms after the previous send ends, and the first
        // runs at once. The IP is set on every beat because the socket is one shared instance.
        heartExecutor.scheduleWithFixedDelay(() -> {
            UDPSocket.getInstance().setIPAddress(ip);
            UDPSocket.getInstance().sendMessage(DeviceManager.heart());
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopHeart() {
        KLog.d("zzz", "停止心跳");
        resetFloatWindow();
        // Nulling the executor makes a repeated stop skip this block, though the window reset
        // above still runs.
        if (heartExecutor != null && !heartExecutor.isShutdown()) {
            heartExecutor.shutdownNow();
            heartExecutor = null;
        }
    }

    public static void start(Context context, String ip) {
        // 如果原本服务已经启动，就不用再启动了
        if (!AppManager.getAppManager().isServiceWorked(context, DeviceHeartService.class.getPackage().getName() + "." + DeviceHeartService.class.getSimpleName())) {
            // Reached only when the service is not running, so a start call while it runs passes
            // no new IP.
            Intent intent = new Intent(context, DeviceHeartService.class);
            intent.putExtra(EXTRA_SERVICE_TYPE, TYPE_START);
            intent.putExtra(EXTRA_IP, ip);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, DeviceHeartService.class);
        intent.putExtra(EXTRA_SERVICE_TYPE, TYPE_STOP);
        // A stop request also goes through startForegroundService, so onCreate's startForeground
        // covers a service launched only to stop.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            notificationId = -1166105824;
            notificationUtils = new NotificationUtils(this);
            Notification.Builder builder = notificationUtils.getAndroidChannelNotification
                    ("蓝鲸设备服务正在运行中", "正在后台运行蓝鲸设备服务");
            startForeground(notificationId, builder.build());
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent carries no request, so the heartbeat and the service state stay as they
        // are.
        if (intent == null){
            return super.onStartCommand(null, flags, startId);
        }
        int opt = intent.getIntExtra(EXTRA_SERVICE_TYPE, 0);
        String ip = intent.getStringExtra(EXTRA_IP);
        KLog.d("zzz", "onStartCommand");
        switch (opt) {
            case TYPE_START:
                if (!TextUtils.isEmpty(ip)) {
                    startHeart(ip);
                }
                break;
            case TYPE_STOP:
                stopHeart();
                // 移除前台服务
                if (Build.VERSION.SDK_INT >= 26) {
                    // notificationUtils exists only under this same API check, where onCreate
                    // created it.
                    stopForeground(true);
                    notificationUtils.cancelNotification(notificationId);
                }
                //移除服务
                DeviceHeartService.this.stopSelf();
                break;
            default:
                break;

        }

        return super.onStartCommand(intent, flags, startId);
    }

}
