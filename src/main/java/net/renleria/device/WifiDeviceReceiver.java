/*
 * Turns incoming broadcasts into calls on one callback: the custom data and disconnect actions,
 * Wi-Fi state changes and USB attach or detach each map to one callback method. Nothing happens
 * when the intent or its action is null, when the action is not one of these five, or when no
 * callback is set.
 */
package net.renleria.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.net.wifi.WifiManager;

public class WifiDeviceReceiver extends BroadcastReceiver {
    public interface WifiDeviceCallback {
        void result(byte[] data, String ip, int port);

        void result(String[] hexString);

        void disConnect();

        void usbAttached();

        void usbDetached();

        void wifiStateChange();
    }

    /**
     * Public and reassignable, so it may become null at any time; every branch checks it before
     * calling.
     */
    public WifiDeviceCallback callback;

    public WifiDeviceReceiver(WifiDeviceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "action_data":
                if (callback != null) {
                    // The byte payload wins: if both extras are present, only the bytes are
                    // delivered, and if neither is present, nothing is called.
                    if (intent.getByteArrayExtra("resultData") != null) {
                        // The port falls back to 4001 when the intent carries no port extra.
                        callback.result(intent.getByteArrayExtra("resultData"), intent.getStringExtra("address"), intent.getIntExtra("port",4001));
                    } else if (intent.getStringArrayExtra("hexString") != null) {
                        callback.result(intent.getStringArrayExtra("hexString"));
                    }
                }
                break;
            case "action_disconnect":
                if (callback != null) {
                    callback.disConnect();
                }
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                if(callback != null) callback.wifiStateChange();
                break;
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                if(callback != null) callback.usbAttached();
                break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                if(callback != null) callback.usbDetached();
        }
    }
}
