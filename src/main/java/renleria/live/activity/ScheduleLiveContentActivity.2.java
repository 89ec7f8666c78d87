package renleria.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.assistant.event.device.DeviceStopRecordParam;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.framework.utils.KLog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.adapter.CameraDeviceAdapter;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.RYDevicePrePop;

/**
 * Camera and live control UI for a schedule live stream.
 */
public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_SIDE = 0;
    public static final int DEFAULT_LIVE_TYPE = 2;

    private Subscription cameraSubscription;

    private Subscription cmdSubscription;

    private Subscription createRoomSubscription;

    private Subscription authStatusSubscription;

    private RYDevicePrePop devicePrePop;

    private String fullPushUrl;
    private String pullUrl;
    private String devicePullUrl;

    private String otherPushUrl;
    private AudioManager audioManager;

    private String cameraPlayUrl;

    private FloatingWindow floatingWindow;
    private FloatingWindow floatingWindow2;

    private IjkVideoView videoView;

    private boolean allowSwipe = true;

    private List<LiveMatchContentEntry> liveContents = new ArrayList<>();

    private boolean isAutoStart = false;
    private boolean isLiveStarted = false;

    private Handler handler;
    private LeagueInfoModel leagueInfo;
    private int liveType;
    private CameraDeviceEntry cameraDevice;
    /**
     * -1 means no game side has been chosen.
     */
    private int gameSide = -1;
    /**
     * true selects the single-schedule flow (liveContentInfo, LiveActivity). false selects the
     * match-list flow (match, matchList, MultiLiveActivity).
     */
    private boolean isFirstLoad = true;

    private MatchListEntry match;
    private List<MatchListEntry> matchList = new ArrayList<>();
    private ScdLiveStudioInfoEntry studioInfo;
    private ScdLiveContentInfoEntry liveContentInfo;
    private CameraDeviceAdapter cameraAdapter;
    private String deviceName;
    private int fallbackStudioId;
    private String lastFrom;
    @BindView(R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;
    @BindView(R.id.mIvExchangeAgainst)
    public ImageView mIvExchangeAgainst;

    private VerifyStatusEntry verifyStatus;
    private String defaultValue = "";



    /**
     * Start RY device streaming to the given push URL.
     */
    private void startPushStream(String studioName, String side) {
        showDialog();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(studioName);
        KLog.e("zzz", "推流地址=" + studioName);
        KLog.e("zzz", "拉流地址=" + (StringUtil.isNotEmpty(this.devicePullUrl) ? this.devicePullUrl : "空"));
        // A side of "3" is sent to the device as "0"; every other side value passes through
        // unchanged. The schedule id, home name and away name all come from ParamFormatUtil with
        // the same three sources, so they describe the same game.
        DeviceSerialParam.ParamDTO paramDTO = new DeviceSerialParam.ParamDTO(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), "rmb_1", side.equals("3") ? "0" : side, ParamFormatUtil.getHomeTeamName(this.liveContentInfo, this.studioInfo, this.match), ParamFormatUtil.getAwayTeamName(this.liveContentInfo, this.studioInfo, this.match), arrayList);
        List<String> arrayList2 = new ArrayList<>();
        // The extra push list is sent empty when otherPushUrl is null or empty, so the device only
        // gets the one push address in that case.
        if (StringUtil.isNotEmpty(this.otherPushUrl)) {
            arrayList2.add(this.otherPushUrl);
        }
        // The mode sent to the device is 1 on the first-load (single schedule) path and 2 on the
        // match-list path. This method reads cameraDevice without a check, so a device must be
        // selected first.
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber(), paramDTO, Integer.valueOf(this.isFirstLoad ? 1 : 2), arrayList2);
       LiveService.getInstance().startDevicePushRY(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.onPushResult(response), th -> this.onPushFailed(th));

    }

    private void dismissLiveOnError(Throwable th) {
        stopRefreshing();
    }

    /**
     * 摄像头item点击
     */
    private void onCameraItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!AppUtils.isFastDoubleClick(500)) {
            // Offline devices cannot be selected. Clicks within 500 ms of the previous one are
            // ignored.
            if (!this.cameraAdapter.getItem(i).online()) {
                Toaster.show("该设备已断开");
                return;
            }
            this.cameraDevice = this.cameraAdapter.getItem(i);
            this.cameraAdapter.select(i);
        }
    }

    /**
     * 上次直播结束回调
     */
    private void onStopLastLiveResult(String side, RestCodeResponse response) {
        if (response.getCode() == 200) {
            // After the last live is ended, only type 0 devices go on to start a preview (with the
            // loading dialog shown). Other device types get no further step here.
            if (this.cameraDevice.getType() == 0) {
                this.startPreLive2(side, true);
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "结束上一次直播失败");
        }
    }

    private void playVideo() {
        if (this.videoView != null) {
            // Live type 2 plays the camera's stream: type 1 devices use devicePullUrl, others use
            // cameraPlayUrl. Other live types play pullUrl. With no videoView, no device, or an
            // empty URL, nothing starts.
            if (this.liveType == 2) {
                if (this.cameraDevice == null) {
                    return;
                }
                if (this.cameraDevice.getType() == 1) {
                    if (!TextUtils.isEmpty(this.devicePullUrl)) {
                        this.videoView.setVideoPath(this.devicePullUrl);
                        this.videoView.requestFocus();
                        this.videoView.start();
                    }
                } else if (!TextUtils.isEmpty(this.cameraPlayUrl)) {
                    this.videoView.setVideoPath(this.cameraPlayUrl);
                    this.videoView.requestFocus();
                    this.videoView.start();
                }
            } else if (!TextUtils.isEmpty(this.pullUrl)) {
                this.videoView.setVideoPath(this.pullUrl);
                this.videoView.requestFocus();
                this.videoView.start();
            }
        }
    }

    /**
     * 结束上一次直播
     */
    private void stopLastLiveByside(String side) {
        this.stopLastLive2(side);
    }

    private void startLive4() {
        String valueOf;
        showLoadDialog();
        // The content id comes from the first source that exists: the studio's current live
        // content, then the match's content id, then liveContentInfo's entry.
        if (this.studioInfo != null) {
            valueOf = String.valueOf(this.studioInfo.getCurrentLiveContent().getId());
        } else {
            valueOf = this.match != null ? this.match.getContentId() : this.liveContentInfo.getLiveMatchContentEntry().getId();
        }
        StartLiveParam startLiveParam = new StartLiveParam(valueOf);
        LiveService.getInstance().startLive(GsonUtil.toJson(startLiveParam)).subscribe(response -> this.onStartLiveResponse(response), th -> this.onStartLiveError(th));

    }

    /**
     * 将类型为1的设备标记为离线并刷新列表项。
     */
    private void markCameraOffline(CameraDeviceEntry cameraDeviceEntry) {
        // Only type 1 devices are marked offline. They get status 2, and the row is refreshed at
        // the position found by indexOf.
        if (cameraDeviceEntry.getType() == 1) {
            cameraDeviceEntry.setIsOnline(2);
            this.cameraAdapter.notifyItemChanged(this.cameraAdapter.getData().indexOf(cameraDeviceEntry));
        }
    }

    // 打开摄像机ota页面

    private void openDeviceOta(String str, int i) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", str);
        // "online" is always sent as "1" here. "hasBattery" carries the camera type as a string.
        hashMap.put("online", "1");
        hashMap.put("hasBattery", String.valueOf(this.cameraAdapter.getItem(i).getCameraType()));
        hashMap.put("firmwareVersion", this.cameraAdapter.getItem(i).getFirmWareVersion());
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYDeviceOta", hashMap);
    }

    private void onStopLastLiveError(Throwable th) {
        dismissLoadDialog();
        Toaster.show("结束上一次直播异常");
    }

    private void startPreLive2(String side, boolean show) {
        if (this.cameraDevice == null) {
            return;
        }
        if (show) {
            showLoadDialog();
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber(), side);
        LiveService.getInstance().startPreLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.handlePreviewStart(response), th -> this.onPreviewStartFailed(th));

    }

    /**
     * 开始录制
     */
    private void startRecord() {
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = this.cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "startrecord";
        // The recording code is the current time in whole seconds. For example, 1700000000123 ms
        // becomes "1700000000". It is kept in lastFrom because stopRecord sends the same value, so
        // a stop must follow the matching start.
        String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
        this.lastFrom = valueOf;
        KLog.e("zzz", "mLastRecordGameCode=" + valueOf);
        deviceCmdParam.paramDTO = new DeviceStartRecordParam(this.lastFrom);
       LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam)).subscribe(response -> {
            if (response.getCode() == 200) {
                // A 200 response with no data shows nothing. A non-200 outer code is also silent
                // here; only the device's own code (0 means success) decides which message is
                // shown.
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getCode() == 0) {
                    Toaster.show("开始录制");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("开始录制失败\n");
                    sb.append("错误码：");
                    sb.append(response.getData().getCode());
                    Toaster.show(sb.toString());
                }
            }
        }, th -> this.onStartRecordError(th));

    }

    private void onCameraChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!AppUtils.isFastDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.item_camera_tv_phone_narrate:
                    if (!(this.studioInfo == null || this.studioInfo.getCurrentLiveContent() == null)) {
                        CurrentLiveContentEntry currentLiveContent = this.studioInfo.getCurrentLiveContent();
                        this.sendPhoneNarrate(this.cameraAdapter.getItem(i).getSerialNumber(), String.valueOf(currentLiveContent.getId()), String.valueOf(currentLiveContent.getType()));
                    }
                    break;
                case R.id.item_camera_tv_time_mark:
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("deviceId", this.cameraAdapter.getItem(i).getSerialNumber());
                    hashMap.put("scheduleId", ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("GetTimePatch", hashMap);
                    break;
                // When the serial number is empty or no clipboard service exists, nothing is
                // copied and no message is shown.
                case R.id.mItemLlCopy:
                    if (StringUtil.isNotEmpty(this.cameraAdapter.getItem(i).getSerialNumber())) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", this.cameraAdapter.getItem(i).getSerialNumber()));
                            Toaster.show("复制成功");
                            break;
                        }
                    }
                    break;
                case R.id.mItemRelVersion:
                    String serialNumber = this.cameraAdapter.getItem(i).getSerialNumber();
                    // The socket is closed and reopened against this device's URL before the OTA
                    // page opens. The page is opened 800 ms later, and it reads the adapter item
                    // at position i when the delay fires, not at click time.
                    SocketManager.getInstance().close();
                    SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumber));
                    this.handler.postDelayed(() -> this.openDeviceOta(serialNumber, i), 800);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Copy the serial number and the returned message to the clipboard.
     */
    private void copyReturnInfo(String socketData) {
        String str = "序列号：" + this.cameraDevice.getSerialNumber() + "\n返回信息：" + socketData;
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", str));
            Toaster.show("复制成功");
        }
    }

    /**
     * 结束预览
     */
    private void stopPreLive2(String side) {
        // A preview is stopped only for live type 2 with a selected device. Errors are only
        // printed.
        if (this.liveType == 2 && this.cameraDevice != null) {
            DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber());
            deviceSerialParam.setType(String.valueOf(this.cameraDevice.getType()));
            LiveService.getInstance().stopPreLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.onStopPreLiveResult(side, response), th -> th.printStackTrace());

        }
    }

    private void onDeviceInfoResult(CameraDeviceEntry cameraDeviceEntry, RestCodeResponse restCodeResponse) {
        // A row is updated as online only when the call succeeds and returns a device that reports
        // itself online. Any other outcome, including an error, marks it offline with no data.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null && ((CameraDeviceEntry) restCodeResponse.getData()).online()) {
            updateCameraItem(1, cameraDeviceEntry, (CameraDeviceEntry) restCodeResponse.getData());
        } else {
            updateCameraItem(0, cameraDeviceEntry, null);
        }
    }

    private void onSavePlanResult(List list, LiveMatchContentEntry liveMatchContentEntry, int i, RestCodeResponse restCodeResponse) {
        dismissLoadDialog();
        // A failed save, or one with no data, stops the device live through stopLiveDevice(true),
        // the same as a network error in onSavePlanError.
        if (restCodeResponse.getCode() != 200 || restCodeResponse.getData() == null) {
            Toaster.show(restCodeResponse.getMessage());
            stopLiveDevice(true);
            return;
        }
        list.clear();
        ((LiveMatchContentEntry) liveMatchContentEntry).setId(((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId());
        list.add(liveMatchContentEntry);
        // The first-load path keeps liveContentInfo in step with the saved entry. The match path
        // stores the new id as the match's content id and resets matchList to that one match.
        if (this.isFirstLoad) {
            if (this.liveContentInfo != null) {
                this.liveContentInfo.setLiveMatchContentEntry((LiveMatchContentEntry) liveMatchContentEntry);
            }
        } else {
            this.match.setContentId(((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId());
            this.matchList.clear();
            this.matchList.add(this.match);
        }
        // What happens next depends on liveType. 0 goes through checkPermissions; 1 keeps the
        // studio id and saved id, then fetches stream info by schedule (first load) or by match
        // id; any other value starts the live directly.
        if (this.liveType == 0) {
            checkPermissions(i, list);
        } else if (this.liveType == 1) {
            this.fallbackStudioId = i;
            this.deviceName = ((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId();
            if (this.isFirstLoad) {
                fetchStreamInfo(this.liveContentInfo.getSchedule(), 1, "savePlan");
            } else {
                fetchStreamInfo(String.valueOf(this.match.getId()), 1, "savePlan");
            }
        } else {
            startLive4();
        }
    }

    /**
     * 关闭摄像机推流
     */
    private void stopDevicePush2() {
        // With no device there is nothing to stop, so only the loading dialog is closed.
        if (this.cameraDevice == null) {
            dismissLoadDialog();
            return;
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam();
        deviceSerialParam.setScheduleId(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
        deviceSerialParam.setSerialNumber(this.cameraDevice.getSerialNumber());
        LiveService.getInstance().stopDevicePush(GsonUtil.toJson(deviceSerialParam)).subscribe(restCodeResponse -> onCloseStreamResponse(restCodeResponse), th -> onStopPushError(th));
    }

    /**
     * 关闭浮窗
     */
    private void closeFloatingWindow(View view) {
        if (this.floatingWindow != null) {
            this.floatingWindow.dismiss();
            // videoView is cleared along with the window, so playVideo does nothing until a new
            // view is set.
            if (this.videoView != null) {
                this.videoView.stopPlayback();
                this.videoView = null;
            }
            this.floatingWindow = null;
        }
    }

    /**
     * 结束RY设备推流
     */
    private void stopDevicePushRY2() {
        // With no device selected, the push is stopped by schedule id alone. The review page then
        // opens and this screen finishes, without waiting for that request.
        if (this.cameraDevice == null) {
            dismissLoadDialog();
            this.stopDevicePushRYQuietly();
            this.openLiveReviewAndFinish();
            return;
        }
        // A gameSide of -1 means no side was set, so the graphic package reset is skipped.
        if (this.gameSide != -1) {
            this.sendGraphicPackageReset(this.gameSide);
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), StringUtil.isNotEmpty(this.cameraDevice.getSerialNumber()) ? this.cameraDevice.getSerialNumber() : "");
      LiveService.getInstance().stopDevicePushRY(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.onStopStreamResponse(response), th -> this.onStopStreamError(th));
    }

    private void onDeviceInfoError(CameraDeviceEntry cameraDeviceEntry, Throwable th) {
        updateCameraItem(0, cameraDeviceEntry, null);
    }
    private void toggleDialog(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    private void onSavePlanError(Throwable th) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    /**
     * The result and any error are ignored; errors are only printed.
     */
    private void stopDevicePushRYQuietly(){
        DeviceSerialParam deviceSerialParam2 = new DeviceSerialParam();
        deviceSerialParam2.setScheduleId(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
        LiveService.getInstance().stopDevicePushRY(GsonUtil.toJson(deviceSerialParam2)).subscribe(restCodeResponse -> {
        }, th -> th.printStackTrace());
    }
    /**
     * 静音/取消静音
     */
    private void toggleMute(ImageView iv, View view) {
        if (this.isAutoStart) {
            // Stream 3 is AudioManager.STREAM_MUSIC. When isAutoStart is true the click unmutes;
            // when it is false the click mutes. The flag then flips, so it always holds the
            // opposite of the state just applied.
            this.audioManager.setStreamMute(3, false);
            iv.setImageResource(R.drawable.icon_float_window_voice);
        } else {
            this.audioManager.setStreamMute(3, true);
            iv.setImageResource(R.drawable.icon_float_window_voice_mute);
        }
        this.isAutoStart = !this.isAutoStart;
    }

    /**
     * 结束上一次直播
     */
    private void stopLastLive2(String side) {
        showLoadDialog();
        // A device must be selected before calling this; its serial number and type are read
        // directly.
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(this.cameraDevice.getSerialNumber());
        deviceSerialParam.setType(String.valueOf(this.cameraDevice.getType()));
        LiveService.getInstance().stopLastLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> onStopLastLiveResult(side, response), th -> onStopLastLiveError(th));
    }

    private void fetchDeviceInfo(CameraDeviceEntry camera) {
        LiveService.getInstance().getRYDeviceInfo(camera.getSerialNumber()).subscribe(response -> onDeviceInfoResult(camera, response), throwable -> onDeviceInfoError(camera, throwable));
    }

    private void onStopPreLiveClick() {
        if (!AppUtils.isFastDoubleClick(500)) {
            stopPreLive2("");
        }
    }

    private void stopRecord() {
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = this.cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "stoprecord";
        deviceCmdParam.paramDTO = new DeviceStopRecordParam(this.lastFrom);
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam)).subscribe(response -> {
            if (response.getCode() == 200 && response.getData() != null && response.getData().getCode() == 0) {
                Toaster.show("已停止录制");
            }
        }, th -> th.printStackTrace());
    }


    /**
     * 关闭浮窗
     */
    private void closeFloatingWindowAndExit(View view) {
        if (this.floatingWindow != null) {
            this.floatingWindow.dismiss();
            if (this.videoView != null) {
                this.videoView.stopPlayback();
                this.videoView = null;
            }
            this.floatingWindow = null;
        }
        this.setupStatusBar();
    }

    private void startLiveActivity(int roomId, List<LiveMatchContentEntry> liveContent) {
        mIvExchangeAgainst.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        Intent intent = null;
        // The first-load path opens LiveActivity with the given contents. The match path opens
        // MultiLiveActivity with matchList. Both start at index 0.
        if (this.isFirstLoad) {
            intent = new Intent(this, LiveActivity.class);
            bundle.putSerializable("liveContent", (Serializable) liveContent);
        } else {
            intent = new Intent(this, MultiLiveActivity.class);
            bundle.putSerializable("matchContent", (Serializable) this.matchList);
        }
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", roomId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 保存直播计划
     */
    private void savePlan(int studioId, LiveMatchContentEntry liveContent, List<LiveMatchContentEntry> liveMatchContentEntry) {
        SaveLivePlanParam saveLivePlanParam = new SaveLivePlanParam(studioId, this.liveType, liveMatchContentEntry);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(saveLivePlanParam)).subscribe(response -> this.onSavePlanResult(liveMatchContentEntry, liveContent, studioId, response), th -> this.onSavePlanError(th));
    }

    /**
     * 导航到直播页面
     */
    private void navigateToLive() {
        // The list handed to the next screen is rebuilt with exactly one item each time. roomId
        // comes from studioInfo, so studioInfo must be set on both paths.
        if (this.isFirstLoad) {
            this.liveContents.clear();
            this.liveContents.add(ParamFormatUtil.assembleNavToLiveActivityData(this.studioInfo, this.liveScdContentTvLivePrice.getText().toString()));
        } else {
            this.matchList.clear();
            this.matchList.add(this.match);
        }
        Bundle bundle = new Bundle();
        Intent intent = null;
        if (this.isFirstLoad) {
            intent = new Intent(this, LiveActivity.class);
            bundle.putSerializable("liveContent", (Serializable) this.liveContents);
        } else {
            intent = new Intent(this, MultiLiveActivity.class);
            bundle.putSerializable("matchContent", (Serializable) this.matchList);
        }
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", this.studioInfo.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 根据类型打开录播详情页面并关闭当前Activity
     */
    private void openLiveReviewAndFinish() {
        if (this.isFirstLoad) {
            String aType = "";
            if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                aType = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("scheduleId", ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
            map.put("adminType", aType);
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReview", map);
        } else {
            Map<String, Object> map = new HashMap<>();
            long id;
            // The schedule id comes from the first entry of matchList, then from match, and falls
            // back to 0 when neither exists.
            if (!CollectionUtil.isEmpty(this.matchList)) {
                id = this.matchList.get(0).getId();
            } else {
                id = this.match != null ? this.match.getId() : 0L;
            }
            map.put("scheduleId", id);
            map.put("adminType", "");
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReviewNew", map);
        }
        // The schedule-changed event is posted before finish() so other screens learn of the
        // change even though this one closes.
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
        finish();
    }

}
