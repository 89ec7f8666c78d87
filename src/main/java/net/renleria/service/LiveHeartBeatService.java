/*
 * Keeps a live stream's heartbeat going from a service. Callers use the two static helpers, which
 * pack an operation code and live id into an intent for onStartCommand. A start trims the id,
 * replaces any running scheduler and sends a heartbeat through LiveService every five seconds.
 * Each response is rebroadcast under the LiveTipReceiver action, carrying either the live status
 * or a force-finish code and message. On Android O and later, onCreate puts the service in the
 * foreground with a notification, and a stop request removes it before the service stops itself.
 */
package net.renleria.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.NotificationUtils;

import renleria.live.entry.LiveHeartEntry;
import renleria.live.manager.LiveService;

/**
 * 视频直播心跳service
 */
public class LiveHeartBeatService extends Service {

    /**
     * Intent extra keys shared by the static helpers and onStartCommand.
     */
    public static final String EXTRA_OPERATION_TYPE = "operation_type";
    public static final String EXTRA_OPERATION_LIVE_ID = "operation_live_id";

    /**
     * A request with no operation extra reads as 0, matches neither code and is ignored.
     */
    private static final int OP_START = 1;
    private static final int OP_STOP = 2;

    /**
     * Serves as both the initial delay and the gap between heartbeats, in milliseconds.
     */
    private static final int HEARTBEAT_INTERVAL_MS = 5000;

    /**
     * Null whenever no heartbeat is scheduled; replaced on each start.
     */
    private ScheduledExecutorService heartBeatExecutor;

    private static final String logTag = "HeartBeatService";

    /**
     * The trimmed live id, read by the scheduled task on every tick.
     */
    private String currentLiveId;
    private NotificationUtils notificationUtils;

    /**
     * Fixed id shared by startForeground and the cancel on stop; set only on Android O and later.
     */
    private int notificationId;

    private void broadcastHeartBeatResult(RestCodeResponse response){
        Intent intent = new Intent();
        // Code 200 with data sends the three live status extras. Any other code, or 200 without
        // data, sends the code and message as a force-finish instead.
        if(response.getCode() == 200 && response.getData() != null){
            intent.putExtra("invalidLive", ((LiveHeartEntry) response.getData()).isInvalidLive());
            intent.putExtra("currentScheduleEnd", ((LiveHeartEntry) response.getData()).isCurrentScheduleEnd());
            intent.putExtra("nextStartedContentId", ((LiveHeartEntry) response.getData()).getNextStartedContentId());

        }else {
            intent.putExtra("forceFinishLiveCode", response.getCode());
            intent.putExtra("forceFinishLiveMessage", response.getMessage());
        }
        // Receivers pick the result up by this action string.
        intent.setAction("renleria.live.activity.LiveTipReceiver");
        sendBroadcast(intent);
    }

    private void sendCurrentHeartBeat(){
        sendHeartBeat2(currentLiveId);
    }

    private void sendHeartBeat2(String scheduleId){
        // Request errors are only printed, so a failed heartbeat broadcasts nothing and the loop
        // keeps running.
        LiveService.getInstance().sendHeartBeat(scheduleId).subscribe(response -> broadcastHeartBeatResult(response), Throwable::printStackTrace);
    }

    private void startHeartBeat(String scheduleId){
        // A null or empty id leaves any current heartbeat as it is.
        if(TextUtils.isEmpty(scheduleId)) return;
        // Everything from the first dot on is dropped: 1234.5 becomes 1234, and an id without a
        // dot is kept whole.
        if (scheduleId.contains(".")) {
            currentLiveId = scheduleId.substring(0, scheduleId.indexOf("."));
        }else {
            currentLiveId = scheduleId;
        }
        // The old scheduler is shut down first so repeated starts do not stack loops.
        stopHeartBeat();
        heartBeatExecutor = Executors.newSingleThreadScheduledExecutor();
        // Each beat waits five seconds after the previous task returns, and the first beat goes
        // out five seconds after the start, not at once.
        heartBeatExecutor.scheduleWithFixedDelay(() -> sendCurrentHeartBeat(), HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void stopHeartBeat(){
        if(heartBeatExecutor != null && !heartBeatExecutor.isShutdown()){
            // shutdown lets a running task finish but schedules no more.
            heartBeatExecutor.shutdown();
        }
        heartBeatExecutor = null;
    }

    public static void startHeartBeatService(Context context, String currentLiveId){
        Intent intent = new Intent(context, LiveHeartBeatService.class);
        intent.putExtra(EXTRA_OPERATION_TYPE, OP_START);
        intent.putExtra(EXTRA_OPERATION_LIVE_ID, currentLiveId);

        // From Android O the service is started in the foreground, and the startForeground call in
        // onCreate meets that start's requirement.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopHeartBeatService(Context context){
        Intent intent = new Intent(context, LiveHeartBeatService.class);
        intent.putExtra(EXTRA_OPERATION_TYPE, OP_STOP);
        // A stop also goes through startForegroundService. If the service was not running,
        // onCreate enters the foreground first, as the platform requires, and the stop then ends
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationId = -135903653;
            notificationUtils = new NotificationUtils(this);
            Notification notification = notificationUtils.getAndroidChannelNotification
                    ("蓝海视频直播服务正在运行中", "正在后台运行直播服务").build();
            // Must follow startForegroundService promptly; below O no notification is shown.
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("zzz", "LiveHeartBeatService onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent carries no request, so the base class result is returned without acting.
        if(intent == null)  return super.onStartCommand(intent, flags, startId);

        final int opType = intent.getIntExtra(EXTRA_OPERATION_TYPE, 0);
        final String currentLiveId = intent.getStringExtra(EXTRA_OPERATION_LIVE_ID);
        switch (opType){
            case OP_START:
                startHeartBeat(currentLiveId);
                break;
            case OP_STOP:
                stopHeartBeat();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Guarded by the same version check as onCreate, since notificationUtils is
                    // only created there on O and later.
                    stopForeground(true);
                    notificationUtils.cancelNotification(notificationId);
                }
                // Ends the service once the scheduler is shut down.
                stopSelf();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
