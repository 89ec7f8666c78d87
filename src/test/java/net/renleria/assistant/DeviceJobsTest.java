package net.renleria.assistant;

import static net.renleria.assistant.Run.args;
import static net.renleria.assistant.Run.lastEvent;
import static net.renleria.assistant.Run.lastRoute;
import static net.renleria.assistant.Screen.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.renleria.device.DeviceHeartService;
import net.renleria.device.UDPSocket;
import net.renleria.device.UsbDeviceService;
import net.renleria.standin.device.CameraStandIn;
import net.renleria.standin.device.ScoreboardStandIn;
import net.renleria.util.AppUtils;
import net.renleria.util.MMKVUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Camera devices and scoreboards: a smart camera stand-in (CameraStandIn) listens on
 * 127.0.0.1 and the "device_stub" setting points the camera's own address at it; a scoreboard
 * stand-in (ScoreboardStandIn) is on the phone's Wi-Fi subnet (a 127.x address) or reads the USB
 * cable; Wi-Fi, location and USB come from Robolectric's shadows, and the services the app starts
 * are run as Android would run them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DeviceJobsTest {

    private static final String SERIAL = "RY20240001";
    private CameraStandIn camera;
    private ScoreboardStandIn board;
    private Activity lanPage;
    private com.sun.net.httpserver.HttpServer firmwareServer;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    @After
    public void tearDown() throws Exception {
        // the user leaves the device pages: the app's device socket closes before the camera goes
        net.renleria.assistant.manager.SocketManager.getInstance().close();
        // the scoreboard links end with the process: heartbeat, UDP socket and search stop, the USB cable is released
        if (services.containsKey(DeviceHeartService.class)) DeviceHeartService.stop(RuntimeEnvironment.getApplication());
        services(null);
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        if (!services.isEmpty()) {
            UDPSocket.getInstance().stopUDPSocket();
            ReflectionHelpers.setStaticField(UDPSocket.class, "instance", null);
        }
        if (lanPage != null) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(lanPage);
        if (board != null) board.stop();
        if (firmwareServer != null) firmwareServer.stop(0);
        // and the process ends: its activity stack and its event subscribers (statics) go with it
        net.renleria.util.AppManager.getAppManager().finishAllActivity();
        Map<Object, ?> subscribers = org.robolectric.util.ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        Run.idle(200);
        if (camera != null) camera.stop();
    }

    /** The device centre's "search" opens the Wi-Fi scan, the camera's hotspot is listed and tapped, the camera is added at the backend and the phone on its Wi-Fi reaches it; DeviceHome opens. */
    @Test
    public void addSmartCamera() throws Exception {
        Activity home = Run.home();
        camera = camera();
        phoneWifi(true, "woaoai_" + SERIAL, "192.168.7.37", scan("woaoai_" + SERIAL, "HomeNet"));

        Run.flutterEvent("search_ry_device", new HashMap<>());
        Activity scanScreen = Run.next(10);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Run.idle(1500);
        RecyclerView list = scanScreen.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println(Screen.text(scanScreen));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Activity config = Run.next(10);
        System.out.println(Screen.text(config));
        Run.idle(600);
        config.findViewById(R.id.mTvNext).performClick();
        Run.idle(1500);

        assertEquals(1, camera.lanClients());
        assertEquals("DeviceHome", lastRoute().pageName());
        String token = Run.account.get("token").getAsString();
        String devices = Run.backend("GET", "/schedule-service/liveCamera/v2/listByQuery", null, token).toString();
        assertTrue(devices, devices.contains(SERIAL));
    }

    /** An online camera's config page (RYDeviceConfig) reads and sets the camera over the relay: info, bit rate, camera mode, network card. */
    @Test
    public void configureCamera() throws Exception {
        Run.home();
        camera = camera();
        camera.joinRelay(AppUtils.getSocketUrl(SERIAL));
        Run.flutterEvent("ry_device_config", args("serialNumber", SERIAL, "online", "1"));
        Run.idle(1500);
        assertEquals("RYDeviceConfig", lastRoute().pageName());

        Run.flutterEvent("ry_device_video_encode_config", args("bitRate", "2048"));
        Run.flutterEvent("ry_device_mode_config", args("mode", "0"));
        Run.flutterEvent("ry_device_def_config", args("defaultNetCard", "wlan0"));
        Run.flutterEvent("ry_device_video_encode", new HashMap<>());
        Run.flutterEvent("ry_device_info", new HashMap<>());
        Run.idle(1000);

        assertEquals("0", lastEvent("ry_device_video_encode_config").get("code"));
        JsonObject encode = JsonParser.parseString(String.valueOf(lastEvent("ry_device_video_encode").get("deviceVideoEncodeJson"))).getAsJsonObject();
        assertEquals(2048, encode.getAsJsonObject("subStream").get("bitRate").getAsInt());
        JsonObject info = JsonParser.parseString(String.valueOf(lastEvent("ry_device_info").get("deviceInfoJson"))).getAsJsonObject();
        assertEquals(SERIAL, info.get("deviceId").getAsString());
        assertEquals(0, camera.setting("cameramode").get("mode").getAsInt());
        // the camera has joined no Wi-Fi, so it refuses wlan0 as its default card
        assertEquals("eth0", camera.setting("ifconfig").get("defaultNetCard").getAsString());

        // speed test of the Wi-Fi card: no rate before the camera joins a network, the joined network's after
        Run.flutterEvent("ry_device_speed_test", args("type", "wlan0"));
        until(() -> events("ry_device_speed_test").size() == 1);
        assertEquals("0", lastEvent("ry_device_speed_test").get("rate"));
        Run.flutterEvent("ry_device_connect", args("ssid", "HomeNet", "bssid", "aa:bb:cc:dd:ee:01", "passwd", "home1234", "encType", "3", "authMode", "4"));
        Run.flutterEvent("ry_device_speed_test", args("type", "wlan0"));
        until(() -> events("ry_device_speed_test").size() == 2);
        assertTrue(String.valueOf(lastEvent("ry_device_speed_test")), Long.parseLong(String.valueOf(lastEvent("ry_device_speed_test").get("rate"))) > 0);

        // firmware update: the camera fetches the image the page names, the page follows its progress; the camera then runs it
        byte[] image = new byte[64 * 1024];
        new java.util.Random(67).nextBytes(image);
        firmwareServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        firmwareServer.createContext("/firmware/", ex -> {
            ex.sendResponseHeaders(200, image.length);
            ex.getResponseBody().write(image);
            ex.close();
        });
        firmwareServer.start();
        Run.flutterEvent("ry_device_ota", args("url", "http://127.0.0.1:" + firmwareServer.getAddress().getPort() + "/firmware/RY-1.2.0.bin"));
        until(() -> events("ry_device_ota").stream().anyMatch(e -> "2".equals(e.get("status"))));
        System.out.println("OTA " + events("ry_device_ota"));
        assertEquals("1", events("ry_device_ota").get(0).get("status"));
        assertEquals("100", lastEvent("ry_device_ota").get("progress"));
        Run.flutterEvent("ry_device_info", new HashMap<>());
        until(() -> events("ry_device_info").size() == 2);
        info = JsonParser.parseString(String.valueOf(lastEvent("ry_device_info").get("deviceInfoJson"))).getAsJsonObject();
        assertEquals("RY-1.2.0", info.get("firmwareversion").getAsString());
    }

    /** On the device home, recording starts (the camera is switched to full-court first), stops, the video is listed, downloaded into the album folder and deleted on the camera. */
    @Test
    public void recordListDownloadDelete() throws Exception {
        Run.home();
        camera = camera();
        camera.joinRelay(AppUtils.getSocketUrl(SERIAL));
        phoneWifi(true, "HomeNet", "192.168.1.20", new ArrayList<>());
        Run.flutterEvent("ry_device_connect_woao_socket", args("page", "CameraDeviceList", "serialNumber", SERIAL, "toPage", "config"));
        Run.idle(1500);
        assertEquals("5", lastEvent("ry_device_connect_woao_socket").get("status"));
        assertEquals("DeviceHome", lastRoute().pageName());

        Run.flutterEvent("ry_device_record", args("serialNumber", SERIAL, "recordStatus", "1", "gameCode", "G1001"));
        Run.idle(2000);
        assertEquals(camera.commands + " " + lastEvent("ry_device_record"), "1", lastEvent("ry_device_record").get("recordStatus"));
        Run.flutterEvent("ry_device_record", args("serialNumber", SERIAL, "recordStatus", "0", "gameCode", "G1001"));
        Run.idle(1000);
        assertEquals("0", lastEvent("ry_device_record").get("recordStatus"));
        Run.flutterEvent("get_device_video_list", new HashMap<>());
        Run.idle(1000);
        JsonObject video = JsonParser.parseString(String.valueOf(lastEvent("get_device_video_list").get("games"))).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("G1001", video.get("gameCode").getAsString());

        // the downloader's own service (another process on a phone) runs here in the test's host
        Class<? extends android.app.Service> dl = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(RuntimeEnvironment.getApplication(), dl),
                org.robolectric.Robolectric.buildService(dl).create().get().onBind(new Intent()));
        Run.flutterEvent("video_download", args("videoUrl", video.get("url").getAsString(), "name", "G1001", "fileSize", video.get("fileSize").getAsString()));
        Run.idle(3000);
        java.io.File file = new java.io.File(net.renleria.util.DirUtil.getRecordFileDir("record_G1001.mp4"));
        assertEquals(video.get("fileSize").getAsLong(), file.length());

        Run.flutterEvent("video_delete", args("gameCode", "G1001"));
        Run.idle(1000);
        assertEquals(0, lastEvent("video_delete").get("code"));
        Run.flutterEvent("get_device_video_list", new HashMap<>());
        Run.idle(1000);
        assertEquals(null, lastEvent("get_device_video_list").get("games"));
    }

    /** On the camera's Wi-Fi, the court page switches the camera to full court, shows its picture; the four corners are dragged and saved to the camera. */
    @Test
    public void markCourt() throws Exception {
        Run.home();
        camera = camera();
        phoneWifi(true, "woaoai_" + SERIAL, "192.168.7.37", new ArrayList<>());
        Run.flutterEvent("ry_device_socket_retry", args("page", "RYDeviceConfig", "useDeviceSocket", "1"));
        Run.idle(1000);
        Run.flutterEvent("ank_device_mark_event", args("serialNumber", SERIAL, "useDeviceSocket", "1"));
        Activity court = Run.next(10);
        Run.idle(2000);
        System.out.println(Screen.text(court));
        View view = court.findViewById(R.id.mCustomView);
        float[][] corners = {{50, 50}, {500, 50}, {500, 500}, {50, 500}};
        for (float[] c : corners) {
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, c[0], c[1], 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, c[0] + 20, c[1] + 20, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, c[0] + 20, c[1] + 20, 0));
        }
        court.findViewById(R.id.mTvSave).performClick();
        Run.idle(1500);

        assertTrue(camera.commands.toString(), camera.commands.containsAll(java.util.Arrays.asList("stopshootrec", "cameramodeconfig", "sitepic", "courtconfig")));
        assertEquals(0, camera.setting("cameramode").get("mode").getAsInt());
        assertEquals(2, camera.setting("courtinfo").getAsJsonArray("leftTop").size());
        assertTrue(court.isFinishing());
    }

    /** The narration page sends its audio settings and commentary to the camera at its address; the camera plays what it got and the page hears back. */
    @Test
    public void commentaryToCamera() throws Exception {
        Run.home();
        camera = camera();
        phoneWifi(true, "woaoai_" + SERIAL, "192.168.7.37", new ArrayList<>());
        Run.flutterEvent("request_audio_permission", args("page", "WAPhoneNarrate"));
        assertEquals("1", lastEvent("request_audio_permission").get("suc"));
        byte[] pcm = "commentary chunk".getBytes("UTF-8");
        for (int i = 0; i < 2; i++) {
            Map<String, Object> chunk = args("buff", java.util.Base64.getEncoder().encodeToString(pcm), "timestamp", String.valueOf(System.currentTimeMillis()), "length", String.valueOf(pcm.length));
            Map<String, Object> info = args("idf", "a" + i, "ip", "192.168.7.1");
            info.put("data", chunk);
            Run.flutterEvent("send_audio_info_to_ry", info);
            Run.idle(1000);
        }
        Map<String, Object> config = args("enable", "true", "mixVolumeWeight", "70", "backVolumeWeight", "30");
        Map<String, Object> configArgs = args("ip", "192.168.7.1");
        configArgs.put("data", config);
        Run.flutterEvent("send_audio_config_to_ry", configArgs);
        Run.idle(500);
        assertEquals("1", lastEvent("send_audio_info_to_ry").get("suc"));
        assertTrue(camera.commentary.size() > 0 && camera.commentary.size() % pcm.length == 0);
        assertEquals(70, camera.setting("commentaryconfig").get("mixVolumeWeight").getAsInt());
    }

    /** The scoreboard page picks USB; the attached scoreboard is listed, connecting claims it and Flutter is told it is connected; a score recorded reaches the board over the cable. */
    @Test
    @Config(shadows = QuietBoardCable.class)
    public void scoreboardOverUsb() throws Exception {
        Activity home = Run.home();
        Context app = RuntimeEnvironment.getApplication();
        android.hardware.usb.UsbManager usb = (android.hardware.usb.UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(scoreboard(), true);

        Run.flutterEvent("to_scoreboard", new HashMap<>());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvUsbConnect).performClick();
        Run.idle(300);
        Activity usbScreen = Run.next(10);
        RecyclerView list = usbScreen.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println(Screen.text(usbScreen));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.item_device_tv_action).performClick();
        UsbDeviceService service = services(UsbDeviceService.class);
        Run.idle(500);

        assertEquals("1", lastEvent("get_device_status_form_native").get("connectStatus"));
        assertTrue(net.renleria.device.DeviceManager.getInstance().getUsbConnectStatus());

        // the board reads the cable the app writes to; the scoring page records the home side's 47 points
        List<android.hardware.usb.UsbDeviceConnection> cable = ReflectionHelpers.getField(service, "connections");
        board = ScoreboardStandIn.onUsb(shadowOf(cable.get(0)).getOutgoingDataStream());
        Run.flutterEvent("schedule_record_to_device", args("page", "LiveRecordStatistics", "type", "2", "value", "47"));
        until(() -> !board.commands.isEmpty());
        assertEquals(java.util.Arrays.asList("5959000B025734375D4D4D"), board.commands);
    }

    /** Over USB without the use of the cable allowed yet: connect is tapped again while it is asked, both asks are granted; a score goes over one link. */
    @Test
    @Config(shadows = QuietBoardCable.class)
    public void scoreboardOverUsbGrantedTwice() throws Exception {
        Run.home();
        Context app = RuntimeEnvironment.getApplication();
        android.hardware.usb.UsbDevice device = scoreboard();
        shadowOf((android.hardware.usb.UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        Run.flutterEvent("to_scoreboard", new HashMap<>());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvUsbConnect).performClick();
        Run.idle(300);
        RecyclerView list = Run.next(10).findViewById(R.id.mRecyclerView);
        Screen.layout(list);
        for (int tap = 0; tap < 2; tap++) {
            list.getChildAt(0).findViewById(R.id.item_device_tv_action).performClick();
            Run.idle(600);
        }
        UsbDeviceService service = services(UsbDeviceService.class);
        List<android.hardware.usb.UsbDeviceConnection> cable = ReflectionHelpers.getField(service, "connections");
        android.hardware.usb.UsbDeviceConnection first = null;
        for (int grant = 0; grant < 2; grant++) {
            app.sendBroadcast(new Intent("net.renleria.assistant.USB_PERMISSION").setPackage(app.getPackageName())
                    .putExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE, device).putExtra(android.hardware.usb.UsbManager.EXTRA_PERMISSION_GRANTED, true));
            Run.idle(1500);
            if (first == null) first = cable.get(0);
        }
        board = ScoreboardStandIn.onUsb(shadowOf(cable.get(cable.size() - 1)).getOutgoingDataStream());
        Run.flutterEvent("schedule_record_to_device", args("page", "LiveRecordStatistics", "type", "2", "value", "47"));
        until(() -> !board.commands.isEmpty());
        assertEquals(java.util.Arrays.asList("5959000B025734375D4D4D"), board.commands);
        assertEquals("the first link, released, carries nothing", 0, shadowOf(first).getOutgoingDataStream().available());
    }

    /**
     * Robolectric's cable hands the board every bulk transfer, the app's reads too. This board sends
     * nothing back: a read waits out its timeout and gets nothing, as on a real cable, and the writes
     * the board reads are the app's own.
     */
    @Implements(android.hardware.usb.UsbDeviceConnection.class)
    public static class QuietBoardCable extends ShadowUsbDeviceConnection {
        @Implementation
        protected int bulkTransfer(android.hardware.usb.UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            if (endpoint.getDirection() == android.hardware.usb.UsbConstants.USB_DIR_OUT) {
                return super.bulkTransfer(endpoint, buffer, length, timeout);
            }
            synchronized (this) {
                try {
                    wait(timeout);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return -1;
        }
    }

    /** Over USB, the use of the cable not allowed (yet): the scoreboard is plugged in, connect is tapped, no permission is given and the cable is pulled out; the app goes on. */
    @Test
    public void usbUnpluggedWithoutPermission() throws Exception {
        Run.home();
        Context app = RuntimeEnvironment.getApplication();
        android.hardware.usb.UsbManager usb = (android.hardware.usb.UsbManager) app.getSystemService(Context.USB_SERVICE);
        android.hardware.usb.UsbDevice device = scoreboard();
        shadowOf(usb).addOrUpdateUsbDevice(device, false);

        Run.flutterEvent("to_scoreboard", new HashMap<>());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvUsbConnect).performClick();
        Run.idle(300);
        Activity usbScreen = Run.next(10);
        RecyclerView list = usbScreen.findViewById(R.id.mRecyclerView);
        Screen.layout(list);
        list.getChildAt(0).findViewById(R.id.item_device_tv_action).performClick();
        services(UsbDeviceService.class);
        Run.idle(500);
        assertTrue(!net.renleria.device.DeviceManager.getInstance().getUsbConnectStatus());

        // the cable is pulled out: the system tells the app
        shadowOf(usb).removeUsbDevice(device);
        app.sendBroadcast(new Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE, device));
        Run.idle(300);
        assertEquals("USB已断开", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastEvent("get_device_status_form_native").get("connectStatus"));
    }

    /** Over the LAN: the page picks LAN; the board on the phone's Wi-Fi answers the search and is listed, it agrees to connect, the page is told so, and a score recorded reaches the board. */
    @Test
    public void scoreboardOverLan() throws Exception {
        Run.home();
        phoneWifi(true, "HomeNet", "127.3.72.2", new ArrayList<>());
        board = ScoreboardStandIn.onLan("127.3.72.37");

        Run.flutterEvent("to_scoreboard", new HashMap<>());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.mTvWifiConnect).performClick();
        Run.idle(300);
        lanPage = Run.next(10);
        services(null);
        RecyclerView list = lanPage.findViewById(R.id.mRecyclerView);
        until(() -> list.getAdapter().getItemCount() > 0);
        Screen.layout(list);
        System.out.println(Screen.text(lanPage));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(board.address(), ((TextView) list.getChildAt(0).findViewById(R.id.item_device_tv_ip)).getText().toString());

        list.getChildAt(0).findViewById(R.id.item_device_tv_action).performClick();
        until(() -> UDPSocket.getInstance().getWifiDeviceInfoData() != null);
        services(null);
        Run.flutterEvent("wifi_device_connect_state", args("page", "LiveRecordStatistics"));
        assertEquals("1", lastEvent("wifi_device_connect_state").get("state"));

        Run.flutterEvent("schedule_record_to_device", args("page", "LiveRecordStatistics", "type", "2", "value", "47"));
        until(() -> !board.commands.isEmpty());
        Screen.layout(list);
        System.out.println(Screen.text(lanPage));
        assertEquals(java.util.Arrays.asList("5959000B025734375D4D4D"), board.commands);
    }

    /** An adult real-name user previews the camera for a room: the pop picks the full court, the camera is switched over the backend and pushes, its pull stream plays; start hands the stream to the page. */
    @Test
    public void previewCameraAndStartLive() throws Exception {
        Run.home();
        camera = camera();
        camera.joinRelay(AppUtils.getSocketUrl(SERIAL));
        String token = Run.account.get("token").getAsString();
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3,\"passDescribeVerify\":true,"
                + "\"cardNumEnc\":\"" + net.renleria.util.EncryptUtil.encode("110101199001011234") + "\"}");
        Run.backend("POST", "/schedule-service/liveCamera/save", "{\"serialNumber\":\"" + SERIAL + "\",\"cameraType\":1}", token);
        String roomId = Run.backend("POST", "/appapi/liveStudio/save", "{\"league\":" + Run.league.get("id") + ",\"name\":\"Court room\",\"adminType\":1}", token)
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        Run.flutterEvent("ry_device_preview", args("page", "LiveRoomDetail", "serialNumber", SERIAL, "scheduleId", roomId, "homeTeamName", "Tigers",
                "awayTeamName", "Lions", "type", "2", "cameraType", "1"));
        Run.idle(1500);
        dialogView(R.id.mChoosePageRelFull).performClick();
        dialogView(R.id.mChoosePageTvNext).performClick();
        Run.idle(3000);
        System.out.println(camera.commands + " " + ((android.widget.TextView) dialogView(R.id.mPrePageTvStart)).getText());
        dialogView(R.id.mPrePageTvStart).performClick();
        Run.idle(500);

        JsonObject live = camera.setting("live");
        assertEquals(lastEvent("ry_device_preview").get("url"), live.getAsJsonArray("pushStream").get(0).getAsString());
        assertTrue(live.getAsJsonArray("pushStream").get(0).getAsString().endsWith("_" + roomId));
        assertEquals(0, live.get("gameSide").getAsInt());
        assertEquals("Tigers", live.get("homeTeam").getAsString());
        assertEquals(0, camera.setting("cameramode").get("mode").getAsInt());
        assertTrue(camera.commands.toString(), camera.commands.containsAll(java.util.Arrays.asList("stopshootrec", "cameramodeconfig", "startlive")));
    }

    /** A user under 18 is refused the preview; the camera is not touched. */
    @Test
    public void underAgeRefused() throws Exception {
        Run.home();
        camera = camera();
        camera.joinRelay(AppUtils.getSocketUrl(SERIAL));
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3,\"passDescribeVerify\":true,"
                + "\"cardNumEnc\":\"" + net.renleria.util.EncryptUtil.encode("110101201501011234") + "\"}");
        Run.flutterEvent("ry_device_preview", args("page", "LiveRoomDetail", "serialNumber", SERIAL, "scheduleId", "1", "homeTeamName", "Tigers",
                "awayTeamName", "Lions", "type", "2", "cameraType", "1"));
        Run.idle(1500);
        assertEquals("未满18周岁的用户禁止直播比赛", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialogView(R.id.mChoosePageTvNext));
        assertTrue(camera.commands.isEmpty());
    }

    // ---- helpers: the camera, the phone's Wi-Fi and location, the device services, what the app told the Flutter pages

    /** Lets the app run until the condition holds (for at most about 10 s). */
    private static void until(BooleanSupplier done) {
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) Run.idle(100);
    }

    /** The events the app sent the Flutter pages under this name, in order. */
    private static List<Map<?, ?>> events(String name) {
        List<Map<?, ?>> found = new ArrayList<>();
        for (Map.Entry<String, Map<?, ?>> e : new ArrayList<>(com.idlefish.flutterboost.FlutterBoost.instance().eventsToFlutter())) {
            if (e.getKey().equals(name)) found.add(e.getValue());
        }
        return found;
    }

    /** Runs the device services the app started since the last call, as Android would: one instance a class, each start handed to it. */
    @SuppressWarnings("unchecked")
    private <T extends Service> T services(Class<T> wanted) throws Exception {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            if (!cls.getName().startsWith("net.renleria.device.")) continue;
            if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, i).create());
            services.get(cls).withIntent(i).startCommand(0, 1);
        }
        return wanted == null ? null : (T) services.get(wanted).get();
    }

    private CameraStandIn camera() throws Exception {
        CameraStandIn c = CameraStandIn.start(SERIAL, new CameraStandIn.Network("HomeNet", "aa:bb:cc:dd:ee:01", "home1234"));
        MMKVUtil.put("device_stub", c.address());
        return c;
    }

    /** A USB scoreboard: one interface with an interrupt IN and an interrupt OUT endpoint. */
    private static android.hardware.usb.UsbDevice scoreboard() {
        android.hardware.usb.UsbInterface iface = new android.hardware.usb.UsbInterface(0, 0, "scoreboard", 3, 0, 0);
        iface.setEndpoints(new android.os.Parcelable[]{new android.hardware.usb.UsbEndpoint(0x81, 3, 64, 10), new android.hardware.usb.UsbEndpoint(0x01, 3, 64, 10)});
        android.hardware.usb.UsbConfiguration conf = new android.hardware.usb.UsbConfiguration(1, "default", 0, 50);
        conf.setInterfaces(new android.os.Parcelable[]{iface});
        return new android.hardware.usb.UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0, "Scoreboard", "Scoreboard", "1.0",
                new android.hardware.usb.UsbConfiguration[]{conf}, "SB0001", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SB0001";
                    }
                });
    }

    private static void phoneWifi(boolean on, String ssid, String ip, List<ScanResult> seen) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(on);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo s = shadowOf(info);
        s.setSSID(ssid);
        s.setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(seen);
    }

    private static List<ScanResult> scan(String... ssids) {
        List<ScanResult> list = new ArrayList<>();
        int i = 0;
        for (String ssid : ssids) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.BSSID = "aa:bb:cc:00:00:0" + (i++);
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            r.frequency = 2437;
            r.level = -50;
            list.add(r);
        }
        return list;
    }
}
