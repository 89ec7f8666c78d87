/*
 * Wraps the Android Bluetooth adapter, LE scanner and a single GATT connection behind one
 * process-wide instance. Callers scan with startScan, which reports devices through BleCallback,
 * then call connect; gattCallback reports the connection, starts service discovery, and turns
 * reads and notifications into BleCallback calls. Outgoing payloads pass through write, which
 * queues them for one background thread that sends them in order with a fixed pause between each.
 * Both a remote drop and an explicit disconnect clear the connected device, stop the heartbeat
 * service, close the write queue and mark the device's address as disconnected. A single
 * bleCallback field is shared by scanning, connection and adapter-state events, and each startScan
 * or connect call replaces it.
 */
package net.renleria.assistant.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.hjq.permissions.XXPermissions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import net.renleria.device.BluetoothHeartbeatService;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.framework.utils.KLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

@SuppressLint("MissingPermission")
public class BluetoothLeManager {

    /**
     * Created by the first call to get and reused afterwards, so the context given on later calls
     * is ignored.
     */
    private static BluetoothLeManager instance;

    public static BluetoothLeManager get(Context context) {
        if (instance == null) {
            instance = new BluetoothLeManager(context);
        }
        return instance;
    }

    private final Context context;

    private BluetoothLeManager(Context context) {
        // The application context is kept so the long-lived instance does not hold a reference to
        // a caller's Activity.
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The receiver stays registered for the life of the instance until release is called.
        this.context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Request code that requestEnableBluetooth passes to startActivityForResult, so the Activity
     * can match the result in onActivityResult.
     */
    public final static int REQUEST_ENABLE_CODE = 1205;

    public final static String BLE_HEARTBEAT_ACTION = "BLE_HEARTBEAT_ACTION";

    /**
     * Service that holds both characteristics below: enableNotify and read use the notify
     * characteristic, and writeData uses the write characteristic.
     */
    public final static String SERVICE_UUID = "55535343-FE7D-4AE5-8FA9-9FAFD205E455";
    public final static String NOTIFY_CHARACTERISTIC_UUID = "49535343-8841-43F4-A8D4-ECBE34729BB3";
    public final static String WRITE_CHARACTERISTIC_UUID = "49535343-1E4D-4BD9-BA61-23C647249616";

    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private BluetoothGatt gatt;
    private ScanCallback scanCallback;
    private BleCallback bleCallback;
    /**
     * Set on STATE_CONNECTED and cleared on either disconnect path; isConnected checks only this
     * field.
     */
    public BluetoothDevice connectedDevice;
    /**
     * Keyed by device address; entries are switched to false on disconnect but never removed.
     */
    private final Map<String, Boolean> deviceConnectionStates = new HashMap<>();
    public boolean connecting = false;

    private final LinkedBlockingQueue<byte[]> writeQueue = new LinkedBlockingQueue<>();

    /**
     * True while a drain thread is active, so that at most one runs. It is volatile because both
     * caller threads and the drain thread read it.
     */
    private volatile boolean writeThreadRunning = false;
    /**
     * Set on disconnect and reset on the next connection. While it is true, write drops payloads
     * and the drain loop stops.
     */
    private volatile boolean writeClosed = false;

    private static final long WRITE_DELAY_MS = 100;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BluetoothDevice device = gatt.getDevice();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                writeClosed = false;
                connectedDevice = device;
                updateDeviceConnectionState(device, true);
                if (bleCallback != null) {
                    bleCallback.onConnected();
                }
                // The service lookups in enableNotify, read and writeData depend on discovery,
                // whose result arrives in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                // Does the same cleanup as disconnect(), so a drop started by the remote device
                // also clears state.
                connectedDevice = null;
                stopHeartbeatService();
                closeWriteQueue();

                updateDeviceConnectionState(device, false);
                if (bleCallback != null) {
                    bleCallback.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // The status is only logged; bleCallback is notified whatever the status is.
            if (gatt!= null && !CollectionUtil.isEmpty(gatt.getServices())){
                Stream.of(gatt.getServices()).forEach(service->{
                    KLog.d("zzz", "onServicesDiscovered===>" + "status:" + status + ", uuid:" + service.getUuid());
                });
            }

            if (bleCallback != null) {
                bleCallback.onServicesDiscovered();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            KLog.d("zzz", "onCharacteristicRead===>" + "status:" + status + ", characteristic:" + Arrays.toString(characteristic.getValue()));
            if (bleCallback != null) {
                bleCallback.onRead(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // The write result is only logged. The drain thread does not wait for it and relies on
            // WRITE_DELAY_MS to space out writes.
            KLog.d("zzz", "onCharacteristicWrite===>" + "status:" + status + ", characteristic:" + Arrays.toString(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            if (bleCallback != null) {
                bleCallback.onNotify(characteristic.getValue());

                // The broadcast is sent only when a callback is registered, and it carries the raw
                // bytes under the "resultData" extra.
                Intent intent = new Intent("action_data");
                intent.putExtra("resultData", characteristic.getValue());
                context.sendBroadcast(intent);
            }
        }
    };

    /**
     * Setting writeClosed stops a running drain loop at its next check. Resetting
     * writeThreadRunning lets startWriteThread start a fresh thread after a reconnect.
     */
    public void closeWriteQueue() {
        writeClosed = true;
        writeQueue.clear();
        writeThreadRunning = false;
    }

    public void connect(BluetoothDevice device, BleCallback callback) {
        // The callback is stored before the permission check, so it is replaced even when the call
        // returns early.
        bleCallback = callback;
        if (!hasPermission()) return;
        bleCallback.onStartConnect();
        if (gatt != null) {
            // Any earlier connection is torn down first, so only one GATT object is open at a
            // time.
            disconnect();
        }
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /**
     * close() follows immediately, so the disconnect callback may never arrive. The device,
     * heartbeat service, queue and per-device state are therefore cleared here as well, and
     * onDisconnected is reported here.
     */
    public void disconnect() {
        if (gatt != null) {
            BluetoothDevice device = gatt.getDevice();
            gatt.disconnect();
            gatt.close();
            gatt = null;
            connectedDevice = null;

            stopHeartbeatService();
            closeWriteQueue();

            updateDeviceConnectionState(device, false);
            if (bleCallback != null) {
                bleCallback.onDisconnected();
            }
        }
    }

    public void enableNotify() {
        if (!hasPermission()) return;
        // Call this after onServicesDiscovered, because the service lookup is chained directly
        // onto getService.
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = gatt
                    .getService(UUID.fromString(SERVICE_UUID))
                    .getCharacteristic(UUID.fromString(NOTIFY_CHARACTERISTIC_UUID));
            gatt.setCharacteristicNotification(characteristic, true);
        }
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public boolean hasPermission() {
        // API 31 and later need both BLUETOOTH_SCAN and BLUETOOTH_CONNECT, while earlier versions
        // need fine location. Every scan and GATT operation here returns silently when this check
        // fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return XXPermissions.isGranted(context, "android.permission.BLUETOOTH_SCAN") && XXPermissions.isGranted(context, "android.permission.BLUETOOTH_CONNECT");
        } else {
            return XXPermissions.isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    public boolean isConnected() {
        return connectedDevice != null;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        // An address that was never recorded counts as not connected.
        if (device == null) return false;
        Boolean state = deviceConnectionStates.get(device.getAddress());
        return state != null && state;
    }

    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isHeartbeatData(byte[] bytes) {
        // The bytes are turned into space-separated hex, trimmed by subStringEnd, and then
        // compared exactly with the fixed frame; an empty result returns false.
        String hexBtStr = DeviceFormatUtil.subStringEnd(DeviceFormatUtil.toHex(bytes, " "));

        return StringUtil.isNotEmpty(hexBtStr) && TextUtils.equals(hexBtStr, "5959000A0D5700504D4D");
    }

    public void read() {
        if (!hasPermission()) return;
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = gatt
                    .getService(UUID.fromString(SERVICE_UUID))
                    .getCharacteristic(UUID.fromString(NOTIFY_CHARACTERISTIC_UUID));
            // The value comes back through onCharacteristicRead and then BleCallback.onRead.
            gatt.readCharacteristic(characteristic);
        }
    }

    public void release() {
        try {
            // Exceptions are caught so that a second release does not crash. The instance itself
            // stays in place, so later calls to get return it without a receiver.
            context.unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // ERROR is used when the extra is missing. Any state other than STATE_ON,
                // including the turning-on and turning-off transitions, is reported as off.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                boolean on = state == BluetoothAdapter.STATE_ON;
                if (bleCallback != null) bleCallback.onBluetoothStateChanged(on);
            }
        }
    };

    public void requestEnableBluetooth(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The user's choice arrives in the activity's onActivityResult under REQUEST_ENABLE_CODE.
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_CODE);
    }

    public void startScan(final BleCallback bleCallback) {
        this.bleCallback = bleCallback;
        if (!isEnabled() || !hasPermission()) return;

        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        // Each call creates a new ScanCallback and overwrites the previous one, so stopScan can
        // stop only the latest scan.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // The field is read at the moment each result arrives, so a callback set later by
                // connect also receives scan results. Results are not deduplicated.
                if (BluetoothLeManager.this.bleCallback != null) {
                    BluetoothLeManager.this.bleCallback.onDeviceFound(result.getDevice());
                }
            }
        };
        leScanner.startScan(scanCallback);
    }

    public void startHeartbeatService() {
        Intent intent = new Intent(context, BluetoothHeartbeatService.class);
        // On API 26 and later, a background start must use startForegroundService, and the service
        // must then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void stopHeartbeatService() {
        Intent intent = new Intent(context, BluetoothHeartbeatService.class);
        context.stopService(intent);
    }

    public void stopScan() {
        if (leScanner != null && scanCallback != null) {
            leScanner.stopScan(scanCallback);
        }
    }

    public void updateDeviceConnectionState(BluetoothDevice device, boolean isConnected) {
        if (device == null) return;
        deviceConnectionStates.put(device.getAddress(), isConnected);
    }

    public void write(byte[] data) {
        // Payloads are dropped silently when permission is missing, there is no GATT object, the
        // queue is closed, or the data is empty.
        if (!hasPermission() || gatt == null || writeClosed) return;
        if (data == null || data.length == 0) return;

        writeQueue.offer(data);
        startWriteThread();
    }

    private synchronized void startWriteThread() {
        // The method is synchronized so that two concurrent writes cannot both see the flag as
        // false and each start a thread.
        if (writeThreadRunning || writeClosed) return;
        writeThreadRunning = true;

        new Thread(this::drainWriteQueue).start();
    }

    private void drainWriteQueue() {
        // For example, if A and B are queued together, the thread writes A, sleeps 100 ms, writes
        // B, sleeps 100 ms and then exits. An exception affects only the current item, and the
        // loop continues.
        while (!writeClosed && !writeQueue.isEmpty()) {
            try {
                byte[] data = writeQueue.take();

                writeData(data);

                Thread.sleep(WRITE_DELAY_MS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The queue is checked again after the flag is cleared, because a payload offered while
        // the flag was still true would otherwise wait until the next write.
        writeThreadRunning = false;
        if (!writeQueue.isEmpty()) {
            startWriteThread();
        }
    }

    private void writeData(byte[] data) {
        // These checks are repeated because the connection may have dropped while the payload
        // waited in the queue. A missing service or characteristic drops the payload silently.
        if (!hasPermission() || gatt == null) return;
        BluetoothGattService service = gatt.getService(UUID.fromString(SERVICE_UUID));
        if (service == null) return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(WRITE_CHARACTERISTIC_UUID));
        if (characteristic == null) return;
        characteristic.setValue(data);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Only one implementation is active at a time, held in bleCallback and replaced by each call
     * to startScan or connect.
     */
    public interface BleCallback {
        void onBluetoothStateChanged(boolean isOn);

        void onConnected();

        void onDeviceFound(BluetoothDevice device);

        void onDisconnected();

        void onNotify(byte[] data);

        void onRead(byte[] data);

        void onServicesDiscovered();

        void onStartConnect();
    }
}
