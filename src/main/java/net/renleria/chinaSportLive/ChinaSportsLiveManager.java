package net.renleria.chinaSportLive;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.activity.PlaybackActivity;

import net.renleria.chinaSportLive.callback.ASportLiveShare;
import net.renleria.network.pojo.PlayBackResponse;
import net.renleria.util.MD5Tool;

/**
 * Process-wide entry point to the LiveSDK; holds no state besides the single instance.
 */
public class ChinaSportsLiveManager {


    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final int DEFAULT_LIMIT = 200;
    private static ChinaSportsLiveManager instance;

    private static final String PRIVATE_APP_KEY = APP_KEY;
    private static final String PRIVATE_APP_SECRET = APP_SECRET;

    /**
     * Double-checked under the class lock, so only one instance is ever created, even when first
     * called from several threads.
     */
    public static ChinaSportsLiveManager getInstance() {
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
     * A null listener leaves whatever listener the LiveSDK already holds in place.
     */
    private void bindShareListener(ASportLiveShare sportsLiveShare) {
        if (sportsLiveShare != null)
            LiveSDK.getInstance().setShareListener(sportsLiveShare);
    }

    /**
     * The listener is bound before the playback screen starts, so it is in place once that screen
     * opens.
     */
    public void playBack(Activity activity, String scheduleId, ASportLiveShare sportsLiveShare) {
        // Lower-case MD5 hex of key, then schedule id, then secret, joined in that order; changing
        // the order or case changes the value sent.
        String rTime = MD5Tool.getMD5Str(APP_KEY + scheduleId + APP_SECRET).toLowerCase();
        bindShareListener(sportsLiveShare);
        PlaybackActivity.startPlaybackFromChinaSports(activity, scheduleId, rTime, APP_KEY);
    }

    public void playBackTransFromHj(Activity activity, PlayBackResponse playBackResponse, ASportLiveShare sportsLiveShare) {
        bindShareListener(sportsLiveShare);
        PlaybackActivity.startPlaybackTranslateFromHj(activity, playBackResponse.getTitle(),
                playBackResponse.getUserName(), playBackResponse.getUserHeadImg(), playBackResponse.getVideoUrl());
    }

    public void updateWaterMark(Bitmap bitmap) {
        LiveSDK.getInstance().updateWaterMark(bitmap);
    }
}
