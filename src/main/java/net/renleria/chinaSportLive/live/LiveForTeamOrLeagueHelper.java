/*
 * Starts a team or league live broadcast, records it on the server, and ends it again.
 * startLeagueLiveWithVerify asks the live service whether the schedule may go live, and on success
 * passes through startLive, startLiveFromFile and startChinaSportsLive to the live manager, which
 * adds a league watermark once user info loads. renleriaBindLiveInfo uploads the title and cover
 * record and keeps the returned id in the static liveId; renleriaStopLiveIfLiving ends that live
 * and clears the id. liveId is the only state these calls share, so the stop call has something to
 * end only after a bind has succeeded.
 */
package net.renleria.chinaSportLive.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.alsafen.liveplus.LiveSDK;
import cn.jpush.android.api.JPushInterface;

import java.io.File;

import net.renleria.application.RenleriaApplication;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.bean.FindLiveCoverForChinaSportsLive;
import net.renleria.chinaSportLive.callback.SportsLiveShareForTeamOrLeague;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LiveService;
import net.renleria.util.CLog;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.watermark.WaterMarkManager;

public class LiveForTeamOrLeagueHelper {
    /**
     * Set from the bind response and read by renleriaStopLiveIfLiving, which does nothing while it is
     * null or 0.
     */
    public static Integer liveId;

    /**
     * Only server state 1 counts as allowed. In that case the result callback fires first with no
     * message and then the live is started. A null schedule gives an empty match format. Any other
     * state reaches the callback with the server's message. A request error only shows a toast,
     * and the result callback is not called.
     */
    public static void startLeagueLiveWithVerify(Schedule mSchedule,Activity context,long scheduleId,
                                                 String leagueName, File coverImg, String matchName,
                                                 String userActorId, int userActorType,
                                                 IStartLeagueLiveResult result){
        CLog.error("TEST","LiveForTeamOrLeagueHelper startLeagueLiveWithVerify");
        LiveService.getInstance().checkLive(scheduleId)
                .subscribe(rtn->{

                    if (rtn.getState() == 1){
                        result.onStartScheduleResult(true, rtn.getState(), null);
                        startLive(mSchedule == null ? "" : mSchedule.getMatchFormat(),
                                context,leagueName,coverImg,matchName,userActorId,userActorType
                        );
                    }else {
                        result.onStartScheduleResult(false, rtn.getState(), rtn.getMessage());
                    }

                },error -> ToastUtil.makeShortText(context,error.getMessage()));
    }

    /**
     * An empty or null match name gives the default title and a share title of just the tag.
     * Otherwise the title is the match name, and the share title is the tag followed by that name.
     */
    public static void startLive(String type,Activity context,String leagueName, File coverImg, String matchName,
                              String userActorId, int userActorType) {
        String title;
        String shareTitle;
        if (TextUtils.isEmpty(matchName)){
            title = "示例体育比赛直播";
            shareTitle = "#示例体育#";
        }else {
            shareTitle = "#示例体育#"+matchName;
            title = matchName;
        }

        //中体直播
        startLiveFromFile(type,context,leagueName,shareTitle,title
                ,  coverImg, userActorId, userActorType);

    }

