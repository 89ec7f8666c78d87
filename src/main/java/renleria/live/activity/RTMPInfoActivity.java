/*
 * Drives a live-broadcast room page. It reads a room id and a list of planned live contents from
 * the launching intent, and shows the first content either as a match (teams, time, price) or as a
 * plain name. It then asks the live service for the room's push and pull addresses and for the
 * room's current state. Those replies fill shared fields (pushStreamUrl, rtmpSourceUrl, liveUid,
 * liveState) that gate the copy, start, end and preview buttons. Starting goes through two
 * confirmation pops, then startLive, a room-detail refresh and, once overlay permission is held, a
 * portrait floating preview. That preview can switch to a landscape full-screen window and back;
 * both windows share one videoView field, and muting acts on the system music stream until
 * resetMute clears it.
 */
package renleria.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.view.JVLContraler;
import cn.alsafen.liveplus.view.LandscapeVideoController;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.RoomInfoEntry;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.GetRoomInfoParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.LivePricePop;
import renleria.live.widget.LiveReplacePop;
import renleria.live.widget.PushConfirmPop;
import renleria.live.widget.PushPreparePop;

/**
 * @Description: 直播平台详情页
 */
public class RTMPInfoActivity extends BaseActivity {

    /**
     * Request code passed to the overlay-permission settings screen; onActivityResult matches it
     * to decide whether to open the portrait preview.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 116;

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.rt_tv_url)
    public TextView rtTvUrl;
    @BindView(R.id.rt_tv_copy)
    public TextView rtTvCopy;
    @BindView(R.id.rt_svg_living)
    public SVGAImageView rtSvgLiving;
    @BindView(R.id.rt_ll_living)
    public LinearLayout rtLlLiving;
    @BindView(R.id.rt_tv_nonMatchInfo)
    public TextView rtTvNonMatchInfo;
    @BindView(R.id.rt_match_tv_liveTime)
    public TextView rtMatchTvLiveTime;
    @BindView(R.id.rt_match_ll_editPrice)
    public LinearLayout rtMatchLlEditPrice;
    @BindView(R.id.rt_match_tv_livePrice)
    public TextView rtMatchTvLivePrice;
    @BindView(R.id.rt_match_tv_homeTeamName)
    public TextView rtMatchTvHomeTeamName;
    @BindView(R.id.rt_match_iv_homeTeamLogo)
    public CircleImageView rtMatchIvHomeTeamLogo;
    @BindView(R.id.rt_match_tv_awayTeamName)
    public TextView rtMatchTvAwayTeamName;
    @BindView(R.id.rt_match_iv_awayTeamLogo)
    public CircleImageView rtMatchIvAwayTeamLogo;
    @BindView(R.id.rt_ll_matchInfo)
    public LinearLayout rtLlMatchInfo;
    @BindView(R.id.rt_tv_start)
    public TextView rtTvStart;
    @BindView(R.id.rt_tv_end)
    public TextView rtTvEnd;

    /**
     * Room id from the intent extras, -1 when the extra is absent; it is sent with the room-info,
     * room-detail, end and save-plan requests.
     */
    private int roomId;
    /**
     * Live contents passed in by the caller. The screen, start, end and price actions read only
     * element 0; saveLivePlan sends the whole list back.
     */
    private List<LiveMatchContentEntry> liveContents;

    private LiveRoomEntry liveRoom;

    /**
     * Push address from the room-info reply, shown in rtTvUrl and copied to the clipboard.
     */
    private String pushStreamUrl;
    /**
     * Pull address from the room-info reply; both preview windows play it and PushPreparePop
     * receives it. Start and living-row clicks are refused while it is empty.
     */
    private String rtmpSourceUrl;
    private String userToken;
    /**
     * Set by the room-info reply and sent with StartLiveParam.
     */
    private String liveUid;
    private SvgUtils svgUtils;
    /**
     * Only onRoomDetailLoaded changes it; the end button reads it to choose between a confirmation
     * pop (2) and an immediate end (1).
     */
    private int liveState = 1;    // 直播状态：1 未开播，2 直播中
    private PushPreparePop pushPreparePop;

