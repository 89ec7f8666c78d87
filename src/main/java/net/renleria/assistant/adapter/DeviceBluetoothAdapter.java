/*
 * Binds each Bluetooth device in the list to one row of the item_device_bluetooth layout. The
 * row's connect button and status area depend on whether the BluetoothLeManager for the stored
 * context reports that device as connected.
 */
package net.renleria.assistant.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.BluetoothLeManager;
import net.renleria.language.MultiLanguages;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceBluetoothAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    /**
     * Kept only so that each bind can look up the BluetoothLeManager.
     */
    private Context context;

    public DeviceBluetoothAdapter(@Nullable List<BluetoothDevice> data, Context context) {
        super(R.layout.item_device_bluetooth, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BluetoothDevice item) {
        // Connection state is queried separately for each property, so a row reflects the state at
        // the moment it is bound. A connected device gets the first label, white text and the
        // shape_ff6221_40 background; otherwise it gets the second label and blue-on-light
        // styling.
        holder.setText(R.id.mTvConnect, MultiLanguages.handleLanguageText(BluetoothLeManager.get(context).isDeviceConnected(item) ? "断开" : "连接"));
        holder.setTextColor(R.id.mTvConnect, AppUtils.getColor(BluetoothLeManager.get(context).isDeviceConnected(item) ? R.color.colorWhite : R.color.color_1865FA));
        holder.setBackgroundResource(R.id.mTvConnect, BluetoothLeManager.get(context).isDeviceConnected(item) ? R.drawable.shape_ff6221_40 : R.drawable.shape_e8f0fe_40);
        holder.setText(R.id.mTvName, item.getName());
        // The status area is gone for unconnected devices and visible for connected ones.
        holder.setGone(R.id.mLlStatus,!BluetoothLeManager.get(context).isDeviceConnected(item));
    }
}
