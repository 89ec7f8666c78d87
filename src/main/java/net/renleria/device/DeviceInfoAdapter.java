/*
 * Binds each WifiDeviceInfo row of the device list. It shows the IP, or a fallback text when the
 * IP is empty, then picks the action text and state label from the connect-state code: "01" shows
 * a connected row, and every other code, empty included, shows an idle row with the state label
 * hidden.
 */
package net.renleria.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Desc：设备连接适配器
 */
public class DeviceInfoAdapter extends BaseQuickAdapter<WifiDeviceInfo, BaseViewHolder> {

    public DeviceInfoAdapter(@Nullable List<WifiDeviceInfo> data) {
        super(R.layout.item_device_info, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, WifiDeviceInfo item) {
        helper.setText(R.id.item_device_tv_ip, !TextUtils.isEmpty(item.getIp()) ? item.getIp() : "未获取到IP地址");
        TextView tv_state = helper.getView(R.id.item_device_tv_state);
        TextView tv_action = helper.getView(R.id.item_device_tv_action);
        // Reset before branching because row views are reused; without it, a row once bound as
        // "01" would keep "断开" when reused for an idle device.
        tv_action.setText("立即连接");
        if (!TextUtils.isEmpty(item.getConnectState())) {
            if (item.getConnectState().equals("00")) {
                tv_action.setText("立即连接");
                tv_state.setVisibility(View.GONE);
            } else if (item.getConnectState().equals("01")) {
                tv_action.setText("断开");
                tv_state.setText("已连接");
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_state.setVisibility(View.GONE);
            }
        } else {
            tv_state.setVisibility(View.GONE);
        }
    }


}