    /**
     * Set in onPause and cleared at the end of onResume, so the first onResume after creation
     * neither restarts playback nor resumes the prepare pop.
     */
    private boolean wasPaused = false;
    private FloatingWindow portraitWindow;  // 竖屏悬浮窗
    private FloatingWindow landWindow;  // 横屏悬浮窗
    /**
     * The single player shared by the portrait and landscape windows. Each window builder replaces
     * it with a new instance, and the close paths stop it and set it to null before another window
     * is built.
     */
    private IjkVideoView videoView;

    private boolean portraitMuted = false;  // 悬浮窗静音
    private boolean landMuted = false;  // 全屏静音
    private AudioManager audioManager;

    private float windowWidth;  // 悬浮窗宽
    private float windowHeight; // 悬浮窗高
    private String virtualSourceId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_rt_mp_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The preview is 70% of the screen width at 16:9. On a 1080 px wide screen the width is
        // 756 and the height is 756 / 16 * 9 = 425.25, truncated to 425 when the portrait window
        // is shown.
        windowWidth = (float) ((DensityUtil.getWidthInPx(this)) * 0.7);
        windowHeight = windowWidth / 16 * 9;
        // The title back arrow closes every activity tracked by AppManager, the same as the back
        // key outside landscape mode; this activity registers itself just above.
        commonTitleView.setLeftImageViewClickListener(view -> AppManager.getAppManager().finishAllActivity());
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            roomId = extras.getInt("roomId", -1);
            // Unchecked cast. A missing key leaves liveContents null, which isLiveContentEmpty
            // treats as empty.
            liveContents = (List<LiveMatchContentEntry>) extras.getSerializable("liveContent");
        }
        // With no content only a toast is shown. The screen-on flag, audio manager, animation
        // helper and network loads are skipped, and onViewClicked later ignores every click.
        if (!isLiveContentEmpty()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            svgUtils = new SvgUtils(this, rtSvgLiving);
            svgUtils.initAnimator();
            LiveMatchContentEntry liveContent = liveContents.get(0);
            // Type 0 fills the match panel; a blank time shows as empty and a blank price as 0.
            // Any other type hides that panel and shows only the content name.
            if (liveContent.getType() == 0) {   // 比赛
                rtTvNonMatchInfo.setVisibility(View.GONE);
                rtLlMatchInfo.setVisibility(View.VISIBLE);
                rtMatchTvLiveTime.setText(TextUtils.isEmpty(liveContent.getLiveTime()) ? "" : TimeUtil.ymdhmFormat(liveContent.getLiveTime()));
                rtMatchTvLivePrice.setText(TextUtils.isEmpty(liveContent.getLivePrice()) ? "0" : liveContent.getLivePrice());
                rtMatchTvHomeTeamName.setText(liveContent.getHomeTeamName());
                rtMatchTvAwayTeamName.setText(liveContent.getAwayTeamName());
                LogoGlide.team(liveContent.getHomeTeamLogo()).into(rtMatchIvHomeTeamLogo);
                LogoGlide.team(liveContent.getAwayTeamLogo()).into(rtMatchIvAwayTeamLogo);
            } else {
                rtLlMatchInfo.setVisibility(View.GONE);
                rtTvNonMatchInfo.setVisibility(View.VISIBLE);
                rtTvNonMatchInfo.setText(liveContent.getName());
            }
            // Both loads run at once under one loading dialog. Each reply handler calls
            // dismissLoadDialog, so the dialog may close before the other reply arrives.
            showLoadDialog();
            loadRoomInfo(liveContent);
            loadRoomDetail();
        } else {
            Toaster.show("暂无直播计划，请返回重试");
        }
    }

    /**
     * True for a null or empty list; it guards every read of element 0 that starts from a click.
     */
    private boolean isLiveContentEmpty() {
        return liveContents == null || liveContents.size() <= 0;
    }

    /**
     * 推流
     */
    private void showPushPreparePop() {
        // Builds a new pop each time with the current pull address and keeps it in pushPreparePop,
        // so onPause, onResume and onDestroy can forward lifecycle calls. Its confirm shows the
        // loading dialog and calls startLive; the level name and unfold flag it reports are not
        // used here.
        pushPreparePop = new PushPreparePop(this, rtmpSourceUrl) {
            @Override
            public void sureClick(String levelName, boolean mustUnfold) {
                RTMPInfoActivity.this.showLoadDialog();
                startLive();
            }

        };
        // Outside touches and back presses cannot dismiss it, so it closes only through its own
        // controls.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(pushPreparePop).show();
    }

    private void loadRoomInfo(LiveMatchContentEntry liveContent) {
        GetRoomInfoParam param;
        // Match content sends its schedule with 1; other content sends its league with 3. Both
        // also send the content id, the room id and true.
        if (liveContent.getType() == 0) {   // 比赛
            param = new GetRoomInfoParam(liveContent.getSchedule(), liveContent.getId(), roomId, 1, true);
        } else {
            param = new GetRoomInfoParam(liveContent.getLeague(), liveContent.getId(), roomId, 3, true);
        }
        LiveService.getInstance().getRoomInfo(GsonUtil.toJson(param)).subscribe(restCodeResponse -> onRoomInfoLoaded(restCodeResponse), throwable -> {
            onRoomInfoError(throwable);
        });
    }

    private void onRoomInfoLoaded(RestCodeResponse restCodeResponse) {
        // Only a 200 code with data fills the addresses and enables start. Any other reply, or an
        // error, disables start, so the start button is usable only after a successful reply.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            pushStreamUrl = ((RoomInfoEntry) restCodeResponse.getData()).getPushStreamUrl();
            rtmpSourceUrl = ((RoomInfoEntry) restCodeResponse.getData()).getRtmpDefaultSourceUrl();
            userToken = ((RoomInfoEntry) restCodeResponse.getData()).getUserToken();
            liveUid = ((RoomInfoEntry) restCodeResponse.getData()).getLiveUid();
            virtualSourceId = ((RoomInfoEntry) restCodeResponse.getData()).getVirtualSourceId();
            // Only the push address is shown; the pull address stays hidden and is used for the
            // preview.
            rtTvUrl.setText(pushStreamUrl);
            rtTvStart.setEnabled(true);
        } else {
            Toaster.show(restCodeResponse.getMessage());
            rtTvStart.setEnabled(false);
        }
        dismissLoadDialog();
    }

    private void onRoomInfoError(Throwable throwable) {
        rtTvStart.setEnabled(false);
        dismissLoadDialog();
        Toaster.show("获取推流地址失败，请返回重试");
    }

    @OnClick({R.id.rt_tv_copy, R.id.rt_tv_end, R.id.rt_ll_living, R.id.rt_tv_start, R.id.rt_match_ll_editPrice})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps as judged by AppUtils, then ignores all taps when no content was
        // passed in.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (isLiveContentEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rt_tv_copy:   // 复制
                // Copies the push address as plain text with an empty label; an empty address only
                // raises a toast.
                if (TextUtils.isEmpty(pushStreamUrl)) {
                    Toaster.show("推流地址为空");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("", pushStreamUrl));
                Toaster.show("复制成功");
                break;
            case R.id.rt_tv_end:    // 取消/结束直播
                // While live, the user must confirm in LiveReplacePop first. Before going live,
                // the plan is cancelled at once through the same endLive request.
                if (liveState == 2) {
                    showReplaceEndDialog();
                } else {
                    showLoadDialog();
                    endLive();
                }
                break;
            case R.id.rt_ll_living:     // 正在直播时也可以点击
                if (TextUtils.isEmpty(rtmpSourceUrl)) {
                    Toaster.show("拉流地址为空，请重试");
                    return;
                }
                // Taps are ignored while the portrait preview is showing. Otherwise the prepare
                // pop opens again, whether or not a window was ever made.
                if (portraitWindow != null) {
                    if (portraitWindow.isShow()) {
                        return;
                    }
                    showPushPreparePop();
                } else {
                    showPushPreparePop();
                }
                break;
            case R.id.rt_tv_start:
                if (isLiveContentEmpty()) {
                    Toaster.show("直播数据为空，请返回重试");
                    return;
                }
                if (TextUtils.isEmpty(rtmpSourceUrl)) {
                    Toaster.show("拉流地址为空，请重试");
                    return;
                }
                // Start takes two confirmations: this pop, then the prepare pop, whose confirm
                // calls startLive.
                new XPopup.Builder(this)
                        .asCustom(new PushConfirmPop(this) {

                            @Override
                            public void onSureClick() {
                                showPushPreparePop();
                            }
                        }).show();
                break;
            case R.id.rt_match_ll_editPrice:
                showPriceEditor();
                break;
            default:
                break;
        }
    }

    private void showReplaceEndDialog() {
        // Confirmation used only while live; its confirm calls endLive directly, without showing
        // the loading dialog first.
        new XPopup.Builder(this)
                .asCustom(new LiveReplacePop(this, StringUtil.getStringId(R.string.pop_replace_end_tip)){
                    @Override
                    public void sureClick() {
                        endLive();
                    }
                }).show();
    }

    /**
     * 结束直播
     */
    private void endLive() {
        // Sends FORCE_END with element 0's id. A 200 reply closes every AppManager activity; any
        // other reply, or an error, leaves the page open with a toast.
        EndLiveParam param = new EndLiveParam(roomId, liveContents.get(0).getId(), EndLiveParam.FORCE_END);
        LiveService.getInstance().endLive(GsonUtil.toJson(param)).subscribe(restCodeResponse -> onEndLiveResult(restCodeResponse), throwable -> onEndLiveError(throwable));
    }

    private void onEndLiveResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            AppManager.getAppManager().finishAllActivity();
        } else {
            Toaster.show("暂无法关播，请稍后");
        }
        dismissLoadDialog();
    }

    private void onEndLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播，请稍后");
        KLog.e("zzz", throwable.getMessage());
    }

    /**
     * 保存编辑后的价格
     */
    private void savePrice(String livePrice) {
        // Element 0's schedule string must parse as a long; otherwise Long.parseLong throws
        // NumberFormatException before any request is made.
        ScheduleService.getInstance().setScheduleConfigPrice(livePrice, Long.parseLong(liveContents.get(0).getSchedule()))
                .subscribe(response -> {
                    onPriceSaved(livePrice, response);
                }, throwable -> {
                    onPriceError(throwable);
                });
    }

    /**
     * This reply type comes from net.renleria.pojo, unlike the live-service replies. On 200 the
     * label and the in-memory first entry take the new price, and then the whole list is saved as
     * the room's plan; a failed plan save only shows a toast.
     */
    private void onPriceSaved(String livePrice, net.renleria.pojo.RestCodeResponse restCodeResponse) {
        dismissLoadDialog();
        if (restCodeResponse.getCode() == 200) {
            rtMatchTvLivePrice.setText(livePrice);
            liveContents.get(0).setLivePrice(livePrice);
            saveLivePlan(liveContents);
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
    }

    private void onPriceError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * A 200 reply refreshes room detail, whose handler switches the page to the live state and
     * dismisses the loading dialog. The preview opens here only when no permission request was
     * needed; otherwise onActivityResult opens it once the settings screen returns. On failure the
     * dialog closes here with the server message.
     */
    private void onStartLiveResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            loadRoomDetail();
            if (!checkOverlayPermission()) {
                showPortraitWindow();
            }
        } else {
            dismissLoadDialog();
            Toaster.show(restCodeResponse.getMessage());
        }
    }

    private void onStartLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开播失败，请重试");
        KLog.e("zzz", throwable.getMessage());
    }

    /**
     * A non-null current live content means the room is live: liveState becomes 2, the end button
     * reads as ending, and the living row replaces start. Otherwise state 1 restores the start
     * button. A failed reply keeps the previous state.
     */
    private void onRoomDetailLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            liveRoom = (LiveRoomEntry) restCodeResponse.getData();
            if (liveRoom.getCurrentLiveContent() != null) {    // 已开播
                liveState = 2;
                rtTvEnd.setText("结束本场直播");
                rtLlLiving.setVisibility(View.VISIBLE);
                rtTvStart.setVisibility(View.GONE);
                // Checked so that the later reload after startLive does not restart an animation
                // that is already running.
                if (!svgUtils.isShow()) {
                    svgUtils.startAnimator("living");
                }
            } else {    // 未开播
                liveState = 1;
                rtTvEnd.setText("取消本场直播");
                rtLlLiving.setVisibility(View.GONE);
                rtTvStart.setVisibility(View.VISIBLE);
            }
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
        dismissLoadDialog();
    }

    private void onRoomDetailError(Throwable throwable) {
        dismissLoadDialog();
        KLog.e("zzz", throwable.toString());
        Toaster.show("直播详情获取失败，请重试");
    }

    /**
     * 获取直播详情
     */
    private void loadRoomDetail () {
        // Called when the page opens and again after a successful start.
        LiveService.getInstance().getRoomDetail(roomId).subscribe(restCodeResponse -> onRoomDetailLoaded(restCodeResponse), throwable -> {
            onRoomDetailError(throwable);
        });
    }

    /**
     * 开播
     */
    private void startLive() {
        // Uses liveUid from the room-info reply; it stays null if that reply failed.
        StartLiveParam param = new StartLiveParam(liveContents.get(0).getId(), liveUid);
        LiveService.getInstance().startLive(GsonUtil.toJson(param)).subscribe(restCodeResponse -> {
            onStartLiveResult(restCodeResponse);
        }, throwable -> {
            onStartLiveError(throwable);
        });
    }

    /**
     * 保存直播计划
     */
    private void saveLivePlan(List<LiveMatchContentEntry> liveContent) {
        // Sends the whole content list with the room id and 1; only toasts report the outcome.
        SaveLivePlanParam planParam = new SaveLivePlanParam(roomId, 1, liveContent);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(planParam)).subscribe(restCodeResponse -> {
            if (restCodeResponse.getCode()== 200) {
                Toaster.show("保存成功");
            } else {
                Toaster.show(restCodeResponse.getMessage());
            }
        }, throwable -> {
            Toaster.show("保存内容失败，请稍后重试");
            KLog.e("zzz", throwable.getMessage());
        });
    }

    /**
     * 判断是否开启悬浮窗权限，未开启时跳转设置并返回 true
     */
    private boolean checkOverlayPermission() {
        // Below API 23 (M) overlays need no runtime grant, so the method returns false. Otherwise,
        // without the grant, it opens the system overlay settings for this package and returns
        // true, and the caller waits for onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled. The grant is checked again with canDrawOverlays
        // rather than read from resultCode.
        if (requestCode == REQUEST_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                showPortraitWindow();
            } else {
                Toaster.show("获取悬浮窗权限失败，请到设置中手动打开");
            }
        }
    }

    /**
     * 显示竖屏悬浮窗
     */
    private void showPortraitWindow() {
        // Clears any mute left by an earlier window before the new one starts playing.
        resetMute();
        // A fresh window each time; the callers dismiss and drop the previous window first. The
        // size comes from the 70% width, 16:9 values set in initData.
        portraitWindow = new FloatingWindow();
        View floatWindowView = createPortraitWindowView();
        portraitWindow.showFloatingWindowView(this, floatWindowView, (int) windowWidth, (int) windowHeight, false);
    }

    /**
     * 竖屏悬浮窗布局
     */
    private View createPortraitWindowView() {
        View floatView = View.inflate(this, R.layout.layout_floating_window, null);
        FrameLayout frameLayout = floatView.findViewById(R.id.float_window_frameLayout);
        AVLoadingIndicatorView loading = floatView.findViewById(R.id.float_window_loading);
        ImageView closeImage = floatView.findViewById(R.id.float_window_iv_close);
        ImageView voiceImage = floatView.findViewById(R.id.float_window_iv_voice);
        ImageView fullImage = floatView.findViewById(R.id.float_window_iv_full);
        // Replaces the shared videoView field; the callers stop and clear the previous player
        // before this runs.
        videoView = new IjkVideoView(this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0F);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        // The spinner shows while the player reports loading and hides when it finishes.
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                loading.setVisibility(View.VISIBLE);
            }
        });
        // Close stops and drops the player and the window, then unmutes; after this the living row
        // can open the prepare pop again.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (portraitWindow != null) {
                    portraitWindow.dismiss();
                    if (videoView != null) {
                        videoView.stopPlayback();
                        videoView = null;
                    }
                    portraitWindow = null;
                }
                resetMute();
            }
        });
        // Mutes the whole system music stream, not only this player. The mute is undone when the
        // window closes or the page is destroyed.
        voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (portraitMuted) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    voiceImage.setImageResource(R.drawable.icon_float_window_voice);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    voiceImage.setImageResource(R.drawable.icon_float_window_voice_mute);
                }
                portraitMuted = !portraitMuted;
            }
        });
        // Full screen drops the portrait window and player first, so createLandWindowView can take
        // over videoView; the mute is reset inside showLandscapeWindow.
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (portraitWindow != null) {
                    portraitWindow.dismiss();
                    if (videoView != null) {
                        videoView.stopPlayback();
                        videoView = null;
                    }
                    portraitWindow = null;
                }
                showLandscapeFloat();
            }
        });
        // Playback starts here, before the caller hands the view to showFloatingWindowView.
        playVideo();
        return floatView;
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Does nothing without a player or a pull address. Setting the path again is what restarts
        // playback after onPause has stopped it.
        if (videoView != null && !TextUtils.isEmpty(rtmpSourceUrl)) {
            videoView.setVideoPath(rtmpSourceUrl);
            videoView.requestFocus();
            videoView.start();
        }
    }

    /**
     * 全屏视频
     */
    private void showLandscapeFloat() {
        // Skipped while the activity is finishing, so no window is attached to a closing page.
        if (isFinishing()) {
            return;
        }
        setFullScreenFlag(true);
        showLandscapeWindow();
    }

    /**
     * 横屏时需要设置全屏
     *
     * @param fullscreen 全屏flag
     */
    private void setFullScreenFlag(boolean fullscreen) {
        // OR sets and AND-NOT clears only FLAG_FULLSCREEN, so other window flags such as
        // keep-screen-on stay in place.
        if (fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * 显示横屏悬浮窗
     */
    private void showLandscapeWindow() {
        resetMute();
        landWindow = new FloatingWindow();
        View floatWindowView = createLandWindowView();
        // Passes size 0, 0 and true, unlike the portrait window's measured size and false.
        landWindow.showFloatingWindowView(this, floatWindowView, 0, 0, true);
    }

    /**
     * 横屏悬浮窗布局
     */
    private View createLandWindowView() {
        View floatView = View.inflate(this, R.layout.layout_floating_window_land, null);
        JVLContraler jviewLoadedController = floatView.findViewById(R.id.float_window_land_JVLController);
        LandscapeVideoController landController = floatView.findViewById(R.id.float_window_land_controller);
        FrameLayout frameLayout = floatView.findViewById(R.id.float_window_land_frameLayout);
        AVLoadingIndicatorView loading = floatView.findViewById(R.id.float_window_land_loading);
        videoView = new IjkVideoView(this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0F);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                loading.setVisibility(View.VISIBLE);
            }
        });

        jviewLoadedController.isEnable(false);//触摸的时候是否禁用自身
        // A tap on the gesture layer toggles the landscape controller; the controller's buttons
        // report to controllerListener.
        jviewLoadedController.setOnVLClickListener(jview -> { //自身单击的操作
            if (landController.isShowing()){
                landController.hide();
            }else {
                landController.show();
            }
        });
        landController.setAllClickListener(controllerListener);//单击事件
        playVideo();
        return floatView;
    }

    /**
     * Unmutes the system music stream only if this page muted it through either window, then
     * clears both flags. Example: muting in portrait sets portraitMuted to true; switching to
     * landscape runs this through showLandscapeWindow, so sound returns before the new window
     * opens.
     */
    private void resetMute() {
        if (portraitMuted || landMuted) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            portraitMuted = false;
            landMuted = false;
        }
    }

    /**
     * 返回竖屏
     */
    private void returnToPortrait() {
        // Clears full screen before the new portrait window, so the page layout is back to normal
        // when the window appears.
        setFullScreenFlag(false);
        showPortraitWindow();
    }

    /**
     * 编辑价格
     */
    private void showPriceEditor() {
        // Its confirm passes the entered price text to savePrice, which saves to the schedule
        // first and then the plan.
        new XPopup.Builder(this)
                .enableDrag(false)
                .autoOpenSoftInput(true)
                .asCustom(new LivePricePop(this) {

                    @Override
                    public void sureClick(String livePrice) {
                        savePrice(livePrice);
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back tears down the landscape window and player and returns to the
        // portrait preview instead of leaving; super is not called, so the default finish never
        // runs. Otherwise every AppManager activity is closed.
        if (landWindow != null) {
            landWindow.dismiss();
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
            landWindow = null;
            returnToPortrait();
        } else {
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the prepare pop, the player and both windows, then unmutes the music stream so
        // a preview mute does not outlive the page.
        super.onDestroy();
        if (pushPreparePop != null) {
            pushPreparePop.onDestroy();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (portraitWindow != null) {
            portraitWindow.dismiss();
        }
        if (landWindow != null) {
            landWindow.dismiss();
        }
        resetMute();
    }

    @Override
    public void onPause() {
        // Playback is stopped but videoView is kept, so onResume can replay on the same player.
        super.onPause();
        wasPaused = true;
        if (pushPreparePop != null) {
            pushPreparePop.onPause();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause replays the video and forwards to the prepare pop.
        if (wasPaused) {
            if (pushPreparePop != null) {
                pushPreparePop.onResume();
            }
            if (videoView != null) {
                playVideo();
            }
        }
        wasPaused = false;
    }

    /**
     * Landscape controller callbacks. Close and the full-screen toggle both drop the landscape
     * window and player, then return to portrait. The field is set when the instance is created,
     * so it exists before any landscape view is built.
     */
    private LandscapeVideoController.ControllerListener controllerListener = new LandscapeVideoController.ControllerListener() {
        @Override
        public void onClickClose(View view) {   // 关闭横屏悬浮窗
            if (landWindow != null) {
                landWindow.dismiss();
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView = null;
                }
                landWindow = null;
            }
            returnToPortrait();
        }

        @Override
        public void onClickFull(View view) {    // 切换竖屏
            if (landWindow != null) {
                landWindow.dismiss();
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView = null;
                }
                landWindow = null;
            }
            returnToPortrait();
        }

        @Override
        public void onClickVoice(ImageView ivVoice) {   // 开/关声音
            // The same system-stream mute as the portrait button, tracked in landMuted so
            // resetMute can undo it.
            if (landMuted) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                ivVoice.setImageResource(R.drawable.icon_float_window_voice);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                ivVoice.setImageResource(R.drawable.icon_float_window_voice_mute);
            }
            landMuted = !landMuted;
        }
    };

    /**
     * Callback pair for a notify result: success, or failure with an integer status.
     */
    public interface NotifyLiveTvListener {
        void onNotifySuccess();
        void onNotifyFailed(int status);
    }
}
