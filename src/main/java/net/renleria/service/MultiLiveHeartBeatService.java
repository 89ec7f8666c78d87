/*
 * Runs a live room's heartbeat from a service, started and stopped through two static helpers that
 * pass an operation code plus room and content ids in an intent. After a start, each tick every
 * five seconds sends a heartbeat for the room and content. Each tick also asks LiveService for the
 * room's hot news to read its online counts. Heartbeat results are rebroadcast under the
 * MultiLiveTipReceiver action, and online counts go out as an EventBus event. On Android O and
 * later, onCreate shows a foreground notification that a stop request removes.
 */
package net.renleria.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.chinaSportLive.event.UpdateOnlineUserCountEvent;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.NotificationUtils;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import renleria.live.entry.LiveHeartEntry;
import renleria.live.entry.OnlineCountEntry;
import renleria.live.manager.LiveService;

/**
 * 视频直播心跳service
 */
public class MultiLiveHeartBeatService extends Service {

    /**
     * Room and content ids travel under the literal keys roomId and contentId; only the operation
     * key has a constant.
     */
    public static final String EXTRA_OPERATION_TYPE = "operation_type";

    /**
     * A missing operation extra reads as 0 and is ignored.
     */
    private static final int OP_START = 1;
    private static final int OP_STOP = 2;

    /**
     * Initial delay and gap between ticks, in milliseconds.
     */
    private static final int HEARTBEAT_INTERVAL_MS = 5000;
    /**
     * Null when no loop is scheduled.
     */
    private ScheduledExecutorService heartBeatExecutor;

    private NotificationUtils notificationUtils;

    /**
     * Set only on O and later; used by both startForeground and the cancel on stop.
     */
    private int notificationId;

    private void broadcastHeartBeatResult(RestCodeResponse response){
        Intent intent = new Intent();
        // 200 with data gives the live status extras; any other result gives the force-finish code
        // and message.
        if(response.getCode() == 200 && response.getData() != null){
            intent.putExtra("invalidLive", ((LiveHeartEntry) response.getData()).isInvalidLive());
            intent.putExtra("currentScheduleEnd", ((LiveHeartEntry) response.getData()).isCurrentScheduleEnd());
            intent.putExtra("nextStartedContentId", ((LiveHeartEntry) response.getData()).getNextStartedContentId());

        }else {
            intent.putExtra("forceFinishLiveCode", response.getCode());
            intent.putExtra("forceFinishLiveMessage", response.getMessage());
        }
        // This action differs from the one LiveHeartBeatService broadcasts, so a receiver
        // registered for one does not hear the other.
        intent.setAction("renleria.live.activity.MultiLiveTipReceiver");
        sendBroadcast(intent);
    }


    /**
     * Each tick makes two independent requests, and an error reported by one does not stop the
     * other.
     */
    private void sendHeartBeat(String roomId, String contentId){
        sendLiveHeartbeat(roomId, contentId);
        fetchOnlineCount(roomId);
    }

    private void fetchOnlineCount(String roomId) {
        // The room id is parsed with Integer.parseInt here and must be numeric, while the
        // heartbeat passes it on as a string.
        LiveService.getInstance().getLiveHotNews(Integer.parseInt(roomId), 0).subscribe(data -> {
            // The count event is posted only when both the data and its online user info are
            // present; otherwise the tick updates no counts.
            if (data.getData() != null) {
                if (data.getData().getOnlineUserInfo() != null) {
                    OnlineCountEntry onlineCountEntry = data.getData().getOnlineUserInfo();
                    EventBus.getDefault().post(new UpdateOnlineUserCountEvent(
                            onlineCountEntry.getWatchLiveUserCount(),
                            onlineCountEntry.getOnlineHotCount(),
                            onlineCountEntry.getPaidCount()
                    ));
                }
            }
        }, Throwable::printStackTrace);
    }

    private void sendLiveHeartbeat(String roomId, String contentId){
        // Errors are only printed, so a failed heartbeat sends no broadcast.
        LiveService.getInstance().liveHeartbeat(roomId, contentId).subscribe(response -> broadcastHeartBeatResult(response), Throwable::printStackTrace);
    }

    private void startHeartBeat(String roomId, String contentId){
        // Without a room id no loop starts; a missing contentId is still passed along as null.
        if(StringUtil.isEmpty(roomId))  return;
        // Shutting down the old scheduler first keeps at most one loop running.
        stopHeartBeat();
        heartBeatExecutor = Executors.newSingleThreadScheduledExecutor();
        // The task captures this start's ids; a later start with other ids replaces the loop
        // rather than changing it.
        heartBeatExecutor.scheduleWithFixedDelay(() -> sendHeartBeat(roomId, contentId), HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void stopHeartBeat(){
        if(heartBeatExecutor != null && !heartBeatExecutor.isShutdown()){
            heartBeatExecutor.shutdown();
        }
        heartBeatExecutor = null;
    }

    public static void startHeartBeatService(Context context, String roomId, String contentId){
        Intent intent = new Intent(context, MultiLiveHeartBeatService.class);
        intent.putExtra(EXTRA_OPERATION_TYPE, OP_START);
        intent.putExtra("roomId", roomId);
        intent.putExtra("contentId", contentId);

        // From Android O the service is started in the foreground, and onCreate's startForeground
        // call meets that start's requirement.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopHeartBeatService(Context context){
        Intent intent = new Intent(context, MultiLiveHeartBeatService.class);
        intent.putExtra(EXTRA_OPERATION_TYPE, OP_STOP);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A stop also uses startForegroundService; a fresh instance enters the foreground in
            // onCreate before this stop ends it.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationId = -1537566047;
            notificationUtils = new NotificationUtils(this);
            Notification notification = notificationUtils.getAndroidChannelNotification
                    ("蓝海视频直播服务正在运行中", "正在后台运行直播服务").build();
            // Must follow startForegroundService promptly; below O the service runs without a
            // notification.
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("zzz", "MultiLiveHeartBeatService onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent carries no request, so nothing is started or stopped.
        if(intent == null)  return super.onStartCommand(null, flags, startId);

        final int opType = intent.getIntExtra(EXTRA_OPERATION_TYPE, 0);
        final String roomId = intent.getStringExtra("roomId");
        final String contentId = intent.getStringExtra("contentId");
        switch (opType){
            case OP_START:
                startHeartBeat(roomId, contentId);
                break;
            case OP_STOP:
                stopHeartBeat();
                // Same version guard as onCreate, since notificationUtils exists only on O and
                // later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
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
