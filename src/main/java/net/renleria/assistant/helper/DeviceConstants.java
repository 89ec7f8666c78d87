/*
 * Builds JSON command messages for a camera device, sends them over a socket, and holds the
 * command names, numeric codes and event names used with them. Every send overload follows one
 * path. It joins a numeric code and the stored device number into a request id and records that id
 * against the command in the application-wide extraParams. The matching assembleJsonData overload
 * then wraps the command and its payload in a BaseSocketRequest with role 3 and serializes it
 * through GsonUtil, and the text is logged and passed to the SocketManager singleton. Two more
 * helpers pick a usable site picture and test whether a Wi-Fi SSID belongs to a device.
 */
package net.renleria.assistant.helper;

import android.text.TextUtils;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.event.device.BaseSocketRequest;
import net.renleria.assistant.event.device.CameraModeConfigResponse;
import net.renleria.assistant.event.device.DeviceAutoMaintainResponse;
import net.renleria.assistant.event.device.DeviceBasketInfoResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceCourtInfoResponse;
import net.renleria.assistant.event.device.DeviceGoalRegionResponse;
import net.renleria.assistant.event.device.DeviceOTARequest;
import net.renleria.assistant.event.device.DeviceRecordDeleteRequest;
import net.renleria.assistant.event.device.DeviceSitePicResponse;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.assistant.event.device.DeviceStopRecordParam;
import net.renleria.assistant.event.device.DeviceVideoColorResponse;
import net.renleria.assistant.event.device.DeviceVideoEncodeRequest;
import net.renleria.assistant.event.device.DeviceVideoEncodeResolutionRequest;
import net.renleria.assistant.event.device.GraphicPackageCutoutRequest;
import net.renleria.assistant.event.device.GraphicPackageNullCutoutRequest;
import net.renleria.assistant.event.device.GraphicPackageNullRequest;
import net.renleria.assistant.event.device.GraphicPackageRequest;
import net.renleria.assistant.event.device.NarrateConfigRequest;
import net.renleria.assistant.event.device.NarrateRequest;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.framework.utils.KLog;
import net.renleria.util.GsonUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;

/**
 * Every member is static and the class keeps no state of its own. The only shared state it writes
 * is RenleriaApplication.extraParams, which each send method updates before its message goes out.
 */
public class DeviceConstants {
    /**
     * A command string passed to send is copied verbatim into the cmd field of the JSON, so
     * editing a value here changes the text that goes over the wire.
     */
    public static final String START_LIVE_CMD = "startlive";
    public static final String STOP_LIVE_CMD = "stoplive";
    public static final String BASKET_CONFIG_CMD = "basketconfig";
    public static final String DISCONNECT_WIFI_CMD = "disconnectwifi";

    /**
     * These codes form the first part of a request id. send turns START_LIVE_CODE into an id such
     * as "9_" followed by the device number, so each code yields one id per device.
     */
    public static final int START_LIVE_CODE = 9;
    public static final int STOP_LIVE_CODE = 10;
    public static final int BASKET_CONFIG_CODE = 11;
    public static final int DISCONNECT_WIFI_CODE = 12;
    public static final int SITE_PIC_CODE = 13;
    public static final int GRAPHIC_PACKAGE_CODE = 14;
    public static final int NET_BANDWIDTH_CODE = 15;
    public static final int COURT_INFO_CODE = 16;
    public static final int BASKET_INFO_CODE = 17;
    public static final int VIDEO_COLOR_CODE = 18;
    public static final int VIDEO_COLOR_CONFIG_CODE = 19;
    public static final int FIRMWARE_OTA_CODE = 20;
    public static final int VIDEO_ENCODE_CODE = 21;
    public static final int VIDEO_ENCODE_CONFIG_CODE = 22;
    public static final int CAMERA_MODE_CONFIG_CODE = 23;
    public static final int CAMERA_MODE_CODE = 24;
    public static final int COMMENTARY_CONFIG_CODE = 25;
    public static final int COMMENTARY_CODE = 26;
    public static final int STOP_SHOOT_REC_CODE = 27;
    public static final int AUTO_MAINTAIN_CODE = 28;
    public static final int AUTO_MAINTAIN_CONFIG_CODE = 29;
    public static final int REBOOT_CODE = 30;
    public static final int FACTORY_RESET_CODE = 31;
    public static final int PING_CODE = 32;
    public static final int START_RECORD_CODE = 33;
    public static final int STOP_RECORD_CODE = 34;

