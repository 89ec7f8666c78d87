/*
 * Lists nearby Bluetooth LE devices that advertise a name, and routes scan and GATT steps through
 * one main-looper Handler. Scan results go from scanCallback into deviceAdapter, one row per MAC
 * address; a name containing a fixed substring is stored as targetDevice and a stop-scan message
 * is posted. GATT callbacks also post to the handler: connected leads to service discovery,
 * disconnected leads to close, and status 133 leads to close and then a new scan. A separate
 * classic RFCOMM connection runs on its own thread in connectSocket. initData must run before any
 * click, because it creates deviceAdapter and bluetoothAdapter, which the callbacks and buttons
 * use.
 */
package net.renleria.assistant.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.BluetoothDeviceAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.device.BluetoothDeviceEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.PermissionManager;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

/**
 * ClassName: BluetoothScanActivity
 * Description: 蓝牙相关页面
 */

public class BluetoothScanActivity extends BaseActivity {
    /**
     * Tag shared by the Log and KLog calls in this class.
     */
    private static final String TAG = "zzz";
    //蓝牙相关的
    //弹框，请求开启蓝牙
    public final  static int REQUEST_ENABLE_BLUETOOTH = 1205;

    /**
     * Values for Message.what on the handler; only 1001, 1002, 1004 and 1005 have cases, and any
     * other code falls to default and does nothing.
     */
    private static final int MSG_CODE_1000 = 1000;
    private static final int MSG_START_SCAN = 1001;
    private static final int MSG_STOP_SCAN = 1002;
    private static final int MSG_CODE_1003 = 1003;
    private static final int MSG_DISCOVER_SERVICES = 1004;
    private static final int MSG_CLOSE_GATT = 1005;
    private static final int MSG_CODE_1006 = 1006;
    private static final int MSG_CODE_1007 = 1007;

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLlAction)
    public LinearLayout mLlAction;
    @BindView(R.id.mTvOpen)
    public TextView mTvOpen;
    @BindView(R.id.mTvClose)
    public TextView mTvClose;
    @BindView(R.id.mTvScan)
    public TextView mTvScan;
    @BindView(R.id.mTvStopScan)
    public TextView mTvStopScan;
    /**
     * Stays null until initData runs, and also when getDefaultAdapter finds no Bluetooth hardware;
     * isBluetoothAvailable checks it before every button action.
     */
    private BluetoothAdapter bluetoothAdapter;



    private BluetoothDeviceAdapter deviceAdapter;

    /**
     * RFCOMM socket for the classic connection; connectSocket assigns it on a worker thread and
     * closes the previous socket before replacing it.
     */
    private BluetoothSocket socket;
    private static OutputStream outputStream;
    private static InputStream inputStream;

    /**
     * Cleared together with the adapter's own data list; the rows that containsDevice checks are
     * read from deviceAdapter, not from here.
     */
    private List<BluetoothDeviceEntry> devices = new ArrayList<>();

    //BLE核心类
    private BluetoothDevice targetDevice;   // 找到需要连接的目标设备
    /**
     * Set back to null by the MSG_CLOSE_GATT case; disConnect uses that null to decide whether a
     * close is still needed.
     */
    private BluetoothGatt gatt;             // 用于连接gatt服务，通信等操作
    /**
     * GATT and scan callbacks post messages here instead of acting directly, so discovery, close,
     * scan start and scan stop all run in order on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_SCAN:
                    requestScanPermissionAndStart();
                    break;
                case MSG_STOP_SCAN:
                    // getBluetoothLeScanner returns null while Bluetooth is off, so stopping is
                    // skipped in that state.
                    if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                        //停止扫描
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                        Log.d(TAG, "停止扫描");
                    }
                    break;
                // Uses the gatt field, not the callback's parameter, so the field must still be
                // non-null when this message arrives.
                case MSG_DISCOVER_SERVICES:
                    //引发GATT的对应的BluetoothGattCallback中的onServicesDiscovered（）函数的回调
                    gatt.discoverServices();
                    break;
                case MSG_CLOSE_GATT:
                    // 关闭gatt，回收资源
                    gatt.close();
                    // Clearing the field makes a later disConnect return early instead of posting
                    // a second close.
                    gatt = null;
                    Log.d(TAG, "bluetoothGatt关闭成功并置为null");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Most overrides only log; onConnectionStateChange is the one that drives the connection by
     * posting handler messages.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        //连接状态的回调
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // 一个连接状态的枚举类，有：
            // STATE_DISCONNECTED = 0;  未连接状态
            // STATE_CONNECTING = 1;    正在连接状态
            // STATE_CONNECTED = 2;     已连接
            // STATE_DISCONNECTING = 3; 正在断开
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // On success, only the connected and disconnected states act; connecting and
                // disconnecting are ignored.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(TAG, "BluetoothGattCallback：onConnectionStateChange-->status：" + status + "操作成功；" +
                            " newState：" + newState + " 已连接状态，可进行发现服务");
                    // 连接成功，开始发现服务
                    handler.sendEmptyMessage(MSG_DISCOVER_SERVICES);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.d(TAG, "BluetoothGattCallback：onConnectionStateChange-->status：" + status + "操作成功；" +
                            " newState：" + newState + " 已断开连接状态");
                    // 连接已断开，关闭gatt
                    handler.sendEmptyMessage(MSG_CLOSE_GATT);
                }
            } else {
                Log.e(TAG, "BluetoothGattCallback：onConnectionStateChange-->status：" + status + "操作失败；" +
                        " newState：" + newState);
                // Only status 133 starts the close-and-rescan path; any other failure status is
                // only logged.
                if (status == 133) {
                    //  将关闭Gatt
                    //  重新连接
                    reconnectAfterGattError("onConnectionStateChange");
                }
            }
        }

        //发现服务的回调
        //在上面的onConnectionStateChange方法中成功连接上了之后，调用了gatt.discoverServices();
        //引发该方法走进
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Logs each discovered service UUID; no characteristic or notification is set up after
            // discovery.
            for (int i = 0; i < gatt.getServices().size(); i++) {
                Log.d(TAG, "onServicesDiscovered-->status:" + status + "操作成功急啊急啊" + gatt.getServices().get(i).getUuid());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // 0表示蓝牙通信成功了
            if (status == 0) {
                // A status of 0 is BluetoothGatt.GATT_SUCCESS.
                Log.d(TAG, "onDescriptorWrite-->描述符写入操作成功，蓝牙连接成功并可以通信成功！！！" + descriptor.getUuid());
            } else {
                Log.e(TAG, "onDescriptorWrite-->描述符写入操作失败，蓝牙通信失败...");
            }

        }

        //向BLE写入数据时，会走这个方法
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // 发送数据
            if (status == 0) {
                // Logs the written value as comma-separated hex through bytesToHex.
                Log.d(TAG, "onCharacteristicWrite:发送数据成功：" + bytesToHex(characteristic.getValue()));
            } else {
                Log.e(TAG, "onCharacteristicWrite:发送数据失败");
            }
        }

        //接收模块返回数据的回调
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.d(TAG, "onCharacteristicChanged-->" + characteristic.getUuid());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.d(TAG, "onCharacteristicRead-->" + bytesToHex(characteristic.getValue()));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.d(TAG, "onDescriptorRead-->status:" + status + descriptor.getUuid());
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            Log.d(TAG, "onReliableWriteCompleted");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            Log.d(TAG, "onReadRemoteRssi");
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.d(TAG, "onMtuChanged");
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            Log.d(TAG, "onPhyRead");
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            Log.d(TAG, "onPhyUpdate");
        }
    };



    /**
     * Turns scan results into list rows and picks out the target device.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            KLog.d(TAG, "ScanCallback: onBatchScanResults");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            KLog.e(TAG, "ScanCallback: onScanFailed");
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            String deviceName;
            String deviceAddress;
            // A null result or null device is only logged and adds no row.
            if (result != null && result.getDevice() != null) {
                deviceName = result.getDevice().getName();
                deviceAddress = result.getDevice().getAddress();
                KLog.d(TAG, "deviceName=" + deviceName);
                KLog.e(TAG, "deviceAddress=" + deviceAddress);
                KLog.e(TAG, "uuids=" + Arrays.toString(result.getDevice().getUuids()));
                // Devices without a name are neither listed nor checked against the target
                // substring.
                if (StringUtil.isNotEmpty(deviceName)) {
                    // Devices keep advertising during a scan, so the MAC check keeps the same
                    // device from adding a row again.
                    if (!containsDevice(deviceAddress)) {
                        deviceAdapter.addData(new BluetoothDeviceEntry(deviceName, deviceAddress));
                    }

                    // 找到目标设备后记录下来并停止扫描
                    if (deviceName.contains("woao")) {
                        // Each matching result until the scan stops posts another stop message;
                        // repeated stops run one after another on the handler.
                        targetDevice = result.getDevice();
                        handler.sendEmptyMessage(MSG_STOP_SCAN); //其中会停止扫描
                    }
                }
            } else {
                KLog.e(TAG, "device = null");
            }
        }
    };

    /**
     * Linear search over the adapter's rows by MAC; a null address always returns false, so a
     * result with no address is added each time it is seen.
     */
    private boolean containsDevice(String address) {
        for (BluetoothDeviceEntry entry : deviceAdapter.getData()) {
            if (address != null && address.equals(entry.getMac())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a toast and returns false when no adapter exists, which blocks every button action in
     * onClickViewed.
     */
    private boolean isBluetoothAvailable() {
        if (bluetoothAdapter == null) {
            Toaster.show("设备不支持蓝牙");
            return false;
        } else {
            return true;
        }
    }

    // 将字节数组转为16进制字符串，以逗号隔开
    private static String bytesToHex(byte[] src) {

        // Builds the text by concatenation: {0x1A, 0xFF} gives "1A,FF," with a trailing comma, and
        // null gives "". Masking with 0xF0 before the shift stops sign extension, so byte -1 gives
        // 0xF0 >> 4 = 15, which is 'F'.
        String stringBuilder = "";
        if (src == null) {
            return "";
        }
        for (int i = 0; i < src.length; i++) {
            String hex = "0123456789ABCDEF";
            // 字节高4位
            String hexStr = String.valueOf(hex.charAt((src[i] & 0xF0) >> 4));
            // 字节低4位
            hexStr += String.valueOf(hex.charAt(src[i] & 0x0F));
            stringBuilder += hexStr + ",";
        }
        return stringBuilder;
    }


    /*
     * 在子线程中连接经典蓝牙设备
     */
    private void connectDevice(BluetoothDeviceEntry item) {
        // A null item is ignored; socket.connect blocks, so the connection runs on a new thread
        // instead of the UI thread.
        if (item != null) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(item.getMac());
            new Thread(() -> {
                connectSocket(device);
            }).start();
        }
    }
    /**
     * methodString only goes into the log. Both messages go to the same handler queue, so the
     * close posted by disConnect runs before the scan request.
     */
    private void reconnectAfterGattError(String methodString) {
        Log.e(TAG, "BluetoothGattCallback：" + methodString +
                "--> 因status=133，所以将关闭Gatt重新连接...");
        // 重新连接
        disConnect(true); //其中关闭gatt并释放，然后
        Log.d(TAG, "此次为蓝牙扫描连接");
        handler.sendEmptyMessage(MSG_START_SCAN); //开始扫描
    }
    /**
     * getDefaultAdapter returns null on hardware with no Bluetooth, which isBluetoothAvailable
     * reports.
     */
    private void initBluetoothAdapter() {
        // 获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * 经典蓝牙连接
     */
    private void connectSocket(BluetoothDevice mDevice) {
        try {
            // Looper.prepare throws if the thread already has a looper, so this method expects a
            // fresh thread, such as the one connectDevice starts.
            Looper.prepare();
            // Only one classic socket is kept; the old one is closed before a new one is created.
            if (socket != null) {
                Toaster.show("断开已连接的蓝牙");
                socket.close();
            }
            // 根据UUID连接蓝牙
            socket = mDevice.createRfcommSocketToServiceRecord(UUID.fromString("09F45A93-F2CF-DB08-FF03-A4AA07300908"));
            // Blocks until the link is made or an exception is thrown; any failure is caught below
            // and reported by a toast with the device name.
            socket.connect();
            Toaster.show("蓝牙连接上了: " + mDevice.getName());

        } catch (Exception e) {
            KLog.e(TAG, "蓝牙连接失败, e=" + e.getMessage());
            e.printStackTrace();
            Toaster.show("蓝牙连接失败: " + mDevice.getName());
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }



    /**
     * Starts this activity from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BluetoothScanActivity.class);
        context.startActivity(starter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 提示用户开启蓝牙
     */
    private void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
    }

    /**
     * The dialog shows only while the adapter is disabled; confirm sends the system enable
     * request, whose result comes back in onActivityResult, and cancel does nothing.
     */
    private void showEnableBluetoothDialog() {
        //检测用户是否打开蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            new XPopup.Builder(BluetoothScanActivity.this)
                    .asConfirm("", "请先开启蓝牙", "取消", "开启",
                            () -> requestEnableBluetooth(),
                            () -> {
                            }, false, R.layout.popup_center_impl_confirm)
                    .show();
        }
    }

    /**
     * Requests fine and coarse location; scanning starts only when all are granted, a partial
     * grant shows a hint toast, and a denial does nothing.
     */
    private void requestScanPermissionAndStart() { // 请求扫描所需要的权限
        PermissionManager.getInstance()
                .requestPermission(BluetoothScanActivity.this,
                        new PermissionManager.OnPermissionRequestCallback() {
                            @Override
                            public void onGranted(boolean all) {
                                if (all) {
                                    bluetoothAdapter.getBluetoothLeScanner()
                                            .startScan(scanCallback);
                                    Log.d(TAG, "开始扫描");
                                } else {
                                    Toaster.show(R.string.renleria_permission_granted_location_hint);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setCenterTitle("蓝牙列表");
        mCommonTitleView.setLeftImageViewClickListener(view -> {
            onBackClicked(view);
        });

        mLlAction.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new BluetoothDeviceAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AppUtils.isFastDoubleClick(500)) return;
        });

        //初始化蓝牙适配器
        initBluetoothAdapter();
    }



    /**
     * 断开连接，关闭gatt
     *
     * @param needReconnect 未使用
     */
    public void disConnect(boolean needReconnect) {
        // Returns without posting anything when no GATT is open.
        if (gatt == null) return;
        handler.sendEmptyMessage(MSG_CLOSE_GATT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored; an approved enable request is only logged.
        super.onActivityResult(requestCode, resultCode, data);
        //用户同意开启蓝牙
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            KLog.e(TAG, "用户打开蓝牙");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_scan;
    }

    @OnClick({R.id.mTvOpen, R.id.mTvClose, R.id.mTvScan, R.id.mTvStopScan})
    public void onClickViewed(View view) {
        // Clicks within 500 ms are dropped here, as well as by the binding's debouncing listener,
        // and nothing runs without an adapter.
        if (AppUtils.isFastDoubleClick(500)) return;
        if (!isBluetoothAvailable()) return;
        switch (view.getId()) {
            case R.id.mTvStopScan:
                break;
            // Clears both lists and redraws, so rows from an earlier run are removed.
            case R.id.mTvScan:
                //清空设备列表
                devices.clear();
                deviceAdapter.getData().clear();
                deviceAdapter.notifyDataSetChanged();
                break;
            case R.id.mTvOpen:
                //打开蓝牙
                showEnableBluetoothDialog();
                break;
            // The list is cleared first, so no rows remain while the adapter turns off.
            case R.id.mTvClose:
                //关闭蓝牙
                devices.clear();
                deviceAdapter.getData().clear();
                deviceAdapter.notifyDataSetChanged();
                bluetoothAdapter.disable();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops queued scan or GATT steps from running after the
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
