/*
 * Bridges Flutter pages and native Android code. setMethodChannelNew subscribes one listener to a
 * long list of FlutterBoost event names. handleFlutterCommand switches on the name to open native
 * screens, call Rx services, or send commands to the RY device over SocketManager, UDP or USB, and
 * it answers through setEventToFlutter. Results that arrive later come back as EventBus events
 * (address choice, pay result, RYDeviceEvent socket replies) or Rx callbacks, and are tagged with
 * the currentPage and currentEvent saved when the request came in, so those two fields act as one
 * shared slot that a newer request overwrites. Multi-step device flows, such as starting a
 * recording or opening a live preview, send one command per reply and keep their progress in
 * fields like gameSide, gameCode and connectSuccessFlag, with main-looper handler delays and
 * timeouts between steps.
 */
package net.renleria.assistant.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.SettingActivity;
import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.account.aty.RetrievePwActivity;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.admin.LeagueNameActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.AssistantAccountConfigActivity;
import net.renleria.assistant.activity.AssistantLiveInComeStatisticsActivity;
import net.renleria.assistant.activity.AssistantWithDrawExecuteActivity;
import net.renleria.assistant.activity.AssistantWithDrawRecordActivity;
import net.renleria.assistant.activity.ChooseCompActivity;
import net.renleria.assistant.activity.ChooseSubjectActivity;
import net.renleria.assistant.activity.CourtActivity;
import net.renleria.assistant.activity.CustomFlutterActivity;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.assistant.activity.ProvinceActivity;
import net.renleria.assistant.activity.RegisterActivity;
import net.renleria.assistant.activity.SetPayPasswordActivity;
import net.renleria.assistant.activity.ShareScheduleActivity;
import net.renleria.assistant.activity.WifiScanActivity;
import net.renleria.assistant.event.AppBuildParam;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.DismissSubtitlesEvent;
import net.renleria.assistant.event.LocationEvent;
import net.renleria.assistant.event.RefreshEvent;
import net.renleria.assistant.event.RefreshManagerLeagueEvent;
import net.renleria.assistant.event.SubtitlesCreateBitmapEvent;
import net.renleria.assistant.event.SubtitlesStatusEvent;
import net.renleria.assistant.event.UserUpdateParam;
import net.renleria.assistant.event.WXPayMessageEvent;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.CameraModeConfigResponse;
import net.renleria.assistant.event.device.DeviceAutoMaintainResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceIfConfigResponse;
import net.renleria.assistant.event.device.DeviceInfoResponse;
import net.renleria.assistant.event.device.DeviceNetBandwidthResponse;
import net.renleria.assistant.event.device.DeviceOTAResponse;
import net.renleria.assistant.event.device.DeviceRecordDeleteRequest;
import net.renleria.assistant.event.device.DeviceSitePicResponse;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.assistant.event.device.DeviceStopRecordParam;
import net.renleria.assistant.event.device.DeviceVideoColorResponse;
import net.renleria.assistant.event.device.DeviceVideoEncodeResponse;
import net.renleria.assistant.event.device.DeviceVideoListResponse;
import net.renleria.assistant.event.device.GraphicPackageCutoutRequest;
import net.renleria.assistant.event.device.GraphicPackageNullRequest;
import net.renleria.assistant.event.device.GraphicPackageRequest;
import net.renleria.assistant.event.device.NarrateConfigRequest;
import net.renleria.assistant.event.device.NarrateRequest;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.assistant.event.device.ScanWifiEntry;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.helper.PayManager;
import net.renleria.assistant.helper.PayWxParams;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.assistant.utils.NetworkUtil;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MatchStatisticsBiz;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.biz.PlaybackRecordBiz;
import net.renleria.db.Account;
import net.renleria.db.MatchSubtitles;
import net.renleria.db.PlaybackRecord;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.device.DeviceManager;
import net.renleria.device.DeviceSendDataEvent;
import net.renleria.device.DeviceUsbActivity;
import net.renleria.device.UDPSocket;
import net.renleria.device.WifiDeviceActivity;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.WebSocketListener;
import net.renleria.java_websocket.utils.FormatUtils;
import net.renleria.language.LocaleContract;
import net.renleria.language.MultiLanguages;
import net.renleria.leaguepage.schedule.ChooseAddressActivity;
import net.renleria.live.FreePersonActivity;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.manager.NavigateManager;
import net.renleria.manager.PermissionManager;
import net.renleria.manager.upload.PublishVideoManager;
import net.renleria.manager.upload.TXUGCPublishTypeDef;
import net.renleria.model.AppAuthorizationParam;
import net.renleria.model.ChangeLeagueTimeEvent;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.TxAccount;
import net.renleria.model.UpdateLanguageEvent;
import net.renleria.mvp.dataStatistics.customCamera.TakePhotoActivity;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScorecardActivity;
import net.renleria.mvp.dataStatistics.scheduleSetting.SignatureNameActivity;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.pojo.withdraw.WithdrawAmountInfo;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.network.service.UserService;
import net.renleria.network.service.WithdrawService;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DirUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.FileUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ThreadPool;
import net.renleria.util.TimeUtil;
import net.renleria.view.ChooseDevicePop;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.DownloadDeviceRecordPop;
import net.renleria.view.bigpicture.PicturePreviewActivity;
import net.renleria.view.popup.CommonCenterPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;

import rx.Observable;
import rx.Subscription;

import renleria.live.activity.LiveHistoryReviewActivity;
import renleria.live.activity.ScheduleLiveContentActivity;
import renleria.live.activity.WifiConfigActivity;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.UpdateMarkPictureEvent;
import renleria.live.manager.LiveService;
import renleria.live.utils.DeviceUtils;
import renleria.live.widget.RYDeviceOnlyPrePop;
import renleria.live.widget.RYDevicePrePop;

/**
 * Implements UMShareListener so shareLeagueInvite can pass this object as the share callback. All
 * four share callbacks at the end of the class are empty, so a share result never reaches Flutter.
 */
public class WAFlutterManager implements UMShareListener {


    /**
     * Held so the download listener's completed callback can dismiss the progress popup once the
     * file is written.
     */
    private BasePopupView downloadPopView;

    private FlutterEngine flutterEngine;

    /**
     * Set by most commands before they open a native screen or start async work, and read back
     * when the result is sent, so Flutter can route the reply to the page that asked. There is one
     * slot for all requests, so a second request before the first reply changes the page and event
     * that the first reply carries.
     */
    public String currentPage, currentEvent;

    /**
     * Written by both startFlutterPage overloads with the page name being opened. Nothing in this
     * class reads it back.
     */
    public String currentPageName;

    /**
     * Chooses where navigateAfterSocketConnect goes after a device socket connects. Only the value
     * "court" opens CourtActivity; the default "config" and any other value open the DeviceHome
     * Flutter page. It is overwritten from toPage by ry_device_connect_woao_socket.
     */
    private String targetPage = "config";

    /**
     * Serial number of the device whose socket is being connected. It is echoed in the status 4
     * and 5 socket replies and handed to CourtActivity when targetPage is "court".
     */
    public String deviceSerialNumber;

    /**
     * Game code from the last ry_device_record call. The camera-mode chain reads it when it
     * finally sends startrecord, so it must stay unchanged until that chain ends. stoprecord uses
     * it directly.
     */
    public String gameCode;

    /**
     * Withdraw parameters from Flutter, kept across the async chain of auth check, amount info,
     * token and binding check until onHasWechatResponse passes them to
     * AssistantWithDrawExecuteActivity. When empty, the last step opens nothing.
     */
    private String withdrawParams = "";

    /**
     * Message codes that AppUtils.saveImage receives along with the handler. The handler turns
     * them into a toast and dismisses the device loading popup. They must stay distinct from the
     * WHAT_ codes 259, 260 and 513 because one handler serves all of them.
     */
    private static final int savePictureSucceedCode = 1002;
    private static final int savePictureFailedCode = 1003;

    /**
     * Subscriptions of the live preview chain started from RYDevicePrePop. cancelSubscriptions
     * unsubscribes all of them before a new step starts or the popup is cancelled, so a late reply
     * from an older chain cannot update the popup.
     */
    private Subscription liveStudioStreamSubscription, stopShootSubscription, secondStopShootSubscription, cameraModeSubscription, startLiveSubscription;

    /**
     * Only the dialog from the most recent showLoadingDialog call is kept; dismissLoadingDialog
     * closes that one.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Push and pull URLs from the last successful live-studio stream lookup. The popup's start
     * callback reads them back and sends them to Flutter, so they are only meaningful after
     * onLiveStreamInfo has run.
     */
    private String pushStreamUrl, rtmpSourceUrl;

    /**
     * Socket used by the schedule statistics flow. It is set in connectWebSocket and nulled by
     * schedule_disconnect_socket, and the handler's send and reconnect cases check it for null.
     * Device commands use SocketManager.getInstance() directly instead.
     */
    private SocketManager socketManager;

    /**
     * Path of the video being published. The publish callback reads this field, not its own
     * argument, so progress and completion events always carry the path of the latest publishVideo
     * call.
     */
    private String videoPath = "";

    /**
     * Raw n_type and n_count strings from the last picture request, parsed with Integer.parseInt
     * when the picker opens.
     */
    private String picType, picCount;
    /**
     * Only the most recent remover; the list below keeps all of them for removeListener.
     */
    private ListenerRemover eventListenerRemover;
    private final List<ListenerRemover> eventListenerRemovers = new ArrayList<>();

    /**
     * True between an abnormal close of the schedule socket and the handler's reconnect. While it
     * is set, onOpen does not report success to Flutter.
     */
    private boolean socketClosing = false;

    /**
     * Set only after the storage permission is granted for ry_device_save_picture. The next usable
     * site picture is saved to the album and the flag is cleared, so site pictures requested for
     * other reasons are not saved.
     */
    public boolean savePictureFlag = false;

    /**
     * Set by the socket-success event and read and cleared by whichever 10 s connect timeout runs
     * next. A success inside that window suppresses the status 3 timeout reply.
     */
    private boolean connectSuccessFlag = false;

    /**
     * IP of the device's default network card, learned from the last sm_if_config reply.
     * phone_network_info compares it with the phone IP to decide sameLAN. It stays "" until an
     * ifconfig reply has arrived.
     */
    public String deviceIp = "";

    /**
     * Network card name ("eth0", "wlan0" or "ppp0") chosen by the last speed-test request.
     * sm_speed_test uses it to pick which card's tx value to return.
     */
    public String speedTestType;

    /**
     * Identifier of the last commentary audio chunk sent, echoed in the sm_commentary reply so
     * Flutter can match the result to the chunk.
     */
    public String audioIdf = "";

    /**
     * Set once send_audio_info_to_ry has opened the socket to the device's IP. Nothing in this
     * class sets it back to false, so later audio chunks reuse that socket without reconnecting.
     */
    private boolean audioSocketConnected = false;

    /**
     * Set when a camera-mode reply arrives. onCameraModeTimeout reads it 10 s after the query and
     * is the only place that resets it to false.
     */
    public boolean cameraModeReceived = false;

    /**
     * Cleared by the court screens before each site picture request, set when a picture reply
     * arrives.
     */
    public boolean sitePicReceived = false;

    /**
     * Which side the last stopshootrec command in the recording flow used. The sm_stop_shoot reply
     * reads it to decide whether to stop side 2 next (after side 1) or to switch to full mode
     * (after side 2).
     */
    private int gameSide = 1;

    /**
     * Subtitle type remembered when Flutter clears the watermark style. A later style that differs
     * from it deletes the match statistics. It starts as "0".
     */
    private String subtitlesType = "0";