    public static final int DEVICE_CODE_35 = 35;

    public static final String COURT_CONFIG_CMD = "courtconfig";
    public static final String CONNECT_WIFI_CMD = "connectwifi";
    public static final String SITE_PIC_CMD = "sitepic";
    public static final String GRAPHIC_PACKAGE_CMD = "graphicpackage";
    public static final String NET_BANDWIDTH_CMD = "netbandwidth";
    public static final String COURT_INFO_CMD = "courtinfo";
    public static final String BASKET_INFO_CMD = "basketinfo";
    public static final String VIDEO_COLOR_CMD = "videocolor";
    public static final String VIDEO_COLOR_CONFIG_CMD = "videocolorconfig";
    public static final String FIRMWARE_OTA_CMD = "firmwareota";
    public static final String VIDEO_ENCODE_CMD = "videoencode";
    public static final String VIDEO_ENCODE_CONFIG_CMD = "videoencodeconfig";
    public static final String CAMERA_MODE_CONFIG_CMD = "cameramodeconfig";
    public static final String CAMERA_MODE_CMD = "cameramode";
    public static final String COMMENTARY_CONFIG_CMD = "commentaryconfig";
    public static final String COMMENTARY_CMD = "commentary";
    public static final String STOP_SHOOT_REC_CMD = "stopshootrec";
    public static final String DEVICE_INFO_CMD = "deviceinfo";
    public static final String AUTO_MAINTAIN_CMD = "automaintain";
    /**
     * Holds the same text as PING_CMD, so a message built with either constant is identical.
     */
    public static final String DEVICE_PING_CMD = "ping";
    public static final String AUTO_MAINTAIN_CONFIG_CMD = "automaintainconfig";
    public static final String IF_CONFIG_CMD = "ifconfig";
    public static final String REBOOT_CMD = "reboot";
    public static final String DEF_IF_CONFIG_CMD = "defifconfig";
    public static final String FACTORY_RESET_CMD = "factoryreset";
    public static final String SCAN_WIFI_CMD = "scanwifi";
    public static final String PING_CMD = "ping";
    public static final String START_RECORD_CMD = "startrecord";
    public static final String STOP_RECORD_CMD = "stoprecord";
    public static final String GET_VIDEO_LIST_CMD = "getvideolist";
    public static final String DELETE_VIDEO_CMD = "deleteVideo";

    /**
     * The names in this block carry an sm_ prefix, except PONG_CMD. None of them is read by the
     * methods of this class.
     */
    public static final String CONNECT_SOCKET_SUCCESS_EVENT = "sm_connect_socket_success";
    public static final String PONG_CMD = "pong";
    public static final String BASKET_CONFIG_EVENT = "sm_basket_config";
    public static final String DISCONNECT_WIFI_EVENT = "sm_disconnect_wifi";
    public static final String SITE_PIC_EVENT = "sm_site_pic";
    public static final String CONNECT_WIFI_EVENT = "sm_connect_wifi";
    public static final String GRAPHIC_PACKAGE_EVENT = "sm_graphic_package";
    public static final String COURT_INFO_EVENT = "sm_court_info";
    public static final String BASKET_INFO_EVENT = "sm_basket_info";
    public static final String VIDEO_COLOR_EVENT = "sm_video_color";
    public static final String VIDEO_COLOR_CONFIG_EVENT = "sm_video_color_config";
    public static final String OTA_EVENT = "sm_OTA";
    public static final String VIDEO_ENCODE_EVENT = "sm_video_encode";
    public static final String VIDEO_ENCODE_CONFIG_EVENT = "sm_video_encode_config";
    public static final String CAMERA_MODE_EVENT = "sm_camera_mode";
    public static final String COMMENTARY_EVENT = "sm_commentary";
    public static final String STOP_SHOOT_EVENT = "sm_stop_shoot";
    public static final String AUTO_MAINTAIN_EVENT = "sm_auto_maintain";
    public static final String AUTO_MAINTAIN_CONFIG_EVENT = "sm_auto_maintain_config";
    public static final String REBOOT_EVENT = "sm_reboot";
    public static final String FACTORY_RESET_EVENT = "sm_factory_reset";
    public static final String DEVICE_INFO_EVENT = "sm_device_info";
    public static final String IF_CONFIG_EVENT = "sm_if_config";
    public static final String DEF_IF_CONFIG_EVENT = "sm_def_if_config";
    public static final String COURT_CONFIG_EVENT = "sm_court_config";
    public static final String MODE_CONFIG_EVENT = "sm_mode_config";
    public static final String SCAN_WIFI_EVENT = "sm_scan_wifi";
    public static final String CONNECT_SOCKET_ERROR_EVENT = "sm_connect_socket_error";
    public static final String START_RECORD_EVENT = "sm_start_record";
    public static final String STOP_RECORD_EVENT = "sm_stop_record";
    public static final String SOCKET_DISCONNECT_EVENT = "sm_socket_disconnect";
    public static final String DELETE_VIDEO_EVENT = "sm_delete_video";
    public static final String GET_VIDEO_LIST_EVENT = "sm_get_video_list";
    public static final String RECONNECT_SUCCESS_EVENT = "sm_reconnect_success";
    public static final String RECONNECT_FAILED_EVENT = "sm_reconnect_failed";
    public static final String SPEED_TEST_EVENT = "sm_speed_test";


