/*
 * Wraps the LiveSDK live-streaming library behind a lazily created singleton. init hands the
 * Application to LiveSDK, and the other methods open playback, broadcasting or viewer screens.
 * Signed calls use a lowercase MD5 of APP_KEY, an id and APP_SECRET. startLive and watchLive first
 * log the current account into the live room through loginLiveRoom, and they act only in its
 * success callback. There they register the share listener with LiveSDK before a screen opens.
 * Live ids are built by joining their parts with '*'.
 */
package net.renleria.chinaSportLive;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.activity.CameraStreamingActivity;
import cn.alsafen.liveplus.activity.PlayRoomPCActivity;
import cn.alsafen.liveplus.activity.PlaybackActivity;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.bean.TokenBean;
import cn.alsafen.liveplus.http.service.ChinaSportsService;
import cn.alsafen.liveplus.interfaces.IEndAddWaterMark;

import net.renleria.assistant.event.LivePlayActionEvent;
import net.renleria.chinaSportLive.callback.ASportLiveShare;
import net.renleria.network.Account;
import net.renleria.network.pojo.PlayBackResponse;
import net.renleria.util.MD5Tool;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ChinaSportsLiveManager {


    /**
     * Passed as the key argument of signed calls, and joined with APP_SECRET around an id to form
     * their MD5 signatures, so changing either constant changes every signature.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final int DEFAULT_LIMIT = 200;
    private static ChinaSportsLiveManager instance;

    private static final String PRIVATE_APP_KEY = APP_KEY;
    private static final String PRIVATE_APP_SECRET = APP_SECRET;

    public static ChinaSportsLiveManager getInstance() {
        // The null check is repeated inside the class lock, so two threads that both pass the
        // first check still create only one instance.
        if (instance == null) {
            synchronized (ChinaSportsLiveManager.class) {
                if (instance == null) {
                    instance = new ChinaSportsLiveManager();
                }
            }
        }
        return instance;
    }

    private ChinaSportsLiveManager() {
    }

    public void init(Application application) {
        LiveSDK.init(application);
    }

    /**
     * A null listener is ignored, so whatever listener LiveSDK already holds stays registered and
     * keeps receiving share requests.
     */
    private void bindShareListener(ASportLiveShare sportsLiveShare) {
        if (sportsLiveShare != null)
            LiveSDK.getInstance().setShareListener(sportsLiveShare);
    }

    public void playBack(Activity activity, String scheduleId, ASportLiveShare sportsLiveShare) {
        // rTime is the signature. For example, scheduleId "123*1" gives the lowercase MD5 of
        // APP_KEY + "123*1" + APP_SECRET, and it goes to the playback screen together with
        // APP_KEY.
        String rTime = MD5Tool.getMD5Str(APP_KEY + scheduleId + APP_SECRET).toLowerCase();
        bindShareListener(sportsLiveShare);
        PlaybackActivity.startPlaybackFromChinaSports(activity, scheduleId, rTime, APP_KEY);
    }

    /**
     * Plays a video found outside the platform, using only the title, user name, head image and
     * video URL from the response; no signature is computed. A null response throws
     * NullPointerException.
     */
    public void playBackTransFromHj(Activity activity, PlayBackResponse playBackResponse, ASportLiveShare sportsLiveShare) {
        bindShareListener(sportsLiveShare);
        PlaybackActivity.startPlaybackTranslateFromHj(activity, playBackResponse.getTitle(),
                playBackResponse.getUserName(), playBackResponse.getUserHeadImg(), playBackResponse.getVideoUrl());
    }

    /**
     * Passes the bitmap straight to LiveSDK, which keeps it as the watermark image.
     */
    public void updateWaterMark(Bitmap bitmap) {
        LiveSDK.getInstance().updateWaterMark(bitmap);
    }

    /**
     * 开播结果
     */
    public interface IStartLiveResultListener {
        void startLiveSuccess();

        void startLiveFail(String message);
    }

    /**
     * 直播平台用户信息获取结果
     */
    public interface OnGetUserInfoListener {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * 赛程直播 id：赛程 id 与类型以 '*' 相连，如 "123*1"
     */
    public static String getSportsLiveId(String scheduleId, String type) {
        // For example, ("123", "1") gives "123*1"; a null part is concatenated as the text "null".
        return scheduleId + "*" + type;
    }

    /**
     * 球队/联赛直播 id：主体 id、主体类型与记录 id 以 '*' 相连
     */
    public static String getLeagueLiveId(String userActorId, String userActorType, String recordId) {
        return userActorId + "*" + userActorType + "*" + recordId;
    }

    /**
     * 直播 id 中 '*' 之前的部分（赛程 id 或主体 id）；空 id 返回 null
     */
    public static String getScheduleIdFromLiveId(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            return null;
        }
        // Only the first '*' splits the id: "45*2*9" yields "45", and an id without '*' is
        // returned whole.
        int index = liveId.indexOf('*');
        return index < 0 ? liveId : liveId.substring(0, index);
    }

    /**
     * 以当前账号登录直播平台；签名与回放相同：key、用户 id、secret 依次相连取小写 MD5
     */
    private void loginLiveRoom(Action1<ThirdLoginUserinfo> onUserInfo, Action1<String> onFailure) {
        String uid = String.valueOf(Account.uid());
        String sign = MD5Tool.getMD5Str(APP_KEY + uid + APP_SECRET).toLowerCase();
        // Success needs a non-null response, status 200 and non-null data. Any other reply reports
        // a fixed message, and a thrown error reports its own message, which may be null.
        ChinaSportsService.getInstance().loginLiveRoom(uid, sign, APP_KEY).subscribe(response -> {
            if (response != null && response.getStatus() == 200 && response.getData() != null) {
                onUserInfo.call(response.getData());
            } else {
                onFailure.call("获取直播用户信息失败");
            }
        }, throwable -> onFailure.call(throwable.getMessage()));
    }

    public void startLive(String matchFormat, boolean setRtmpAddress, boolean isTeamOrLeagueLive, Activity activity,
                          String liveId, String liveTitle, String coverPath, ASportLiveShare sportsLiveShare,
                          OnGetUserInfoListener listener, IEndAddWaterMark endAddWaterMark) {
        // Delegates with leagueLiveTimeMillis set to -1, which is forwarded unchanged to the
        // anchor room.
        startLive(matchFormat, setRtmpAddress, isTeamOrLeagueLive, -1, activity, liveId, liveTitle, coverPath,
                sportsLiveShare, listener, endAddWaterMark);
    }

    /**
     * 登录直播平台后开播。setRtmpAddress 时不进入推流页，只把推流所需信息以 LivePlayActionEvent
     * 发给推流地址页（liveAction 1 表示失败）。
     */
    public void startLive(String matchFormat, boolean setRtmpAddress, boolean isTeamOrLeagueLive, long leagueLiveTimeMillis,
                          Activity activity, String liveId, String liveTitle, String coverPath, ASportLiveShare sportsLiveShare,
                          OnGetUserInfoListener listener, IEndAddWaterMark endAddWaterMark) {
        loginLiveRoom(userInfo -> {
            // The share listener and watermark callback are stored in LiveSDK before the listener
            // hears of success and before the push-address page or the anchor room starts.
            bindShareListener(sportsLiveShare);
            LiveSDK.getInstance().setiEndAddWaterMark(endAddWaterMark);
            if (listener != null) {
                listener.onSuccess();
            }
            if (setRtmpAddress) {
                // 推流地址页从 LiveSDK 读取用户与 token
                LiveSDK.getInstance().setUserInfo(userInfo);
                TokenBean tokenBean = new TokenBean();
                tokenBean.setToken(userInfo.getUserToken());
                LiveSDK.getInstance().setToken(tokenBean);
                // Posted only after the user and token are stored, so a subscriber that reads
                // LiveSDK finds them. Action 0 carries the title, live id, room number and cover
                // path.
                EventBus.getDefault().post(LivePlayActionEvent.getInstance(0, liveTitle, liveId, userInfo.getRoomNum(), coverPath));
            } else {
                // leagueLiveTimeMillis is -1 when the call came through the shorter overload.
                CameraStreamingActivity.enterAnchorLiveRoom(matchFormat, activity, userInfo, liveTitle, liveId,
                        userInfo.getRoomNum(), coverPath, isTeamOrLeagueLive, leagueLiveTimeMillis);
            }
        }, message -> {
            if (listener != null) {
                listener.onFailure(message);
            }
            // Only the push-address flow gets a failure event; otherwise the listener is the only
            // failure report.
            if (setRtmpAddress) {
                EventBus.getDefault().post(LivePlayActionEvent.getInstance(1));
            }
        });
    }

    /**
     * 以观众身份进入主播 anchorId 的直播间
     */
    public void watchLive(Activity activity, String anchorId, ASportLiveShare sportsLiveShare) {
        // On failure the login message is dropped and the viewer sees a fixed toast; the last
        // argument to the viewer room is always null here.
        loginLiveRoom(userInfo -> {
            bindShareListener(sportsLiveShare);
            PlayRoomPCActivity.startViewerLiveRoom(activity, userInfo, anchorId, null);
        }, message -> LiveSDK.getInstance().showToast("进入直播间失败"));
    }
}
