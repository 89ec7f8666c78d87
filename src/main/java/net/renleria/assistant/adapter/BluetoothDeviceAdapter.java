/*
 * List adapter that inflates an item_bluetooth_device row for each BluetoothDeviceEntry in the
 * list it is given.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.device.BluetoothDeviceEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDeviceEntry, BaseViewHolder> {

    public BluetoothDeviceAdapter(@Nullable List<BluetoothDeviceEntry> data) {
        super(R.layout.item_bluetooth_device,data);
    }

    @Override public void convert(@NotNull BaseViewHolder baseViewHolder, BluetoothDeviceEntry bluetoothDeviceEntry) {

    }


}
