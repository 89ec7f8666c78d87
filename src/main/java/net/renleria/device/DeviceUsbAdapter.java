/*
 * Shows a list of USB devices in item_device_info rows. convert writes the device name into each
 * row, then shows or hides the state label and sets the action text.
 */
package net.renleria.device;

import android.hardware.usb.UsbDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceUsbAdapter extends BaseQuickAdapter<UsbDevice, BaseViewHolder> {

    public DeviceUsbAdapter(@Nullable List<UsbDevice> data) {
        super(R.layout.item_device_info, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UsbDevice item) {
        helper.setText(R.id.item_device_tv_ip, item.getDeviceName());
        // The status comes from the DeviceManager singleton, not from the row's device, so every
        // row shows the same state and the list must be redrawn when that status changes.
        if (DeviceManager.getInstance().getUsbConnectStatus()){
            helper.setGone(R.id.item_device_tv_state, false);
            helper.setText(R.id.item_device_tv_state, "已连接");
            helper.setText(R.id.item_device_tv_action, "断开");
        }else {
            helper.setText(R.id.item_device_tv_action, "立即连接");
            helper.setGone(R.id.item_device_tv_state,true);
        }
    }
}
