/*
 * Builds Android views off screen, renders them into bitmaps and passes each non-null bitmap to
 * ChinaSportsLiveManager as the stream's watermark. One shared instance keeps two separate sets of
 * state. The score watermark is fed by initWaterMarkInfo and by foul and wifi-device time updates.
 * The schedule watermark for phone streaming is fed by initData and initInfo and kept current by
 * count-down timers that receive this manager. Subtitle images go into a third inflated view,
 * which is handed to a caller's callback instead of uploaded. A first-player overlay suppresses
 * schedule uploads while it is shown.
 */
package net.renleria.watermark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lihang.ShadowLayout;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.WaterMarkService;
import net.renleria.util.AppUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.watermark.bean.WaterLiveMessage;
import net.renleria.watermark.timer.AttackCountDownTimer;
import net.renleria.watermark.timer.ScheduleCountDownTimer;
import net.renleria.watermark.timer.UpdateWaterMarkTimer;
import net.renleria.watermark.view.FirstWaterMarkLayout;
import net.renleria.watermark.view.ScheduleWaterMarkLayout;
import net.renleria.watermark.view.TeamOrLeagueWaterMarkLayout;

import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScheduleInfoEntry;
import renleria.live.widget.ScoreWaterLayout;

public class WaterMarkManager {

    public static final String LIVE_MESSAGE_KEY = "water_live_message";

    private TeamOrLeagueWaterMarkLayout teamOrLeagueWater;
    /**
     * Created lazily over scoreContainer and reused. finishAndResetData drops it, so the next
     * showWaterMark builds a new one over the freshly inflated container.
     */
    private ScoreWaterLayout scoreWater;

    private String leagueName;
    private String leagueLogo;

    private LiveMatchContentEntry matchContent;
    private ScheduleInfoEntry scheduleInfo;
    private List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList;
    private boolean isExchange;
    private View scoreRoot;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile WaterMarkManager instance;
    //记录当前是第几节
    private String partName = "";

    private ViewStub scoreStub;

    private RelativeLayout scoreContainer;

    //这里写自定义的水印

    private RelativeLayout customWatermarkLayout;
    /**
     * Counts how many times refreshCustomWatermarks has added the picture list. It is capped at
     * five and reset to zero by finishAndResetData.
     */
    private int watermarkCount = 0;

    private View subtitlesRoot;
    private ViewStub subtitlesStub;
    private RelativeLayout subtitlesWaterMark;

    /**
     * Snapshots the view as it currently renders through BitmapUtil and pushes the bitmap to the
     * live stream. A null bitmap is skipped, and any exception is logged and swallowed, so callers
     * never see a failure.
     */
    private void uploadWaterMark(View layout) {
        try {
            Bitmap bitmap = BitmapUtil.saveViewAsBitmap(layout);
            if (bitmap != null) {
                ChinaSportsLiveManager.getInstance().updateWaterMark(bitmap);
            }
        } catch (Exception e) {
            KLog.e("zzz", "获取bitmap失败， e===" + e.getMessage());
            e.printStackTrace();
        }
    }

