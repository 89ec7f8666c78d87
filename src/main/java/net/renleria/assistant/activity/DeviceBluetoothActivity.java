/*
 * Finds and connects to a Bluetooth LE scoreboard device and shows the connection state. On start
 * it checks that Bluetooth is on, asks for location and Bluetooth permissions, then either shows
 * the already connected device or scans for 20 s behind a loading popup. Scan and connection
 * events arrive through a BleCallback and are passed as Messages to a main-thread Handler, which
 * updates the single-device list and the floating status view. Tapping a list item toggles the
 * connection, and heartbeat notifications are broadcast and start the heartbeat service once.
 */
package net.renleria.assistant.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.DeviceBluetoothAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.BluetoothLeManager;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.manager.PermissionManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SpacesItemDecoration;
import net.renleria.view.UploadPop;

@SuppressLint("MissingPermission")
public class DeviceBluetoothActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceBluetoothActivity.class));
    }

    /**
     * Message "what" codes used only by this activity's handler to tell apart the device-found,
     * state-change and connect-timeout events.
     */
    public static final int MSG_DEVICE_FOUND = 1206;
    public static final int MSG_STATE_CHANGED = 1207;
    public static final int MSG_CONNECT_TIMEOUT = 1208;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private DeviceBluetoothAdapter deviceAdapter;
    private BluetoothLeManager bleManager;
    private BluetoothLeManager.BleCallback bleCallback;
    /**
     * Backing list for the adapter; MSG_DEVICE_FOUND clears it first, so it holds at most one
     * device.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DEVICE_FOUND:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    //更新设备列表
                    devices.clear();
                    devices.add(device);
                    deviceAdapter.setList(devices);
                    break;
                case MSG_STATE_CHANGED:
                    deviceAdapter.notifyDataSetChanged();
                    refreshConnectionStatus();
                    break;
                case MSG_CONNECT_TIMEOUT:
                    // Runs 3 s after onStartConnect unless onConnected removed it first; the
                    // loading popup is closed either way, and the toast appears only if no link
                    // came up.
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    if (bleManager != null && !bleManager.isConnected()) {
                        Toaster.show("连接失败");
                        //连接失败
                    }
                default:
                    break;
            }
        }
    };


    /**
     * 处理心跳数据
     */
    private void handleHeartbeat(byte[] data) {
        // Non-heartbeat notifications are ignored here.
        if (bleManager.isHeartbeatData(data)) {
            //1、广播通知已收到心跳
            sendBroadcast(new Intent("BLE_HEARTBEAT_ACTION"));
            //2、启动心跳服务(仅启动一次)
            if (!bleManager.connecting) {
                // The connecting flag on the shared manager is set before starting the service, so
                // later heartbeats skip this block and the service starts only once per flag
                // reset.
                bleManager.connecting = true;
                bleManager.startHeartbeatService();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_bluetooth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCommonTitleView.setCenterTitle(MultiLanguages.handleLanguageText("电子记分牌"));
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(12.0F)));
        // Starts empty; rows arrive only through MSG_DEVICE_FOUND.
        deviceAdapter = new DeviceBluetoothAdapter(new ArrayList<>(), this);
        mRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onDeviceItemClick(adapter, view, position));

        // Permission and scanning wait until Bluetooth is on; if it is off, the flow resumes from
        // onActivityResult after the user enables it.
        bleManager = BluetoothLeManager.get(this);
        //检查蓝牙是否开启
        if (bleManager.isEnabled()) {//蓝牙已开启
            requestLocationPermission();
        } else {
            //弹框提示用户打开蓝牙
            showEnableBluetoothDialog();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onDeviceItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Drops rapid repeat taps so one device is not connected or disconnected twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        BluetoothDevice entry = deviceAdapter.getItem(position);
        if (bleManager.isDeviceConnected(entry)) {
            // 点击已连接的设备则主动断开连接
            bleManager.updateDeviceConnectionState(entry, false);
            bleManager.disconnect();
            deviceAdapter.notifyDataSetChanged();
            refreshConnectionStatus();
        } else {
            // 点击未连接的设备则主动连接该设备
            bleManager.connect(entry, bleCallback);
        }
    }

    /**
     * 请求开启蓝牙，结果在{@link DeviceBluetoothActivity#onActivityResult}方法中处理
     */
    private void requestEnableBluetooth() {
        bleManager.requestEnableBluetooth(this);
    }

    private BasePopupView connectPopup;

    /**
     * 用户开启蓝牙后申请权限并开始扫描
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1205 continues to the permission step;
        // cancelling or any other code leaves the screen without scanning.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 打开蓝牙的结果
                case 1205:
                    KLog.e("zzz", "用户打开蓝牙，开始扫描");
                    requestLocationPermission();
                    break;
            }
        }
    }

    /**
     * 扫描超时
     */
    private void onScanTimeout() {
        // Posted 20 s after the scan starts and not removed when a device is found, so it may run
        // after a match; then it only stops the scan again and closes the popup, and the empty
        // view is skipped because the list is not empty.
        bleManager.stopScan();
        //隐藏loading弹框
        if (connectPopup != null) {
            connectPopup.dismiss();
        }
        //显示空布局
        if (CollectionUtil.isEmpty(devices)) {
            CommonAdapterEmptyViewUtil.setScanEmptyView(deviceAdapter);
        }
    }

    private void notifyFlutterStatus(){
        // Sends "1" when the manager reports a connected device and "0" otherwise.
        RenleriaApplication
                .getInstance()
                .flutterManager
                .notifyFlutterDeviceStatus((bleManager.getConnectedDevice() != null) ? "1" : "0");
    }

    @Override
    public void onBackPressed() {
        //返回页面 停止扫描
        if (bleManager != null) {
            // Stops the scan before finishing; the superclass back handling is not called.
            bleManager.stopScan();
        }
        finish();
    }

    private void showEnableBluetoothDialog() {
        // Confirming calls requestEnableBluetooth; cancelling does nothing, so the list stays
        // empty until the screen is reopened.
        new XPopup.Builder(this)
                .asConfirm("", MultiLanguages.handleLanguageText("请先开启蓝牙"),
                        MultiLanguages.handleLanguageText(R.string.renleria_common_cancel_text), MultiLanguages.handleLanguageText("开启"),
                        this::requestEnableBluetooth, () -> {
                        }, false, R.layout.popup_center_impl_confirm).show();
    }

    /**
     * 申请位置权限
     */
    private void requestLocationPermission() {
        // All four location and Bluetooth permissions are requested together; scanning starts only
        // when every one is granted, a partial grant shows a hint toast, and onDenied does
        // nothing.
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                if (allGranted) {
                    startDeviceScan();
                } else {
                    Toaster.show(R.string.renleria_permission_granted_location_hint);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean hasAlwaysDenied) {

            }
        }, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
    }

    /**
     * 开始扫描设备
     */
    private void startDeviceScan() {
        // The callback is created here and kept in a field, so item taps and later connections
        // send their events to it.
        bleCallback = new BluetoothLeManager.BleCallback() {
            @Override
            public void onBluetoothStateChanged(boolean on) {
                Toaster.show(on ? "蓝牙已开启" : "蓝牙已关闭");
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                KLog.e("zzz", "发现设备===" + device.getName());
                KLog.e("zzz", "发现设备===" + device.getAddress());
                // Only devices whose name starts with "YS" or "ys" are accepted; the first match
                // stops the scan and closes the popup, and the list update is passed to the
                // handler because this may run off the main thread.
                if (StringUtil.isNotEmpty(device.getName()) && (device.getName().startsWith("YS") || device.getName().startsWith("ys"))) {
                    bleManager.stopScan();
                    if (connectPopup != null) {
                        connectPopup.dismiss();
                    }
                    Message message = handler.obtainMessage();
                    message.what = MSG_DEVICE_FOUND;
                    message.obj = device;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onStartConnect() {
                KLog.e("zzz", "开始连接");
                CommonLoadingManager.getInstance().showLoadingPop(DeviceBluetoothActivity.this, false, true);
                handler.removeMessages(MSG_CONNECT_TIMEOUT);
                // Any earlier timeout is removed first, so each connect attempt gets a fresh 3000
                // ms window (1000*3).
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT,1000*3);
            }

            @Override
            public void onConnected() {
                KLog.e("zzz", "已连接");
                // Popup and timeout cleanup run on the UI thread, while the state change goes
                // through the handler to refresh the list and float view.
                runOnUiThread(()->{
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    handler.removeMessages(MSG_CONNECT_TIMEOUT);
                });
                handler.sendEmptyMessage(MSG_STATE_CHANGED);
            }

            @Override
            public void onDisconnected() {
                KLog.e("zzz", "断开连接");
                handler.sendEmptyMessage(MSG_STATE_CHANGED);
            }

            @Override
            public void onServicesDiscovered() {
                //使能通知，才能接收设备消息
                bleManager.enableNotify();
            }

            @Override
            public void onRead(byte[] data) {
                KLog.e("zzz", "读取数据===" + DeviceFormatUtil.toHex(data, " "));
            }

            @Override
            public void onNotify(byte[] data) {
                handleHeartbeat(data);
            }
        };
        // 如果当前已有设备连接，直接显示
        if (bleManager.isConnected()) {
            refreshConnectionStatus();
            Message message = handler.obtainMessage();
            message.what = MSG_DEVICE_FOUND;
            message.obj = bleManager.getConnectedDevice();
            handler.sendMessage(message);
        } else {
            bleManager.startScan(bleCallback);
            // Starts the 20000 ms scan timeout that closes the popup and may show the empty view.
            handler.postDelayed(this::onScanTimeout, 20000);//20s超时
            //扫描期间显示loading弹框，发现设备或超时后关闭
            connectPopup = new XPopup.Builder(this).dismissOnTouchOutside(false)
                    .asCustom(new UploadPop(this, "搜索设备中"));
            connectPopup.show();
        }
    }

    private void refreshConnectionStatus() {
        notifyFlutterStatus();
        //更新连接状态ui
        if(EasyFloat.getFloatView("deviceBluetoothFloat")!=null){
            View floatView = EasyFloat.getFloatView("deviceBluetoothFloat");
            if(floatView!=null){
                TextView tvWifiIp = floatView.findViewById(R.id.tv_wifi_ip);
                TextView tvWifiState = floatView.findViewById(R.id.tv_wifi_state);

                // The same "1"/"0" status is sent again here together with the text and colour
                // change.
                if(bleManager.getConnectedDevice()!=null){
                    tvWifiIp.setText(bleManager.getConnectedDevice().getName());
                    tvWifiState.setText(MultiLanguages.handleLanguageText("已连接"));
                    tvWifiState.setTextColor(AppUtils.getColor(R.color.color_26C689));
                    RenleriaApplication
                            .getInstance()
                            .flutterManager
                            .notifyFlutterDeviceStatus("1");
                }else{
                    tvWifiIp.setText("尚未连接设备");
                    tvWifiState.setText("点击去连接");
                    tvWifiState.setTextColor(AppUtils.getColor(R.color.color_8E939E));
                    RenleriaApplication
                            .getInstance()
                            .flutterManager
                            .notifyFlutterDeviceStatus("0");
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        //清理资源
        if (handler != null) {
            // A null token removes all pending messages and posted runnables, including the scan
            // and connect timeouts, so they cannot run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (bleManager != null) {
            // Releases the manager obtained in initView after callbacks are cleared.
            bleManager.release();
        }
        super.onDestroy();
    }
}
