package renleria.live.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.manager.PermissionManager;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;

import rx.Subscription;

import renleria.live.adapter.CameraDeviceAdapter;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.ExchangeAgainstPop;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.MarkPreparePop;
import renleria.live.widget.NarrateTypePop;
import renleria.live.widget.PushPreparePop;

public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int SIDE_FIRST = 0;
    public static final int DEFAULT_SIDE = 0;

    private String devicePullUrl;
    private Subscription deviceSubscription, authStatusSubscription;

    private MatchListEntry match;

    private ScdLiveContentInfoEntry liveContentInfo;
    private ScdLiveStudioInfoEntry studioInfo;
    private String fullPushUrl, pullUrl;
    private float videoAspectRatio;
    private int liveType;
    private PushPreparePop pushPreparePop;
    private FloatingWindow floatingWindow, floatingWindow2;
    private AudioManager audioManager;
    private SvgUtils svgUtils;
    private String liveCode;
    private float floatScale;

    @BindView(R.id.live_scd_content_ll_device_otherPushUrl)
    public LinearLayout liveScdContentLlDeviceOtherPushUrl;

    @BindView(R.id.live_scd_content_ll_device_streamUrl)
    public LinearLayout liveScdContentLlDeviceStreamUrl;

    @BindView(R.id.live_scd_content_ll_prepareLive)
    public LinearLayout liveScdContentLlPrepareLive;

    @BindView(R.id.live_scd_content_rel_tab)
    public RelativeLayout liveScdContentRelTab;

    @BindView(R.id.live_scd_content_tv_device_cancel)
    public TextView liveScdContentTvDeviceCancel;

    @BindView(R.id.live_scd_content_tv_device_otherPushUrl)
    public TextView liveScdContentTvDeviceOtherPushUrl;

    @BindView(R.id.live_scd_content_tv_device_title)
    public TextView liveScdContentTvDeviceTitle;

    @BindView(R.id.live_scd_content_tv_device_urlPull)
    public TextView liveScdContentTvDeviceUrlPull;

    @BindView(R.id.live_scd_content_tv_left_endLive)
    public TextView liveScdContentTvLeftEndLive;

    @BindView(R.id.live_scd_content_tv_left_hostUser)
    public TextView liveScdContentTvLeftHostUser;

    @BindView(R.id.live_scd_content_tv_left_startLive)
    public TextView liveScdContentTvLeftStartLive;

    @BindView(R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;

    @BindView(R.id.live_scd_content_tv_liveType)
    public TextView liveScdContentTvLiveType;

    @BindView(R.id.live_scd_content_tv_right_startOrEnd)
    public TextView liveScdContentTvRightStartOrEnd;
    private long leagueId;
    private CameraDeviceAdapter cameraAdapter;
    private CameraDeviceEntry cameraDevice;
    private String cameraPlayUrl, streamKey, hostUrl;
    private BasePopupView previewPopup;
    private BasePopupView customPop;
    private String sportType;
    private MarkPreparePop markPreparePop;
    private BasePopupView confirmPopup;
    private Handler handler;
    private String lastFrom;
    private List<LiveMatchContentEntry> matchContentList = new ArrayList<>();
    private boolean isWatermarkChosen = false;
    /**
     * The value -1 means no side has been set yet. The device path in handleStudioInfoResponse
     * checks for 3.
     */
    private int gameSide = -1;
    private boolean isFirstLoad = true;
    private boolean isPhoneLive = false;
    private int currentState = 0;

    /**
     * 处理推流地址响应
     */
    private void handlePushUrlsResponse(List urls, RestCodeResponse response) {
        // The loading dialog is dismissed before the code check, so every response closes it. A
        // non-200 code or null data leaves both URL rows as they were.
        dismissLoadDialog();
        if (response.getCode() == 200 && response.getData() != null) {
            String selfPushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            if (!CollectionUtil.isEmpty(urls)) {
                // This drops our own push URL so only other pushers remain. If several remain,
                // only the first one is shown.
                List<String> otherPushUrls = Stream.of(urls).filter(it -> !TextUtils.equals((CharSequence) it, selfPushUrl)).toList();
                if (!CollectionUtil.isEmpty(otherPushUrls)) {
                    liveScdContentTvDeviceOtherPushUrl.setText(otherPushUrls.get(0));
                    liveScdContentLlDeviceOtherPushUrl.setVisibility(View.VISIBLE);
                } else {
                    liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
                }
            } else {
                liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
            }
            //设置拉流地址
            devicePullUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            if (!TextUtils.isEmpty(devicePullUrl)) {
                SpanUtils.with(liveScdContentTvDeviceUrlPull)
                        .append("拉流地址：")
                        .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                        .append(devicePullUrl)
                        .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                        .create();
                liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
            } else {
                liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            }

        }
    }

    private void showExchangeAgainstPop(List<MatchListEntry> matchData) {
        new XPopup.Builder(this)
                .asCustom(new ExchangeAgainstPop(this, matchData) {
                    @Override
                    public void onItemClick(MatchListEntry data) {
                        // Picking the match that is already selected does nothing, so a running
                        // live is not stopped for no reason.
                        if (data.getId() == match.getId()) {
                            return;
                        }
                        // The match must be replaced before the two calls below, because the
                        // status save reads match.getId() and must get the new match's id. The
                        // current live is stopped first, then the new match is saved with status
                        // "init".
                        match = data;
                        //更换场次
                        invokeStopLive(ScheduleLiveContentActivity.this);
                        invokeSaveLiveStatus(ScheduleLiveContentActivity.this, String.valueOf(match.getId()),
                                getLiveType(ScheduleLiveContentActivity.this), "init");
                    }
                })
                .show();
    }

    public static void invokeRefreshLiveStatus(ScheduleLiveContentActivity activity) {
        activity.refreshLiveStatus();
    }

    private void onStartCmdError(Throwable error) {
        onDeviceCmdFailed();
    }

    private void showNetworkError(Throwable error) {
        // If the network is up, the failure is reported as a server error. Otherwise the user is
        // asked to check the network and retry.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(StringUtil.getStringId(R.string.service_error));
        } else {
            Toaster.show(StringUtil.getStringId(R.string.network_error_try));
        }
    }

    private void showFloatingWindow() {
        // Only one main floating window is allowed at a time. While one is showing, this call is
        // ignored.
        if (floatingWindow != null && floatingWindow.isShow()) {
            return;
        }

        floatingWindow = new FloatingWindow();

        View floatingView = createFloatingWindow();

        // Both float values are cast to int, which drops the fractional part. For example, an
        // aspect ratio of 1.78 is passed as 1.
        floatingWindow.showFloatingWindowView(this, floatingView, (int) floatScale, (int) videoAspectRatio, false);
    }

    public static MatchListEntry getMatch(ScheduleLiveContentActivity activity) {
        return activity.match;
    }

    private void handleCreateRoomResponse(RestCodeResponse response) {
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                // currentState holds the id of the room returned by the server. The same id is
                // passed to savePlan below.
                currentState = ((CreateRoomEntry) response.getData()).getId();
                // The list is cleared so that it always holds exactly one entry for the plan being
                // saved.
                matchContentList.clear();
                LiveMatchContentEntry contentEntry;
                // On the first load, the entry is built from the loaded content info, the studio
                // info and the price text. Later loads, such as after switching matches, build it
                // from the current match id and time.
                if (isFirstLoad) {
                    contentEntry = ParamFormatUtil.assembleLiveMatchContentData(liveContentInfo, studioInfo, liveScdContentTvLivePrice.getText().toString());
                } else {
                    contentEntry = ParamFormatUtil.assembleLiveMatchContentData(match.getId(), match.getMatchTime());
                }
                matchContentList.add(contentEntry);
                savePlan(((CreateRoomEntry) response.getData()).getId(), contentEntry, matchContentList);
            } else {
                // Both failure paths, and the network error below, stop the device with true, so a
                // device is not left running without a room.
                dismissLoadDialog();
                stopLiveDevice(true);
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage());
            stopLiveDevice(true);
        }
    }

    private void onCreateRoomError(Throwable error) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    private void showSecondaryFloatingWindow() {

        // Unlike the main window, there is no is-shown check here. Each call creates and shows a
        // new window and overwrites floatingWindow2.
        floatingWindow2 = new FloatingWindow();

        View secondaryView = createLandscapeWindow();

        floatingWindow2.showFloatingWindowView(this, secondaryView, 0, 0, true);
    }

    public static void invokeRefreshDeviceList(ScheduleLiveContentActivity activity) {
        activity.refreshDeviceList();
    }

    /**
     * 关闭进球识别后切换直播模式
     */
    private void handleRecognitionOnResponse(int from, RestCodeResponse response) {
        // There are two levels of success: the REST code must be 200 with data, and the device's
        // socket code must be 0. Either failure shows the same tip.
        if (response.getCode() != 200 || response.getData() == null) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        BaseSocketResponse baseSocketResponse = (BaseSocketResponse) response.getData();
        if (baseSocketResponse.getCode() != 0) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        // from selects the court mode. 3 means full court, 1 means the left half, and any other
        // value means the right half.
        String msg = from == 3 ? "开启全场直播模式"
                : from == 1 ? "开启左半场直播模式"
                : "开启右半场直播模式";
        updatePopupTip(msg, false);
        DeviceCmdParam.DeviceModeConfigParam deviceParam = new DeviceCmdParam.DeviceModeConfigParam();
        // 全场为 0，半场为 1
        deviceParam.mode = from == 3 ? 0 : 1;
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "cameramodeconfig";
        deviceCmdParam.paramDTO = deviceParam;

        // This is the second step of the chain that starts in handleStopRecognitionResponse:
        // stopshootrec, then cameramodeconfig, then handleGameSideResponse, which receives the
        // same from value.
        deviceSubscription = LiveService.getInstance()
                .ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                .subscribe(response1 -> {
                            handleGameSideResponse(from, response1);
                        },
                        error -> {
                            onStartCmdError(error);
                        });
    }

    private void preLiveAgain(String side) {
        preLive(side, false);
    }

    private void showMarkPreparePop() {
        markPreparePop = new MarkPreparePop(ScheduleLiveContentActivity.this, cameraDevice.getSerialNumber(), cameraDevice.getType(),
                show -> toggleDialog(show)) {
            @Override
            public void next() {
                // Confirming the mark popup goes straight to pre-live with the current stream URL
                // and true.
                invokePreLive(ScheduleLiveContentActivity.this, getStreamUrl(ScheduleLiveContentActivity.this), true);
            }
        };
        confirmPopup = new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(markPreparePop);
        confirmPopup.show();
    }

    public static MatchListEntry setMatch(ScheduleLiveContentActivity activity, MatchListEntry entry) {
        activity.match = entry;
        return entry;
    }

    private void onLiveStopError(Throwable error) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    private void startScheduledDeviceLive(String from) {
        startDeviceLive(ParamFormatUtil.getScheduleIdLon(liveContentInfo, studioInfo, match), from);
    }

    private void showNarrateTypePop(String deviceId, String deviceEntityId, String type) {
        new XPopup.Builder(this)
                .asCustom(new NarrateTypePop(this) {
                    @Override
                    public void narrate() {
                        Map<String, Object> param = new HashMap<>();
                        param.put("deviceId", deviceId);
                        param.put("contentId", deviceEntityId);
                        param.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
                        param.put("type", type);
                        RenleriaApplication.getInstance()
                                .flutterManager
                                .startFlutterPage("WAPhoneNarrate", param);
                    }

                    @Override
                    public void toSystemWifi() {
                        // Wi-Fi settings open only when both location permissions are granted. A
                        // partial grant shows a hint, and a denial does nothing.
                        PermissionManager.getInstance().requestPermission(ScheduleLiveContentActivity.this, new PermissionManager.OnPermissionRequestCallback() {
                                    @Override
                                    public void onGranted(boolean all) {
                                        if (all) {
                                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                            ScheduleLiveContentActivity.this.startActivity(intent);
                                        } else {
                                            Toaster.show(R.string.renleria_permission_granted_location_hint);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                    }
                                },
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        );
                    }

                    @Override
                    public void toWifiConfig() {

                        WifiConfigActivity.start(ScheduleLiveContentActivity.this, deviceId,
                                ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), "schedule", deviceEntityId, type);
                    }

                }).show();
    }

    public static void invokeStartLiveActivity(ScheduleLiveContentActivity activity, int roomId, List data) {
        activity.startLiveActivity(roomId, data);
    }

    private void onStopCmdError(Throwable error) {
        onDeviceCmdFailed();
    }

    private void retryPreLive(String side, RestCodeResponse response) {
        // A retry is only scheduled for device type 0, after a 200 response with a non-empty side.
        // Any other result does nothing. cameraDevice must be non-null here.
        if (response.getCode() == 200 && !TextUtils.isEmpty(side) && cameraDevice.getType() == 0) {
            // A single retry runs 2 seconds later, through preLiveAgain, which calls preLive with
            // false.
            handler.postDelayed(() -> preLiveAgain(side), 2000L);
        }
    }

    private void showPreUrlRetryConfirm() {
        // This dialog cannot be closed by touching outside it. Only the confirm button acts, by
        // calling onStopPreLiveClick; the cancel action is empty.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        "",
                        StringUtil.getStringId(R.string.device_pre_url_again_failed),
                        "",
                        StringUtil.getStringId(R.string.device_pre_url_again),
                        this::onStopPreLiveClick,
                        () -> {

                        }, true,
                        R.layout.popup_center_impl_confirm
                ).show();
    }

    public static void invokeShowPushPreparePop(ScheduleLiveContentActivity activity) {
        activity.showPushPreparePop();
    }

    private void handleStopLiveResponse(String action, RestCodeResponse response) {
        if (response.getCode() == 200) {
            // When cancelling the device, the side is reset to "" and cameraDevice is cleared
            // before the studio info reload. The "afterCancel" branch of handleStudioInfoResponse
            // relies on this state.
            if (action.equals("cancelDevice")) {
                dismissLoadDialog();
                selectSide("");
                this.cameraDevice = null;
                loadStudioInfo("afterCancel");
                updateTabView(true, 2);
                clearDevicePreview();
                liveScdContentTvDeviceTitle.setText("请选择直播设备");
                liveScdContentTvDeviceCancel.setVisibility(View.GONE);
                liveScdContentTvRightStartOrEnd.setText("开始直播");
            } else {
                // If no device is selected, only the views and buttons are reset, and neither
                // device-specific stop path runs.
                CameraDeviceEntry device = this.cameraDevice;
                if (device == null) {
                    dismissLoadDialog();
                    resetLiveViews();
                    updateLiveButtons();
                    return;
                }
                if (device.getType() == 0) {
                    onCameraLiveStopped();
                } else {
                    // For non-zero device types, any live code is ended before the generic stop
                    // handling runs.
                    if (StringUtil.isNotEmpty(liveCode)) {
                        endLiveCode();
                    }
                    onDeviceLiveStopped();
                }
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage()
                    : "暂无法关播，请重试");
        }
    }

    private void handleStudioInfoResponse(String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            ScdStudioInfoEntry studioInfoEntry = (ScdStudioInfoEntry) response.getData();
            // The "afterCancel" path clears both cached infos and restores only the content info,
            // leaving studioInfo null. It returns before the dismissLoadDialog at the end; the
            // cancel flow has already dismissed the dialog before this request.
            if (from.equals("afterCancel")) {
                liveContentInfo = null;
                studioInfo = null;
                if (studioInfoEntry.getLiveContentInfo() != null) {
                    liveContentInfo = studioInfoEntry.getLiveContentInfo();
                }
                return;
            }
            // When there is no live studio info, nothing is updated and only the loading dialog is
            // closed.
            if (studioInfoEntry.getLiveStudioInfo() != null) {
                studioInfo = studioInfoEntry.getLiveStudioInfo();
                if (from.equals("phone")) {
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    liveScdContentTvLiveType.setText("直播类型：手机直播");
                    liveScdContentTvLeftEndLive.setVisibility(View.VISIBLE);
                    liveScdContentTvLeftHostUser.setVisibility(View.GONE);
                    liveScdContentTvLeftStartLive.setText("继续本场直播");
                    liveScdContentLlPrepareLive.setVisibility(View.GONE);
                    // This assumes getCurrentLiveContent() is non-null whenever a phone live is
                    // being resumed.
                    fetchLiveContent(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 0, "momentLive");
                } else if (from.equals("device")) {
                    String livingRecord = MMKVUtil.getString("ry_device_living_record", "0");
                    // The saved recording state is restored only for a non-phone live whose stored
                    // flag is "1" and whose side is 3.
                    if (!isPhoneLive && TextUtils.equals(livingRecord, "1") && gameSide == 3) {
                        restoreLivingRecord();
                    }
                    Map<String, Object> param = new HashMap<>();
                    // The device path requires cameraDevice to be set.
                    param.put("serialNumber", cameraDevice.getSerialNumber());
                    param.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
                    param.put("gameSide", gameSide);
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYWaterMarkSetLoading", param);
                    // The watermark loading page opens first, and the device live starts 500 ms
                    // later.
                    handler.postDelayed(() -> startScheduledDeviceLive(from), 500L);
                }
                liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                // The animator is started only when it is not already showing, so repeated
                // responses do not restart it.
                if (!svgUtils.isShow()) {
                    svgUtils.startAnimator("living");
                }
            }
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage()
                    : "数据有误，请重试");
        }
        dismissLoadDialog();
    }

    private void showPushPreparePop() {
        // Live type 2 previews the camera play URL. All other types preview the pull URL. An empty
        // URL stops here with a toast.
        if (liveType == 2) {
            if (TextUtils.isEmpty(cameraPlayUrl)) {
                Toaster.show("预览地址为空");
                return;
            }
        } else if (TextUtils.isEmpty(pullUrl)) {
            Toaster.show("拉流地址为空");
            return;
        }
        CameraDeviceEntry device = cameraDevice;
        // With no device selected, the popup gets device type 0.
        int deviceType = device != null ? device.getType() : 0;
        int type = liveType;
        pushPreparePop = new PushPreparePop(this, deviceType, isWatermarkChosen, sportType, type, type == 2 ? cameraPlayUrl : pullUrl,
                new PushPreparePop.DevicePreCallback() {
                    @Override
                    public void onCancel() {
                        // Cancelling clears the selected side only for live type 2.
                        if (getLiveType(ScheduleLiveContentActivity.this) == 2) {
                            invokeSelectSide(ScheduleLiveContentActivity.this, "");
                        }
                    }

                    @Override
                    public void reLoadClick(String side) {
                        invokeSelectSide(ScheduleLiveContentActivity.this, side);
                    }

                    @Override
                    public void selected(String side) {
                        invokeSelectSide(ScheduleLiveContentActivity.this, side);
                    }
                }) {
            @Override
            public void sureClick(String side, boolean isOccupy) {
                // For type 2, an occupied side goes through a separate confirm step. All other
                // types go straight to the push confirm.
                if (getLiveType(ScheduleLiveContentActivity.this) == 2) {
                    if (isOccupy) {
                        invokeOccupiedSideConfirm(ScheduleLiveContentActivity.this, side);
                        return;
                    }
                    invokeSideConfirm(ScheduleLiveContentActivity.this, side);
                } else {
                    invokePushConfirm(ScheduleLiveContentActivity.this);
                }
            }
        };
        previewPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(pushPreparePop);
        previewPopup.show();
    }

    public static void startScheduleLiveContentActivity(Context context, MatchListEntry entry) {
        Intent intent = new Intent(context, ScheduleLiveContentActivity.class);
        // The activity reads the match back from the extra key "matchItemInfo".
        intent.putExtra("matchItemInfo", entry);
        context.startActivity(intent);
    }

    public static void invokeSelectSide(ScheduleLiveContentActivity activity, String side) {
        activity.selectSide(side);
    }

    private void handleStopRecognitionResponse(int from, RestCodeResponse response) {
        if (response.getCode() != 200 || response.getData() == null) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        BaseSocketResponse baseSocketResponse = (BaseSocketResponse) response.getData();
        if (baseSocketResponse.getCode() != 0) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        updatePopupTip("关闭进球识别模式", false);
        DeviceCmdParam.DeviceStopShootParam param = new DeviceCmdParam.DeviceStopShootParam();
        // gameSide is always sent as 2 for stopshootrec, whatever the value of from. from is only
        // passed on to the next step.
        param.gameSide = 2;
        DeviceCmdParam cmdParam = new DeviceCmdParam();
        cmdParam.serialNumber = cameraDevice.getSerialNumber();
        cmdParam.cmd = "stopshootrec";
        cmdParam.paramDTO = param;
        // This result is kept in authStatusSubscription, while the next command's result goes into
        // deviceSubscription.
        authStatusSubscription = LiveService.getInstance()
                .ryDeviceCmd(GsonUtil.toJson(cmdParam))
                .subscribe(response1 -> {
                    handleRecognitionOnResponse(from, response1);
                }, error -> {
                    onStopCmdError(error);
                });
    }

}
