/*
 * Runs a foreground service that finds attached USB devices, asks for permission where needed,
 * claims each interface of a device on its own connection and starts one reader thread per
 * interrupt IN endpoint. Reader threads turn each received buffer into uppercase, space-separated
 * hex, split it into frames and post them to the handler; handleMessage then parses the frames and
 * forwards the results as JSON over the shared socket. Outgoing commands arrive as EventBus events
 * and are written to every interrupt OUT endpoint. connections and claimedInterfaces are parallel
 * lists, so index i in both must refer to the same interface.
 */
package net.renleria.device;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.alsafen.liveplus.util.SafeHandler;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.model.RefreshEvent;
import net.renleria.util.AppManager;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NotificationUtils;
import net.renleria.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service is passed to SafeHandler in onCreate, and handleMessage handles the KEY_USB_RESULT
 * messages that readLoop sends through that handler.
 */
public class UsbDeviceService extends Service implements Handler.Callback {
    /**
     * stop() puts the literal "service_type", which equals this key, so both start and stop
     * commands reach the switch in onStartCommand.
     */
    public static final String SERVICE_TYPE_KEY = "service_type";
    /**
     * Any other value, including the default 0 from getIntExtra, falls through the switch in
     * onStartCommand and does nothing.
     */
    private static final int START_TYPE = 1;
    private static final int STOP_TYPE = 2;
    private static final String ACTION_USB_PERMISSION = "net.renleria.assistant.USB_PERMISSION";
    private static final int KEY_USB_RESULT = 1118;
    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private NotificationUtils notificationUtils;
    private int notificationId;
    /**
     * The entry at index i belongs to claimedInterfaces.get(i); reader threads, sendBulkData and
     * releaseInterfaces all look up connections by that shared index.
     */
    private final ArrayList<UsbDeviceConnection> connections = new ArrayList<>();
    private final ArrayList<UsbInterface> claimedInterfaces = new ArrayList<>();
    /**
     * Holds only the most recently started reader; readThreads holds all of them and is what
     * stopReadThreads joins.
     */
    private Thread readThread;
    private final ArrayList<Thread> readThreads = new ArrayList<>();
    /**
     * Volatile so that reader threads see the false written on the main thread by stopReadThreads
     * or releaseInterfaces, and leave their loops.
     */
    private volatile boolean reading = false;
    private Handler handler;
    private PendingIntent permissionIntent;
    private SocketManager socketManager;
    /**
     * The last formatted values sent for message types 98 and 99.
     */
    private String attackData, fullFieldData;
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            KLog.e("zzz", "action:" + action);
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);//接收到设备对象

                    // If permission is refused, the device is left unclaimed and only a toast is
                    // shown.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            // Stops the current read loops and releases the current connections
                            // before claiming the granted device.
                            releaseInterfaces();
                            usbDevice = device;
                            claimInterfaces();
                        }
                    } else {
                        Toaster.show("USB权限未授予");
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                Toaster.show("USB已断开");
                DeviceManager.getInstance().updateUsbConnectStatus(false);
                EventBus.getDefault().post(new RefreshEvent());
                RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("0");
                RenleriaApplication.getInstance().flutterManager.notifyRecordFlutterDeviceStatus("0");
                // Any detach releases every claimed interface and connection, whichever device was
                // removed.
                releaseInterfaces();
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                Toaster.show("USB已连接");
                scanDevices();
            }
        }
    };

    private void scanDevices() {
        KLog.e("zzz", "mUsbManager:" + usbManager);
        // Obtains the UsbManager if onCreate has not already done so.
        if (usbManager == null) {
            initUsbManager();
        }
        // usbDevice is overwritten for each entry, so with several devices it ends up holding the
        // last one, while claimInterfaces keeps appending to the same lists. Devices without
        // permission are only requested here; they are claimed later in the receiver once
        // permission is granted.
        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        if (devices == null) {
            KLog.e("zzz", "暂未找到可用设备，请先连接USB");
        } else {
            Iterator<Map.Entry<String, UsbDevice>> iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, UsbDevice> entry = iterator.next();
                usbDevice = entry.getValue();
                if (usbManager.hasPermission(usbDevice)) {
                    claimInterfaces();
                } else {
                    //申请权限
                    usbManager.requestPermission(usbDevice, permissionIntent);
                }
            }
        }
    }

    private void stopReadThreads() {
        // The flag is cleared before the interrupts, so each loop exits after its current
        // transfer. bulkTransfer waits up to 1000 ms, so each join can block the calling thread
        // for about that long.
        reading = false;
        for (Thread thread : readThreads) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag on the caller and goes on to join the remaining
                // threads.
                Thread.currentThread().interrupt();
            }
        }
        readThreads.clear();
    }

    private void startReadThreads() {
        // Stops all readers first, so a rebuild after a new claim never leaves two readers on the
        // same endpoint.
        stopReadThreads();
        try {
            //找到需要的int
            for (int i = 0; i < claimedInterfaces.size(); i++) {
                UsbInterface usbInterface = claimedInterfaces.get(i);
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint ep = usbInterface.getEndpoint(j);
                    //In In
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT && ep.getDirection() == UsbConstants.USB_DIR_IN) {//“IN”意味着向开启的端点输入，例如数据从微机键盘或鼠标到计算机。“OUT”意味着向设备输出，例如从计算机写到USB存储器。
                        // The index is copied into an effectively final local so the lambda can
                        // use it; the reader then reads through connections.get(finalI).
                        int finalI = i;
                        readThread = new Thread(() -> {
                            readLoop(finalI, ep);
                        });
                        // Set true here because stopReadThreads above has just set it false;
                        // without this, new loops would exit at once.
                        reading = true;
                        readThreads.add(readThread);
                        readThread.start();
                    }
                }
            }
        } catch (Exception e) {
            KLog.e("zzz", "getData Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Wraps the data in a MessageParam with actionType as the extend-info type. It adds sender
     * info that is a role-0 UserMessageEntry serialized to JSON and passed through
     * EncryptUtil.encode, then serializes the whole parameter.
     */
    private String buildMessageJson(String data, int actionType) {
        MessageParam param = new MessageParam();
        param.setMsg(data);

        MessageExtendInfoParam extendInfoParam = new MessageExtendInfoParam();
        extendInfoParam.setType(actionType);
        param.setExtendInfo(extendInfoParam);

        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        param.setSenderInfo(EncryptUtil.encode(GsonUtil.toJson(userMessageEntry)));
        return GsonUtil.toJson(param);
    }

    private void handleHexFrames(String[] str) {
        // Frames are parsed in the order splitEnd produced them.
        Stream.of(str).forEach(this::parseFrame);
    }

    private void registerUsbReceiver() {
        // The intent is limited to this package. From API 31 a mutability flag is required, and
        // FLAG_MUTABLE lets the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the
        // result.
        permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // Registered in onCreate and removed in onDestroy, so the receiver lives exactly as long
        // as the service.
        registerReceiver(usbReceiver, filter);
    }

    /**
     * 占用端口
     */
    private void claimInterfaces() {
        // Each interface gets its own openDevice connection, and claimInterface with force true
        // detaches a kernel driver if needed. An exception, such as from a null connection, ends
        // the loop, but readers still start for the interfaces claimed so far.
        try {
            KLog.e("zzz", "getInterfaceCount:" + usbDevice.getInterfaceCount());
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                UsbInterface iface = usbDevice.getInterface(i);
                UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
                if (connection.claimInterface(iface, true)) {
                    connections.add(connection);
                    claimedInterfaces.add(iface);
                    // Connected status, Flutter notifications and the refresh event are sent once
                    // for each interface claimed successfully.
                    DeviceManager.getInstance().updateUsbConnectStatus(true);
                    RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("1");
                    RenleriaApplication.getInstance().flutterManager.notifyRecordFlutterDeviceStatus("1");
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    connection.close();
                }
            }
        } catch (Exception e) {
            KLog.e("zzz", "错误:" + e.getMessage());
        }
        // Outside the try, so readers are rebuilt even when claiming failed partway.
        startReadThreads();
    }

    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationId = 840664509;
            notificationUtils = new NotificationUtils(this);
            Notification.Builder builder = notificationUtils.getAndroidChannelNotification("蓝途设备服务正在运行中", "正在后台运行蓝途设备服务");
            // Only on API 26 and above, which matches start() and stop() using
            // startForegroundService there; that call requires startForeground to follow.
            startForeground(notificationId, builder.build());
        }
    }

    private void initUsbManager() {
        //获取UsbManager并初始化。
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
    }

    /** 读取数据 */
    private void readLoop(int number, UsbEndpoint ep) {
        while (reading) {
            // A new 64-byte buffer is used for each transfer, and the whole buffer is converted to
            // hex, not only the ret1 bytes returned.
            byte[] response = new byte[64];
            // The 1000 ms timeout makes the loop check reading at least about once a second. A
            // timeout or failure returns a value of zero or less and is skipped.
            int ret1 = connections.get(number).bulkTransfer(ep, response, response.length, 1000);
            if (ret1 > 0) {
                String resultData = DeviceFormatUtil.toHex(response, " ");
                resultData = resultData.toUpperCase();
                String[] str = DeviceFormatUtil.splitEnd(resultData);
                if (str != null && str.length > 0) {
                    // Frames are handed to the handler instead of parsed here, so parseFrame, the
                    // socket and the shared data fields are only used on the handler's thread.
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = KEY_USB_RESULT;
                        message.obj = str;
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }

    private void parseFrame(String resultData) {
        // Keeps the part of the frame bounded by the "5959" and "4D4D" markers. When the
        // data_model_s preference is true, every frame instead sends "2*0" for both types 98 and
        // 99.
        String extractedSubstring = DeviceFormatUtil.extractContentWithBoundaries(resultData, "5959", "4D4D");
        if (extractedSubstring.startsWith("5959") && !MMKVUtil.getBoolean("data_model_s")) {
            // The code at offset 8 selects the branch; 0B and 0C are the pause codes noted below.
            if (DeviceFormatUtil.subStart(extractedSubstring, 8).equals("11")) {
                String endData = TimeUtil.subEnd(DeviceFormatUtil.getResult(extractedSubstring));
                // Only a five-character value is sent. Its first character picks the prefix "0*"
                // for "0" and "1*" for anything else, and the value from subFirst is turned from
                // minutes into milliseconds.
                if (endData.length() == 5) {
                    if (DeviceFormatUtil.subStart1(endData).equals("0")) {
                        fullFieldData = "0*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(endData));
                    } else {
                        fullFieldData = "1*" + TimeUtil.minToMills(DeviceFormatUtil.subFirst(endData));
                    }
                    sendToServer(fullFieldData, 98);
                    KLog.d("zzz", "全场Data===" + fullFieldData);

                }
            } else if (DeviceFormatUtil.subStart(extractedSubstring, 8).equals("12")) {
                // A trailing "4D4D4D" loses two characters so it ends in "4D4D". For example,
                // "...0A4D4D4D" becomes "...0A4D4D".
                if (extractedSubstring.endsWith("4D4D4D")) {
                    extractedSubstring = extractedSubstring.substring(0, extractedSubstring.length() - 2);
                }
                String result = DeviceFormatUtil.getResult(extractedSubstring);
                String s = DeviceFormatUtil.subStart1(result);
                // Example: if subFirst returns "123", s1 is 12300 and add is "13200", so the
                // result is "0*13200" or "1*13200".
                long s1 = Long.parseLong(DeviceFormatUtil.subFirst(result) + "00");
                String add = String.valueOf(s1 + 900);
                if (s.equals("0")) {
                    attackData = "0*" + add;
                } else {
                    attackData = "1*" + add;
                }
                sendToServer(attackData, 99);
                KLog.e("zzz", "进攻Data===" + attackData);
            } else if (DeviceFormatUtil.subStart(extractedSubstring, 8).equals("0B")) {//全场暂停
                // Pause frames send fixed values: "2*18000" for type 98 and "2*24000" for type 99.
                fullFieldData = "2*" + 18000;
                sendToServer(fullFieldData, 98);
            } else if (DeviceFormatUtil.subStart(extractedSubstring, 8).equals("0C")) {//进攻暂停
                attackData = "2*" + 24000;
                sendToServer(attackData, 99);
            }
        } else if (MMKVUtil.getBoolean("data_model_s")) {
            sendToServer("2*0", 98);
            sendToServer("2*0", 99);
        }
    }

    /**
     * Sends a START_TYPE command; onStartCommand answers it by scanning for devices.
     */
    public static void start(Context context) {
        Intent service = new Intent(context, UsbDeviceService.class);
        service.putExtra(SERVICE_TYPE_KEY, START_TYPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Sends STOP only while the service is running, so a stopped service is not started just to
     * stop it again.
     */
    public static void stop(Context context) {
        if (AppManager.getAppManager().isServiceWorked(
                context, UsbDeviceService.class.getPackage().getName() + "." + UsbDeviceService.class.getSimpleName())) {
            Intent service = new Intent(context, UsbDeviceService.class);
            service.putExtra("service_type", STOP_TYPE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void unregisterUsbReceiver() {
        unregisterReceiver(usbReceiver);
    }

    private void releaseInterfaces() {
        // Readers are stopped before any connection is closed, so no loop is left transferring on
        // a closed connection.
        reading = false;
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        stopReadThreads();
        // Interfaces are released only while usbDevice is set, but both lists are cleared either
        // way.
        if (usbDevice != null) {
            for (int i = 0; i < connections.size(); i++) {
                UsbDeviceConnection connection = connections.get(i);
                connection.releaseInterface(claimedInterfaces.get(i));//释放
                connection.close();
            }
        }
        connections.clear();
        claimedInterfaces.clear();
        if (usbDevice != null) {
            usbDevice = null; // 清理本地设备对象
        }
    }

    // type 98: full-court data, 99: attack data
    private void sendToServer(String msg, int actionType) {
        // Messages are sent only when the socket is open and msg is not empty; otherwise they are
        // dropped. Type 98 is also passed to Flutter.
        if (socketManager != null && !socketManager.isClose() && socketManager.isOpen() && !TextUtils.isEmpty(msg)) {
            socketManager.sendMessage(buildMessageJson(msg, actionType));
            if (actionType == 98) {
                DeviceFormatUtil.sendFlutter(msg);
            }
        }
    }

    /**
     * Writes the whole buffer to every interrupt OUT endpoint of every claimed interface, using
     * the connection at the same index. The result is logged and is negative on failure.
     */
    private void sendBulkData(byte[] sendData) {
        try {
            for (int i = 0; i < claimedInterfaces.size(); i++) {
                UsbInterface usbInterface = claimedInterfaces.get(i);
                // one endpoint for our purpose. but this is the way to go to list all of them
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint ep = usbInterface.getEndpoint(j);
                    //OUT :写
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT && ep.getDirection() == UsbConstants.USB_DIR_OUT) {//“IN”意味着向开启的端点输入，例如数据从微机键盘或鼠标到计算机。“OUT”意味着向设备输出，例如从计算机写到USB存储器。
                        int ret = connections.get(i).bulkTransfer(ep, sendData, sendData.length, 1000);
                        KLog.e("zzz", "send ret: " + ret + "\n" + DeviceFormatUtil.toHex(sendData, " "));
                    }
                }
            }
        } catch (Exception e) {
            KLog.e("zzz", "sendData Exception: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case KEY_USB_RESULT:
                String[] str = (String[]) msg.obj;
                handleHexFrames(str);
                break;
            default:
                break;
        }
        // Returns true for every message, so the handler does no further processing of its own.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The handler is created before any scan, so readers started later always find it set.
        handler = new SafeHandler<>(this);
        socketManager = SocketManager.getInstance();
        initUsbManager();
        registerUsbReceiver();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Readers are stopped before the receiver is unregistered and pending messages are
        // dropped, so no queued frame is parsed after teardown.
        releaseInterfaces();
        unregisterUsbReceiver();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSendDataEvent(DeviceSendDataEvent deviceSendDataEvent) {
        if (deviceSendDataEvent == null) return;
        // Orders "08" and "09" build a team-name message, "15" builds a format message that is
        // true only for the value "3VS3", and any other order builds a normal message.
        if (TextUtils.equals(deviceSendDataEvent.getOrder(), "08") || TextUtils.equals(deviceSendDataEvent.getOrder(), "09")) {
            byte[] bytes = DeviceManager.usbNameMessage(deviceSendDataEvent.getValue(), deviceSendDataEvent.getOrder(), deviceSendDataEvent.getAction());
            KLog.e("zzz", "队名bytes=" + Arrays.toString(bytes));
            sendBulkData(bytes);
        } else if (TextUtils.equals(deviceSendDataEvent.getOrder(), "15")) {
            byte[] bytes = DeviceManager.usbFormatMessage(deviceSendDataEvent.getValue().equals("3VS3"));
            KLog.e("zzz", "赛制bytes=" + Arrays.toString(bytes));
            sendBulkData(bytes);
        } else {
            byte[] bytes = DeviceManager.usbNormalMessage(deviceSendDataEvent.getValue(), deviceSendDataEvent.getOrder(), deviceSendDataEvent.getAction());
            KLog.e("zzz", "普通bytes=" + Arrays.toString(bytes));
            sendBulkData(bytes);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after the system restarts the service, skips the command handling.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int serviceType = intent.getIntExtra(SERVICE_TYPE_KEY, 0);
        KLog.d("zzz", "onStartCommand");
        switch (serviceType) {
            case START_TYPE:
                scanDevices();
                break;
            case STOP_TYPE:
                // notificationUtils and notificationId are set only on API 26 and above in
                // startForegroundNotification, the same condition checked here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                    notificationUtils.cancelNotification(notificationId);
                }
                stopSelf();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