    /**
     * Binding needs the schedule id to be numeric. If it is not, the source id is left unset
     * instead of throwing on parse.
     */
    public static void renleriaBindLiveInfo(Activity context,
                                         String mScheduleId, String mScheduleName,
                                         long mUserActorId,final IRenleriaBindLiveInfoCallback callback) {
        FindLiveCoverForChinaSportsLive live = new FindLiveCoverForChinaSportsLive();
        live.setType(3);
        live.setPlatformType(2);
        live.setLiveUid(mUserActorId);
        if (StringUtil.myIsNumeric(mScheduleId)){
            live.setSourceId(Integer.parseInt(mScheduleId));
        }
        live.setTitle(mScheduleName);

        // A saved cover is used once and then removed from preferences, so the next bind falls
        // back to the account head image with the "140_" prefix.
        String live_cover = SharedPreferencesUtil.getString("live_cover");

        if (!TextUtils.isEmpty(live_cover)) {
            live.setCoverImg(live_cover);
            SharedPreferencesUtil.removeValue("live_cover");
        } else {
            live.setCoverImg("140_" + AccountBiz.queryCurrentHeadPath());
        }
        LiveService.getInstance().uploadLiveInfoForChinaSportsLive(live)
                .subscribe(response -> {
                            // Any of the three failures reports false with id 0, and liveId keeps
                            // its earlier value.
                            if (response == null || response.getState() != 1 || response.getObject() == null) {
                                if (callback != null) {
                                    callback.onResultCallback(false, 0);
                                }
                                return;
                            }
                            liveId = response.getObject();
                            CLog.d("raytest","UpdateStatus LiveId:"+liveId);
                            // Only a share listener of the team or league type learns the id; any
                            // other listener is left untouched.
                            if (LiveSDK.getInstance().getShareListener() instanceof SportsLiveShareForTeamOrLeague){
                               ((SportsLiveShareForTeamOrLeague)LiveSDK.getInstance().getShareListener()).setShareLiveId(liveId);
                            }
                            // Status 1 marks the live as started; renleriaStopLiveIfLiving sends 2
                            // when it ends.
                            LiveService.getInstance().updateStatus(liveId + "", 1);
                            if (callback != null) {
                                callback.onResultCallback(true, liveId);
                            }

                        }
                        ,
                        error -> {
                            if (callback != null) {
                                callback.onResultCallback(false, 0);
                            }
                        });
    }

    /**
     * Push is resumed even when no live is running. The end request is sent only for a non-null,
     * nonzero id.
     */
    public static void renleriaStopLiveIfLiving(Context context) {
        JPushInterface.resumePush(RenleriaApplication.context());
        if (liveId!=null&&liveId != 0){
            LiveService.getInstance().endLive(liveId + "")
                    .subscribe(s -> {
                                // liveId is cleared only after a successful end, so after a failed
                                // or erroring request a later call retries the same id.
                                if (null != s && s.getState() == 1) {
                                    ToastUtil.makeLongText(context, "直播结束");
                                    LiveService.getInstance().updateStatus(liveId + "", 2);
                                    liveId = null;
                                }
                            }

                            , error -> Log.e("rayteset", String.valueOf(error.getMessage())));
        }

    }

    /**
     * The file's path becomes the cover path, so the file must not be null.
     */
    public static void startLiveFromFile(String type, Activity activity, String leagueName, String shareTitle, String title, File file, String userActorId, int userActorType) {
        startChinaSportsLive(type,activity,leagueName,title,userActorId,userActorType,file.getPath());
    }

    /**
     * The current time in milliseconds is used both as the record id and inside the league live
     * id, so the two match. userActorId must parse as an int, or Integer.parseInt throws before
     * the live starts.
     */
    public static void startChinaSportsLive(String type, Activity activity, String leagueName,
                                            String title, String userActorId, int userActorType, String coverPath){
        long recordId = System.currentTimeMillis();
        SportsLiveShareForTeamOrLeague mSportsLiveShare = new SportsLiveShareForTeamOrLeague(activity, title, Integer.parseInt(userActorId));
        ChinaSportsLiveManager.getInstance().startLive(type, false, true, recordId,
                activity, ChinaSportsLiveManager.getLeagueLiveId(userActorId, String.valueOf(userActorType), String.valueOf(recordId)),
                title, coverPath, mSportsLiveShare, new ChinaSportsLiveManager.OnGetUserInfoListener() {
                    @Override
                    public void onFailure(String message) {
                        Log.e("onFailure",message);
                    }

                    @Override
                    public void onSuccess() {
                        LiveSDK.getInstance().setiCanAddWaterMark(() -> WaterMarkManager.getInstance().showTeamOrLeagueWaterMark(leagueName));
                    }
                }, () -> {

        });
    }

    /**
     * The id is the bound live id on success and 0 on every failure path.
     */
    public interface IRenleriaBindLiveInfoCallback{
        void onResultCallback(boolean flag, int id);
    }

    public interface IStartLeagueLiveResult {
        void onStartScheduleResult(boolean result, int code, String message);
    }

}