    /**
     * Each socket code equals the number in its name, and none is read by the methods of this
     * class.
     */
    public static final int SOCKET_CODE_10005 = 10005;
    public static final int SOCKET_CODE_10006 = 10006;
    public static final int SOCKET_CODE_10009 = 10009;

    public static final int SOCKET_CODE_10012 = 10012;

    public static final int SOCKET_CODE_10013 = 10013;
    public static final int SOCKET_CODE_10014 = 10014;
    public static final int SOCKET_CODE_10015 = 10015;
    public static final int SOCKET_CODE_10016 = 10016;
    public static final int SOCKET_CODE_10017 = 10017;
    public static final int SOCKET_CODE_10018 = 10018;
    public static final int SOCKET_CODE_10019 = 10019;
    public static final int SOCKET_CODE_10020 = 10020;
    public static final int SOCKET_CODE_10021 = 10021;

    public static final int SOCKET_CODE_10022 = 10022;
    public static final int SOCKET_CODE_10023 = 10023;
    public static final int SOCKET_CODE_10024 = 10024;
    public static final int SOCKET_CODE_10025 = 10025;
    public static final int SOCKET_CODE_10026 = 10026;
    public static final int SOCKET_CODE_10027 = 10027;
    public static final int SOCKET_CODE_10028 = 10028;
    public static final int SOCKET_CODE_10029 = 10029;

    /**
     * isConnectRyWifi looks for this prefix anywhere in the SSID, not only at its start.
     */
    public static final String SSID_PREFIX = "woaoai_";

    /**
     * CODE_TWO_A and CODE_TWO_B, CODE_THREE_A and CODE_THREE_B, and CODE_ZERO_A and CODE_ZERO_B
     * share values. A switch statement therefore cannot use both members of a pair as case labels,
     * because the compiler rejects duplicate labels.
     */
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO_A = 2;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_THREE_A = 3;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_ZERO_A = 0;
    public static final int CODE_ZERO_B = 0;
    public static final int CODE_886 = 886;

