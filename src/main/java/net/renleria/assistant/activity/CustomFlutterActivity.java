/*
 * Hosts the Flutter pages and passes native events to them: keyboard visibility, back presses on
 * the login page, a pending WeChat login, device data, USB state, and results from pickers,
 * croppers and other activities. Device data arrives through a broadcast receiver registered in
 * onCreate. It is turned into hex strings, parsed into two timing strings, and pushed to the
 * socket as message types 98 and 99. Picked images are cropped, compressed with Luban and uploaded
 * through QiniuPicUploadService, and the returned keys gather in imageUrls until one
 * get_pic_url_form_native event carries them to Flutter, after which the list is cleared.
 * Multi-image uploads run one file at a time: each finished upload starts compression of the next
 * index in imagePaths.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lxj.xpopup.XPopup;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.account.helper.UploadImageManagerHelper;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.device.DeviceManager;
import net.renleria.device.WifiDeviceReceiver;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.live.db.SportsCenter;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.mvp.login.country.activity.CountryActivity;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.publicalbum.FileUtils;
import net.renleria.util.AppManager;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.KeyboardChangeListener;
import net.renleria.view.matisse.Matisse;
import net.renleria.view.popup.UploadVideoProgressPop;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements KeyboardListener so that the KeyboardChangeListener created in onCreate reports back
 * to onKeyboardChange.
 */
public class CustomFlutterActivity extends FlutterBoostActivity implements KeyboardChangeListener.KeyboardListener {

    /**
     * Created in onCreate with this activity as its listener, and destroyed in onDestroy.
     */
    private KeyboardChangeListener keyboardListener;

    /**
     * wifi广播接受者
     */
    private WifiDeviceReceiver wifiReceiver;
    /**
     * Shared SocketManager instance fetched in onCreate; sendMessageToSocket checks its state
     * before every send.
     */
    private SocketManager socketManager;


    /**
     * Last string sent as message type 98, in the form flag*value, for example "2*18000" after a
     * 0B packet.
     */
    private String fullTimeData;

    /**
     * Last string sent as message type 99, in the same flag*value form as fullTimeData.
     */
    private String attackTimeData;

