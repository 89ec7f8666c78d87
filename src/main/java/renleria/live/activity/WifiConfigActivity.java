/*
 * Guides the phone onto a camera device's own Wi-Fi and then hands off to the next step. For a
 * device with a serial number, that step opens a WebSocket to the device and a Flutter page; for a
 * device without one, it opens a web setup address. Connection state lives in wifiConnected,
 * paused and waitingForWifiSettings, which initData, onResume, onActivityResult and the click
 * handler each read and update before changing the mTvNext text. While registered on EventBus, the
 * activity receives every RYDeviceEvent on the main thread and turns each device socket reply into
 * a map sent to Flutter through flutterManager.setEventToFlutter. Some replies drive a chained
 * sequence: read the camera mode, stop goal recognition for side 1 and then side 2, switch to
 * full-court mode, then start recording, with a retry popup whenever a step fails.
 */
package renleria.live.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.CameraModeConfigResponse;
import net.renleria.assistant.event.device.DeviceAutoMaintainResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceIfConfigResponse;
import net.renleria.assistant.event.device.DeviceInfoResponse;
import net.renleria.assistant.event.device.DeviceNetBandwidthResponse;
import net.renleria.assistant.event.device.DeviceOTAResponse;
import net.renleria.assistant.event.device.DeviceSitePicResponse;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.assistant.event.device.DeviceVideoColorResponse;
import net.renleria.assistant.event.device.DeviceVideoEncodeResponse;
import net.renleria.assistant.event.device.DeviceVideoListResponse;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.assistant.event.device.ScanWifiEntry;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.assistant.utils.NetworkUtil;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.manager.PermissionManager;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiConfigActivity extends BaseActivity {
    /**
     * Request code for the browser opened by openDeviceHostUrl; when it returns, onActivityResult
     * only shows an informational popup.
     */
    public static final int REQUEST_CODE_VIEW_URL = 107;
    /**
     * Request code for the system Wi-Fi settings screen; when it returns, onActivityResult
     * rechecks the current SSID through handleWifiSettingsResult.
     */
    public static final int REQUEST_CODE_WIFI_SETTINGS = 108;
    /**
     * Message codes handed to AppUtils.saveImage together with handler; WiFiConfigHandler
     * dismisses the loading popup and shows a success or failure toast depending on which code
     * arrives.
     */
    private static final int MSG_SAVE_SUCCESS = 1000;
    private static final int MSG_SAVE_FAILED = 1001;
    /**
     * Fallback setup address for devices without a serial number, used when nothing is stored yet
     * or when the device-host request fails or returns no data.
     */
    public static final String DEFAULT_DEVICE_HOST = "http://192.168.7.1/index.html";//默认连接的地址
    /**
     * True once the current SSID matched the expected device network; it decides whether tapping
     * mTvNext goes on to connect or first asks for location permission and opens Wi-Fi settings.
     */
    private boolean wifiConnected = false;
    private ConfirmPopupView confirmPopup;
    /**
     * Set in onPause and cleared by onResume after its SSID recheck, so that recheck runs only
     * after the page has actually left the foreground.
     */
    private boolean paused = false;
    /**
     * Set just before Wi-Fi settings is opened and reset in onResume; while it is true, onResume
     * does not skip its state update because of a showing confirm popup.
     */
    private boolean waitingForWifiSettings = false;
    private String serialNumber;
    /**
     * Read from the "online" extra with default 0; the value 1 hides the password steps and makes
     * mTvNext reconnect the socket and open the device home page directly.
     */
    private int online;//0 未联网 1 已联网
    private String scheduleId;
    private String from;
    private String deviceHostUrl;
    @BindView(R.id.mIvBgTip)
    public ImageView mIvBgTip;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvTip)
    public TextView mTvTip;
    @BindView(R.id.mTvPwd)
    public TextView mTvPwd;
    @BindView(R.id.mLlCopy)
    public LinearLayout mLlCopy;
    @BindView(R.id.mLlPwd)
    public LinearLayout mLlPwd;
    @BindView(R.id.mTvNext)
    public TextView mTvNext;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    /**
     * Created in initData on the main thread, so the Handler binds to the main looper; saveImage
     * results and the postDelayed navigation callbacks therefore run on that thread.
     */
    private WiFiConfigHandler handler;
    private String contentId;
    private String type;
    /**
     * Side most recently sent by sendStopShoot; a successful sm_stop_shoot reply while it is 1
     * sends side 2, and any other value moves on to full-court mode.
     */
    private int currentGameSide = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_config;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered with AppManager here; onDestroy removes it again through finishActivity.
        AppManager.getAppManager().addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new WiFiConfigHandler(this);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        scheduleId = getIntent().getStringExtra("scheduleId");
        from = getIntent().getStringExtra("from");
        contentId = getIntent().getStringExtra("contentId");
        type = getIntent().getStringExtra("type");
        serialNumber = getIntent().getStringExtra("serialNumber");
        online = getIntent().getIntExtra("online", 0);
        // Online devices skip the Wi-Fi steps entirely, so the picture, tip and password rows are
        // hidden and only the next button remains.
        if (online == 1) {//已联网
            mLlPwd.setVisibility(View.GONE);
            mIvBgTip.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mTvTitle.setText("设备已联网，请点击下一步");
            mTvNext.setText("（设备已联网）下一步");
        } else {
            mIvBgTip.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mLlPwd.setVisibility(View.VISIBLE);
            mTvTitle.setText("手机连接设备WiFi");
            // Devices without a serial number join a network whose SSID contains "ANK" with a
            // fixed password, and are configured through a web page rather than the socket.
            if (isSerialMissing()) {
                mIvBgTip.setImageResource(R.drawable.icon_wifi_config_bg_tip);
                mTvTip.setText("请将手机WIFI连接到 ANK-****");
                mTvPwd.setText("ank888888");
                // With no stored host, the default is written to MMKV but deviceHostUrl stays null
                // until fetchDeviceHost answers; tapping next before then shows the "no
                // configuration address" toast.
                if (TextUtils.isEmpty(MMKVUtil.getString("device_host"))) {
                    MMKVUtil.put("device_host", DEFAULT_DEVICE_HOST);
                } else {
                    deviceHostUrl = MMKVUtil.getString("device_host");
                }
                //获取配置地址
                fetchDeviceHost();
            } else {
                mIvBgTip.setImageResource(R.drawable.icon_wifi_config_bg_tip_ry);
                mTvTip.setText("请将手机WIFI连接到 woaoai_" + serialNumber);
                // The password shown and copied is computed from the serial number by
                // AppUtils.getDevicePassword; an empty result is caught later by the copy button.
                mTvPwd.setText(AppUtils.getDevicePassword(serialNumber));
                // 检查当前网络状态，设置初始的wifiConnected和UI状态
                String ssid = NetworkUtil.getCurrentSsid(this);
                if (isDeviceWifi(ssid)) {
                    KLog.e("zzz", "ssid=" + ssid);
                    wifiConnected = true;
                    mTvNext.setText("（已连接）下一步");
                }
            }
        }
    }

    /**
     * Fetches the setup address from LeagueService; a response goes to onDeviceHostResponse and
     * any error goes to onDeviceHostError. Both paths leave deviceHostUrl non-null.
     */
    private void fetchDeviceHost() {
        LeagueService.getInstance()
                .getDeviceHost()
                .subscribe(
                        this::onDeviceHostResponse,
                        this::onDeviceHostError
                );
    }

    /**
     * A null or empty serial number marks a device without a serial; most branches in this class
     * switch on this check.
     */
    private boolean isSerialMissing() {
        return StringUtil.isEmpty(serialNumber);
    }

    /**
     * Accepts any SSID that contains "woaoai_", including one still wrapped in quotes such as
     * "\"woaoai_A12\"". It rejects empty values and "<unknown ssid>", the placeholder Android
     * reports when the SSID can't be read. The exact match against the serial happens later in
     * connectToDeviceWifi.
     */
    private boolean isDeviceWifi(String ssid) {
        return StringUtil.isNotEmpty(ssid)
                && !TextUtils.equals(ssid, "<unknown ssid>")
                && ssid.contains("woaoai_");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WIFI_SETTINGS) {
            // 设备已联网，只更新按钮文本
            if (online == 1) {
                mTvNext.setText("（设备已联网）下一步");
                return;
            }
            handleWifiSettingsResult();
        } else if (requestCode == REQUEST_CODE_VIEW_URL) {
            // After the setup page returns, this shows a notice with the important-title string;
            // both callbacks are empty, so the popup only informs.
            new XPopup.Builder(this).asConfirm(StringUtil.getStringId(R.string.pop_title_important),
                    StringUtil.getStringId(R.string.device_config_wifi), "", StringUtil.getStringId(R.string.i_know), () -> {

                    }, () -> {

                    }, true, R.layout.popup_center_impl_confirm)
                    .show();
        }
    }

    /**
     * Runs when Wi-Fi settings returns; an empty or unreadable SSID leaves the state as it was.
     * Because && binds tighter than ||, the test is (no serial and SSID contains "ANK" in any
     * case) or (serial present and SSID contains "woaoai_"). For example, with no serial, "ank-7f"
     * becomes "ANK-7F" and matches. This path only ever sets wifiConnected true and never resets
     * it.
     */
    private void handleWifiSettingsResult() {
        String ssid = NetworkUtil.getCurrentSsid(this);
        if (StringUtil.isEmpty(ssid) || TextUtils.equals(ssid, "<unknown ssid>")) {
            return;
        }
        KLog.e("zzz", "ssid=" + ssid);
        if (isSerialMissing() && ssid.toUpperCase().contains("ANK")
                || !isSerialMissing() && ssid.contains("woaoai_")) {
            Toaster.show("已成功连接: " + ssid);
            wifiConnected = true;
            mTvNext.setText("（已连接）下一步");
        }
    }

    @Override
    public void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRYDeviceEvent(RYDeviceEvent ryDeviceEvent) {
        if (ryDeviceEvent == null) {
            return;
        }
        KLog.e("zzz", "RYDeviceEvent, event=" + ryDeviceEvent.getSocketMessageAction());
        switch (ryDeviceEvent.getSocketMessageAction()) {
            // Forwards the disconnect code to Flutter tagged with page "RYDeviceConfig"; this case
            // has no role check, so it runs whoever sent the message.
            case "sm_socket_disconnect":
                Map<Object, Object> mapConnect = new HashMap<>();
                mapConnect.put("page", "RYDeviceConfig");
                mapConnect.put("code", String.valueOf(ryDeviceEvent.getResponse().getCode()));
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_socket_connect", mapConnect);
                break;
            // On code 0 with data, the payload is round-tripped through Gson into
            // DeviceInfoResponse and then back to JSON, so Flutter receives only the fields that
            // class maps. A failed parse, missing data or a non-zero code only logs and sends
            // nothing.
            case "sm_device_info":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse deviceInfoRes = ryDeviceEvent.getResponse();
                if (deviceInfoRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                if (deviceInfoRes.getCode() == 0) {
                    if (deviceInfoRes.getData() != null) {
                        DeviceInfoResponse deviceInfoResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(deviceInfoRes.getData()),
                                DeviceInfoResponse.class);
                        if (deviceInfoResponse == null) {
                            KLog.e("zzz", "deviceInfoResponse 设备信息为空");
                            break;
                        }
                        KLog.e("zzz", "回传设备信息至设备配置页面");
                        Map<Object, Object> map = new HashMap<>();
                        map.put("deviceInfoJson", GsonUtil.toJson(deviceInfoResponse));
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_info", map);
                    } else {
                        KLog.e("zzz", "data 设备信息为空");
                    }
                } else {
                    KLog.e("zzz", "DEVICE_INFO_STR code=" + deviceInfoRes.getCode());
                    KLog.e("zzz", "DEVICE_INFO_STR error=" + deviceInfoRes.getError());
                }
                break;
            // Reports which network card the device uses by default, plus that card's IPv4
            // address.
            case "sm_if_config":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse ifConfigRes = ryDeviceEvent.getResponse();
                if (ifConfigRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                // Every branch below puts at least defaultNetCard into this map, so Flutter
                // receives "ry_device_network_info" for each device reply that passes the role
                // check.
                Map<Object, Object> ifConfigMap = new HashMap<>();
                if (ifConfigRes.getCode() == 0) {
                    KLog.e("zzz", "查看设备网络详情");
                    //解析data里的json
                    DeviceIfConfigResponse deviceIfConfigResponse = GsonUtil.toDomain(GsonUtil.toJson(ifConfigRes.getData()), DeviceIfConfigResponse.class);
                    if (deviceIfConfigResponse != null) {
                        ifConfigMap.put("defaultNetCard", deviceIfConfigResponse.getDefaultNetCard());
                        String localIp = "";
                        if (TextUtils.equals(deviceIfConfigResponse.getDefaultNetCard(), "eth0")) {
                            if (deviceIfConfigResponse.getEth0()!=null && deviceIfConfigResponse.getEth0().getIpV4Address()!=null && StringUtil.isNotEmpty(deviceIfConfigResponse.getEth0().getIpV4Address().getIpAddress())) {
                                localIp = deviceIfConfigResponse.getEth0().getIpV4Address().getIpAddress();
                            }
                        } else if (TextUtils.equals(deviceIfConfigResponse.getDefaultNetCard(), "wlan0")) {
                            if (deviceIfConfigResponse.getWlan0()!=null && deviceIfConfigResponse.getWlan0().getIpV4Address()!=null && StringUtil.isNotEmpty(deviceIfConfigResponse.getWlan0().getIpV4Address().getIpAddress())) {
                                localIp = deviceIfConfigResponse.getWlan0().getIpV4Address().getIpAddress();
                            }
                        } else if (TextUtils.equals(deviceIfConfigResponse.getDefaultNetCard(), "ppp0")) {
                            if (deviceIfConfigResponse.getPpp0()!=null && deviceIfConfigResponse.getPpp0().getIpV4Address()!=null && StringUtil.isNotEmpty(deviceIfConfigResponse.getPpp0().getIpV4Address().getIpAddress())) {
                                localIp = deviceIfConfigResponse.getPpp0().getIpV4Address().getIpAddress();
                            }
                        }
                        ifConfigMap.put("ipAddress", localIp);
                    } else {
                        // On a failed parse only defaultNetCard "" is sent, with no ipAddress key.
                        ifConfigMap.put("defaultNetCard", "");
                    }
                } else {
                    KLog.e("zzz", "查看设备网络详情 code=" + ifConfigRes.getCode());
                    KLog.e("zzz", "查看设备网络详情 error=" + ifConfigRes.getError());
                    ifConfigMap.put("defaultNetCard", "");
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_network_info", ifConfigMap);
                break;
            // Result of changing the default network configuration: the string "0" on success,
            // otherwise the code value as returned by getCode.
            case "sm_def_if_config":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse dIfConfigRes = ryDeviceEvent.getResponse();
                if (dIfConfigRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                Map<Object, Object> dIfConfigMap = new HashMap<>();
                if (dIfConfigRes.getCode() == 0) {
                    KLog.e("zzz", "网络配置修改 成功");
                    dIfConfigMap.put("code", "0");
                } else {
                    KLog.e("zzz", "网络配置修改 code=" + dIfConfigRes.getCode());
                    KLog.e("zzz", "网络配置修改 error=" + dIfConfigRes.getError());
                    dIfConfigMap.put("code", dIfConfigRes.getCode());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_def_config", dIfConfigMap);
                break;

            // On success the upload rate comes from the tx value of the interface named by
            // flutterManager.speedTestType. For example, type "eth0" with eth0 tx 2048 gives rate
            // "2048"; a type outside the three names leaves 0. No rate key is added when data is
            // missing, parsing fails or the type is empty.
            case "sm_speed_test":
                BaseSocketResponse speedTestRes = ryDeviceEvent.getResponse();
                if (speedTestRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> speedTestMap = new HashMap<>();
                if (speedTestRes.getCode() == 0) {
                    KLog.e("zzz", "网络测速成功");
                    speedTestMap.put("code", "0");
                    if (speedTestRes.getData() != null) {
                        DeviceNetBandwidthResponse deviceNetBandwidthResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(speedTestRes.getData()),
                                DeviceNetBandwidthResponse.class);
                        if (deviceNetBandwidthResponse != null && StringUtil.isNotEmpty(RenleriaApplication.getInstance().flutterManager.speedTestType)) {
                            long upSpeed = 0;
                            switch (RenleriaApplication.getInstance().flutterManager.speedTestType) {
                                case "eth0":
                                    upSpeed = deviceNetBandwidthResponse.getEth0().getTx();
                                    break;
                                case "wlan0":
                                    upSpeed = deviceNetBandwidthResponse.getWlan0().getTx();
                                    break;
                                case "ppp0":
                                    upSpeed = deviceNetBandwidthResponse.getPpp0().getTx();
                                    break;
                            }
                            speedTestMap.put("rate", String.valueOf(upSpeed));
                        }
                    }
                } else {
                    speedTestMap.put("code", speedTestRes.getCode());
                    KLog.e("zzz", "网络测速 code=" + speedTestRes.getCode());
                    KLog.e("zzz", "网络测速 error=" + speedTestRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_speed_test", speedTestMap);
                break;
            // Sends the games list as a JSON string, or "" when the data or the list is empty; on
            // a non-zero code the map goes out with no games key at all.
            case "sm_get_video_list":
                BaseSocketResponse getVideoListRes = ryDeviceEvent.getResponse();
                if (getVideoListRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> map = new HashMap<>();
                if (getVideoListRes.getCode() == 0) {
                    if (getVideoListRes.getData() != null) {
                        KLog.e("zzz", "录像列表获取成功");
                        DeviceVideoListResponse deviceVideoListResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(getVideoListRes.getData()),
                                DeviceVideoListResponse.class);
                        if (deviceVideoListResponse != null && !CollectionUtil.isEmpty(deviceVideoListResponse.getGames())) {
                            map.put("games", GsonUtil.toJson(deviceVideoListResponse.getGames()));
                        } else {
                            map.put("games", "");
                        }
                    } else {
                        map.put("games", "");
                    }
                } else {
                    KLog.e("zzz", "录像列表获取失败 code=" + getVideoListRes.getCode());
                    KLog.e("zzz", "录像列表获取失败 error=" + getVideoListRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_device_video_list", map);
                break;
            // The delete result is sent as the code value from getCode in both branches; the
            // branches differ only in what they log.
            case "sm_delete_video":
                BaseSocketResponse deleteRes = ryDeviceEvent.getResponse();
                if (deleteRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> dMap = new HashMap<>();
                if (deleteRes.getCode() == 0) {
                    KLog.e("zzz", "删除录像成功");
                } else {
                    KLog.e("zzz", "删除录像失败 code=" + deleteRes.getCode());
                    KLog.e("zzz", "删除录像失败 error=" + deleteRes.getError());
                }
                dMap.put("code", deleteRes.getCode());
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("video_delete", dMap);
                break;
            // recordStatus "1" is added only on success. The device loading popup is dismissed
            // either way, which ends the camera-mode chain started in the sm_camera_mode case.
            case "sm_start_record":
                BaseSocketResponse startRecordRes = ryDeviceEvent.getResponse();
                if (startRecordRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> sMap = new HashMap<>();
                if (startRecordRes.getCode() == 0) {
                    KLog.e("zzz", "开始录制成功");
                    sMap.put("recordStatus", "1");
                } else {
                    KLog.e("zzz", "开始录制 code=" + startRecordRes.getCode());
                    KLog.e("zzz", "开始录制 error=" + startRecordRes.getError());
                }
                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                sMap.put("code", startRecordRes.getCode());
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_record", sMap);
                break;
            // recordStatus "0" is added only on success; this shares the event name
            // "ry_device_record" with start, so recordStatus is what separates the two in the
            // payload.
            case "sm_stop_record":
                BaseSocketResponse stopRecordRes = ryDeviceEvent.getResponse();
                if (stopRecordRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> sMap1 = new HashMap<>();
                if (stopRecordRes.getCode() == 0) {
                    KLog.e("zzz", "停止录制成功");
                    sMap1.put("recordStatus", "0");
                } else {
                    KLog.e("zzz", "停止录制 code=" + stopRecordRes.getCode());
                    KLog.e("zzz", "停止录制 error=" + stopRecordRes.getError());
                }
                sMap1.put("code", stopRecordRes.getCode());
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_record", sMap1);
                break;
            // Nothing from the picture reply goes to Flutter; the picture is only handed to
            // AppUtils.saveImage while savePictureFlag is set.
            case "sm_site_pic":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse deviceSitePicRes = ryDeviceEvent.getResponse();
                if (deviceSitePicRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                if (deviceSitePicRes.getCode() == 0) {
                    KLog.e("zzz", "获取实时照片 成功");
                    if (deviceSitePicRes.getData() != null) {
                        DeviceSitePicResponse deviceSitePicResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(deviceSitePicRes.getData()),
                                DeviceSitePicResponse.class);
                        // DeviceConstants.getAvailablePic supplies the base64 picture string; an
                        // empty result counts as no picture, and the loading popup is dismissed.
                        if (deviceSitePicResponse == null || StringUtil.isEmpty(DeviceConstants.getAvailablePic(deviceSitePicResponse))) {
                            KLog.e("zzz", "pic 球场实时照片为空");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            break;
                        }
                        KLog.e("zzz", "回传球场照片");
                        // savePictureFlag works as a one-shot switch. It is cleared as soon as a save
                        // starts, so later pictures are not saved until it is set again. The
                        // loading popup for a started save is dismissed by WiFiConfigHandler when
                        // the save result arrives.
                        if (RenleriaApplication.getInstance().flutterManager.savePictureFlag) {
                            CommonLoadingManager.getInstance().updateMsg("正在保存照片");
                            // The base64 string is decoded to a Bitmap; the save outcome arrives
                            // later at handler as MSG_SAVE_SUCCESS or MSG_SAVE_FAILED.
                            AppUtils.saveImage(BitmapUtil.base64ToBitmap(DeviceConstants.getAvailablePic(deviceSitePicResponse)),
                                    this,
                                    handler,
                                    MSG_SAVE_SUCCESS,
                                    MSG_SAVE_FAILED);
                            RenleriaApplication.getInstance().flutterManager.savePictureFlag = false;
                        }
                    } else {
                        KLog.e("zzz", "data 球场实时照片为空");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                } else {
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    KLog.e("zzz", "获取实时照片 code=" + deviceSitePicRes.getCode());
                    KLog.e("zzz", "获取实时照片 error=" + deviceSitePicRes.getError());
                }
                break;
            // Upgrade progress: code "0" with status and progress as strings; code "7" when data
            // is missing; otherwise the device code as a string. A failed parse sends code "0"
            // without status or progress.
            case "sm_OTA":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse deviceOTARes = ryDeviceEvent.getResponse();
                if (deviceOTARes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                Map<Object, Object> OTAMap = new HashMap<>();
                if (deviceOTARes.getCode() == 0) {
                    KLog.e("zzz", "OTA 成功");
                    if (deviceOTARes.getData() != null) {
                        OTAMap.put("code", "0");
                        DeviceOTAResponse deviceOTAResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(deviceOTARes.getData()),
                                DeviceOTAResponse.class);
                        if (deviceOTAResponse != null) {
                            OTAMap.put("status", String.valueOf(deviceOTAResponse.getStatus()));
                            OTAMap.put("progress", String.valueOf(deviceOTAResponse.getProgress()));
                        }
                    } else {
                        OTAMap.put("code", String.valueOf(7));
                    }
                } else {
                    KLog.e("zzz", "OTA code=" + deviceOTARes.getCode());
                    KLog.e("zzz", "OTA error=" + deviceOTARes.getError());
                    OTAMap.put("code", String.valueOf(deviceOTARes.getCode()));
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_ota", OTAMap);
                break;
            // idf is echoed from flutterManager.audioIdf in both branches; suc "1" is present only
            // when the device accepted the commentary audio.
            case "sm_commentary":
                BaseSocketResponse deviceCommentaryRes = ryDeviceEvent.getResponse();
                if (deviceCommentaryRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> commentaryMap = new HashMap<>();
                if (deviceCommentaryRes.getCode() == 0) {
                    KLog.e("zzz", "解说声音成功");
                    commentaryMap.put("idf", RenleriaApplication.getInstance().flutterManager.audioIdf);
                    commentaryMap.put("suc", "1");
                } else {
                    commentaryMap.put("idf", RenleriaApplication.getInstance().flutterManager.audioIdf);
                    KLog.e("zzz", "解说声音 code=" + deviceCommentaryRes.getCode());
                    KLog.e("zzz", "解说声音 error=" + deviceCommentaryRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("send_audio_info_to_ry", commentaryMap);
                break;
            // Reboot result: the string "0" on success, otherwise the code value from getCode.
            case "sm_reboot":
                BaseSocketResponse rebootRes = ryDeviceEvent.getResponse();
                if (rebootRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> rebootMap = new HashMap<>();
                if (rebootRes.getCode() == 0) {
                    KLog.e("zzz", "重启成功");
                    rebootMap.put("code", "0");
                } else {
                    rebootMap.put("code", rebootRes.getCode());
                    KLog.e("zzz", "重启 code=" + rebootRes.getCode());
                    KLog.e("zzz", "重启 error=" + rebootRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_reboot", rebootMap);
                break;
            // Factory reset result, in the same shape as the reboot reply.
            case "sm_factory_reset":
                BaseSocketResponse factoryResetRes = ryDeviceEvent.getResponse();
                if (factoryResetRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> resetMap = new HashMap<>();
                if (factoryResetRes.getCode() == 0) {
                    KLog.e("zzz", "恢复出厂设置成功");
                    resetMap.put("code", "0");
                } else {
                    resetMap.put("code", factoryResetRes.getCode());
                    KLog.e("zzz", "恢复出厂设置 code=" + factoryResetRes.getCode());
                    KLog.e("zzz", "恢复出厂设置 error=" + factoryResetRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_factory_reset", resetMap);
                break;
            // Reads the automatic maintenance schedule; nothing is sent to Flutter on a non-zero
            // code, missing data or a failed parse.
            case "sm_auto_maintain":
                BaseSocketResponse autoMaintainRes = ryDeviceEvent.getResponse();
                if (autoMaintainRes.getRole() != 0) {
                    return;
                }
                if (autoMaintainRes.getCode() == 0) {
                    KLog.e("zzz", "获取自动化维护成功");
                    if (autoMaintainRes.getData() != null) {
                        DeviceAutoMaintainResponse deviceAutoMaintainResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(autoMaintainRes.getData()),
                                DeviceAutoMaintainResponse.class);
                        if (deviceAutoMaintainResponse != null) {
                            Map<Object, Object> autoMap = new HashMap<>();
                            // Each value is sent as a string; for example enable true, dayweek 3
                            // and hour 4 become "1", "3" and "4".
                            autoMap.put("enable", deviceAutoMaintainResponse.isEnable() ? "1" : "0");
                            autoMap.put("dayweek", String.valueOf(deviceAutoMaintainResponse.getDayweek()));
                            autoMap.put("hour", String.valueOf(deviceAutoMaintainResponse.getHour()));
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_auto_maintain", autoMap);
                        }
                    }
                } else {
                    KLog.e("zzz", "获取自动化维护 code=" + autoMaintainRes.getCode());
                    KLog.e("zzz", "获取自动化维护 error=" + autoMaintainRes.getError());
                }
                break;
            // Result of writing the maintenance schedule: "0" on success, otherwise the code
            // value.
            case "sm_auto_maintain_config":
                BaseSocketResponse autoMaintainConfigRes = ryDeviceEvent.getResponse();
                if (autoMaintainConfigRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> configMap = new HashMap<>();
                if (autoMaintainConfigRes.getCode() == 0) {
                    KLog.e("zzz", "配置自动化维护成功");
                    configMap.put("code", "0");
                } else {
                    configMap.put("code", autoMaintainConfigRes.getCode());
                    KLog.e("zzz", "配置自动化维护 code=" + autoMaintainConfigRes.getCode());
                    KLog.e("zzz", "配置自动化维护 error=" + autoMaintainConfigRes.getError());
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_auto_maintain_config", configMap);
                break;
            // Sends the parsed encode settings back as JSON; if parsing yields null, Gson
            // serializes it as the string "null".
            case "sm_video_encode":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse videoEncodeRes = ryDeviceEvent.getResponse();
                if (videoEncodeRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                if (videoEncodeRes.getCode() == 0) {
                    KLog.e("zzz", "获取视频编码成功");
                    if (videoEncodeRes.getData() != null) {
                        DeviceVideoEncodeResponse deviceVideoEncodeResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(videoEncodeRes.getData()),
                                DeviceVideoEncodeResponse.class);
                        Map<Object, Object> videoEncodeMap = new HashMap<>();
                        videoEncodeMap.put("deviceVideoEncodeJson", GsonUtil.toJson(deviceVideoEncodeResponse));
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_encode", videoEncodeMap);
                    }
                } else {
                    KLog.e("zzz", "获取视频编码 code=" + videoEncodeRes.getCode());
                    KLog.e("zzz", "获取视频编码 error=" + videoEncodeRes.getError());
                }
                break;
            // Result of writing the encode settings: "0" on success, otherwise the code as a
            // string.
            case "sm_video_encode_config":
                BaseSocketResponse videoEncodeConfigRes = ryDeviceEvent.getResponse();
                if (videoEncodeConfigRes.getRole() != 0) {
                    return;
                }
                Map<Object, Object> videoConfigMap = new HashMap<>();
                if (videoEncodeConfigRes.getCode() == 0) {
                    KLog.e("zzz", "配置视频码率 成功");
                    videoConfigMap.put("code", "0");
                } else {
                    KLog.e("zzz", "配置视频码率 code=" + videoEncodeConfigRes.getCode());
                    KLog.e("zzz", "配置视频码率 error=" + videoEncodeConfigRes.getError());
                    videoConfigMap.put("code", String.valueOf(videoEncodeConfigRes.getCode()));
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_encode_config", videoConfigMap);
                break;
            // Same round trip as the encode read, for colour settings.
            case "sm_video_color":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse videoColorRes = ryDeviceEvent.getResponse();
                if (videoColorRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                if (videoColorRes.getCode() == 0) {
                    KLog.e("zzz", "获取视频色彩 成功");
                    if (videoColorRes.getData() != null) {
                        DeviceVideoColorResponse deviceVideoColorResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(videoColorRes.getData()),
                                DeviceVideoColorResponse.class);
                        Map<Object, Object> videoColorMap = new HashMap<>();
                        videoColorMap.put("deviceVideoColorJson", GsonUtil.toJson(deviceVideoColorResponse));
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_color", videoColorMap);
                    }
                } else {
                    KLog.e("zzz", "获取视频色彩 code=" + videoColorRes.getCode());
                    KLog.e("zzz", "获取视频色彩 error=" + videoColorRes.getError());
                }
                break;
            // Result of writing the colour settings: "0" on success, otherwise the code as a
            // string.
            case "sm_video_color_config":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse videoColorConfigRes = ryDeviceEvent.getResponse();
                if (videoColorConfigRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                Map<Object, Object> videoColorConfigMap = new HashMap<>();
                if (videoColorConfigRes.getCode() == 0) {
                    KLog.e("zzz", "配置视频色彩 成功");
                    videoColorConfigMap.put("code", "0");
                } else {
                    KLog.e("zzz", "配置视频色彩 code=" + videoColorConfigRes.getCode());
                    KLog.e("zzz", "配置视频色彩 error=" + videoColorConfigRes.getError());
                    videoColorConfigMap.put("code", String.valueOf(videoColorConfigRes.getCode()));
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_color_config", videoColorConfigMap);
                break;
            // First reply of the record-start chain. Mode 0 starts recording directly; any other
            // mode first turns off goal recognition for side 1. Failures show a retry popup and
            // dismiss the loading popup.
            case "sm_camera_mode":
                // Set before the role check, so any sm_camera_mode message marks the mode as
                // received, even one that is then ignored.
                RenleriaApplication.getInstance().flutterManager.cameraModeReceived = true;
                BaseSocketResponse cameraModeRes = ryDeviceEvent.getResponse();
                if (cameraModeRes.getRole() != 0) {
                    return;
                }
                if (cameraModeRes.getCode() == 0 && cameraModeRes.getData() != null) {
                    CameraModeConfigResponse cameraModeConfigResponse = GsonUtil.toDomain(
                            GsonUtil.toJson(cameraModeRes.getData()),
                            CameraModeConfigResponse.class);
                    if (cameraModeConfigResponse != null) {
                        int mode = cameraModeConfigResponse.getMode(); // 0=全场
                        KLog.e("zzz", "获取工作模式成功，mode=" + mode);
                        if (mode == 0) {
                            // 当前是全场模式，直接开始录制
                            sendStartRecord(RenleriaApplication.getInstance().flutterManager.gameCode);
                        } else {
                            // 当前是进球识别模式，需要关闭进球识别模式
                            sendStopShoot(1); // 先关闭1队进球识别模式
                        }
                    } else {
                        // 获取工作模式失败
                        showRetryPopup("cameramode", "获取工作模式失败，请重试");
                        // Retrying with "cameramode" sends the mode request again through
                        // requestCameraMode.
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                } else {
                    // 获取工作模式失败
                    showRetryPopup("cameramode", "获取工作模式失败，请重试");
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                }
                break;
            // Side 1 succeeding sends side 2; side 2 succeeding switches to full-court mode. A
            // failure on either side offers a retry that restarts from side 1.
            case "sm_stop_shoot":
                BaseSocketResponse stopShootRes = ryDeviceEvent.getResponse();
                if (stopShootRes.getRole() != 0) {
                    return;
                }
                if (stopShootRes.getCode() == 0) {
                    if (currentGameSide == 1) {
                        sendStopShoot(2);
                    } else {
                        // 队伍1和队伍2都关闭进球识别模式成功后，将工作模式设置为全场录制
                        switchToFullCourtMode();
                    }
                } else {
                    // 关闭进球识别模式失败
                    showRetryPopup("stopshootrec", "关闭进球识别模式失败，请重试");
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                }
                break;
            // After the full-court mode is set, recording starts with flutterManager.gameCode; its
            // reply arrives as sm_start_record.
            case "sm_mode_config":
                BaseSocketResponse modeConfigRes = ryDeviceEvent.getResponse();
                if (modeConfigRes.getRole() != 0) {
                    return;
                }
                if (modeConfigRes.getCode() == 0) {
                    // 全场模式设置成功，调用录制开始接口
                    sendStartRecord(RenleriaApplication.getInstance().flutterManager.gameCode);
                } else {
                    // 设置工作模式失败
                    showRetryPopup("cameramodeconfig", "切换到全场模式失败，请重试");
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                }
                break;
            // Result of asking the device to leave a Wi-Fi network: "0" on success, otherwise the
            // code as a string.
            case "sm_disconnect_wifi":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse disconnectWifiRes = ryDeviceEvent.getResponse();
                if (disconnectWifiRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                Map<Object, Object> disconnectMap = new HashMap<>();
                if (disconnectWifiRes.getCode() == 0) {
                    KLog.e("zzz", "DIS_CONNECT_WIFI 断开连接");
                    disconnectMap.put("code", "0");
                } else {
                    KLog.e("zzz", "DIS_CONNECT_WIFI code=" + disconnectWifiRes.getCode());
                    KLog.e("zzz", "DIS_CONNECT_WIFI error=" + disconnectWifiRes.getError());
                    disconnectMap.put("code", String.valueOf(disconnectWifiRes.getCode()));
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_disconnect", disconnectMap);
                break;
            // Result of asking the device to join a Wi-Fi network, in the same shape as the
            // disconnect reply.
            case "sm_connect_wifi":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse connectWifiRes = ryDeviceEvent.getResponse();
                if (connectWifiRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                Map<Object, Object> connectMap = new HashMap<>();
                if (connectWifiRes.getCode() == 0) {
                    KLog.e("zzz", "CONNECT_WIFI 连接成功");
                    connectMap.put("code", "0");
                } else {
                    KLog.e("zzz", "CONNECT_WIFI code=" + connectWifiRes.getCode());
                    KLog.e("zzz", "CONNECT_WIFI error=" + connectWifiRes.getError());
                    connectMap.put("code", String.valueOf(connectWifiRes.getCode()));
                }
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_connect", connectMap);
                break;
            // Sends the device's scanned network list as a JSON string only when it is non-empty;
            // an empty list, a failed parse or an error code sends no event.
            case "sm_scan_wifi":
                if (ryDeviceEvent.getResponse() == null) {
                    break;
                }
                BaseSocketResponse scanRes = ryDeviceEvent.getResponse();
                if (scanRes.getRole() != 0) {
                    KLog.e("zzz", "不是设备发来的消息，不处理");
                    return;
                }
                if (scanRes.getCode() == 0) {
                    KLog.e("zzz", "SCAN_WIFI 扫描成功");
                    ScanWifiEntry list = GsonUtil.toDomain(
                            GsonUtil.toJson(scanRes.getData()),
                            ScanWifiEntry.class);
                    if (list != null && !CollectionUtil.isEmpty(list.getWifiList())) {
                        String json = GsonUtil.toJson(list.getWifiList());
                        Map<Object, Object> scanMap = new HashMap<>();
                        scanMap.put("wifiList", json);
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_scan", scanMap);
                    }
                } else {
                    KLog.e("zzz", "SCAN_WIFI code=" + scanRes.getCode());
                    KLog.e("zzz", "SCAN_WIFI error=" + scanRes.getError());
                }
                break;
        }
    }

    /**
     * Builds DeviceStartRecordParam from the given id (callers in this class pass
     * flutterManager.gameCode, not the contentId field) and sends it with number 32 and action
     * "startrecord".
     */
    private void sendStartRecord(String contentId) {
        DeviceStartRecordParam startRecordParam = new DeviceStartRecordParam(contentId);
        DeviceConstants.send(32, "startrecord", startRecordParam);
    }

    private void showRetryPopup(String actionType, String message) {
        // Caps the popup at half the screen width, for example 540 px on a 1080 px screen. Cancel
        // does nothing; the retry button runs handleRetryAction with the failed step's name.
        new XPopup.Builder(this)
                .maxWidth((int) (XPopupUtils.getScreenWidth(this) * 0.5))
                .asConfirm("",
                        message,
                        "取消",
                        "重试",
                        () -> {
                            handleRetryAction(actionType);
                        },
                        () -> {
                        },
                        false,
                        R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Chooses where the chain restarts. "cameramode" asks for the mode again; both "stopshootrec"
     * and "cameramodeconfig" show the loading popup and begin again from side 1, so a failed mode
     * switch also repeats both stop commands. Any other action type does nothing.
     */
    private void handleRetryAction(String actionType) {
        switch (actionType) {
            case "cameramode":
                requestCameraMode();
                break;
            case "stopshootrec":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在关闭进球识别模式");
                sendStopShoot(1);
                break;
            case "cameramodeconfig":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在关闭进球识别模式");
                sendStopShoot(1);
                break;
        }
    }

    private void sendStopShoot(int gameSide) {
        CommonLoadingManager.getInstance().updateMsg("正在关闭进球识别模式");
        // currentGameSide must be set before sending, because the sm_stop_shoot handler uses it to
        // decide which side just answered.
        currentGameSide = gameSide;
        DeviceCmdParam.DeviceStopShootParam stopShootParam = new DeviceCmdParam.DeviceStopShootParam();
        stopShootParam.gameSide = gameSide;
        // Sent with number 26 and action "stopshootrec"; the reply comes back as sm_stop_shoot.
        DeviceConstants.send(26, "stopshootrec", stopShootParam);
    }

    private void switchToFullCourtMode() {
        CommonLoadingManager.getInstance().updateMsg("正在切换到全场模式");
        // Sends mode 0, which the sm_camera_mode case treats as full court, with number 22 and
        // action "cameramodeconfig"; the reply comes back as sm_mode_config.
        DeviceConstants.send(22, "cameramodeconfig", new CameraModeConfigResponse(0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 实时检查当前网络状态
        String ssid = NetworkUtil.getCurrentSsid(this);
        if (StringUtil.isNotEmpty(ssid) && !TextUtils.equals(ssid, "<unknown ssid>")) {
            KLog.e("zzz", "ssid=" + ssid);
            // For a device without a serial, only an "ANK" match sets the connected state, and the
            // method returns right after; this path never resets wifiConnected to false.
            if (isSerialMissing() && ssid.toUpperCase().contains("ANK")) {
                wifiConnected = true;
                mTvNext.setText("（已连接）下一步");
            }
        }
        if (isSerialMissing()) {
            return;
        }
        // 如果已经联网(online == 1)，使用不同的按钮文本
        if (online == 1) {
            mTvNext.setText("（设备已联网）下一步");
            return;
        }
        // 页面暂停后回到前台时检查网络状态
        if (paused) {
            // 确认弹窗正在显示时不更新状态
            if (!waitingForWifiSettings && isDeviceWifi(ssid) && confirmPopup != null && confirmPopup.isShow()) {
                return;
            }
            // Unlike handleWifiSettingsResult, this can also set wifiConnected back to false when
            // the phone has left the device network.
            if (isDeviceWifi(ssid)) {
                wifiConnected = true;
                mTvNext.setText("（已连接）下一步");
            } else {
                wifiConnected = false;
                mTvNext.setText("（未连接）连接设备WiFi");
            }
            // 重置状态
            waitingForWifiSettings = false;
            paused = false;
        }
    }

    @OnClick({R.id.mLlCopy, R.id.mTvNext})
    public void onViewClicked(View view) {
        // Drops a click that AppUtils.isFastDoubleClick(500) reports as a rapid repeat, so one tap
        // can't start two connections or two permission requests.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.mLlCopy) {
            // Only with a serial is an empty password treated as an error, because that password
            // is computed; without a serial the fixed password is always shown.
            if (!isSerialMissing()) {
                if (StringUtil.isEmpty(mTvPwd.getText().toString())) {
                    Toaster.show("请退出页面，重新生成密码");
                    return;
                }
            }
            // 获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // 创建ClipData对象
                ClipData data = ClipData.newPlainText("", mTvPwd.getText().toString()); // 第一个参数是标签，第二个参数是要复制的文本
                // 将ClipData对象放到剪贴板上
                cm.setPrimaryClip(data);
                Toaster.show("复制成功");
            }
        } else if (id == R.id.mTvNext) {
            // Online device: the current socket is closed and reconnected to the address
            // AppUtils.getSocketUrl builds from the serial number, and DeviceHome opens 500 ms
            // later. Closing first keeps a single socket open.
            if (this.online == 1) {
                SocketManager.getInstance().close();
                SocketManager.getInstance().connect(AppUtils.getSocketUrl(this.serialNumber));
                handler.postDelayed(this::openDeviceHomeFlutter, 500);
                return;
            }
            // 已连接WiFi时进入下一步，否则先去WiFi设置
            if (wifiConnected) {
                // A device without a serial is configured in the browser, which needs the address
                // that fetchDeviceHost stored in deviceHostUrl.
                if (isSerialMissing()) {
                    if (TextUtils.isEmpty(deviceHostUrl)) {
                        Toaster.show("暂无配置地址，请退出重试");
                        return;
                    }
                    // 用外部页面打开配置地址
                    openDeviceHostUrl();
                    return;
                }
                // 获取当前SSID并检查是否是目标设备的WiFi
                String ssid = NetworkUtil.getCurrentSsid(WifiConfigActivity.this);
                if (isDeviceWifi(ssid)) {
                    connectToDeviceWifi(ssid);
                } else {
                    // 不是正确的设备WiFi，重置状态
                    wifiConnected = false;
                    mTvNext.setText("（未连接）连接设备WiFi");
                    Toaster.show("请连接对应的WiFi");
                }
            } else {
                // 先申请位置权限
                PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            // 跳转到WiFi设置页面
                            launchWifiSettings(WifiConfigActivity.this);
                        } else {
                            // 不结束当前页面
                            Toaster.show(R.string.renleria_permission_granted_location_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * 请求设备当前工作模式
     */
    private void requestCameraMode() {
        // Shows the loading popup and then asks the device for its mode with number 23 and action
        // "cameramode"; in this class it is called only from the retry popup.
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取工作模式");
        DeviceConstants.send(23, "cameramode");
    }

    /**
     * Runs 500 ms after the device socket connect starts: launches coming from "schedule" open the
     * narration page, and all others open DeviceHome.
     */
    private void navigateAfterConnect() {
        if (StringUtil.isNotEmpty(from) && TextUtils.equals(from, "schedule")) {
            openNarrateFlutter();
        } else {
            openDeviceHomeFlutter();
        }
    }

    private void openDeviceHostUrl() {
        // Opens deviceHostUrl in an external viewer, with REQUEST_CODE_VIEW_URL so the notice
        // popup appears on return.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deviceHostUrl));
        // 设置Intent的FLAG
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 打开配置地址
        startActivityForResult(intent, REQUEST_CODE_VIEW_URL);
    }

    private void openDeviceHomeFlutter() {
        Map<String, Object> map = new HashMap<>();
        // "0" tells the page to use the socket opened for an online device, "1" the socket opened
        // on the device's own Wi-Fi; on the connectToDeviceWifi path online is always 0, so it
        // sends "1".
        map.put("useDeviceSocket", online == 1 ? "0" : "1");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("DeviceHome", map);
    }

    /**
     * Connects to the device only when the phone is on exactly the network named after this
     * serial. It then targets the .1 address of the phone's own subnet on port 8443 and navigates
     * after 500 ms.
     */
    private void connectToDeviceWifi(String ssid) {
        KLog.e("zzz", "ssid=" + ssid);
        // Removes a surrounding pair of quotes, for example "\"woaoai_A12\"" becomes "woaoai_A12";
        // an unquoted SSID is left as is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1); // 去掉首尾的引号
        }
        KLog.e("zzz", "ssid=" + ssid);
        // Requires an exact match, so "woaoai_A12" passes for serial "A12" but "woaoai_A123" does
        // not, even though isDeviceWifi accepted both.
        if (!TextUtils.equals(ssid, "woaoai_" + serialNumber)) {
            wifiConnected = false;
            mTvNext.setText("（未连接）连接设备WiFi");
            Toaster.show("请连接正确的WiFi");
            return;
        }
        // The old socket is closed before the IP is read, so an empty IP address leaves no socket
        // open and no navigation scheduled.
        SocketManager.getInstance().close();
        String ipAddress = NetworkUtil.getIPAddress(this);
        KLog.e("zzz", "ipAddress=" + ipAddress);
        if (StringUtil.isNotEmpty(ipAddress)) {
            String newIp = ipAddress.substring(0, ipAddress.lastIndexOf('.') + 1) + "1";
            KLog.e("zzz", "ipAddress replaced=" + newIp);
            SocketManager.getInstance().connect("ws://" + newIp + ":8443/ws");
            // The delay gives the socket a moment to start before the Flutter page opens; it does
            // not wait for the connection to succeed.
            handler.postDelayed(this::navigateAfterConnect, 500);
        }
    }


    private void openNarrateFlutter() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", serialNumber);
        map.put("scheduleId", scheduleId);
        map.put("contentId", contentId);
        map.put("type", type);
        // Passes the launch extras through unchanged and marks that the phone is on the device's
        // Wi-Fi.
        map.put("connectedDeviceWifi", "1");
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("WAPhoneNarrate", map);
    }

    private void openWifiSettings() {
        // Set before the settings screen opens, so the next onResume updates the state even while
        // a confirm popup is showing.
        waitingForWifiSettings = true;
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_WIFI_SETTINGS);
    }

    /**
     * Static entry point used from the permission callback, where this refers to the anonymous
     * callback rather than the activity.
     */
    public static void launchWifiSettings(WifiConfigActivity context) {
        context.openWifiSettings();
    }

    /**
     * Starts with no extras, so the serial is missing and online is 0, which is the flow for
     * devices without a serial number.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WifiConfigActivity.class);
        context.startActivity(intent);
    }

    /**
     * Used when the device's online state is known; scheduleId, from, contentId and type stay
     * null, so navigation goes to DeviceHome.
     */
    public static void start(Context context, String serialNumber, int online) {
        Intent intent = new Intent(context, WifiConfigActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("online", online);
        context.startActivity(intent);
    }

    /**
     * Used from a schedule; online is not passed and defaults to 0, and from decides the page
     * opened after connecting.
     */
    public static void start(Context context, String serialNumber, String scheduleId, String from, String contentId, String type) {
        Intent intent = new Intent(context, WifiConfigActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("from", from);
        intent.putExtra("contentId", contentId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void onDeviceHostResponse(RestCodeResponse response) {
        // A non-null data value is cast to String and cached in MMKV; null data sets the default
        // in the field only and keeps the previously stored value.
        if (response.getData() != null) {
            deviceHostUrl = (String) response.getData();
            MMKVUtil.put("device_host", (String) response.getData());
        } else {
            deviceHostUrl = DEFAULT_DEVICE_HOST;
        }
    }

    private void onDeviceHostError(Throwable throwable) {
        // The default is used for this screen only and is not written to MMKV.
        deviceHostUrl = DEFAULT_DEVICE_HOST;
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Static Handler that holds the activity only through a WeakReference, so pending messages do
     * not keep a finished activity strongly reachable.
     */
    public static class WiFiConfigHandler extends Handler {
        private WeakReference<WifiConfigActivity> activityRef;

        public WiFiConfigHandler(WifiConfigActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Handles only the two save results; both paths dismiss the device loading popup opened
         * for the picture save, then toast the outcome.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_SUCCESS:
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    Toaster.show(R.string.save_success_hint);
                    break;
                case MSG_SAVE_FAILED:
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
        }
    }
}
