package renleria.live.activity;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import java.util.ArrayList;
import java.util.List;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.framework.utils.KLog;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.SpanUtils;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import rx.Subscription;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.adapter.CameraDeviceAdapter;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.ParentMatchIdParam;
import renleria.live.entry.param.RoomSettingParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.FloatingWindow;

public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_SIDE = 0;
    private ScdLiveContentInfoEntry liveContentInfo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_iv_homeTeamLogo)
    public CircleImageView liveScdContentIvHomeTeamLogo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_homeTeamName)
    public TextView liveScdContentTvHomeTeamName;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_awayTeamName)
    public TextView liveScdContentTvAwayTeamName;
    @BindView(net.renleria.assistant.R.id.live_scd_content_iv_awayTeamLogo)
    public CircleImageView liveScdContentIvAwayTeamLogo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_liveTime)
    public TextView liveScdContentTvLiveTime;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;
    @BindView(net.renleria.assistant.R.id.live_scd_content_rel_tab)
    public RelativeLayout liveScdContentRelTab;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_prepareLive)
    public LinearLayout liveScdContentLlPrepareLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_hostUrl)
    public TextView liveScdContentTvHostUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_fullPushUrl)
    public TextView liveScdContentTvFullPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_urlKey)
    public TextView liveScdContentTvUrlKey;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_urlPull)
    public TextView liveScdContentTvUrlPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_rtmpEndTip)
    public LinearLayout liveScdContentLlRtmpEndTip;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_startOrEnd)
    public TextView liveScdContentTvRightStartOrEnd;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_cancel)
    public TextView liveScdContentTvRightCancel;
    @BindView(net.renleria.assistant.R.id.live_scd_content_scrollView_right_rtmpInfo)
    public ScrollView liveScdContentScrollViewRightRtmpInfo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_manager)
    public TextView liveScdContentTvDeviceManager;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_streamUrl)
    public LinearLayout liveScdContentLlDeviceStreamUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_urlPull)
    public TextView liveScdContentTvDeviceUrlPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_otherPushUrl)
    public LinearLayout liveScdContentLlDeviceOtherPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_otherPushUrl)
    public TextView liveScdContentTvDeviceOtherPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_empty)
    public LinearLayout liveScdContentLlDeviceEmpty;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_liveType)
    public TextView liveScdContentTvLiveType;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_phone_streamUrl)
    public LinearLayout liveScdContentLlPhoneStreamUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_phone_urlPull)
    public TextView liveScdContentTvPhoneUrlPull;
    @BindView(net.renleria.assistant.R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private String pullUrl;
    private String fullPushUrl;
    private String hostUrl;
    private boolean isAutoStart = false;
    private boolean isLiveStarted = false;
    private boolean cancelRtmpFlag = false;
    private String defaultValue = "";
    private boolean allowSwipe = true;
    private Subscription createRoomSubscription;
    private String streamKey;
    private AudioManager audioManager;
    private IjkVideoView videoView;
    private MatchListEntry match;
    private long leagueId;
    private ScdLiveStudioInfoEntry studioInfo;
    private SvgUtils svgUtils;
    private int fallbackStudioId;

    private VerifyStatusEntry verifyStatus;

    private int cardStatus = -1;

    private void saveCardStatus(RestCodeResponse response) {
        // cardStatus keeps its prior value, initially -1, when the response or its data is null.
        if (response != null && response.getData() != null) {
            AuthenticationIdentifyStatus invitation = (AuthenticationIdentifyStatus) response.getData();
            cardStatus = invitation.getCardStatus();
        }
    }

    private void requestVerifyStatus() {
        AccountService.getInstance().getVerifyStatus()
                .subscribe(response -> {
                    onVerifyStatusLoaded(response);
                }, Throwable::printStackTrace);
    }

    private void onVerifyStatusLoaded(RestCodeResponse response) {
        // Anything other than code 200 with data leaves the previous verifyStatus unchanged.
        if (response.getCode() == 200 && response.getData() != null) {
            verifyStatus = (VerifyStatusEntry) response.getData();
        }
    }

    private void createLiveRoom4() {
        RoomSettingParam roomSettingParam = new RoomSettingParam(studioInfo.getId(), defaultValue, allowSwipe);
        // The response is ignored, so a failed room creation is only logged.
        LiveService.getInstance()
                .createLiveRoom(GsonUtil.toJson(roomSettingParam))
                .subscribe((response) -> {
                }, Throwable::printStackTrace);
    }

    private void loadTeamMatch() {
        long parentId = match.getParentMatchId();
        // A parent id of 0 means there is nothing to load. The toast replaces the request, and no
        // load dialog is shown.
        if (parentId == 0L) {
            Toaster.show("暂无数据");
            return;
        }
        showLoadDialog();
        LiveService.getInstance()
                .getTeamMatch(GsonUtil.toJson(new ParentMatchIdParam(parentId)))
                .subscribe(this::handleMatchListResponse,
                        this::handleMatchDataError);
    }

    private List<LiveMatchContentEntry> liveMatchContents = new ArrayList<>();

    private void showLiveInfo() {
        liveScdContentTvLiveTime.setText(!TextUtils.isEmpty(liveContentInfo.getLiveTime()) ? TimeUtil.ymdhmCNFormat(liveContentInfo.getLiveTime()) : "");
        // An empty price is displayed as "0", not left blank.
        liveScdContentTvLivePrice.setText(!TextUtils.isEmpty(liveContentInfo.getLivePrice()) ? liveContentInfo.getLivePrice() : "0");
        liveScdContentTvHomeTeamName.setText(liveContentInfo.getHomeTeamName());
        liveScdContentTvAwayTeamName.setText(liveContentInfo.getAwayTeamName());
        LogoGlide.team(liveContentInfo.getHomeTeamLogo()).into(liveScdContentIvHomeTeamLogo);
        LogoGlide.team(liveContentInfo.getAwayTeamLogo()).into(liveScdContentIvAwayTeamLogo);
    }

    private String otherPushUrl;

    private CameraDeviceAdapter cameraAdapter;

    private int gameSide = -1;

    private boolean isFirstLoad = true;

    private void loadLivingCameraDevice(long scheduleId, String from) {
        // The second argument is 1 for the first load and 2 for later loads. Callers must clear
        // isFirstLoad themselves, because this method never does.
        LiveService.getInstance().getLivingCameraDevice(scheduleId, isFirstLoad ? 1 : 2)
                .subscribe(response -> {
                    onDeviceLoaded(from, response);
                }, e -> {
                    onDeviceError(e);
                });
    }

    private void loadCameraDeviceList() {
        LiveService.getInstance().getCameraDeviceList(leagueId)
                .subscribe(response -> {
                    onCameraDeviceListLoaded(response);
                }, e -> {
                    onCameraDeviceListError(e);
                });
    }

    private void updateGameSide(List<CameraDeviceSideEntry> games) {
        // Only the first entry matching this schedule sets gameSide. If none matches, the previous
        // value is kept, which starts at -1.
        List<CameraDeviceSideEntry> videoSide = Stream.of(games)
                .filter(ScheduleLiveContentActivity.this::isSameSchedule).toList();
        if (!CollectionUtil.isEmpty(videoSide)) {
            gameSide = videoSide.get(0).getGameSide();
            KLog.e("zzz", "mGameSide=" + gameSide);
        }
        // The time patch is offered only on the first load, and only for side 0 or 3.
        // onDeviceLoaded applies the same check, so whichever of the two arrives second still sees
        // the current gameSide.
        if (isFirstLoad) {
            if (gameSide == 0 || gameSide == 3) {
                cameraAdapter.showTimePatch();
            }
        }
    }

    private CameraDeviceEntry cameraDevice;

    private void stopGoalRecognition(int side) {
        updatePopupTip("关闭进球识别模式", false);
        DeviceCmdParam.DeviceStopShootParam stopShootParam = new DeviceCmdParam.DeviceStopShootParam();
        // The command always carries gameSide 1, whatever side is passed. The side argument only
        // reaches onStopGoalRecognitionResult. cameraDevice must already be loaded, or this
        // throws.
        stopShootParam.gameSide = 1;
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "stopshootrec";
        deviceCmdParam.paramDTO = stopShootParam;
        // The handle is kept in createRoomSubscription, so a later use of that field refers to
        // this request, not to room creation.
        createRoomSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                .subscribe(response -> {
                    onStopGoalRecognitionResult(side, response);
                }, this::onReconnectError);
    }

    private void onPushResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            startLiveStream();
        } else {
            if (response.getMessage() != null) {
                Toaster.show(response.getMessage());
            } else {
                Toaster.show("推流失败");
            }
            // A rejected push also sends stoplive to the camera, so the device does not stay in a
            // half-started state.
            stopLiveDevice(true);
        }
    }

    /**
     * This error path only reports the failure and leaves the device as it is. Use
     * onPushErrorStopDevice when the device must also be stopped.
     */
    private void onPushError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("推流异常");
        KLog.e("zzz", "推流异常===" + e.getMessage());
        e.printStackTrace();
    }

    private void onPushErrorStopDevice(Throwable e) {
        dismissLoadDialog();
        stopLiveDevice(true);
        Toaster.show("推流异常");
        KLog.e("zzz", "推流异常===" + e.getMessage());
        e.printStackTrace();
    }

    // Maps the device's court sides and push states to a side mode code
    private String getSideMode(List<CameraDeviceSideEntry> games) {
        // The code depends on the number of entries and their push flags. With one entry, the side
        // is flipped when it pushes: "左" gives "2" if pushing and "1" if not, and "右" gives the
        // reverse. Any other side gives "3". An empty list or more than two entries gives "0".
        // side() must not be null, since equals is called on it.
        String defaultType = "3";
        int size = games.size();
        if (size == 1) {
            CameraDeviceSideEntry gameSide = games.get(0);
            if (gameSide.isPush()) {
                if (gameSide.side().equals("左")) {
                    return "2";
                } else if (gameSide.side().equals("右")) {
                    return "1";
                } else {
                    return defaultType;
                }
            } else {
                if (gameSide.side().equals("左")) {
                    return "1";
                } else if (gameSide.side().equals("右")) {
                    return "2";
                } else {
                    return defaultType;
                }
            }
        } else if (games.size() == 2) {
            // With two entries, the first entry decides first. If it is not pushing, its own side
            // picks the code. If it pushes and the second does not, the second entry's side picks
            // it. If both push, the result is "3". Here any side other than "左" maps to "2", not
            // to the default.
            CameraDeviceSideEntry leftSide = games.get(0);
            CameraDeviceSideEntry rightSide = games.get(1);
            if (leftSide.isPush()) {
                if (rightSide.isPush()) {
                    return defaultType;
                } else {
                    if (rightSide.side().equals("左")) {
                        return "1";
                    } else {
                        return "2";
                    }
                }
            } else {
                if (leftSide.side().equals("左")) {
                    return "1";
                } else {
                    return "2";
                }
            }
        } else {
            return "0";
        }
    }

    /**
     * On success the load dialog stays open, because startDevicePush2 continues the same flow. It
     * is only dismissed here on failure.
     */
    private void onPushUrlLoaded(String side, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            String pushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            startDevicePush2(pushUrl, side);
        } else {
            dismissLoadDialog();
            if (response.getMessage() != null) {
                Toaster.show(response.getMessage());
            } else {
                Toaster.show("获取推流地址失败");
            }
        }
    }

    private void onPushUrlError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("获取推流地址异常");
    }

    private void loadStreamInfo(String side) {
        showLoadDialog();
        LiveService.getInstance().getStreamInfoByBasket(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), 1, isFirstLoad)
                .subscribe(response -> {
                    onPushUrlLoaded(side, response);
                }, e -> {
                    onPushUrlError(e);
                });
    }

    private void enterFullScreen() {
        // Skips the window change once the activity is finishing, since the views may already be
        // torn down.
        if (isFinishing()) {
            return;
        }
        StatusBarUtil.full(this, true);
        showFullScreenView();
    }

    private void setSchedulePrice(String price) {
        showLoadDialog();
        ScdLiveContentInfoEntry entry = liveContentInfo;
        // liveContentInfo wins when present. Its schedule string must be numeric, or parseLong
        // throws NumberFormatException. Otherwise studioInfo's current content supplies the id.
        long scheduleId = entry != null ? Long.parseLong(entry.getSchedule()) : studioInfo.getCurrentLiveContent().getSchedule();
        ScheduleService.getInstance().setScheduleConfigPrice(price, scheduleId)
                .subscribe(response -> {
                    onPriceSet(price, response);
                }, e -> {
                    onPriceSetError(e);
                });
    }

    private String cameraPlayUrl;

    private void onDeviceLoaded(String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            cameraDevice = (CameraDeviceEntry) response.getData();

            // The list is cleared and refilled with this one device, so repeated loads never stack
            // entries.
            cameraAdapter.getData().clear();
            cameraAdapter.addData((CameraDeviceEntry) response.getData());
            // -2 is passed as the selection index for a freshly filled list.
            cameraAdapter.select(-2);
            if (isFirstLoad) {
                if (gameSide == 0 || gameSide == 3) {
                    cameraAdapter.showTimePatch();
                }
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            liveScdContentTvDeviceManager.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(cameraPlayUrl)) {
                SpanUtils.with(liveScdContentTvDeviceUrlPull)
                        .append("拉流地址：").setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_666666))
                        .append(cameraPlayUrl).setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FF6221))
                        .create();
                liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
            } else {
                liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            }
            // Only "init" and "refresh" start the follow-up requests. Type 1 fetches device info
            // and stream info, and passes null instead of an empty synchronized push URL list.
            // Other types go through requestPreUrl. "device" only refreshes the other-push-URL
            // row, and any other value just updates the list.
            if (TextUtils.equals(from, "init") || TextUtils.equals(from, "refresh")) {
                if (cameraDevice.getType() == 1) {
                    loadDeviceInfo(cameraDevice.getSerialNumber());
                    requestStreamInfo(!CollectionUtil.isEmpty(((CameraDeviceEntry) response.getData()).getSynchronizedPushUrl()) ? ((CameraDeviceEntry) response.getData()).getSynchronizedPushUrl() : null);
                } else {
                    requestPreUrl(from);
                }
            } else {
                if (TextUtils.equals(from, "device")) {
                    if (cameraDevice.getType() == 1) {
                        if (StringUtil.isNotEmpty(otherPushUrl)) {
                            liveScdContentTvDeviceOtherPushUrl.setText(otherPushUrl);
                            liveScdContentLlDeviceOtherPushUrl.setVisibility(View.VISIBLE);
                        } else {
                            liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Code 648 opens a confirm that cannot be dismissed by touch or back. Its confirm
            // action leaves the screen through onBackPressed. For every failure the device list is
            // hidden and the empty view is shown.
            if (response.getCode() == 648) {
                new XPopup.Builder(ScheduleLiveContentActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm("", response.getMessage() != null ? response.getMessage() : "当前设备已被占用", "", "我知道了",
                                this::onBackPressed, () -> {
                                }, true, net.renleria.assistant.R.layout.popup_center_impl_confirm).show();
            }
            liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.VISIBLE);
        }
        // This runs on every path, so the swipe indicator stops whether the load succeeded or not.
        stopRefreshing();
    }

    private void loadDeviceInfo(String serialNumber) {
        LiveService.getInstance().getRYDeviceInfo(serialNumber)
                .subscribe(response -> {
                    handleGamesResponse(response);
                }, Throwable::printStackTrace);
    }

    private void onStreamInfoLoaded(int type, String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            fullPushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            pullUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            // Type 1 is RTMP push, and the push URL is split into a server part and a key part for
            // display. Type 0 only shows the pull URL.
            if (type == 1) {
                hostUrl = ParamFormatUtil.subUrl("url", ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl());
                streamKey = ParamFormatUtil.subUrl("key", ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl());

                SpanUtils.with(liveScdContentTvFullPushUrl)
                        .append("推流地址：").append(fullPushUrl).create();

                SpanUtils.with(liveScdContentTvHostUrl)
                        .append("服务器地址：").append(hostUrl).create();

                SpanUtils.with(liveScdContentTvUrlKey)
                        .append("串流密钥：").append(streamKey).create();

                SpanUtils.with(liveScdContentTvUrlPull)
                        .append("拉流地址：").append(pullUrl).create();

                liveScdContentScrollViewRightRtmpInfo.setVisibility(View.VISIBLE);

                // from must be non-null. "savePlan" and "wait" show the start button, and
                // "savePlan" also hides the tab and fixes the live type. Any other value is
                // treated as already streaming: it shows the stop state and starts the "living"
                // animation unless it is already shown.
                if (from.equals("savePlan")) {
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setText("直播类型：推流直播");
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    liveScdContentTvRightCancel.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("开始本场推流直播");
                } else if (from.equals("wait")) {
                    liveScdContentTvRightCancel.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("开始本场推流直播");
                } else {
                    liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                    if (!svgUtils.isShow()) {
                        svgUtils.startAnimator("living");
                    }
                    liveScdContentLlRtmpEndTip.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("停止推流");
                    liveScdContentTvRightStartOrEnd.setTextColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FD6B3C));
                    liveScdContentTvRightStartOrEnd.setBackground(AppUtils.getDrawable(net.renleria.assistant.R.drawable.shape_trans_6_stroke_fd6b3c_width_05));
                }

            } else if (type == 0) {
                SpanUtils.with(liveScdContentTvPhoneUrlPull)
                        .append("拉流地址：").setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_666666))
                        .append(((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl()).setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FF6221))
                        .create();

                liveScdContentLlPhoneStreamUrl.setVisibility(View.VISIBLE);
            }
        } else {
            Toaster.show(response.getMessage());
        }

        // Runs for both outcomes, closing the dialog that loadStreamInfo opened.
        dismissLoadDialog();
    }

    private void onPushUrlFetchError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("获取推流地址失败，请返回重试");
    }

    private void stopLiveDevice(boolean isShootRec) {
        // Does nothing when no camera is loaded. The command is fire-and-forget, and its response
        // is ignored.
        if (cameraDevice != null) {
            DeviceCmdParam.DeviceStopLiveParam stopLiveParam = new DeviceCmdParam.DeviceStopLiveParam();
            // gameCode uses the same schedule id string as loadStreamInfo, so the stop targets the
            // stream that was started.
            stopLiveParam.gameCode = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
            DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
            deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
            deviceCmdParam.cmd = "stoplive";
            deviceCmdParam.shootRec = isShootRec;
            deviceCmdParam.paramDTO = stopLiveParam;
            LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                    .subscribe((response) -> {
                    }, Throwable::printStackTrace);
        }
    }

    private FloatingWindow floatingWindow2;

    /**
     * Static accessor returning the activity's current liveContentInfo, which may be null before
     * it is loaded.
     */
    public static ScdLiveContentInfoEntry getLiveContentInfo2(ScheduleLiveContentActivity liveContentActivity) {
        return liveContentActivity.liveContentInfo;
    }

}
