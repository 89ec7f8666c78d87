/*
 * Lists routers by SSID and styles available networks differently. On each full bind it reports
 * the SSID and row position to an optional callback. The payload overload, used for partial
 * refreshes, only restyles the row and never calls back.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.device.RouterInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WifiAdapter extends BaseQuickAdapter<RouterInfo, BaseViewHolder> {
    private DeviceInfoCallback deviceInfoCallback;

    public WifiAdapter(@Nullable List<RouterInfo> data) {
        super(R.layout.item_bluetooth_device, data);
    }

    private void bindRouterItem(@NotNull BaseViewHolder helper, RouterInfo item) {
        // Row 0 hides its top divider; the status text and the highlighted background appear only
        // when networkAvailable is true.
        helper.setGone(R.id.mTopDivider, helper.getLayoutPosition() == 0)
                .setText(R.id.mTvSsid, item.mSsid)
                .setGone(R.id.mTvStatus, !item.networkAvailable)
                .setBackgroundResource(R.id.mItemRelRoot, item.networkAvailable ? R.drawable.shape_e8f0fe_4 : R.drawable.shape_f7f7f7_4);
    }

    public void setOnDeviceInfoCallback(DeviceInfoCallback deviceInfoCallback) {
        this.deviceInfoCallback = deviceInfoCallback;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RouterInfo item) {
        bindRouterItem(helper, item);
        if (deviceInfoCallback != null) {
            // This fires on every full bind, including rebinds after scrolling or
            // notifyDataSetChanged, so one SSID can be reported many times.
            deviceInfoCallback.onGetDeviceInfo(item.mSsid, helper.getLayoutPosition());
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RouterInfo item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        bindRouterItem(helper, item);
    }

    public interface DeviceInfoCallback {
        void onGetDeviceInfo(String ssid, int position);
    }
}