    /**
     * Builds the envelope with only id, role and cmd and sets no data. send(int, String) uses it
     * for commands that carry no payload.
     */
    public static String assembleJsonData(String id, String cmd) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        // Every builder in this class sets role 3 in the same way. Changing it in one builder
        // alone would make that kind of request differ from all the others.
        request.setRole(3);
        request.setCmd(cmd);
        return GsonUtil.toJson(request);
    }

    /**
     * This builder has its own name because assembleJsonData(String, String, String) already
     * exists for the default net card, and Java cannot overload two methods with the same
     * parameter types. The download path is wrapped in a DeviceOTARequest, which becomes the data
     * field.
     */
    public static String assembleJsonDataOTA(String id, String cmd, String downLoadPath) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        DeviceOTARequest deviceOTARequest = new DeviceOTARequest(downLoadPath);
        request.setData(deviceOTARequest);
        return GsonUtil.toJson(request);
    }


    /**
     * Returns one base64 image by priority: the panorama first, then the left court, then the
     * right court. For example, if the panorama is empty and both court images are set, the left
     * one is returned and the right is ignored. A null picResponse throws NullPointerException at
     * the first getter.
     */
    public static String getAvailablePic(DeviceSitePicResponse picResponse){
        if (StringUtil.isNotEmpty(picResponse.getPanoramaBase64())){
            return picResponse.getPanoramaBase64();
        }else if (StringUtil.isNotEmpty(picResponse.getLeftCourtBase64())){
            return picResponse.getLeftCourtBase64();
        }else if (StringUtil.isNotEmpty(picResponse.getRightCourtBase64())){
            return picResponse.getRightCourtBase64();
        }else {
            // Because the result is an empty string rather than null, callers can call string
            // methods on it without a null check.
            return "";
        }
    }

    /**
     * Returns true only when the SSID is not empty, is not the "<unknown ssid>" placeholder
     * Android reports when the SSID cannot be read, and contains SSID_PREFIX. Because contains is
     * used, "woaoai_12", "office_woaoai_12" and the quoted form "\"woaoai_12\"" all pass.
     * "Woaoai_12" fails because the match is case-sensitive.
     */
    public static boolean isConnectRyWifi(String connectWifiSsId) {
        boolean connectRyWifi = StringUtil.isNotEmpty(connectWifiSsId)
                && !TextUtils.equals(connectWifiSsId, "<unknown ssid>")
                && connectWifiSsId.contains(DeviceConstants.SSID_PREFIX);
        return connectRyWifi;
    }

    /**
     * Sends a command with no payload. The id joins the code and the stored device number with an
     * underscore, so code 32 with device number "D100" gives "32_D100". Sending the same code
     * twice for one device produces the same id, so both puts use the same key.
     */
    public static void send(int code,String cmd){
        // If getDeviceNumber returned null, the id would read "32_null", because string
        // concatenation turns a null reference into that text.
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd);
        KLog.e("zzz", "sendData=" + sendData);
        // The put into extraParams happens before this call, so the id is already recorded by the
        // time the message leaves.
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Follows the same steps as send(int, String), except the payload carries the firmware
     * download path. It needs a separate name because send(int, String, String) is already taken
     * by the net card overload.
     */
    public static void sendOTA(int code,String cmd,String downloadPath){
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonDataOTA(index, cmd,downloadPath);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Places the delete request in the data field unchanged, so GsonUtil serializes whatever
     * fields the caller filled in.
     */
    public static String assembleJsonData(String id, String cmd, DeviceRecordDeleteRequest request) {
        BaseSocketRequest baseSocketRequest = new BaseSocketRequest();
        baseSocketRequest.setId(id);
        baseSocketRequest.setRole(3);
        baseSocketRequest.setCmd(cmd);
        baseSocketRequest.setData(request);
        return GsonUtil.toJson(baseSocketRequest);
    }

    /**
     * Uses the same id, record, build, log and send sequence as the other overloads, with the
     * delete request as payload.
     */
    public static void send(int code, String cmd, DeviceRecordDeleteRequest request) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, request);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the start-record parameters as the data field without changing them.
     */
    public static String assembleJsonData(String id, String cmd, DeviceStartRecordParam param) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(param);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a start-record message. Its id comes from the given code, not a fixed one, so a caller
     * passing START_RECORD_CODE gets "33_" plus the device number.
     */
    public static void send(int code, String cmd, DeviceStartRecordParam param) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, param);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the stop-record parameters as the data field without changing them.
     */
    public static String assembleJsonData(String id, String cmd, DeviceStopRecordParam param) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(param);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a stop-record message through the same sequence. With STOP_RECORD_CODE the id starts
     * with "34_".
     */
    public static void send(int code, String cmd, DeviceStopRecordParam param) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, param);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * An object of the response type is sent here as the request payload, so its serialized fields
     * become the data of the outgoing message.
     */
    public static String assembleJsonData(String id, String cmd, DeviceAutoMaintainResponse param) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(param);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the auto-maintain object as payload through the shared id, record, build, log and send
     * sequence.
     */
    public static void send(int code, String cmd, DeviceAutoMaintainResponse param) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, param);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Takes the nested DeviceCmdParam.DeviceStopShootParam type. Passing any other DeviceCmdParam
     * member type resolves to a different overload or fails to compile.
     */
    public static String assembleJsonData(String id, String cmd, DeviceCmdParam.DeviceStopShootParam param) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(param);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a stop-shoot message with that parameter as payload.
     */
    public static void send(int code, String cmd, DeviceCmdParam.DeviceStopShootParam param) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, param);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Unlike the GraphicPackageRequest builder, this one adds no timestamp and leaves its payload
     * untouched.
     */
    public static String assembleJsonData(String id, String cmd, GraphicPackageNullRequest graphicPackageRequest) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(graphicPackageRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the GraphicPackageNullRequest payload. The message has no send-time timestamp unless
     * the caller set one.
     */
    public static void send(int code, String cmd, GraphicPackageNullRequest graphicPackageRequest) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, graphicPackageRequest);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Before wrapping the request, this builder stamps it with the current time in milliseconds.
     * This changes the caller's object, so sending the same object again overwrites the earlier
     * timestamp. It is the only builder here that modifies its payload.
     */
    public static String assembleJsonData(String id, String cmd, GraphicPackageRequest request) {
        request.setTimeStamp(System.currentTimeMillis());
        BaseSocketRequest baseSocketRequest = new BaseSocketRequest();
        baseSocketRequest.setId(id);
        baseSocketRequest.setRole(3);
        baseSocketRequest.setCmd(cmd);
        baseSocketRequest.setData(request);
        return GsonUtil.toJson(baseSocketRequest);
    }

    /**
     * Wraps the cutout request unchanged and adds no timestamp.
     */
    public static String assembleJsonData(String id, String cmd, GraphicPackageCutoutRequest graphicPackageCutoutRequest) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(graphicPackageCutoutRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a cutout graphic package through the shared sequence.
     */
    public static void send(int code, String cmd, GraphicPackageCutoutRequest graphicPackageCutoutRequest){
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, graphicPackageCutoutRequest);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Goes through the stamping builder, so each send of a GraphicPackageRequest carries the time
     * of that send, not the time the object was created.
     */
    public static void send(int code, String cmd, GraphicPackageRequest request) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, request);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the GraphicPackageNullCutoutRequest unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, GraphicPackageNullCutoutRequest graphicPackageNullCutoutRequest) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(graphicPackageNullCutoutRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the GraphicPackageNullCutoutRequest payload through the shared sequence.
     */
    public static void send(int code, String cmd, GraphicPackageNullCutoutRequest graphicPackageNullCutoutRequest) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd,graphicPackageNullCutoutRequest);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the NarrateRequest unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, NarrateRequest narrateRequest) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(narrateRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a NarrateRequest payload through the shared sequence.
     */
    public static void send(int code, String cmd, NarrateRequest narrateRequest) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, narrateRequest);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the NarrateConfigRequest unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, NarrateConfigRequest narrateConfigRequest) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(narrateConfigRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends a NarrateConfigRequest payload through the shared sequence.
     */
    public static void send(int code, String cmd, NarrateConfigRequest narrateConfigRequest) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index, cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, narrateConfigRequest);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Sends a court info object as the request data. As with the other response types used here,
     * its serialized fields become the outgoing payload.
     */
    public static String assembleJsonData(String id, String cmd, DeviceCourtInfoResponse request) {
        BaseSocketRequest baseSocketRequest = new BaseSocketRequest();
        baseSocketRequest.setId(id);
        baseSocketRequest.setRole(3);
        baseSocketRequest.setCmd(cmd);
        baseSocketRequest.setData(request);
        return GsonUtil.toJson(baseSocketRequest);
    }

    /**
     * Sends the court info payload through the shared sequence.
     */
    public static void send(int code, String cmd, DeviceCourtInfoResponse request) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, request);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the goal region object unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, DeviceGoalRegionResponse request) {
        BaseSocketRequest baseSocketRequest = new BaseSocketRequest();
        baseSocketRequest.setId(id);
        baseSocketRequest.setRole(3);
        baseSocketRequest.setCmd(cmd);
        baseSocketRequest.setData(request);
        return GsonUtil.toJson(baseSocketRequest);
    }

    /**
     * Sends the goal region payload through the shared sequence.
     */
    public static void send(int code, String cmd, DeviceGoalRegionResponse request) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, request);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Builds an RYDeviceEvent from the five values in the order given. encType and authMode go in
     * as plain ints with no checking here.
     */
    public static String assembleJsonData(String id, String cmd, String ssid, String bssid, String pwd, int encType, int authMode) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        RYDeviceEvent deviceEvent = new RYDeviceEvent(ssid, bssid, pwd, encType, authMode);
        request.setData(deviceEvent);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the Wi-Fi credentials as an RYDeviceEvent payload. The id is still recorded in
     * extraParams, like any other command.
     */
    public static void send(int code, String cmd, String ssid, String bssid, String pwd, int encType, int authMode) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, ssid, bssid, pwd, encType, authMode);
        // the payload carries the wifi password, so only the command is logged
        KLog.e("zzz", "sendData cmd=" + cmd);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Creates an RYDeviceEvent with the no-argument constructor and sets only defaultNetCard.
     * Every other field keeps whatever value that constructor leaves.
     */
    public static String assembleJsonData(String id, String cmd, String defaultNetCard) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        RYDeviceEvent deviceEvent = new RYDeviceEvent();
        deviceEvent.setDefaultNetCard(defaultNetCard);
        request.setData(deviceEvent);
        return GsonUtil.toJson(request);
    }

    /**
     * A call such as send(code, cmd, someString) resolves to this overload, not to sendOTA, which
     * must be called by name.
     */
    public static void send(int code, String cmd, String defaultNetCard) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, defaultNetCard);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the basket info object unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, DeviceBasketInfoResponse request) {
        BaseSocketRequest baseSocketRequest = new BaseSocketRequest();
        baseSocketRequest.setId(id);
        baseSocketRequest.setRole(3);
        baseSocketRequest.setCmd(cmd);
        baseSocketRequest.setData(request);
        return GsonUtil.toJson(baseSocketRequest);
    }

    /**
     * Sends the basket info payload through the shared sequence.
     */
    public static void send(int code, String cmd, DeviceBasketInfoResponse request) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, request);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Wraps the camera mode config object unchanged as the data field.
     */
    public static String assembleJsonData(String id, String cmd, CameraModeConfigResponse cameraModeConfigResponse) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        request.setData(cameraModeConfigResponse);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the camera mode config payload through the shared sequence.
     */
    public static void send(int code, String cmd, CameraModeConfigResponse cameraModeConfigResponse) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, cameraModeConfigResponse);
        KLog.e("zzz", "sendData=" + sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * The four ints go to the DeviceVideoColorResponse constructor in the order brightness,
     * contrast, hue, saturation. Because all four are int, swapping two arguments at a call site
     * still compiles.
     */
    public static String assembleJsonData(String id, String cmd, int brightness, int contrast, int hue, int saturation) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        DeviceVideoColorResponse dataContent = new DeviceVideoColorResponse(brightness, contrast, hue, saturation);
        request.setData(dataContent);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the four colour values. This overload differs from send(int, String, int) by having
     * three more int parameters.
     */
    public static void send(int code, String cmd, int brightness, int contrast, int hue, int saturation) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, brightness, contrast, hue, saturation);
        KLog.e("zzz","sendData="+sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Sets the resolution list on the sub stream only. The encode request built here sets no other
     * stream.
     */
    public static String assembleJsonData(String id, String cmd, List<Integer> resolution){
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        DeviceVideoEncodeResolutionRequest.DeviceVideoEncodeStreamResolutionRequest subStream = new DeviceVideoEncodeResolutionRequest.DeviceVideoEncodeStreamResolutionRequest();
        subStream.setResolution(resolution);
        DeviceVideoEncodeResolutionRequest encodeRequest = new DeviceVideoEncodeResolutionRequest();
        encodeRequest.setSubStream(subStream);
        request.setData(encodeRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * A call such as send(code, cmd, null) does not compile, because null fits String, List and
     * every payload class among these overloads. Callers must cast null to choose one.
     */
    public static void send(int code, String cmd, List<Integer> list) {
        String index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, list);
        KLog.e("zzz","sendData="+sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }

    /**
     * Sets only the sub stream bit rate. An int third argument selects this builder rather than
     * the String one for the net card.
     */
    public static String assembleJsonData(String id, String cmd,int bitRate) {
        BaseSocketRequest request = new BaseSocketRequest();
        request.setId(id);
        request.setRole(3);
        request.setCmd(cmd);
        DeviceVideoEncodeRequest.DeviceVideoEncodeStreamRequest subStream = new DeviceVideoEncodeRequest.DeviceVideoEncodeStreamRequest();
        subStream.setBitRate(bitRate);
        DeviceVideoEncodeRequest encodeRequest = new DeviceVideoEncodeRequest();
        encodeRequest.setSubStream(subStream);
        request.setData(encodeRequest);
        return GsonUtil.toJson(request);
    }

    /**
     * Sends the sub stream bit rate through the shared sequence. A literal such as 2048 as the
     * third argument lands here.
     */
    public static void send(int code, String cmd, int bitRate) {
        String  index = code + "_" + SharedPreferencesUtil.getDeviceNumber();
        RenleriaApplication.extraParams.put(index,cmd);//这里需要对指令和 开始的id 一一对应
        String sendData = DeviceConstants.assembleJsonData(index, cmd, bitRate);
        KLog.e("zzz","sendData="+sendData);
        SocketManager.getInstance().sendMessage(sendData);
    }
}
