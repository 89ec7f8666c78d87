/*
 * Static entry points for watching a live or recorded match. watchVideo picks a route from the
 * match's display status and its first live record. A record of the HJ platform type is fetched
 * through LiveService and played from the returned video URL. Other records are played back
 * through ChinaSportsLiveManager using a '*' joined schedule id. watchLiveVideo and watchPlayback
 * forward to the manager directly, and watchPlayback also logs an analytics event.
 */
package net.renleria.chinaSportLive.play;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.callback.ASportLiveShare;
import net.renleria.chinaSportLive.callback.SportsLiveShareForSchedule;
import net.renleria.manager.UmengManager;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LiveService;

public class PlayVideoHelper {

    /**
     * Platform type whose playback comes from the fetched playback list rather than from the
     * signed platform playback.
     */
    public static final int HJ_PLATFORM_TYPE = 1;

    private static void watchHjPlayback(final Activity activity, int liveType,
                                        int sourceId, int liveId, final ASportLiveShare sportsLiveShare) {
        HashMap<String, String> body = new HashMap<>();
        // For this platform type the request leaves out liveId and relies on liveType and
        // sourceId; every other type also sends liveId. All values are sent as strings.
        if(liveType!=HJ_PLATFORM_TYPE)
        body.put("liveId", liveId + "");
        body.put("liveType", liveType + "");
        body.put("sourceId", sourceId + "");
        // Playback starts only on state 1 with a non-null object; anything else shows the
        // migration toast. Errors print a stack trace and show a toast.
        LiveService.getInstance().fetchHjPlaybackList(body).subscribe(playBackResponseRESTResponse -> {
            if (playBackResponseRESTResponse.getState() == 1 && playBackResponseRESTResponse.getObject() != null) {
                ChinaSportsLiveManager.getInstance().playBackTransFromHj(activity, playBackResponseRESTResponse.getObject(), sportsLiveShare);
            } else {
                Toaster.show("直播回放迁移中，请您耐心等待...");
            }
        }, throwable -> {
            throwable.printStackTrace();
            Toaster.show("网络异常，请稍后重试");
        });
    }


    /**
     * 观看直播：uid 为主播的直播间 id
     */
    public static void watchLiveVideo(Activity activity, String uid, ASportLiveShare sportsLiveShare) {
        ChinaSportsLiveManager.getInstance().watchLive(activity, uid, sportsLiveShare);
    }

    public static void watchPlayback(Activity activity, String scheduleId, ASportLiveShare sportsLiveShare) {
        UmengManager.getInstance().onEvent(activity, "B0102");
        ChinaSportsLiveManager.getInstance().playBack(activity, scheduleId, sportsLiveShare);
    }

    public static void watchPlaybackTransformFromHj(Activity activity, int liveType,
                                                    int sourceId, int liveId, int scheduleId, String scheduleLiveId, ASportLiveShare sportsLiveShare) {
        // For the HJ type the schedule id is sent as sourceId: liveType 1 with scheduleId 88 sends
        // sourceId "88". Other types keep their sourceId.
        int tempsrcId = liveType == HJ_PLATFORM_TYPE ? scheduleId : sourceId;
        watchHjPlayback(activity, liveType, tempsrcId, liveId, sportsLiveShare);
    }

    public static void watchVideo(Activity activity, Schedule schedule, List<ScheduleLive> scheduleLiveList) {

        // When this check returns true, the method only applies the slide-in transition and
        // returns, so nothing plays.
        if (AccountBiz.checkIfExistCurrentAccountToLogin(activity)) {
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, -1);
            return;
        }
        ASportLiveShare sportsLiveShare = new SportsLiveShareForSchedule(activity, schedule);
        String scheduleLiveId;
        // Only the first record decides the route; an empty list throws IndexOutOfBoundsException.
        ScheduleLive scheduleLive = scheduleLiveList.get(0);
        // Only the PLAYBACK and MULTIPLE_PLAYBACK statuses start anything; all other statuses
        // reach default and do nothing.
        switch (Constants.ScheduleStatus.getDisplayMatchStatus(schedule, scheduleLiveList)) {
            case PLAYBACK:
            case MULTIPLE_PLAYBACK:
                Gson gson = new Gson();
                // Logs the chosen record as JSON at error level before routing it.
                Log.e("ScheduleLive", gson.toJson(scheduleLive));

                if (scheduleLive.getPlatformType() == HJ_PLATFORM_TYPE) {
                    // Uses the record's schedule id as sourceId, the same choice
                    // watchPlaybackTransformFromHj makes.
                    watchHjPlayback(activity, HJ_PLATFORM_TYPE, scheduleLive.getScheduleId(), scheduleLive.getLiveId(), sportsLiveShare);
                } else {
                    // Schedule 123 with type 1 gives "123*1", the same form getSportsLiveId
                    // builds, which watchPlayback then signs and opens.
                    scheduleLiveId = scheduleLive.getScheduleId() + "*" + scheduleLive.getType();
                    watchPlayback(activity, scheduleLiveId, sportsLiveShare);
                }
                break;
            default:
                break;
        }

    }
}