    /**
     * 上传完成的url
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Keys of uploaded videos, sent as videoUrls together with imageUrls and cleared right after
     * the event.
     */
    private List<String> videoKeys = new ArrayList<>();
    /**
     * Local paths of a multi-image selection; uploadImageAtIndex treats its last index as the end
     * of the batch.
     */
    private List<String> imagePaths = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Flutter container is set up first, then the activity registers with AppManager and
        // starts listening.
        super.onCreate(savedInstanceState);
        KLog.d("zzz", "CustomFlutterActivity onCreate");
        AppManager.getAppManager().addActivity(this);
        socketManager = SocketManager.getInstance();
        // Registered here and unregistered in onDestroy, so device broadcasts reach this activity
        // only while it exists.
        registerWifiReceiver();
        keyboardListener = KeyboardChangeListener.create(this);
        keyboardListener.setKeyboardListener(this);

    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Only visibility is forwarded, as "1" or "0"; keyboardHeight is not sent.
        Map<Object, Object> map = new HashMap<>();
        map.put("keyboardIsShow", isShow ? "1" : "0");
        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_keyboard_status_form_native", map);
    }

    /**
     * 监听返回事件
     */
        @Override
    public void onBackPressed() {
        // The double-press rule applies only while the current Flutter page is WALogin; on every
        // other page, or with no page name, back is handled by the default behaviour at once.
        if (StringUtil.isNotEmpty(RenleriaApplication.getInstance().flutterManager.currentPageName) && TextUtils.equals(RenleriaApplication.getInstance().flutterManager.currentPageName, "WALogin")) {
            // A second press within 2000 ms exits. For example, a press at 10000 ms stores that
            // time; a press at 11500 ms gives 1500, below 2000, so super.onBackPressed runs. A
            // press at 12500 ms would instead store the new time and show the prompt again.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                //赋值为当前按下的时间
                lastBackPressTime = System.currentTimeMillis();
                Toaster.show("再按一次退出赛事助手");
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up; without the unregister call the receiver would stay
        // registered after the activity is gone.
        super.onDestroy();
        if (wifiReceiver != null) unregisterReceiver(wifiReceiver);
        if (keyboardListener != null) keyboardListener.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("zzz", "CustomFlutterActivity onResume");
        // Finishes a WeChat login started elsewhere, but only when pendingLoginType is 8 and a
        // weChatCode was stored.
        if (ThirdLoginManager.getInstance().pendingLoginType == 8 && StringUtil.isNotEmpty(MMKVUtil.getString("weChatCode"))) {
            ThirdLoginManager.getInstance().showLoading(this);
            // The loading dialog shown just before is dismissed in the completion callback.
            ThirdLoginManager.getInstance().getWeChatUserInfo(this, MMKVUtil.getString("weChatCode"), 3, () -> ThirdLoginManager.getInstance().dismissDialog());
            // Resetting the type and removing the stored code makes each code run at most once,
            // even across later onResume calls.
            ThirdLoginManager.getInstance().pendingLoginType = -1;
            MMKVUtil.removeString("weChatCode");
        }
    }

    private long lastBackPressTime = 0;

    private void registerWifiReceiver() {
        // USB data arrives already split into hex strings, while network data arrives as raw bytes
        // with the sender's ip and port.
        wifiReceiver = new WifiDeviceReceiver(new WifiDeviceReceiver.WifiDeviceCallback() {

            @Override
            public void result(String[] hexStrArray) {
                dispatchHexToActivity(CustomFlutterActivity.this, true, hexStrArray);
            }

            @Override
            public void result(byte[] resultByteArray, String ip, int port) {
                // The bytes become a space-separated hex string that splitEnd cuts into packets; a
                // null result means there is nothing to dispatch. The ip and port are not used.
                String[] arr = DeviceFormatUtil.splitEnd(DeviceFormatUtil.toHex(resultByteArray, " "));
                if (arr == null) return;
                dispatchHexToActivity(CustomFlutterActivity.this, false, arr);
            }

            @Override
            public void wifiStateChange() {
            }

            @Override
            public void usbAttached() {
                Toaster.show("USB已连接");
                // USB attach and detach both update DeviceManager and tell Flutter "1" or "0"
                // respectively.
                DeviceManager.getInstance().updateUsbConnectStatus(true);
                RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("1");
            }

            @Override
            public void usbDetached() {
                Toaster.show("USB已断开");
                DeviceManager.getInstance().updateUsbConnectStatus(false);
                RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("0");
            }

            @Override
            public void disConnect() {
                Toaster.show("设备已断开连接");
            }
        });
        // Besides Wi-Fi state and USB attach/detach, the filter accepts the app's own action_data
        // and action_disconnect broadcasts.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("action_data");
        filter.addAction("action_disconnect");

        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to this receiver.
        registerReceiver(wifiReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Static entry point that runs dispatchHexStrings on the given activity instance.
     */
    public static void dispatchHexToActivity(CustomFlutterActivity activity, boolean isUsbData, String[] arr) {
        activity.dispatchHexStrings(isUsbData, arr);
    }

    private void dispatchHexStrings(boolean isUsbData, String[] arr) {
        // Each hex string is handled as its own packet, in array order.
        Stream.of(arr).forEach(it -> handleHexData(isUsbData, it));
    }

    private void handleHexData(boolean isUsbData, String packet) {
        if (isUsbData) {
            // USB strings are first cut down to the part bounded by the 5959 and 4D4D markers
            // before any check.
            packet = DeviceFormatUtil.extractContentWithBoundaries(packet, "5959", "4D4D");
        }
        // When the data_model_s flag is set, every packet, whatever its content, produces "2*0" on
        // both types. Otherwise only packets starting with 5959 are parsed, and any other packet
        // is dropped.
        if (packet.startsWith("5959") && !MMKVUtil.getBoolean("data_model_s")) {
            String time;
            // The text returned by subStart(packet, 8) picks the packet kind: 11, 12, 0B or 0C.
            // Any other value sends nothing.
            if (DeviceFormatUtil.subStart(packet, 8).equals("11")) {
                time = TimeUtil.subEnd(DeviceFormatUtil.getResult(packet));
                // Only a five-character time is used; any other length leaves fullTimeData
                // unchanged and sends nothing.
                if (time.length() == 5) {
                    // The first character of time sets the flag, where "0" stays 0 and anything
                    // else becomes 1. It is followed by minToMills of subFirst(time).
                    if (DeviceFormatUtil.subStart1(time).equals("0")) {
                        fullTimeData = "0" + "*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(time));
                    } else {
                        fullTimeData = "1" + "*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(time));
                    }
                    sendMessageToSocket(fullTimeData, 98);
                    KLog.d("zzz", "全场Data===" + fullTimeData);
                }
            } else if (DeviceFormatUtil.subStart(packet, 8).equals("12")) {
                String readyData = packet;
                // A trailing 4D4D4D loses its last two characters, so "...4D4D4D" becomes
                // "...4D4D" before getResult runs.
                if (packet.endsWith("4D4D4D")) {
                    readyData = packet.substring(0, packet.length() - 2);
                }
                String result = DeviceFormatUtil.getResult(readyData);
                String shotRemain = DeviceFormatUtil.subStart1(result);
                String shotStart1 = DeviceFormatUtil.subFirst(result);
                // Two zeros are appended before parsing, and 900 (15 * 60) is then added. For
                // example, if subFirst gives "12", shotStart1 becomes "1200", attackLength becomes
                // 2100, and a shotRemain of "0" yields "0*2100". Non-digit text makes
                // Long.parseLong throw NumberFormatException.
                shotStart1 += "00";
                String shot;
                long attackLength = Long.parseLong(shotStart1);
                attackLength += 15 * 60;
                shot = String.valueOf(attackLength);
                if (shotRemain.equals("0")) {
                    attackTimeData = "0" + "*" + shot;
                } else {
                    attackTimeData = "1" + "*" + shot;
                }
                sendMessageToSocket(attackTimeData, 99);
                KLog.e("zzz", "进攻Data===" + attackTimeData);
            } else if (DeviceFormatUtil.subStart(packet, 8).equals("0B")) {
                // Fixed value with flag 2: 300 * 60 gives "2*18000".
                fullTimeData = "2" + "*" + 300 * 60;
                sendMessageToSocket(fullTimeData, 98);
            } else if (DeviceFormatUtil.subStart(packet, 8).equals("0C")) {
                // Likewise a fixed "2*24000", from 400 * 60, on type 99.
                attackTimeData = "2" + "*" + 400 * 60;
                sendMessageToSocket(attackTimeData, 99);
            }

        } else if (MMKVUtil.getBoolean("data_model_s")) {
            sendMessageToSocket("2*0", 98);
            sendMessageToSocket("2*0", 99);
        }
    }

    private void sendMessageToSocket(String data, int type) {
        // Sends only when the socket exists, is open and not closed, and data is non-empty.
        // Otherwise the value is dropped without any retry.
        if (socketManager != null && !socketManager.isClose() && socketManager.isOpen() && !TextUtils.isEmpty(data)) {
            String message = buildSocketMessage(data, type);
            socketManager.sendMessage(message);
            // Type 98 strings also go to Flutter through DeviceFormatUtil.sendFlutter; type 99
            // goes only to the socket.
            if (type == 98) {
                DeviceFormatUtil.sendFlutter(data);
            }
        }
    }

    private String buildSocketMessage(String data, int type) {
        // Builds the JSON envelope: msg holds the data, extendInfo.type holds 98 or 99, and
        // senderInfo holds the EncryptUtil-encoded JSON of a UserMessageEntry with role 0.
        MessageParam messageParam = new MessageParam();
        messageParam.setMsg(data);
        MessageExtendInfoParam messageExtendInfoParam = new MessageExtendInfoParam();
        messageExtendInfoParam.setType(type);
        messageParam.setExtendInfo(messageExtendInfoParam);
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        messageParam.setSenderInfo(EncryptUtil.encode(GsonUtil.toJson(userMessageEntry)));
        return GsonUtil.toJson(messageParam);
    }

    /**
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI sees every result, cancelled ones included, because it runs before the
        // RESULT_OK check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Below this point only successful results are handled, each sent to Flutter as a named
        // event that carries the current page.
        if (resultCode != RESULT_OK) return;
        // 1030 returns a league name, forwarded with the current page and event.
        if (requestCode == 1030) {
            if (data != null) {
                String leagueName = data.getStringExtra("leagueNameResult");
                Map<Object, Object> map = new HashMap<>();
                map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
                map.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
                map.put("leagueName", leagueName);
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_league_name_form_native", map);
            }

        } else if (requestCode == 1031) {
            // 1031 returns a subject id and name, sent as subjectId and subjectName.
            if (data != null) {
                String title = data.getStringExtra("RecordsBeanId");//获取被选择的title
                String RecordsBeanName = data.getStringExtra("RecordsBeanName");//获取被选择的title
                Map<Object, Object> map = new HashMap<>();
                map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
                map.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
                map.put("subjectId", title);
                map.put("subjectName", RecordsBeanName);
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_select_subject_form_native", map);
            }
        } else if (requestCode == 112) {
            //修改比赛计分器场地通知
            SportsCenter sportsCenter = (SportsCenter) data.getSerializableExtra("sportsCenter");
            // Missing venue data is sent as empty strings, so addressId is "" when either the
            // sports center or its id is null.
            Map<Object, Object> map = new HashMap<>();
            map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
            map.put("addressId", sportsCenter != null && sportsCenter.getSportCenterId() != null ? String.valueOf(sportsCenter.getSportCenterId()) : "");
            map.put("addressName", sportsCenter != null ? sportsCenter.getSportsCenterName() : "");
            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("modify_scd_place", map);
        } else if (requestCode == 1033) {
            SportsCenter sportsCenter = (SportsCenter) data.getSerializableExtra("sportsCenter");
            Map<Object, Object> map = new HashMap<>();
            map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
            map.put("address", sportsCenter != null ? sportsCenter.getSportsCenterName() : "");
            // latitude and longitude are added only when a latLng extra is present; otherwise the
            // event carries the address alone.
            LatLng latLng = data.getParcelableExtra("latLng");
            if (latLng != null) {
                map.put("latitude", String.valueOf(latLng.latitude));
                map.put("longitude", String.valueOf(latLng.longitude));
            }
            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("create_schedule_select_address", map);
        } else if (requestCode == 1032) {
            String imageUrl = data.getStringExtra("signNameResult"); //获取签名图片链接
            Map<Object, Object> map = new HashMap<>();
            map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
            // A null signature URL is sent as an empty string.
            map.put("imageUrl", imageUrl != null ? imageUrl : "");
            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("schedule_sign_action", map);
        } else if (requestCode == CountryActivity.REQUEST_CODE) {
            if (data != null) {
                // The selected country's name and code go to the phone login page.
                String countryName = data.getStringExtra("countryName");
                String code = data.getStringExtra("code");
                Map<Object, Object> map = new HashMap<>();
                map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
                map.put("name", countryName);
                map.put("code", code);
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("phone_login_code_select", map);
            }
        } else if (requestCode == UploadImageManagerHelper.mediaRequestCode) {
            // Picker results here are acted on only for the select_material event; any other event
            // leaves them unhandled.
            if (!TextUtils.isEmpty(UploadImageManagerHelper.uploadEvent) && TextUtils.equals(UploadImageManagerHelper.uploadEvent, "select_material")) {
                // mediaType 4 takes the video path; every other type goes to cropping.
                if (UploadImageManagerHelper.mediaType == 4) {
                    List<String> strings = Matisse.obtainPathResult(data);
                    // Only the first selected path is checked, against the uploadSize limit parsed
                    // from a string; an oversized video shows a toast and is not uploaded.
                    if (FileUtils.fileSizeGreaterFiveMB(strings.get(0), Long.parseLong(UploadImageManagerHelper.uploadSize))) {
                        //video is over limit
                        Toaster.show("视频过大，已超上限");
                    } else {
                        //direct upload ....
                        KLog.e("zzz", "视频直接上传");
                        UploadVideoProgressPop uploadVideoProgressPop = new UploadVideoProgressPop(this);
                        // The progress popup opens before the upload and closes on failure, on
                        // completion, or when progress reaches 100.
                        new XPopup.Builder(this).asCustom(uploadVideoProgressPop).show();
                        QiniuPicUploadService.getInstance().doUploadVideo(strings.get(0), new QiniuPicUploadService.UploadVideoCompleteCallback() {
                            @Override
                            public void failed() {
                                uploadVideoProgressPop.dismiss();
                                Toaster.show("视频上传失败，请重试");
                            }

                            @Override
                            public void onComplete(String key, String url) {
                                uploadVideoProgressPop.dismiss();
                                // The video key and the returned URL plus a fixed query suffix are
                                // added, sent together, and both lists are then cleared.
                                videoKeys.add(key);
                                imageUrls.add(url + "?vframe/jpg/offset/1");
                                Map<Object, Object> map = new HashMap<>();
                                map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
                                map.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
                                map.put("videoUrls", videoKeys);
                                map.put("imageUrls", imageUrls);
                                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_pic_url_form_native", map);
                                videoKeys.clear();
                                imageUrls.clear();
                            }


                            @Override
                            public void progress(int progress) {
                                // A progress of 100 closes the popup before onComplete arrives;
                                // lower values update the bar.
                                if (progress == 100) {
                                    uploadVideoProgressPop.dismiss();
                                } else {
                                    uploadVideoProgressPop.setProgress(progress);
                                }

                            }
                        });
                    }
                } else {

                    List<Uri> uriList = Matisse.obtainResult(data);
                    // Non-video picks crop the first Uri to uploadWidth by uploadHeight, both
                    // parsed from strings.
                    UploadImageManagerHelper.getInstance().startUCropActivity(CustomFlutterActivity.this, uriList.get(0), Integer.parseInt(UploadImageManagerHelper.uploadWidth), Integer.parseInt(UploadImageManagerHelper.uploadHeight), 0.0F, 0.0F);

                }
            }

        } else if (requestCode == 69) {
            if (!TextUtils.isEmpty(UploadImageManagerHelper.uploadEvent) && TextUtils.equals(UploadImageManagerHelper.uploadEvent, "select_material")) {
                // The crop output Uri only gates the upload; the file actually uploaded is
                // UploadImageManagerHelper.currentImagePath.
                final Uri finalUri = UCrop.getOutput(data);
                KLog.e("zzz", "图片finalUri=" + finalUri);
                if (finalUri != null) {
                    // Files over the uploadSize limit are compressed first; smaller ones are
                    // uploaded as they are.
                    if (FileUtils.fileSizeGreaterFiveMB(UploadImageManagerHelper.currentImagePath, Long.parseLong(UploadImageManagerHelper.uploadSize))) {
                        KLog.e("zzz", "图片===》压缩");
                        compressThenUploadImage(UploadImageManagerHelper.currentImagePath);
                    } else {
                        KLog.e("zzz", "图片===》直接上传");
                        uploadSingleImage(UploadImageManagerHelper.currentImagePath);
                    }
                }
            } else {
                final Uri finalUri = UCrop.getOutput(data);
                KLog.e("zzz", "finalUri=" + finalUri);
                if (finalUri != null) {
                    // Outside select_material, every crop result is compressed before upload,
                    // whatever its size.
                    compressThenUploadImage(UploadImageManagerHelper.currentImagePath);
                }
            }

        } else if (requestCode == 223) {
            // 223 results branch first on maxSelectable, then on mediaType.
            if (UploadImageManagerHelper.maxSelectable == 1) {
                //裁剪一张图片逻辑
                if (UploadImageManagerHelper.mediaType == 1) {
                    List<Uri> uriList = Matisse.obtainResult(data);
                    //是否为null 不为null则是选中一张图片 裁剪一张
                    if (RenleriaApplication.getInstance().flutterManager.currentPage != null && RenleriaApplication.getInstance().flutterManager.currentPage.equals("ScheduleDetailPage")) {
                        UploadImageManagerHelper.getInstance().startUCropActivity(CustomFlutterActivity.this, uriList.get(0), 600, 600, 0.0F, 0.0F);
                    } else {
                        UploadImageManagerHelper.getInstance().startUCropActivity(CustomFlutterActivity.this, uriList.get(0), 500, 500, 0.0F, 0.0F);
                    }
                } else if (UploadImageManagerHelper.mediaType == 5) {
                    // mediaType 5 sends the local picked paths to Flutter without uploading them.
                    sendPickedImagesToFlutter(data);
                } else {
                    //压缩后 上传服务器
                    compressThenUploadImage(Matisse.obtainPathResult(data).get(0));
                }

            } else {
                //选择多张图逻辑
                if (UploadImageManagerHelper.mediaType == 5) {
                    sendPickedImagesToFlutter(data);
                } else {
                    //多张图片 压缩后 上传
                    imagePaths.clear();
                    // imagePaths now refers to the new selection list; the upload chain reads its
                    // size to find the last index.
                    imagePaths = Matisse.obtainPathResult(data);
                    // One loading popup covers the whole batch and is dismissed by the last upload
                    // or by any failure.
                    CommonLoadingManager.getInstance().showLoadingPop(CustomFlutterActivity.this, "上传中", false, false);
                    compressImageAt(0, imagePaths);
                }
            }
        }

    }


    private void sendPickedImagesToFlutter(Intent data) {
        // Local paths only, with no upload; n_type carries the current mediaType.
        List<String> imageUrlKey = Matisse.obtainPathResult(data);
        Map<Object, Object> map = new HashMap<>();
        map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
        map.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
        map.put("n_type", UploadImageManagerHelper.mediaType);
        map.put("imageUrls", imageUrlKey);
        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_pic_url_form_native", map);
    }

    private void uploadImageAtIndex(final int index, String path) {
        // One step of the batch chain: upload the compressed file for index, then either finish or
        // move to the next index.
        QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                // A failure clears the keys collected so far and dismisses the batch loading
                // popup, which ends the chain.
                imageUrls.clear();
                CommonLoadingManager.getInstance().dismissLoadingPop();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                // The list and UI updates are posted to the UI thread rather than run in the
                // callback directly.
                CustomFlutterActivity.this.runOnUiThread(() -> {
                    imageUrls.clear();
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    Toaster.show("图片上传失败");
                });
            }

            @Override
            public void onComplete(int status, String key, String url) {
                super.onComplete(status, key, url);
                CustomFlutterActivity.this.runOnUiThread(() -> {
                    imageUrls.add(key);
                    // With three paths, the indexes are 0, 1 and 2. Completions at 0 and 1 start
                    // compressImageAt(1) and compressImageAt(2), and the completion at 2 sends all
                    // three keys, in selection order.
                    if (index == imagePaths.size() - 1) {
                        KLog.e("zzz", "上传完毕index=" + index);
                        CommonLoadingManager.getInstance().dismissLoadingPop();
                        Map<Object, Object> map = new HashMap<>();
                        map.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
                        map.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
                        map.put("n_type", UploadImageManagerHelper.mediaType);
                        map.put("imageUrls", imageUrls);
                        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_pic_url_form_native", map);
                        imageUrls.clear();

                    } else {
                        compressImageAt(index + 1, imagePaths);
                    }
                });
            }
        });
    }

    private void uploadSingleImage(String path) {
        // The loading popup is shown here, so callers that compress first show it only once
        // compression has succeeded.
        CommonLoadingManager.getInstance().showLoadingPop(CustomFlutterActivity.this, "上传中", false, false);
        // page and event are captured when the upload starts, not when it finishes.
        Map map1 = new HashMap<>();
        map1.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
        map1.put("event", RenleriaApplication.getInstance().flutterManager.currentEvent);
        QiniuPicUploadService.getInstance().doUploadImage(path, new QiniuPicUploadService.SimpleUploadImgCallback() {
            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                CommonLoadingManager.getInstance().dismissLoadingPop();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                CustomFlutterActivity.this.runOnUiThread(() -> {
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    Toaster.show("图片上传失败");
                });
            }

            @Override
            public void onComplete(int status, String key, String url) {
                super.onComplete(status, key, url);
                CustomFlutterActivity.this.runOnUiThread(() -> {
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    // The single key is sent as a one-element list, which is then cleared.
                    imageUrls.add(key);
                    map1.put("imageUrls", imageUrls);
                    map1.put("n_type", UploadImageManagerHelper.mediaType);
                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_pic_url_form_native", map1);
                    imageUrls.clear();
                });
            }
        });
    }


    private void compressImageAt(final int index, List<String> imageList) {
        // Compresses imageList at index and hands the result to uploadImageAtIndex, which
        // continues the chain.
        Luban.with(this)
                .load(imageList.get(index))
                .ignoreBy(2048)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        uploadImageAtIndex(index, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        imageUrls.clear();
                        CommonLoadingManager.getInstance().dismissLoadingPop();
                        Toaster.show("图片上传失败，请重试");
                        KLog.e("zzz", "onError=" + e.getMessage());
                    }
                }).launch();
    }

    private void compressThenUploadImage(String currentImagePath) {
        // Luban leaves files under 2048 KB uncompressed, and the filter keeps empty paths and GIFs
        // out of compression.
        Luban.with(this)
                .load(currentImagePath)
                .ignoreBy(2048)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        KLog.e("zzz", "onStart=");
                    }

                    @Override
                    public void onSuccess(File file) {
                        KLog.e("zzz", "onSuccess=" + file.getPath());
                        uploadSingleImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no loading popup to dismiss here, because uploadSingleImage
                        // shows it only after compression succeeds.
                        KLog.e("zzz", "onError=" + e.getMessage());
                        Toaster.show("图片上传失败，请重试");
                    }
                })
                .launch();
    }


    /**
     * Static wrappers let other classes drive the private upload steps on a given instance; the
     * cast assumes the raw list holds Strings.
     */
    public static void compressImageAtFromActivity(CustomFlutterActivity customFlutterActivity, int i, List imagePaths) {
        customFlutterActivity.compressImageAt(i, (List<String>) imagePaths);
    }

    public static List getImagePaths(CustomFlutterActivity customFlutterActivity) {
        // Returns the live field rather than a copy, so a caller's changes affect a running batch.
        return customFlutterActivity.imagePaths;
    }

    public static void uploadImageAtIndexFromActivity(CustomFlutterActivity customFlutterActivity, int index, String path) {
        customFlutterActivity.uploadImageAtIndex( index, path);
    }

    public static void uploadSingleImageFromActivity(CustomFlutterActivity customFlutterActivity, String path) {
        customFlutterActivity.uploadSingleImage(path);
    }

    public static List getImageUrls(CustomFlutterActivity customFlutterActivity) {
        // Also the live list shared by all upload flows.
        return customFlutterActivity.imageUrls;
    }

    public static List getVideoKeys(CustomFlutterActivity customFlutterActivity) {
        // Live list of video keys, filled and cleared in the video upload callback.
        return customFlutterActivity.videoKeys;
    }
}