    @NonNull
    private View getSubtitlesView() {
        // Inflated once without a parent. The stub is expanded right away, so subtitlesWaterMark
        // exists whenever subtitlesRoot does, until finishAndResetData clears both.
        if (subtitlesRoot == null) {
            subtitlesRoot = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.multi_live_subtitles, null);
            subtitlesStub = subtitlesRoot.findViewById(R.id.subtitles_water_mark_factory);
            subtitlesWaterMark = (RelativeLayout) subtitlesStub.inflate();
        }
        return subtitlesRoot;
    }

    @NonNull
    private View getScoreView() {
        // Same lazy pattern as the subtitle view: the score layout is inflated once and its stub
        // is expanded into scoreContainer.
        if (scoreRoot == null) {
            scoreRoot = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.live_score_new, null);
            scoreStub = scoreRoot.findViewById(R.id.score_and_title_water_factory);
            scoreContainer = (RelativeLayout) scoreStub.inflate();
        }
        return scoreRoot;
    }

    /**
     * Sizes and offsets arrive as fractions. Width and x are multiplied by 1600, height and y by
     * 900, and the results are converted from dp to pixels. For example, a width of 0.25 and an x
     * of 0.5 give 400 dp and 800 dp before conversion.
     */
    private void addCustomPicture(CustomWatermarkEntry.CustomWatermarkPictureListEntry customWatermarkEntry) {
        final ImageView pictureView = new ImageView(customWatermarkLayout.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = DisplayUtil.dip2px(customWatermarkLayout.getContext(), (float) (1600.00 * AppUtils.getValueD(customWatermarkEntry.getWidth())));
        params.height = DisplayUtil.dip2px(customWatermarkLayout.getContext(), (float) (900.00 * AppUtils.getValueD(customWatermarkEntry.getHeight())));
        params.leftMargin = DisplayUtil.dip2px(customWatermarkLayout.getContext(), (float) (1600.00 * AppUtils.getValueD(customWatermarkEntry.getXposition())));
        params.topMargin = DisplayUtil.dip2px(customWatermarkLayout.getContext(), (float) (900.00 * AppUtils.getValueD(customWatermarkEntry.getYposition())));
        pictureView.setLayoutParams(params);

        // The bitmap arrives asynchronously. The ImageView is added empty below and filled only if
        // loading succeeds, so a snapshot taken earlier lacks the picture.
        Glide.with(RenleriaApplication.context())
                .load(LogoUrls.handleImageUrl(customWatermarkEntry.getPictureUrl()))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        KLog.e("zzz", "图片加载失败===" + e);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        pictureView.setImageBitmap(resource);
                        KLog.e("zzz", "图片加载成功");
                    }
                });
        customWatermarkLayout.addView(pictureView);
    }

    public static WaterMarkManager getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (WaterMarkManager.class) {
                if (instance == null) {
                    instance = new WaterMarkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does not wait by itself. The two-second delay comes from the Handler post in
     * showTeamOrLeagueWaterMark.
     */
    private void uploadWaterMarkDelayed(View layout){
        KLog.e("zzz", "延迟2秒createWaterMark");
        uploadWaterMark(layout);
    }

    private void refreshCustomWatermarks() {
        KLog.e("zzz", "setWatermarkCount=" + watermarkCount);
        // Each of the first five calls that find a non-empty list and an existing layout adds one
        // new ImageView per entry, without removing earlier ones. Later calls add nothing until
        // finishAndResetData resets the counter.
        if (watermarkCount < 5) {
            if (!CollectionUtil.isEmpty(watermarkPictureList) && customWatermarkLayout != null) {
                watermarkCount++;
                Stream.of(watermarkPictureList)
                        .forEach(customWatermarkPictureListEntry -> addCustomPicture(customWatermarkPictureListEntry));
            }
        }
    }

    /**
     * Both flags are passed to ScoreWaterLayout.bindData. Each setter re-renders and uploads
     * immediately.
     */
    private boolean fullTimeVisible = false;
    private boolean attackTimeVisible = false;

    /**
     * Drops the inflated score and subtitle views and the score-watermark inputs, so the next show
     * call inflates and binds from scratch. matchContent and all schedule-watermark state are left
     * unchanged.
     */
    public void finishAndResetData() {
        scoreRoot = null;
        scoreContainer = null;

        subtitlesRoot = null;
        subtitlesWaterMark = null;

        fullTimeVisible = false;
        attackTimeVisible = false;
        lastFullTime = 0;
        scheduleInfo = null;
        leagueName = "";
        leagueLogo = "";
        partName = "";
        isExchange = false;
        scoreWater = null;
        teamOrLeagueWater = null;
        watermarkCount = 0;
        watermarkPictureList = null;
    }

    public void initWaterMarkInfo(String leagueName, String leagueLogo, LiveMatchContentEntry matchContent, boolean isExchange, ScheduleInfoEntry scheduleInfo, List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList) {
        this.leagueName = leagueName;
        this.leagueLogo = leagueLogo;
        this.isExchange = isExchange;
        this.matchContent = matchContent;
        this.watermarkPictureList = watermarkPictureList;
        // A null scheduleInfo keeps the previous schedule and part name. Part 0 sets the part name
        // to null. Any other part is named using a case-sensitive "3VS3" format check. The
        // watermark is then rendered and uploaded at once.
        if (scheduleInfo != null) {
            this.scheduleInfo = scheduleInfo;
            if (scheduleInfo.getPart() != 0)
                partName = StringUtil.getPartName(scheduleInfo.getPart(), TextUtils.equals(scheduleInfo.getMatchFormat(),"3VS3"));
            else
                partName = null;
        }
        showWaterMark();
    }

    public void setAttackTimeVisible(boolean attackTimeVisible) {
        this.attackTimeVisible = attackTimeVisible;
        showWaterMark();
    }

    /**
     * Only stores the list. It appears on the next showWaterMark or showTeamOrLeagueWaterMark,
     * subject to the five-call cap.
     */
    public void setCustomWatermarkData(List<CustomWatermarkEntry.CustomWatermarkPictureListEntry> watermarkPictureList) {
        KLog.e("zzz", "setCustomWatermarkData");
        this.watermarkPictureList = watermarkPictureList;
    }

    public void setFullTimeVisible(boolean fullTimeVisible) {
        this.fullTimeVisible = fullTimeVisible;
        showWaterMark();
    }

    public void showFoulCountWaterMark(int homeFoulCount, int awayFoulCount) {
        // Does nothing until showWaterMark has created scoreWater.
        if (scoreWater != null) {
            scoreWater.updateFoul(homeFoulCount, awayFoulCount);
            showWaterMark();
        }
    }

    public void showSubtitlesWaterMark(Activity activity, int subtitleId, Bitmap bitmap, CreateWatermarkCallback callback) {
        // Visibility changes below run on the calling thread. Size changes are posted to the UI
        // thread.
        View watermarkView = getSubtitlesView();
        if (subtitlesWaterMark == null) {
            subtitlesWaterMark = (RelativeLayout) subtitlesStub.inflate();
        }

        subtitlesWaterMark.setVisibility(View.VISIBLE);

        final ImageView subtitlesImage = subtitlesWaterMark.findViewById(R.id.mIvSubtitlesWatermarkImage);
        final ImageView subtitlesImage2 = subtitlesWaterMark.findViewById(R.id.mIvSubtitlesWatermarkImage2);
        final ImageView subtitlesImage8 = subtitlesWaterMark.findViewById(R.id.mIvSubtitlesWatermarkImage8);
        // Id 8 uses the third image, ids 2 and 7 use the second, and every other id uses the
        // first. Only the chosen image is left visible.
        if (bitmap != null) {
            if (subtitleId == 8) {
                subtitlesImage.setVisibility(View.INVISIBLE);
                subtitlesImage2.setVisibility(View.INVISIBLE);
                subtitlesImage8.setVisibility(View.VISIBLE);
                subtitlesImage8.setImageBitmap(bitmap);
            } else if (subtitleId == 2 || subtitleId == 7) {
                subtitlesImage.setVisibility(View.INVISIBLE);
                subtitlesImage8.setVisibility(View.INVISIBLE);
                subtitlesImage2.setVisibility(View.VISIBLE);
                subtitlesImage2.setImageBitmap(bitmap);
            } else {
                subtitlesImage2.setVisibility(View.INVISIBLE);
                subtitlesImage8.setVisibility(View.INVISIBLE);
                subtitlesImage.setVisibility(View.VISIBLE);
                subtitlesImage.setImageBitmap(bitmap);
            }

            int screenWidth = DisplayUtil.getScreenWidth(activity);
            int screenHeight = DisplayUtil.getScreenHeight(activity);
            KLog.e("zzz", "screenWidth=" + screenWidth);
            KLog.e("zzz", "screenHeight=" + screenHeight);

            // These top and left values are computed only for the log.
            KLog.e("zzz", "top=" + (DisplayUtil.dip2px(activity, 20) * screenHeight / DisplayUtil.dip2px(activity,  375)));
            KLog.e("zzz", "left=" + (DisplayUtil.dip2px(activity, 20) * screenWidth / DisplayUtil.dip2px(activity, 812)));
            // Scales the dp height from getSubtitleHeight by screenHeight over 375 dp, multiplying
            // before the integer division so small results are not truncated to zero. For example,
            // if dip2px gives 48 px for 24 dp and 750 px for 375 dp, id 2 on a 1080 px tall screen
            // yields 48*1080/750 = 69 px.
            int height = DisplayUtil.dip2px(activity, getSubtitleHeight(subtitleId)) * screenHeight / DisplayUtil.dip2px(activity, 375);
            KLog.e("zzz", "height=" + height);

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            KLog.e("zzz", "bitmapWidth=" + bitmapWidth);
            KLog.e("zzz", "bitmapHeight=" + bitmapHeight);

            // Width keeps the bitmap's proportions at the new height. A 400x100 bitmap gives a
            // ratio of 4.0, so a 69 px height yields a width of 276 px.
            float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            KLog.e("zzz", "aspectRatio=" + aspectRatio);
            int width = (int) (height * aspectRatio);
            KLog.e("zzz", "width=" + width);

            // width and height are effectively final locals, so the posted Runnable applies the
            // values computed here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KLog.e("zzz", "runOnUiThread, width=" + width);
                    if (subtitleId == 8) {
                        ViewGroup.LayoutParams params = subtitlesImage8.getLayoutParams();
                        KLog.d("zzz", "runOnUiThread, params8的width=" + params.width);
                        KLog.d("zzz", "runOnUiThread, params8的height=" + params.height);
                        params.width = width;
                        params.height = height;
                        subtitlesImage8.setLayoutParams(params);
                    } else if (subtitleId == 2 || subtitleId == 7) {
                        ViewGroup.LayoutParams params = subtitlesImage2.getLayoutParams();
                        KLog.d("zzz", "runOnUiThread, params2的width=" + params.width);
                        KLog.d("zzz", "runOnUiThread, params2的height=" + params.height);
                        params.width = width;
                        params.height = height;
                        subtitlesImage2.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = subtitlesImage.getLayoutParams();
                        KLog.d("zzz", "runOnUiThread, params的width=" + params.width);
                        KLog.d("zzz", "runOnUiThread, params的height=" + params.height);
                        params.width = width;
                        params.height = height;
                        subtitlesImage.setLayoutParams(params);
                    }
                }
            });
        } else {
            // Without a bitmap all three images are hidden, but the subtitle container itself
            // stays visible.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KLog.e("zzz", "runOnUiThread, 隐藏");
                    subtitlesImage.setVisibility(View.GONE);
                    subtitlesImage2.setVisibility(View.GONE);
                    subtitlesImage8.setVisibility(View.GONE);
                }
            });

        }

        // The callback runs one second later on the main thread, after the layout changes already
        // posted. It receives the whole subtitle root rather than the inner container.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> callback.onCreateWatermark(watermarkView), 1000);
    }

    // Subtitle height in dp for each subtitle type
    private int getSubtitleHeight(int subtitleId) {
        // Any id without a case, such as 1, falls back to 44 dp.
        switch (subtitleId) {
            case 2:
                return 24;
            case 6:
                return 58;
            case 7:
                return 24;
            case 8:
                return 61;
        }
        return 44;
    }

    public interface CreateWatermarkCallback {
        void onCreateWatermark(View watermarkView);
    }

    public void showTeamOrLeagueWaterMark(String leagueLogo) {
        View watermarkView = getScoreView();
        if (scoreContainer == null)
            scoreContainer = (RelativeLayout) scoreStub.inflate();

        scoreContainer.setVisibility(View.VISIBLE);

        customWatermarkLayout = scoreContainer.findViewById(R.id.sw_rel_customWatermark);
        customWatermarkLayout.setVisibility(CollectionUtil.isEmpty(watermarkPictureList) ? View.GONE : View.VISIBLE);

        // A new TeamOrLeagueWaterMarkLayout is built on every call over the shared container. It
        // is bound to the logo argument, not the leagueLogo field.
        teamOrLeagueWater = new TeamOrLeagueWaterMarkLayout(scoreContainer);

        KLog.e("zzz", "设置水印");

        refreshCustomWatermarks();
        teamOrLeagueWater.bindData(leagueLogo);
        // The snapshot is taken two seconds later on the main thread, so custom pictures that
        // Glide loads within that window are included.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> uploadWaterMarkDelayed(watermarkView), 2000);
    }

    public void showWaterMark() {
        // Reuses the score view and its ScoreWaterLayout, shows the custom and bottom-shadow
        // layers, and rebinds from the stored fields. It then uploads synchronously within this
        // call.
        View watermarkView = getScoreView();
        if (scoreContainer == null)
            scoreContainer = (RelativeLayout) scoreStub.inflate();

        scoreContainer.setVisibility(View.VISIBLE);

        ShadowLayout bottomShadow = scoreContainer.findViewById(R.id.sw_sl_bottom);
        customWatermarkLayout = scoreContainer.findViewById(R.id.sw_rel_customWatermark);
        customWatermarkLayout.setVisibility(CollectionUtil.isEmpty(watermarkPictureList) ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(View.VISIBLE);

        if (scoreWater == null) {
            scoreWater = new ScoreWaterLayout(scoreContainer);
        }

        refreshCustomWatermarks();
        scoreWater.bindData(leagueName, leagueLogo, scheduleInfo, matchContent, isExchange, partName, fullTimeVisible, attackTimeVisible);
        uploadWaterMark(watermarkView);
    }

    public void updateWifiDeviceAttackTime(long attackTime) {
        // Only updates the layout. The new attack time reaches the stream on the next
        // showWaterMark.
        if (scoreWater != null)
            scoreWater.updateWifiDeviceAttackTime(attackTime);
    }

    private long lastFullTime;

    public void updateWifiDeviceFullTime(long fullTime) {
        // The time is passed to the layout on every call, but re-rendering and upload happen only
        // when it differs from the previous call. For example, 600 followed by 600 renders once.
        // lastFullTime is updated even while scoreWater is missing.
        if (scoreWater != null) {
            scoreWater.updateWifiDeviceFullTime(fullTime);

            if (lastFullTime != fullTime) {
                showWaterMark();
            }
        }
        lastFullTime = fullTime;
    }

    //赛程直播（手机推流）的比分水印，以及比赛计时、进攻计时

    private Schedule liveSchedule;
    private String waterMarkTitle;
    private WaterLiveMessage liveMessage;
    private String schedulePartName;
    //最新事件所属球队，消息栏的球队标志按它着色
    private String messageTeamName;
    private int matchType;// 0 5V5 ，1  3V3
    //未开启计时时只显示节次，不显示比赛、进攻时间
    private boolean isHidePartNameAndTime = true;
    /**
     * Set by updateScheduleTime and updateAttackTime. Both are empty until initData applies the
     * preset durations.
     */
    private String scheduleTimeText = "";
    private String attackTimeText = "";
    private View scheduleWaterRoot;
    private ScheduleWaterMarkLayout scheduleWater;
    /**
     * Replaced by the start methods and nulled by stopScheduleAndAttackTimer. The remaining-time
     * getters dereference them without a check.
     */
    private ScheduleCountDownTimer scheduleCountDownTimer;
    private AttackCountDownTimer attackCountDownTimer;
    private UpdateWaterMarkTimer updateWaterMarkTimer;
    //首发球员水印每场只显示一次，显示期间不上传比分水印
    private boolean firstPlayersShown;
    private boolean firstPlayersShowing;
    /**
     * How long the first-player overlay stays before backToNormalWaterMark runs: 10,000 ms.
     */
    private static final long FIRST_PLAYERS_SHOW_MILLIS = 10 * 1000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending switch back.
     */
    private final Runnable backToNormalWaterMark = () -> {
        firstPlayersShowing = false;
        showNormalWaterMark();
    };

    /**
     * 开播时按赛制初始化：计时显示回到预设时长，比分水印在下次显示时重新创建
     */
    public void initData(int matchType) {
        // Clearing scheduleWaterRoot makes prepareScheduleWater inflate a new view that picks up
        // the current title and league logo. liveSchedule and the first-player flags are left
        // alone.
        this.matchType = matchType;
        liveMessage = null;
        schedulePartName = null;
        messageTeamName = null;
        scheduleWaterRoot = null;
        scheduleWater = null;
        updateScheduleTime(LiveForScheduleHelper.scheduleMinutes, 0, 0);
        updateAttackTime(LiveForScheduleHelper.attackSeconds, 0);
    }

    /**
     * message 为 null 时比分取自 schedule；节次只在消息带有节次时更新
     */
    public void initInfo(String waterMarkTitle, Schedule schedule, WaterLiveMessage message) {
        // Stores data only; nothing is rendered until a show call. A null message or part 0 keeps
        // the previous part name.
        this.waterMarkTitle = waterMarkTitle;
        this.liveSchedule = schedule;
        this.liveMessage = message;
        if (message != null && message.getPart() != 0) {
            schedulePartName = StringUtil.getPartName(message.getPart(), matchType == 1);
        }
    }

    /**
     * Title and league logo are set only when the view is first inflated, so a later initInfo
     * title appears only after initData drops the view. Without a schedule this returns false,
     * which makes every schedule show call a no-op.
     */
    private boolean prepareScheduleWater() {
        if (liveSchedule == null) {
            return false;
        }
        if (scheduleWaterRoot == null) {
            scheduleWaterRoot = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.schedule_water_mark, null);
            scheduleWater = new ScheduleWaterMarkLayout(scheduleWaterRoot);
            scheduleWater.leagueName.setText(waterMarkTitle);
            LogoGlide.league(liveSchedule.getLeagueLogoUrl()).into(scheduleWater.leagueLogo);
        }
        return true;
    }

    public void showNormalWaterMark() {
        if (!prepareScheduleWater()) {
            return;
        }
        // The fourth argument is always null here. Binding still happens while first players are
        // shown, so backToNormalWaterMark re-renders from up-to-date fields.
        scheduleWater.bindData(liveSchedule.getMatchFormat(), liveSchedule.getHomeTeamName(), liveSchedule.getAwayTeamName(), null,
                liveSchedule.getHomeTeamColor(), liveSchedule.getAwayTeamColor(), liveMessage, schedulePartName, liveSchedule,
                scheduleTimeText, attackTimeText, isHidePartNameAndTime,
                liveSchedule.getHomeTeamLogoUrl(), liveSchedule.getAwayTeamLogoUrl(), messageTeamName);
        if (!firstPlayersShowing) {
            uploadWaterMark(scheduleWaterRoot);
        }
    }

    public void showNormalWaterMarkWithLive(int homeFoulCount, int awayFoulCount) {
        if (!prepareScheduleWater()) {
            return;
        }
        // Fouls are pushed into the layout first. bindData and the upload then follow through
        // showNormalWaterMark.
        scheduleWater.updateWithLive(homeFoulCount, awayFoulCount);
        showNormalWaterMark();
    }

    /**
     * true 显示最新事件，false 显示犯规数
     */
    public void showMessageLayout(boolean show) {
        if (!prepareScheduleWater()) {
            return;
        }
        scheduleWater.showMessageLayout(show);
        showNormalWaterMark();
    }

    /**
     * Only stored. The team colouring applies on the next showNormalWaterMark.
     */
    public void setUpdataMessage(String teamName) {
        this.messageTeamName = teamName;
    }

    /**
     * Re-renders immediately, or does nothing while no schedule is set.
     */
    public void setIsHidePartNameAndTime(boolean isHidePartNameAndTime) {
        this.isHidePartNameAndTime = isHidePartNameAndTime;
        showNormalWaterMark();
    }

    /**
     * 节次改为“已结束”，之后的刷新不再改写节次
     */
    public void gameOver() {
        if (!prepareScheduleWater()) {
            return;
        }
        // Unlike the other show calls, this skips bindData. It changes the existing view through
        // its gameOver method and uploads it.
        schedulePartName = null;
        scheduleWater.gameOver();
        if (!firstPlayersShowing) {
            uploadWaterMark(scheduleWaterRoot);
        }
    }

    /**
     * 比赛开始时显示双方首发球员，一段时间后回到比分水印
     */
    public void setWaterMarkFirstPlayers() {
        // firstPlayersShown is set before the request, so a failed request is not retried until
        // resetFirstWaterMark. The schedule is captured locally, so the overlay uses the schedule
        // current at request time even if initInfo replaces it later.
        if (liveSchedule == null || firstPlayersShown) {
            return;
        }
        firstPlayersShown = true;
        final Schedule schedule = liveSchedule;
        WaterMarkService.getInstance().getFirstPlayer(String.valueOf(schedule.getScheduleId())).subscribe(data -> {
            View firstRoot = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.water_mark_first_player, null);
            new FirstWaterMarkLayout(firstRoot).bindData(schedule.getHomeTeamName(), schedule.getAwayTeamName(),
                    schedule.getHomeTeamColor(), schedule.getAwayTeamColor(),
                    data.getHomePlayerStatistics(), data.getAwayPlayerStatistics(), schedulePartName);
            // While the overlay shows, schedule uploads are blocked. Removing any pending return
            // before posting keeps a single timer, so the overlay lasts FIRST_PLAYERS_SHOW_MILLIS
            // from the latest upload.
            firstPlayersShowing = true;
            uploadWaterMark(firstRoot);
            mainHandler.removeCallbacks(backToNormalWaterMark);
            mainHandler.postDelayed(backToNormalWaterMark, FIRST_PLAYERS_SHOW_MILLIS);
        }, throwable -> KLog.e("zzz", "获取首发球员失败===" + throwable.getMessage()));
    }

    /**
     * 新的一场直播可以再次显示首发球员
     */
    public void resetFirstWaterMark() {
        // Cancelling the pending return also stops a late showNormalWaterMark from firing after
        // the reset.
        mainHandler.removeCallbacks(backToNormalWaterMark);
        firstPlayersShown = false;
        firstPlayersShowing = false;
    }

    /**
     * ms 为十分之一秒，如 2 分 5 秒 7 显示为 02:05，不足一分钟时带一位小数
     */
    public void updateScheduleTime(long minute, long second, long ms) {
        // Total seconds as a double: 2 min, 5 s and 7 tenths give 120 + 5 + 0.7 = 125.7. Only the
        // text changes; it appears on the next render.
        scheduleTimeText = TimeUtil.getFullTime(minute * 60 + second + ms / 10.0);
    }

    /**
     * ms 为十分之一秒，不足 5 秒时带一位小数
     */
    public void updateAttackTime(long second, long ms) {
        // For example, 3 s and 4 tenths become 3.4. Only the text changes; it appears on the next
        // render.
        attackTimeText = TimeUtil.getAttackTime(second + ms / 10.0);
    }

    /**
     * 比赛计时运行期间按同一间隔重画比分水印
     */
    public void startScheduleCountDownTimer(long millisInFuture, long countDownInterval) {
        // Any running game clock and redraw timer are cancelled before being replaced, so two of
        // each never tick at once. Both new timers share the same duration and interval and
        // receive this manager.
        if (scheduleCountDownTimer != null) {
            scheduleCountDownTimer.cancel();
        }
        if (updateWaterMarkTimer != null) {
            updateWaterMarkTimer.cancel();
        }
        scheduleCountDownTimer = new ScheduleCountDownTimer(millisInFuture, countDownInterval, this);
        scheduleCountDownTimer.start();
        updateWaterMarkTimer = new UpdateWaterMarkTimer(millisInFuture, countDownInterval, this);
        updateWaterMarkTimer.start();
    }

    public void startAttackCountDownTimer(long millisInFuture, long countDownInterval) {
        // Replaces only the attack clock; the redraw timer is left untouched.
        if (attackCountDownTimer != null) {
            attackCountDownTimer.cancel();
        }
        attackCountDownTimer = new AttackCountDownTimer(millisInFuture, countDownInterval, this);
        attackCountDownTimer.start();
    }

    /**
     * true when either clock is not running; the remaining-time getters need both.
     */
    public boolean checkTimerNull() {
        return scheduleCountDownTimer == null || attackCountDownTimer == null;
    }

    /**
     * Throws NullPointerException when the game clock is missing. The same applies to the three
     * getters below for their timers.
     */
    public long getScheduleRemainMillis() {
        return scheduleCountDownTimer.getRemainMillis();
    }

    public long getScheduleMillisInFuture() {
        return scheduleCountDownTimer.getMillisInFuture();
    }

    public long getAttackRemainMillis() {
        return attackCountDownTimer.getRemainMillis();
    }

    public long getAttackMillisInFuture() {
        return attackCountDownTimer.getMillisInFuture();
    }

    /**
     * 比赛剩余时间少于进攻剩余时间时，比赛计时会先结束，进攻计时结束时不停表
     */
    public boolean checkRemainScheduleTimeLessAttackTime() {
        // For example, 8,000 ms left on the game clock and 12,000 ms on the attack clock returns
        // true. With either clock missing it returns false.
        if (checkTimerNull()) {
            return false;
        }
        return scheduleCountDownTimer.getRemainMillis() < attackCountDownTimer.getRemainMillis();
    }

    /**
     * 加时：5V5 第 5 节起，3V3 第 2 节（决胜期）起
     */
    public boolean checkIsExtraSchedule() {
        // A null message counts as regular time. For 3v3, part 2 returns true. For 5v5, part 4
        // returns false and part 5 returns true.
        return liveMessage != null && liveMessage.getPart() > (matchType == 1 ? 1 : 4);
    }

    public void stopScheduleAndAttackTimer() {
        if (scheduleCountDownTimer != null) {
            scheduleCountDownTimer.cancel();
        }
        if (attackCountDownTimer != null) {
            attackCountDownTimer.cancel();
        }
        if (updateWaterMarkTimer != null) {
            updateWaterMarkTimer.cancel();
        }
        // Nulling after cancel makes checkTimerNull report true and lets the start methods build
        // fresh timers.
        scheduleCountDownTimer = null;
        attackCountDownTimer = null;
        updateWaterMarkTimer = null;
    }

    /**
     * 直播结束：停止计时，取消待回到比分水印的任务
     */
    public void destroyCountDownTimer() {
        stopScheduleAndAttackTimer();
        resetFirstWaterMark();
    }
}