    public WAFlutterManager(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setMethodChannelNew() {
        // One listener serves every name and passes the event name on, so all routing happens in
        // handleFlutterCommand. Each call adds a new FlutterBoost registration per name, so call
        // this once per removeListener; otherwise each event is handled once per registration.
        EventListener listener = (name, arguments) -> handleFlutterEvent(name, arguments);
        addFlutterListener("get_pic_url_form_native", listener);
        addFlutterListener("get_address_form_native", listener);
        addFlutterListener("create_league_for_subject", listener);
        addFlutterListener("wxpay", listener);
        addFlutterListener("show_image", listener);
        addFlutterListener("save_data", listener);
        addFlutterListener("consultation_service", listener);
        addFlutterListener("season_change", listener);
        addFlutterListener("refresh_work_menu", listener);
        addFlutterListener("upgrade_subject_success", listener);
        addFlutterListener("recover_schedule_suc", listener);
        addFlutterListener("schedule_share", listener);
        addFlutterListener("show_score_sheet", listener);
        addFlutterListener("show_live_data", listener);
        addFlutterListener("modify_scd_place", listener);
        addFlutterListener("refresh_schedule_list", listener);
        addFlutterListener("navigate_native_schedule", listener);
        addFlutterListener("upload_base64_image", listener);
        addFlutterListener("create_or_live_go_ahead", listener);
        addFlutterListener("refresh_end_schedule_list", listener);
        addFlutterListener("get_league_name_form_native", listener);
        addFlutterListener("get_select_subject_form_native", listener);
        addFlutterListener("refresh_league_list", listener);
        addFlutterListener("assistant_refresh_league_info", listener);
        addFlutterListener("to_scoreboard", listener);
        addFlutterListener("get_camera_permission", listener);
        addFlutterListener("preview_camera_live", listener);
        addFlutterListener("device_config", listener);
        addFlutterListener("push_page_href", listener);
        addFlutterListener("record_version_exchanged", listener);
        addFlutterListener("schedule_sign_action", listener);
        addFlutterListener("get_player_icon_form_native", listener);
        addFlutterListener("schedule_connect_socket", listener);
        addFlutterListener("schedule_disconnect_socket", listener);
        addFlutterListener("schedule_record_to_live", listener);
        addFlutterListener("wifi_device_connect_state", listener);
        addFlutterListener("schedule_record_to_device", listener);
        addFlutterListener("jump_to_free_watch", listener);
        addFlutterListener("jump_to_choose_league", listener);
        addFlutterListener("league_admin_wechat_invite", listener);
        addFlutterListener("uploadDB", listener);
        addFlutterListener("device_preview_image_url", listener);
        addFlutterListener("playback_record_need_upload", listener);
        addFlutterListener("get_local_playback_form_native", listener);
        addFlutterListener("local_video_action", listener);
        addFlutterListener("clear_local_video", listener);
        addFlutterListener("delete_target_local_video", listener);
        addFlutterListener("ank_device_mark_event", listener);
        addFlutterListener("refresh_subject_list", listener);
        addFlutterListener("open_league_order_list", listener);
        addFlutterListener("subject_withdraw_action", listener);
        addFlutterListener("live_room_share_action", listener);
        addFlutterListener("refresh_authentication", listener);
        addFlutterListener("show_alert_action", listener);
        addFlutterListener("refresh_live_room_list", listener);
        addFlutterListener("prompt_set_network", listener);
        addFlutterListener("search_ry_device", listener);
        addFlutterListener("ry_device_scan", listener);
        addFlutterListener("ry_device_connect", listener);
        addFlutterListener("ry_device_disconnect", listener);
        addFlutterListener("ry_device_info", listener);
        addFlutterListener("ry_device_config", listener);
        addFlutterListener("ry_device_status", listener);
        addFlutterListener("ry_device_network_info", listener);
        addFlutterListener("ry_device_site_pic", listener);
        addFlutterListener("ry_device_def_config", listener);
        addFlutterListener("send_score_info_to_ry", listener);
        addFlutterListener("ry_device_video_color", listener);
        addFlutterListener("ry_device_video_color_config", listener);
        addFlutterListener("ry_device_ota", listener);
        addFlutterListener("ry_device_connect_woao_socket_to_ota", listener);
        addFlutterListener("ry_device_video_encode", listener);
        addFlutterListener("ry_device_video_encode_config", listener);
        addFlutterListener("ry_device_mode_config", listener);
        addFlutterListener("ry_device_connect_woao_socket", listener);
        addFlutterListener("ry_device_auto_maintain", listener);
        addFlutterListener("ry_device_auto_maintain_config", listener);
        addFlutterListener("ry_device_reboot", listener);
        addFlutterListener("ry_device_factory_reset", listener);
        addFlutterListener("ry_device_pre_video_mute", listener);
        addFlutterListener("ry_device_socket_retry", listener);
        addFlutterListener("open_private_setting_page", listener);
        addFlutterListener("open_reset_password_page", listener);
        addFlutterListener("login_with_wechat", listener);
        addFlutterListener("login_with_qq", listener);
        addFlutterListener("phone_login_code_select", listener);
        addFlutterListener("loc_phone_login_suc", listener);
        addFlutterListener("loc_phone_unregister", listener);
        addFlutterListener("selectedLanguage", listener);
        addFlutterListener("woao_authorization_ext", listener);
        addFlutterListener("selected_league_form_comp", listener);
        addFlutterListener("environment_switch", listener);
        addFlutterListener("logout", listener);
        addFlutterListener("ry_device_preview", listener);
        addFlutterListener("ry_device_only_pre", listener);
        addFlutterListener("ry_device_speed_test", listener);
        addFlutterListener("ping_ry_device", listener);
        addFlutterListener("send_time_patch_to_ry", listener);
        addFlutterListener("set_time_patch_to_ry", listener);
        addFlutterListener("request_audio_permission", listener);
        addFlutterListener("phone_network_info", listener);
        addFlutterListener("send_audio_info_to_ry", listener);
        addFlutterListener("send_audio_config_to_ry", listener);
        addFlutterListener("ry_device_save_picture", listener);
        addFlutterListener("ry_device_record", listener);
        addFlutterListener("get_device_video_list", listener);
        addFlutterListener("video_download", listener);
        addFlutterListener("update_record_config", listener);
        addFlutterListener("get_record_config", listener);
        addFlutterListener("video_delete", listener);
        addFlutterListener("live_room_set_info", listener);
        addFlutterListener("create_schedule_select_address", listener);
        addFlutterListener("refresh_multi_schedule_list", listener);
        addFlutterListener("schedule_live_water_style_selected", listener);
        addFlutterListener("live_water_mark_base64", listener);
        addFlutterListener("dismiss_live_water_mark", listener);
        addFlutterListener("start_sub_schedule_live", listener);
    }

    public void removeListener() {
        // Removes every registration made by addFlutterListener and empties the list, so a later
        // setMethodChannelNew starts clean.
        for (ListenerRemover remover : eventListenerRemovers) {
            remover.remove();
        }
        eventListenerRemovers.clear();
    }

    private void addFlutterListener(String name, EventListener eventListener) {
        // The remover returned by FlutterBoost is the only way to unregister, so each one is kept
        // in the list.
        eventListenerRemover = FlutterBoost.instance().addEventListener(name, eventListener);
        eventListenerRemovers.add(eventListenerRemover);
    }

    public void setEventToFlutter(String event, Map<Object, Object> params) {
        // Thin wrapper over FlutterBoost's event channel. Every reply in this class goes through
        // it, with a map that usually carries "page" so the Flutter side can route the event.
        FlutterBoost.instance().sendEventToFlutter(event, params);
    }

    private void handleFlutterEvent(String name, Map arguments) {
        // Logs the event name and only the argument keys, not their values. When arguments is null
        // the key log shows null, and the cases below that read arguments then throw
        // NullPointerException.
        KLog.e("zzz", "key:" + name);
        KLog.e("zzz", "args:" + (arguments != null ? arguments.keySet() : null));
        handleFlutterCommand(name, arguments);
    }

    private void handleFlutterCommand(String key, Map<Object, Object> arguments) {
        // Each case reads values with String.valueOf(arguments.get(key)), so a missing key becomes
        // the text "null" rather than Java null. Integer.parseInt and Long.parseLong on such text
        // throw NumberFormatException. Cases that open a native screen or prompt usually save page
        // and event first, because the reply is sent later from a callback that reads those
        // fields. Unknown names fall through to the default case and do nothing.
        switch (key) {
            // When the event is "select_material", width, length and size limits go to the upload
            // helper as strings ("" when a key is absent) before the picker opens. Any other event
            // opens the picker with only count and type. Example: n_count "3" and n_type "1" open
            // the picker with 3 and 1. A non-numeric count throws before any screen opens.
            case "get_pic_url_form_native":
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                picType = String.valueOf(arguments.get("n_type"));
                picCount = String.valueOf(arguments.get("n_count"));

                if (TextUtils.equals(currentEvent, "select_material")) {
                    UploadImageManagerHelper.getInstance().setUploadArgument(Integer.parseInt(picCount), Integer.parseInt(picType),
                            StringUtil.isNotEmpty(currentEvent) ? currentEvent : "",
                            arguments.get("n_width") != null ? String.valueOf(arguments.get("n_width")) : "",
                            arguments.get("n_length") != null ? String.valueOf(arguments.get("n_length")) : "",
                            arguments.get("n_size") != null ? String.valueOf(arguments.get("n_size")) : "");
                    UploadImageManagerHelper.getInstance().openMatisse(getCurrentActivity());
                } else {
                    UploadImageManagerHelper.getInstance().openMatisse(getCurrentActivity(), Integer.parseInt(picCount),
                            Integer.parseInt(picType));
                }
                break;
            // The province screen's choice comes back as a LocationEvent, and onLocationEvent
            // answers with the page and event saved here.
            case "get_address_form_native":
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                ProvinceActivity.startProvinceActivity(getCurrentActivity());
                break;
            // The pay helper reports back through a WXPayMessageEvent. onPayEventResult answers
            // Flutter under "wxpay" with the page and event saved here. Every other pay field is
            // copied from the Flutter arguments as text.
            case "wxpay": {
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                PayWxParams payWxParams = new PayWxParams();
                payWxParams.setAppId("YOUR_WECHAT_APP_ID");
                payWxParams.setPartnerId(String.valueOf(arguments.get("partnerId")));
                payWxParams.setNonceStr(String.valueOf(arguments.get("nonceStr")));
                payWxParams.setPrepayId(String.valueOf(arguments.get("prepayId")));
                payWxParams.setSign(String.valueOf(arguments.get("sign")));
                payWxParams.setTimeStamp(String.valueOf(arguments.get("timeStamp")));
                payWxParams.setPackageValue(String.valueOf(arguments.get("package")));
                PayManager.payWithWeiXin(getCurrentActivity(), payWxParams);
                break;
            }
            // An n_type of "3" shows the URL exactly as given; any other type first passes it
            // through LogoUrls.handleImageUrl. An empty URL opens nothing.
            case "show_image": {
                String imgUrl = String.valueOf(arguments.get("n_data"));
                String imageType = String.valueOf(arguments.get("n_type"));
                if (StringUtil.isNotEmpty(imgUrl)) {
                    Intent intent = new Intent(getCurrentActivity(), PicturePreviewActivity.class);
                    intent.putExtra("url", StringUtil.isNotEmpty(imageType) && TextUtils.equals(imageType, "3") ? imgUrl : LogoUrls.handleImageUrl(imgUrl));
                    getCurrentActivity().startActivity(intent);
                }
                break;
            }
            // The Base64 text and the bitmap are decoded on the calling thread, and only the album
            // write runs on ThreadPool. BitmapFactory.decodeByteArray returns null for bytes that
            // are not an image, and that null is still passed to saveBitmapToAlbum. The save
            // result reaches the handler through savePictureSucceedCode or savePictureFailedCode.
            case "save_data": {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(String.valueOf(arguments.get("n_data")), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                        bitmapArray.length);
                ThreadPool.execute(() -> saveBitmapToAlbum(bitmap));
                break;
            }
            // The helper is registered against the current activity before the jump, because the
            // jump uses the same helper instance.
            case "consultation_service": {
                String serviceUrl = String.valueOf(arguments.get("url"));
                ThirdLoginManager.getInstance().registerWx(getCurrentActivity());
                ThirdLoginManager.getInstance().toJumpWeChatServer(serviceUrl);
                break;
            }
            // Three different Flutter events all mean the selected league changed, so they share
            // one broadcast to native listeners.
            case "season_change":
            case "upgrade_subject_success":
            case "refresh_work_menu":
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                break;
            case "recover_schedule_suc":
                EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
                break;
            // The scheduleId is passed on as text, unparsed.
            case "schedule_share": {
                String scheduleShare = String.valueOf(arguments.get("scheduleId"));
                ShareScheduleActivity.start(getCurrentActivity(), scheduleShare);
                break;
            }
            // Both ids are parsed as long before the scorecard opens, so a missing or non-numeric
            // id throws and no screen opens.
            case "show_score_sheet": {
                String matchId = String.valueOf(arguments.get("scheduleId"));
                String homeTeamId = String.valueOf(arguments.get("homeTeamId"));
                Intent intent = new Intent(getCurrentActivity(), ScorecardActivity.class);
                intent.putExtra("scheduleId", Long.parseLong(matchId));
                intent.putExtra("teamId", Long.parseLong(homeTeamId));
                getCurrentActivity().startActivity(intent);
                break;
            }
            // A non-empty scheduleId wins and is passed as text. Otherwise livePlanId is parsed as
            // int, with 0 when it is empty.
            case "show_live_data": {
                String scheduleId = String.valueOf(arguments.get("scheduleId"));
                String livePlanId = String.valueOf(arguments.get("livePlanId"));
                if (StringUtil.isNotEmpty(scheduleId)) {
                    LiveHistoryReviewActivity.start(getCurrentActivity(), scheduleId);
                } else {
                    LiveHistoryReviewActivity.start(getCurrentActivity(), StringUtil.isNotEmpty(livePlanId) ? Integer.parseInt(livePlanId) : 0);
                }
                break;
            }
            // Opens the address chooser for the league with request code 112. Nothing is sent back
            // to Flutter from this case.
            case "modify_scd_place": {
                currentPage = String.valueOf(arguments.get("page"));
                String scdLeagueId = String.valueOf(arguments.get("leagueId"));
                if (StringUtil.isNotEmpty(scdLeagueId)) {
                    ChooseAddressActivity.start(getCurrentActivity(), Long.parseLong(scdLeagueId), 112);
                }
                break;
            }
            // Same two broadcasts as refresh_multi_schedule_list, but the activity stack is
            // trimmed first through finishExLastActivity. ChangeScheduleTabEvent(0) asks listeners
            // to switch to tab 0.
            case "refresh_schedule_list":
                AppManager.getAppManager().finishExLastActivity();
                EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
                EventBus.getDefault().post(new ChangeScheduleTabEvent(0));
                break;
            case "refresh_multi_schedule_list":
                EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
                EventBus.getDefault().post(new ChangeScheduleTabEvent(0));
                break;
            // Returns before the break when the target package is not installed, after a toast.
            // Otherwise a schedule deep link carrying the raw scheduleId is built and handed to
            // AppUtils.jumpOtherApp with that package and its WelcomeActivity.
            case "navigate_native_schedule": {
                if (!AppUtils.isInstallApp(getCurrentActivity(), "net.renleria")) {
                    Toaster.show("还未安装示例应用");
                    return;
                }
                String scheduleIdUrl = String.valueOf(arguments.get("scheduleId"));
                String url = "exampleapp://app.example/schedule?scheduleId=" + scheduleIdUrl;
                AppUtils.jumpOtherApp(getCurrentActivity(), url, "net.renleria", "WelcomeActivity");
                break;
            }
            // The Base64 image is written to a snapshot file first. Only a non-empty path shows
            // the loading dialog and starts the upload. uploadImageToQiniu sends the resulting URL
            // back under the same event name with the page saved here.
            case "upload_base64_image": {
                currentPage = String.valueOf(arguments.get("page"));
                String filePath = FileUtils.generateImage(String.valueOf(arguments.get("imageData")),
                        FileUtils.getSnapshotFilePath("snapshot", "playbackSnapshot"));
                KLog.d("zzz", "filePath===" + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    showLoadingDialog();
                    uploadImageToQiniu(filePath);
                } else {
                    Toaster.show("图片地址无效，请稍后重试");
                }
                break;
            }
            // Only type "1" posts "create_schedule"; any other value, including a missing one,
            // posts "create_non_schedule".
            case "create_or_live_go_ahead": {
                String liveType = String.valueOf(arguments.get("type"));
                EventBus.getDefault().post(new CommonEventBusEvent(TextUtils.equals(liveType, "1") ? "create_schedule" : "create_non_schedule"));
                break;
            }
            case "refresh_end_schedule_list":
                EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
                break;
            // Opens the league-name editor with the current name and request code 1030. The page
            // and event are saved first so the result can be routed.
            case "get_league_name_form_native": {
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                String leagueName = String.valueOf(arguments.get("leagueName"));
                LeagueNameActivity.start(getCurrentActivity(), leagueName, 1030);
                break;
            }
            // Opens subject choice with request code 1031 after saving page and event.
            case "get_select_subject_form_native":
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                ChooseSubjectActivity.startChooseSubjectActivity(getCurrentActivity(), 1031);
                break;
            case "refresh_league_list":
                EventBus.getDefault().post(new RefreshManagerLeagueEvent());
                break;
            // The league-changed broadcast always goes out. The time-range event is posted only
            // when both start and end times are present, so a lone start time is ignored.
            case "assistant_refresh_league_info":
                EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
                if (arguments.get("scheduleStartTime") != null && arguments.get("scheduleEndTime") != null) {
                    String startTime = String.valueOf(arguments.get("scheduleStartTime"));
                    String endTime = String.valueOf(arguments.get("scheduleEndTime"));
                    EventBus.getDefault().post(new ChangeLeagueTimeEvent(startTime, endTime));
                }
                break;
            case "to_scoreboard":

                // Lets the user pick the scoreboard link: USB opens DeviceUsbActivity, Wi-Fi opens
                // WifiDeviceActivity, both from the current activity.
                new XPopup.Builder(getCurrentActivity())
                        .asCustom(new ChooseDevicePop(getCurrentActivity()) {
                            @Override
                            public void usbConnect() {
                                DeviceUsbActivity.start(getCurrentActivity());
                            }

                            @Override
                            public void wifiConnect() {
                                WifiDeviceActivity.start(getCurrentActivity());
                            }
                        })
                        .show();

                break;
            // If the camera permission is already granted, Flutter gets "isGranted" at once and
            // the method returns before the break. Otherwise onGranted replies "isGranted" or
            // "isRefuse" depending on allGranted, and onDenied sends nothing, so a hard denial
            // produces no reply. The reply reads page and event from the fields when the callback
            // runs, not when the request was made.
            case "get_camera_permission":
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                if (XXPermissions.isGranted(getCurrentActivity(), "android.permission.CAMERA")) {
                    Map<Object, Object> map = new HashMap<>();
                    map.put("page", currentPage);
                    map.put("event", currentEvent);
                    map.put("state", "isGranted");
                    setEventToFlutter("get_camera_permission", map);
                    return;
                }
                PermissionManager.getInstance().requestPermission(getCurrentActivity(), new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        Map<Object, Object> map = new HashMap<>();
                        map.put("page", currentPage);
                        map.put("event", currentEvent);
                        map.put("state", allGranted ? "isGranted" : "isRefuse");
                        setEventToFlutter("get_camera_permission", map);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {

                    }
                }, "android.permission.CAMERA");
                break;
            // Opens the Wi-Fi configuration screen with no device details.
            case "device_config":
                WifiConfigActivity.start(getCurrentActivity());
                break;
            // The href is handed straight to NavigateManager, which decides which screen it maps
            // to.
            case "push_page_href": {
                String href = String.valueOf(arguments.get("href"));
                NavigateManager.navigate(getCurrentActivity(), href);
                break;
            }
            case "record_version_exchanged": {
                String id = String.valueOf(arguments.get("scheduleId"));
                EventBus.getDefault().post(new CommonEventBusEvent("old_record_version", id));
                break;
            }
            // The signature screen is started for result with fixed role 0, user 0 and schedule
            // "0", request code 1032. Only the page is saved here.
            case "schedule_sign_action": {
                currentPage = String.valueOf(arguments.get("page"));
                Intent signIntent = new Intent(getCurrentActivity(), SignatureNameActivity.class);
                signIntent.putExtra("role", 0);
                signIntent.putExtra("UserID", 0);
                signIntent.putExtra("ScheduleId", "0");
                getCurrentActivity().startActivityForResult(signIntent, 1032);
                break;
            }
            case "get_player_icon_form_native":
                currentPage = String.valueOf(arguments.get("page"));
                TakePhotoActivity.start(getCurrentActivity());
                break;
            // The socket URL is built from the scheduleId parsed as long. connectWebSocket reports
            // "schedule_connect_socket" with state "1" through the handler once the socket opens.
            case "schedule_connect_socket": {
                currentPage = String.valueOf(arguments.get("page"));
                String socketUrl = AppUtils.getSocketUrl(true, Long.parseLong(String.valueOf(arguments.get("scheduleId"))), "", true);
                connectWebSocket(socketUrl);
                break;
            }
            // Closing and nulling the field stops the handler from sending or reconnecting on this
            // socket, since both handler cases check socketManager for null.
            case "schedule_disconnect_socket":
                currentPage = String.valueOf(arguments.get("page"));
                if (socketManager != null) {
                    socketManager.close();
                    socketManager = null;
                }
                break;
            // Nothing is sent unless extendInfo and liveRecord are non-empty maps. Every count and
            // the part are parsed as int before FormatUtils builds the statistics text, so one
            // missing field throws and nothing is sent. The text goes through the handler, which
            // sends it only if the schedule socket is open. Example: type "1", scores "12" and
            // "10", part "2" become ints 1, 12, 10 and 2.
            case "schedule_record_to_live":
                currentPage = String.valueOf(arguments.get("page"));
                if (arguments.get("extendInfo") instanceof Map) {
                    Map extendInfo = (Map<String, Object>) arguments.get("extendInfo");
                    if (!CollectionUtil.isEmpty(extendInfo)) {
                        String type = String.valueOf(extendInfo.get("type"));
                        if (extendInfo.get("liveRecord") instanceof Map) {
                            Map liveRecord = (Map<String, Object>) extendInfo.get("liveRecord");
                            if (!CollectionUtil.isEmpty(liveRecord)) {
                                String homeTeamColor = String.valueOf(liveRecord.get("homeTeamColor"));
                                String awayTeamColor = String.valueOf(liveRecord.get("awayTeamColor"));
                                String homeFoul = String.valueOf(liveRecord.get("homeTeamFoulCount"));
                                String awayFoul = String.valueOf(liveRecord.get("awayTeamFoulCount"));
                                String homeScore = String.valueOf(liveRecord.get("homeTeamScore"));
                                String awayScore = String.valueOf(liveRecord.get("awayTeamScore"));
                                String part = String.valueOf(liveRecord.get("part"));
                                String matchFormat = String.valueOf(liveRecord.get("matchFormat"));
                                String sendDataStatistics = FormatUtils.getSendDataStatistics(Integer.parseInt(type),
                                        FormatUtils.getStatisticsData(homeTeamColor, awayTeamColor, Integer.parseInt(homeFoul),
                                                Integer.parseInt(awayFoul), Integer.parseInt(homeScore), Integer.parseInt(awayScore),
                                                Integer.parseInt(part), matchFormat));
                                Message message = handler.obtainMessage();
                                message.what = WHAT_SEND_WEBSOCKET_MESSAGE;
                                message.obj = sendDataStatistics;
                                handler.sendMessage(message);
                            }
                        }
                    }
                }
                break;
            // A Wi-Fi device counts as connected only once its info data is present; when a UDP
            // device exists without info, the answer is "0" and USB is not checked. Without a UDP
            // device, a USB connection gives "1". The reply goes out under the same event name
            // with the saved page.
            case "wifi_device_connect_state": {
                currentPage = String.valueOf(arguments.get("page"));
                Map<Object, Object> map = new HashMap<>();
                map.put("page", currentPage);
                if (UDPSocket.getInstance().getHasDevice()) {
                    if (UDPSocket.getInstance().getWifiDeviceInfoData() == null) {
                        map.put("state", "0");
                    } else {
                        map.put("state", "1");
                    }
                } else if (DeviceManager.getInstance().getUsbConnectStatus()) {
                    map.put("state", "1");
                } else {
                    map.put("state", "0");
                }
                setEventToFlutter("wifi_device_connect_state", map);
                break;
            }
            // The type is normalized by DeviceFormatUtil.formatDeviceType before matching. Each
            // known type is sent over UDP when Wi-Fi device info exists and also posted for USB
            // when USB is connected, so both links get it when both are up. Types not listed are
            // ignored.
            case "schedule_record_to_device": {
                currentPage = String.valueOf(arguments.get("page"));
                String type = String.valueOf(arguments.get("type"));
                String value = String.valueOf(arguments.get("value"));
                type = DeviceFormatUtil.formatDeviceType(type);
                switch (type) {
                    case "02":
                    case "03":
                    case "04":
                    case "05":
                    case "06":
                    case "07":
                    case "0A":
                    case "10":
                        // When the data_model_t flag is set, this whole group of types is dropped
                        // for both links.
                        boolean modelTFlag = MMKVUtil.getBoolean("data_model_t");
                        if (!modelTFlag) {
                            if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                                UDPSocket.getInstance().sendMessage(DeviceManager.types(value, type, "57"));
                            }
                            if (DeviceManager.getInstance().getUsbConnectStatus()) {
                                EventBus.getDefault().post(new DeviceSendDataEvent(value, type, "57"));
                            }
                        }
                        break;
                    case "08":
                    case "09":
                        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                            UDPSocket.getInstance().sendMessage(DeviceManager.composeTeam(value, type, "57"));
                        }
                        if (DeviceManager.getInstance().getUsbConnectStatus()) {
                            EventBus.getDefault().post(new DeviceSendDataEvent(value, type, "57"));
                        }
                        break;
                    // For type "15" the UDP payload depends only on whether value equals "3VS3";
                    // the USB path still gets the raw value.
                    case "15":
                        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                            UDPSocket.getInstance().sendMessage(DeviceManager.format(value.equals("3VS3")));
                        }
                        if (DeviceManager.getInstance().getUsbConnectStatus()) {
                            EventBus.getDefault().post(new DeviceSendDataEvent(value, type, "57"));
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case "jump_to_free_watch": {
                currentPage = String.valueOf(arguments.get("page"));
                String leagueId = String.valueOf(arguments.get("leagueId"));
                FreePersonActivity.start(getCurrentActivity(), leagueId);
                break;
            }
            case "jump_to_choose_league":
                currentPage = String.valueOf(arguments.get("page"));
                ChooseCompActivity.start(getCurrentActivity());
                break;
            // The invite URL and admin type are passed as text; shareLeagueInvite builds the share
            // card from them.
            case "league_admin_wechat_invite":
                currentPage = String.valueOf(arguments.get("page"));
                shareLeagueInvite(String.valueOf(arguments.get("url")), String.valueOf(arguments.get("adminType")));
                break;
            // Returns before the break after a toast when the path is empty. Otherwise the file is
            // uploaded by uploadVideoToQiniu, which ends in a dialog that lets the user copy the
            // resulting URL.
            case "uploadDB": {
                String filePath = String.valueOf(arguments.get("path"));
                if (StringUtil.isEmpty(filePath)) {
                    Toaster.show("数据库路径为空");
                    return;
                }
                showLoadingDialog();
                uploadVideoToQiniu(filePath);
                break;
            }
            // The URI path is re-posted on EventBus for whichever screen shows the mark picture;
            // Flutter gets no reply.
            case "device_preview_image_url": {
                String path = String.valueOf(arguments.get("uriPath"));
                EventBus.getDefault().post(new UpdateMarkPictureEvent(path));
                break;
            }
            // The reply is sent by queryPlaybackNeedUpload using the page saved here.
            case "playback_record_need_upload":
                currentPage = String.valueOf(arguments.get("page"));
                queryPlaybackNeedUpload(String.valueOf(arguments.get("scheduleId")));
                break;
            // Records whose file no longer exists are marked "delete" only in the list sent to
            // Flutter; they are not written back here. When there are no unfinished records, no
            // event is sent at all.
            case "get_local_playback_form_native": {
                currentPage = String.valueOf(arguments.get("page"));
                List<PlaybackRecord> records = PlaybackRecordBiz.queryUnCompleteList(Long.parseLong(String.valueOf(arguments.get("scheduleId"))));
                if (!CollectionUtil.isEmpty(records)) {
                    Stream.of(records).forEach(playbackRecord -> playbackRecord.setStatus(FileUtils.isExist(playbackRecord.getPath()) ? playbackRecord.getStatus() : "delete"));
                    Map<Object, Object> playbackMap = new HashMap<>();
                    playbackMap.put("page", currentPage);
                    playbackMap.put("localDataList", GsonUtil.toJson(records));
                    setEventToFlutter("get_local_playback_form_native", playbackMap);
                }
                break;
            }
            // Publishing starts only when the file exists; a missing file gets no reply. The local
            // videoPath shadows the field, and publishVideo copies the path into the field.
            case "local_video_action": {
                currentPage = String.valueOf(arguments.get("page"));
                String scheduleIdLocal = String.valueOf(arguments.get("scheduleId"));
                String videoPath = String.valueOf(arguments.get("path"));
                String part = String.valueOf(arguments.get("part"));
                String createTime = String.valueOf(arguments.get("createTime"));
                String action = String.valueOf(arguments.get("type"));
                String secretId = String.valueOf(arguments.get("secretId"));
                String secretKey = String.valueOf(arguments.get("secretKey"));
                String uploadClassId = String.valueOf(arguments.get("uploadClassId"));
                if (FileUtils.isExist(videoPath)) {
                    publishVideo(scheduleIdLocal, videoPath, part, createTime, action, secretId, secretKey, uploadClassId);
                }
                break;
            }
            // Database rows are deleted before their files, and the reply is sent even when the
            // schedule had no rows.
            case "clear_local_video": {
                currentPage = String.valueOf(arguments.get("page"));
                List<PlaybackRecord> list = PlaybackRecordBiz.queryAll(Long.parseLong(String.valueOf(arguments.get("scheduleId"))));
                if (!CollectionUtil.isEmpty(list)) {
                    PlaybackRecordBiz.delete(list);
                    Stream.of(list).forEach(record -> FileUtils.delete(record.getPath()));
                }
                Map<Object, Object> map1 = new HashMap<>();
                map1.put("page", currentPage);
                setEventToFlutter("clear_local_video", map1);
                break;
            }
            // The record is found by schedule and path; when found, both the row and its file are
            // deleted. No reply is sent in either case.
            case "delete_target_local_video": {
                currentPage = String.valueOf(arguments.get("page"));
                String scheduleIdTarget = String.valueOf(arguments.get("scheduleId"));
                String pathLocal = String.valueOf(arguments.get("path"));
                PlaybackRecord record = PlaybackRecordBiz.queryModelByPath(Long.parseLong(scheduleIdTarget), pathLocal);
                if (record != null) {
                    PlaybackRecordBiz.delete(record);
                    FileUtils.delete(record.getPath());
                }
                break;
            }
            // The serial number and the useDeviceSocket flag are passed to CourtActivity as text.
            case "ank_device_mark_event": {
                String deviceId = String.valueOf(arguments.get("serialNumber"));
                String useDeviceSocket = String.valueOf(arguments.get("useDeviceSocket"));
                CourtActivity.start(getCurrentActivity(), deviceId, useDeviceSocket);
                break;
            }
            case "refresh_subject_list":
                currentPage = String.valueOf(arguments.get("page"));
                currentEvent = String.valueOf(arguments.get("event"));
                EventBus.getDefault().post(new RefreshEvent());
                break;
            // Type "2" opens income statistics; any other type opens withdraw records. Both parse
            // leagueId as long, and an empty leagueId opens nothing.
            case "open_league_order_list": {
                String matchFlag = String.valueOf(arguments.get("leagueId"));
                String typeOrder = String.valueOf(arguments.get("type"));
                if (StringUtil.isNotEmpty(matchFlag)) {
                    if (TextUtils.equals(typeOrder, "2")) {
                        AssistantLiveInComeStatisticsActivity.start(getCurrentActivity(), Long.parseLong(matchFlag), true);
                    } else {
                        AssistantWithDrawRecordActivity.start(getCurrentActivity(), Long.parseLong(matchFlag), true);
                    }

                }
                break;
            }
            // The params must be stored before startAuthCheck, because the last step of that async
            // chain reads them from the field.
            case "subject_withdraw_action":
                withdrawParams = String.valueOf(arguments.get("params"));
                startAuthCheck();
                break;
            // An empty URL stops in shareLiveRoom with a toast.
            case "live_room_share_action": {
                String roomName = String.valueOf(arguments.get("name"));
                String roomTime = String.valueOf(arguments.get("time"));
                String roomUrl = String.valueOf(arguments.get("url"));
                String logo = String.valueOf(arguments.get("logo"));
                shareLiveRoom(roomName, roomTime, roomUrl, logo);
                break;
            }
            // Only the stored user name is refreshed, and only when the reply has data. Errors are
            // printed and Flutter gets no answer.
            case "refresh_authentication":
                UserService.getInstance().getUserInfo(AccountBiz.queryCurrentUserId())
                        .subscribe(restCodeResponse -> {
                            if (restCodeResponse.getData() != null) {
                                AccountBiz.updateUserName(restCodeResponse.getData().getUserName());
                            }
                        }, Throwable::printStackTrace);
                break;
            case "show_alert_action":
                showAlertAction(arguments);
                break;
            case "refresh_live_room_list":
                EventBus.getDefault().post(new CommonEventBusEvent("live_room_has_changed"));
                break;
            // Closes the Wi-Fi config screen only when it is on the stack.
            case "prompt_set_network":
                if (AppManager.getAppManager().containsActivity(WifiConfigActivity.class)) {
                    AppManager.getAppManager().finishActivity(WifiConfigActivity.class);
                }
                break;
            // The scan screen slides in from the bottom; the exit animation argument is -1.
            case "search_ry_device":
                WifiScanActivity.start(getCurrentActivity(), false);
                getCurrentActivity().overridePendingTransition(R.anim.slide_in_from_bottom, -1);
                break;
            // The result arrives later as sm_scan_wifi and is forwarded as "ry_device_scan".
            case "ry_device_scan":
                DeviceConstants.send(5, "scanwifi");
                break;
            // encType and authMode are parsed as int before sending, so missing values throw and
            // no command goes out. The result arrives as sm_connect_wifi.
            case "ry_device_connect": {
                String ssid = String.valueOf(arguments.get("ssid"));
                String bssid = String.valueOf(arguments.get("bssid"));
                String passwd = String.valueOf(arguments.get("passwd"));
                String encType = String.valueOf(arguments.get("encType"));
                String authMode = String.valueOf(arguments.get("authMode"));
                DeviceConstants.send(6, "connectwifi", ssid, bssid, passwd,
                        Integer.parseInt(encType), Integer.parseInt(authMode));
                break;
            }
            case "ry_device_disconnect":
                DeviceConstants.send(11, "disconnectwifi");
                break;
            case "ry_device_info":
                DeviceConstants.send(1, "deviceinfo");
                break;
            // Online "1" reconnects the device socket for the serial number and opens the
            // RYDeviceConfig Flutter page after 500 ms, giving the socket time to open. Any other
            // non-empty value opens WifiConfigActivity with that value parsed as int.
            case "ry_device_config": {
                String deviceNumber = String.valueOf(arguments.get("serialNumber"));
                String isOnline = String.valueOf(arguments.get("online"));
                if (StringUtil.isNotEmpty(isOnline)) {
                    if (TextUtils.equals(isOnline, "1")) {
                        SocketManager.getInstance().close();
                        SocketManager.getInstance().connect(AppUtils.getSocketUrl(deviceNumber));
                        handler.postDelayed(() -> {
                            Map<String, Object> mapParam = new HashMap<>();
                            mapParam.put("useDeviceSocket", "0");
                            RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYDeviceConfig", mapParam);
                        }, 500L);
                    } else {
                        WifiConfigActivity.start(getCurrentActivity(), deviceNumber, Integer.parseInt(isOnline));
                    }
                }

                break;
            }
            case "ry_device_auto_maintain":
                DeviceConstants.send(27, "automaintain");
                break;
            // Enable is true only for the text "1". dayweek and hour are parsed as int.
            case "ry_device_auto_maintain_config": {
                String enable = String.valueOf(arguments.get("enable"));
                String dayweek = String.valueOf(arguments.get("dayweek"));
                String hour = String.valueOf(arguments.get("hour"));
                DeviceAutoMaintainResponse request = new DeviceAutoMaintainResponse();
                request.setEnable(enable.equals("1"));
                request.setDayweek(Integer.parseInt(dayweek));
                request.setHour(Integer.parseInt(hour));
                DeviceConstants.send(28, "automaintainconfig", request);
                break;
            }
            case "ry_device_reboot":
                DeviceConstants.send(29, "reboot");
                break;
            case "ry_device_factory_reset":
                DeviceConstants.send(30, "factoryreset");
                break;
            // Sends the firmware URL only when it is non-empty. Progress comes back through
            // sm_OTA.
            case "ry_device_ota": {
                String url = String.valueOf(arguments.get("url"));
                if (StringUtil.isNotEmpty(url)) {
                    DeviceConstants.sendOTA(19, "firmwareota", url);
                }
                break;
            }
            // Same pattern as ry_device_connect_woao_socket without setting targetPage. The old
            // socket is closed, the 10 s timeout is queued, then the connect starts. The status 5
            // reply uses the OTA event name only when currentPage is "CameraDeviceListota", and
            // that page also skips the navigation step.
            case "ry_device_connect_woao_socket_to_ota": {
                currentPage = String.valueOf(arguments.get("page"));
                String serialNumberOta = String.valueOf(arguments.get("serialNumber"));
                deviceSerialNumber = serialNumberOta;
                if (StringUtil.isNotEmpty(serialNumberOta)) {
                    SocketManager.getInstance().close();
                    handler.postDelayed(() -> onOtaSocketTimeout(serialNumberOta), 10000L);
                    SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumberOta));
                }
                break;
            }
            // Online is reported only for a 200 reply whose data says online. A non-200 reply,
            // missing data, an offline device and a request error all send online "0" with
            // cameraType "1". Power, games and live infos are added only when present.
            case "ry_device_status": {
                String serialNumber = String.valueOf(arguments.get("serialNumber"));
                LiveService.getInstance().getRYDeviceInfo(serialNumber)
                        .subscribe(restCodeResponse -> {
                            if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null && restCodeResponse.getData().online()) {
                                Map<Object, Object> mapData = new HashMap<>();
                                mapData.put("serialNumber", serialNumber);
                                mapData.put("online", "1");
                                mapData.put("cameraType", String.valueOf(restCodeResponse.getData().getCameraType()));
                                mapData.put("firmWareVersion", restCodeResponse.getData().getFirmWareVersion());
                                if (restCodeResponse.getData().getPowerPercent() != null) {
                                    mapData.put("powerPercent", String.valueOf(restCodeResponse.getData().getPowerPercent()));
                                }
                                if (!CollectionUtil.isEmpty(restCodeResponse.getData().getGames())) {
                                    mapData.put("games", GsonUtil.toJson(restCodeResponse.getData().getGames()));
                                }
                                if (!CollectionUtil.isEmpty(restCodeResponse.getData().getLiveInfos())) {
                                    mapData.put("liveInfos", GsonUtil.toJson(restCodeResponse.getData().getLiveInfos()));
                                }
                                setEventToFlutter("ry_device_status", mapData);
                            } else {
                                Map<Object, Object> mapData = new HashMap<>();
                                mapData.put("serialNumber", serialNumber);
                                mapData.put("online", "0");
                                mapData.put("cameraType", "1");
                                setEventToFlutter("ry_device_status", mapData);
                            }
                        }, throwable -> {
                            Map<Object, Object> mapData = new HashMap<>();
                            mapData.put("serialNumber", serialNumber);
                            mapData.put("online", "0");
                            mapData.put("cameraType", "1");
                            setEventToFlutter("ry_device_status", mapData);
                        });
                break;
            }
            case "ry_device_video_encode":
                DeviceConstants.send(20, "videoencode");
                break;
            case "ry_device_video_encode_config": {
                String bitRate = String.valueOf(arguments.get("bitRate"));
                DeviceConstants.send(21, "videoencodeconfig",
                        Integer.parseInt(bitRate));
                break;
            }
            // The mode is parsed as int and wrapped in CameraModeConfigResponse.
            case "ry_device_mode_config": {
                String mode = String.valueOf(arguments.get("mode"));
                DeviceConstants.send(22, "cameramodeconfig",
                        new CameraModeConfigResponse(Integer.parseInt(mode)));
                break;
            }
            // Closing first makes sure the success or error event refers to this connect. The
            // timeout is queued before connect, and onSocketConnectTimeout sends status 3 after 10
            // s unless a success event has set connectSuccessFlag in the meantime. On success,
            // navigateAfterSocketConnect uses the targetPage saved here.
            case "ry_device_connect_woao_socket": {
                currentPage = String.valueOf(arguments.get("page"));
                String serialNumber2 = String.valueOf(arguments.get("serialNumber"));
                targetPage = String.valueOf(arguments.get("toPage"));
                deviceSerialNumber = serialNumber2;
                if (StringUtil.isNotEmpty(serialNumber2)) {
                    SocketManager.getInstance().close();
                    handler.postDelayed(() -> onSocketConnectTimeout(serialNumber2), 10000L);
                    SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumber2));
                }
                break;
            }
            case "ry_device_network_info":
                DeviceConstants.send(3, "ifconfig");
                break;
            case "ry_device_def_config": {
                String defNetCard = String.valueOf(arguments.get("defaultNetCard"));
                DeviceConstants.send(4, "defifconfig", defNetCard);
                break;
            }
            // Only a data map with a non-empty position list builds a request. The list needs at
            // least two entries, read as x then y. gameSide defaults to 0 when empty. The socket
            // is reopened for the deviceId and the graphic package is sent 1000 ms later, giving
            // the connection time to open.
            case "send_score_info_to_ry": {
                String deviceIdNum = String.valueOf(arguments.get("deviceId"));
                String gameSideVideo = String.valueOf(arguments.get("gameSide"));
                if (arguments.get("data") instanceof Map) {
                    Map<String, Object> map1 = (Map<String, Object>) arguments.get("data");
                    if (!CollectionUtil.isEmpty(map1)) {
                        String index = String.valueOf(map1.get("index"));
                        String image = String.valueOf(map1.get("image"));
                        String width = String.valueOf(map1.get("width"));
                        String height = String.valueOf(map1.get("height"));
                        if (map1.get("position") instanceof List) {
                            List list1 = (List<Integer>) map1.get("position");
                            if (!CollectionUtil.isEmpty(list1)) {
                                String x = String.valueOf(list1.get(0));
                                String y = String.valueOf(list1.get(1));
                                List<Integer> positionList = new ArrayList<>();
                                positionList.add(Integer.parseInt(x));
                                positionList.add(Integer.parseInt(y));
                                GraphicPackageRequest request1 = new GraphicPackageRequest(image, Integer.parseInt(width), Integer.parseInt(height),
                                        positionList, Integer.parseInt(index), StringUtil.isNotEmpty(gameSideVideo) ? Integer.parseInt(gameSideVideo) : 0);
                                if (StringUtil.isNotEmpty(deviceIdNum)) {
                                    SocketManager.getInstance().close();
                                    SocketManager.getInstance().connect(AppUtils.getSocketUrl(deviceIdNum));
                                    handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", request1), 1000L);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case "ry_device_video_color":
                DeviceConstants.send(17, "videocolor");
                break;
            // All four color values are parsed as int; one missing value throws before anything is
            // sent. The result returns as sm_video_color_config.
            case "ry_device_video_color_config": {
                String brightness = String.valueOf(arguments.get("brightness"));
                String contrast = String.valueOf(arguments.get("contrast"));
                String hue = String.valueOf(arguments.get("hue"));
                String saturation = String.valueOf(arguments.get("saturation"));
                DeviceConstants.send(18, "videocolorconfig",
                        Integer.parseInt(brightness), Integer.parseInt(contrast), Integer.parseInt(hue),
                        Integer.parseInt(saturation));
                break;
            }
            // Mutes the phone's music stream only for "1"; any other value unmutes it. The device
            // itself is not told.
            case "ry_device_pre_video_mute": {
                String mute = String.valueOf(arguments.get("mute"));
                AudioManager audioManager = (AudioManager) getCurrentActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, StringUtil.isNotEmpty(mute) && TextUtils.equals(mute, "1"));
                }
                break;
            }
            // useDeviceSocket "0" reconnects the existing socket. Otherwise the phone must be on
            // an RY Wi-Fi network, judged from the current SSID, for connectRouterSocket to run.
            // On any other network Flutter gets code "3" at once.
            case "ry_device_socket_retry": {
                currentPage = String.valueOf(arguments.get("page"));
                if (TextUtils.equals(String.valueOf(arguments.get("useDeviceSocket")), "0")) {
                    SocketManager.getInstance().reconnect();
                } else {
                    String ssid = NetworkUtil.getCurrentSsid(getCurrentActivity());
                    if (DeviceConstants.isConnectRyWifi(ssid)) {
                        connectRouterSocket(ssid);
                    } else {
                        Map<Object, Object> map = new HashMap<>();
                        map.put("page", "RYDeviceConfig");
                        map.put("code", "3");
                        setEventToFlutter("ry_device_socket_retry", map);
                    }
                }
                break;
            }
            case "open_private_setting_page":
                SettingActivity.start(getCurrentActivity());
                break;
            case "open_reset_password_page":
                RetrievePwActivity.start(getCurrentActivity(), 1);
                break;
            // The pending login type 8 is set on the helper before the auth request, so its
            // callback can tell which login started it.
            case "login_with_wechat":
                currentPage = String.valueOf(arguments.get("page"));
                ThirdLoginManager.getInstance().registerWx(getCurrentActivity());
                ThirdLoginManager.getInstance().pendingLoginType = 8;
                ThirdLoginManager.getInstance().sendAuth();
                break;
            case "login_with_qq":
                currentPage = String.valueOf(arguments.get("page"));
                ThirdLoginManager.getInstance().qqLogin(getCurrentActivity());
                break;
            case "phone_login_code_select":
                currentPage = String.valueOf(arguments.get("page"));
                CountryActivity.start(getCurrentActivity());
                break;
            // Both phone-login events share handlePhoneLogin; the flag picks registration or
            // sign-in.
            case "loc_phone_login_suc":
                handlePhoneLogin(arguments, false);
                break;
            case "loc_phone_unregister":
                handlePhoneLogin(arguments, true);
                break;
            // followSystem "0" clears the app language. Otherwise only "zh", "tw", "hk" and "en"
            // set a locale, and any other code leaves success false. UpdateLanguageEvent is posted
            // only when the language library reports success.
            case "selectedLanguage": {
                currentPage = String.valueOf(arguments.get("page"));
                String language = String.valueOf(arguments.get("language"));
                boolean success = false;
                if (String.valueOf(arguments.get("followSystem")).equals("0")) {
                    success = MultiLanguages.clearAppLanguage(getCurrentActivity());
                } else if (StringUtil.isNotEmpty(language)) {
                    switch (language) {
                        case "zh": success = MultiLanguages.setAppLanguage(getCurrentActivity(), LocaleContract.getSimplifiedChineseLocale());break;
                        case "tw": success = MultiLanguages.setAppLanguage(getCurrentActivity(), LocaleContract.getTraditionalChineseLocale());break;
                        case "hk": success = MultiLanguages.setAppLanguage(getCurrentActivity(), LocaleContract.getHKChineseLocale());break;
                        case "en": success = MultiLanguages.setAppLanguage(getCurrentActivity(), LocaleContract.getEnglishLocale());break;
                    }
                }
                if (success) {
                    EventBus.getDefault().post(new UpdateLanguageEvent());
                }
                break;
            }
            // The auth value is EncryptUtil.encode of the JSON of version code, device number, a
            // timestamp for the Asia/Shanghai zone and the Flutter params. It is sent only when
            // the encoding is non-empty; otherwise Flutter gets no reply.
            case "woao_authorization_ext": {
                currentPage = String.valueOf(arguments.get("page"));
                String signParams = String.valueOf(arguments.get("params"));
                AppAuthorizationParam param = new AppAuthorizationParam();
                param.appBuildCode = String.valueOf(AppVersionUtils.getLocalVersionCode(getCurrentActivity()));
                param.deviceId = SharedPreferencesUtil.getDeviceNumber();
                param.timestamp = TimeUtil.getTimeZoneTimestampMillis("Asia/Shanghai");
                param.param = signParams;
                String auth = EncryptUtil.encode(GsonUtil.toJson(param));
                if (StringUtil.isNotEmpty(auth)) {
                    Map<Object, Object> mapWoao = new HashMap<>();
                    mapWoao.put("page", currentPage);
                    mapWoao.put("Woao-Authorization", auth);
                    setEventToFlutter("woao_authorization_ext", mapWoao);
                }
                break;
            }
            // Every id is parsed as long or int and falls back to 0 when empty. The sport name
            // falls back to "". Type "0" opens HomeActivity on tab 0; any other type broadcasts
            // the league change tagged "flutter_switch".
            case "selected_league_form_comp": {
                String matchLeagueId = String.valueOf(arguments.get("leagueId"));
                String compId = String.valueOf(arguments.get("compId"));
                String isBasketball = String.valueOf(arguments.get("isBasketball"));
                String typeBall = String.valueOf(arguments.get("type"));
                String compType = String.valueOf(arguments.get("compType"));
                String sportProjectName = String.valueOf(arguments.get("sportProjectName"));
                String leagueSeasonId = String.valueOf(arguments.get("leagueSeasonId"));
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(getCurrentActivity(), StringUtil.isNotEmpty(matchLeagueId) ? Long.parseLong(matchLeagueId) : 0L);
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueSeasonId(getCurrentActivity(), StringUtil.isNotEmpty(leagueSeasonId) ? Long.parseLong(leagueSeasonId) : 0L);
                AssistantSharedPreferenceUtils.saveUserSelectedCompId(getCurrentActivity(), StringUtil.isNotEmpty(compId) ? Long.parseLong(compId) : 0L);
                AssistantSharedPreferenceUtils.saveCompIsBasketball(getCurrentActivity(), isBasketball);
                AssistantSharedPreferenceUtils.saveUserSelectedCompType(getCurrentActivity(), StringUtil.isNotEmpty(compType) ? Integer.parseInt(compType) : 0);
                AssistantSharedPreferenceUtils.saveSportProjectName(getCurrentActivity(), StringUtil.isNotEmpty(sportProjectName) ? sportProjectName : "");
                if (TextUtils.equals(typeBall, "0")) {
                    HomeActivity.startHomeActivity(getCurrentActivity(), 0);
                } else {
                    EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed", "flutter_switch"));
                }
                break;
            }
            case "environment_switch":
                AppUtils.showChangeApiDialog(getCurrentActivity());
                break;
            // The Flutter activity is finished before AssistantUtils.loginOut runs.
            case "logout":
                AppManager.getAppManager().finishActivity(CustomFlutterActivity.class);
                AssistantUtils.loginOut(getCurrentActivity());
                break;
            // Nothing happens without a serial number. Otherwise the real-name checks in
            // checkVerifyBeforePreview run before the preview popup opens.
            case "ry_device_preview": {
                currentPage = String.valueOf(arguments.get("page"));
                String serialNumberPri = String.valueOf(arguments.get("serialNumber"));
                String scheduleIdPri = String.valueOf(arguments.get("scheduleId"));
                String homePri = String.valueOf(arguments.get("homeTeamName"));
                String awayPri = String.valueOf(arguments.get("awayTeamName"));
                String typePri = String.valueOf(arguments.get("type"));
                String cameraTypePri = String.valueOf(arguments.get("cameraType"));
                if (StringUtil.isNotEmpty(serialNumberPri)) {
                    checkVerifyBeforePreview(serialNumberPri, scheduleIdPri, typePri, homePri, awayPri, cameraTypePri);
                }
                break;
            }
            // The popup can only be closed from its own controls, and its mute toggle changes the
            // phone's music stream.
            case "ry_device_only_pre": {
                String courtUrl = String.valueOf(arguments.get("url"));
                if (StringUtil.isNotEmpty(courtUrl)) {
                    new XPopup.Builder(getCurrentActivity())
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new RYDeviceOnlyPrePop(getCurrentActivity(), courtUrl) {
                                @Override
                                public void mute(boolean mute) {
                                    setAudioMute(mute);
                                }
                            })
                            .show();
                }
                break;
            }
            // The chosen card type must be stored before the command goes out, because
            // sm_speed_test reads it to pick the rate.
            case "ry_device_speed_test":
                speedTestType = String.valueOf(arguments.get("type"));
                DeviceConstants.send(14, "netbandwidth");
                break;
            // Reopens the device socket, then sends ping after 2000 ms so the connection has time
            // to open.
            case "ping_ry_device": {
                String serialNumberRy = String.valueOf(arguments.get("serialNumber"));
                SocketManager.getInstance().close();
                SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumberRy));
                handler.postDelayed(() -> DeviceConstants.send(31, "ping"), 2000L);
                break;
            }
            // Both events build the same cutout request; sm_graphic_package later picks the reply
            // name from currentPage ("TimePatch" or "GetTimePatch"). The graphic info sits two
            // levels down, under data.data.
            case "send_time_patch_to_ry":
            case "set_time_patch_to_ry": {
                currentPage = String.valueOf(arguments.get("page"));
                String patchDeviceId = String.valueOf(arguments.get("deviceId"));
                if (arguments.get("data") instanceof Map) {
                    Map<String, Object> paramsData = (Map<String, Object>) arguments.get("data");
                    if (!CollectionUtil.isEmpty(paramsData) && paramsData.get("data") instanceof Map) {
                        Map<String, Object> graphicInfo = (Map<String, Object>) paramsData.get("data");
                        if (!CollectionUtil.isEmpty(graphicInfo)) {
                            String patchType = String.valueOf(graphicInfo.get("type"));
                            String patchGameSide = String.valueOf(graphicInfo.get("gameSide"));
                            String patchWidth = String.valueOf(graphicInfo.get("width"));
                            String patchHeight = String.valueOf(graphicInfo.get("height"));
                            String patchIndex = String.valueOf(graphicInfo.get("index"));
                            // Both lists stay empty when Flutter omits position or cutout, and
                            // empty lists are still sent.
                            List<Integer> positionList = new ArrayList<>(), cutoutList = new ArrayList<>();
                            if (graphicInfo.get("position") instanceof List) {
                                List list1 = (List<Integer>) graphicInfo.get("position");
                                if (!CollectionUtil.isEmpty(list1)) {
                                    String x = String.valueOf(list1.get(0));
                                    String y = String.valueOf(list1.get(1));
                                    positionList.add(Integer.parseInt(x));
                                    positionList.add(Integer.parseInt(y));
                                }
                            }
                            // Cutout values are read by index as x1, x2, y1, y2 and kept in that
                            // order.
                            if (graphicInfo.get("cutout") instanceof List) {
                                List list1 = (List<Integer>) graphicInfo.get("cutout");
                                if (!CollectionUtil.isEmpty(list1)) {
                                    String x1 = String.valueOf(list1.get(0));
                                    String x2 = String.valueOf(list1.get(1));
                                    String y1 = String.valueOf(list1.get(2));
                                    String y2 = String.valueOf(list1.get(3));
                                    cutoutList.add(Integer.parseInt(x1));
                                    cutoutList.add(Integer.parseInt(x2));
                                    cutoutList.add(Integer.parseInt(y1));
                                    cutoutList.add(Integer.parseInt(y2));
                                }
                            }
                            GraphicPackageCutoutRequest request1 = new GraphicPackageCutoutRequest(Integer.parseInt(patchWidth),
                                    Integer.parseInt(patchHeight), positionList, Integer.parseInt(patchIndex),
                                    StringUtil.isNotEmpty(patchGameSide) ? Integer.parseInt(patchGameSide) : 0, System.currentTimeMillis(),
                                    Integer.parseInt(patchType), cutoutList);
                            if (StringUtil.isNotEmpty(patchDeviceId)) {
                                SocketManager.getInstance().close();
                                SocketManager.getInstance().connect(AppUtils.getSocketUrl(patchDeviceId));
                                handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", request1), 1000L);
                            }
                        }
                    }
                }
                break;
            }
            // Only a full grant adds suc "1". A partial grant replies without suc and shows a
            // toast, and a denial replies without suc, so Flutter gets exactly one reply in each
            // case.
            case "request_audio_permission": {
                currentPage = String.valueOf(arguments.get("page"));
                Map<Object, Object> mapPermission = new HashMap<>();
                mapPermission.put("page", currentPage);
                PermissionManager.getInstance().requestPermission(getCurrentActivity(), new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            mapPermission.put("suc", "1");
                            setEventToFlutter("request_audio_permission", mapPermission);
                        } else {
                            setEventToFlutter("request_audio_permission", mapPermission);
                            Toaster.show(R.string.renleria_permission_granted_audio_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {
                        setEventToFlutter("request_audio_permission", mapPermission);
                    }
                }, "android.permission.RECORD_AUDIO");
                break;
            }
            // The SSID is usually wrapped in double quotes; they are stripped, so a quoted Court
            // becomes Court. When the SSID is empty or unquoted, the map stays empty and Flutter
            // gets no ssid, ipAddress or sameLAN.
            case "phone_network_info": {
                //本地手机网络连接信息， 手机网络信息
                String ssidPhone = NetworkUtil.getCurrentSsid(getCurrentActivity());
                KLog.e("zzz", "currentSsid=" + ssidPhone);
                String ipAddress = NetworkUtil.getIPAddress(getCurrentActivity());
                KLog.e("zzz", "ipAddress=" + ipAddress);
                KLog.d("zzz", "锐颖设备可用网卡ip=" + deviceIp);
                // sameLAN compares the phone IP with deviceIp from the last ifconfig reply. Until
                // that reply has arrived, deviceIp is "".
                boolean sameLAN = NetworkUtil.isSameLocalNetwork(ipAddress, deviceIp);
                KLog.e("zzz", "判断是否在同一局域网=" + sameLAN);
                Map<Object, Object> ssidMap = new HashMap<>();
                if (StringUtil.isNotEmpty(ssidPhone) && ssidPhone.startsWith("\"") && ssidPhone.endsWith("\"")) {
                    ssidPhone = ssidPhone.substring(1, ssidPhone.length() - 1);
                    KLog.e("zzz", "currentSsid after=" + ssidPhone);
                    ssidMap.put("ssid", ssidPhone);
                    ssidMap.put("ipAddress", ipAddress);
                    ssidMap.put("sameLAN", sameLAN ? "1" : "0");
                }
                setEventToFlutter("phone_network_info", ssidMap);
                break;
            }
            // The idf is stored first so the sm_commentary reply can echo it. length and timestamp
            // are parsed as long. The socket to the device IP on port 8443 is opened only on the
            // first chunk; after that the flag skips the reconnect.
            case "send_audio_info_to_ry": {
                audioIdf = String.valueOf(arguments.get("idf"));
                String ipInfo = String.valueOf(arguments.get("ip"));
                if (arguments.get("data") instanceof Map) {
                    Map<String, Object> paramMap = (Map<String, Object>) arguments.get("data");
                    if (!CollectionUtil.isEmpty(paramMap)) {
                        String buff = String.valueOf(paramMap.get("buff"));
                        String timestamp = String.valueOf(paramMap.get("timestamp"));
                        String length = String.valueOf(paramMap.get("length"));
                        NarrateRequest request1 = new NarrateRequest(buff,
                                Long.parseLong(length), Long.parseLong(timestamp));
                        if (StringUtil.isNotEmpty(ipInfo) && !audioSocketConnected) {
                            SocketManager.getInstance().close();
                            SocketManager.getInstance().connect("ws://" + ipInfo + ":8443/ws");
                            audioSocketConnected = true;
                        }
                        DeviceConstants.send(25, "commentary", request1);
                    }
                }
                break;
            }
            // Enable is true only for the text "true". The reconnect here does not set
            // audioSocketConnected, so each config call reconnects until an audio info call has
            // set the flag.
            case "send_audio_config_to_ry": {
                String ipConfig = String.valueOf(arguments.get("ip"));
                if (arguments.get("data") instanceof Map) {
                    Map<String, Object> configMap = (Map<String, Object>) arguments.get("data");
                    if (!CollectionUtil.isEmpty(configMap)) {
                        boolean enable = Boolean.parseBoolean(String.valueOf(configMap.get("enable")));
                        String mixVolumeWeight = String.valueOf(configMap.get("mixVolumeWeight"));
                        String backVolumeWeight = String.valueOf(configMap.get("backVolumeWeight"));
                        NarrateConfigRequest request1 = new NarrateConfigRequest(enable, Integer.parseInt(mixVolumeWeight),
                                Integer.parseInt(backVolumeWeight));
                        if (StringUtil.isNotEmpty(ipConfig) && !audioSocketConnected) {
                            SocketManager.getInstance().close();
                            SocketManager.getInstance().connect("ws://" + ipConfig + ":8443/ws");
                        }
                        DeviceConstants.send(24, "commentaryconfig", request1);
                    }
                }
                break;
            }
            // savePictureFlag is set only after a full grant, so the sm_site_pic reply saves the
            // picture. A partial grant shows a toast, and onDenied does nothing.
            case "ry_device_save_picture":
                PermissionManager.getInstance().requestPermission(getCurrentActivity(), new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            savePictureFlag = true;
                            CommonLoadingManager.getInstance().showDeviceLoadingPop(getCurrentActivity(), "正在获取实时照片");
                            DeviceConstants.send(12, "sitepic");
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {

                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            // Status "1" starts the camera-mode chain: query the mode, stop goal recognition if
            // needed, switch to full mode, then startrecord, with a 10 s timeout on the mode
            // reply. Any other status sends stoprecord with the gameCode saved here. Without a
            // serial number only a toast is shown.
            case "ry_device_record": {
                String serialNumberRecord = String.valueOf(arguments.get("serialNumber"));
                String status = String.valueOf(arguments.get("recordStatus"));
                gameCode = String.valueOf(arguments.get("gameCode"));
                if (StringUtil.isNotEmpty(serialNumberRecord)) {
                    if (TextUtils.equals(status, "1")) {
                        startCameraModeQuery();
                        handler.postDelayed(() -> onCameraModeTimeout(), 10000L);
                    } else {
                        DeviceStopRecordParam request1 = new DeviceStopRecordParam(gameCode);
                        DeviceConstants.send(33, "stoprecord", request1);
                    }
                } else {
                    Toaster.show("暂未获取到设备信息");
                }
                break;
            }
            case "get_device_video_list":
                DeviceConstants.send(34, "getvideolist");
                break;
            // The download arguments are read inside the callback, after the grant.
            case "video_download":
                PermissionManager.getInstance().requestPermission(getCurrentActivity(), new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            String videoUrl = String.valueOf(arguments.get("videoUrl"));
                            String name = String.valueOf(arguments.get("name"));
                            String fileSize = String.valueOf(arguments.get("fileSize"));
                            downloadRecordVideo(videoUrl, name, fileSize);
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {

                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            // The status is stored as text and is also sent to every Flutter page through
            // commonParam as livingRecord.
            case "update_record_config":
                MMKVUtil.put("ry_device_living_record", String.valueOf(arguments.get("status")));
                break;
            // Falls back to "0" when nothing has been stored.
            case "get_record_config": {
                Map<Object, Object> recordMap = new HashMap<>();
                recordMap.put("status", MMKVUtil.getString("ry_device_living_record", "0"));
                setEventToFlutter("get_record_config", recordMap);
                break;
            }
            // The device API takes a list, so the single game code is wrapped in a one-element
            // list.
            case "video_delete": {
                String gameId = String.valueOf(arguments.get("gameCode"));
                List<String> games = new ArrayList<>();
                games.add(gameId);
                DeviceRecordDeleteRequest request1 = new DeviceRecordDeleteRequest(games);
                DeviceConstants.send(35, "deleteVideo", request1);
                break;
            }
            // giftSwitch is true only for the text "true". Both values are persisted for the live
            // screens.
            case "live_room_set_info":
                if (arguments.get("params") instanceof Map) {
                    Map<String, Object> params = (Map<String, Object>) arguments.get("params");
                    if (!CollectionUtil.isEmpty(params)) {
                        boolean giftSwitch = Boolean.parseBoolean(String.valueOf(params.get("giftSwitch")));
                        String welcomeMessage = String.valueOf(params.get("welcomeMessage"));
                        MMKVUtil.put("live_setting_gift_switch", giftSwitch);
                        MMKVUtil.put("live_setting_welcome_msg", welcomeMessage);
                    }
                }
                break;
            // Uses the comp id stored by selected_league_form_comp and request code 1033.
            case "create_schedule_select_address": {
                currentPage = String.valueOf(arguments.get("page"));
                long compIdLocal = AssistantSharedPreferenceUtils.getUserSelectedCompId(getCurrentActivity());
                ChooseAddressActivity.start(getCurrentActivity(), compIdLocal, 1033);
                break;
            }
            // A non-empty style that differs from subtitlesType deletes the match statistics
            // first. Style "0" removes the subtitles. Any other style updates the first stored
            // subtitle row, or creates one for the match, with that type and, when given, the
            // position. An empty style remembers the stored type in subtitlesType before deleting.
            // Example: stored type 2, then an empty style, then style "2" keeps the statistics,
            // while style "3" deletes them.
            case "schedule_live_water_style_selected": {
                currentPage = String.valueOf(arguments.get("page"));
                String scheduleIdWater = String.valueOf(arguments.get("scheduleId"));
                String styleWater = String.valueOf(arguments.get("style"));
                String typeWater = String.valueOf(arguments.get("type"));
                KLog.e("zzz", "subtitlesType=" + subtitlesType);
                if (StringUtil.isNotEmpty(styleWater)) {
                    if (!TextUtils.equals(subtitlesType, styleWater)) {
                        MatchStatisticsBiz.deleteByMatchId(Long.parseLong(scheduleIdWater));
                    }
                    if (TextUtils.equals(styleWater, "0")) {
                        MatchSubtitlesBiz.deleteByMatchId(Long.parseLong(scheduleIdWater));
                        EventBus.getDefault().post(new SubtitlesStatusEvent(false));
                    } else {
                        List<MatchSubtitles> subtitles = MatchSubtitlesBiz.queryMatchSubtitles(Long.parseLong(scheduleIdWater));
                        MatchSubtitles matchSubtitles;
                        if (!CollectionUtil.isEmpty(subtitles)) {
                            matchSubtitles = subtitles.get(0);
                        } else {
                            matchSubtitles = new MatchSubtitles();
                            matchSubtitles.setMatchId(Long.parseLong(scheduleIdWater));
                        }
                        matchSubtitles.setType(Integer.parseInt(styleWater));
                        if (StringUtil.isNotEmpty(typeWater)) {
                            matchSubtitles.setPosition(Integer.parseInt(typeWater));
                        }
                        MatchSubtitlesBiz.insertOrReplace(matchSubtitles);
                        EventBus.getDefault().post(new SubtitlesStatusEvent(true));
                    }
                } else {
                    List<MatchSubtitles> subtitles = MatchSubtitlesBiz.queryMatchSubtitles(Long.parseLong(scheduleIdWater));
                    if (!CollectionUtil.isEmpty(subtitles)) {
                        subtitlesType = String.valueOf(subtitles.get(0).getType());
                    }
                    MatchSubtitlesBiz.deleteByMatchId(Long.parseLong(scheduleIdWater));
                    EventBus.getDefault().post(new SubtitlesStatusEvent(false));
                }
                break;
            }
            case "live_water_mark_base64": {
                String imageBase64 = String.valueOf(arguments.get("imageBase64"));
                if (StringUtil.isNotEmpty(imageBase64)) {
                    EventBus.getDefault().post(new SubtitlesCreateBitmapEvent(imageBase64));
                }
                break;
            }
            case "dismiss_live_water_mark":
                EventBus.getDefault().post(new DismissSubtitlesEvent());
                break;
            // Returns before the break with a toast when there is no network, so no request is
            // made.
            case "start_sub_schedule_live": {
                String scheduleIdLive = String.valueOf(arguments.get("scheduleId"));
                if (!NetWorkAvaliable.isNetworkAvailable(getCurrentActivity())) {
                    Toaster.show(R.string.network_error_try);
                    return;
                }
                if (StringUtil.isNotEmpty(scheduleIdLive)) {
                    startScheduleLive(Long.parseLong(scheduleIdLive));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * An empty left title falls back to a default text and also hides the cancel button (the
     * isHideCancel argument). Each button echoes the whole original argument map back to Flutter
     * under the event name from callback or leftCallback.
     */
    private void showAlertAction(Map<Object, Object> arguments) {
        String text = String.valueOf(arguments.get("message"));
        String title = String.valueOf(arguments.get("title"));
        String left = String.valueOf(arguments.get("leftTitle"));
        String right = String.valueOf(arguments.get("rightTitle"));
        String callbackEvent = String.valueOf(arguments.get("callback"));
        String leftCallbackEvent = String.valueOf(arguments.get("leftCallback"));
        new XPopup.Builder(getCurrentActivity())
                .asConfirm(StringUtil.isEmpty(title) ? "" : title, !StringUtil.isEmpty(text) ? text : "",
                        StringUtil.isEmpty(left) ? "取消" : left,
                        StringUtil.isEmpty(right) ? "我知道了" : right,
                        () -> sendCallbackEvent(callbackEvent, arguments),
                        () -> sendCancelCallbackEvent(leftCallbackEvent, arguments), StringUtil.isEmpty(left),
                        R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * No event is sent when the callback name is empty.
     */
    private void sendCallbackEvent(String event, Map<Object, Object> arguments) {
        if (!StringUtil.isEmpty(event)) {
            setEventToFlutter(event, arguments);
        }
    }

    private void sendCancelCallbackEvent(String event, Map<Object, Object> arguments) {
        if (!StringUtil.isEmpty(event)) {
            setEventToFlutter(event, arguments);
        }
    }

    /**
     * The loading dialog is dismissed in both the result and the error handler.
     */
    private void startScheduleLive(long scheduleId) {
        showLoadingDialog();
        LiveService.getInstance().getScdStudioInfo(scheduleId, false)
                .subscribe(restCodeResponse -> {
                    onScdStudioInfo(restCodeResponse);
                }, throwable -> {
                    onScdStudioError(throwable);
                });
    }

    /**
     * Push-stream info and studio info each open their screen and return at once. Otherwise both
     * content infos can each open a screen.
     */
    private void onScdStudioInfo(RestCodeResponse<ScdStudioInfoEntry> response) {
        dismissLoadingDialog();
        if (response.getCode() == 200 && response.getData() != null) {
            if (response.getData().getPushStreamLiveInfo() != null) {
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(getCurrentActivity(), response.getData().getPushStreamLiveInfo());
                return;
            }
            if (response.getData().getLiveStudioInfo() != null) {
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(getCurrentActivity(), response.getData().getLiveStudioInfo());
                return;
            }
            if (response.getData().getLiveContentInfo() != null) {
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(getCurrentActivity(), response.getData().getLiveContentInfo());
            }
            if (response.getData().getNewLiveContentInfo() != null) {
                ScheduleLiveContentActivity.startScheduleLiveContentActivity(getCurrentActivity(), response.getData().getNewLiveContentInfo());
            }
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "数据错误，请重试");
        }


    }

    /**
     * UnknownHostException is taken as no network; every other error shows the data error text.
     */
    private void onScdStudioError(Throwable throwable) {
        dismissLoadingDialog();
        if (throwable instanceof UnknownHostException) {
            Toaster.show(R.string.network_error_try);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * The page is fixed to "ScheduleReplays". fileId is added only when non-empty, so pause and
     * uploading updates carry no fileId.
     */
    private void sendVideoStatus(String path, String status, String fileId) {
        Map<Object, Object> map = new HashMap<>();
        map.put("page", "ScheduleReplays");
        map.put("path", path);
        map.put("status", status);
        if (!TextUtils.isEmpty(fileId)) {
            map.put("fileId", fileId);
        }
        setEventToFlutter("video_status", map);
    }

    /**
     * needUpload is "1" when any record has a lag count above 0. When records exist but none has
     * lag, they are all deleted and "0" is sent. Example: lag counts [0, 0] delete both rows and
     * send "0"; [0, 3] send "1" and delete nothing.
     */
    private void queryPlaybackNeedUpload(String scheduleId) {
        List<PlaybackRecord> records = PlaybackRecordBiz.queryModelByScheduleId(Long.parseLong(scheduleId));
        String needUpload = "0";
        if (!CollectionUtil.isEmpty(records)) {
            List<PlaybackRecord> uploadList = Stream.of(records).filter(playbackRecord -> playbackRecord.getLagCount() > 0).toList();
            if (!CollectionUtil.isEmpty(uploadList)) {
                needUpload = "1";
            } else {
                PlaybackRecordBiz.delete(records);
            }
        }
        Map<Object, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("needUpload", needUpload);
        setEventToFlutter("playback_record_need_upload", map);
    }

    private void publishVideo(String scheduleId, String path, String part, String createTime, String type, String secretId,
                               String secretKey, String uploadClassId) {
        // Must be set before the listener is installed, because the listener reports completion
        // and progress for the path held in this field.
        videoPath = path;
        PublishVideoManager.getInstance().initTXPublishListener(new PublishVideoManager.Callback() {
            public long lastProgressTime = 0L;

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // Completion is applied only when the result has a video id and the record for the
                // current path still exists; then the file id and "complete" status are saved and
                // reported.
                if (StringUtil.isNotEmpty(result.videoId)) {
                    PlaybackRecord completedRecord = PlaybackRecordBiz.queryModelByPath(Long.parseLong(scheduleId), videoPath);
                    if (completedRecord != null) {
                        completedRecord.setFileId(result.videoId);
                        completedRecord.setStatus("complete");
                        PlaybackRecordBiz.update(completedRecord);
                        sendVideoStatus(videoPath, "complete", completedRecord.getFileId());
                    }
                }
            }

            @Override
            public void onPublishProgress(int progress) {
                // lastProgressTime is updated only after a send, so an event goes out at most every
                // 100 ms.
                if (System.currentTimeMillis() - lastProgressTime >= 100L) {
                    Map<Object, Object> map = new HashMap<>();
                    map.put("page", "ScheduleReplays");
                    map.put("progress", progress);
                    map.put("path", videoPath);
                    setEventToFlutter("upload_video_progress", map);
                    lastProgressTime = System.currentTimeMillis();
                }
            }
        });
        // Nothing is published unless a record for this schedule and path exists.
        PlaybackRecord record = PlaybackRecordBiz.queryModelByPath(Long.parseLong(scheduleId), path);
        if (record != null) {
            TxAccount account = new TxAccount(uploadClassId, secretId, secretKey);
            // Type "1" is passed as true. The video name joins the schedule id, a literal 1, part
            // and createTime: schedule 88, part 2 and createTime 1234 give "88_1_2_1234".
            int publishResult = PublishVideoManager.getInstance()
                    .publishVideo(type.equals("1"), path, scheduleId + "_1_" + part + "_" + createTime, account);
            // A result of -2 marks the record paused and reports it. Any other non-zero result
            // only shows a toast and leaves the record unchanged. 0 marks it uploading.
            if (publishResult == -2) {
                record.setStatus("pause");
                PlaybackRecordBiz.update(record);
                sendVideoStatus(path, "pause", "");
            } else if (publishResult != 0) {
                Toaster.show("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            } else {
                record.setStatus("uploading");
                PlaybackRecordBiz.update(record);
                sendVideoStatus(path, "uploading", "");
            }
        }
    }

    /**
     * Sends a connect status for DeviceCenterPage under "get_device_status_form_native".
     */
    public void notifyFlutterDeviceStatus(String status) {
        Map<Object, Object> map = new HashMap<>();
        map.put("page", "DeviceCenterPage");
        map.put("event", "deviceStatus");
        map.put("connectStatus", status);
        setEventToFlutter("get_device_status_form_native", map);
    }

    /**
     * Reuses the "wifi_device_connect_state" event name but targets the LiveRecordStatistics page.
     */
    public void notifyRecordFlutterDeviceStatus(String status) {
        Map<Object, Object> map = new HashMap<>();
        map.put("page", "LiveRecordStatistics");
        map.put("state", status);
        setEventToFlutter("wifi_device_connect_state", map);
    }

    /**
     * 分享邀请链接
     */
    private void shareLeagueInvite(String url, String adminType) {
        UMImage image;
        String logo = "";
        // The basketball flag is the stored text compared with "1". Basketball leagues take the
        // emblem and name from the managed league model, falling back to the default icon. Others
        // read the name and logo saved in preferences, each with its own fallback.
        boolean isBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(getCurrentActivity()).equals("1");
        if (isBasketball) {
            LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
            if (leagueInfoModel != null && leagueInfoModel.getLeague() != null) {
                image = new UMImage(getCurrentActivity(), leagueInfoModel.getLeague().getEmblemUrl());
                logo = leagueInfoModel.getLeague().getLeagueName();
            } else {
                image = new UMImage(getCurrentActivity(), R.drawable.icon_logo_circle);
            }
        } else {
            String name = AssistantSharedPreferenceUtils.getLeagueName(getCurrentActivity());
            String leagueLogo = AssistantSharedPreferenceUtils.getLeagueLogo(getCurrentActivity());
            if (StringUtil.isNotEmpty(name)) {
                logo = name;
            }
            if (StringUtil.isNotEmpty(leagueLogo)) {
                image = new UMImage(getCurrentActivity(), LogoUrls.handleImageUrl(leagueLogo));
            } else {
                image = new UMImage(getCurrentActivity(), R.drawable.icon_logo_circle);
            }
        }
        // The title and description combine the league name and admin type with the current user's
        // share name. An empty league name leaves an empty slot in the title.
        UMWeb web = new UMWeb(url);
        web.setTitle("点击成为「" + logo + "」" + " " + adminType);//标题
        web.setDescription(AccountBiz.queryCurrentShareName() + " 邀请你成为 " + adminType);
        web.setThumb(image);  //缩略图
        new ShareAction(getCurrentActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(web)
                .share();
    }

    /**
     * 分享直播间
     */
    private void shareLiveRoom(String name, String time, String url, String logo) {
        // Stops with a toast when there is no URL. The same image is passed for both image
        // arguments of initShare, and the window opens with argument 1.
        if (TextUtils.isEmpty(url)) {
            Toaster.show("分享链接不存在");
            return;
        }
        UMImage image;
        if (StringUtil.isNotEmpty(logo)) {
            image = new UMImage(getCurrentActivity(), LogoUrls.handleImageUrl(logo));
        } else {
            image = new UMImage(getCurrentActivity(), R.drawable.icon_logo_circle);
        }
        ShareManager.getInstance().initShare(getCurrentActivity(), image, image);
        ShareManager.getInstance().setLiveRoomName(name);
        ShareManager.getInstance().setLeagueLogo(logo);
        ShareManager.getInstance().setLiveRoomUrl(url);
        ShareManager.getInstance().setShareType("liveRoom");
        ShareContentManager.getInstance().setLiveRoomShareInfo(name, time, url);
        ShareManager.getInstance().showShareWindow(1);
    }

    /**
     * 启动flutter页面
     */
    public void startFlutterPage(String pageName, Map<String, Object> params) {
        // The common parameters are merged into the caller's map in place, replacing keys with the
        // same name, so the map must be mutable; an unmodifiable map makes putAll throw
        // UnsupportedOperationException.
        this.currentPageName = pageName;
        params.putAll(commonParam());
        FlutterBoost.instance().open(
                new FlutterBoostRouteOptions
                        .Builder()
                        .pageName(pageName)
                        .arguments(params)
                        .build());
    }

    /**
     * Unlike the two-argument overload, it adds no common parameters. Null params, uniqueId or
     * requestCode leave the builder defaults in place.
     */
    public void startFlutterPage(String pageName, Map<String, Object> params, String uniqueId, Integer requestCode) {
        this.currentPageName = pageName;
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions
                .Builder()
                .pageName(pageName);
        if (params != null) {
            builder.arguments(params);
        }
        if (uniqueId != null) {
            builder.uniqueId(uniqueId);
        }

        if (requestCode != null) {
            builder.requestCode(requestCode);
        }

        FlutterBoost.instance().open(builder.build());

    }

    private void openMatchSwitchList() {
        startFlutterPage("MatchSwitchList", new HashMap<>());
    }

    /**
     * Mutates the caller's map like startFlutterPage and builds a fragment on the cached engine
     * for the page URL.
     */
    public FlutterBoostFragment buildFlutterBoostFragment(String pageName, Map<String, Object> params) {
        params.putAll(commonParam());
        return new FlutterBoostFragment.CachedEngineFragmentBuilder()
                .url(pageName)
                .urlParams(params)
                .build();
    }

    /**
     * flutter传递公共参数
     */
    public Map<String, Object> commonParam() {
        // Every value is a string except those whose helpers return other types. The token falls
        // back to "", and appBarHeight is always "56".
        Map<String, Object> param = new HashMap<>();
        param.put("token", StringUtil.isNotEmpty(net.renleria.network.Account.token()) ? net.renleria.network.Account.token() : "");
        param.put("environment", AppUtils.getEnvironmentForFlutter());
        param.put("userId", String.valueOf(net.renleria.network.Account.uid()));
        param.put("app-source", "assistant");
        param.put("appBarHeight", String.valueOf(56));
        param.put("equipmentUnique", SharedPreferencesUtil.getDeviceNumber());
        param.put("proxy", getProxyAddress());
        // appBuildCode is EncryptUtil.encode applied to the JSON of the local version code and the
        // device number.
        String AppBuildCode = EncryptUtil.encode(GsonUtil.toJson(new AppBuildParam(String.valueOf(AppVersionUtils.getLocalVersionCode(getCurrentActivity())), SharedPreferencesUtil.getDeviceNumber())));
        param.put("appBuildCode", AppBuildCode);
        param.put("User-Agent", DeviceUtils.getUserAgent());
        param.put("currentLanguage", MultiLanguages.getAppLanguageStr(getCurrentActivity()));
        param.put("basketProject", AssistantSharedPreferenceUtils.getCompIsBasketball(getCurrentActivity()));
        param.put("livingRecord", MMKVUtil.getString("ry_device_living_record", "0"));
        return param;
    }

    /**
     * Returns "host:port" only when both parts are non-empty, for example "h:8888". Otherwise it
     * returns "".
     */
    private String getProxyAddress() {
        if (StringUtil.isNotEmpty(AppUtils.getProxyIPAddress()) && StringUtil.isNotEmpty(AppUtils.getProxyPort())) {
            return AppUtils.getProxyIPAddress() + ":" + AppUtils.getProxyPort();
        }
        return "";
    }

    /**
     * 获取当前Activity
     */
    private Activity getCurrentActivity() {
        // Every native screen, popup and permission prompt in this class is attached to the
        // activity FlutterBoost reports as current.
        return FlutterBoost.instance().currentActivity();
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, so older versions always report false.
     */
    private boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(getCurrentActivity());
        }
        return false;
    }

    private void showLoadingDialog() {
        // Each call creates a new non-cancelable dialog and the field keeps only the newest one,
        // which dismissLoadingDialog closes.
        loadingDialog = CustomProgressDialog.createDialog(getCurrentActivity(), false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 分享回调
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {


    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        KLog.e("zzz", "地址选择回调");
        Map<Object, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("event", currentEvent);
        map.put("provinceId", String.valueOf(event.getpId()));
        map.put("cityId", String.valueOf(event.getcId()));
        map.put("districtId", String.valueOf(event.getdId()));
        map.put("province", event.getpName());
        map.put("city", event.getcName());
        map.put("district", event.getdName());
        map.put("address", event.getAddress());
        setEventToFlutter("get_address_form_native", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEventResult(WXPayMessageEvent event) {
        KLog.e("zzz", "机构版本认证支付回调");
        Map<Object, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("event", currentEvent);
        map.put("n_code", event.code);
        setEventToFlutter("wxpay", map);
    }

    private void handlePhoneLogin(Map<Object, Object> arguments, boolean register) {
        // Does nothing unless data is a non-empty map.
        if (arguments.get("data") instanceof Map) {
            Map<String, Object> dataMap = (Map<String, Object>) arguments.get("data");
            if (!CollectionUtil.isEmpty(dataMap)) {
                String phone = String.valueOf(dataMap.get("phone"));
                // The phone is decoded before it is passed on or stored.
                String account = StringUtil.isNotEmpty(phone) ? EncryptUtil.encodeUserInfo(phone) : "";
                // Unregistered phones go to registration with only the decoded phone. Registered
                // ones are stored as the current account and the push alias is reset to the new
                // user id.
                if (register) {
                    RegisterActivity.startRegisterActivity(getCurrentActivity(), account);
                } else {
                    // userId is parsed as long, so a missing id throws before anything is stored.
                    // The encoded phone goes into the phone slot.
                    Account mAccount = new Account(Long.valueOf(Long.parseLong(String.valueOf(dataMap.get("userId")))),
                            String.valueOf(dataMap.get("token")), String.valueOf(dataMap.get("userName")),
                            String.valueOf(dataMap.get("userNickName")), String.valueOf(dataMap.get("headImgUrl")), account, Boolean.TRUE, String.valueOf(dataMap.get("sex")),
                            String.valueOf(dataMap.get("cardNum")));
                    // The account is saved before the push alias is switched, so the alias is
                    // always set to the user id that was just stored.
                    AccountBiz.insertOrReplace(mAccount);
                    AppUtils.jiguangDeleteAlias();
                    RenleriaApplication.getInstance().setJUPSHAlias(String.valueOf(mAccount.getUserId()));
                    LoadPortraitManager.getInstance().refreshing = true;
                    // A usable nickname goes straight to league choice. Otherwise a random
                    // nickname is stored and sent to the server, and a 200 reply finishes all
                    // activities and opens league choice.
                    if (!TextUtils.isEmpty(mAccount.getUserNickName()) && AppUtils.isAllow(mAccount.getUserNickName())) {
                        ChooseCompActivity.start(getCurrentActivity());
                    } else {
                        // The random nickname is seeded from the phone, or "" when there is none,
                        // and the account is stored again before the server update.
                        mAccount.setUserNickName(AppUtils.randomNickName(!TextUtils.isEmpty(mAccount.getPhone()) ? mAccount.getPhone() : ""));
                        AccountBiz.insertOrReplace(mAccount);
                        updateUserNickName(mAccount.getUserNickName());
                    }
                }
            }
        }

    }

    /**
     * Sensitive-word checking is turned off for this generated nickname. Only a 200 reply moves
     * on; errors are printed and the user stays where they are.
     */
    private void updateUserNickName(String nickName) {
        UserUpdateParam param = new UserUpdateParam();
        param.setUserNickName(nickName);
        param.setNeedSensitiveCheck(false);
        UserService.getInstance().updateUserInfoNew(GsonUtil.toJson(param)).subscribe(response -> {
            if (response.getCode() == 200) {
                AppManager.getAppManager().finishAllActivity();
                ChooseCompActivity.start(RenleriaApplication.getInstance());
            }
        }, Throwable::printStackTrace);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRYDeviceEvent(RYDeviceEvent event) {
        KLog.e("zzz", "锐颖指令回调, socketMessageAction=" + event.getSocketMessageAction());
        if (AppManager.getAppManager().containsActivity(WifiConfigActivity.class)) {
            KLog.e("zzz", "锐颖指令回调, 已打开WifiConfigActivity页面");
        } else {
            if (event.getResponse() != null) {
                switch (event.getSocketMessageAction()) {
                    // Status 4 means the connect failed. The event name is the OTA one only when
                    // currentPage is "CameraDeviceListota".
                    case "sm_connect_socket_error": {
                        Map<Object, Object> socketMap = new HashMap<>();
                        socketMap.put("page", currentPage);
                        if (StringUtil.isNotEmpty(deviceSerialNumber)) {
                            socketMap.put("serialNumber", deviceSerialNumber);
                        }
                        socketMap.put("status", "4");
                        setEventToFlutter(TextUtils.equals(currentPage, "CameraDeviceListota") ? "ry_device_connect_woao_socket_to_ota" : "ry_device_connect_woao_socket", socketMap);
                        break;
                    }
                    // Forwards the response code as text under "ry_device_socket_connect" to
                    // RYDeviceConfig.
                    case "sm_socket_disconnect": {
                        Map<Object, Object> socketStatusMap = new HashMap<>();
                        socketStatusMap.put("page", "RYDeviceConfig");
                        socketStatusMap.put("code", String.valueOf(event.getResponse().getCode()));
                        setEventToFlutter("ry_device_socket_connect", socketStatusMap);
                        break;
                    }
                    // The reconnect outcome uses the same codes as elsewhere: "4" for failure and
                    // "5" for success under "ry_device_socket_retry".
                    case "sm_reconnect_failed": {
                        Map<Object, Object> retryMap = new HashMap<>();
                        retryMap.put("page", "RYDeviceConfig");
                        retryMap.put("code", "4");
                        setEventToFlutter("ry_device_socket_retry", retryMap);
                        break;
                    }
                    case "sm_reconnect_success": {
                        Map<Object, Object> retryMap = new HashMap<>();
                        retryMap.put("page", "RYDeviceConfig");
                        retryMap.put("code", "5");
                        setEventToFlutter("ry_device_socket_retry", retryMap);
                        break;
                    }
                    // The flag must be set before the timeout runs so it sends no status 3. Status
                    // 5 goes out at once. The narrate and OTA pages stop there; all others
                    // navigate 500 ms later.
                    case "sm_connect_socket_success": {
                        connectSuccessFlag = true;
                        Map<Object, Object> socketSuccessMap = new HashMap<>();
                        socketSuccessMap.put("page", currentPage);
                        if (StringUtil.isNotEmpty(deviceSerialNumber)) {
                            socketSuccessMap.put("serialNumber", deviceSerialNumber);
                        }
                        socketSuccessMap.put("status", "5");
                        setEventToFlutter(TextUtils.equals(currentPage, "CameraDeviceListota") ? "ry_device_connect_woao_socket_to_ota" : "ry_device_connect_woao_socket", socketSuccessMap);
                        if (TextUtils.equals(currentPage, "WAPhoneNarrate") || TextUtils.equals(currentPage, "CameraDeviceListota")) {
                            return;
                        }
                        handler.postDelayed(() -> navigateAfterSocketConnect(), 500L);
                        break;
                    }
                    // Device info reaches Flutter only when role, code and data all pass and the
                    // data converts; every failure is only logged.
                    case "sm_device_info": {
                        BaseSocketResponse deviceInfoResponse = event.getResponse();
                        if (deviceInfoResponse.getRole() == 0) {
                            if (deviceInfoResponse.getCode() == 0) {
                                if (deviceInfoResponse.getData() != null) {
                                    DeviceInfoResponse response = GsonUtil.toDomain(GsonUtil.toJson(deviceInfoResponse.getData()), DeviceInfoResponse.class);
                                    if (response != null) {
                                        KLog.e("zzz", "回传设备信息至设备配置页面");
                                        Map<Object, Object> infoMap = new HashMap<>();
                                        infoMap.put("deviceInfoJson", GsonUtil.toJson(response));
                                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_info", infoMap);
                                    } else {
                                        KLog.e("zzz", "deviceInfoResponse 设备信息为空");
                                    }
                                } else {
                                    KLog.e("zzz", "data 设备信息为空");
                                }
                            } else {
                                KLog.e("zzz", "DEVICE_INFO_STR code=" + deviceInfoResponse.getCode());
                                KLog.e("zzz", "DEVICE_INFO_STR error=" + deviceInfoResponse.getError());
                            }
                        }
                        break;
                    }
                    // Wi-Fi results reach Flutter only when the list is non-empty; an empty scan
                    // sends nothing.
                    case "sm_scan_wifi": {
                        BaseSocketResponse scanWifiResponse = event.getResponse();
                        if (scanWifiResponse.getRole() == 0) {
                            if (scanWifiResponse.getCode() == 0) {
                                KLog.e("zzz", "SCAN_WIFI 扫描成功");
                                ScanWifiEntry entry = GsonUtil.toDomain(GsonUtil.toJson(scanWifiResponse.getData()), ScanWifiEntry.class);
                                if (entry != null && !CollectionUtil.isEmpty(entry.getWifiList())) {
                                    String list = GsonUtil.toJson(entry.getWifiList());
                                    Map<Object, Object> mapScan = new HashMap<>();
                                    mapScan.put("wifiList", list);
                                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_scan", mapScan);
                                }
                            } else {
                                KLog.e("zzz", "SCAN_WIFI code=" + scanWifiResponse.getCode());
                                KLog.e("zzz", "SCAN_WIFI error=" + scanWifiResponse.getError());
                            }
                        }
                        break;
                    }
                    // Success sends code "0"; failure sends the device code as text.
                    case "sm_connect_wifi": {
                        BaseSocketResponse connectResponse = event.getResponse();
                        if (connectResponse.getRole() == 0) {
                            Map<Object, Object> connect = new HashMap<>();
                            if (connectResponse.getCode() == 0) {
                                KLog.e("zzz", "CONNECT_WIFI 连接成功");
                                connect.put("code", "0");
                            } else {
                                KLog.e("zzz", "CONNECT_WIFI code=" + connectResponse.getCode());
                                KLog.e("zzz", "CONNECT_WIFI error=" + connectResponse.getError());
                                connect.put("code", String.valueOf(connectResponse.getCode()));
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_connect", connect);
                        }
                        break;
                    }
                    // recordStatus "0" is added only on success, but the int code is always added,
                    // so Flutter can tell the outcome from code.
                    case "sm_stop_record": {
                        BaseSocketResponse stopRecord = event.getResponse();
                        if (stopRecord.getRole() == 0) {
                            Map<Object, Object> recordMap = new HashMap<>();
                            if (stopRecord.getCode() == 0) {
                                KLog.e("zzz", "停止录制成功");
                                recordMap.put("recordStatus", "0");
                            } else {
                                KLog.e("zzz", "停止录制 code=" + stopRecord.getCode());
                                KLog.e("zzz", "停止录制 error=" + stopRecord.getError());
                            }
                            recordMap.put("code", stopRecord.getCode());
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_record", recordMap);

                        }
                        break;
                    }
                    // The reply carries only the int code, whether the delete succeeded or not.
                    case "sm_delete_video": {
                        BaseSocketResponse videoDelete = event.getResponse();
                        if (videoDelete.getRole() == 0) {
                            Map<Object, Object> deleteMap = new HashMap<>();
                            if (videoDelete.getCode() == 0) {
                                KLog.e("zzz", "删除录像成功");
                            } else {
                                KLog.e("zzz", "删除录像失败 code=" + videoDelete.getCode());
                                KLog.e("zzz", "删除录像失败 error=" + videoDelete.getError());
                            }
                            deleteMap.put("code", videoDelete.getCode());
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("video_delete", deleteMap);
                        }
                        break;
                    }
                    // Sent for every role-0 reply; games appear only on success with a non-empty
                    // list, so an empty map covers both a failure and no videos.
                    case "sm_get_video_list": {
                        BaseSocketResponse videoList = event.getResponse();
                        if (videoList.getRole() == 0) {
                            Map<Object, Object> videoMap = new HashMap<>();
                            if (videoList.getCode() == 0) {
                                if (videoList.getData() != null) {
                                    KLog.e("zzz", "录像列表获取成功");
                                    DeviceVideoListResponse response = GsonUtil.toDomain(GsonUtil.toJson(videoList.getData()), DeviceVideoListResponse.class);
                                    if (response != null && !CollectionUtil.isEmpty(response.getGames())) {
                                        videoMap.put("games", GsonUtil.toJson(response.getGames()));
                                    }
                                }
                            } else {
                                KLog.e("zzz", "录像列表获取失败 code=" + videoList.getCode());
                                KLog.e("zzz", "录像列表获取失败 error=" + videoList.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_device_video_list", videoMap);

                        }
                        break;
                    }
                    // The loading popup from the camera-mode chain is dismissed whatever the
                    // result. recordStatus "1" is added only on success.
                    case "sm_start_record": {
                        BaseSocketResponse startRecord = event.getResponse();
                        if (startRecord.getRole() == 0) {
                            Map<Object, Object> recordMap = new HashMap<>();
                            if (startRecord.getCode() == 0) {
                                KLog.e("zzz", "开始录制成功");
                                recordMap.put("recordStatus", "1");
                            } else {
                                KLog.e("zzz", "开始录制 code=" + startRecord.getCode());
                                KLog.e("zzz", "开始录制 error=" + startRecord.getError());
                            }
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            recordMap.put("code", startRecord.getCode());
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_record", recordMap);

                        }
                        break;
                    }
                    case "sm_disconnect_wifi": {
                        BaseSocketResponse disConnect = event.getResponse();
                        if (disConnect.getRole() == 0) {
                            Map<Object, Object> disMap = new HashMap<>();
                            if (disConnect.getCode() == 0) {
                                KLog.e("zzz", "DIS_CONNECT_WIFI 断开连接");
                                disMap.put("code", "0");
                            } else {
                                KLog.e("zzz", "DIS_CONNECT_WIFI code=" + disConnect.getCode());
                                KLog.e("zzz", "DIS_CONNECT_WIFI error=" + disConnect.getError());
                                disMap.put("code", String.valueOf(disConnect.getCode()));
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_disconnect", disMap);
                        }
                        break;
                    }
                    // deviceIp is updated only from the default card's IPv4 address; when that
                    // address is missing the old deviceIp is kept and still sent. An unconvertible
                    // response or a failure sends defaultNetCard "" with no ipAddress.
                    case "sm_if_config": {
                        BaseSocketResponse ifConfigResponse = event.getResponse();
                        if (ifConfigResponse.getRole() == 0) {
                            Map<Object, Object> ifConfigMap = new HashMap<>();
                            if (ifConfigResponse.getCode() == 0) {
                                KLog.e("zzz", "查看设备网络详情");
                                DeviceIfConfigResponse response = GsonUtil.toDomain(GsonUtil.toJson(ifConfigResponse.getData()), DeviceIfConfigResponse.class);
                                if (response != null) {
                                    ifConfigMap.put("defaultNetCard", response.getDefaultNetCard());
                                    if (TextUtils.equals(response.getDefaultNetCard(), "eth0")) {
                                        if (response.getEth0() != null && response.getEth0().getIpV4Address() != null &&
                                                StringUtil.isNotEmpty(response.getEth0().getIpV4Address().getIpAddress())) {
                                            deviceIp = response.getEth0().getIpV4Address().getIpAddress();
                                        }
                                    } else if (TextUtils.equals(response.getDefaultNetCard(), "wlan0")) {
                                        if (response.getWlan0() != null && response.getWlan0().getIpV4Address() != null &&
                                                StringUtil.isNotEmpty(response.getWlan0().getIpV4Address().getIpAddress())) {
                                            deviceIp = response.getWlan0().getIpV4Address().getIpAddress();
                                        }
                                    } else if (TextUtils.equals(response.getDefaultNetCard(), "ppp0")) {
                                        if (response.getPpp0() != null && response.getPpp0().getIpV4Address() != null &&
                                                StringUtil.isNotEmpty(response.getPpp0().getIpV4Address().getIpAddress())) {
                                            deviceIp = response.getPpp0().getIpV4Address().getIpAddress();
                                        }
                                    }
                                    KLog.e("zzz", "查看设备网络详情 ipAddress=" + deviceIp);
                                    ifConfigMap.put("ipAddress", deviceIp);
                                } else {
                                    ifConfigMap.put("defaultNetCard", "");
                                }

                            } else {
                                KLog.e("zzz", "查看设备网络详情 code=" + ifConfigResponse.getCode());
                                KLog.e("zzz", "查看设备网络详情 error=" + ifConfigResponse.getError());
                                ifConfigMap.put("defaultNetCard", "");
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_network_info", ifConfigMap);

                        }
                        break;
                    }
                    // On failure the code goes in as an int, unlike the text "0" on success.
                    case "sm_def_if_config": {
                        BaseSocketResponse defIfConfigResponse = event.getResponse();
                        if (defIfConfigResponse.getRole() == 0) {
                            Map<Object, Object> defMap = new HashMap<>();
                            if (defIfConfigResponse.getCode() == 0) {
                                KLog.e("zzz", "\u7f51\u7edc\u914d\u7f6e\u4fee\u6539 \u6210\u529f");
                                defMap.put("code", "0");
                            } else {
                                KLog.e("zzz", "\u7f51\u7edc\u914d\u7f6e\u4fee\u6539 code=" + defIfConfigResponse.getCode());
                                KLog.e("zzz", "\u7f51\u7edc\u914d\u7f6e\u4fee\u6539 error=" + defIfConfigResponse.getError());
                                defMap.put("code", defIfConfigResponse.getCode());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_def_config", defMap);
                        }
                        break;
                    }
                    // Flutter hears only on success with data. Failures are only logged, so no
                    // reply ever comes for them.
                    case "sm_video_color": {
                        BaseSocketResponse videoColorResponse = event.getResponse();
                        if (videoColorResponse.getRole() == 0) {
                            if (videoColorResponse.getCode() == 0) {
                                KLog.e("zzz", "获取视频色彩 成功");
                                if (videoColorResponse.getData() != null) {
                                    DeviceVideoColorResponse response = GsonUtil.toDomain(GsonUtil.toJson(videoColorResponse.getData()), DeviceVideoColorResponse.class);
                                    Map<Object, Object> dataMap = new HashMap<>();
                                    dataMap.put("deviceVideoColorJson", GsonUtil.toJson(response));
                                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_color", dataMap);
                                }
                            } else {
                                KLog.e("zzz", "获取视频色彩 code=" + videoColorResponse.getCode());
                                KLog.e("zzz", "获取视频色彩 error=" + videoColorResponse.getError());
                            }
                        }
                        break;
                    }
                    case "sm_video_color_config": {
                        BaseSocketResponse videoColorConfigResponse = event.getResponse();
                        if (videoColorConfigResponse.getRole() == 0) {
                            Map<Object, Object> colorMap = new HashMap<>();
                            if (videoColorConfigResponse.getCode() == 0) {
                                KLog.e("zzz", "配置视频色彩 成功");
                                colorMap.put("code", "0");
                            } else {
                                KLog.e("zzz", "配置视频色彩 code=" + videoColorConfigResponse.getCode());
                                KLog.e("zzz", "配置视频色彩 error=" + videoColorConfigResponse.getError());
                                colorMap.put("code", String.valueOf(videoColorConfigResponse.getCode()));
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_color_config", colorMap);
                        }
                        break;
                    }
                    // The reply name depends on currentPage: "TimePatch" gets
                    // "send_time_patch_to_ry", "GetTimePatch" gets "set_time_patch_to_ry", and any
                    // other page, including score graphics, gets nothing.
                    case "sm_graphic_package": {
                        BaseSocketResponse graphicResponse = event.getResponse();
                        if (graphicResponse.getRole() == 0) {
                            Map<Object, Object> graphicMap = new HashMap<>();
                            if (graphicResponse.getCode() == 0) {
                                KLog.e("zzz", "图文包装成功");
                                graphicMap.put("code", "0");
                            } else {
                                graphicMap.put("code", graphicResponse.getCode());
                                KLog.e("zzz", "图文包装 code=" + graphicResponse.getCode());
                                KLog.e("zzz", "图文包装 error=" + graphicResponse.getError());
                            }
                            if (StringUtil.isNotEmpty(currentPage)) {
                                if (TextUtils.equals(currentPage, "TimePatch")) {
                                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("send_time_patch_to_ry", graphicMap);
                                } else if (TextUtils.equals(currentPage, "GetTimePatch")) {
                                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("set_time_patch_to_ry", graphicMap);
                                }
                            }
                        }
                        break;
                    }
                    case "sm_reboot": {
                        BaseSocketResponse rebootResponse = event.getResponse();
                        if (rebootResponse.getRole() == 0) {
                            Map<Object, Object> rebootMap = new HashMap<>();
                            if (rebootResponse.getCode() == 0) {
                                KLog.e("zzz", "重启成功");
                                rebootMap.put("code", "0");
                            } else {
                                rebootMap.put("code", rebootResponse.getCode());
                                KLog.e("zzz", "重启 code=" + rebootResponse.getCode());
                                KLog.e("zzz", "重启 error=" + rebootResponse.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_reboot", rebootMap);
                        }
                        break;
                    }
                    // Enable is turned into "1" or "0"; dayweek and hour are sent as text. Failure
                    // is only logged.
                    case "sm_auto_maintain": {
                        BaseSocketResponse autoMaintainResponse = event.getResponse();
                        if (autoMaintainResponse.getRole() == 0) {
                            if (autoMaintainResponse.getCode() == 0) {
                                KLog.e("zzz", "获取自动化维护成功");
                                if (autoMaintainResponse.getData() != null) {
                                    DeviceAutoMaintainResponse response = GsonUtil.toDomain(GsonUtil.toJson(autoMaintainResponse.getData()),
                                            DeviceAutoMaintainResponse.class);
                                    if (response != null) {
                                        Map<Object, Object> map = new HashMap<>();
                                        map.put("enable", response.isEnable() ? "1" : "0");
                                        map.put("dayweek", String.valueOf(response.getDayweek()));
                                        map.put("hour", String.valueOf(response.getHour()));
                                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_auto_maintain", map);
                                    }

                                }
                            } else {
                                KLog.e("zzz", "获取自动化维护 code=" + autoMaintainResponse.getCode());
                                KLog.e("zzz", "获取自动化维护 error=" + autoMaintainResponse.getError());
                            }
                        }

                        break;
                    }
                    case "sm_factory_reset": {
                        BaseSocketResponse factoryResponse = event.getResponse();
                        if (factoryResponse.getRole() == 0) {
                            Map<Object, Object> factoryMap = new HashMap<>();
                            if (factoryResponse.getCode() == 0) {
                                KLog.e("zzz", "恢复出厂设置成功");
                                factoryMap.put("code", "0");
                            } else {
                                factoryMap.put("code", factoryResponse.getCode());
                                KLog.e("zzz", "恢复出厂设置 code=" + factoryResponse.getCode());
                                KLog.e("zzz", "恢复出厂设置 error=" + factoryResponse.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_factory_reset", factoryMap);
                        }
                        break;
                    }
                    case "sm_auto_maintain_config": {
                        BaseSocketResponse autoMaintainConfigResponse = event.getResponse();
                        if (autoMaintainConfigResponse.getRole() == 0) {
                            Map<Object, Object> configMap = new HashMap<>();
                            if (autoMaintainConfigResponse.getCode() == 0) {
                                KLog.e("zzz", "配置自动化维护成功");
                                configMap.put("code", "0");
                            } else {
                                configMap.put("code", autoMaintainConfigResponse.getCode());
                                KLog.e("zzz", "配置自动化维护 code=" + autoMaintainConfigResponse.getCode());
                                KLog.e("zzz", "配置自动化维护 error=" + autoMaintainConfigResponse.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_auto_maintain_config", configMap);
                        }
                        break;
                    }
                    // With a response and a non-empty speedTestType, the rate is the tx of the
                    // card named there, or 0 for any other name. Example: type "wlan0" with a
                    // wlan0 tx of 5000 sends rate "5000". An empty type sends code "0" without a
                    // rate.
                    case "sm_speed_test": {
                        BaseSocketResponse netBandwidthResponse = event.getResponse();
                        if (netBandwidthResponse.getRole() == 0) {
                            Map<Object, Object> netMap = new HashMap<>();
                            if (netBandwidthResponse.getCode() == 0) {
                                KLog.e("zzz", "网络测速成功");
                                netMap.put("code", "0");
                                if (netBandwidthResponse.getData() != null) {
                                    DeviceNetBandwidthResponse response = GsonUtil.toDomain(GsonUtil.toJson(netBandwidthResponse.getData()),
                                            DeviceNetBandwidthResponse.class);
                                    long rate = 0;
                                    if (response != null && StringUtil.isNotEmpty(speedTestType)) {
                                        switch (speedTestType) {
                                            case "eth0":
                                                rate = response.getEth0().getTx();
                                                break;
                                            case "wlan0":
                                                rate = response.getWlan0().getTx();
                                                break;
                                            case "ppp0":
                                                rate = response.getPpp0().getTx();
                                                break;
                                        }
                                        netMap.put("rate", String.valueOf(rate));
                                    }
                                }
                            } else {
                                netMap.put("code", netBandwidthResponse.getCode());
                                KLog.e("zzz", "网络测速 code=" + netBandwidthResponse.getCode());
                                KLog.e("zzz", "网络测速 error=" + netBandwidthResponse.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_speed_test", netMap);
                        }
                        break;
                    }
                    // A usable picture is saved only when savePictureFlag is set, and the flag is
                    // then cleared. The save result reaches the handler through the save codes,
                    // which dismiss the loading popup. Every failure path dismisses the popup
                    // directly.
                    case "sm_site_pic": {
                        BaseSocketResponse sitePic = event.getResponse();
                        if (sitePic.getRole() == 0) {
                            sitePicReceived = true;
                            if (sitePic.getCode() == 0) {
                                if (sitePic.getData() != null) {
                                    DeviceSitePicResponse response = GsonUtil.toDomain(GsonUtil.toJson(sitePic.getData()),
                                            DeviceSitePicResponse.class);
                                    if (response != null && StringUtil.isNotEmpty(DeviceConstants.getAvailablePic(response))) {
                                        KLog.e("zzz", "flutter 收到，更新球场实时照片");
                                        if (savePictureFlag) {
                                            CommonLoadingManager.getInstance().updateMsg("正在保存照片");
                                            Bitmap bitmap = BitmapUtil.base64ToBitmap(DeviceConstants.getAvailablePic(response));
                                            AppUtils.saveImage(bitmap, getCurrentActivity(), handler, savePictureSucceedCode, savePictureFailedCode);
                                            savePictureFlag = false;
                                        }
                                    } else {
                                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                    }
                                } else {
                                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                }
                            } else {
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        }
                        break;
                    }
                    case "sm_video_encode_config": {
                        BaseSocketResponse videoEncodeConfigResponse = event.getResponse();
                        if (videoEncodeConfigResponse.getRole() == 0) {
                            Map<Object, Object> map = new HashMap<>();
                            if (videoEncodeConfigResponse.getCode() == 0) {
                                KLog.e("zzz", "配置视频码率 成功");
                                map.put("code", "0");
                            } else {
                                KLog.e("zzz", "配置视频码率 code=" + videoEncodeConfigResponse.getCode());
                                KLog.e("zzz", "配置视频码率 error=" + videoEncodeConfigResponse.getError());
                                map.put("code", String.valueOf(videoEncodeConfigResponse.getCode()));
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_encode_config", map);
                        }
                        break;
                    }
                    case "sm_video_encode": {
                        BaseSocketResponse videoEncodeResponse = event.getResponse();
                        if (videoEncodeResponse.getRole() == 0) {
                            if (videoEncodeResponse.getCode() == 0) {
                                KLog.e("zzz", "获取视频编码成功");
                                if (videoEncodeResponse.getData() != null) {
                                    DeviceVideoEncodeResponse response = GsonUtil.toDomain(GsonUtil.toJson(videoEncodeResponse.getData()), DeviceVideoEncodeResponse.class);
                                    Map<Object, Object> dataMap = new HashMap<>();
                                    dataMap.put("deviceVideoEncodeJson", GsonUtil.toJson(response));
                                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_video_encode", dataMap);
                                }
                            } else {
                                KLog.e("zzz", "获取视频编码 code=" + videoEncodeResponse.getCode());
                                KLog.e("zzz", "获取视频编码 error=" + videoEncodeResponse.getError());
                            }
                        }
                        break;
                    }
                    // On success with data, the status and progress are added to code "0". A
                    // success without data sends code "7". A failure sends the device code as
                    // text.
                    case "sm_OTA": {
                        BaseSocketResponse otaResponse = event.getResponse();
                        if (otaResponse.getRole() == 0) {
                            Map<Object, Object> otaMap = new HashMap<>();
                            if (otaResponse.getCode() == 0) {
                                KLog.e("zzz", "OTA 成功");
                                if (otaResponse.getData() != null) {
                                    otaMap.put("code", "0");
                                    DeviceOTAResponse response = GsonUtil.toDomain(GsonUtil.toJson(otaResponse.getData()),
                                            DeviceOTAResponse.class);
                                    if (response != null) {
                                        otaMap.put("status", String.valueOf(response.getStatus()));
                                        otaMap.put("progress", String.valueOf(response.getProgress()));
                                    }
                                } else {
                                    otaMap.put("code", "7");
                                }
                            } else {
                                KLog.e("zzz", "OTA code=" + otaResponse.getCode());
                                KLog.e("zzz", "OTA error=" + otaResponse.getError());
                                otaMap.put("code", String.valueOf(otaResponse.getCode()));
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_ota", otaMap);
                        }
                        break;
                    }
                    // idf is echoed in both outcomes; only success adds suc "1".
                    case "sm_commentary": {
                        BaseSocketResponse commentaryResponse = event.getResponse();
                        if (commentaryResponse.getRole() == 0) {
                            Map<Object, Object> audioMap = new HashMap<>();
                            if (commentaryResponse.getCode() == 0) {
                                KLog.e("zzz", "解说声音成功");
                                audioMap.put("idf", audioIdf);
                                audioMap.put("suc", "1");
                            } else {
                                audioMap.put("idf", audioIdf);
                                KLog.e("zzz", "解说声音 code=" + commentaryResponse.getCode());
                                KLog.e("zzz", "解说声音 error=" + commentaryResponse.getError());
                            }
                            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("send_audio_info_to_ry", audioMap);
                        }
                        break;
                    }
                    // The received flag is set before the role check, so even a non-role-0 reply
                    // stops the timeout dialog. Mode 0 goes straight to startrecord. Any other
                    // mode first stops goal recognition on side 1.
                    case "sm_camera_mode": {
                        cameraModeReceived = true;
                        BaseSocketResponse cameraModeResponse = event.getResponse();
                        if (cameraModeResponse.getRole() == 0) {
                            if (cameraModeResponse.getCode() == 0 && cameraModeResponse.getData() != null) {
                                CameraModeConfigResponse response = GsonUtil.toDomain(GsonUtil.toJson(cameraModeResponse.getData()), CameraModeConfigResponse.class);
                                if (response != null) {
                                    int mode = response.getMode();
                                    KLog.e("zzz", "获取工作模式成功，mode=" + mode);
                                    if (mode == 0) {
                                        //直接打开录制开关
                                        startRecordCommand(gameCode);
                                    } else {
                                        stopShootCommand(1);
                                    }
                                } else {
                                    showRetryDialog("cameramode", "获取工作模式失败，请重试");
                                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                }
                            } else {
                                showRetryDialog("cameramode", "获取工作模式失败，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        }
                        break;
                    }
                    // A successful switch to full mode is the last step before startrecord; a
                    // failure offers a retry from stopShootCommand(1).
                    case "sm_mode_config": {
                        BaseSocketResponse modeConfigResponse = event.getResponse();
                        if (modeConfigResponse.getRole() == 0) {
                            if (modeConfigResponse.getCode() == 0) {
                                //直接打开录制开关
                                startRecordCommand(gameCode);
                            } else {
                                showRetryDialog("cameramodeconfig", "切换到全场模式失败，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        }
                        break;
                    }
                    // After side 1 stops, side 2 is stopped next; after side 2, the camera
                    // switches to full mode, which ends in startrecord.
                    case "sm_stop_shoot": {
                        BaseSocketResponse stopShootResponse = event.getResponse();
                        if (stopShootResponse.getRole() == 0) {
                            if (stopShootResponse.getCode() == 0) {
                                if (gameSide == 1) {
                                    stopShootCommand(2);
                                } else {
                                    switchToFullMode();
                                }
                            } else {
                                showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
        }

    }

    private void showRetryDialog(String eventType, String msg) {
        // The dialog is at most half the screen width. Cancel does nothing, so the flow just ends
        // with the loading popup already dismissed.
        new XPopup.Builder(getCurrentActivity())
                .maxWidth((int) (XPopupUtils.getScreenWidth(getCurrentActivity()) * .5))
                .asConfirm("", msg, "取消", "重试",
                        () -> onConfirmRetry(eventType),
                        () -> {

                        },
                        false,
                        R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Both stop-shoot and mode-config failures restart the chain from side 1, with a fresh loading
     * popup. A camera-mode retry re-sends the query without queuing a new timeout.
     */
    private void onConfirmRetry(String eventType) {
        switch (eventType) {
            case "stopshootrec":
            case "cameramodeconfig":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(getCurrentActivity(), "正在关闭进球识别模式");
                stopShootCommand(1);
                break;
            case "cameramode":
                startCameraModeQuery();
                break;
        }
    }

    /**
     * The loading popup stays until startrecord answers, an error dismisses it, or the timeout
     * fires.
     */
    private void startCameraModeQuery() {
        CommonLoadingManager.getInstance().showDeviceLoadingPop(getCurrentActivity(), "正在获取工作模式");
        DeviceConstants.send(23, "cameramode");
    }

    /**
     * The flag is cleared only here, so it must be set by the reply within 10 s or the retry
     * dialog shows. A reply that arrives later still continues the chain.
     */
    private void onCameraModeTimeout() {
        if (!cameraModeReceived) {
            showRetryDialog("cameramode", "\u83b7\u53d6\u5de5\u4f5c\u6a21\u5f0f\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            cameraModeReceived = false;
        }
    }

    private void startRecordCommand(String gameCode) {
        DeviceStartRecordParam request = new DeviceStartRecordParam(gameCode);
        DeviceConstants.send(32, "startrecord", request);
    }

    /**
     * gameSide must be set before sending, because the reply handler reads it to choose the next
     * step.
     */
    private void stopShootCommand(int side) {
        CommonLoadingManager.getInstance().updateMsg("正在关闭进球识别模式");
        gameSide = side;
        DeviceCmdParam.DeviceStopShootParam deviceRequest = new DeviceCmdParam.DeviceStopShootParam();
        deviceRequest.gameSide = side;
        DeviceConstants.send(26, "stopshootrec", deviceRequest);
    }

    /**
     * Mode 0 is the full-court mode used before startrecord; the reply comes back as
     * sm_mode_config.
     */
    private void switchToFullMode() {
        CommonLoadingManager.getInstance().updateMsg("\u6b63\u5728\u5207\u6362\u5230\u5168\u573a\u6a21\u5f0f");
        DeviceConstants.send(22, "cameramodeconfig", new CameraModeConfigResponse(0));
    }

    /**
     * Only targetPage "court" opens CourtActivity, with useDeviceSocket "0". Every other value
     * opens the DeviceHome Flutter page.
     */
    private void navigateAfterSocketConnect() {
        if (TextUtils.equals(targetPage, "court")) {
            CourtActivity.start(getCurrentActivity(), deviceSerialNumber, "0");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("useDeviceSocket", "0");
            startFlutterPage("DeviceHome", map);
        }
    }

    /**
     * Runs 10 s after the OTA connect. It sends status 3 only if no success came in, and always
     * clears the flag for the next attempt.
     */
    private void onOtaSocketTimeout(String serialNumber) {
        if (!connectSuccessFlag) {
            Map<Object, Object> map = new HashMap<>();
            map.put("page", currentPage);
            map.put("serialNumber", serialNumber);
            map.put("status", "3");
            setEventToFlutter("ry_device_connect_woao_socket_to_ota", map);
        }
        connectSuccessFlag = false;
    }

    /**
     * Same as the OTA timeout but under the non-OTA event name. The flag is shared, so a success
     * from either flow suppresses both timeouts' replies.
     */
    private void onSocketConnectTimeout(String serialNumber) {
        if (!connectSuccessFlag) {
            Map<Object, Object> map = new HashMap<>();
            map.put("page", currentPage);
            map.put("serialNumber", serialNumber);
            map.put("status", "3");
            setEventToFlutter("ry_device_connect_woao_socket", map);
        }
        connectSuccessFlag = false;
    }

    /**
     * 手机侧设置静音
     */
    private void setAudioMute(boolean mute) {
        // Mutes or unmutes the phone's music stream, which is where the preview audio plays.
        AudioManager audioManager = (AudioManager) getCurrentActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
        }
    }

    /**
     * The old socket is closed first. With no phone IP, nothing connects and Flutter gets no
     * reply.
     */
    private void connectRouterSocket(String ssid) {
        SocketManager.getInstance().close();
        KLog.e("zzz", "ssid=" + ssid);
        String ipAddress = NetworkUtil.getIPAddress(getCurrentActivity());
        KLog.e("zzz", "ipAddress=" + ipAddress);
        if (StringUtil.isNotEmpty(ipAddress)) {
            // the device acts as the gateway (x.x.x.1) of the current subnet
            String routerIp = ipAddress.substring(0, ipAddress.lastIndexOf('.') + 1) + "1";
            KLog.e("zzz", "ipAddress replaced=" + routerIp);
            SocketManager.getInstance().connect("ws://" + routerIp + ":8443/ws");
            // The code 5 report is timed, 500 ms after the connect call; it does not read the
            // socket state.
            handler.postDelayed(() -> notifySocketRetrySuccess(), 500L);
        }
    }

    private void notifySocketRetrySuccess() {
        Map<Object, Object> map = new HashMap<>();
        map.put("page", "RYDeviceConfig");
        map.put("code", "5");
        setEventToFlutter("ry_device_socket_retry", map);
    }

    /**
     * Values shared with savePictureSucceedCode and savePictureFailedCode on one handler, so all
     * five must differ.
     */
    private static final int WHAT_SEND_WEBSOCKET_MESSAGE = 260;
    private static final int WHAT_CONNECT_WEBSOCKET_STATUS = 513;
    private static final int WHAT_CONNECT_SOCKET_SUCCESS = 259;

    /**
     * 连接websocket
     */
    private void connectWebSocket(String socketUrl) {
        KLog.e("zzz", "socketUrl=$socketUrl");
        // Cleared before connecting so the first onOpen reports success to Flutter.
        socketClosing = false;
        socketManager = SocketManager.getInstance();
        socketManager.connect(socketUrl, new WebSocketListener() {
            @Override
            public void onOpen(ServerHandshake handshakeData) {

                // Posted to the handler so the Flutter event is sent from the main looper.
                if (!socketClosing) {
                    handler.sendEmptyMessage(WHAT_CONNECT_SOCKET_SUCCESS);
                }
            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // 1000 is the WebSocket normal-closure code. Any other close code schedules a
                // reconnect 100 ms later through the handler.
                if (code != 1000) {
                    // socketClosing is cleared when the reconnect starts or a new schedule
                    // socket is connected, so later opens post WHAT_CONNECT_SOCKET_SUCCESS again.
                    socketClosing = true;
                    handler.sendEmptyMessageDelayed(WHAT_CONNECT_WEBSOCKET_STATUS, 100L);
                }


            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Bound to the main looper, so everything posted here, including the postDelayed device
     * commands and timeouts, runs on the UI thread in posting order.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_SEND_WEBSOCKET_MESSAGE:
                    String text = (String) msg.obj;
                    // The statistics text is dropped without retry unless the schedule socket
                    // exists, is open and the text is non-empty.
                    if (socketManager != null && !socketManager.isClose() && socketManager.isOpen() && StringUtil.isNotEmpty(text)) {
                        socketManager.sendMessage(text);
                    }
                    break;
                case WHAT_CONNECT_WEBSOCKET_STATUS:
                    // The flag is cleared before reconnecting so the next onOpen reports success
                    // again.
                    socketClosing = false;
                    if (socketManager != null) {
                        socketManager.reconnect();
                    }
                    break;
                case WHAT_CONNECT_SOCKET_SUCCESS:
                    Map<Object, Object> statusMap = new HashMap<>();
                    statusMap.put("page", currentPage);
                    statusMap.put("state", "1");
                    setEventToFlutter("schedule_connect_socket", statusMap);
                    break;
                // Both save outcomes dismiss the device loading popup, which the site-picture flow
                // shows. The save_data path uses the same codes.
                case savePictureSucceedCode:
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    Toaster.show(R.string.picture_save_succeed);
                    break;
                case savePictureFailedCode:
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
        }
    };

    /**
     * 保存图片到媒体库
     */
    private void saveBitmapToAlbum(Bitmap image) {
        AppUtils.saveImage(image, getCurrentActivity(), handler, savePictureSucceedCode, savePictureFailedCode);
    }

    private void uploadImageToQiniu(String path) {
        // onAuthFailed dismisses and toasts on the calling thread, while the other two callbacks
        // move to the UI thread first. onComplete sends only the image URL back, with the saved
        // page.
        QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.UploadImageCompleteCallback() {
            @Override
            public void onAuthFailed() {
                dismissLoadingDialog();
                Toaster.show("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onComplete(int index, String imgUrl, String loadUrl) {
                getCurrentActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Map<Object, Object> map = new HashMap<>();
                    map.put("page", currentPage);
                    map.put("url", imgUrl);
                    setEventToFlutter("upload_base64_image", map);
                });
            }

            @Override
            public void onUploadFailed() {
                getCurrentActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toaster.show("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                });
            }
        });
    }

    private void uploadVideoToQiniu(String path) {
        // All callbacks move to the UI thread. Progress 100 dismisses the loading dialog early,
        // and onComplete dismisses it again before showing the URL.
        QiniuPicUploadService.getInstance().doUploadVideo(path, new QiniuPicUploadService.UploadVideoCompleteCallback() {
            @Override
            public void failed() {
                getCurrentActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toaster.show("\u4e0a\u4f20\u5931\u8d25");
                });
            }

            @Override
            public void onComplete(String keyUrl, String videoUrl) {
                getCurrentActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // The dialog shows the URL and a copy button; the empty cancel text and hidden
                    // cancel button leave copy as the only action.
                    new XPopup.Builder(getCurrentActivity())
                            .asConfirm("", videoUrl, "", "\u590d\u5236", () -> {
                                ClipboardManager clipboardManager = (ClipboardManager) getCurrentActivity()
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                if (clipboardManager != null) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", videoUrl));
                                    Toaster.show("\u590d\u5236\u6210\u529f");
                                }
                            }, () -> {
                            }, true, R.layout.popup_center_impl_confirm)
                            .show();
                });
            }

            @Override
            public void progress(int percent) {
                getCurrentActivity().runOnUiThread(() -> {
                    if (percent == 100) {
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * First step of the withdraw chain. The loading dialog stays open until an answer is known,
     * and fetchWithdrawInfo dismisses it later.
     */
    private void startAuthCheck() {
        showLoadingDialog();
        AuthenticationService.getInstance().getAuthenticationStatus()
                .subscribe(authResponse -> {
                    onAuthStatusResponse(authResponse);
                }, throwable -> {
                    onAuthError(throwable);
                });
    }

    private void onAuthStatusResponse(RestCodeResponse<AuthenticationIdentifyStatus> authResponse) {
        if (authResponse.getCode() == 200 && authResponse.getData() != null) {
            // cardStatus 1 means under review: toast and stop. 0 and 2 show the auth prompt with
            // different titles. Any other status moves on to the withdraw info.
            if (authResponse.getData().getCardStatus() == 1) {
                dismissLoadingDialog();
                Toaster.show("实名认证审核中，请审核通过后再试");
            } else if (authResponse.getData().getCardStatus() == 0 || authResponse.getData().getCardStatus() == 2) {
                dismissLoadingDialog();
                String title = authResponse.getData().getCardStatus() == 0 ? "请先完成实名认证" : "实名认证被拒绝，请重新实名";
                showWithdrawConfirm("auth", title, "去认证");
            } else {
                fetchWithdrawInfo();
            }
        } else {
            dismissLoadingDialog();
            Toaster.show("实名信息获取失败");
        }
    }

    private void onAuthError(Throwable throwable) {
        dismissLoadingDialog();
        Toaster.show("实名信息获取失败");
    }

    /**
     * Uses the league id stored in preferences, not one from Flutter.
     */
    private void fetchWithdrawInfo() {
        long matchFlag = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(getCurrentActivity());
        WithdrawService.getInstance().fetchWithdrawAmountInfo(matchFlag)
                .subscribe(response -> {
                    onWithdrawInfo(response);
                }, throwable -> {
                    onWithdrawError(throwable);
                });
    }

    /**
     * The dialog is dismissed here; a non-200 reply or missing data ends the chain silently.
     * passwordFlag other than 1 asks for a pay password; 1 moves on to a new token.
     */
    private void onWithdrawInfo(net.renleria.pojo.RestCodeResponse response) {
        dismissLoadingDialog();
        if (response.getCode() == 200 && response.getData() != null) {
            if (((WithdrawAmountInfo) response.getData()).getPasswordFlag() != 1) {
                showWithdrawConfirm("pwd", StringUtil.getStringId(R.string.renleria_common_withdraw_config_pay_pwd_hint_dialog),
                        StringUtil.getStringId(R.string.renleria_common_go_setting_text));
            } else {
                fetchNewToken();
            }
        }
    }

    private void onWithdrawError(Throwable throwable) {
        dismissLoadingDialog();
        Toaster.show(R.string.data_error_try);
    }

    private void fetchNewToken() {
        AccountService.getInstance().getNewToken()
                .subscribe(response -> {
                    onNewTokenResponse(response);
                }, throwable -> {
                    onTokenError(throwable);
                });
    }

    /**
     * The new token is stored under "woao_token" before the binding check, which starts 200 ms
     * later. A non-200 reply ends the chain with no message.
     */
    private void onNewTokenResponse(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            MMKVUtil.put("woao_token", String.valueOf(response.getData()));
            handler.postDelayed(() -> checkWechatBinding(), 200L);
        }
    }

    private void onTokenError(Throwable throwable) {
        dismissLoadingDialog();
    }

    private void checkWechatBinding() {
        WithdrawService.getInstance().hasWechat(AccountBiz.queryCurrentUserId())
                .subscribe(response -> {
                    onHasWechatResponse(response);
                }, throwable -> {
                    onHasWechatError(throwable);
                });
    }

    /**
     * The stored token is removed once a 200 reply with data arrives. false asks the user to bind;
     * true opens the withdraw screen only when params were saved.
     */
    private void onHasWechatResponse(net.renleria.pojo.RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            MMKVUtil.removeString("woao_token");
            if (!(Boolean) response.getData()) {
                showWithdrawConfirm("wx", StringUtil.getStringId(R.string.renleria_common_withdraw_weixin_account_hint_dialog),
                        StringUtil.getStringId(R.string.go_bind_phone_hint));
            } else {
                if (StringUtil.isNotEmpty(withdrawParams)) {
                    AssistantWithDrawExecuteActivity.start(getCurrentActivity(), withdrawParams, true);
                }
            }
        }
    }

    private void onHasWechatError(Throwable throwable) {
        dismissLoadingDialog();
    }

    /**
     * The tag decides the confirm action in onAuthActionClick; cancel does nothing.
     */
    private void showWithdrawConfirm(String tag, String title, String hint) {
        new XPopup.Builder(getCurrentActivity())
                .hasStatusBarShadow(true)
                .asConfirm(
                        "", title,
                        "取消", hint,
                        () -> {
                            onAuthActionClick(tag);
                        },
                        () -> {
                        },
                        false,
                        R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Used by checkAuthStatus in the preview flow; confirming opens the Authentication Flutter
     * page with an empty map.
     */
    private void showAuthDialog(String title) {
        new XPopup.Builder(getCurrentActivity())
                .hasStatusBarShadow(true)
                .asConfirm(
                        "", title,
                        "取消", "去认证",
                        () -> {
                            HashMap<String, Object> map = new HashMap<>();
                            RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
                        },
                        () -> {
                        },
                        false,
                        R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * "pwd" opens pay-password setup with 1, "auth" opens the Authentication Flutter page, and
     * "wx" opens account config. Unknown tags do nothing.
     */
    private void onAuthActionClick(String tag) {
        switch (tag) {
            case "pwd":
                SetPayPasswordActivity.startSetPayPasswordActivity(getCurrentActivity(), 1);
                break;
            case "auth":
                HashMap<String, Object> map = new HashMap<>();
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
                break;
            case "wx":
                AssistantAccountConfigActivity.startAssistantAccountConfig(getCurrentActivity());
                break;
        }
    }

    /**
     * Returns true when the preview must stop. Only cardStatus 3, a passed describe check and a
     * readable ID number that clears the age check return false.
     */
    private boolean checkAuthStatus(int cardStatus, VerifyStatusEntry entry) {
        if (cardStatus == 1) {
            //待审核
            Toaster.show("实名认证审核中，请审核通过后再试");
            return true;
        }
        if (cardStatus != 3) {
            showAuthDialog(cardStatus == 0 ? "请先完成实名认证" : "实名认证被拒绝，请重新实名");
            return true;
        }
        if (entry != null && !entry.isPassDescribeVerify()) {
            showVerifyInfoTip(entry);
            return true;
        }
        if (entry != null && !TextUtils.isEmpty(entry.getCardNumEnc())) {
            String identify = EncryptUtil.decode(entry.getCardNumEnc());
            if (identify != null && !TextUtils.isEmpty(identify)) {
                // && binds before ||, so an ID shorter than 18 and not 15 characters passes
                // without an age check. Lengths 15, 18 and longer go through check18Age. Example:
                // a 10-character ID returns false; an 18-character one returns false only if
                // check18Age says the holder is an adult.
                if (identify.length() < 18 && identify.length() != 15
                        || TimeUtil.check18Age(TimeUtil.getBirthdayForIdCard(identify))) {
                    return false;
                }
                Toaster.show("未满18周岁的用户禁止直播比赛");
                return true;
            }
            // Reached when the decoded ID is null or empty.
            Toaster.show("账号信息验证未通过，暂无法直播比赛");
            return true;
        }
        // Reached when entry is null or has no encrypted card number.
        Toaster.show("身份校验未通过，暂无法直播比赛");
        return true;
    }

    /**
     * Confirming closes the tip and opens the real-name data screen with the same entry.
     */
    private void showVerifyInfoTip(VerifyStatusEntry entry) {
        new XPopup.Builder(getCurrentActivity())
                .asCustom(new CommonCenterPop(getCurrentActivity(),
                        StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil.getStringId(R.string.add_verify_info_text)) {
                    @Override
                    public void sureClick() {
                        dismiss();
                        RealNameDataEchoActivity.startRealNameDataEchoActivity(getCurrentActivity(), entry);
                    }
                })
                .show();
    }

    private void checkVerifyBeforePreview(String serialNumber, String liveStudioId, String type, String homeTeamName,
                                          String awayTeamName, String cameraType) {
        // zip waits for both calls and hands both replies over as one Pair. An error from either
        // call shows one toast and the preview does not open.
        Observable.zip(AuthenticationService.getInstance().getAuthenticationStatus(),
                AccountService.getInstance().getVerifyStatus(), Pair::create)
                .subscribe(pair -> onVerifyStatusResult(serialNumber, liveStudioId, type, homeTeamName, awayTeamName, cameraType, pair),
                        throwable -> Toaster.show("\u83b7\u53d6\u5b9e\u540d\u8ba4\u8bc1\u4fe1\u606f\u5931\u8d25"));
    }

    private void onVerifyStatusResult(String serialNumber, String liveStudioId, String type, String homeTeamName,
                                      String awayTeamName, String cameraType, Pair pair) {
        // Both replies need code 200 and data. The cast types match the two zipped calls in order:
        // auth status first, verify status second.
        RestCodeResponse authResponse = (RestCodeResponse) pair.first;
        RestCodeResponse verifyResponse = (RestCodeResponse) pair.second;
        if (authResponse.getCode() == 200 && authResponse.getData() != null
                && verifyResponse.getCode() == 200 && verifyResponse.getData() != null) {
            if (checkAuthStatus(((AuthenticationIdentifyStatus) authResponse.getData()).getCardStatus(),
                    (VerifyStatusEntry) verifyResponse.getData())) {
                return;
            }
            // cameraType is parsed as int here, so a missing value throws before the popup opens.
            showRYDevicePrePop(serialNumber, liveStudioId, type, homeTeamName, awayTeamName, Integer.parseInt(cameraType));
        } else {
            Toaster.show("\u83b7\u53d6\u5b9e\u540d\u8ba4\u8bc1\u4fe1\u606f\u5931\u8d25");
        }
    }

    /**
     * Kept so the stream chain can update the popup's tip and path and check that it is still
     * shown.
     */
    private BasePopupView devicePrePopView;
    private RYDevicePrePop devicePrePop;

    private void showRYDevicePrePop(String serialNumber, String liveStudioId, String type, String homeTeamName,
                                    String awayTeamName, int cameraType) {
        devicePrePop = new RYDevicePrePop(getCurrentActivity(), serialNumber, cameraType);
        // cancel stops the live session with shootRec true. loading stops it with false and starts
        // the chain of stop-shoot side 1, side 2, mode config, stream info and startlive. start
        // sends the saved push and pull URLs to Flutter. Each callback except mute first cancels
        // older chain subscriptions.
        devicePrePop.setOnCallback(new RYDevicePrePop.Callback() {
            @Override
            public void cancel() {
                cancelSubscriptions();
                stopLiveRequest(true, serialNumber, liveStudioId);
            }

            @Override
            public void loading(int side) {
                cancelSubscriptions();
                stopLiveRequest(false, serialNumber, liveStudioId);
                requestStopShoot(side, serialNumber, liveStudioId, type, homeTeamName, awayTeamName);
            }

            @Override
            public void mute(boolean mute) {
                setAudioMute(mute);
            }

            @Override
            public void start(int side) {
                cancelSubscriptions();
                Map<Object, Object> map = new HashMap<>();
                map.put("page", currentPage);
                map.put("gameSide", String.valueOf(side));
                map.put("url", pushStreamUrl);
                map.put("pullUrl", rtmpSourceUrl);
                setEventToFlutter("ry_device_preview", map);
            }

            @Override
            public void full() {

            }

            @Override
            public void otherUrl(String otherUrl) {

            }
        });
        // The popup cannot be closed by touching outside or pressing back, so it ends only through
        // its own callbacks.
        devicePrePopView = new XPopup.Builder(getCurrentActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoFocusEditText(false)
                .asCustom(devicePrePop);
        devicePrePopView.show();
    }

    /**
     * Safe to call with nulls; each field is unsubscribed only when set.
     */
    private void cancelSubscriptions() {
        if (stopShootSubscription != null) {
            stopShootSubscription.unsubscribe();
        }
        if (secondStopShootSubscription != null) {
            secondStopShootSubscription.unsubscribe();
        }
        if (cameraModeSubscription != null) {
            cameraModeSubscription.unsubscribe();
        }
        if (liveStudioStreamSubscription != null) {
            liveStudioStreamSubscription.unsubscribe();
        }
        if (startLiveSubscription != null) {
            startLiveSubscription.unsubscribe();
        }
    }

    /**
     * cancel becomes shootRec, so cancelling and restarting send different flags. The result is
     * ignored and errors are only printed.
     */
    private void stopLiveRequest(boolean cancel, String serialNumber, String liveStudioId) {
        DeviceCmdParam.DeviceStopLiveParam request = new DeviceCmdParam.DeviceStopLiveParam();
        request.gameCode = liveStudioId;
        DeviceCmdParam deviceParam = new DeviceCmdParam();
        deviceParam.serialNumber = serialNumber;
        deviceParam.cmd = "stoplive";
        deviceParam.shootRec = cancel;
        deviceParam.paramDTO = request;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceParam))
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    /**
     * The first stop always uses gameSide 1 whatever side the user chose; side is carried through
     * to choose the camera mode later.
     */
    private void requestStopShoot(int side, String serialNumber, String liveStudioId, String type, String homeTeamName,
                                  String awayTeamName) {
        updateRYPopTip("\u5173\u95ed\u8fdb\u7403\u8bc6\u522b\u6a21\u5f0f", false);
        DeviceCmdParam.DeviceStopShootParam request = new DeviceCmdParam.DeviceStopShootParam();
        request.gameSide = 1;
        DeviceCmdParam deviceParam = new DeviceCmdParam();
        deviceParam.serialNumber = serialNumber;
        deviceParam.cmd = "stopshootrec";
        deviceParam.paramDTO = request;
        stopShootSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceParam))
                .subscribe(response -> onFirstStopShootResult(serialNumber, side, type, liveStudioId, homeTeamName, awayTeamName, response),
                        throwable -> showRequestError());
    }

    private void onFirstStopShootResult(String serialNumber, int side, String type, String liveStudioId, String homeTeamName,
                                        String awayTeamName, RestCodeResponse response) {
        // A step passes only when the server returns 200 with data and the device code inside is
        // 0. Otherwise the popup shows an error tip and the chain stops.
        if (response.getCode() == 200 && response.getData() != null
                && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            updateRYPopTip("\u5173\u95ed\u8fdb\u7403\u8bc6\u522b\u6a21\u5f0f", false);
            DeviceCmdParam.DeviceStopShootParam request = new DeviceCmdParam.DeviceStopShootParam();
            request.gameSide = 2;
            DeviceCmdParam deviceParam = new DeviceCmdParam();
            deviceParam.serialNumber = serialNumber;
            deviceParam.cmd = "stopshootrec";
            deviceParam.paramDTO = request;
            secondStopShootSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceParam))
                    .subscribe(response1 -> onSecondStopShootResult(side, serialNumber, type, liveStudioId, homeTeamName, awayTeamName, response1),
                            throwable -> showRequestError());
        } else {
            updateRYPopTip("\u8fdb\u7403\u8bc6\u522b\u6a21\u5f0f\u5173\u95ed\u5931\u8d25", true);
        }
    }

    private void onSecondStopShootResult(int side, String serialNumber, String type, String liveStudioId, String homeTeamName,
                                         String awayTeamName, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null
                && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            updateRYPopTip(side == 3 ? "\u5f00\u542f\u5168\u573a\u76f4\u64ad\u6a21\u5f0f"
                    : side == 1 ? "\u5f00\u542f\u5de6\u534a\u573a\u76f4\u64ad\u6a21\u5f0f"
                    : "\u5f00\u542f\u53f3\u534a\u573a\u76f4\u64ad\u6a21\u5f0f", false);
            DeviceCmdParam.DeviceModeConfigParam configParam = new DeviceCmdParam.DeviceModeConfigParam();
            // Side 3 selects mode 0, any other side mode 1. Example: side 1 gives mode 1, side 3
            // gives mode 0.
            configParam.mode = side == 3 ? 0 : 1;
            DeviceCmdParam deviceParam = new DeviceCmdParam();
            deviceParam.serialNumber = serialNumber;
            deviceParam.cmd = "cameramodeconfig";
            deviceParam.paramDTO = configParam;
            cameraModeSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceParam))
                    .subscribe(response1 -> onCameraModeConfigResult(type, liveStudioId, side, serialNumber, homeTeamName, awayTeamName, response1),
                            throwable -> showRequestError());
        } else {
            updateRYPopTip("\u8fdb\u7403\u8bc6\u522b\u6a21\u5f0f\u5173\u95ed\u5931\u8d25", true);
        }
    }

    private void onCameraModeConfigResult(String type, String liveStudioId, int side, String serialNumber, String homeTeamName,
                                          String awayTeamName, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null
                && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            updateRYPopTip("\u83b7\u53d6\u63a8\u62c9\u6d41\u5730\u5740", false);
            // Only type "2" fetches the live-studio stream; for any other type the chain ends
            // after the tip update. liveStudioId is parsed as int.
            if (type.equals("2")) {
                liveStudioStreamSubscription = LiveService.getInstance().getLiveStudioStreamInfo(Integer.parseInt(liveStudioId))
                        .subscribe(response1 -> onLiveStreamInfo(side, serialNumber, liveStudioId, homeTeamName, awayTeamName, response1),
                                throwable -> showRequestError());
            }
        } else {
            updateRYPopTip((side == 3 ? "\u5168" : side == 1 ? "\u5de6\u534a" : "\u53f3\u534a")
                    + "\u573a\u76f4\u64ad\u6a21\u5f0f\u5f00\u542f\u5931\u8d25", true);
        }
    }

    private void onLiveStreamInfo(int side, String serialNumber, String liveStudioId, String homeTeamName, String awayTeamName,
                                  RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            LiveStreamInfoEntry streamInfo = (LiveStreamInfoEntry) response.getData();
            // Both URLs are saved before the preview starts, so the popup's start callback can
            // send them to Flutter.
            pushStreamUrl = streamInfo.getPushStreamUrl();
            rtmpSourceUrl = streamInfo.getRtmpDefaultSourceUrl();
            KLog.e("zzz", "\u63a8\u6d41\u5730\u5740=" + streamInfo.getPushStreamUrl());
            KLog.e("zzz", "\u62c9\u6d41\u5730\u5740=" + streamInfo.getRtmpDefaultSourceUrl());
            startLivePreview(streamInfo.getPushStreamUrl(), streamInfo.getRtmpDefaultSourceUrl(), side, serialNumber,
                    liveStudioId, homeTeamName, awayTeamName);
        } else {
            updateRYPopTip("\u63a8\u62c9\u6d41\u5730\u5740\u83b7\u53d6\u5931\u8d25", true);
        }
    }

    private void downloadRecordVideo(String videoUrl, String name, String fileSize) {
        // Cancel clears all FileDownloader task data, not only this download's.
        DownloadDeviceRecordPop recordPop = new DownloadDeviceRecordPop(getCurrentActivity()) {
            @Override
            public void cancel() {
                FileDownloader.getImpl().clearAllTaskData();
            }
        };
        downloadPopView = new XPopup.Builder(getCurrentActivity()).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(recordPop);
        downloadPopView.show();
        // The file is saved as record_ plus the name plus .mp4 in the record directory, with
        // progress reported up to 500 times.
        FileDownloader.getImpl().create(videoUrl)
                .addHeader("Referer", "http://api.example/")
                .setPath(DirUtil.getRecordFileDir("record_" + name + ".mp4"))
                .setCallbackProgressTimes(500)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        KLog.d("zzz", "pending");
                        recordPop.updateName("record_" + name);
                        recordPop.updateSize(StringUtil.isNotEmpty(fileSize) ? FileUtils.byteToMB(Long.parseLong(fileSize)) : "");
                        recordPop.updateSpeed("等待下载...");
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Example: 250 of 1000 bytes gives 0.25 and progress 25. With totalBytes
                        // 0, the float division gives NaN or infinity, which the int cast turns
                        // into 0 or Integer.MAX_VALUE.
                        float percent = (float) soFarBytes / (float) totalBytes;
                        int pro = (int) (percent * 100);
                        KLog.d("zzz", "progress===" + pro);
                        recordPop.updateProgress(pro);
                        recordPop.updateSpeed(FileUtils.kbToMB(task.getSpeed()));
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        float percent = (float) soFarBytes / (float) totalBytes;
                        int pro = (int) (percent * 100);
                        KLog.d("zzz", "paused===" + pro);
                        recordPop.updateSpeed("已暂停");
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        KLog.d("zzz", "completed===" + task.getPath());
                        recordPop.updateSpeed("已完成");
                        // The media scan broadcast makes the saved file show up in the gallery
                        // before the popup closes.
                        getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                        if (downloadPopView != null) {
                            downloadPopView.dismiss();
                        }
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        KLog.d("zzz", "error===" + e.getMessage());
                        recordPop.updateSpeed("下载出错");
                    }
                })
                .start();

    }

    private void startLivePreview(String pushStreamUrl, String rtmpSourceUrl, int side, String deviceNumber, String liveStudioId, String homeTeamName,
                                  String awayTeamName) {
        updateRYPopTip("开启直播预览", false);
        List<String> pushStream = new ArrayList<>();
        pushStream.add(pushStreamUrl);
        DeviceCmdParam.DeviceStartLiveParam request = new DeviceCmdParam.DeviceStartLiveParam();
        request.gameCode = liveStudioId;
        request.courtCode = "rmb_1";
        request.courtType = 1;
        // Side 3 is sent as gameSide 0; sides 1 and 2 are sent as they are. The court and game
        // constants are fixed for every preview.
        request.gameSide = side == 3 ? 0 : side;
        request.gameType = 1;
        request.homeTeam = homeTeamName;
        request.visitingTeam = awayTeamName;
        request.pushStream = pushStream;
        DeviceCmdParam deviceParam = new DeviceCmdParam();
        deviceParam.serialNumber = deviceNumber;
        deviceParam.cmd = "startlive";
        deviceParam.paramDTO = request;
        startLiveSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceParam))
                .subscribe(response -> onStartLiveResult(rtmpSourceUrl, deviceNumber, request, response),
                        throwable -> showRequestError());
    }

    private void onStartLiveResult(String pullUrl, String serialNumber, DeviceCmdParam.DeviceStartLiveParam request,
                                   RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null
                && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            // The pull URL is loaded only while the popup is still shown. The graphic reset that
            // follows also depends on that.
            if (devicePrePopView != null && devicePrePopView.isShow() && devicePrePop != null) {
                devicePrePop.updateTipText("播放直播预览", false);
                devicePrePop.updatePath(pullUrl);
                sendNullGraphicPackage(serialNumber, request.gameSide);
            }
        } else {
            updateRYPopTip("直播预览开启失败", true);
        }
    }

    /**
     * Reopens the device socket and sends an empty graphic package for the side 800 ms later,
     * giving the socket time to open.
     */
    private void sendNullGraphicPackage(String serialNumber, int gameSide) {
        SocketManager.getInstance().close();
        SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumber));
        handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", new GraphicPackageNullRequest(gameSide)), 800L);
    }

    /**
     * A request error is shown as a timeout when the network is up and as a network error
     * otherwise.
     */
    private void showRequestError() {
        if (NetWorkAvaliable.isNetworkAvailable(getCurrentActivity())) {
            updateRYPopTip(StringUtil.getStringId(R.string.request_time_out_try), true);
        } else {
            updateRYPopTip(StringUtil.getStringId(R.string.network_error_try), true);
        }
    }

    /**
     * Does nothing once the popup is gone, so late replies are dropped quietly.
     */
    private void updateRYPopTip(String message, boolean error) {
        if (devicePrePopView != null && devicePrePopView.isShow() && devicePrePop != null) {
            devicePrePop.updateTipText(message, error);
        }
    }

}
