package renleria.live.activity;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.alsafen.liveplus.view.JVLContraler;
import cn.alsafen.liveplus.view.LandscapeVideoController;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.List;

import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.popup.CommonCenterPop;

import rx.Subscription;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.entry.DeviceStreamInfoEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.LivePricePop;
import renleria.live.widget.LiveReplacePop;
import renleria.live.widget.PushPreparePop;

public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * 初始值
     */
    public static final int DEFAULT_SIDE = 0;
    public static final int DEFAULT_LIVE_TYPE = 2;

    private MatchListEntry match;
    private BasePopupView confirmPopup, previewPopup;
    private Handler handler;
    private VerifyStatusEntry verifyStatus;

    @BindView(R.id.live_scd_content_ll_device_streamUrl)
    public LinearLayout liveScdContentLlDeviceStreamUrl;
    @BindView(R.id.live_scd_content_tv_device_urlPull)
    public TextView liveScdContentTvDeviceUrlPull;

    //云平台
    private ScdLiveContentInfoEntry liveContentInfo;
    private ScdLiveStudioInfoEntry studioInfo;
    private String liveCode;
    private String otherPushUrl;
    private String cameraPlayUrl;
    private String streamKey;
    private Subscription cmdSubscription;
    private List<LiveMatchContentEntry> liveMatchList = new ArrayList<>();
    private PushPreparePop pushPreparePop;

    //设备直播
    private CameraDeviceEntry cameraDevice;
    private String devicePullUrl;

    public static final int SIDE_FIRST = 0;//上下半 或者 篮球全场（取方向）
    public static final int SIDE_LEFT = 1;//篮球左半边

    /**
     * -1 until setGameSide stores a chosen side.
     */
    private int gameSide = -1;
    private String lastFrom;
    private boolean deviceListLoaded = false;
    private Subscription cameraSubscription;
    //实名认证状态
    private int cardStatus = -1;

    /**
     * True only after a 647 preview response. It is passed to updatePath with the URL.
     */
    private boolean isWatermarkChosen = false;
    private static final int REQUEST_CODE_CHOOSE = 117;

    private boolean isFirstLoad = true;
    private AudioManager audioManager;//静音

    //悬浮窗
    private IjkVideoView videoView;
    private float floatScale;


    /**
     * Maps the chosen court sides to a string code. An empty list, or one with more than two
     * entries, gives "3". A single pushed side maps crosswise ("左" gives "2", "右" gives "1";
     * anything else gives "-1"). A single unpushed side maps straight ("左" gives "1", "右" gives
     * "2"; anything else gives "3"). Each side() used here must be non-null, since equals is
     * called on it.
     */
    private String resolveSideCode(List<CameraDeviceSideEntry> sides) {
        boolean isPush = false;
        if (CollectionUtil.isEmpty(sides)) {
            return "3";
        }
        if (sides.size() == 1) {
            CameraDeviceSideEntry side0 = sides.get(0);
            isPush = side0.isPush();
            if (isPush) {//选中
                if (side0.side().equals("左")) {
                    return "2";
                } else if (side0.side().equals("右")) {
                    return "1";
                } else {
                    return "-1";
                }
            } else {//没选中
                if (side0.side().equals("左")) {
                    return "1";
                } else if (side0.side().equals("右")) {
                    return "2";
                } else {//全场
                    return "3";
                }
            }
        } else if (sides.size() == 2) {
            CameraDeviceSideEntry side0 = sides.get(0);
            CameraDeviceSideEntry side1 = sides.get(1);
            isPush = side0.isPush();
            if (isPush) {
                if (side1.isPush()) {//都选中
                    return "-1";
                } else if (side1.side().equals("左")) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (side1.isPush() && side1.side().equals("左")) {//选中左边
                    return "2";
                } else {
                    return "1";
                }
            }
        }
        return "3";
    }

    private void retryPreview() {
        requestPreUrl("again");
    }


    private void handleStreamError(Throwable throwable) {
        showNetworkError();
    }


    private void initFullScreen() {
        StatusBarUtil.full(this, false);
        setupFloatingWindow();
    }

    public static AudioManager getAudioManager(ScheduleLiveContentActivity activity) {
        return activity.audioManager;
    }

    /**
     * 加载直播间信息
     */
    private void loadStudioInfo(String from) {
        LiveService.getInstance().getScdStudioInfo(ParamFormatUtil.getScheduleIdLon(liveContentInfo, studioInfo, match), isFirstLoad)
                .subscribe(res -> onStudioInfoResponse(from, res), e -> onDataError(e));
    }


    private void requestPreviewBefore() {
        requestPreUrl("before");
    }


    /**
     * 引导弹窗
     */
    private void showVerifyInfoDialog() {
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new CommonCenterPop(ScheduleLiveContentActivity.this, StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil.getStringId(R.string.add_verify_info_text)) {
            @Override
            public void sureClick() {
                dismiss();
                RealNameDataEchoActivity.startRealNameDataEchoActivity(ScheduleLiveContentActivity.this, getVerifyStatus4(ScheduleLiveContentActivity.this));
            }
        }).show();
    }

    public static int setGameSide(ScheduleLiveContentActivity activity, int gameSide) {
        activity.gameSide = gameSide;
        return gameSide;
    }

    private void handlePreviewResponse(String from, RestCodeResponse response) {
        dismissLoadDialog();
        // A non-200 code or null data stops here, showing the server message when present.
        if (response.getCode() != 200 || response.getData() == null) {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "获取预览地址失败，请重试");
            return;
        }
        if (((DeviceStreamInfoEntry) response.getData()).getRtmp() != null) {
            cameraPlayUrl = ((DeviceStreamInfoEntry) response.getData()).getRtmp();
            // The from tag picks the follow-up. "before" and "again" update an open preview or
            // open a new one. "init" and "refresh" show the pull URL on the page. Any other tag
            // goes to the floating-window path.
            switch (from) {
                case "before":
                case "again":
                    if (previewPopup != null && previewPopup.isShow()) {
                        if (pushPreparePop != null) {
                            if (!TextUtils.isEmpty(cameraPlayUrl)) {
                                pushPreparePop.updatePath(isWatermarkChosen, cameraPlayUrl);
                            }
                        }
                    } else {
                        showPreviewPopup();
                    }
                    break;
                case "init":
                case "refresh":
                    // Builds one line in two colours: a grey label followed by the orange URL.
                    SpanUtils.with(liveScdContentTvDeviceUrlPull).append("拉流地址：").setForegroundColor(AppUtils.getColor(R.color.color_666666))
                            .append(cameraPlayUrl).setForegroundColor(AppUtils.getColor(R.color.color_FF6221)).create();
                    liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (!checkOverlayPermission()) {
                        setupFloatingWindow();
                    }
                    break;
            }
        } else {
            // No rtmp yet. A "before" request waits 3 s and retries once as "again". If "again"
            // still gets nothing, restartPreview is called instead of retrying again, so polling
            // stops after one retry.
            switch (from) {
                case "before":
                    showLoadDialog();
                    // handler must be set before this point, or posting the retry fails.
                    handler.postDelayed(this::retryPreview, 3000);
                    break;
                case "again":
                    restartPreview();
                    break;
                case "init":
                case "refresh":
                    liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
                    break;
                default:
                    Toaster.show("地址为空");
                    break;
            }
        }
    }

    private void handleStreamUrlResponse(String scheduleId, int gameSide, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            liveCode = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            cameraPlayUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            KLog.e("zzz", "推流地址=" + liveCode);
            KLog.e("zzz", "拉流地址=" + cameraPlayUrl);
            updatePopupTip("开启直播预览", false);

            List<String> pushUrls = new ArrayList<>();
            // The platform push URL is always first. otherPushUrl is appended only when non-empty,
            // so the list holds one or two entries.
            pushUrls.add(liveCode);

            if (StringUtil.isNotEmpty(otherPushUrl)) {
                KLog.e("zzz", "其他的推流地址=" + otherPushUrl);
                pushUrls.add(otherPushUrl);
            }

            DeviceCmdParam.DeviceStartLiveParam startLiveParam = new DeviceCmdParam.DeviceStartLiveParam();
            startLiveParam.gameCode = scheduleId;
            startLiveParam.courtCode = "rmb_1";
            startLiveParam.courtType = 1;
            // Side 3 is sent to the device as 0; every other value passes through unchanged. For
            // example, 3 becomes 0 and 1 stays 1.
            startLiveParam.gameSide = gameSide == 3 ? 0 : gameSide;
            startLiveParam.gameType = 1;
            startLiveParam.homeTeam = ParamFormatUtil.getHomeTeamName(liveContentInfo, studioInfo, match);
            startLiveParam.visitingTeam = ParamFormatUtil.getAwayTeamName(liveContentInfo, studioInfo, match);
            startLiveParam.pushStream = pushUrls;
            DeviceCmdParam cmdParam = new DeviceCmdParam();
            cmdParam.serialNumber = cameraDevice.getSerialNumber();
            cmdParam.cmd = "startlive";
            cmdParam.paramDTO = startLiveParam;
            // The subscription is kept in cameraSubscription. The device command carries every
            // push URL in one startlive call.
            cameraSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmdParam))
                    .subscribe(subRes -> onPreviewStartResponse(startLiveParam, subRes), e -> handleStreamError(e));
        } else {
            updatePopupTip("推拉流地址获取失败", true);
        }
    }


    private void showReplaceConfirm(String type) {
        // Only "cancelDevice" gets the cancel-device text; every other type is asked as ending the
        // live.
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new LiveReplacePop(ScheduleLiveContentActivity.this, type.equals("cancelDevice") ? "是否确定取消设备直播？" : "是否确定结束直播？") {
            @Override
            public void sureClick() {
                dismiss();
                forwardStopLive(ScheduleLiveContentActivity.this, type);
            }
        }).show();
    }


    public static String setStreamKey(ScheduleLiveContentActivity activity, String streamKey) {
        // Writes devicePullUrl and returns the argument; the streamKey field is not changed.
        activity.devicePullUrl = streamKey;
        return streamKey;
    }

    private void requestDeviceTimePatch() {
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber());
        LiveService.getInstance().getDeviceTimePatchInfo(GsonUtil.toJson(param)).subscribe(res -> {
            onLocationResponse(res);
        }, Throwable::printStackTrace);
    }

    private void handlePreviewStart(RestCodeResponse response) {
        // 200 and 544 are handled alike. The watermark flag is cleared, and after 3 s the preview
        // URL is requested with "before".
        if (response.getCode() == 200 || response.getCode() == 544) {
            isWatermarkChosen = false;
            handler.postDelayed(this::requestPreviewBefore, 3000);

        } else if (response.getCode() == 647) {
            dismissLoadDialog();
            if (response.getData() != null) {
                isWatermarkChosen = true;
                // The data is round-tripped through JSON instead of cast, so any shape Gson can
                // map to DeviceStreamInfoEntry is accepted.
                DeviceStreamInfoEntry streamInfoEntry = GsonUtil.toDomain(GsonUtil.toJson(response.getData()), DeviceStreamInfoEntry.class);
                // Reset first so a URL from an earlier response never survives a 647 that has no
                // rtmp.
                cameraPlayUrl = "";
                if (streamInfoEntry != null) {
                    if (!TextUtils.isEmpty(streamInfoEntry.getRtmp())) {
                        cameraPlayUrl = streamInfoEntry.getRtmp();
                    }
                }
                if (previewPopup != null && previewPopup.isShow()) {
                    if (pushPreparePop != null) {
                        if (!TextUtils.isEmpty(cameraPlayUrl)) {
                            pushPreparePop.updatePath(isWatermarkChosen, cameraPlayUrl);
                        }
                    }
                } else {
                    showPreviewPopup();
                }

            } else {
                Toaster.show("预览失败，暂无预览地址");
            }
        } else if (response.getCode() == 652) {
            dismissLoadDialog();
            //显示链接弹窗
            showCopyUrlDialog(response.getMessage(), String.valueOf(response.getData()));

        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "开启预览失败，请重试");
        }
    }


    private void showRestartConfirm(String type) {
        new XPopup.Builder(ScheduleLiveContentActivity.this).hasStatusBarShadow(true)
                .asConfirm("温馨提示", "设备正在直播中，是否结束当前直播重新开播？", "取消", "开始直播",
                        () -> stopLastLiveByside(type), () -> {
                        }, false, R.layout.popup_center_impl_confirm)
                .show();
    }

    public static String getRtmpUrl(ScheduleLiveContentActivity activity) {
        return activity.cameraPlayUrl;
    }

    /**
     * 创建悬浮窗
     */
    private View createFloatingWindow() {
        View floatingView = View.inflate(ScheduleLiveContentActivity.this, R.layout.layout_floating_window, null);
        FrameLayout frameLayout = floatingView.findViewById(R.id.float_window_frameLayout);//视频
        AVLoadingIndicatorView matchLiveLoading = floatingView.findViewById(R.id.float_window_loading);//loading
        ImageView floatIvClose = floatingView.findViewById(R.id.float_window_iv_close);
        ImageView floatIvVoice = floatingView.findViewById(R.id.float_window_iv_voice);
        ImageView floatIvFull = floatingView.findViewById(R.id.float_window_iv_full);

        // Each call replaces the videoView field, so the field tracks the most recently built
        // window only.
        videoView = new IjkVideoView(ScheduleLiveContentActivity.this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                matchLiveLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                matchLiveLoading.setVisibility(View.VISIBLE);
            }
        });

        floatIvClose.setOnClickListener(this::closeFloatingWindow);
        floatIvVoice.setOnClickListener(v -> toggleMute(floatIvVoice, v));
        floatIvFull.setOnClickListener(this::closeFloatingWindowAndExit);

        //播放Surface
        playVideo();
        return floatingView;
    }

    private void onPreviewUrlFailed(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("获取预览地址失败");
    }

    private void onStreamInfoError(Throwable throwable) {
        showNetworkError();
    }


    private void showPricePop() {
        new XPopup.Builder(ScheduleLiveContentActivity.this)
                .enableDrag(false)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new LivePricePop(ScheduleLiveContentActivity.this) {
                    @Override
                    public void sureClick(String price) {
                        applyLivePrice(ScheduleLiveContentActivity.this, price);
                    }
                })
                .show();
    }

    public static String getPushStreamUrl2(ScheduleLiveContentActivity activity) {
        return activity.liveCode;
    }

    /**
     * 创建直播控制
     */
    private View createLandscapeWindow() {
        View floatingView = View.inflate(ScheduleLiveContentActivity.this, R.layout.layout_floating_window_land, null);
        JVLContraler JVLController = floatingView.findViewById(R.id.float_window_land_JVLController);
        LandscapeVideoController controller = floatingView.findViewById(R.id.float_window_land_controller);
        FrameLayout frameLayout = floatingView.findViewById(R.id.float_window_land_frameLayout);//视频
        AVLoadingIndicatorView matchLiveLoading = floatingView.findViewById(R.id.float_window_land_loading);//loading

        // Same construction as the portrait window; this one also replaces the shared videoView
        // field.
        videoView = new IjkVideoView(ScheduleLiveContentActivity.this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                matchLiveLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                matchLiveLoading.setVisibility(View.VISIBLE);
            }
        });
        JVLController.isEnable(false);
        // A tap on the gesture layer toggles the landscape controller between shown and hidden.
        JVLController.setOnVLClickListener(v -> {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        });
        controller.setAllClickListener(controllerListener);
        //播放Surface
        playVideo();
        return floatingView;
    }

    private void onPreviewStartFailed(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开启预览失败");
    }

    private void showCancelReplaceConfirm(String type) {
        // Only "cancelRtmp" gets the cancel-RTMP text; every other type uses the replace/end text.
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new LiveReplacePop(ScheduleLiveContentActivity.this, StringUtil.getStringId(type.equals("cancelRtmp") ? R.string.cancel_rtmp_live_confirm : R.string.pop_replace_end_tip)) {
            @Override
            public void sureClick() {
                dismiss();
                applyUpdateFrom(ScheduleLiveContentActivity.this, type);
            }
        }).show();
    }

    public static void forwardStartPush(ScheduleLiveContentActivity activity, String pushStreamUrl, String firstSide) {
        activity.startPushStream(pushStreamUrl, firstSide);
    }


    /**
     * Returns true when live streaming is blocked, after showing the reason; false means every
     * check passed. Only cardStatus 3 continues. Status 1 is in review and 0 is not started. Every
     * other value, including the initial -1, gets the re-verify prompt.
     */
    private boolean checkLiveEligibility() {
        //实名制校验
        if (cardStatus == 1) {
            Toaster.show("实名认证审核中，请审核通过后再试");
            return true;
        } else if (cardStatus != 3) {
            showAuthConfirm(cardStatus == 0 ? "请先完成实名认证" : "实名认证被拒绝，请重新实名");
            return true;
        } else if (verifyStatus != null && !verifyStatus.isPassDescribeVerify()) {
            //引导弹窗
            showVerifyInfoDialog();
            return true;
        } else if (verifyStatus != null && !TextUtils.isEmpty(verifyStatus.getCardNumEnc())) {
            String idCard = EncryptUtil.encodeUserInfo(verifyStatus.getCardNumEnc());
            if (idCard == null || TextUtils.isEmpty(idCard)) {
                Toaster.show("账号信息验证未通过，暂无法直播比赛");
                return true;
            } else if ((idCard.length() >= 18 || idCard.length() == 15) && !TimeUtil.check18Age(TimeUtil.getBirthdayForIdCard(idCard))) {
                Toaster.show("未满18周岁的用户禁止直播比赛");
                return true;
            }
        } else {
            Toaster.show("身份校验未通过，暂无法直播比赛");
            return true;
        }
        return false;
    }

    private void handleGameSideResponse(int gameSide, RestCodeResponse response) {
        // Success needs both the HTTP-level code 200 and the socket-level code 0 in the payload.
        // Either failing ends the flow with a failure tip.
        if (response.getCode() == 200 && response.getData() != null && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            updatePopupTip("获取推拉流地址", false);
            String scheduleId = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
            cmdSubscription = LiveService.getInstance()
                    .getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                    .subscribe(res -> handleStreamUrlResponse(scheduleId, gameSide, res), this::onStreamInfoError);

        } else {
            // Only 3 and 1 have their own labels. Every other value, including -1, is reported as
            // "右半".
            updatePopupTip((gameSide == 3 ? "全" : gameSide == 1 ? "左半" : "右半") + "场直播模式开启失败", true);
        }
    }

    private void showCopyUrlDialog(String message, String shortUrl) {
        // An empty cancel text and true hide the cancel button, leaving only the copy action.
        new XPopup.Builder(ScheduleLiveContentActivity.this).asConfirm("", message, "",
                StringUtil.getStringId(R.string.renleria_common_push_stream_config_copy_text), () -> copyReturnInfo(shortUrl), () -> {
                }, true, R.layout.popup_center_impl_confirm).show();

    }

    public static void forwardStopLive(ScheduleLiveContentActivity activity, String type) {
        activity.endLiveSession(type);
    }

    private void handleDeviceStatusResponse(String firstSide, RestCodeResponse response) {
        // Only 200 and 647 lead anywhere. 647 asks whether to stop the running live first; any
        // other code does nothing.
        if (response.getCode() == 200) {//设备状态
            loadStreamInfo(firstSide);
        } else if (response.getCode() == 647) {
            showRestartConfirm(firstSide);
        }
    }


}
